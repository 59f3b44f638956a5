package com.dallanor.app.v3.util;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Messages shown together, e.g. the errors of one server answer.
 */
public final class MessageUtils {

    private MessageUtils() {
    }

    /** The messages, one a line. */
    @NonNull
    public static String join(@NonNull List<String> messages) {
        return android.text.TextUtils.join("\n", messages);
    }
}
