/*
 * Keeps a floating window in step with the stored wechar_mode setting while the service runs.
 * onStartCommand reads two layout ids from the intent and, when both are non-zero, starts one
 * timer that polls the setting every 500 ms. Each tick checks the window through the
 * FloatWindowManager singleton and posts its creation or removal to the main-thread handler.
 * Clicking the window opens WeCharTableLayoutActivity, and onDestroy stops the timer and removes
 * any window still showing.
 */
package com.lorrelin.repast.zbwrepast.ipad.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.lorrelin.repast.zbwrepast.ipad.Activity.WeCharTableLayoutActivity;
import com.lorrelin.repast.zbwrepast.ipad.Common.FloatWindowManager;
import com.lorrelin.repast.zbwrepast.ipad.LinearLayout.FloatWindowLinearLayout;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FloatWindowService extends Service {

    /**
     * Read when each posted creation runs, so a later start command with new ids changes the
     * layout of the next window created.
     */
    private int layoutResId;
    private int rootLayoutId;
    private Context context;
    private FloatWindowManager floatWindowManager;

    public static final String LAYOUT_RES_ID = "layoutResId";  // 用于传递悬浮窗中xml的id参数
    public static final String ROOT_LAYOUT_ID = "rootLayoutId"; // 用于传递悬浮窗中根布局xml的id参数
    /**
     * Created along with the service, so it is bound to the main thread; window changes go through
     * it because the timer ticks on its own thread.
     */
    private Handler handler = new Handler();
    private Timer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        // 传递layoutId参数，默认给0
        try {
            // If this throws, for example on a null intent, both ids keep their earlier values,
            // which are 0 before any successful read.
            layoutResId = intent.getIntExtra(LAYOUT_RES_ID, 0);
            rootLayoutId = intent.getIntExtra(ROOT_LAYOUT_ID, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // id资源不为0，创建悬浮窗
        if (layoutResId != 0 && rootLayoutId != 0) {
            // Only one timer is ever started; repeated start commands with valid ids reuse it.
            if (timer == null) {// 开启定时器，检测数据
                timer = new Timer();
                timer.scheduleAtFixedRate(new RefreshTask(), 0, 500);
            }
        } else {
            // Runs when either id is 0; a polling timer that is already running is not stopped
            // here.
            FloatWindowLinearLayout.TimerDestroy();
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
        // service销毁时取消计时器
        if (timer != null) {
            // Cancelling first stops new ticks from posting a fresh window; runnables already
            // posted to the handler can still run.
            timer.cancel();
            timer = null;
        }
        FloatWindowLinearLayout.TimerDestroy();
        // 销毁时如果悬浮窗还存在，将它移除
        if (FloatWindowManager.getInstance(context).isWindowShowing()) {
            FloatWindowManager.getInstance(context).removeWecharWindow();
        }
    }

    private class RefreshTask extends TimerTask {
        @Override
        public void run() {
            // The cast expects a Boolean to be stored under this key.
            Boolean wechar_mode = (Boolean) SPUtils.get("wechar_mode", false);//微信模式
            if (wechar_mode) {
                if (!FloatWindowManager.getInstance(context).isWindowShowing()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            floatWindowManager
                                    = FloatWindowManager.getInstance(context);
                            floatWindowManager
                                    .createWecharWindow(context, layoutResId, rootLayoutId);
                        }
                    });
                }
                // The click listener is set again on every tick while the mode is on, even before
                // the posted creation has run.
                floatWindowManager = FloatWindowManager.getInstance(context);
                floatWindowManager.setOnClickListener(new FloatWindowLinearLayout.OnClickListener() {
                    @Override
                    public void click() {
                        Intent intent = new Intent(context, WeCharTableLayoutActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//启动一个新的task
                        context.startActivity(intent);
                    }
                });


            } else {
                if (FloatWindowManager.getInstance(context).isWindowShowing())
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread because the window may have been
                            // removed between posting and running.
                            if (FloatWindowManager.getInstance(context).isWindowShowing())
                                FloatWindowManager.getInstance(context).removeWecharWindow();
                        }
                    });
            }
        }
    }
}
