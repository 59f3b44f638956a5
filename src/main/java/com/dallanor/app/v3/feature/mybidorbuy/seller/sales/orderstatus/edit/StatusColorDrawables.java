/*
 * Builds a new oval GradientDrawable on each call, filled with the colour found at the type's item
 * id in COLORS. Selected and unselected swatches differ only in ring width and ring colour.
 * Nothing is cached, so a caller may change one returned drawable without affecting another.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.dallanor.app.v3.enums.SellerOrderStatusColorsType;

/** The colour swatches of the edit-status screen: a round patch of the colour, ringed when chosen. */
public final class StatusColorDrawables {

    /** The colours in SellerOrderStatusColorsType id order (0 white ... 10 grey). */
    private static final int[] COLORS = {
            Color.WHITE, 0xFF1E88E5, 0xFF795548, 0xFFFDD835, 0xFFE53935, 0xFF43A047,
            0xFF4FC3F7, 0xFF8E24AA, 0xFFBDB76B, 0xFFDDA0DD, 0xFF9E9E9E
    };

    private StatusColorDrawables() {
    }

    public static Drawable getSelectedBackground(Context context, SellerOrderStatusColorsType type) {
        return swatch(context, type, 4, Color.BLACK);
    }

    public static Drawable getUnselectedBackground(Context context, SellerOrderStatusColorsType type) {
        return swatch(context, type, 1, Color.LTGRAY);
    }

    private static Drawable swatch(Context context, SellerOrderStatusColorsType type, int strokeDp, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // The item id indexes COLORS directly, so an id outside 0 to 10 throws
        // ArrayIndexOutOfBoundsException; a new colour type needs its colour at the matching
        // index.
        drawable.setColor(COLORS[type.getItemId()]);
        // The ring width is given in dp and turned into pixels with the display density, e.g. 4 dp
        // at density 2.5 gives Math.round(10.0) = 10 px.
        drawable.setStroke(Math.round(strokeDp * context.getResources().getDisplayMetrics().density), strokeColor);
        return drawable;
    }
}
