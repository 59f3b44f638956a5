/*
 * Turns push notifications on or off for this device and reports the state through two RxJava
 * BehaviorSubjects, which replay their latest value to new subscribers. Enabling fetches the
 * Firebase instance token into tokenLiveData. Disabling wraps the token in a map under "token" and
 * puts it into tokenMapLiveData. Each of these is switch-mapped to a repository register or
 * unregister call, and resultLiveData merges both results. onChanged then publishes 1 or 0 from
 * the registered flag kept in NotificationUtils. checkPermission publishes 98, and
 * playServicesStatusSubject receives resolvable Play services codes.
 */
package com.dallanor.app.v3.feature.settings.notifications;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Resource;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import com.dallanor.app.v3.repository.AccountRepository;
import com.dallanor.app.v3.util.EmptyLiveDataFactory;
import com.dallanor.app.v3.util.NotificationUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.google.android.gms.common.GoogleApiAvailability;
import io.reactivex.subjects.BehaviorSubject;

public class NotificationSettingsViewModel extends BobeContextViewModel {

    /**
     * Carries 1 when registered, 0 when not, and 98 from checkPermission.
     */
    public final BehaviorSubject<Integer> statusSubject = BehaviorSubject.create();
    public final BehaviorSubject<Integer> playServicesStatusSubject = BehaviorSubject.create();
    public final MutableLiveData<String> tokenLiveData = new MutableLiveData<>();
    public final MutableLiveData<HashMap<String, String>> tokenMapLiveData = new MutableLiveData<>();
    public final MediatorLiveData<Resource<Void>> resultLiveData = new MediatorLiveData<>();
    public final AccountRepository repository;
    public final GoogleApiAvailability playServicesChecker;
    public final NotificationUtils preferences;
    public final FirebaseInstanceId instanceId;

    public NotificationSettingsViewModel(Application application,
                                         AccountRepository accountRepository,
                                         GoogleApiAvailability playServicesChecker,
                                         @NonNull NotificationUtils preferences,
                                         // null where Play services are missing: the token is then never asked for
                                         @Nullable FirebaseInstanceId instanceId) {
        super(application);
        repository = accountRepository;
        this.playServicesChecker = playServicesChecker;
        this.preferences = preferences;
        this.instanceId = instanceId;

        // Each new token replaces the previous register request, so only the latest request's
        // result reaches resultLiveData.
        LiveData<Resource<Void>> resultTokenLiveData = Transformations.switchMap(tokenLiveData, this::registerToken);
        LiveData<Resource<Void>> resultTokenMapLiveData = Transformations.switchMap(tokenMapLiveData, this::registerTokenMap);
        // Both requests feed one MediatorLiveData, so callers observe a single result regardless
        // of direction.
        resultLiveData.addSource(resultTokenLiveData, resultLiveData::setValue);
        resultLiveData.addSource(resultTokenMapLiveData, resultLiveData::setValue);
        observeSource((LiveData) resultLiveData);
        // Called last so the subjects get their first value once every field is set.
        initStatus();
    }

    private LiveData<Resource<Void>> registerToken(String token) {
        // A null or empty token maps to an empty LiveData instead of a repository call.
        return TextUtils.isEmpty(token) ? EmptyLiveDataFactory.create() : repository.registerDeviceToken(token);
    }

    private LiveData<Resource<Void>> registerTokenMap(HashMap<String, String> tokenMap) {
        // The map built in onTokenDisabled always has one entry, so the empty branch only guards
        // other callers.
        return tokenMap.isEmpty() ? EmptyLiveDataFactory.create() : repository.unregisterDeviceToken(tokenMap);
    }

    private void onTokenEnabled(Task tokenTask) {
        if (tokenTask.isSuccessful()) {
            tokenLiveData.setValue(((InstanceIdResult) tokenTask.getResult()).getToken());
            // The flag is set as soon as a token exists, before the server replies. An ERROR
            // result in onChanged clears it again.
            preferences.setRegistered(true);
        }
    }

    private void onTokenDisabled(Task tokenTask) {
        if (tokenTask.isSuccessful()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", ((InstanceIdResult) tokenTask.getResult()).getToken());
            // The flag is cleared before the unregister request is sent, so a SUCCESS result
            // publishes 0.
            preferences.setRegistered(false);
            tokenMapLiveData.setValue(params);
        }
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        // Trace: enabling sets the flag true, and a SUCCESS then publishes 1; an ERROR clears the
        // flag and publishes 0. Any other status publishes nothing.
        if (resource != null) {
            switch (resource.getResourceStatus()) {
                case SUCCESS:
                    statusSubject.onNext(preferences.isRegistered() ? 1 : 0);
                    break;
                case ERROR:
                    preferences.setRegistered(false);
                    statusSubject.onNext(0);
                    break;
            }
        }
    }

    public final boolean checkPermission() {
        // On failure only the status is published; the stored registered flag is left unchanged.
        if (!preferences.areNotificationsEnabled()) {
            statusSubject.onNext(98);
            return false;
        }
        return true;
    }

    public final boolean checkPlayServices() {
        final int result = playServicesChecker.isGooglePlayServicesAvailable(getApplication());
        // A non-SUCCESS result fails the check, and is published only when the user can resolve
        // it. SUCCESS passes.
        if (result != ConnectionResult.SUCCESS) {
            if (playServicesChecker.isUserResolvableError(result)) {
                playServicesStatusSubject.onNext(result);
            }
            return false;
        }
        return true;
    }

    public final void initStatus() {
        // Play services are checked before permission, and a status is published only when both
        // pass.
        if (!checkPlayServices()) return;
        if (!checkPermission()) return;
        final int status = preferences.isRegistered() ? 1 : 0;
        statusSubject.onNext(status);
    }

    public BehaviorSubject<Integer> getPlayServicesStatus() {
        return playServicesStatusSubject;
    }

    public BehaviorSubject<Integer> getStatus() {
        return statusSubject;
    }

    public MediatorLiveData<Resource<Void>> getResult() {
        return resultLiveData;
    }

    public void setNotificationsEnabled(boolean enabled) {
        // A request matching the stored flag does nothing; for example, enabling while already
        // registered returns at once.
        if (enabled == preferences.isRegistered()) return;
        if (enabled) {
            if (!checkPlayServices()) return;
            if (!checkPermission()) return;
            // Play services and permission are checked before instanceId is used, and the token
            // result is handled in onTokenEnabled.
            instanceId.getInstanceId().addOnCompleteListener(this::onTokenEnabled);
        } else {
            // Disabling skips both checks and goes straight to fetching the token to unregister.
            instanceId.getInstanceId().addOnCompleteListener(this::onTokenDisabled);
        }
    }
}
