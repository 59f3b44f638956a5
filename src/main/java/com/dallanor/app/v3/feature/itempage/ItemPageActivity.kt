/*
 * Shows one trade's item page. onCreate binds the layout, gets an ItemPageViewModel and selects
 * the trade id from the launching intent. Screens opened from the page report back through
 * onActivityResult, which shows a confirmation; bids and offers also reload the trade. Both
 * question-sheet callbacks lead to the same confirmation. Bids and watch-list changes are reported
 * to the caller through setResult, and deep links build a back stack that ends on this page.
 */
package com.dallanor.app.v3.feature.itempage

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.deeplink.AppDeepLink
import com.dallanor.app.deeplink.WebDeepLink
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.questions.ask.MessageListener

import com.dallanor.app.databinding.ItemPageActivityBinding
import com.dallanor.app.v3.util.ResourceUtils
import com.dallanor.app.v3.util.UriParameterUtil

class ItemPageActivity : BaseActivity(), QuestionAskedListener, MessageListener {
    override fun getTrackingPath(): String {
        return "/item/"
    }

    /**
     * Must be assigned before onCreate, because it is read there to build the view model; reading
     * an unassigned lateinit throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ItemPageViewModel
    lateinit var binding: ItemPageActivityBinding

    companion object {
        @JvmStatic
        fun getCallingIntent(context: android.content.Context?, tradeId: Int): Intent {
            return Intent(context, ItemPageActivity::class.java).apply {
                putExtra("EXTRA_TRADE_ID", tradeId)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so no message appears when the user backs out
        // of a launched screen.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // contact seller
                1002 -> dialogHandler.show(
                    binding.root,
                    getString(R.string.item_contact_seller_successful)
                )
                // make an offer
                3800 -> {
                    // If the extra is missing, the offer id is -1, and that value goes on to the
                    // make-offer screen.
                    val intid = data!!.getIntExtra(
                        "com.dallanor.app.OFFER_ID",
                        -1
                    )
                    showMakeOfferSuccess(intid)
                }
                // place a bid
                2100 -> {
                    showBidPlacedSuccess()
                }
                // report a problem
                3801 -> dialogHandler.show(
                    binding.root,
                    getString(R.string.item_page_report_a_problem_success_text)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.item_page_activity)

        viewModel =
            ViewModelProvider(this, viewModelFactory).get(ItemPageViewModel::class.java)
        val isFirstCreate = isFirstCreate(savedInstanceState)

        // The view model survives recreation, so on a restore the trade is selected again only
        // when the view model holds none; a missing extra selects trade 0.
        if (isFirstCreate || viewModel.hasNoTrade()) {
            if (intent != null) {
                viewModel.selectTradeId(intent.getIntExtra("EXTRA_TRADE_ID", 0))
            }

        }
        // A finished watch or unwatch tells the watch list that opened this page (result 185).
        viewModel.voidResult.observe(this) {
            if (ResourceUtils.isSuccess(it)) {
                setResult(185, Intent().putExtra("EXTRA_TRADE_ID", viewModel.trade.tradeId)
                        .putExtra("EXTRA_WATCHLIST_UPDATED", viewModel.isInWatchList))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides any keyboard still open when the page comes back to the foreground.
        hideKeyboardFor(this, binding.root)
    }

    fun showBidPlacedSuccess() {
        viewModel.reloadTrade()
        dialogHandler.showWithAction(
            binding.root,
            getString(R.string.item_overview_bid_placed_successfully),
            getString(R.string.view_action)
        ) { menuHandler.hideKeyboard(this) }
        // Result 1805 replaces any earlier result, such as 185 from a watch change, and a later
        // setResult replaces it; only the last call before finishing reaches the caller.
        setResult(1805)
    }


    fun showMakeOfferSuccess( offerId: Int) {
        viewModel.reloadTrade()
        dialogHandler.showWithAction(
            binding.root,
            getString(R.string.item_overview_make_an_offer_successful),
            getString(R.string.view_action)
        ) {
            // Signed-in users go straight to the offer; other users are sent to the buyer area
            // instead.
            if (isLoggedIn()) {
                menuHandler.openMakeOffer(this, offerId, UserType.BUYER.getItemId())
            } else
                menuHandler.openBuyerArea(this, UserType.BUYER)
        }
    }

    /** A message sent from the question sheet: the question is asked. */
    override fun onMessagesUpdated() = showQuestionAskedSuccess()

    override fun showQuestionAskedSuccess() {
        // The sheet is closed first, so the confirmation appears on the item page itself.
        dismissBottomSheetFragment()

        dialogHandler.showWithAction(
            binding.root,
            getString(R.string.item_question_and_answer_activity_question_asked_successfully),
            getString(R.string.view_action)
        ) {
            menuHandler.openContactSeller(this, UserType.BUYER, viewModel.trade.tradeId)
        }
        viewModel.reloadTrade()
    }

    object DeepLinkIntents {
        @JvmStatic
        @AppDeepLink("/item/{tradeId}/{tradeTitle}")
        @WebDeepLink("/jsp/item/Item.jsp", "/item/{tradeId}/{title}.html")
        fun intentForTaskStackBuilderMethods(
            context: android.content.Context?,
            args: Bundle?
        ): TaskStackBuilder {

            // addNextIntentWithParentStack places this activity's declared parents beneath it, so
            // Back from a deep-linked item moves up through the app rather than leaving it.
            return TaskStackBuilder.create(context!!).addNextIntentWithParentStack(
                ItemPageActivity.getCallingIntent(
                    context,
                    UriParameterUtil
                        .getTradeIdFromDeepLink(args)
                )
            )
        }
    }
}
