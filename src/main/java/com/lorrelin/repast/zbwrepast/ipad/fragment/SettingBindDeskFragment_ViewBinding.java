/*
 * Binds SettingBindDeskFragment's text view and container by id, and routes clicks on the
 * container to onViewClicked through a DebouncingOnClickListener. That listener drops a click that
 * comes right after another. unbind clears both fields and removes the click listener.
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

public class SettingBindDeskFragment_ViewBinding implements Unbinder {
  private SettingBindDeskFragment target;

  private View viewFragmentBindDeskContain;

  @UiThread
  public SettingBindDeskFragment_ViewBinding(final SettingBindDeskFragment target, View source) {
    this.target = target;

    View view;
    target.fragmentBindDeskTv = Utils.findRequiredViewAsType(source, R.id.fragment_bind_desk_tv, "field 'fragmentBindDeskTv'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.fragment_bind_desk_contain, "field 'fragmentBindDeskContain' and method 'onViewClicked'");
    target.fragmentBindDeskContain = Utils.castView(view, R.id.fragment_bind_desk_contain, "field 'fragmentBindDeskContain'", RelativeLayout.class);
    // The view is kept so that unbind can detach its listener.
    viewFragmentBindDeskContain = view;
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
    SettingBindDeskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails at the check above.
    this.target = null;

    target.fragmentBindDeskTv = null;
    target.fragmentBindDeskContain = null;

    // Removing the listener stops clicks from reaching a fragment whose views have been released.
    viewFragmentBindDeskContain.setOnClickListener(null);
    viewFragmentBindDeskContain = null;
  }
}
