package com.dallanor.app.v3.util

import androidx.databinding.Observable

/** Runs [onChange] whenever the observed field changes. */
class PropertyCallback(private val onChange: Runnable) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) = onChange.run()
}
