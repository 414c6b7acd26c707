/*
 * Lists the sizes of one item in a dialog, one row per size showing its name and a price. Which
 * price is shown depends on the static Parameter.isRoomType flag and on the parent item's house
 * price. Both are read on every bind, so a change to either takes effect on the next refresh.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_size;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class ListDialogAdapter extends BaseAdapter {

    private List<bi_size> data;
    private final LayoutInflater layoutInflater;
    private Context context;
    private bi_item bi_item;

    public ListDialogAdapter(Context context, List<bi_size> data, bi_item bi_item) {
        this.data = data;
        this.bi_item = bi_item;
        this.context = context;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_list_dialog, viewGroup, false);
            viewHolder = new ViewHolder();
            findView(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        bindData(i, viewHolder);
        return view;
    }

    private void bindData(int i, ViewHolder viewHolder) {
        // Outside room mode, the parent item's house price decides for every row: exactly "0"
        // shows each size's sale price, and any other value, null included, shows that size's own
        // house price. In room mode the sale price is always shown.
        if (!Parameter.isRoomType) {
            // This is a string comparison, so a value such as "0.00" does not count as zero and
            // selects the house price.
            if ("0".equals(bi_item.getHouse_prc())) {
                viewHolder.price.setText(data.get(i).getSale_prc());
            } else {
                viewHolder.price.setText(data.get(i).getHouse_prc());
            }
        } else {
            viewHolder.price.setText(data.get(i).getSale_prc());
        }
        viewHolder.name.setText(data.get(i).getItem_size());
    }

    private void findView(ViewHolder viewHolder, View view) {
        viewHolder.name = (TextView) view.findViewById(R.id.item_list_dialog_name);
        viewHolder.price = (TextView) view.findViewById(R.id.item_list_dialog_price);
    }

    static class ViewHolder {
        private TextView name;
        private TextView price;

    }
}
