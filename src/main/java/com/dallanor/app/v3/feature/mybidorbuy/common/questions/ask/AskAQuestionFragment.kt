/*
 * Shows a message thread for a trade, or for one question when an id is given, and keeps the host
 * activity informed. The view model is scoped to the activity and receives the trade and question
 * id from the arguments. Three LiveData streams (trade, question and thread messages) all feed the
 * binding's resource, and the thread stream also reports back to the view model. An Rx subject
 * separately notifies the MessageListener host whenever messages change. Loading starts with
 * searchTradeMessages once all observers are attached.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.questions.ask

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
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.MessagesResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.Trade
import javax.inject.Inject
import com.dallanor.app.databinding.MessageFragmentBinding
import io.reactivex.disposables.CompositeDisposable
import org.parceler.Parcels

class AskAQuestionFragment : BaseFragment() {
    lateinit var binding: MessageFragmentBinding
    var listener: MessageListener? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: AskAQuestionViewModel
    /**
     * Owns the subscription to messagesSubject. It is cleared on each onActivityCreated and
     * disposed in onDestroy.
     */
    val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is a hard cast, so a host that does not implement MessageListener throws
        // ClassCastException on attach.
        listener = context as MessageListener
    }

    override fun onCreateView(layoutInflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.message_fragment,
                container,
                false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(),
                viewModelFactory).get(AskAQuestionViewModel::class.java)

        arguments?.let {
            viewModel.setTrade(Parcels.unwrap<Trade>(it.getParcelable<Parcelable>("com.dallanor.app.TRADE")))
            // -1 is used when no question id was stored.
            viewModel.setQuestionId(it.getInt("com.dallanor.app.QUESTION_ID",
                    -1))
        }
        binding.viewModel = viewModel
        viewModel.messagesSubject.apply {
            // onActivityCreated can run again for the same instance when its view is rebuilt.
            // Clearing first leaves only one live subscription.
            disposables.clear()
            disposables.add(subscribe { msg -> onMessagesResponse(msg) })
        }
        viewModel.tradeMessages.observe(viewLifecycleOwner,
                Observer { res -> handleResource(res) })
        viewModel.questionMessages.observe(viewLifecycleOwner,
                Observer { res -> handleResource(res) })
        // The thread result goes to the view model before the layout, so the view model's state is
        // updated when the binding shows it.
        viewModel.threadMessages.observe(viewLifecycleOwner, Observer { res ->
            viewModel.onThreadLoaded(res)
            handleResource(res)
        })
        viewModel.searchTradeMessages()
    }

    /**
     * The response content is unused here. The host is only told that messages changed.
     */
    private fun onMessagesResponse(msg: MessagesResponse) {
        listener?.onMessagesUpdated()
    }

    private fun handleResource(res: Resource<MessagesResponse>) {
        binding.resource = res
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
        // dispose, unlike clear, leaves the container unable to accept new subscriptions, which is
        // acceptable once the fragment is destroyed.
        disposables.dispose()
    }

        companion object {
        /**
         * The defaults (no trade and question id -1) match the fallback that onActivityCreated
         * uses when reading the id back.
         */
        fun newInstance(trade: Trade? = null,
                questionId: Int = -1): AskAQuestionFragment {
            val fragment = AskAQuestionFragment()
            fragment.arguments = Bundle().apply {
                putInt("com.dallanor.app.QUESTION_ID",
                        questionId)
                putParcelable("com.dallanor.app.TRADE",
                        Parcels.wrap(trade))
            }
            return fragment
        }
    }
}
