/*
 * Shows a paged, pull-to-refresh list of questions for either a buyer or a seller, chosen by an
 * int extra on the launching intent. onCreate wires refresh and retry, then reads the extras
 * straight away if the user is logged in, or shows login and resumes the same path in
 * onUserLoggedIn. readIntentExtras pushes the user type and trade id into QuestionsListViewModel
 * and waits for userLiveData before loadData builds the list and subscribes to questionsSubject.
 * The filter fragment in the end-side drawer fetches this same activity-scoped view model, so
 * filter changes reach the list through it.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.questions.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.app.TaskStackBuilder
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.deeplink.WebDeepLink
import com.dallanor.app.v3.enums.QuestionType
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.mybidorbuy.common.MyDallanorBaseActivity
import com.dallanor.app.v3.model.Trade


import com.dallanor.app.databinding.ActivityQuestionsBinding
import com.dallanor.app.v3.feature.common.EndlessScrollListener
import com.dallanor.app.v3.feature.common.TradeClickListener
import com.dallanor.app.v3.util.AnalyticsEvents
import io.reactivex.disposables.CompositeDisposable

/**
 * List of buyer questions to respond to, or list of questions asked before buying
 */
class QuestionsListActivity : MyDallanorBaseActivity(),
    QuestionsListCallbacks,
    TradeClickListener {

    /**
     * Holds the questionsSubject subscription from loadData; onDestroy disposes it so the callback
     * no longer touches the binding after the activity is gone.
     */
    private val disposables = CompositeDisposable()

    lateinit var binding: ActivityQuestionsBinding
    private lateinit var listViewModel: QuestionsListViewModel

    /**
     * Stays null until the user data arrives and setupList runs, which is why setItems is called
     * with a safe call.
     */
    private var adapter: QuestionsListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultMenuEnabled(true)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_questions)

        listViewModel = ViewModelProvider(this, viewModelFactory).get(QuestionsListViewModel::class.java)

        binding.swipeRefreshLayout.setOnRefreshListener { listViewModel.reload() }
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.orange)
        binding.errorView.setOnClickListener { onRetry() }

        // A logged-out user sees login first, and no extras are read or data loaded until
        // onUserLoggedIn fires.
        if (isUserLoggedIn()) {
            readIntentExtras()
        } else {

            showLogin()
        }
    }

    override fun onOptionsItemSelected(aMenuItem: MenuItem): Boolean {
        when (aMenuItem.itemId) {
            // The filter item opens the drawer holding QuestionsListFilterFragment; the result of
            // super is still returned instead of true.
            R.id.action_filter -> {
                binding.drawerLayout.openDrawer(GravityCompat.END)
            }
        }
        return super.onOptionsItemSelected(aMenuItem)
    }

    override fun onUserLoggedIn() {
        readIntentExtras()
    }

    override fun getMyDallanorSubTabPath(): String {
        // A missing extra counts as buyer, and any id other than the buyer's maps to the seller
        // path.
        return if (intent.getIntExtra(USER_TYPE_KEY, UserType.BUYER.itemId) == UserType.BUYER.itemId) {
            "/mybidorbuy/buyer/answeredquestions"
        } else {
            "/mybidorbuy/seller/buyerquestions"
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_seller_filter, menu)
        return true
    }

    private fun setupList() {
        replaceFragment(R.id.questions_filters_frame_layout, QuestionsListFilterFragment(), FILTER_FRAGMENT_TAG)
        adapter = QuestionsListAdapter(listViewModel.user, this, this)
        binding.questionsRecyclerView.adapter = adapter
        // Paging is left to the view model: the page and count arguments are ignored and
        // loadNextPage works out what to fetch.
        binding.questionsRecyclerView.addOnScrollListener(object : EndlessScrollListener(binding.questionsRecyclerView.layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                listViewModel.loadNextPage()
            }
        })
    }

    /**
     * Runs on every userLiveData emission, because the adapter needs listViewModel.user and cannot
     * be built earlier.
     */
    private fun loadData() {
        setupList()
        listViewModel.loadQuestions(QuestionType.ALL)
        listViewModel.results.observe(this@QuestionsListActivity, Observer { binding.setResource(it) })

        disposables.add(listViewModel.questionsSubject.subscribe { questions ->
            binding.swipeRefreshLayout.isRefreshing = false
            // The empty text shows only when no questions arrived and no load is in flight, so an
            // empty emission during loading keeps it hidden.
            val hasNoData = questions.isNullOrEmpty() && !listViewModel.isLoading
            binding.noQuestionsTextView.visibility = if (hasNoData) View.VISIBLE else View.GONE

            setupViewAllButton()

            adapter?.setItems(questions)
        })
    }

    private fun readIntentExtras() {
        // An unknown user type id falls back to BUYER; a trade id of -1 means the list is not
        // narrowed to one trade.
        listViewModel.setUserType(UserType.getValueOrDefault(intent.getIntExtra(USER_TYPE_KEY, UserType.BUYER.itemId), UserType.BUYER))
        listViewModel.setTradeId(intent.getIntExtra(TRADE_ID_KEY, -1))

        listViewModel.userLiveData.observe(this, Observer { loadData() })
    }

    private fun setupViewAllButton() {
        // Shown only while the list is filtered to one trade; a click hides it, clears the trade
        // filter, resets the id to -1 and reloads all questions.
        binding.viewAllQuestionsButton.visibility = if (listViewModel.isFilteredByTrade) View.VISIBLE else View.GONE
        binding.viewAllQuestionsButton.setOnClickListener {
            binding.viewAllQuestionsButton.visibility = View.GONE
            listViewModel.setFilteredByTrade(false)
            listViewModel.setTradeId(-1)
            listViewModel.loadQuestions(QuestionType.ALL)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onTradeClick(aTrade: Trade) {
        trackEvent(AnalyticsEvents.tradeClicked(aTrade, "Questions"))

        menuHandler.openTrade(this, aTrade.tradeId)
    }

    override fun onRetry() {
        // The reload is attempted even when offline, after the message, and keeps the current
        // question type.
        if (!isNetworkConnected()) showNoNetworkMessage()
        listViewModel.loadQuestions(listViewModel.questionType)
    }

    /** The web links to the questions (DeepLinkActivity dispatches them); Kotlin objects give them static methods. */
    object DeepLinkIntents {
        /**
         * Each handler opens the list with no trade filter and builds the parent back stack, so
         * Back leads to the parent screen rather than leaving the app.
         */
        @JvmStatic
        @WebDeepLink("/jsp/seller/QuestionAnswer.jsp", "/jsp/seller/QuestionsAsked.jsp")
        fun handleSellerDeepLink(context: Context): TaskStackBuilder =
            TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(
                    getCallingIntent(
                        context,
                        UserType.SELLER,
                        -1
                    )
                )

        @JvmStatic
        @WebDeepLink("/jsp/buyer/QuestionAnswer.jsp", "/jsp/buyer/QuestionsAsked.jsp")
        fun handleBuyerDeepLink(context: Context): TaskStackBuilder =
            TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(
                    getCallingIntent(
                        context,
                        UserType.BUYER,
                        -1
                    )
                )
    }

    companion object {
        @JvmStatic
        fun getCallingIntent(aContext: Context, aUserType: UserType, aTradeID: Int): Intent {
            return Intent(aContext, QuestionsListActivity::class.java)
                .putExtra(USER_TYPE_KEY, aUserType.itemId)
                .putExtra(TRADE_ID_KEY, aTradeID)
        }

        private const val USER_TYPE_KEY: String = "com.dallanor.app.USER_TYPE_KEY"
        private const val TRADE_ID_KEY: String = "com.dallanor.app.TRADE_ID_KEY"
        private const val FILTER_FRAGMENT_TAG: String = "QuestionsFilterFragment"
    }
}
