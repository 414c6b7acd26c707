/*
 * Connects the keypad's twelve buttons to SellDetailKeyboard: the constructor looks each one up by
 * id in the source view, stores it in the matching target field and installs a debounced click
 * listener that forwards the clicked view to onViewClicked. ButterKnife.bind(this, mView) in
 * SellDetailKeyboard finds this class by name and constructs it with mView as source. Each view is
 * also kept here so unbind can detach its listener after nulling the target's fields; a second
 * unbind throws.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyView;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class SellDetailKeyboard_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private SellDetailKeyboard target;

  /**
   * Kept apart from the target's Button fields so unbind can still reach each view after clearing
   * those fields.
   */
  private View buttonNum7View;
  private View buttonNum8View;
  private View buttonNum9View;
  private View buttonNum4View;
  private View buttonNum5View;
  private View buttonNum6View;
  private View buttonNum1View;
  private View buttonNum2View;
  private View buttonNum3View;
  private View buttonPointView;
  private View buttonNum0View;
  private View buttondelView;

  /**
   * The keypad is itself a View, so here the buttons are searched for inside the keypad's own
   * hierarchy.
   */
  public SellDetailKeyboard_ViewBinding(SellDetailKeyboard target) {
    this(target, target);
  }

  /**
   * source is the view searched for the buttons; init passes the inflated layout. Each button goes
   * through the same three steps, so adding a key means repeating them and adding matching lines
   * in unbind.
   */
  public SellDetailKeyboard_ViewBinding(final SellDetailKeyboard target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting this description, if the layout has no view with this
    // id, so a renamed or removed key fails at bind time.
    view = Utils.findRequiredView(source, R.id.buttonNum7, "field 'mButtonNum7' and method 'onViewClicked'");
    // Throws if the found view is not a Button.
    target.mButtonNum7 = Utils.castView(view, R.id.buttonNum7, "field 'mButtonNum7'", Button.class);
    buttonNum7View = view;
    // DebouncingOnClickListener drops a click when another debounced click has already fired and
    // its re-enable, posted to the main thread, has not run yet, so two clicks landing before that
    // re-enable produce one key.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same steps for the 8 key; all twelve keys share onViewClicked, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.buttonNum8, "field 'mButtonNum8' and method 'onViewClicked'");
    target.mButtonNum8 = Utils.castView(view, R.id.buttonNum8, "field 'mButtonNum8'", Button.class);
    buttonNum8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum9, "field 'mButtonNum9' and method 'onViewClicked'");
    target.mButtonNum9 = Utils.castView(view, R.id.buttonNum9, "field 'mButtonNum9'", Button.class);
    buttonNum9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum4, "field 'mButtonNum4' and method 'onViewClicked'");
    target.mButtonNum4 = Utils.castView(view, R.id.buttonNum4, "field 'mButtonNum4'", Button.class);
    buttonNum4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum5, "field 'mButtonNum5' and method 'onViewClicked'");
    target.mButtonNum5 = Utils.castView(view, R.id.buttonNum5, "field 'mButtonNum5'", Button.class);
    buttonNum5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum6, "field 'mButtonNum6' and method 'onViewClicked'");
    target.mButtonNum6 = Utils.castView(view, R.id.buttonNum6, "field 'mButtonNum6'", Button.class);
    buttonNum6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum1, "field 'mButtonNum1' and method 'onViewClicked'");
    target.mButtonNum1 = Utils.castView(view, R.id.buttonNum1, "field 'mButtonNum1'", Button.class);
    buttonNum1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum2, "field 'mButtonNum2' and method 'onViewClicked'");
    target.mButtonNum2 = Utils.castView(view, R.id.buttonNum2, "field 'mButtonNum2'", Button.class);
    buttonNum2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum3, "field 'mButtonNum3' and method 'onViewClicked'");
    target.mButtonNum3 = Utils.castView(view, R.id.buttonNum3, "field 'mButtonNum3'", Button.class);
    buttonNum3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The point key; onViewClicked maps its id to KEYCODE_NUMPAD_DOT.
    view = Utils.findRequiredView(source, R.id.buttonPoint, "field 'mButtonPoint' and method 'onViewClicked'");
    target.mButtonPoint = Utils.castView(view, R.id.buttonPoint, "field 'mButtonPoint'", Button.class);
    buttonPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum0, "field 'mButtonNum0' and method 'onViewClicked'");
    target.mButtonNum0 = Utils.castView(view, R.id.buttonNum0, "field 'mButtonNum0'", Button.class);
    buttonNum0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The delete key, mapped to KEYCODE_DEL in onViewClicked.
    view = Utils.findRequiredView(source, R.id.buttondel, "field 'mButtondel' and method 'onViewClicked'");
    target.mButtondel = Utils.castView(view, R.id.buttondel, "field 'mButtondel'", Button.class);
    buttondelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Callable once; detaching the listeners stops clicks from reaching the keypad after unbinding.
   */
  @Override
  public void unbind() {
    SellDetailKeyboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    // After this, code in the keypad that reads its Button fields gets null.
    target.mButtonNum7 = null;
    target.mButtonNum8 = null;
    target.mButtonNum9 = null;
    target.mButtonNum4 = null;
    target.mButtonNum5 = null;
    target.mButtonNum6 = null;
    target.mButtonNum1 = null;
    target.mButtonNum2 = null;
    target.mButtonNum3 = null;
    target.mButtonPoint = null;
    target.mButtonNum0 = null;
    target.mButtondel = null;

    // Removing the listener drops the anonymous class that holds the target, then the view
    // reference itself is released.
    buttonNum7View.setOnClickListener(null);
    buttonNum7View = null;
    buttonNum8View.setOnClickListener(null);
    buttonNum8View = null;
    buttonNum9View.setOnClickListener(null);
    buttonNum9View = null;
    buttonNum4View.setOnClickListener(null);
    buttonNum4View = null;
    buttonNum5View.setOnClickListener(null);
    buttonNum5View = null;
    buttonNum6View.setOnClickListener(null);
    buttonNum6View = null;
    buttonNum1View.setOnClickListener(null);
    buttonNum1View = null;
    buttonNum2View.setOnClickListener(null);
    buttonNum2View = null;
    buttonNum3View.setOnClickListener(null);
    buttonNum3View = null;
    buttonPointView.setOnClickListener(null);
    buttonPointView = null;
    buttonNum0View.setOnClickListener(null);
    buttonNum0View = null;
    buttondelView.setOnClickListener(null);
    buttondelView = null;
  }
}
