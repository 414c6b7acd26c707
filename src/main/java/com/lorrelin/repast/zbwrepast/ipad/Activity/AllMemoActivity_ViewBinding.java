/*
 * Binds AllMemoActivity's views and click handling, searching either a given root view or the
 * activity's decor view. Each required view is looked up by id and assigned to the activity's
 * field, with the four buttons also cast where needed. Every button gets a debouncing listener
 * that forwards the click to onViewClicked, and a reference to each button is kept here. unbind
 * uses those references to detach the listeners and null the activity's fields, and it can be
 * called only once.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class AllMemoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private AllMemoActivity target;

  /**
   * Button references kept only so unbind can remove their listeners.
   */
  private View viewBtnViewBack;

  private View viewBtnCustoMemo;

  private View viewBtnCancel;

  private View viewBtnComfirm;

  @UiThread
  public AllMemoActivity_ViewBinding(AllMemoActivity target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllMemoActivity_ViewBinding(final AllMemoActivity target, View source) {
    this.target = target;

    // Throws if the id is absent under the root or the view has the wrong type, so layout
    // mismatches fail at bind time.
    target.spColumn = Utils.findRequiredViewAsType(source, R.id.sp_column, "field 'spColumn'", Spinner.class);
    target.rvAllMemos = Utils.findRequiredViewAsType(source, R.id.rv_all_memos, "field 'rvAllMemos'", RecyclerView.class);
    target.rvSelectMemos = Utils.findRequiredViewAsType(source, R.id.rv_select_memos, "field 'rvSelectMemos'", RecyclerView.class);
    target.etCustoMemo = Utils.findRequiredViewAsType(source, R.id.et_custo_memo, "field 'etCustoMemo'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_view_back, "field 'btnViewBack' and method 'onViewClicked'");
    // The back button field is a plain View, so no cast is needed, unlike the other three buttons.
    target.btnViewBack = view;
    viewBtnViewBack = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_custo_memo, "field 'btnCustoMemo' and method 'onViewClicked'");
    target.btnCustoMemo = Utils.castView(view, R.id.btn_custo_memo, "field 'btnCustoMemo'", Button.class);
    viewBtnCustoMemo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comfirm, "field 'btnComfirm' and method 'onViewClicked'");
    target.btnComfirm = Utils.castView(view, R.id.btn_comfirm, "field 'btnComfirm'", Button.class);
    viewBtnComfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSelectTip = Utils.findRequiredViewAsType(source, R.id.tv_select_tip, "field 'tvSelectTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMemoActivity target = this.target;
    // A second call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spColumn = null;
    target.rvAllMemos = null;
    target.rvSelectMemos = null;
    target.etCustoMemo = null;
    target.btnViewBack = null;
    target.btnCustoMemo = null;
    target.btnCancel = null;
    target.btnComfirm = null;
    target.tvSelectTip = null;

    // Detaching the listeners removes the buttons' references to the activity through the click
    // handlers.
    viewBtnViewBack.setOnClickListener(null);
    viewBtnViewBack = null;
    viewBtnCustoMemo.setOnClickListener(null);
    viewBtnCustoMemo = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnComfirm.setOnClickListener(null);
    viewBtnComfirm = null;
  }
}
