/*
 * Records the row a touch starts on: each ACTION_DOWN seen by dispatchTouchEvent stores the
 * adapter position under the finger in slidePosition, then ListView handles the event as usual. A
 * down-listener can be registered through the setter.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CustomListView extends ListView {
    private boolean isScrollStop;
    /**
     * -1 matches INVALID_POSITION, which pointToPosition also returns for a down outside any row.
     */
    private int slidePosition = -1;
    private OnListViewDownListener listener;



    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            slidePosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            break;
        }
        // Always delegates, so recording the position never consumes the gesture.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnListViewDownListener {
        void onDown(int x);
    }

    /**
     * 设置滑动监听
     *
     * @param listener
     */
    public void setOnListViewDownListener(OnListViewDownListener listener) {
        this.listener = listener;
    }


}
