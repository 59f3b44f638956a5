package com.dallanor.app.v3.util

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Builds styled text: [span] starts a style, the text [append]ed after it carries it. */
class SpanBuilder {

    private val builder = SpannableStringBuilder()
    private val spans = ArrayList<Any>()

    fun span(style: Any): SpanBuilder = apply { spans.add(style) }

    fun append(text: CharSequence?): SpanBuilder = apply {
        val start = builder.length
        builder.append(text ?: "")
        spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        spans.clear()
    }

    fun build(): CharSequence = builder
}
