/*
 * Fills SettingVersionFragment's two radio buttons and their group from the inflated layout,
 * failing if any required view is missing or of the wrong type. It nulls them again on unbind. No
 * listener is set here; the fragment attaches its own in init.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class SettingVersionFragment_ViewBinding implements Unbinder {
  private SettingVersionFragment target;

  public SettingVersionFragment_ViewBinding(SettingVersionFragment target, View source) {
    this.target = target;

    target.rbCommonVersion = Utils.findRequiredViewAsType(source, R.id.rb_common_version, "field 'rbCommonVersion'", RadioButton.class);
    target.rbFastFoodVersion = Utils.findRequiredViewAsType(source, R.id.rb_fast_food_version, "field 'rbFastFoodVersion'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SettingVersionFragment target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbCommonVersion = null;
    target.rbFastFoodVersion = null;
    target.radioGroup = null;
  }
}
