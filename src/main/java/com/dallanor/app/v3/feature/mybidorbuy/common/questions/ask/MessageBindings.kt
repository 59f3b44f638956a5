package com.dallanor.app.v3.feature.mybidorbuy.common.questions.ask

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import com.dallanor.app.databinding.MessageSingleRowLayoutBinding
import com.dallanor.app.v3.model.MessagesResponse
import com.dallanor.app.v3.model.Resource

/**
 * The thread that [resource] answered, one message_single_row_layout row each; a resource with no
 * thread (still loading, or an error) leaves the rows shown, e.g. app:messages="@{resource}".
 */
@BindingAdapter("messages")
fun LinearLayout.setMessages(resource: Resource<*>?) {
    val thread = resource?.response as? MessagesResponse ?: return
    removeAllViews()
    for (message in thread.messages.orEmpty()) {
        MessageSingleRowLayoutBinding.inflate(LayoutInflater.from(context), this, true).message = message
    }
}
