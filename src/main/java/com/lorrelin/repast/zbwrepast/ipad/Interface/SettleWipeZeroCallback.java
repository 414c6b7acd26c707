package com.lorrelin.repast.zbwrepast.ipad.Interface;

/**
 * 结算完成并且抹零成功之后的回调事务
 */

public interface SettleWipeZeroCallback {

    /**
     * 抹零成功之后回调事务
     *
     * @param cutPriceTotal 抹零的总价格
     */
    void wipeZeroSucceed(double cutPriceTotal);
}
