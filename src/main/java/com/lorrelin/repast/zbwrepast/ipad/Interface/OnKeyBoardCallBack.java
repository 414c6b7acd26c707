/*
 * Callback that hands the key input result to onHandleKeyEvent as a string.
 */
package com.lorrelin.repast.zbwrepast.ipad.Interface;

/**
 * 键盘点击回调事务
 */

public interface OnKeyBoardCallBack {

    void onHandleKeyEvent(String result);

}
