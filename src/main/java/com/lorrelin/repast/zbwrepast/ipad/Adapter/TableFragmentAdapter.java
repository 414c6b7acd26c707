/*
 * Hosts the desk-status grid inside a RecyclerView row and forwards taps on grid tiles to an
 * OnGridViewItemClickListener. Each row gets an InnerGridView; only the row at position 0 receives
 * a TableDetailAdapter built over the whole data list and clickMap, while other rows have their
 * adapter cleared. The column count comes from the constructor or setColumnNums, and
 * filterListData mirrors the detail adapter's filter with an extra bind_desk case.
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
import com.lorrelin.repast.zbwrepast.ipad.Interface.OnGridViewItemClickListener;
import com.lorrelin.repast.zbwrepast.ipad.MyView.InnerGridView;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.ArrayList;
import java.util.List;

public class TableFragmentAdapter extends RecyclerView.Adapter<TableFragmentAdapter.ViewHolder>
{
	private Context mContext;

	private List<bi_deskroom_status> mData;

	/**
	 * Holder created most recently; setColumnNums reaches the grid through it, so that method
	 * needs onCreateViewHolder to have run first.
	 */
	private ViewHolder viewHolder;

	private OnGridViewItemClickListener listener;

	/**
	 * Zero means the grid keeps its layout's own column count.
	 */
	private int tableColumn;

	private ArrayMap<Integer, Boolean> clickMap;

	public TableFragmentAdapter(Context mContext, List<bi_deskroom_status> mData, int tableColumn, OnGridViewItemClickListener listener)
	{
		this.mData = mData;
		this.mContext = mContext;
		this.tableColumn = tableColumn;
		this.listener = listener;
	}

	/**
	 * This constructor leaves mData null, so setData must come before the RecyclerView calls
	 * getItemCount.
	 */
	public TableFragmentAdapter(Context mContext, ArrayMap<Integer, Boolean> clickMap, OnGridViewItemClickListener listener)
	{
		this.mContext = mContext;
		this.clickMap = clickMap;
		this.listener = listener;

	}

	public void setData(List<bi_deskroom_status> mData)
	{
		this.mData = mData;
	}


	public List<bi_deskroom_status> getData()
	{
		return mData;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_commom_recyclerview, parent, false);
		viewHolder = new ViewHolder(view);

		// The click listener is attached once per holder here rather than on each bind.
		setListener(viewHolder);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
	{
		// Position 0 carries the whole list in one grid; a new TableDetailAdapter is built on each
		// bind and shares clickMap with this adapter, so selection changes show when the row is
		// rebound.
		if (position == 0)
		{
			TableDetailAdapter _adapter = new TableDetailAdapter(mContext, clickMap);
			_adapter.setData(mData);

			if (tableColumn != 0)
			{ // 存在tableColumn
				holder.table_gridView.setNumColumns(tableColumn);
			}

			holder.table_gridView.setAdapter(_adapter);
		}
		else
		{
			// Other rows are cleared so a recycled holder does not keep showing the grid.
			holder.table_gridView.setAdapter(null);
		}
	}

	@Override
	public int getItemCount()
	{
		// The count follows the number of records, though only row 0 displays them.
		return mData.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder
	{

		private InnerGridView table_gridView;

		public ViewHolder(View item)
		{
			super(item);

			table_gridView = (InnerGridView) item.findViewById(R.id.table_gridView);

		}

	}

	public void setListener(final ViewHolder viewHolder)
	{
		viewHolder.table_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The position is the tile's index in the grid, which equals its index in mData
				// because row 0 shows the list in order.
				if (listener != null)
				{
					listener.onItemClick(view, position, id);
				}
			}
		});
	}

	/**
	 * 根据不同的操作类型，过滤数据；类型未知时返回 null
	 */
	public List<bi_deskroom_status> filterListData(String desk_status, String dr_no, List<bi_deskroom_status> mList)
	{
		if (mList == null)
		{
			return new ArrayList<>();
		}
		List<bi_deskroom_status> mListF = null;
		int status = -1;
		// These codes differ from TableDetailAdapter's: bind_desk takes 2, and yi_cai and bing_tai
		// move to 3 and 4.
		switch (desk_status)
		{
			case "yan_xi":
				status = 0;
				break;
			case "huan_tai":
				status = 1;
				break;
			case "bind_desk":
				status = 2;
				break;
			case "yi_cai":
				status = 3;
				break;
			case "bing_tai":
				status = 4;
				break;
		}
		switch (status)
		{
			case 0:
			case 1:
				mListF = new ArrayList<>();
				for (int i = 0; i < mList.size(); i++) {
					if ("".equals(mList.get(i).getDesk_status())) {
						if (!mList.get(i).getDr_no().equals(dr_no)) {
							setListData(mListF, mList, i);
						}
					}
				}
				break;
			// bind_desk keeps every record with an empty status and, unlike yan_xi and huan_tai,
			// does not exclude dr_no; with records (1, ""), (2, "") and dr_no "1" it returns both.
			case 2:
				mListF = new ArrayList<>();
				for(int i = 0 ; i<mList.size(); i++){
					if("".equals(mList.get(i).getDesk_status())){
						setListData(mListF,mList,i);
					}
				}

				break;
			// As in TableDetailAdapter, BC or FC records other than dr_no.
			case 3:
			case 4:
				// 获取除当前桌台外 所有 已开台或已点菜的桌台
				mListF = new ArrayList<>();
				for (int i = 0; i < mList.size(); i++)
				{
					if (("BC".equals(mList.get(i).getDesk_status()) || "FC".equals(mList.get(i).getDesk_status())) && !mList.get(i).getDr_no().equals(dr_no))
					{
						setListData(mListF, mList, i);
					}
				}
				break;
		}

		return mListF;
	}

	/**
	 * Same field-by-field copy as TableDetailAdapter.setListData, plus sign_time.
	 */
	private void setListData(List<bi_deskroom_status> mListF, List<bi_deskroom_status> mList, int i)
	{
		bi_deskroom_status listData = new bi_deskroom_status();

		listData.setBizType(mList.get(i).getBizType());
		listData.setBranch_jh(mList.get(i).getBranch_jh());
		listData.setCome_time(mList.get(i).getCome_time());
		listData.setSoftid(mList.get(i).getSoftid());
		listData.setDesk_date(mList.get(i).getDesk_date());
		listData.setDesk_status(mList.get(i).getDesk_status());
		listData.setDetailList(mList.get(i).getDetailList());
		listData.setDr_lock(mList.get(i).getDr_lock());
		listData.setDr_memo(mList.get(i).getDr_memo());
		listData.setDr_name(mList.get(i).getDr_name());
		listData.setDr_no(mList.get(i).getDr_no());
		listData.setDr_nos(mList.get(i).getDr_nos());
		listData.setiPageIndex(mList.get(i).getiPageIndex());
		listData.setiPageSize(mList.get(i).getiPageSize());
		listData.setJh_no(mList.get(i).getJh_no());
		listData.setMain_flag(mList.get(i).getMain_flag());
		listData.setMaindr_no(mList.get(i).getMaindr_no());
		listData.setMan_nums(mList.get(i).getMan_nums());
		listData.setMaster(mList.get(i).getMaster());
		listData.setNew(mList.get(i).isNew());
		listData.setOrder_amt(mList.get(i).getOrder_amt());
		listData.setPeople_nums(mList.get(i).getPeople_nums());
		listData.setSheet_no(mList.get(i).getSheet_no());
		listData.setOper_txt(mList.get(i).getOper_txt());
		listData.setSearch(mList.get(i).getSearch());
		listData.setSect_name(mList.get(i).getSect_name());
		listData.setOpen_time(mList.get(i).getOpen_time());
		listData.setOper_id(mList.get(i).getOper_id());
		listData.setWoman_nums(mList.get(i).getWoman_nums());
		listData.setMan_nums(mList.get(i).getMan_nums());
		listData.setChild_nums(mList.get(i).getChild_nums());
		listData.setSect_no(mList.get(i).getSect_no());
		listData.setSign_time(mList.get(i).getSign_time());
		mListF.add(listData);
	}

	/**
	 * Updates the grid of the latest holder directly and then rebinds; onBindViewHolder applies
	 * the stored value to row 0 whenever it is non-zero.
	 */
	public void setColumnNums(int tableColumn)
	{
		this.tableColumn = tableColumn;
		viewHolder.table_gridView.setNumColumns(this.tableColumn);
		notifyDataSetChanged();
	}
}
