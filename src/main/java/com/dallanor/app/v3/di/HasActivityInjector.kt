package com.dallanor.app.v3.di

import android.app.Activity

/** Held by the Application: injects each activity as it is created. */
interface HasActivityInjector {
    fun activityInjector(): InjectorProvider<Activity>
}
