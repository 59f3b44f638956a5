package com.dallanor.app.v3.feature.categorybrowse;

import com.dallanor.app.v3.model.Category;

/**
 * Told when a category row is tapped.
 */
public interface OnCategoryClickListener {

    void onCategoryClick(Category category);
}
