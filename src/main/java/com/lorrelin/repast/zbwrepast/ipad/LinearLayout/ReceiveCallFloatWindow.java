/*
 * Backs a draggable overlay window whose badge counts service calls still waiting to be handled.
 * The constructor inflates the layout, sizes smallWindowParams from the given child view, attaches
 * a badge reading 0 and, if this class has no static timer yet, schedules RefreshTask to run
 * ScanGetUnTreated at once and then every five seconds. Each reply is unwrapped twice, decoded
 * into a list of pos_service_Param and filtered to entries whose is_handle is "0"; the badge shows
 * how many remain. Dragging moves the window through updateViewPosition, a touch released where it
 * was pressed calls the listener, and ReCallTimerDestroy stops polling.
 */
package com.lorrelin.repast.zbwrepast.ipad.LinearLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.ReceiveCallUnTreatedResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_service_Param;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.ReceiveCallUnTreated;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyBadgeView;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.ScreenUtils;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ReceiveCallFloatWindow extends LinearLayout {
    /**
     * Shared by all instances and overwritten by each constructor; subtracting it from raw y
     * measures positions from below the status bar.
     */
    private static int statusBarHeight;

    private WindowManager windowManager;
    /**
     * 小悬浮窗的参数
     */
    public WindowManager.LayoutParams smallWindowParams;

    /**
     * 小悬浮窗的View的宽高
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float xInScreen;
    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    private float yInScreen;
    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    private float xDownInScreen;
    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    private float yDownInScreen;
    /**
     * 记录手指按下时在小悬浮窗的View上的横坐标的值
     */
    private float xInView;
    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标的值
     */
    private float yInView;

    private LinearLayout receiveCall_window_layout;
    private MyBadgeView myBadgeView;

    private Gson gson = new Gson();//Json解析

    /**
     * These persist between polls; each successful decode replaces them, and the filtered list is
     * rebuilt empty on every reply whose bResult is true.
     */
    private ReceiveCallUnTreatedResult receiveCallUnTreatedResult;
    private List<pos_service_Param> list_receive_call;
    private List<pos_service_Param> handle_list_receive_call;

    /**
     * This static field belongs to this class alone, separate from the timer in
     * FloatWindowLinearLayout, so both windows can poll at once; only the first constructor here
     * starts it.
     */
    public static Timer timer;//计时器

    public ReceiveCallFloatWindow(Context context, int resource, int resourceID) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(resource, this);
        View view = findViewById(resourceID);
        // The window size is copied from the child's layout params, which may be pixels or a
        // negative MATCH_PARENT or WRAP_CONTENT constant.
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
        statusBarHeight = getStatusBarHeight();
        receiveCall_window_layout = (LinearLayout) findViewById(R.id.receive_call_window_layout);
        myBadgeView = new MyBadgeView(context, receiveCall_window_layout);
        myBadgeView.setText("0");
        myBadgeView.setTextColor(Color.RED);
        myBadgeView.setBadgeBackgroundColor(Color.WHITE);
        myBadgeView.setTextSize(14);
        myBadgeView.show();
        /**
         * 设置显示信息的View
         */
        smallWindowParams = new WindowManager.LayoutParams();
        /**
         * 小悬浮窗的参数
         */
        if (Build.VERSION.SDK_INT < 26) {
            // Apps targeting API level 26 or higher must use TYPE_APPLICATION_OVERLAY, so
            // TYPE_PHONE is used only below that level.
            smallWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            smallWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        smallWindowParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE leaves key input with the window behind, and FLAG_NOT_TOUCH_MODAL
        // lets touches outside this window reach other windows.
        smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        smallWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
        smallWindowParams.width = viewWidth;
        smallWindowParams.height = viewHeight;
        // The initial corner puts x at the full screen width and y a quarter down; for example,
        // 2048 / 4 * 1 = 512 with integer division.
        smallWindowParams.x = ScreenUtils.getScreenWidth(context);
        smallWindowParams.y = ScreenUtils.getScreenHeight(context) / 4 * 1;


        // Uses a delay of 0 and a period of 1000 * 5 = 5000 ms; runs happen on the timer's
        // background thread.
        if (timer == null) {
            timer = new Timer();
            //开始调用方法请求未处理的订单数
            timer.schedule(new RefreshTask(), 0, 1000 * 5);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press offset inside the view is subtracted during moves, so the same point
                // of the window stays under the finger.
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY() - statusBarHeight;
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - statusBarHeight;
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // A tap is counted only if the release x and corrected y equal the press values
                // exactly; a one-pixel drag suppresses the click.
                if (xDownInScreen == event.getRawX() && yDownInScreen == event.getRawY() - getStatusBarHeight()) {
                    if (listener != null)
                        listener.click();
                }
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving here.
        return true;
    }

    /**
     * Stops this class's shared timer and nulls it so a later constructor can start polling again;
     * with no timer it does nothing.
     */
    public static void ReCallTimerDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    private OnClickListener listener;

    public interface OnClickListener {
        void click();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 更新悬浮窗的位置
     */
    private void updateViewPosition() {
        // For example, offset (40, 10), finger at raw (600, 250) and status bar 24 give yInScreen
        // = 226, so the window moves to x = 560, y = 216.
        smallWindowParams.x = (int) (xInScreen - xInView);
        smallWindowParams.y = (int) (yInScreen - yInView);
        windowManager.updateViewLayout(this, smallWindowParams);
    }

    /**
     * 用于获取状态栏的高度（由于起始坐标系是从状态栏开始的，所以到Y值时必须要求这个高度）
     *
     * @return 返回状态栏高度的像素值。
     */
    private int getStatusBarHeight() {
        int statusHeight = 0;
        try {
            // Looks up the status_bar_height id by reflection; if anything throws, 0 is returned
            // and y positions are not offset.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object o = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(o).toString());
            statusHeight = getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public void ScanGetUnTreated() {
        ReceiveCallUnTreated ReceiveCallUnTreated = new ReceiveCallUnTreated();
        ReceiveCallUnTreated.setId(0);//所有呼叫类型
        String json = gson.toJson(ReceiveCallUnTreated);
        MyLog.d("获取请求未处理的订单数参数: " + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getserlst");
        HttpUtils.post(params, this, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String tag, String result) {
                try {
                    MyLog.i("呼叫数据resultStr：" + result);
                    // The outer wrapper carries a JSON string that is decoded a second time into
                    // the result object.
                    IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(result, IOSAndroidRequestResult.class);
                    String Data = iosAndroidRequestResult.getIOSAndroidRequestResult();
                    receiveCallUnTreatedResult = gson.fromJson(Data, ReceiveCallUnTreatedResult.class);
                    // When bResult is false, a short failure toast appears and the badge keeps its
                    // previous number.
                    if (receiveCallUnTreatedResult.isbResult()) {
                        String data = receiveCallUnTreatedResult.getoResult();
                        // oResult is itself a JSON array string, decoded through a TypeToken into
                        // a typed list.
                        list_receive_call = gson.fromJson(data, new TypeToken<List<pos_service_Param>>() {
                        }.getType());
                        MyLog.i("呼叫数据列表：" + String.valueOf(list_receive_call));
                        //在此做过滤，去掉已经处理过的数据
                        handle_list_receive_call = new ArrayList<>();
                        // Only entries whose is_handle is exactly "0" are counted; for example,
                        // values "0", "1", "0" give a badge of "2", and a null or empty list gives
                        // "0".
                        if (list_receive_call != null && list_receive_call.size() > 0) {
                            for (int i = 0; i < list_receive_call.size(); i++) {
                                if ("0".equals(list_receive_call.get(i).getIs_handle())) {
                                    handle_list_receive_call.add(list_receive_call.get(i));
                                }
                            }
                        }
                        final String badgenum = "" + handle_list_receive_call.size();//获取订单数量
                        myBadgeView.setText(badgenum);
                    } else {
                        MyToast.showShortToast("获取失败");
                    }

                } catch (Exception ex) {
                    // Any decode failure, including a wrapper or result that comes back null, is
                    // logged and leaves the badge unchanged.
                    MyLog.d("Exception: " + ex);
                    ex.printStackTrace();
                }
            }


            // Network failures are ignored, so the badge keeps its last value until a later poll
            // succeeds.
            @Override
            public void onFailure(String tag, Exception e) {
            }
        }));

    }

    private class RefreshTask extends TimerTask {
        @Override
        public void run() {
            ScanGetUnTreated();//调用该方法请求对应的订单
        }
    }

}
