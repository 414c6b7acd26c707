/*
 * Shows the setting row for the server IP and port. init copies the stored http_ip_port into
 * Parameter.Http_ip_port and shows it in brackets. A click on the row posts SettingIpEvent. A
 * later SetIpSuccessEvent reloads and redisplays the value. EventBus registration lasts from
 * onCreateView to onDestroyView, matching the view's lifetime.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.repast.zbwrepast.ipad.Common.BaseFragment;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.SetIpSuccessEvent;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.SettingIpEvent;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Description: 设置服务器IP和端口
 */
public class SettingIpFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.fragment_ip_setting_tv)
    TextView fragmentIpSettingTv;
    @BindView(R.id.fragment_ip_setting_contain)
    RelativeLayout fragmentIpSettingContain;

    @Override
    protected void init() {
        // "404" is the default for a missing key and acts as the not-set marker. A stored value of
        // exactly "404" would also leave the label blank.
        Parameter.Http_ip_port = (String) SPUtils.get("http_ip_port", "404");
        if ("404".equals(Parameter.Http_ip_port)) {
            fragmentIpSettingTv.setText("");
        } else {
            fragmentIpSettingTv.setText("(" + Parameter.Http_ip_port + ")");
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_setting_ip;
    }

    @OnClick(R.id.fragment_ip_setting_contain)
    public void onViewClicked() {
        EventBus.getDefault().post(new SettingIpEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment registers before the views are bound and unregisters in onDestroyView,
        // keeping each registration paired. A second register without an unregister makes EventBus
        // throw for the duplicate subscriber.
        EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * EventBus dispatches by parameter type, so this handler gets SetIpSuccessEvent despite
     * sharing its name with the clerk fragment's handler. If the key is still missing, the label
     * shows "(404)", unlike init.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetIpSuccessEvent(SetIpSuccessEvent event) {
        MyLog.d("---收到Ip设置成功的通知---");
        Parameter.Http_ip_port = (String) SPUtils.get("http_ip_port", "404");
        fragmentIpSettingTv.setText("(" + Parameter.Http_ip_port + ")");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fields are nulled first and the bus is unregistered next, so no later event reaches
        // the cleared TextView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShowLoading(String msg) {

    }

    @Override
    public IBasePresenter setPresenter() {
        return null;
    }
}
