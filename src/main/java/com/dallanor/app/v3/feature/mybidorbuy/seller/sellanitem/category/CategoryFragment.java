/*
 * Shows one level of categories in a list and forwards taps to the hosting activity. Arguments
 * carry either a ready list, which goes straight to the adapter, or a parent category, which is
 * handed to CategoryViewModel so it fetches the children. Fetched results come back through
 * resultLiveData into handleCategoriesResource. The lifecycle fixes the order: onAttach takes the
 * listener, onCreateView makes the binding, and onActivityCreated builds the view model and
 * adapter, starts observing, then reads the arguments.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellAnItemCategoryResponse;

import java.util.List;

import com.dallanor.app.v3.feature.categorybrowse.CategoryAdapter;
import com.dallanor.app.databinding.SellAnItemCategoryFragmentBinding;
import com.dallanor.app.v3.feature.categorybrowse.CategorySelectionListener;
import org.parceler.Parcels;
import com.dallanor.app.v3.util.ResourceUtils;

public class CategoryFragment extends BaseFragment {

    public static final String TAG = CategoryFragment.class.getSimpleName();

    /**
     * Passed to ViewModelProvider in onActivityCreated to build CategoryViewModel, so it has to be
     * assigned before that callback runs.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public CategoryAdapter adapter;
    public CategoryViewModel viewModel;
    public SellAnItemCategoryFragmentBinding binding;

    /**
     * Set in onAttach only when the host implements CategorySelectionListener; it is used both for
     * adapter taps and by the binding.
     */
    public CategorySelectionListener listener;

    /**
     * The key must match what loadArguments checks, otherwise the fragment shows nothing.
     */
    public static CategoryFragment createWithCategory(@NonNull Category category) {
        CategoryFragment categoryFragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.dallanor.app.v3.feature.categorybrowse.CATEGORY", Parcels.wrap(category));
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    public static CategoryFragment createWithCategories(@NonNull List<Category> categories) {
        CategoryFragment categoryFragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CATEGORIES_LIST", Parcels.wrap(categories));
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    /**
     * The binding gets every resource so the layout can reflect its state. The adapter changes
     * only on success with a non-null response, so a failed or pending load keeps the previous
     * items.
     */
    private void handleCategoriesResource(Resource<SellAnItemCategoryResponse> resource) {
        binding.setResource(resource);
        if (ResourceUtils.isSuccess(resource) && resource.getResponse() != null) {
            adapter.setItems(resource.getResponse().getCategories());
        }
    }

    private void onCategorySelected(Category category) {
        listener.onCategorySelected(category);
    }

    /**
     * Pops the fragment back stack immediately, returning to the parent level's fragment; it does
     * nothing while no fragment manager is available.
     */
    private void onBackClick(@SuppressWarnings("UnusedParameters") View view) {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so each level keeps its own category and request.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CategoryViewModel.class);
        binding.setViewModel(viewModel);
        adapter = new CategoryAdapter(getActivity(), this::onCategorySelected);
        binding.setListener(listener);
        binding.recyclerView.setAdapter(adapter);
        // Both calls need the view model and adapter created above. Observing first means the
        // fetch that loadArguments starts through setCategory already has a subscriber.
        observeCategories();
        loadArguments();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface simply leaves listener null.
        try {
            listener = (CategorySelectionListener) context;
        } catch (ClassCastException e) {
            // Ignore exception
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created here and used later by onActivityCreated and loadArguments.
        binding = DataBindingUtil.inflate(inflater, R.layout.sell_an_item_category_fragment, container, false);
        binding.backButton.setOnClickListener(this::onBackClick);
        return binding.getRoot();
    }

    public final void observeCategories() {
        // Tied to the view lifecycle, so updates stop once this fragment's view is destroyed.
        viewModel.getResultLiveData().observe(getViewLifecycleOwner(), this::handleCategoriesResource);
    }

    public final void loadArguments() {
        if (getActivity() != null && getActivity().getIntent() != null) {
            // The trade type is set before setCategory because the fetch reads it. Without the
            // extra it defaults to the FIXED_PRICE id.
            viewModel.setTradeType(getActivity().getIntent().getIntExtra("TRADE_TYPE", TradeType.FIXED_PRICE.getItemId()));
        }
        Bundle data = getArguments();
        if (data == null) {
            return;
        }
        // A ready list is shown as-is: no fetch, and no back-button or title change.
        if (data.containsKey("CATEGORIES_LIST")) {
            adapter.setItems((List<Category>) Parcels.unwrap(data.getParcelable("CATEGORIES_LIST")));
        } else if (data.containsKey("com.dallanor.app.v3.feature.categorybrowse.CATEGORY")) {
            viewModel.setCategory((Category) Parcels.unwrap(data.getParcelable("com.dallanor.app.v3.feature.categorybrowse.CATEGORY")));
            // The root category (id 1) has no parent to go back to
            binding.backButton.setVisibility(viewModel.getCategory().getCategoryId() == 1 ? View.GONE : View.VISIBLE);
            if (getActivity() != null) {
                getActivity().setTitle(viewModel.getCategory().getName());
            }
        }
    }
}
