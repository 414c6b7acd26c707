/*
 * Wires the self-settle screen of SelfSettleActivity. The constructor looks up each required child
 * view under a source view and stores it in the activity's fields. It gives every clickable
 * control one debounced listener that forwards to target.onViewClicked(v). The clickable views are
 * also kept in the view2131… fields of this object so unbind can later detach their listeners. The
 * activity calls unbind once, after which its view fields and this object's references are null; a
 * second call throws.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class SelfSettleActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and cleared by unbind, which treats a null value
   * here as a sign of a repeated call.
   */
  private SelfSettleActivity target;

  /**
   * Each view2131… field holds one view that received a click listener, so unbind can call
   * setOnClickListener(null) on exactly those views; views bound without a listener, such as
   * tvKcSheetNo or rvItem, get no field here.
   */
  private View view2131296419;

  private View view2131296408;

  private View view2131296381;

  private View view2131296441;

  private View view2131296443;

  private View view2131296444;

  private View view2131296445;

  private View view2131296446;

  private View view2131296447;

  private View view2131296448;

  private View view2131296449;

  private View view2131296450;

  private View view2131296451;

  private View view2131296442;

  private View view2131296454;

  private View view2131296436;

  private View view2131296456;

  private View view2131296455;

  private View view2131296440;

  private View view2131296439;

  /**
   * Binds against the activity window's decor view, so every lookup searches the whole window
   * hierarchy; the activity's content must already be set, or the required lookups find nothing
   * and fail.
   */
  public SelfSettleActivity_ViewBinding(SelfSettleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups do not depend on each other's order. If any required view is absent or of the
   * wrong type, the library throws IllegalStateException part-way through, leaving earlier fields
   * of target assigned and later ones unset.
   */
  public SelfSettleActivity_ViewBinding(final SelfSettleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the cast; the quoted description only feeds
    // the error message when the view is missing or mistyped.
    target.tvKcSheetNo = Utils.findRequiredViewAsType(source, R.id.tv_kc_sheet_no, "field 'tvKcSheetNo'", TextView.class);
    // findRequiredView without a cast, so butBack is stored as a plain View and its field in the
    // activity must accept a View.
    view = Utils.findRequiredView(source, R.id.but_back, "field 'butBack' and method 'onViewClicked'");
    target.butBack = view;
    view2131296419 = view;
    // The listener captures the final target parameter, so the activity stays reachable from this
    // view until unbind removes the listener. DebouncingOnClickListener drops a second click that
    // arrives before its pending re-enable runs, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbIsPrint = Utils.findRequiredViewAsType(source, R.id.cb_is_print, "field 'cbIsPrint'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_vpay, "field 'btnVpay' and method 'onViewClicked'");
    // castView checks the already found view against Button and throws if it is another type; the
    // same view instance is then kept in view2131296408 for listener cleanup.
    target.btnVpay = Utils.castView(view, R.id.btn_vpay, "field 'btnVpay'", Button.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cardPay, "field 'btnCardPay' and method 'onViewClicked'");
    target.btnCardPay = Utils.castView(view, R.id.btn_cardPay, "field 'btnCardPay'", Button.class);
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPayAmt = Utils.findRequiredViewAsType(source, R.id.tv_pay_amt, "field 'tvPayAmt'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.et_show, "field 'tvShow'", TextView.class);
    target.tvSettle = Utils.findRequiredViewAsType(source, R.id.et_settle, "field 'tvSettle'", TextView.class);
    // buttonNum0 to buttonNum9, buttonNum05, buttonPoint, buttonAdd, buttonSub, buttonSettle,
    // buttonDeleteAll and buttonDelete all forward to the same onViewClicked, so that method must
    // tell them apart by the clicked view v, for example by its id.
    view = Utils.findRequiredView(source, R.id.buttonNum0, "field 'buttonNum0' and method 'onViewClicked'");
    target.buttonNum0 = Utils.castView(view, R.id.buttonNum0, "field 'buttonNum0'", Button.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum1, "field 'buttonNum1' and method 'onViewClicked'");
    target.buttonNum1 = Utils.castView(view, R.id.buttonNum1, "field 'buttonNum1'", Button.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum2, "field 'buttonNum2' and method 'onViewClicked'");
    target.buttonNum2 = Utils.castView(view, R.id.buttonNum2, "field 'buttonNum2'", Button.class);
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum3, "field 'buttonNum3' and method 'onViewClicked'");
    target.buttonNum3 = Utils.castView(view, R.id.buttonNum3, "field 'buttonNum3'", Button.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum4, "field 'buttonNum4' and method 'onViewClicked'");
    target.buttonNum4 = Utils.castView(view, R.id.buttonNum4, "field 'buttonNum4'", Button.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum5, "field 'buttonNum5' and method 'onViewClicked'");
    target.buttonNum5 = Utils.castView(view, R.id.buttonNum5, "field 'buttonNum5'", Button.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum6, "field 'buttonNum6' and method 'onViewClicked'");
    target.buttonNum6 = Utils.castView(view, R.id.buttonNum6, "field 'buttonNum6'", Button.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum7, "field 'buttonNum7' and method 'onViewClicked'");
    target.buttonNum7 = Utils.castView(view, R.id.buttonNum7, "field 'buttonNum7'", Button.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum8, "field 'buttonNum8' and method 'onViewClicked'");
    target.buttonNum8 = Utils.castView(view, R.id.buttonNum8, "field 'buttonNum8'", Button.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum9, "field 'buttonNum9' and method 'onViewClicked'");
    target.buttonNum9 = Utils.castView(view, R.id.buttonNum9, "field 'buttonNum9'", Button.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum05, "field 'buttonNum05' and method 'onViewClicked'");
    target.buttonNum05 = Utils.castView(view, R.id.buttonNum05, "field 'buttonNum05'", Button.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPoint, "field 'buttonPoint' and method 'onViewClicked'");
    target.buttonPoint = Utils.castView(view, R.id.buttonPoint, "field 'buttonPoint'", Button.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAdd, "field 'buttonAdd' and method 'onViewClicked'");
    target.buttonAdd = Utils.castView(view, R.id.buttonAdd, "field 'buttonAdd'", Button.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSub, "field 'buttonSub' and method 'onViewClicked'");
    target.buttonSub = Utils.castView(view, R.id.buttonSub, "field 'buttonSub'", Button.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSettle, "field 'buttonSettle' and method 'onViewClicked'");
    target.buttonSettle = Utils.castView(view, R.id.buttonSettle, "field 'buttonSettle'", Button.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDeleteAll, "field 'buttonDeleteAll' and method 'onViewClicked'");
    target.buttonDeleteAll = Utils.castView(view, R.id.buttonDeleteAll, "field 'buttonDeleteAll'", Button.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDelete, "field 'buttonDelete' and method 'onViewClicked'");
    target.buttonDelete = Utils.castView(view, R.id.buttonDelete, "field 'buttonDelete'", Button.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rvItem is bound last and gets no listener here, so this object keeps no field for it and
    // unbind only nulls the activity's reference.
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the remaining steps can still reach
    // the activity while this object already counts as unbound.
    SelfSettleActivity target = this.target;
    // A null target means unbind already ran; the exception stops a second unbind from calling
    // setOnClickListener(null) on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the old view hierarchy be released even if the
    // activity outlives it; code that reads these fields afterwards gets null.
    target.tvKcSheetNo = null;
    target.butBack = null;
    target.cbIsPrint = null;
    target.btnVpay = null;
    target.btnCardPay = null;
    target.tvPayAmt = null;
    target.tvShow = null;
    target.tvSettle = null;
    target.buttonNum0 = null;
    target.buttonNum1 = null;
    target.buttonNum2 = null;
    target.buttonNum3 = null;
    target.buttonNum4 = null;
    target.buttonNum5 = null;
    target.buttonNum6 = null;
    target.buttonNum7 = null;
    target.buttonNum8 = null;
    target.buttonNum9 = null;
    target.buttonNum05 = null;
    target.buttonPoint = null;
    target.buttonAdd = null;
    target.buttonSub = null;
    target.buttonSettle = null;
    target.buttonDeleteAll = null;
    target.buttonDelete = null;
    target.rvItem = null;

    // Removing each listener breaks the reference from the view to the listener that captured
    // target, and nulling the field drops this object's own hold on the view. Every view2131…
    // field is set in the constructor, so none is null here on a first unbind.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
  }
}
