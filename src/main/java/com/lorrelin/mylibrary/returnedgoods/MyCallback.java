/*
 * Reports a refund's outcome: success with two strings, or failure with a message.
 */
package com.lorrelin.mylibrary.returnedgoods;

public interface MyCallback {
    void onSucceed(String original_order, String iBillNo);
    void onFailure(String e);
}
