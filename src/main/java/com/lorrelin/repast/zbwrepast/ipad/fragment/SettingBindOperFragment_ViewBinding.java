/*
 * Binds SettingBindOperFragment's label and container views from the inflated layout and sends
 * container clicks to the fragment's onViewClicked. unbind undoes both. The findRequired calls
 * fail if either id is absent or has another view type, so layout edits must keep these ids and
 * types.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class SettingBindOperFragment_ViewBinding implements Unbinder {
  private SettingBindOperFragment target;

  /**
   * The container view is kept only so unbind can detach its click listener.
   */
  private View view2131296592;

  @UiThread
  public SettingBindOperFragment_ViewBinding(final SettingBindOperFragment target, View source) {
    this.target = target;

    View view;
    target.fragmentBindOperTv = Utils.findRequiredViewAsType(source, R.id.fragment_bind_oper_tv, "field 'fragmentBindOperTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_bind_oper_contain, "field 'fragmentBindOperContain' and method 'onViewClicked'");
    target.fragmentBindOperContain = Utils.castView(view, R.id.fragment_bind_oper_contain, "field 'fragmentBindOperContain'", RelativeLayout.class);
    view2131296592 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap posts one
    // SettingBindOperEvent rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingBindOperFragment target = this.target;
    // The first call clears target, so a second unbind on the same binding throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentBindOperTv = null;
    target.fragmentBindOperContain = null;

    // Removing the listener drops the anonymous class's hold on the fragment through the captured
    // target parameter.
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
  }
}
