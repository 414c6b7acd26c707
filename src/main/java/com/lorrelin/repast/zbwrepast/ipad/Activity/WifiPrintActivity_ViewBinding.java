/*
 * Binds WifiPrintActivity's fields to views by id and sends clicks on back, cancel and print to
 * the activity's onViewClicked. ButterKnife.bind finds this class by the target's class name with
 * _ViewBinding added. unbind undoes the binding. It clears the activity's view fields and the
 * three click listeners, and it may run only once.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class WifiPrintActivity_ViewBinding implements Unbinder {
  private WifiPrintActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from the same views.
   */
  private View boundBackView;

  private View boundCancelView;

  private View boundPrintView;

  public WifiPrintActivity_ViewBinding(WifiPrintActivity target) {
    // Uses the window's decor view, so ids are searched across the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public WifiPrintActivity_ViewBinding(final WifiPrintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, so a renamed id fails at bind time
    // and does not leave a null field.
    view = Utils.findRequiredView(source, R.id.but_back, "field 'butBack' and method 'onViewClicked'");
    target.butBack = Utils.castView(view, R.id.but_back, "field 'butBack'", ImageButton.class);
    boundBackView = view;
    // The debouncing listener drops rapid repeat taps. All three buttons go to onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextIp = Utils.findRequiredViewAsType(source, R.id.editText_ip, "field 'editTextIp'", EditText.class);
    target.editTextPort = Utils.findRequiredViewAsType(source, R.id.editText_port, "field 'editTextPort'", EditText.class);
    view = Utils.findRequiredView(source, R.id.but_cancel, "field 'butCancel' and method 'onViewClicked'");
    target.butCancel = Utils.castView(view, R.id.but_cancel, "field 'butCancel'", Button.class);
    boundCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_print, "field 'butPrint' and method 'onViewClicked'");
    target.butPrint = Utils.castView(view, R.id.but_print, "field 'butPrint'", Button.class);
    boundPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WifiPrintActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the views, the activity and
    // this binding.
    target.butBack = null;
    target.editTextIp = null;
    target.editTextPort = null;
    target.butCancel = null;
    target.butPrint = null;

    boundBackView.setOnClickListener(null);
    boundBackView = null;
    boundCancelView.setOnClickListener(null);
    boundCancelView = null;
    boundPrintView.setOnClickListener(null);
    boundPrintView = null;
  }
}
