/*
 * Shows a small undimmed loading box whose three dots pulse in turn. A Handler on the main looper
 * re-enters startLoading every 500 ms. Each call sets the next alpha pattern and posts the
 * following tick, so the animation drives itself once setUiBeforShow starts it. show and dismiss
 * share the isDismiss flag and the mCircleCount phase: show clears both. dismiss sets the flag,
 * resets the dots and purges pending messages so the loop stops.
 */
package com.lorrelin.mylibrary.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.lorrelin.mylibrary.R;
import com.lorrelin.mylibrary.base.BaseDialog;

/**
 * Content:  快捷支付 结算 加载流程页
 */
public class VZbwPayLoading extends BaseDialog<VZbwPayLoading> {

    //动画加载点
    private ImageView mCircle1, mCircle2, mCircle3;
    /**
     * Animation phase, cycling 0, 1, 2 and back to 0; each phase selects which dot is fully
     * opaque.
     */
    private int mCircleCount;
    //定时器
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message content is ignored; any message delivered here just advances the
            // animation one step.
            startLoading();
        }
    };
    //dialog是否已经dismiss
    private boolean isDismiss;

    public VZbwPayLoading(Context context) {
        super(context);
        // A zero dim amount leaves the screen behind the loading box undarkened.
        dimAmount(0.0f);
    }

    @Override
    protected float initWidth() {
        return 460.0f;
    }

    @Override
    protected float initHeight() {
        return 400.0f;
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.vpay_dialog_pay_loading;
    }

    @Override
    protected void findView(View v) {
        mCircle1 = v.findViewById(R.id.loading_circle1);
        mCircle2 = v.findViewById(R.id.loading_circle2);
        mCircle3 = v.findViewById(R.id.loading_circle3);
    }

    @Override
    protected void setUiBeforShow() {
        startLoading();
    }

    private void startLoading() {
        // Guards against a tick already being handled when dismiss ran: without it the loop would
        // post a new message after removeCallbacksAndMessages and keep running.
        if (isDismiss) return;
        // Trace: phase 0 sets 0.6/1.0/0.6 and moves to 1; phase 1 sets 0.3/0.6/1.0 and moves to 2;
        // phase 2 sets 1.0/0.6/0.3 and returns to 0. The bright dot therefore moves middle, right,
        // left.
        if (mCircleCount == 0) {
            mCircle1.setAlpha(0.6f);
            mCircle2.setAlpha(1.0f);
            mCircle3.setAlpha(0.6f);
            mCircleCount++;
        } else if (mCircleCount == 1) {
            mCircle1.setAlpha(0.3f);
            mCircle2.setAlpha(0.6f);
            mCircle3.setAlpha(1.0f);
            mCircleCount++;
        } else if (mCircleCount == 2) {
            mCircle1.setAlpha(1.0f);
            mCircle2.setAlpha(0.6f);
            mCircle3.setAlpha(0.3f);
            mCircleCount = 0;
        }
        // Schedules the next step half a second later; the what value is not read by
        // handleMessage.
        mHandler.sendEmptyMessageDelayed(6, 500);
    }

    @Override
    public void dismiss() {
        // The flag is set first so any in-flight tick stops. The null token removes every queued
        // message for this Handler.
        isDismiss = true;
        mCircle1.setAlpha(1.0f);
        mCircle2.setAlpha(0.6f);
        mCircle3.setAlpha(0.3f);
        mCircleCount = 0;
        mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @Override
    public void show() {
        isDismiss = false;
        // Restarting from phase 0 makes each showing begin with the same pattern, whatever phase
        // the last dismissal left.
        mCircleCount = 0;
        super.show();
    }
}
