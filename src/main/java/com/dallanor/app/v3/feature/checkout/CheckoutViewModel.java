/*
 * Holds the state of a multi-step checkout and turns user edits into server requests. Setting a
 * map on one of four sources (order, update, confirm, submit) starts the matching repository call.
 * All results merge into checkoutResult and come back through onChanged, which rebuilds
 * orderDetail, the order items, cart trades, shipping options and display texts. Views read the
 * ObservableFields and the three BehaviorSubjects, and call validateStep before moving on. The two
 * request maps are shared and changed in place across calls, and checkoutStep decides which
 * request buildRequestParams sends and how totals and analytics are computed.
 */
package com.dallanor.app.v3.feature.checkout;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.AddressType;
import com.dallanor.app.v3.enums.ErrorCode;
import com.dallanor.app.v3.enums.ShippingMethodSystemType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Address;
import com.dallanor.app.v3.model.CheckoutResponse;
import com.dallanor.app.v3.model.Error;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.OrderItem;
import com.dallanor.app.v3.model.Prompt;
import com.dallanor.app.v3.model.PromptOption;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.ShippingCost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.AnalyticsTracker;
import com.dallanor.app.v3.util.DisplayTradeMapper;
import com.dallanor.app.v3.util.EmailValidator;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.PromptUtils;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.subjects.BehaviorSubject;

public class CheckoutViewModel extends BobeContextViewModel {
  /**
   * Form body for update, confirm and submit requests. Keys stay between calls until resetRequest
   * clears them, so values such as the shipping hash ride along on later requests.
   */
  public final HashMap<String, String> requestParams = new HashMap<>();
  public OrderDetail orderDetail;
  /**
   * Copied from each loaded orderDetail; setCheckoutStep uses it to reload the order when cart
   * mode returns to step 0.
   */
  public int orderId;
  /**
   * Items of the order itself. Once set, onChanged replaces this list only when it is empty or
   * cart trades exist, so quantity and prompt edits made on its items survive other responses.
   */
  public List<OrderItem> orderItems;
  public final BehaviorSubject<List<OrderItem>> orderItemsRelay = BehaviorSubject.create();
  /**
   * Cart trades offered in cart mode. They are filled once, from the first response that carries
   * them, and are added to getAllOrderItems on step 0 only.
   */
  public List<OrderItem> tradesFromCart;
  public final BehaviorSubject<List<OrderItem>> tradesRelay = BehaviorSubject.create();
  public List<ShippingCost> shippingCosts;
  public final BehaviorSubject<Error> errorRelay = BehaviorSubject.create();
  /** What errorRelay carries once its error is dealt with (a subject takes no null). */
  public static final Error NO_ERROR = new Error();
  /**
   * Whether the last result came from cache; while it is true, updateTotal leaves the total texts
   * unchanged.
   */
  public boolean cached;
  public boolean fromCartMode;
  /**
   * Written into requestQuery as "true" or "false" by resetRequest, so it must be set before the
   * reset.
   */
  public boolean combine;
  public final ObservableField<String> deliveryAddressText = new ObservableField<>(
      getApplication().getResources().getString(R.string.checkout_required_place_holder_text));
  public final ObservableField<String> shippingNotesText = new ObservableField<>("");
  public final ObservableField<String> totalLabel = new ObservableField<>(
      getApplication().getResources().getString(R.string.checkout_total_excluding_shipping_text));
  public final ObservableField<String> noteText = new ObservableField<>(
      getApplication().getResources().getString(R.string.checkout_optional_place_holder_text));
  public final ObservableField<String> shippingCostText = new ObservableField<>("");
  public final ObservableField<String> shippingMethodText = new ObservableField<>(
      getApplication().getResources().getString(R.string.checkout_required_place_holder_text));
  /**
   * Holds a shipping choice made while no shipping options were loaded.
   */
  public ShippingCost pendingShippingCost;
  /**
   * Query for order requests: "combine" plus an order id, a bid id or a trade id list.
   */
  public final HashMap<String, String> requestQuery = new HashMap<>();
  /**
   * Each setValue on one of these four sources starts the matching repository call through the
   * switchMap in the constructor. Setting the same map instance again still triggers a new call.
   */
  public final MutableLiveData<HashMap<String, String>> orderSource = new MutableLiveData<>();
  public final MutableLiveData<HashMap<String, String>> updateSource = new MutableLiveData<>();
  public final MutableLiveData<HashMap<String, String>> confirmSource = new MutableLiveData<>();
  public final MutableLiveData<HashMap<String, String>> submitSource = new MutableLiveData<>();
  public final MediatorLiveData<Resource<CheckoutResponse>> checkoutResult = new MediatorLiveData<>();
  public final ObservableField<String> totalAmountText = new ObservableField<>("");
  /**
   * Trade ids passed to requestTrades. New ids are appended and the list is not cleared in this
   * class, so each request sends every id collected so far.
   */
  public final List<Integer> selectedTradeIds = new ArrayList<>();
  public final AnalyticsTracker actionDispatcher;
  /**
   * The code reads 0 as the first step, where cart trades are included and item analytics are
   * sent. It reads 1 as the step that confirms the order and adds shipping to the total, 2 as the
   * step that shows the server's total, and 3 as the submitted order.
   */
  public int checkoutStep = 0;

