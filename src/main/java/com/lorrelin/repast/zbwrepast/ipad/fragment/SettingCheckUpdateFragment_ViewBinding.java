/*
 * Binds SettingCheckUpdateFragment's label and container by id and sends container clicks through
 * a debouncing listener to its onViewClicked. unbind nulls both fields and removes the listener.
 * Both ids must exist in the inflated layout with these view types, or binding fails at
 * construction.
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

public class SettingCheckUpdateFragment_ViewBinding implements Unbinder {
  private SettingCheckUpdateFragment target;

  /**
   * This is held only so unbind can clear the listener on the container.
   */
  private View view2131296600;

  @UiThread
  public SettingCheckUpdateFragment_ViewBinding(final SettingCheckUpdateFragment target,
      View source) {
    this.target = target;

    View view;
    target.fragmentCheckUpdateTv = Utils.findRequiredViewAsType(source, R.id.fragment_check_update_tv, "field 'fragmentCheckUpdateTv'", TextView.class);
    // A single lookup feeds both the field and the click handler, which is why the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.fragment_check_update_contain, "field 'fragmentCheckUpdateContain' and method 'onViewClicked'");
    target.fragmentCheckUpdateContain = Utils.castView(view, R.id.fragment_check_update_contain, "field 'fragmentCheckUpdateContain'", RelativeLayout.class);
    view2131296600 = view;
    // Rapid repeat taps are ignored, so one burst of clicks reaches onViewClicked once.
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
    SettingCheckUpdateFragment target = this.target;
    // The first unbind clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentCheckUpdateTv = null;
    target.fragmentCheckUpdateContain = null;

    // Clearing the listener drops the captured fragment reference.
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
  }
}
