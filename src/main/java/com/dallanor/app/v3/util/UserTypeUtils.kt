package com.dallanor.app.v3.util

import com.dallanor.app.v3.enums.UserType

/** Whether a screen works for the buyer or for the seller of its orders, offers or reviews. */
object UserTypeUtils {

    @JvmStatic
    fun isBuyer(aUserType: UserType?): Boolean = aUserType == UserType.BUYER

    @JvmStatic
    fun isSeller(aUserType: UserType?): Boolean = aUserType == UserType.SELLER
}
