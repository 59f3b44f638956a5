package com.dallanor.app.v3.util;

import androidx.annotation.Nullable;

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
}
