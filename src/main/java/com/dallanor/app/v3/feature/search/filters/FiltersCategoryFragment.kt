/*
 * Shows one level of the category tree from the view model: a back button to the parent category,
 * a heading for the current category, and its subcategories in a CategoryAdapter list. Tapping a
 * subcategory or the back button calls viewModel.setCategory. The view model then emits
 * resourceData again, and each emission redraws the header and the list. The backView resets the
 * selected filters.
 */
package com.dallanor.app.v3.feature.search.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dallanor.app.R
import com.dallanor.app.databinding.CategoryFragmentBinding
import com.dallanor.app.v3.feature.categorybrowse.CategoryAdapter
import com.dallanor.app.v3.feature.categorybrowse.OnCategoryClickListener
import com.dallanor.app.v3.util.CategoryUtils
import com.dallanor.app.v3.util.hasItems
import io.reactivex.disposables.CompositeDisposable

class FiltersCategoryFragment : BaseFilterFragment() {

    lateinit var categoryBinding: CategoryFragmentBinding
    lateinit var categoryAdapter: CategoryAdapter

    private val disposables = CompositeDisposable()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        categoryBinding.filterSelectedCallback = filterSelectedCallback

        // Tapping a category only tells the view model; the list changes when the next
        // resourceData emission arrives.
        categoryAdapter = CategoryAdapter(context!!, OnCategoryClickListener { viewModel.setCategory(it) })
        categoryBinding.categoryList.adapter = categoryAdapter

        observeCategories()
    }

    private fun observeCategories() {
        disposables.add(viewModel.resourceData.subscribe {
            categoryBinding.resource = it

            // An emission without items empties the adapter instead of keeping the previous
            // level's list.
            if (it.hasItems()) {
                updateCategoryHeader()
            } else {
                categoryAdapter.setItems(null)
            }
        })
    }

    private fun updateCategoryHeader() {
        // The button is hidden by default and shown again only when ancestors exist, so the top
        // level never shows a back button.
        categoryBinding.backButton.visibility = View.GONE

        viewModel.categories?.let {
            if (it.ancestorCategory.isNotEmpty()) {
                // The last entry of ancestorCategory is the one the back button returns to.
                val previousCategory = it.ancestorCategory.last()
                categoryBinding.backButton.setOnClickListener { viewModel.setCategory(previousCategory) }
                categoryBinding.backButton.visibility = View.VISIBLE

                // A root parent gets the "back to all" text. Any other parent gets the heading
                // plus two spaces plus its name, for example "<heading>  Shoes".
                categoryBinding.backButton.text = if (CategoryUtils.isRoot(previousCategory)) {
                    getString(R.string.category_browse_back_to_all_heading)
                } else {
                    resources.getString(R.string.category_browse_back_to_heading) + "  " + previousCategory.name
                }
            }

            it.subCategory.also {
                // The return value of prepareList is not used. The same subCategory list is handed
                // to the adapter below.
                CategoryUtils.prepareList(it)
            }

            it.category?.let {
                // A root category shows the all-categories heading. Any other category shows "All
                // " plus its name, for example "All Shoes".
                categoryBinding.allCategoriesText.text = if (CategoryUtils.isRoot(it)) getString(R.string.category_browse_all_categories_heading) else "All ${it.name}"
            }

            categoryAdapter.setItems(it.subCategory)
        }
    }

    override fun onCreateView(aInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        categoryBinding = DataBindingUtil.inflate(aInflater, R.layout.category_fragment, container, false)

        categoryBinding.backView.setOnClickListener { resetSelectedFilters() }

        return categoryBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The resourceData subscription added in onActivityCreated is released here, when the
        // fragment is destroyed, not when its view is.
        disposables.clear()
    }
}
