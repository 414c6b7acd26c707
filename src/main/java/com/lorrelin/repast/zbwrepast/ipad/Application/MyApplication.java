/*
 * Prepares process-wide state at start. It keeps the application context for static access and
 * creates each of the two local SQLite databases from its schema script in assets when the
 * database file is absent. It installs the crash handler once. DB_PATH is set before either
 * database is made, since createDatabase builds its file paths from it.
 */
package com.lorrelin.repast.zbwrepast.ipad.Application;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrelin.repast.zbwrepast.ipad.Common.DBManager;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CrashHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 程序入口：全局Context，本地数据库，异常捕获
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context, not an activity, so the static field outlives no single screen.
        context = getApplicationContext();

        // The folder of the down database; the up database is made in the same folder.
        DBManager.DB_PATH = getDatabasePath(Parameter.DB_NAME_down).getParent();
        createDatabase(Parameter.DB_NAME_down, "down.sql");
        createDatabase(Parameter.DB_NAME_up, "up.sql");

        // init must run once per process (a second call would make the handler call itself).
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            CrashHandler.getInstance().init(this);
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Creates the database file from the schema in assets when it is absent. A failure removes the
     * half-made file, so the next start tries again.
     */
    private void createDatabase(String dbName, String schemaAsset) {
        File file = new File(DBManager.DB_PATH, dbName);
        // An existing file is left as it is, whatever it contains; the schema runs only on first
        // creation.
        if (file.exists()) {
            return;
        }
        // openOrCreateDatabase needs the folder to exist.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        boolean created = false;
        try {
            String schema = readAsset(schemaAsset);
            db.beginTransaction();
            try {
                // The script may use ';' only to end statements; a semicolon inside a literal
                // would split that statement in two.
                for (String sql : schema.split(";")) {
                    if (sql.trim().length() > 0) {
                        db.execSQL(sql);
                    }
                }
                // Marked successful only after every statement ran; any exception ends the
                // transaction with a rollback and leaves created false.
                db.setTransactionSuccessful();
                created = true;
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            MyLog.e("创建数据库失败：" + dbName + " " + e.toString());
        } finally {
            // Closed in every case, so the file is free to delete below.
            db.close();
        }
        if (!created) {
            // Removes the half-made file and its journal files so the next start builds it again.
            SQLiteDatabase.deleteDatabase(file);
        }
    }

    /**
     * The schema text without its "--" comment lines.
     */
    private String readAsset(String name) throws Exception {
        InputStream in = getAssets().open(name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        StringBuilder text = new StringBuilder();
        // A trailing '\r' stays on each line, but trim() keeps the "--" check right; only whole
        // comment lines are dropped, not "--" after SQL on the same line.
        for (String line : out.toString("UTF-8").split("\n")) {
            if (!line.trim().startsWith("--")) {
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }
}
