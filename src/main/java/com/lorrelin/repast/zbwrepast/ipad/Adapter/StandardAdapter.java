/*
 * Renders a list of taste options, with one text cell per bi_taste. Each cell shows the taste name
 * and, when add_range is not "0", the add_range after a full-width space. A selected option, where
 * isPitchOn is true, gets yellow text on a rounded background; any other option gets black text on
 * a gray background. setData swaps in a new list and triggers a redraw.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class StandardAdapter extends BaseAdapter {

    private Context context;
    private List<bi_taste> list;
    private ViewHolder viewHolder;

    public StandardAdapter(Context context, List<bi_taste> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps a reference to the given list rather than a copy. notifyDataSetChanged makes the
     * attached view call getCount and getView again.
     */
    public void setData(List<bi_taste> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        public TextView TextSta;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.standard_item, null);
            viewHolder = new ViewHolder();
            viewHolder.TextSta = (TextView) convertView.findViewById(R.id.details_gv_item_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bi_taste bu = list.get(position);
        String bi_taste = "";
        // Throws NullPointerException if add_range is null. For example, "0" shows only the name,
        // while "2" shows the name, a full-width space, then "2".
        if (!bu.getAdd_range().equals("0")) {
            bi_taste = bu.getTaste_name() + "　" + bu.getAdd_range();
        } else {
            bi_taste = bu.getTaste_name();
        }
        viewHolder.TextSta.setText(bi_taste);

        // Both text colour and background are set in each branch, because a recycled cell may
        // still carry the previous option's highlight.
        if (bu.isPitchOn()) {
            viewHolder.TextSta.setTextColor(context.getResources().getColor(R.color.yellow));
            viewHolder.TextSta.setBackgroundResource(R.drawable.corners_radius_5dip);
        } else {
            viewHolder.TextSta.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.TextSta.setBackgroundResource(R.drawable.corners_gray2);
        }
        return convertView;
    }
}
