/*
 * Fills grid cells from wechar_table_gridviewitem with OrderInfo entries, showing each entry's
 * name and how long ago it happened. The caller supplies the list through setData. getCount treats
 * a null list as empty, so the grid asks for no cells until data arrives. The two-argument
 * constructor also keeps a shared clickMap and creates a StringBuilder, but getView reads neither.
 * setListData copies one bi_deskroom_status field by field into a new object and appends it to
 * another list.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_status;
import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.OrderInfo;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class WeCharTableDetailAdapter extends BaseAdapter {

    /**
     * Null until setData is called. Because getCount then returns 0, getItem and getView are not
     * reached with a null list.
     */
    private List<OrderInfo> mList;
    private Context context;
    private ViewHolder viewHolder;
    /**
     * Stored by reference, so the creator and this adapter see the same map. The one-argument
     * constructor leaves it null.
     */
    private ArrayMap<Integer,Boolean> clickMap;
    private StringBuilder stringBuilder;
    private String filterContent;

    public WeCharTableDetailAdapter(Context context) {
        this.context=context;
    }

    public WeCharTableDetailAdapter(Context context, ArrayMap<Integer, Boolean> clickMap) {
        this.context=context;
        this.clickMap=clickMap;
        stringBuilder=new StringBuilder();
    }

    public List<OrderInfo> getData() {
        return mList;
    }

    /**
     * Keeps the caller's list itself rather than a copy of it, and does not notify the grid.
     */
    public void setData(List<OrderInfo> mData) {
        this.mList = mData;
    }

    @Override
    public int getCount() {
        return mList==null?0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh cell is inflated and has its views cached in a holder set as its tag. A
        // recycled cell reuses the holder from its tag.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.wechar_table_gridviewitem,null);
            viewHolder=new ViewHolder();
            viewHolder.Layout= (RelativeLayout)convertView.findViewById(R.id.Layout);
            viewHolder.textstate= (TextView)convertView.findViewById(R.id.textstate);
            viewHolder.textname= (TextView)convertView.findViewById(R.id.textname);
            viewHolder.yanXiDes =(TextView)convertView.findViewById(R.id.yanxi_des_tv);
            viewHolder.texttime= (TextView)convertView.findViewById(R.id.texttime);
            viewHolder.textnumber= (TextView)convertView.findViewById(R.id.textnumber);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        OrderInfo orderInfo=mList.get(position);
        // Only the name and time views are written. The state, description, number and layout
        // views are looked up but keep whatever they already show.
        viewHolder.textname.setText(orderInfo.getDr_name());
        // The value is a count of minutes, which the branch below turns into a "time ago" label.
        int nimute=orderInfo.getNimuteTime();
        // At 60 minutes or more it splits into hours and remaining minutes: 125 gives 2 and 5,
        // shown as "2小时5分钟前", and exactly 60 gives "1小时0分钟前". Below 60, for example 45, only
        // minutes show, as "45分钟前".
        if (nimute>=60){
            int houre=nimute/60;
            int minute=nimute % 60;
            viewHolder.texttime.setText(houre+"小时"+minute+"分钟前");
        }else {
            viewHolder.texttime.setText(nimute+"分钟前");
        }
        return convertView;
    }


    /**
     * Builds a new bi_deskroom_status from the entry at position in list2 and appends it to list1.
     * list2 is left unchanged, and get throws if position is outside list2. setMan_nums is called
     * twice with the same value, so the result is the same as one call. sign_time is among the
     * fields not copied here.
     */
    private void setListData(List<bi_deskroom_status> list1, List<bi_deskroom_status> list2,int position) {
        bi_deskroom_status out1= new bi_deskroom_status();
        out1.setBizType(list2.get(position).getBizType());
        out1.setBranch_jh(list2.get(position).getBranch_jh());
        out1.setCome_time(list2.get(position).getCome_time());
        out1.setSoftid(list2.get(position).getSoftid());
        out1.setDesk_date(list2.get(position).getDesk_date());
        out1.setDesk_status(list2.get(position).getDesk_status());
        out1.setDetailList(list2.get(position).getDetailList());
        out1.setDr_lock(list2.get(position).getDr_lock());
        out1.setDr_memo(list2.get(position).getDr_memo());
        out1.setDr_name(list2.get(position).getDr_name());
        out1.setDr_no(list2.get(position).getDr_no());
        out1.setDr_nos(list2.get(position).getDr_nos());
        out1.setiPageIndex(list2.get(position).getiPageIndex());
        out1.setiPageSize(list2.get(position).getiPageSize());
        out1.setJh_no(list2.get(position).getJh_no());
        out1.setMain_flag(list2.get(position).getMain_flag());
        out1.setMaindr_no(list2.get(position).getMaindr_no());
        out1.setMan_nums(list2.get(position).getMan_nums());
        out1.setMaster(list2.get(position).getMaster());
        out1.setNew(list2.get(position).isNew());
        out1.setOrder_amt(list2.get(position).getOrder_amt());
        out1.setPeople_nums(list2.get(position).getPeople_nums());
        out1.setSheet_no(list2.get(position).getSheet_no());
        out1.setOper_txt(list2.get(position).getOper_txt());
        out1.setSearch(list2.get(position).getSearch());
        out1.setSect_name(list2.get(position).getSect_name());
        out1.setOpen_time(list2.get(position).getOpen_time());
        out1.setOper_id(list2.get(position).getOper_id());
        out1.setWoman_nums(list2.get(position).getWoman_nums());
        out1.setMan_nums(list2.get(position).getMan_nums());
        out1.setChild_nums(list2.get(position).getChild_nums());
        out1.setSect_no(list2.get(position).getSect_no());
        list1.add(out1);
    }

    /**
     * Caches the six child views of one cell so a recycled cell skips the findViewById lookups.
     */
    class ViewHolder{
        public TextView textstate;
        public TextView textname;
        public TextView yanXiDes;
        public TextView texttime;
        public TextView textnumber;
        public RelativeLayout Layout;
    }
}
