/*
 * Adds change, edit and setWeigh, each keyed by item position, so an implementer must supply all
 * nine methods.
 */
package com.lorrelin.repast.zbwrepast.ipad.Interface;

/**
 * 继承OrderingInterface
 * 点菜事件传递的接口，用于在菜品视图处理的相应的事务
 */

public interface OrderingInterfaceImpl extends OrderingInterface {

    public void change(int position);

    public void edit(int position);

    //单独为明档称重制定的接口
    public void setWeigh(int position);
}
