/*
 * Shows an editing screen for one shipping method's rates and insurance, and hands the edited
 * method back to its caller as an activity result. createIntent parcels the method and the
 * shipping config into extras, and onCreate unwraps them into EditMethodViewModel, binds the
 * layout to it and then starts observing it. The Done menu item and the keyboard's done action
 * both ask the view model to publish its parameters. The update resource is rendered through
 * LiveData, and a successful update arrives on the method subject and finishes the screen with
 * RESULT_OK. The view model must exist before loadArguments, bindView and observeViewModel run,
 * because all three read it.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.databinding.ShippingEditMethodActivityBinding;
import com.dallanor.app.v3.util.AnalyticsEvents;
import io.reactivex.disposables.CompositeDisposable;
import org.parceler.Parcels;
import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.ShippingConfigResponse;
import com.dallanor.app.v3.model.ShippingMethod;

public class EditMethodActivity extends BaseActivity {

    /**
     * Holds the subscription to the view model's method subject. It is cleared in onDestroy so
     * that finishWithMethod cannot be called on a destroyed activity.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ViewModelProvider.Factory viewModelFactory;
    public ShippingEditMethodActivityBinding binding;

    public EditMethodViewModel viewModel;

    /**
     * loadArguments unwraps both extras under the same keys. Both arguments are needed because
     * setShippingMethod reads the method's fields without a null check.
     */
    public static Intent createIntent(@NonNull AppCompatActivity context, @NonNull ShippingMethod method,
                                      @NonNull ShippingConfigResponse shippingConfig) {
        Intent intent = new Intent(context, EditMethodActivity.class);
        intent.putExtra("com.dallanor.app.SHIPPING_METHOD", Parcels.wrap(method));
        intent.putExtra("com.dallanor.app.CONFIG_RESPONSE", Parcels.wrap(shippingConfig));

        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.shipping_edit_method_activity);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(EditMethodViewModel.class);
        binding.setViewModel(viewModel);

        // loadArguments must run before bindView, because bindView reads the method's name and the
        // config from the view model.
        loadArguments();
        bindView();
        observeViewModel();

        trackEvent(AnalyticsEvents.forAction("selling_add_shipping_option"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the method-subject subscription once the activity is gone.
        disposables.clear();
    }

    @Override
    @Nullable
    public String getTrackingPath() {
        return "/mybidorbuy/seller/sellanitem/shipping/method/edit";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }

    //region Event handlers

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveMethod();
            return true;
        }
        return false;
    }

    private void renderResource(Resource<ShippingMethod> resource) {
        // Passes every emitted update resource to the layout's binding variable.
        binding.setResource(resource);
    }

    //endregion

    public final void finishWithMethod(@NonNull ShippingMethod method) {
        // The caller reads the updated method from the same extra key that createIntent writes.
        Intent resultIntent = new Intent(this, EditMethodActivity.class);
        resultIntent.putExtra("com.dallanor.app.SHIPPING_METHOD", Parcels.wrap(method));
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    public final void observeViewModel() {
        viewModel.getMethodResource().observe(this,
                this::renderResource);
        // methodSubject is a BehaviorSubject, so subscribing replays its latest method. A subject
        // that already holds a method would therefore finish this screen straight away.
        disposables.add(viewModel.getMethodSubject().subscribe(this::finishWithMethod));
    }

    public final void bindView() {
        // getShippingMethod reads from the view model, so this relies on loadArguments having run
        // first.
        setTitle(getShippingMethod().getName());
        binding.setShippingMethod(getShippingMethod());
        binding.setShippingConfig(viewModel.getShippingConfig());
        // The enable label's string resource is formatted with the method's name.
        binding.enableLabel.setText(getString(R.string.shipping_method_enable, getShippingMethod().getName()));
        binding.actionInput.setOnEditorActionListener(this::onEditorAction);
    }

    public final ShippingMethod getShippingMethod() {
        return viewModel.getShippingMethod();
    }

    /** The config comes first: setting the method checks its insurance rate against the config's maximum. */
    public final void loadArguments() {
        viewModel.setShippingConfig((ShippingConfigResponse) Parcels.unwrap(getIntent().getParcelableExtra("com.dallanor.app.CONFIG_RESPONSE")));
        viewModel.setShippingMethod((ShippingMethod) Parcels.unwrap(getIntent().getParcelableExtra("com.dallanor.app.SHIPPING_METHOD")));
    }

    public final void saveMethod() {
        // publishParams does nothing while the insurance rate is flagged as an error, so in that
        // case the screen stays open.
        hideKeyboard(this);
        viewModel.publishParams();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            saveMethod();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
