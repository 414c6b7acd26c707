/*
 * Grid adapter that always shows exactly one cell for a single bi_item: its name, and a price
 * taken from pos_detailcs_detail_add_amt with a "¥" prefix. Each bind makes the selection flag
 * visible and resets the background to the normal drawable. setData swaps the item and triggers a
 * redraw, so one adapter instance serves whichever item is current. The item must be non-null
 * whenever the grid draws.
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

public class DuochiGridViewAdatper extends BaseAdapter {

    private bi_item data;

    static class ViewHolder {
        private SmartImageView foodIcon;
        private TextView foodName;
        private TextView foodPrice;
        private ImageView foodSelectFlag;
    }


    public DuochiGridViewAdatper(bi_item data) {
        this.data = data;
    }

    public void setData(bi_item data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Fixed at one cell regardless of the item's contents.
        return 1;
    }

    @Override
    public Object getItem(int i) {
        // Every position returns the same item, and every id is 0.
        return data;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder ;
        if(convertView == null){
            // Inflation uses the context from MyApplication, which is why the constructor takes no
            // context.
            convertView= LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_gridview_item,viewGroup,false);
            holder = new ViewHolder();
            findView(convertView,holder);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(holder);
        // Set unconditionally on each bind, so the flag shows whatever the item is.
        holder.foodSelectFlag.setVisibility(View.VISIBLE);
        convertView.setBackgroundResource(R.drawable.custom_item_normal_bg);
        return convertView;
    }

    private void findView(View convertView, ViewHolder holder) {
        holder.foodIcon = (SmartImageView) convertView.findViewById(R.id.item_custom_food_icon);
        holder.foodName = (TextView) convertView.findViewById(R.id.item_custom_food_name);
        holder.foodPrice = (TextView) convertView.findViewById(R.id.item_custom_food_price);
        holder.foodSelectFlag = (ImageView) convertView.findViewById(R.id.item_custom_food_select);
    }

    private void bindData(ViewHolder holder) {
        //设置菜品名称
        holder.foodName.setText(data.getItem_name());
        //设置菜品价格
        String price = data.getPos_detailcs_detail_add_amt();
        // TextUtils.isEmpty covers both null and an empty string, so a missing amount prints "¥0"
        // instead of "¥null".
        if(TextUtils.isEmpty(price)){
            price = "0";
        }
        holder.foodPrice.setText("¥"+price);
    }
}
