/*
 * Shows one response to a classified from the activity-scoped ResponseToClassifiedViewModel. It
 * observes the view model's result with the view lifecycle. On success it fills the trade header,
 * bid time and seller fields from the view model's getters; on error it hides the content.
 * onActivityCreated needs the binding from onCreateView for the toolbar, and it fetches the view
 * model before observeViewModel uses it.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds.responsetoclassified;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ResourceStatus;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.databinding.ResponseToClassifiedFragmentBinding;
import com.dallanor.app.v3.util.DateUtils;
import com.dallanor.app.v3.util.PriceFormatter;

public class ResponseToClassifiedFragment extends BaseFragment {
    public ResponseToClassifiedViewModel viewModel;
    public ResponseToClassifiedFragmentBinding binding;

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.response_to_classified_fragment, container, false);
        return binding.getRoot();
    }

    private void updateUi(Resource resource) {
        // The resource reaches the binding before the null check, so layout expressions also see
        // null.
        binding.setResource(resource);
        if (resource == null) {
            return;
        }

        // getContext is required because the date and seller text formatting below need a context.
        if (resource.getResourceStatus() == ResourceStatus.SUCCESS && getContext() != null) {
            setErrorVisible(false);

            binding.setViewModel(viewModel);
            binding.tradeHeader.setImage(viewModel.getTrade().getImage());
            binding.tradeHeader.closeDateText.setText(viewModel.getTrade().getFormattedCloseDate());
            binding.bidTimeText.setText(getString(R.string.response_to_classified_bid_time_text,
                    DateUtils.formatDate(getContext(), viewModel.getBid().getLatestBidTime())));

            binding.sellerNameText.setText(PriceFormatter.getUserName(getContext(),
                    viewModel.getSeller()));
            binding.reviewScoreText.setText(String.valueOf(viewModel.getSeller().getReviewScore()));
            binding.sellerDetailsText.setText(PriceFormatter.getUserDetail(getContext(),
                    viewModel.getSeller(), null));
            binding.messageText.setOnClickListener(v -> shareListing(v));
            // Links in the seller contact and bid comment texts are clickable only while the
            // session is valid.
            binding.sellerContactText.setLinksClickable(isSessionValid());
            binding.bidCommentText.setLinksClickable(isSessionValid());

        } else if (resource.getResourceStatus() == ResourceStatus.ERROR && getActivity() != null) {
            setErrorVisible(true);
            if (isLoggedIn())  {
                // Only a logged-in user gets an empty title on error.
                getActivity().setTitle("");
            }
        }
    }

    private void shareListing(View view) {
        // Shares the trade title together with the current message text.
        getMenuHandler().share(getContext(),
                viewModel.getTrade().getTitle(),
                binding.messageText.getText().toString());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            setHasOptionsMenu(true);
            ((AppCompatActivity)getActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);
            getActivity().setTitle(R.string.response_to_classified_title);
            // No factory is given, so this gets the instance the activity already created with its
            // own factory.
            viewModel = new ViewModelProvider(getActivity()).get(ResponseToClassifiedViewModel.class);
        }

        observeViewModel();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Logged-in users get the collapsed default menu, others the plain one.
        int menuId = isLoggedIn() ? R.menu.menu_default_collapsed : R.menu.menu_default;
        inflater.inflate(menuId, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    public final void observeViewModel() {
        // Tied to the view lifecycle owner, so updates stop when the view is destroyed even though
        // the fragment lives on.
        viewModel.getResult().observe(getViewLifecycleOwner(),
                response -> updateUi(response));
    }

    public final void setErrorVisible(boolean visible) {
        // The two login states hide different containers: contentContainer when logged in,
        // contentScrollView otherwise.
        if (isLoggedIn()) {
            binding.contentContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
        } else {
            binding.contentScrollView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }
}
