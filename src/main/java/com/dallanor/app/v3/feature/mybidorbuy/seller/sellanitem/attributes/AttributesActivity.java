/*
 * Collects every attribute value for a listing in one category, starting either from attributes
 * passed in the intent or from a fetch by category id. The view model publishes the attribute list
 * on a subject, and each emission rebuilds the container. Attributes with many options become
 * summary rows that open a separate list screen, whose result comes back through onActivityResult
 * into the view model; that may fetch child attributes for the chosen option and publish again.
 * Done checks the list and returns it whole under the attribute extra key.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.attributes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.model.Attribute;
import com.dallanor.app.v3.model.Option;
import com.dallanor.app.v3.model.Resource;

import java.util.List;

import com.dallanor.app.databinding.ProductAttributesActivityBinding;
import com.dallanor.app.v3.util.ListUtils;
import io.reactivex.disposables.CompositeDisposable;
import org.parceler.Parcels;

public class AttributesActivity extends BaseAttributesActivity {

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/mybidorbuy/seller/sellanitem/attributes";
    }

    /**
     * The attributes extra is only added for a non-empty list; for null or empty only the category
     * id is sent, so handleIntentExtras takes the fetch branch.
     */
    public static Intent createIntent(Context context,
                                      int categoryId, @Nullable List<Attribute> attributes) {
        Intent intent = new Intent(context, AttributesActivity.class);
        intent.putExtra("com.dallanor.app.v3.feature.categorybrowse.CATEGORY_ID", categoryId);
        if (ListUtils.isNotEmpty(attributes)) {
            intent.putExtra("com.dallanor.app.PRODUCT_ATTRIBUTE", Parcels.wrap(attributes));
        }
        return intent;
    }


    public ProductAttributesActivityBinding binding;
    /**
     * Holds the subscription to the attribute subject; it is disposed in onDestroy so later
     * emissions do not rebuild views of a destroyed screen.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Both responses feed the same binding variable, so the layout shows the state of whichever
     * request changed last.
     */
    private void bindAttributesResource(Resource resource) {
        // Attributes fetched
        binding.setResource(resource);
    }

    private void bindOptionResource(Resource resource) {
        // Returned from depended call
        binding.setResource(resource);
    }

    /**
     * The container is cleared first because every emission carries the full list; without this,
     * views would pile up on each refresh. An attribute with 11 options gets a summary row, one
     * with 10 is rendered inline.
     */
    private void addAttributeViews(List<Attribute> attributes) {
        binding.container.removeAllViews();
        for (Attribute attribute : attributes) {
            if (viewModel.hasManyOptions(attribute)) {
                addMultipleOptionsAttribute(attribute);
            } else {
                addAttributeView(attribute);
            }
        }
    }

    @Override
    public LinearLayout getContainer() {
        return binding.container;
    }

    @Override
    public void onOptionSelected(@NonNull Attribute attribute,
                                 @NonNull Option option, boolean isChecked) {
        // Unlike the list screen, this does not finish; the view model merges the change and may
        // start a child-attribute fetch.
        viewModel.onOptionChecked(attribute, option, isChecked);
    }

    /**
     * The returned list is the view model's own, including text typed into fields, which the text
     * watchers write straight into each attribute.
     */
    public final void finishWithSelection() {
        hideKeyboard(this);
        Intent intent = new Intent();
        intent.putExtra("com.dallanor.app.PRODUCT_ATTRIBUTE", Parcels.wrap(viewModel.getAttributes()));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The attribute subject is a BehaviorSubject, so subscribing here still delivers the latest
     * list even if one was published earlier.
     */
    public final void observeViewModel() {
        viewModel.getAttributesResponse().observe(this, this::bindAttributesResource);
        viewModel.getOptionsResponse().observe(this, this::bindOptionResource);
        subscriptions.add(viewModel.getAttributesSubject().subscribe(this::addAttributeViews));
    }

    /**
     * The intent is only read when hasIntentOnCreate allows it. Passed attributes win over a
     * fetch: they are set directly together with the category id, which falls back to -1 if
     * absent. With only a category id, the view model fetches; with neither extra, nothing is
     * loaded.
     */
    public final void handleIntentExtras(@Nullable Bundle savedInstanceState) {
        if (hasIntentOnCreate(savedInstanceState)) {
            Intent intent = getIntent();
            if (intent.hasExtra("com.dallanor.app.PRODUCT_ATTRIBUTE")) {
                viewModel.setAttributes(
                        Parcels.unwrap(intent.getParcelableExtra("com.dallanor.app.PRODUCT_ATTRIBUTE")),
                        intent.getIntExtra("com.dallanor.app.v3.feature.categorybrowse.CATEGORY_ID", -1));
            } else if (intent.hasExtra("com.dallanor.app.v3.feature.categorybrowse.CATEGORY_ID")) {
                viewModel.setCategoryId(intent
                        .getIntExtra("com.dallanor.app.v3.feature.categorybrowse.CATEGORY_ID", -1));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the list screen leave the current selection untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only results for request code 1193 that carry data are applied; onAttributeSelected
        // merges the returned attribute into the list.
        if (requestCode == 1193 && data != null) {
            viewModel.onAttributeSelected(Parcels.unwrap(data.getParcelableExtra("com.dallanor.app.PRODUCT_ATTRIBUTE")));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.product_attributes_activity);
        setDefaultMenuEnabled(false);
        observeViewModel();
        handleIntentExtras(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, ending the subscription to the subject that rebuilds the
        // views.
        subscriptions.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        int id = item.getItemId();

        if (id == R.id.action_done) {
            // An incomplete list keeps the screen open and shows the mandatory-fields message; the
            // menu call then returns false.
            if (viewModel.isValid()) {
                finishWithSelection();
                return true;
            } else {
                getMessageHandler().showMessage(
                        getString(R.string.sell_an_item_attributes_complete_mandatory));
                return false;
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
