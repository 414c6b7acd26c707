/*
 * Robolectric tests that seed the stub back office with scan orders and service calls through its
 * admin endpoints, switch one floating window on in Settings, and then drive that window and the
 * screen it opens through the shared AppFixture. Every test gets a new fixture in setUp, with
 * overlay drawing allowed, the server address stored and operator 1001 bound, and tearDown stops
 * it. The tests seed data before turning a window on, so the first count the window shows already
 * includes it. The texts helper turns a view tree's visible text into one space-separated string,
 * which the assertions compare whole.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrelin.repast.zbwrepast.ipad.AppFixture;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.SettingBindDeskEvent;
import com.lorrelin.repast.zbwrepast.ipad.LinearLayout.ReceiveCallFloatWindow;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SpeechUtilOffline;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J25-J27 and the call-waiter part of J11: the floating windows that Settings > 悬浮窗开关 turns on and the main menu's
 * services show, and the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAndCallJobsTest {

    /**
     * A new fixture for each test, holding the driven app and its stub server, so no state carries
     * over between tests.
     */
    private AppFixture f;

    @Before
    public void setUp() throws Exception {
        // This is set before the fixture starts the app, so the first screens already see the
        // permission as granted.
        ShadowSettings.setCanDrawOverlays(true); // the overlay permission SettingActivity asks for
        f = new AppFixture();
        // setServerAddress returns the fixture, so the operator is bound only after the address
        // has been stored.
        f.setServerAddress().bindOperator("1001", "1001");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /** Turns on one floating window in Settings > 悬浮窗开关 and goes to the main menu, which starts the services. */
    private void floatingWindowOn(String checkBox) {
        f.app.click("悬浮窗开关");
        f.app.click(checkBox);
        f.app.click("btn_back");
        // The 1.5 s wait lets the services that the main menu started add their windows before a
        // test looks for them.
        f.app.settle(1500);
    }

    /**
     * Builds the admin_addscanorder body as desk_no plus an items array with one entry of quantity
     * 2 for each item number given. For example, ("A03", "1001", "1003") makes two lines of 2
     * each.
     */
    private void scanOrder(String desk, String... items) {
        JsonObject q = new JsonObject();
        q.addProperty("desk_no", desk);
        JsonArray a = new JsonArray();
        for (String item : items) {
            JsonObject it = new JsonObject();
            it.addProperty("item_no", item);
            it.addProperty("qty", 2);
            a.add(it);
        }
        q.add("items", a);
        // The test stops here if the stub reports bResult false, so later counts never rest on a
        // refused seed.
        assertTrue(f.server.admin("admin_addscanorder", q).get("bResult").getAsBoolean());
    }

    @Test
    public void j25ScanOrdersAreCountedListedAcceptedAndRefused() {
        scanOrder("A01", "1001");
        scanOrder("A02", "1002");
        // Three orders on three desks, which is why the window below shows 3.
        scanOrder("A03", "1001", "1003");
        floatingWindowOn("cb_is_weChar");
        assertEquals("微信 3", texts(f.app.find("FloatWindowLinearLayout")).trim());

        f.app.click("FloatWindowLinearLayout");
        assertTrue(f.app.current() instanceof WeCharTableLayoutActivity);
        f.app.click("大厅1");
        assertTrue(f.app.current() instanceof WeCharTableDetailActivity);
        // x2 comes from the fixed qty in scanOrder, and 38.00 × 2 gives the ￥76.00 line total.
        assertEquals("宫保鸡丁 (单品) ￥38.00 x2 ￥76.00 拒绝", texts(f.app.find("table_detail_listview")).trim());
        // Accepts 大厅1's order. After this and the refusal below, neither desk is offered any more.
        f.app.click("table_detail_luodan_btn");

        f.app.click("大厅2");
        f.app.click("table_detail_judan_btn");
        assertTrue(f.app.current() instanceof WeCharTableLayoutActivity);
        assertNull(f.app.find("大厅1"));
        assertNull(f.app.find("大厅2"));

        f.app.click("大厅3");
        // Refusing one unit takes the first line from x2 ￥76.00 to x1 ￥38.00 and leaves the second
        // dish at x2.
        f.app.click("item_but_refuse"); // one unit of the first dish
        assertEquals("宫保鸡丁 (单品) ￥38.00 x1 ￥38.00 拒绝 拍黄瓜 (单品) ￥12.00 x2 ￥24.00 拒绝",
                texts(f.app.find("table_detail_listview")).trim());

        f.app.click("ButBack");
        // Two backs leave the detail and list screens, and RLayout_KTDC then opens the table map.
        f.app.click("ButBack");
        f.app.click("RLayout_KTDC");
        View cell = f.app.find("大厅1");
        // Climbs from the desk-name view to its enclosing cell with id Layout, so the text
        // includes status, guests and amount as well as the name.
        while (cell.getId() != R.id.Layout) {
            cell = (View) cell.getParent();
        }
        // The accepted order shows on the map as ordered, with its ¥76.0 (2 × 38).
        assertEquals("the items are on the desk's sheet", "大厅1 点 1人 ¥76.0", texts(cell).trim());
    }

    @Test
    public void j25PlacingAnOrderWhoseDetailsFailedToLoadKeepsTheScreen() {
        scanOrder("A01", "1001");
        floatingWindowOn("cb_is_weChar");
        f.app.click("FloatWindowLinearLayout");
        assertTrue(f.app.current() instanceof WeCharTableLayoutActivity);

        // The list has already loaded, so only the request for the order's details meets the
        // stopped server.
        f.server.stop(); // the network is gone before the order's details are asked for
        f.app.click("大厅1");
        assertTrue(f.app.current() instanceof WeCharTableDetailActivity);
        assertNull("the spinner stops", f.app.find("table_progressBar"));
        f.app.click("table_detail_luodan_btn");
        f.app.click("table_detail_judan_btn");
        // Neither accepting nor refusing a sheet with no loaded details may leave the detail
        // screen.
        assertTrue(f.app.current() instanceof WeCharTableDetailActivity);
    }

    @Test
    public void j26ServiceCallIsListedAndHandled() {
        JsonObject call = new JsonObject();
        call.addProperty("dr_no", "A03");
        call.addProperty("memo", "加水");
        // Seeds one unhandled call from desk A03 with the memo 加水.
        assertTrue(f.server.admin("admin_addcall", call).get("bResult").getAsBoolean());
        floatingWindowOn("cb_is_call_recevied");
        assertEquals("呼叫服务 1", texts(f.app.find("ReceiveCallFloatWindow")).trim());

        f.app.click("ReceiveCallFloatWindow");
        assertTrue(f.app.current() instanceof ReceiveCallActivity);
        // The desk is shown by its name with its number in brackets.
        assertEquals("大厅3 (A03)", ((TextView) f.app.find("item_desk")).getText().toString());
        assertEquals("加水", ((TextView) f.app.find("item_status")).getText().toString());
        f.app.click("item_but_handle");
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        // Handling the only call leaves no handle button in the unhandled list.
        assertNull("no call left unhandled", f.app.find("item_but_handle"));

        f.app.click("已处理");
        // The 已处理 tab records the operator who handled the call.
        assertEquals("1001", ((TextView) f.app.find("item_oper")).getText().toString());
    }

    @Test
    public void j11BoundTabletCallsAWaiter() {
        // Settings' 绑定桌台 (SettingBindDeskFragment posts this event), then desk 大厅2.
        EventBus.getDefault().post(new SettingBindDeskEvent());
        // Gives the event's subscriber time to open the desk picker before 大厅2 is tapped.
        f.app.settle(500);
        f.app.click("大厅2");
        f.app.click("common_btn_positive");
        floatingWindowOn("cb_is_call_send");
        f.app.click("SendCallFloatWindow");
        assertEquals("呼叫成功", ShadowToast.getTextOfLatestToast());
        assertEquals("呼叫发送 59", texts(f.app.find("SendCallFloatWindow")).trim()); // a minute before the next call
    }

    @Test
    public void j11DoubleTapCallsTheWaiterOnce() {
        EventBus.getDefault().post(new SettingBindDeskEvent());
        f.app.settle(500);
        f.app.click("大厅2");
        f.app.click("common_btn_positive");
        floatingWindowOn("cb_is_call_send");
        View window = f.app.find("SendCallFloatWindow").getRootView();
        for (int i = 0; i < 2; i++) { // two taps within the first second
            long t = SystemClock.uptimeMillis();
            // Down and up at the same time and point make one tap. They are sent to the window's
            // root view, as a real touch on the overlay would be.
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        // The second tap has had a full second to reach the server before the calls are counted.
        f.app.settle(1000);
        // getserlst returns its list as a JSON string inside oResult, so it is parsed a second
        // time into an array.
        JsonArray calls = new JsonParser().parse(f.server.call("getserlst", new JsonObject()).get("oResult").getAsString())
                .getAsJsonArray();
        // Exactly one call must exist, and a failure message shows the list.
        assertEquals(calls.toString(), 1, calls.size());
        assertEquals("呼叫发送 59", texts(f.app.find("SendCallFloatWindow")).trim());
    }

    @Test
    public void j27MealNumberIsSpoken() {
        f.app.click("前台版本");
        // The fast-food front desk version is chosen before the meal-number window is switched on.
        f.app.click("rb_fast_food_version");
        floatingWindowOn("cb_is_meal_num_call");

        f.app.click("MealNumCallFloatWindow");
        assertTrue(f.app.current() instanceof MealNumCallActivity);
        assertEquals("牌号呼叫", ((TextView) f.app.find("tv_num_call_title")).getText().toString());
        // Reads the singleton's private textToSpeech field so the test can reach its shadow.
        TextToSpeech tts = ReflectionHelpers.getField(SpeechUtilOffline.getInstance(), "textToSpeech");
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is ready
        f.app.click("buttonDelete"); // nothing to delete yet
        f.app.click("buttonNum1");
        f.app.click("buttonNum2");
        // The single delete that follows removes what buttonA added, leaving the 12 typed before
        // it.
        f.app.click("buttonA");
        f.app.click("buttonDelete");
        assertEquals("12", ((TextView) f.app.find("et_call_num")).getText().toString());

        f.app.click("btn_comfirm"); // the click returns at once: the second play comes 3 s after the first
        assertEquals("请12顾客到取餐区取餐", shadowOf(tts).getLastSpokenText());
        // Only the first play has happened so far.
        assertEquals(1, shadowOf(tts).getSpokenTextList().size());
        f.app.settle(3000);
        // After the 3 s wait the second play has been recorded.
        assertEquals(2, shadowOf(tts).getSpokenTextList().size());
    }

    @Test
    public void turningAFloatingWindowOffInSettingsRemovesIt() {
        floatingWindowOn("cb_is_call_recevied");
        assertNotNull(f.app.find("ReceiveCallFloatWindow"));
        f.app.click("RLayout_SZ");
        // Settings is guarded by the operator password 1001, which is typed and confirmed before
        // the checkbox can be reached.
        f.app.type("set_column_num_et", "1001");
        f.app.click("common_btn_positive");
        f.app.click("悬浮窗开关");
        f.app.click("cb_is_call_recevied");
        f.app.settle(1000);
        // floatingWindows lists the windows still added, and none of them may be the receive-call
        // window.
        for (View v : f.app.floatingWindows()) {
            assertFalse(v instanceof ReceiveCallFloatWindow);
        }
    }

    /**
     * Walks the tree depth first and skips an invisible view together with all its children. Each
     * non-empty TextView adds its text and one space, and callers trim the trailing space. For
     * example, a window with 微信 and 3 gives "微信 3 ".
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
