/*
 * Reads and writes string settings in one private preferences file that every key shares.
 */
package printTest.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 打印设置的缓存（蓝牙地址、WIFI打印机IP和端口等），存于一个私有的 SharedPreferences 文件。
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "print_share_data";

    public static void setParam(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but the in-memory copy is updated at once, so a
        // get right after a set sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public static String getParam(Context context, String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }
}
