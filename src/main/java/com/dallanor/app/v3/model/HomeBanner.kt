package com.dallanor.app.v3.model

import unnamed.v87

/**
 * Some annotation keys differ from their property names, such as backGroundColor; keep the keys
 * when renaming properties.
 */
data class HomeBanner(
    @v87("callToActionTabColor") var callToActionColor: String,
    @v87("backGroundColor") var backgroundColor: String,
    @v87("copyText") var copyText: String,
    @v87("callToActionTextColor") var callToActionTextColor: String,
    @v87("callToActionText") var callToActionText: String,
    @v87("rightColor") var rightColor: String,
    @v87("copyTextColor") var copyTextColor: String
)
