/*
 * Lists the sub-items of one set meal, showing each one's name, a quantity of one and a single
 * line of its options. The options are taste and cooking names from posTastes whose packitem_no
 * matches the sub-item's item_id. getView reuses rows through a ViewHolder, and bindData builds
 * the text in two shared builders that it empties after each row.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class WeCharTaoCaiAdapter extends BaseAdapter {
    private List<bi_item> data;
    private List<com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.Taste> posTastes;

    public WeCharTaoCaiAdapter(List<bi_item> data, List<com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.Taste> posTastes) {
        this.data = data;
        this.posTastes = posTastes;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;// 以View所在位子作为索引;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {// 表示无法重用
            // Inflated with the application context rather than an activity, and without a parent.
            view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_tao_cai, null);
            holder = new ViewHolder();
            findView(holder, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(holder, data, position);
        return view;
    }

    private void bindData(final ViewHolder holder, final List<bi_item> data, final int position) {
        bi_item bi_item = data.get(position);
        data.get(position).getSale_prc();
        holder.goodsTitle.setText(data.get(position).getItem_name());
        // Every sub-item row shows a quantity of one, whatever the data holds.
        holder.goodsNum.setText("x1");
        if (kouwei == null) {
            kouwei = new StringBuilder();
        }
        if (zuofa == null) {
            zuofa = new StringBuilder();
        }
        String id = bi_item.getItem_id();
        // A non-numeric item_id or packitem_no throws NumberFormatException out of getView.
        int bi_item_no = Integer.parseInt(id);
        for (int i = 0; i < posTastes.size(); i++) {
            String type = posTastes.get(i).getCook_type();
            // Sub-item options are matched on packitem_no, not item_no as in the order-line
            // adapter.
            if (Integer.parseInt(posTastes.get(i).getPackitem_no()) == bi_item_no) {
                if ("1".equals(type)) {
                    zuofa.append(posTastes.get(i).getCook_name() + ",");
                } else if ("2".equals(type)) {
                    kouwei.append(posTastes.get(i).getCook_name() + ",");
                }
            }
        }
        try {
            // Cooking methods are appended after tastes into one line. For example, "spicy," plus
            // "steamed," gives "spicy,steamed," and is shown as "spicy,steamed".
            if (!TextUtils.isEmpty(zuofa.toString())) {
                kouwei.append(zuofa.toString());
                zuofa.delete(0, zuofa.length());
            }
            if (TextUtils.isEmpty(kouwei.toString())) {
                holder.goodsZuoFa.setVisibility(View.GONE);
            } else {
                holder.goodsZuoFa.setVisibility(View.VISIBLE);
                // Cutting at the last comma drops the trailing separator; the builder is then
                // emptied for the next row.
                holder.goodsZuoFa.setText(kouwei.toString().substring(0, kouwei.lastIndexOf(",")));
                kouwei.delete(0, kouwei.length());
            }
        } catch (Exception e) {
            MyLog.e("substring error :" + e.toString());
            e.printStackTrace();
        }
    }

    private StringBuilder kouwei;
    private StringBuilder zuofa;

    static class ViewHolder {
        TextView goodsTitle;
        TextView goodsPrice;
        TextView goodsNum;
        TextView goodsZuoFa;
    }

    /**
     * Only title, quantity and the option line are looked up; these are the fields bindData
     * writes.
     */
    private void findView(ViewHolder holder, View view) {
        holder.goodsTitle = (TextView) view.findViewById(R.id.item_details_title);
        holder.goodsNum = (TextView) view.findViewById(R.id.item_details_num);
        holder.goodsZuoFa = (TextView) view.findViewById(R.id.item_details_des_zuofa);
    }
}
