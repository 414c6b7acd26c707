/*
 * Shows four on/off settings: a WeChat mode flag and three call options (call send, call received
 * and meal-number call). init loads them from SPUtils into the shared static fields of Parameter,
 * sets each checkbox to match, and only then registers this fragment as every box's listener, so
 * restoring the state writes nothing back. Each later toggle persists the new state through
 * SPUtils under the same key, while these handlers leave the Parameter fields unchanged.
 * ButterKnife binds the checkboxes in onCreateView and releases them in onDestroyView.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.repast.zbwrepast.ipad.Common.BaseFragment;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

/**
 * 微信设置Fragment
 */
public class SettingWeCharFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    CheckBox cbIsWeChar;
    CheckBox cbIsCallSend;
    CheckBox cbIsCallRecevied;
    CheckBox cbIsMealNumCall;
    Unbinder unbinder;

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_setting_we_char;
    }

    @Override
    public IBasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // WeChat mode is stored as a boolean and the other three as 1 for on and 0 for off, each
        // defaulting to off.
        Parameter.WecharMode = (boolean) SPUtils.get("wechar_mode", false);
        Parameter.isOpenCallSend = (Integer) SPUtils.get("is_open_call_send", 0);
        Parameter.isOpenCallReceived = (Integer) SPUtils.get("is_open_call_received", 0);
        Parameter.isOpenMealNumCall = (Integer) SPUtils.get("is_open_meal_num_call", 0);
        if (Parameter.WecharMode) {
            cbIsWeChar.setChecked(true);
        } else {
            cbIsWeChar.setChecked(false);
        }

        // Only 1 and 0 are handled, so any other stored number leaves the box in its layout state.
        if (1 == Parameter.isOpenCallSend) {
            cbIsCallSend.setChecked(true);
        } else if (Parameter.isOpenCallSend == 0) {
            cbIsCallSend.setChecked(false);
        }
        if (1 == Parameter.isOpenCallReceived) {
            cbIsCallRecevied.setChecked(true);
        } else if (Parameter.isOpenCallReceived == 0) {
            cbIsCallRecevied.setChecked(false);
        }
        if (1 == Parameter.isOpenMealNumCall) {
            cbIsMealNumCall.setChecked(true);
        } else if (Parameter.isOpenMealNumCall == 0) {
            cbIsMealNumCall.setChecked(false);
        }

        // Listeners are attached last so the setChecked calls above do not fire onCheckedChanged.
        cbIsWeChar.setOnCheckedChangeListener(this);
        cbIsCallSend.setOnCheckedChangeListener(this);
        cbIsCallRecevied.setOnCheckedChangeListener(this);
        cbIsMealNumCall.setOnCheckedChangeListener(this);
    }

    @Override
    public void onShowLoading(String hint) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One handler serves all four boxes, which are told apart by view id.
        switch (buttonView.getId()) {
            case R.id.cb_is_weChar:
                if (isChecked) {
                    // The box already holds isChecked, so this setChecked changes nothing and does
                    // not fire the listener again.
                    cbIsWeChar.setChecked(true);
                    SPUtils.put("wechar_mode", true);
                } else {
                    cbIsWeChar.setChecked(false);
                    SPUtils.put("wechar_mode", false);
                }
                break;
            case R.id.cb_is_call_send:
                if (isChecked) {
                    cbIsCallSend.setChecked(true);
                    SPUtils.put("is_open_call_send", 1);
                } else {
                    cbIsCallSend.setChecked(false);
                    SPUtils.put("is_open_call_send", 0);
                }
                break;
            case R.id.cb_is_call_recevied:
                if (isChecked) {
                    cbIsCallRecevied.setChecked(true);
                    SPUtils.put("is_open_call_received", 1);
                } else {
                    cbIsCallRecevied.setChecked(false);
                    SPUtils.put("is_open_call_received", 0);
                }
                break;
            case R.id.cb_is_meal_num_call:
                // Uses the same 1/0 scheme as the call options, under the meal-number key.
                if (isChecked) {
                    cbIsMealNumCall.setChecked(true);
                    SPUtils.put("is_open_meal_num_call", 1);
                } else {
                    cbIsMealNumCall.setChecked(false);
                    SPUtils.put("is_open_meal_num_call", 0);
                }
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound checkboxes after the base class has destroyed the view.
        unbinder.unbind();
    }
}
