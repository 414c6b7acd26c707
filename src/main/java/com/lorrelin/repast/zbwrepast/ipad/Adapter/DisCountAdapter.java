/*
 * Lists PreDiscountData entries, one row each with the entry's name and its discount percent as a
 * bare number. getView inflates discount_item only when no row is recycled and caches the views in
 * a ViewHolder stored as the row's tag. It then writes the two texts for the current position.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Data.Data.PreDiscountData;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class DisCountAdapter extends BaseAdapter {
    private Context context;
    private List<PreDiscountData> list;
    private ViewHolder viewHolder;

    public DisCountAdapter(Context context, List<PreDiscountData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list reference from the constructor is read directly, so changes made to it appear
        // after notifyDataSetChanged.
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.discount_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvDisPerName = (TextView) convertView.findViewById(R.id.tvDisPerName);
            viewHolder.tvDisPer = (TextView) convertView.findViewById(R.id.tvDisPer);
            viewHolder.ll_discount = (LinearLayout) convertView.findViewById(R.id.ll_discount);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row reuses the cached views, so findViewById runs once per inflated row.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PreDiscountData preDiscountData = list.get(position);
        String name = preDiscountData.getName();
        int percent = preDiscountData.getDiscountPercent();
        viewHolder.tvDisPerName.setText(name);
        // The "" prefix turns the int into text, whereas TextView.setText(int) would look up a
        // string resource with that id. For example, 85 shows "85".
        viewHolder.tvDisPer.setText("" + percent);

        return convertView;
    }


    class ViewHolder {
        public LinearLayout ll_discount;
        public TextView tvDisPerName;
        public TextView tvDisPer;
    }

}
