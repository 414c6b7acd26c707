package com.lorrelin.repast.zbwrepast.ipad.Interface;

import android.view.View;

/**
 * 监听是否是长按的事务
 */

public interface OnGridViewItemClickListener {
    /**
     * 当菜品被点击的时候
     *
     * @param view
     * @param position
     * @param id
     */
    void onItemClick(View view, int position, long id);
}
