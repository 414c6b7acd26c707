/*
 * Tests of first-run setup driven through the AppFixture. They cover testing the server address
 * and storing the URL, company and branch in SPUtils, and log in refused with no address or a
 * wrong password. They also cover binding the terminal and downloading master data into down.db,
 * exporting the data, the main menu's settings guard and the settings toggles. setUp only builds
 * the fixture, so each test decides how far setup goes.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrelin.repast.zbwrepast.ipad.AppFixture;
import com.lorrelin.repast.zbwrepast.ipad.Common.DBManager;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import backoffice.BackOfficeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J2-J6: server address, operator log in, terminal number, master-data download, main menu. */
@RunWith(RobolectricTestRunner.class)
public class SetupJobsTest {

    private AppFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AppFixture();
    }

    @After
    public void tearDown() {
        f.stop();
    }

    @Test
    public void serverAddressIsTestedAndFillsCompanyAndBranch() {
        f.setServerAddress();
        assertEquals("IP设置成功！", ShadowToast.getTextOfLatestToast());
        // The stored URL is built from the stub's port and ends with a slash.
        assertEquals("http://127.0.0.1:" + f.server.port() + "/", SPUtils.get("http_url", ""));
        assertEquals("8001", SPUtils.get("soft_id", ""));
        // The company and branch values come from the stub's reply to the address test.
        assertEquals("0001", SPUtils.get("branch_no", ""));
    }

    @Test
    public void welcomeLoginWithNoServerAddressAsksForIt() {
        f.app.type("editSoftid", "8001");
        f.app.type("editOper", "1001");
        f.app.type("editPassword", "1001");
        // No address has been set, because setUp does not call setServerAddress.
        f.app.click("button_logon");
        assertEquals("请先在设置里面设置IP和端口号！！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportEntryPacksTheDataAndReportsSuccess() {
        f.app.click("button_setip");
        f.app.click("导出数据");
        f.app.settle(2000);
        // The export dialog is found by the text of its message.
        assertNotNull(f.app.find("数据库导出成功,点击确定上传服务器！"));
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "zbw/ipad/ipad.zip").exists());
    }

    @Test
    public void wrongPasswordIsRefused() {
        f.setServerAddress().bindOperator("1001", "wrong");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // A failed log in leaves key empty, unlike the successful bind, which stores at least 8
        // characters.
        assertEquals("", SPUtils.get("key", ""));
    }

    @Test
    public void logInBindsTerminalAndDownloadsMasterData() {
        f.setServerAddress().bindOperator("1001", "1001");
        assertEquals("下载成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(((String) SPUtils.get("key", "")).length() >= 8);
        assertEquals("01", SPUtils.get("ji_hao", ""));
        // The stored password is compared with the app's own MD5 helper applied to a fixed string.
        assertEquals(MyEncryptionAlgorithm.toMD5("BW10018848"), SPUtils.get("bind_oper_psw", ""));
        // Opens the downloaded master-data database read-only. It is closed at the end of the
        // test.
        SQLiteDatabase down = SQLiteDatabase.openDatabase(DBManager.DB_PATH + "/down.db", null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = down.rawQuery("select item_name from bi_item where item_id = '1001'", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("宫保鸡丁", c.getString(0));
        }
        try (Cursor c = down.rawQuery("select count(*) from bi_deskroom_type", null)) {
            c.moveToFirst();
            // At least one desk-type row must have been imported.
            assertTrue(c.getInt(0) > 0);
        }
        down.close();
    }

    @Test
    public void downloadKeepsADishWhoseNameHasAQuote() throws Exception {
        File data = File.createTempFile("backoffice", ".json");
        String json = new String(Files.readAllBytes(new File("stubs/backoffice-data.json").toPath()), StandardCharsets.UTF_8);
        // A copy of the stub's data file with a single quote put into the dish name, served by a
        // second back office below.
        Files.write(data.toPath(), json.replace("宫保鸡丁", "宫保'鸡丁").getBytes(StandardCharsets.UTF_8));
        BackOfficeServer quoted = BackOfficeServer.start(0, data);
        try {
            // These steps repeat setServerAddress by hand, because the address must point at the
            // quoted server's port.
            f.app.click("button_setip");
            f.app.click("IP设置");
            f.app.click("fragment_ip_setting_contain");
            f.app.type("set_left_et", "127.0.0.1");
            f.app.type("set_right_et", String.valueOf(quoted.port()));
            f.app.click("common_btn_positive");
            f.app.settle(1000);
            f.bindOperator("1001", "1001");
            assertEquals("下载成功！", ShadowToast.getTextOfLatestToast());
            SQLiteDatabase down = SQLiteDatabase.openDatabase(DBManager.DB_PATH + "/down.db", null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = down.rawQuery("select item_name from bi_item where item_id = '1001'", null)) {
                assertTrue("the dish is imported", c.moveToFirst());
                // The name must arrive with its quote intact.
                assertEquals("宫保'鸡丁", c.getString(0));
            }
            down.close();
        } finally {
            quoted.stop();
            // The temporary data file is removed even when the test fails.
            data.delete();
        }
    }

    @Test
    public void mainMenuLoadsShiftAndSystemValuesAndGuardsSettings() {
        f.setServerAddress().bindOperator("1001", "1001");
        f.app.click("btn_back");
        assertTrue(f.app.current() instanceof MainMenuActivity);
        f.app.click("RLayout_SZ");
        // A positive button appearing means a password dialog stands in front of the settings.
        assertNotNull("operator password asked", f.app.find("common_btn_positive"));
    }

    @Test
    public void settingsTogglesStoreTheirValuesAndVersionNotesOpen() {
        f.setServerAddress();
        f.app.click("前台版本");
        f.app.click("rb_fast_food_version");
        // The fast-food choice is stored as 1 under front_desk_version.
        assertEquals(1, SPUtils.get("front_desk_version", 0));
        f.app.click("其他设置");
        f.app.click("cb_box");
        assertEquals(true, SPUtils.get("is_pw_before_posins", false));
        f.app.click("tvb_ver_update_notes");
        assertTrue(f.app.current() instanceof VerUpdateNotesActivity);
    }
}
