/*
 * Shows a grid of combo dishes, each cell naming a dish and its add amount, and marks as chosen
 * the one cell whose position caiPinMap stores for this grid's groupPosition. The caller supplies
 * the list, group and map through the constructor, setData or setCaiPinMap.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.HashMap;
import java.util.List;

public class CustomGridViewAdatper extends BaseAdapter {

    private List<bi_item> list;
    private int groupPosition;

    /**
     * Maps a group position to the chosen item position; only the entry for groupPosition is read
     * here.
     */
    private HashMap<Integer,Integer> caiPinMap;

    public CustomGridViewAdatper(List<bi_item> list, int groupPosition,HashMap<Integer, Integer> caiPinMap) {
        this.list = list;
        this.groupPosition = groupPosition;
        this.caiPinMap=caiPinMap;
    }

    /**
     * Swaps all three inputs together and then redraws, so the cells and the mark follow the new
     * data.
     */
    public void setData(List<bi_item> list, int groupPosition,HashMap<Integer, Integer> caiPinMap) {
        this.list = list;
        this.groupPosition = groupPosition;
        this.caiPinMap=caiPinMap;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_gridview_item, parent, false);
            holder = new ViewHolder();
            findView(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(holder, position);
        // A null map shows no mark. Otherwise a cell is marked only when the stored position
        // equals its own; for example an entry 2→3 marks cell 3 in group 2's grid.
        if (caiPinMap!=null && caiPinMap.get(groupPosition)==position){
            holder.foodSelectFlag.setVisibility(View.VISIBLE);
        }else {
            holder.foodSelectFlag.setVisibility(View.GONE);
        }
        // Every cell gets the same normal background whether marked or not, so the select flag
        // alone shows the choice.
        convertView.setBackgroundResource(R.drawable.custom_item_normal_bg);
        return convertView;
    }

    private void findView(View convertView, ViewHolder holder) {
        holder.foodIcon = (SmartImageView) convertView.findViewById(R.id.item_custom_food_icon);
        holder.foodName = (TextView) convertView.findViewById(R.id.item_custom_food_name);
        holder.foodPrice = (TextView) convertView.findViewById(R.id.item_custom_food_price);
        holder.foodSelectFlag = (ImageView) convertView.findViewById(R.id.item_custom_food_select);
    }

    private void bindData(ViewHolder holder, int position) {
        bi_item item = list.get(position);
        holder.foodName.setText(item.getItem_name());
        String add_amt = item.getPos_detailcs_detail_add_amt();
        // TextUtils.isEmpty covers both null and "", so a missing amount is shown as ¥0.
        if (TextUtils.isEmpty(add_amt)){
            add_amt="0";
        }
        holder.foodPrice.setText("\u00A5" + add_amt);
    }

    /**
     * Unlike setData, this does not call notifyDataSetChanged, so the caller has to redraw for the
     * mark to move.
     */
    public void setCaiPinMap(HashMap<Integer,Integer> caiPinMap){
        this.caiPinMap=caiPinMap;
    }

    static class ViewHolder {
        private SmartImageView foodIcon;
        private TextView foodName;
        private TextView foodPrice;
        private ImageView foodSelectFlag;
    }
}
