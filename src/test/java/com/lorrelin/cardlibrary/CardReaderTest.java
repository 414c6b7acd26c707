/*
 * Drives the card-reader settings screen and then the test screen against a tag reader stub served
 * at a temporary path. It checks connect, read, write, save and disconnect, and that the chosen
 * port reaches the second screen through preferences. Each test gets its own temporary directory
 * and stub, and both are removed afterwards.
 */
package com.lorrelin.cardlibrary;

import android.widget.Spinner;
import android.widget.TextView;

import com.lorrelin.cardlibrary.Activity.LianXingSeriUtilActivity;
import com.lorrelin.cardlibrary.Activity.TestActivity;
import com.lorrelin.cardlibrary.CardCommon.PrintSharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;

import tagstub.TagReaderStub;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30: the serial tag reader through NewCard/LianXingSeriUtil and ESDK, against the tag reader stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardReaderTest {

    private TagReaderStub reader;
    private String port;

    @Before
    public void startReader() throws Exception {
        // Each run uses a path in a fresh temporary directory, so repeated runs do not share a
        // device file.
        port = Files.createTempDirectory("tag").resolve("ttyTAG0").toString();
        reader = TagReaderStub.start(port);
    }

    @After
    public void stopReader() throws Exception {
        reader.stop();
        // The stub is stopped first; Files.delete throws if anything is still left in the
        // directory.
        Files.delete(Paths.get(port).getParent());
    }

    @Test
    public void j30ChoosePortConnectReadWriteSaveThenTestActivityReads() {
        // The tag holds "00100102", which the screen shows as item id 001001 with quantity 02.
        reader.addTag("00100102");
        LianXingSeriUtilActivity a = Robolectric.buildActivity(LianXingSeriUtilActivity.class).setup().get();
        // This machine has no /dev/ttyS3: the stand-in's line takes its place in the port list.
        ((String[]) ReflectionHelpers.getField(a, "ports"))[3] = port;
        ((Spinner) a.findViewById(R.id.sp_port)).setSelection(3);
        // Idling the main looper lets any posted handling of the spinner selection run before the
        // buttons are pressed.
        shadowOf(getMainLooper()).idle();
        TextView status = a.findViewById(R.id.tv_connect_result);
        TextView result = a.findViewById(R.id.tv_read_card_result);

        a.findViewById(R.id.btn_connect).performClick();
        assertEquals("连接成功", status.getText().toString());
        a.findViewById(R.id.btn_read_card).performClick();
        assertEquals("商品Id:001001  商品数量:02", result.getText().toString());
        // The test expects the write button to store id 000008 with quantity 10, as the following
        // read shows.
        a.findViewById(R.id.btn_write_card).performClick();
        assertEquals("写卡成功", status.getText().toString());
        a.findViewById(R.id.btn_read_card).performClick();
        assertEquals("商品Id:000008  商品数量:10", result.getText().toString());
        // Save is expected to disconnect, finish the screen and store the chosen port under the
        // key mPort.
        a.findViewById(R.id.btn_save).performClick();
        assertEquals("断开成功", status.getText().toString());
        assertTrue(a.isFinishing());
        assertEquals(port, PrintSharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "mPort", ""));

        // The test screen is given no port here; it connects with the saved mPort, and the second
        // test shows it fails when nothing is saved.
        TestActivity t = Robolectric.buildActivity(TestActivity.class).setup().get();
        t.findViewById(R.id.btn_init).performClick();
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        // The log is cleared so the read is judged only by the lines it writes under the tag
        // "商品id:".
        ShadowLog.clear();
        t.findViewById(R.id.btn_read).performClick();
        assertTrue(ShadowLog.getLogsForTag("商品id:").stream().anyMatch(l -> l.msg.equals("000008")));
        t.findViewById(R.id.btn_disCon).performClick();
        assertEquals("断开成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectWithNoPortSavedFails() {
        TestActivity t = Robolectric.buildActivity(TestActivity.class).setup().get();
        t.findViewById(R.id.btn_init).performClick();
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
    }
}
