/*
 * Gathers a problem report for an item: a message, a problem type (suspicious user by default)
 * and, where chosen, a reported user. submit posts a map to requestData, and the switchMap sends
 * it to the repository with the current item id. Two PublishSubjects tell the view when a user
 * must be chosen and when the user selection changes. onChanged sets submitted while the result is
 * loading, and submit posts nothing while that flag is set.
 */
package com.dallanor.app.v3.feature.itempage.reportaproblem;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.ReportAProblemType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.User;

import java.util.HashMap;

import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.subjects.PublishSubject;

public class ReportAProblemViewModel extends BobeContextViewModel {

    public final ObservableField<String> message = new ObservableField("");
    public final PublishSubject<Boolean> showUserRequired = PublishSubject.create();
    public final PublishSubject<Boolean> showUserSelected = PublishSubject.create();
    public int itemId;
    public User reportedUser;
    public ReportAProblemType problemType = ReportAProblemType.SUSPICIOUS_USER;
    public boolean submitted;
    public final MutableLiveData<HashMap<String, String>> requestData = new MutableLiveData<>();
    /**
     * The sendReport reference is created before the constructor assigns repository. It is only
     * invoked once requestData receives a value, after construction.
     */
    public final LiveData<Resource<Void>> result =
            Transformations.switchMap(requestData, this::sendReport);

    public ReportAProblemViewModel(final Application application,
                                   ReportAProblemRepository repository) {
        super(application);
        this.repository = repository;

        observeSource((LiveData) result);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);

        // submitted is true only while the latest resource is loading. After success or an error
        // it returns to false, which allows another submit.
        submitted = ResourceUtils.isLoading(resource);
    }

    private LiveData<Resource<Void>> sendReport(HashMap data) {
        return repository.reportProblem(getItemId(), data);
    }

    public final ReportAProblemRepository repository;

    public ObservableField<String> getMessage() {
        return message;
    }

    public ReportAProblemType getProblemType() {
        return problemType;
    }

    public LiveData<Resource<Void>> getResult() {
        return result;
    }

    public User getReportedUser() {
        return reportedUser;
    }

    public PublishSubject<Boolean> getShowUserRequired() {
        return showUserRequired;
    }

    public PublishSubject<Boolean> getShowUserSelected() {
        return showUserSelected;
    }

    public int getItemId() {
        return itemId;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setProblemType(ReportAProblemType problemType) {
        // Leaving the suspicious-user type drops any chosen user and tells the view. Choosing that
        // type again keeps whatever user is currently set.
        if (problemType != ReportAProblemType.SUSPICIOUS_USER) {
            this.reportedUser = null;
            showUserSelected.onNext(false);
        }
        this.problemType = problemType;
    }

    public void setReportedUser(User user) {
        this.reportedUser = user;
        // The view is told whether a user is now selected; passing null reports no selection.
        showUserSelected.onNext(user != null);
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void submit() {
        // A suspicious user report needs a selected user
        if (reportedUser == null && problemType == ReportAProblemType.SUSPICIOUS_USER) {
            showUserRequired.onNext(true);
        } else if (!isSubmitted()) {
            HashMap<String, String> data = new HashMap<>();
            data.put("message", message.get());
            // The subject is the type's short name. suspectBidder is added whenever a user is set,
            // whatever the type.
            data.put("subject", problemType.getShortName());
            if (reportedUser != null) {
                data.put("suspectBidder", String.valueOf(reportedUser.getUserId()));
            }

            requestData.setValue(data);
        }
    }
}
