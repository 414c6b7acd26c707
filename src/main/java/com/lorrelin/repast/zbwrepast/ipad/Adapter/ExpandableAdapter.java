/*
 * Backs a two-level expandable list. Each group is one List_bi_cls entry: its getBiCls() supplies
 * the header name, and its getBi_clses() list supplies the child rows. Group and child rows are
 * inflated once and then reused through a tag that holds their views. A header is painted orange
 * while expanded and grey while collapsed. A child's text turns orange when that child reports
 * isIs_choosed(). Every callback reads the list passed to the constructor directly, so edits to it
 * appear only when rows are bound again.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.List_bi_cls;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference rather than copied, so changes a caller makes to the list or its selection
     * flags are read on the next bind.
     */
    private List<List_bi_cls> list_bi_cls;
    private Context context;
    /**
     * Holder of the child row bound most recently; it is reassigned on every getChildView call and
     * only used inside that call.
     */
    private ViewHolder_child holder_child;
    public ExpandableAdapter(List<List_bi_cls> list_bi_cls, Context context){
        this.list_bi_cls = list_bi_cls;
        this.context=context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list_bi_cls.get(groupPosition).getBi_clses().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MyLog.i("分类选中状态二级："+isLastChild+"位置："+groupPosition+","+childPosition);
        // A null convertView means there is no recycled row, so child_item is inflated and its
        // TextView is cached in the tag, letting later binds skip findViewById.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.child_item,null);
            holder_child=new ViewHolder_child();
            holder_child.textView1=(TextView)convertView.findViewById(R.id.textView1);
            convertView.setTag(holder_child);
        }else{
            holder_child=(ViewHolder_child)convertView.getTag();
        }
        holder_child.textView1.setText(list_bi_cls.get(groupPosition).getBi_clses().get(childPosition).getCls_name());
        // Both branches set a color because a recycled row keeps whatever color its previous child
        // left on it.
        if(list_bi_cls.get(groupPosition).getBi_clses().get(childPosition).isIs_choosed()){
            holder_child.textView1.setTextColor(Color.parseColor("#f98e43"));
        }else{
            holder_child.textView1.setTextColor(Color.parseColor("#4d4c4c"));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list_bi_cls.get(groupPosition).getBi_clses().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list_bi_cls.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return list_bi_cls.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MyLog.i("分类选中状态一级："+isExpanded+"位置："+groupPosition);
        // Same reuse pattern as the child rows, but the holder also keeps LayoutParent so the
        // background can be recolored.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.parent_item,null);
            viewHolder=new ViewHolder();
            viewHolder.textView1=(TextView)convertView.findViewById(R.id.textView1);
            viewHolder.LayoutParent=(RelativeLayout) convertView.findViewById(R.id.LayoutParent);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        viewHolder.textView1.setText(list_bi_cls.get(groupPosition).getBiCls().getCls_name());
        // The list view supplies isExpanded, so an open group gets an orange background with white
        // text and a closed one light grey with grey text.
        if(isExpanded){
            viewHolder.LayoutParent.setBackgroundColor(Color.parseColor("#f98e43"));
            viewHolder.textView1.setTextColor(Color.parseColor("#ffffff"));
        }else{
            viewHolder.LayoutParent.setBackgroundColor(Color.parseColor("#F4F4F4"));
            viewHolder.textView1.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Shared by getGroupView like holder_child is by getChildView; it is reassigned on each bind.
     */
    private ViewHolder viewHolder;
    class ViewHolder {
        public TextView textView1;
        public RelativeLayout LayoutParent;
    }

    class ViewHolder_child {
        public TextView textView1;
    }
}
