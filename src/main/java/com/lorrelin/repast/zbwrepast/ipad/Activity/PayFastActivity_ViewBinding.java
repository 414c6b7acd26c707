/*
 * Connects PayFastActivity's widget fields and click handling through Butter Knife. It binds the
 * same nine clickable views and display views as the PayActivity binding, plus a Switch and a
 * CheckBox with no listeners. The constructor resolves each required view under the given root and
 * assigns it to the target. Each clickable view gets a debouncing listener forwarding to
 * target.onViewClicked(v) and is also kept in a private field. unbind() nulls all twenty-five
 * target fields, then detaches the nine listeners through those private fields, and it throws if
 * called a second time.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class PayFastActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind() runs; a null value here means the bindings are already cleared.
   */
  private PayFastActivity target;

  /**
   * Private references to the nine clickable views, held so unbind() can still reach them after
   * the target's own fields have been set to null.
   */
  private View view2131296409;

  private View view2131296419;

  private View view2131297162;

  private View view2131297138;

  private View view2131296373;

  private View view2131296312;

  private View view2131296795;

  private View view2131296396;

  private View view2131296393;

  /**
   * Searches from the decor view, so it only works once the activity's layout has been inflated
   * into its window; otherwise the required lookups throw.
   */
  public PayFastActivity_ViewBinding(PayFastActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public PayFastActivity_ViewBinding(final PayFastActivity target, View source) {
    this.target = target;

    View view;
    // The Switch is looked up and cast in one step because it needs no click listener; a
    // non-Switch view under this id makes this line throw.
    target.isPrintSwitch = Utils.findRequiredViewAsType(source, R.id.is_print_switch, "field 'isPrintSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_wipe_zero, "field 'btnWipeZero' and method 'onViewClicked'");
    target.btnWipeZero = Utils.castView(view, R.id.btn_wipe_zero, "field 'btnWipeZero'", Button.class);
    view2131296409 = view;
    // Debounced, so a second tap in quick succession is ignored instead of invoking the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners funnel into this single method, which receives the clicked View to
        // decide what to do.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_back, "field 'butBack' and method 'onViewClicked'");
    // Kept as a plain View with no cast, so the back control can be any widget type.
    target.butBack = view;
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tvShouldPay, "field 'tvShouldPay'", TextView.class);
    target.tvMaLingPay = Utils.findRequiredViewAsType(source, R.id.tvMaLingPay, "field 'tvMaLingPay'", TextView.class);
    target.tvFinalPay = Utils.findRequiredViewAsType(source, R.id.tvFinalPay, "field 'tvFinalPay'", TextView.class);
    target.tvCashPay = Utils.findRequiredViewAsType(source, R.id.tvCashPay, "field 'tvCashPay'", TextView.class);
    target.tvCardPay = Utils.findRequiredViewAsType(source, R.id.tvCardPay, "field 'tvCardPay'", TextView.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.edMoney, "field 'edMoney'", EditText.class);
    // Unlike the display TextViews above, tvYes is clickable, so it goes through findRequiredView
    // plus castView and gets a listener and a private copy.
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    view2131297162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view under this id must be a RelativeLayout or castView throws; changing it in the
    // layout needs a matching change to the field type.
    view = Utils.findRequiredView(source, R.id.Rl_pay_weizhifu, "field 'llPayWeizhifu' and method 'onViewClicked'");
    target.llPayWeizhifu = Utils.castView(view, R.id.Rl_pay_weizhifu, "field 'llPayWeizhifu'", RelativeLayout.class);
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_vip, "field 'llPayVip' and method 'onViewClicked'");
    target.llPayVip = Utils.castView(view, R.id.ll_pay_vip, "field 'llPayVip'", RelativeLayout.class);
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFreeAmt = Utils.findRequiredViewAsType(source, R.id.tvFreeAmt, "field 'tvFreeAmt'", TextView.class);
    target.llFreeAmt = Utils.findRequiredViewAsType(source, R.id.ll_freeAmt, "field 'llFreeAmt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onViewClicked'");
    target.btnGift = Utils.castView(view, R.id.btn_gift, "field 'btnGift'", Button.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGiftAmt = Utils.findRequiredViewAsType(source, R.id.tvGiftAmt, "field 'tvGiftAmt'", TextView.class);
    target.llGiftAmt = Utils.findRequiredViewAsType(source, R.id.ll_giftAmt, "field 'llGiftAmt'", LinearLayout.class);
    target.tvReserveMoney = Utils.findRequiredViewAsType(source, R.id.tvReserveMoney, "field 'tvReserveMoney'", TextView.class);
    target.llOrderAmt = Utils.findRequiredViewAsType(source, R.id.ll_orderAmt, "field 'llOrderAmt'", LinearLayout.class);
    // Bound without a listener, so any reaction to the check state has to be set up by the
    // activity itself.
    target.isPrintCb = Utils.findRequiredViewAsType(source, R.id.is_print_cb, "field 'isPrintCb'", CheckBox.class);
    target.llCashPay = Utils.findRequiredViewAsType(source, R.id.ll_cashpay, "field 'llCashPay'", LinearLayout.class);
    target.llCardPay = Utils.findRequiredViewAsType(source, R.id.ll_cardpay, "field 'llCardPay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayFastActivity target = this.target;
    // Rejects a repeated unbind() before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a call that gets past the guard cannot run twice.
    this.target = null;

    // Both print-option views are nulled here along with every other bound field, so the activity
    // must not read any of them after unbind().
    target.isPrintSwitch = null;
    target.btnWipeZero = null;
    target.butBack = null;
    target.tvShouldPay = null;
    target.tvMaLingPay = null;
    target.tvFinalPay = null;
    target.tvCashPay = null;
    target.tvCardPay = null;
    target.edMoney = null;
    target.tvYes = null;
    target.tvNo = null;
    target.btnPay = null;
    target.llPayWeizhifu = null;
    target.llPayVip = null;
    target.btnMore = null;
    target.tvFreeAmt = null;
    target.llFreeAmt = null;
    target.btnGift = null;
    target.tvGiftAmt = null;
    target.llGiftAmt = null;
    target.tvReserveMoney = null;
    target.llOrderAmt = null;
    target.isPrintCb = null;
    target.llCashPay = null;
    target.llCardPay = null;

    // Listeners are removed through the private copies, because the target fields are already
    // null. This breaks each listener's captured reference to the activity.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
