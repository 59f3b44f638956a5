/*
 * Lets the user choose how often e-mail alerts are sent for a saved search, or delete the search.
 * All of this works through the activity-scoped SavedSearchOptionsViewModel. When the view model's
 * searchLoaded subject reports a search, bindOptions sets the title, checks the radio button for
 * the current frequency and only then attaches the check listeners. Checking a frequency stores it
 * and starts an update, and the delete button starts a delete. The resulting Resource values are
 * shown through the binding and, on success, passed to the host activity as a
 * SavedSearchesRefreshListener.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches.savedsearchoptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.SavedSearchEmailFrequencyType;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.databinding.SavedSearchOptionsFragmentBinding;
import com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches.SavedSearchesRefreshListener;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.disposables.Disposable;

public class SavedSearchOptionsFragment extends BaseFragment {

    public Disposable disposable;
    public SavedSearchOptionsFragmentBinding binding;

    public SavedSearchOptionsViewModel viewModel;
    public SavedSearchesRefreshListener listener;

    /**
     * The view model pushes the search id into its trigger, which switches to the repository's
     * delete request.
     */
    private void onDeleteClicked(View v) {
        viewModel.triggerSearchId();
    }

    private void onNeverChecked(CompoundButton buttonView, boolean isChecked) {
        binding.neverRadio.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        updateEmailFrequency(SavedSearchEmailFrequencyType.NEVER, isChecked);
    }

    private void onDailyChecked(CompoundButton buttonView, boolean isChecked) {
        binding.dailyRadio.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        updateEmailFrequency(SavedSearchEmailFrequencyType.DAILY, isChecked);
    }

    private void onTwiceWeeklyChecked(CompoundButton buttonView, boolean isChecked) {
        binding.twiceWeeklyRadio.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        updateEmailFrequency(SavedSearchEmailFrequencyType.TWICE_WEEKLY, isChecked);
    }

    private void onWeeklyChecked(CompoundButton buttonView, boolean isChecked) {
        binding.weeklyRadio.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        updateEmailFrequency(SavedSearchEmailFrequencyType.WEEKLY, isChecked);
    }

    /**
     * Returns a colour resource id, not a colour value; callers resolve it through
     * getResources().getColor.
     */
    public final int getCheckedColor(boolean isChecked) {
        return isChecked ? R.color.orange : R.color.black;
    }

    /**
     * Only a check sends an update. Switching from Daily to Weekly makes one request, for WEEKLY,
     * while the Daily callback with isChecked false only turns its text black.
     */
    public final void updateEmailFrequency(final SavedSearchEmailFrequencyType emailFrequency, final boolean isChecked) {
        if (isChecked) {
            viewModel.setEmailFrequency(emailFrequency);
            viewModel.triggerUpdate();
        }
    }

    /**
     * On a successful delete the host is told first, and SavedSearchOptionsActivity finishes in
     * onDeleted. For logged-in users the delete button is also hidden and the toolbar title
     * cleared.
     */
    private void onDeleteStatusChanged(final Resource<Void> updateResult) {
        binding.setResource(updateResult);
        if (ResourceUtils.isSuccess(updateResult) && listener != null) {
            listener.onDeleted();
            if (isLoggedIn()) {
                binding.deleteButton.setVisibility(View.GONE);
                binding.toolbarLayout.toolbar.setTitle("");
            }
        }
    }

    /**
     * Every state, including loading and error, goes to the binding, but only a success reaches
     * the host's onSaved.
     */
    private void onSaveStatusChanged(final Resource<Void> updateResult) {
        binding.setResource(updateResult);
        if(ResourceUtils.isSuccess(updateResult) && listener!=null) {
            listener.onSaved();
        }
    }

    /**
     * Only true leads to binding, and the view model emits true only after a non-null search is
     * set.
     */
    private void onSearchLoaded(Boolean isLoaded) {
        if(isLoaded) {
            bindOptions();
        }
    }

    /**
     * Logged-in users get the title on the fragment's own toolbar. Otherwise the activity title is
     * set, but only while the fragment is still attached.
     */
    public final void setTitleText(String title) {
        if (isLoggedIn()) {
            binding.toolbarLayout.toolbar.setTitle(title);
        } else if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    public final void bindOptions() {
        // The title string is formatted with the search terms. For example, a Search Terms filter
        // with value bike gives bike, and no such filter gives an empty string.
        setTitleText(getString(R.string.saved_search_options_title, viewModel.getSearchTerms()));

        // The delete controls become visible only for logged-in users, while the click listener is
        // set either way.
        if (isLoggedIn()) {
            binding.deleteButton.setVisibility(View.VISIBLE);
            binding.deleteContainer.setVisibility(View.VISIBLE);
        }

        binding.deleteButton.setOnClickListener(this::onDeleteClicked);
        // Any frequency other than NEVER, DAILY or TWICE_WEEKLY, including null, selects Weekly.
        if (viewModel.getEmailFrequency() == SavedSearchEmailFrequencyType.NEVER) {
            binding.neverRadio.setTextColor(getResources().getColor(R.color.orange));
            binding.neverRadio.setChecked(true);
        } else if (viewModel.getEmailFrequency() == SavedSearchEmailFrequencyType.DAILY) {
            binding.dailyRadio.setTextColor(getResources().getColor(R.color.orange));
            binding.dailyRadio.setChecked(true);
        } else if (viewModel.getEmailFrequency() == SavedSearchEmailFrequencyType.TWICE_WEEKLY) {
            binding.twiceWeeklyRadio.setTextColor(getResources().getColor(R.color.orange));
            binding.twiceWeeklyRadio.setChecked(true);
        } else {
            binding.weeklyRadio.setTextColor(getResources().getColor(R.color.orange));
            binding.weeklyRadio.setChecked(true);
        }

        // The listeners are attached after the initial setChecked, so showing the stored frequency
        // does not send an update request.
        binding.neverRadio.setOnCheckedChangeListener(this::onNeverChecked);
        binding.dailyRadio.setOnCheckedChangeListener(this::onDailyChecked);
        binding.twiceWeeklyRadio.setOnCheckedChangeListener(this::onTwiceWeeklyChecked);
        binding.weeklyRadio.setOnCheckedChangeListener(this::onWeeklyChecked);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Clears the title until bindOptions sets it from the loaded search.
            if (isLoggedIn()) {
                setTitleText("");
            }
            // Uses the activity scope, so this is the same instance that
            // SavedSearchOptionsActivity loaded the search into.
            viewModel = new ViewModelProvider(getActivity()).get(SavedSearchOptionsViewModel.class);
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);

            // The options menu is offered only to logged-in users.
            setHasOptionsMenu(isLoggedIn());
        }
        // Set SavedSearchesRefreshListener activity
        try {
            // If the host does not implement the interface, listener stays null, and save or
            // delete successes are shown but not passed on.
            listener = (SavedSearchesRefreshListener) getContext();
        } catch (ClassCastException ex) {
            // eat it
        }
        // Must run after viewModel is assigned above.
        observeViewModel();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_default_collapsed, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.saved_search_options_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    public final void observeViewModel() {
        viewModel.getUpdateResult()
                .observe(getViewLifecycleOwner(), updateResult -> onSaveStatusChanged(updateResult));

        viewModel.getDeleteResult()
                .observe(getViewLifecycleOwner(), updateResult -> onDeleteStatusChanged(updateResult));

        // searchLoaded is a BehaviorSubject, so this subscription still receives true even though
        // the activity set the search earlier, and binding happens at once. The subscription is
        // disposed in onDestroy.
        disposable = viewModel.getSearchLoaded()
                .subscribe(isLoaded -> onSearchLoaded(isLoaded));
    }
}
