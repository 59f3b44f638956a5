/*
 * A ViewPager whose swiping can be switched off. While pagingEnabled is false it neither
 * intercepts nor handles touches, so children still get their touch events but the pager never
 * swipes between pages. setPagingEnabled turns swiping back on.
 */
package com.dallanor.app.v3.feature.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * BobeViewPager class.
 * - handles enabling/disabling horizontal paging scrolling of the ViewPager itself
 */
public class BobeViewPager extends ViewPager {
    
    /**
     * Defaults to false, so paging stays off until setPagingEnabled(true) is called.
     */
    public boolean pagingEnabled;
    
    public BobeViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch event reaching this method first calls performClick, which does nothing but
        // return false while paging is disabled.
        performClick();
        return pagingEnabled && super.onTouchEvent(event);
    }
    
    @Override
    public boolean performClick() {
        return pagingEnabled && super.performClick();
    }
    
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
