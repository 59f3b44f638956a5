package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Sliding Banner
 */
data class SlidingBanner(@FieldAlias("backgroundColor") var backgroundColor: String,
                         @FieldAlias("bannerId") var bannerId: Int,
                         @FieldAlias("tagColor") var tagColor: String,
                         @FieldAlias("slot") var slot: Int,
                         @FieldAlias("callToActionColor") var callToActionColor: String,
                         @FieldAlias("title") var title: String,
                         @FieldAlias("copyText2") var copyText2: String,
                         @FieldAlias("callToActionLink") var callToActionLink: String,
                         @FieldAlias("copyText1") var copyText1: String,
                         @FieldAlias("styling") var styling: String,
                         @FieldAlias("callToActionText") var callToActionText: String,
                         @FieldAlias("imageUrl") var imageUrl: String,
                         @FieldAlias("status") var status: String)
