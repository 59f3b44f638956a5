package com.dallanor.app.v3.feature.common;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.dallanor.app.v3.enums.ResourceStatus;
import com.dallanor.app.v3.model.Resource;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.ListUtils;

/**
 * Base view model class.
 * Provides some common functionality like resource status checks and management of observed sources.
 */
public abstract class BobeViewModel<T> extends ViewModel implements Observer<Resource> {
    
    /**
     * Every source passed to observeSource is kept here so that onCleared can remove this
     * observer. Sources observed forever otherwise keep it attached.
     */
    public List<LiveData<? extends Resource>> observedSources = new ArrayList<>();
    
    @Override
    public void onChanged(@Nullable Resource resource) {
        // override to implement
    }
    
    private void stopObserving(LiveData data) {
        data.removeObserver(this);
    }
    
    public void observeSource(LiveData<? extends Resource> data) {
        // Null sources are ignored. The same source passed twice is listed twice.
        if (data == null) {
            return;
        }
        
        observedSources.add(data);
        data.observeForever(this);
    }
    
    /**
     * Gets whether resource has error.
     *
     * @param resource to be checked
     * @return true if have error
     */
    @Deprecated
    public boolean isErrorResource(Resource resource) {
        // An ERROR status with a null error list does not count as an error here.
        return resource != null && resource.getResourceStatus() == ResourceStatus.ERROR
            && resource.getErrors() != null;
    }
    
    /**
     * Gets whether resource is still loading.
     *
     * @param resource to be checked
     * @return true if have not finished loading
     */
    @Deprecated
    public boolean isLoadingResource(Resource resource) {
        return resource != null && resource.getResourceStatus() == ResourceStatus.LOADING;
    }
    
    /**
     * Gets whether resource loaded data successfully.
     *
     * @param resource to be checked
     * @return true if finished loading
     */
    @Deprecated
    public boolean isSuccessResource(Resource resource) {
        return resource != null && resource.getResourceStatus() == ResourceStatus.SUCCESS;
    }
    
    @Override
    public void onCleared() {
        super.onCleared();
        // Nothing to detach when no source was observed.
        if (ListUtils.isEmpty(observedSources)) {
            return;
        }
        StreamSupport.stream(observedSources).forEach((data) -> stopObserving(data));
    }
}
