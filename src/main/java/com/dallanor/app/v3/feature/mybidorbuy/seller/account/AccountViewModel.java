/*
 * Holds the seller account report state shared by the account activity and its fragments, and
 * turns filter choices into report requests. Filter setters write keys into reportParams and push
 * the map into reportParamsLiveData; switchMap hands each push to the repository provider. Each
 * successful Resource given to onChanged is cached, mapped into fee rows and emitted through the
 * two BehaviorSubjects. Responses and fee lists are cached per report style: style 0 in the
 * previous fields and any other style in the current fields, so switching style can re-emit cached
 * data instead of requesting again. loadState records whether the last request came from a filter
 * (1) or from the default report (0).
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.account;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.FeeDisplay;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellerAccountResponse;
import com.dallanor.app.v3.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.dallanor.app.v3.repository.AccountRepositoryProvider;
import com.dallanor.app.v3.repository.UserRepository;
import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.DateUtils;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class AccountViewModel extends BobeContextViewModel {

    /**
     * One mutable map is reused for every request, and each setValue pushes the same instance.
     * Keys from earlier filters stay until requestDefaultReport clears the map: for example,
     * Trade_TradeId remains after a later date change switches ReportMode to DateRange.
     */
    public final HashMap<String, String> reportParams = new HashMap<>();
    public final MutableLiveData<Map<String, String>> reportParamsLiveData = new MutableLiveData<>();

    /**
     * A BehaviorSubject, not LiveData: it keeps the last fee list and replays it to each new
     * subscriber.
     */
    public final BehaviorSubject<List<FeeDisplay>> feesLiveData;
    public final LiveData<Resource<SellerAccountResponse>> resourceLiveData;
    public final BehaviorSubject<SellerAccountResponse> responseSubject;
    public final UserRepository repository;
    public Disposable subscription;

    public String tradeId;
    public Calendar fromDate;
    public Calendar toDate;
    public List<FeeDisplay> currentFees;
    public List<FeeDisplay> previousFees;
    public int reportStyle;
    /**
     * Set to 0 at construction and by reset, and to 1 by requestReport. changeReportStyle reads it
     * to decide whether a style switch keeps the current filters.
     */
    public int loadState;
    public SellerAccountResponse previousResponse;
    public SellerAccountResponse currentResponse;
    public ObservableField<String> aliasField;
    public ObservableField<String> userIdField;

    public AccountViewModel(Application application,
                            AccountRepositoryProvider repositoryProvider,
                            UserRepository userRepository) {
        super(application);
        fromDate = Calendar.getInstance();
        toDate = Calendar.getInstance();
        feesLiveData = BehaviorSubject.create();
        responseSubject = BehaviorSubject.create();
        aliasField = new ObservableField<>();
        userIdField = new ObservableField<>();

        currentFees = new ArrayList<>();
        previousFees = new ArrayList<>();
        loadState = 0;

        repository = userRepository;
        // Every value pushed into reportParamsLiveData replaces the repository source, so only the
        // latest request's Resources reach resourceLiveData.
        resourceLiveData = Transformations.switchMap(reportParamsLiveData, repositoryProvider::getSellerAccount);
        subscribeUser();
        // Hands resourceLiveData to the base class's observeSource. It must be built first, so
        // this call follows the switchMap line.
        this.observeSource((LiveData) resourceLiveData);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public final void subscribeUser() {
        // Runs on the io scheduler. Errors are only printed, which leaves aliasField and
        // userIdField unset. The Disposable is kept so onCleared can dispose it.
        subscription = repository.getUser()
                .subscribeOn(Schedulers.io())
                .subscribe(this::bindUser, Throwable::printStackTrace);
    }

    public final void bindUser(User user) {
        this.aliasField.set(user.getAlias());
        // No separator is added: user ID 42 gives "User ID42".
        this.userIdField.set("User ID" + user.getUserId());
    }

    /**
     * Returns to the default report with both dates set to today. setTradeId with an empty string
     * then takes its empty branch, so no Trade filter is put back.
     */
    public void reset() {
        setLoadState(0);
        clearFees();
        requestDefaultReport();
        this.fromDate = Calendar.getInstance();
        this.toDate = Calendar.getInstance();
        this.setTradeId("");
    }

    public final void storeResponse(SellerAccountResponse response) {
        // Style 0 goes to previousResponse and every other style to currentResponse, matching
        // selectResponse.
        if (reportStyle == 0) {
            previousResponse = response;
        } else {
            currentResponse = response;
        }
    }

    public final void storeFees(List<FeeDisplay> fees) {
        // A null mapping result leaves the cached list as it was.
        if (fees == null) {
            return;
        }
        if (reportStyle == 0) {
            previousFees = fees;
        } else {
            currentFees = fees;
        }
    }

    /**
     * Sets the from date.
     *
     * @param year       the year of the date
     * @param month      the month of the date
     * @param dayOfMonth the dayOfMonth of the date
     */
    public void setFromDate(int year, int month, int dayOfMonth) {
        // Calendar months are zero-based, as DatePickerDialog supplies them; formatYearMonth turns
        // index 2 into "03".
        fromDate.set(year, month, dayOfMonth);
        // Any date change switches the mode to DateRange and calls requestReport, which drops both
        // caches.
        reportParams.put("ReportMode", "DateRange");
        reportParams.put("FromDay", formatDay(fromDate));
        reportParams.put("FromYearMonth", formatYearMonth(fromDate));
        requestReport();
    }

    /**
     * Sets the trade ID filter.
     *
     * @param tradeId the trade ID
     */
    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
        // An empty or null ID falls back to the default report, which also clears reportParams and
        // so drops every other filter.
        if (TextUtils.isEmpty(tradeId)) {
            clearFees();
            requestDefaultReport();
        } else {
            reportParams.put("Trade_TradeId", tradeId);
            reportParams.put("ReportMode", "Trade");
            requestReport();
        }
    }

    public void setReportStyle(int style) {
        this.reportStyle = style;
    }

    public final void loadDates() {
        // Replaces both Calendars with the response's range, so the filters drawer shows the dates
        // the server reported. selectResponse must already hold this style's response, which
        // storeResponse has just set.
        fromDate = DateUtils.toCalendar(selectResponse().getFromDate());
        toDate = DateUtils.toCalendar(selectResponse().getToDate());
    }

    /**
     * Sets the to date.
     *
     * @param year       the year of the date
     * @param month      the month of the date
     * @param dayOfMonth the dayOfMonth of the date
     */
    public void setToDate(int year, int month, int dayOfMonth) {
        toDate.set(year, month, dayOfMonth);
        reportParams.put("ReportMode", "DateRange");
        reportParams.put("ToDay", formatDay(toDate));
        reportParams.put("ToYearMonth", formatYearMonth(toDate));
        requestReport();
    }

    public final void setLoadState(int state) {
        loadState = state;
    }

    @Override
    public void onChanged(Resource resource) {
        super.onChanged(resource);

        // Resources that are not successful change nothing here beyond what the base class does
        // with them.
        if (ResourceUtils.isSuccess(resource)) {
            storeResponse((SellerAccountResponse) resource.getResponse());
            loadDates();
            // An empty cache takes the mapped list as it is; a filled cache gets the new rows
            // appended after the existing ones.
            if (ListUtils.isEmpty(selectFees())){
                storeFees(new FeeDisplayMapper(getApplication(), reportStyle).map(selectResponse().getFees()));
            } else {
                selectFees().addAll(new FeeDisplayMapper(getApplication(), reportStyle)
                        .map(selectResponse().getFees()));
            }

            // A synthetic first row built from the response's from date and previous balance,
            // inserted at index 0 ahead of the mapped fees.
            FeeDisplay feeDisplay = new FeeDisplay();
            feeDisplay.setCreatedTime(DateUtils.formatDate(
                    getApplication(), selectResponse().getFromDate()));
            feeDisplay.setAmount(AmountFormatter.format(selectResponse().getPreviousBalance()));
            feeDisplay.setDisplayName("Balance brought forward");
            selectFees().add(0, feeDisplay);

            // Both subjects emit the selected style's data, which is the style this response was
            // just stored under.
            feesLiveData.onNext(selectFees());
            responseSubject.onNext(selectResponse());
        }
    }

    public boolean isOverdueAccount() {
        //no payment needed and current balance is -5 or lower
        return !selectResponse().isPaymentNeeded() && selectResponse().getCurrentBalance() <= -5;
    }

    public final void clearFees() {
        previousFees.clear();
        currentFees.clear();
    }

    /**
     * Change filter style of the report.
     *
     * @param newStyle new style
     */
    public void changeReportStyle(int newStyle) {
        // This early return on an unchanged style is why resetReportFilters sets style 0 before
        // asking for style 1.
        if (newStyle == reportStyle) {
            return;
        }
        reportStyle = newStyle;

        // On a cache miss with loadState 1, the current filters stay and only ReportStyle changes;
        // for example, switching to 0 sends Detailed with the same dates. Otherwise the default
        // request is rebuilt. On a cache hit, the cached list and response are re-emitted without
        // a request.
        if (ListUtils.isEmpty(selectFees())){
            if (loadState == 1){
                reportParams.put("ReportStyle", reportStyle == 0 ? "Detailed" : "Summary");
                reportParamsLiveData.setValue(reportParams);
            } else {
                requestDefaultReport();
            }
        } else {
            feesLiveData.onNext(selectFees());
            responseSubject.onNext(selectResponse());
        }
    }

    public final void requestDefaultReport() {
        // Clearing first removes ReportMode, dates and trade ID, so the default request carries
        // only style and page size: style 0 gives Detailed with 600 results, style 1 gives Summary
        // with 25. loadState is left as it is.
        reportParams.clear();
        reportParams.put("ReportStyle", reportStyle == 0 ? "Detailed" : "Summary");
        reportParams.put("resultsPerPage", String.valueOf(reportStyle == 0 ? 600 : 25));
        reportParamsLiveData.setValue(reportParams);
    }

    public final void requestReport() {
        // Both caches are dropped so that onChanged treats the next response as a fresh list
        // rather than appending it to rows from the old filter.
        clearFees();
        setLoadState(1);
        reportParamsLiveData.setValue(reportParams);
    }

    public final SellerAccountResponse selectResponse() {
        // Null until a successful response has been stored for this style.
        return reportStyle == 0 ?
                previousResponse : currentResponse;
    }

    public final List<FeeDisplay> selectFees() {
        return reportStyle == 0 ? previousFees : currentFees;
    }

    /**
     * Formats the given date.
     *
     * @param date the date to format
     * @return the formatted date String
     */
    @NonNull
    public final String formatDay(@NonNull Calendar date) {
        // Two-digit day of month; for example, day 5 gives "05".
        return new SimpleDateFormat("dd", Locale.getDefault()).format(date.getTime());
    }

    /**
     * Formats the given date.
     *
     * @param date the date to format
     * @return the formatted date String
     */
    @NonNull
    public final String formatYearMonth(@NonNull Calendar date) {
        // The year is unpadded decimal and the month has two digits, giving year-MM.
        String year = String.valueOf(date.get(Calendar.YEAR));
        String month = new SimpleDateFormat("MM", Locale.getDefault()).format(date.getTime());

        return year + "-" + month;
    }

    public BehaviorSubject<List<FeeDisplay>> getFeesLiveData() {
        return feesLiveData;
    }

    public Calendar getFromDate2() {
        return fromDate;
    }

    public String getTradeId() {
        return tradeId;
    }

    public LiveData<Resource<SellerAccountResponse>> getResourceLiveData() {
        return resourceLiveData;
    }

    public BehaviorSubject<SellerAccountResponse> getResponseSubject() {
        return responseSubject;
    }

    public Calendar getToDate2() {
        return toDate;
    }

    public ObservableField<String> getUserIdField() {
        return userIdField;
    }

    public ObservableField<String> getAliasField() {
        return aliasField;
    }

    public int colorForBalance(double balance) {
        // Negative balances give sea_green, zero gives black and positive gives deep_pink; for
        // example, -3 is sea_green.
        return balance < 0 ? R.color.sea_green : balance == 0 ? R.color.black : R.color.deep_pink;
    }
}
