/*
 * Keeps the state of a shipping class being added or edited: its name, its shipping methods and
 * the validation error. Every change to className clears and rechecks the error, and save is
 * blocked while an error is visible. save fills requestParams and posts them to queryParamsInput,
 * which switches classResult to repository.fetchClass. onChanged shows the first error, or handles
 * a success: when editing it signals finish; when adding it binds the returned class and turns on
 * edit mode, so the next save sends the id. The method list belongs to shippingClass and is
 * changed in place, and notifyMethodsChanged publishes it with a saved event.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.util.MutableLiveEvent;
import com.dallanor.app.v3.util.PropertyCallback;
import com.dallanor.app.v3.util.ResourceUtils;
import io.reactivex.subjects.BehaviorSubject;
import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Shipping;
import com.dallanor.app.v3.model.ShippingClassResponse;
import com.dallanor.app.v3.model.ShippingConfigResponse;
import com.dallanor.app.v3.model.ShippingMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.stream.StreamSupport;

public class AddEditClassViewModel extends BobeContextViewModel {
    public ShippingConfigResponse configResponse;
    public boolean isEditingExisting;
    public Shipping shippingClass;
    /**
     * Its value only triggers a request; the switchMap lambda reads the requestParams field, not
     * the posted map.
     */
    public final MutableLiveData<Map<String, String>> queryParamsInput = new MutableLiveData<>();
    public final ObservableField<String> className = new ObservableField<>("");
    /**
     * Reused across saves; keys are overwritten but never removed, so shippingOptionId stays once
     * added.
     */
    public final HashMap<String, String> requestParams = new HashMap<>();
    public final ObservableBoolean errorVisible = new ObservableBoolean(false);
    /**
     * A plain field, not observable; the UI learns of a change through errorVisible.
     */
    public String errorMessage = "";
    /**
     * A BehaviorSubject, so a recreated activity that subscribes again receives the last method
     * list.
     */
    public final BehaviorSubject<List<ShippingMethod>> methodsEvent = BehaviorSubject.create();
    public final MutableLiveEvent<Boolean> savedEvent = new MutableLiveEvent<>();
    public final MutableLiveEvent<Boolean> finishEvent = new MutableLiveEvent<>();
    public final LiveData<Resource<ShippingClassResponse>> classResult;

    public AddEditClassViewModel(Application application, ShippingRepository repository) {
        super(application);
        classResult = Transformations.switchMap(queryParamsInput, input -> repository.fetchClass(requestParams));

        // Every edit of the name clears the error and validates again.
        this.className.addOnPropertyChangedCallback(new PropertyCallback(this::onNameChanged));

        observeSource((LiveData) classResult);
    }

    private void assignClassId(ShippingMethod shippingMethod) {
        // Requires shippingClass to be set, as does every method that goes through getMethods.
        shippingMethod.setShippingClassId(getShippingClass().getId());
    }

    public final void notifyMethodsChanged() {
        methodsEvent.onNext(getMethods());
        // Any change to the methods counts as saved, which makes the activity set RESULT_OK.
        savedEvent.setValue(true);
    }

    public final void onNameChanged() {
        clearError();
        validateName();
    }

    public void updateMethod(@NonNull ShippingMethod shippingMethod) {
        // Tries an equals match first, then a case-insensitive name match; if neither finds the
        // method the list is unchanged but listeners are still notified.
        int index = getMethods().indexOf(shippingMethod);
        if (index != -1) {
            getMethods().set(index, shippingMethod);
        } else {
            replaceMethod(shippingMethod);
        }

        notifyMethodsChanged();
    }

    public final void replaceMethod(ShippingMethod source) {
        int index = indexOfMethod(source);

        if (index != -1) {
            getMethods().set(index, source);
        }
    }

    public final void clearError() {
        errorMessage = "";
        errorVisible.set(false);
    }

    public final void setError(String errorMessage) {
        this.errorMessage = errorMessage;
        errorVisible.set(true);
    }

    public void setEditingExisting(boolean editingExisting) {
        isEditingExisting = editingExisting;
    }

    public void bindShipping(@NonNull Shipping old) {
        // Must run before any method-list access, since getMethods reads from this object.
        this.shippingClass = old;

        getClassName().set(getShippingClass().getName());
        // Missing method names are added first, so the id loop below also covers existing methods
        // that lack this class's id.
        addMissingMethods();
        StreamSupport.stream(getMethods())
          .forEach(this::assignClassId);
        notifyMethodsChanged();
    }

    public void setConfigResponse(ShippingConfigResponse configResponse) {
        this.configResponse = configResponse;
    }

    public final void validateName() {
        // An empty or null name sets the blank-class error; a non-empty one leaves the error
        // cleared by onNameChanged.
        if (TextUtils.isEmpty(className.get())) {
            setError(getApplication().getString(R.string.shipping_error_blank_class));
        }
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);

        if (ResourceUtils.isError(resource)) {
            showError(resource.getErrors().getFirstError());
        } else if (ResourceUtils.isSuccess(resource)) {
            handleClassResponse(resource);
        }
    }

    public final void addMissingMethods() {
        if (getConfigResponse() != null) {
            // Each configured name with no case-insensitive match is inserted at index 0, so if A
            // and B are both missing the list starts B, A. A null config adds nothing.
            for (String name : getConfigResponse().getShippingMethodNames()) {
                if (!StreamSupport.stream(getMethods()).anyMatch(it -> it.getName().equalsIgnoreCase(name))) {
                    getMethods().add(0, createMethod(name));
                }
            }
        }
    }

    public void save() {
        // Nothing is sent while a validation or server error is showing.
        if (errorVisible.get()) {
            return;
        }
        requestParams.put("shippingOptionName", className.get());
        // The id is sent only in edit mode, so the first save of a new class omits it.
        if (isEditing()) {
            requestParams.put("shippingOptionId", String.valueOf(shippingClass.getId()));
        }
        // setValue must run on the main thread; posting the same map again still triggers a new
        // fetch.
        queryParamsInput.setValue(requestParams);
    }

    /**
     * getters
     */

    public ObservableBoolean getErrorVisible() {
        return errorVisible;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ObservableField<String> getClassName() {
        return className;
    }

    public MutableLiveEvent<Boolean> getFinishEvent() {
        return finishEvent;
    }

    @NonNull
    public final ShippingMethod createMethod(@NonNull String name) {
        // The new method is editable and tied to the current class id, so shippingClass must
        // already be set.
        ShippingMethod shippingMethod = new ShippingMethod();
        shippingMethod.setName(name);
        shippingMethod.setEditable(true);
        shippingMethod.setShippingClassId(getShippingClass().getId());
        shippingMethod.setShippingMethodId(-1);
        return shippingMethod;
    }

    public final int indexOfMethod(ShippingMethod source) {
        // i and j advance together; the result is the index of the first case-insensitive name
        // match.
        int i = 0;
        for (int j = 0; j < getMethods().size(); j++) {
            if (source.getName().equalsIgnoreCase(getMethods().get(j).getName())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public BehaviorSubject<List<ShippingMethod>> getMethodsEvent() {
        return methodsEvent;
    }

    public MutableLiveEvent<Boolean> getSavedEvent() {
        return savedEvent;
    }

    public final Shipping getShippingClass() {
        return shippingClass;
    }

    public ShippingConfigResponse getConfigResponse() {
        return configResponse;
    }

    public final List<ShippingMethod> getMethods() {
        return shippingClass.getShippingMethods();
    }

    public LiveData<Resource<ShippingClassResponse>> getClassResult() {
        return classResult;
    }

    public final void showError(@Nullable com.dallanor.app.v3.model.Error error) {
        // A null error is ignored and leaves the error state unchanged.
        if (error != null) {
            setError(error.getMessage());
        }
    }

    public final void handleClassResponse(Resource resource) {
        // Other response types are ignored. When adding, the first returned Shipping becomes the
        // class and edit mode is turned on, so a later save includes shippingOptionId.
        if (resource.getResponse() instanceof ShippingClassResponse) {
            if (isEditing()) {
                finishEvent.setValue(true);
            } else {
                bindShipping((Shipping) ((ShippingClassResponse) resource.getResponse()).getShipping().get(0));
                setEditingExisting(true);
            }
        }
    }

    public final boolean isEditing() {
        return isEditingExisting;
    }

}
