/*
 * A draggable overlay button that floats above other apps and runs a 60-second lockout after each
 * tap. The constructor inflates the layout into this view, sizes the window parameters from the
 * chosen child view and adds a hidden number badge. It also starts a timer that all instances
 * share. The caller must add this view to the WindowManager with smallWindowParams. After that,
 * onTouchEvent either moves the window or, for a tap, calls the listener and starts the
 * Handler-driven countdown in handleCountDown. The stopCountDown flag and COUNT carry the lockout
 * state between touches and Handler ticks.
 */
package com.lorrelin.repast.zbwrepast.ipad.LinearLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyBadgeView;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.ScreenUtils;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class SendCallFloatWindow extends LinearLayout {

    /**
     * Static, so every instance shares one value, and each constructor overwrites it. It is 0 when
     * the reflective lookup in getStatusBarHeight fails.
     */
    private static int statusBarHeight;
    private WindowManager windowManager;
    private Gson gson = new Gson();
    /**
     * The touch offset inside the view, taken on ACTION_DOWN. updateViewPosition subtracts it so
     * that the point under the finger stays under the finger while dragging.
     */
    private float xInView;
    private float yInView;
    private float xInScreen;
    private float yInScreen;
    /**
     * The down position in screen coordinates, with the status bar height taken off. ACTION_UP
     * compares it with the release position to tell a tap from a drag.
     */
    private float xDownInScreen;
    private float yDownInScreen;
    private SendCallFloatWindow.OnClickListener listener;
    private MyBadgeView myBadgeView;
    private LinearLayout sendCall_window_layout;

    public WindowManager.LayoutParams smallWindowParams;
    /**
     * Static and shared by all instances. The constructor creates it only while it is null, so at
     * most one RefreshTask schedule exists until SendCallTimerDestroy clears it.
     */
    public static Timer timer;

    public int viewWidth,viewHeight;
    private boolean stopCountDown;
    /**
     * Seconds left in the lockout. handleCountDown counts it down and sets it back to 60 when it
     * reaches 0.
     */
    public int COUNT = 60; // 倒计时60秒

    public SendCallFloatWindow(Context context, int layoutId, int viewId) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(layoutId, this);
        View viewF = (View) findViewById(viewId);
        // These are the sizes declared in the layout. If the layout uses match_parent or
        // wrap_content, the fields hold those negative constants, and the window takes them as
        // they are.
        viewWidth = viewF.getLayoutParams().width;
        viewHeight = viewF.getLayoutParams().height;
        statusBarHeight = getStatusBarHeight();//通知栏高度
        sendCall_window_layout = (LinearLayout) findViewById(R.id.send_call_window_layout);
        myBadgeView = new MyBadgeView(context, sendCall_window_layout);
        myBadgeView.setTextColor(Color.RED);
        myBadgeView.setBadgeBackgroundColor(Color.WHITE);
        myBadgeView.setTextSize(14);
        myBadgeView.show();
        myBadgeView.setVisibility(View.INVISIBLE);//隐藏显示数字

        smallWindowParams = new WindowManager.LayoutParams();  //保存一些常用参数
        // The window type depends on the platform level: TYPE_APPLICATION_OVERLAY from 26 on,
        // TYPE_SYSTEM_ALERT otherwise.
        if(Build.VERSION.SDK_INT>=26){
            smallWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            smallWindowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        smallWindowParams.format = PixelFormat.RGBA_8888;
        // With these flags, touches outside the overlay go to the windows behind it, and the
        // overlay never takes key focus.
        smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;


        smallWindowParams.gravity = Gravity.LEFT | Gravity.TOP;//悬浮窗口以左上角为坐标原点
        smallWindowParams.width = viewWidth;
        smallWindowParams.height = viewHeight;
        // The window starts at the right edge, a quarter of the way down. For example, on a
        // 1280x800 screen it starts at x=1280, y=200.
        smallWindowParams.x = ScreenUtils.getScreenWidth(context);
        smallWindowParams.y = ScreenUtils.getScreenHeight(context)/4;

        if (timer == null) {
            timer = new Timer();
            timer.schedule(new RefreshTask(), 0, 5 * 1000);
        }

    }

    /**
     * Returning true consumes ACTION_DOWN, so this view also receives the MOVE and UP events that
     * follow.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                // The same status bar offset is subtracted on DOWN, MOVE and UP, so the stored
                // values stay comparable with each other.
                yDownInScreen = event.getRawY() - statusBarHeight;
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - statusBarHeight;
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // 如果手指离开屏幕时，xDownInScreen和xInScreen相等，且yDownInScreen和yInScreen相等，则视为触发了单击事件。
                if (xDownInScreen == event.getRawX() && yDownInScreen == event.getRawY() - getStatusBarHeight()) {
                    // stopCountDown is true from the click until the reset tick,
                    // and taps are ignored during that time.
                    if (listener != null && !stopCountDown) {//如果倒计时结束，可以进行单击事件
                        // The flag is set before the callback runs. A second tap during the
                        // callback or the countdown is therefore ignored.
                        stopCountDown = true;
                        listener.click();
                        countDownRun();//执行倒计时
                    }
                }
                break;
        }
        return true;
    }

    private class RefreshTask extends TimerTask {
        @Override
        public void run() {
        }
    }

    /**
     * Cancels the shared timer and clears it, so the next constructor schedules a new one.
     */
    public static void SendCallTimerDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 设置点击回调。
     */
    public void setOnClickListener(SendCallFloatWindow.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击回调
     */
    public interface OnClickListener {
        void click();
    }

    private void updateViewPosition() {
        // For example, a touch at (20,10) inside the view, a finger at raw (300,510) and a 50 px
        // status bar give yInScreen=460. The window then moves to x=280, y=450.
        smallWindowParams.x = (int) (xInScreen - xInView);//相对距离
        smallWindowParams.y = (int) (yInScreen - yInView);
        // This needs the view to be attached already through WindowManager.addView with these
        // params.
        windowManager.updateViewLayout(this, smallWindowParams);
    }

    /**
     * Reads the platform's internal status_bar_height dimension by reflection. Any exception is
     * printed and 0 is returned, which leaves touch y values unadjusted.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(o);
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 倒计时按钮
     */
    public Handler mCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only one handled. Each one is a one-second countdown tick posted by
            // countDownRun.
            if (msg.what == 1) {
                handleCountDown();
            }
        }
    };

    protected void countDownRun() {
        //每隔1000ms更新一次间隔值
        mCountHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Removes every pending tick and drops the handler, which stops the countdown where it is.
     */
    protected void pauseDownRun() {
        if (mCountHandler != null) {
            mCountHandler.removeCallbacksAndMessages(null);
            mCountHandler = null;
        }
    }

    /**
     * Trace: the first tick takes COUNT from 60 to 59 and shows 59. The sixtieth tick takes it to
     * 0 and still posts again. The next tick finds COUNT at 0, sets it back to 60, hides the badge
     * and allows taps again, so one tap locks taps for about 61 seconds.
     */
    public void handleCountDown() {
        if (COUNT <= 0) {
            COUNT = 60;// 倒计时60秒
            myBadgeView.setVisibility(View.INVISIBLE);//隐藏显示数字
            stopCountDown = false;
        } else {
            COUNT--;
            myBadgeView.setVisibility(View.VISIBLE);//显示数字
            myBadgeView.setText(""+COUNT);
            stopCountDown  = true;
            countDownRun();
        }
    }

}
