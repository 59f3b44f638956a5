/*
 * Shows the available email notification levels as radio buttons built at runtime and sends the
 * user's choice to EmailAlertsViewModel. onCreateView inflates the binding, and onActivityCreated
 * then gets the view model and starts observing its two streams. Level data fills the radio group,
 * and update status drives a confirmation message shown once per successful update.
 * snackBarDidShow is shared by onUpdateStatusChanged and the saved state, so recreating the screen
 * does not show the same message again.
 */
package com.dallanor.app.v3.feature.settings.emailalerts;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ResourceStatus;
import com.dallanor.app.v3.feature.common.BaseUserFragment;
import com.dallanor.app.v3.model.NotifyLevel;
import com.dallanor.app.v3.model.NotifyLevels;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.v3.util.DimenUtil;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.databinding.SettingsEmailAlertsFragmentBinding;

public class EmailAlertsFragment extends BaseUserFragment {

    public SettingsEmailAlertsFragmentBinding binding;
    public EmailAlertsViewModel viewModel;
    public boolean snackBarDidShow;

    /**
     * Read in onActivityCreated, so it has to be assigned before that callback runs.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public static EmailAlertsFragment newInstance() {
        return new EmailAlertsFragment();
    }

    public final void observeViewModel() {
        // Observing with the view lifecycle owner stops delivery when the fragment's view is
        // destroyed, even if the fragment itself survives.
        viewModel.getLevelsLiveData().observe(getViewLifecycleOwner(), resource -> onLevelsChanged(resource));
        viewModel.getUpdateStatus().observe(getViewLifecycleOwner(), resource -> onUpdateStatusChanged(resource));
    }

    public final void setupToolbar() {
        Toolbar toolbar = binding.getRoot().findViewById(R.id.toolBar);
        if (toolbar != null && getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            getActivity().setTitle(R.string.title_activity_email_alerts);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, so it and its loaded levels survive
        // configuration changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(EmailAlertsViewModel.class);
        observeViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.settings_email_alerts_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onViewCreated. That callback runs before onActivityCreated attaches the
        // observers, so the restored flag is in place before any status arrives.
        outState.putBoolean("SNACK_BAR_DID_SHOW_KEY", snackBarDidShow);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        if (savedInstanceState != null) {
            snackBarDidShow = savedInstanceState.getBoolean("SNACK_BAR_DID_SHOW_KEY");
        }
    }

    public final void populateLevels(@NonNull NotifyLevels notifyLevels) {
        // An empty or missing list returns before the change listener is attached.
        if (ListUtils.isEmpty(notifyLevels.getNotifyLevels())) return;
        for (NotifyLevel lvl : notifyLevels.getNotifyLevels()) {
            // Levels without a display name get no button.
            if (TextUtils.isEmpty(lvl.getName())) continue;
            RadioButton rb = new RadioButton(getContext());
            // The id is derived from the shortname's hashCode so that onLevelChecked can find the
            // button from checkedId; the tag holds the shortname itself.
            rb.setId(lvl.getShortname().hashCode());
            rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            rb.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rb.setPadding(0, 0, 0, DimenUtil.dpToPx(16));
            rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.custom_radio_button, 0);
            // An empty StateListDrawable hides the standard radio circle, leaving the custom
            // drawable on the right edge as the only indicator.
            rb.setButtonDrawable(new StateListDrawable());
            rb.setText(lvl.getName());
            // Compared case-insensitively with the user's current level, so for example "Daily"
            // matches "daily".
            rb.setChecked(lvl.getShortname().equalsIgnoreCase(notifyLevels.getLevel()));
            rb.setTag(lvl.getShortname());
            binding.notifyLevelsGroup.addView(rb);
        }
        // The listener is attached only after every button is added and pre-checked, so the
        // initial check state never triggers selectLevel.
        binding.notifyLevelsGroup.setOnCheckedChangeListener((group, checkedId) -> onLevelChecked(group, checkedId));
    }

    private void onLevelChecked(RadioGroup group, int checkedId) {
        // Returns null when no button in the group has that id.
        RadioButton rb = group.findViewById(checkedId);
        if (rb != null && rb.getTag() != null) {
            viewModel.selectLevel(rb.getTag().toString());
        }
    }

    private void onLevelsChanged(Resource resource) {
        // Both observers set the same binding variable, so the layout reflects whichever stream
        // changed last.
        binding.setResource(resource);
        if (resource != null && resource.getResponse() != null) {
            // Buttons are built from the levels stored in the view model, not from this resource's
            // response.
            populateLevels(viewModel.getNotifyLevels());
        }
    }

    private void onUpdateStatusChanged(Resource resource) {
        binding.setResource(resource);
        if (resource != null) {
            // For example, a first SUCCESS with the flag false shows the message and sets the
            // flag, so a repeated SUCCESS shows nothing. Any other status clears the flag, so the
            // next success shows the message again.
            if (resource.getResourceStatus() == ResourceStatus.SUCCESS) {
                if (!snackBarDidShow) {
                    snackBarDidShow = true;
                    getDialogHandler().show(binding.content, getString(R.string.settings_notify_level_updated));
                }
            } else {
                snackBarDidShow = false;
            }
        }
    }
}
