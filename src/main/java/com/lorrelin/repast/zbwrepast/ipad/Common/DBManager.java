package com.lorrelin.repast.zbwrepast.ipad.Common;

import android.os.Environment;

/**
 * 本地数据库（down.db 下载的资料，up.db 本机单据）所在的目录
 */
public class DBManager {
    /**
     * MyApplication sets it to the app's databases folder (the one DbHelper_down and DbHelper_up
     * use too) before any activity opens the files. The default is that folder on a device.
     */
    public static String DB_PATH = "/data" + Environment.getDataDirectory().getAbsolutePath()
            + "/com.lorrelin.repast.zbwrepast.ipad/databases";
}
