package com.dallanor.app.v3.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

/** Builds styled text piece by piece: a pushed span covers what is appended until it is popped. */
public class SpanBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<Object> spans = new ArrayDeque<>();
    private final Deque<Integer> starts = new ArrayDeque<>();

    public SpanBuilder append(CharSequence text) {
        builder.append(text);
        return this;
    }

    public SpanBuilder appendText(String text) {
        return append(text);
    }

    public SpanBuilder pushSpan(Object span) {
        spans.push(span);
        starts.push(builder.length());
        return this;
    }

    /** Ends the span pushed last: it covers the text appended since it was pushed. */
    public SpanBuilder pop() {
        builder.setSpan(spans.pop(), starts.pop(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
