/*
 * Connects the views in the activity_item_wait layout to the fields of an ItemWaitActivity and
 * routes the back button's clicks to its onViewClicked. The constructor looks up each view by id
 * and fails at once if one is missing or has the wrong type. unbind undoes all of this and may run
 * only once.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.lorrelin.repast.zbwrepast.ipad.R;

public class ItemWaitActivity_ViewBinding implements Unbinder {
  private ItemWaitActivity target;

  private View btnViewBackClickView;

  @UiThread
  public ItemWaitActivity_ViewBinding(ItemWaitActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemWaitActivity_ViewBinding(final ItemWaitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_view_back, "field 'btnViewBack' and method 'onViewClicked'");
    target.btnViewBack = view;
    btnViewBackClickView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabmainViewPager = Utils.findRequiredViewAsType(source, R.id.tabmain_viewPager, "field 'tabmainViewPager'", SViewPager.class);
    target.tabmainIndicator = Utils.findRequiredViewAsType(source, R.id.tabmain_indicator, "field 'tabmainIndicator'", FixedIndicatorView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemWaitActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on fields that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnViewBack = null;
    target.tabmainViewPager = null;
    target.tabmainIndicator = null;
    target.tvTitle = null;

    // The listener is removed from the remembered view so it no longer holds a reference to the
    // activity.
    btnViewBackClickView.setOnClickListener(null);
    btnViewBackClickView = null;
  }
}
