/*
 * Connects a PayManagerFastActivity to its layout. The constructor finds every required view by id
 * and stores it in the activity's fields. On nine buttons it also installs a debounced listener
 * that passes the click to the activity's onViewClicked(View). Those nine views are saved in
 * fields here too, so unbind() can take their listeners off after it has cleared the activity's
 * fields. Build it once after the layout exists and call unbind() no more than once, since a
 * repeat call throws.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class PayManagerFastActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). A null value means the binding is released and any further unbind()
   * throws.
   */
  private PayManagerFastActivity target;

  /**
   * Held only so unbind() can remove listeners from these views after the matching activity fields
   * are already null.
   */
  private View butBackView;
  private View butVipView;
  private View butOneBillView;
  private View butFreeBillView;
  private View butCancleVipView;
  private View butAllBillView;
  private View btnSettleView;
  private View btnFastSettleView;
  private View butCallNumView;

  /**
   * Searches from the window decor view, so the content layout must already be attached to the
   * window. Otherwise the first lookup, but_back, throws.
   */
  public PayManagerFastActivity_ViewBinding(PayManagerFastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes findRequiredView throw IllegalStateException with the quoted field text,
   * and a view of the wrong class makes castView throw. Either one stops the constructor with
   * earlier fields and listeners already in place.
   */
  public PayManagerFastActivity_ViewBinding(final PayManagerFastActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.but_back, "field 'butBack' and method 'onViewClicked'");
    // No cast here: butBack receives the found View as is.
    target.butBack = view;
    butBackView = view;
    // The debouncing listener ignores a click that comes before the last accepted one has been
    // re-enabled on the next main-thread pass. A double tap on any of these buttons therefore
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call this one method with the tapped view, so the view's id is what
        // separates the buttons.
        target.onViewClicked(v);
      }
    });
    target.tvAllNumContent = Utils.findRequiredViewAsType(source, R.id.tv_allNumContent, "field 'tvAllNumContent'", TextView.class);
    target.tvAllPrcContent = Utils.findRequiredViewAsType(source, R.id.tv_allPrcContent, "field 'tvAllPrcContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.but_vip, "field 'butVip' and method 'onViewClicked'");
    target.butVip = Utils.castView(view, R.id.but_vip, "field 'butVip'", Button.class);
    butVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_oneBill, "field 'butOneBill' and method 'onViewClicked'");
    target.butOneBill = Utils.castView(view, R.id.but_oneBill, "field 'butOneBill'", Button.class);
    butOneBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_freeBill, "field 'butFreeBill' and method 'onViewClicked'");
    target.butFreeBill = Utils.castView(view, R.id.but_freeBill, "field 'butFreeBill'", Button.class);
    butFreeBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_cancleVip, "field 'butCancleVip' and method 'onViewClicked'");
    target.butCancleVip = Utils.castView(view, R.id.but_cancleVip, "field 'butCancleVip'", Button.class);
    butCancleVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_allBill, "field 'butAllBill' and method 'onViewClicked'");
    target.butAllBill = Utils.castView(view, R.id.but_allBill, "field 'butAllBill'", Button.class);
    butAllBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and class check
    // together and sets no listener.
    target.listViewOrderMenu = Utils.findRequiredViewAsType(source, R.id.details_listview, "field 'listViewOrderMenu'", ListView.class);
    target.tvFinalPayContent = Utils.findRequiredViewAsType(source, R.id.tv_finalPayContent, "field 'tvFinalPayContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_settle, "field 'btnSettle' and method 'onViewClicked'");
    target.btnSettle = Utils.castView(view, R.id.btn_settle, "field 'btnSettle'", Button.class);
    btnSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fast_settle, "field 'btnFastSettle' and method 'onViewClicked'");
    target.btnFastSettle = Utils.castView(view, R.id.btn_fast_settle, "field 'btnFastSettle'", Button.class);
    btnFastSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.table_progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.but_call_num, "field 'butCallNum' and method 'onViewClicked'");
    target.butCallNum = Utils.castView(view, R.id.but_call_num, "field 'butCallNum'", Button.class);
    butCallNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_allNum, "field 'tvAllNum'", TextView.class);
    target.tvAllPrc = Utils.findRequiredViewAsType(source, R.id.tv_allPrc, "field 'tvAllPrc'", TextView.class);
    target.tvFreeMoney = Utils.findRequiredViewAsType(source, R.id.tv_freeMoney, "field 'tvFreeMoney'", TextView.class);
    target.tvFinalPay = Utils.findRequiredViewAsType(source, R.id.tv_finalPay, "field 'tvFinalPay'", TextView.class);
    target.tvFreeMoneyContent = Utils.findRequiredViewAsType(source, R.id.tv_freeMoneyContent, "field 'tvFreeMoneyContent'", TextView.class);
    // The two rows below each bind a label TextView, a content TextView and the RelativeLayout
    // that holds them. Their ids are tv_maLing, tv_maLing_content and maling_rl, then tv_maimang,
    // tv_maimang_content and maimang_rl.
    target.tvMaLing = Utils.findRequiredViewAsType(source, R.id.tv_maLing, "field 'tvMaLing'", TextView.class);
    target.tvMaLingContent = Utils.findRequiredViewAsType(source, R.id.tv_maLing_content, "field 'tvMaLingContent'", TextView.class);
    target.malingRl = Utils.findRequiredViewAsType(source, R.id.maling_rl, "field 'malingRl'", RelativeLayout.class);
    target.tvMaimang = Utils.findRequiredViewAsType(source, R.id.tv_maimang, "field 'tvMaimang'", TextView.class);
    target.tvMaimangContent = Utils.findRequiredViewAsType(source, R.id.tv_maimang_content, "field 'tvMaimangContent'", TextView.class);
    target.maimangRl = Utils.findRequiredViewAsType(source, R.id.maimang_rl, "field 'maimangRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local because this.target is cleared next, which marks the release while the
    // nulling below still has the activity to work on.
    PayManagerFastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that touches these fields after unbind() will read null.
    target.butBack = null;
    target.tvAllNumContent = null;
    target.tvAllPrcContent = null;
    target.butVip = null;
    target.butOneBill = null;
    target.butFreeBill = null;
    target.butCancleVip = null;
    target.butAllBill = null;
    target.listViewOrderMenu = null;
    target.tvFinalPayContent = null;
    target.btnSettle = null;
    target.btnFastSettle = null;
    target.progressBar = null;
    target.butCallNum = null;
    target.tvAllNum = null;
    target.tvAllPrc = null;
    target.tvFreeMoney = null;
    target.tvFinalPay = null;
    target.tvFreeMoneyContent = null;
    target.tvMaLing = null;
    target.tvMaLingContent = null;
    target.malingRl = null;
    target.tvMaimang = null;
    target.tvMaimangContent = null;
    target.maimangRl = null;

    // Removing each listener breaks the chain from view to listener to captured activity, and then
    // the saved view fields are released as well.
    butBackView.setOnClickListener(null);
    butBackView = null;
    butVipView.setOnClickListener(null);
    butVipView = null;
    butOneBillView.setOnClickListener(null);
    butOneBillView = null;
    butFreeBillView.setOnClickListener(null);
    butFreeBillView = null;
    butCancleVipView.setOnClickListener(null);
    butCancleVipView = null;
    butAllBillView.setOnClickListener(null);
    butAllBillView = null;
    btnSettleView.setOnClickListener(null);
    btnSettleView = null;
    btnFastSettleView.setOnClickListener(null);
    btnFastSettleView = null;
    butCallNumView.setOnClickListener(null);
    butCallNumView = null;
  }
}
