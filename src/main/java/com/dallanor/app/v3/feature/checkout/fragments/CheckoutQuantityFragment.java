/*
 * Drives the checkout quantity step. Two relays on the shared view model feed it: order items are
 * drawn into previousItemsLayout and trades into itemsLayout, and both row lists are rebuilt from
 * scratch on every emission. Each row shows the item, a summary of its prompts and its quantity
 * input. A focus-scoped TextWatcher sends typed quantities through applyQuantity, which corrects
 * the value and passes it to the view model. The include link flips the view model's from-cart
 * mode, and updateIncludeState restyles the section to match. Both subscriptions are disposed
 * before resubscribing and again in onDestroy.
 */
package com.dallanor.app.v3.feature.checkout.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.model.DisplayTrade;
import com.dallanor.app.v3.model.Image;
import com.dallanor.app.v3.model.OrderItem;

import java.util.List;

import java8.util.stream.StreamSupport;

import com.dallanor.app.databinding.CheckoutQuantityFragmentBinding;
import com.dallanor.app.databinding.CheckoutQuantityTradeRowBinding;
import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.DisplayTradeMapper;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.PromptUtils;

import io.reactivex.disposables.Disposable;

public class CheckoutQuantityFragment extends BaseCheckoutFragment {

    /**
     * Subscription that feeds renderPreviousItems; itemsSubscription feeds bindItems. Both are
     * replaced in observeViewModel and released in onDestroy.
     */
    public Disposable listSubscription;
    public Disposable itemsSubscription;
    public CheckoutQuantityFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.checkout_quantity_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The screen view is tracked only when isFirstCreate accepts the saved state, so tracking
        // is not tied to every pass through this callback.
        if (isFirstCreate(savedInstanceState)) {
            trackEvent(AnalyticsEvents.screenView("/checkout/"));
        }

