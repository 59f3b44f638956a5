/*
 * Shows a grid of root categories and, once one is picked, a side panel listing its subcategories
 * tinted with that category's colors. onActivityCreated gets the view model, builds both adapters,
 * subscribes to the root and subcategory resources, then either restores colors and panel state
 * from the saved Bundle or asks the view model to load every category. Picking a root category
 * stores its colors and icon in static fields, selects it in the view model and opens the panel,
 * and the subcategory resource then fills the panel list. The panel state sets the grid width: one
 * column while open, three in portrait or four in landscape while closed. A "RefreshCategories"
 * local broadcast reloads all categories between onActivityCreated and onDestroyView, where the
 * receiver is registered and removed.
 */
package com.dallanor.app.v3.feature.categorybrowse.tablet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ResourceStatus;
import com.dallanor.app.v3.feature.categorybrowse.CategoryBrowseViewModel;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.Categories;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.Resource;

import java.util.List;

import com.dallanor.app.databinding.CategoryBrowseTabletFragmentBinding;
import com.dallanor.app.v3.feature.categorybrowse.CategoryAdapter;
import com.dallanor.app.v3.util.CategoryUtils;
import com.dallanor.app.v3.util.GridSpacingItemDecoration;

/**
 * Category browse fragment presents category list to end user.
 * Category list can be reloaded programmatically by sending a local broadcast message
 * with the "RefreshCategories" action.
 */
public class CategoryBrowseTabletFragment extends BaseFragment {

    /**
     * Only SUB_MENU_VISIBLE is tested by equality in setSubMenuState, so any other value,
     * including this one, closes the panel.
     */
    public static final int SUB_MENU_GONE = 1000;
    public static final int SUB_MENU_VISIBLE = 999;
    /**
     * Holds the id of the last tapped category so onSubCategoryClicked can tell a second tap on
     * the same item from a first one.
     */
    public int selectedCategoryId;
    /**
     * sub menu state.
     */
    public static int subMenuState = SUB_MENU_GONE;

    /**
     * Previously used category color.
     */
    public static int selectedCategoryColorId;

    public static int selectedSubCategoryColorId;

    /**
     * Passed to getString as a resource id in updateColors; -1 or any value of zero or less
     * selects the cerulean background and placeholder heading instead.
     */
    public static int selectedIconDrawableId = -1;
    public CategoryBrowseViewModel viewModel;
    /**
     * Handed to ViewModelProvider in onActivityCreated, so it has to be set before that callback
     * runs.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public CategoryAdapter categoryAdapter;
    public CategoryAdapter subCategoryAdapter;
    public CategoryBrowseTabletFragmentBinding binding;
    /**
     * Kept so updateGridSpan can remove the previous decoration before adding a new one; without
     * that, spacing would be added again on every span change.
     */
    public GridSpacingItemDecoration spacingDecoration;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(CategoryBrowseViewModel.class);
        // Adapters are built after the view model is obtained and before observing, so the
        // observers always find both adapters in place.
        setupAdapters();
        observeViewModel();
        // Restores only when the view model still holds categories; with a Bundle but an empty
        // view model, everything is loaded again. Colors are applied first, then the saved panel
        // state, which also resets the grid span.
        if (savedInstanceState != null && !viewModel.isCategoriesEmpty()) {
            selectedSubCategoryColorId = savedInstanceState.getInt("SelectedSubCategoryColorId");
            selectedIconDrawableId = savedInstanceState.getInt("SelectedSubCategoryIconDrawableId");
            updateColors();
            setSubMenuState(savedInstanceState.getInt("SubMenuState"));
        } else {
            viewModel.loadAllCategories();
        }

        // The toggle only ever closes the panel; opening happens through onRootCategorySelected.
        binding.subMenuToggle.setOnClickListener(this::onSubMenuToggleClicked);

        if (getActivity() != null) {
            // The receiver is registered on the activity's manager and removed in onDestroyView,
            // so broadcasts only reload while the view exists.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver,
                    new IntentFilter("RefreshCategories"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.category_browse_tablet_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        }
        super.onDestroyView();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the reads in onActivityCreated, which restores them only when the
        // view model is not empty.
        outState.putInt("SubMenuState", subMenuState);
        outState.putInt("SelectedSubCategoryColorId", selectedSubCategoryColorId);
        outState.putInt("SelectedSubCategoryIconDrawableId", selectedIconDrawableId);
    }

    /**
     * The subcategory resource feeds onSubCategoriesChanged, which fills the sub-category list,
     * and the root category resource feeds onCategoriesChanged, which fills the root grid.
     */
    public final void observeViewModel() {
        // Observe categories changes
        viewModel.getSubcategoriesResource().observe(getViewLifecycleOwner(), this::onSubCategoriesChanged);
        // Both observers follow the view lifecycle and both write into the same binding resource,
        // so the one that emitted last sets the shown loading state.
        viewModel.getCategoriesResource().observe(getViewLifecycleOwner(), this::onCategoriesChanged);
    }

