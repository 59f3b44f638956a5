/*
 * Lets an AppBarLayout inside a CoordinatorLayout be frozen in place. While scrollingEnabled is
 * false, the behavior refuses to start nested scrolls, ignores nested scroll and pre-scroll
 * passes, and reports touches on the bar as unhandled, so neither scrolling content nor a drag
 * collapses or expands the bar. While it is true, each callback defers to the standard
 * AppBarLayout.Behavior.
 */
package com.dallanor.app.v3.feature.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class BobeAppBarLayoutBehavior extends AppBarLayout.Behavior {
    
    /**
     * Starts true. No setter is shown, so callers assign the field directly, and the change
     * applies from the next callback.
     */
    public boolean scrollingEnabled = true;
    
    public BobeAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public boolean isScrollingEnabled() {
        return scrollingEnabled;
    }
    
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!isScrollingEnabled()) {
            // Without the super call, unconsumed scroll distance is not applied to the bar, so it
            // stays at its current offset.
            return;
        }
        
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
            type);
    }
    
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Short-circuits, so while disabled the base class never sees the event and no drag of the
        // bar is tracked.
        return isScrollingEnabled() && super.onTouchEvent(parent, child, ev);
    }
    
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
            int dx, int dy, int[] consumed, int type) {
        if (!isScrollingEnabled()) {
            // Nothing is added to consumed here, so the scrolling child keeps the whole distance.
            return;
        }
        
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
    
    /**
     * Determines whether can start scrolling appbarlayout
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild,
            View target, int nestedScrollAxes, int type) {
        return scrollingEnabled && super.onStartNestedScroll(parent, child, directTargetChild,
            target, nestedScrollAxes, type);
    }
}
