/*
 * Shows the running build's version name in parentheses and, when clicked, asks Bugly's Beta
 * module to check for a newer version. The base fragment takes its layout from setLayoutRes and
 * calls init.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.repast.zbwrepast.ipad.BuildConfig;
import com.lorrelin.repast.zbwrepast.ipad.Common.BaseFragment;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.tencent.bugly.beta.Beta;

/**
 * 检测更新：显示当前版本号，点击后检查新版本。
 */
public class SettingCheckUpdateFragment extends BaseFragment {
    /**
     * init writes the version text into this view, so it must already hold a view when init runs.
     */
    TextView fragmentCheckUpdateTv;
    RelativeLayout fragmentCheckUpdateContain;

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_setting_check_update;
    }

    @Override
    protected void init() {
        fragmentCheckUpdateTv.setText("(" + BuildConfig.VERSION_NAME + ")");
    }

    public void onViewClicked() {
        // 检查更新
        Beta.checkUpgrade();
    }

    @Override
    public void onShowLoading(String msg) {

    }

    @Override
    public IBasePresenter setPresenter() {
        return null;
    }
}
