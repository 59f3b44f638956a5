package com.dallanor.app.v3.di

import androidx.fragment.app.Fragment

/** Held by an activity: injects the fragments attached to it. */
interface HasFragmentInjector {
    fun fragmentInjector(): InjectorProvider<Fragment>
}
