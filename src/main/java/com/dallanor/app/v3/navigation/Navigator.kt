package com.dallanor.app.v3.navigation

/** Screen-to-screen navigation of the settings and account flows; their areas add its members. */
class Navigator
