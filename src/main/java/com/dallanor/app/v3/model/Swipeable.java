package com.dallanor.app.v3.model;

/**
 * A list row that can be swiped away: each direction may be allowed or blocked per item.
 */
public interface Swipeable {

    boolean canSwipeLeft();

    boolean canSwipeRight();
}
