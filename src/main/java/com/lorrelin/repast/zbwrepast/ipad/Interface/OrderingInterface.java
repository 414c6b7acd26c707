/*
 * Callback set for per-item ordering actions; each of its six methods receives the int position of
 * the item it applies to.
 */
package com.lorrelin.repast.zbwrepast.ipad.Interface;

/**
 * 基类
 * 点菜事件传递的接口，用于在菜品视图处理的相应的事务
 */

public interface OrderingInterface {

    void Add(int Position);

    void Sub(int Position);

    void Size(int Position);

    void PicToDetail(int Position);

    void ChangeNum(int Position);

    //显示点单时候的规格dialog
    void showPrcDialog(int position);
}
