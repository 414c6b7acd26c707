/*
 * Stand-in for the third-party ViewPagerIndicator library (shizhefei), written for this project: a
 * row of tabs that share its width equally; one tab is selected at a time.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class FixedIndicatorView extends LinearLayout {

    /** Told the tab position when the user taps a tab. */
    interface OnTabClickListener {
        void onTabClick(int position);
    }

    private OnTransitionTextListener onTransitionListener;
    private int currentItem = -1;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.onTransitionListener = listener;
        setCurrentItem(currentItem);
    }

    /** Replaces the tabs; each tab tap is handed to the listener. */
    void setTabs(View[] tabs, final OnTabClickListener listener) {
        removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(v -> listener.onTabClick(position));
            addView(tabs[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        currentItem = -1;
    }

    void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == item);
            if (onTransitionListener != null) {
                onTransitionListener.onSelectChange(tab, i == item);
            }
        }
    }
}
