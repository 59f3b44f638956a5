package com.dallanor.app.v3.util

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Builds styled text: spans pushed with [pushSpan] (or [span]) cover the text appended until the
 * matching [popSpan] (or [endSpan]); spans still open when [build] runs cover the text to the end.
 */
class SpanBuilder {

    private val text = SpannableStringBuilder()
    private val open = ArrayDeque<Pair<Any, Int>>()

    fun append(aText: CharSequence?): SpanBuilder {
        text.append(aText ?: "")
        return this
    }

    /** A number or other value, as its text. */
    fun append(aValue: Any?): SpanBuilder = append(aValue?.toString())

    fun appendText(aText: CharSequence?): SpanBuilder = append(aText)

    fun pushSpan(aSpan: Any): SpanBuilder {
        open.addLast(aSpan to text.length)
        return this
    }

    fun span(aSpan: Any): SpanBuilder = pushSpan(aSpan)

    fun popSpan(): SpanBuilder {
        val (span, start) = open.removeLast()
        text.setSpan(span, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun endSpan(): SpanBuilder = popSpan()

    fun build(): CharSequence {
        while (open.isNotEmpty()) popSpan()
        return text
    }
}
