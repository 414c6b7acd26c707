/*
 * Assigns SettingWeCharFragment's four checkboxes from the inflated layout by id, failing if one
 * is missing or not a CheckBox, and sets them back to null on unbind. Listeners are not wired
 * here; the fragment adds its own in init.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class SettingWeCharFragment_ViewBinding implements Unbinder {
  private SettingWeCharFragment target;

  public SettingWeCharFragment_ViewBinding(SettingWeCharFragment target, View source) {
    this.target = target;

    target.cbIsWeChar = Utils.findRequiredViewAsType(source, R.id.cb_is_weChar, "field 'cbIsWeChar'", CheckBox.class);
    target.cbIsCallSend = Utils.findRequiredViewAsType(source, R.id.cb_is_call_send, "field 'cbIsCallSend'", CheckBox.class);
    target.cbIsCallRecevied = Utils.findRequiredViewAsType(source, R.id.cb_is_call_recevied, "field 'cbIsCallRecevied'", CheckBox.class);
    target.cbIsMealNumCall = Utils.findRequiredViewAsType(source, R.id.cb_is_meal_num_call, "field 'cbIsMealNumCall'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SettingWeCharFragment target = this.target;
    // Unbinding twice throws because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbIsWeChar = null;
    target.cbIsCallSend = null;
    target.cbIsCallRecevied = null;
    target.cbIsMealNumCall = null;
  }
}
