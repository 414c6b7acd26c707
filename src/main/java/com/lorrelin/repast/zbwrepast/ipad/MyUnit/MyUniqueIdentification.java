package com.lorrelin.repast.zbwrepast.ipad.MyUnit;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 设备唯一标识（机号绑定用的 jh_terminal）
 */
public class MyUniqueIdentification {

    /**
     * The device's ANDROID_ID; Build.SERIAL where the system has none.
     */
    public static String XuHao(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = Build.SERIAL;
        }
        return id;
    }
}
