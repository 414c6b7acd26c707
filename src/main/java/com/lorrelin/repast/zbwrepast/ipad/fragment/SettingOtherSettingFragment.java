/*
 * Keeps one checkbox in step with the stored is_pw_before_posins flag. init copies the flag into
 * Parameter.isPwBfPosins and the checkbox, then makes the fragment the checkbox's change listener.
 * Each toggle is saved to storage only. Parameter.isPwBfPosins keeps the value read in init until
 * init runs again.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.repast.zbwrepast.ipad.Common.BaseFragment;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

public class SettingOtherSettingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    Unbinder unbinder;
    @BindView(R.id.cb_box)
    CheckBox cbBox;

    @Override
    protected void init() {
        // The cast relies on the flag having been saved as a boolean, as onCheckedChanged saves
        // it. The default is false when the key is missing.
        Parameter.isPwBfPosins = (boolean) SPUtils.get("is_pw_before_posins", false);
        if (Parameter.isPwBfPosins) {
            cbBox.setChecked(true);
        } else {
            cbBox.setChecked(false);
        }

        // The listener is attached after the restore, so setting the saved state does not write it
        // back.
        cbBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_setting_other_setting;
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
        unbinder.unbind();
    }

    @Override
    public void onShowLoading(String msg) {

    }

    @Override
    public IBasePresenter setPresenter() {
        return null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The id check keeps the listener from acting on any other button. cb_box is the only one
        // it is attached to here.
        if (buttonView.getId() == R.id.cb_box) {
            if (isChecked) {
                // setChecked with the state the box already has does not fire the listener again,
                // so this call does not recurse.
                cbBox.setChecked(true);
                SPUtils.put("is_pw_before_posins", true);
            } else {
                cbBox.setChecked(false);
                SPUtils.put("is_pw_before_posins", false);
            }
        }
    }
}
