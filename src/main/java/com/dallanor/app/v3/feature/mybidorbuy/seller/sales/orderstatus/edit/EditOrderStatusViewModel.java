/*
 * Holds the single order status being created or edited and turns screen actions into
 * OrderStatusRepository calls. statusIdRequest loads a status, saveRequest creates or updates one,
 * and orderCountRequest deletes one. Save and delete results are merged into updateResult, so one
 * observer sees both. The name and lockAuctions observables copy user edits into the shared status
 * object, and onChanged replaces that object when a load succeeds. getStatus lazily creates a
 * default status with id -1, which marks a status that has not been saved yet.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus.edit;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.SellerOrderStatusColorsType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellerOrderStatus;
import com.dallanor.app.v3.model.SellerOrderStatusesResponse;

import java.util.HashMap;

import com.dallanor.app.v3.util.EmailValidator;
import com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus.OrderStatusRepository;
import com.dallanor.app.v3.util.PropertyCallback;
import com.dallanor.app.v3.util.ResourceUtils;

public class EditOrderStatusViewModel extends BobeContextViewModel {

    /**
     * Fed by both the save source and the delete source; whichever emits last sets the value.
     */
    public final MediatorLiveData<Resource<Void>> updateResult = new MediatorLiveData<>();
    public final LiveData<Resource<SellerOrderStatusesResponse>> statusResource;
    public final MutableLiveData<HashMap<String, String>> saveRequest = new MutableLiveData<>();
    public final MutableLiveData<Integer> statusIdRequest = new MutableLiveData<>();
    public final MutableLiveData<Integer> orderCountRequest = new MutableLiveData<>();
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableBoolean lockAuctions = new ObservableBoolean(false);
    public final ObservableBoolean showNameError = new ObservableBoolean(false);

    public SellerOrderStatus status;
    public String nameError;

    public EditOrderStatusViewModel(Application application , OrderStatusRepository orderStatusRepository) {
        super(application);

        // Each new id starts a getStatus call, and switchMap drops the previous one.
        statusResource = Transformations.switchMap(statusIdRequest, orderStatusRepository::getStatus);

        LiveData<Resource<Void>> saveSource = Transformations.switchMap(saveRequest, it -> createSource(orderStatusRepository, it));
        // Each id posted to orderCountRequest starts a deleteStatus call for that id.
        LiveData<Resource<Void>> orderCountSource = Transformations.switchMap(orderCountRequest, orderStatusRepository::deleteStatus);

        updateResult.addSource(saveSource, updateResult::setValue);
        updateResult.addSource(orderCountSource, updateResult::setValue);
        observeSource((LiveData) updateResult);
        observeSource((LiveData) statusResource);

        // Every change to name or lockAuctions is copied into the status, so save sends what the
        // user entered.
        name.addOnPropertyChangedCallback(new PropertyCallback(this::applyEdits));
        lockAuctions.addOnPropertyChangedCallback(new PropertyCallback(this::applyLockAuctions));
    }

    private LiveData<Resource<Void>> createSource(OrderStatusRepository orderStatusRepository, HashMap<String, String> map) {
        // An id of -1 means the status was never saved, so a create is sent; any other id updates
        // that status.
        return getStatus().getId() == -1
                ? orderStatusRepository.createStatus(map)
                : orderStatusRepository.updateStatus(getStatus().getId(), map);
    }

    public void save() {
        SellerOrderStatus order = getStatus();
        // An invalid name shows its error and sends nothing.
        if (validate(order)) {
            saveRequest.setValue(toRequestMap(order));
        }
    }

    public void selectColor(SellerOrderStatusColorsType colorsType) {
        if (colorsType == null) return;
        // Stores the colour's short name as the display class, which toRequestMap later sends.
        getStatus().setDisplayClass(colorsType.getShortName());
    }

    public final void applyEdits() {
        getStatus().setName(name.get());
        // isValidName has already cleared showNameError for a valid name, so nothing else is
        // needed.
        if (isValidName(getStatus())) {
            return;
        }

        setNameError(getStatus());
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        if (ResourceUtils.isSuccess(resource) && resource.getResponse() instanceof SellerOrderStatusesResponse) {
            SellerOrderStatusesResponse response = (SellerOrderStatusesResponse) resource.getResponse();
            SellerOrderStatus loaded = response.getSellerOrderStatus();
            // A response without a status leaves the current one untouched.
            if (loaded == null) {
                return;
            }
            this.status = loaded;
            // Setting the observables fires applyEdits and applyLockAuctions when the values
            // differ, and these write the values back into the newly loaded status.
            name.set(EmailValidator.fromHtml(status.getName()).toString());
            lockAuctions.set(status.isLockAuctions());
        }
    }

    public void requestOrderCount() {
        // For a status that was never saved, this posts -1.
        orderCountRequest.setValue(getStatus().getId());
    }

    public void loadStatus(int statusId) {
        // Negative ids, such as the -1 default, mean a new status.
        boolean isNewOrderStatus = statusId < 0;
        if (isNewOrderStatus) {
            getStatus(); // Call again to ensure the order status is initialised.
        } else {
            statusIdRequest.setValue(statusId);
        }
    }

    public LiveData<Resource<SellerOrderStatusesResponse>> getStatusResource() {
        return statusResource;
    }

    public ObservableBoolean getLockAuctions() {
        return lockAuctions;
    }

    public MediatorLiveData<Resource<Void>> getUpdateResult() {
        return updateResult;
    }

    public SellerOrderStatus getStatus() {
        // A new status starts with id -1 and the white display class. Later edits change this same
        // object.
        if (status == null) {
            status = new SellerOrderStatus();
            status.setId(-1);
            status.setDisplayClass("orderStatus00White");
        }
        return status;
    }

    @NonNull
    public final HashMap<String, String> toRequestMap(SellerOrderStatus status) {

        HashMap<String, String> statusHashMap = new HashMap<>();
        // The id is not in the map, because updateStatus receives it separately. The lock flag is
        // sent as the text true or false.
        statusHashMap.put("displayClass", status.getDisplayClass());
        statusHashMap.put("name", status.getName());
        statusHashMap.put("lockAuctionOrders", String.valueOf(status.isLockAuctions()));
        return statusHashMap;

    }

    public String getNameError() {
        return nameError;
    }

    public ObservableBoolean getShowNameError() {
        return showNameError;
    }

    public ObservableField<String> getName() {
        return name;
    }

    public final boolean isValidName(SellerOrderStatus status) {
        if (status == null) return false;
        // A name is valid when it is non-empty and at most 30 characters, so 30 passes and 31
        // fails. The result also drives showNameError.
        boolean valid = !TextUtils.isEmpty(status.getName()) && status.getName().length() <= 30;
        showNameError.set(!valid);
        return valid;
    }

    public final void setNameError(SellerOrderStatus orderStatus) {
        if (orderStatus == null) return;

        // An empty name gets the too-short message, and a name over 30 characters gets the
        // too-long one formatted with 30. showNameError is raised afterwards in every case.
        if (!isValidName(orderStatus)) {
            if (TextUtils.isEmpty(orderStatus.getName())) {
                this.nameError = getApplication().getResources().getString(R.string.edit_seller_order_status_name_too_short_error_text);
            } else if (orderStatus.getName().length() > 30) {
                this.nameError = getApplication().getResources().getString(R.string.edit_seller_order_status_name_too_long_error_text, 30);
            }
        }
        showNameError.set(true);
    }

    public final boolean validate(SellerOrderStatus status) {

        if (status == null) return false;

        boolean isValid = isValidName(status);

        if (!isValid) {
            setNameError(status);
        }

        return isValid;
    }

    public final void applyLockAuctions() {
        // Keeps the status's lock flag in step with the lockAuctions observable.
        getStatus().setLockAuctions(lockAuctions.get());
    }
}
