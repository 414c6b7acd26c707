/*
 * Right-hand settings list: each SettingBean shows a title, description and content, with empty or
 * null text shown as "". Three extra mark icons appear only on the rows whose title equals a given
 * string resource, and only when a matching preference is true. Each getView call re-reads those
 * three preferences through SPUtils into the static Parameter fields, so the marks follow the
 * stored values at draw time. Other code that reads Parameter sees the refreshed values as a side
 * effect. setData replaces the list and redraws.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Data.Data.SettingBean;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import java.util.List;

public class SettingRightAdapter extends BaseAdapter {

    private List<SettingBean> datas;
    private Context context;
    private final LayoutInflater layoutInflater;

    public SettingRightAdapter(Context context, List<SettingBean> datas1) {
        this.context = context;
        this.datas = datas1;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must not be null; unlike some other adapters here, there is no null check.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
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
            convertView = layoutInflater.inflate(R.layout.item_setting_right, parent, false);
            viewHolder = new ViewHolder();
            findView(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindData(viewHolder, position);

        // Read again for every row: a missing key gives false, and the cast expects the stored
        // value to be a Boolean.
        Parameter.IsBindShopAssistant = (Boolean) SPUtils.get("is_bind_shop_assistant", false);
        Parameter.IsBindDesk = (Boolean) SPUtils.get("is_bind_desk", false);
        Parameter.WecharMode = (Boolean) SPUtils.get("wechar_mode", false);

        // A row is chosen by comparing its title with the localized resource text, so a retitled
        // string resource no longer matches. A null title throws here, even though bindData would
        // have shown it as "".
        if (Parameter.IsBindShopAssistant && datas.get(position).getTitle().equals(context.getString(R.string.setting_mode_system))) {
            viewHolder.selectShopAssistant.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectShopAssistant.setVisibility(View.GONE);
        }

        if (Parameter.IsBindDesk && datas.get(position).getTitle().equals(context.getString(R.string.setting_mode_user))) {
            viewHolder.selectDesk.setVisibility(View.VISIBLE);
        }else {
            viewHolder.selectDesk.setVisibility(View.GONE);
        }

        if (Parameter.WecharMode && datas.get(position).getTitle().equals(context.getString(R.string.setting_mode_wechar))) {
            viewHolder.selectWechar.setVisibility(View.VISIBLE);
        }else {
            viewHolder.selectWechar.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void findView(ViewHolder viewHolder, View view) {
        viewHolder.selectIv = (ImageView) view.findViewById(R.id.item_right_select_iv);
        viewHolder.selectShopAssistant = (ImageView) view.findViewById(R.id.item_right_select_bind_shopAssistant);
        viewHolder.selectDesk = (ImageView) view.findViewById(R.id.item_right_select_bind_desk);
        viewHolder.selectWechar = (ImageView) view.findViewById(R.id.item_right_select_wechar);
        viewHolder.titleTv = (TextView) view.findViewById(R.id.item_right_title_iv);
        viewHolder.desTv = (TextView) view.findViewById(R.id.item_right_des_tv);
        viewHolder.contentTv = (TextView) view.findViewById(R.id.item_right_content_tv);
    }

    private void bindData(ViewHolder viewHolder, int position) {
        SettingBean bean = datas.get(position);
        viewHolder.titleTv.setText(careTextIsEmpty(bean.getTitle()));
        viewHolder.desTv.setText(careTextIsEmpty(bean.getDes()));
        viewHolder.contentTv.setText(careTextIsEmpty(bean.getContent()));
    }

    /**
     * Maps null to "", so setText always gets a non-null string, for example null becomes "" and
     * "abc" stays "abc".
     */
    private String careTextIsEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Unlike the constructor, this notifies the list so the new rows are drawn at once.
     */
    public void setData(List<SettingBean> data) {
        datas = data;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        private ImageView selectIv;
        private TextView titleTv;
        private TextView desTv;
        private TextView contentTv;
        private ImageView selectShopAssistant;
        private ImageView selectDesk;
        private ImageView selectWechar;
    }
}
