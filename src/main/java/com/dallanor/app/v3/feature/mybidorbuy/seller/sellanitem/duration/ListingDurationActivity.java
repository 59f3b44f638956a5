/*
 * Lets a seller choose when a listing opens and closes and how it relists, keeping all state in a
 * ListingDurationViewModel and returning the result as an EnhancementInfo extra. Callers build the
 * launch intent with createIntent, and onCreate reads those extras into the view model only on
 * first creation so picked values survive recreation. The date and time pickers call back into the
 * view model through DateBound, which says whether the open or the close end is being edited.
 * Relist options are drawn as radio buttons whose ids equal the option ids. Tapping a non-zero
 * option opens the relist count screen, and that screen's answer comes back through
 * onActivityResult.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.duration;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.dallanor.app.v3.model.EnhancementInfo;
import com.dallanor.app.v3.model.SellAnItemListing;
import com.dallanor.app.v3.model.SellAnItemResponse;
import com.dallanor.app.v3.model.SellingOption;
import com.dallanor.app.v3.navigation.IntentResolver;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import javax.inject.Inject;

import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.DimenUtil;
import com.dallanor.app.databinding.SellAnItemListingDurationActivityBinding;
import org.threeten.bp.LocalDateTime;
import org.parceler.Parcels;

public class ListingDurationActivity extends BaseActivity
{
    // Request code of the relist count screen
    private static final int RQ_RELIST = 10389;
    /**
     * Set in onCreate; every method that touches views relies on it being non-null.
     */
    public SellAnItemListingDurationActivityBinding binding;
    /**
     * One shared instance is given to every relist radio button, so changing it changes all of
     * them.
     */
    public final LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    public ListingDurationViewModel viewModel;
    @Inject public ViewModelProvider.Factory viewModelFactory;
    public final Typeface typeface = Typeface.create("sans-serif-light", Typeface.BOLD);

    /**
     * The button's view id is the option id, which lets onActivityResult find the id-0 button with
     * findViewById(0). The checked-change listener is attached after setChecked, so marking the
     * initial state does not call selectRelistOption. Only non-zero options get a right arrow and
     * open the count screen on click.
     */
    public final void addRelistOptionView(@NonNull final SellingOption option)
    {
        final RadioButton radioButton = new RadioButton(this);

        // getRelistOptionId returns 0 when no enhancement info is held, so the id-0 option starts
        // checked by default.
        final boolean checked = viewModel.getRelistOptionId() == option.getId();

        radioButton.setPadding(DimenUtil.dpToPx(16), DimenUtil.dpToPx(16), DimenUtil.dpToPx(0), DimenUtil.dpToPx(16));
        radioButton.setTypeface(typeface);
        radioButton.setId(option.getId());
        radioButton.setTextSize(16);
        radioButton.setLayoutParams(itemLayoutParams);
        radioButton.setChecked(checked);
        radioButton.setText(viewModel.buildRelistLabel(option, checked));

        radioButton.setOnCheckedChangeListener((compoundButton, isChecked) ->
            this.onRelistOptionChecked(option, compoundButton, isChecked));

        if (option.getId() != 0)
        {
            radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.arrow_right,
                0);
        }

        radioButton.setOnClickListener(view ->
            this.onRelistOptionClicked(option, view));

        binding.relistOptionsGroup.addView(radioButton, itemLayoutParams);
    }

    /**
     * Clears the group and rebuilds it so that labels show the current relist count. When the
     * options should not be shown, nothing is done here, and the layout keeps whatever visibility
     * it already had.
     */
    public final void refreshRelistOptions()
    {
        if (this.viewModel.shouldShowRelistOptions())
        {
            binding.relistOptionsGroup.removeAllViews();

            binding.relistOptionsLayout.setVisibility(View.VISIBLE);

            StreamSupport
                .stream(viewModel.getRelistOptions2())
                .forEach(this::addRelistOptionView);
        }
    }

    /**
     * The picker reports months from 0, so adding 1 gives the 1 to 12 range the view model passes
     * to LocalDateTime, for example picker month 0 becomes January (1).
     */
    private void onDateSet(final DateBound dateBound, DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
    {
        viewModel.onDatePicked(dateBound, dayOfMonth, monthOfYear + 1, year);
    }

    private void onRelistOptionChecked(SellingOption option, CompoundButton compoundButton, boolean isChecked)
    {
        viewModel.selectRelistOption(option, isChecked);
    }

    private void onRelistOptionClicked(SellingOption option, View view)
    {
        if (option.getId() != 0)
        {
            IntentResolver.startRelistCountForResult(
                this,
                viewModel.getOptionsResponse().getMaxRelistCount());
        }
    }

    private void onTimeSet(final DateBound dateBound, TimePickerDialog view, int hour, int minute, int second)
    {
        viewModel.onTimePicked(dateBound, hour, minute, second);
    }

    /**
     * The order matters. setListing resets the date config from the trade type,
     * loadSelectedPromotion may then replace it with a promotion config, and initDateDisplay needs
     * that final config to compute default dates. The listing and options extras are read without
     * a check, while enhancement info is optional.
     */
    public final void readIntentExtras()
    {
        final Intent intent = getIntent();

        if (intent.hasExtra("com.dallanor.app.ENHANCEMENTS_CARRIER"))
        {
            viewModel.setEnhancementInfo(Parcels.unwrap(intent.getParcelableExtra("com.dallanor.app.ENHANCEMENTS_CARRIER")));
        }

        viewModel.setListing(Parcels.unwrap(intent.getParcelableExtra("com.dallanor.app.LISTING")));
        viewModel.setOptionsResponse(Parcels.unwrap(intent.getParcelableExtra("com.dallanor.app.OPTIONS_RESPONSE")));
        viewModel.loadSelectedPromotion();
        viewModel.initDateDisplay();
    }

    /**
     * Copies the view model's dates, flags and promotion into the enhancement info before
     * returning it under the same key that createIntent uses for input.
     */
    public final void saveAndFinish()
    {
        viewModel.saveEnhancementInfo();

        Intent intent = new Intent();

        intent.putExtra("com.dallanor.app.ENHANCEMENTS_CARRIER", Parcels.wrap(viewModel.getEnhancementInfo()));

        setResult(
            RESULT_OK,
            intent);
        finish();
    }

    public final void updateVisibility()
    {
        boolean hasPromotion = this.viewModel.hasPromotion();

        binding.englishAuctionLayout.setVisibility(
            viewModel.isEnglishAuction() ? View.VISIBLE : View.GONE);
        binding.promotionHeadingView.setVisibility(
            hasPromotion ? View.VISIBLE : View.GONE);
        binding.promotionDescriptionView.setVisibility(
            hasPromotion ? View.VISIBLE : View.GONE);

        refreshRelistOptions();
    }

    /**
     * The extra keys here must match those read in readIntentExtras. Enhancements are added only
     * when non-null, which is why readIntentExtras tests hasExtra for them.
     */
    public static Intent createIntent(
        @NonNull AppCompatActivity activity,
        @NonNull SellAnItemListing listing,
        @Nullable EnhancementInfo enhancements,
        @NonNull SellAnItemResponse sellAnItemResponse)
    {
        Intent intent = new Intent(activity, ListingDurationActivity.class);

        intent.putExtra("com.dallanor.app.LISTING", Parcels.wrap(listing));
        intent.putExtra("com.dallanor.app.OPTIONS_RESPONSE", Parcels.wrap(sellAnItemResponse));

        if (enhancements != null)
        {
            intent.putExtra("com.dallanor.app.ENHANCEMENTS_CARRIER", Parcels.wrap(enhancements));
        }

        return intent;
    }

    /**
     * A cancelled count screen re-checks the id-0 button, which goes through selectRelistOption,
     * then zeroes the count and rebuilds the labels. On RESULT_OK the count defaults to 0 if the
     * extra is absent. RESULT_OK with null data is ignored.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RQ_RELIST)
        {
            if (resultCode == RESULT_CANCELED)
            {
                ((RadioButton)binding.relistOptionsGroup.findViewById(0)).setChecked(true);
                viewModel.setRelistCount(0);
                refreshRelistOptions();
            }
            else if (resultCode == RESULT_OK && data != null)
            {
                viewModel.setRelistCount(
                    data.getIntExtra("com.dallanor.app.RELIST_COUNT", 0));

                refreshRelistOptions();
            }
        }
    }

    @Override public void onBackPressed()
    {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    /**
     * viewModelFactory must already hold an injected factory when the ViewModelProvider line runs.
     * Because the view model outlives recreation, the extras are read only on first creation;
     * reading them again would run initDateDisplay and reset the picked dates. Visibility is
     * refreshed on every creation.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setDefaultMenuEnabled(false);

        binding = DataBindingUtil.setContentView(this, R.layout.sell_an_item_listing_duration_activity);
        viewModel = new ViewModelProvider(this, viewModelFactory)
            .get(ListingDurationViewModel.class);

        binding.setActivity(this);
        binding.setViewModel(viewModel);
        binding.setDurationDisplay(viewModel.getDurationDisplay());

        if (isFirstCreate(savedInstanceState))
        {
            readIntentExtras();
        }

        updateVisibility();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_done, menu);

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_done)
        {
            saveAndFinish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The picker opens on the chosen bound's current date, with 1 subtracted from the month for
     * the picker's 0-based months. configureDatePicker then limits which days can be chosen. The
     * lambda captures dateBound so that the result updates the right end.
     */
    public void showDatePicker(@NonNull final DateBound dateBound)
    {
        LocalDateTime dateTimeValue = (dateBound == DateBound.TO)
            ? viewModel.getToDate()
            : viewModel.getFromDate();

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
            (view, year, monthOfYear, dayOfMonth) -> this.onDateSet(dateBound, view, year, monthOfYear, dayOfMonth),
            dateTimeValue.getYear(),
            dateTimeValue.getMonthValue() - 1,
            dateTimeValue.getDayOfMonth());

        datePickerDialog.setAccentColor(
            getResources().getColor(R.color.orange));

        viewModel.configureDatePicker(datePickerDialog, dateBound);

        datePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
    }

    @Override @Nullable public String getTrackingPath()
    {
        return "/myaccount/seller/sellanitem/duration";
    }



    /**
     * The picker opens in 24-hour mode at the bound's current time. setTimeInterval(1, 15) limits
     * hours to steps of 1 and minutes to steps of 15, so a time such as 10:07 cannot be chosen.
     */
    public void showTimePicker(@NonNull final DateBound dateBound)
    {
        LocalDateTime dateTimeValue = (dateBound == DateBound.TO)
            ? viewModel.getToDate()
            : viewModel.getFromDate();

        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
            (view, hour, minute, second) -> this.onTimeSet(dateBound, view, hour, minute, second),
            dateTimeValue.getHour(),
            dateTimeValue.getMinute(),
            dateTimeValue.getSecond(),
            true);

        timePickerDialog.setAccentColor(
            getResources().getColor(R.color.orange));
        timePickerDialog.setTimeInterval(
            1,
            15);
        timePickerDialog.show(getSupportFragmentManager(), "TimePickerDialog");
    }

    /**
     * Tells the shared picker callbacks and view model setters whether the open date (FROM) or the
     * close date (TO) is being edited.
     */
    public enum DateBound
    {
        FROM,
        TO
    }
}
