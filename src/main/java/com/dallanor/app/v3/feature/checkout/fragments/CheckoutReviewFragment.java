/*
 * Renders the checkout review step from the shared view model. When the checkout result turns
 * successful while the view model is at step 2, it rebuilds the item rows and fills the order
 * summary and seller note. Each order item gets a trade row followed directly by one row per
 * prompt, tinted with the trade-type colour and showing the user's answer. Observation is bound to
 * the view lifecycle.
 */
package com.dallanor.app.v3.feature.checkout.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.model.DisplayTrade;
import com.dallanor.app.v3.model.OrderItem;
import com.dallanor.app.v3.model.Prompt;
import com.dallanor.app.v3.model.PromptOption;
import com.dallanor.app.v3.model.Resource;

import java8.util.stream.StreamSupport;

import com.dallanor.app.databinding.CheckoutPromptOptionLayoutBinding;
import com.dallanor.app.databinding.CheckoutReviewFragmentBinding;
import com.dallanor.app.databinding.CheckoutReviewTradeBinding;
import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.DisplayTradeMapper;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;

public class CheckoutReviewFragment extends BaseCheckoutFragment {

    public CheckoutReviewFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.checkout_review_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        observeResources();

        if (isFirstCreate(savedInstanceState)) {
            trackEvent(AnalyticsEvents.screenView("/checkout/review"));
        }
    }

    public final void observeResources() {

        // Bound to the view lifecycle, so the observer is removed with the view and never writes
        // into a destroyed binding.
        getViewModel().getCheckoutResult().observe(getViewLifecycleOwner(), this::onResourceChanged);
    }

    private void onResourceChanged(Resource resource) {
        // The checkout result is shared by all steps, so a success delivered while another step is
        // current does not render this screen.
        if (ResourceUtils.isSuccess(resource) && getViewModel().getCheckoutStep() == 2) {
            renderItems();
            renderSellerNote();
        }
    }

    public final void renderItems() {

        // Cleared first so a repeated success rebuilds the list instead of appending duplicates.
        binding.itemsContainer.removeAllViews();

        for (OrderItem orderItem : getViewModel().getOrderItemsRelay().getValue()) {

            CheckoutReviewTradeBinding itemBinding = CheckoutReviewTradeBinding.inflate(LayoutInflater.from(getContext()));
            DisplayTrade trade = DisplayTradeMapper.toDisplayTrade(orderItem.getTrade(), false);
            itemBinding.setTrade(trade);
            itemBinding.setItem(orderItem);
            itemBinding.quantityText.setText(getString(R.string.checkout_review_trade_quantity_text, String.valueOf(orderItem.getQuantity())));
            itemBinding.setImage(orderItem.getTrade().getImage());

            // The trade row is added before its prompt rows, which places the prompts directly
            // beneath it.
            binding.itemsContainer.addView(itemBinding.getRoot());

            if (ListUtils.isNotEmpty(orderItem.getPromptList())) {
                // The divider is hidden because the prompt rows that follow provide their own
                // separation.
                itemBinding.promptsDivider.setVisibility(View.INVISIBLE);
                for (Prompt prompt : orderItem.getPromptList()) {
                    CheckoutPromptOptionLayoutBinding promptsBinding = CheckoutPromptOptionLayoutBinding.inflate(LayoutInflater.from(getContext()));
                    promptsBinding.quantityText.setText(getString(R.string.checkout_review_trade_quantity_text,
                            String.valueOf(orderItem.getQuantity())));
                    promptsBinding.accentBar.setBackgroundColor(trade.getTradeTypeColor());
                    promptsBinding.setPrompt(prompt);
                    // The row id is the sum of prompt id and trade id, for example prompt 4 on
                    // trade 10 gives 14.
                    promptsBinding.rowContainer.setId(prompt.getPromptId() + orderItem.getTrade().getTradeId());
                    binding.itemsContainer.addView(promptsBinding.getRoot());

                    // lastIndexOf finds the prompt's last position in the list. The row at the
                    // final position gets a bottom border to close the group, and earlier rows get
                    // a plain white background.
                    if (orderItem.getPromptList().lastIndexOf(prompt) == orderItem.getPromptList().size() - 1) {
                        promptsBinding.rowContainer.setBackground(getResources().getDrawable(R.drawable.border_bottom));
                    } else {
                        promptsBinding.rowContainer.setBackgroundColor(getResources().getColor(R.color.white));
                    }

                    // Prompts without options show the free text the user typed. Otherwise every
                    // selected option is written in turn, so with several selected the last one
                    // wins.
                    if (ListUtils.isEmpty(prompt.getPromptOptions())) {
                        promptsBinding.answerText.setText(prompt.getTextInputByUser());
                    } else {
                        StreamSupport.stream(prompt.getPromptOptions())
                                .filter(PromptOption::isSelected)
                                .forEach(promptOption -> {
                                    promptsBinding.setPromptOption(promptOption);
                                    promptsBinding.answerText.setText(promptOption.getText());
                                });
                    }

                }
            } else if (getViewModel().getOrderItemsRelay().getValue().lastIndexOf(orderItem) == getViewModel().getOrderItemsRelay().getValue().size() - 1) {
                // An item without prompts hides its divider only when it is the last item, so no
                // trailing line sits under the list.
                itemBinding.promptsDivider.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void renderSellerNote() {
        // TextUtils.isEmpty treats null and "" alike, so a missing note also hides the container.
        this.binding.summary.setOrderDetail(getViewModel().getOrderDetail());
        this.binding.summary.noteContainer.setVisibility(TextUtils.isEmpty(getViewModel().getOrderDetail().getNoteToSeller()) ? View.GONE : View.VISIBLE);
    }
}
