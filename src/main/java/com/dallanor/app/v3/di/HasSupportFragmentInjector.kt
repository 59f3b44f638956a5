package com.dallanor.app.v3.di

import androidx.fragment.app.Fragment

/** Held by a fragment: injects its child fragments. */
interface HasSupportFragmentInjector {
    fun supportFragmentInjector(): InjectorProvider<Fragment>
}
