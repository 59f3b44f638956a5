package com.dallanor.app.v3.util;

import android.content.res.Resources;

/** Sizes in pixels for the screen's density. */
public final class DimenUtil {

    private DimenUtil() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
