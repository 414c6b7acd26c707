/*
 * Connects SettingPrinterFragment to its layout by looking up the type label and the type
 * container and assigning them to the fragment's fields. It routes clicks on the container to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener, and
 * may run only once.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class SettingPrinterFragment_ViewBinding implements Unbinder {
  private SettingPrinterFragment target;

  /**
   * Kept so unbind can remove the click listener from the container.
   */
  private View typeContainView;

  public SettingPrinterFragment_ViewBinding(final SettingPrinterFragment target, View source) {
    this.target = target;

    View view;
    target.mDeviceTypeTv = Utils.findRequiredViewAsType(source, R.id.fragment_printer_type_tv, "field 'mDeviceTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_printer_type_contain, "field 'mTypeContain' and method 'onViewClicked'");
    target.mTypeContain = Utils.castView(view, R.id.fragment_printer_type_contain, "field 'mTypeContain'", RelativeLayout.class);
    typeContainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPrinterFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceTypeTv = null;
    target.mTypeContain = null;

    typeContainView.setOnClickListener(null);
    typeContainView = null;
  }
}
