package com.dallanor.app.v3.navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Screen-to-screen navigation of the settings and account flows; their areas add its members.
 * It acts on the screen in front, which the application tells it as screens resume.
 */
class Navigator {

    private var current = WeakReference<Activity>(null)

    fun onScreenResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    /** Back from a pane that was pushed over the screen in front; a screen without one stays. */
    fun navigateBack() {
        (current.get() as? FragmentActivity)?.supportFragmentManager?.popBackStack()
    }
}
