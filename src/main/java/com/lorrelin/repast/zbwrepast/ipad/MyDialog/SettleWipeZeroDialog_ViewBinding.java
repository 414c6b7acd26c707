/*
 * Binds the views of a SettleWipeZeroDialog into its fields and sends its confirm and cancel
 * clicks to its onViewClicked method. The constructor looks up each view under a root view and
 * stores it on the target. It also keeps the two clickable views so that unbind can detach their
 * listeners and clear every bound field. Unbind may run only once for each binding.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.MyView.SellDetailKeyboard;
import com.lorrelin.repast.zbwrepast.ipad.R;

public class SettleWipeZeroDialog_ViewBinding implements Unbinder {
  private SettleWipeZeroDialog target;

  private View view7f0902dd;

  private View view7f0900b8;

  /**
   * Uses the dialog's decor view as the lookup root, so the dialog's content must already be set
   * when this runs, or the required lookups below fail.
   */
  public SettleWipeZeroDialog_ViewBinding(SettleWipeZeroDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettleWipeZeroDialog_ViewBinding(final SettleWipeZeroDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error message.
    target.mMemoEt = Utils.findRequiredViewAsType(source, R.id.memo_et, "field 'mMemoEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_bt, "field 'mConfirmBt' and method 'onViewClicked'");
    target.mConfirmBt = Utils.castView(view, R.id.confirm_bt, "field 'mConfirmBt'", Button.class);
    view7f0902dd = view;
    // The debouncing listener filters rapid repeat taps, so one press calls onViewClicked once.
    // The target tells confirm from cancel by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_bt, "field 'mCancelBt' and method 'onViewClicked'");
    target.mCancelBt = Utils.castView(view, R.id.cancel_bt, "field 'mCancelBt'", Button.class);
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sellKeyboard = Utils.findRequiredViewAsType(source, R.id.sellKeyboard, "field 'sellKeyboard'", SellDetailKeyboard.class);
  }

  @Override
  public void unbind() {
    SettleWipeZeroDialog target = this.target;
    // A second unbind finds target already null and throws, instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemoEt = null;
    target.mConfirmBt = null;
    target.mCancelBt = null;
    target.tvTitle = null;
    target.sellKeyboard = null;

    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
  }
}
