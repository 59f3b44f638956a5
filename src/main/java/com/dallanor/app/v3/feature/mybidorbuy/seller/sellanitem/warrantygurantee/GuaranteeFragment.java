/*
 * Guarantee step: builds a guarantee-type radio group and a duration radio group at runtime from
 * the view model's guarantee options. It pre-checks the option whose id matches the value stored
 * on the listing. Checking a button writes the option id, held in the button's tag, back into the
 * view model. Choosing the not-offered type clears the duration choice and hides the duration and
 * details layouts. A subscription to the guarantee-required stream shows a duration hint; it is
 * cleared with the view and disposed with the fragment. Next advances only when validateGuarantee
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
import com.dallanor.app.v3.enums.GuaranteeType;
import com.dallanor.app.v3.model.SellingOption;

import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.DimenUtil;
import com.dallanor.app.databinding.SellAnItemGuaranteeFragmentBinding;
import io.reactivex.disposables.CompositeDisposable;

public class GuaranteeFragment extends BaseWarrantyGuaranteeFragment
{
    public static final String TAG = GuaranteeFragment.class.getSimpleName();
    public SellAnItemGuaranteeFragmentBinding binding;
    public final CompositeDisposable disposables = new CompositeDisposable();

    private void showDurationHint(Boolean hint)
    {
        // Only true emissions show the message; false emissions do nothing.
        if (hint)
        {
            getMessageHandler().showMessage(getString(R.string.sell_an_item_guarantee_duration));
        }
    }

    private void onNextClicked(View v)
    {
        if (sellAnItemViewModel.validateGuarantee())
        {
            activityCallback.goToNextStep();
        }
    }

    private void addGuaranteeTypeOption(SellingOption sellingOption)
    {
        addTypeOption(sellingOption, sellAnItemViewModel.getListing().getGuaranteeType());
    }

    private void addGuaranteeDurationOption(SellingOption sellingOption)
    {
        addDurationOption(sellingOption, sellAnItemViewModel.getListing().getGuaranteeDuration());
    }

    public static GuaranteeFragment newInstance()
    {
        return new GuaranteeFragment();
    }

    private void onGuaranteeDurationChecked(RadioButton button, CompoundButton compoundButton, boolean isChecked)
    {
        if (isChecked)
        {
            // The tag is the boxed option id set in createOptionButton.
            sellAnItemViewModel.setGuaranteeDuration((Integer) button.getTag());
            // The details layout is hidden when the checked guarantee type is
            // GuaranteeType.NOT_OFFERED.
            binding.guaranteeDetailsLayout.setVisibility(binding.guaranteeTypeGroup.getCheckedRadioButtonId() == GuaranteeType.NOT_OFFERED.getItemId() ? View.GONE : View.VISIBLE);
        }
    }

    private void onGuaranteeTypeChecked(RadioButton button, CompoundButton compoundButton, boolean isChecked)
    {
        if (isChecked)
        {
            sellAnItemViewModel.setGuaranteeType((Integer) button.getTag());
            sellAnItemViewModel.setGuaranteeDescription(button.getText().toString());
            // The tag is compared, not the view id, though both hold the same option id.
            boolean isNotOffered = GuaranteeType.NOT_OFFERED.getItemId() == (int) button.getTag();
            if (isNotOffered)
            {
                // clearCheck fires the duration buttons' listeners with isChecked false, which
                // they ignore, so the view model keeps its previous duration value.
                binding.guaranteeDurationGroup.clearCheck();
                binding.guaranteeDetailsLayout.setVisibility(View.GONE);
            }
            binding.guaranteeDurationLayout.setVisibility(isNotOffered  ? View.GONE : View.VISIBLE);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The binding is created here, before onViewCreated, so bindContent, which
        // super.onViewCreated calls, can use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.sell_an_item_guarantee_fragment, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        // Releases the subscription added in onViewCreated for this view.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // After dispose the container is unusable; RxJava disposes anything added to it later
        // straight away.
        disposables.dispose();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // super assigns sellAnItemViewModel and runs bindContent; the subscription below needs
        // that to have happened first.
        super.onViewCreated(view, savedInstanceState);

        disposables.add(sellAnItemViewModel.getGuaranteeRequired().subscribe(this::showDurationHint));
    }

    @Override
    public void bindContent()
    {
        binding.setViewModel(sellAnItemViewModel);
        binding.setListing(sellAnItemViewModel.getListing());
        binding.toolbar.setTitle(getString(R.string.sell_an_item_guarantee_title));
        binding.toolbar.nextButton.setOnClickListener(this::onNextClicked);

        // Without valid options both groups stay empty. Types are added before durations, so a
        // stored not-offered type clears and hides a duration group that is still empty. A
        // pre-checked duration then sees the not-offered type already checked and keeps the
        // details layout hidden.
        if (sellAnItemViewModel.getGuaranteeOptions() != null && sellAnItemViewModel.getGuaranteeOptions().isValid())
        {
            StreamSupport.stream(sellAnItemViewModel.getGuaranteeOptions().getGuaranteeTypes()).forEach(this::addGuaranteeTypeOption);
            StreamSupport.stream(sellAnItemViewModel.getGuaranteeOptions().getGuaranteeDurations()).forEach(this::addGuaranteeDurationOption);
        }
    }

    public final void addDurationOption(@NonNull SellingOption option, int activeDuration)
    {
        final RadioButton button = createOptionButton(option);
        // The listener is attached before setChecked, so pre-checking the stored option also runs
        // onGuaranteeDurationChecked, writing the same id back and updating the details layout.
        button.setOnCheckedChangeListener((compoundButton, b) -> onGuaranteeDurationChecked(button, compoundButton, b));
        button.setChecked(option.getId() == activeDuration);
        binding.guaranteeDurationGroup.addView(button, optionLayoutParams);
    }

    public final void addTypeOption(@NonNull SellingOption option, int activeTypeId)
    {
        final RadioButton button = createOptionButton(option);
        // As with durations, pre-checking the stored type runs onGuaranteeTypeChecked, so the
        // layouts match the stored type from the start.
        button.setOnCheckedChangeListener((compoundButton, b) -> onGuaranteeTypeChecked(button, compoundButton, b));
        button.setChecked(option.getId() == activeTypeId);
        binding.guaranteeTypeGroup.addView(button, optionLayoutParams);
    }

    @NonNull
    public final RadioButton createOptionButton(@NonNull SellingOption option)
    {
        RadioButton button = new RadioButton(getActivity());
        // 16 dp horizontal and 8 dp vertical padding, converted to pixels.
        button.setPadding(DimenUtil.dpToPx(16), DimenUtil.dpToPx(8), DimenUtil.dpToPx(16), DimenUtil.dpToPx(8));
        button.setTypeface(typeface);
        // A bare setTextSize value is in scaled pixels.
        button.setTextSize(16);
        button.setLayoutParams(optionLayoutParams);
        button.setText(option.getDisplayName());
        // Using the option id as the view id is what lets guaranteeTypeGroup's checked id be
        // compared with GuaranteeType.NOT_OFFERED's item id.
        button.setId(option.getId());
        button.setTag(option.getId());
        return button;
    }
}
