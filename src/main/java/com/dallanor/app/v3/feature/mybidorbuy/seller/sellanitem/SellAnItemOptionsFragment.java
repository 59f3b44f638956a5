/*
 * Fills the options drawer: it shares the activity's view model, hides the non-classified groups
 * for classified listings, sends the close, warranty and guarantee clicks to the activity as a
 * SellAnItemNavigator, and adds one switch per prompt that writes its state back to the view
 * model. onCreateView inflates the binding, and onActivityCreated then binds data and listeners,
 * so bindOptions depends on that order.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.Prompt;
import com.dallanor.app.v3.navigation.IntentResolver;

import java8.util.stream.StreamSupport;

import com.dallanor.app.databinding.SellAnItemAdditionalOptionsFragmentBinding;
import com.dallanor.app.v3.util.DimenUtil;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.SellAnItemNavigator;

public class SellAnItemOptionsFragment extends BaseFragment {
  /**
   * The tag the activity uses when it swaps this fragment into the drawer.
   */
  public static final String TAG = SellAnItemOptionsFragment.class.getSimpleName();
  /**
   * One set of layout params shared by every prompt switch: full width and wrapped height.
   */
  public final LinearLayout.LayoutParams optionLayoutParams =
    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
  public final Typeface typeface = Typeface.create("sans-serif-light", Typeface.BOLD);
  public SellAnItemViewModel viewModel;
  public SellAnItemAdditionalOptionsFragmentBinding binding;
  public SellAnItemNavigator navigator;

  public static SellAnItemOptionsFragment newInstance() {
    return new SellAnItemOptionsFragment();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // If the host is not a SellAnItemNavigator, the cast fails and navigator stays null;
    // bindOptions then leaves the close, warranty and guarantee views without click listeners.
    try {
      navigator = (SellAnItemNavigator) getActivity();
    } catch (ClassCastException e) {
      // do nothing
    }

    if (getActivity() != null) {
      // Scoping the provider to the activity returns the same instance the activity created, so
      // both edit one listing.
      viewModel = (new ViewModelProvider(getActivity())).get(SellAnItemViewModel.class);

      binding.setViewModel(viewModel);
      binding.setListing(viewModel.getListing());

      bindOptions();
    }
  }

  @Nullable
  @Override
  public View onCreateView(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState) {
    binding =
      DataBindingUtil.inflate(
        inflater,
        R.layout.sell_an_item_additional_options_fragment,
        container,
        false);
    return binding.getRoot();
  }

  public final void bindOptions() {
    // The help link is wired even without a navigator, because it only opens a browser.
    binding.helpLink.setOnClickListener(this::onLinkClicked);
    binding.nonClassifiedGroup.setVisibility(
      viewModel.getTradeType() == TradeType.CLASSIFIED_CONTACT ? View.GONE : View.VISIBLE
    );
    binding.nonClassifiedOptions.setVisibility(
      viewModel.getTradeType() == TradeType.CLASSIFIED_CONTACT ? View.GONE : View.VISIBLE
    );

    if (navigator != null) {
      binding.closeButton.setOnClickListener(this::onCloseClicked);
      binding.guaranteeTitle.setOnClickListener(this::onGuaranteeClicked);
      binding.guaranteeInfo.setOnClickListener(this::onGuaranteeInfoClicked);
      binding.warrantyInfo.setOnClickListener(this::onWarrantyInfoClicked);
      binding.warrantyTitle.setOnClickListener(this::onWarrantyClicked);
    }

    // Appends switches to the container without clearing it; each drawer opening builds a new
    // fragment, so they are created only once.
    binding.promptsSection.setVisibility(viewModel.hasPrompts() ? View.VISIBLE : View.GONE);
    if (viewModel.hasPrompts()) {
      StreamSupport
        .stream(viewModel.getPrompts2())
        .forEach(this::addPromptSwitch);
    }
  }

  private void onCloseClicked(View view) {
    navigator.closeOptionsDrawer();
  }

  private void onWarrantyInfoClicked(View view) {
    navigator.openWarranty();
  }

  private void onGuaranteeInfoClicked(View view) {
    navigator.openGuarantee();
  }

  private void onGuaranteeClicked(View view) {
    navigator.openGuarantee();
  }

  private void onWarrantyClicked(View view) {
    navigator.openWarranty();
  }

  private void onLinkClicked(View view) {
    openLink();
  }

  public final void openLink() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.getGtinHelpUrl()));

    // With no context, or no app able to view the link, it shows a "no browser installed" message
    // instead of starting the intent.
    if (getContext() == null || !IntentResolver.canResolve(getContext(), intent)) {
      getDialogHandler().show(binding.rootLayout, getString(R.string.no_browser_installed));
    } else {
      startActivity(intent);
    }
  }

  private void onPromptChecked(Prompt prompt, CompoundButton btn, boolean isChecked) {
    viewModel.updatePrompt(prompt, isChecked);
  }

  public final void addPromptSwitch(@NonNull Prompt prompt) {
    // The switch starts checked when the listing's prompt list contains this prompt; it takes the
    // prompt id as its view id, and its label is formatted from the prompt's name and text.
    // Padding is 0, 8, 16 and 8 dp.
    Switch promptSwitch = new Switch(getActivity());
    promptSwitch.setPadding(0, DimenUtil.dpToPx(8), DimenUtil.dpToPx(16), DimenUtil.dpToPx(8));
    promptSwitch.setTypeface(typeface);
    promptSwitch.setTextSize(16f);
    promptSwitch.setChecked(viewModel.getListing().getPromptList().contains(prompt));
    promptSwitch.setLayoutParams(optionLayoutParams);
    promptSwitch.setId(prompt.getPromptId());
    promptSwitch.setText(
      getString(R.string.sell_an_item_prompt_title, prompt.getName(), prompt.getText()));
    // Every toggle is sent straight to the view model for that prompt.
    promptSwitch.setOnCheckedChangeListener(
      (btn, checked) -> onPromptChecked(prompt, btn, checked));
    binding.promptsContainer.addView(promptSwitch, optionLayoutParams);
  }
}
