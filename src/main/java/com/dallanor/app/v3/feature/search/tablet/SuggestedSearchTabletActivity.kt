/*
 * Tablet search-entry screen: each edit to the search field, debounced by 250 ms, goes to
 * SearchViewModel and toggles the clear button, while a suggestions fragment fills the container
 * below. Submitting with the keyboard's search action either hands the term back to a calling
 * search screen as an activity result or asks menuHandler to open search, and then the screen
 * finishes. onCreate must run before onStart because it creates binding and viewModel, which
 * onStart, the text observer and the handlers all read. onStart reads the intent extras written by
 * createIntent. The keyboard is forced open on create and resume and hidden on pause, submit and
 * any unhandled touch.
 */
package com.dallanor.app.v3.feature.search.tablet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.feature.search.BaseSearchActivity
import com.dallanor.app.v3.feature.search.SearchViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.dallanor.app.databinding.SuggestedSearchTabletActivityBinding
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver

class SuggestedSearchTabletActivity :
    BaseActivity() {

    companion object {

        /**
         * The "CallingActivity" extra records whether the caller is a BaseSearchActivity. onStart
         * copies it into fromSearchActivity, which decides whether a submit returns a result or
         * opens search.
         */
        fun createCallingIntent(context: Context): Intent {
            return Intent(context, SuggestedSearchTabletActivity::class.java).putExtra(
                "CallingActivity",
                context is BaseSearchActivity
            )
        }

        @JvmStatic
        fun createIntent(context: Context, initialSearchCriteria: String?): Intent {
            // For null or "", no "IncludedKeywords" extra is added. A blank string such as "  " is
            // not empty, so it is still passed on.
            return if (initialSearchCriteria.isNullOrEmpty()) {
                createCallingIntent(context)
            } else {
                createCallingIntent(context).putExtra(
                    "IncludedKeywords",
                    initialSearchCriteria
                )
            }
        }
    }

    /**
     * Set in onStart from the intent, and false when the extra is missing.
     */
    private var fromSearchActivity: Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: SearchViewModel

    lateinit var binding: SuggestedSearchTabletActivityBinding

    /**
     * Only the cart item does anything. Returning false for every item reports the click as not
     * consumed.
     */
    private fun handleMenuItemClick(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_cart) {
            menuHandler.openCart(this)
        }
        return false
    }

    /**
     * Returns true for every action id, so the editor action is always consumed. Other actions, or
     * a search on an empty field, do nothing.
     */
    private fun handleEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The check uses the untrimmed text, so a field holding only spaces still submits.
            if (!TextUtils.isEmpty(binding.searchEditText.text.toString())) {
                hideKeyboard(this)
                if (fromSearchActivity) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("SearchTerm",
                        binding.searchEditText.text.toString()
                    )

                    // result code 21 hands the search term back to the calling search screen
                    setResult(21, resultIntent)
                } else {
                    menuHandler.openSearchWith(this, binding.searchEditText.text.toString())
                }
                // finish runs in both branches. In the result branch, setResult has to come before
                // it so the result reaches the caller.
                finish()
            }
        }
        return true
    }

    private fun setupMenu() {
        binding.toolbar.inflateMenu(R.menu.menu_cart_only)
        binding.toolbar.setOnMenuItemClickListener { menuItem -> handleMenuItemClick(menuItem) }
    }

    /**
     * Runs on the main thread because of observeOn in onCreate. The clear button uses the trimmed
     * length but onQueryChanged gets the raw text: for "  " the button stays invisible while "  "
     * is still sent as the query.
     */
    private fun createTextChangeObserver(): DisposableObserver<TextViewTextChangeEvent> {
        return object : DisposableObserver<TextViewTextChangeEvent>() {

            override fun onError(e: Throwable) {}

            override fun onNext(t: TextViewTextChangeEvent) {
                binding.clearButton.visibility = if (TextUtils.getTrimmedLength(t.text()) > 0) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                viewModel.onQueryChanged(t.text().toString())
            }

            override fun onComplete() {}
        }
    }

    /**
     * setText("") also fires a text-change event, so after the debounce the observer sends "" to
     * onQueryChanged as well as this clearSearch call.
     */
    private fun handleClearClick(view: View) {
        binding.searchEditText.setText("")
        viewModel.clearSearch()
    }

    override fun getTrackingPath(): String = "/search"

    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusBarColorEnabled(false)
        super.onCreate(savedInstanceState)

        // viewModel and binding must both be assigned before the text stream subscribes, because
        // the observer reads both of them.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
        binding =
            DataBindingUtil.setContentView<SuggestedSearchTabletActivityBinding>(
                this,
                R.layout.suggested_search_tablet_activity
            )

        // debounce delivers on a background scheduler, so observeOn moves each event back to the
        // main thread before views are touched.
        RxTextView.textChangeEvents(binding.searchEditText)
            .debounce(250L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createTextChangeObserver())


        binding.clearButton.setOnClickListener { view -> handleClearClick(view) }
        binding.searchEditText.setOnEditorActionListener { view, actionId, keyEvent ->
            handleEditorAction(view, actionId, keyEvent)
        }
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED opens the soft keyboard even though no field has been tapped yet.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)


        defaultMenuEnabled = true
        setupMenu()
    }

    override fun onPause() {
        super.onPause()

        // Passing 0 for both animations removes the transition when the screen is left.
        overridePendingTransition(0, 0)
        hideKeyboard(this)
    }

    override fun onResume() {
        super.onResume()

        setKeyboardVisible()
    }

    override fun onStart() {
        super.onStart()

        // onStart runs on every return to the screen, so the field is reset to the intent's
        // keywords each time. setSelection then puts the cursor after the last character.
        intent?.let { intentValue ->
            fromSearchActivity =
                intentValue.getBooleanExtra("CallingActivity", false)
            binding.searchEditText.setText(intentValue.getStringExtra("IncludedKeywords"))
            binding.searchEditText.setSelection(binding.searchEditText.text.length)

        }

        // The same flag is handed to the suggestions fragment through its arguments.
        val bundle = Bundle()
        bundle.putBoolean("CallingActivity", fromSearchActivity)

        val searchSuggestionsFragment = SearchSuggestionsFragment()
        searchSuggestionsFragment.arguments = bundle
        addFragmentIfAbsent(
            R.id.searchFragmentContainer,
            searchSuggestionsFragment,
            "com.dallanor.app.v3.feature.search.tablet.SearchSuggestionsFragment"
        )
    }

    /**
     * Activity.onTouchEvent only receives touches that no view consumed. Any such touch hides the
     * keyboard and closes the screen without setting a result.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        hideKeyboard(this)
        finish()

        return super.onTouchEvent(event)
    }
}