        // Runs after super, which is where viewModel is obtained, so getViewModel already returns
        // the shared instance here.
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.listSubscription != null) {
            this.listSubscription.dispose();
        }
        if (this.itemsSubscription != null) {
            this.itemsSubscription.dispose();
        }
    }

    /**
     * Existing subscriptions are disposed first so that calling this again cannot leave two
     * subscribers, each rebuilding the same rows on every emission.
     */
    public final void observeViewModel() {
        if (this.listSubscription != null) {
            this.listSubscription.dispose();
        }
        if (this.itemsSubscription != null) {
            this.itemsSubscription.dispose();
        }
        this.listSubscription = getViewModel().getOrderItemsRelay()
                .subscribe(this::renderPreviousItems);
        this.itemsSubscription = getViewModel().getTradesRelay()
                .subscribe(this::bindItems);
    }

    /**
     * Fills only the previous-items container; unlike bindItems, it does not toggle any section
     * visibility.
     */
    private void renderPreviousItems(List<OrderItem> items) {
        renderItems(items, this.binding.previousItemsLayout);
    }

    private void bindItems(List<OrderItem> items) {
        // The whole trades section is hidden when there are no trades. renderItems then clears
        // the rows.
        this.binding.itemsSection.setVisibility(ListUtils.isNotEmpty(items) ? View.VISIBLE : View.GONE);
        renderItems(items, this.binding.itemsLayout);
        // Called after the rows are rebuilt because it reads the first trade from the relay to
        // colour the accent bar.
        updateIncludeState();
    }

    public final void renderItems(List<OrderItem> items, LinearLayout itemsContainer) {
        // The rows already shown are removed first, so an empty or null list leaves the container
        // empty.
        itemsContainer.removeAllViews();
        if (ListUtils.isEmpty(items)) {
            return;
        }

        // Rows are appended in list order, one inflated row per item.
        StreamSupport.stream(items).forEach(item -> addItemView(itemsContainer, item));
    }

    /**
     * Order matters: bindItemRow resets the prompt text colour to grey before bindPromptAmount may
     * switch it to black, and the row is added to the container only after it is fully bound.
     */
    private void addItemView(LinearLayout itemsContainer, OrderItem item) {
        CheckoutQuantityTradeRowBinding viewBinding = inflateItemRow();
        bindItemRow(viewBinding, item);
        bindPromptAmount(viewBinding, item);
        bindItemListeners(viewBinding, item);
        itemsContainer.addView(viewBinding.getRoot());
    }

    public final CheckoutQuantityTradeRowBinding inflateItemRow() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        return CheckoutQuantityTradeRowBinding.inflate(layoutInflater);
    }

    public final void bindItemRow(CheckoutQuantityTradeRowBinding itemBinding, OrderItem orderItem) {
        if (itemBinding == null || orderItem == null) {
            return;
        }

        itemBinding.setItem(orderItem);
        itemBinding.setTrade((DisplayTrade) orderItem.getTrade());
        // The input is editable only when more than one unit is available, so 0 or 1 disables it.
        // Focusability follows, so a disabled input never gains focus and never gets a watcher.
        itemBinding.quantityInput.setEnabled(orderItem.getAvailableQuantity() > 1);
        itemBinding.quantityInput.setFocusable(itemBinding.quantityInput.isEnabled());
        itemBinding.promptAmountText.setTextColor(getResources().getColor(R.color.grey_darkest));
        itemBinding.previousOrderLabel.setVisibility(orderItem.getPreviousOrderId() > 0 ? View.VISIBLE : View.GONE);
        itemBinding.promptsIndicator.setVisibility(ListUtils.isNotEmpty(orderItem.getPromptList()) ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned whether or not
        // the icon shows.
        itemBinding.promptRequiredIcon.setVisibility(PromptUtils.hasRequiredPrompts(orderItem.getPromptList()) ? View.VISIBLE : View.INVISIBLE);
        // Shows the trade's first image, or none when the trade has no images.
        itemBinding.setImage(ListUtils.isNotEmpty(orderItem.getTrade().getImages())
                ? (Image) orderItem.getTrade().getImages().get(0)
                : null);

        // Zero available units means the item is already secured: fixed-price trades show the
        // offer-accepted text and other types show the won text. Otherwise the count is shown, for
        // example 3 available gives the available text filled with "3".
        if (orderItem.getAvailableQuantity() == 0) {
            String text = orderItem.getTrade().getTradeType() == TradeType.FIXED_PRICE
                    ? getString(R.string.checkout_quantity_offer_accepted_text)
                    : getString(R.string.checkout_quantity_won_text);
            itemBinding.availableText.setText(text);
        } else {
            itemBinding.availableText.setText(getString(R.string.checkout_adapter_quantity_available_text,
                    String.valueOf(orderItem.getAvailableQuantity())));
        }
    }

    public final void bindPromptAmount(CheckoutQuantityTradeRowBinding itemBinding, OrderItem item) {

        if (itemBinding == null || item == null) {
            return;
        }

        // Three outcomes: required prompts not yet answered show the required text; no selected
        // prompts show the no-required text; otherwise the total for the selected prompts is
        // formatted and shown in black.
        if (PromptUtils.hasRequiredPrompts(item.getPromptList()) && !PromptUtils.areRequiredPromptsAnswered(item.getPromptList())) {
            itemBinding.promptAmountText.setText(getString(R.string.checkout_adapter_required_prompts_text));
        } else if (ListUtils.isEmpty(PromptUtils.getSelectedPrompts(item.getPromptList()))) {
            itemBinding.promptAmountText.setText(getResources().getString(R.string.checkout_adapter_no_required_prompts_text));
        } else {
            itemBinding.promptAmountText.setTextColor(getResources().getColor(R.color.black));
            itemBinding.promptAmountText.setText(AmountFormatter.format(item.getTotalAmountForSelectedPrompts()));
        }
    }

    public final void bindItemListeners(CheckoutQuantityTradeRowBinding itemBinding, OrderItem item) {

        if (itemBinding == null || item == null || getContext() == null) {
            return;
        }

        // This is the fragment-level link, not part of the row, so every row bind assigns the same
        // handler again and the last assignment wins.
        this.binding.includeLink.setOnClickListener(this::toggleIncludeOrderItems);
        itemBinding.previousOrderButton.setOnClickListener(view -> openPreviousOrder(item, view));
        itemBinding.openPromptListButton.setOnClickListener(view -> openPromptList(item, view));
        // The text watcher exists only while the input has focus, so setting the text
        // programmatically while unfocused does not trigger applyQuantity.
        itemBinding.quantityInput.setOnFocusChangeListener((view, focused) -> onQuantityFocusChanged(itemBinding, item, view, focused));
    }

    private void toggleIncludeOrderItems(View view) {
        // Flips the mode, refreshes the section's visibility and texts, then asks the view model
        // to update its total.
        getViewModel().setFromCartMode(!getViewModel().isFromCartMode());
        updateIncludeState();
        getViewModel().updateTotal(0);
    }

    private void openPreviousOrder(OrderItem item, View view) {
        getMenuHandler().openOrder(getContext(), item.getPreviousOrderId());
    }

    private void openPromptList(OrderItem item, View view) {
        getMenuHandler().openPrompts(getActivity(), item.getPromptList(), item.getTrade().getTradeId());
    }

    private void onQuantityFocusChanged(CheckoutQuantityTradeRowBinding itemBinding, OrderItem item, View view, boolean focused) {
        if (focused) {
            // A new watcher is made on each focus gain and kept in the input's tag.
            TextWatcher watcher = createQuantityWatcher(item, (TextView) view);
            // Kept on the input so the same instance can be removed when focus is lost
            itemBinding.quantityInput.setTag(watcher);
            itemBinding.quantityInput.addTextChangedListener(watcher);
        } else if (itemBinding.quantityInput.getTag() instanceof TextWatcher) {
            itemBinding.quantityInput.removeTextChangedListener((TextWatcher) itemBinding.quantityInput.getTag());
            itemBinding.quantityInput.setTag(null);
        }
    }

    public final TextWatcher createQuantityWatcher(OrderItem item, TextView view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as quantity 1, so clearing the input is applied as 1.
                applyQuantity(TextUtils.isEmpty(s.toString()) ? 1 : Integer.parseInt(s.toString()), item, view);
            }
        };
    }

    /**
     * Corrects the quantity, then sends it to the view model. With 5 available, typing 7 becomes 1
     * and the field is reset to "1"; typing 0 also becomes 1. With 0 available there is no upper
     * limit, so 7 is kept. Resetting the text fires the watcher again with "1", which passes the
     * check, so this recursion ends after one extra pass.
     */
    public final void applyQuantity(int quantity, OrderItem item, TextView input) {
        if (item == null || input == null) {
            return;
        }

        // Zero or more than available (when a limit exists) falls back to 1
        if ((quantity > item.getAvailableQuantity() && item.getAvailableQuantity() != 0) || (quantity == 0)) {
            quantity = 1;
            input.setText(String.valueOf(quantity));
        }

        getViewModel().updateItemQuantity(item, quantity);
    }

    /**
     * From-cart mode decides whether the trade rows are shown and swaps the link text, link colour
     * and explanatory text between their included and not-included variants.
     */
    public final void updateIncludeState() {
        boolean includeOrderItems = getViewModel().isFromCartMode();

        this.binding.itemsLayout.setVisibility(includeOrderItems ? View.VISIBLE : View.GONE);
        this.binding.includeLink.setText(getString(!includeOrderItems
                ? R.string.checkout_include_order_items_link_text
                : R.string.checkout_order_items_included_link_text));
        this.binding.includeLink.setTextColor(getResources().getColor(includeOrderItems
                ? R.color.cerulean
                : R.color.sea_green));
        this.binding.includeText.setText(getString(includeOrderItems
                ? R.string.checkout_order_items_included_text
                : R.string.checkout_include_order_items_text));

        // The accent bar takes the trade-type colour of the first trade. With no trades it keeps
        // its previous colour.
        if (ListUtils.isNotEmpty(getViewModel().getTradesRelay().getValue())) {
            DisplayTrade trade = DisplayTradeMapper.toDisplayTrade(getViewModel().getTradesRelay().getValue().get(0).getTrade(), false);
            this.binding.accentBar.setBackgroundColor(trade.getTradeTypeColor());
        }
    }
}
