/*
 * Stand-in for the third-party SwipeMenuListView library, written for this project: builds the
 * menu shown for a row.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
