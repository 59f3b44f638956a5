package com.dallanor.app.v3.util

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.databinding.BindingAdapter
import io.reactivex.functions.Action

/** Sets the same padding on the left and right ([horizontal]) and top and bottom ([vertical]), in dp. */
fun View.setPaddingDp(horizontal: Float = 0f, vertical: Float = 0f) {
    val density = resources.displayMetrics.density
    val horizontalPx = (horizontal * density).toInt()
    val verticalPx = (vertical * density).toInt()
    setPadding(horizontalPx, verticalPx, horizontalPx, verticalPx)
}

/** Makes [toolbar] (when the layout has one) the screen's action bar, titled [title]. */
fun Fragment.setupToolbar(title: String, toolbar: Toolbar?) {
    val host = activity as? AppCompatActivity ?: return
    if (toolbar != null) host.setSupportActionBar(toolbar)
    host.title = title
}

/** A click runs [action] (a ViewModel's command), e.g. app:onClickAction="@{viewModel.resendCommand}". */
@BindingAdapter("onClickAction")
fun View.setOnClickAction(action: Action?) {
    setOnClickListener(action?.let { View.OnClickListener { action.run() } })
}

/** Sets the text size, in sp. */
fun android.widget.TextView.applyTextStyle(textSize: Float) {
    setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, textSize)
}
