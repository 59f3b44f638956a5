package com.dallanor.app.v3.model

import unnamed.v87

/**
 * questionId defaults to -1 while the strings default to empty, and the userSummary key is bound
 * to the property user.
 */
data class Question(@v87("questionId")
                    var questionId: Int = -1,
                    @v87("userAlias")
                    var userAlias: String = "",
                    @v87("text")
                    var text: String = "",
                    @v87("time")
                    var time: String = "",
                    @v87("userSummary")
                    var user: User = User())
