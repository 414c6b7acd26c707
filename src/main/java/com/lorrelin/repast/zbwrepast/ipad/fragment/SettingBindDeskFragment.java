/*
 * Shows which desk is bound, using the desk_no and desk_name values in storage, and keeps that
 * text current through EventBus. A BindDeskSuccessEvent makes it re-read storage and show the
 * desk, and a NoBindDeskEvent blanks the text. Tapping the container posts a SettingBindDeskEvent
 * for whichever subscriber handles binding. The fragment registers with EventBus in onCreateView
 * and unregisters in onDestroyView, so events reach it only while its view exists.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.repast.zbwrepast.ipad.Common.BaseFragment;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.BindDeskSuccessEvent;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.SettingBindDeskEvent;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingBindDeskFragment extends BaseFragment {
    TextView fragmentBindDeskTv;
    RelativeLayout fragmentBindDeskContain;
    Unbinder unbinder;


    /**
     * 初始化
     */
    @Override
    protected void init() {
        // An empty desk_no means no desk is bound, and the text is blanked. For example, desk_no
        // "A01" with desk_name "Hall" shows "已绑定桌台Hall(A01)".
        Parameter.Dr_no = (String) SPUtils.get("desk_no", "");
        Parameter.Dr_name = (String) SPUtils.get("desk_name", "");
        MyLog.i("绑定的桌台：" + Parameter.Dr_no);
        if ("".equals(Parameter.Dr_no)) {
            fragmentBindDeskTv.setText("");
        } else {
            fragmentBindDeskTv.setText("已绑定桌台"
                    + Parameter.Dr_name + "(" + Parameter.Dr_no + ")");
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_setting_bind_desk;
    }

    @Override
    public void onShowLoading(String msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Nullable
    @Override
    public IBasePresenter setPresenter() {
        return null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)   //定义在主线程
    public void onBindDeskSuccessEvent(BindDeskSuccessEvent bindDeskSuccessEvent) {
        MyLog.d("---收到绑定桌台成功的通知---");
        // The values come from storage, not from the event, so whoever posts the event must save
        // desk_no and desk_name first.
        Parameter.Dr_no = (String) SPUtils.get("desk_no", "");
        Parameter.Dr_name = (String) SPUtils.get("desk_name", "");
        fragmentBindDeskTv.setText("已绑定桌台"
                + Parameter.Dr_name + "(" + Parameter.Dr_no + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)   //定义在主线程
    public void onNoBindDeskEventEvent(NoBindDeskEvent noBindDeskEvent) {
        MyLog.d("---收到解绑桌台成功的通知---");
        // Only the text is cleared; Parameter.Dr_no and Parameter.Dr_name keep their last values.
        fragmentBindDeskTv.setText("");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from the click listener that the binding class puts on the container.
     */
    public void onViewClicked() {
        SettingBindDeskEvent settingBindDeskEvent = new SettingBindDeskEvent();
        EventBus.getDefault().post(settingBindDeskEvent);
    }
}
