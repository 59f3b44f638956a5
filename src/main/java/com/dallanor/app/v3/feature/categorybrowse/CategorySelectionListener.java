package com.dallanor.app.v3.feature.categorybrowse;

import androidx.annotation.Nullable;

import com.dallanor.app.v3.model.Category;

/** The screen that hosts a category list hears which category was picked. */
public interface CategorySelectionListener {

    void onCategorySelected(@Nullable Category category);
}
