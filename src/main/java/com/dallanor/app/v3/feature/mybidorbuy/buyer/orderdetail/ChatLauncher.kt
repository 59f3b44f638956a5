package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.app.Activity
import android.view.View
import com.dallanor.app.v3.model.User

/** Joins the order's chat view to a conversation with [user]: a tap runs [openChat]. */
object ChatLauncher {

    @JvmStatic
    fun openChat(activity: Activity, user: User?, chatView: View, openChat: () -> Unit) {
        chatView.visibility = if (user == null || activity.isFinishing) View.GONE else View.VISIBLE
        chatView.setOnClickListener { openChat() }
    }
}
