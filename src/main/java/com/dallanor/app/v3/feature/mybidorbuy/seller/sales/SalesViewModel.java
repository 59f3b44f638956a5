/*
 * Holds the state of the seller sales screens and turns filter changes into requests. Setting
 * requestParams switches responseLiveData to a new SalesRepository.getSales call, and setting
 * reloadTrigger switches to a fresh statuses fetch; both sources are observed through
 * observeSource and their results reach onChanged. Sales pages are appended to orders and pushed
 * out through ordersSubject and emptySubject, and statuses through statusesSubject. The sort,
 * period and status setters clear the list and request page 1 again, while loadNextPage asks for
 * the following page with the same filters.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sales;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.SellerSalesPastFilterType;
import com.dallanor.app.v3.enums.SortOrderType;
import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SalesResponse;
import com.dallanor.app.v3.model.SellerOrderStatus;
import com.dallanor.app.v3.model.SellerOrderStatusesResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.subjects.BehaviorSubject;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;

public class SalesViewModel extends BobeViewModel {

  /**
   * Each new value starts a new getSales call through switchMap, which drops the source of the
   * previous request.
   */
  public final MutableLiveData<HashMap<String, String>> requestParams = new MutableLiveData<>();
  public final MutableLiveData<Boolean> reloadTrigger = new MutableLiveData<>();
  public final BehaviorSubject<List<OrderDetail>> ordersSubject = BehaviorSubject.create();
  /**
   * Emits true when the gathered orders are empty after a successful sales response.
   */
  public final BehaviorSubject<Boolean> emptySubject = BehaviorSubject.create();
  public final BehaviorSubject<List<SellerOrderStatus>> statusesSubject = BehaviorSubject.create();
  public final LiveData<Resource<SalesResponse>> responseLiveData;

  public List<OrderDetail> orders;
  public SalesResponse salesResponse;
  public SellerOrderStatusesResponse statusesResponse;
  public SortOrderType sortOrder = SortOrderType.MAGIC;
  /**
   * Default period; resetFilters returns to it but leaves sortOrder alone.
   */
  public SellerSalesPastFilterType pastFilter = SellerSalesPastFilterType.PAST_MONTH;
  public boolean loading;
  public boolean loadingMore;
  /**
   * -1 means no status filter, and then the sellersOrderStatus parameter is left out.
   */
  public int statusId = -1;

  public SalesViewModel(SalesRepository taskCreator) {
    responseLiveData = Transformations.switchMap(requestParams, taskCreator::getSales);
    // The trigger's value is ignored; every setValue, even true again, starts a fresh statuses
    // fetch.
    observeSource(Transformations.switchMap(reloadTrigger, b -> taskCreator.getSellerOrderStatuses()));
    observeSource(responseLiveData);
  }

  public void setSortOrder(SortOrderType order) {
    if (order == null) {
      return;
    }
    sortOrder = order;
    reload();
  }

  public final void reload() {
    if (ListUtils.isNotEmpty(orders)) {
      // The list is cleared in place, so that same list object, now empty, is emitted next and
      // later refilled from page 1.
      orders.clear();
    }
    // When orders is still null an empty list is emitted instead, and orders stays null.
    ordersSubject.onNext(orders != null ? orders : new ArrayList<>());
    refresh();
  }

  @Override
  public void onChanged(@Nullable Resource resource) {
    super.onChanged(resource);

    // Recomputed for every resource from either source, so a statuses fetch in progress also
    // counts as loading.
    loading = ResourceUtils.isLoading(resource);

    if (ResourceUtils.isSuccess(resource)) {
      // Any success, sales or statuses, clears loadingMore, as does any error below.
      loadingMore = false;
      if (resource.getResponse() instanceof SalesResponse) {
        salesResponse = (SalesResponse) resource.getResponse();
        handleSalesResponse();
      } else if (resource.getResponse() instanceof SellerOrderStatusesResponse) {
        statusesResponse = (SellerOrderStatusesResponse) resource.getResponse();
        handleStatusesResponse();
      }
    } else if (ResourceUtils.isError(resource)) {
      loadingMore = false;
    }
  }

  public void refresh() {
    requestParams.setValue(buildRequestParams());
  }

  public void setPastFilter(SellerSalesPastFilterType pastFilter) {
    this.pastFilter = pastFilter;
    reload();
  }

  public void setStatusId(int statusId) {
    this.statusId = statusId;
    reload();
  }

  public int getStatusId() {
    return statusId;
  }

  public BehaviorSubject<Boolean> getEmptySubject() {
    return emptySubject;
  }

  public BehaviorSubject<List<OrderDetail>> getOrdersSubject() {
    return ordersSubject;
  }

  private void handleSalesResponse() {
    // An empty or null list is replaced by the response's list; otherwise the page is appended, so
    // 20 orders from page 1 and 20 from page 2 give 40.
    if (ListUtils.isEmpty(orders)) {
      orders = salesResponse.getOrders();
    } else {
      orders.addAll(salesResponse.getOrders());
    }

    ordersSubject.onNext(orders);
    emptySubject.onNext(ListUtils.isEmpty(orders));
  }

  private void handleStatusesResponse() {
    statusesSubject.onNext(statusesResponse.getSellerOrderStatusList());
    // Orders are emitted again so the adapter can redraw them with the new statuses.
    if (ListUtils.isNotEmpty(orders)) {
      ordersSubject.onNext(orders);
    }
  }

  public final HashMap<String, String> buildRequestParams() {
    HashMap<String, String> params = new HashMap<>();
    // Starts at page 1; loadNextPage overwrites this key.
    params.put("pageNumber", "1");
    params.put("orderBy", sortOrder.getShortName());
    params.put("period", pastFilter.getCustom1());
    if (statusId != -1) {
      params.put("sellersOrderStatus", String.valueOf(statusId));
    }
    return params;
  }

  public SellerSalesPastFilterType getPastFilter() {
    return pastFilter;
  }

  public LiveData<Resource<SalesResponse>> getResponseLiveData() {
    return responseLiveData;
  }

  public BehaviorSubject<List<SellerOrderStatus>> getStatusesSubject() {
    return statusesSubject;
  }

  public SortOrderType getSortOrder() {
    return sortOrder;
  }

  public boolean isLoading() {
    return loading;
  }

  public boolean isLoadingMore() {
    return loadingMore;
  }

  public void loadNextPage() {
    // Runs only when nothing is loading, a sales response exists and it reports more results;
    // after page 2 the request asks for page 3.
    if (!loading && salesResponse != null && salesResponse.areMoreResultsAvailable()) {
      loadingMore = true;
      int nextPage = salesResponse.getPageNumber() + 1;
      HashMap<String, String> params = buildRequestParams();
      params.put("pageNumber", String.valueOf(nextPage));
      requestParams.setValue(params);
    }
  }

  public boolean isMissingData() {
    // Both responses must be present for SalesFragment to restore its saved sort and drawer state.
    return salesResponse == null || statusesResponse == null;
  }

  public void triggerReload() {
    reloadTrigger.setValue(true);
  }

  public void restart() {
    // Fetches the statuses again, then clears the orders and requests page 1.
    triggerReload();
    reload();
  }

  public void resetFilters() {
    statusId = -1;
    pastFilter = SellerSalesPastFilterType.PAST_MONTH;
    reload();
  }
}
