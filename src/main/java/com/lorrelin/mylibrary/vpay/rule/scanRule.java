/*
 * Declares the contracts for scan-to-pay. The presenter starts a payment from variable arguments
 * and polls by barcode. The view receives success with amounts, failure, or a query prompt.
 */
package com.lorrelin.mylibrary.vpay.rule;

import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.mylibrary.base.IBaseView;

/**
 * 放置MVP的接口类
 */
public interface scanRule {
    interface View extends IBaseView<Presenter> {

        void onPaySuccess(String barcode,String money,String handlingCharge);

        void onPayFailure();//支付失敗

        void showQuery();

    }

    interface Presenter extends IBasePresenter {

        void scanPay(String... varArgs);//掃碼支付

        void payPoll(String barcode);//開啟輪詢

    }
}
