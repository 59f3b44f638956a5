/*
 * Rich-text editor for an item description. The launch intent may carry an HTML string, which
 * loadDescription renders into the edit text. The bold, italic and underline handlers restyle the
 * text through TextStyler. The Done menu item converts the text back to HTML and returns it with
 * RESULT_OK. A format bar is visible only while text-selection action mode is active, and a
 * counter shows how many characters remain.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.description;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;

import com.dallanor.app.databinding.ItemDescriptionActivityBinding;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.description.TextStyler;

public class DescriptionActivity extends BaseActivity {

    public ItemDescriptionActivityBinding binding;

    /**
     * A null or empty description is left out, so loadDescription finds no extra and the editor
     * starts blank.
     */
    public static Intent createIntent(@NonNull Context context, String description) {
        Intent intent = new Intent(context, DescriptionActivity.class);
        if (!TextUtils.isEmpty(description)) {
            intent.putExtra("com.dallanor.app.ITEM_DESCRIPTION", description);
        }
        return intent;
    }

    /**
     * The span styling survives the conversion through SpannableString and Html.toHtml, so the
     * caller receives markup rather than plain text.
     */
    public final void saveDescription() {
        hideKeyboard(DescriptionActivity.this);

        Intent resultIntent = new Intent(DescriptionActivity.this, DescriptionActivity.class);
        Editable e = binding.descriptionEditText.getText();
        Spanned s = new SpannableString(e);

        resultIntent.putExtra("com.dallanor.app.ITEM_DESCRIPTION", Html.toHtml(s));
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    public final void setupEditorListeners() {
        // The format bar's visibility follows the selection action mode: shown when it is created,
        // hidden when it is destroyed.
        binding.descriptionEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                binding.formatBar.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                binding.formatBar.setVisibility(View.GONE);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });

        binding.descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 120 characters shows 7880.
                int count = s.length();
                // Show how many of the 8000 allowed characters remain
                binding.characterCount.setText(String.valueOf(8000 - count));
            }
        });
    }

    public final void loadDescription(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Text is loaded only when hasIntentOnCreate accepts the saved state and the extra exists.
        // A case-insensitive "Not set" value is treated as no description.
        if (hasIntentOnCreate(savedInstanceState) && intent.hasExtra("com.dallanor.app.ITEM_DESCRIPTION")) {
            String description = intent.getStringExtra("com.dallanor.app.ITEM_DESCRIPTION");
            if (!TextUtils.isEmpty(description)) {
                if (!description.equalsIgnoreCase("Not set")) {
                    binding.descriptionEditText.setText(Html.fromHtml(description));
                }
            }
        }
    }

    /**
     * Each toggle builds a TextStyler from the current text and selection and replaces the text
     * with the styled result. It then restores the cursor to the position TextStyler reports,
     * because replacing the text moves it. italic and underline follow the same steps.
     */
    public void bold(@NonNull View view) {
        TextStyler textStyler = new TextStyler(binding.descriptionEditText);
        binding.descriptionEditText.setText(textStyler.toggleBold());
        binding.descriptionEditText.setSelection(textStyler.getSelectionPosition());
    }

    public void italic(@NonNull View view) {
        TextStyler textStyler = new TextStyler(binding.descriptionEditText);
        binding.descriptionEditText.setText(textStyler.toggleItalic());
        binding.descriptionEditText.setSelection(textStyler.getSelectionPosition());
    }

    public void underline(@NonNull View view) {
        TextStyler textStyler = new TextStyler(binding.descriptionEditText);
        binding.descriptionEditText.setText(textStyler.toggleUnderline());
        binding.descriptionEditText.setSelection(textStyler.getSelectionPosition());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultMenuEnabled(false);

        binding = DataBindingUtil.setContentView(this, R.layout.item_description_activity);
        // Listeners are attached before loading, so the watcher also updates the counter for the
        // loaded text.
        setupEditorListeners();
        loadDescription(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Done saves and finishes; every other item falls through to the base class.
        if (id == R.id.action_done) {
            saveDescription();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/myshop/seller/sellanitem/description";
    }
}
