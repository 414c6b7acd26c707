/*
 * Reuses CommonDialog with a fixed title and a message telling the cashier to collect the
 * remaining balance.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.content.Context;

/**
 * 分次收款提示：单据允许收款两次，第一次未付清时提示继续收取余款。
 */
public class PayTimesDialog extends CommonDialog {

    public PayTimesDialog(Context context) {
        super(context);
        setDialogTitle("提示");
        setDialogContent("本单据允许分两次收款，本次未付清，请继续收取剩余金额");
    }
}
