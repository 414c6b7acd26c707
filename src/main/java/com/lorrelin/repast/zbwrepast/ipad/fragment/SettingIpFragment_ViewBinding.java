/*
 * Binds SettingIpFragment's label and container by id and sends container clicks to its
 * onViewClicked through a debouncing listener. unbind clears both fields and the listener. The
 * findRequired calls fail if either id is missing or has another view type.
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

public class SettingIpFragment_ViewBinding implements Unbinder {
  private SettingIpFragment target;

  /**
   * The container is kept only so unbind can remove its listener.
   */
  private View view2131296607;

  @UiThread
  public SettingIpFragment_ViewBinding(final SettingIpFragment target, View source) {
    this.target = target;

    View view;
    target.fragmentIpSettingTv = Utils.findRequiredViewAsType(source, R.id.fragment_ip_setting_tv, "field 'fragmentIpSettingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_ip_setting_contain, "field 'fragmentIpSettingContain' and method 'onViewClicked'");
    target.fragmentIpSettingContain = Utils.castView(view, R.id.fragment_ip_setting_contain, "field 'fragmentIpSettingContain'", RelativeLayout.class);
    view2131296607 = view;
    // Repeat taps in quick succession are dropped, so one burst posts a single SettingIpEvent.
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
    SettingIpFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentIpSettingTv = null;
    target.fragmentIpSettingContain = null;

    // Removing the listener releases the captured fragment reference.
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
