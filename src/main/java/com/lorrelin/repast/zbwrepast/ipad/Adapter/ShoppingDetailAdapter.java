/*
 * Renders each ordered dish of an order as one row, showing its name, subtotal, unit price,
 * flavour note, a 1-based row number, and either a quantity stepper or a weight field. The
 * constructor casts the context to OrderingInterfaceImpl, so the hosting context must implement
 * it. Clicks on a row pass that row's position to the interface's Add, Sub, edit, change or
 * setWeigh. getView reuses recycled rows through a ViewHolder stored in the view's tag. The shared
 * viewHolder field always holds the holder of the row being bound, and setMemo writes into that
 * holder.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Data.Data.DetailSize;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Interface.OrderingInterfaceImpl;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.OnClickUtils;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CheckUtil;

import java.util.List;

public class ShoppingDetailAdapter extends BaseAdapter {

    /**
     * Reassigned at the start of every getView call. setMemo and findView read it, so they are
     * only valid inside getView after it has been set.
     */
    private ViewHolder viewHolder;
    private Context context;
    private List<bi_item> list;
    private OrderingInterfaceImpl orderingInterface;

    public ShoppingDetailAdapter(Context context, List<bi_item> list) {
        this.context = context;
        this.list = list;
        // Throws ClassCastException right here if the context does not implement
        // OrderingInterfaceImpl.
        orderingInterface = (OrderingInterfaceImpl) context;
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

    /**
     * Caches the row's child views, so findViewById runs once per inflated row rather than on
     * every bind.
     */
    static class ViewHolder {
        private View view_butSub;
        private View view_butAdd;
        private TextView weightNumber;
        private TextView TextName;
        private TextView TextPrc;
        private TextView priceTv;//单价
        private RelativeLayout AddSub;
        private ImageView butAdd;
        private TextView textNumber;
        private ImageView butSub;
        private TextView sortTv;//排列
        private TextView desTv;//描述
        private TextView editTv;//编辑
        private TextView changeTv;//退换
        private RelativeLayout RlWeightNumber;
        private TextView textWeightNumber;
        private Button ButSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shopping_detail_item, null);
            viewHolder = new ViewHolder();
            // findView fills the holder that was just created, so the holder must be assigned
            // before this call.
            findView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bi_item bu = list.get(position);
        String itemName = "";
        // A temporary dish, flagged "1", shows its own temporary name in place of the catalogue
        // name.
        if ("1".equals(bu.getTmpitem_flag())) {
            //临时菜，显示为临时菜名称
            itemName = bu.getTmpitem_name();
        } else {//正常菜名称
            itemName = bu.getItem_name();
        }
        viewHolder.TextName.setText(itemName);

        viewHolder.TextPrc.setVisibility(View.VISIBLE);

        // In every branch, spec_type "10" shows the precomputed change_item_total_prc string.
        // Otherwise a set meal shows the page total of its first TaoCanBean, and a multi-portion
        // dish shows that of its first DuoChiBean, so those lists must be non-empty. For example,
        // itemcs_flag "1" with spec_type "2" shows getTaoCanBeanList().get(0).getPageTotalMoney().
        if ("1".equals(bu.getItemcs_flag())) {//套餐菜
            if ("10".equals(bu.getSpec_type())) {
                viewHolder.TextPrc.setText(String.format("小计: %s", bu.getChange_item_total_prc()));
            } else {
                //显示为 套餐的小计金额
                viewHolder.TextPrc.setText(String.format("小计: %s", MyDataConvert.doubleToString(bu.getTaoCanBeanList().get(0).getPageTotalMoney())));
            }

        } else if ("1".equals(bu.getMany_flag())) {//多份多量菜
            if ("10".equals(bu.getSpec_type())) {
                viewHolder.TextPrc.setText(String.format("小计: %s", bu.getChange_item_total_prc()));
            } else {
                //显示小计
                viewHolder.TextPrc.setText(String.format("小计: %s", MyDataConvert.doubleToString(bu.getDuoChiBeanList().get(0).getPageTotalMoney())));
            }
        } else {//正常菜与其他特牌菜
            if ("10".equals(bu.getSpec_type())) {
                viewHolder.TextPrc.setText(String.format("小计: %s", bu.getChange_item_total_prc()));
            } else {
                //显示小计
                viewHolder.TextPrc.setText(String.format("小计: %s", MyDataConvert.doubleToString(bu.getPageTotalMoney())));
            }
        }
        // Must run after the holder for this row is in place, because setMemo writes to
        // viewHolder.desTv.
        setMemo(bu);
        //单价显示
        if ("10".equals(bu.getSpec_type())) {
            viewHolder.priceTv.setText(String.format("单价: %s", bu.getChange_prc()));
        } else if (!CheckUtil.isEmpty(bu.getSizeList())) {//规格菜
            //显示菜品规格中第一个元素的价格
            viewHolder.priceTv.setText(String.format("单价: %s", bu.getSizeList().get(0).getSale_prc()));
        } else {
            //其他菜品套餐 多份 多量等 都显示为本身的价格
            viewHolder.priceTv.setText(String.format("单价: %s", bu.getSale_prc()));
        }

        viewHolder.sortTv.setText(String.valueOf(position + 1));
        // Throws NullPointerException if weigh_flag or item_size is null. A weighed dish swaps the
        // stepper for the weight field, which shows weight_number followed directly by item_size
        // with no separator.
        if (bu.getWeigh_flag().equals("1")) {
            viewHolder.AddSub.setVisibility(View.GONE);
            viewHolder.RlWeightNumber.setVisibility(View.VISIBLE);
            viewHolder.textWeightNumber.setText(String.format("%s%s", bu.getWeight_number(), bu.getItem_size()));
        } else {
            viewHolder.RlWeightNumber.setVisibility(View.GONE);
            viewHolder.textNumber.setText(String.format("%s", bu.getNumber()));
        }

        if (bu.getItem_size().equals("")) {
            viewHolder.AddSub.setVisibility(View.VISIBLE);
            viewHolder.butAdd.setVisibility(View.VISIBLE);
            // With a count of 0, the minus button and the count are hidden. Set-meal,
            // multi-portion, weighed and current-price dishes also hide the whole stepper, using
            // INVISIBLE so the row keeps its layout space.
            if (bu.getNumber() == 0) {
                if (bu.getItemcs_flag().equals("1") || bu.getMany_flag().equals("1") || bu.getWeigh_flag().equals("1") || bu.getCurrentprc_flag().equals("1")) {
                    viewHolder.butSub.setVisibility(View.INVISIBLE);
                    viewHolder.textNumber.setVisibility(View.INVISIBLE);
                    viewHolder.AddSub.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.butSub.setVisibility(View.INVISIBLE);
                    viewHolder.textNumber.setVisibility(View.INVISIBLE);
                }
            } else {
                if (bu.getWeigh_flag().equals("1")) {
                    viewHolder.AddSub.setVisibility(View.GONE);
                } else {
                    viewHolder.butSub.setVisibility(View.VISIBLE);
                    viewHolder.textNumber.setVisibility(View.VISIBLE);
                }
            }
        } else {
            viewHolder.butAdd.setVisibility(View.INVISIBLE);
            viewHolder.butSub.setVisibility(View.INVISIBLE);
            viewHolder.textNumber.setVisibility(View.VISIBLE);
        }
        // Listeners are rebound on every bind so that each one captures this row's position and
        // not the position of the row the view was recycled from.
        viewHolder.view_butAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderingInterface.Add(position);
            }
        });
        viewHolder.view_butSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderingInterface.Sub(position);
            }
        });
        viewHolder.editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderingInterface.edit(position);
            }
        });
        viewHolder.changeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change action and the weight action fire only when
                // OnClickUtils.isFastClick() returns true. Add, Sub and edit are not gated this
                // way.
                if (OnClickUtils.isFastClick()) {
                    orderingInterface.change(position);
                }
            }
        });
        viewHolder.RlWeightNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClickUtils.isFastClick()) {
                    orderingInterface.setWeigh(position);
                }
            }
        });


        return convertView;
    }

    /**
     * 设置备注
     */
    private void setMemo(bi_item item) {
        //标准菜品口味默认显示为口味做法0号位置的说明
        String KWandZF = "[口味做法]: ";//默认无做法说明
        // With a null or empty size list, only the label prefix is shown. Otherwise the KWandZF
        // text of the first size alone is appended.
        if (item.getSizeList() != null && item.getSizeList().size() != 0) {
            //获取0号位置做法说明
            KWandZF += item.getSizeList().get(0).getKWandZF();
        }
        viewHolder.desTv.setText(KWandZF);
    }

    /**
     * Looks up the row's views by id and stores them in the current viewHolder, which must already
     * be a new instance.
     */
    private void findView(View convertView) {
        viewHolder.TextName = (TextView) convertView.findViewById(R.id.TextName);
        viewHolder.TextPrc = (TextView) convertView.findViewById(R.id.TextPrc);
        viewHolder.priceTv = (TextView) convertView.findViewById(R.id.shopping_price_tv);
        viewHolder.AddSub = (RelativeLayout) convertView.findViewById(R.id.AddSub);
        viewHolder.butAdd = (ImageView) convertView.findViewById(R.id.butAdd);
        viewHolder.butSub = (ImageView) convertView.findViewById(R.id.butSub);
        viewHolder.view_butAdd = convertView.findViewById(R.id.view_butAdd);
        viewHolder.view_butSub = convertView.findViewById(R.id.view_butSub);
        viewHolder.textNumber = (TextView) convertView.findViewById(R.id.textNumber);
        viewHolder.sortTv = (TextView) convertView.findViewById(R.id.shopping_sort_tv);
        viewHolder.desTv = (TextView) convertView.findViewById(R.id.shopping_des_tv);
        viewHolder.editTv = (TextView) convertView.findViewById(R.id.shopping_edit_tv);
        viewHolder.changeTv = (TextView) convertView.findViewById(R.id.shopping_change_tv);

        viewHolder.RlWeightNumber = (RelativeLayout) convertView.findViewById(R.id.RlWeightNumber);
        viewHolder.textWeightNumber = (TextView) convertView.findViewById(R.id.textWeightNumber);
    }

}
