/*
 * Loads the notification levels from AccountRepository and sends the chosen level back.
 * levelsLiveData comes straight from the repository. updateStatus switch-maps levelSelection, so
 * each selection starts a repository update and exposes its status. Both streams are passed to
 * observeSource, and onChanged keeps the latest successful NotifyLevels response in notifyLevels.
 * The fragment reads that field to build its buttons, and selectLevel writes to it.
 */
package com.dallanor.app.v3.feature.settings.emailalerts;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.NotifyLevels;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.v3.repository.AccountRepository;

public class EmailAlertsViewModel extends BobeViewModel {

    public NotifyLevels notifyLevels;
    public final LiveData<Resource<NotifyLevels>> levelsLiveData;
    public final LiveData<Resource<Void>> updateStatus;
    public final MutableLiveData<String> levelSelection = new MutableLiveData<>();

    public EmailAlertsViewModel(AccountRepository accountRepository) {
        levelsLiveData = accountRepository.getNotifyLevels();
        // Nothing is requested until the first selection. A newer selection replaces the earlier
        // update's source, so only the latest update's status is emitted.
        updateStatus = Transformations.switchMap(levelSelection, levelSelection -> accountRepository.updateNotifyLevel(levelSelection));
        observeSource((LiveData) updateStatus);
        observeSource((LiveData) levelsLiveData);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        // Update results carry no NotifyLevels response, so they fail the instanceof test; only
        // level loads replace the stored levels.
        if (isSuccessResource(resource) && resource.getResponse() instanceof NotifyLevels) {
            setNotifyLevels((NotifyLevels)resource.getResponse());
        }
    }

    public LiveData<Resource<NotifyLevels>> getLevelsLiveData() {
        return levelsLiveData;
    }

    public NotifyLevels getNotifyLevels() {
        return notifyLevels;
    }

    public LiveData<Resource<Void>> getUpdateStatus() {
        return updateStatus;
    }

    public final void setNotifyLevels(NotifyLevels notifyLevels) {
        this.notifyLevels = notifyLevels;
    }

    public void selectLevel(@NonNull String level) {
        // An empty level is ignored. Otherwise notifyLevels must already be loaded, because
        // setLevel is called on it.
        if (!TextUtils.isEmpty(level)) {
            // The local copy is changed before the request, so the stored level matches what the
            // user picked.
            notifyLevels.setLevel(level);
            levelSelection.setValue(level);
        }
    }
}
