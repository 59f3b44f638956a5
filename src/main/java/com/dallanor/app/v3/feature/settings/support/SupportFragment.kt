/*
 * Shows support contact details that SupportViewModel loads. onCreateView inflates the binding and
 * installs the toolbar, and onViewCreated then gets the view model and observes
 * contactInfoResource. Each emission goes to the content binding, and each successful one calls
 * bindContactInfo, which reads viewModel.contactInfo to fill the phone link, the three hours lines
 * and the email button.
 */
package com.dallanor.app.v3.feature.settings.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment

import javax.inject.Inject

import com.dallanor.app.v3.util.SpanBuilder
import com.dallanor.app.databinding.SettingsSupportFragmentBinding
import com.dallanor.app.v3.util.isSuccess

class SupportFragment : BaseFragment() {

    /* The view binding for the support layout. */
    lateinit var binding: SettingsSupportFragmentBinding

    /* The view model factory. */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /* The view model. */
    lateinit var viewModel: SupportViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SettingsSupportFragmentBinding.inflate(inflater, container, false)

        // Toolbar
        val toolBar = binding.root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar)
        // The toolbar is optional in the layout; without it, the activity's action bar and title
        // stay as they are.
        if (toolBar != null) {
            (activity as? AppCompatActivity)?.setSupportActionBar(toolBar)
            activity?.setTitle(R.string.title_support)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SupportViewModel::class.java)

        // refresh if first time creating
        if (isFirstCreate(savedInstanceState)) {
            // A recreated fragment skips this step, so the retained view model is not asked to
            // load again.
            viewModel.refresh()
        }

        viewModel.contactInfoResource.observe(viewLifecycleOwner) {
            binding.content.setResource(it)

            // A state that is not a success only updates the resource shown by the content
            // binding.
            if (it.isSuccess()) {
                bindContactInfo()
            }
        }
    }

    /**
     * Binds contact info.
     */
    fun bindContactInfo() {
        // If the view model has no contact info yet, nothing is bound and the views stay
        // unchanged.
        viewModel.contactInfo?.let { contactInfo ->
            binding.content.setContactInfo(contactInfo)

            binding.content.phoneNumber.text = SpanBuilder()
                .span(UnderlineSpan())
                .append(contactInfo.local)
                .build()

            // ACTION_DIAL opens the dialer with the number filled in and needs no call permission;
            // a local value of 1234 gives the URI tel:1234.
            binding.content.phoneNumber.setOnClickListener {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${contactInfo.local}")
                startActivity(intent)
            }

            // Each line fills the same placeholder with a day label and the matching hours string.
            binding.content.sundayHours.text = getString(
                R.string.support_hours_placeholder,
                getString(R.string.support_hours_title_sunday),
                contactInfo.hoursSunday
            )
            binding.content.weekdayHours.text = getString(
                R.string.support_hours_placeholder,
                getString(R.string.support_hours_title_weekdays),
                contactInfo.hoursWeekdays
            )
            binding.content.saturdayHours.text = getString(
                R.string.support_hours_placeholder,
                getString(R.string.support_hours_title_saturday_public_holidays),
                contactInfo.hoursSaturdayAndPublic
            )

            // The listener keeps the activity that exists at binding time and passes it to the
            // shared menu handler along with the support address.
            activity?.let { activity ->
                binding.content.emailButton.setOnClickListener {
                    menuHandler.sendEmail(
                        activity,
                        getString(R.string.customer_support_email_subject, "5.1.4"),
                        contactInfo.email
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Creates a new instance of the support fragment.
         */
        fun newFragment(): Fragment = SupportFragment()
    }
}
