/*
 * Screen for adding a shipping class or editing an existing one, with the class name field and a
 * list of its shipping methods. The two new*Intent factories differ only in whether a Shipping
 * extra is included, and readIntentExtras uses that extra to pick edit mode. onCreate binds the
 * layout, obtains the view model, loads the two icon fonts and wires observers before reading the
 * extras. The activity sets RESULT_OK when the view model reports a save or finish and when an
 * edited method comes back, so the caller can tell something changed.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.databinding.ShippingAddClassActivityBinding;
import com.dallanor.app.databinding.ShippingAddClassMethodBinding;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ShippingMethodMapper;
import io.reactivex.disposables.CompositeDisposable;
import org.parceler.Parcels;
import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Shipping;
import com.dallanor.app.v3.model.ShippingConfigResponse;
import com.dallanor.app.v3.model.ShippingMethod;
import com.dallanor.app.v3.model.ShippingMethodDisplay;

import java.util.List;

public class AddEditClassActivity extends BaseActivity {

    /**
     * The presence of this extra alone decides edit mode in readIntentExtras.
     */
    private static final String EXTRA_CLASS = "com.dallanor.app.SHIPPING_CLASS";
    private static final String EXTRA_RESPONSE = "com.dallanor.app.CONFIG_RESPONSE";

    public ViewModelProvider.Factory viewModelFactory;

    public AddEditClassViewModel viewModel;
    public ShippingAddClassActivityBinding binding;

    public Typeface fontAwesomeTypeface;
    public Typeface webFontTypeface;

    /**
     * Holds the Rx subscription to the methods stream and is cleared in onDestroy; LiveData
     * observers are tied to the lifecycle instead.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static Intent newEditIntent(@NonNull AppCompatActivity activity, @NonNull Shipping selected, @NonNull ShippingConfigResponse configResponse) {
        Intent intent = new Intent(activity, AddEditClassActivity.class);
        intent.putExtra(EXTRA_RESPONSE, Parcels.wrap(configResponse));
        intent.putExtra(EXTRA_CLASS, Parcels.wrap(selected));
        return intent;
    }

    public static Intent newAddIntent(@NonNull AppCompatActivity activity, @NonNull ShippingConfigResponse configResponse) {
        Intent intent = new Intent(activity, AddEditClassActivity.class);
        intent.putExtra(EXTRA_RESPONSE, Parcels.wrap(configResponse));
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultMenuEnabled(false);

        binding = DataBindingUtil.setContentView(this, R.layout.shipping_add_class_activity);

        // The view model is scoped to this activity and survives recreation; viewModelFactory must
        // be assigned before onCreate reaches this line.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AddEditClassViewModel.class);

        // Both fonts are loaded once here; renderMethods picks one of them per method icon.
        fontAwesomeTypeface = ResourcesCompat.getFont(this, R.font.font_awesome_font_family);
        webFontTypeface = ResourcesCompat.getFont(this, R.font.dallanor_web_font_family);

        binding.setViewModel(viewModel);

        bindObservers();
        bindEditorAction();
        // Runs last, after the binding and observers exist, because bindShipping emits methods and
        // a saved event.
        readIntentExtras(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    private void onClassResult(Resource resource) {
        binding.setResource(resource);
    }

    /**
     * Only a true value sets RESULT_OK; false leaves any earlier result as it is.
     */
    private void onSaveResult(Boolean saved) {
        if (saved) {
            setResult(Activity.RESULT_OK);
        }
    }

    /**
     * The argument is ignored: any finish event sets RESULT_OK and closes the screen.
     */
    private void onFinishResult(Boolean finished) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void onEditMethod(ShippingMethod shippingMethod, View view) {
        menuHandler.editShippingMethod(this, shippingMethod, viewModel.getConfigResponse());
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The Done key hides the keyboard and saves, and returning true consumes it; any other
        // action is left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(this);
            viewModel.save();
            return true;
        } else {
            return false;
        }
    }

    public final void bindObservers() {
        disposables.add(viewModel.getMethodsEvent().subscribe(this::renderMethods));
        viewModel.getClassResult().observe(this, this::onClassResult);
        viewModel.getSavedEvent().observe(this, this::onSaveResult);
        viewModel.getFinishEvent().observe(this, this::onFinishResult);
    }

    public final void renderMethods(@Nullable List<ShippingMethod> shippingMethods) {
        // A null or empty list leaves the current rows and section visibility untouched; otherwise
        // the container is cleared and rebuilt from scratch.
        if (ListUtils.isNotEmpty(shippingMethods)) {
            binding.methodsContainer.removeAllViews();
            binding.methodsSection.setVisibility(View.VISIBLE);

            for (ShippingMethod shippingMethod : shippingMethods) {
                ShippingMethodDisplay display = ShippingMethodMapper.map(shippingMethod);

                // Inflated without attaching so the row takes the container's layout params and is
                // added explicitly below.
                ShippingAddClassMethodBinding methodItemBinding = ShippingAddClassMethodBinding.inflate(getLayoutInflater(), binding.methodsContainer, false);
                methodItemBinding.setDisplay(display);

                methodItemBinding.iconView.setTypeface(display.isFontIconFontAwesome() ? fontAwesomeTypeface : webFontTypeface);

                // Only editable methods get a click listener; other rows show an edit button that
                // does nothing.
                if (display.isEditable()) {
                    methodItemBinding.editButton.setOnClickListener(v -> onEditMethod(shippingMethod, v));
                }

                binding.methodsContainer.addView(methodItemBinding.getRoot());
            }
        }
    }

    public final void readIntentExtras(@Nullable Bundle savedInstanceState) {
        // Edit mode and config are set on every create, while the class is bound only on the first
        // create, so a recreated activity keeps the view model's edited state.
        viewModel.setEditingExisting(getIntent().hasExtra(EXTRA_CLASS));
        viewModel.setConfigResponse((ShippingConfigResponse) Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_RESPONSE)));

        if (isFirstCreate(savedInstanceState) && getIntent().hasExtra(EXTRA_CLASS)) {
            binding.methodsSection.setVisibility(View.VISIBLE);
            viewModel.bindShipping((Shipping) Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_CLASS)));
        }
    }

    public final void bindEditorAction() {
        binding.classNameInput.setOnEditorActionListener(this::onEditorAction);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK result with request code 9001 and data; the returned method is merged
        // into the view model and RESULT_OK is set for the caller.
        if (resultCode == Activity.RESULT_OK && requestCode == 9001 && data != null) {
            viewModel.updateMethod((ShippingMethod) Parcels.unwrap(data.getParcelableExtra("com.dallanor.app.SHIPPING_METHOD")));
            setResult(Activity.RESULT_OK);
        }
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        // The same tracking path is reported for both adding and editing.
        return "/mybidorbuy/seller/sellanitem/shipping/edit";
    }
}
