/*
 * Lets the user search postcodes by typing and pick one, then returns the pick to the caller as an
 * activity result. Text changes are debounced and start a search in PostalCodeFinderViewModel. Its
 * searchResult LiveData drives onPostcodesLoaded, which rebuilds a list of radio buttons, each
 * with a postcode caption under it. Checking a button stores that PostalCode in the view model's
 * selectedPostalCode, which finishWithResult reads later. setupListeners and observeResults run
 * only after onCreate has assigned binding and viewModel, because both use them.
 */
package com.dallanor.app.v3.feature.settings.addresses.postalcodefinder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.databinding.PostalCodeFinderActivityBinding
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.PostalCode
import com.dallanor.app.v3.model.PostalCodeFinderResponse
import com.dallanor.app.v3.model.Resource

import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Activity to root the Postcode Finder feature.
 */
class PostalCodeFinderActivity : BaseActivity() {

    private lateinit var binding: PostalCodeFinderActivityBinding

    /**
     * Read in onCreate to build the view model, so it must already be injected by then; reading
     * the lateinit property unset throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** Underlying view model  */
    lateinit var viewModel: PostalCodeFinderViewModel
        private set
    /**
     * Holds the text-change subscription so onDestroy can dispose it and no search runs after the
     * activity is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Overrides parent onCreateOptionsMenu
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    /**
     * Overrides parent onCreate
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.postal_code_finder_activity)

        // Get viewModel and link binding.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PostalCodeFinderViewModel::class.java)
        // The content binding gets the view model here and, in onPostcodesLoaded, each Resource
        // emitted.
        binding.content.setViewModel(viewModel)

        // Set up UI&  observe changes.
        setupListeners()
        observeResults()
    }

    override fun getTrackingPath(): String = "/shipping/postalcodefinder"

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * The done menu action and the in-layout done button both end in finishWithResult; other items
     * go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_done) {
            finishWithResult()
            true
        }
        else super.onOptionsItemSelected(item)

    /**
     * Observes Postcodes as they are loaded.
     */
    private fun observeResults() {
        // With the activity as lifecycle owner, LiveData delivers results only while it is started
        // and drops the observer when it is destroyed.
        viewModel.searchResult.observe(this, Observer(this::onPostcodesLoaded))
    }

    /**
     * Event called when postcodes loaded.
     */
    private fun onPostcodesLoaded(searchResult: Resource<*>?) {
        // The whole Resource goes to the binding before the list is rebuilt, so layout state
        // follows every emission, including ones with no response.
        binding.content.setResource(searchResult)

        if (searchResult?.response != null) {
            // Any non-null response is taken to be a PostalCodeFinderResponse; another type throws
            // ClassCastException here.
            val response = searchResult.response!! as PostalCodeFinderResponse
            populateResults(response.postcodes)
        } else {
            // With no response the rows are cleared and the selection is dropped, so a later done
            // returns RESULT_CANCELED.
            populateResults(null)
            viewModel.selectedPostalCode = null
        }
    }

    /**
     * Hooks up the listeners to UI.
     */
    private fun setupListeners() {
        // Listen to text changes.
        disposables.add(
            RxTextView
                .afterTextChangeEvents(binding.content.searchInput)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQueryChanged)
        )

        // Listen to done button.
        if (isLoggedIn()) {
            // The done button is shown and wired only for logged-in users; otherwise it keeps the
            // visibility set by the layout.
            with(binding.content) {
                doneButton.visibility = View.VISIBLE
                doneButton.setOnClickListener { onDoneClicked(it) }
            }
        }
    }

    /**
     * Performs search on text change.
     */
    private fun onQueryChanged(event: TextViewAfterTextChangeEvent) {
        // Runs on the main thread once typing has paused for 300 ms. search() takes no argument,
        // so the event's content is not used here.
        viewModel.search()
    }

    /**
     * Finishes with result if selected.
     */
    private fun onDoneClicked(view: View?) {
        finishWithResult()
    }

    /**
     * Returns back from this activity.
     */
    private fun finishWithResult() {
        // If a postcode is selected, it is returned under the "com.dallanor.app.POSTAL_CODE" extra
        // with RESULT_OK; otherwise the caller gets RESULT_CANCELED with no data.
        if (viewModel.selectedPostalCode != null) {
            val intent = Intent()
            val data = intent.putExtra("com.dallanor.app.POSTAL_CODE", viewModel.selectedPostalCode!!.postcode)
            setResult(Activity.RESULT_OK, data)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }

        hideKeyboard(this)
        finish()
    }

    /**
     * Populates results
     */
    private fun populateResults(postalCodes: List<PostalCode>?) {
        // Old rows are removed first so each emission replaces the list. A null or empty list
        // leaves the container empty.
        binding.content.resultsContainer.removeAllViews()
        if (postalCodes.isNullOrEmpty()) return

        binding.content.resultsLayout.visibility = View.VISIBLE

        val textColor = ContextCompat.getColor(this, R.color.grey_darker)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Create views to hold each result.
        var index = 0
        for (postalCode in postalCodes) {
            val radioButton = RadioButton(this)
            // Ids follow list order, so the third postcode gets id 2. The label reads suburb, " ,
            // ", city; for example, suburb "North" and city "Bay" give "North , Bay".
            radioButton.id = index++
            radioButton.text = TextUtils.concat(postalCode.suburb, " , ", postalCode.city)
            radioButton.textSize = 16f
            radioButton.layoutParams = layoutParams
            // An empty StateListDrawable replaces the default radio circle. The indicator is drawn
            // by custom_radio_button in the right-hand compound slot instead.
            radioButton.buttonDrawable = StateListDrawable()

            radioButton.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.custom_radio_button, 0
            )

            // Press to select this postal code.
            val onClickListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                onPostalCodeChecked(radioButton, postalCode, isChecked)
            }
            // The listener is attached before isChecked is set. A postcode already flagged
            // isSelected therefore fires it at once, which colours the row and restores it as
            // viewModel.selectedPostalCode.
            radioButton.setOnCheckedChangeListener(onClickListener)
            radioButton.isChecked = postalCode.isSelected

            // create a textview below the radio button
            val text = TextView(this)
            text.setTextColor(textColor)
            // The bottom padding, in pixels, separates each caption from the next radio button.
            text.setPadding(0, 0, 0, 20)
            text.text = postalCode.postcode.toString()

            // Each postcode adds two children, the radio button then its caption, so three results
            // make six views.
            binding.content.resultsContainer.addView(radioButton)
            binding.content.resultsContainer.addView(text)
        }
    }

    /**
     * Keeps the row's text colour, the PostalCode's isSelected flag and the view model's selection
     * in step with the button's checked state.
     */
    private fun onPostalCodeChecked(
        button: RadioButton,
        postalCode: PostalCode,
        isChecked: Boolean
    ) {
        // Orange when checked, black otherwise; inside this listener, button.isChecked equals
        // isChecked.
        val textColor = ContextCompat.getColor(
            this,
            if (button.isChecked) R.color.orange else R.color.black
        )
        button.setTextColor(textColor)

        postalCode.isSelected = (isChecked)

        // Only a check changes the selection; unchecking leaves selectedPostalCode as it was.
        if (isChecked) {
            viewModel.selectedPostalCode = postalCode
        }
    }

    /**
     * Launcher for Activity.
     */
    companion object Launcher {
        /**
         * Creates a newIntent to launch this activity
         *
         * @return an Intent
         */
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, PostalCodeFinderActivity::class.java)
    }
}
