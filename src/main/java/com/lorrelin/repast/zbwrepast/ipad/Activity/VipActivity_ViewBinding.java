/*
 * Binds the views of a VipActivity's member screen, found under a root view, to the activity's
 * fields. These are a barcode input, search, commit and back controls, a list, and a detail panel
 * of text fields. The three clickable views share one handler, onViewClicked(View). unbind clears
 * every field and listener and may run only once, because the cleared target is its guard.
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

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * These three fields keep the clickable views only so unbind can detach their listeners; the
   * text and list views need no such reference.
   */
  private View view2131296407;

  private View view2131296385;

  private View view2131297202;

  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if its id is missing from the layout, and the quoted text names the
   * field and method for that error. A layout without any one of these views cannot be bound.
   */
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.editTextBarcode = Utils.findRequiredViewAsType(source, R.id.editTextBarcode, "field 'editTextBarcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_vip_search, "field 'btnVipSearch' and method 'onViewClicked'");
    target.btnVipSearch = Utils.castView(view, R.id.btn_vip_search, "field 'btnVipSearch'", Button.class);
    view2131296407 = view;
    // All three listeners pass the clicked view on, so onViewClicked must check the view's id to
    // tell search, commit and back apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field is named butComfirm but is bound to btn_commit; both names must stay as the
    // activity declares them.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'butComfirm' and method 'onViewClicked'");
    target.butComfirm = Utils.castView(view, R.id.btn_commit, "field 'butComfirm'", Button.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_top_back_btn, "field 'vipTopBackBtn' and method 'onViewClicked'");
    // Stored without a cast, so vipTopBackBtn can be any View type and no Button is required in
    // the layout.
    target.vipTopBackBtn = view;
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The list, detail panel and text fields from here on only display data and get no listeners.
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
    VipActivity target = this.target;
    // A second call finds target already null and throws rather than clearing fields again.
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

    // Removing the listeners stops the three handlers from keeping a reference to the activity
    // once the views are released.
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
  }
}
