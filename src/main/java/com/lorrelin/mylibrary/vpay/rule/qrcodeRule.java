/*
 * Declares the contracts for QR-code payment. The presenter generates a pay code and polls for its
 * result. The view receives success, failure, a query prompt or an action to broadcast, and
 * exposes its ImageView.
 */
package com.lorrelin.mylibrary.vpay.rule;

import android.widget.ImageView;

import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.mylibrary.base.IBaseView;

/**
 * 放置MVP的接口类
 */
public interface qrcodeRule {
    interface View extends IBaseView<Presenter> {


        void onPaySuccess(String barcode,String money,String handlingCharge);

        void onPayFailure();//支付失敗

        void broadcastIntent(String action);//廣播

        void showQuery();

        ImageView getImageView();//返回當前View中的ImageView。

    }

    interface Presenter extends IBasePresenter {

        void generatePayCode(String... varArgs);//生成二維碼

        void payPoll(String barcode, Boolean useWeiPay);//開啟輪詢

    }
}
