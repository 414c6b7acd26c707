/*
 * Shows the stored settings (soft id, branch number, operator, ji_hao) and the app's version name
 * in text views, together with two fixed guide lines for the two setup modes. The base class
 * supplies the layout through setLayoutRes and calls init. onCreateView binds the text views with
 * ButterKnife right after the base class builds the view, and onDestroyView releases them.
 * initStatus also copies the stored values into the static Parameter fields, so other code sees
 * the same values.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.repast.zbwrepast.ipad.Common.BaseFragment;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

public class SettingBaseInfoFragment extends BaseFragment{
    TextView tvVersion;
    TextView tvSoftid;
    TextView tvBranchNo;
    TextView tvOperIdName;
    TextView tvJiHao;
    TextView tvDirectionGuke;
    TextView tvDirectionServer;
    Unbinder unbinder;
    /**
     * 初始化
     */
    @Override
    protected void init() {
        initStatus();
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_setting_base_info;
    }

    @Override
    public void onShowLoading(String msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the text view fields to the inflated layout; the Unbinder is kept so that
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run only once for each bind; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Nullable
    @Override
    public IBasePresenter setPresenter() {
        // This screen uses no presenter.
        return null;
    }

    private void initStatus() {
        // Values are read fresh each time from SPUtils, and a missing key gives "".
        Parameter.Softid=(String)SPUtils.get("soft_id","");
        Parameter.BranchNo=(String)SPUtils.get("branch_no","");
        Parameter.Oper=(String)SPUtils.get("oper_id","");
        Parameter.JH=(String) SPUtils.get("ji_hao","");

        //获取应用版本号
        tvVersion.setText(getVersion());
        tvSoftid.setText(Parameter.Softid);
        tvBranchNo.setText(Parameter.BranchNo);
        tvOperIdName.setText(Parameter.Oper);
        tvJiHao.setText(Parameter.JH);

        tvDirectionServer.setText("服务员模式：IP设置—>绑定营业员");
        tvDirectionGuke.setText("顾客自助模式：IP设置—>绑定营业员—>绑定桌台");
    }


    /**
     * Returns the app's versionName, or "" if the package lookup throws. Because of the string
     * concatenation, a null versionName is returned as "null".
     */
    public String getVersion() {//获取版本号
        try {
            //获取packagemanager的实例
            PackageManager packageManager = getActivity().getPackageManager();
            //getPackageName()是当前应用的包名，0表示不附加标志
            PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            String version = packInfo.versionName;
            return version + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