  public CheckoutViewModel(Application application, CheckoutRepository repository,
      AnalyticsTracker actionDispatcher) {
    super(application);
    this.actionDispatcher = actionDispatcher;
    // When a source gets a new value, switchMap drops the previous repository LiveData, so only
    // the latest request of each kind feeds checkoutResult.
    LiveData<Resource<CheckoutResponse>> orderLiveData = Transformations.switchMap(orderSource, repository::getOrder);
    LiveData<Resource<CheckoutResponse>> updateCheckoutLiveData = Transformations.switchMap(updateSource, repository::updateCheckout);
    LiveData<Resource<CheckoutResponse>> confirmOrderLiveData = Transformations.switchMap(confirmSource, repository::confirmOrder);
    LiveData<Resource<CheckoutResponse>> submitOrderLiveData = Transformations.switchMap(submitSource, repository::submitOrder);
    checkoutResult.addSource(orderLiveData, checkoutResult::setValue);
    checkoutResult.addSource(updateCheckoutLiveData, checkoutResult::setValue);
    checkoutResult.addSource(confirmOrderLiveData, checkoutResult::setValue);
    checkoutResult.addSource(submitOrderLiveData, checkoutResult::setValue);
    observeSource((LiveData) checkoutResult);
  }

  /**
   * Dispatch the analytics event for the trade of the given item.
   *
   * @param item OrderItem for the checkout
   */
  private void dispatchTradeUpdate(OrderItem item) {
    // Called for each item only once the order is submitted (step 3).
    actionDispatcher.track(AnalyticsEvents.tradeEvent(item.getTrade()));
  }

  /**
   * Get a list of all items to be purchased: the order items and, in cart mode on the
   * first step, the trades from the cart.
   *
   * @return complete list of items of the checkout, or null if there are no order items
   */
  @Nullable
  public final List<OrderItem> getAllOrderItems() {
    // Returns null rather than an empty list when there are no order items, so callers check with
    // ListUtils.isEmpty before streaming. Cart trades alone do not count.
    if (ListUtils.isEmpty(orderItems)) {
      return null;
    }
    // A new list on each call, so adding cart trades never changes orderItems; the item objects
    // themselves are shared.
    List<OrderItem> orderItemList = new ArrayList<>(orderItems);
    /* we want to add the cart trades only in the first step of the checkout */
    if (ListUtils.isNotEmpty(tradesFromCart) && isFromCartMode() && checkoutStep == 0) {
      orderItemList.addAll(tradesFromCart);
    }
    return orderItemList;
  }

  public BehaviorSubject<List<OrderItem>> getOrderItemsRelay() {
    return orderItemsRelay;
  }

  public ObservableField<String> getShippingMethodText() {
    return shippingMethodText;
  }

  public ObservableField<String> getShippingNotesText() {
    return shippingNotesText;
  }

  public ObservableField<String> getDeliveryAddressText() {
    return deliveryAddressText;
  }

  public List<ShippingCost> getShippingCosts() {
    return shippingCosts;
  }

  public ObservableField<String> getTotalLabel() {
    return totalLabel;
  }

