/*
 * Loads a user's notification settings and saves edited ones. Setting the user type starts the
 * load, and each successful response is stored. Its buyer or seller values go into the bound
 * switches through the same setters the UI uses, and those setters also record them in
 * settingsMap. saveSettings adds the other user type's stored values to that map and posts it, and
 * a non-empty map is sent to the repository. The user type must be set before a response arrives
 * so that the right keys are chosen.
 */
package com.dallanor.app.v3.feature.settings.notifications.notificationoptions;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.UserType;
import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.NotificationSettingsResponse;
import com.dallanor.app.v3.model.Resource;

import java.util.HashMap;

import com.dallanor.app.v3.repository.AccountRepository;
import com.dallanor.app.v3.util.EmptyLiveDataFactory;
import com.dallanor.app.v3.util.ResourceUtils;

public class NotificationOptionsViewModel extends BobeViewModel {

    private static final String SETTING_AUCTION_REMINDER = "NotificationSettings_AuctionReminder";

    private static final String SETTING_BUYER_OFFERS = "NotificationSettings_BuyerOffers";

    private static final String SETTING_SELLER_OFFERS = "NotificationSettings_SellerOffers";

    public final AccountRepository repository;

    public final ObservableBoolean auctionReminder = new ObservableBoolean();

    public final ObservableBoolean offerActive = new ObservableBoolean();

    public final LiveData<Resource<NotificationSettingsResponse>> settingsResource;

    public final LiveData<Resource<Void>> saveResult;

    public final MutableLiveData<UserType> userTypeLive = new MutableLiveData<>();

    public final MutableLiveData<HashMap<String, Boolean>> settingsUpdates = new MutableLiveData<>();

    /**
     * Pending values keyed by the setting names above. It is never cleared, so each save sends
     * every key written so far, and the same map instance is posted each time.
     */
    public final HashMap<String, Boolean> settingsMap = new HashMap<>();

    public UserType userType;

    /**
     * The last successfully loaded settings; saveSettings does nothing while this is null.
     */
    public NotificationSettingsResponse settingsResponse;



    @SuppressWarnings("unchecked")
    public NotificationOptionsViewModel(AccountRepository repository) {
        this.repository = repository;

        settingsResource = Transformations.switchMap(userTypeLive, this::loadSettings);

        // For an empty map the repository is not called, and EmptyLiveDataFactory supplies the
        // stream instead.
        saveResult = Transformations.switchMap(settingsUpdates, (result) ->
                result.isEmpty() ? EmptyLiveDataFactory.create() :
                        repository.saveNotificationSettings(result)
        );

        observeSource((LiveData) saveResult);
        observeSource((LiveData) settingsResource);
    }



    /**
     * The user type only triggers the load; the request itself does not use it.
     */
    private LiveData loadSettings(UserType type) {
        return repository.getNotificationSettings();
    }
    @Override
    public void onChanged(@Nullable Resource resource) {
        if (ResourceUtils.isSuccess(resource) &&
                resource.getResponse() != null &&
                resource.getResponse() instanceof NotificationSettingsResponse) {
            settingsResponse = (NotificationSettingsResponse) resource.getResponse();

            if (settingsResponse == null) return;

            // Buyers get both switches, and any other type, including a null type, gets only the
            // offers switch from the seller section.
            if (userType == UserType.BUYER && settingsResponse.getBuyer() != null) {
                setAuctionReminderActive(settingsResponse.getBuyer().isAuctionReminderActive());
                setOfferActive(settingsResponse.getBuyer().isOfferActive());

            } else if (settingsResponse.getSeller() != null) {
                setOfferActive(settingsResponse.getSeller().isOfferActive());
            }
        }
    }


    public ObservableBoolean getAuctionReminder() {
        return auctionReminder;
    }

    public void setUserType(UserType type) {
        // Assigned before the LiveData is set, so that onChanged and setOfferActive see the new
        // type when the load's response arrives.
        userType = type;
        userTypeLive.setValue(type);
    }


    public LiveData<Resource<NotificationSettingsResponse>> getSettingsResource() {
        return settingsResource;
    }

    public ObservableBoolean getOfferActive() {
        return offerActive;
    }

    public LiveData<Resource<Void>> getSaveResult() {
        return saveResult;
    }


    public void setAuctionReminderActive(boolean value) {
        auctionReminder.set(value);
        settingsMap.put(SETTING_AUCTION_REMINDER, value);
    }

    public void setOfferActive(boolean value) {
        offerActive.set(value);

        // The key follows the current user type: a buyer writes the buyer offers key, and any
        // other value, null included, writes the seller one.
        final String key = userType == UserType.BUYER ?
                SETTING_BUYER_OFFERS : SETTING_SELLER_OFFERS;
        settingsMap.put(key, value);
    }

    public void saveSettings() {

        if (settingsResponse == null) return;

        // The other user type's settings, where the response holds them, are sent unchanged along
        // with the edited ones.
        if (userType != UserType.BUYER) {
            if (settingsResponse.getBuyer() != null) {
                settingsMap.put(SETTING_AUCTION_REMINDER,
                        settingsResponse.getBuyer().isAuctionReminderActive());
                settingsMap.put(SETTING_BUYER_OFFERS,
                        settingsResponse.getBuyer().isOfferActive());
            }
        } else if (settingsResponse.getSeller() != null) {
            settingsMap.put(SETTING_SELLER_OFFERS,
                    settingsResponse.getSeller().isOfferActive());
        }

        // Example: a seller turns offers off while the stored buyer section has the reminder on
        // and offers off; the posted map then holds AuctionReminder true, BuyerOffers false and
        // SellerOffers false.
        settingsUpdates.setValue(settingsMap);
    }
}
