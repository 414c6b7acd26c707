/*
 * Shows each pos_detail as one numbered row of the adapter_jiao_qi layout, with name, the
 * getKwAndzf text, quantity and price. Quantity and price strings go through
 * MyDataConvert.StringToDouble before display. The checkbox image follows the item's isCheck flag.
 * Taps on rl_checkbox are not handled here: they go to BaseQuickAdapter's child-click listener,
 * which the owner sets.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class QiJiaoAdapter extends BaseQuickAdapter<pos_detail, BaseViewHolder> {
    public QiJiaoAdapter(List<pos_detail> data) {
        super(R.layout.adapter_jiao_qi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, pos_detail item) {
        // The row number is the adapter position plus one, so the first row shows "1".
        helper
                .setText(R.id.tv_sort, (helper.getAdapterPosition()+1)+"")
                .setText(R.id.tv_name, item.getItem_name2())
                .setText(R.id.tv_kwzf, item.getKwAndzf())
                .setText(R.id.tv_num, MyDataConvert.StringToDouble(item.getSub_qty()) + "")
                .setText(R.id.tv_prc, MyDataConvert.StringToDouble(item.getReal_prc()) + "")
                .addOnClickListener(R.id.rl_checkbox);
        // Both branches set the image because rows are recycled, so a reused view could otherwise
        // keep the previous item's checkbox state.
        if (item.isCheck()) {
            helper.setBackgroundRes(R.id.im_checkbox, R.drawable.cb_select);
        } else {
            helper.setBackgroundRes(R.id.im_checkbox, R.drawable.cb_no_select);
        }
    }

}
