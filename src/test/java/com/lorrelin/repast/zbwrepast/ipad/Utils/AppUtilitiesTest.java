/*
 * Exercises three app utilities under Robolectric: the default uncaught-exception handler that
 * writes a dated crash log, the export that packs the data directory into a zip holding a
 * password-protected inner zip, and the banquet flow on TableOtherActivity that sends an
 * operation-log entry to a local BackOfficeServer. The last test stores the server address, a key
 * it accepts and the operator details in SPUtils before building the screen. It then pumps the
 * main looper until the server has logged something.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorrelin.repast.zbwrepast.ipad.Activity.TableOtherActivity;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_status;
import com.lorrelin.repast.zbwrepast.ipad.R;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backoffice.BackOfficeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32: the app's utilities without a screen of their own: crash log, data export, operation log. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilitiesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void crashHandlerWritesTheCrashLog() throws Exception {
        // The handler must already be the process default before anything crashes here, so this
        // relies on application start-up having installed it.
        assertTrue("installed by MyApplication", Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("收银崩溃");
        });
        crashing.start();
        // The uncaught handler runs on the dying thread before it terminates, so join returns only
        // after the log has been written.
        crashing.join();
        // The expected name is CrashHandler.PATH, then today's date as yyyy-MM-dd, then the
        // suffix; the text must hold both the version header and the exception line.
        File log = new File(CrashHandler.PATH + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + CrashHandler.FILE_NAME_SUFFIX);
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("App VersionName") && text.contains("java.lang.IllegalStateException: 收银崩溃"));
    }

    @Test
    public void exportPacksTheDataDirectoryIntoAnEncryptedZip() throws Exception {
        // encryptedData runs before dataSDtoZip. The outer ipad.zip is expected to hold an inner
        // zip whose password is ZBW, today's yyyyMMdd and android.
        ExportDataUtil.encryptedData();
        ExportDataUtil.dataSDtoZip();
        File dir = new File(app.getExternalFilesDir(null), "zbw/ipad");
        ZipFile export = new ZipFile(new File(dir, "ipad.zip"));
        // Only the first header is used, so the inner zip must be the outer archive's first entry.
        String inner = export.getFileHeaders().get(0).getFileName();
        export.extractFile(inner, new File(dir, "check").getPath());
        ZipFile data = new ZipFile(new File(dir, "check/" + inner),
                ("ZBW" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "android").toCharArray());
        List<String> names = new ArrayList<>();
        for (FileHeader h : data.getFileHeaders()) {
            // Every file entry must be encrypted; directory entries carry no data and are let
            // through.
            assertTrue(h.getFileName(), h.isDirectory() || h.isEncrypted());
            names.add(h.getFileName());
        }
        assertTrue(names.toString(), names.contains("databases/down.db") && names.contains("databases/up.db"));
    }

    @Test
    public void openingABanquetReachesTheOperationLog() throws Exception {
        // Port 0 lets the server take any free port, and a null data file selects its default seed
        // data.
        BackOfficeServer server = BackOfficeServer.start(0, null);
        try {
            // These values give the screen a logged-in session: the server's base address, a key
            // it issued, and the softid, branch, operator and terminal numbers.
            SPUtils.put("http_url", server.baseUrl());
            SPUtils.put("key", server.newKey());
            SPUtils.put("soft_id", "8001");
            SPUtils.put("branch_no", "0001");
            SPUtils.put("oper_id", "1001");
            SPUtils.put("ji_hao", "01");
            bi_deskroom_status desk = new bi_deskroom_status();
            desk.setDr_no("A01");
            desk.setDr_name("大厅1");
            // operation_type yan_xi with old_room_data set to desk A01 opens the screen's banquet
            // mode for that desk; dr_name 大厅1 is the text the log entry must name.
            Intent banquet = new Intent(app, TableOtherActivity.class)
                    .putExtra("operation_type", "yan_xi").putExtra("old_room_data", (android.os.Parcelable) desk);
            TableOtherActivity screen = Robolectric.buildActivity(TableOtherActivity.class, banquet).setup().get();
            screen.findViewById(R.id.table_confirm_btn).performClick();
            // Confirming opens a dialog for a number; 6 is entered and accepted.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.EditNumber)).setText("6");
            dialog.findViewById(R.id.common_btn_positive).performClick();
            // Up to 100 rounds of 50 ms looper time plus a 50 ms real sleep, about 5 s at most,
            // because the request reaches the server over HTTP outside the test thread.
            for (int i = 0; i < 100 && server.operationLog().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            JsonObject entry = server.operationLog().get(0);
            // Expected: oper_type 42, the operator stored above, text naming the main desk, and a
            // non-empty sheet number.
            assertEquals("42", entry.get("oper_type").getAsString());
            assertEquals("1001", entry.get("oper_id").getAsString());
            assertTrue(entry.toString(), entry.get("oper_txt").getAsString().contains("宴席主桌：大厅1")
                    && !entry.get("sheet_no").getAsString().isEmpty());
        } finally {
            server.stop();
        }
    }
}
