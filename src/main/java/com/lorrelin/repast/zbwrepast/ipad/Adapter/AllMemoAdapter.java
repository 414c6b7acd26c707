/*
 * Shows each AllMemoData as one row with its content text, using the quick-adapter base. A
 * select_remark marker is visible only for items flagged by isbIsShow.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.AllMemoData;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class AllMemoAdapter extends BaseQuickAdapter<AllMemoData, BaseViewHolder> {

    public AllMemoAdapter(List<AllMemoData> data) {
        super(R.layout.adapter_all_memo,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllMemoData item) {
        helper.setText(R.id.tv_memo,item.getContent());
        // Both branches set the visibility, because recycled rows keep the previous item's state.
        if (item.isbIsShow()){
            helper.setVisible(R.id.select_remark,true);
        }else {
            helper.setVisible(R.id.select_remark,false);
        }


    }
}
