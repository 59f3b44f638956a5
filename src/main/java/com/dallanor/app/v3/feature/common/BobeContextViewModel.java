package com.dallanor.app.v3.feature.common;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dallanor.app.v3.model.Resource;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.ListUtils;

/**
 * BoBe context aware ViewModel class.
 *
 * Provides some method functionality like converting fields and management of observed sources.
 */
public abstract class BobeContextViewModel<T> extends AndroidViewModel implements Observer<Resource> {
    
    /**
     * Every source passed to observeSource is kept here so that onCleared can remove this
     * observer. observeForever has no lifecycle owner, so the observer otherwise stays attached.
     */
    public final List<LiveData<Resource>> observedSources = new ArrayList<>();
    
    public BobeContextViewModel(Application application) {
        super(application);
    }
    
    @Override
    public void onChanged(@Nullable Resource content) {
        // override for observing changes in the sources
    }
    
    /**
     * Converts ObservableField of Boolean to String.
     *
     * @param boolObservableField ObservableField to convert
     * @return field value.
     */
    public String booleanFieldToString(ObservableField<Boolean> boolObservableField) {
        // A null field or a null value gives "false".
        return boolObservableField == null || boolObservableField.get() == null
            ? String.valueOf(false)
            : String.valueOf(boolObservableField.get());
    }
    
    /**
     * Converts ObservableField of String to double.
     *
     * @param doubleObservableField ObservableField to convert
     * @return field value
     */
    public double parseDoubleField(ObservableField<String> doubleObservableField) {
        // A null field or empty text gives 0.0. Non-numeric text throws NumberFormatException.
        return doubleObservableField == null || TextUtils.isEmpty(doubleObservableField.get())
            ? 0.0
            : Double.parseDouble(doubleObservableField.get());
    }
    
    /**
     * Converts ObservableField of String to long.
     *
     * @param longObservableField ObservableField to convert
     * @return field value
     */
    public long parseLongField(ObservableField<String> longObservableField)
    {
        
        // A null field or empty text gives 0. Text such as "12.5" throws NumberFormatException.
        return longObservableField == null || TextUtils.isEmpty(longObservableField.get())
            ? 0L
            : Long.parseLong(longObservableField.get());
    }
    
    /**
     * Converts ObservableField of String to String.
     *
     * @return field value
     */
    public String stringFieldOrEmpty(@NonNull ObservableField<String> stringField) {
        // The field itself must not be null. A null or empty value gives "".
        return TextUtils.isEmpty(stringField.get()) ? "" : stringField.get();
    }
    
    /**
     * Observe source LiveData.
     *
     * @param source to observe
     */
    public void observeSource(LiveData<Resource> source) {
        // Null sources are ignored. The same source passed twice is listed twice.
        if (source == null) {
            return;
        }
        
        observedSources.add(source);
        source.observeForever(this);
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
    
    private void stopObserving(LiveData source) {
        source.removeObserver(this);
    }
}
