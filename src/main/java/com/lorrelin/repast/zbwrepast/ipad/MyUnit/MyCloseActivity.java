/*
 * Keeps a process-wide list of open activities so they can all be closed at once, and then shuts
 * down the floating-window, incoming-call and outgoing-call services. Activities register through
 * addActivity and deregister through removeActivity. removeAllActivity finishes every registered
 * activity. Then, for each of the three services, it destroys that service's timer before stopping
 * the service through the application context.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyUnit;

import android.app.Activity;
import android.content.Intent;

import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.LinearLayout.FloatWindowLinearLayout;
import com.lorrelin.repast.zbwrepast.ipad.LinearLayout.ReceiveCallFloatWindow;
import com.lorrelin.repast.zbwrepast.ipad.LinearLayout.SendCallFloatWindow;
import com.lorrelin.repast.zbwrepast.ipad.Service.FloatWindowService;
import com.lorrelin.repast.zbwrepast.ipad.Service.ReceiveCallService;
import com.lorrelin.repast.zbwrepast.ipad.Service.SendCallService;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理类
 */

public class MyCloseActivity {

    /**
     * Static, so it outlives any single activity; it holds each registered activity at most once.
     */
    private static List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Duplicate registrations are ignored, so adding the same activity twice still leads to
        // only one finish() call.
        if (!activityList.contains(activity)) {
            MyLog.d("addActivity: " + activity);
            activityList.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        if (activityList.contains(activity)) {
            MyLog.d("removeActivity: " + activity);
            activityList.remove(activity);
        }
    }

    public static void removeAllActivity() {
        // Entries stay in the list after finish(); only removeActivity takes them out.
        for (int i = 0; i < activityList.size(); i++) {
            MyLog.d("removeAllActivity: " + activityList.get(i));
            activityList.get(i).finish();
        }

        //停止悬浮服务
        FloatWindowLinearLayout.TimerDestroy();
        Intent intent = new Intent(MyApplication.getContext(), FloatWindowService.class);
        MyApplication.getContext().stopService(intent);

        ReceiveCallFloatWindow.ReCallTimerDestroy();
        Intent intent11 = new Intent(MyApplication.getContext(), ReceiveCallService.class);
        MyApplication.getContext().stopService(intent11);

        SendCallFloatWindow.SendCallTimerDestroy();
        Intent intent22 = new Intent(MyApplication.getContext(), SendCallService.class);
        MyApplication.getContext().stopService(intent22);

    }

}
