/*
 * Loads category lists for browsing and keeps the heading and subtitle text shown above them.
 * Setting parentIdLiveData loads the children of that parent into categoriesResource, and a
 * successful load is kept and prepared in `categories`. selectCategory tracks a trail of selected
 * categories and sets categoryIdLiveData, which loads that category's children into
 * subcategoriesResource. getSelectedCategories then merges those children into the trail.
 * currentCategory is read by both the heading and trade-count builders, so it must be set before
 * they run.
 */
package com.dallanor.app.v3.feature.categorybrowse;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Categories;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.Resource;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.CategoryUtils;
import com.dallanor.app.v3.util.ListUtils;

public class CategoryBrowseViewModel extends BobeContextViewModel {

    public final MutableLiveData<Integer> parentIdLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> categoryIdLiveData = new MutableLiveData<>();
    public final LiveData<Resource<Categories>> categoriesResource;
    public final LiveData<Resource<Categories>> subcategoriesResource;
    public final ObservableField<String> headingField = new ObservableField<>("");
    public final ObservableField<String> subtitleField = new ObservableField<>("");
    public List<Category> selectedCategories = new ArrayList<>();
    public List<Category> categories;
    public Category currentCategory;

    public CategoryBrowseViewModel(final Application app, final CategoryRepository categoryRepository) {
        super(app);
        // switchMap discards the previous request whenever a new parent id is set, so only the
        // latest one delivers.
        categoriesResource = Transformations.switchMap(
                parentIdLiveData, categoryRepository::getCategories);
        subcategoriesResource = Transformations.switchMap(categoryIdLiveData, categoryId ->
                categoryRepository.getCategories(categoryId));
        observeSource(categoriesResource);
    }

    @Override
    public void onChanged(@Nullable final Resource resource) {
        super.onChanged(resource);
        if (resource != null) {
            switch (resource.getResourceStatus()) {
                case SUCCESS:
                    Categories loadedCategories = (Categories) resource.getResponse();
                    if (loadedCategories != null) {
                        categories = loadedCategories.getCategories();
                        // prepareList receives the stored list itself, so whatever it changes is
                        // what getCategories later returns.
                        CategoryUtils.prepareList(categories);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public LiveData<Resource<Categories>> getCategoriesResource() {
        return categoriesResource;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public Category getCurrentCategory() {
        return currentCategory;
    }

    public LiveData<Resource<Categories>> getSubcategoriesResource() {
        return subcategoriesResource;
    }

    public ObservableField<String> getHeadingField() {
        return headingField;
    }

    public final String buildHeading() {
        if (currentCategory == null) {
            // With no current category the generic heading is used; otherwise the name is filled
            // into the browse-all template.
            return getApplication()
                    .getResources()
                    .getString(R.string.category_browse_all_categories_heading);
        }
        return getApplication().getResources().getString(
                R.string.browse_all_heading,
                currentCategory.getName());
    }

    public ObservableField<String> getSubtitleField() {
        return subtitleField;
    }

    public void loadAllCategories() {
        headingField.set(buildHeading());
        // The heading is built first while currentCategory is still unchanged, and then 1 is set
        // as the root parent id.
        parentIdLiveData.setValue(1);
    }

    public void selectCategory(final Category category) {
        if (category != null) {
            // A category whose parent is 1 starts a new trail, clearing the earlier selections and
            // the current category.
            if (category.getParentId() == 1) {
                selectedCategories = new ArrayList<>();
                currentCategory = null;
            }

            selectedCategories = StreamSupport.stream(selectedCategories)
                    .filter(Category::isSelected)
                    .collect(Collectors.toList());

            // A child of the current category is appended, if not already there. Any other pick
            // removes the current category instead. For example, with current id 5, a pick with
            // parent 5 is added, while a pick with parent 7 only drops the one with id 5.
            if (currentCategory == null
                    || currentCategory.getCategoryId() == category.getParentId()) {
                if (!selectedCategories.contains(category)) {
                    category.setSelected(true);
                    selectedCategories.add(category);
                }
            } else {
                selectedCategories.remove(currentCategory);
            }
            currentCategory = category;
            categoryIdLiveData.setValue(category.getCategoryId());
        }
    }

    /**
     * Drops selected categories that reappear among the loaded subcategories,
     * then appends all loaded subcategories.
     * @return filtered selectedCategories
     */
    public List<Category> getSelectedCategories() {
        // Changes the selectedCategories field in place and returns that same list, not a copy.
        if (subcategoriesResource.getValue() != null) {
            Categories subcategories = subcategoriesResource.getValue().getResponse();
            if (subcategories != null) {
                List<Category> categoriesToRemove = new ArrayList<>();

                for (Category selected : selectedCategories) {
                    for (Category loaded : subcategories.getCategories()) {
                        if (selected.isSelected() && selected.getCategoryId() == loaded.getCategoryId()) {
                            categoriesToRemove.add(selected);
                        }
                    }
                }

                selectedCategories.removeAll(categoriesToRemove);
                selectedCategories.addAll(subcategories.getCategories());
            }
        }
        return selectedCategories;
    }

    public final String buildTradeCountText() {
        // An empty string when no category is set, so setCategory then shows "()". A count of 42
        // shows as "(42)".
        if (currentCategory == null) {
            return "";
        }
        return String.valueOf(currentCategory.getTotalTradeCount());
    }

    public boolean isCategoriesEmpty() {
        return ListUtils.isEmpty(categories);
    }

    public void setCategory(final int categoryId, final int tradeCount, final String categoryName) {
        // An empty name leaves currentCategory as it was, yet the children of categoryId are still
        // loaded.
        if (!TextUtils.isEmpty(categoryName)) {
            currentCategory = new Category(categoryName,
                    categoryId,tradeCount);
        }
        parentIdLiveData.setValue(categoryId);
        // The heading and subtitle are built after currentCategory is updated, so they name the
        // new category.
        headingField.set(buildHeading());
        subtitleField.set("(" + buildTradeCountText() + ")");
    }
}
