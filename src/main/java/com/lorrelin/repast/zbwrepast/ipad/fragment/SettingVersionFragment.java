/*
 * Chooses between two front-desk versions, kept as an int under "front_desk_version", with 0 for
 * the common version and 1 for the fast-food version. init checks the radio button for the saved
 * value and only then registers this fragment as the group's listener. Every later change wipes
 * the database contents through DeleteUtil before the new value is saved. ButterKnife binds the
 * views in onCreateView and releases them in onDestroyView.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.repast.zbwrepast.ipad.Common.BaseFragment;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.DeleteUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

public class SettingVersionFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    RadioButton rbCommonVersion;
    RadioButton rbFastFoodVersion;
    RadioGroup radioGroup;
    Unbinder unbinder;

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_setting_version;
    }

    @Override
    public IBasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void init() {
        int defaultValue = 0;
        // An absent setting reads as 0; the cast assumes the stored value is an Integer.
        int version = (Integer) SPUtils.get("front_desk_version", defaultValue);
        // A stored 0 and an absent setting both end up on the common version, a stored 1 checks
        // fast food, and any other value leaves nothing checked.
        if (version != defaultValue) {
            switch (version) {
                case 0:
                    radioGroup.check(rbCommonVersion.getId());
                    break;
                case 1:
                    radioGroup.check(rbFastFoodVersion.getId());
                    break;

                default:
                    break;
            }
        } else {
            radioGroup.check(rbCommonVersion.getId());
        }
        // Registered after the initial check so that showing the saved choice does not trigger the
        // data wipe below.
        radioGroup.setOnCheckedChangeListener(this);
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
        // Clears the bound fields after the base class has torn down the view; calling it a second
        // time would throw.
        unbinder.unbind();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 切换版本时清空所有数据库内容

        DeleteUtil.deleteAll();
        // The wipe above has already run for whatever id arrived; only the two known buttons then
        // store a version number.
        switch (checkedId) {
            case R.id.rb_common_version:
                SPUtils.put("front_desk_version", 0);
                break;
            case R.id.rb_fast_food_version:
                SPUtils.put("front_desk_version", 1);
                break;
        }
    }

    @Override
    public void onShowLoading(String hint) {

    }
}
