package com.dallanor.app.v3.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.core.text.HtmlCompat

/** Text with parts that react to taps. */
object SpanUtils {

    /** [message] whose characters [start] to [end] (clamped to the text) run [link] when tapped. */
    @JvmStatic
    fun makeClickable(message: String, link: ClickableSpan, start: Int, end: Int): SpannableString =
            SpannableString(message).apply {
                setSpan(link, start.coerceIn(0, message.length), end.coerceIn(0, message.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
}

/** The HTML in this text as styled text. */
fun String.convertToHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
