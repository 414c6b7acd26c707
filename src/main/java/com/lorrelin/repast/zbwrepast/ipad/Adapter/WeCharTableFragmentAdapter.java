/*
 * Builds RecyclerView rows that each hold an InnerGridView, and puts the OrderInfo list into the
 * grid of row 0 only. getItemCount returns the size of the order list, so there are as many rows
 * as orders. Every row after the first gets a null grid adapter and shows no cells. Clicks on grid
 * cells go to one OnGridViewItemClickListener, which receives the cell's index within the grid.
 * clickMap is handed to each WeCharTableDetailAdapter that row 0 creates.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_status;
import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.OrderInfo;
import com.lorrelin.repast.zbwrepast.ipad.Interface.OnGridViewItemClickListener;
import com.lorrelin.repast.zbwrepast.ipad.MyView.InnerGridView;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class WeCharTableFragmentAdapter extends RecyclerView.Adapter<WeCharTableFragmentAdapter.ViewHolder> {
    /**
     * Set by the first constructor or by setData. The second constructor leaves it null, so
     * setData must come before the RecyclerView asks for the item count.
     */
    private List<OrderInfo> mData;
    private Context mContext;
    private OnGridViewItemClickListener listener;
    /**
     * Null when the first constructor is used. It is passed unchanged to every detail adapter
     * created in onBindViewHolder.
     */
    private ArrayMap<Integer,Boolean> clickMap;

    public WeCharTableFragmentAdapter(Context context, List<OrderInfo> mData,OnGridViewItemClickListener listener) {
        this.mData=mData;
        mContext = context;
        this.listener = listener;
    }

    public WeCharTableFragmentAdapter(Context context, ArrayMap<Integer, Boolean> clickMap, OnGridViewItemClickListener listener) {
        mContext=context;
        this.clickMap=clickMap;
        this.listener=listener;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView.
     */
    public void setData(List<OrderInfo> mData) {
        this.mData=mData;
    }

    public List<OrderInfo> getData() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row its layout params from the
        // parent. The RecyclerView then adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commom_recyclerview, parent ,false);
        ViewHolder viewholder = new ViewHolder(view);
        // The click listener is attached once, when the holder is created. A recycled holder keeps
        // it across binds.
        setListener(viewholder);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
                // With 5 orders there are 5 rows: row 0 gets a grid of 5 cells, and rows 1 to 4
                // get a null adapter. Setting null also clears any adapter that a holder recycled
                // from row 0 still carries.
                if (position==0) {
                    // A new detail adapter is built each time row 0 is bound. It shares this
                    // adapter's list and clickMap rather than copies of them.
                    WeCharTableDetailAdapter weCharTableDetalAdapter = new WeCharTableDetailAdapter(mContext,clickMap);
                    weCharTableDetalAdapter.setData(mData);
                    holder.table_gridView.setAdapter(weCharTableDetalAdapter);
                } else {
                    holder.table_gridView.setAdapter(null);
                }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        private InnerGridView table_gridView;

        public ViewHolder(View itemView) {
            super(itemView);

            table_gridView = (InnerGridView) itemView.findViewById(R.id.table_gridView);
        }
    }

    /**
     * The position passed on is the cell index within the grid, not the RecyclerView row. Since
     * only row 0's grid has cells, it indexes into mData. The id is the detail adapter's
     * getItemId, which equals that position.
     */
    public  void  setListener(ViewHolder holder) {
        holder.table_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are dropped when no listener was given.
                if (listener != null) {
                    listener.onItemClick(view, position, id);
                }
            }
        });
    }
    /**
     * Copies the entry at position in list2 into a new bi_deskroom_status and appends it to list1.
     * Unlike the copy in WeCharTableDetailAdapter, this one also carries sign_time. get throws if
     * position is outside list2.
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
        out1.setSign_time(list2.get(position).getSign_time());
        list1.add(out1);
    }

}
