/*
 * Throttles repeated actions with two independent static timestamps, one for a 500 ms window and
 * one for a 100 s window.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyUnit;

public class OnClickUtils {

    /**
     * Starts at 0, so the first call returns true.
     */
    private static long lastClickTime;
    // 连续点击的时间间隔，这里设定的是0.5秒
    private final static int MIN_CLICK_DELAY_TIME = 500;

    /**
     * 判断是否快速连续点击按钮，如果时间小于设定值，说明快速连续点击了按钮
     *
     * @return true 表示不是快速连续点击，可以处理；false 表示快速连续点击
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        //若此次触发事件距上次响应事件时间大于设定值，则允许处理此次时间
        boolean isAllowFastClick = (currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        // Rejected calls still reset the timestamp, so clicks at 1000, 1300 and 1900 ms return
        // true, false, then true. Steady clicks every 400 ms stay rejected after the first.
        lastClickTime = currentTime;// 每次调用都重置上次点击时间
        return isAllowFastClick;
    }

    private static long lastClickTimeLong;
    // 连续点击的时间间隔，这里设定的是100秒
    private final static int MIN_CLICK_DELAY_TIME_LONG = 100000;
    /**
     * 判断是否快速连续点击按钮，如果时间小于设定值，说明快速连续点击了按钮
     *
     * @return true 表示不是快速连续点击，可以处理；false 表示快速连续点击
     */
    public static boolean isFastClickLong() {
        long currentTime = System.currentTimeMillis();
        //若此次触发事件距上次响应事件时间大于设定值，则允许处理此次时间
        boolean isAllowFastClick = (currentTime - lastClickTimeLong) >= MIN_CLICK_DELAY_TIME_LONG;
        lastClickTimeLong = currentTime;// 每次调用都重置上次点击时间
        return isAllowFastClick;
    }

}
