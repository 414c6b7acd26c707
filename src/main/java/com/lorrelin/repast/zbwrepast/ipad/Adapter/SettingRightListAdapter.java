/*
 * Right settings list built on BaseListAdapter: each SettingRightBean fills two text views with
 * its left and right text. The constructor also keeps the list it was given, so getData hands back
 * that same reference to callers.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;

import com.lorrelin.repast.zbwrepast.ipad.Common.SettingRightBean;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.BaseListViewHolder;

import java.util.List;

/**
 * 设置模块右边的listview
 *
 */
public class SettingRightListAdapter extends BaseListAdapter<SettingRightBean> {

    /**
     * The list reference passed to the constructor, returned by getData.
     */
    private List<SettingRightBean> mDatas;

    public SettingRightListAdapter(Context context, List<SettingRightBean> data) {
        super(R.layout.item_setting_right_lv, context, data);
        mDatas = data;
    }

    public List<SettingRightBean> getData() {
        return mDatas;
    }

    @Override
    protected void convert(BaseListViewHolder holder, SettingRightBean bean, int position) {
        // setTest returns the holder, which lets both fields be bound in one chain.
        holder.setTest(R.id.fragment_commom_left_content_tv, bean.getLeftText())
                .setTest(R.id.fragment_commom_right_content_tv, bean.getRightText());
    }
}