  public ObservableField<String> getTotalAmountText() {
    return totalAmountText;
  }

  /**
   * Calculate the total amount based on the price, total amount based on the selected prompts
   * and item quantity.
   *
   * @return total amount to paid excluding shipping
   */
  public final double calculateItemsTotal() {
    // Sums (amount + prompt amount) × quantity per item, shipping excluded. Example: amount 10,
    // prompts 1.5 and quantity 2 give 10×2 + 1.5×2 = 23; a second item at 5 × 1 brings the total
    // to 28. The empty check keeps reduce from yielding an absent Optional.
    return ListUtils.isEmpty(getAllOrderItems()) ? 0 :
        StreamSupport.stream(getAllOrderItems())
            .map(i -> i.getAmount() * i.getQuantity() +
                i.getTotalAmountForSelectedPrompts() * i.getQuantity())
            .reduce((a, b) -> a + b).get();
  }

  public ObservableField<String> getShippingCostText() {
    return shippingCostText;
  }

  public void setFromCartMode(boolean fromCartMode) {
    this.fromCartMode = fromCartMode;
  }

  /**
   * Reset the request query and parameters.
   */
  public final void resetRequest() {
    requestQuery.clear();
    requestParams.clear();
    // Example: with combine true the query starts as {combine=true}, before an order id, a bid id
    // or trade ids are added.
    requestQuery.put("combine", combine ? "true" : "false");
  }

  public boolean isCached() {
    return cached;
  }

  public boolean isFromCartMode() {
    return fromCartMode;
  }

  /**
   * Check if there is a shipping option that is neither unspecified nor of type Pargo.
   *
   * @return true if one of the shipping options is neither unspecified nor of type Pargo,
   * false otherwise.
   */
  public boolean hasNonPargoShipping() {
    // True as soon as any shipping cost has a system type other than UNSPECIFIED and PARGO. False
    // for a null or empty list, or when every option is one of those two.
    return ListUtils.isNotEmpty(shippingCosts) &&
        StreamSupport.stream(shippingCosts)
            .filter(shippingCost -> shippingCost.getShippingMethod().getShippingMethodSystemType()
                != ShippingMethodSystemType.UNSPECIFIED
                && shippingCost.getShippingMethod().getShippingMethodSystemType()
                != ShippingMethodSystemType.PARGO)
            .findFirst()
            .isPresent();
  }

  public final boolean isPargoAddress() {
    // Reads the delivery address without a null check, so validateStep calls it only after
    // hasDeliveryAddress has passed.
    return orderDetail != null &&
        orderDetail.getDeliveryAddress().getAddressType() == AddressType.PARGO;
  }

