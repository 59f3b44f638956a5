/*
 * Shows one level of categories in a list and passes the user's pick to the hosting activity,
 * which must implement CategorySelectionListener. Its arguments hold a starting category. Without
 * arguments it asks the view model for the top-level categories. The list is refreshed by
 * observing the view model's categories resource for as long as the view exists.
 */
package com.dallanor.app.v3.feature.categorybrowse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ResourceStatus;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.Categories;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.databinding.CategoryBrowseFragmentBinding;

public class CategoryBrowseFragment extends BaseFragment {

    public static final String TAG = "CategoryBrowseFragment.TAG";

    public ViewModelProvider.Factory viewModelFactory;

    public CategoryBrowseViewModel viewModel;
    public CategoryAdapter adapter;
    public CategoryBrowseFragmentBinding binding;
    public CategorySelectionListener listener;

    /**
     * The argument keys set here must match the ones read back in loadCategories.
     */
    public static Fragment newInstance(final Category category) {
        Fragment fragment = new CategoryBrowseFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", category.getCategoryId());
        args.putInt("categoryTradeCount", category.getTotalTradeCount());
        args.putString("categoryName", category.getName());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(CategoryBrowseViewModel.class);
        binding.setViewModel(viewModel);
        adapter = new CategoryAdapter(getActivity(),
                this::onCategorySelected);
        binding.setListener(listener);
        binding.categoryList.setAdapter(adapter);
        observeResults();
        // Also reloads when the view model kept no categories, so a recreated screen with an empty
        // list does not stay blank.
        if (isFirstCreate(savedInstanceState) || viewModel.isCategoriesEmpty()) {
            loadCategories();
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time with a
        // ClassCastException whose message starts with the context's description.
        try {
            listener = (CategorySelectionListener) context;
        } catch (ClassCastException ccException) {
            throw new ClassCastException(context.toString()
                    + ccException.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater,
                R.layout.category_browse_fragment, container, false);
        return binding.getRoot();
    }

    private void onCategorySelected(final Category category) {
        listener.onCategorySelected(category);
    }

    public final void observeResults() {
        // The view lifecycle owner ends observation when the view is destroyed, so a recreated
        // view does not get duplicate observers.
        viewModel.getCategoriesResource().observe(getViewLifecycleOwner(), this::bindResource);
    }

    private void bindResource(final Resource<Categories> resource) {
        binding.setResource(resource);
        if (resource != null) {
            // The content is hidden only on ERROR, and stays visible while loading.
            binding.categoryContent.setVisibility(resource.getResourceStatus() == ResourceStatus.ERROR
                    ? View.GONE : View.VISIBLE);

            if (resource.getResourceStatus() == ResourceStatus.SUCCESS) {
                // Items come from the list the view model stored and prepared in its onChanged,
                // not from the raw response.
                adapter.setItems(viewModel.getCategories());
            }
        }
    }

    public final void loadCategories() {
        if (getArguments() != null) {
            // Defaults are id 1 and count 0. The id becomes the parent id whose children are
            // loaded.
            int initialCategoryId = getArguments().getInt("categoryId", 1);
            int tradeCount = getArguments().getInt("categoryTradeCount", 0);
            viewModel.setCategory(initialCategoryId, tradeCount, getArguments().getString(
                    "categoryName"));
        } else {
            viewModel.loadAllCategories();
        }
    }
}
