/*
 * Shows one review and lets the user write or edit a reply, which is sent through the shared
 * activity-scoped view model. newInstance packs the user type int and a Parceler-wrapped Review
 * into the arguments. onViewCreated unpacks them in bindReview before wiring the submit button,
 * because onSubmitClick reads the lateinit review and userType. When the reply-result LiveData
 * reports success, the result is reset and a message is shown through the host activity.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.Review
import com.dallanor.app.v3.util.DateUtils
import org.parceler.Parcels
import com.dallanor.app.databinding.ReplyToRatingFragmentBinding

class ReplyToReviewFragment : BaseFragment() {

    companion object {
        /**
         * The argument keys used here must match the ones bindReview reads back.
         */
        fun newInstance(userType: Int, aReview: Review): ReplyToReviewFragment {
            val fragment = ReplyToReviewFragment()
            val args = Bundle()
            args.putInt("com.dallanor.app.USER_TYPE", userType)
            args.putParcelable("com.dallanor.app.REVIEW", Parcels.wrap(aReview))
            fragment.arguments = args

            return fragment
        }
    }

    private var host: OrderDetailListener? = null
    private lateinit var binding: ReplyToRatingFragmentBinding
    private lateinit var viewModel: OrderDetailViewModelKt
    private lateinit var review: Review
    private lateinit var userType: UserType

    override fun onAttach(aContext: Context) {
        super.onAttach(aContext)
        // The host must be an OrderDetailActivity; this cast is unchecked, so any other host
        // throws ClassCastException.
        host = context as OrderDetailActivity
    }

    override fun onCreateView(
        aInflater: LayoutInflater,
        aContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReplyToRatingFragmentBinding.inflate(aInflater, aContainer, false)
        // Setting the lifecycle owner lets data-binding expressions in the layout observe LiveData
        // for the life of this view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(aView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(aView, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(OrderDetailViewModelKt::class.java)
        bindReview()

        // This observer is registered after bindReview has run, so review and userType are set
        // before any result or click is handled.
        viewModel.getReplyResult().observe(viewLifecycleOwner) { onSubmitResult(it) }
        binding.submitButton.setOnClickListener { onSubmitClick(it) }
    }

    private fun bindReview() {
        // Without arguments, this method binds nothing and leaves review and userType unset.
        val args = arguments ?: return
        review = Parcels.unwrap(args.getParcelable("com.dallanor.app.REVIEW"))
        // If the key is absent, -1 is passed to UserType.getValue.
        userType = UserType.getValue(args.getInt("com.dallanor.app.USER_TYPE", -1))

        binding.reviewText.text = review.text
        binding.reviewerInfo.text = ReviewFormatter.format(requireContext(), review)
        binding.timeText.text = DateUtils.formatDateTime(requireContext(), review.time)

        // A reply is prefilled only when it is non-null and non-empty, so an existing reply can be
        // edited and resubmitted.
        review.reply?.let {
            if (it.isNotEmpty()) binding.replyInput.setText(it)
        }
    }

    private fun onSubmitClick(view: View) {
        val id = review.id
        // The text is sent exactly as typed, including an empty string; no check is made here.
        val text = binding.replyInput.text.toString()
        viewModel.submitFeedbackReply(id, text, userType)
    }

    private fun onSubmitResult(aSuccess: Boolean) {
        // A false result is ignored here, so only success shows the message.
        if (aSuccess) {
            viewModel.resetReplyResult()
            host?.showMessage("Reply submitted")
        }
    }
}
