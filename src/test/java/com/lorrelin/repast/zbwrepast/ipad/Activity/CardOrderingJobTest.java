/*
 * Runs the card-reader ordering flow of the app under Robolectric. setUp clears the cart and
 * totals that live in static fields of MyActivity and Parameter, starts a TagReaderStub on a port
 * path inside a new temporary directory, and binds operator 1001 through AppFixture. The test
 * turns card reading on, saves that path as the "mPort" preference and switches to fast-food mode.
 * It then queues two tags, reads them once and checks the order total and one cart line. tearDown
 * stops the app and the reader before it deletes the temporary directory.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.widget.TextView;

import com.lorrelin.cardlibrary.CardCommon.PrintSharedPreferencesUtils;
import com.lorrelin.repast.zbwrepast.ipad.AppFixture;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import tagstub.TagReaderStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J16: dishes added by reading tags with the card reader on the ordering screen. */
@RunWith(RobolectricTestRunner.class)
public class CardOrderingJobTest {

    private AppFixture f;
    private TagReaderStub reader;
    private String port;

    @Before
    public void setUp() throws Exception {
        // These statics outlive a single test in the same JVM, so the cart, dish list, table and
        // running totals are cleared before the fixture starts the app again.
        MyActivity.ShoppItemS = null;
        MyActivity.Lists = null;
        MyActivity.saleDesk = null;
        Parameter.AllPrc = 0;
        Parameter.AllNumber = 0;
        // Only the directory is created here; "ttyTAG0" is just a path inside it, handed to
        // TagReaderStub.start and later saved as the port.
        port = Files.createTempDirectory("tag").resolve("ttyTAG0").toString();
        reader = TagReaderStub.start(port);
        f = new AppFixture();
        f.setServerAddress().bindOperator("1001", "1001");
    }

    @After
    public void tearDown() throws Exception {
        f.stop();
        reader.stop();
        // The reader is stopped first, then the directory created in setUp is removed through the
        // port path's parent.
        Files.delete(Paths.get(port).getParent());
    }

    private String text(String id) {
        return ((TextView) f.app.find(id)).getText().toString();
    }

    @Test
    public void j16TagsAddTheirDishesToTheOrder() {
        f.app.click("读卡设置");
        f.app.click("cb_is_open_card_read");
        // This machine has no serial port in LianXingSeriUtilActivity's list: the stand-in's line is saved as the port.
        PrintSharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "mPort", port);
        f.app.click("前台版本");
        f.app.click("rb_fast_food_version");
        f.app.click("btn_back");
        f.app.click("RLayout_KTDC");
        f.app.settle(1000);

        // Both tags are queued before the single read below, and the expected total counts the
        // dishes of both.
        reader.addTag("10020102");
        reader.addTag("00100101");
        f.app.click("But_card_read");
        f.app.settle(500);
        f.app.click("btn_comfirm");
        // 2 水煮鱼 at 58.00 make 116.00, and 1 宫保鸡丁 at 38.00 adds 38.00, giving 154.00.
        assertEquals("2 水煮鱼 + 1 宫保鸡丁", "¥154.00", text("textAllPrc"));
        f.app.click("Butordering");
        assertNotNull("the tag's 6-digit id is the dish's", f.app.find("水煮鱼"));
        // The 水煮鱼 line's subtotal is 2 × 58.00 on its own, without the 宫保鸡丁.
        assertNotNull(f.app.find("小计: 116.00"));
    }
}
