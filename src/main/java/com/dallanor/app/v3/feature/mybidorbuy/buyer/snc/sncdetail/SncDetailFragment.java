/*
 * Shows an SNC entry's order, trade and options and lets the user submit one option. It shares the
 * activity's SncDetailViewModel and observes its detail and submit results. Each successful detail
 * result rebuilds the options as radio buttons whose view ids are the option ids. Clicking an
 * option stores its id in the view model and rebuilds the menu, and the Submit item appears only
 * when nothing is loading and a non-zero id is selected.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.snc.sncdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.SncOptionsType;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SncOption;

import java8.util.stream.StreamSupport;

import com.dallanor.app.databinding.SncDetailFragmentBinding;
import com.dallanor.app.v3.util.DimenUtil;
import com.dallanor.app.v3.util.ResourceUtils;

public class SncDetailFragment extends BaseFragment {

    public static final String TAG = SncDetailFragment.class.getName();
    /**
     * One key keeps the updated flag across recreation, and two name the result extras returned to
     * the caller after a phone submit.
     */
    private static final String SNC_UPDATED_KEY = "SNC_UPDATED_KEY";
    private static final String EXTRA_SNC_REF = "EXTRA_SNC_REF";
    private static final String EXTRA_SNC_MESSAGE = "EXTRA_SNC_MESSAGE";

    public SncDetailViewModel viewModel;
    public SncDetailFragmentBinding binding;
    /**
     * This is set true after a tablet submit success has cleared the selection, and false again by
     * the next loading submit result. It is saved in onSaveInstanceState, so recreation does not
     * repeat the reset.
     */
    public boolean updated;

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // The view model is scoped to the activity rather than the fragment, so this is the
            // instance SncDetailActivity passed the token to.
            viewModel = new ViewModelProvider(getActivity()).get(SncDetailViewModel.class);
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            // binding is already set here because onCreateView runs before onActivityCreated.
            appCompatActivity.setSupportActionBar(binding.toolbarLayout.toolbar);
        }
        if (savedInstanceState != null) {
            updated = savedInstanceState.getBoolean(SNC_UPDATED_KEY);
        }
        setHasOptionsMenu(true);
        // Both observers are tied to the view lifecycle owner, which exists only after
        // onCreateView has run.
        observeViewModel();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // A selected id of 0 means no selection. Each invalidateOptionsMenu call, after a click or
        // a new result, runs this check again.
        if (!viewModel.isLoading() && viewModel.getSelectedOptionId() != 0) {
            inflater.inflate(R.menu.menu_submit, menu);
        } else {
            inflater.inflate(R.menu.menu_hidden, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        binding = (SncDetailFragmentBinding) DataBindingUtil.inflate(
                inflater, R.layout.snc_detail_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_submit_item_submit:
                // With no selection the user sees a message and nothing is submitted.
                if (viewModel.getSelectedOptionId() == 0) {
                    getMessageHandler().showMessage(getString(R.string.snc_detail_no_options_selected));
                } else {
                    viewModel.submit();
                }
                break;
            default:
                break;
        }
        // Returning true for every item ends menu dispatch for anything that reaches this
        // fragment.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.toolbarLayout.toolbar.setTitle(getString(R.string.title_activity_snc_detail));
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SNC_UPDATED_KEY, updated);
    }

    public final void observeViewModel() {
        viewModel.getDetailResult().observe(
                getViewLifecycleOwner(), this::onDetailResource
        );
        viewModel.getSubmitResult().observe(
                getViewLifecycleOwner(), this::onSubmitResource
        );
    }

    private void onDetailResource(final Resource resource) {
        // The resource is bound first, and the menu is then invalidated so Submit's visibility
        // follows the loading flag for this result.
        binding.setResource(resource);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
            binding.progressBar.setVisibility(View.GONE);
            if (ResourceUtils.isSuccess(resource)) {
                binding.progressBar.setVisibility(View.GONE);
                // Only a detail success fills trade, meta and userResponse, which bindDetails
                // reads.
                bindDetails();
            }
        }
    }

    /**
     * Three cases. A success on its own screen (a phone) returns the reference and message to the
     * caller and closes. In a tablet's pane, the first result after loading clears the selection and hides
     * Submit once. A new loading result re-arms that reset.
     */
    private void onSubmitResource(final Resource resource) {
        binding.setResource(resource);
        if (getActivity() != null) {
            if (ResourceUtils.isSuccess(resource) && !isTablet()) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_SNC_REF, viewModel.getMeta().getReference());
                intent.putExtra(EXTRA_SNC_MESSAGE, viewModel.getSubmitMessage());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else if (isTablet() && !updated && ResourceUtils.isSuccess(resource)) {
                binding.progressBar.setVisibility(View.GONE);
                // A selected id of 0 makes onCreateOptionsMenu inflate the hidden menu when the
                // invalidate below rebuilds it.
                viewModel.setSelectedOptionId(0);
                getActivity().invalidateOptionsMenu();
                updated = true;
            } else if (ResourceUtils.isLoading(resource)) {
                updated = false;
            }
        }
    }

    public final void bindDetails() {
        if (getActivity() != null) {
            // Flushes pending binding changes before the views are filled by hand below.
            binding.executePendingBindings();
            // With the SELLER options type and order id 42, this uses snc_order_to_text with "42";
            // any other type uses snc_order_from_text.
            binding.orderLabel.setText(
                    getString(viewModel.getOptionsType() == SncOptionsType.SELLER
                                    ? R.string.snc_order_to_text
                                    : R.string.snc_order_from_text,
                            String.valueOf(viewModel.getOrderId())
                    )
            );
            binding.userAlias.setText(viewModel.getOrderUserAlias());
            binding.contactButton.setOnClickListener(this::onContactClick);

            binding.tradeItem.tradeTitle.setText(viewModel.getTrade().getTitle());
            binding.tradeItem.setImage(viewModel.getTrade().getImage());
            binding.tradeItem.tradeMeta.setText(getString(
                    R.string.snc_meta_auction_bidId_text,
                    String.valueOf(viewModel.getMeta().getTradeId()),
                    String.valueOf(viewModel.getMeta().getBidId()),
                    viewModel.getMeta().getReference()
            ));

            binding.optionsText.setText(viewModel.getOptionsText());
            // Every detail success calls this method again, so the old buttons are removed first
            // or the options would be appended twice.
            binding.optionsContainer.removeAllViews();
            StreamSupport.stream(viewModel.getOptions()).forEach(this::addOptionView);
        }
    }

    public final void addOptionView(final SncOption sncOption) {
        // Null entries in the option list are skipped.
        if (sncOption == null) {
            return;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Typeface typeface = Typeface.create("sans-serif-regular", Typeface.NORMAL);

        RadioButton radioButton = new RadioButton(getActivity());
        radioButton.setPadding(
                DimenUtil.dpToPx(16),
                DimenUtil.dpToPx(8),
                DimenUtil.dpToPx(16),
                DimenUtil.dpToPx(8)
        );
        radioButton.setTypeface(typeface);
        radioButton.setTextSize(16);
        radioButton.setLayoutParams(params);
        // An empty StateListDrawable hides the default radio circle, and custom_radio_button is
        // drawn on the right instead.
        radioButton.setButtonDrawable(new StateListDrawable());
        radioButton.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.custom_radio_button, 0);
        // The option id becomes the view id, which onOptionClick reads back as the selected option
        // id.
        radioButton.setId(sncOption.getOptionId());
        radioButton.setText(sncOption.getOptionValue());
        // The checked state comes from the view model, so a selection set before loading (such as
        // a deep-link option) or kept across recreation is shown.
        radioButton.setChecked(viewModel.getSelectedOptionId() == sncOption.getOptionId());
        radioButton.setOnClickListener(this::onOptionClick);
        binding.optionsContainer.addView(radioButton, params);
    }

    private void onOptionClick(final View view) {
        // The view id is the option id that addOptionView assigned.
        viewModel.setSelectedOptionId(view.getId());
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void onContactClick(final View view) {
        // getOrderId reads userResponse, so this needs a loaded detail result.
        getMenuHandler().openOrderContact(getActivity(), viewModel.getOrderId());
    }
}
