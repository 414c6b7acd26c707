/*
 * Formats the current time with a caller-supplied SimpleDateFormat pattern, returning an empty
 * string if the pattern is invalid.
 */
package com.lorrelin.mylibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {


    public static String getTime(String form) {
        String time = "";
        try {
            Date date = new Date();
            // An invalid pattern throws IllegalArgumentException here, which is caught below so
            // the empty string is returned.
            SimpleDateFormat df = new SimpleDateFormat(form);//设置日期格式
            time = df.format(date);
            return time;
        } catch (Exception ae) {
            ae.printStackTrace();
            return time;
        }
    }
}
