/*
 * Pairs a list of vip_trading_stampParam items with a double amount. The constructor and the
 * setter store the caller's list reference as given, so later changes to that list show through
 * getmGiftList, and a null list stays null.
 */
package com.lorrelin.repast.zbwrepast.ipad.EventBus;

import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.vip_trading_stampParam;

import java.io.Serializable;
import java.util.List;

public class GiftEventBus implements Serializable{


    public GiftEventBus(List<vip_trading_stampParam> maddgiftlist,double addamt){
        this.mGiftList=maddgiftlist;
        this.add_amt=addamt;
    }

    private double add_amt;

    public double getAdd_amt() {
        return add_amt;
    }

    public void setAdd_amt(double add_amt) {
        this.add_amt = add_amt;
    }

    private  List<vip_trading_stampParam> mGiftList;

    public List<vip_trading_stampParam> getmGiftList() {
        return mGiftList;
    }

    public void setmGiftList(List<vip_trading_stampParam> mGiftList) {
        this.mGiftList = mGiftList;
    }


}
