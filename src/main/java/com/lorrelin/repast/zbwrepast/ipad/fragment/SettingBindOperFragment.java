/*
 * Shows the setting row for the bound clerk. On init it loads the stored oper_id into the shared
 * Parameter.Oper and shows it in the label. A click on the row posts SettingBindOperEvent on the
 * default EventBus. A later BindOperSuccessEvent makes the fragment reload and redisplay the
 * value. Registration with the bus lasts from onCreateView to onDestroyView, so events reach this
 * fragment only while its view is bound.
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
import com.lorrelin.repast.zbwrepast.ipad.EventBus.BindOperSuccessEvent;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.SettingBindOperEvent;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Description: 设置绑定营业员
 */
public class SettingBindOperFragment extends BaseFragment {
    @BindView(R.id.fragment_bind_oper_tv)
    TextView fragmentBindOperTv;
    @BindView(R.id.fragment_bind_oper_contain)
    RelativeLayout fragmentBindOperContain;
    Unbinder unbinder;

    @Override
    protected void init() {
        // An empty string is the default when no oper_id is stored, so an unbound terminal shows a
        // blank label instead of "已绑定营业员()".
        Parameter.Oper = (String) SPUtils.get("oper_id", "");
        if ("".equals(Parameter.Oper)) {
            fragmentBindOperTv.setText("");
        } else {
            fragmentBindOperTv.setText("已绑定营业员(" + Parameter.Oper + ")");
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_setting_bind_oper;
    }

    @OnClick(R.id.fragment_bind_oper_contain)
    public void onViewClicked() {
        EventBus.getDefault().post(new SettingBindOperEvent());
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
     * This runs on the main thread because it writes to a TextView. Unlike init, it shows the
     * bracketed label even if oper_id is still empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetIpSuccessEvent(BindOperSuccessEvent event) {
        MyLog.d("---收到绑定营业员成功的通知---");
        Parameter.Oper = (String) SPUtils.get("oper_id", "");
        fragmentBindOperTv.setText("已绑定营业员(" + Parameter.Oper + ")");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the view fields, and unregistering right after stops any further events
        // from touching them.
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
