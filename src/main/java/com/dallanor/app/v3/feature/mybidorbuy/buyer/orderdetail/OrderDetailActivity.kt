/*
 * Hosts the order detail screen, builds the intents that open it and drives loading of the order.
 * A fresh onCreate creates the shared view model with the injected factory and asks it to load the
 * order named by the intent extras before inflating the layout. Login outcomes, retry and a
 * matching activity result all go back through loadOrderDetail. A shown message triggers a refresh
 * first. A web deep link is mapped to the same intent inside a task stack.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.deeplink.WebDeepLink
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.common.BaseUserActivity
import com.dallanor.app.v3.model.Payment
import javax.inject.Inject
import com.dallanor.app.databinding.OrderDetailActivityBinding
import org.parceler.Parcels
import com.dallanor.app.v3.util.UriParameterUtil

class OrderDetailActivity : BaseUserActivity(), OrderDetailListener {

    companion object IntentFactory {
        private const val EXTRA_COMPLETED_PAYMENT = "com.dallanor.app.COMPLETED_PAYMENT"

        private const val EXTRA_IS_RETURN_FROM_PAYMENT =
            "com.dallanor.app.IS_RETURN_FROM_PAYMENT"

        /**
         * No user type extra is added, so loadOrderDetail falls back to BUYER.
         */
        @JvmStatic
        fun newIntent(aContext: Context?, aOrderId: Int): Intent =
            Intent(aContext, OrderDetailActivity::class.java).putExtra("com.dallanor.app.ORDER_ID", aOrderId)

        @JvmStatic
        fun newIntentWithUserType(
            aContext: Context?,
            aOrderId: Int,
            aUserType: UserType?
        ): Intent {
            val i = Intent(aContext, OrderDetailActivity::class.java).apply {
                putExtra("com.dallanor.app.ORDER_ID", aOrderId)
            }
            // The extra is written only for a non-null type and is stored as its itemId int, which
            // loadOrderDetail maps back with UserType.getValue.
            aUserType?.let {
                i.putExtra("com.dallanor.app.v3.enum.UserType", it.itemId)
            }

            return i
        }

        @JvmStatic
        fun newPaymentReturnIntent(
            aContext: Context,
            aOrderId: Int,
            aCompletedPayment: Payment?
        ): Intent =
            Intent(aContext, OrderDetailActivity::class.java).apply {
                putExtra("com.dallanor.app.ORDER_ID", aOrderId)
                // Parcels.wrap makes the Payment a Parcelable so it can travel as an extra; a null
                // payment is wrapped too.
                putExtra(EXTRA_COMPLETED_PAYMENT, Parcels.wrap(aCompletedPayment))
                putExtra(EXTRA_IS_RETURN_FROM_PAYMENT, true)
            }

    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: OrderDetailViewModelKt

    private lateinit var binding: OrderDetailActivityBinding

    override fun onCreate(aSavedInstanceState: Bundle?) {
        super.onCreate(aSavedInstanceState)

        // Created here with the injected factory and scoped to this activity; fragments that call
        // ViewModelProvider(requireActivity()) get this same instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(OrderDetailViewModelKt::class.java)
        // The user type is known before the layout's fragments pick their layouts.
        if (!isRestoring(aSavedInstanceState)) {
            loadOrderDetail()
        }
        binding = DataBindingUtil.setContentView(this, R.layout.order_detail_activity)
    }

    override fun getPagePath(): String = "/mybidobuy/buyer/order/orderdetail"

    private fun loadOrderDetail() {
        // The OK result is set before the login check, so the caller sees OK even when the screen
        // closes after a cancelled login.
        setResult(RESULT_OK)
        if(!isLoggedIn()) {
            navigateToLogin()
            return
        }
        intent?.let {
            // A missing order id arrives as -1 and is passed on unchanged.
            val orderId: Int = it.getIntExtra("com.dallanor.app.ORDER_ID", -1)
            // Without the type extra the default is BUYER.itemId, so intents from newIntent load
            // the buyer view.
            viewModel.updateOrderContext(orderId, UserType.getValue(getIntent().getIntExtra("com.dallanor.app.v3.enum.UserType", UserType.BUYER.itemId)))
        }
    }

    override fun onFinish() = finish()

    /** The login asked for by loadOrderDetail was cancelled. */
    override fun closeScreen() = finish()

    /** The login asked for by loadOrderDetail succeeded. */
    override fun resetReportFilters() = loadOrderDetail()

    /**
     * Retry repeats the whole load, including the login check.
     */
    override fun onRetry() = loadOrderDetail()

    /**
     * The order is refreshed before the message is marked shown and the snackbar is shown on the
     * container's root view.
     */
    override fun showMessage(aSnackBarMessage: String) {
        viewModel.refreshOrderDetail()
        onMessageShown()
        snackbarHelper.show(binding.container.rootView, aSnackBarMessage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 175 with RESULT_OK reloads; any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 175) {
            loadOrderDetail()
        }
    }

    @Suppress("unused")
    object DeepLinkIntents {

        @WebDeepLink("/jsp/buyer/OrderBuyersDetail.jsp")
        @JvmStatic
        fun intentForTaskStackBuilderMethods(aContext: Context?, aParams: Bundle?): TaskStackBuilder {
            // Throws if aContext is null; the parent stack lets back navigation go to this
            // activity's parents instead of leaving the app.
            return TaskStackBuilder.create(aContext!!)
                    .addNextIntentWithParentStack(
                            OrderDetailActivity.newIntent(
                                    aContext,
                                    UriParameterUtil.getOrderIdParam(aParams)
                            ))
        }

    }
}
