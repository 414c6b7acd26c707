/*
 * Drives the left-hand settings menu, one row per entry of the parallel icon and title arrays,
 * matched by position. currLeftPosition marks the selected row: it gets the subject_color3
 * background, white text and the leftIconsYes icon. Every other row gets a white background, gray
 * text and the leftIconsNo icon. setBackgroundOnClick moves the selection and redraws the list.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class SettingLeftAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    /**
     * Icons for unselected rows. Its length also sets the row count.
     */
    private int[] leftIconsNo;
    private int[] leftIconsYes;
    private String[] titles;
    /**
     * Starts at 0, so the first row is highlighted until setBackgroundOnClick is called.
     */
    private int currLeftPosition;
    private Context context;


    /***
     * 左边适配器构造方法
     */
    public SettingLeftAdapter(Context context, int[] leftIconsNo, int[] leftIconsYes, String[] titles) {
        this.context = context;
        this.leftIconsNo = leftIconsNo;
        this.leftIconsYes = leftIconsYes;
        this.titles = titles;
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // Only the leftIconsNo length is used, so titles and leftIconsYes must be at least as
        // long, or binding a later row throws ArrayIndexOutOfBoundsException.
        return leftIconsNo.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item. Callers get the clicked index from the click position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_setting_left, parent, false);
            viewHolder = new ViewHolder();
            findView(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // bindData always sets the unselected icon. For the selected row, the branch below then
        // replaces it with the selected icon.
        bindData(viewHolder, position);
        // Both branches set the background, text color and icon because a recycled view may have
        // been the highlighted row.
        if (currLeftPosition == position) {
            //点中左边展示颜色
            convertView.setBackgroundColor(context.getResources().getColor(R.color.subject_color3));
            viewHolder.title.setTextColor(Color.parseColor("#ffffff"));
            //设置图片
            viewHolder.icon.setImageResource(leftIconsYes[position]);
        } else {
            //默认左边颜色
            convertView.setBackgroundColor(context.getResources().getColor(R.color.Exp_white));
            viewHolder.title.setTextColor(Color.parseColor("#666666"));
            //设置图片
            viewHolder.icon.setImageResource(leftIconsNo[position]);
        }

        return convertView;
    }

    private void findView(ViewHolder viewHolder, View view) {
        viewHolder.icon = (ImageView) view.findViewById(R.id.item_left_icon_iv);
        viewHolder.title = (TextView) view.findViewById(R.id.item_left_title_tv);
    }

    private void bindData(ViewHolder viewHolder, final int position) {
        //显示数据
        viewHolder.icon.setImageResource(leftIconsNo[position]);
        viewHolder.title.setText(titles[position]);
    }

    /***
     * 左侧背景跟随设置
     *
     * @param currentPosition
     */
    public void setBackgroundOnClick(int currentPosition) {
        // Any index is accepted. An index with no row simply leaves every row unhighlighted after
        // the refresh.
        currLeftPosition = currentPosition;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        private ImageView icon;
        private TextView title;
    }

}
