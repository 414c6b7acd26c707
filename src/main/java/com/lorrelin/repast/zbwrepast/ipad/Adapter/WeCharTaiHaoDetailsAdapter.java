/*
 * Shows the dish lines of one WeChar order, one row each, with name, unit price, quantity, total
 * and a hint for the item kind. For single items it also lists taste and cooking options,
 * collected from the order's taste list by item number. getView reuses row views through a
 * ViewHolder and fills them in bindData. It also hooks the refuse button to the hosting activity
 * and the row click to a dialog of sub-items from ziCaiMap. MyActivity.saleDesk's foodprint flag
 * decides whether the refuse button shows and which total field is visible.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.OrderDetailedInfo;
import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.Taste;
import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.WeCharOrderParam;
import com.lorrelin.repast.zbwrepast.ipad.Interface.WeCharDetailsInterface;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.LoadingDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.WeCharTaoCaiDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeCharTaiHaoDetailsAdapter extends BaseAdapter {
    private Activity context;
    private WeCharOrderParam data;

    private LoadingDialog loadingDialog;

    private Map<Integer, Boolean> checkBoxMap;//CheckBox的数据
    private Map<Integer, Integer> keepButNumsMap;//加减的数量
    private WeCharDetailsInterface weCharDetailsInterface;
    private ArrayMap<String, ArrayList<bi_item>> ziCaiMap;
    /**
     * Holder of the row being bound right now; getView sets it before findView and bindData, which
     * both write through it instead of taking it as a parameter.
     */
    private WeCharTaiHaoDetailsAdapter.ViewHolder holder;


    static class ViewHolder {
        public TextView goodsTitle;
        public TextView goodsPrice;
        public TextView goodsNum;
        public TextView goodsKouWei;
        public TextView goodsZuoFa;

        public Button goodsButRefuse;
        public TextView goodsTitleHint;
        public TextView goodsTotalPrice;
        public TextView goodsTotalPrice2;
    }

    /**
     * The activity must implement WeCharDetailsInterface, or the cast throws ClassCastException
     * here. ziCaiMap maps an order line's id to its sub-items, which are used only when a row is
     * clicked.
     */
    public WeCharTaiHaoDetailsAdapter(Activity context, WeCharOrderParam data, ArrayMap<String, ArrayList<bi_item>> ziCaiMap) {
        this.context = context;
        this.data = data;
        weCharDetailsInterface = (WeCharDetailsInterface) context;
        this.ziCaiMap = ziCaiMap;
    }

    public Map<Integer, Boolean> getCheckBoxMap() {
        return checkBoxMap;
    }

    public Map<Integer, Integer> getKeepButNumsMap() {
        return keepButNumsMap;
    }

    /**
     * Only swaps the reference; it does not call notifyDataSetChanged, so the list redraws only
     * when the caller triggers that.
     */
    public void setData(WeCharOrderParam data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A missing order or missing line list counts as an empty list, not an error.
        if (data == null || data.getListOrderDetailedInfo() == null) return 0;
        else return data.getListOrderDetailedInfo().size();
    }

    @Override
    public Object getItem(int position) {
        if (data == null || data.getListOrderDetailedInfo() == null) return null;
        else return data.getListOrderDetailedInfo().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int currPosition, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.wechar_item_details_listview, null);
            holder = new ViewHolder();
            findView(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        bindData(currPosition);
        // Listeners are set again on every bind, so a recycled row acts on its current position
        // and not on the one it was first inflated for.
        holder.goodsButRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weCharDetailsInterface.Refuse(currPosition);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(currPosition);
            }
        });
        return view;
    }

    public void clearData() {

    }

    /**
     * Fills the current holder from the order line at currPosition, then builds the taste and
     * cooking text from the order-wide taste list.
     */
    private void bindData(int currPosition) {
        OrderDetailedInfo orderDetailedInfo = (OrderDetailedInfo) data.getListOrderDetailedInfo().get(currPosition);

        String title = orderDetailedInfo.getItem_name();
        double total_money = orderDetailedInfo.getItem_money();
        Double num = orderDetailedInfo.getSale_qnty();
        double price = orderDetailedInfo.getSale_price();
        // Attribute "1" is a single item and "8" a set meal; every other value gets the multi-way
        // hint. Only non-"1" rows open a detail dialog in handleItemClick.
        if ("1".equals(orderDetailedInfo.getItem_atribute())) {
            holder.goodsTitleHint.setText("(单品)");
        } else if ("8".equals(orderDetailedInfo.getItem_atribute())) {
            holder.goodsTitleHint.setText("(套餐:查看详情)");
        } else {
            holder.goodsTitleHint.setText("(一品多吃:查看详情)");
        }
        // With foodprint "0" the refuse button and goodsTotalPrice show. Otherwise both turn
        // INVISIBLE, which keeps their layout space, and goodsTotalPrice2 shows the same amount.
        if ("0".equals(MyActivity.saleDesk.getFoodprint())) {
            holder.goodsButRefuse.setVisibility(View.VISIBLE);
            holder.goodsTotalPrice.setVisibility(View.VISIBLE);
            holder.goodsTotalPrice2.setVisibility(View.INVISIBLE);
        } else {
            holder.goodsButRefuse.setVisibility(View.INVISIBLE);
            holder.goodsTotalPrice.setVisibility(View.INVISIBLE);
            holder.goodsTotalPrice2.setVisibility(View.VISIBLE);
        }
        try {
            holder.goodsTitle.setText(title);
            holder.goodsPrice.setText("￥" + MyActivity.df.format(price));
            holder.goodsNum.setText("x" + MyDataConvert.doubleToInt(num));
            holder.goodsTotalPrice.setText("￥" + MyActivity.df.format(total_money));
            holder.goodsTotalPrice2.setText("￥" + MyActivity.df.format(total_money));
            MyLog.e("MyActivity.df.format error "+MyDataConvert.doubleToInt(num));
        } catch (Exception e) {
            MyLog.e("MyActivity.df.format error ");
            e.printStackTrace();
        }
        List<Taste> tastes = data.getListTastes();
        // kouwei and zuofa are builders shared by all rows; each branch below empties them after
        // use so text does not carry into the next row.
        if (kouwei == null) {
            kouwei = new StringBuilder();
        }
        if (zuofa == null) {
            zuofa = new StringBuilder();
        }
        // Item numbers are compared as ints, so "012" matches "12". A non-numeric item_no or taste
        // item_no throws NumberFormatException out of getView.
        int itemNo = Integer.parseInt(orderDetailedInfo.getItem_no());
        for (int i = 0; i < tastes.size(); i++) {
            String type = tastes.get(i).getCook_type();
            if (Integer.parseInt(tastes.get(i).getItem_no()) == itemNo) {
                // Cook type "1" is a cooking method (zuofa) and "2" a taste (kouwei); other types
                // are skipped. Each name gets a trailing comma, e.g. tastes "spicy" and "mild"
                // give "spicy,mild,".
                if ("1".equals(type)) {
                    zuofa.append(tastes.get(i).getCook_name() + ",");
                } else if ("2".equals(type)) {
                    kouwei.append(tastes.get(i).getCook_name() + ",");
                }
            }
        }
        try {
            if ("1".equals(orderDetailedInfo.getItem_atribute())) {
                if (TextUtils.isEmpty(kouwei.toString())) {
                    holder.goodsKouWei.setVisibility(View.GONE);
                } else {
                    holder.goodsKouWei.setVisibility(View.VISIBLE);
                    // Cutting at the last comma drops the trailing separator, so "spicy,mild,"
                    // shows as "口味：spicy,mild".
                    holder.goodsKouWei.setText("口味：" + kouwei.toString().substring(0,kouwei.lastIndexOf(",")));
                    kouwei.delete(0, kouwei.length());
                }
                if (TextUtils.isEmpty(zuofa.toString())) {
                    holder.goodsZuoFa.setVisibility(View.GONE);
                } else {
                    holder.goodsZuoFa.setVisibility(View.VISIBLE);
                    holder.goodsZuoFa.setText("做法：" + zuofa.toString().substring(0,zuofa.lastIndexOf(",")));
                    zuofa.delete(0, zuofa.length());
                }
            } else {
                // Sets and other kinds show no option lines, but the collected text must still be
                // cleared for the next row.
                holder.goodsKouWei.setVisibility(View.GONE);
                holder.goodsZuoFa.setVisibility(View.GONE);
                kouwei.delete(0, kouwei.length());
                zuofa.delete(0, zuofa.length());
            }
        } catch (Exception e) {
            MyLog.e("substring error :" + e.toString());
            e.printStackTrace();
        }
    }

    private StringBuilder kouwei;
    private StringBuilder zuofa;

    /**
     * Writes into the holder field, so holder must be assigned before this is called.
     */
    private void findView(View view) {
        holder.goodsTitle = (TextView) view.findViewById(R.id.item_details_title);
        holder.goodsTitleHint = (TextView) view.findViewById(R.id.item_details_title_hint);
        holder.goodsPrice = (TextView) view.findViewById(R.id.item_details_price);
        holder.goodsNum = (TextView) view.findViewById(R.id.item_details_num);
        holder.goodsKouWei = (TextView) view.findViewById(R.id.item_details_des_kouwei);
        holder.goodsZuoFa = (TextView) view.findViewById(R.id.item_details_des_zuofa);

        holder.goodsButRefuse = (Button) view.findViewById(R.id.item_but_refuse);
        holder.goodsTotalPrice = (TextView) view.findViewById(R.id.item_total_details_price);
        holder.goodsTotalPrice2 = (TextView) view.findViewById(R.id.item_total_details_price2);
    }

    /**
     * Single items do nothing. Other lines look up sub-items by the line's id and do nothing when
     * the map or entry is missing. Otherwise they open WeCharTaoCaiDialog with those sub-items,
     * the full taste list and the dish name.
     */
    private void handleItemClick(final int currPosition) {
        OrderDetailedInfo orderDetailedInfo = (OrderDetailedInfo) data.getListOrderDetailedInfo().get(currPosition);
        if ("1".equals(orderDetailedInfo.getItem_atribute())) return ;
        String single_no = orderDetailedInfo.getId();
        if (ziCaiMap == null || ziCaiMap.get(single_no) == null) {
            return;
        } else {
            String name = orderDetailedInfo.getItem_name();
            List<Taste> tastes = data.getListTastes();
            WeCharTaoCaiDialog weCharTaoCaiDialog = new WeCharTaoCaiDialog(context, ziCaiMap.get(single_no), tastes, name);
            weCharTaoCaiDialog.show();
            // Called after show(), once the dialog has been displayed.
            weCharTaoCaiDialog.setDialogMode();
        }
    }
}
