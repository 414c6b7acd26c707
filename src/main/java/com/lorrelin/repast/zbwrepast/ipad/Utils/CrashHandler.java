/*
 * Once init has run, acts as the process-wide handler for uncaught exceptions. On a crash it
 * appends a report to a text file for that day on external storage, then closes the app's
 * activities through MyCloseActivity. It then passes the exception to the handler that was
 * installed before it, so the platform's normal crash handling still runs. init must be called
 * once before any crash, because the report reads package and display data through the stored
 * application Context.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCloseActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

//类描述：CrashHandler(自定义全局接收异常类)
@SuppressLint("SimpleDateFormat")
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    /**
     * Computed once, when the class loads; the directory is created on the first dump if it is
     * missing.
     */
    public static final String PATH = Environment.getExternalStorageDirectory()
            .getPath() + "/zbw_repast_ipad/log/";
    public static final String FILE_NAME_SUFFIX = ".txt";

    // 程序的Context对象
    private Context mContext;
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;

    /**
     * Path of the last report file written; only dumpExceptionToSDCard sets it.
     */
    private String mPathName;

    /**
     * The private constructor and the eager static instance make getInstance return the same
     * object on every call.
     */
    private CrashHandler() {
    }

    // 单例模式
    private static CrashHandler sInstance = new CrashHandler();

    // 获取CrashHandler实例 ,单例模式
    public static CrashHandler getInstance() {
        return sInstance;
    }

    /**
     * The previous default handler is saved before this one replaces it; uncaughtException
     * forwards to the saved handler at the end.
     */
    public void init(Context context) {
        // 获取系统默认的UncaughtException处理器
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        // 获取Context，方便内部使用
        mContext = context.getApplicationContext();
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.d(TAG, "程序错误!!!: ");
        // Failures while writing the report or closing activities are printed and swallowed, so
        // the saved handler is still reached.
        try {
            // 导出异常信息到SD卡中
            dumpExceptionToSDCard(e);

            MyCloseActivity.removeAllActivity();

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // 打印出当前调用栈信息
        e.printStackTrace();
        // 交给系统默认的异常处理器去结束程序
        mDefaultCrashHandler.uncaughtException(thread, e);
    }

    /**
     * 将异常信息写入SD卡
     *
     * @param e
     */
    private void dumpExceptionToSDCard(Throwable e) {
        // 如果SD卡不存在或无法使用，则无法把异常信息写入SD卡
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // When external storage is not mounted no report is written, and the crash still
            // proceeds to the saved handler.
            return;
        }
        File dir = new File(PATH);
        // 目录不存在则创建
        if (!dir.exists()) {
            dir.mkdirs();
        }

        long current = System.currentTimeMillis();
        // time names the file, one file per day in the form yyyy-MM-dd.txt. time2 stamps each
        // entry to the second, so several crashes on one day land in the same file, in order.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(current));
        String time2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(current));

        mPathName = PATH + time + FILE_NAME_SUFFIX;
        File file = new File(mPathName);

        try {
            // Opened in append mode. Each entry is a timestamp line, the app and device lines, a
            // blank line, the stack trace and a dashed separator.
            PrintWriter printWriter = new PrintWriter(new BufferedWriter(
                    new FileWriter(file, true)));// true代表在原文件后面添加新信息
            printWriter.println(time2);
            // Throws NameNotFoundException if the package lookup fails; the catch below prints it
            // and logs a failure message.
            dumpPhoneInfo(printWriter);
            printWriter.println();
            e.printStackTrace(printWriter);
            printWriter.println("-------------------------------------------------------------");
            printWriter.close();
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.e(TAG, "dump crash info failed");
        }
    }

    /**
     * 记录手机信息
     *
     * @param pw
     * @throws PackageManager.NameNotFoundException
     */
    private void dumpPhoneInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(),
                PackageManager.GET_ACTIVITIES);

        // Pixel size of the current display, written as width x height, for example "1536 x 2048".
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels; // 屏幕宽度（像素）
        final int screenHeight = displayMetrics.heightPixels; // 屏幕高度（像素）

        pw.print("App VersionName: ");
        pw.println(pi.versionName);

        pw.print("App VersionCode: ");
        pw.println(pi.versionCode);

        // Android版本号
        pw.print("OS Version: ");
        pw.println(Build.VERSION.RELEASE);

        // Android版本号
        pw.print("OS SDKVersion: ");
        pw.println(Build.VERSION.SDK_INT);

        // 手机制造商
        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);

        // 手机型号
        pw.print("Model: ");
        pw.println(Build.MODEL);

        // 手机屏幕
        pw.print("Resolution: ");
        pw.println(screenWidth + " x " + screenHeight);

        // CPU架构
        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
    }

    /**
     * Builds a report like the file entry as one string: timestamp, version name, OS release and
     * SDK level joined by "_", vendor, model, the exception text, then each stack frame prefixed
     * by a tab and "at". Returns an empty string if any step throws, for example when init has not
     * set mContext.
     */
    private String createMessage(Throwable e) {
        String sb = "";
        try {
            long current = System.currentTimeMillis();
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(current)) + "\n";

            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);

            StringBuilder message = new StringBuilder();

            message.append(time);

            String version = "App Version: " + pi.versionName + "\n";
            message.append(version);

            String osVersion = "OS Version: " + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT + "\n";
            message.append(osVersion);

            String vendor = "Vendor: " + Build.MANUFACTURER + "\n";
            message.append(vendor);

            String model = "Model: " + Build.MODEL + "\n";
            message.append(model);

            message.append(e.toString());

            for (StackTraceElement element : e.getStackTrace()) {
                message.append("\tat " + element);
            }

            sb = message.toString();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return sb;
    }
}
