/*
 * Hosts a drill-down category picker for listing an item. Callers build the launch intent with
 * either one category or a list, plus a trade type, and onCreate turns those extras into the first
 * CategoryFragment. Each selection the fragments report back either pushes a fragment for the
 * chosen category or, for a leaf, returns that category to the caller as the activity result.
 * Fragments read TRADE_TYPE from this activity's intent themselves, so both factory methods put it
 * there.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.Category;

import java.util.List;

import com.dallanor.app.v3.feature.categorybrowse.CategorySelectionListener;
import org.parceler.Parcels;

public class CategoryActivity extends BaseActivity implements CategorySelectionListener {

    /**
     * The category key is shared with CategoryFragment's arguments and with the result intent
     * built in onCategorySelected, so the caller reads the picked leaf under the same name.
     */
    public static Intent createIntentForCategory(Context context, Category category, int tradeType) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("TRADE_TYPE", tradeType);
        intent.putExtra("com.dallanor.app.v3.feature.categorybrowse.CATEGORY", Parcels.wrap(category));
        return intent;
    }

    public static Intent createIntentForCategories(@NonNull Context context, @NonNull List<Category> categories, int tradeType) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("TRADE_TYPE", tradeType);
        intent.putExtra("CATEGORIES_LIST", Parcels.wrap(categories));
        return intent;
    }

    /**
     * The list extra wins when both extras are present; with neither, this returns null and
     * onCreate leaves the container empty.
     */
    public final CategoryFragment getCategoryFragment() {
        Intent intent = getIntent();
        if (intent.hasExtra("CATEGORIES_LIST")) {
            return CategoryFragment.createWithCategories((List<Category>) Parcels.unwrap(intent.getParcelableExtra("CATEGORIES_LIST")));
        } else if (intent.hasExtra("com.dallanor.app.v3.feature.categorybrowse.CATEGORY")) {
            return CategoryFragment.createWithCategory((Category) Parcels.unwrap(intent.getParcelableExtra("com.dallanor.app.v3.feature.categorybrowse.CATEGORY")));
        }
        return null;
    }

    @Override
    public void onCategorySelected(@Nullable Category category) {
        if (category != null) {
            // A leaf ends the flow: the result intent carries it with RESULT_OK and the activity
            // finishes. Any other category gets a new fragment swapped in, so the user steps one
            // level deeper and can return with back.
            if (category.getIsLeaf()) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("com.dallanor.app.v3.feature.categorybrowse.CATEGORY", Parcels.wrap(category));
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } else {
                replaceFragmentWithAnimation(R.id.fragmentContainer, CategoryFragment.createWithCategory(category), category.getFullName(), true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after every back press, including one that only steps back a level; a later leaf
        // selection overwrites it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultMenuEnabled(false);
        DataBindingUtil.setContentView(this, R.layout.sell_an_item_category_activity);
        // Built from the intent only here, so the first level shown depends entirely on which
        // factory method the caller used.
        final CategoryFragment categoryFragment = getCategoryFragment();
        if (categoryFragment != null) {
            replaceFragment(R.id.fragmentContainer, categoryFragment, CategoryFragment.TAG);
        }
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/myshop/seller/sellanitem/category";
    }
}
