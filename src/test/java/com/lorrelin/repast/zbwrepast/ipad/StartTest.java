/*
 * Launches the app through AppDriver and checks that the first screen is WelcomeActivity with its
 * logon button and password field. It then opens the local down.db read-only to confirm the file
 * exists, has seeded cm_trans rows under softid '-1' and has an empty bi_item table.
 */
package com.lorrelin.repast.zbwrepast.ipad;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrelin.repast.zbwrepast.ipad.Activity.WelcomeActivity;
import com.lorrelin.repast.zbwrepast.ipad.Common.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J1: the launcher starts to the welcome screen, with the local databases made from the shipped schema. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsWelcomeScreenWithLocalDatabases() {
        AppDriver app = new AppDriver().launch();
        assertTrue(app.current() instanceof WelcomeActivity);
        assertNotNull(app.find("button_logon"));
        assertNotNull(app.find("editPassword"));

        // The database is opened read-only without a create flag, so the open fails if launch did
        // not produce the file, rather than the test making an empty one.
        SQLiteDatabase down = SQLiteDatabase.openDatabase(DBManager.DB_PATH + "/down.db", null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = down.rawQuery("select count(*) from cm_trans where softid = '-1'", null)) {
            c.moveToFirst();
            assertTrue("cm_trans template rows", c.getInt(0) > 0);
        }
        try (Cursor c = down.rawQuery("select count(*) from bi_item", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
        down.close();
    }
}
