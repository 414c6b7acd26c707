/*
 * Static helpers for input checks, screen orientation, rapid-tap detection and saving a view's
 * drawing as a PNG file. The tap detector keeps its state in static fields, so every caller shares
 * one counter.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class CheckUtil {
    /**
     * 横屏显示；高度必然小于宽度
     *
     * @param con
     * @return
     */
    public static boolean isHorizontalDisplay(Context con) {
        // Only portrait yields false; landscape and any other orientation value count as
        // horizontal.
        if (con.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isMobileNo(String mobiles) {
        if (TextUtils.isEmpty(mobiles))
            return false;
        // Only 11-digit strings reach the regex. The second digit must be 3 to 9.
        if (mobiles.length() != 11) {
            return false;
        }
        String teststr = "[1][3-9]\\d{9}";// "[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // matches() needs the whole string to fit. For example, "13812345678" passes and
        // "12812345678" fails on its second digit.
        return mobiles.matches(teststr);
    }

    /**
     * 功能：检查EditText是否为空。为空，返回true，否则，返回false
     */
    public static boolean isEmpty(EditText etAccount) {
        if (null == etAccount)
            return true;
        // Only ASCII spaces are stripped. A field holding "   " counts as empty, while a tab or
        // newline counts as text.
        String str = etAccount.getText().toString().replaceAll(" ", "");
        if (str.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * 功能：检查List是否为空。为空，返回true，否则，返回false
     */
    public static boolean isEmpty(List list) {
        if (null == list || list.size() == 0)
            return true;
        else
            return false;
    }

    /**
     * 功能：检查str是否为null或""。为空，返回true，否则，返回false
     */
    public static boolean isEmpty(CharSequence str) {
        if ((null == str) || (str.length() == 0))
            return true;
        else
            return false;
    }

    /**
     * Uptime of the previous tap, shared by every caller of isPenTaKills.
     */
    private static long lastTime;

    private static int count = 0;

    /****
     * 判断是否连续快速点击了5次
     *
     * @return
     */
    public static boolean isPenTaKills() {
        // A slow tap resets count to 1. The fifth tap in a row, each within 1 s of the previous
        // one, returns true and resets it.
        long now = SystemClock.uptimeMillis();
        if (now - lastTime < 1000)
            count++;
        else
            count = 1;
        lastTime = now;
        if (count == 5) {
            // It is reset to 0, not 1, so after a hit five more fast taps are needed for the next
            // one.
            count = 0;
            return true;
        } else {
            return false;
        }

    }


    public static void getWindowCompress(View x, String name) {
        // The drawing cache stays enabled afterwards. getDrawingCache may return null, for example
        // for a view of zero size, and then nothing is written.
        x.setDrawingCacheEnabled(true);
        Bitmap bmp = x.getDrawingCache();
        FileOutputStream out = null;
        if (bmp != null) {
            MyLog.d("------截图保存到本地------");
            try {
                // The file goes directly under /sdcard with the given name and replaces any file
                // already there. PNG is lossless, so the quality value 100 has no effect.
                String sDir = "/sdcard/" + name;
                File f = new File(sDir);
                out = new FileOutputStream(f);
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                // Failures are only logged; the caller gets no result either way.
                MyLog.d("------截图错误------");
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
