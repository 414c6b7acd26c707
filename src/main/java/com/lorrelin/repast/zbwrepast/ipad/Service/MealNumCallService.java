/*
 * Shows or removes the meal-number call floating window according to two stored settings. A start
 * command with two non-zero layout ids starts a single timer that ticks every 500 ms. Each tick
 * copies front_desk_version and is_open_meal_num_call from preferences into the shared Parameter
 * fields and shows the window only when both equal 1. Creation and removal are posted to the
 * main-thread handler, and onDestroy cancels the timer and removes a window still showing.
 */
package com.lorrelin.repast.zbwrepast.ipad.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.lorrelin.repast.zbwrepast.ipad.Activity.MealNumCallActivity;
import com.lorrelin.repast.zbwrepast.ipad.Common.MealNumCallFloatWindowManager;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.LinearLayout.MealNumCallFloatWindow;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 取餐叫号悬浮窗服务，定时检查设置并显示或移除悬浮窗
 */
public class MealNumCallService extends Service {

    public static final String LAYOUT_RES_ID_MEAL_CALL = "layoutResId_mealCall";  // 用于传递悬浮窗中xml的id参数
    public static final String ROOT_LAYOUT_ID_MEAL_CALL = "rootLayoutId_mealCall"; // 用于传递悬浮窗中根布局xml的id参数

    /**
     * Read when each posted creation runs, so the latest start command decides the layout.
     */
    private int layoutResId;

    private int rootLayoutId;

    private MealNumCallFloatWindowManager floatWindowManager;

    private Context context;

    /**
     * Bound to the main thread on which the service is created; every window change runs through
     * it, not on the timer thread.
     */
    private Handler handler = new Handler();

    private Timer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        // 传递layoutId参数，默认给0
        try {
            // On an exception, such as a null intent, both ids keep their previous values, which
            // are 0 before any successful read.
            layoutResId = intent.getIntExtra(LAYOUT_RES_ID_MEAL_CALL, 0);
            rootLayoutId = intent.getIntExtra(ROOT_LAYOUT_ID_MEAL_CALL, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // id资源不为0，创建悬浮窗
        if (layoutResId != 0 && rootLayoutId != 0) {
            // Later start commands never create a second timer.
            if (timer == null) {  // 开启定时器，检测数据
                timer = new Timer();
                timer.scheduleAtFixedRate(new RefreshTask(), 0, 500);
            }
        } else {
            // Runs when either id is 0; a timer that is already running keeps polling.
            MealNumCallFloatWindow.MealNumCallTimerDestroy();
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
            // Cancelled before the window is removed so that no new tick posts a fresh window;
            // messages already posted to the handler are not cleared.
            timer.cancel();
            timer = null;
        }
        MealNumCallFloatWindow.MealNumCallTimerDestroy();
        // 销毁时如果悬浮窗还存在，将它移除
        if (MealNumCallFloatWindowManager.getInstance(context).isWindowShowing()) {
            MealNumCallFloatWindowManager.getInstance(context).removeMealNumCallWindow();
        }
    }

    private class RefreshTask extends TimerTask {
        @Override
        public void run() {
            // Both settings must be stored as Integer, or these casts throw.
            Parameter.OperVersion = (Integer) SPUtils.get("front_desk_version", 0);//前台版本
            Parameter.isOpenMealNumCall = (Integer) SPUtils.get("is_open_meal_num_call", 0);//开启取餐叫号

            // Example: version 1 with the switch at 1 shows the window; version 0 with the switch
            // at 1 takes the else branch and removes any window showing.
            if (1 == Parameter.OperVersion && 1 == Parameter.isOpenMealNumCall) {
                //判断悬浮窗是否显示
                if (!MealNumCallFloatWindowManager.getInstance(context).isWindowShowing()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            floatWindowManager
                                    = MealNumCallFloatWindowManager.getInstance(context);
                            floatWindowManager
                                    .createReceiveCallWindow(context, layoutResId, rootLayoutId);
                        }
                    });
                }
                // Runs on every enabled tick and replaces the click listener, even if the window
                // has not been created yet.
                floatWindowManager = MealNumCallFloatWindowManager.getInstance(context);
                floatWindowManager.setOnClickListener(new MealNumCallFloatWindow.OnClickListener() {
                    @Override
                    public void click() {
                        Intent intent = new Intent(context, MealNumCallActivity.class);
                        // Tells MealNumCallActivity that it was opened from this floating window.
                        intent.putExtra("from_where", "from_mealNumCallSeviece");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//启动一个新的task
                        context.startActivity(intent);
                    }
                });


            } else {
                if (MealNumCallFloatWindowManager.getInstance(context).isWindowShowing())
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked on the main thread because the window may have gone
                            // between posting and running.
                            if (MealNumCallFloatWindowManager.getInstance(context).isWindowShowing())
                                MealNumCallFloatWindowManager.getInstance(context).removeMealNumCallWindow();
                        }
                    });
            }
        }
    }
}
