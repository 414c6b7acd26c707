/*
 * Lists order lines, each with a 1-based number, a name and a count, shading one row with
 * zuofa_gray_bg and the rest white. The shaded row is tracked as an index in lastPosition.
 * setBackgroundOnClick sets it and refreshes, while setSelection sets it without refreshing, so
 * its caller must refresh. addData appends to the shared list and deleteItem removes from it in
 * place. Neither moves lastPosition, so after a removal the shade stays on the same index and
 * falls on whichever item now sits there.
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

public class IpadDetailsListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<DetailLeftListBean> datas;
    private Context context;
    private int currSelectPosition; //当前选中的位置

    /**
     * Starts at 0, so the first row is shaded before any click.
     */
    private int lastPosition = 0;

    public IpadDetailsListAdapter(Context context, List<DetailLeftListBean> datas) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    public void addData(DetailLeftListBean detailLeftListBean) {
        this.datas.add(detailLeftListBean);
        currSelectPosition = this.datas.size() - 1;
        notifyDataSetChanged();
    }

    public List<DetailLeftListBean> getData() {
        return datas;
    }

    /**
     * With needNotify false the list shrinks without a refresh, which lets a caller remove several
     * rows and refresh once; that caller must then call notifyDataSetChanged itself.
     */
    public void deleteItem(int position, boolean needNotify) {
        this.datas.remove(position);
        if (needNotify) {
            notifyDataSetChanged();
        }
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
        // The shade is decided on every bind, so a recycled view switches between gray and white
        // as its position changes.
        if(lastPosition==position){
            convertView.setBackgroundColor(context.getResources().getColor(R.color.zuofa_gray_bg));
        }else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        bindData(position, holder);
        return convertView;
    }

    private void bindData(int position, ViewHolder holder) {
        // The row number is position+1, recomputed on each bind, so rows renumber after any
        // removal instead of keeping a stored number.
        holder.sortTv.setText(String.valueOf(position+1));
        holder.nameTv.setText(datas.get(position).getName());
        // A count of exactly 0 hides the count view entirely with GONE.
        if(datas.get(position).getNums()==0){
            holder.numsTv.setVisibility(View.GONE);
        }else {
            holder.numsTv.setVisibility(View.VISIBLE);
            holder.numsTv.setText(String.valueOf(datas.get(position).getNums()));
        }
    }

    public void setBackgroundOnClick(int position) {
        this.currSelectPosition = position;
        this.lastPosition = position;
        notifyDataSetChanged();
    }


    public void setSelection(int position) {
        lastPosition = position;
    }

    static class ViewHolder {
        private TextView sortTv, nameTv, numsTv;
    }
}
