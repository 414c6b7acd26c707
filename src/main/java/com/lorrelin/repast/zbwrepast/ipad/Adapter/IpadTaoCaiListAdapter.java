/*
 * Uses the same row layout as the order detail list, but holds plain names and shades the row
 * whose index equals currSelectPosition with zuofa_gray_bg, leaving the others transparent.
 * addData selects the appended row, setBackgroundOnClick selects a clicked row, and deleteItem
 * shifts the index so the highlight follows its item. Each of these refreshes the list. The list
 * passed in is modified in place, so the caller's reference sees every change.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class IpadTaoCaiListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> datas;
    private Context context;
    private int currSelectPosition; //当前选中的位置

    public IpadTaoCaiListAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    public void addData(String name) {
        this.datas.add(name);
        // A newly added name becomes the selected row; for example, adding to a 3-item list
        // selects index 3.
        currSelectPosition = this.datas.size() - 1;
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return datas;
    }

    /**
     * currSelectPosition is an index, not an item. Removing an earlier row moves it down so the
     * same item stays highlighted.
     */
    public void deleteItem(int position) {
        this.datas.remove(position);
        // Example: with the selection at 3, removing index 1 moves it to 2. Removing the selected
        // row itself leaves the index unchanged, so the item that moves up into that index takes
        // the highlight.
        if (position < currSelectPosition) {
            currSelectPosition--;
        } else if (currSelectPosition > 0 && currSelectPosition >= this.datas.size()) {
            currSelectPosition = this.datas.size() - 1;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ipad_details_list, parent, false);
            holder = new ViewHolder();
            holder.sortTv = (TextView) convertView.findViewById(R.id.item_ipad_list_sort_tv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.item_ipad_list_name_tv);
            holder.numsTv = (TextView) convertView.findViewById(R.id.item_ipad_list_nums_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows other than the selected one are set transparent, so the list's own background shows
        // through them.
        if (currSelectPosition == position)
            convertView.setBackgroundColor(context.getResources().getColor(R.color.zuofa_gray_bg));
        else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        bindData(position, holder);
        return convertView;
    }


    private void bindData(int position, ViewHolder holder) {
        // The row number is position+1, recomputed on each bind, so rows renumber after a removal.
        holder.sortTv.setText(String.valueOf(position+1));
        holder.nameTv.setText(datas.get(position));
    }

    public void setBackgroundOnClick(int position) {
        this.currSelectPosition = position;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        private TextView sortTv, nameTv, numsTv;
    }
}
