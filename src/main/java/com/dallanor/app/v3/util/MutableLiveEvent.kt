package com.dallanor.app.v3.util

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** LiveData whose each value reaches the observers once: a view created later does not replay it. */
class MutableLiveEvent<T> : MutableLiveData<T>() {

    private var pending = false

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }
}
