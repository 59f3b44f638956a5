package com.dallanor.app.v3.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dallanor.app.R;
import com.dallanor.app.v3.model.Category;

import java.util.List;

/**
 * Helpers for category lists.
 */
public final class CategoryUtils {

    /** The id of the root category, the whole marketplace. */
    public static final int ROOT_CATEGORY_ID = 1;

    private CategoryUtils() {
    }

    public static boolean isRoot(@Nullable Category category) {
        return category != null && category.getCategoryId() == ROOT_CATEGORY_ID;
    }

    /**
     * Gets a list ready to be shown: no category starts selected or expanded.
     */
    public static void prepareList(@Nullable List<Category> categories) {
        if (categories == null) {
            return;
        }
        for (Category category : categories) {
            category.setSelected(false);
            category.setExpanded(false);
        }
    }

    /** The colours the root categories take in turn, as the tablet menu shows them. */
    private static final int[] ROOT_COLORS = {R.color.colorPrimary, R.color.sea_green, R.color.deep_pink, R.color.orange};

    /**
     * Gets a list of root categories ready for the tablet menu: as prepareList, and each takes a
     * colour of its own (colour resource ids) for its sub-menu.
     */
    public static void prepareCategories(@Nullable List<Category> categories) {
        prepareList(categories);
        if (categories == null) {
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setColorId(ROOT_COLORS[i % ROOT_COLORS.length]);
            categories.get(i).setSelectedColorId(ROOT_COLORS[i % ROOT_COLORS.length]);
        }
    }

    /** The font icon (a string resource) shown over a root category's sub-menu. */
    public static int getIconDrawableId(Context context, Category category) {
        return R.string.font_icon_browse_categories;
    }

    /** Gives every sub-category the colour of its root category. */
    public static void setCategoryColors(int colorId, @Nullable List<Category> categories) {
        if (categories == null) {
            return;
        }
        for (Category category : categories) {
            category.setColorId(colorId);
        }
    }
}
