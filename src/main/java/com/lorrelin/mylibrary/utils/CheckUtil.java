/*
 * Gathers small static checks: screen orientation, the self-service pay-way code, mobile number
 * format, emptiness of views, lists and text, and rapid repeat calls. The repeat-call check keeps
 * its state in a static array shared by every caller.
 */
package com.lorrelin.mylibrary.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.EditText;

import com.lorrelin.mylibrary.commom.Parameter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtil {
    private static final long DURATION = 1000;
    /**
     * Holds the last five call times from isPenTaKill, oldest first, starting all zero.
     */
    private static long[] mHits;//用于记录连续点击屏幕
    static {
        mHits = new long[5];
    }

    /**
     * 通过Configuration获取屏幕方向
     *
     * @param context
     * @return true:横屏     false:竖屏
     */
    public static boolean isHorizontalDisplay(Context context) {
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Only portrait gives false; landscape and any other value, such as undefined, count as
        // horizontal.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        }
        return true;
    }

    /**
     * 是否是自助收银支付
     *
     * @return
     */
    public static boolean isSelfHelpPay() {
        return "94".equals(Parameter.WayPay);
    }

    /**
     * 判断是否是手机号码
     *
     * @param mobiles
     * @return
     */
    public static boolean isMobileNo(String mobiles) {

        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        // After the length check, the pattern needs a 1, then a digit from 3 to 9, then nine more
        // digits.
        if (mobiles.length() != 11) {
            return false;
        }

        Pattern p = Pattern.compile("[1][3-9]\\d{9}");

        Matcher m = p.matcher(mobiles);

        return m.matches();
    }

    public static boolean isEmpty(EditText editText) {
        if (editText == null) return true;
        // Only ASCII spaces are stripped, so a field holding just a tab is not empty.
        return editText.getText().toString().replaceAll(" ", "").length() == 0;
    }

    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    public static boolean isEmpty(CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }

    /**
     * 判断是否被疯狂点击
     *
     * @return
     */
    public static boolean isPenTaKill() {
        // Shifts out the oldest time and appends now. The check is true when the fifth most recent
        // call falls within 1000 ms, so calls at 0, 200, 400, 600 and 800 ms make the last one
        // return true.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();//记录点击时间
        return mHits[0] >= (SystemClock.uptimeMillis() - DURATION);
    }
}
