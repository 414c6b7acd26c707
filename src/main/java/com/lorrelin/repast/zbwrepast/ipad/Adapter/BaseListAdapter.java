/*
 * Base ListView adapter that owns the item list and one row layout. It inflates each row view
 * once, caches a BaseListViewHolder on the view's tag, and passes every row to the subclass's
 * convert. A single OnItemChildClickListener can be stored and fetched through the getter, and
 * each new holder receives a reference to this adapter.
 */
package com.lorrelin.repast.zbwrepast.ipad.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorrelin.repast.zbwrepast.ipad.Utils.BaseListViewHolder;

import java.util.List;

public abstract class BaseListAdapter<B> extends BaseAdapter {

    /**
     * May be null. getCount then reports 0 and getItem returns null.
     */
    private List<B> mDatas;
    private LayoutInflater mInflater;
    private int mLayoutResId;
    private OnItemChildClickListener mOnItemChildClickListener;
    protected Context mContext;

    public BaseListAdapter(int layoutResId, Context context, List<B> datas) {
        mContext=context;
        mDatas = datas;
        mLayoutResId = layoutResId;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    @Override
    public B getItem(int i) {
        if (mDatas != null) {
            return mDatas.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder holder = null;
        if (convertView == null) {
            // Inflated against the parent so it gets that parent's layout params, but it is not
            // attached; ListView attaches the returned view itself.
            convertView = mInflater.inflate(mLayoutResId, parent, false);
            holder = bindViewHolder(convertView);
            // The holder is kept on the view's tag, so recycled views skip inflation.
            convertView.setTag(holder);
            holder.setAdapter(this);
        } else {
            holder = (BaseListViewHolder) convertView.getTag();
        }
        B data = getItem(position);
        // Runs for both new and recycled rows, so a subclass must set every view state for the
        // item.
        convert(holder, data, position);
        return convertView;
    }

    private BaseListViewHolder bindViewHolder(View convertView) {
        return new BaseListViewHolder(convertView);
    }

    protected abstract void convert(BaseListViewHolder holder, B data, int position);

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemChildClickListener {

		/*
         * 点击事件回掉方法
		 * view 点击的view 在holder当中 需要自己findviewbyid 根据pos去判断
		 */

        void onItemChildClick(BaseListAdapter adapter, View view, int pos);
    }
}
