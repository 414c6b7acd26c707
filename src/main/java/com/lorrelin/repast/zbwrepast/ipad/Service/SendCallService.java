/*
 * Shows a floating call button for a bound desk and sends a call request when it is tapped. A
 * start command with two non-zero layout ids starts one timer that polls is_bind_desk,
 * is_open_call_send and front_desk_version every 500 ms. Each tick posts window creation or
 * removal to the main-thread handler, and the window is shown only for a bound desk with sending
 * on and version 0. A tap runs sendCallRequest, which takes the desk number from the stored
 * binding, posts it with action insser through HttpUtils and shows a toast for the parsed outcome.
 */
package com.lorrelin.repast.zbwrepast.ipad.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorrelin.repast.zbwrepast.ipad.Common.SendCallFloatWindowManager;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_status;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.ReceiveCallUnTreatedResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.sendCallData;
import com.lorrelin.repast.zbwrepast.ipad.LinearLayout.SendCallFloatWindow;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataListener;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 发送叫号请求
 */
public class SendCallService extends Service {

    /**
     * Holds the most recently parsed reply; it is only read right after a successful parse in
     * onSuccess.
     */
    private ReceiveCallUnTreatedResult sendCallRequestResult;
    private Gson gson = new Gson();

    public static final String LAYOUT_RES_ID_SEND_CALL = "layoutResId_sendCall";  // 用于传递悬浮窗中xml的id参数
    public static final String ROOT_LAYOUT_ID_SEND_CALL = "rootLayoutId_sendCall"; // 用于传递悬浮窗中根布局xml的id参数

    /**
     * Read when each posted creation runs, so the newest start command's id is used.
     */
    private int layoutResId;

    private int rootLayoutId;

    private SendCallFloatWindowManager floatWindowManager;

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
            layoutResId = intent.getIntExtra(LAYOUT_RES_ID_SEND_CALL, 0);
            rootLayoutId = intent.getIntExtra(ROOT_LAYOUT_ID_SEND_CALL, 0);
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
            // Runs when either id is 0; a timer that is already running keeps polling.
            SendCallFloatWindow.SendCallTimerDestroy();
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
        SendCallFloatWindow.SendCallTimerDestroy();
        // 销毁时如果悬浮窗还存在，将它移除
        if (SendCallFloatWindowManager.getInstance(context).isWindowShowing()) {
            SendCallFloatWindowManager.getInstance(context).removeSendCallWindow();
        }
    }

    private class RefreshTask extends TimerTask {
        @Override
        public void run() {
            // Example: a bound desk, sending at 1 and version 0 shows the window; an unbound desk
            // removes it, which is the case in which ReceiveCallService shows its own window.
            Parameter.IsBindDesk = (Boolean) SPUtils.get("is_bind_desk", false);//绑定桌台
            Parameter.isOpenCallSend = (Integer) SPUtils.get("is_open_call_send", 0);//开启叫号呼叫发送
            Parameter.OperVersion = (Integer) SPUtils.get("front_desk_version", 0);//前台版本
            if (Parameter.IsBindDesk && 1 == Parameter.isOpenCallSend && Parameter.OperVersion == 0) {
                //判断悬浮窗是否显示
                if (!SendCallFloatWindowManager.getInstance(context).isWindowShowing()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            floatWindowManager
                                    = SendCallFloatWindowManager.getInstance(context);
                            floatWindowManager
                                    .createSendCallWindow(context, layoutResId, rootLayoutId);
                        }
                    });
                }
                // Set again on every enabled tick, so each tap runs sendCallRequest on this
                // service instance.
                floatWindowManager = SendCallFloatWindowManager.getInstance(context);
                floatWindowManager.setOnClickListener(new SendCallFloatWindow.OnClickListener() {
                    @Override
                    public void click() {
                        //叫号请求
                        sendCallRequest();
                    }
                });
            } else {
                if (SendCallFloatWindowManager.getInstance(context).isWindowShowing())
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked on the main thread because the window may have gone
                            // between posting and running.
                            if (SendCallFloatWindowManager.getInstance(context).isWindowShowing())
                                SendCallFloatWindowManager.getInstance(context).removeSendCallWindow();
                        }
                    });
            }
        }
    }

    /**
     * Builds and posts one call request for the bound desk; the outcome is only shown to the user
     * as a toast.
     */
    private void sendCallRequest() {
        //发送呼叫方法
        String sendCallJson;
        sendCallData bean = new sendCallData();
        try {
            // Holds the JSON saved when the desk was bound; the cast expects a String under this
            // key.
            String bindStatus = (String) SPUtils.get("bind_deskroom_status", "");//绑定桌台返回数据
            MyLog.i("返回绑定桌台json:" + bindStatus);
            // When nothing is stored, or parsing fails below, Parameter.Dr_no keeps the desk
            // number it already held, and that value is sent.
            if (!bindStatus.equals("")) {
                bi_deskroom_status bi_deskroom_status = gson.fromJson(bindStatus, bi_deskroom_status.class);
                MyLog.i("返回绑定桌台实体类:" + bindStatus);
                String dr_no = bi_deskroom_status.getDr_no();//桌台号
                // Written back to the shared Parameter so that later calls can fall back to it.
                Parameter.Dr_no = dr_no;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        bean.setDr_no(Parameter.Dr_no);
        sendCallJson = gson.toJson(bean);
        MyLog.d("呼叫请求: " + sendCallJson);
        // The desk number travels inside the json field as serialized sendCallData.
        Map<String, String> map = new ArrayMap<>();
        map.put("json", sendCallJson);
        map.put("action", "insser");
        HttpUtils.post(map, this, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String tag, String responseObj) {
                MyLog.i("呼叫请求结果：" + responseObj);
                try {
                    // The reply is a wrapper whose field holds a second JSON string, and that
                    // string is parsed again into the result.
                    IOSAndroidRequestResult sendCallRequest = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
                    String iosAndroidRequestResult = sendCallRequest.getIOSAndroidRequestResult();
                    sendCallRequestResult = gson.fromJson(iosAndroidRequestResult, ReceiveCallUnTreatedResult.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    MyToast.showShortToast("呼叫失败：" + e);
                    // Returning here prevents a stale sendCallRequestResult from an earlier call
                    // being read below.
                    return;
                }
                // Only the boolean flag decides which toast is shown.
                if (sendCallRequestResult.isbResult()) {
                    MyToast.showShortToast("呼叫成功");
                } else {
                    MyToast.showShortToast("呼叫失败");
                }
            }

            @Override
            public void onFailure(String tag, Exception failureEvent) {
                // A transport failure shows the same toast as a rejected call and leaves out the
                // exception text.
                MyToast.showShortToast("呼叫失败");
            }
        }));

    }


}
