/*
 * Binds the fragment's four views by id and routes clicks on the confirm view to
 * QiJiaoFragment.onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener, and a second call throws IllegalStateException.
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

public class QiJiaoFragment_ViewBinding implements Unbinder {
    private QiJiaoFragment target;

    /**
     * Holds the confirm view so unbind can remove its click listener.
     */
    private View view2131297163;

    public QiJiaoFragment_ViewBinding(final QiJiaoFragment target, View source) {
        this.target = target;

        View view;
        target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
        target.rvSelectJiaoQi = Utils.findRequiredViewAsType(source, R.id.rv_select_jiao_qi, "field 'rvSelectJiaoQi'", RecyclerView.class);
        target.switchAllSelect = Utils.findRequiredViewAsType(source, R.id.switch_all_select, "field 'switchAllSelect'", Switch.class);
        // Fails with an exception naming the field and method if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.tvb_comfirm, "field 'tvbComfirm' and method 'onViewClicked'");
        target.tvbComfirm = Utils.castView(view, R.id.tvb_comfirm, "field 'tvbComfirm'", TextView.class);
        view2131297163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        QiJiaoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail fast.
        this.target = null;

        target.etTime = null;
        target.rvSelectJiaoQi = null;
        target.switchAllSelect = null;
        target.tvbComfirm = null;

        view2131297163.setOnClickListener(null);
        view2131297163 = null;
    }
}
