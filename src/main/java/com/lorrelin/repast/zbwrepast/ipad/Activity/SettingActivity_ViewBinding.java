/*
 * Binds SettingActivity's back button, settings list, fragment container and version-notes text
 * under a source view. btnBack and tvbVerUpdateNotes both forward debounced clicks to
 * target.onViewClicked(v), and their views are kept here so unbind can detach the listeners.
 * unbind runs once; a second call throws.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296377;

  private View view2131297164;

  /**
   * Uses the window's decor view as the search root, so the activity's content must be set first.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = view;
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSettingListview = Utils.findRequiredViewAsType(source, R.id.setting_listview, "field 'mSettingListview'", ListView.class);
    target.settingFragmentContain = Utils.findRequiredViewAsType(source, R.id.setting_fragment_contain, "field 'settingFragmentContain'", FrameLayout.class);
    // The text view gets a click listener like the button, so onViewClicked has to tell the two
    // apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.tvb_ver_update_notes, "field 'tvbVerUpdateNotes' and method 'onViewClicked'");
    target.tvbVerUpdateNotes = Utils.castView(view, R.id.tvb_ver_update_notes, "field 'tvbVerUpdateNotes'", TextView.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of dereferencing the nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.mSettingListview = null;
    target.settingFragmentContain = null;
    target.tvbVerUpdateNotes = null;

    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
  }
}
