package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrelin.repast.zbwrepast.ipad.R;

/**
 * Wires DutyActivity's views and clicks. The back, handover and preview buttons all call
 * onViewClicked, which tells them apart by view id.
 */
public class DutyActivity_ViewBinding implements Unbinder {
  private DutyActivity target;

  private View boundBackView;

  private View boundDealView;

  private View boundPreTotalInfoView;

  public DutyActivity_ViewBinding(DutyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DutyActivity_ViewBinding(final DutyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ButBack, "field 'ButBack' and method 'onViewClicked'");
    target.ButBack = view;
    boundBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Deal, "field 'btnDeal' and method 'onViewClicked'");
    target.btnDeal = Utils.castView(view, R.id.btn_Deal, "field 'btnDeal'", Button.class);
    boundDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preTotalInfo, "field 'btnPreTotalInfo' and method 'onViewClicked'");
    target.btnPreTotalInfo = Utils.castView(view, R.id.btn_preTotalInfo, "field 'btnPreTotalInfo'", Button.class);
    boundPreTotalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbPrintClsBig = Utils.findRequiredViewAsType(source, R.id.cb_print_cls_big, "field 'cbPrintClsBig'", CheckBox.class);
    target.cbPrintCls = Utils.findRequiredViewAsType(source, R.id.cb_print_cls, "field 'cbPrintCls'", CheckBox.class);
    target.cbPrintItemDetail = Utils.findRequiredViewAsType(source, R.id.cb_print_item_detail, "field 'cbPrintItemDetail'", CheckBox.class);
    target.cbPrintDeal = Utils.findRequiredViewAsType(source, R.id.cb_print_deal, "field 'cbPrintDeal'", CheckBox.class);
    target.cbPrintVip = Utils.findRequiredViewAsType(source, R.id.cb_print_vip, "field 'cbPrintVip'", CheckBox.class);
    target.listviewItem = Utils.findRequiredViewAsType(source, R.id.listview_item, "field 'listviewItem'", ListView.class);
    target.listviewCls = Utils.findRequiredViewAsType(source, R.id.listview_cls, "field 'listviewCls'", ListView.class);
    target.listviewClsBig = Utils.findRequiredViewAsType(source, R.id.listview_cls_big, "field 'listviewClsBig'", ListView.class);
  }

  @Override
  public void unbind() {
    DutyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ButBack = null;
    target.btnDeal = null;
    target.btnPreTotalInfo = null;
    target.cbPrintClsBig = null;
    target.cbPrintCls = null;
    target.cbPrintItemDetail = null;
    target.cbPrintDeal = null;
    target.cbPrintVip = null;
    target.listviewItem = null;
    target.listviewCls = null;
    target.listviewClsBig = null;

    boundBackView.setOnClickListener(null);
    boundBackView = null;
    boundDealView.setOnClickListener(null);
    boundDealView = null;
    boundPreTotalInfoView.setOnClickListener(null);
    boundPreTotalInfoView = null;
  }
}
