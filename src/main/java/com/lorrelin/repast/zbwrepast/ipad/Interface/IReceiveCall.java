/*
 * Single-method callback that passes an int position to BtnHandle for the implementer to act on.
 */
package com.lorrelin.repast.zbwrepast.ipad.Interface;

public interface IReceiveCall {
    void BtnHandle(int position);
}
