/*
 * Lets the seller pick how many times a listing is relisted, from 1 up to a maximum passed in the
 * starting intent, and returns the choice as an activity result. onCreate reads the maximum, then
 * builds one radio button per count. Each button's check change goes to RelistCountViewModel,
 * which holds the chosen count. The Done menu item reads that count back and finishes with
 * RESULT_OK. createIntent writes the MAX_RELIST_COUNT extra that onCreate reads, and submitResult
 * writes the RELIST_COUNT extra for the caller.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.relist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;

import com.dallanor.app.databinding.SellAnItemRelistCountActivityBinding;
import com.dallanor.app.v3.util.DimenUtil;

/**
 * Activity responsible for selecting the relist count.
 */
public class RelistCountActivity extends BaseActivity {

    /**
     * Upper bound of the offered counts, read from the intent in onCreate; it must be set before
     * addRadioButtons runs, since the loop stops at it.
     */
    public int maxRelistCount;

    public ViewModelProvider.Factory viewModelFactory;

    public RelistCountViewModel viewModel;
    public SellAnItemRelistCountActivityBinding binding;

    /**
     * A single layout params object shared by every button: full width, height of its content.
     */
    public final LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    public final Typeface typeface = Typeface.create("sans-serif-light", Typeface.BOLD);

    /**
     * Create an intent for using this activity
     *
     * @param activity may not be null
     * @return the created intent
     */
    public static Intent createIntent(@NonNull AppCompatActivity activity, int maxRelistCount) {
        Intent intent = new Intent(activity, RelistCountActivity.class);
        // This key must match the one onCreate reads; if the extra is absent, onCreate falls back
        // to 10.
        intent.putExtra("com.dallanor.app.MAX_RELIST_COUNT", maxRelistCount);
        return intent;
    }

    /**
     * Unchecks are passed on too, but the view model ignores them, so the held count is always the
     * last button that became checked.
     */
    private void onRelistCountChecked(int value, CompoundButton buttonView, boolean isChecked) {
        viewModel.updateRelistCount(isChecked, value);
    }

    public final void addRadioButton(int value) {
        final RadioButton button = new RadioButton(this);

        button.setPadding(DimenUtil.dpToPx(16), DimenUtil.dpToPx(16), DimenUtil.dpToPx(0), DimenUtil
                .dpToPx(16));
        button.setTypeface(typeface);
        button.setTextSize(16);
        // The id is the count itself, starting at 1, so each button added by addRadioButtons gets
        // a distinct id.
        button.setId(value);
        button.setLayoutParams(buttonLayoutParams);
        // A button starts checked only when it equals the count the view model already holds; a
        // new view model holds 0, so no button is checked at first.
        button.setChecked(viewModel.getRelistCount() == value);
        // The count selects the plural form and is also the format argument, so 3 yields the
        // plural text for 3.
        button.setText(getResources().getQuantityString(R.plurals.relist_count_plural,
                value, value));
        button.setOnCheckedChangeListener((buttonView, isChecked) ->
                onRelistCountChecked(value, buttonView, isChecked));

        // Add button
        binding.relistCountGroup.addView(button, buttonLayoutParams);
    }

    public final void addRadioButtons() {
        // Counts run from 1 to maxRelistCount inclusive, so a maximum of 5 gives buttons 1 to 5; a
        // maximum of 0 or less adds no buttons.
        for (int i = 1; i <= maxRelistCount; i++) {
            addRadioButton(i);
        }
    }

    public final void submitResult() {
        Intent result = new Intent();
        // If no button was ever checked, this is the view model's initial 0.
        result.putExtra("com.dallanor.app.RELIST_COUNT", viewModel.getRelistCount());
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultMenuEnabled(false);
        binding = DataBindingUtil.setContentView(this, R.layout.sell_an_item_relist_count_activity);

        // Must come before addRadioButtons, because each button reads the view model's count;
        // ViewModelProvider keeps the same instance across configuration changes.
        viewModel = new ViewModelProvider(this, this.viewModelFactory).get(RelistCountViewModel.class);

        // Read before addRadioButtons, which loops up to it; a missing extra gives 10 buttons.
        maxRelistCount = getIntent().getIntExtra("com.dallanor.app.MAX_RELIST_COUNT", 10);

        addRadioButtons();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:

                // Done returns the chosen count and closes the screen.
                submitResult();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/mybidorbuy/seller/sellanitem/relistcount";
    }
}
