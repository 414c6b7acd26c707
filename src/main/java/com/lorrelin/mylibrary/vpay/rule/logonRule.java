/*
 * Declares the contracts for a login screen split into view and presenter. The presenter runs
 * dologon and reports back through the view's success or failure callback. PaySuccess carries the
 * payment-completion callbacks.
 */
package com.lorrelin.mylibrary.vpay.rule;

import android.content.Context;

import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.mylibrary.base.IBaseView;
import com.lorrelin.mylibrary.bean.LogonResult;

public interface logonRule {
    interface View extends IBaseView<Presenter> {

        void onlogonSuccess(LogonResult result);

        void onlogonFailure();

    }

    interface Presenter extends IBasePresenter {

        void dologon(Context context,String loginInfo,Object... varArgs);

    }

    interface PaySuccess {

        void payBroadcastReceiver(int serviceType, String mResType, int resID);

        void PaySuccessFinish(int Continue,String...useChoose);

    }

}
