/*
 * Connects JiaoQiFragment's view fields to their views in the inflated layout and sends
 * confirm-button taps to onViewClicked. unbind reverses every step.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class JiaoQiFragment_ViewBinding implements Unbinder {
    private JiaoQiFragment target;
    private View view2;

    public JiaoQiFragment_ViewBinding(JiaoQiFragment target, View source) {
        this.target = target;

        // These required lookups fail with an exception naming the field when the id is missing or
        // has the wrong type.
        target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
        target.rvSelectJiaoQi = Utils.findRequiredViewAsType(source, R.id.rv_select_jiao_qi, "field 'rvSelectJiaoQi'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tvb_comfirm, "field 'tvbComfirm' and method 'onViewClicked'");
        target.tvbComfirm = Utils.castView(view, R.id.tvb_comfirm, "field 'tvbComfirm'", TextView.class);
        // Kept so that unbind can detach the click listener.
        view2 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap does not confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.switchAllSelect = Utils.findRequiredViewAsType(source, R.id.switch_all_select, "field 'switchAllSelect'", Switch.class);
    }

    @Override
    public void unbind() {
        JiaoQiFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etTime = null;
        target.rvSelectJiaoQi = null;
        target.tvbComfirm = null;
        target.switchAllSelect = null;

        view2.setOnClickListener(null);
        view2 = null;
    }
}
