/*
 * Opens the detail screen for one SNC entry, identified by a token that comes from an in-app
 * intent or from a web deep link whose query values arrive in a Bundle. The static builders put
 * the token and an optional option id into intent extras. onCreate gets the activity-scoped
 * SncDetailViewModel, feeds it those extras through loadExtras, and attaches SncDetailFragment,
 * which reads the same view model instance.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.snc.sncdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.deeplink.WebDeepLink;
import com.dallanor.app.v3.feature.mybidorbuy.common.MyDallanorBaseActivity;

public class SncDetailActivity extends MyDallanorBaseActivity {

    /**
     * These are the intent extra keys used inside the app, while the KEY_ constants are the names
     * read from the deep-link Bundle.
     */
    private static final String EXTRA_SNC_TOKEN = "EXTRA_SNC_TOKEN";
    private static final String EXTRA_SNC_OPTION = "EXTRA_SNC_OPTION";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_OPTION = "option";

    public static Intent getSncDetailIntent(final Context context, final String token) {
        Intent intent = new Intent(context, SncDetailActivity.class);
        intent.putExtra(EXTRA_SNC_TOKEN, token);
        return intent;
    }

    public static Intent getSncDetailIntentWithOption(
            final Context context, final String token, final String option) {
        Intent intent = getSncDetailIntent(context, token);
        // A null or empty option adds no extra, so loadExtras leaves the selection at 0, meaning
        // none.
        if (!TextUtils.isEmpty(option)) {
            intent.putExtra(EXTRA_SNC_OPTION, option);
        }
        return intent;
    }

    @WebDeepLink("/jsp/snc/SncUserResponse.jsp")
    public static TaskStackBuilder intentForTaskStackBuilderMethods(
            final Context context, final Bundle extras) {
        // The back stack is built from the activity's declared parents, so Back from a deep-linked
        // screen lands on those parent screens.
        return TaskStackBuilder
                .create(context)
                .addNextIntentWithParentStack(getSncDetailIntentWithOption(
                        context,
                        extras.getString(KEY_TOKEN),
                        extras.getString(KEY_OPTION)
                ));
    }

    public SncDetailViewModel viewModel;

    @Nullable
    @Override
    public String getScreenPath() {
        return "/mybidorbuy/buyer/snc/detail";
    }

    @Override
    public void onSessionReady() {}

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this, getViewModelFactory())
                .get(SncDetailViewModel.class);
        // On a restore, extras are read again only when the view model holds no user response;
        // otherwise the loaded details and selection are kept.
        if (isFirstCreate(savedInstanceState) || viewModel.hasNoDetails()) {
            loadExtras();
        }
        addFragment(new SncDetailFragment(), SncDetailFragment.TAG);
    }

    public final void loadExtras() {
        if (getIntent() == null) {
            return;
        }
        // The option is set before loadDetails so it is in place when the radio buttons are built.
        // The extra must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException.
        if (getIntent().hasExtra(EXTRA_SNC_OPTION)) {
            viewModel.setSelectedOptionId(
                    Integer.valueOf(getIntent().getStringExtra(EXTRA_SNC_OPTION))
            );
        }
        viewModel.loadDetails(getIntent().getStringExtra(EXTRA_SNC_TOKEN));
    }
}
