/*
 * Shows a list of pos_sortcls member records as rows of list_vip_item, with four text fields per
 * row. One row at a time is highlighted by colour. setSelection stores the index of that row, and
 * getView compares each row's position against it. Rows already on screen change colour only when
 * the list view asks for them again through getView.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_sortcls;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class VipAdapter extends BaseAdapter {


    private List<pos_sortcls> list;
    private Context context;
    /**
     * Holds only the holder of the row currently being bound, because getView overwrites it on
     * every call.
     */
    private ViewHolder viewHolder;

    /**
     * Starts at 0, so the first row is highlighted until setSelection picks another.
     */
    private int lastPosition = 0;

    /**
     * Always prints two decimals and at least one integer digit, so 0.5 becomes "0.50" and 12
     * becomes "12.00".
     */
    private static DecimalFormat df = new DecimalFormat("#0.00");

    public VipAdapter(List<pos_sortcls> listx, Context context) {
        this.list = listx;
        this.context = context;
    }

    public void setSelection(int position) {
        lastPosition = position;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as its tag. Only a fresh row is inflated and
        // has its four views looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_vip_item, null);
            viewHolder = new ViewHolder();
            viewHolder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
            viewHolder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
            viewHolder.textView4 = (TextView) convertView.findViewById(R.id.textView4);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        pos_sortcls dt = list.get(position);
        viewHolder.textView1.setText(dt.getVip_no());
        viewHolder.textView2.setText(dt.getVip_name());

        // Passes the integral through BigDecimal and then double, so a value of 12 prints as
        // "12.0".
        viewHolder.textView4.setText(""+new BigDecimal(dt.getVip_integral()).doubleValue());
        // A null balance is written back as "0" into the record itself. The list item is changed,
        // not just the display, and the row shows "0.00".
        if (dt.getSpare_amt()==null){
            dt.setSpare_amt("0");
        }
        viewHolder.textView3.setText(df.format(Double.valueOf(dt.getSpare_amt())));

        Resources resources = context.getResources();
        ColorStateList mx = resources.getColorStateList(R.color.subject_color);
        ColorStateList black = resources.getColorStateList(R.color.black);
        // Both branches set all four colours because a recycled row keeps whatever colour it was
        // last given. The selected row gets subject_color and every other row gets black.
        if (lastPosition == position) {
            viewHolder.textView1.setTextColor(mx);
            viewHolder.textView2.setTextColor(mx);
            viewHolder.textView3.setTextColor(mx);
            viewHolder.textView4.setTextColor(mx);
        } else {
            viewHolder.textView1.setTextColor(black);
            viewHolder.textView2.setTextColor(black);
            viewHolder.textView3.setTextColor(black);
            viewHolder.textView4.setTextColor(black);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView textView1;
        public TextView textView2;
        public TextView textView3;
        public TextView textView4;
    }
}
