/*
 * Writes a log line each time the lifecycle this observer is registered on stops or starts.
 */
package com.dallanor.app.v3.application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dallanor.app.v3.util.AppLog;

public class AppLifecycleListener implements LifecycleObserver {
    /**
     * The annotation, not the method name, binds this handler to ON_STOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground(){
        AppLog.log("App moved to background");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground(){
        AppLog.log("App moved to foreground");
    }
}