  @Override
  public void onChanged(@Nullable Resource data) {
    super.onChanged(data);
    // Taken from the same resource before totals are computed below.
    cached = ResourceUtils.isCached(data);
    if (ResourceUtils.isSuccess(data)) {
      // On step 3 the submit response does not rebuild the model; only the analytics below are
      // sent.
      if (checkoutStep != 3) {
        CheckoutResponse checkoutResponse = (CheckoutResponse) data.getResponse();
        if (checkoutResponse == null) return;
        /* we keep the previously selected shippingCost */
        ShippingCost shippingCost = orderDetail != null && orderDetail.getShippingCost() != null ? orderDetail.getShippingCost() : null;
        // The new orderDetail replaces the old one, so the shipping cost saved above is copied
        // onto it; if there was none, it stays null.
        orderDetail = checkoutResponse.getOrderDetail();
        orderDetail.setShippingCost(shippingCost);
        orderId = orderDetail.getOrderId();
        // Items from the response replace orderItems only when none are loaded yet or cart trades
        // exist, and their trades are mapped to display form first. Otherwise the local list and
        // its edits are kept.
        if (ListUtils.isEmpty(orderItems) || ListUtils.isNotEmpty(tradesFromCart)) {
          StreamSupport.stream(orderDetail.getOrderItemsList())
              .forEach(orderItem -> orderItem.setTrade(
                  DisplayTradeMapper.toDisplayTrade(orderItem.getTrade(), false)));
          orderItems = orderDetail.getOrderItemsList();
        }
        // Emitted even when the list was kept, so views redraw after every response.
        orderItemsRelay.onNext(orderItems);
        // Cart trades are taken only once, so a later response does not overwrite them; receiving
        // them switches on cart mode.
        if (ListUtils.isEmpty(tradesFromCart) && ListUtils.isNotEmpty(
            checkoutResponse.getTradesFromCart())) {
          StreamSupport.stream(checkoutResponse.getTradesFromCart())
              .forEach(orderItem -> orderItem.setTrade(
                  DisplayTradeMapper.toDisplayTrade(orderItem.getTrade(), false)));
          tradesFromCart = checkoutResponse.getTradesFromCart();
          setFromCartMode(true);
        }
        emitTradesFromCart();
        // A response without shipping costs keeps the previous list and hash.
        if (ListUtils.isNotEmpty(checkoutResponse.getShippingCostList())) {
          shippingCosts = checkoutResponse.getShippingCostList();
          // if there is only one shippingMethod we automatically select it
          if (shippingCosts.size() == 1) selectShippingCost(shippingCosts.get(0));
          // Stored in requestParams so that the next update, confirm or submit sends it back.
          if (!TextUtils.isEmpty(checkoutResponse.getShippingHash())) {
            requestParams.put("OrderStructure_ShippingHash", checkoutResponse.getShippingHash());
          }
        }
        if (ListUtils.isNotEmpty(checkoutResponse.getShippingNotes())) {
          shippingNotesText.set(
              EmailValidator.format(checkoutResponse.getShippingNotes().get(0)));
        }
        // Runs after the items and shipping are set, since the total depends on both.
        updateTotal(getCheckoutStep());
        updateDeliveryAddress(orderDetail.getDeliveryAddress());
      }
      // Runs for every success, step 3 included.
      dispatchOrderActions();
      return;
    }
    if (ResourceUtils.isError(data)) {
      // Only the first error is considered. Errors without a code, and LOGIN_INVALID errors, are
      // not passed to errorRelay.
      Error error = data.getErrors().getFirstError();
      if (error != null && !TextUtils.isEmpty(
          error.getCode()) && !error.getCode()
          .equals(ErrorCode.LOGIN_INVALID.getShortName())) {
        errorRelay.onNext(error);
      }
    }
  }

  public final boolean isPargoShippingMethod() {
    // Reads the shipping cost without a null check; validateStep reaches this only after
    // hasShippingCost has passed.
    return orderDetail != null && orderDetail.getShippingCost().getShippingMethod()
        .getShippingMethodSystemType() == ShippingMethodSystemType.PARGO;
  }

  public final boolean allPromptsAnswered() {
    // With no items there is nothing to answer, so this returns true, while hasValidQuantities
    // returns false in that case.
    if (ListUtils.isEmpty(getAllOrderItems())) return true;
    /* we check for all items that are missing responses in one of the prompts */
    Optional<OrderItem> anyOrderItem = StreamSupport.stream(getAllOrderItems())
        .filter(i -> !PromptUtils.isComplete(i.getPromptList()))
        .findFirst();
    return !anyOrderItem.isPresent();
  }

  public final void clearError() {
    // Observers of errorRelay receive NO_ERROR as the signal to clear.
    errorRelay.onNext(NO_ERROR);
  }

  public final boolean hasValidQuantities() {
    if (ListUtils.isEmpty(getAllOrderItems())) return false;
    /* we check for all items that have quantity 0 */
    Optional<OrderItem> anyOrderItem = StreamSupport.stream(getAllOrderItems())
        .filter(i -> i.getQuantity() == 0)
        .findFirst();
    return !anyOrderItem.isPresent();
  }

  /**
   * Reset all requests and models that are connected to the checkout flow.
   */
  public final void resetCheckout() {
    // Drops the loaded order and the shipping choice before a new order request; orderItems and
    // tradesFromCart are kept.
    resetRequest();
    orderDetail = null;
    shippingCosts = null;
    pendingShippingCost = null;
    shippingCostText.set("");
  }

