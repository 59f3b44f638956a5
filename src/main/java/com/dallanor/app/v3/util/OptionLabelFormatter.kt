package com.dallanor.app.v3.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.dallanor.app.R
import com.dallanor.app.v3.model.SearchOption

/** Label texts of choice buttons, and texts with a linked part. */
object OptionLabelFormatter {

    /** [text] with [span] (e.g. a link) over the characters from [start] to [end]. */
    @JvmStatic
    fun applySpan(text: String, span: Any, start: Int, end: Int): CharSequence =
            SpannableString(text).apply { setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    @JvmStatic
    fun format(text: String, span: Any, start: Int, end: Int): CharSequence = applySpan(text, span, start, end)

    /**
     * A filter option as "Name (12)": the count only when the option shows it, the name bold when
     * the option is checked, the count grey while the option is enabled.
     */
    @JvmStatic
    fun format(option: SearchOption, context: Context?, checked: Boolean, enabled: Boolean): CharSequence {
        val name = option.displayName ?: ""
        val text = if (option.displayCount()) "$name (${option.count})" else name
        val label = SpannableString(text)
        if (checked) {
            label.setSpan(StyleSpan(Typeface.BOLD), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (context != null && enabled && text.length > name.length) {
            label.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey_dark)),
                    name.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return label
    }

    /** "[label] [value]" with the label bold, e.g. "Warranty: 6 months". */
    @JvmStatic
    fun formatLabel(context: Context?, value: String, label: String): CharSequence =
            SpannableString("$label $value").apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

    /** The texts one after the other, each keeping its spans. */
    @JvmStatic
    fun concat(vararg texts: CharSequence): CharSequence = android.text.TextUtils.concat(*texts)
}
