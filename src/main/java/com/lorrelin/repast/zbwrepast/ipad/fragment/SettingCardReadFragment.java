/*
 * Controls the card reader setting. A checkbox stored under open_card_read_flag (0 off, 1 on)
 * shows or hides the reader configuration row and its divider line. Tapping that row opens
 * LianXingSeriUtilActivity to configure the reader. init restores the checkbox and visibility from
 * storage before it attaches the listener, and the listener writes each later change back. When
 * the feature is on and the card library's stored mPort is empty, a toast asks the user to
 * configure the reader.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorrelin.cardlibrary.Activity.LianXingSeriUtilActivity;
import com.lorrelin.cardlibrary.CardCommon.PrintSharedPreferencesUtils;
import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.repast.zbwrepast.ipad.Common.BaseFragment;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

public class SettingCardReadFragment extends BaseFragment {
    @BindView(R.id.fragment_card_read_tip)
    TextView fragmentCardReadTip;
    @BindView(R.id.fragment_card_read_tv)
    TextView fragmentCardReadTv;
    @BindView(R.id.fragment_card_read_contain)
    RelativeLayout fragmentCardReadContain;
    @BindView(R.id.fragment_card_read_iv)
    ImageView fragmentCardReadIv;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.cb_is_open_card_read)
    CheckBox cbIsOpenCardRead;
    Unbinder unbinder;

    @Override
    protected void init() {

        // Any stored value other than 0 counts as enabled. The int cast relies on the flag having
        // been saved as an int, which is how the listener below saves it.
        if((int) SPUtils.get("open_card_read_flag", 0) == 0) {
            fragmentCardReadContain.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            cbIsOpenCardRead.setChecked(false);
        }else {
            fragmentCardReadContain.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            cbIsOpenCardRead.setChecked(true);

            // mPort is read through the card library's PrintSharedPreferencesUtils, not SPUtils.
            // An empty value means no port has been chosen yet.
            Object mPort = PrintSharedPreferencesUtils.getParam(getContext(), "mPort", "");
            if ("".equals(mPort)) {
                MyToast.showShortToast("请配置易盘点餐读卡器");
            }
        }

        // The listener is attached after setChecked. Restoring the saved state therefore does not
        // fire it, rewrite the flag or show the enable toast a second time.
        cbIsOpenCardRead.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    SPUtils.put("open_card_read_flag", 1);
                    fragmentCardReadContain.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    // This toast appears on every enable, whether or not a port is already set,
                    // unlike the mPort check in init.
                    MyToast.showShortToast("请配置易盘点餐读卡器");
                }else {
                    // Turning the feature off hides the row but leaves the reader port stored in
                    // the card library untouched.
                    SPUtils.put("open_card_read_flag", 0);
                    fragmentCardReadContain.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_setting_card_read;
    }

    @OnClick(R.id.fragment_card_read_contain)
    public void onViewClicked() {
        // Opens the card library's configuration screen, which is where mPort is expected to be
        // set.
        startActivity(new Intent(getContext(), LianXingSeriUtilActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No EventBus registration is done here, unlike the IP and clerk fragments; only the views
        // are bound.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onShowLoading(String msg) {

    }

    @Override
    public IBasePresenter setPresenter() {
        return null;
    }
}