  /**
   * Validates if the user can move to the next step of the checkout.
   *
   * @param step from which we want to move to the next one.
   * @throws ValidationException error that is shown to the user if condition is not met
   */
  public void validateStep(int step) throws ValidationException {
    // Clears any shown error first, so a step that passes leaves no stale message.
    clearError();
    // Checks run in order and the first failure throws, so the user sees one message at a time.
    // Steps other than 1 and 2 pass without checks.
    if (step == 1) {
      if (!allPromptsAnswered()) {
        throw new ValidationException(getApplication().getResources()
            .getString(R.string.checkout_activity_error_mandatory_prompts_not_selected_text));
      }
      if (!hasValidQuantities()) {
        throw new ValidationException(getApplication().getResources()
            .getString(R.string.checkout_activity_error_invalid_quantity_text));
      }
    } else if (step == 2) {
      if (!hasDeliveryAddress()) {
        throw new ValidationException(getApplication().getResources()
            .getString(R.string.checkout_activity_error_shipping_address_not_set_text));
      }
      if (!hasShippingCost()) {
        throw new ValidationException(getApplication().getResources()
            .getString(R.string.checkout_activity_error_shipping_method_not_set_text));
      }
      /* if the address set for pargo it needs to be pargo delivery. If it is not there is an error.
       */
      if (isPargoAddress() && !isPargoShippingMethod()) {
        throw new ValidationException(getApplication().getResources()
            .getString(R.string.checkout_activity_error_pargo_address_needed_text));
      }
      // The reverse case: a PARGO shipping method needs a PARGO address.
      if (!isPargoAddress() && isPargoShippingMethod()) {
        throw new ValidationException(getApplication().getResources()
            .getString(R.string.checkout_activity_error_shipping_method_not_not_pargo_text));
      }
    }
  }

  /**
   * Manually post error in case of failure in any part of the app. Usually when processing
   * server responses.
   *
   * @param message that will be shown the user
   */
  public void postError(String message) {
    // Null or empty messages post nothing.
    if (TextUtils.isEmpty(message)) {
      return;
    }
    Error error = new Error();
    error.setMessage(message);
    errorRelay.onNext(error);
  }

  public void submitOrder() {
    // The step is set before the request so that onChanged treats the response as the submitted
    // order.
    checkoutStep = 3;
    submitSource.setValue(requestParams);
  }

  public void setCheckoutStep(int step) {
    this.checkoutStep = step;
    /* in cart mode the order is requested again when going back to the first step */
    if (step == 0 && isFromCartMode()) {
      // requestOrder resets the checkout first, so the details and shipping options are loaded
      // afresh.
      requestOrder(orderId);
    }
  }

  public final boolean hasDeliveryAddress() {
    return orderDetail != null && orderDetail.getDeliveryAddress() != null;
  }

  public final boolean hasShippingCost() {
    return orderDetail != null && orderDetail.getShippingCost() != null;
  }

  /**
   * Request new order with bidId.
   *
   * @param bidId for which the order will be created.
   * @param combine attribute of the order
   */
  public void requestSingleBid(int bidId, boolean combine) {
    // Set before resetCheckout because resetRequest writes combine into the cleared query.
    this.combine = combine;
    resetCheckout();
    // The bid id goes under this key exactly as written, next to the combine entry.
    requestQuery.put("_oi_{TradeId}_{BidId}_Bid_BidId", String.valueOf(bidId));
    orderSource.setValue(requestQuery);
  }

  /**
   * Dispatch the analytics events for the current checkout step.
   */
  public final void dispatchOrderActions() {
    if (ListUtils.isEmpty(getAllOrderItems()))
      return;
    // Analytics steps count from 1, so checkoutStep 0 is sent as step 1.
    actionDispatcher.track(AnalyticsEvents.checkoutStepEvent(getAllOrderItems(), checkoutStep + 1));
    if (checkoutStep == 3) {
      actionDispatcher.track(AnalyticsEvents.orderEvent(orderDetail));
      StreamSupport.stream(getAllOrderItems())
          .forEach(item -> dispatchTradeUpdate(item));
    } else if (checkoutStep == 0) {
      actionDispatcher.track(AnalyticsEvents.orderItemsEvent(getAllOrderItems()));
    }
  }

