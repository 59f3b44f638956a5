package com.dallanor.app.v3.model

import unnamed.v87

/**
 * Unlike the other models, no list has a default, so all three must be supplied on construction.
 */
data class Promotions(@v87("default")
                      val default:List<PromotionItem>,
                      @v87("featured")
                      val featured:List<PromotionItem>,
                      @v87("more")
                      val more:List<PromotionItem>)
