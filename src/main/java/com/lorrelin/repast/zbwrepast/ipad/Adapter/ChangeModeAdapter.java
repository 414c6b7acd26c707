/*
 * ListView adapter that lists sys_oper entries. Each row shows the operator id followed by the
 * operator name in parentheses. One StringBuilder, created in the constructor, builds every row's
 * label and is emptied after each use.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_oper;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class ChangeModeAdapter extends BaseAdapter {
    /**
     * Must not be null, because getCount calls size on it directly.
     */
    private List<sys_oper> data;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private StringBuilder stringBuilder;

    public ChangeModeAdapter(Context mContext, List<sys_oper> data ) {
        this.data = data;
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        stringBuilder=new StringBuilder();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_change_dialog, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.dialog_change_mode_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Builds id(name). For example, an oper_id of 01 with the name Admin gives "01(Admin)".
        stringBuilder.append(data.get(position).getOper_id()).append("(").append(data.get(position).getOper_name()).append(")");
        holder.name.setText(stringBuilder.toString());
        // Emptied so the next row starts from nothing; without this, labels would pile up across
        // rows. The reuse works because ListView asks for rows one at a time on the UI thread.
        stringBuilder.delete(0,stringBuilder.length());


        return convertView;
    }


    static class ViewHolder {

        private TextView name;
    }
}
