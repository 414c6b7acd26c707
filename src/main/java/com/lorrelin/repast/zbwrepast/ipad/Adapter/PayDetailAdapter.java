/*
 * Renders an order's detail lines for payment. Each row shows a number, the name (with a weighed
 * suffix when flagged), size or unit, quantity, real price, the original price when it differs, a
 * marker when the line has sub-details, and a joined text of its method-type tastes. Tastes are
 * not stored on the line; bindData scans the order's whole taste list for entries that match the
 * line's item id and sheet sort. One row is shaded by index through setSelection, and both
 * setSelection and setData change state without refreshing, so callers must call
 * notifyDataSetChanged. The holder and the taste text builders are instance fields shared by all
 * rows.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.ArrayList;
import java.util.List;

public class PayDetailAdapter extends BaseAdapter {
    private Activity context;
    private GetOrderDetails data;
    private StringBuilder zuofa;
    private StringBuilder kouwei;
    private GetOrderDetails keepData;
    private ArrayMap<String, ArrayList<bi_item>> ziCaiMap;
    /**
     * Holds the holder of the row being bound. getView assigns it before calling findView and
     * bindData, and both read this field instead of a parameter, so binding must keep that order.
     */
    private ViewHolder holder;

    /**
     * Starts at 0, so the first line is shaded until setSelection picks another.
     */
    private int lastPosition = 0;

    public PayDetailAdapter(Activity context, GetOrderDetails data, ArrayMap<String, ArrayList<bi_item>> ziCaiMap) {
        this.context = context;
        this.data = data;
        this.ziCaiMap = ziCaiMap;

    }


    public void setSelection(int position) {
        lastPosition = position;
    }

    @Override
    public int getCount() {
        // A missing order, result or detail list counts as zero rows, so bindData is not asked to
        // bind in that state.
        if (data != null && data.getOResult() != null && data.getOResult().getDetails() != null) {
            return data.getOResult().getDetails().size();
        } else
            return 0;
    }

    public void setData(GetOrderDetails data){
        this.data = data;
    }
    @Override
    public Object getItem(int i) {
        // Returns null under the same missing-data conditions that make getCount return 0.
        if (data != null && data.getOResult() != null && data.getOResult().getDetails() != null) {
            return data.getOResult().getDetails().get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The view is inflated without a parent, so the layout parameters on the XML root are
            // not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_pay_details_listview, null);
            holder = new ViewHolder();
            findView(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindData(position);
        return view;
    }

    private void bindData(final int position) {
        pos_detail data1 = data.getOResult().getDetails().get(position);
        String itemName;
        // A temporary item, flagged by exactly "1", shows its temporary name; getTmpitem_flag must
        // not be null, because equals is called on it outside the try.
        if (data1.getTmpitem_flag().equals("1"))
            itemName = data1.getTmpitem_name();
        else
            itemName = data1.getItem_name();
        // The real price, original price and amount arrive as strings and must parse as doubles; a
        // bad value throws before the try below and is not caught in this method.
        double priceOne = Double.parseDouble(data1.getReal_prc());
        double priceOldOne = Double.parseDouble(data1.getOrg_prc());
        double priceAllOne = Double.parseDouble(data1.getReal_amt());
        double addAmt = data1.getAdd_amt();
        double num = MyDataConvert.StringToDouble(data1.getSub_qty());
        // getPosTastes must not be null, because its size is read in the loop outside the try.
        List<pos_detailtaste> tastes = data.getOResult().getPosTastes();
        if (kouwei == null)
            kouwei = new StringBuilder();
        if (zuofa == null)
            zuofa = new StringBuilder();
        // The item ids on the line and on every taste must be integer strings. They are compared
        // as numbers, so "007" matches "7".
        int item_id = Integer.parseInt(data1.getItem_id());
        for (int tasteIndex = 0; tasteIndex < tastes.size(); tasteIndex++) {
            String taste_type = tastes.get(tasteIndex).getTaste_type();
            // A taste belongs to this line only when both item id and sheet sort match, so two
            // lines with the same item id but different sheet sorts get separate tastes.
            if (Integer.parseInt(tastes.get(tasteIndex).getItem_id()) == item_id && tastes.get(tasteIndex).getSheet_sort().equals(data1.getSheet_sort())) {
                // Type "01", or no type at all, goes into the method text together with its
                // formatted add amount and a ", " separator. Type "02" goes to kouwei instead, and
                // any other type is skipped.
                if ("01".equals(taste_type) || taste_type == null) {
                    zuofa.append(tastes.get(tasteIndex).getTeste_txt() + MyActivity.df.format(MyDataConvert.StringToDouble(tastes.get(tasteIndex).getAdd_range())) + ", ");
                } else if ("02".equals(taste_type)) {
                    kouwei.append(tastes.get(tasteIndex).getTeste_txt() + ",");
                }
            }
        }
        try {

            if ("1".equals(data1.getWeigh_flag())) {
                holder.goodsTitle.setText(itemName + "（称重）");
            } else {
                holder.goodsTitle.setText(itemName);
            }

            holder.goodsPrice.setText(MyActivity.df.format(priceOne) + "");
            // The quantity is shown through Double's string form, so a quantity of 2 appears as
            // "2.0".
            holder.goodsNum.setText(num + "");
            if (TextUtils.isEmpty((zuofa.toString()))) {
                holder.goodsZuofa.setVisibility(View.GONE);
            } else {
                holder.goodsZuofa.setVisibility(View.VISIBLE);
                // Cutting at the last comma drops the trailing ", ". For example, tastes A and B
                // build "A<amt>, B<amt>, ", which shows as "A<amt>, B<amt>". The builder is then
                // emptied so the next row starts fresh.
                holder.goodsZuofa.setText(zuofa.toString().substring(0, zuofa.lastIndexOf(",")));
                zuofa.delete(0, zuofa.length());
            }

            // This is an exact double comparison. The original price appears only when it differs,
            // and INVISIBLE keeps its space so the row layout does not shift.
            if (priceOne == priceOldOne) {
                holder.goodsOrgPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.goodsOrgPrice.setVisibility(View.VISIBLE);
                holder.goodsOrgPrice.setText("原价：" + MyActivity.df.format(priceOldOne));
            }
            holder.goodsListNo.setText(position + 1 + "");
            // The hint marks lines that carry nested detail entries and is hidden for a null or
            // empty list.
            if (data1.getPosDetails() != null && data1.getPosDetails().size() > 0) {
                holder.goodsTitleHint.setVisibility(View.VISIBLE);
            } else {
                holder.goodsTitleHint.setVisibility(View.GONE);
            }
            // Size takes precedence over unit, and with neither the view is removed with GONE.
            if (data1.getItem_size() != null && !data1.getItem_size().equals("")) {
                holder.goodsSizeAndUnit.setText("/" + data1.getItem_size());
                holder.goodsSizeAndUnit.setVisibility(View.VISIBLE);
            } else if (data1.getUnit_no() != null && !data1.getUnit_no().equals("")) {
                holder.goodsSizeAndUnit.setText("/" + data1.getUnit_no());
                holder.goodsSizeAndUnit.setVisibility(View.VISIBLE);
            } else {
                holder.goodsSizeAndUnit.setVisibility(View.GONE);
            }

            if (lastPosition == position) {

                holder.ll_payOrder.setBackgroundColor(Color.parseColor("#F4F4F4"));

            } else {
                holder.ll_payOrder.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

        } catch (Exception e) {
            MyLog.e("MyActivity.df.format error ");
            e.printStackTrace();
        }
    }

    private void findView(View view) {
        holder.goodsListNo = (TextView) view.findViewById(R.id.item_details_listNo);
        holder.goodsTitle = (TextView) view.findViewById(R.id.item_details_title);
        holder.goodsTitleHint = (TextView) view.findViewById(R.id.item_details_title_hint);
        holder.goodsSizeAndUnit = (TextView) view.findViewById(R.id.item_details_sizeAndUnit);
        holder.goodsZuofa = (TextView) view.findViewById(R.id.item_details_des_zuofa);
        holder.goodsNum = (TextView) view.findViewById(R.id.item_details_num);
        holder.goodsOrgPrice = (TextView) view.findViewById(R.id.item_details_orgPrice);
        holder.goodsPrice = (TextView) view.findViewById(R.id.item_details_price);
        holder.ll_payOrder = (LinearLayout) view.findViewById(R.id.ll_payOrder);
    }

    static class ViewHolder {
        public TextView goodsNum;
        public TextView goodsPrice;
        public LinearLayout ll_payOrder;
        public TextView goodsTitle;
        public TextView goodsOrgPrice;
        public TextView goodsListNo;
        public TextView goodsTitleHint;
        public TextView goodsSizeAndUnit;
        public TextView goodsZuofa;
    }
}
