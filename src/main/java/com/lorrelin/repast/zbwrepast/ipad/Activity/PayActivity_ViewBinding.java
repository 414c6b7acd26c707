/*
 * Connects PayActivity's widget fields and click handling through Butter Knife. The constructor
 * finds each required view under the given root, casts it to the field's type where needed, and
 * stores it on the target. Nine clickable views also get a debouncing listener that forwards to
 * target.onViewClicked(v), and each of them is kept in a private field as well. unbind() nulls
 * every target field, then uses those private fields to detach the listeners. It may run only
 * once. A missing or wrongly typed view makes the constructor throw rather than leave a field
 * null.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind(), which then serves as the "already cleared" marker.
   */
  private PayActivity target;

  /**
   * These private copies of the clickable views exist because unbind() nulls the target's fields
   * first and still needs the views afterwards to remove their listeners.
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
   * Uses the window's decor view as the search root, so it must be called after the activity's
   * content view has been set, otherwise the required lookups below fail.
   */
  public PayActivity_ViewBinding(PayActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.btn_wipe_zero, "field 'btnWipeZero' and method 'onViewClicked'");
    target.btnWipeZero = Utils.castView(view, R.id.btn_wipe_zero, "field 'btnWipeZero'", Button.class);
    view2131296409 = view;
    // The debouncing listener drops a click that arrives in quick succession after another, so a
    // rapid double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view to this one handler, which therefore has to tell
        // the nine views apart from the View it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_back, "field 'butBack' and method 'onViewClicked'");
    // Stored without a cast, so this field accepts whatever widget type the layout uses for this
    // id.
    target.butBack = view;
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views: they get no listener and no private copy, so unbind() only has to null
    // them on the target.
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tvShouldPay, "field 'tvShouldPay'", TextView.class);
    target.tvMaLingPay = Utils.findRequiredViewAsType(source, R.id.tvMaLingPay, "field 'tvMaLingPay'", TextView.class);
    target.tvFinalPay = Utils.findRequiredViewAsType(source, R.id.tvFinalPay, "field 'tvFinalPay'", TextView.class);
    target.tvCashPay = Utils.findRequiredViewAsType(source, R.id.tvCashPay, "field 'tvCashPay'", TextView.class);
    target.tvCardPay = Utils.findRequiredViewAsType(source, R.id.tvCardPay, "field 'tvCardPay'", TextView.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.edMoney, "field 'edMoney'", EditText.class);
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
    // castView throws if the view under this id is not a RelativeLayout, so the layout and the
    // field type must change together.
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
    // The free and gift rows are bound along with their amount text views, so the activity can
    // show or hide each row.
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
    target.llCashPay = Utils.findRequiredViewAsType(source, R.id.ll_cashpay, "field 'llCashPay'", LinearLayout.class);
    target.llCardPay = Utils.findRequiredViewAsType(source, R.id.ll_cardpay, "field 'llCardPay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind() call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above still holds if a later step throws.
    this.target = null;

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
    target.llCashPay = null;
    target.llCardPay = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable. Removal must use the private copies because the target fields were
    // nulled above.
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
