/*
 * ListView adapter that lists CardReadData entries, one row per item showing its name and its
 * quantity written as "x" plus the count. findView looks up each new row's views once and caches
 * them on the tag. bindData then fills them from the list entry at that position.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Data.CardReadData;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class CardReadItemAdapter extends BaseAdapter {
    /**
     * Must not be null, because getCount calls size on it directly.
     */
    private List<CardReadData> data;
    private final LayoutInflater layoutInflater;
    private Context context;

    public CardReadItemAdapter(Context context,List<CardReadData> data) {
        this.data = data;
        this.context=context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the row gets the list's layout
            // params.
            convertView = layoutInflater.inflate(R.layout.read_item_list_dialog, parent, false);
            holder = new ViewHolder();
            findView(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindData(position,holder);
        return convertView;
    }

    private void bindData(int position,ViewHolder holder) {
        // The view named price shows the quantity. For example, an item_num of 3 is shown as "x3".
        holder.price.setText("x"+data.get(position).getItem_num());
        holder.name.setText(data.get(position).getItem_name());
    }

    private void findView(ViewHolder holder, View convertView) {
        holder.name= (TextView) convertView.findViewById(R.id.item_list_dialog_name);
        holder.price=(TextView)convertView.findViewById(R.id.item_list_dialog_price);
    }


    static class ViewHolder {

        private TextView name;
        private TextView price;
    }
}
