package com.dallanor.app.v3.feature.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * {@link SwipeRefreshLayout} with touch behavior that cancels swipe refresh gesture if user
 * horizontally scrolls. Otherwise, {@link SwipeRefreshLayout} can interfere at the same time
 * with horizontal scrolling.
 */
public class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    /** Touch slop. */
    public int touchSlop;

    /** Last horizontal position at touch down event. */
    public float downX;


    /**
     * Constructor.
     * @param context {@link Context}
     * @param attributeSet {@link AttributeSet}
     */
    public OnlyVerticalSwipeRefreshLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Only the X position of the down event is kept for comparison with later moves.
                downX = MotionEvent.obtain(ev).getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // If user scrolls right or left, don't use swipe refresh, let the child
                // handle scrolling
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    return false;
                }
            // Vertical or small moves fall through to here and then to super, so swipe refresh
            // still works.
            default:
                // do nothing
        }

        return super.onInterceptTouchEvent(ev);
    }
}
