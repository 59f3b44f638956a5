/*
 * Lists the seller's shipping classes with their enabled methods and returns the current list to
 * the caller when the user leaves. On first creation the list comes from the launching intent;
 * later it also comes from the repository whenever the view model's classes resource changes.
 * renderShippings rebuilds every row from viewModel.getShippings() each time. The add and edit
 * actions open other screens with the view model's config, and a RESULT_OK with request code 9090
 * reloads the list. Back and Done both finish with RESULT_OK and the current list.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.SellAnItemActivity;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Shipping;
import com.dallanor.app.v3.model.ShippingClassResponse;
import com.dallanor.app.v3.model.ShippingMethod;
import com.dallanor.app.v3.model.ShippingMethodDisplay;

import java.util.List;

import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.databinding.ShippingClassesActivityBinding;
import com.dallanor.app.databinding.ShippingSingleClassBinding;
import com.dallanor.app.databinding.ShippingSingleMethodBinding;
import com.dallanor.app.v3.util.ShippingMethodMapper;
import com.dallanor.app.v3.navigation.IntentResolver;
import org.parceler.Parcels;

public class ShippingClassesListActivity extends BaseActivity {

    public ShippingClassesActivityBinding binding;
    public ViewModelProvider.Factory viewModelFactory;
    public ShippingClassesListViewModel viewModel;
    public Typeface fontAwesomeTypeface;
    public Typeface webFontTypeface;

    public static Intent createIntent(@NonNull Context context, @Nullable List<Shipping> shipping) {
        Intent intent = new Intent(context, ShippingClassesListActivity.class);
        // The extra is attached only for a non-empty list. Without it, the view model keeps the
        // empty list it was created with.
        if (ListUtils.isNotEmpty(shipping)) {
            intent.putExtra("com.dallanor.app.SHIPPING_CLASSES", Parcels.wrap(shipping));
        }

        return intent;
    }

    @Override
    public void onBackPressed() {
        // Back never cancels: it returns the current list with RESULT_OK, the same as Done.
        finishWithResult();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.shipping_classes_activity);
        binding.setHandler(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ShippingClassesListViewModel.class);
        // Every change of the classes resource, whatever its state, triggers a full re-render.
        viewModel.getClassesResource().observe(this, this::onClassesChanged);

        // When isFirstCreate holds, the config is requested if it is missing and the list is
        // seeded from the extra. Otherwise the view model's existing state is rendered as it is.
        if (isFirstCreate(savedInstanceState)) {
            viewModel.loadConfigIfMissing();
            if (getIntent().hasExtra("com.dallanor.app.SHIPPING_CLASSES")) {
                viewModel.setShippings((List<Shipping>) Parcels.unwrap(getIntent().getParcelableExtra("com.dallanor.app.SHIPPING_CLASSES")));
            }
        }
        renderShippings();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with request code 9090 trigger a reload. The caller still receives the list
        // itself through finishWithResult.
        if (resultCode == Activity.RESULT_OK && requestCode == 9090) {
            viewModel.refresh();
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    @Nullable
    public String getTrackingPath() {
        return "/mybidorbuy/seller/sellanitem/shipping";
    }

    public final void finishWithResult() {
        hideKeyboard(this);

        Intent resultIntent = new Intent(this, SellAnItemActivity.class);
        resultIntent.putExtra("com.dallanor.app.SHIPPING_CLASSES", Parcels.wrap(viewModel.getShippings()));
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private void onClassesChanged(Resource<ShippingClassResponse> shippingClassResponseResource) {
        renderShippings();
    }

    private void bindMethod(ShippingSingleClassBinding itemBinding, ShippingMethod method) {
        addMethodRow(method, itemBinding);
    }

    /**
     * A null or empty list only hides the group. Otherwise both typefaces are loaded before the
     * rows are built, because addMethodRow picks one of them for each method, and the container is
     * emptied first so that repeated renders do not duplicate rows.
     */
    public final void renderShippings() {
        List<Shipping> shippings = viewModel.getShippings();
        binding.shippingsGroup.setVisibility(ListUtils.isNotEmpty(shippings) ? View.VISIBLE : View.GONE);
        if (ListUtils.isNotEmpty(shippings)) {
            fontAwesomeTypeface = ResourcesCompat.getFont(this, R.font.font_awesome_font_family);
            webFontTypeface = ResourcesCompat.getFont(this, R.font.dallanor_web_font_family);
            binding.shippingContainer.removeAllViews();
            for (Shipping shipping : viewModel.getShippings()) {
                ShippingSingleClassBinding itemBinding = ShippingSingleClassBinding.inflate(getLayoutInflater(), binding.shippingContainer, false);
                itemBinding.setShipping(shipping);
                itemBinding.setHasEnabledMethod(viewModel.hasEnabledMethod(shipping.getShippingMethods()));
                itemBinding.setListener(this);
                // Only enabled methods get a row. hasEnabledMethod drives the class-level flag
                // from the same test.
                StreamSupport.stream(shipping.getShippingMethods())
                        .filter(ShippingMethod::getEnabled)
                        .forEach(method -> bindMethod(itemBinding, method));
                binding.shippingContainer.addView(itemBinding.getRoot());
            }
        }
    }

    public final void addMethodRow(@NonNull ShippingMethod method, @NonNull ShippingSingleClassBinding binding) {
        ShippingMethodDisplay methodDisplay = ShippingMethodMapper.map(method);
        ShippingSingleMethodBinding methodBinding = ShippingSingleMethodBinding.inflate(getLayoutInflater(), binding.methodsContainer, false);
        // The mapped display chooses the icon font: the Font Awesome typeface or the web font,
        // both loaded in renderShippings.
        methodBinding.icon.setTypeface(methodDisplay.isFontIconFontAwesome() ? fontAwesomeTypeface : webFontTypeface);
        methodBinding.setShippingMethod(methodDisplay);
        binding.methodsContainer.addView(methodBinding.getRoot());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void selectShipping(@NonNull Shipping selectionItem) {
        // Clears every selection before marking the chosen item, so at most one class ends up
        // selected. The list is then re-rendered to show the change.
        StreamSupport.stream(viewModel.getShippings()).forEach(it -> {
            it.setIsSelected(false);
        });
        selectionItem.setIsSelected(true);
        renderShippings();
    }

    public void openAddShipping() {
        trackEvent(AnalyticsEvents.forAction("selling_add_package_type"));
        IntentResolver.startAddShipping(this, viewModel.getShippingConfig());
    }

    public void openEditShipping(@NonNull Shipping shipping) {
        IntentResolver.startEditShipping(this, shipping, viewModel.getShippingConfig());
    }

}
