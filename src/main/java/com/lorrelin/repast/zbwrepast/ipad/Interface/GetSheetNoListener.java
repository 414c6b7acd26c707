/*
 * Callback pair that either receives a sheet number string through onSuccess or the Exception
 * through onFailure.
 */
package com.lorrelin.repast.zbwrepast.ipad.Interface;

public interface GetSheetNoListener {

    void onSuccess(String sheetno);

    void onFailure(Exception e);

}
