/*
 * Holds the state of the listing duration screen: the open and close date-times, the date config
 * that decides default and selectable dates, the selected paid promotion, and the enhancement info
 * that is both the screen's input and its output. Date and time setters replace only their own
 * fields of fromDate or toDate and update durationDisplay each time. Changing the open date also
 * resets the close date to the config's default for that open date. setListing and
 * setOptionsResponse must run before anything that reads the date config or the options response.
 * saveEnhancementInfo writes the edited values back into enhancementInfo.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.duration;

import android.app.Application;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.EnhancementType;
import com.dallanor.app.v3.enums.ListingPromotion;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.DateConfig;
import com.dallanor.app.v3.model.DurationDisplay;
import com.dallanor.app.v3.model.Enhancement;
import com.dallanor.app.v3.model.EnhancementInfo;
import com.dallanor.app.v3.model.SellAnItemListing;
import com.dallanor.app.v3.model.SellAnItemResponse;
import com.dallanor.app.v3.model.SellingOption;
import com.dallanor.app.v3.model.TimeConfig;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.DateUtils;
import org.threeten.bp.Clock;
import com.dallanor.app.v3.util.DateConfigUtils;
import com.dallanor.app.v3.util.SpanBuilder;
import org.threeten.bp.DateTimeException;
import org.threeten.bp.LocalDateTime;
import com.dallanor.app.v3.util.ListUtils;

public class ListingDurationViewModel extends BobeContextViewModel
{
    /**
     * Null until setListing or loadSelectedPromotion assigns it, so getDateConfig callers depend
     * on setListing having run.
     */
    public DateConfig dateConfig;
    public Enhancement selectedEnhancement;
    public EnhancementInfo enhancementInfo;

    public final ObservableBoolean automaticExtension = new ObservableBoolean(true);
    public final DurationDisplay durationDisplay = new DurationDisplay();
    /**
     * Starts at the current time in the system zone; initDateDisplay or setEnhancementInfo later
     * replaces it.
     */
    public LocalDateTime fromDate = LocalDateTime.now(Clock.systemDefaultZone());
    public final ObservableBoolean relistCopyEnhancements = new ObservableBoolean(true);
    public final ObservableField<String> promotionHeading = new ObservableField<>();
    public final ObservableField<String> promotionDescription = new ObservableField<>();
    public SellAnItemListing listing;
    public SellAnItemResponse optionsResponse;
    public LocalDateTime toDate = LocalDateTime.now(Clock.systemDefaultZone());

    /**
     * Starts with an empty EnhancementInfo, so relist and save calls work even when the caller
     * passed no enhancements.
     */
    public ListingDurationViewModel(Application application)
    {
        super(application);
        enhancementInfo = new EnhancementInfo();
    }

    public int getRelistOptionId()
    {
        return enhancementInfo == null
            ? 0
            : enhancementInfo.getRelistOption();
    }

    /**
     * The open date is set first because the default close date is derived from it.
     * setFromDateFrom already resets the close date, and the close date is then set again
     * explicitly. Times are applied last because the date setters change only year, month and day
     * and keep the old time of day.
     */
    public void initDateDisplay()
    {
        setFromDateFrom(DateConfigUtils.getDefaultOpenDate(getDateConfig()));
        setToDateFrom(DateConfigUtils.getDefaultCloseDate(getFromDate(), getDateConfig()));

        applyFromTimeDefaults();
        applyToTimeDefaults();
    }

    /**
     * Matches the selected paid promotion's date scheme without regard to case: weekend, friday
     * and midweek each set a promotion config with heading and description, and none sets a plain
     * config with no text. Any other scheme, or no paid promotion, leaves the config from
     * setListing and the text fields untouched.
     */
    public void loadSelectedPromotion()
    {
        selectedEnhancement = findPaidPromotion();

        if (selectedEnhancement != null)
        {
            if ("weekend".equalsIgnoreCase(
                selectedEnhancement.getDateScheme()))
            {
                promotionHeading.set(
                    getApplication().getString(
                        R.string.sell_an_item_listing_duration_weekend_special_heading));
                promotionDescription.set(
                    getApplication().getString(
                        R.string.sell_an_item_listing_duration_weekend_special_description));

                this.dateConfig = new DateConfig(
                    ListingPromotion.WEEKEND_SPECIAL,
                    selectedEnhancement.getDateSchemeDays());
            }
            else if ("friday".equalsIgnoreCase(
                selectedEnhancement.getDateScheme()))
            {
                this.dateConfig = new DateConfig(
                    ListingPromotion.SNAP_FRIDAY,
                    selectedEnhancement.getDateSchemeDays());
                promotionHeading.set(
                    getApplication().getString(
                        R.string.sell_an_item_listing_duration_snap_friday_heading));
                promotionDescription.set(
                    getApplication().getString(
                        R.string.sell_an_item_listing_duration_snap_friday_description));
            }
            else if ("midweek".equalsIgnoreCase(
                selectedEnhancement.getDateScheme()))
            {
                this.dateConfig = new DateConfig(
                    ListingPromotion.CRAZY_WEDNESDAY,
                    selectedEnhancement.getDateSchemeDays());
                promotionHeading.set(
                    getApplication().getString(
                        R.string.sell_an_item_listing_duration_crazy_wednesday_heading));
                promotionDescription.set(
                    getApplication().getString(
                        R.string.sell_an_item_listing_duration_crazy_wednesday_description));
            }
            else if ("none".equalsIgnoreCase(
                selectedEnhancement.getDateScheme()))
            {
                this.dateConfig = new DateConfig(
                    ListingPromotion.NONE,
                    selectedEnhancement.getDateSchemeDays());
            }
        }
    }

    /**
     * False when no listing has been set.
     */
    public boolean isEnglishAuction()
    {
        return listing != null &&
        listing.getTradeType() == TradeType.ENGLISH_AUCTION.getItemId();
    }

    /**
     * Relies on dateConfig being non-null whenever a promotion is selected, which holds once
     * setListing has run.
     */
    public boolean hasPromotion()
    {
        return selectedEnhancement != null && !getDateConfig().noPromotion();
    }

    /**
     * Searches the enhancement list again rather than using selectedEnhancement, so it reflects
     * the current enhancement info. A weekend special hides the relist options.
     */
    public final boolean isWeekendSpecial()
    {
        return findPaidPromotion() != null && "weekend".equalsIgnoreCase(findPaidPromotion().getDateScheme());
    }

    /**
     * Checking an option records its id, and checking id 0 also zeroes the relist count.
     * Unchecking leaves the recorded id as it is, so the next checked button replaces it. The
     * selected flag is then set on every option with that id, whether it was checked or unchecked.
     */
    public void selectRelistOption(@NonNull final SellingOption relistOption,
        boolean isChecked)
    {
        if (isChecked)
        {
            enhancementInfo.setRelistOption(relistOption.getId());

            if (relistOption.getId() == 0)
            {
                setRelistCount(0);
            }
        }

        StreamSupport
            .stream(getOptionsResponse().getRelistOptions())
            .filter(option -> option.getId() == relistOption.getId())
            .forEach(option -> option.setSelected(isChecked));
    }

    /**
     * The year, month and day are applied in turn, and withMonth clamps the day: Jan 31 changed to
     * Feb 15 2024 passes through Feb 29 and then becomes Feb 15. If the final day is invalid, such
     * as 31 in April, the exception stops the chain before assignment, so toDate keeps its old
     * value. The display is refreshed in both cases.
     */
    public final void setToDate(int dayOfMonth, int monthOfYear, int year)
    {
        try
        {
            toDate = this.toDate
                .withYear(year)
                .withMonth(monthOfYear)
                .withDayOfMonth(dayOfMonth);
        }
        catch (final DateTimeException e)
        {
            // An invalid date keeps the previous value
        }

        durationDisplay.setToDateDisplay(toDate);
    }

    public final void setToDateFrom(LocalDateTime dateTimeValue)
    {
        this.setToDate(
            dateTimeValue.getDayOfMonth(),
            dateTimeValue.getMonthValue(),
            dateTimeValue.getYear());
    }

    public final void applyToTimeDefaults()
    {
        final TimeConfig timeConfig = DateConfigUtils.getCloseTime(getDateConfig());
        setToTime(
            timeConfig.getHour(),
            timeConfig.getMinute(),
            timeConfig.getSecond());
    }

    /**
     * Keeps the date part and any nanoseconds, and replaces only the hour, minute and second.
     */
    public final void setToTime(int hour, int minute, int second)
    {
        this.toDate = this.toDate
            .withHour(hour)
            .withMinute(minute)
            .withSecond(second);

        this.durationDisplay.setToTimeDisplay(this.toDate);
    }

    /**
     * The month must be 1-based here; the activity converts from the picker's 0-based value.
     */
    public void onDatePicked(ListingDurationActivity.DateBound dateBound, int day, int month, int year)
    {
        if (dateBound == ListingDurationActivity.DateBound.FROM)
        {
            setFromDate(day, month, year);
        }
        else
        {
            setToDate(day, month, year);
        }
    }

    /**
     * Dates are adopted only when the info carries them; otherwise the current dates stay. The two
     * flags are copied into observable fields so that bound views show them, and
     * saveEnhancementInfo copies them back.
     */
    public void setEnhancementInfo(@NonNull final EnhancementInfo enhancementInfo)
    {
        this.enhancementInfo = enhancementInfo;

        if (enhancementInfo.hasDates())
        {
            fromDate = enhancementInfo.getOpenDateTime();
            toDate = enhancementInfo.getCloseDateTime();
        }

        this.getRelistCopyEnhancements().set(
            this.enhancementInfo.getRelistCopyEnhancements());

        this.getAutomaticExtension().set(
            this.enhancementInfo.getAutomaticExtension());
    }

    /**
     * The paid promotion id is written only when one is found, so an existing value is never
     * cleared here.
     */
    public void saveEnhancementInfo()
    {
        Enhancement paidPromotion = findPaidPromotion();

        if (paidPromotion != null)
        {
            enhancementInfo.setPaidPromotion(paidPromotion.getItemId());
        }

        enhancementInfo.setOpenDateTime(fromDate);
        enhancementInfo.setCloseDateTime(toDate);
        enhancementInfo.setRelistCopyEnhancements(getRelistCopyEnhancements().get());
        enhancementInfo.setAutomaticExtension(getAutomaticExtension().get());
    }

    /**
     * Replaces any date config with one based on the trade type, so a promotion config must be
     * applied after this call, as loadSelectedPromotion is in the activity.
     */
    public void setListing(final SellAnItemListing listing)
    {
        this.listing = listing;

        this.dateConfig = new DateConfig(isEnglishAuction());
    }

    /**
     * Works like setToDate, including keeping the old value on an invalid day. Afterwards the
     * close date is reset to the default for the new open date, so picking an open date discards a
     * previously picked close date while keeping its time of day.
     */
    public final void setFromDate(int dayOfMonth, int monthOfYear, int year)
    {
        try
        {
            this.fromDate = this.fromDate
                .withYear(year)
                .withMonth(monthOfYear)
                .withDayOfMonth(dayOfMonth);
        }
        catch (final DateTimeException e)
        {
            // An invalid date keeps the previous value
        }

        this.durationDisplay.setFromDateDisplay(fromDate);

        this.setToDateFrom(
            DateConfigUtils.getDefaultCloseDate(fromDate, getDateConfig()));
    }

    public final void setFromDateFrom(LocalDateTime dateTimeValue)
    {
        this.setFromDate(
            dateTimeValue.getDayOfMonth(),
            dateTimeValue.getMonthValue(),
            dateTimeValue.getYear());
    }

    public final void applyFromTimeDefaults()
    {
        final TimeConfig timeConfig = DateConfigUtils.getOpenTime(getDateConfig());
        setFromTime(
            timeConfig.getHour(),
            timeConfig.getMinute(),
            timeConfig.getSecond());
    }

    public final void setFromTime(int hour, int minute, int second)
    {
        fromDate = fromDate
            .withHour(hour)
            .withMinute(minute)
            .withSecond(second);

        durationDisplay.setFromTimeDisplay(fromDate);
    }

    public void setOptionsResponse(final SellAnItemResponse response)
    {
        this.optionsResponse = response;
    }

    public void setRelistCount(int relistCount)
    {
        this.enhancementInfo.setRelistCount(relistCount);
    }

    public void onTimePicked(ListingDurationActivity.DateBound dateBound, int hour, int minute, int second)
    {
        if (dateBound == ListingDurationActivity.DateBound.FROM)
        {
            setFromTime(hour, minute, second);
        }
        else
        {
            setToTime(hour, minute, second);
        }
    }

    public ObservableBoolean getAutomaticExtension()
    {
        return automaticExtension;
    }

    /**
     * Open dates come only from the config. Close dates also depend on the current fromDate, so
     * they follow the latest open date.
     */
    public void configureDatePicker(@NonNull DatePickerDialog datePickerDialog, ListingDurationActivity.DateBound dateBound)
    {
        List<Calendar> dates;

        if (dateBound == ListingDurationActivity.DateBound.FROM)
        {
            dates = DateUtils.toCalendars(DateConfigUtils.getSelectableOpenDates(getDateConfig()));
        }
        else
        {
            dates = DateUtils.toCalendars(DateConfigUtils
                .getSelectableCloseDates(getFromDate(), getDateConfig()));
        }

        datePickerDialog.setSelectableDays(toCalendarArray(dates));
    }

    /**
     * Passes a presized array, so toArray fills it and returns that same array.
     */
    public final Calendar[] toCalendarArray(List<Calendar> dates)
    {
        return dates.toArray(new Calendar[dates.size()]);
    }

    public ObservableBoolean getRelistCopyEnhancements()
    {
        return relistCopyEnhancements;
    }

    /**
     * All three conditions must hold: an advanced seller, at least one relist option, and no
     * weekend special. optionsResponse must be set.
     */
    public boolean shouldShowRelistOptions()
    {
        return getOptionsResponse().getAdvancedSeller() &&
        ListUtils.isNotEmpty(getRelistOptions2()) &&
        !isWeekendSpecial();
    }

    public LocalDateTime getToDate()
    {
        return toDate;
    }

    public final DateConfig getDateConfig()
    {
        return dateConfig;
    }

    public DurationDisplay getDurationDisplay()
    {
        return durationDisplay;
    }

    /**
     * Returns a new empty list when none is set, without storing it, so stream callers need no
     * null check.
     */
    public final List<Enhancement> getEnhancementList()
    {
        return enhancementInfo.getEnhancements() == null
            ? new ArrayList<>()
            : enhancementInfo.getEnhancements();
    }

    public EnhancementInfo getEnhancementInfo()
    {
        return enhancementInfo;
    }

    public LocalDateTime getFromDate()
    {
        return fromDate;
    }

    public SellAnItemResponse getOptionsResponse()
    {
        return optionsResponse;
    }

    public ObservableField<String> getPromotionDescription()
    {
        return promotionDescription;
    }

    public ObservableField<String> getPromotionHeading()
    {
        return promotionHeading;
    }

    public final int getRelistCount()
    {
        return enhancementInfo.getRelistCount();
    }

    public List<SellingOption> getRelistOptions2()
    {
        return getOptionsResponse().getRelistOptions();
    }

    /**
     * The count line is added only when the option is selected and the count is non-zero. For a
     * count of 3, the label is the display name, a newline, and the plural string for 3, after
     * grey, 0.85 relative size and normal-style spans are pushed. In every other case only the
     * plain display name is returned.
     */
    public CharSequence buildRelistLabel(@NonNull final SellingOption relistOption,
        boolean isSelected)
    {
        if (isSelected && getRelistCount() != 0)
        {
            final SpanBuilder spanBuilder = new SpanBuilder()
                .append(relistOption.getDisplayName())
                .pushSpan(
                    new ForegroundColorSpan(
                        ContextCompat.getColor(getApplication(), R.color.grey_darker)))
                .pushSpan(new RelativeSizeSpan(0.85f))
                .pushSpan(new StyleSpan(Typeface.NORMAL))
                .append("\n".concat(getApplication().getResources()
                    .getQuantityString(R.plurals.relist_count_plural,
                        getRelistCount(),
                        getRelistCount())))
                .popSpan();

            return spanBuilder.build();
        }
        else
        {
            return relistOption.getDisplayName();
        }
    }

    /**
     * Returns the first enhancement that is both of the paid promotion type and selected, or null
     * when there is none, including when the list is empty.
     */
    @Nullable
    public final Enhancement findPaidPromotion()
    {
        final Optional<Enhancement> paidPromotion = StreamSupport
            .stream(getEnhancementList())
            .filter(enhancement -> enhancement.getTypeEnum() == EnhancementType.PAID_PROMOTION && enhancement.getSelected())
            .findFirst();

        return paidPromotion.isPresent()
            ? paidPromotion.get()
            : null;
    }
}
