/*
 * Binds the seven TextView fields of SettingBaseInfoFragment to their views by id within the given
 * root view, and clears them again in unbind. unbind also drops the reference to the fragment, so
 * each binding can be cleared only once.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class SettingBaseInfoFragment_ViewBinding implements Unbinder {
  private SettingBaseInfoFragment target;

  @UiThread
  public SettingBaseInfoFragment_ViewBinding(SettingBaseInfoFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a TextView; the quoted field
    // name is used in that error message.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvSoftid = Utils.findRequiredViewAsType(source, R.id.tv_softid, "field 'tvSoftid'", TextView.class);
    target.tvBranchNo = Utils.findRequiredViewAsType(source, R.id.tv_branch_no, "field 'tvBranchNo'", TextView.class);
    target.tvOperIdName = Utils.findRequiredViewAsType(source, R.id.tv_oper_id_name, "field 'tvOperIdName'", TextView.class);
    target.tvJiHao = Utils.findRequiredViewAsType(source, R.id.tv_ji_hao, "field 'tvJiHao'", TextView.class);
    target.tvDirectionGuke = Utils.findRequiredViewAsType(source, R.id.tv_direction_guke, "field 'tvDirectionGuke'", TextView.class);
    target.tvDirectionServer = Utils.findRequiredViewAsType(source, R.id.tv_direction_server, "field 'tvDirectionServer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingBaseInfoFragment target = this.target;
    // A second unbind ends here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.tvVersion = null;
    target.tvSoftid = null;
    target.tvBranchNo = null;
    target.tvOperIdName = null;
    target.tvJiHao = null;
    target.tvDirectionGuke = null;
    target.tvDirectionServer = null;
  }
}
