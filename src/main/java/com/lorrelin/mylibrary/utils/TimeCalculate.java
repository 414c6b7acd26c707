/*
 * Parses two "yyyy-MM-dd HH:mm" strings with one shared SimpleDateFormat and returns the whole
 * number of days, hours or minutes from the first to the second. The methods are synchronized
 * because SimpleDateFormat keeps parse state internally and must not be used by two threads at
 * once.
 */
package com.lorrelin.mylibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeCalculate {
    SimpleDateFormat simpleFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * 获得两个日期间的间隔天数
     */
    public synchronized int DayDiff(String startstr,String endstr) throws ParseException {

        long day = 0;
        // A string that doesn't match the pattern makes parse throw ParseException, which reaches
        // the caller.
        Date start= simpleFormat.parse(startstr);
        Date end = simpleFormat.parse(endstr);
        long diff = end.getTime() - start.getTime();
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        // Long division truncates toward zero. A gap of 47 hours gives 1 day, and a gap of -47
        // hours gives -1.
        day = diff / nd;// 计算差多少天
        return (int) (day);
    }
    /**
     * 获得两个日期间的间隔小时数
     */
    public synchronized int HourDiff(String startstr,String endstr) throws ParseException {
        long hour = 0;
        Date start= simpleFormat.parse(startstr);
        Date end = simpleFormat.parse(endstr);
        long diff = end.getTime() - start.getTime();
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        hour = diff / nh;// 计算差多少小时
        return (int) (hour);
    }
    /**
     *获得两个日期间的间隔分钟数
     */
    public synchronized int MinuteDiff(String startstr,String endstr) throws ParseException {
        long min = 0;
        Date start= simpleFormat.parse(startstr);
        Date end = simpleFormat.parse(endstr);
        long diff = end.getTime() - start.getTime();
        long nm = 1000 * 60;// 一分钟的毫秒数
        // An end 7 minutes before the start gives -7, so callers comparing with "< 5" also match
        // ends earlier than the start.
        min = diff / nm;

        return (int) (min);
    }

}
