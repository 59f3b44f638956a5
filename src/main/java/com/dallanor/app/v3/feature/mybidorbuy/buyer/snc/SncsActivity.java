/*
 * Shows the buyer's SNC list through SncsFragment, which shares this activity's SncsViewModel. A
 * selected SNC opens in an inline SncDetailFragment on tablets, or through the menu handler on
 * phones. When a submission succeeds, either from the tablet detail view model or from a returned
 * result, a message is shown and the SNC is removed from the list by reference. The sncUpdated
 * flag is kept across recreation so that one submit success is handled only once.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.snc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.v3.feature.mybidorbuy.buyer.snc.sncdetail.SncDetailFragment;
import com.dallanor.app.v3.feature.mybidorbuy.buyer.snc.sncdetail.SncDetailViewModel;
import com.dallanor.app.v3.feature.mybidorbuy.common.MyDallanorBaseActivity;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SNC;

import com.dallanor.app.v3.util.ResourceUtils;

/**
 * Lists the buyer's SNCs. On a tablet, a detail pane is shown alongside the list.
 */
public class SncsActivity extends MyDallanorBaseActivity implements SncsListener {

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/mybidorbuy/buyer/snc/list";
    }


    public static Intent createIntent(final Context context) {
        return new Intent(context, SncsActivity.class);
    }

    /**
     * True once the current submit success has been handled, and reset when a new submit starts
     * loading.
     */
    public SncsViewModel sncsViewModel;
    public boolean sncUpdated;
    public SncDetailViewModel sncDetailViewModel;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sncsViewModel = new ViewModelProvider(this, getViewModelFactory()).get(SncsViewModel.class);
        // The first page is fetched on a fresh start or when the retained list is empty. Otherwise
        // the retained list is kept. sncUpdated is restored whenever there is saved state.
        if (savedInstanceState == null || sncsViewModel.isListEmpty()) {
            sncsViewModel.requestNextPage();
        }
        if (savedInstanceState != null) {
            sncUpdated = savedInstanceState.getBoolean("SNC_UPDATED_KEY");
        }
        showFragment(new SncsFragment(), SncsFragment.TAG);

        if (isTablet()) {
            // The detail view model and pane exist only on tablets, and the tablet branch of
            // onSncSelected relies on sncDetailViewModel being set here.
            sncDetailViewModel = new ViewModelProvider(this, getViewModelFactory()).get(SncDetailViewModel.class);
            addRightFragment(new SncDetailFragment(), SncDetailFragment.TAG);
            observeSncDetail();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a success delivered again after recreation is not handled a second time.
        outState.putBoolean("SNC_UPDATED_KEY", sncUpdated);
    }


    @Override
    public void onRefresh() {
        // requestNextPage asks for the page after lastResponse, or for page 1 when there is none.
        sncsViewModel.requestNextPage();
    }

    public final void observeSncDetail() {
        sncDetailViewModel.getSubmitResult().observe(this,this::onSncResourceChanged);
    }


    private void onSncResourceChanged(final Resource resource) {
        // LiveData hands its last success to a new observer after recreation, and the restored
        // flag stops it from being handled again. For example: loading sets the flag false; a
        // success shows the message, removes the SNC and sets it true; a repeated success is then
        // ignored until the next loading state.
        if (ResourceUtils.isSuccess(resource) && !sncUpdated) {
            getDialogHandler().show(getRootView(), sncDetailViewModel.getSubmitMessage());
            sncsViewModel.removeSnc(sncDetailViewModel.getMeta().getReference());
            sncUpdated = true;
        } else if (ResourceUtils.isLoading(resource)) {
            sncUpdated = false;
        }
    }

    @Override
    public void onSncSelected(SNC snc) {
        if (snc == null) {
            return;
        }
        if (isTablet()) {
            // Details are reloaded only when nothing is shown yet or a different reference is
            // picked, so reselecting the SNC already shown keeps its state. A reload resets the
            // selected option to 0.
            if (sncDetailViewModel.getMeta() == null || !sncDetailViewModel.getMeta().getReference().equals(snc.getSncMeta().getReference())) {
                sncDetailViewModel.setSelectedOptionId(0);
                sncDetailViewModel.loadDetails(snc.getSncMeta().getToken());
            }
        } else {
            // On phones the detail opens through the menu handler, identified by the SNC's token.
            getMenuHandler().openSncDetail(this, snc.getSncMeta().getToken());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 364 with RESULT_OK is handled. The returned message is shown and the
        // SNC with the returned reference is removed, as in the tablet path.
        if (requestCode == 364 && resultCode == RESULT_OK) {
            final String message = data.getStringExtra("EXTRA_SNC_MESSAGE");
            getDialogHandler().show(getRootView(), message);
            sncsViewModel.removeSnc(data.getStringExtra("EXTRA_SNC_REF"));
        }
    }
}
