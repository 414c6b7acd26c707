/*
 * Left settings list built on BaseListAdapter: each SettingLeftBean gives a title and an icon.
 * mSelectPosition, 0 by default, picks the row drawn with the subject_color4 background, and every
 * other row gets white. Both branches use getNormalIcon, so only the background marks the
 * selection. setBackgroundOnClick changes the selection and refreshes.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;

import com.lorrelin.repast.zbwrepast.ipad.Common.SettingLeftBean;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.BaseListViewHolder;

import java.util.List;

/**
 * 设置模块左边的listview
 *
 */
public class SettingLeftListAdapter extends BaseListAdapter<SettingLeftBean> {

    private int mSelectPosition;

    public SettingLeftListAdapter(Context context, List<SettingLeftBean> data) {
        super(R.layout.item_setting_lv, context, data);
    }

    @Override
    protected void convert(BaseListViewHolder holder, SettingLeftBean bean, int position) {
        holder.setTest(R.id.item_setting_left_title_tv, bean.getTitle());
        if (mSelectPosition == position) {
        holder.setBackgroundRes(R.id.item_setting_left_icon_tv, bean.getNormalIcon());
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.subject_color4));
        } else {
            holder.setBackgroundRes(R.id.item_setting_left_icon_tv, bean.getNormalIcon());
            holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * Stores the selected index and redraws all rows, so the previous highlight is cleared in the
     * same pass.
     */
    public void setBackgroundOnClick(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }
}
