/*
 * Keeps at most one meal-number call floating window per manager, with a single lazily made
 * manager per process. The manager holds the WindowManager, the current window and the click
 * listener. createReceiveCallWindow calls addView directly, so it must be called on the main
 * thread. removeMealNumCallWindow clears the field at once and posts removeView to the main
 * thread. isWindowShowing turns false at once, and a later create can add a new window before the
 * old one is gone.
 */
package com.lorrelin.repast.zbwrepast.ipad.Common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.lorrelin.repast.zbwrepast.ipad.LinearLayout.MealNumCallFloatWindow;

/**
 * 取餐叫号悬浮窗的管理：创建、移除、是否显示。
 * MealNumCallService asks from its timer thread; the window is added and removed on the main
 * thread. The click listener is kept so a window created later gets it too.
 */
public class MealNumCallFloatWindowManager {
    private static MealNumCallFloatWindowManager instance;

    private final WindowManager windowManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile MealNumCallFloatWindow mealNumCallWindow;
    private volatile MealNumCallFloatWindow.OnClickListener listener;

    private MealNumCallFloatWindowManager(Context context) {
        // The application context is used, so the singleton holds no activity.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized MealNumCallFloatWindowManager getInstance(Context context) {
        // Synchronized so two threads asking at once cannot make two managers.
        if (instance == null) {
            instance = new MealNumCallFloatWindowManager(context);
        }
        return instance;
    }

    /**
     * 创建悬浮窗（已显示时不再创建）
     */
    public void createReceiveCallWindow(Context context, int layoutResId, int rootLayoutId) {
        // A window already showing is kept; the new layout ids are then ignored.
        if (mealNumCallWindow != null) {
            return;
        }
        MealNumCallFloatWindow window = new MealNumCallFloatWindow(context, layoutResId, rootLayoutId);
        // The stored listener may still be null; setOnClickListener later updates this window.
        window.setOnClickListener(listener);
        windowManager.addView(window, window.smallWindowParams);
        mealNumCallWindow = window;
    }

    /**
     * 移除悬浮窗
     */
    public void removeMealNumCallWindow() {
        final MealNumCallFloatWindow window = mealNumCallWindow;
        if (window == null) {
            return;
        }
        // Cleared before removal is posted, so calls from the timer thread see no window straight
        // away.
        mealNumCallWindow = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                windowManager.removeView(window);
            }
        });
    }

    public boolean isWindowShowing() {
        return mealNumCallWindow != null;
    }

    public void setOnClickListener(MealNumCallFloatWindow.OnClickListener listener) {
        // Kept for windows made later as well as applied to the one showing.
        this.listener = listener;
        MealNumCallFloatWindow window = mealNumCallWindow;
        if (window != null) {
            window.setOnClickListener(listener);
        }
    }
}
