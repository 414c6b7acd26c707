/*
 * Builds the dish rows of an ordering screen from bi_item entries. Each row shows the name, a
 * subtotal, the flavour-and-method text of the first size entry, the weight or count, and a
 * picture, plus either plus/minus controls or a size button. The constructor casts the context to
 * OrderingInterface, so only a host implementing it can create the adapter. Every button forwards
 * its row position to Add, Sub or Size on that host, which resolves the item and refreshes the
 * list. Because rows are recycled, getView sets visibilities in both directions across most
 * branches instead of relying on inflated defaults.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Interface.OrderingInterface;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class DetailAdapter extends BaseAdapter {
    private Context context;
    private List<bi_item> list;
    private OrderingInterface orderingInterface;
    private ViewHolder viewHolder;

    public DetailAdapter(Context context, List<bi_item> list) {
        this.context = context;
        this.list = list;
        // Throws ClassCastException at construction if the context does not implement
        // OrderingInterface.
        orderingInterface = (OrderingInterface) context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Inflated without a parent, so the inflater does not apply the layout_ attributes of
            // the layout's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_item, null);
            viewHolder = new ViewHolder();
            findView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bi_item item = list.get(position);
        viewHolder.TextName.setText(item.getItem_name());
        viewHolder.TextPrc.setVisibility(View.VISIBLE);

        // Picks the subtotal source in priority order. A "1" in itemcs_flag uses the first taoCan
        // bean's total; otherwise a "1" in many_flag uses the first duoChi bean's total; otherwise
        // the item's own total is used. The chosen list must hold at least one bean, and
        // "1".equals tolerates a null flag.
        if ("1".equals(item.getItemcs_flag())) {
            viewHolder.TextPrc.setText("小计: " + MyDataConvert.doubleToString(item.getTaoCanBeanList().get(0).getPageTotalMoney()));
        } else if ("1".equals(item.getMany_flag())) {
            viewHolder.TextPrc.setText("小计: " + MyDataConvert.doubleToString(item.getDuoChiBeanList().get(0).getPageTotalMoney()));
        } else {
            viewHolder.TextPrc.setText("小计: " + MyDataConvert.doubleToString(item.getPageTotalMoney()));
        }
        String text = "口味做法:";
        // Only the first size entry contributes, and a null or empty list leaves just the label.
        if (item.getSizeList() != null && item.getSizeList().size() != 0) {
            text = text + item.getSizeList().get(0).getKWandZF();
        }
        viewHolder.TextOrgPrc.setText(text);
        // Unlike the checks above, this calls equals on the flag itself, so weigh_flag must be
        // non-null.
        if (item.getWeigh_flag().equals("1")) {
            viewHolder.weightNumber.setVisibility(View.VISIBLE);
            viewHolder.TextNameDes.setVisibility(View.VISIBLE);
            // A zero weight shows an input prompt. Otherwise weight, unit_no and "kg" are appended
            // with no separator between them.
            if (item.getWeight_number() == 0) {
                viewHolder.weightNumber.setText("(输入重量)");
            } else {
                viewHolder.weightNumber.setText("重量: " + item.getWeight_number() + item.getUnit_no() + "kg");
            }
        } else {
            viewHolder.weightNumber.setVisibility(View.GONE);
            viewHolder.TextNameDes.setVisibility(View.GONE);
            // The int cast drops any fraction, so a number of 2.7 shows "2".
            viewHolder.textNumber.setText("" + (int) item.getNumber());
        }

        // Without the picture flag, the drawable bac is passed as SmartImageView's fallback, shown
        // if the URL load fails.
        if (item.ispic()) {
            viewHolder.ImagePic.setImageUrl(item.getBi_pic());
        } else {
            viewHolder.ImagePic.setImageUrl(item.getBi_pic(), R.drawable.bac);
        }
        // An empty item_size means a single-spec dish driven by plus/minus. Any other value
        // switches the row to the size button, and item_size must be non-null.
        if (item.getItem_size().equals("")) {
            viewHolder.AddSub.setVisibility(View.VISIBLE);
            viewHolder.ButSize.setVisibility(View.GONE);
            if (item.getNumber() == 0) {
                // With nothing ordered yet, a "1" in any of these four flags hides the whole
                // plus/minus group. Other dishes keep only the plus button visible.
                if (
                        item.getItemcs_flag().equals("1") ||
                                item.getMany_flag().equals("1") ||
                                item.getWeigh_flag().equals("1") ||
                                item.getCurrentprc_flag().equals("1")
                        ) {
                    viewHolder.butSub.setVisibility(View.GONE);
                    viewHolder.textNumber.setVisibility(View.GONE);
                    viewHolder.AddSub.setVisibility(View.GONE);
                } else {
                    viewHolder.butSub.setVisibility(View.GONE);
                    viewHolder.textNumber.setVisibility(View.GONE);
                }
            } else {
                // Once ordered, weighed dishes still hide the whole group because their amount
                // shows as weight text. Other dishes show the minus button and the count.
                if (item.getWeigh_flag().equals("1")) {
                    viewHolder.textNumber.setVisibility(View.GONE);
                    viewHolder.butSub.setVisibility(View.GONE);
                    viewHolder.AddSub.setVisibility(View.GONE);
                } else {
                    viewHolder.butSub.setVisibility(View.VISIBLE);
                    viewHolder.textNumber.setVisibility(View.VISIBLE);
                }
            }
        } else {
            viewHolder.ButSize.setVisibility(View.VISIBLE);
            viewHolder.AddSub.setVisibility(View.GONE);
            if (item.getNumber() == 0) {
                viewHolder.ButSize.setText("多规格");
            } else {
                // No int cast is applied here, unlike the count text, so the number appears in the
                // form of getNumber's own type.
                viewHolder.ButSize.setText(item.getNumber() + " 规格");
            }
        }
        // Listeners are replaced on every bind and capture the final position, so a recycled
        // button reports the row it currently shows.
        viewHolder.butAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderingInterface.Add(position);
            }
        });
        viewHolder.butSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderingInterface.Sub(position);
            }
        });
        viewHolder.ButSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderingInterface.Size(position);
            }
        });
        return convertView;
    }

    /**
     * Writes into the viewHolder field, so it must run after getView assigns a new holder.
     */
    private void findView(View convertView) {
        viewHolder.TextName = (TextView) convertView.findViewById(R.id.TextName);
        viewHolder.TextNameDes = (TextView) convertView.findViewById(R.id.good_title_des);
        viewHolder.TextPrc = (TextView) convertView.findViewById(R.id.TextPrc);
        viewHolder.TextOrgPrc = (TextView) convertView.findViewById(R.id.TextOrgPrc);
        viewHolder.ButSize = (Button) convertView.findViewById(R.id.ButSize);
        viewHolder.AddSub = (RelativeLayout) convertView.findViewById(R.id.AddSub);
        viewHolder.ImagePic = (SmartImageView) convertView.findViewById(R.id.ImagePic);
        viewHolder.butAdd = (ImageButton) convertView.findViewById(R.id.butAdd);
        viewHolder.butSub = (ImageButton) convertView.findViewById(R.id.butSub);
        viewHolder.textNumber = (TextView) convertView.findViewById(R.id.textNumber);
        viewHolder.weightNumber = (TextView) convertView.findViewById(R.id.weight_number);
    }


    class ViewHolder {
        public TextView TextName;
        public TextView TextNameDes;
        public TextView TextPrc;
        public TextView TextOrgPrc;
        public Button ButSize;
        public RelativeLayout AddSub;
        public SmartImageView ImagePic;
        public ImageButton butAdd;
        public ImageButton butSub;
        public TextView textNumber;
        public TextView weightNumber;
    }

}
