/*
 * Binds the six views SettingCardReadFragment declares and sends clicks on the card read container
 * to its onViewClicked. unbind clears every field and detaches the listener. viewLine is bound as
 * a plain View, so the element under view_line can be any view type. Each of the other five must
 * match the class given here or binding fails.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class SettingCardReadFragment_ViewBinding implements Unbinder {
  private SettingCardReadFragment target;

  /**
   * Only the container gets a listener, so it is the only view kept for unbind.
   */
  private View view2131296596;

  @UiThread
  public SettingCardReadFragment_ViewBinding(final SettingCardReadFragment target, View source) {
    this.target = target;

    View view;
    target.cbIsOpenCardRead = Utils.findRequiredViewAsType(source, R.id.cb_is_open_card_read, "field 'cbIsOpenCardRead'", CheckBox.class);
    target.fragmentCardReadTip = Utils.findRequiredViewAsType(source, R.id.fragment_card_read_tip, "field 'fragmentCardReadTip'", TextView.class);
    target.fragmentCardReadIv = Utils.findRequiredViewAsType(source, R.id.fragment_card_read_iv, "field 'fragmentCardReadIv'", ImageView.class);
    target.fragmentCardReadTv = Utils.findRequiredViewAsType(source, R.id.fragment_card_read_tv, "field 'fragmentCardReadTv'", TextView.class);
    // One lookup serves both the field and the click method, so the error message names both if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.fragment_card_read_contain, "field 'fragmentCardReadContain' and method 'onViewClicked'");
    target.fragmentCardReadContain = Utils.castView(view, R.id.fragment_card_read_contain, "field 'fragmentCardReadContain'", RelativeLayout.class);
    view2131296596 = view;
    // The debouncing listener ignores rapid repeat taps, so the configuration activity is not
    // started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCardReadFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbIsOpenCardRead = null;
    target.fragmentCardReadTip = null;
    target.fragmentCardReadIv = null;
    target.fragmentCardReadTv = null;
    target.fragmentCardReadContain = null;
    target.viewLine = null;

    // Detaching the listener releases the fragment reference captured by the final target
    // parameter.
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
  }
}
