/*
 * Models a question with Gson field names. The defaults (questionId -1, empty strings and a fresh
 * User) allow a no-argument constructor, which the parcel reader calls.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class Question(@SerializedName("questionId")
                    var questionId: Int = -1,
                    @SerializedName("userAlias")
                    var userAlias: String = "",
                    @SerializedName("text")
                    var text: String = "",
                    @SerializedName("time")
                    var time: String = "",
                    @SerializedName("userSummary")
                    var user: User = User())
