/*
 * Lists bi_deskroom_type entries as tabs showing each type's drtype_name, with an indicator view
 * coloured #F7781E under the entry at index ID and #FFFFFF under the rest. ID is fixed at
 * construction, so the highlight stays on that index while this adapter is in use.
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

import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_type;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.List;

public class TableTypeAdapter extends BaseAdapter
{
	private List<bi_deskroom_type> list;

	private Context context;


	private ViewHolder viewHolder;

	/**
	 * Index of the highlighted entry; a value outside 0 to count-1 highlights nothing.
	 */
	private int ID;

	public TableTypeAdapter(Context context, List<bi_deskroom_type> list, int ID)
	{
		this.context = context;
		this.list = list;
		this.ID = ID;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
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

		if (convertView == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.table_actionbaritem, null);

			viewHolder = new ViewHolder();

			viewHolder.textID = (TextView) view.findViewById(R.id.textID);

			viewHolder.View = (ImageView) view.findViewById(R.id.View);

			view.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) view.getTag();
		}

		bi_deskroom_type model = list.get(position);

		viewHolder.textID.setText(model.getDrtype_name());
		// Both colours are set every time because a recycled view would otherwise keep its
		// previous highlight; for ID 2 only the third entry is #F7781E.
		if(position == ID)
		{
			viewHolder.View.setBackgroundColor(Color.parseColor("#F7781E"));
		}
		else
		{
			viewHolder.View.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}

		return view;
	}

	class ViewHolder
	{
		public TextView textID;

		public ImageView View;
	}
}
