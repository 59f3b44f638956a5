package com.dallanor.app.v3.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

/** Text helpers of the listing form: hints of required fields and the description shown from its HTML. */
public final class TextFormatter {

    private static final int REQUIRED_COLOR = 0xFFE91E63;

    private TextFormatter() {
    }

    /** The hint followed by a coloured "*" that marks the field as required. */
    public static CharSequence requiredHint(String hint) {
        SpannableStringBuilder builder = new SpannableStringBuilder(hint).append(" *");
        builder.setSpan(new ForegroundColorSpan(REQUIRED_COLOR), builder.length() - 1, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** The description editor's HTML as styled text, without the trailing blank lines HTML adds. */
    public static CharSequence formatDescription(@Nullable String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        CharSequence text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }
}
