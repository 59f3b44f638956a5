/*
 * Holds one promotion entry as a mutable data class; every property has a default, so an instance
 * can be built with no arguments and filled in afterwards.
 */
package com.dallanor.app.v3.model

/**
 * Unset values read as empty strings, 0 or false, so an id of 0 may mean either unset or a real 0.
 */
data class Promotion(var categoryFontIcon:String = "",
                     var categoryFontIconDefault:String = "",
                     var categoryIconColor:String = "",
                     var categoryIconName:String = "",
                     var categoryId:Int = 0,
                     var displayOrder:Int = 0,
                     var fontIcon:String = "",
                     var fontIconColour:String = "",
                     var fullBlock:Boolean = false,
                     var image:String = "",
                     var promoItemId:Int = 0,
                     var promoType:String = "",
                     var seoLink:String = "",
                     var showTrades:Boolean = false,
                     var title:String = "",
                     var searchFilter:String = "",
                     var promotionHeader:String = "")
