/*
 * Grid for use inside a ScrollView: it measures to its full content height, and from a touch-down
 * until release or cancel it asks the parent ScrollView given to setParentScrollView not to
 * intercept the gesture.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ScrollView;

public class InnerGridView extends GridView {

    public ScrollView getParentScrollView() {
        return parentScrollView;
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    private int maxHeight;

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    ScrollView parentScrollView;

    public InnerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is 536870911, which fits MeasureSpec's 30-bit size field; AT_MOST
        // with it lets the grid grow to all its rows instead of the parent's height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        System.out.println(getChildAt(0));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setParentScrollAble(false);// 子scrollView告诉父scrollView不可滚动
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setParentScrollAble(true);// 子scrollView告诉父scrollView重新拿回滚动权限
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A flag of true means the parent may scroll, hence the negation passed to
     * requestDisallowInterceptTouchEvent; with no parent set nothing happens.
     */
    private void setParentScrollAble(boolean flag) {
        if (null != parentScrollView) {
            parentScrollView.requestDisallowInterceptTouchEvent(!flag);
        }
    }
}
