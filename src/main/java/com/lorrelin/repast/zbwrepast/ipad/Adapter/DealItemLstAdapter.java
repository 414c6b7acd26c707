/*
 * Uses the same row layout and flow as the class-level adapter, but over dealNowOfItem records.
 * Each row shows a 1-based number, the item name, the sale quantity and the sale amount formatted
 * through MyActivity.df. getView inflates deal_item_listview when no row is recycled and caches
 * the four TextViews in a ViewHolder kept in the shared holder field, which bindData then reads.
 * setData only replaces the list reference, so a notifyDataSetChanged call is still needed to
 * redraw.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.dealNowOfItem;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品适配器
 */
public class DealItemLstAdapter extends BaseAdapter {

    private List<dealNowOfItem> data;
    private Activity context;
    /**
     * Assigned by getView on every call before findView and bindData read it, so those helpers
     * work only inside a getView pass.
     */
    private ViewHolder holder;

    private GetOrderDetails keepData;

    private StringBuilder kouwei;
    private StringBuilder zuofa;
    private int lastPosition = 0;

    static class ViewHolder {
        public TextView goodsItemNo;
        public TextView goodsItemName;
        public TextView goodsItemNum;
        public TextView goodsItemAmt;
    }

    private ArrayMap<String, ArrayList<bi_item>> ziCaiMap;

    public DealItemLstAdapter(Activity context, List<dealNowOfItem> data) {
        this.context = context;
        this.data = data;
        this.ziCaiMap = ziCaiMap;
    }

    public void setSelection(int position) {
        lastPosition = position;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public void setData(List<dealNowOfItem> data) {
        this.data = data;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, not record keys, so they shift when setData installs a different
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.deal_item_listview, null);
            holder = new ViewHolder();
            findView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(position);
        return convertView;
    }

    private void bindData(int i) {
        try {
            dealNowOfItem dealNowOfItem = data.get(i);
            // Integer addition runs before the string append, so position 0 shows "1" rather than
            // "01".
            holder.goodsItemNo.setText(i + 1 + "");
            holder.goodsItemName.setText(dealNowOfItem.getItemName());
            // The quantity arrives as a String here, unlike the class-level record. It is parsed
            // with MyDataConvert.StringToDouble and passed through doubleToInt before display, and
            // a parse failure lands in the catch below.
            holder.goodsItemNum.setText( MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(dealNowOfItem.getSaleQty()).doubleValue()) + "");
            holder.goodsItemAmt.setText(MyActivity.df.format(dealNowOfItem.getSaleAmt())+ "");
        } catch (Exception e) {
            MyLog.e("MyActivity.df.format error ");
            e.printStackTrace();
        }
    }

    private void findView(View convertView) {
        holder.goodsItemNo = (TextView) convertView.findViewById(R.id.item_no);
        holder.goodsItemName = (TextView) convertView.findViewById(R.id.item_name);
        holder.goodsItemNum = (TextView) convertView.findViewById(R.id.item_num);
        holder.goodsItemAmt = (TextView) convertView.findViewById(R.id.item_amt);
    }
}