    private void onSubCategoryClicked(Category category) {
        // A leaf, or a second tap on the same category, opens it; otherwise the view model selects
        // it and the subcategory resource emits its children. Example: tapping non-leaf id 7
        // drills down, tapping 7 again opens it.
        if (category.getIsLeaf() || selectedCategoryId == category.getCategoryId()) {
            getMenuHandler().openCategory(getActivity(), category);
        } else {
            viewModel.selectCategory(category);
        }

        // Updated after the check so the comparison above sees the previous tap.
        selectedCategoryId = category.getCategoryId();
    }

    private void onRootCategorySelected(Category category) {
        selectedCategoryId = category.getCategoryId();
        // Clears the old subcategories so they are not shown while the new ones load.
        subCategoryAdapter.setItems(null);
        // getColor turns the category's color resource into a packed ARGB value; the selected
        // color id below is kept as a resource id and later used to tint the subcategories.
        selectedSubCategoryColorId =
                getResources().getColor(category.getColorId());
        selectedIconDrawableId = CategoryUtils.getIconDrawableId(getContext(), category);
        selectedCategoryColorId = category.getSelectedColorId();
        viewModel.selectCategory(category);
        updateColors();
        // Opens the panel only if closed, so repeated picks do not rebuild the grid layout.
        if (subMenuState == SUB_MENU_GONE) {
            setSubMenuState(SUB_MENU_VISIBLE);
        }
    }

    private void onSubCategoriesChanged(Resource<Categories> resource) {
        binding.setResource(resource);
        // Loading and error states only update the binding; the list changes only on SUCCESS.
        if (resource == null || resource.getResourceStatus() != ResourceStatus.SUCCESS) {
            return;
        }
        // The subcategories come from the view model, not from the resource payload, and are
        // tinted before the adapter receives them.
        List<Category> subCategories = viewModel.getSelectedCategories();
        CategoryUtils.setCategoryColors(selectedCategoryColorId, subCategories);
        subCategoryAdapter.setItems(subCategories);
    }

    private void onCategoriesChanged(Resource<Categories> resource) {
        binding.setResource(resource);
        if (resource == null || resource.getResourceStatus() != ResourceStatus.SUCCESS) {
            return;
        }

        // The adapter receives the list first, then prepareCategories runs on the same list
        // returned by the view model.
        categoryAdapter.setItems(viewModel.getCategories());
        CategoryUtils.prepareCategories(viewModel.getCategories());
    }

    private void onSubMenuToggleClicked(View view) {
        setSubMenuState(SUB_MENU_GONE);
    }

    public final void updateGridSpan(int spanCount) {
        binding.categoryList.removeItemDecoration(spacingDecoration);
        spacingDecoration =
                new GridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_8),
                        spanCount);
        // A new GridLayoutManager is set on every call so the span count takes effect.
        binding.categoryList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        binding.categoryList.addItemDecoration(spacingDecoration);
    }

    public final void setupAdapters() {
        subCategoryAdapter = new CategoryAdapter(getContext(), this::onSubCategoryClicked);
        categoryAdapter = new CategoryAdapter(getContext(), this::onRootCategorySelected);
        // Sets the initial closed state and a three or four column grid; restored panel state is
        // applied afterwards in onActivityCreated.
        setSubMenuState(SUB_MENU_GONE);
        binding.categoryList.setAdapter(categoryAdapter);
        binding.subCategoryList.setAdapter(subCategoryAdapter);
    }


    public final void updateColors() {
        // Falls back to cerulean and the placeholder heading until a root category has supplied an
        // icon.
        if (selectedIconDrawableId > 0) {
            binding.subCategoryList.setBackgroundColor(selectedSubCategoryColorId);
            binding.subCategoryBackground.setBackgroundColor(selectedSubCategoryColorId);
            binding.headingText.setText(getString(selectedIconDrawableId));
        } else {
            binding.subCategoryList.setBackgroundColor(getResources().getColor(R.color.cerulean));
            binding.subCategoryBackground.setBackgroundColor(getResources().getColor(R.color.cerulean));
            binding.headingText.setText(getString(R.string.font_icon_category_place_holder));
        }
    }

    public final void setSubMenuState(int state) {
        subMenuState = state;
        // Example: open gives one column; closed in landscape gives updateGridSpan(4), in portrait
        // 3.
        if (state == SUB_MENU_VISIBLE) {
            binding.subMenuContainer.setVisibility(View.VISIBLE);
            updateGridSpan(1);
        } else {
            binding.subMenuContainer.setVisibility(View.GONE);
            updateGridSpan(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 3 : 4);
        }
    }

    /**
     * Broadcast refresher.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads every category whatever the panel state.
            viewModel.loadAllCategories();
        }
    };
}
