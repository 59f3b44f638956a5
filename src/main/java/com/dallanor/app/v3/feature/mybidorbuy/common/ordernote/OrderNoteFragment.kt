/*
 * Embeds the same order note form as a fragment inside an order detail screen. It reuses the
 * activity's layout and gets OrderNoteViewModel scoped to the host activity. It reads its user
 * type and order from the arguments that newInstance writes. The submit button calls
 * viewModel.submit() and then observes result, filtering out the value that existed before the
 * tap. On success it asks the host, through OrderDetailListener, to show a confirmation.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.ordernote

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.OrderDetail
import com.dallanor.app.v3.model.Resource
import javax.inject.Inject
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailListener
import com.dallanor.app.databinding.OrderNoteActivityBinding
import org.parceler.Parcels
import com.dallanor.app.v3.util.isSuccess

internal class OrderNoteFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: OrderNoteViewModel
    lateinit var binding: OrderNoteActivityBinding
    var listener: OrderDetailListener? = null
    private var userType = 0
    /**
     * Holds the result value from before the latest submit. LiveData hands its current value to a
     * new observer straight away, so this reference lets the observer skip that old value.
     */
    private var staleResult: Resource<Void>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OrderDetailListener
    }

    override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.order_note_activity,
                container,
                false)
        return binding.root
    }

    override fun onViewCreated(view: View,
            savedInstanceState: Bundle?) {
        super.onViewCreated(view,
                savedInstanceState)
        setHasOptionsMenu(false)
        // Scoped to the activity, so the view model and its last result outlive this fragment's
        // view and are shared with anything else in the activity that uses it.
        viewModel = ViewModelProvider(requireActivity(),
                viewModelFactory).get(OrderNoteViewModel::class.java)
        binding.viewModel = viewModel

        arguments?.let {
            // The key is absent only when the fragment was built without newInstance, and then -1
            // is used.
            userType = it.getInt("com.dallanor.app.v3.enum.UserType",
                    -1)
            viewModel.setOrder(userType,
                    Parcels.unwrap<OrderDetail>(it.getParcelable<Parcelable>("com.dallanor.app.ORDER_DETAIL")))
        }

        updateHint()

        binding.submit.setOnClickListener {
            onSubmitClick()
        }
    }

    private fun onSubmitClick() {
        // Dropping the earlier observer keeps repeated taps from stacking observers, which would
        // handle each result several times.
        viewModel.result.removeObservers(viewLifecycleOwner)
        // Example: the first submit succeeds with value A. On a second tap A is stored here, and
        // the new observer receives A at once and ignores it. Only the next value, B, gets
        // handled.
        staleResult = viewModel.result.value
        viewModel.submit()
        observeResource()
    }

    private fun handleResource(res: Resource<Void>) {
        binding.resource = res
        if (res.isSuccess()) {
            listener?.showMessage("Message submitted")
        }
    }

    fun observeResource() {
        viewModel.result.observe(viewLifecycleOwner,
                Observer { res ->
                    if (res !== staleResult) {
                        handleResource(res)
                    }
                })
    }

    private fun updateHint() {
        // A buyer gets order_note_hint_seller. Every other user type, including -1, gets
        // order_note_hint_buyer.
        binding.hint.setText(if (userType == UserType.BUYER.itemId) R.string.order_note_hint_seller else R.string.order_note_hint_buyer)
    }

    override fun onPause() {
        super.onPause()
        keepKeyboardHidden(activity)
    }

        companion object {
        /**
         * Writes the same argument keys that onViewCreated reads. The order is wrapped with
         * Parceler so it fits in the Bundle.
         */
        fun newInstance(userType: Int,
                order: OrderDetail): OrderNoteFragment {
            val fragment = OrderNoteFragment()
            fragment.arguments = Bundle().apply {
                putInt("com.dallanor.app.v3.enum.UserType",
                        userType)
                putParcelable("com.dallanor.app.ORDER_DETAIL",
                        Parcels.wrap(order))
            }
            return fragment
        }
    }
}
