/*
 * Sets only the title and message; everything else is inherited from CommonDialog.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.content.Context;

/**
 * 交班确认弹窗：确定键交班，取消键关闭。
 */
public class IsDealOffDialog extends CommonDialog {

    public IsDealOffDialog(Context context) {
        super(context);
        setDialogTitle("交班");
        setDialogContent("确定要交班吗？");
    }
}
