/*
 * Binds the single checkbox of SettingOtherSettingFragment by id and clears it on unbind. No
 * listener is attached here, because the fragment sets its own change listener in init.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class SettingOtherSettingFragment_ViewBinding implements Unbinder {
  private SettingOtherSettingFragment target;

  @UiThread
  public SettingOtherSettingFragment_ViewBinding(SettingOtherSettingFragment target,
      View source) {
    this.target = target;

    target.cbBox = Utils.findRequiredViewAsType(source, R.id.cb_box, "field 'cbBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingOtherSettingFragment target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbBox = null;
  }
}
