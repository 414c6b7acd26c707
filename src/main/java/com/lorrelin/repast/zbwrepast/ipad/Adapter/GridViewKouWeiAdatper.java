/*
 * Shows taste choices in a grid, one cell each, with the taste name and, when it is nonzero, its
 * added amount. Each cell is drawn highlighted (yellow text on a corners_radius_5dip background)
 * or plain gray, according to its entry in a shared map from position to Boolean. getView reuses
 * cells through ViewHolder, binds the text, resets both colors and the background to gray, and
 * then lets setSelectStatus override them, so a recycled cell never keeps another row's highlight.
 * The list and the map are held by reference, and setData swaps both without refreshing, so
 * callers follow it with notifyDataSetChanged.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.HashMap;
import java.util.List;

public class GridViewKouWeiAdatper extends BaseAdapter {
    private List<bi_taste> dataList;
    private HashMap<Integer, Boolean> statusMap;
    private final StringBuilder stringBuilder;

    public GridViewKouWeiAdatper(List<bi_taste> dataList, HashMap<Integer, Boolean> isSelected) {
        this.dataList = dataList;
        this.statusMap = isSelected;
        stringBuilder = new StringBuilder();

    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and bindData index the list directly, so they
        // are reached only once a list is set.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_gridview_kouwei_zuofa, parent, false);
            holder = new ViewHolder();
            holder.kouWeiZuoFaTv = (TextView) convertView.findViewById(R.id.kouwei_zuofa_tv);
            holder.addRangeTv = (TextView) convertView.findViewById(R.id.kouwei_add_range_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(holder,position);
        // The gray defaults are applied before the selection check so that an empty map, or a
        // failure inside the check, still leaves the cell unhighlighted instead of showing the
        // state of the view's previous position.
        convertView.setBackgroundResource(R.drawable.corners_gray5);
        holder.kouWeiZuoFaTv.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray1));
        holder.addRangeTv.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray1));
        try {
            // A position with no key in the map unboxes a null Boolean and throws; the catch logs
            // it, and the gray defaults set above remain.
            setSelectStatus(position, convertView, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private void setSelectStatus(int position, View convertView, ViewHolder holder) {
        // A null or empty map means no cell is selected, so the method returns and every cell
        // keeps the defaults.
        if (statusMap == null || statusMap.size()==0) return;
        if (statusMap.get(position)) {
            convertView.setBackgroundResource(R.drawable.corners_radius_5dip);
            holder.kouWeiZuoFaTv.setTextColor(MyApplication.getContext().getResources().getColor(R.color.yellow));
            holder.addRangeTv.setTextColor(MyApplication.getContext().getResources().getColor(R.color.yellow));
        } else {
            convertView.setBackgroundResource(R.drawable.corners_gray5);
            holder.kouWeiZuoFaTv.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray1));
            holder.addRangeTv.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray1));
        }
    }

    private void bindData(ViewHolder holder, int position) {
        String teste_txt = dataList.get(position).getTaste_name();
        // add_range must be a numeric string, because parseDouble throws on anything else and
        // getView does not catch that. Any value equal to 0, such as "0" or "0.00", hides the
        // amount view with GONE, so it takes no space.
        double addRange = Double.parseDouble(dataList.get(position).getAdd_range());
        if (addRange != 0) {
            holder.kouWeiZuoFaTv.setText(teste_txt);
            holder.addRangeTv.setVisibility(View.VISIBLE);
            holder.addRangeTv.setText("" + MyDataConvert.df.format(addRange));
        } else {
            holder.kouWeiZuoFaTv.setText(teste_txt);
            holder.addRangeTv.setVisibility(View.GONE);
        }
    }

    public void setData(List<bi_taste> dataList, HashMap<Integer, Boolean> statusMap) {
        this.dataList = dataList;
        this.statusMap = statusMap;
    }

    static class ViewHolder {
        private TextView kouWeiZuoFaTv, addRangeTv;
    }
}