  /**
   * Request new order with tradeIds.
   *
   * @param tradeIds for which the order will be created.
   * @param combine attribute of the order
   */
  public void requestTrades(List<Integer> tradeIds, boolean combine) {
    // An empty or null list sends no request and keeps the current combine value.
    if (ListUtils.isEmpty(tradeIds)) return;
    this.combine = combine;
    /* we save the list of trades that we have selected */
    selectedTradeIds.addAll(tradeIds);
    resetCheckout();
    // Example: ids [12, 34] are sent as "12,34,".
    requestQuery.put("tradeIds", joinTradeIds(selectedTradeIds));
    orderSource.setValue(requestQuery);
  }

  /**
   * Builds the requestParams body from the order detail and all order items. Each key has to be
   * exactly the one expected by the server.
   */
  public void buildRequestParams() {
    // Needs a loaded orderDetail and at least one order item, since the loop iterates
    // getAllOrderItems directly. Existing keys are overwritten and other keys stay.
    requestParams.put("Order_OrderId", String.valueOf(orderDetail.getOrderId()));
    requestParams.put("Order_OrderType", orderDetail.getType());
    for (OrderItem orderItem : getAllOrderItems()) {
      String setTradeId =
          String.valueOf(orderItem.getTrade().getTradeId());
      // Example: trade 12 with bid 34 gives the keys _oi_12_34_Bid_TradeId, _oi_12_34_Bid_BidId
      // and _oi_12_34_Bid_BidQuantity.
      String formattedTradeIdKey = "_oi_{TradeId}_{BidId}_Bid_TradeId"
          .replace(
              "{TradeId}", setTradeId)
          .replace("{BidId}", String.valueOf(orderItem.getBidId()));
      String formattedBidIdKey = "_oi_{TradeId}_{BidId}_Bid_BidId"
          .replace(
              "{TradeId}", setTradeId)
          .replace("{BidId}", String.valueOf(orderItem.getBidId()));
      String formattedBidQuantityId = "_oi_{TradeId}_{BidId}_Bid_BidQuantity"
          .replace(
              "{TradeId}", setTradeId)
          .replace("{BidId}", String.valueOf(orderItem.getBidId()));
      requestParams.put(formattedTradeIdKey, setTradeId);
      requestParams.put(formattedBidIdKey, String.valueOf(orderItem.getBidId()));
      requestParams.put(formattedBidQuantityId, String.valueOf(orderItem.getQuantity()));
      List<Prompt> activePrompts =
          PromptUtils.getActive(orderItem.getPromptList());
      if (ListUtils.isNotEmpty(activePrompts)) {
        for (Prompt prompt : activePrompts) {
          // Example: a prompt named Size on that item uses the key _oi_12_34_r_Size.
          String promptFormatKey = "_oi_{TradeId}_{BidId}_r_{PromptName}"
              .replace("{TradeId}", String.valueOf(orderItem.getTrade().getTradeId()))
              .replace("{PromptName}", String.valueOf(prompt.getName()))
              .replace("{BidId}", String.valueOf(orderItem.getBidId()));
          // A prompt with no options sends the user's text; if that text is empty, control falls
          // through to the option loop.
          if (ListUtils.isEmpty(prompt.getPromptOptions())
              && !TextUtils.isEmpty(prompt.getTextInputByUser())) {
            requestParams.put(promptFormatKey, prompt.getTextInputByUser());
            continue;
          }
          // Each selected option writes the same key, so when several are selected the last one in
          // the list is sent.
          for (PromptOption option : prompt.getPromptOptions()) {
            if (option.isSelected()) {
              requestParams.put(promptFormatKey, option.getText());
            }
          }
        }
      }
    }
    // Shipping and address keys are written only when these are set; a value written earlier is
    // not removed when they are null.
    if (orderDetail.getShippingCost() != null) {
      requestParams.put("OrderStructure_ShippingMethodId",
          String.valueOf(orderDetail.getShippingCost().getShippingMethod().getShippingMethodId()));
      requestParams.put("OrderStructure_TotalShippingAmountInput",
          String.valueOf(orderDetail.getShippingCost().getTotalCost()));
    }
    if (orderDetail.getDeliveryAddress() != null) {
      requestParams.put("OrderStructure_ShippingAddressId",
          String.valueOf(orderDetail.getDeliveryAddress().getShippingAddressId()));
    }
    if (!TextUtils.isEmpty(orderDetail.getNoteToSeller())) {
      requestParams.put("OrderStructure_BuyersNote", orderDetail.getNoteToSeller());
    }
    // step 1 confirms the order, every other step updates it
    if (checkoutStep != 1 ) {
      updateSource.setValue(requestParams);
    } else {
      confirmSource.setValue(requestParams);
    }
  }

