/*
 * Creates the app's one AppGraph when the process starts and connects it to Android's lifecycle
 * callbacks. Each activity is injected from the graph as it is created. A FragmentActivity also
 * gets a fragment callback that injects each fragment just before it attaches. Each resumed
 * activity is passed to the graph's navigator.
 */
package com.dallanor.app.v3.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.dallanor.app.v3.di.AppGraph
import com.dallanor.app.v3.di.HasActivityInjector
import com.dallanor.app.v3.di.HasFragmentInjector
import com.dallanor.app.v3.di.HasSupportFragmentInjector
import com.dallanor.app.v3.di.InjectorProvider

/**
 * Builds the object graph and injects every activity as it is created, and every fragment as it
 * attaches (through its parent fragment's or its activity's injector).
 */
class BobeApplication : Application(), HasActivityInjector {

    lateinit var graph: AppGraph

    override fun activityInjector(): InjectorProvider<Activity> = graph.injector

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else in onCreate, because activityInjector() and the fragment
        // callback both read graph, and reading a lateinit property before it is assigned throws.
        graph = AppGraph(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // graph.injector is a DispatchingInjector<Any>. InjectorProvider declares its type
                // parameter as `in`, so that object serves here as an InjectorProvider<Activity>
                // and below as one for fragments.
                activityInjector().inject(activity)
                (activity as? FragmentActivity)?.supportFragmentManager
                        ?.registerFragmentLifecycleCallbacks(fragmentInjection, true)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) = graph.navigator.onScreenResumed(activity)
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * The activity callback registers this object with recursive set to true, so it also fires for
     * fragments in child fragment managers. Pre-attach runs before the fragment's own onAttach, so
     * its fields are filled by then.
     */
    private val fragmentInjection = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentPreAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
            val parent = fragment.parentFragment
            // The nearest injector wins. A parent fragment that implements
            // HasSupportFragmentInjector comes first, then a host activity that implements
            // HasFragmentInjector, and otherwise the graph's own injector.
            val injector: InjectorProvider<Fragment> = when {
                parent is HasSupportFragmentInjector -> parent.supportFragmentInjector()
                fragment.activity is HasFragmentInjector -> (fragment.activity as HasFragmentInjector).fragmentInjector()
                else -> graph.injector
            }
            injector.inject(fragment)
        }
    }
}
