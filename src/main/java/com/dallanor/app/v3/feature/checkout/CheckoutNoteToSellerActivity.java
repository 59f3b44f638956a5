/*
 * Lets the buyer write a note to a seller during checkout: it shows the seller's details and any
 * earlier note from the Intent, and when a menu item is selected returns the edited text under
 * "EXTRA_NOTE" with RESULT_OK. createIntent builds the starting Intent, and CheckoutActivity reads
 * the returned extra for REQUEST_CODE_NOTE_TO_SELLER.
 */
package com.dallanor.app.v3.feature.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.User;

import com.dallanor.app.databinding.CheckoutNoteToSellerActivityBinding;
import com.dallanor.app.v3.util.PriceFormatter;

import org.parceler.Parcels;

public class CheckoutNoteToSellerActivity extends BaseActivity {
    public CheckoutNoteToSellerActivityBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.checkout_note_to_seller_activity);
        bindIntentData();

    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/checkout/notetoseller/";
    }

    /**
     * Returns intent used for starting this activity.
     *
     * @param context - context for intent creation.
     * @return new intent
     */
    public static Intent createIntent(Context context, User seller, String note) {
        Intent intent = new Intent(context, CheckoutNoteToSellerActivity.class);
        // Without a seller the Intent carries no extras, so any note passed in is dropped too.
        if (seller == null) {
            return intent;
        }

        intent.putExtra("com.dallanor.app.v3.model.USER", Parcels.wrap(seller));

        // An empty or null note is left out, so the text box starts blank.
        if (!TextUtils.isEmpty(note)) {
            intent.putExtra("EXTRA_NOTE", note);
        }

        return intent;
    }

    public final void bindIntentData() {
        Intent data = getIntent();
        if (data == null) {
            return;
        }

        User seller = Parcels.unwrap(data.getParcelableExtra("com.dallanor.app.v3.model.USER"));
        // Seller details are filled only when a seller was sent; the note is set either way.
        if (seller != null) {
            binding.aliasText.setText(seller.getAlias());
            binding.verifiedBadge.setVisibility(seller.isVerifiedUser() ? View.VISIBLE : View.GONE);
            binding.nameText.setText(seller.getFirstName() + " " + seller.getLastName());
            binding.locationText.setText(seller.getCountryDisplayName());
            binding.detailsText.setText(PriceFormatter.getUserDetail(this, seller, null));
        }
        binding.noteEditText.setText(data.getStringExtra("EXTRA_NOTE"));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item returns the note, not only the done item, and empty text is
        // returned as an empty string.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_NOTE", binding.noteEditText.getText().toString());
        setResult(RESULT_OK, intent);
        hideKeyboard(this);
        finish();
        return true;
    }
}