  public void requestOrder(int orderId) {
    resetCheckout();
    // The reset comes first so that the query holds only combine and the order id.
    requestQuery.put("orderId", String.valueOf(orderId));
    orderSource.setValue(requestQuery);
  }

  public void setNoteToSeller(String text) {
    if (orderDetail != null) {
      orderDetail.setNoteToSeller(text);
      // An empty note shows the optional-text label instead of the note.
      noteText.set(TextUtils.isEmpty(text) ?
          getApplication().getString(R.string.checkout_activity_optional_text) :
          orderDetail.getNoteToSeller());
    }
  }

  /**
   * Needs a loaded orderDetail. A new address drops the shipping choice, restores the placeholder
   * texts, recomputes the total without shipping and sends an update carrying the new address id.
   */
  public void onAddressSelected(Address address) {
    if (address == null) return;
    orderDetail.setShippingCost(null);
    shippingCostText.set("");
    shippingMethodText
        .set(getApplication().getResources().getString(R.string.checkout_required_place_holder_text));
    updateTotal(getCheckoutStep());
    requestParams.put("OrderStructure_ShippingAddressId",
        String.valueOf(address.getShippingAddressId()));
    updateSource.setValue(requestParams);
    totalLabel
        .set(getApplication().getResources().getString(R.string.checkout_total_excluding_shipping_text));
  }

  public void updateTotal(int step) {
    // Example: with items at 28 and shipping at 5, step 1 shows 33 with the including-shipping
    // label. Step 2 shows orderDetail's total, and steps 0 and 3 show 28 excluding shipping.
    // Without a shipping cost, step 1 keeps 28 and the excluding label.
    double total = calculateItemsTotal();
    String totalLabelText = getApplication().getResources()
        .getString(R.string.checkout_total_excluding_shipping_text);
    if (orderDetail != null) {
      // step 1 adds the shipping cost, step 2 takes the total amount of the order
      if (step == 1) {
        if (orderDetail.getShippingCost() != null) {
          total += orderDetail.getShippingCost().getTotalCost();
          totalLabelText = getApplication().getResources()
              .getString(R.string.checkout_activity_total_including_shipping_text);
        }
      } else if (step == 2) {
        total = orderDetail.getTotalAmount();
        totalLabelText = getApplication().getResources()
            .getString(R.string.checkout_activity_total_including_shipping_text);
      }
    }
    if (!cached) {
      totalLabel.set(totalLabelText);
      totalAmountText.set(AmountFormatter.format(total));
    }
  }

  public BehaviorSubject<List<OrderItem>> getTradesRelay() {
    return tradesRelay;
  }

  /** The cart's trades to the views; none is an empty list (a subject takes no null). */
  private void emitTradesFromCart() {
    tradesRelay.onNext(tradesFromCart != null ? tradesFromCart : new ArrayList<>());
  }

  public void updateItemPrompts(List<Prompt> prompts, int tradeId) {
    // Prompts go to the first item with a matching trade id, which includes cart trades on step 0.
    if (ListUtils.isEmpty(prompts) || ListUtils.isEmpty(getAllOrderItems())) return;
    OrderItem matchedItem = StreamSupport.stream(getAllOrderItems())
        .filter(item -> item.getTrade().getTradeId() == tradeId)
        .findFirst()
        .orElse(null);
    if (matchedItem != null) {
      matchedItem.setPromptList(prompts);
      matchedItem.setTotalAmountForSelectedPrompts(PromptUtils.getTotalAmount(prompts));
      orderItemsRelay.onNext(orderItems);
      emitTradesFromCart();
    }
    // Shown without shipping, even when a shipping cost is selected.
    totalAmountText.set(AmountFormatter.format(calculateItemsTotal()));
  }

  public MediatorLiveData<Resource<CheckoutResponse>> getCheckoutResult() {
    return checkoutResult;
  }

