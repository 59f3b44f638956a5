/*
 * Holds a new email and its confirmation; toString prints each on its own labelled line.
 */
package com.dallanor.app.v3.model

class ChangeEmail {

    var newEmail: String? = null
    var newEmailConfirm: String? = null

    override fun toString(): String {
        return "New email " + newEmail + "\n" + "New email confirm " + newEmailConfirm + "\n"
    }

}
