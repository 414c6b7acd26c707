/*
 * Shows or removes the call-receiving floating window according to stored settings. A start
 * command with two non-zero layout ids starts one timer that ticks every 500 ms. Each tick
 * refreshes Parameter.IsBindDesk, isOpenCallReceived and OperVersion from preferences. The window
 * is shown only when no desk is bound, receiving is on and the version is 0. Creation and removal
 * are posted to the main-thread handler, a tap opens ReceiveCallActivity, and onDestroy stops the
 * timer and removes a window still showing.
 */
package com.lorrelin.repast.zbwrepast.ipad.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.lorrelin.repast.zbwrepast.ipad.Activity.ReceiveCallActivity;
import com.lorrelin.repast.zbwrepast.ipad.Common.ReceiveCallFloatWindowManager;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.LinearLayout.ReceiveCallFloatWindow;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ReceiveCallService extends Service {

    public static final String LAYOUT_RES_ID_RECEIVE_CALL = "layoutResId_receiveCall";  // 用于传递悬浮窗中xml的id参数
    public static final String ROOT_LAYOUT_ID_RECEIVE_CALL = "rootLayoutId_receiveCall"; // 用于传递悬浮窗中根布局xml的id参数

    /**
     * Read when each posted creation runs, so the newest start command's id is used.
     */
    private int layoutResId;

    private int rootLayoutId;

    private ReceiveCallFloatWindowManager floatWindowManager;

    private Context context;

    /**
     * Bound to the main thread on which the service is created; window changes go through it
     * because ticks run on the timer thread.
     */
    private Handler handler = new Handler();

    private Timer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        // 传递layoutId参数，默认给0
        try {
            // If this throws, for example on a null intent, the ids keep their earlier values,
            // which are 0 before any read.
            layoutResId = intent.getIntExtra(LAYOUT_RES_ID_RECEIVE_CALL, 0);
            rootLayoutId = intent.getIntExtra(ROOT_LAYOUT_ID_RECEIVE_CALL, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // id资源不为0，创建悬浮窗
        if (layoutResId != 0 && rootLayoutId != 0) {
            // Only the first valid start command creates the timer; later ones reuse it.
            if (timer == null) {  // 开启定时器，检测数据
                timer = new Timer();
                timer.scheduleAtFixedRate(new RefreshTask(), 0, 500);
            }
        } else {
            // Runs when either id is 0; a timer that is already running is left polling.
            ReceiveCallFloatWindow.ReCallTimerDestroy();
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelled before the removal below so that no new tick posts a fresh window.
            timer.cancel();
            timer = null;
        }
        ReceiveCallFloatWindow.ReCallTimerDestroy();
        // 销毁时如果悬浮窗还存在，将它移除
        if (ReceiveCallFloatWindowManager.getInstance(context).isWindowShowing()) {
            ReceiveCallFloatWindowManager.getInstance(context).removeReceiveCallWindow();
        }
    }

    private class RefreshTask extends TimerTask {
        @Override
        public void run() {
            // Refreshed on every tick, so changes to these settings take effect within about 500
            // ms.
            Parameter.IsBindDesk = (Boolean) SPUtils.get("is_bind_desk", false);//绑定桌台
            Parameter.isOpenCallReceived = (Integer) SPUtils.get("is_open_call_received", 0);//开启叫号接收广播
            Parameter.OperVersion = (Integer) SPUtils.get("front_desk_version", 0);//前台版本
            // Example: an unbound desk, receiving at 1 and version 0 shows the window; binding a
            // desk makes this false and the window is removed. SendCallService uses the opposite
            // IsBindDesk test, so for a given stored value only one of the two windows qualifies.
            if (!Parameter.IsBindDesk && 1 == Parameter.isOpenCallReceived && Parameter.OperVersion == 0) {
                //判断悬浮窗是否显示
                if (!ReceiveCallFloatWindowManager.getInstance(context).isWindowShowing()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            floatWindowManager
                                    = ReceiveCallFloatWindowManager.getInstance(context);
                            floatWindowManager
                                    .createReceiveCallWindow(context, layoutResId, rootLayoutId);
                        }
                    });
                }
                // Set again on every enabled tick, replacing the previous listener.
                floatWindowManager = ReceiveCallFloatWindowManager.getInstance(context);
                floatWindowManager.setOnClickListener(new ReceiveCallFloatWindow.OnClickListener() {
                    @Override
                    public void click() {
                        Intent intent = new Intent(context, ReceiveCallActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//启动一个新的task
                        context.startActivity(intent);
                    }
                });


            } else {
                if (ReceiveCallFloatWindowManager.getInstance(context).isWindowShowing())
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked on the main thread because the window may have been
                            // removed between posting and running.
                            if (ReceiveCallFloatWindowManager.getInstance(context).isWindowShowing())
                                ReceiveCallFloatWindowManager.getInstance(context).removeReceiveCallWindow();
                        }
                    });
            }
        }
    }
}
