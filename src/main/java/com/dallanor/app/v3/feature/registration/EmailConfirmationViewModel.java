/*
 * Turns a user's status into the texts, toolbar title and background drawable for the email
 * confirmation screen. getContentForStatus is the entry point and picks one of three builders,
 * each of which fills a fresh RegistrationConfirmationContent.
 */
package com.dallanor.app.v3.feature.registration;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.UserStatus;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.RegistrationConfirmationContent;
import com.dallanor.app.v3.model.User;

public class EmailConfirmationViewModel extends BobeContextViewModel {

	public EmailConfirmationViewModel(@NonNull Application application) {
		super(application);
	}

	/**
	 * Greets the user by first name and shows their alias; this is the only builder that sets a
	 * user status on the content, using ENABLED's item id.
	 */
	public final RegistrationConfirmationContent buildEnabledContent(@NonNull User user) {
		RegistrationConfirmationContent content = new RegistrationConfirmationContent();
		content.setHeaderText("Welcome to tradeplace.example," + user.getContact().getFirstName());
		content.setSubHeaderText("Now you can buy anything your heart desires, from life's necessities to little luxuries. ");
		content.setActionText("Your Tradeplace username is " + user.getAlias());
		content.setButtonText("Home");
		content.setUserStatus(UserStatus.ENABLED.getItemId());
		content.setToolbarTitle("Email confirmed");
		content.setBackgroundId(R.drawable.border_all_round_green_solid_with_radius);
		return content;
	}

	/**
	 * Needs no user data, so it can serve any status that has no screen of its own; the user
	 * status on the content is left unset.
	 */
	public final RegistrationConfirmationContent buildFailureContent() {
		RegistrationConfirmationContent content = new RegistrationConfirmationContent();
		content.setHeaderText("Oh Dear! We were unable to confirm your account.");
		content.setSubHeaderText("It could be because you registered previously or your details need verifying.");
		content.setActionText("Let's resolve this!");
		content.setButtonText("Contact customer support");
		content.setToolbarTitle(getApplication().getString(R.string.registration_confirm_email_activity_title));
		content.setBackgroundId(R.drawable.border_all_round_orange_solid_with_radius);
		return content;
	}

	/**
	 * UNCONFIRMED and OTP_UNCONFIRMED share one screen and ENABLED gets the welcome screen. Every
	 * other value, including a null status (all == checks fail), gets the failure screen.
	 */
	@NonNull
	public RegistrationConfirmationContent getContentForStatus(@NonNull User user) {
		UserStatus status = user.getUserStatus();
		if (status == UserStatus.UNCONFIRMED
				|| status == UserStatus.OTP_UNCONFIRMED) {
			return buildUnconfirmedContent(user);
		} else if (status == UserStatus.ENABLED) {
			return buildEnabledContent(user);
		} else {
			return buildFailureContent();
		}
	}

	public final RegistrationConfirmationContent buildUnconfirmedContent(@NonNull User user) {
		RegistrationConfirmationContent content = new RegistrationConfirmationContent();
		content.setHeaderText("Please confirm your email address to enjoy all features.");
		// The email address is formatted into a string resource, so the wording lives in resources
		// while the address comes from the user's contact.
		content.setSubHeaderText(getApplication().getString(R.string.registration_confirmation_sent_to_email_message, user.getContact().getEmail()));
		content.setActionText("Email not received?");
		content.setButtonText("Contact customer support");
		content.setToolbarTitle(getApplication().getString(R.string.registration_confirm_email_activity_title));
		content.setBackgroundId(R.drawable.border_all_round_green_solid_with_radius);
		return content;
	}
}
