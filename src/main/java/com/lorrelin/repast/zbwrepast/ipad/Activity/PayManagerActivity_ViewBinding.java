/*
 * Wires a PayManagerActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. For twelve of those views it also attaches a debounced click
 * listener that forwards every click to the activity's single onViewClicked(View). The clickable
 * views are kept in this object's own fields as well, so unbind() can detach their listeners after
 * it has nulled the activity's fields. Construct it once while the layout is present, then call
 * unbind() at most once, because a second call throws.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class PayManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind() sets this to null, which also marks the
   * binding as released so a repeat unbind() is rejected.
   */
  private PayManagerActivity target;

  /**
   * Clickable views kept apart from the activity's fields. unbind() nulls those fields first, so
   * these references are what it uses to remove the click listeners.
   */
  private View butBackView;
  private View butVipView;
  private View butOneBillView;
  private View butFreeBillView;
  private View butCancleVipView;
  private View butAllBillView;
  private View butPrePrintBillView;
  private View butComfirmView;
  private View btnSettleView;
  private View btnFastSettleView;
  private View butCallNumView;
  private View butSelfModeView;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be attached. Otherwise the lookups find nothing and the first required view throws.
   */
  public PayManagerActivity_ViewBinding(PayManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom. findRequiredView throws IllegalStateException naming the quoted
   * field when an id is absent, and castView does the same when the view is not of the requested
   * class. A failure partway therefore leaves earlier fields set and their listeners attached. The
   * target parameter is final because each anonymous listener captures it.
   */
  public PayManagerActivity_ViewBinding(final PayManagerActivity target, View source) {
    this.target = target;

    View view;
    // butBack receives the raw View with no cast, so any view type under this id is accepted,
    // unlike the buttons below.
    view = Utils.findRequiredView(source, R.id.but_back, "field 'butBack' and method 'onViewClicked'");
    target.butBack = view;
    butBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous accepted click has
    // been re-enabled on the next main-thread loop. A quick double tap on this or any other
    // debounced button therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every binding in this constructor forwards to this one method with the clicked view as
        // argument, so the id of v is the only thing that tells the buttons apart.
        target.onViewClicked(v);
      }
    });
    // Display views are found with findRequiredViewAsType, which does the lookup and the class
    // check in one call and attaches no listener.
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
    view = Utils.findRequiredView(source, R.id.but_prePrintBill, "field 'butPrePrintBill' and method 'onViewClicked'");
    target.butPrePrintBill = Utils.castView(view, R.id.but_prePrintBill, "field 'butPrePrintBill'", Button.class);
    butPrePrintBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_comfirm, "field 'butComfirm' and method 'onViewClicked'");
    target.butComfirm = Utils.castView(view, R.id.but_comfirm, "field 'butComfirm'", Button.class);
    butComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name listViewOrderMenu differs from its layout id details_listview. The quoted
    // field name is what appears in the exception text if the view is missing.
    target.listViewOrderMenu = Utils.findRequiredViewAsType(source, R.id.details_listview, "field 'listViewOrderMenu'", ListView.class);
    target.tvServerPayContent = Utils.findRequiredViewAsType(source, R.id.tv_serverPayContent, "field 'tvServerPayContent'", TextView.class);
    target.tvLowPayContent = Utils.findRequiredViewAsType(source, R.id.tv_lowPayContent, "field 'tvLowPayContent'", TextView.class);
    target.tvTeaPayContent = Utils.findRequiredViewAsType(source, R.id.tv_teaPayContent, "field 'tvTeaPayContent'", TextView.class);
    target.tvTimeOutContent = Utils.findRequiredViewAsType(source, R.id.tv_timeOutContent, "field 'tvTimeOutContent'", TextView.class);
    target.tvFreeMoneyContent = Utils.findRequiredViewAsType(source, R.id.tv_freeMoneyContent, "field 'tvFreeMoneyContent'", TextView.class);
    target.tvFinalPayContent = Utils.findRequiredViewAsType(source, R.id.tv_finalPayContent, "field 'tvFinalPayContent'", TextView.class);
    target.tvFreeAmtContent = Utils.findRequiredViewAsType(source, R.id.tv_freeAmtContent, "field 'tvFreeAmtContent'", TextView.class);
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
    // The progress bar comes from the id table_progressBar. Both linear layouts below are bound as
    // fields only, with no listener.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.table_progressBar, "field 'progressBar'", ProgressBar.class);
    target.linearLayout6 = Utils.findRequiredViewAsType(source, R.id.linearLayout6, "field 'linearLayout6'", LinearLayout.class);
    target.linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.but_call_num, "field 'butCallNum' and method 'onViewClicked'");
    target.butCallNum = Utils.castView(view, R.id.but_call_num, "field 'butCallNum'", Button.class);
    butCallNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_self_mode, "field 'butSelfMode' and method 'onViewClicked'");
    target.butSelfMode = Utils.castView(view, R.id.but_self_mode, "field 'butSelfMode'", Button.class);
    butSelfModeView = view;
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
  }

  @Override
  public void unbind() {
    // target is copied to a local before this.target is cleared. The nulling below still needs it,
    // while the cleared field marks the binding as released.
    PayManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's bound fields are null, so activity code that reads them
    // after unbind() gets a NullPointerException.
    target.butBack = null;
    target.tvAllNumContent = null;
    target.tvAllPrcContent = null;
    target.butVip = null;
    target.butOneBill = null;
    target.butFreeBill = null;
    target.butCancleVip = null;
    target.butAllBill = null;
    target.butPrePrintBill = null;
    target.butComfirm = null;
    target.listViewOrderMenu = null;
    target.tvServerPayContent = null;
    target.tvLowPayContent = null;
    target.tvTeaPayContent = null;
    target.tvTimeOutContent = null;
    target.tvFreeMoneyContent = null;
    target.tvFinalPayContent = null;
    target.tvFreeAmtContent = null;
    target.btnSettle = null;
    target.btnFastSettle = null;
    target.progressBar = null;
    target.linearLayout6 = null;
    target.linearLayout5 = null;
    target.butCallNum = null;
    target.butSelfMode = null;
    target.tvAllNum = null;
    target.tvAllPrc = null;
    target.tvFreeMoney = null;
    target.tvFinalPay = null;

    // Removing each listener drops the view's reference to the anonymous listener, and with it the
    // captured activity. The saved fields are then nulled so this object holds no views either.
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
    butPrePrintBillView.setOnClickListener(null);
    butPrePrintBillView = null;
    butComfirmView.setOnClickListener(null);
    butComfirmView = null;
    btnSettleView.setOnClickListener(null);
    btnSettleView = null;
    btnFastSettleView.setOnClickListener(null);
    btnFastSettleView = null;
    butCallNumView.setOnClickListener(null);
    butCallNumView = null;
    butSelfModeView.setOnClickListener(null);
    butSelfModeView = null;
  }
}
