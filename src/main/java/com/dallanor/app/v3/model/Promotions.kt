/*
 * Groups promotion items into three lists, each bound by Gson to the JSON key of the same name.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class Promotions(@SerializedName("default")
                      val default:List<PromotionItem>,
                      @SerializedName("featured")
                      val featured:List<PromotionItem>,
                      @SerializedName("more")
                      val more:List<PromotionItem>)
