/*
 * Runs the screen where a seller composes a listing, showing the listing held by
 * SellAnItemViewModel through a data-binding layout: trade type, images, condition, category,
 * description and shipping. Picker screens are started through IntentResolver, and their results
 * come back in onActivityResult, which writes them into the view model and then refreshes the
 * matching views. A drawer on the end side holds the options, warranty and guarantee fragments,
 * each swapped into optionsContainer by replaceFragment. View model events arrive through Rx
 * subscriptions kept in disposables and LiveData observers tied to this activity. The discard and
 * change-type dialogs are shown again after recreation, using flags kept in the saved instance
 * state.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.TradeCondition;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.feature.common.BaseUserActivity;
import com.dallanor.app.v3.navigation.BuyerNavigator;
import com.dallanor.app.v3.navigation.IntentResolver;

import static com.dallanor.app.v3.feature.common.BaseFragment.keepKeyboardHidden;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.warrantygurantee.GuaranteeFragment;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.warrantygurantee.WarrantyFragment;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.Listing;
import com.dallanor.app.v3.model.Photo;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Shipping;
import com.dallanor.app.v3.model.ShippingMethod;
import com.dallanor.app.v3.model.ShippingMethodDisplay;

import java.util.List;

import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images.ImageAdapter;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images.ImageTouchCallback;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.PhotoSelectionListener;
import com.dallanor.app.v3.util.ResourceUtils;
import com.dallanor.app.databinding.SellAnItemActivityBinding;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.SellAnItemNavigator;
import com.dallanor.app.databinding.ShippingSingleMethodBinding;
import com.dallanor.app.v3.util.ShippingMethodMapper;
import com.dallanor.app.v3.util.TextFormatter;
import io.reactivex.disposables.CompositeDisposable;
import org.parceler.Parcels;

public class SellAnItemActivity extends BaseUserActivity implements SellAnItemNavigator, PhotoSelectionListener {
  /**
   * Bundle keys for whether the change-type dialog and the discard dialog were showing; written in
   * onSaveInstanceState and read back in onRestoreInstanceState.
   */
  private static final String TYPE_DIALOG_KEY = "com.dallanor.app.CHANGE_TYPE_DIALOG_VISIBLE";
  private static final String DIALOG_KEY = "com.dallanor.app.DIALOG_VISIBLE";

  /**
   * Holds the Rx subscriptions made in observeViewModel so that onDestroy can end them all at
   * once.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * The most recent dialog built by showChangeTypeDialog; it stays null until that method first
   * runs.
   */
  public AlertDialog changeTypeDialog;
  public Typeface fontAwesomeTypeface;
  public Typeface webTypeface;
  public SellAnItemViewModel viewModel;
  public SellAnItemActivityBinding binding;
  public ImageAdapter imageAdapter;
  public ItemTouchHelper itemTouchHelper;
  /**
   * Set true when the discard confirmation is shown and cleared only by its cancel button, because
   * confirming finishes the activity; saved so the dialog can be shown again after recreation.
   */
  public boolean discardDialogVisible;
  public ViewModelProvider.Factory viewModelFactory;

  public static Intent createIntent(Context context) {
    return new Intent(context, SellAnItemActivity.class);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view model must exist before initViews, because initViews binds it and reads the listing
    // from it.
    viewModel = (new ViewModelProvider(this, viewModelFactory)).get(SellAnItemViewModel.class);
    setLoginRequired(false);
    initViews();
    observeViewModel();
    // Loads data only on a fresh start; after a configuration change the ViewModelProvider hands
    // back the same view model with its data already loaded.
    if (isFirstCreate(savedInstanceState)) {
      viewModel.triggerRefresh();
    }
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Shows the discard confirmation again if it was open when the state was saved.
    discardDialogVisible = savedInstanceState.getBoolean(DIALOG_KEY);

    if (discardDialogVisible) {
      confirmDiscard();
    }

    boolean needsTypeDialog = savedInstanceState.getBoolean(TYPE_DIALOG_KEY);
    if (needsTypeDialog) {
      // A null view is fine here because showChangeTypeDialog ignores its argument.
      showChangeTypeDialog(null);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(DIALOG_KEY, discardDialogVisible);
    // Saves whether the dialog is actually showing, not just whether it was ever built.
    outState.putBoolean(TYPE_DIALOG_KEY, isChangeTypeDialogShowing());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dismisses the floating type picker so its window is not left attached to an activity that is
    // being destroyed.
    dismissChangeTypeDialog();
    // Ends the Rx subscriptions so their callbacks no longer touch the binding after destroy.
    disposables.dispose();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_done, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_done) {
      submitListing();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onBackPressed() {
    // Back first closes the options drawer; only when the drawer is closed does it ask whether to
    // discard the listing, rather than finishing at once.
    if (isDrawerOpen()) {
      closeOptionsDrawer();
    } else {
      confirmDiscard();
    }
  }

  /**
   * Takes a View so it can serve as a click handler; the drawer sits on the end side.
   */
  public void openOptionsDrawer(View view) {
    binding.drawerLayout.openDrawer(Gravity.END);
  }

  /**
   * Builds a new untitled dialog on each call and places it at the top-start corner with offsets
   * of 5 and 155 pixels and a width of 550 pixels, without dimming what lies behind it. The window
   * attributes are set only after show(), and nothing is shown if the dialog has no window.
   */
  public void showChangeTypeDialog(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    View layout = getLayoutInflater().inflate(R.layout.sell_an_item_change_type_dialog, null);
    builder.setView(layout);
    changeTypeDialog = builder.create();
    changeTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    Window window = changeTypeDialog.getWindow();
    if (window != null) {
      changeTypeDialog.show();
      window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      window.getAttributes().gravity = Gravity.TOP | Gravity.START;
      window.getAttributes().x = 5;
      window.getAttributes().y = 155;
      window.setLayout(550, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  /**
   * Each of the three type handlers asks for confirmation before switching, because switching
   * resets the listing.
   */
  public void toBuyNow(View view) {
    confirmChangeType(TradeType.FIXED_PRICE);
  }

  public void toAuction(View view) {
    confirmChangeType(TradeType.ENGLISH_AUCTION);
  }

  public void toClassified(View view) {
    confirmChangeType(TradeType.CLASSIFIED_CONTACT);
  }

  @Nullable
  @Override
  public String getTrackingPath() {
    return "/mybidorbuy/seller/sellanitem/";
  }

  @Override
  public void openWarranty() {
    trackEvent(AnalyticsEvents.screenView("/mybidorbuy/seller/sellanitem/warranty"));
    // Shows the warranty fragment inside the drawer's options container and records a screen view
    // for it.
    replaceFragment(WarrantyFragment.newInstance(), WarrantyFragment.TAG);
  }

  @Override
  public void openGuarantee() {
    trackEvent(AnalyticsEvents.screenView("/mybidorbuy/seller/sellanitem/guarantee"));
    replaceFragment(GuaranteeFragment.newInstance(), GuaranteeFragment.TAG);
  }

  @Override
  public void closeOptionsDrawer() {
    keepKeyboardHidden(this);
    binding.drawerLayout.closeDrawer(Gravity.END);
  }

  @Override
  public void close() {
    finish();
  }

  /** After the warranty or guarantee step the drawer shows the options list again. */
  @Override
  public void goToNextStep() {
    openOptions();
  }

  @Override
  public void closeScreen() {
    finish();
  }

  @Override
  public void resetReportFilters() {
  }

  /**
   * Returns the menu handler as a BuyerNavigator; openShipping uses it to open the shipping
   * selection.
   */
  public BuyerNavigator getFragmentRouter() {
    return getMenuHandler();
  }

  @Override
  public void scrollToFirstImage() {
    binding.imageList.scrollToPosition(0);
  }

  @Override
  public void openOptions() {
    keepKeyboardHidden(this);
    replaceFragment(SellAnItemOptionsFragment.newInstance(), SellAnItemOptionsFragment.TAG);
  }

  @Override
  public void onAddImageClicked() {
    openImages();
  }

  public void openCategoryPicker() {
    keepKeyboardHidden(this);
    trackEvent(AnalyticsEvents.forAction("selling_select_category"));
    // Passes the view model's categories and the item id of the current trade type to the picker;
    // the chosen category comes back in onActivityResult.
    IntentResolver.openCategoryPicker(this, viewModel.getCategories2(), viewModel.getTradeType().getItemId());
  }

  public void openDescription() {
    keepKeyboardHidden(this);
    // Opens the editor with the current description text; the edited text comes back in
    // onActivityResult.
    IntentResolver.openDescriptionEditor(
      this,
      getListing()
        .getDescription()
        .get()
    );
  }

  @Override
  public void onRemovePhoto(@NonNull Photo photo) {
    // Cancels any upload still running for the photo before removing it from the list.
    viewModel.cancelUpload(photo);
    imageAdapter.removePhoto(photo);
  }

  public void openShipping() {
    keepKeyboardHidden(this);
    trackEvent(AnalyticsEvents.forAction("selling_set_shipping"));
    getFragmentRouter()
      .openShippingSelection(this, viewModel.getShipping2());
  }

  public void openCategoryBrowser() {
    keepKeyboardHidden(this);
    // Reads the category id from the listing, so a category must already be selected before this
    // is called.
    IntentResolver.openAttributes(this, getListing().getCategory().getCategoryId(), getListing().getAttributes());
  }

  @Override
  public void refresh() {
    viewModel.triggerRefresh();
  }

  public final boolean isDrawerOpen() {
    return binding.drawerLayout.isDrawerOpen(Gravity.END);
  }

  /**
   * Order matters here: the layout is set first, the fonts are loaded before updateShipping needs
   * them in addShippingView, and the adapter exists before updateImages fills it.
   */
  public final void initViews() {
    binding = DataBindingUtil.setContentView(this, R.layout.sell_an_item_activity);
    fontAwesomeTypeface = ResourcesCompat.getFont(this, R.font.font_awesome_font_family);
    webTypeface = ResourcesCompat.getFont(this, R.font.dallanor_web_font_family);

    binding.setViewModel(viewModel);

    binding.setListing(getListing());
    binding.setActivity(this);

    // set hints
    binding.titleInput.setHint(TextFormatter.requiredHint(getString(R.string.sell_an_item_title_hint)));
    binding.buyNowOptions.sellingPriceInput.setHint(
      TextFormatter.requiredHint(getString(R.string.sell_an_item_selling_price_hint)));
    binding.auctionOptions.startingPriceInput.setHint(
      TextFormatter.requiredHint(getString(R.string.sell_an_item_starting_price_hint)));
    binding.auctionOptions.bidIncrementInput.setHint(
      TextFormatter.requiredHint(getString(R.string.sell_an_item_bid_increment_hint)));
    binding.classifiedOptions.indicativePriceInput.setHint(
      TextFormatter.requiredHint(getString(R.string.sell_an_item_indicative_price_hint)));

    // Lays out the image strip horizontally; setHasFixedSize tells the list that content changes
    // will not resize it.
    binding.imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    binding.imageList.setHasFixedSize(true);

    // The adapter is capped at the image limit the view model reports.
    imageAdapter = new ImageAdapter(this, this, viewModel.getImageLimit2());
    binding.imageList.setAdapter(imageAdapter);

    // The touch callback wraps the adapter, the adapter keeps a reference to the helper, and the
    // helper is then attached to the list; together they let the user move or remove photos by
    // touch.
    itemTouchHelper = new ItemTouchHelper(new ImageTouchCallback(imageAdapter));
    imageAdapter.setItemTouchHelper(itemTouchHelper);
    itemTouchHelper.attachToRecyclerView(binding.imageList);

    updateImages();
    updateTradeTypeUi(getListing().getTradeType());
    updateShipping();

    // An empty description shows as blank text; otherwise the text is run through the formatter.
    binding.descriptionText.setText(
        TextUtils.isEmpty(getListing().getDescription().get())
            ? ""
            : TextFormatter.formatDescription(getListing()
            .getDescription()
            .get()));

    // Each time the drawer opens, the options fragment is replaced with a fresh one. Sliding also
    // triggers keepKeyboardHidden.
    binding.drawerLayout.addDrawerListener(
      new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
          openOptions();
        }

        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
          keepKeyboardHidden(SellAnItemActivity.this);
        }
      });
  }

  /**
   * Despite its name, this attaches the condition radio listener; refreshSummary calls it after
   * each successful response, replacing any previous listener.
   */
  public final void bindImageSelection() {
    binding.conditionGroup.setOnCheckedChangeListener(
      (g, checkedId) -> onConditionChecked(g, checkedId));
  }

  public final void observeViewModel() {
    // Category and photo events come as Rx streams that must be disposed of by hand; the other
    // events are LiveData, which stops on its own with this activity's lifecycle.
    disposables.add(
      viewModel
        .getCategorySelected()
        .subscribe(category -> showCategory(category))
    );
    viewModel.getPendingUploadsEvent().observe(this, uploading -> onUploadingChanged(uploading));
    disposables.add(
      viewModel
        .getPhotoEvent()
        .subscribe(photo -> onPhotoChanged(photo))
    );
    // Any emission shows the not-registered dialog, whatever its boolean value.
    viewModel.getSellerNotRegisteredEvent().observe(this, registered -> onNotRegisteredChanged(registered));
    viewModel.getCategoryError().observe(this, shouldDisplay -> onRequiredChanged(shouldDisplay));
    viewModel.getResponseResource().observe(this, resource -> onResourceChanged(resource));
  }

  /**
   * The binding receives every resource so the layout can show its state; only a successful one
   * refreshes shipping, option rows and the condition listener.
   */
  private void onResourceChanged(Resource resource) {
    binding.setResource(resource);

    if (ResourceUtils.isSuccess(resource)) {
      refreshSummary();
    }
  }

  public final void refreshSummary() {
    updateShipping();
    updateOptionVisibility();
    bindImageSelection();
  }

  /**
   * Each allow-offers row is visible only when offers are allowed and its trade type is current.
   * For example, with offers allowed and ENGLISH_AUCTION, the auction row shows and the buy-now
   * row hides; with CLASSIFIED_CONTACT, both hide.
   */
  public final void updateOptionVisibility() {
    boolean offersAllowed = viewModel.offersAllowed2();
    binding.buyNowOptions.allowOffersRow.setVisibility(
      offersAllowed && viewModel.getTradeType() == TradeType.FIXED_PRICE
      ? View.VISIBLE
      : View.GONE);
    binding.auctionOptions.allowOffersRow.setVisibility(
      offersAllowed && viewModel.getTradeType() == TradeType.ENGLISH_AUCTION
      ? View.VISIBLE
      : View.GONE);
  }

  private void showCategory(Category category) {
    // The attributes row shows only for a category that has attributes.
    binding.attributesRow.setVisibility(
      category.getHasAttributes() ? View.VISIBLE : View.GONE);
    binding.attributesTitle.setText(viewModel.getAttributesHeading(category));
  }

  private void onRequiredChanged(Boolean shouldDisplay) {
    // Shows the category title in deep pink while the view model flags the category as a missing
    // required field.
    binding.categoryTitle.setTextColor(getResources().getColor(
      shouldDisplay ? R.color.deep_pink : R.color.grey_darkest));
  }

  private void onNotRegisteredChanged(Boolean notRegistered) {
    showNotRegisteredDialog();
  }

  private void onPhotoChanged(Photo photo) {
    imageAdapter.updatePhoto(photo);
  }

  private void onUploadingChanged(Boolean uploading) {
    // Only a true value shows the "still uploading" message and moves focus to the image list;
    // false does nothing.
    if (uploading) {
      getMessageHandler().showMessage(getString(R.string.sell_an_item_images_still_uploading));
      binding.imageList.requestFocus();
    }
  }

  public final Listing getListing() {
    return viewModel.getListing();
  }

  /**
   * Stops without doing anything if validation fails or uploads are still pending; otherwise it
   * records the event and opens the submission screen with the built listing and the view model's
   * response.
   */
  public final void submitListing() {
    if (!viewModel.validateListing()) {
      return;
    }

    if (viewModel.hasPendingUploads()) {
      return;
    }

    trackEvent(AnalyticsEvents.forAction("selling_create_listing"));
    IntentResolver.openListingSubmission(
      this,
      viewModel.buildListing(),
      viewModel.getSellAnItemResponse());
  }

  private void onNotRegisteredCancel(DialogInterface dialogInterface, int i) {
    finish();
  }

  /**
   * Opens registration and then finishes, so this screen is not left behind it.
   */
  private void onNotRegisteredRegister(DialogInterface dialogInterface, int i) {
    IntentResolver.openRegistration(this);
    finish();
  }

  /**
   * Cancelling clears the flag so the dialog is not shown again after recreation; confirming
   * finishes the activity, so it needs no reset.
   */
  private void onDiscardCancelled(DialogInterface dialogInterface, int i) {
    discardDialogVisible = false;
  }

  private void onDiscardConfirmed(DialogInterface dialogInterface, int i) {
    finish();
  }

  private void onDiscardChangeType(@NonNull TradeType tradeType, DialogInterface dialogInterface, int i) {
    resetAndChangeType(tradeType);
  }

  /**
   * A checked id that is not one of the three condition buttons leaves the condition unchanged.
   */
  private void onConditionChecked(RadioGroup g, int checkedId) {
    switch (checkedId) {
      case R.id.conditionNew:
        viewModel.setCondition(TradeCondition.NEW);
        break;
      case R.id.conditionSecondHand:
        viewModel.setCondition(TradeCondition.SECOND_HAND);
        break;
      case R.id.conditionRefurbished:
        viewModel.setCondition(TradeCondition.REFURBISHED);
        break;
    }
  }

  public final boolean isChangeTypeDialogShowing() {
    return changeTypeDialog != null && changeTypeDialog.isShowing();
  }

  /**
   * Closes the type picker first so the confirmation is not drawn over it. Confirming resets the
   * listing and switches type, while cancelling does nothing and keeps the current type.
   */
  public void confirmChangeType(@NonNull TradeType tradeType) {
    dismissChangeTypeDialog();
    getDialogHandler().showConfirmation(
      viewModel.getDiscardMessage(),
      getString(R.string.sell_an_item_discard),
      (dialogInterface, i) -> onDiscardChangeType(tradeType, dialogInterface, i),
      getString(R.string.cancel),
      (iDialog, i) -> {
      });
  }

  public final void dismissChangeTypeDialog() {
    if (isChangeTypeDialogShowing()) {
      changeTypeDialog.dismiss();
    }
  }

  /**
   * The flag is set before the dialog is shown, so saving state while it is open records it as
   * visible.
   */
  public final void confirmDiscard() {
    discardDialogVisible = true;
    getDialogHandler().showConfirmation(
      getString(R.string.sell_an_item_discard_progress),
      getString(R.string.sell_an_item_discard),
      (dialogInterface, i) -> onDiscardConfirmed(dialogInterface, i),
      getString(R.string.cancel),
      (dialogInterface, i) -> onDiscardCancelled(dialogInterface, i));
  }

  /**
   * The dialog cannot be dismissed with back or an outside tap, so the user must pick one of the
   * two buttons, and both finish the activity.
   */
  public final void showNotRegisteredDialog() {
    Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.BobeCustomDialog)
      .setMessage(R.string.sell_an_item_not_registered)
      .setPositiveButton(
        getString(R.string.registration_title),
        (dialogInterface, i) -> onNotRegisteredRegister(dialogInterface, i))
      .setNegativeButton(getString(R.string.cancel),
        (dialogInterface, i) -> onNotRegisteredCancel(dialogInterface, i))
      .create();
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  /**
   * Sets the header button for the three known types; any other value leaves the button as it was
   * but hides all three option containers. It also resets the category title colour and hides the
   * shipping row for classified listings.
   */
  public final void updateTradeTypeUi(@NonNull TradeType tradeType) {
    if (TradeType.FIXED_PRICE == tradeType) {
      setTradeTypeButton(getString(R.string.sell_an_item_buy_now_title),
        R.drawable.button_rounded_cerulean, R.drawable.cart_empty_white);
    } else if (TradeType.ENGLISH_AUCTION == tradeType) {
      setTradeTypeButton(getString(R.string.sell_an_item_auction_title),
        R.drawable.button_rounded_green, R.drawable.home_white);
    } else if (TradeType.CLASSIFIED_CONTACT == tradeType) {
      setTradeTypeButton(getString(R.string.sell_an_item_classified_title),
        R.drawable.button_night_forest, R.drawable.edit_white);
    }

    binding.buyNowOptions.buyNowContainer.setVisibility(
      TradeType.FIXED_PRICE == tradeType ? View.VISIBLE : View.GONE);
    binding.classifiedOptions.classifiedContainer.setVisibility(
      TradeType.CLASSIFIED_CONTACT == tradeType ? View.VISIBLE : View.GONE);
    binding.auctionOptions.auctionContainer.setVisibility(
      TradeType.ENGLISH_AUCTION == tradeType ? View.VISIBLE : View.GONE);

    binding.categoryTitle.setTextColor(getResources().getColor(R.color.grey_darkest));
    binding.shippingRow.setVisibility(
      TradeType.CLASSIFIED_CONTACT == tradeType ? View.GONE : View.VISIBLE);
  }

  /**
   * Sets the button label and background, with the type icon on the left and a down arrow on the
   * right.
   */
  public final void setTradeTypeButton(String title, int backgroundId, int drawableLeft) {
    binding.tradeTypeButton.label.setText(title);
    binding.tradeTypeButton.button.setBackground(
      ContextCompat.getDrawable(this, backgroundId));
    binding.tradeTypeButton.label.setCompoundDrawablesWithIntrinsicBounds(
      drawableLeft, 0, R.drawable.arrow_down_white, 0);
  }

  private void addShippingMethod(ShippingMethod shippingMethod) {
    ShippingMethodDisplay shippingMethodDisplay =
      ShippingMethodMapper.map(shippingMethod);
    addShippingView(shippingMethodDisplay);
  }

  public final void addShippingView(ShippingMethodDisplay shippingMethodDisplay) {
    // Inflates each row with attachToRoot false and adds it by hand, so the container's layout
    // params apply without attaching the row twice.
    ShippingSingleMethodBinding shippingMethodItemBinding = ShippingSingleMethodBinding.inflate(
      getLayoutInflater(),
      binding.shippingMethodsContainer,
      false);
    // Picks the icon font for each method, according to whether its icon belongs to the Font
    // Awesome set.
    shippingMethodItemBinding
      .icon
      .setTypeface(shippingMethodDisplay.isFontIconFontAwesome() ? fontAwesomeTypeface : webTypeface);
    shippingMethodItemBinding.setShippingMethod(shippingMethodDisplay);
    binding.shippingMethodsContainer.addView(shippingMethodItemBinding.getRoot());
  }

  /**
   * When no shipping is selected, the title asks the user to set shipping and the container is
   * hidden, though any earlier rows are left in it. When shipping is selected, the container is
   * cleared before it is filled again, so repeated calls do not duplicate rows.
   */
  public final void updateShipping() {
    final Shipping selectedShipping = viewModel.getSelectedShipping();

    boolean shouldDisplay = viewModel.hasSelectedShipping();
    binding.shippingTitle.setText(
      shouldDisplay
        ? selectedShipping.getName()
        : getString(R.string.sell_an_item_set_shipping));
    binding.shippingMethodsContainer.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);

    if (shouldDisplay) {
      binding.shippingMethodsContainer.removeAllViews();
      StreamSupport
        .stream(viewModel.getShippingMethods())
        .forEach(shippingMethod -> addShippingMethod(shippingMethod));
    }
  }

  /**
   * Updates the views before the view model, matching the order resetAndChangeType depends on.
   */
  public final void changeTradeType(@NonNull TradeType type) {
    updateTradeTypeUi(type);
    viewModel.setTradeType(type);
  }

  public final void updateImages() {
    imageAdapter.setImages(getListing().getImages());
  }

  /**
   * commitAllowingStateLoss lets drawer callbacks replace the fragment even after state has been
   * saved; a transaction made that late may be lost if the activity is later restored.
   */
  public final void replaceFragment(@NonNull Fragment fragment, @NonNull String tag) {
    getSupportFragmentManager()
      .beginTransaction()
      .replace(binding.optionsContainer.getId(), fragment, tag)
      .commitAllowingStateLoss();
  }

  public final void openImages() {
    keepKeyboardHidden(this);
    IntentResolver.openImagePicker(
      this,
      viewModel.getImageLimit2(),
      getListing().getImages());
  }

  /**
   * Resets the view model's listing and rebinds the new listing object, then hides attributes
   * because no category remains, and refreshes the description, images and type views.
   */
  public final void resetAndChangeType(TradeType type) {
    viewModel.resetListing();
    binding.setListing(getListing());
    binding.attributesRow.setVisibility(View.GONE);
    binding.descriptionText.setText(
        TextUtils.isEmpty(getListing().getDescription().get())
            ? ""
            : TextFormatter.formatDescription(getListing().getDescription().get()));
    updateImages();
    changeTradeType(type);
    keepKeyboardHidden(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Ignores cancelled results and results that carry no data.
    if (resultCode != RESULT_OK || data == null) {
      return;
    }

    // The request codes route results by source: 100 category, 102 attributes, 103 description,
    // 104 images, 192 shipping; any other code is ignored.
    switch (requestCode) {
      case 100:
        Category category =
          Parcels.unwrap(data.getParcelableExtra("com.dallanor.app.v3.feature.categorybrowse.CATEGORY"));
        // Selecting a category also clears the pink required colour from its title.
        viewModel.selectCategory(category);
        binding.categoryTitle.setTextColor(getResources().getColor(R.color.grey_darkest));
        break;
      case 102:
        viewModel.setAttributes(
          Parcels.unwrap(data.getParcelableExtra("com.dallanor.app.PRODUCT_ATTRIBUTE")));
        break;
      case 103:
        final String description = data.getStringExtra("com.dallanor.app.ITEM_DESCRIPTION");
        viewModel.setDescription(description);
        binding.descriptionText.setText(
          TextFormatter.formatDescription(data.getStringExtra("com.dallanor.app.ITEM_DESCRIPTION")));
        break;
      case 104:
        final List<Photo> photo =
          Parcels.unwrap(data.getParcelableExtra("EXTRA_IMAGES"));
        // Stores the picked photos, starts their uploads, and then redraws the strip from the
        // listing.
        viewModel.setImages(photo);
        viewModel.uploadImages();
        updateImages();
        break;
      case 192:
        final List<Shipping> shipping =
          Parcels.unwrap(data.getParcelableExtra("com.dallanor.app.SHIPPING_CLASSES"));
        // Replaces the shipping choices and then redraws the shipping summary.
        viewModel.setShipping2(shipping);
        updateShipping();
        break;
      default:
        break;
    }
  }
}
