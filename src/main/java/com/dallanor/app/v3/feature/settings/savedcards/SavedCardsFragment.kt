/*
 * Shows the user's saved payment cards in a swipe-refreshable list and lets them add a card,
 * delete one or make one the default. Delete and make-default first open a confirmation bottom
 * sheet whose action calls the view model. When the view model's deleteCard or defaultCard data
 * emits, the sheet is dismissed and the full list is requested again; each allCards emission is
 * then handed to the adapter. onCreateView must build the binding before onViewCreated fills it
 * and creates the view model that the row callbacks rely on.
 */
package com.dallanor.app.v3.feature.settings.savedcards

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.enums.CreditCardType
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.SavedCard
import com.dallanor.app.v3.model.SavedCardAction
import com.dallanor.app.v3.model.SavedCards
import javax.inject.Inject

import com.dallanor.app.databinding.SettingsSavedCardSheetBinding

import com.dallanor.app.databinding.SettingsSavedCardsFragmentBinding
import com.dallanor.app.v3.util.setupToolbar

class SavedCardsFragment : BaseFragment(), SavedCardActionListener {

  private lateinit var binding: SettingsSavedCardsFragmentBinding
  /**
   * Keeps the latest sheet's binding so dismissActionSheet can reach it; it stays null until the
   * first sheet is shown.
   */
  private var sheetBinding: SettingsSavedCardSheetBinding? = null

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private lateinit var viewModel: SavedCardsViewModel

  /**
   * Built with this fragment as its listener, so row taps arrive in onMakeDefaultClicked and
   * onDeleteClicked.
   */
  private val adapter = SavedCardsAdapter(this)

  /**
   * Registered as a property initializer because the Activity Result API requires registration
   * before the fragment is started.
   */
  private val saveCardLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      onCardAdded(it)
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel = ViewModelProvider(this, viewModelFactory)[SavedCardsViewModel::class.java]
    binding.viewModel = viewModel

    binding.recyclerView.adapter = adapter
    binding.swipeRefresh.setColorSchemeResources(R.color.orange)

    // deleteCard and defaultCard both dismiss the sheet and reload; defaultCardFailed only rebinds
    // the rows; allCards fills the list.
    viewModel.deleteCard.observe(viewLifecycleOwner) { onCardsLoaded(it) }
    viewModel.defaultCard.observe(viewLifecycleOwner) { onCardsRefreshed(it) }
    viewModel.defaultCardFailed.observe(viewLifecycleOwner) { onDefaultChanged(it) }
    viewModel.allCards.observe(viewLifecycleOwner) { submitCards(it) }

    if (isLoggedIn) setupToolbar(
      getString(R.string.title_activity_saved_cards),
      binding.root.findViewById<Toolbar>(R.id.toolBar)
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = SettingsSavedCardsFragmentBinding.inflate(inflater, container, false).apply {
      lifecycleOwner = viewLifecycleOwner
    }
    return binding.root
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    val customMenu = setupMenuButton(menu, inflater, requireContext().getString(R.string.action_save_card))
    val menuAdd = customMenu.findItem(R.id.action_button)
    // A custom action view does not route its clicks to onOptionsItemSelected, so its click is
    // forwarded there by hand.
    val actionView = menu.findItem(R.id.action_button).actionView

    actionView.setOnClickListener { onOptionsItemSelected(menuAdd) }

    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    R.id.action_button -> {
      showAddCard()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun onMakeDefaultClicked(card: SavedCard, makeDefault: Boolean) {
    // Only switching a card that is not already the default opens the sheet; unchecking, or
    // re-checking the current default, does nothing.
    if (makeDefault && !card.isDefault) {
      val title = getString(R.string.saved_cards_default)
      val message = getString(R.string.saved_cards_make_default, card.cardNumber)

      showActionSheet(
        SavedCardAction(
          card,
          title,
          message,
          R.color.cerulean,
          R.string.font_awesome_card
        ) { viewModel.setDefaultCard(card) }
      )
    }
  }

  override fun onDeleteClicked(card: SavedCard) {
    val title = getString(R.string.saved_cards_delete)
    val message = getString(R.string.saved_cards_delete_action, card.cardNumber)

    showActionSheet(
      SavedCardAction(
        card,
        title,
        message,
        R.color.deep_pink,
        R.string.font_awesome_trash
      ) { viewModel.deleteCard(card) }
    )
  }

  /**
   * On tablets the settings container is replaced, and the back stack entry lets Back return to
   * the list. On phones an activity is launched and its result arrives in onCardAdded.
   */
  private fun showAddCard() = when {
    isTablet -> {
      activity?.supportFragmentManager?.apply {
        beginTransaction().apply {
          addToBackStack(SaveACardFragment.className)
          replace(R.id.settings_option_container, SaveACardFragment.newInstance())
          commit()
        }
      }
    }
    else -> saveCardLauncher.launch(
      SaveACardActivity.createIntent(requireContext())
    )
  }

  private fun showActionSheet(action: SavedCardAction) {
    // This view serves only as the parent for layout parameters, since the sheet binding is
    // inflated with attachToParent false.
    val binding = layoutInflater.inflate(
      R.layout.settings_saved_card_sheet, null
    ) as ViewGroup

    sheetBinding = SettingsSavedCardSheetBinding.inflate(layoutInflater, binding, false).apply {
      this.action = action
      cancelButton.setOnClickListener(::onSheetCancelClicked)
      getBottomSheetUtil(root, false)
        .show(parentFragmentManager, "CardAction")
    }
  }

  /**
   * All rows are rebound before the sheet closes. Nothing happens if no sheet has been shown yet.
   */
  private fun dismissActionSheet() {
    sheetBinding?.apply {
      adapter.notifyDataSetChanged()
      getBottomSheetUtil(root, true).dismiss()
    }
  }

  private fun onSheetCancelClicked(ignored: View) = dismissActionSheet()

  private fun onCardsLoaded(ignored: SavedCards) = resetAndRefresh()

  private fun onCardsRefreshed(ignored: SavedCards) = resetAndRefresh()

  private fun onDefaultChanged(ignored: Boolean) = adapter.notifyDataSetChanged()

  private fun resetAndRefresh() {
    dismissActionSheet()
    viewModel.requestAllCards()
  }

  /**
   * The list is copied into a mutable list before the adapter receives it.
   */
  private fun submitCards(cards: SavedCards) =
    adapter.submit(cards.savedCards.toMutableList())

  private fun onCardAdded(result: ActivityResult) {
    // Only RESULT_OK reloads the list and shows the confirmation; a cancelled add leaves the
    // screen as it is.
    if (result.resultCode == Activity.RESULT_OK) {
      viewModel.requestAllCards()
      dialogHandler.show(binding.root, getString(R.string.saved_cards_card_added))
    }
  }

  companion object {
    fun newInstance(): SavedCardsFragment = SavedCardsFragment()
    val javaClassName: String = "javaClass"

    /**
     * JvmStatic is needed so data binding can call this as a static method. It handles the layout
     * attribute cardDrawable, and an unrecognised type string falls back to the UNSPECIFIED card
     * image.
     */
    @JvmStatic
    @BindingAdapter("cardDrawable")
    fun setCardDrawable(img: ImageView, aCardType: String) {
      img.setImageDrawable(
        ContextCompat.getDrawable(
          img.context,
          CreditCardType.getValueOrDefault(aCardType, CreditCardType.UNSPECIFIED).imageId()
        )
      )
    }
  }
}
