/*
 * Shows each SelfSettleList entry as one self_settle_list row with its sheet number, paid amount
 * and pay time. The amount, a number, is turned into text with MyDataConvert.doubleToString. The
 * other two fields are shown as they are.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.SelfSettleList;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class SelfSettleAdapter extends BaseQuickAdapter<SelfSettleList, BaseViewHolder> {

    public SelfSettleAdapter(List<SelfSettleList> data) {
        super(R.layout.self_settle_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfSettleList item) {
        // setText returns the helper, which lets the three fields be bound in one chain.
        helper
                .setText(R.id.sheet_no, item.getSheetNo())
                .setText(R.id.pay_amt, MyDataConvert.doubleToString(item.getPayAmt()))
                .setText(R.id.pay_time, item.getPayTime());
    }

}
