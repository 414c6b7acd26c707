/*
 * Single-method callback that receives the int position of a clicked list entry.
 */
package com.lorrelin.repast.zbwrepast.ipad.Interface;

/**
 * 调用MenuActivity界面的方法，用于点击菜品左边的条目切换相应的菜品
 */

public interface MenuItem {
    void ItemClickListener(int position);
}
