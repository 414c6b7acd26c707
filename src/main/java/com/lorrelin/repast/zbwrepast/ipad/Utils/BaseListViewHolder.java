/*
 * Holds one list row view and caches its children by id, so each findViewById runs at most once
 * per id for a found view. Every setter goes through getView, applies one property and returns the
 * holder, so calls can be chained. Click binding needs the adapter set through setAdapter. The
 * listener reads the adapter's child-click listener at click time and passes it the adapter, the
 * clicked view and the position captured at binding.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Adapter.BaseListAdapter;

//类描述：BaseListViewHolder(ViewHolder)
public class BaseListViewHolder {
    /**
     * Root of the row; every lookup in getView searches only below this view.
     */
    private View convertView;

    /**
     * Maps a view id to the child found for it. A null entry reads the same as an absent one, so
     * an id with no matching view is searched again on every call.
     */
    private final SparseArray<View> mViews;

    private BaseListAdapter mAdapter;

    public BaseListViewHolder(View convertView) {
        mViews = new SparseArray<View>();
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast to T is unchecked, so an id whose view has another type fails with
        // ClassCastException where the result is assigned. For example, passing an ImageView id to
        // setTextColor fails at the TextView assignment.
        View view = mViews.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 设置文字
     *
     * @param viewId
     * @param text
     * @return
     */
    public BaseListViewHolder setTest(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置文字
     *
     * @param viewId
     * @param textId
     * @return
     */
    public BaseListViewHolder setText(int viewId, int textId) {
        TextView view = getView(viewId);
        view.setText(textId);
        return this;
    }

    /**
     * 设置图片
     *
     * @param viewId
     * @param drawableId
     * @return
     */
    public BaseListViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    /**
     * 设置背景色
     *
     * @param viewId
     * @param color
     * @return
     */
    public BaseListViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置背景图
     *
     * @param viewId
     * @param backgroundRes
     * @return
     */
    public BaseListViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * 设置文字颜色
     *
     * @param viewId
     * @param textColor
     * @return
     */
    public BaseListViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * 设置图片
     *
     * @param viewId
     * @param drawable
     * @return
     */
    public BaseListViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * 设置图片
     *
     * @param viewId
     * @param bitmap
     * @return
     */
    public BaseListViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置可见
     *
     * @param viewId
     * @param visible
     * @return
     */
    public BaseListViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // false uses GONE, not INVISIBLE, so the hidden view also gives up its space in the
        // layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /***
     * 点击监听
     *
     * @param viewId
     * @param position
     * @return
     */
    public BaseListViewHolder addOnClickListener(int viewId, final int position) {
        // position is fixed when this is called. When a recycled row is bound again, calling this
        // again replaces the listener, so clicks report the new position.
        final View view = getView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter and its listener are read on each click, not at binding. A
                    // listener set on the adapter later still gets clicks, but mAdapter must
                    // already be set when the first click arrives.
                    if (mAdapter.getOnItemChildClickListener() != null) {
                        mAdapter.getOnItemChildClickListener().onItemChildClick(mAdapter, v, position);
                    }
                }
            });
        }
        return this;
    }

    public BaseListViewHolder setAdapter(BaseListAdapter adapter) {
        mAdapter = adapter;
        return this;
    }
}
