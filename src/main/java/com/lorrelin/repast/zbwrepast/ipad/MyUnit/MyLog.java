/*
 * Wraps android.util.Log behind a global isDebug switch. The single-argument methods tag each
 * message with the calling class, line number and method, which they find by reading a fixed frame
 * of the current stack. i and d also split messages longer than 3900 characters into chunks logged
 * under the plain tag. The two-argument methods pass the caller's tag straight through.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyUnit;

import android.util.Log;

/**
 * 日志工具类
 */

public class MyLog {

    private static final String TAG = "ouwen";

    private MyLog() {
        // Throws even when reached by reflection, so the class is used only through its static
        // methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Public and mutable; setting it to false silences every method here.
     */
    public static boolean isDebug = true;// 是否需要打印log，可以在程序的入口处初始化声明

    public static void i(String msg) {
        if (isDebug) {
            if (msg.length() > 3900) {
                // Chunks skip the caller tag; an 8000-character message logs as chunks of 3900,
                // 3900 and 200 characters.
                for (int i = 0; i < msg.length(); i += 3900) {
                    if (i + 3900 < msg.length())
                        Log.i(TAG, msg.substring(i, i + 3900));
                    else
                        Log.i(TAG, msg.substring(i, msg.length()));
                }
            } else {
                String logStr = generateTag(getCallerStackTraceElement());
                Log.i(logStr, msg);
            }
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            if (msg.length() > 3900) {
                for (int i = 0; i < msg.length(); i += 3900) {
                    if (i + 3900 < msg.length())
                        Log.d(TAG, msg.substring(i, i + 3900));
                    else
                        Log.d(TAG, msg.substring(i, msg.length()));
                }
            } else {
                String logStr = generateTag(getCallerStackTraceElement());
                Log.d(logStr, msg);
            }
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            String logStr = generateTag(getCallerStackTraceElement());
            Log.e(logStr, msg);
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            String logStr = generateTag(getCallerStackTraceElement());
            Log.v(logStr, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.v(tag, msg);
    }

    private static StackTraceElement getCallerStackTraceElement() {
        // Index 4 assumes the frames run through getStackTrace, this helper and the public logging
        // method. The logging methods must therefore be called directly by the code being logged;
        // an extra wrapper would report the wrapper instead.
        return Thread.currentThread().getStackTrace()[4];
    }

    private static String generateTag(StackTraceElement caller) {
        String tag = "%s-->%s";// 类名(行号)-->方法名
        String callerClazzName = caller.getClassName(); // 获取到类名
        callerClazzName = " " + callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);//去除包名剩类名
        String target = "(" + "Line" + ":" + caller.getLineNumber() + ")";
        tag = String.format(tag, callerClazzName + target, caller.getMethodName());
        tag = TAG + tag;
        return tag;
    }

}
