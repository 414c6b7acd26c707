/*
 * Keeps at most one sent-call floating window per manager, with a single lazily made manager per
 * process. The manager holds the WindowManager, the current window and the click listener.
 * createSendCallWindow calls addView directly, so it must be called on the main thread.
 * removeSendCallWindow clears the field at once and posts removeView to the main thread.
 * isWindowShowing turns false at once, and a later create can add a new window before the old one
 * is gone.
 */
package com.lorrelin.repast.zbwrepast.ipad.Common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.lorrelin.repast.zbwrepast.ipad.LinearLayout.SendCallFloatWindow;

/**
 * 呼叫发送悬浮窗的管理：创建、移除、是否显示。
 * SendCallService asks from its timer thread; the window is added and removed on the main
 * thread. The click listener is kept so a window created later gets it too.
 */
public class SendCallFloatWindowManager {
    private static SendCallFloatWindowManager instance;

    private final WindowManager windowManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile SendCallFloatWindow sendCallWindow;
    private volatile SendCallFloatWindow.OnClickListener listener;

    private SendCallFloatWindowManager(Context context) {
        // The application context is used, so the singleton holds no activity.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized SendCallFloatWindowManager getInstance(Context context) {
        // Synchronized so two threads asking at once cannot make two managers.
        if (instance == null) {
            instance = new SendCallFloatWindowManager(context);
        }
        return instance;
    }

    /**
     * 创建悬浮窗（已显示时不再创建）
     */
    public void createSendCallWindow(Context context, int layoutResId, int rootLayoutId) {
        // A window already showing is kept; the new layout ids are then ignored.
        if (sendCallWindow != null) {
            return;
        }
        SendCallFloatWindow window = new SendCallFloatWindow(context, layoutResId, rootLayoutId);
        // The stored listener may still be null; setOnClickListener later updates this window.
        window.setOnClickListener(listener);
        windowManager.addView(window, window.smallWindowParams);
        sendCallWindow = window;
    }

    /**
     * 移除悬浮窗
     */
    public void removeSendCallWindow() {
        final SendCallFloatWindow window = sendCallWindow;
        if (window == null) {
            return;
        }
        // Cleared before removal is posted, so calls from the timer thread see no window straight
        // away.
        sendCallWindow = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                windowManager.removeView(window);
            }
        });
    }

    public boolean isWindowShowing() {
        return sendCallWindow != null;
    }

    public void setOnClickListener(SendCallFloatWindow.OnClickListener listener) {
        // Kept for windows made later as well as applied to the one showing.
        this.listener = listener;
        SendCallFloatWindow window = sendCallWindow;
        if (window != null) {
            window.setOnClickListener(listener);
        }
    }
}
