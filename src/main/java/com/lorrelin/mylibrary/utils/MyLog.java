/*
 * Sends log lines to Android's Log only while the static isDebug flag is true. Short messages get
 * a tag naming the calling class, line and method, read from the stack. Messages over 3900
 * characters are cut into pieces logged under the plain VPAY tag instead.
 */
package com.lorrelin.mylibrary.utils;

import android.util.Log;

/**
 * 统一用于管理应用输出LOG的工具类
 */
public class MyLog {
    // 全局TAG
    private static final String TAG = "VPAY";
    
    // 单段日志最大输出长度，超过则分段输出
    private static final int MAX_LOG_PRINT_LENGTH = 3900;

    // 开关(true:开  false:关)
    public static boolean isDebug;


    private MyLog() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 输出内容超过3900时分段输出
     *
     */
    
    public static void i(String msg) {
        // msg must be non-null when debug is on. An 8000-character message logs three pieces: 0 to
        // 3900, 3900 to 7800 and 7800 to 8000. A message of exactly 3900 characters takes the
        // single-line branch.
        if (MyLog.isDebug) {
            if (msg.length() > MAX_LOG_PRINT_LENGTH){
                for (int i = 0; i < msg.length(); i += MAX_LOG_PRINT_LENGTH) {
                    if (i + MAX_LOG_PRINT_LENGTH < msg.length()){
                        Log.i(TAG, msg.substring(i, i + MAX_LOG_PRINT_LENGTH));
                    } else {
                        Log.i(TAG, msg.substring(i, msg.length()));
                    }
                }
            } else {
                Log.i(generateTag((getCallerStackTraceElement())), msg);
            }
        }
    }
    
    public static void d(String msg) {
        if (MyLog.isDebug) {
            if (msg.length() > MAX_LOG_PRINT_LENGTH){
                for (int i = 0; i < msg.length(); i += MAX_LOG_PRINT_LENGTH) {
                    if (i + MAX_LOG_PRINT_LENGTH < msg.length()){
                        Log.d(TAG, msg.substring(i, i + MAX_LOG_PRINT_LENGTH));
                    } else {
                       Log.d(TAG, msg.substring(i, msg.length()));
                    }
                }
            } else {
                Log.d(generateTag((getCallerStackTraceElement())), msg);
            }
        }
    }
    
    public static void e(String msg) {
        if (MyLog.isDebug) {
            Log.e(generateTag((getCallerStackTraceElement())), msg);
        }
    }
    
    public static void v(String msg) {
        if (MyLog.isDebug) {
            Log.v(generateTag((getCallerStackTraceElement())), msg);
        }
    }
    
    public static void v(String tag, String msg) {
        if (MyLog.isDebug) {
            // Logs at info level under the given tag, with no splitting or stack lookup.
            Log.i(tag, msg);
        }
    }
    
    /**
     * 获取调用所在行
     * @return
     */
    private static StackTraceElement getCallerStackTraceElement() {
        // Index 4 is taken as the frame that called i, d, e or v, which holds only while this is
        // called directly from one of them.
        return Thread.currentThread().getStackTrace()[4];
    }
    
    /**
     * 生成TAG
     * @param caller
     * @return
     */
    private static String generateTag(StackTraceElement caller) {
        String tag = "%s(Line:%s)-->%s";
        String callerClazzName = caller.getClassName();
        //-->截取最后一个.之后的类名
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getLineNumber(), caller.getMethodName());
        tag = TAG + " " + tag;
        return tag;
    }
}
