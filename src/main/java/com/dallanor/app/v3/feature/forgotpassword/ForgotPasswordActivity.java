/*
 * Shows the password-reset screen: it binds a ForgotPasswordViewModel to the layout and submits a
 * reset from the menu or the keyboard's done key. Once the reset succeeds, it shows a confirmation
 * dialog that closes the screen. Results reach the screen only through observeResetResult, which
 * onCreate calls after binding the view model.
 */
package com.dallanor.app.v3.feature.forgotpassword;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ResourceStatus;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.databinding.ForgotPasswordActivityBinding;
import com.dallanor.app.v3.util.FeatureFlags;

public class ForgotPasswordActivity extends BaseActivity {
    /**
     * Both this and featureFlags must be set before onCreate, which uses them without checks.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public FeatureFlags featureFlags;

    public ForgotPasswordViewModel viewModel;
    public ForgotPasswordActivityBinding binding;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        // With CLEAR_TOP, an existing instance in the task is brought forward and the activities
        // above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(ForgotPasswordViewModel.class);

        binding = DataBindingUtil.setContentView(this, R.layout.forgot_password_activity);
        binding.setViewModel(viewModel);

        observeResetResult();

        if(featureFlags.isBackEnabled()) {
            binding.backButton.setOnClickListener(this::onBackClicked);
        }

        binding.emailInput.setOnEditorActionListener(this::onEditorAction);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reset, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its id, submits the reset.
        hideKeyboard(this);
        viewModel.resetPassword();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Focuses the email field and opens the keyboard each time the screen becomes visible.
        focusAndShowKeyboard(binding.emailInput);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the user is already logged in, any touch on the screen closes it with the exit
        // animation.
        if(isLoggedIn()) {
            finish();
            hideKeyboard(this);
            getMenuHandler().applyExitAnimation(this);
        }
        return super.onTouchEvent(event);
    }

    public final void observeResetResult() {
        viewModel.getResetResult().observe(this, this::onResetResult);
    }

    private void onResetResult(Resource resource) {
        // The resource is bound on every update, including null; only SUCCESS opens the
        // confirmation dialog, whose button closes the screen.
        binding.setResource(resource);

        if (resource != null && resource.getResourceStatus() == ResourceStatus.SUCCESS) {
            getMessageHandler().showDialog(
                    getString(R.string.reset_password_confirmation),
                    getString(R.string.okay_text),
                    this::onResetConfirmed);
        }
    }

    private void onResetConfirmed(DialogInterface dialogInterface, int i) {
        finish();
    }

    private void onBackClicked(View view) {
        finish();
        getMenuHandler().applyExitAnimation(this);
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            viewModel.resetPassword();
            hideKeyboard(this);
        }
        // Returning false leaves the event unconsumed, so the input's default handling of the
        // action still runs.
        return false;
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/password/reset";
    }
}
