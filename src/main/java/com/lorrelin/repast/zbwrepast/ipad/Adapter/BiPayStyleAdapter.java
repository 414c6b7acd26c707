/*
 * List adapter for payment methods. Each row shows a bi_payinfoParam's pay_name and highlights the
 * items whose isPitchOn flag is set. Selection state is stored in the data items, so moving the
 * highlight means updating the flags and redrawing the list.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.bi_payinfoParam;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

/**
 * 支付方式列表的适配器
 */

public class BiPayStyleAdapter extends BaseAdapter {

    /**
     * Must not be null, because getCount and getItem use it directly.
     */
    private List<bi_payinfoParam> list;
    private Context context;
    /**
     * Shared field that is reassigned on every getView call; it holds the holder of the row
     * currently being filled.
     */
    private ViewHolder viewHolder;

    public BiPayStyleAdapter(Context context, List<bi_payinfoParam> list) {

        this.context = context;
        this.list = list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bi_pay_style_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvDisPerName = (TextView) convertView.findViewById(R.id.tvDisPerName);//支付方式名称
            viewHolder.ll_discount = (LinearLayout) convertView.findViewById(R.id.ll_discount);

            // The tag caches the found views, so a recycled row skips findViewById.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        bi_payinfoParam dishdata = list.get(position);
        //支付方式名称
        String pay_name = dishdata.getPay_name();
        viewHolder.tvDisPerName.setText(pay_name);

        // Each branch sets both the colour and the background, so a recycled row that was selected
        // does not keep its highlight.
        if (dishdata.isPitchOn()) {
            viewHolder.tvDisPerName.setTextColor(context.getResources().getColor(R.color.yellow));
            viewHolder.tvDisPerName.setBackgroundResource(R.drawable.corners_radius_5dip);//设置为选中后的背景色
        } else {
            viewHolder.tvDisPerName.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.tvDisPerName.setBackgroundResource(R.drawable.corners_gray2);//设置为未选中后的背景色
        }

        return convertView;
    }

    class ViewHolder {

        public TextView tvDisPerName;
        public LinearLayout ll_discount;
    }
}
