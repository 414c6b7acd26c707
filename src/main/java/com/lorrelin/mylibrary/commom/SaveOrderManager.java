package com.lorrelin.mylibrary.commom;

import android.content.Context;

import com.lorrelin.mylibrary.bean.SaveOrder;
import com.lorrelin.mylibrary.dao.db.SaveOrderDao;

/**
 * 支付成功的订单，退款时按单号查回乐刷订单号和支付方式
 */
public class SaveOrderManager {

    private SaveOrderDao mDao;

    public SaveOrderManager(Context context) {
        mDao = PosDetailManager.getDaoSession(context).getSaveOrderDao();
    }

    public void insertObject(SaveOrder order) {
        mDao.insertOrReplace(order);
    }

    /**
     * 按单号、商户编号、门店号查询，没有则返回 null
     */
    public SaveOrder inquireSheet(String thirdOrderId, String sBwNo, String sBranchNo) {
        return mDao.queryBuilder()
                .where(SaveOrderDao.Properties.Third_order_id.eq(thirdOrderId),
                        SaveOrderDao.Properties.SBwNo.eq(sBwNo),
                        SaveOrderDao.Properties.SBranchNo.eq(sBranchNo))
                .unique();
    }
}
