/*
 * Warranty step: fills one radio group from the view model's warranty options when hasWarranty is
 * true. Unlike the guarantee step, each button's tag is the option's name string rather than its
 * id. The pre-check compares that name with the listing's warranty type short name. Any check
 * change clears the warranty error. Checking an option stores its name in the view model and hides
 * the details layout for the not-offered type. Next advances only when validateWarrantyRemarks
 * passes.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.warrantygurantee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.WarrantyType;
import com.dallanor.app.v3.model.SellingOption;

import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.DimenUtil;
import com.dallanor.app.databinding.SellAnItemWarrantyFragmentBinding;

public class WarrantyFragment extends BaseWarrantyGuaranteeFragment
{
    public static final String TAG = WarrantyFragment.class.getSimpleName();

    public SellAnItemWarrantyFragmentBinding binding;

    public static WarrantyFragment newInstance()
    {
        return new WarrantyFragment();
    }

    private void onWarrantyTypeChecked(RadioButton button, CompoundButton compoundButton, boolean isChecked)
    {
        // This runs for uncheck events too, so moving to a different option clears a shown error.
        sellAnItemViewModel.clearWarrantyError();
        if (isChecked)
        {
            sellAnItemViewModel.setWarranty((String)button.getTag());
            // This match ignores case, whereas the pre-check in addWarrantyOption uses exact
            // equals.
            binding.warrantyDetailsLayout.setVisibility(((String)button.getTag()).equalsIgnoreCase(WarrantyType.NOT_OFFERED.getShortName()) ? View.GONE : View.VISIBLE);
        }
    }

    private void onNextClicked(View v)
    {
        if (sellAnItemViewModel.validateWarrantyRemarks())
        {
            activityCallback.goToNextStep();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.sell_an_item_warranty_fragment, container, false);

        return binding.getRoot();
    }

    @Override
    public void bindContent()
    {
        binding.setViewModel(sellAnItemViewModel);
        binding.setListing(sellAnItemViewModel.getListing());
        binding.toolbar.setTitle(getString(R.string.sell_an_item_warranty_heading));

        if (sellAnItemViewModel.hasWarranty())
        {
            StreamSupport.stream(sellAnItemViewModel.getWarranty2()).forEach(this::addWarrantyOption);
        }
        // The click listener is attached after the options, whether or not any were added.
        binding.toolbar.nextButton.setOnClickListener(this::onNextClicked);
    }

    public final void addWarrantyOption(@NonNull SellingOption option)
    {
        final RadioButton button = new RadioButton(getActivity());
        button.setPadding(DimenUtil.dpToPx(16), DimenUtil.dpToPx(8), DimenUtil.dpToPx(16), DimenUtil.dpToPx(8));
        button.setTypeface(typeface);
        button.setTextSize(16);
        button.setLayoutParams(optionLayoutParams);
        button.setId(option.getId());
        // The tag holds the option name, which onWarrantyTypeChecked passes to setWarranty.
        button.setTag(option.getName());
        button.setText(option.getDisplayName());
        // The listener is attached before setChecked, so pre-checking the stored option runs
        // onWarrantyTypeChecked. That writes the same name back and sets the details visibility.
        button.setOnCheckedChangeListener((compoundButton, b) -> onWarrantyTypeChecked(button, compoundButton, b));
        button.setChecked(option.getName().equals(sellAnItemViewModel.getListing().getWarrantyType().getShortName()));
        binding.warrantyTypeGroup.addView(button, optionLayoutParams);
    }
}
