/*
 * Shows each FuWuYuan's oper name in the shared adapter_all_memo row layout, and hides that
 * layout's select_remark view on every bind, so these rows display text only.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.FuWuYuan;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class FuWuYuanRightAdapter extends BaseQuickAdapter<FuWuYuan, BaseViewHolder> {
    public FuWuYuanRightAdapter(List<FuWuYuan> list) {
        super(R.layout.adapter_all_memo, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FuWuYuan item) {
        helper.setText(R.id.tv_memo, item.getOper_name());
        helper.setVisible(R.id.select_remark, false);
    }
}
