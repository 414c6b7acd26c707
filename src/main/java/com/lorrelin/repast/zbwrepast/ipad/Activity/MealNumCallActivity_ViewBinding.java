/*
 * Connects the views of the meal-number keypad layout to the fields of a MealNumCallActivity and
 * sends every key, the confirm button and the back button to its single onViewClicked handler. The
 * constructor looks up each view by id and casts the buttons. It then installs one debouncing
 * listener per clickable view and remembers that view in a matching field. unbind clears the
 * activity's fields and detaches every listener it installed, and it may run only once. The title
 * and input views get no listener, so they need no detaching.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class MealNumCallActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null here means the bindings are
   * already gone.
   */
  private MealNumCallActivity target;

  /**
   * Each click view is kept apart from the activity's field, so unbind can still detach the
   * listener after the activity's fields have been nulled.
   */
  private View butBackClickView;
  private View btnComfirmClickView;
  private View buttonNum7ClickView;
  private View buttonNum8ClickView;
  private View buttonNum9ClickView;
  private View buttonDeleteClickView;
  private View buttonNum4ClickView;
  private View buttonNum5ClickView;
  private View buttonNum6ClickView;
  private View buttonDeleteAllClickView;
  private View buttonNum1ClickView;
  private View buttonNum2ClickView;
  private View buttonNum3ClickView;
  private View buttonAClickView;
  private View buttonNum0ClickView;
  private View buttonBClickView;
  private View buttonNumCClickView;
  private View buttonDClickView;

  @UiThread
  public MealNumCallActivity_ViewBinding(MealNumCallActivity target) {
    // Views are searched from the window's decor view, so the activity's content must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealNumCallActivity_ViewBinding(final MealNumCallActivity target, View source) {
    this.target = target;

    View view;
    // These two views are only looked up and cast; a missing id or a view of another type throws
    // IllegalStateException naming the field.
    target.tvNumCallTitle = Utils.findRequiredViewAsType(source, R.id.tv_num_call_title, "field 'tvNumCallTitle'", TextView.class);
    target.etCallNum = Utils.findRequiredViewAsType(source, R.id.et_call_num, "field 'etCallNum'", EditText.class);
    // butBack is stored as a plain View, so unlike the buttons below it needs no cast.
    view = Utils.findRequiredView(source, R.id.but_back, "field 'butBack' and method 'onViewClicked'");
    target.butBack = view;
    butBackClickView = view;
    // The debouncing listener ignores a repeated click that arrives before the last one has been
    // handled, so a quick double tap on back leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can branch on its id; the same handler
        // serves all eighteen clickable views.
        target.onViewClicked(p0);
      }
    });
    // Depending on the activity's from_where, a click on the confirm button either returns the
    // number to the caller or announces it.
    view = Utils.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm' and method 'onViewClicked'");
    // The view is found once and then cast to Button; a view of another type in the layout throws
    // IllegalStateException naming the field.
    target.btnComfirm = Utils.castView(view, R.id.btn_comfirm, "field 'btnComfirm'", Button.class);
    btnComfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Number keys 7, 8 and 9 follow the same find, cast, remember and listen steps; their clicks
    // reach setEditContent, which appends the key's label.
    view = Utils.findRequiredView(source, R.id.buttonNum7, "field 'buttonNum7' and method 'onViewClicked'");
    target.buttonNum7 = Utils.castView(view, R.id.buttonNum7, "field 'buttonNum7'", Button.class);
    buttonNum7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum8, "field 'buttonNum8' and method 'onViewClicked'");
    target.buttonNum8 = Utils.castView(view, R.id.buttonNum8, "field 'buttonNum8'", Button.class);
    buttonNum8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum9, "field 'buttonNum9' and method 'onViewClicked'");
    target.buttonNum9 = Utils.castView(view, R.id.buttonNum9, "field 'buttonNum9'", Button.class);
    buttonNum9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click on buttonDelete removes the last character of the entry through delete.
    view = Utils.findRequiredView(source, R.id.buttonDelete, "field 'buttonDelete' and method 'onViewClicked'");
    target.buttonDelete = Utils.castView(view, R.id.buttonDelete, "field 'buttonDelete'", Button.class);
    buttonDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Keys 4, 5 and 6 append their labels the same way as keys 7 to 9.
    view = Utils.findRequiredView(source, R.id.buttonNum4, "field 'buttonNum4' and method 'onViewClicked'");
    target.buttonNum4 = Utils.castView(view, R.id.buttonNum4, "field 'buttonNum4'", Button.class);
    buttonNum4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum5, "field 'buttonNum5' and method 'onViewClicked'");
    target.buttonNum5 = Utils.castView(view, R.id.buttonNum5, "field 'buttonNum5'", Button.class);
    buttonNum5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum6, "field 'buttonNum6' and method 'onViewClicked'");
    target.buttonNum6 = Utils.castView(view, R.id.buttonNum6, "field 'buttonNum6'", Button.class);
    buttonNum6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click on buttonDeleteAll empties the entry field in one step.
    view = Utils.findRequiredView(source, R.id.buttonDeleteAll, "field 'buttonDeleteAll' and method 'onViewClicked'");
    target.buttonDeleteAll = Utils.castView(view, R.id.buttonDeleteAll, "field 'buttonDeleteAll'", Button.class);
    buttonDeleteAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Keys 1, 2 and 3 repeat the pattern; their labels are appended after the trimmed current
    // text.
    view = Utils.findRequiredView(source, R.id.buttonNum1, "field 'buttonNum1' and method 'onViewClicked'");
    target.buttonNum1 = Utils.castView(view, R.id.buttonNum1, "field 'buttonNum1'", Button.class);
    buttonNum1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum2, "field 'buttonNum2' and method 'onViewClicked'");
    target.buttonNum2 = Utils.castView(view, R.id.buttonNum2, "field 'buttonNum2'", Button.class);
    buttonNum2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNum3, "field 'buttonNum3' and method 'onViewClicked'");
    target.buttonNum3 = Utils.castView(view, R.id.buttonNum3, "field 'buttonNum3'", Button.class);
    buttonNum3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The letter keys A, B, C and D are handled exactly like the digit keys, so the entry may mix
    // letters and digits.
    view = Utils.findRequiredView(source, R.id.buttonA, "field 'buttonA' and method 'onViewClicked'");
    target.buttonA = Utils.castView(view, R.id.buttonA, "field 'buttonA'", Button.class);
    buttonAClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Key 0 appends its label like the other digits, so leading zeros are kept as typed.
    view = Utils.findRequiredView(source, R.id.buttonNum0, "field 'buttonNum0' and method 'onViewClicked'");
    target.buttonNum0 = Utils.castView(view, R.id.buttonNum0, "field 'buttonNum0'", Button.class);
    buttonNum0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonB, "field 'buttonB' and method 'onViewClicked'");
    target.buttonB = Utils.castView(view, R.id.buttonB, "field 'buttonB'", Button.class);
    buttonBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonNumC, "field 'buttonNumC' and method 'onViewClicked'");
    target.buttonNumC = Utils.castView(view, R.id.buttonNumC, "field 'buttonNumC'", Button.class);
    buttonNumCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // buttonD is the last of the eighteen views given a listener. Adding a key to the activity's
    // @OnClick list needs a matching block here and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.buttonD, "field 'buttonD' and method 'onViewClicked'");
    target.buttonD = Utils.castView(view, R.id.buttonD, "field 'buttonD'", Button.class);
    buttonDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MealNumCallActivity target = this.target;
    // Reading target into a local and clearing the field first makes a second unbind throw instead
    // of acting on a half-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any use of these view fields by the activity sees null, so no activity code
    // may touch them once unbind has run.
    target.tvNumCallTitle = null;
    target.etCallNum = null;
    target.butBack = null;
    target.btnComfirm = null;
    target.buttonNum7 = null;
    target.buttonNum8 = null;
    target.buttonNum9 = null;
    target.buttonDelete = null;
    target.buttonNum4 = null;
    target.buttonNum5 = null;
    target.buttonNum6 = null;
    target.buttonDeleteAll = null;
    target.buttonNum1 = null;
    target.buttonNum2 = null;
    target.buttonNum3 = null;
    target.buttonA = null;
    target.buttonNum0 = null;
    target.buttonB = null;
    target.buttonNumC = null;
    target.buttonD = null;

    // Each remembered view loses its listener, so the anonymous listener no longer holds the
    // activity, and then the reference itself is dropped.
    butBackClickView.setOnClickListener(null);
    butBackClickView = null;
    btnComfirmClickView.setOnClickListener(null);
    btnComfirmClickView = null;
    buttonNum7ClickView.setOnClickListener(null);
    buttonNum7ClickView = null;
    buttonNum8ClickView.setOnClickListener(null);
    buttonNum8ClickView = null;
    buttonNum9ClickView.setOnClickListener(null);
    buttonNum9ClickView = null;
    buttonDeleteClickView.setOnClickListener(null);
    buttonDeleteClickView = null;
    buttonNum4ClickView.setOnClickListener(null);
    buttonNum4ClickView = null;
    buttonNum5ClickView.setOnClickListener(null);
    buttonNum5ClickView = null;
    buttonNum6ClickView.setOnClickListener(null);
    buttonNum6ClickView = null;
    buttonDeleteAllClickView.setOnClickListener(null);
    buttonDeleteAllClickView = null;
    buttonNum1ClickView.setOnClickListener(null);
    buttonNum1ClickView = null;
    buttonNum2ClickView.setOnClickListener(null);
    buttonNum2ClickView = null;
    buttonNum3ClickView.setOnClickListener(null);
    buttonNum3ClickView = null;
    buttonAClickView.setOnClickListener(null);
    buttonAClickView = null;
    buttonNum0ClickView.setOnClickListener(null);
    buttonNum0ClickView = null;
    buttonBClickView.setOnClickListener(null);
    buttonBClickView = null;
    buttonNumCClickView.setOnClickListener(null);
    buttonNumCClickView = null;
    // The detach steps follow the bind order, and each of the eighteen click views is handled
    // exactly once.
    buttonDClickView.setOnClickListener(null);
    buttonDClickView = null;
  }
}