  public void updateDeliveryAddress(Address address) {
    if (address == null || orderDetail == null) return;
    // An address without a full-address string counts as none: the placeholder is shown and the
    // delivery address is cleared, so hasDeliveryAddress turns false. Otherwise the text is the
    // name, a blank line, then the address.
    String deliveryAddress = TextUtils.isEmpty(address.getFullAddressAsString()) ?
        "" :
        address.getName() + "\n \n" + address.getFullAddressAsString();
    deliveryAddressText.set(TextUtils.isEmpty(deliveryAddress) ?
        getApplication().getResources().getString(R.string.checkout_required_place_holder_text) :
        deliveryAddress);
    orderDetail.setDeliveryAddress(TextUtils.isEmpty(deliveryAddress) ? null : address);
  }

  public final String joinTradeIds(List<Integer> tradeIds) {
    // Each id is followed by a comma, the last one included, so [12, 34] gives "12,34,". An empty
    // or null list gives an empty string.
    if (ListUtils.isEmpty(tradeIds)) return "";
    StringBuilder builder = new StringBuilder();
    StreamSupport.stream(tradeIds).forEach(tradeId -> {
      builder.append(tradeId.toString());
      builder.append(",");
    });
    return builder.toString();
  }

  /**
   * Select the shipping option from the list. If the shipping options are not loaded yet this
   * method keeps the shipping option as the pending one.
   *
   * @param selectedShippingCost from the checkout response
   */
  public void selectShippingCost(ShippingCost selectedShippingCost) {
    if (selectedShippingCost == null) return;
    if (ListUtils.isNotEmpty(shippingCosts)) {
      // Clears every selected flag first so that only the matching option stays marked.
      StreamSupport.stream(shippingCosts).forEach(shippingCost -> shippingCost.getShippingMethod().setSelected(false));
      for (ShippingCost shippingCost : shippingCosts) {
        // Options are matched by shipping method id, and the matching entry takes the total cost
        // of the given choice. If no option matches, none is marked.
        if (shippingCost.getShippingMethod().getShippingMethodId() == selectedShippingCost.getShippingMethod().getShippingMethodId()) {
          shippingCost.getShippingMethod().setSelected(true);
          shippingCost.setTotalCost(selectedShippingCost.getTotalCost());
          break;
        }
      }
    } else {
      // Kept aside while no options are loaded; orderDetail still takes the choice below if it is
      // present.
      pendingShippingCost = selectedShippingCost;
    }
    if (orderDetail != null) {
      // orderDetail holds the passed object, not the list entry. Example: items at 28 and a cost
      // of 5 show 5 as shipping and 33 as the total.
      orderDetail.setShippingCost(selectedShippingCost);
      shippingCostText.set(AmountFormatter.format(selectedShippingCost.getTotalCost()));
      totalAmountText.set(AmountFormatter.format(calculateItemsTotal() + selectedShippingCost.getTotalCost()));
      shippingMethodText.set(selectedShippingCost.getShippingMethod().getName());
      totalLabel.set(getApplication().getResources().getString(R.string.checkout_activity_total_including_shipping_text));
    }
  }

  public int getCheckoutStep() {
    return checkoutStep;
  }

  public void updateItemQuantity(OrderItem orderItem, int quantity) {
    if (orderItem == null || ListUtils.isEmpty(getAllOrderItems())) return;
    // Matched with equals, so the item passed in must equal one in getAllOrderItems. The total is
    // recomputed even when nothing matches.
    OrderItem matchedItem = StreamSupport.stream(getAllOrderItems())
        .filter(item -> item.equals(orderItem))
        .findFirst()
        .orElse(null);
    if (matchedItem != null) {
      matchedItem.setQuantity(quantity);
    }
    totalAmountText.set(AmountFormatter.format(calculateItemsTotal()));
  }

  public ShippingCost getPendingShippingCost() {
    return pendingShippingCost;
  }

  public BehaviorSubject<Error> getErrorRelay() {
    return errorRelay;
  }

  public ObservableField<String> getNoteText() {
    return noteText;
  }

  public OrderDetail getOrderDetail() {
    return orderDetail;
  }

  public int getOrderId() {
    return orderId;
  }
}
