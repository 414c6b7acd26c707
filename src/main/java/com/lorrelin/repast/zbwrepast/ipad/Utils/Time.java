/*
 * Formats the current time, or a time offset from now, with fixed SimpleDateFormat patterns in the
 * device's default time zone and locale. Each method builds its own formatter, so no instance is
 * shared between threads. Some methods are static and others need a Time instance.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Time {
    // SimpleDateFormat用于处理日期转换
    public String GetTime() {
        SimpleDateFormat sdf;
        Date date;
        // Milliseconds are zero-padded to three digits, giving 23 characters in all.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        date = new Date();
        return sdf.format(date);
    }

    public String GetTimes() {
        SimpleDateFormat sdf;
        Date date;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        date = new Date();
        return sdf.format(date);
    }

    public static String GetTime_1() {
        SimpleDateFormat sdf;
        Date date;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = new Date();
        return sdf.format(date);
    }

    public static String GetTimeoper() {
        SimpleDateFormat sdf;
        Date date;
        // Fourteen digits with no separators, so strings from the same century sort in time order.
        sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        date = new Date();
        return sdf.format(date);
    }

    public String GetTimeoper_dangban() {
        SimpleDateFormat sdf;
        Date date;
        // Two-digit year, giving 12 digits.
        sdf = new SimpleDateFormat("yyMMddHHmmss");
        date = new Date();
        return sdf.format(date);
    }

    public String Getdatetime() {
        SimpleDateFormat sdf;
        Date date;
        sdf = new SimpleDateFormat("yyyyMMdd");
        date = new Date();
        return sdf.format(date);
    }



    /**
     * day may be negative for past dates; Calendar carries over months and years, so -1 on the
     * first of a month gives the last day of the month before.
     */
    public static String getTime(int day,String pattern) {

        Date dNow = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(dNow);
        calendar.add(Calendar.DATE,day);
        Date d = calendar.getTime();
        // An invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(d);
    }


    public String GetTimeoper1() {
        SimpleDateFormat sdf;
        Date date;
        sdf = new SimpleDateFormat("yyMMdd");
        date = new Date();
        return sdf.format(date);
    }

    public String GetTimeoper2() {
        SimpleDateFormat sdf;
        Date date;
        sdf = new SimpleDateFormat("yyyyMMdd");
        date = new Date();
        return sdf.format(date);
    }

    public String GetTimeoper3() {
        SimpleDateFormat sdf;
        Date date;
        sdf = new SimpleDateFormat("HH:mm:ss");
        date = new Date();
        return sdf.format(date);
    }

    public String GetTimeoper4() {
        SimpleDateFormat sdf;
        Date date;
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date = new Date();
        return sdf.format(date);
    }


    public String GetTimeHour() {
        SimpleDateFormat sdf;
        Date date;
        // 24-hour clock, "00" to "23".
        sdf = new SimpleDateFormat("HH");
        date = new Date();

        return sdf.format(date);
    }



    public static String GetTimeoper5() {
        SimpleDateFormat sdf;
        Date date;
        sdf = new SimpleDateFormat("HHmmss");
        date = new Date();

        return sdf.format(date);
    }





    /**
     * time is a count of minutes to add to now; empty or null returns "".
     */
    public static String addTime(String time){
        if("".equals(time) || time == null){
            return "";
        }
        String timeStamp = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();//当前
        // 时间转换为时间戳
        long time1 = date.getTime();
        // parseInt throws NumberFormatException on non-numeric input; the product is computed in
        // int before widening, so values above 35791 wrap around. For "30", 1,800,000 ms is added,
        // giving half an hour from now.
        long time11 = time1 + Integer.parseInt(time)*60*1000;
        timeStamp = sdf.format(new Date(time11));
        return timeStamp;
    }


}
