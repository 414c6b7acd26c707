/*
 * Looks up the title text, the RecyclerView and the back button of a VerUpdateNotesActivity under
 * a root view and stores them in the activity's fields. It also sends back-button clicks to the
 * activity's onViewClicked. The constructor does all the binding at once, and unbind undoes it
 * just once.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class VerUpdateNotesActivity_ViewBinding implements Unbinder {
  private VerUpdateNotesActivity target;

  /**
   * Holds the back button so unbind can remove its click listener after the activity field is
   * cleared.
   */
  private View view2131296353;

  public VerUpdateNotesActivity_ViewBinding(VerUpdateNotesActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VerUpdateNotesActivity_ViewBinding(final VerUpdateNotesActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.moreShowRv = Utils.findRequiredViewAsType(source, R.id.more_show_rv, "field 'moreShowRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_tvb, "field 'backTvb' and method 'onViewClicked'");
    target.backTvb = Utils.castView(view, R.id.back_tvb, "field 'backTvb'", Button.class);
    view2131296353 = view;
    // The debouncing listener ignores a click that comes while an earlier one is still being
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VerUpdateNotesActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.moreShowRv = null;
    target.backTvb = null;

    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}
