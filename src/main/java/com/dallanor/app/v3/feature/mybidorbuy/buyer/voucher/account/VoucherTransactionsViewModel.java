/*
 * Loads a paged voucher account statement. Each value posted to queryParamsLive makes
 * accountResource fetch that page from the repository. onChanged turns each successful response
 * into a formatted balance, an empty flag and display rows, which it appends to displayItems. The
 * shared queryParams map carries the page number and the sort key. reload, loadNextPage and
 * setSortOrder each edit it and post it again, which restarts the switchMap. Pages pile up in
 * displayItems, so refresh and setSortOrder clear it before asking for page 1 again.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.account;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.SortOrderType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.VoucherAccountDisplay;
import com.dallanor.app.v3.model.VoucherAccountResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dallanor.app.v3.repository.AccountRepositoryProvider;
import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.EmptyLiveDataFactory;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.subjects.BehaviorSubject;

public class VoucherTransactionsViewModel extends BobeContextViewModel {

    /**
     * Holds the request keys, such as pageNumber and orderBy, from one call to the next; the same
     * instance is posted to queryParamsLive each time.
     */
    public final HashMap<String, String> queryParams = new HashMap<>();
    public final MutableLiveData<HashMap<String, String>> queryParamsLive = new MutableLiveData<>();
    public final BehaviorSubject<Boolean> empty = BehaviorSubject.create();
    public final MutableLiveData<String> balance = new MutableLiveData<>();
    public final BehaviorSubject<List<VoucherAccountDisplay>> transactions = BehaviorSubject.create();
    /**
     * Holds the rows of every page loaded since the last clear; transactions emits this same list.
     */
    public final List<VoucherAccountDisplay> displayItems = new ArrayList<>();
    public VoucherAccountResponse accountResponse;
    public SortOrderType sortOrder = SortOrderType.MAGIC;
    public LiveData<Resource<VoucherAccountResponse>> accountResource;
    public boolean loading;

    public VoucherTransactionsViewModel(Application application, AccountRepositoryProvider repository) {
        super(application);

        // An empty map gives EmptyLiveDataFactory's source instead of a repository call, and each
        // new value drops the previous request's source.
        accountResource = Transformations.switchMap(queryParamsLive, q -> q.isEmpty() ? EmptyLiveDataFactory.create()
                : repository.voucherTransactions(q));
        observeSource(accountResource);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);

        loading = ResourceUtils.isLoading(resource);

        if (ResourceUtils.isSuccess(resource)) {
            accountResponse = (VoucherAccountResponse) resource.getResponse();

            balance.setValue(AmountFormatter.format(accountResponse.getBalance()));
            empty.onNext(ListUtils.isEmpty(accountResponse.getTransactions()));
            // Rows are appended only for a non-empty page, so an empty page leaves the earlier
            // rows and the last transactions value as they were.
            if (!empty.getValue()) {
                displayItems.addAll(VoucherAccountDisplayMapper.toDisplayItems(accountResponse.getTransactions()));
                transactions.onNext(displayItems);
            }
        }
    }

    public void reload() {
        queryParams.put("pageNumber", "1");
        queryParamsLive.setValue(queryParams);
    }

    public MutableLiveData<String> getBalance() {
        return balance;
    }

    public BehaviorSubject<Boolean> getEmpty() {
        return empty;
    }

    public SortOrderType getSortOrder() {
        return sortOrder;
    }

    public BehaviorSubject<List<VoucherAccountDisplay>> getTransactions() {
        return transactions;
    }

    public LiveData<Resource<VoucherAccountResponse>> getAccountResource() {
        return accountResource;
    }

    public void loadNextPage() {
        // Example: after page 2 returns with more results, pageNumber becomes 3. Nothing is sent
        // with no response yet, while a page is loading, or on the last page.
        if (!loading && accountResponse != null && accountResponse.areMoreResultsAvailable()) {
            queryParams.put("pageNumber", String.valueOf(accountResponse.getPageNumber() + 1));
            queryParamsLive.setValue(queryParams);
        }
    }

    public void refresh() {
        displayItems.clear();
        reload();
    }

    public void setSortOrder(SortOrderType sortOrderType) {
        if (sortOrderType != null) {
            sortOrder = sortOrderType;

            // The list is cleared and emitted again empty so the old order's rows go at once, and
            // clearing queryParams drops any earlier page number before page 1 is set.
            displayItems.clear();

            queryParams.clear();
            queryParams.put("pageNumber", "1");
            queryParams.put("orderBy", sortOrderType.getShortName());

            queryParamsLive.setValue(queryParams);

            transactions.onNext(displayItems);
        }
    }
}
