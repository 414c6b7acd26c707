/*
 * Binds each item in the held list to an adapter_jiao_qi row showing a serial number, name, taste
 * and method text, quantity, price and a checkbox image.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class JiaoQiAdapter extends BaseQuickAdapter<bi_item, BaseViewHolder> {
    public JiaoQiAdapter(List<bi_item> itemList) {
        super(R.layout.adapter_jiao_qi, itemList);
    }

    @Override
    protected void convert(BaseViewHolder helper, bi_item item) {
        // getAdapterPosition()+1 gives a 1-based serial. Clicks on rl_checkbox go to the adapter's
        // item-child click listener and are not handled in this class.
        helper.setText(R.id.tv_sort, helper.getAdapterPosition() + 1 + "")
                .setText(R.id.tv_name, item.getItem_name2())
                .setText(R.id.tv_kwzf, item.getKwAndzf())
                .setText(R.id.tv_num, MyDataConvert.doubleToString(item.getNumber()))
                .setText(R.id.tv_prc, item.getSale_prc())
                .addOnClickListener(R.id.rl_checkbox);

        // The checkbox image only mirrors isbPost_flag_pre. Changing the flag and refreshing the
        // row is up to the code that handles the rl_checkbox click.
        if (item.isbPost_flag_pre())
            helper.setBackgroundRes(R.id.im_checkbox, R.drawable.cb_select);
        else
            helper.setBackgroundRes(R.id.im_checkbox, R.drawable.cb_no_select);

    }
}
