/*
 * Tests of the table map and the actions on its desks. Each test has a new fixture with the server
 * address set, and each test binds its own operator: 1001 in most tests, 1002 where a missing
 * grant is tested. tables opens the map, and openTableAndOrder leaves 大厅1 open for 4 with one 宫保鸡丁
 * at 38.00. cell reads a desk's map cell as a single string of name, status, any banquet tag,
 * guests and amount, which the assertions compare. clickWhenShown waits for views that appear only
 * after server round trips, and MyActivity.saleDesk supplies the sheet number of the desk in hand.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrelin.repast.zbwrepast.ipad.AppFixture;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J8-J11: table map, opening a table, occupied-table actions, table detail, tablet bound to a desk. */
@RunWith(RobolectricTestRunner.class)
public class TablesJobsTest {

    /**
     * A new fixture for each test, stopped in tearDown.
     */
    private AppFixture f;

    @Before
    public void setUp() throws Exception {
        // the desk being served is process-wide; each test is a new process start
        MyActivity.saleDesk = null;
        f = new AppFixture();
        // The operator is not bound here, because tests differ in which operator they use.
        f.setServerAddress();
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /** Main menu > 开台点菜: the table map. */
    private void tables() {
        // btn_back leaves the settings screen that the fixture ends on, reaching the main menu.
        f.app.click("btn_back");
        f.app.click("RLayout_KTDC");
    }

    /** Clicks a view once the app's server round trips have brought it up (at most 5 s). */
    private void clickWhenShown(String key) {
        // Polls up to 50 times at 100 ms, about 5 s in all. After the last try the click is made
        // whether or not the view appeared.
        for (int i = 0; i < 50 && f.app.find(key) == null; i++) {
            f.app.settle(100);
        }
        f.app.click(key);
    }

    /** Opens 大厅1 for four guests and sends one 宫保鸡丁 to the kitchen, back on the table map. */
    private void openTableAndOrder() {
        tables();
        f.app.click("大厅1");
        f.app.type("EditNumber", "4");
        f.app.click("common_btn_positive");
        // butAdd exists only once the ordering screen has loaded after the table opens.
        clickWhenShown("butAdd");
        f.app.click("Butordering");
        f.app.click("But_OK");
        // Waits for the send to finish, so the map shows the order afterwards.
        f.app.settle(1500);
    }

    /** The status letter, guests and amount that the map's cell of a desk shows. */
    private String cell(String deskName) {
        View name = f.app.find(deskName);
        // On failure, the message carries a dump of the current screen.
        assertNotNull(deskName + " on the map\n" + f.app.screen(), name);
        View v = name;
        // Climbs to the nearest ancestor whose id name is Layout, or to the root if there is none.
        // Views without an id give null and never match.
        while (v.getParent() instanceof View && !"Layout".equals(idName(v))) {
            v = (View) v.getParent();
        }
        StringBuilder sb = new StringBuilder();
        texts(v, sb);
        return sb.toString().trim();
    }

    private static String idName(View v) {
        // getResourceEntryName gives the bare id name, such as Layout, without package or type.
        return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
    }

    /**
     * Appends every visible TextView followed by one space, empty ones included. It skips
     * invisible views along with their children.
     */
    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    @Test
    public void j8TableMapShowsDesksByTypeAndOpensAFreeTable() {
        f.bindOperator("1001", "1001");
        tables();
        assertTrue(f.app.current() instanceof TableLayoutActivity);
        assertNotNull(f.app.find("大厅"));
        assertNotNull(f.app.find("包房"));
        assertEquals("大厅1 空", cell("大厅1"));
        // A free desk's cell shows only its name and 空.
        assertEquals("牡丹厅 空", cell("牡丹厅"));

        f.app.click("大厅1");
        f.app.type("EditNumber", "4");
        f.app.click("common_btn_positive");
        f.app.settle(1000);
        assertTrue(f.app.current() instanceof OrderingActivity);
        f.app.click("Butback");
        assertTrue(f.app.current() instanceof TableLayoutActivity);
        // An opened table with no dishes shows 开, its 4 guests and ¥0.0.
        assertEquals("大厅1 开 4人 ¥0.0", cell("大厅1"));
    }

    @Test
    public void openingWithoutGuestCountIsRefused() {
        f.bindOperator("1001", "1001");
        tables();
        f.app.click("大厅1");
        f.app.click("common_btn_positive");
        assertEquals("请输入人数！", ShadowToast.getTextOfLatestToast());
        // Without a guest count, the opening dialog stays and the map stays current.
        assertNotNull("dialog stays open", f.app.find("EditNumber"));
        assertTrue(f.app.current() instanceof TableLayoutActivity);
    }

    @Test
    public void j10TableDetailShowsItemsAndReturnsADish() {
        f.bindOperator("1001", "1001");
        openTableAndOrder();
        f.app.click("大厅1");
        clickWhenShown("详情");
        f.app.settle(500);
        assertTrue(f.app.current() instanceof IpadTableDetailActivity);
        assertEquals("桌台: 大厅1", ((TextView) f.app.find("table_detail_name")).getText().toString());
        assertNotNull(f.app.find("宫保鸡丁"));
        // One 宫保鸡丁 at 38.00 is the whole bill.
        assertEquals("¥38.00", ((TextView) f.app.find("table_bottom_money_tv")).getText().toString());

        f.app.click("table_detail_tuicai_btn");
        f.app.click("宫保鸡丁");
        f.app.click("table_detail_confirm_btn");
        f.app.settle(1000);
        assertEquals("退菜成功", ShadowToast.getTextOfLatestToast());
        // Returning the only dish brings the bill to ¥0.00.
        assertEquals("¥0.00", ((TextView) f.app.find("table_bottom_money_tv")).getText().toString());
        f.app.click("ButBack");
        f.app.settle(1000);
        // The desk stays 点 with its 4 guests, but its amount drops to 0.0.
        assertEquals("大厅1 点 4人 ¥0.0", cell("大厅1"));
    }

    @Test
    public void j10ReturnRefusedByTheServerIsNotShownAsDone() {
        f.bindOperator("1001", "1001");
        openTableAndOrder();
        f.app.click("大厅1");
        clickWhenShown("详情");
        f.app.settle(500);
        // the sheet is voided at another till while this detail is open
        JsonObject master = new JsonObject();
        master.addProperty("sheet_no", MyActivity.saleDesk.getSheet_no());
        JsonObject q = new JsonObject();
        q.add("master", master);
        // The stub must accept the void before the return is tried.
        assertTrue(f.server.call("Upmasterret", q).get("bResult").getAsBoolean());

        f.app.click("table_detail_tuicai_btn");
        f.app.click("宫保鸡丁");
        f.app.click("table_detail_confirm_btn");
        f.app.settle(1000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("退菜失败"));
        // After the server refuses the return, the bill still shows the dish's ¥38.00.
        assertEquals("¥38.00", ((TextView) f.app.find("table_bottom_money_tv")).getText().toString());
    }

    @Test
    public void j9GuestCountAndChangeTable() {
        f.bindOperator("1001", "1001");
        openTableAndOrder();
        f.app.click("大厅1");
        clickWhenShown("人数");
        f.app.type("EditNumber", "6");
        f.app.click("common_btn_positive");
        f.app.settle(1000);
        // The new guest count of 6 shows on the map, and the amount is unchanged.
        assertEquals("大厅1 点 6人 ¥38.0", cell("大厅1"));

        f.app.click("大厅1");
        clickWhenShown("换台");
        assertTrue(f.app.current() instanceof TableOtherActivity);
        f.app.click("大厅2");
        f.app.click("common_btn_positive");
        f.app.settle(1000);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(f.app.current() instanceof TableLayoutActivity);
        assertEquals("大厅1 空", cell("大厅1"));
        // Changing tables moves the guests and the bill to 大厅2 and frees 大厅1.
        assertEquals("大厅2 点 6人 ¥38.0", cell("大厅2"));
    }

    @Test
    public void j9MergeTableMovesTheOrderAndGuestsOntoThePickedTable() {
        f.bindOperator("1001", "1001");
        openTableAndOrder();
        f.app.click("大厅2");
        f.app.type("EditNumber", "2");
        f.app.click("common_btn_positive");
        // 大厅2 is opened for 2 and left through Butback, so it can be offered as a target for
        // merging.
        clickWhenShown("Butback");
        f.app.click("大厅1");
        clickWhenShown("并台");
        assertTrue(f.app.current() instanceof TableOtherActivity);
        assertNull("only open tables are offered", f.app.find("大厅3"));
        f.app.click("大厅2");
        f.app.click("common_btn_positive");
        f.app.settle(1000);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("大厅1 空", cell("大厅1"));
        // The picked table gets 4 + 2 = 6 guests and 大厅1's 38.0, and 大厅1 becomes free.
        assertEquals("大厅2 点 6人 ¥38.0", cell("大厅2"));
    }

    @Test
    public void j9ShareTableOpensASecondSheetOnTheSameDesk() {
        f.bindOperator("1001", "1001");
        openTableAndOrder();
        f.app.click("大厅1");
        clickWhenShown("搭台");
        f.app.type("EditNumber", "2");
        f.app.click("common_btn_positive");
        f.app.settle(1500);
        assertEquals("搭台成功", ShadowToast.getTextOfLatestToast());
        // The first sheet of 大厅1 keeps its 4 guests and 38.0.
        assertEquals("大厅1 点 4人 ¥38.0", cell("大厅1"));
        // The new sheet's 2 guests appear in a second cell, found here by its 2人 text.
        assertNotNull("a second cell of 大厅1 for the new guests\n" + f.app.screen(), f.app.find("2人"));
    }

    @Test
    public void j9CancelMemberFromTheOccupiedTableDialog() {
        f.bindOperator("1001", "1001");
        openTableAndOrder();
        f.app.click("大厅1");
        clickWhenShown("会员");
        // The member card V001 is looked up and then committed to the open table.
        f.app.type("editTextBarcode", "V001");
        f.app.click("btn_vip_search");
        f.app.settle(500);
        f.app.click("btn_commit");
        f.app.settle(1000);
        assertTrue(f.app.current() instanceof TableLayoutActivity);
        // With the member applied, 38.0 becomes 34.2, which is 38.0 × 0.9.
        assertEquals("大厅1 点 4人 ¥34.2", cell("大厅1"));
        f.app.click("大厅1");
        clickWhenShown("取消会员");
        f.app.settle(1000);
        assertEquals("取消会员成功！", ShadowToast.getTextOfLatestToast());
        // Cancelling the member restores the full 38.0.
        assertEquals("大厅1 点 4人 ¥38.0", cell("大厅1"));
    }

    @Test
    public void j11BoundTabletOrdersForItsDeskAndShowsItsBill() {
        f.bindOperator("1001", "1001");
        f.app.click("绑定桌台");
        f.app.click("fragment_bind_desk_contain");
        assertTrue(f.app.current() instanceof TableOtherActivity);
        assertEquals("请选择要绑定的桌台", ((TextView) f.app.find("textView3")).getText().toString());
        f.app.click("大厅2");
        f.app.click("common_btn_positive");
        assertTrue(f.app.current() instanceof SettingActivity);
        assertEquals(true, SPUtils.get("is_bind_desk", false));
        // Picking 大厅2 stores the binding flag and that desk's number, A02.
        assertEquals("A02", SPUtils.get("desk_no", ""));

        tables();
        // With the tablet bound, 开台点菜 goes straight to ordering for the bound desk instead of
        // showing the map.
        assertTrue(f.app.current() instanceof OrderingActivity);
        clickWhenShown("butAdd");
        f.app.click("Butordering");
        f.app.click("But_OK");
        // The guest count is asked after the order is confirmed, not when the table opens.
        f.app.type("EditNumber", "2");
        f.app.click("common_btn_positive");
        f.app.settle(2000);
        assertTrue(f.app.screen(), f.app.current() instanceof BindTableDetailActivity);
        // The bound detail's header gives desk number, desk name and guests, with two spaces
        // between the parts.
        assertEquals("桌号:A02  桌台:大厅2  就餐人数:2人", ((TextView) f.app.find("table_detail_name")).getText().toString());
        assertNotNull(f.app.find("宫保鸡丁"));
        assertEquals("¥38.00", ((TextView) f.app.find("table_bottom_money_tv")).getText().toString());

        f.app.click("ButToTable");
        // Leaving for the table map needs the operator password.
        f.app.type("set_column_num_et", "1001");
        f.app.click("common_btn_positive");
        assertEquals("大厅2 点 2人 ¥38.0", cell("大厅2"));
        f.app.click("大厅1");
        assertEquals("此设备已绑定桌台大厅2(A02),请返回点餐界面进行点餐", ShadowToast.getTextOfLatestToast());
        // A bound tablet refuses other desks with a toast and shows no opening dialog.
        assertNull("no opening dialog", f.app.find("EditNumber"));
    }

    @Test
    public void changeTableWithoutGrantNeedsAnAuthorisingOperator() {
        // Operator 1002 lacks the change-table grant, so 换台 asks for authorisation.
        f.bindOperator("1002", "1002");
        openTableAndOrder();
        f.app.click("大厅1");
        clickWhenShown("换台");
        assertEquals("[换台]权限，请授权", ((TextView) f.app.find("common_text_tip2")).getText().toString());
        assertTrue(f.app.current() instanceof TableLayoutActivity);
        f.app.type("EditDeskName", "1001");
        // Operator 1001's code and password go into the authorising dialog's EditDeskName and
        // EditNumber fields.
        f.app.type("EditNumber", "1001");
        f.app.click("common_btn_positive");
        f.app.settle(500);
        // Once authorised, the change-table picker opens.
        assertTrue(f.app.current() instanceof TableOtherActivity);
    }

    @Test
    public void j10MoveDishToAnotherOpenTable() {
        f.bindOperator("1001", "1001");
        openTableAndOrder();
        f.app.click("大厅2");
        f.app.type("EditNumber", "2");
        f.app.click("common_btn_positive");
        // A second open table is needed, because moving a dish offers only other open tables.
        clickWhenShown("Butback");
        f.app.click("大厅1");
        clickWhenShown("详情");
        f.app.settle(500);
        f.app.click("table_detail_yicai_btn");
        f.app.click("宫保鸡丁");
        // Confirming the selected dish opens the table picker, titled 移菜.
        f.app.click("table_detail_confirm_btn");
        assertEquals("移菜", ((TextView) f.app.find("textView3")).getText().toString());
        assertNull("only other open tables are offered", f.app.find("大厅3"));
        f.app.click("大厅2");
        f.app.click("common_btn_positive");
        f.app.settle(1000);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        f.app.click("大厅2");
        clickWhenShown("详情");
        f.app.settle(500);
        assertEquals("桌台: 大厅2", ((TextView) f.app.find("table_detail_name")).getText().toString());
        assertNotNull(f.app.find("宫保鸡丁"));
        // The moved dish and its ¥38.00 now belong to 大厅2.
        assertEquals("¥38.00", ((TextView) f.app.find("table_bottom_money_tv")).getText().toString());
    }

    @Test
    public void j8BanquetOpensMainAndPickedTablesUnderOneSheet() {
        f.bindOperator("1001", "1001");
        tables();
        f.app.click("大厅1");
        // The banquet button makes 大厅1 the main table, and the desks tapped next are added as
        // sub-tables.
        f.app.click("common_btn_yanxi");
        clickWhenShown("大厅2");
        f.app.click("大厅3");
        f.app.click("table_confirm_btn");
        // The single guest count of 10 shows on every table of the banquet.
        f.app.type("EditNumber", "10");
        f.app.click("common_btn_positive");
        f.app.settle(1500);
        assertEquals("宴席开台成功", ShadowToast.getTextOfLatestToast());
        assertTrue(f.app.current() instanceof TableLayoutActivity);
        assertEquals("大厅1 开 [宴-主台] 10人 ¥0.0", cell("大厅1"));
        assertEquals("大厅2 开 [大厅1-子台] 10人 ¥0.0", cell("大厅2"));
        // Each sub-table names its main table in its tag.
        assertEquals("大厅3 开 [大厅1-子台] 10人 ¥0.0", cell("大厅3"));
    }

    @Test
    public void cancelTableNeedsAReasonThenFreesTheDesk() {
        f.bindOperator("1001", "1001");
        openTableAndOrder();
        f.app.click("大厅1");
        clickWhenShown("退台");
        f.app.click("tuitai_btn_pos");
        // Confirming without a reason is refused with a toast.
        assertEquals("请选择一种原因.", ShadowToast.getTextOfLatestToast());
        f.app.click("客人取消");
        f.app.click("tuitai_btn_pos");
        f.app.settle(1000);
        assertEquals("大厅1 空", cell("大厅1"));
        // The newest operation-log entry records the desk number A01 and the reason chosen.
        assertEquals("安卓平板-退台桌号：A01，退台原因：客人取消",
                f.server.operationLog().get(f.server.operationLog().size() - 1).get("oper_txt").getAsString());
    }
}
