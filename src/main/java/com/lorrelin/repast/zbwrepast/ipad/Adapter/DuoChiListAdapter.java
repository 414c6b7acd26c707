/*
 * Shows a list of names with a check icon per row, whose state lives in a caller-owned
 * SparseArray<Boolean> keyed by position. Tapping an icon flips that entry, redraws the list and
 * posts a DuoChiEventBean on the default EventBus, so listeners can re-read the shared map.
 * setBackgroundOnClick separately marks one row as current and greys its background. Check state
 * and highlight are independent of each other.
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

import com.lorrelin.repast.zbwrepast.ipad.EventBus.DuoChiEventBean;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 多尺寸adapter
 */
public class DuoChiListAdapter extends BaseAdapter {

    private List<String> nameList = new ArrayList<>();
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until setBackgroundOnClick is called.
     */
    private int currSelectPosition; // 当前点击item的位置
    private final LayoutInflater inflater; // 布局填充器
    private final SparseArray<Boolean> checkBoxMap;
    /**
     * Carried in every toggle event; this class does not assign it, so it holds the double default
     * of 0.0.
     */
    private double add_amt;


    /**
     * The map is kept by reference, so toggles here are visible to the caller, and it must have an
     * entry for every position.
     */
    public DuoChiListAdapter(Context context, List<String> nameList, SparseArray<Boolean> checkBoxMap) {
        this.nameList = nameList;
        this.context = context;
        this.checkBoxMap = checkBoxMap;
        this.inflater=LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return nameList.size();
    }

    @Override
    public Object getItem(int position) {
        return nameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int currPosition, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (null == convertView) {
            // Inflating with the parent but attachToRoot false keeps the root's layout params
            // without adding the view to the parent.
            convertView = inflater.inflate(R.layout.item_duochi_list, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.item_ipad_list_name_tv);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.ite_list_select_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(currPosition,holder);
        //转换图片
        if (checkBoxMap.get(currPosition)) {
            holder.checkBox.setImageResource(R.drawable.check_pre);
        } else {
            holder.checkBox.setImageResource(R.drawable.check_nor);
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the entry in place, for example false becomes true. The listener is
                // replaced on each bind and captures this row's final position.
                checkBoxMap.put(currPosition, !checkBoxMap.get(currPosition));
                notifyDataSetChanged();
                //通知选中状态已变化
                EventBus.getDefault().post(new DuoChiEventBean(false,add_amt));
            }
        });
        //高亮当前选中的item
        if (currSelectPosition == currPosition) {
            // Runs on every bind so recycled rows drop a stale highlight.
            convertView.setBackgroundColor(context.getResources().getColor(R.color.gray_2));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        return convertView;
    }

    static class ViewHolder {
        private TextView nameTv;
        private ImageView checkBox;
    }

    private void bindData(int currPosition,ViewHolder holder) {
        holder.nameTv.setText(nameList.get(currPosition));
    }

    public void setBackgroundOnClick(int currSelectPosition){
        this.currSelectPosition = currSelectPosition;
        notifyDataSetChanged();
    }
}
