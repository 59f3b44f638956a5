/*
 * Lets a buyer or seller write and submit a note on an order as a standalone screen. onCreate
 * inflates the data-bound layout, builds an OrderNoteViewModel from the injected factory, reads
 * the user type and wrapped OrderDetail from the intent, and hands both to the view model before
 * observing its result. The toolbar submit item calls viewModel.submit(). Each result is pushed
 * into the binding, and a successful one closes the screen with RESULT_OK.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.ordernote

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.OrderDetail
import com.dallanor.app.v3.model.Resource
import javax.inject.Inject
import com.dallanor.app.databinding.OrderNoteActivityBinding
import org.parceler.Parcels
import com.dallanor.app.v3.util.isSuccess

internal class OrderNoteActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var binding: OrderNoteActivityBinding
    lateinit var viewModel: OrderNoteViewModel

    /**
     * Reads userType at call time, so a call made before onCreate sees the field's initial 0
     * rather than the intent value.
     */
    override fun getTrackingPath(): String =
            if (userType == UserType.BUYER.itemId) {
                                "/mybidobuy/buyer/order/note"
            } else {
                                "/mybidobuy/seller/order/note"
            }

    private var userType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultMenuEnabled(false)
        binding = DataBindingUtil.setContentView(this,
                R.layout.order_note_activity)
        viewModel = ViewModelProvider(this,
                viewModelFactory).get(OrderNoteViewModel::class.java)
        binding.viewModel = viewModel

        // With no user type extra, the screen is treated as the buyer's.
        userType = intent.getIntExtra("com.dallanor.app.USER_TYPE", UserType.BUYER.itemId)

        // The order extra is a Parceler wrapper, so it is unwrapped back into an OrderDetail
        // before the view model gets it.
        viewModel.setOrder(userType,
                Parcels.unwrap<OrderDetail>(intent.getParcelableExtra<Parcelable>("com.dallanor.app.ORDER_DETAIL")))
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_submit,
                menu)
        return true
    }

    /**
     * Returning true marks the submit tap as consumed. Any other item falls through to the base
     * activity.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
            if (item.itemId == R.id.menu_submit_item_submit) {
                viewModel.submit()
                true
            } else {
                super.onOptionsItemSelected(item)
            }

    private fun observeViewModel() {
        viewModel.result.observe(this,
                Observer { res ->
                    handleResource(res)
                })
    }

    /**
     * Every emission, including loading and error states, reaches the layout. Only a success ends
     * the screen.
     */
    private fun handleResource(res: Resource<Void>) {
        binding.resource = res
        if (res.isSuccess()) {
            finishWithResult()
        }
    }

    /**
     * Hides the keyboard before finishing so it does not stay open over the calling screen.
     * RESULT_OK tells the caller the note was saved.
     */
    fun finishWithResult() {
        hideKeyboard(this)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(this)
    }

        companion object
}
