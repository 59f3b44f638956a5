package com.dallanor.app.v3.util;

import androidx.databinding.Observable;

/** Runs an action whenever the observable field it is added to changes. */
public class PropertyCallback extends Observable.OnPropertyChangedCallback {

    private final Runnable action;

    public PropertyCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        action.run();
    }
}
