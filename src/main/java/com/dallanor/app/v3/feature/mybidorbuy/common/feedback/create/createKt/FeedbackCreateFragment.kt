/*
 * Lets a user create or edit feedback for a bid. newInstance packs the user type, bid id, edit
 * flag and reviews into arguments, and onViewCreated passes them to an activity-scoped
 * FeedbackCreateViewModel through setup before it wires clicks and observers. Tapping positive,
 * negative or neutral stores that rating and relabels all three buttons, and submit delegates to
 * the view model. Rating and order errors arrive as Rx streams shown by the message handler. The
 * submit result arrives as LiveData that updates the binding and, on success, notifies an
 * OrderDetailListener host.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.feedback.create.createKt

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.enums.ReviewCode
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.feature.mybidorbuy.common.feedback.create.FeedbackCreateViewModel
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.Review

import com.dallanor.app.databinding.FeedbackCreateFragmentBinding
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailListener
import io.reactivex.disposables.CompositeDisposable
import com.dallanor.app.v3.util.isSuccess
import org.parceler.Parcels

class FeedbackCreateFragment : BaseFragment() {
    private val disposables = CompositeDisposable()

    private var listener: OrderDetailListener? = null
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: FeedbackCreateViewModel
    private lateinit var mBinding: FeedbackCreateFragmentBinding


    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OrderDetailListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel = ViewModelProvider(requireActivity(), mViewModelFactory)[FeedbackCreateViewModel::class.java]
        // Configures the view model from the arguments before any click handler or observer can
        // use it.
        applyArguments()
        bindClickListeners()
        observeViewModel()

        // In edit mode the stored rating is reapplied, so the buttons show its texts straight
        // away.
        if (mViewModel.isEdit) {
            showReviewCodeTexts(mViewModel.rating)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.feedback_create_fragment, container, false)

        return mBinding.root
    }

    override fun onDestroyView() {
        // clear, unlike dispose, disposes both error subscriptions but leaves the container
        // usable, so the subscriptions made for a recreated view are kept. After dispose, any
        // later add would be disposed at once.
        disposables.clear()
        super.onDestroyView()
    }

    private fun observeViewModel() {
        mViewModel
                .ratingError
                .subscribe { getMessageHandler().showMessage(it) }
                .also { disposables.add(it) }

        mViewModel
                .orderError
                .subscribe { getMessageHandler().showMessage(it) }
                .also { disposables.add(it) }

        // Tied to the view lifecycle, so no observer outlives the binding it writes to.
        mViewModel.submitResult.observe(viewLifecycleOwner) { resource: Resource<Void> ->
            handleReviewResult(resource)
        }
    }

    private fun bindClickListeners() {
        mBinding.setViewModel(mViewModel)
        mBinding.submitButton
                .setOnClickListener { view: View? -> onSubmitClick(view) }

        mBinding.positiveButton.setOnClickListener { onPositiveClick(it) }
        mBinding.negativeButton.setOnClickListener { onNegativeClick(it) }
        mBinding.neutralButton.setOnClickListener { onNeutralClick(it) }
    }

    private fun onPositiveClick(view: View?) {
        showReviewCodeTexts(ReviewCode.POSITIVE)
    }

    private fun onNegativeClick(view: View?) {
        showReviewCodeTexts(ReviewCode.NEGATIVE)
    }

    private fun onNeutralClick(view: View?) {
        showReviewCodeTexts(ReviewCode.NEUTRAL)
    }

    private fun onSubmitClick(view: View?) {
        mViewModel.submit()
    }

    /**
     * Every result reaches the binding. Only a success also notifies the host, and nothing is sent
     * when no OrderDetailListener is attached.
     */
    private fun handleReviewResult(resource: Resource<Void>) {
        if (resource.isSuccess()) {
            listener?.showMessage("Review submitted")
        }

        mBinding.setResource(resource)
    }

    private fun applyArguments() {
        // Without arguments, setup is never called. Missing keys fall back to -1 for user type and
        // bid id and to false for edit, and the keys must match those written in newInstance.
        arguments?.let {
            mViewModel.setup(
                    UserType.getValue(it.getInt("com.dallanor.app.USER_TYPE", -1)).itemId,
                    it.getBoolean("com.dallanor.app.IS_EDIT", false),
                    Parcels.unwrap(it.getParcelable<Parcelable>("com.dallanor.app.REVIEWS")) as List<Review>,
                    it.getInt("com.dallanor.app.BID_ID", -1)
            )
        }
    }

    /**
     * For example, tapping negative sets the rating to NEGATIVE and relabels all three buttons
     * from the mapper's display for NEGATIVE, so the texts follow the latest choice.
     */
    private fun showReviewCodeTexts(reviewCode: ReviewCode) {
        mViewModel.setRating(reviewCode)
        val context = requireContext()
        val mapper = ReviewCodeDisplayMapper(context)
        val display = mapper.toDisplay(reviewCode)
        mBinding.positiveButton.setText(display.positiveText)
        mBinding.negativeButton.setText(display.negativeText)
        mBinding.neutralButton.setText(display.neutralText)
    }

    companion object {
        fun newInstance(
                userType: Int,
                reviews: List<Review>,
                bidId: Int,
                isEdit: Boolean
        ): FeedbackCreateFragment {
            return FeedbackCreateFragment().apply {
                arguments = Bundle().apply {
                    putInt("com.dallanor.app.USER_TYPE", userType)
                    putInt("com.dallanor.app.BID_ID", bidId)
                    putBoolean("com.dallanor.app.IS_EDIT", isEdit)
                    // List<Review> is not itself Parcelable, so Parceler wraps it, and
                    // applyArguments unwraps it with the same key.
                    putParcelable("com.dallanor.app.REVIEWS", Parcels.wrap(reviews))
                }
            }
        }
    }
}
