package com.dallanor.app.v3.util

import androidx.databinding.Observable

/** Runs [action] whenever the observed field changes. */
class PropertyCallback(private val action: Runnable) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) = action.run()
}
