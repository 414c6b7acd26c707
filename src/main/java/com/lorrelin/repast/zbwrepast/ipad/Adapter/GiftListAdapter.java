/*
 * Lists vip_trading_stampParam entries, each with a check image that toggles on tap, and reports
 * the checked set through EventBus. checkBoxMap holds one Boolean per position, all false at
 * construction. Whenever a check toggles, or setDisplay selects or clears everything, the adapter
 * sums cp_value over the checked positions and sets checkFlag on those entries. It then gathers
 * the flagged entries into a new list, posts a GiftEventBus carrying that list and the sum, and
 * redraws.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.vip_trading_stampParam;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.GiftEventBus;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftListAdapter extends BaseAdapter {
    private Context context;
    private List<vip_trading_stampParam> giftList;
    /**
     * Keyed by list position and filled only by initData, so it covers the positions present at
     * construction; every loop uses its size as the count.
     */
    private SparseArray<Boolean> checkBoxMap;
    /**
     * Rebuilt on each toggle or setDisplay call, and holds the entries carried by the most recent
     * event.
     */
    private List<vip_trading_stampParam> mGiftList;

    public GiftListAdapter(List<vip_trading_stampParam> giftList, Context context) {
        this.giftList = giftList;
        this.context = context;
        initData();
    }

    private void initData() {
        checkBoxMap = new SparseArray<>();
        // For example, three gifts give keys 0, 1 and 2, all false, so nothing starts checked.
        for (int i = 0; i < giftList.size(); i++) {
            checkBoxMap.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public Object getItem(int i) {
        return giftList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holder of the row bound last; getView reassigns it on every call.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(final int currPosition, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_gift_item, null);
            viewHolder = new ViewHolder();
            viewHolder.checkBox = convertView
                    .findViewById(R.id.item_gift_checkbox);
            viewHolder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
            viewHolder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
            viewHolder.textView4 = (TextView) convertView.findViewById(R.id.textView4);
            viewHolder.textView5 = (TextView) convertView.findViewById(R.id.textView5);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final vip_trading_stampParam temp = giftList.get(currPosition);

        // The image follows checkBoxMap, not the entry's checkFlag.
        if (checkBoxMap.get(currPosition)) {
            viewHolder.checkBox.setImageResource(R.drawable.check_pre);
        } else {
            viewHolder.checkBox.setImageResource(R.drawable.check_nor);
        }
        viewHolder.textView2.setText(temp.getCard_id());
        viewHolder.textView3.setText(temp.getCp_name());
        viewHolder.textView4.setText(MyActivity.df.format(temp.getCp_value()) + "");
        viewHolder.textView5.setText(MyTime.ChangeTime_1(temp.getEnd_date()));
        // A new listener is attached on each bind and captures this call's position, so a recycled
        // row toggles the entry it currently shows.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkBoxMap.put(currPosition, !checkBoxMap.get(currPosition));
                double cp_value = 0;
                vip_trading_stampParam temp = giftList.get(currPosition);

                // Clears the tapped entry's flag first. If the tap unchecked it, the loop below
                // will not set the flag again, so the entry drops out of mGiftList. If the tap
                // checked it, the loop sets the flag back to true.
                temp.setCheckFlag(false);
                // For example, with values 5, 10 and 20 and positions 0 and 2 checked, cp_value
                // ends at 25 and both of those entries are flagged.
                for (int i = 0; i < checkBoxMap.size(); i++) {
                    if (checkBoxMap.get(i)) {
                        cp_value += giftList.get(i).getCp_value();
                        giftList.get(i).setCheckFlag(true);
                    }
                }
                // Collected by checkFlag over the whole list, not by the map.
                mGiftList = new ArrayList<>();
                for (int i = 0; i < giftList.size(); i++) {
                    if (giftList.get(i).isCheckFlag()) {
                        mGiftList.add(giftList.get(i));
                    }
                }
                EventBus.getDefault().post(new GiftEventBus(mGiftList, cp_value));
                // Redraws so that every check image matches the updated map.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * true checks every mapped position and false clears every one. Either way it rebuilds the
     * flagged list, posts it with its total, and redraws.
     */
    public void setDisplay(boolean flag) {
        double cp_value = 0;
        if (flag) {
            for (int i = 0; i < checkBoxMap.size(); i++) {
                checkBoxMap.put(i, true);
                giftList.get(i).setCheckFlag(true);
            }
            // After everything is checked, this sum is the total cp_value of all mapped entries;
            // for example, 5, 10 and 20 give 35.
            for (int i = 0; i < checkBoxMap.size(); i++) {
                if (checkBoxMap.get(i)) {
                    cp_value += giftList.get(i).getCp_value();
                }
            }
            mGiftList = new ArrayList<>();
            for (int i = 0; i < giftList.size(); i++) {
                if (giftList.get(i).isCheckFlag()) {
                    mGiftList.add(giftList.get(i));
                }
            }
            EventBus.getDefault().post(new GiftEventBus(mGiftList, cp_value));
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < checkBoxMap.size(); i++) {
                checkBoxMap.put(i, false);
                giftList.get(i).setCheckFlag(false);
            }
            for (int i = 0; i < checkBoxMap.size(); i++) {
                if (checkBoxMap.get(i)) {
                    cp_value += giftList.get(i).getCp_value();
                }
            }
            mGiftList = new ArrayList<>();
            for (int i = 0; i < giftList.size(); i++) {
                if (giftList.get(i).isCheckFlag()) {
                    mGiftList.add(giftList.get(i));
                }
            }
            // The amount is posted as the literal 0. With every position cleared, the loop above
            // also leaves cp_value at 0.
            EventBus.getDefault().post(new GiftEventBus(mGiftList, 0));
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        public TextView textView2, textView3, textView4, textView5;
        private ImageView checkBox;
    }
}
