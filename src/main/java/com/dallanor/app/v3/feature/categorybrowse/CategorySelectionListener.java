package com.dallanor.app.v3.feature.categorybrowse;

import androidx.annotation.Nullable;

import com.dallanor.app.v3.model.Category;

/**
 * The host of a category list, told of the category picked; null stands for all categories.
 */
public interface CategorySelectionListener {

    void onCategorySelected(@Nullable Category category);
}
