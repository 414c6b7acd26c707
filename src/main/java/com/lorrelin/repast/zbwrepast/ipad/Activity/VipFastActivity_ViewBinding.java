/*
 * Binds VipFastActivity's views to its package-visible fields and sends clicks on the search,
 * confirm and back buttons to its onViewClicked. Every lookup is required, so a missing or wrongly
 * typed view makes construction throw. unbind clears every field and listener, and it can run only
 * once.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

/**
 * Implements Butter Knife's Unbinder, so whoever holds the returned instance decides when the
 * bindings are released.
 */
public class VipFastActivity_ViewBinding implements Unbinder {
  private VipFastActivity target;

  /**
   * The three clickable views are also kept here so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View btnVipSearchView;
  private View butComfirmView;
  private View vipTopBackBtnView;

  public VipFastActivity_ViewBinding(VipFastActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public VipFastActivity_ViewBinding(final VipFastActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message when the id is not found or the view
    // is not an EditText.
    target.editTextBarcode = Utils.findRequiredViewAsType(source, R.id.editTextBarcode, "field 'editTextBarcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_vip_search, "field 'btnVipSearch' and method 'onViewClicked'");
    target.btnVipSearch = Utils.castView(view, R.id.btn_vip_search, "field 'btnVipSearch'", Button.class);
    btnVipSearchView = view;
    // DebouncingOnClickListener ignores repeat clicks until a re-enable posted to the main thread
    // has run, so a double tap sends one search request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'butComfirm' and method 'onViewClicked'");
    target.butComfirm = Utils.castView(view, R.id.btn_commit, "field 'butComfirm'", Button.class);
    butComfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_top_back_btn, "field 'vipTopBackBtn' and method 'onViewClicked'");
    // The back button is stored as a plain View, so no cast is needed.
    target.vipTopBackBtn = view;
    vipTopBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listviewVip = Utils.findRequiredViewAsType(source, R.id.listview_vip, "field 'listviewVip'", ListView.class);
    target.llVipInfoDetail = Utils.findRequiredViewAsType(source, R.id.ll_vip_info_detail, "field 'llVipInfoDetail'", LinearLayout.class);
    target.vipNo = Utils.findRequiredViewAsType(source, R.id.vip_no, "field 'vipNo'", TextView.class);
    target.vipinId = Utils.findRequiredViewAsType(source, R.id.vipin_id, "field 'vipinId'", TextView.class);
    target.vipinName = Utils.findRequiredViewAsType(source, R.id.vipin_name, "field 'vipinName'", TextView.class);
    target.viptypeName = Utils.findRequiredViewAsType(source, R.id.viptype_name, "field 'viptypeName'", TextView.class);
    target.vipTel = Utils.findRequiredViewAsType(source, R.id.vip_tel, "field 'vipTel'", TextView.class);
    target.vipMobile = Utils.findRequiredViewAsType(source, R.id.vip_mobile, "field 'vipMobile'", TextView.class);
    target.vipAddr = Utils.findRequiredViewAsType(source, R.id.vip_addr, "field 'vipAddr'", TextView.class);
    target.vipMemo = Utils.findRequiredViewAsType(source, R.id.vip_memo, "field 'vipMemo'", TextView.class);
    target.vipIntegral = Utils.findRequiredViewAsType(source, R.id.vip_integral, "field 'vipIntegral'", TextView.class);
    target.spareAmt = Utils.findRequiredViewAsType(source, R.id.spare_amt, "field 'spareAmt'", TextView.class);
    target.leastAmt = Utils.findRequiredViewAsType(source, R.id.least_amt, "field 'leastAmt'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
    target.vipStatus = Utils.findRequiredViewAsType(source, R.id.vip_status, "field 'vipStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    VipFastActivity target = this.target;
    // target is set to null at once, so a second call fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextBarcode = null;
    target.btnVipSearch = null;
    target.butComfirm = null;
    target.vipTopBackBtn = null;
    target.listviewVip = null;
    target.llVipInfoDetail = null;
    target.vipNo = null;
    target.vipinId = null;
    target.vipinName = null;
    target.viptypeName = null;
    target.vipTel = null;
    target.vipMobile = null;
    target.vipAddr = null;
    target.vipMemo = null;
    target.vipIntegral = null;
    target.spareAmt = null;
    target.leastAmt = null;
    target.endDate = null;
    target.vipStatus = null;

    // Detaching the listeners ends the views' references to the activity through the anonymous
    // listener classes.
    btnVipSearchView.setOnClickListener(null);
    btnVipSearchView = null;
    butComfirmView.setOnClickListener(null);
    butComfirmView = null;
    vipTopBackBtnView.setOnClickListener(null);
    vipTopBackBtnView = null;
  }
}
