/*
 * Formats either the current device time or a millisecond count embedded in a "/Date(...)/" string
 * into fixed text patterns, using the default time zone. Each method builds a fresh
 * SimpleDateFormat, so no formatter instance is shared between calls or threads.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyUnit;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */

public class MyTime {

    /**
     * 获取时间
     */
    public static String GetTime() {

        Date d = new Date();
        // HH is the 24-hour clock in every pattern here; SSS adds three millisecond digits.
        SimpleDateFormat sh = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String x = sh.format(d);
        return x;

    }


    public static String GetTime_1() {

        Date d = new Date();
        SimpleDateFormat sh = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String x = sh.format(d);
        return x;

    }

    /**
     * 获取时间
     */
    public static String GetTimeoper() {

        Date d = new Date();
        // Digits only, with no separators: 14 characters ordered from year down to second, so the
        // strings sort chronologically.
        SimpleDateFormat sh = new SimpleDateFormat("yyyyMMddHHmmss");
        String x = sh.format(d);
        return x;

    }

    public static String GetTimeoper_dangban() {

        Date d = new Date();
        // The two-digit year gives a 12-character digit string.
        SimpleDateFormat sh = new SimpleDateFormat("yyMMddHHmmss");
        String x = sh.format(d);
        return x;

    }

    /**
     * 获取年月日
     */
    public static String Getdatetime() {

        Date d = new Date();
        // Same pattern as GetTimeoper2, so both return identical text.
        SimpleDateFormat sh = new SimpleDateFormat("yyyyMMdd");
        String x = sh.format(d);
        return x;
    }

    /**
     * 获取年月日
     */
    public static String GetTimeoper1() {

        Date d = new Date();
        SimpleDateFormat sh = new SimpleDateFormat("yyMMdd");
        String x = sh.format(d);
        return x;

    }

    /**
     * 获取年月日
     */
    public static String GetTimeoper2() {

        Date d = new Date();
        SimpleDateFormat sh = new SimpleDateFormat("yyyyMMdd");
        String x = sh.format(d);
        return x;

    }

    /**
     * 获取 当前时间
     */
    public static String GetTimeoper3() {

        Date d = new Date();
        SimpleDateFormat sh = new SimpleDateFormat("HH:mm:ss");
        String x = sh.format(d);
        return x;

    }

    /**
     * 获取年 月 日 时 分 秒 当前时间
     */
    public static String GetTimeoper4() {

        Date d = new Date();
        SimpleDateFormat sh = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String x = sh.format(d);
        return x;

    }


    /**
     * 获取年 月 日 时 分 当前时间
     */
    public static String GetTimeoper5() {

        Date d = new Date();
        // Literal Chinese year, month and day markers sit between the numbers, and there is no
        // seconds field.
        SimpleDateFormat sh = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String x = sh.format(d);
        return x;

    }

    /**
     * 获取年 月 日  当前时间
     */
    public static String GetTimeoper6() {

        Date d = new Date();
        SimpleDateFormat sh = new SimpleDateFormat("yyyy-MM-dd");
        String x = sh.format(d);
        return x;

    }

    /**
     * 获取 当前时间
     */
    public static String GetTimeoper7() {

        Date d = new Date();
        SimpleDateFormat sh = new SimpleDateFormat("HH:mm:ss.SSS");
        String x = sh.format(d);
        return x;

    }


    /**
     * 时间转换
     */
    public static String ChangeTime_1(String time) {
        String result;

        // Strips the wrapper, then drops the last five characters, which are expected to be an
        // offset such as "+0800". For example, "/Date(123+0800)/" becomes "123", read as 123 ms
        // after the epoch. The offset is discarded rather than applied, so the output uses the
        // device time zone.
        String shuju = time.replace("/Date(", "");
        shuju = shuju.replace(")/", "");
        // Input without the five-character suffix loses digits, and a remainder shorter than five
        // characters makes substring throw. A non-numeric remainder throws NumberFormatException.
        shuju = shuju.substring(0, shuju.length() - 5);

        Date date = new Date(Long.parseLong(shuju));
        //转换成需要的格式  yyyy-MM-dd HH:mm:ss
        result = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

        return result;

    }

    public static String ChangeTime_6(String time) {
        String result;

        String shuju = time.replace("/Date(", "");
        shuju = shuju.replace(")/", "");
        // Parses exactly like ChangeTime_1; only the output pattern, date without time, differs.
        shuju = shuju.substring(0, shuju.length() - 5);

        Date date = new Date(Long.parseLong(shuju));
        //转换成需要的格式  yyyy-MM-dd
        result = new SimpleDateFormat("yyyy-MM-dd").format(date);

        return result;

    }

    /**
     * 时间转换
     */
    public static String ChangeTime_7(String time) {
        String result;

        String shuju = time.replace("/Date(", "");
        shuju = shuju.replace(")/", "");
        // Parses exactly like ChangeTime_1 but keeps only the time of day.
        shuju = shuju.substring(0, shuju.length() - 5);

        Date date = new Date(Long.parseLong(shuju));
        //转换成需要的格式  HH:mm:ss
        result = new SimpleDateFormat("HH:mm:ss").format(date);

        return result;

    }

}
