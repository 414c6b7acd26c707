/*
 * Drives the ordering screens end to end under Robolectric through AppFixture, with one fresh
 * fixture per test after the static cart and totals are reset. Each test reaches the ordering
 * screen either in fast-food mode with no table (orderInFastMode) or on table 大厅1 with 4 guests
 * (orderOnTable). It then adds dishes by search code, set meals or dishes served several ways,
 * edits the cart and sends the order. Checks read on-screen TextViews, the latest Toast, or the
 * server's copy of the sale, fetched with "getsale" by the sheet number saved while the cart was
 * open. The hold and fire helpers drive 叫起 and 起叫, and postFlags reads every detail's post_flag
 * back. Tag-reader tests start a TagReaderStub and stop it in a finally block.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrelin.cardlibrary.CardCommon.PrintSharedPreferencesUtils;
import com.lorrelin.repast.zbwrepast.ipad.AppFixture;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.fragment.QiJiaoFragment;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tagstub.TagReaderStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J12-J15: browse and add dishes, set meal, cart edit, sending the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderingJobsTest {

    /**
     * Built again in setUp for every test; f.app drives and inspects the screens and f.server
     * answers calls and keeps the operation log.
     */
    private AppFixture f;

    @Before
    public void setUp() throws Exception {
        // Each test is a new process start; the app keeps the cart and totals in statics.
        MyActivity.ShoppItemS = null;
        MyActivity.Lists = null;
        MyActivity.saleDesk = null;
        Parameter.AllPrc = 0;
        Parameter.AllNumber = 0;
        // The statics are cleared before the fixture is constructed.
        f = new AppFixture();
        // Operator 1001 holds the 改价 grant, as priceChangeWithoutGrantNeedsAnAuthoriserWhoHasIt
        // shows, while 1002 does not.
        f.setServerAddress().bindOperator("1001", "1001");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /** Settings > 前台版本 > 快餐版, then the main menu's ordering entry (no table). */
    private void orderInFastMode() {
        f.app.click("前台版本");
        f.app.click("rb_fast_food_version");
        f.app.click("btn_back");
        f.app.click("RLayout_KTDC");
        f.app.settle(1000);
    }

    /** Table mode: opens 大厅1 (A01) for 4 people and lands on the ordering screen. */
    private void orderOnTable() {
        // Unlike orderInFastMode, 前台版本 is not changed before btn_back, so the table layout opens
        // on the way to ordering.
        f.app.click("btn_back");
        f.app.click("RLayout_KTDC");
        f.app.settle(1000);
        f.app.click("大厅1");
        // The first confirm opens the table; the second one, after the guest count is typed,
        // accepts the count of 4.
        f.app.click("common_btn_positive");
        f.app.type("EditNumber", "4");
        f.app.click("common_btn_positive");
        f.app.settle(1500);
    }

    /** 大厅1's cart with one dish found by its code. */
    private void cartWith(String code) {
        // The search narrows the list to the one dish, so the butAdd that follows adds that dish
        // and no other.
        orderOnTable();
        search(code);
        f.app.click("butAdd");
        f.app.click("Butordering");
    }

    /** The cart's first line: 改价 to the given price. */
    private void reprice(String price) {
        // Works on the cart screen; it opens the change dialog of the first line and submits the
        // typed price.
        f.app.click("shopping_change_tv");
        f.app.type("EditPrice", price);
        f.app.click("btn_change_price");
    }

    private String text(String id) {
        return ((TextView) f.app.find(id)).getText().toString();
    }

    private void search(String words) {
        // The search is only applied when Search_rl is tapped after the text is typed.
        f.app.type("Search_et", words);
        f.app.click("Search_rl");
    }

    @Test
    public void browseSearchAndAddDishesInFastMode() {
        orderInFastMode();
        // The date is formatted with Locale.ROOT so its digits stay ASCII whatever the default
        // locale is; the expected number is the fixed prefix, today's yyMMdd and the first serial.
        String day = new SimpleDateFormat("yyMMdd", Locale.ROOT).format(new Date());
        assertEquals("fast mode's sheet number from getorder", "000101" + day + "00001", text("tv_kc_sheet_no"));
        f.app.click("凉菜");
        assertNotNull(f.app.find("拍黄瓜"));
        search("GBJD");
        // After the search the list shows only the matches for the code, so the 凉菜 listing is
        // gone.
        assertNull(f.app.find("拍黄瓜"));
        f.app.click("butAdd");
        f.app.click("butAdd");
        assertEquals("2.0", text("textNumber"));
        // Two taps on 宫保鸡丁 at 38.00 give 2 × 38.00 = 76.00.
        assertEquals("¥76.00", text("textAllPrc"));
    }

    @Test
    public void setMealIsComposedAndSent() {
        orderOnTable();
        f.app.click("主食套餐");
        f.app.click("ImagePic");
        f.app.click("btn_edit");
        assertTrue(f.app.current() instanceof IpadCustomTaoCanActivity);
        f.app.click("清蒸");
        f.app.click("红烧");
        f.app.click("taocan_bottom_confirm_btn");
        f.app.click("Butordering");
        assertEquals("商务套餐", text("TextName"));
        // The set's 68.00 plus the +5 of the chosen cooking method gives 73.00.
        assertEquals("¥73.00", text("textAllPrc"));
        f.app.click("But_OK");
        f.app.settle(1500);
        assertEquals("落单成功！", ShadowToast.getTextOfLatestToast());
        assertNotNull("the stand-in holds the set's price with the +5 cooking method", f.app.find("¥73.0"));
    }

    /** 商务套餐 (68) sold by weight, 2 斤, set from its picture twice: each set is 68 × 2. */
    @Test
    public void weighedSetMealOrderedTwiceIsPricedByItsWeightEachTime() {
        orderOnTable();
        f.app.click("主食套餐");
        // The first dish of the 主食套餐 listing is marked as sold by weight before its detail opens,
        // so a weight dialog (EditNumber) appears.
        MyActivity.ShoppItemS.get(0).setWeigh_flag("1");
        f.app.click("ImagePic");
        f.app.click("btn_edit");
        f.app.type("EditNumber", "2");
        f.app.click("common_btn_positive");
        f.app.click("taocan_bottom_confirm_btn");
        f.app.click("主食套餐");
        f.app.click("ImagePic");
        f.app.click("btn_edit");
        f.app.click("taocan_bottom_confirm_btn");
        // Two sets, each 68 × 2 = 136, give 272.00; both sets are priced by the weight of 2.
        assertEquals("¥272.00", text("textAllPrc"));
    }

    @Test
    public void cartQuantityChangeAndDeleteUpdateTheTotal() {
        orderInFastMode();
        search("GBJD");
        f.app.click("butAdd");
        f.app.click("butAdd");
        search("PHG");
        f.app.click("butAdd");
        f.app.click("Butordering");
        // 2 × 38.00 for 宫保鸡丁 plus 12.00 for 拍黄瓜 gives 88.00.
        assertEquals("¥88.00", text("textAllPrc"));
        f.app.click("view_butSub");
        // The minus button acts on the first line, so 宫保鸡丁 drops to 1 and 88.00 − 38.00 = 50.00.
        assertEquals("¥50.00", text("textAllPrc"));
        f.app.click("shopping_edit_tv");
        f.app.click("common_btn_positive");
        // Deleting the first line leaves 拍黄瓜 as the only line, so the total is its 12.00.
        assertEquals("拍黄瓜", text("TextName"));
        assertEquals("¥12.00", text("textAllPrc"));
    }

    @Test
    public void deletingTwoSetsTakesTheirTotalOnce() {
        orderInFastMode();
        f.app.click("主食套餐");
        f.app.click("ImagePic");
        f.app.click("btn_edit");
        f.app.click("taocan_bottom_confirm_btn");
        f.app.click("Butordering");
        f.app.click("view_butAdd");
        // The plus button on the cart line makes two sets, 2 × 68.00 = 136.00.
        assertEquals("¥136.00", text("textAllPrc"));
        f.app.click("shopping_edit_tv");
        f.app.click("common_btn_positive");
        // Deleting the line of two sets takes off 136.00 once, which leaves 0.00.
        assertEquals("¥0.00", text("textAllPrc"));
    }

    @Test
    public void orderIsSentAndTheTableShowsItsAmount() {
        orderOnTable();
        f.app.click("Butordering");
        f.app.click("But_OK");
        // The expected text keeps its trailing space, and the check runs before anything is sent.
        assertEquals("empty cart is not sent", "请先点菜! ", ShadowToast.getTextOfLatestToast());
        // Back to the ordering screen so that dishes can be added and the cart opened again.
        f.app.click("ButBack");
        search("GBJD");
        f.app.click("butAdd");
        f.app.click("butAdd");
        f.app.click("Butordering");
        f.app.click("But_OK");
        f.app.settle(1500);
        assertEquals("落单成功！", ShadowToast.getTextOfLatestToast());
        // After a successful send the app returns to the table map, which shows the order's 76.0
        // on 大厅1.
        assertTrue(f.app.current() instanceof TableLayoutActivity);
        assertNotNull("the stand-in holds the items", f.app.find("¥76.0"));
    }

    @Test
    public void soldOutDishIsNamedAndNothingIsSent() {
        cartWith("HSSZT");
        f.app.click("But_OK");
        f.app.settle(1500);
        // The refusal dialog names the dish, and the app stays on the cart.
        assertEquals("红烧狮子头", text("common_text_content"));
        assertTrue(f.app.current() instanceof ShoppingCartActivity);
        // No operation with oper_type "44" may appear in the server's log after the refused send.
        for (JsonObject op : f.server.operationLog()) {
            assertFalse("no sent-order log", op.has("oper_type") && "44".equals(op.get("oper_type").getAsString()));
        }
    }

    /** One 宫保鸡丁 in 大厅1's cart, then an entry of the cart's 更多 menu. */
    private void cartMenu(String entry) {
        orderOnTable();
        // No search is made, so butAdd takes the first dish of the listing, which the javadoc
        // names as 宫保鸡丁.
        f.app.click("butAdd");
        f.app.click("Butordering");
        f.app.click("ButtonMore");
        f.app.click(entry);
        f.app.settle(1000);
    }

    @Test
    public void heldOrderIsTakenBackOnTheTable() {
        cartMenu("临时落单");
        assertEquals("临时落单成功！", ShadowToast.getTextOfLatestToast());
        // A held order is not sent to the kitchen, so the table map still shows 0.0 for 大厅1.
        assertEquals("nothing sent to the kitchen yet", "¥0.0", text("textprc"));
        f.app.click("大厅1");
        // 取单 reloads the held cart: one 宫保鸡丁 at 38.00.
        f.app.click("取单");
        f.app.settle(3000);
        assertEquals("1.0", text("textNumber"));
        assertEquals("¥38.00", text("textAllPrc"));
    }

    /** The stand-in's copy of the sheet that the cart on screen belongs to. */
    private JsonObject sale(String sheetNo) {
        // The server looks the sale up by "sheetNo" and answers with the sale under "oResult".
        JsonObject q = new JsonObject();
        q.addProperty("sheetNo", sheetNo);
        return f.server.call("getsale", q).getAsJsonObject("oResult");
    }

    private String firstLine(String sheetNo, String field) {
        // Reads the first detail row of the sale and returns one field of it as a string.
        return sale(sheetNo).getAsJsonArray("details").get(0).getAsJsonObject().get(field).getAsString();
    }

    @Test
    public void waiterIsAssignedToTheChosenDishes() {
        orderOnTable();
        search("GBJD");
        f.app.click("butAdd");
        search("PHG");
        f.app.click("butAdd");
        // Opens the waiter screen, where every dish in the order starts chosen.
        f.app.click("But_yyy");
        f.app.settle(1000);
        // every dish starts chosen; 拍黄瓜 is left out
        f.app.click("拍黄瓜");
        // Assigns 店长 only to the rows still chosen, which leaves 宫保鸡丁.
        f.app.click("店长");
        assertEquals("宫保鸡丁's row names its waiter", "店长", text("tv_fwy"));
        f.app.click("btn_commit");
        f.app.click("Butordering");
        // The sheet number is taken while the cart is open, so the saved sale can be fetched after
        // the send.
        String no = MyActivity.saleDesk.getSheet_no();
        f.app.click("But_OK");
        f.app.settle(1500);
        assertEquals(2, sale(no).getAsJsonArray("details").size());
        for (JsonElement e : sale(no).getAsJsonArray("details")) {
            JsonObject d = e.getAsJsonObject();
            // For each detail, sale_man is "1001" exactly when item_id is "1001" (the 宫保鸡丁 row);
            // the 拍黄瓜 row must have no waiter.
            assertEquals(d.get("item_id").getAsString(), "1001".equals(d.get("item_id").getAsString()), d.has("sale_man") && "1001".equals(d.get("sale_man").getAsString()));
        }
    }

    @Test
    public void wholeOrderMemoIsSentWithTheOrder() {
        cartMenu("整单备注");
        f.app.click("少放盐");
        f.app.click("清蒸");
        // Both taps count toward the tip, whichever group they come from.
        assertEquals("选中整单备注2个(左右滑动)", text("tv_select_tip"));
        f.app.click("btn_comfirm");
        String no = MyActivity.saleDesk.getSheet_no();
        f.app.click("But_OK");
        f.app.settle(1500);
        // pos_memo joins the chosen entries with "/" in the order they were tapped.
        assertEquals("a back-office memo and a cooking method", "少放盐/清蒸", sale(no).getAsJsonObject("master").get("pos_memo").getAsString());
    }

    @Test
    public void heldDishIsSentHeldThenFired() {
        orderOnTable();
        f.app.click("butAdd");
        f.app.click("Butordering");
        String no = MyActivity.saleDesk.getSheet_no();
        // Sends the order with its one row held, so the server keeps post_flag "1" for that row.
        holdTheCartsFirstRow();
        assertEquals("held", "1", firstLine(no, "post_flag"));

        fireTheFirstHeldRow();
        assertEquals("起叫成功", ShadowToast.getTextOfLatestToast());
        // 起叫 changes the row's post_flag from "1" to "2".
        assertEquals("fired", "2", firstLine(no, "post_flag"));
    }

    @Test
    public void firingOneOfTwoHeldRowsOfTheSameDishFiresOnlyThatRow() {
        orderOnTable();
        f.app.click("butAdd");
        f.app.click("Butordering");
        String no = MyActivity.saleDesk.getSheet_no();
        holdTheCartsFirstRow();

        // Reopening the table and adding the same dish again gives a second row instead of raising
        // the first row's count.
        f.app.click("大厅1");
        f.app.click("点菜");
        f.app.settle(1000);
        f.app.click("butAdd");
        f.app.click("Butordering");
        holdTheCartsFirstRow();
        // postFlags lists the rows in the order of the details, separated by spaces.
        assertEquals("two held rows of the same dish", "1 1", postFlags(no));

        fireTheFirstHeldRow();
        assertEquals("起叫成功", ShadowToast.getTextOfLatestToast());
        // The first row was ticked and now reads "2"; the second is still held at "1".
        assertEquals("only the ticked row is fired", "2 1", postFlags(no));
    }

    @Test
    public void heldPartOfADishServedSeveralWaysIsFired() {
        orderOnTable();
        f.app.click("butAdd");
        f.app.click("Butordering");
        String no = MyActivity.saleDesk.getSheet_no();
        // The first row goes out as a normal order, so its post_flag stays "0".
        f.app.click("But_OK");
        f.app.settle(1500);
        // another terminal adds 鲈鱼两吃 with its 鱼头汤 held
        f.server.call("posins", new JsonParser().parse("{isNew:true,sheetNo:'" + no + "',details:[{sheet_no:'" + no + "',sheet_sort:'9',"
                + "item_id:'1010',item_name:'鲈鱼两吃',is_itemcs:'2',post_flag:'0',real_prc:'98.00',org_prc:'98.00',sub_qty:'1',orgsale_qty:1,"
                + "posDetails:[{child_id:'1011',child_name:'鱼头汤',cs_qty:'1',cost_prc:'0',add_range:'10',post_flag:'1'}]}]}").getAsJsonObject());

        fireTheFirstHeldRow();
        assertEquals("起叫成功", ShadowToast.getTextOfLatestToast());
        // The first row stays "0", and the added 鲈鱼两吃 row reads "2" once its held 鱼头汤 has been
        // fired.
        assertEquals("the dish is sent with its fired part", "0 2", postFlags(no));
    }

    /** 叫起 on the cart: the first row is ticked and the order is sent held. */
    private void holdTheCartsFirstRow() {
        f.app.click("ButtonMore");
        f.app.click("叫起");
        f.app.settle(1000);
        // Ticks the first row and confirms the 叫起 choice; But_OK then sends the whole order with
        // that row held.
        f.app.click("rl_checkbox");
        f.app.click("tvb_comfirm");
        f.app.click("But_OK");
        f.app.settle(1500);
    }

    /** Back on 大厅1's order, 起叫: the first held row is ticked and fired. */
    private void fireTheFirstHeldRow() {
        f.app.click("大厅1");
        f.app.click("点菜");
        f.app.settle(1000);
        // Opens the cart from the table's ordering screen so that 更多 > 叫起 > 起叫 can be reached.
        f.app.click("Butordering");
        f.app.click("ButtonMore");
        f.app.click("叫起");
        f.app.click("起叫");
        f.app.settle(1000);
        // The 起叫 page is the second fragment of ItemWaitActivity, and its clicks go through that
        // fragment's own view so they reach its rl_checkbox and tvb_comfirm.
        android.view.View page = ((QiJiaoFragment) ((ItemWaitActivity) f.app.current()).getSupportFragmentManager().getFragments().get(1)).getView();
        page.findViewById(R.id.rl_checkbox).performClick();
        page.findViewById(R.id.tvb_comfirm).performClick();
        f.app.settle(1500);
    }

    private String postFlags(String sheetNo) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : sale(sheetNo).getAsJsonArray("details")) {
            // A separator goes before every flag except the first, so two held rows read "1 1".
            sb.append(sb.length() == 0 ? "" : " ").append(e.getAsJsonObject().get("post_flag").getAsString());
        }
        return sb.toString();
    }

    @Test
    public void dishServedSeveralWaysIsComposedAndSent() {
        orderOnTable();
        search("LYLC");
        f.app.click("ImagePic");
        f.app.click("btn_edit");
        f.app.settle(1000);
        assertTrue(f.app.current() instanceof IpadCustomDuoChiActivity);
        // Ticks the first way, 鱼头汤, which carries a +10 surcharge.
        f.app.click("ite_list_select_iv");
        // The dish's 98.0 plus the ticked 鱼头汤's 10.00 gives 108.0.
        assertEquals("鱼头汤 is ticked with its +10", "合计: 108.0(98.0+10.00)", text("taocan_lv_bottom_btn"));
        // a cooking method tapped on the unticked 鱼身 costs nothing and keeps the sum
        f.app.click("鱼身");
        f.app.click("清蒸");
        f.app.click("taocan_bottom_confirm_btn");
        f.app.click("Butordering");
        assertEquals("鲈鱼两吃", text("TextName"));
        assertEquals("¥108.00", text("textAllPrc"));
        f.app.click("But_OK");
        f.app.settle(1500);
        assertEquals("落单成功！", ShadowToast.getTextOfLatestToast());
        assertNotNull("the stand-in holds the dish with its +10", f.app.find("¥108.0"));
    }

    /** 鲈鱼两吃 (98) sold by weight, 2 斤, with 鱼头汤 (+10 a 斤), set from its picture twice: each is 98 × 2 + 20. */
    @Test
    public void weighedDishServedSeveralWaysOrderedTwiceIsPricedByItsWeightEachTime() {
        orderOnTable();
        search("LYLC");
        // Marks the found 鲈鱼两吃 as sold by weight before its detail screen opens, so a weight of 2
        // can be typed.
        MyActivity.ShoppItemS.get(0).setWeigh_flag("1");
        f.app.click("ImagePic");
        f.app.click("btn_edit");
        f.app.type("EditNumber", "2");
        f.app.click("common_btn_positive");
        f.app.settle(1000);
        f.app.click("ite_list_select_iv");
        f.app.click("taocan_bottom_confirm_btn");
        search("LYLC");
        f.app.click("ImagePic");
        f.app.click("btn_edit");
        f.app.settle(1000);
        f.app.click("ite_list_select_iv");
        f.app.click("taocan_bottom_confirm_btn");
        // Each dish is 98 × 2 + 10 × 2 = 216, and two of them give 432.00.
        assertEquals("¥432.00", text("textAllPrc"));
    }

    /** Fast mode: 鲈鱼两吃 with its +10 鱼头汤, one more from the cart: the bill is the cart's 216.00, each +10 on the line. */
    @Test
    public void dishServedSeveralWaysKeepsItsSurchargeOnTheFastBill() {
        orderInFastMode();
        search("LYLC");
        f.app.click("ImagePic");
        f.app.click("btn_edit");
        f.app.settle(1000);
        f.app.click("ite_list_select_iv");
        f.app.click("taocan_bottom_confirm_btn");
        f.app.click("Butordering");
        // The plus button on the line makes two dishes, and the +10 is counted for each: 2 ×
        // 108.00 = 216.00.
        f.app.click("view_butAdd");
        assertEquals("¥216.00", text("textAllPrc"));
        f.app.click("But_OK");
        f.app.settle(1500);
        // The fast-mode bill that appears after But_OK must show the cart's amount.
        assertEquals("the bill is the cart's", "¥216.00", text("tv_allPrcContent"));
    }

    @Test
    public void dishServedSeveralWaysKeepsItsPriceWhenReopenedFromTheCart() {
        orderOnTable();
        search("LYLC");
        f.app.click("ImagePic");
        f.app.click("btn_edit");
        f.app.settle(1000);
        android.widget.ListView ways = (android.widget.ListView) f.app.find("taocan_detail_lv");
        // Both rows share the id ite_list_select_iv, so each one is clicked through its own row of
        // the ListView.
        ways.getChildAt(0).findViewById(R.id.ite_list_select_iv).performClick();
        ways.getChildAt(1).findViewById(R.id.ite_list_select_iv).performClick();
        f.app.settle(300);
        // 鱼身 adds 0, so ticking both ways still gives 98.0 + 10.00.
        assertEquals("鱼头汤 +10 and 鱼身 +0", "合计: 108.0(98.0+10.00)", text("taocan_lv_bottom_btn"));
        f.app.click("taocan_bottom_confirm_btn");
        f.app.click("Butordering");
        assertEquals("¥108.00", text("textAllPrc"));
        android.widget.ListView cart = (android.widget.ListView) f.app.find("listView");
        // The cart's long-click listener is called directly on the first row, which reopens the
        // dish's ways screen.
        cart.getOnItemLongClickListener().onItemLongClick(cart, cart.getChildAt(0), 0, 0);
        f.app.settle(1000);
        assertTrue(f.app.current() instanceof IpadCustomDuoChiActivity);
        f.app.click("taocan_bottom_confirm_btn");
        f.app.click("Butordering");
        // Confirming again without changes must leave 108.00 (98 + 10), not add a second +10.
        assertEquals("the +10 is counted once, not once per dish", "¥108.00", text("textAllPrc"));
    }

    @Test
    public void dishIsRenamedAndRepricedAndSent() {
        orderOnTable();
        search("GBJD");
        f.app.click("butAdd");
        f.app.click("butAdd");
        f.app.click("Butordering");
        String no = MyActivity.saleDesk.getSheet_no();
        f.app.click("shopping_change_tv");
        f.app.type("EditItemName", "招牌鸡丁");
        // The new name is applied first; reprice then sets the unit price of the same first line.
        f.app.click("btn_change_name");
        reprice("30");
        assertEquals("招牌鸡丁", text("TextName"));
        // 2 × 30.00 = 60.00 once the unit price is changed.
        assertEquals("¥60.00", text("textAllPrc"));
        f.app.click("But_OK");
        f.app.settle(1500);
        assertEquals("落单成功！", ShadowToast.getTextOfLatestToast());
        // The server keeps the new name in tmpitem_name and the changed unit price in real_prc.
        assertEquals("招牌鸡丁", firstLine(no, "tmpitem_name"));
        assertEquals("30.00", firstLine(no, "real_prc"));
    }

    @Test
    public void priceChangeWithoutGrantNeedsAnAuthoriserWhoHasIt() {
        // Rebinding as 1002, who lacks the 改价 grant, makes the price change ask for authorisation.
        f.bindOperator("1002", "1002");
        cartWith("GBJD");
        reprice("30");
        assertEquals("[改价]权限，请授权", text("common_text_tip2"));
        // The authoriser's code and password are typed into the dialog's EditDeskName and
        // EditNumber fields.
        f.app.type("EditDeskName", "1002");
        f.app.type("EditNumber", "1002");
        f.app.click("common_btn_positive");
        f.app.settle(1000);
        assertEquals("此授权人没有该权限", ShadowToast.getTextOfLatestToast());
        // The refused authorisation leaves the one 宫保鸡丁 at 38.00.
        assertEquals("price kept", "¥38.00", ((TextView) f.app.current().findViewById(R.id.textAllPrc)).getText().toString());
        // Tapping the price button again brings the authorisation dialog back, and 1001 has the
        // grant.
        f.app.click("btn_change_price");
        f.app.type("EditDeskName", "1001");
        f.app.type("EditNumber", "1001");
        f.app.click("common_btn_positive");
        f.app.settle(1000);
        assertEquals("¥30.00", text("textAllPrc"));
    }

    @Test
    public void repricedTotalOutlastsTheMemoScreen() {
        cartWith("GBJD");
        reprice("30");
        f.app.click("ButtonMore");
        f.app.click("整单备注");
        f.app.settle(1000);
        // Coming back from the memo screen must show the changed 30.00, not the list price of
        // 38.00.
        f.app.back();
        assertEquals("¥30.00", text("textAllPrc"));
    }

    @Test
    public void setMealIsAddedToATakenBackHeldOrder() {
        cartMenu("临时落单");
        f.app.click("大厅1");
        f.app.click("取单");
        f.app.settle(3000);
        f.app.click("主食套餐");
        f.app.click("ImagePic");
        f.app.click("btn_edit");
        f.app.click("taocan_bottom_confirm_btn");
        // The held 宫保鸡丁 at 38.00 plus the 商务套餐 at 68.00 gives 106.00.
        assertEquals("held 宫保鸡丁 + 商务套餐", "¥106.00", text("textAllPrc"));
    }

    /** Settings > 读卡设置 > 启用读卡 on a stand-in reader's port. */
    private TagReaderStub tagReader() throws Exception {
        // Each call creates its own temporary directory and starts a reader on a path inside it.
        String port = Files.createTempDirectory("tag").resolve("ttyTAG0").toString();
        TagReaderStub reader = TagReaderStub.start(port);
        f.app.click("读卡设置");
        f.app.click("cb_is_open_card_read");
        // The port preference is written after the checkbox turns card reading on.
        PrintSharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "mPort", port);
        return reader;
    }

    /** The tag reader, then the fast-mode ordering screen. */
    private TagReaderStub fastOrderingWithTagReader() throws Exception {
        TagReaderStub reader = tagReader();
        orderInFastMode();
        return reader;
    }

    /** 读卡 + 确认, as many times as given. */
    private void readTags(int times) {
        // Each pass reads once and confirms; tags stay queued, so every read returns them again.
        for (int i = 0; i < times; i++) {
            f.app.click("But_card_read");
            f.app.settle(500);
            f.app.click("btn_comfirm");
        }
    }

    /** 2 水煮鱼 read twice: the cart's line and the bill that follows it are 4 水煮鱼 at 58.00. */
    @Test
    public void tagReadAgainAddsToItsLineAmount() throws Exception {
        TagReaderStub reader = fastOrderingWithTagReader();
        try {
            reader.addTag("10020102");
            readTags(2);
            f.app.click("Butordering");
            // The two reads of the same tag add to one line: 4 × 58.00 = 232.00.
            assertNotNull("4 水煮鱼", f.app.find("小计: 232.00"));
            f.app.click("But_OK");
            f.app.settle(1500);
            assertEquals("¥232.00", text("tv_allPrcContent"));
        } finally {
            reader.stop();
        }
    }

    /** On 大厅1, 2 小份 宫保鸡丁, then tags of 2 水煮鱼 and 1 宫保鸡丁 read twice, sent: the table map shows the cart's amount. */
    @Test
    public void tagReadsOnATableAreSentAtTheCartsAmount() throws Exception {
        TagReaderStub reader = tagReader();
        try {
            orderOnTable();
            twoSmallPortionsFromTheDetail();
            reader.addTag("10020102");
            reader.addTag("00100101");
            readTags(2);
            assertEquals("4 水煮鱼 (232.00) + 56.00 + 2 宫保鸡丁 (76.00)", "¥364.00", text("textAllPrc"));
            f.app.click("Butordering");
            f.app.click("But_OK");
            f.app.settle(1500);
            // After the send, the table map shows the cart's 364.0 for 大厅1.
            assertNotNull(f.app.find("¥364.0"));
        } finally {
            reader.stop();
        }
    }

    /** 2 小份 宫保鸡丁 (56.00) from its detail screen, then a tag of one 宫保鸡丁: the line's 小计 and the bill are the order's total. */
    @Test
    public void tagReadOnADishWithAChosenSizeAddsToItsLine() throws Exception {
        TagReaderStub reader = fastOrderingWithTagReader();
        try {
            twoSmallPortionsFromTheDetail();
            reader.addTag("00100101");
            readTags(1);
            // 2 小份 at 28.00 (56.00) plus one 宫保鸡丁 at 38.00 read from the tag gives 94.00.
            assertEquals("¥94.00", text("textAllPrc"));
            f.app.click("Butordering");
            // The tag's dish is added to the same line, so that line's 小计 equals the whole order.
            assertEquals("小计: 94.00", text("TextPrc"));
            f.app.click("But_OK");
            f.app.settle(1500);
            assertEquals("the bill is the cart's", "¥94.00", text("tv_allPrcContent"));
        } finally {
            reader.stop();
        }
    }

    @Test
    public void tableOpensAfterTheOrderingScreenWasLeftUnsent() {
        orderOnTable();
        // Leaves the ordering screen with nothing sent, then opens 牡丹厅 under the 包房 tab for 3
        // guests.
        f.app.click("Butback");
        f.app.click("包房");
        f.app.click("牡丹厅");
        f.app.click("common_btn_positive");
        f.app.type("EditNumber", "3");
        f.app.click("common_btn_positive");
        f.app.settle(1500);
        assertTrue(f.app.current() instanceof OrderingActivity);
        // The new table must replace the one left unsent; the check expects B01, not 大厅1's A01.
        assertEquals("B01", MyActivity.saleDesk.getDr_no());
    }

    /** 宫保鸡丁's detail screen: adds one and opens the quantity dialog. */
    private void openQuantityDialogInTheDetail() {
        search("GBJD");
        f.app.click("ImagePic");
        f.app.click("btn_edit");
        // ipad_add_cart_btn adds one dish, and tapping textNumber opens the quantity dialog.
        f.app.click("ipad_add_cart_btn");
        f.app.click("textNumber");
    }

    /** 2 小份 宫保鸡丁 (56.00) from its detail screen, back on the ordering screen. */
    private void twoSmallPortionsFromTheDetail() {
        openQuantityDialogInTheDetail();
        // The quantity goes into EditDeskName; quantityDialogShowsTheFieldItReads checks that
        // EditNumber is absent.
        f.app.type("EditDeskName", "2");
        f.app.click("common_btn_positive");
        f.app.click("ipad_top_back_btn");
    }

    @Test
    public void quantityDialogShowsTheFieldItReads() {
        orderOnTable();
        openQuantityDialogInTheDetail();
        assertNull(f.app.find("EditNumber"));
        f.app.type("EditDeskName", "2");
        f.app.click("common_btn_positive");
        // 2 小份 at 28.00 give 56.00.
        assertEquals("2 小份 at 28", "小计：¥56.00", text("ipad_detail_all_money_tv"));
    }

    @Test
    public void quantitySetInTheDetailChangesTheCartCountByTheDifference() {
        orderOnTable();
        search("PHG");
        f.app.click("butAdd");
        f.app.click("butAdd");
        openQuantityDialogInTheDetail();
        f.app.type("EditDeskName", "3");
        f.app.click("common_btn_positive");
        // 2 拍黳瓜, then 1 宫保鸡丁 from the add button, then a quantity of 3 adds only the difference of
        // 2: 2 + 1 + 2 = 5.
        assertEquals("2 拍黄瓜 + 3 宫保鸡丁", 5.0, Parameter.AllNumber, 0);
    }

    /** 1 小份 宫保鸡丁 on its detail screen, the app sent to the background and back twice: the cart holds that one dish. */
    @Test
    public void detailScreenPausedTwiceAddsTheDishOnce() {
        orderOnTable();
        search("GBJD");
        f.app.click("ImagePic");
        f.app.click("btn_edit");
        f.app.click("ipad_add_cart_btn");
        Activity detail = f.app.current();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Two pause and resume cycles on the detail screen must not add the dish again.
        for (int i = 0; i < 2; i++) {
            instrumentation.callActivityOnPause(detail);
            instrumentation.callActivityOnResume(detail);
        }
        f.app.click("ipad_top_back_btn");
        // One 小份 at 28.00 means the dish was added exactly once.
        assertEquals("1 小份 at 28", "¥28.00", text("textAllPrc"));
    }
}
