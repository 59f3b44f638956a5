/*
 * Runs the 3-D Secure step of a card payment in a WebView and hands the outcome on to the next
 * screen. createIntent packs the card request and the challenge into Parceler extras, and onCreate
 * unpacks them into ThreeDSecureViewModel before loading the self-submitting form. When the issuer
 * redirects to the listener page, the WebViewClient takes the payload from the URL and submits
 * authentication. The view model's payment event then drives tracking, navigation by purpose and
 * finish.
 */
package com.dallanor.app.v3.feature.payments.creditcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.AuthenticationRequest;
import com.dallanor.app.v3.model.CreditCardPaymentRequest;
import com.dallanor.app.v3.model.Payment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.ThreeDSecureResponse;

import javax.inject.Inject;

import com.dallanor.app.databinding.OrderPaymentCreditCardThreedSecureActivityBinding;
import com.dallanor.app.v3.util.AnalyticsEvents;

import org.parceler.Parcels;

public class ThreeDSecureActivity extends BasePaymentActivity {
    /**
     * Extra keys that createIntent and onCreate must share.
     */
    private static final String CREDIT_CARD_REQUEST = "com.dallanor.app.CREDIT_CARD_REQUEST";
    private static final String THREE_D_SECURE_RESPONSE = "com.dallanor.app.3D_SECURE_RESPONSE";
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public ThreeDSecureViewModel viewModel;
    public OrderPaymentCreditCardThreedSecureActivityBinding binding;
    /**
     * Null on first create; otherwise the saved instance bundle that holds the WebView's page
     * state.
     */
    private Bundle webViewState;
    /**
     * Keeps the prompt event to once per activity instance; it is not saved, so a recreated screen
     * tracks the event again.
     */
    private boolean promptTracked;

    public static Intent createIntent(final Context context, CreditCardPaymentRequest paymentRequest, final ThreeDSecureResponse threeDSecureResponse) {
        Intent intent = new Intent(context, ThreeDSecureActivity.class);
        intent.putExtra(THREE_D_SECURE_RESPONSE, Parcels.wrap(threeDSecureResponse));
        intent.putExtra(CREDIT_CARD_REQUEST, Parcels.wrap(paymentRequest));
        return intent;
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/order/payment/creditcard/threedsecure";
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.order_payment_credit_card_threed_secure_activity);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ThreeDSecureViewModel.class);
        viewModel.setThreeDSecureResponse((ThreeDSecureResponse) Parcels.unwrap(getIntent().getParcelableExtra(THREE_D_SECURE_RESPONSE)));
        viewModel.setCreditCardRequest((CreditCardPaymentRequest) Parcels.unwrap(getIntent().getParcelableExtra(CREDIT_CARD_REQUEST)));
        // The authentication resource only drives the layout binding, while navigation waits for
        // the separate payment event.
        viewModel.getAuthenticationResult().observe(this, this::onResourceChanged);
        viewModel.getPaymentResult().observe(this, this::onPaymentComplete);
        // Loading the form only on first create keeps a recreated screen from posting the form to the
        // issuer again; a recreated screen restores the saved page instead.
        webViewState = isFirstCreate(savedInstanceState) ? null : savedInstanceState;
        setupWebView();
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView into the same bundle that onCreate later passes to restoreState.
        binding.webView.saveState(outState);
    }

    @Override
    @Nullable
    public Class getActivityClass() {
        return null;
    }

    private void onResourceChanged(Resource resource) {
        binding.setResource(resource);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        // JavaScript is needed for the form's onload handler to submit the form.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(true);
        if (webViewState == null) {
            // Loads the form as a data page; its onload posts it to the redirect address from the
            // challenge.
            binding.webView.loadData(viewModel.buildHtmlForm(viewModel.getThreeDSecureResponse()), "text/html", "UTF-8");
        } else {
            binding.webView.restoreState(webViewState);
        }
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.loading.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                binding.loading.progressBar.setVisibility(View.GONE);
                // onPageFinished fires for every page, including the form page itself, so the flag
                // limits the prompt event to the first one.
                if (!promptTracked) {
                    promptTracked = true;
                    trackEvent(AnalyticsEvents.screenView("/order/payment/creditcard_3dsecure_prompt"));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // The issuer redirects to the listener page once authentication is done
                if (url.contains("/jsp/bankserv/ListenerURL.jsp")) {
                    // The redirect is consumed rather than loaded. Its payload query value, which
                    // is null if absent, joins the transaction id and the request's entity id in
                    // the authentication request.
                    Uri uri = Uri.parse(url);
                    String payload = uri.getQueryParameter("payload");
                    viewModel.submitAuthentication(new AuthenticationRequest(payload, viewModel.getThreeDSecureResponse().getPaymentTransactionId(), viewModel.getPurposeEntityId()));
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
    }

    /**
     * Receives both real payments and the FAILED payment built on errors. Purposes are compared
     * ignoring case: OrderPayment opens the order result, ItemListing opens the listing result,
     * and any other purpose, such as AccountPayment, only closes the screen.
     */
    public final void onPaymentComplete(@NonNull final Payment payment) {
        trackPaymentStatus(payment);
        String purpose = viewModel.getCreditCardRequest().getPurpose();
        if (purpose.equalsIgnoreCase("OrderPayment")) {
            navigator.startOrderPaymentResult(this, payment.getPurposeEntityId(), payment);
        } else if (purpose.equalsIgnoreCase("ItemListing")) {
            navigator.startListingResult(this);
        }
        finish();
    }

    public final void trackPaymentStatus(final Payment payment) {
        // A FAILED status in any letter case records one failure event; any other status records
        // both the confirmation event and the success event.
        if ("FAILED".equalsIgnoreCase(payment.getStatus())) {
            trackEvent(AnalyticsEvents.screenView("/order/payment/creditcard_3dsecure_failed"));
        } else {
            trackEvent(AnalyticsEvents.screenView("/order/payment/creditcard_confirmation"));
            trackEvent(AnalyticsEvents.screenView("/order/payment/creditcard_3dsecure_ok"));
        }
    }
}
