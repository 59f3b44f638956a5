package com.dallanor.app.v3.feature.common;

import android.app.Application;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.ListUtils;

/**
 * Base class for ViewModels that observe cursor sources.
 *
 * @param <D> loader implementation used in the ViewModel.
 */
public abstract class CursorViewModel<D extends CursorLiveData> extends AndroidViewModel implements Observer<Cursor> {
    
    /**
     * Only sources passed to observeSource are detached in onCleared. cursorSource is not added
     * automatically.
     */
    public final List<D> observedSources = new ArrayList<>();
    
    @NonNull
    public final D cursorSource;
    
    public CursorViewModel(@NonNull Application application) {
        super(application);
        // createLoader runs inside this constructor, before the subclass's own fields are
        // initialised. Implementations cannot rely on those fields.
        cursorSource = createLoader(application);
    }
    
    @Override
    public void onChanged(@Nullable Cursor cursor) {
        // can override to implement
    }
    
    /**
     * Checks whether the cursor is present.
     */
    public boolean hasCursor(@Nullable Cursor cursor) {
        if (cursor != null) {
            return true;
        }
        return false;
    }
    
    public void observeSource(D source) {
        if (source != null) {
            observedSources.add(source);
            source.observeForever(this);
        }
    }
    
    @Override
    public void onCleared() {
        // Closes only the cursor currently held by cursorSource. Cursors of other observed sources
        // are not closed here.
        Cursor value = cursorSource.getValue();
        if (value != null) {
            value.close();
        }
        // Removes this observer from every source added through observeSource.
        if (ListUtils.isNotEmpty(observedSources)) {
            StreamSupport.stream(observedSources).forEach((data) -> stopObserving(data));
        }
    }

    private void stopObserving(CursorLiveData data) {
        data.removeObserver(this);
    }
    
    /**
     * Factory method for creating Loader with the specific implementation to instantiate.
     */
    @NonNull
    public abstract D createLoader(@NonNull Application application);
}
