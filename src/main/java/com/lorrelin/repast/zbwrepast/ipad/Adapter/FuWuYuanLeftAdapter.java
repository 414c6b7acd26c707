/*
 * Binds each bi_item into an adapter_left_fwy row, showing its item name and sale name, and shades
 * the row grey when the item's isX() flag is set.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class FuWuYuanLeftAdapter extends BaseQuickAdapter<bi_item, BaseViewHolder> {

    public FuWuYuanLeftAdapter(List<bi_item> list) {
        super(R.layout.adapter_left_fwy, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, bi_item item) {
        helper.setText(R.id.tv_cm, item.getItem_name());
        helper.setText(R.id.tv_fwy, item.getSale_name());
        // The white branch matters because rows are recycled, and a reused row would otherwise
        // keep the grey from an earlier item.
        if (item.isX()) {
            helper.setBackgroundColor(R.id.ll_bk, Color.parseColor("#e1e1e1"));
        } else {
            helper.setBackgroundColor(R.id.ll_bk, Color.parseColor("#FFFFFF"));
        }
    }
}
