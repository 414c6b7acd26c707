/*
 * Single callback that receives the int position of the entry it acts on.
 */
package com.lorrelin.repast.zbwrepast.ipad.Interface;

public interface WeCharDetailsInterface {
    void Refuse(int position); //取消按钮
}
