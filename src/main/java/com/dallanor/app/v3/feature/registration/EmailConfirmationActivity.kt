/*
 * A confirmation screen shown after registration, built from a User that arrives as a parcelled
 * intent extra. onCreate asks the view model for content matching that user's status, shows it in
 * the header and points the continue button either home or to customer support. setupLinks makes
 * one range clickable in each of four confirmation messages, opening an in-app screen or a web
 * page through the navigator. createIntent packs the user under the same key that onCreate reads.
 * viewModelFactory must be assigned before onCreate runs; as a lateinit property it throws on
 * access otherwise.
 */
package com.dallanor.app.v3.feature.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.enums.UserStatus
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.User

import com.dallanor.app.databinding.RegistrationEmailConfirmationActivityBinding
import com.dallanor.app.v3.util.OptionLabelFormatter
import org.parceler.Parcels

class EmailConfirmationActivity : BaseActivity() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: EmailConfirmationViewModel

    private lateinit var binding: RegistrationEmailConfirmationActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding has to exist before setupLinks, which reads its confirmation views.
        binding = DataBindingUtil.setContentView(this, R.layout.registration_email_confirmation_activity)

        viewModel = ViewModelProvider(this, viewModelFactory).get(EmailConfirmationViewModel::class.java)

        setupLinks()

        // With no user extra, the header gets no content and the button no listener, though the
        // links are still set up.
        if (intent.hasExtra("com.dallanor.app.USER")) {
            // Parcels.unwrap reverses the Parcels.wrap done in createIntent.
            val confirmationContent = viewModel.getContentForStatus(Parcels.unwrap<User>(intent.getParcelableExtra("com.dallanor.app.USER")))
            title = confirmationContent.toolbarTitle
            binding.header.content = confirmationContent
            binding.header.continueButton.setOnClickListener {
                // An enabled account leaves this screen; any other status stays on it
                if (confirmationContent.userStatus == UserStatus.ENABLED.itemId) {
                    navigator.openHome(this@EmailConfirmationActivity)
                    // Finishing removes this screen, so Back from home does not lead here again.
                    finish()
                } else {
                    navigator.openCustomerSupport(this)
                }
            }
        }
    }

    /**
     * Overrides BaseActivity's hook with a constant path for this screen.
     */
    override fun getTrackingPath(): String {
        return "/registration/confirmemail"
    }

    /**
     * Builds a span drawn in the links colour without an underline that opens the given URL
     * through the navigator. The three web links share it, while the recently viewed link has its
     * own span because it opens an in-app screen instead of a URL.
     */
    fun createLinkSpan(url: String): ClickableSpan =
        object: ClickableSpan(){
            override fun updateDrawState(aPaint: TextPaint) {
                aPaint.isUnderlineText = false
                aPaint.color = ContextCompat.getColor(this@EmailConfirmationActivity, R.color.links)
            }

            override fun onClick(widget: View) {
                navigator.openUrl(this@EmailConfirmationActivity, url)
            }
        }

    fun setupLinks() {
        for (textView in listOf<TextView>(
            binding.confirmation.sellMessage,
            binding.confirmation.recentlyViewedMessage,
            binding.confirmation.buyerProtectionMessage,
            binding.confirmation.learnRopesMessage)) {
            // ClickableSpan.onClick only gets touches when the TextView has LinkMovementMethod;
            // without it the links are drawn but do nothing.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        val recentlyViewedLinkSpan: ClickableSpan = object: ClickableSpan(){
            override fun updateDrawState(aPaint: TextPaint) {
                aPaint.isUnderlineText = false
                aPaint.color = ContextCompat.getColor(this@EmailConfirmationActivity, R.color.links)
            }

            override fun onClick(widget: View) {
                navigator.openRecentlyViewed(this@EmailConfirmationActivity)
            }
        }
        // The numbers are the start and end of the linked text within each string
        val recentlyViewedString = getString(R.string.registration_confirmation_recently_viewed)
        // The offsets are fixed numbers, so rewording or translating a string resource means
        // updating its pair here as well.
        binding.confirmation.recentlyViewedMessage.text =
            OptionLabelFormatter.applySpan(recentlyViewedString, recentlyViewedLinkSpan, 29, 44)

        val learnTheRopesLinkSpan = createLinkSpan("https://www.marketplace.example/article/5681/How_to_Buy_for_Beginners")
        val learnTheRopesString = getString(R.string.registration_confirmation_learn_the_ropes)
        binding.confirmation.learnRopesMessage.text =
            OptionLabelFormatter.applySpan(learnTheRopesString, learnTheRopesLinkSpan, 60, 72)

        val buyerProtectionLinkSpan = createLinkSpan("https://www.marketplace.example/content/23/Buyer_Protection_Programme.html")
        val buyerProtectionString = getString(R.string.registration_confirmation_buyer_protection)
        binding.confirmation.buyerProtectionMessage.text =
            OptionLabelFormatter.applySpan(buyerProtectionString, buyerProtectionLinkSpan, 8, 34)

        val sellLinkSpan = createLinkSpan("https://www.marketplace.example/article/5682/How_to_Sell_for_Beginners")
        val sellString = getString(R.string.registration_confirmation_sell)
        binding.confirmation.sellMessage.text =
            OptionLabelFormatter.applySpan(sellString, sellLinkSpan, 50, 66)

    }

    companion object {

        /**
         * The extra key must stay the same as the one onCreate checks, or the header is left
         * empty.
         */
        fun createIntent(aContext: Context, aUser: User): Intent =
            Intent(aContext, EmailConfirmationActivity::class.java)
                .putExtra("com.dallanor.app.USER", Parcels.wrap(aUser))

    }
}
