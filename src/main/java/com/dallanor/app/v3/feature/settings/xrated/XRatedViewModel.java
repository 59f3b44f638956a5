/*
 * Shows and changes whether the user allows X-rated listings, through one bound switch. The
 * current status is requested once at construction, and switchMap turns each value posted by
 * update into a repository update call. onChanged sets the switch from any successful status
 * response. When the update stream reports an error, it sets the switch to the opposite of the
 * value that was sent.
 */
package com.dallanor.app.v3.feature.settings.xrated;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.UserXRatedStatusResponse;

import com.dallanor.app.v3.repository.AccountRepository;
import com.dallanor.app.v3.util.ResourceUtils;

public class XRatedViewModel extends BobeContextViewModel {

    public final MutableLiveData<Boolean> updateTrigger = new MutableLiveData<>();

    public final MutableLiveData<Boolean> resetTrigger = new MutableLiveData<>();


    public final LiveData<Resource<UserXRatedStatusResponse>> statusResource;

    public final LiveData<Resource<Void>> updateResult;

    public final ObservableBoolean allowed = new ObservableBoolean();

    public XRatedViewModel(
            AccountRepository accountRepository,
            Application application) {

        super(application);

        updateResult = Transformations.switchMap(updateTrigger, accountRepository::updateXRated);
        // Unlike updates, the status is fetched once here with no trigger, so nothing in this
        // class reloads it.
        statusResource = accountRepository.getXRatedStatus();

        observeSource((LiveData) updateResult);
        observeSource((LiveData) statusResource);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);

        if (ResourceUtils.isSuccess(resource) &&
                resource.getResponse() instanceof UserXRatedStatusResponse) {

            final UserXRatedStatusResponse response =
                    (UserXRatedStatusResponse) resource.getResponse();
            allowed.set(response.isAllowed());
        } else if (ResourceUtils.isError(resource) && resource == updateResult.getValue()) {
            // A refused update puts back the value the switch had before it.
            allowed.set(!updateTrigger.getValue());
        }
    }

    public void reset() {
        resetTrigger.setValue(Boolean.FALSE);
    }

    public LiveData<Resource<UserXRatedStatusResponse>> getStatusResource() {
        return statusResource;
    }

    public LiveData<Resource<Void>> getUpdateResult() {
        return updateResult;
    }

    public ObservableBoolean getAllowed() {
        return allowed;
    }


    /**
     * Update allowed for X rated listings setting.
     *
     * @param allowed New value of the setting.
     *
     */
    public void update(boolean allowed) {
        // The switch changes at once, without waiting for the request. A later successful status
        // response overwrites it, and a refused update puts it back.
        updateTrigger.setValue(allowed);
        this.allowed.set(allowed);
    }
}
