/*
 * Shows the same AllMemoData items with a different row layout. Only each memo's content text is
 * filled in, and no selection marker is toggled.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.AllMemoData;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class AllMemoSelectAdapter extends BaseQuickAdapter<AllMemoData, BaseViewHolder> {

    public AllMemoSelectAdapter(List<AllMemoData> data) {
        super(R.layout.adapter_select_memo,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllMemoData item) {
        helper.setText(R.id.tv_memo,item.getContent());
    }
}
