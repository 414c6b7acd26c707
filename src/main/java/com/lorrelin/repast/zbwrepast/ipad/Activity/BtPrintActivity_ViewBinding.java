/*
 * Connects BtPrintActivity's views to its fields and sends clicks from four buttons to its single
 * onViewClicked handler. unbind undoes both. The constructor must run after the activity's layout
 * is set, and unbind may run only once.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class BtPrintActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private BtPrintActivity target;

  /**
   * These four views are kept because unbind clears the target's fields before it removes the
   * listeners, so it can't reach the buttons through the target.
   */
  private View butBackView;
  private View butConnectView;
  private View butBreakView;
  private View butTestView;

  public BtPrintActivity_ViewBinding(BtPrintActivity target) {
    // Binds against the window's decor view, so the content view must already be in place or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BtPrintActivity_ViewBinding(final BtPrintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.but_back, "field 'butBack' and method 'onViewClicked'");
    target.butBack = Utils.castView(view, R.id.but_back, "field 'butBack'", ImageButton.class);
    butBackView = view;
    // All four buttons share onViewClicked, so that method has to tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ButConnect, "field 'ButConnect' and method 'onViewClicked'");
    target.ButConnect = Utils.castView(view, R.id.ButConnect, "field 'ButConnect'", Button.class);
    butConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and title get no click listener, so no view reference is kept for them.
    target.listView_bl = Utils.findRequiredViewAsType(source, R.id.listView_bl, "field 'listView_bl'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ButBreak, "field 'ButBreak' and method 'onViewClicked'");
    target.ButBreak = Utils.castView(view, R.id.ButBreak, "field 'ButBreak'", Button.class);
    butBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ButTest, "field 'ButTest' and method 'onViewClicked'");
    target.ButTest = Utils.castView(view, R.id.ButTest, "field 'ButTest'", Button.class);
    butTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BtPrintActivity target = this.target;
    // A second unbind fails at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.butBack = null;
    target.ButConnect = null;
    target.listView_bl = null;
    target.ButBreak = null;
    target.ButTest = null;
    target.textTitle = null;

    // Removing the listeners drops each anonymous listener's reference to the target activity.
    butBackView.setOnClickListener(null);
    butBackView = null;
    butConnectView.setOnClickListener(null);
    butConnectView = null;
    butBreakView.setOnClickListener(null);
    butBreakView = null;
    butTestView.setOnClickListener(null);
    butTestView = null;
  }
}
