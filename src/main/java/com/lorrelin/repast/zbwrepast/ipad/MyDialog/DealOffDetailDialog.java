/*
 * Shows a read-only summary of a deal's totals, payments and optional member-payment figures in
 * the deal_off_detail_dialog layout. The constructor stores the two pos_dealStaticParam objects
 * and the isPrintVip flag, then builds and fills every view at once, so the data must be ready
 * before construction. The DealNo, ji_hao and oper_id values come from SPUtils, and the current
 * time is stamped into two fields. setDialogMode sizes the window afterwards, and tapping either
 * back view dismisses the dialog.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.dealNowOfPay;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_dealStaticParam;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import java.util.List;

public class DealOffDetailDialog extends Dialog implements View.OnClickListener{

    /**
     * Filled from dealOffAllData during initView and used only there to build the payment text.
     */
    private List<dealNowOfPay> dealPayLst;
    private Activity mActivity;
    private pos_dealStaticParam dealOffAllData,dealOffAllVipData;
    /**
     * setDialogMode passes this to setDialog, which skips the list-height cap whenever it is null.
     */
    private ListView listView;
    private boolean isPrintVip;
    public DealOffDetailDialog(Activity context, pos_dealStaticParam dealOffAllData,
                               pos_dealStaticParam dealOffAllVipData,boolean isPrintVip){
        super(context, R.style.ActionSheetDialogStyle);
        this.mActivity = context;
        this.dealOffAllData = dealOffAllData;
        this.dealOffAllVipData = dealOffAllVipData;
        this.isPrintVip = isPrintVip;
        setContentView();
    }

    private void setContentView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.deal_off_detail_dialog, null);
        initView(mView);
        super.setContentView(mView);
    }
    private void initView(View v){
        TextView tv_dealNo = v.findViewById(R.id.deal_no);
        TextView tv_jh = v.findViewById(R.id.jh);
        TextView tv_operid = v.findViewById(R.id.operid);
        TextView tv_deal_begin = v.findViewById(R.id.deal_begin);
        TextView tv_deal_now = v.findViewById(R.id.deal_now);
        TextView tv_order_qty = v.findViewById(R.id.order_qty);
        TextView tv_people_num = v.findViewById(R.id.people_num);
        TextView tv_work_amt = v.findViewById(R.id.work_amt);
        TextView tv_sale_amt = v.findViewById(R.id.sale_amt);
        TextView tv_free_amt = v.findViewById(R.id.free_amt);
        TextView tv_ml_amt = v.findViewById(R.id.ml_amt);
        TextView tv_mange_amt = v.findViewById(R.id.mange_amt);
        TextView tv_gift_amt = v.findViewById(R.id.gift_amt);
        TextView tv_print_date = v.findViewById(R.id.print_date);
        TextView tv_pay_way_content = v.findViewById(R.id.pay_way_content);
        TextView tv_total_amt = v.findViewById(R.id.tv_total_amt);

        LinearLayout ll_vip_pay_amt = v.findViewById(R.id.ll_vip_pay_amt);
        TextView tv_vip_pay_amt = v.findViewById(R.id.vip_pay_amt);
        LinearLayout ll_vip_pay_qty = v.findViewById(R.id.ll_vip_pay_qty);
        TextView tv_vip_pay_qty = v.findViewById(R.id.vip_pay_qty);
        LinearLayout ll_vip_give_amt = v.findViewById(R.id.ll_vip_give_amt);
        TextView tv_vip_give_amt = v.findViewById(R.id.vip_give_amt);
        LinearLayout ll_vip_pay_detail = v.findViewById(R.id.ll_vip_pay_detail);

        View vip_line = v.findViewById(R.id.vip_line);
        View vip_line1 = v.findViewById(R.id.vip_line1);
        View vip_line2 = v.findViewById(R.id.vip_line2);

        v.findViewById(R.id.taocai_dialog_back_contain).setOnClickListener(this);
        v.findViewById(R.id.taocai_dialog_back_btn).setOnClickListener(this);

        // Each stored value defaults to an empty string when the key is absent; the cast assumes
        // the stored value is a String.
        String oper_id = (String)SPUtils.get("oper_id","");
        String ji_hao = (String)SPUtils.get("ji_hao","");
        String dealNo = (String)SPUtils.get("DealNo","");
        String deal_begin = "";
        String order_qty = "";
        String people_num = "";
        String pay_way_content = "";//支付明细

        String total_amt = "";
        // Amounts start at zero, so the views still show formatted numbers if reading
        // dealOffAllData fails partway.
        double work_amt = 0,sale_amt = 0,free_amt = 0,ml_amt = 0,spec_amtfree = 0,cp_value = 0;
        double vipPayAmt = 0.00;
        double vipGiveAmt = 0.00;
        int    vipPayQty = 0;
        // Any exception from a getter or from a null dealOffAllData is caught and logged. Fields
        // read before the failure keep their values, and the rest keep the defaults above.
        try {
            deal_begin = MyTime.ChangeTime_1(dealOffAllData.getDealBegin());
            order_qty = dealOffAllData.getOrderQty();
            people_num = dealOffAllData.getPeopleNum();
            work_amt = dealOffAllData.getWorkAmt();
            sale_amt = dealOffAllData.getSaleAmt();
            free_amt = dealOffAllData.getFreeAmt();
            ml_amt = dealOffAllData.getMlAmt();
            spec_amtfree = dealOffAllData.getSpec_amtfree();
            cp_value = dealOffAllData.getCp_value();
            dealPayLst = dealOffAllData.getDealPayLst();



        }catch (Exception e){
            e.printStackTrace();
        }

        int i = 0;
        // Builds one line per payment: the payment name, " :", the amount as concatenated, then a
        // newline. With a null or empty list the text stays empty and only the heading is shown.
        if (dealPayLst != null && dealPayLst.size() > 0) {
            for (i = 0; i < dealPayLst.size(); i++) {
                pay_way_content += dealPayLst.get(i).getPayWayName() + " :"
                        + dealPayLst.get(i).getPayAmt() + "\n";
            }
        }
        // The total shown is sales minus the ml amount, for example 120.5 and 0.5 give 120.0
        // before MyDataConvert formats it; the other amounts go through MyActivity.df instead.
        total_amt = MyDataConvert.doubleToString(sale_amt-ml_amt);
        tv_total_amt.setText(total_amt);
        tv_dealNo.setText(dealNo);
        tv_jh.setText(ji_hao);
        tv_operid.setText(oper_id);
        tv_deal_begin.setText(deal_begin);
        // Both the deal-now and print-date fields show the time at construction, not the time the
        // dialog is shown.
        tv_deal_now.setText(MyTime.GetTime_1());
        tv_order_qty.setText(order_qty);
        tv_people_num.setText(people_num);
        tv_work_amt.setText(""+ MyActivity.df.format(work_amt));
        tv_sale_amt.setText(""+ MyActivity.df.format(sale_amt));
        tv_free_amt.setText(""+ MyActivity.df.format(free_amt));
        tv_ml_amt.setText(""+ MyActivity.df.format(ml_amt));
        tv_mange_amt.setText(""+ MyActivity.df.format(spec_amtfree));
        tv_gift_amt.setText(""+ MyActivity.df.format(cp_value));
        tv_print_date.setText(MyTime.GetTime_1());
        tv_pay_way_content.setText("实际应交金额\n" + pay_way_content);
        // Member figures are read in their own try, so a failure here, such as a null
        // dealOffAllVipData, leaves them at zero without affecting the figures already set.
        try {
            vipPayAmt = dealOffAllVipData.getVipPayAmt();
            vipPayQty = dealOffAllVipData.getVipPayQty();
            vipGiveAmt = dealOffAllVipData.getVipGiveAmt();

        }catch (Exception e){
            e.printStackTrace();
        }
        //按需显示会员数据
        if (isPrintVip){
            ll_vip_pay_amt.setVisibility(View.VISIBLE);
            tv_vip_pay_amt.setText(MyActivity.df.format(vipPayAmt));

            ll_vip_pay_qty.setVisibility(View.VISIBLE);
            tv_vip_pay_qty.setText(""+vipPayQty);

            ll_vip_give_amt.setVisibility(View.VISIBLE);
            tv_vip_give_amt.setText(MyActivity.df.format(vipGiveAmt));

            ll_vip_pay_detail.setVisibility(View.VISIBLE);
            vip_line.setVisibility(View.VISIBLE);
            vip_line1.setVisibility(View.VISIBLE);
            vip_line2.setVisibility(View.VISIBLE);
        }else {
            ll_vip_pay_amt.setVisibility(View.GONE);
            ll_vip_pay_qty.setVisibility(View.GONE);
            ll_vip_give_amt.setVisibility(View.GONE);
            ll_vip_pay_detail.setVisibility(View.GONE);
            vip_line.setVisibility(View.GONE);
            vip_line1.setVisibility(View.GONE);
            vip_line2.setVisibility(View.GONE);
        }

    }

    /**
     * 设置dialog尺寸
     */
    public void setDialogMode(){
        // Call this after construction. It changes only the window width and, when a list is
        // present, the list's height.
        setDialog(this, listView);

    }
    private void setDialog(Dialog dialog, ListView lv) {
        if(null!=dialog){
            Window dialogWindow = dialog.getWindow();
            Display d = mActivity.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is 90 percent of the display width: 1280 pixels gives 1152. The height
            // attribute is left as it is.
            lp.width = (int) (d.getWidth() * 0.90);
            // The list is capped only when its summed row height exceeds 70 percent of the display
            // height: on an 800-pixel-high display, rows totalling 700 pixels are cut to 560.
            if (lv != null && getTotalHeightofListView(lv) > d.getHeight() * 0.7) {
                ViewGroup.LayoutParams laParams = lv.getLayoutParams();

                laParams.height = (int) (d.getHeight() * 0.7);
                lv.setLayoutParams(laParams);
            }
            dialogWindow.setAttributes(lp);
        }

    }

    /**
     * Sums the unconstrained measured height of every adapter row, creating a fresh row view each
     * time. Dividers and padding are not counted, and with no adapter the result is 0.
     */
    private int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        return totalHeight;
    }

    //点击事件的绑定
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taocai_dialog_back_btn://返回
            // The back button and its container both fall through to dismiss, so a tap on either
            // closes the dialog.
            case R.id.taocai_dialog_back_contain:
                dismiss();
                break;
        }
    }


}
