/*
 * Renders a grid of bi_deskroom_status records as tiles and filters such lists for table
 * operations. getView turns each record's desk status into a one-character label and a background
 * drawable, adds a banquet note from main_flag, then lets clickMap override the background for
 * selected positions. filterListData picks candidate records for an operation name and copies each
 * match through setListData into a new list, so the caller gets new objects rather than the
 * records held in mList. The list comes in through setData and is read on every getCount and
 * getView.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_status;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.ArrayList;
import java.util.List;

public class TableDetailAdapter extends BaseAdapter
{
	private String filterContent;

	private List<bi_deskroom_status> mList;

	private Context context;

	/**
	 * Holder of the view bound most recently; getView reassigns it on every call, so it is not a
	 * per-row value.
	 */
	private ViewHolder viewHolder;

	/**
	 * Positions mapped to true are drawn with the corners_yanxi background; a missing key or false
	 * leaves the status background. The map is held by reference, so changes made by its owner
	 * show on the next redraw.
	 */
	private ArrayMap<Integer, Boolean> clickMap;

	/**
	 * Reused for the sub-table label so each bind does not build a new builder; only the
	 * two-argument constructor creates it.
	 */
	private StringBuilder stringBuilder;

	public TableDetailAdapter(Context context)
	{
		this.context = context;
	}

	public TableDetailAdapter(Context context, ArrayMap<Integer, Boolean> clickMap)
	{
		this.context = context;
		this.clickMap = clickMap;
		stringBuilder = new StringBuilder();
	}


	public List<bi_deskroom_status> getData()
	{
		return mList;
	}

	public void setData(List<bi_deskroom_status> mList)
	{
		this.mList = mList;
	}

	/**
	 * A null list counts as empty, so the grid can be attached before setData is called.
	 */
	@Override
	public int getCount()
	{
		if (mList != null)
		{
			return mList.size();
		} else
		{
			return 0;
		}

	}

	@Override
	public Object getItem(int position)
	{

		return mList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{


		View view = convertView;

		// Child views are looked up only when a new row is inflated; a recycled row brings its
		// holder back through the view tag.
		if (convertView == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.table_gridviewitem, null);

			viewHolder = new ViewHolder();

			viewHolder.Layout = (RelativeLayout) view.findViewById(R.id.Layout);

			viewHolder.textstate = (TextView) view.findViewById(R.id.textstate);
			// The layout's own text colours are saved so the JC and reserve branches, which
			// recolour the label, can be undone when this view is recycled for another record.
			viewHolder.textstateColors = viewHolder.textstate.getTextColors();

			viewHolder.textname = (TextView) view.findViewById(R.id.textname);

			viewHolder.yanXiDes = (TextView) view.findViewById(R.id.yanxi_des_tv);

			viewHolder.textprc = (TextView) view.findViewById(R.id.textprc);
			viewHolder.textnumber = (TextView) view.findViewById(R.id.textnumber);

			view.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) view.getTag();
		}

		bi_deskroom_status model = mList.get(position);

		// Reset the state that some branches change, since a recycled view still carries the
		// previous record's visibility and colour.
		viewHolder.textprc.setVisibility(View.VISIBLE);
		viewHolder.textnumber.setVisibility(View.VISIBLE);
		viewHolder.textstate.setTextColor(viewHolder.textstateColors);

		// An empty status hides price and head count and uses corners_gray2, while the codes 00,
		// BC, BR, FC, FD and FM keep them visible on corners_gray3. The branches are tried in
		// order, so isDeskReserve is consulted only when the status matches none of the codes.
		if (model.getDesk_status().equals(""))
		{
			viewHolder.textstate.setText("空");
			viewHolder.textprc.setVisibility(View.INVISIBLE);
			viewHolder.textnumber.setVisibility(View.INVISIBLE);
			viewHolder.Layout.setBackgroundResource(R.drawable.corners_gray2);
		}
		else if (model.getDesk_status().equals("00"))
		{
			viewHolder.textstate.setText("禁");
			viewHolder.Layout.setBackgroundResource(R.drawable.corners_gray3);
		}
		else if (model.getDesk_status().equals("BC"))
		{
			viewHolder.textstate.setText("开");
			viewHolder.Layout.setBackgroundResource(R.drawable.corners_gray3);
		}
		else if (model.getDesk_status().equals("BR"))
		{
			viewHolder.textstate.setText("预");
			viewHolder.Layout.setBackgroundResource(R.drawable.corners_gray3);
		}
		else if (model.getDesk_status().equals("FC"))
		{
			viewHolder.textstate.setText("点");
			viewHolder.Layout.setBackgroundResource(R.drawable.corners_gray3);
		}
		else if (model.getDesk_status().equals("FD"))
		{
			viewHolder.textstate.setText("埋");
			viewHolder.Layout.setBackgroundResource(R.drawable.corners_gray3);
		}
		else if (model.getDesk_status().equals("FM"))
		{
			viewHolder.textstate.setText("停");
			viewHolder.Layout.setBackgroundResource(R.drawable.corners_gray3);
		} else if ("JC".equals(model.getDesk_status()))
		{//就餐
			viewHolder.textstate.setText("就");
			viewHolder.textstate.setTextColor(Color.parseColor("#F7781E"));
			viewHolder.Layout.setBackgroundResource(R.drawable.corners_gray2);

		} else if (model.isDeskReserve())
		{//桌台预订
			viewHolder.textstate.setText("预");
			viewHolder.textstate.setTextColor(Color.parseColor("#F7781E"));
			viewHolder.Layout.setBackgroundResource(R.drawable.corners_gray2);
		}

		// main_flag "2" shows a fixed main-table note, "3" shows the record's dr_memo as a label
		// (dr_memo "A" gives "[A-子台]"), and any other value hides the note.
		if ("2".equals(model.getMain_flag()))
		{// 主台
			viewHolder.yanXiDes.setVisibility(View.VISIBLE);
			viewHolder.yanXiDes.setText("[宴-主台]");
		}
		else if ("3".equals(model.getMain_flag()))
		{// 子台
			stringBuilder.delete(0, stringBuilder.length());//清空上次的内容
			viewHolder.yanXiDes.setVisibility(View.VISIBLE);
			stringBuilder.append("[").append(model.getDr_memo()).append("-").append("子台]");
			viewHolder.yanXiDes.setText(stringBuilder.toString());
		} else
		{// 普通台---不显示
			viewHolder.yanXiDes.setVisibility(View.GONE);
		}

		// Runs after the status branches so a selected tile's background wins; with clickMap
		// {3=true} the tile at position 3 gets corners_yanxi whatever its status. The null check
		// keeps a missing key from being unboxed.
		if (clickMap != null && clickMap.size() > 0 && clickMap.get(position) != null
				&& clickMap.get(position))
		{
			viewHolder.Layout.setBackgroundResource(R.drawable.corners_yanxi);
		}

		viewHolder.textname.setText(model.getDr_name());
		viewHolder.textnumber.setText(model.getPeople_nums() + "人");
		// The price is the yen sign followed by the order amount as converted by
		// MyDataConvert.StringToDouble.
		viewHolder.textprc.setText("\u00a5" + MyDataConvert.StringToDouble(model.getOrder_amt()));

		return view;
	}

	/**
	 * 根据不同的操作类型，过滤数据；类型未知时返回 null
	 */
	public List<bi_deskroom_status> filterListData(String desk_status, String dr_no, List<bi_deskroom_status> mList)
	{
		// A null source gives an empty list, whereas an unknown operation name gives null.
		if (mList == null)
		{
			return new ArrayList<>();
		}
		List<bi_deskroom_status> mListF = null;
		// The name is first turned into a code so several names can share one filter below.
		int status = -1;
		switch (desk_status)
		{
			case "yan_xi":
				status = 0;
				break;
			case "huan_tai":
				status = 1;
				break;
			case "yi_cai":
				status = 2;
				break;
			case "bing_tai":
				status = 3;
				break;
		}
		switch (status)
		{
			// yan_xi and huan_tai keep records with an empty status except the one whose dr_no
			// matches the current table. With records (dr_no 1, ""), (2, ""), (3, "BC") and dr_no
			// "1", the result holds only table 2.
			case 0:
			case 1:
				mListF = new ArrayList<>();
				for (int i = 0; i < mList.size(); i++)
				{
					if ("".equals(mList.get(i).getDesk_status()))
					{
						if (!mList.get(i).getDr_no().equals(dr_no))
						{
							setListData(mListF, mList, i);
						}
					}
				}
				break;
			// yi_cai and bing_tai keep BC or FC records other than the current table; in the
			// example above they give only table 3.
			case 2:
			case 3:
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
	 * Copies the record at index i field by field into a new bi_deskroom_status and appends it to
	 * mListF, so setters called on the filtered items leave the source records unchanged.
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
		mListF.add(listData);
	}


	/**
	 * Child views of one tile, stored as the view's tag, plus the text colours captured at
	 * inflation.
	 */
	class ViewHolder
	{
		public TextView textname;

		public TextView textstate;

		public ColorStateList textstateColors;

		public TextView textprc;

		public TextView textnumber;

		public RelativeLayout Layout;

		public TextView yanXiDes;
	}
}
