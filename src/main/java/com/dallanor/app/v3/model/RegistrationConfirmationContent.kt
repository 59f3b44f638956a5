/*
 * Mutable screen content for a registration confirmation, holding texts, a background id and a
 * toolbar title.
 */
package com.dallanor.app.v3.model

import com.dallanor.app.v3.enums.UserStatus

class RegistrationConfirmationContent{
    /**
     * Starts as the UNCONFIRMED item id from UserStatus, and all text fields start as null.
     */
    var userStatus: Int = UserStatus.UNCONFIRMED.getItemId()
    var headerText: String? = null
    var subHeaderText: String? = null
    var actionText: String? = null
    var buttonText: String? = null
    var backgroundId: Int = 0
    var toolbarTitle: String? = null
}
