package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * The annotations map these fields to the JSON keys message, code and param.
 */
data class ErrorKt(
        @FieldAlias("message") var message: String,
        @FieldAlias("code") var code: String,
        @FieldAlias("param") var param: String?
)
