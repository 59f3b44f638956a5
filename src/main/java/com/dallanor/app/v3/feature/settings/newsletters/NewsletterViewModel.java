/*
 * Holds the newsletter settings state. mailListsLiveData loads the mail lists from
 * AccountRepository, and the caller adds entries to subscriptionLists through addSubscriptionList.
 * updateSubscription toggles those entries, and submitSubscriptions sends the ids of the
 * subscribed ones. updateStatus switch-maps listIdRequest, so each submission starts an
 * updateMailLists call whose status it exposes.
 */
package com.dallanor.app.v3.feature.settings.newsletters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.MailList;
import com.dallanor.app.v3.model.MailListsResponse;
import com.dallanor.app.v3.model.Resource;

import java.util.ArrayList;
import java.util.List;

import com.dallanor.app.v3.repository.AccountRepository;

public class NewsletterViewModel extends BobeViewModel {

    @Nullable
    public String selectedListId;
    /**
     * Replaced wholesale by setMailLists, which may store null.
     */
    public ArrayList<MailList> mailLists = new ArrayList<>();
    public ArrayList<MailList> subscriptionLists = new ArrayList<>();
    public final MutableLiveData<List<String>> listIdRequest = new MutableLiveData<>();
    public final LiveData<Resource<MailListsResponse>> mailListsLiveData;
    public final LiveData<Resource<Void>> updateStatus;

    public NewsletterViewModel(AccountRepository accountRepository) {
        mailListsLiveData = accountRepository.getMailLists();
        // No update is sent until the first submission. A later submission replaces the earlier
        // status source.
        updateStatus = Transformations.switchMap(listIdRequest, listIds -> accountRepository.updateMailLists(listIds));
        observeSource((LiveData) mailListsLiveData);
        observeSource((LiveData) updateStatus);
    }

    /**
     * An empty subscriptionLists returns true, because no entry fails the check.
     */
    public boolean isAllSubscribed() {
        for (MailList mailList : getSubscriptionLists()) {
            if (!mailList.isSubscribed()) {
                return false;
            }
        }
        return true;
    }

    public String getSelectedListId() {
        return selectedListId;
    }

    public final ArrayList<MailList> getSubscriptionLists() {
        return subscriptionLists;
    }

    public LiveData<Resource<MailListsResponse>> getMailListsLiveData() {
        return mailListsLiveData;
    }

    public ArrayList<MailList> getMailLists() {
        return mailLists;
    }

    @NonNull
    public final ArrayList<String> getSubscribedListIds() {
        ArrayList<String> result = new ArrayList<>();
        // Input order is kept; for example, A subscribed, B not and C subscribed gives [A, C].
        for (MailList mailList : getSubscriptionLists()) {
            if (mailList.isSubscribed()) {
                result.add(mailList.getListId());
            }
        }
        return result;
    }

    public LiveData<Resource<Void>> getUpdateStatus() {
        return updateStatus;
    }

    public void setSelectedListId(@Nullable String selectedListId) {
        this.selectedListId = selectedListId;
    }

    public void addSubscriptionList(MailList mailList) {
        subscriptionLists.add(mailList);
    }

    public void setMailLists(@Nullable ArrayList<MailList> mailLists) {
        this.mailLists = mailLists;
    }

    public void updateSubscription(boolean isChecked, @NonNull MailList mailList) {
        for (MailList subscribeToMail : getSubscriptionLists()) {
            // Ids match case-insensitively, every matching entry is updated, and a list with no
            // match changes nothing.
            if (subscribeToMail.getListId().equalsIgnoreCase(mailList.getListId())) {
                subscribeToMail.setSubscribed(isChecked);
            }
        }
    }

    public void submitSubscriptions() {
        // Each call sets a new value, which switchMap turns into a fresh updateMailLists request.
        listIdRequest.setValue(getSubscribedListIds());
    }
}
