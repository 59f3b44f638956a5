/*
 * Copies the EditText's text into a SpannableStringBuilder and edits the spans there, leaving the
 * EditText untouched. The selection bounds are read once, in the constructor, so a TextStyler must
 * be made after the text is selected and used before the selection changes. Each toggle method
 * builds a fresh span and hands it to toggle.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.description;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.EditText;

/**
 * Bold, italic or underline on the editor's selected text: the style is taken off where the whole
 * selection already has it, else put on. The caller sets the returned text and the selection back.
 */
public class TextStyler {

    private final EditText editText;
    private final int start;
    private final int end;

    public TextStyler(EditText editText) {
        this.editText = editText;
        // Min and max keep start <= end even when the text was selected backwards, e.g. selection
        // start 9 and end 3 give start 3 and end 9.
        this.start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        this.end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
    }

    public CharSequence toggleBold() {
        return toggle(new StyleSpan(Typeface.BOLD));
    }

    public CharSequence toggleItalic() {
        return toggle(new StyleSpan(Typeface.ITALIC));
    }

    public CharSequence toggleUnderline() {
        return toggle(new UnderlineSpan());
    }

    /** Where the cursor goes after the text is set back: the end of the selection. */
    public int getSelectionPosition() {
        return end;
    }

    private CharSequence toggle(CharacterStyle style) {
        Editable text = editText.getText();
        SpannableStringBuilder styled = new SpannableStringBuilder(text);
        boolean removed = false;
        for (CharacterStyle span : styled.getSpans(start, end, CharacterStyle.class)) {
            // Only a span that covers the whole selection counts. A span of the same style
            // covering part of it, e.g. 5 to 12 for selection 3 to 9, stays, and the style is then
            // added over 3 to 9.
            if (sameStyle(span, style) && styled.getSpanStart(span) <= start && styled.getSpanEnd(span) >= end) {
                int spanStart = styled.getSpanStart(span);
                int spanEnd = styled.getSpanEnd(span);
                int flags = styled.getSpanFlags(span);
                styled.removeSpan(span);
                // Splitting keeps the style outside the selection, e.g. a span from 0 to 12 with
                // selection 3 to 9 becomes 0 to 3 and 9 to 12, each with the old flags.
                if (spanStart < start) {
                    styled.setSpan(copyOf(span), spanStart, start, flags);
                }
                if (spanEnd > end) {
                    styled.setSpan(copyOf(span), end, spanEnd, flags);
                }
                removed = true;
            }
        }
        if (!removed && start < end) {
            styled.setSpan(style, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }

    private static CharacterStyle copyOf(CharacterStyle span) {
        if (span instanceof StyleSpan) {
            return new StyleSpan(((StyleSpan) span).getStyle());
        }
        // Only StyleSpans and UnderlineSpans reach here, because sameStyle with a non-StyleSpan
        // requires the same class.
        return new UnderlineSpan();
    }

    private static boolean sameStyle(CharacterStyle a, CharacterStyle b) {
        if (a instanceof StyleSpan && b instanceof StyleSpan) {
            return ((StyleSpan) a).getStyle() == ((StyleSpan) b).getStyle();
        }
        return a.getClass() == b.getClass();
    }
}
