/*
 * Shows a single attribute's options on a screen of their own and hands the changed attribute back
 * to the caller as an OK result. onCreate unwraps the attribute from the launching intent and
 * renders it with the inherited addAttributeView. Selecting a radio option or pressing Done both
 * end in returnResult, which wraps the current attribute under the same extra key and finishes.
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

import com.dallanor.app.databinding.ProductAttributeListActivityBinding;
import org.parceler.Parcels;

public class AttributeListActivity extends BaseAttributesActivity {

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/mybidorbuy/seller/sellanitem/attributes/expanded";
    }

    /**
     * The extra key here is the one onCreate reads and returnResult writes, so the caller reads
     * its result under the same key.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull Attribute attribute) {
        Intent intent = new Intent(context, AttributeListActivity.class);

        intent.putExtra("com.dallanor.app.PRODUCT_ATTRIBUTE", Parcels.wrap(attribute));

        return intent;
    }

    public ProductAttributeListActivityBinding binding;
    public Attribute attribute;

    @Override
    public LinearLayout getContainer() {
        return binding.container;
    }

    @Override
    public void onOptionSelected(@NonNull Attribute attribute,
                                 @NonNull Option option, boolean isChecked) {
        // setOptionState changes the options of the attribute instance the view was built from and
        // returns that instance, so the field then holds the attribute with its new selection.
        this.attribute = viewModel.setOptionState(attribute, option, isChecked);

        // One radio selection ends the screen at once, without waiting for Done.
        returnResult();
    }

    /**
     * The result is always RESULT_OK, even if nothing changed; AttributesActivity.onActivityResult
     * unwraps this extra when the request code is 1193.
     */
    public final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("com.dallanor.app.PRODUCT_ATTRIBUTE", Parcels.wrap(attribute));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultMenuEnabled(false);

        binding = DataBindingUtil.setContentView(this, R.layout.product_attribute_list_activity);

        Intent intent = getIntent();
        // Requires the extra that createIntent puts; without it the attribute is null and the next
        // line fails.
        attribute = Parcels.unwrap(intent.getParcelableExtra("com.dallanor.app.PRODUCT_ATTRIBUTE"));
        setTitle(attribute.getName());

        // Unlike AttributesActivity, there is no many-options check here, so every option of the
        // attribute is listed inline.
        addAttributeView(attribute);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_done) {
            // Checkbox options write their state straight into the Option objects, so Done returns
            // those selections without going through onOptionSelected.
            returnResult();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
