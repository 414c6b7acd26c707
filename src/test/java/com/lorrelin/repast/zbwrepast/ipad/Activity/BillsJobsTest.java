package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.ComponentName;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iposprinter.iposprinterservice.IPosPrinterService;
import com.lorrelin.repast.zbwrepast.ipad.AppFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import devicestub.DeviceOutput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17-J21, J23: the bill, discounts, members, settling, vouchers, self-service checkout. */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest {

    private AppFixture f;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("device", "PrintService"), new IPosPrinterService.Stub());
        DeviceOutput.clear();
        MyActivity.mPayTransData = null;  // each test is a new process start; a bill's pay data is kept in a static
        f = new AppFixture();
        f.setServerAddress().bindOperator("1001", "1001");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /** The state a sent order leaves: the desk opened (opendesk) and the dishes posted (posins); {item_id, qty}... */
    private String seed(String dr, int people, String... items) {
        String no = f.server.call("getorder", o("jh_no", "01", "branch_no", "0001")).get("oResult").getAsString();
        assertTrue(f.server.call("opendesk", o("sheet_no", no, "dr_no", dr, "people_nums", people, "man_nums", people,
                "oper_id", "1001", "jh_no", "01", "sect_no", "01")).get("bResult").getAsBoolean());
        JsonArray details = new JsonArray();
        for (int i = 0; i < items.length; i += 2) {
            details.add(o("sheet_no", no, "sheet_sort", String.valueOf(i / 2 + 1), "item_id", items[i], "item_name", name(items[i]),
                    "real_prc", price(items[i]), "org_prc", price(items[i]), "sub_qty", items[i + 1], "orgsale_qty", items[i + 1],
                    "final_qty", 0, "ret_qty", 0, "add_amt", 0, "post_flag", "0", "dr_no", dr, "tmpitem_flag", "0", "tmpitem_name", "",
                    "spec_type", "0", "weigh_flag", "0", "is_itemcs", "0", "item_size", "", "unit_no", "份"));
        }
        JsonObject master = o("sheet_no", no, "dr_no", dr, "sheet_type", "20", "branch_jg", "0001", "jh_no", "01", "oper_id", "1001",
                "sect_no", "01", "vip_no", "", "free_amt", "0", "pay_status", "00", "order_amt", 0);
        JsonObject r = f.server.call("posins", o("sheetNo", no, "BranchNo", "0001", "isNew", true, "IsSave", true,
                "master", master, "details", details, "posTastes", new JsonArray(), "saleDesk", o("dr_no", dr, "man_nums", people)));
        assertTrue(r.toString(), r.get("bResult").getAsBoolean());
        return no;
    }

    private static String name(String id) {
        switch (id) {
            case "1001": return "宫保鸡丁";
            case "1003": return "拍黄瓜";
            default: return "米饭";
        }
    }

    private static String price(String id) {
        switch (id) {
            case "1001": return "38.00";
            case "1003": return "12.00";
            default: return "2.00";
        }
    }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonObject || v instanceof JsonArray) o.add((String) kv[i], (com.google.gson.JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    /** Main menu > 开台点菜 > the desk > 结账: the bill screen, opened as the table map opens it. */
    private void openBill(String deskName) {
        f.app.click("btn_back");
        f.app.click("RLayout_KTDC");
        f.app.click(deskName);
        f.app.settle(1000);
        f.app.click("结账");
        f.app.settle(1500);
    }

    @Test
    public void j17BillShowsServiceFeesAndPrePrints() throws Exception {
        seed("B01", 2, "1001", "2", "1004", "2");
        openBill("牡丹厅");
        assertTrue(f.app.current() instanceof PayManagerActivity);
        assertEquals("¥80.00", text("tv_allPrcContent"));
        assertEquals("¥8.00", text("tv_serverPayContent"));
        assertEquals("¥220.00", text("tv_lowPayContent"));
        assertEquals("¥10.00", text("tv_teaPayContent"));
        assertEquals("¥318.00", text("tv_finalPayContent"));
        f.app.click("but_prePrintBill");
        f.app.settle(1500);
        String out = DeviceOutput.printedText();
        assertTrue(out, out.contains("预打账单") && out.contains("宫保鸡丁") && out.contains(" 服务费：8.00"));
    }

    @Test
    public void j20CashSettlesTableAndFreesDesk() {
        String no = seed("A01", 2, "1001", "1", "1003", "1");
        openBill("大厅1");
        f.app.click("but_comfirm");
        f.app.settle(1500);
        assertEquals("50.00", text("tvFinalPay"));
        openShift();
        twoCashTenders("40", "100");
        assertEquals("90.00", text("EditChangeMoney"));
        f.app.click("common_btn_positive");
        f.app.settle(1500);
        assertTrue(f.app.current() instanceof TableLayoutActivity);
        String out = DeviceOutput.printedText();
        assertTrue(out, out.contains("结账小票") && out.contains("支付明细：现金:140.00 找零:90.00 实收总金额:50.00"));
        JsonObject sale = f.server.call("getsale", o("sheetNo", no)).getAsJsonObject("oResult");
        assertEquals("02", sale.getAsJsonObject("master").get("pay_status").getAsString());
        assertEquals(3, sale.getAsJsonArray("posPays").size());
        assertTrue(f.server.call("bdroom", o()).get("oResult").getAsString().contains("\"dr_no\":\"A01\",\"dr_name\":\"大厅1\",\"drtype_no\":\"01\",\"desk_qty\":1,\"desk_status\":\"\""));
    }

    @Test
    public void j18DiscountsAndFree() {
        seed("A01", 2, "1001", "1", "1003", "1");
        openBill("大厅1");
        discount("but_oneBill", "80");
        assertEquals("¥42.40", text("tv_finalPayContent"));
        discount("but_oneBill", null);
        assertEquals("¥50.00", text("tv_finalPayContent"));
        discount("but_allBill", "50");
        assertEquals("¥31.00", text("tv_finalPayContent"));
        discount("but_allBill", null);
        assertEquals("¥50.00", text("tv_finalPayContent"));
        f.app.click("but_freeBill");
        f.app.type("etFreeMoney", "5");
        f.app.click("btnPositive");
        f.app.settle(1500);
        assertEquals("¥5.00", text("tv_freeMoneyContent"));
        assertEquals("¥45.00", text("tv_finalPayContent"));
    }

    /** 单品折扣 (first row) or 整单折扣 at a rate in percent; null cancels it. */
    private void discount(String button, String percent) {
        f.app.click(button);
        if (percent == null) {
            f.app.click("btnDelDiscount");
        } else {
            f.app.type("etDiscount", percent);
            f.app.click("btnPositive");
        }
        f.app.settle(1500);
    }

    /** 会员 > V001 > 确定: the member's prices on the bill. */
    private void attachMember() {
        f.app.click("but_vip");
        f.app.type("editTextBarcode", "V001");
        f.app.click("btn_vip_search");
        f.app.settle(1000);
        f.app.click("btn_commit");
        f.app.settle(2000);
    }

    @Test
    public void j19MemberPricesAndStoredValuePay() {
        String no = seed("A01", 2, "1001", "1", "1003", "1");
        openBill("大厅1");
        f.app.click("but_vip");
        f.app.type("editTextBarcode", "V001");
        f.app.click("btn_vip_search");
        f.app.settle(1000);
        assertEquals("500.00", text("spare_amt"));
        f.app.click("btn_commit");
        f.app.settle(2000);
        assertTrue(f.app.current() instanceof PayManagerActivity);
        assertEquals("¥46.20", text("tv_finalPayContent"));
        tablePayScreen();
        payByCard("46.20", "654321");
        assertEquals("会员卡密码输入不正确！", ShadowToast.getTextOfLatestToast());
        f.app.type("etVipPsw", "123456");
        f.app.click("btnPositive");
        f.app.settle(2500);
        assertTrue(f.app.current() instanceof TableLayoutActivity);
        assertEquals("02", f.server.call("getsale", o("sheetNo", no)).getAsJsonObject("oResult").getAsJsonObject("master").get("pay_status").getAsString());
        assertTrue(f.server.call("queryvipinfo", o("querValue", "V001")).get("oResult").getAsString().contains("\"spare_amt\":\"453.80\""));
    }

    /** A member's 10 yuan voucher pays part of the bill, cash the rest; the voucher is then used up. */
    @Test
    public void j21GiftVoucherPaysPartOfTheBill() {
        String no = seed("A01", 2, "1001", "1", "1003", "1");
        openBill("大厅1");
        attachMember();
        tablePayScreen();
        f.app.click("btn_gift");
        f.app.settle(1000);
        assertTrue(f.app.current() instanceof GiftActivity);
        assertNotNull(f.app.find("Q0002"));
        f.app.click("item_gift_checkbox");
        f.app.click("gift_commit_btn");
        assertEquals("36.20", text("tvFinalPay"));
        f.app.type("edMoney", "40");
        f.app.click("btnPay");
        f.app.settle(1500);
        f.app.click("common_btn_positive");
        f.app.settle(2000);
        assertTrue(f.app.current() instanceof TableLayoutActivity);
        JsonObject sale = f.server.call("getsale", o("sheetNo", no)).getAsJsonObject("oResult");
        assertEquals("02", sale.getAsJsonObject("master").get("pay_status").getAsString());
        assertTrue(sale.getAsJsonArray("posPays").toString().contains("\"card_no\":\"Q0001\""));
        String left = f.server.call("querytradingstamp", o("querValue", "V001")).get("oResult").getAsString();
        assertTrue(left, !left.contains("Q0001") && left.contains("Q0002"));
    }

    /** Fast mode: the ordering screen's desk label opens the calculator checkout; 35 in cash is a sale of the day. */
    @Test
    public void j23SelfServiceCheckout() {
        fastOrdering();
        f.app.click("room_tv");
        f.app.settle(1000);
        f.app.click("buttonNum3");
        f.app.click("buttonNum5");
        f.app.click("buttonSettle");
        f.app.type("EditDeskName", "100");
        f.app.click("common_btn_positive");
        f.app.settle(1000);
        f.app.click("buttonSettle");
        f.app.settle(1500);
        assertEquals("35.0", text("EditInputMoney"));
        f.app.click("common_btn_positive");
        f.app.settle(1500);
        assertEquals("35.00", text("pay_amt"));
        String no = text("sheet_no");
        JsonObject sale = f.server.call("getsale", o("sheetNo", no)).getAsJsonObject("oResult");
        assertEquals("02", sale.getAsJsonObject("master").get("pay_status").getAsString());
        assertEquals(35.0, sale.getAsJsonArray("posPays").get(0).getAsJsonObject().get("pay_amt").getAsDouble(), 0.001);
    }

    @Test
    public void fastModeDiscountMemberAndCash() {  // orderdiscount/queryvipdiscount with PosSale, kcsetacc, memberdeduction
        fastBill("GBJD");
        assertEquals("¥38.00", text("tv_finalPayContent"));
        discount("but_allBill", "50");
        assertEquals("¥19.00", text("tv_finalPayContent"));
        discount("but_allBill", null);
        assertEquals("¥38.00", text("tv_finalPayContent"));
        attachMember();
        assertEquals("member price (queryvipdiscount with PosSale)", "¥34.20", text("tv_finalPayContent"));
        fastPayScreen();
        f.app.settle(600);
        f.app.type("edMoney", "50");
        f.app.click("btnPay");
        f.app.settle(2000);
        assertEquals("15.80", text("EditChangeMoney"));
        assertNotEquals("现金结算失败单据已结账", ShadowToast.getTextOfLatestToast());
        f.app.click("common_btn_positive");
        f.app.settle(1500);
        assertTrue(f.app.current() instanceof OrderingActivity);
        assertTrue(DeviceOutput.printedText(), DeviceOutput.printedText().contains("支付明细：现金:50.00 找零:15.80 实收总金额:34.20 会员卡号：V001"));
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
        String sales = f.server.call("selpossaleall", o("master", o("settle_date", day))).get("oResult").getAsString();
        assertTrue(sales, sales.contains("\"pay_amt\":\"34.20\""));
    }

    /** The bill's cents are rounded off (getposdecimal); a wipe typed on top replaces that rounding, and the tenders still cover the bill. */
    @Test
    public void wipeZeroAfterRoundingKeepsTheBillCovered() {
        String no = seed("A01", 2, "1001", "1");
        openBill("大厅1");
        discount("but_oneBill", "87");
        assertEquals("¥33.06", text("tv_finalPayContent"));
        f.app.click("but_comfirm");
        f.app.settle(1500);
        assertEquals("¥0.06", text("tvMaLingPay"));
        assertEquals("33.00", text("tvFinalPay"));
        openShift();
        wipeZeroTo("1");
        assertEquals("32.06", text("tvFinalPay"));
        f.app.click("btnPay");
        f.app.settle(1500);
        assertEquals("32.06", text("EditInputMoney"));
        JsonObject sale = f.server.call("getsale", o("sheetNo", no)).getAsJsonObject("oResult");
        assertEquals("02", sale.getAsJsonObject("master").get("pay_status").getAsString());
        assertEquals("33.06", sale.getAsJsonObject("master").get("pay_amt").getAsString());
    }

    @Test
    public void memberCardShortOfTheBillIsRefused() {
        String no = seed("A01", 2, "1001", "16");
        openBill("大厅1");
        attachMember();
        assertEquals("¥547.20", text("tv_finalPayContent"));
        tablePayScreen();
        assertEquals("spend 200, 20 off (getpromotioninfo)", "527.20", text("tvFinalPay"));
        payByCard("527.20", "123456");
        assertEquals("会员余额不足本次支付，付款金额为：527.2 余额为：500.0", ShadowToast.getTextOfLatestToast());
        assertEquals("00", f.server.call("getsale", o("sheetNo", no)).getAsJsonObject("oResult").getAsJsonObject("master").get("pay_status").getAsString());
        assertTrue(f.server.call("queryvipinfo", o("querValue", "V001")).get("oResult").getAsString().contains("\"spare_amt\":\"500.00\""));
    }

    /** A member paying in cash gets member prices; the card's points are settled (memberdeduction) and its balance is kept. */
    @Test
    public void memberPayingCashKeepsTheCardBalance() {
        String no = seed("A01", 2, "1001", "1");
        openBill("大厅1");
        attachMember();
        tablePayScreen();
        f.app.type("edMoney", "50");
        f.app.click("btnPay");
        f.app.settle(2500);
        assertEquals("15.80", text("EditChangeMoney"));
        assertNotEquals("现金结账失败：单据已结账", ShadowToast.getTextOfLatestToast());
        f.app.click("common_btn_positive");
        f.app.settle(1500);
        assertTrue(f.app.current() instanceof TableLayoutActivity);
        assertEquals("02", f.server.call("getsale", o("sheetNo", no)).getAsJsonObject("oResult").getAsJsonObject("master").get("pay_status").getAsString());
        assertTrue(f.server.call("queryvipinfo", o("querValue", "V001")).get("oResult").getAsString().contains("\"spare_amt\":\"500.00\""));
    }

    /** A waiter (1002, role limits: item discount down to 80 %) needs the manager's grant, and the limit holds under it. */
    @Test
    public void waitersDiscountFloorHoldsUnderGrant() {
        f.bindOperator("1002", "1002");
        seed("A01", 2, "1001", "1");
        openBill("大厅1");
        f.app.click("but_oneBill");
        f.app.type("EditDeskName", "1001");
        f.app.type("EditNumber", "1001");
        f.app.click("common_btn_positive");
        f.app.settle(1000);
        f.app.type("etDiscount", "70");
        f.app.click("btnPositive");
        f.app.settle(1000);
        assertEquals("单品折扣最小为80%, 可到后台设置", ShadowToast.getTextOfLatestToast());
        assertEquals("¥38.00", text("tv_finalPayContent"));
    }

    /** 前台版本 > 快餐版, then main menu > 开台点菜: the fast-mode ordering screen. */
    private void fastOrdering() {
        f.app.click("前台版本");
        f.app.click("rb_fast_food_version");
        f.app.click("btn_back");
        f.app.click("RLayout_KTDC");
        f.app.settle(1000);
    }

    /** The fast-mode ordering screen, each dish by its code once, 落单 > 确定: the fast-mode bill. */
    private void fastBill(String... codes) {
        fastOrdering();
        for (String code : codes) {
            f.app.type("Search_et", code);
            f.app.click("Search_rl");
            f.app.click("butAdd");
        }
        f.app.click("Butordering");
        f.app.click("But_OK");
        f.app.settle(1500);
    }

    /** Fast mode, 会员支付: the card is charged once for the sale, and the receipt shows the member's 累计消费. */
    @Test
    public void fastMemberCardIsChargedOnce() {
        fastBill("GBJD");
        attachMember();
        fastPayScreen();
        payByCard("34.20", "123456");
        f.app.settle(1500);
        f.app.click("common_btn_positive");
        f.app.settle(1500);
        assertTrue(f.server.call("queryvipinfo", o("querValue", "V001")).get("oResult").getAsString().contains("\"spare_amt\":\"465.80\""));
        String out = DeviceOutput.printedText();
        assertTrue(out, out.contains("支付明细：储值卡:34.20 找零:0.00 实收总金额:34.20") && out.contains(" 累计消费：34.20"));
    }

    /** Fast mode, 会员支付 of 20 toward the 34.20 bill and the rest in cash: the card is charged the 20 entered, not the whole bill. */
    @Test
    public void fastPartCardPayChargesTheAmountEntered() {
        fastBill("GBJD");
        attachMember();
        fastPayScreen();
        payByCard("20", "123456");
        f.app.click("common_btn_positive");
        f.app.type("edMoney", "14.20");
        f.app.click("btnPay");
        f.app.settle(2000);
        assertTrue(f.server.call("queryvipinfo", o("querValue", "V001")).get("oResult").getAsString().contains("\"spare_amt\":\"480.00\""));
    }

    /** Fast mode: a 50.00 bill wiped to 45 and then to 40, paid 40 in cash: the receipt's 抹零 is the 10 wiped in all. */
    @Test
    public void fastWipeZeroTwiceKeepsBothRoundings() {
        fastBill("GBJD", "PHG");
        fastPayScreen();
        wipeZeroTo("45");
        wipeZeroTo("40");
        f.app.click("btnPay");
        f.app.settle(2000);
        f.app.click("common_btn_positive");
        f.app.settle(1500);
        String out = DeviceOutput.printedText();
        assertTrue(out, out.contains(" 抹零:10.00"));
    }

    /** Fast mode, two tenders: 30 and 30 in cash for a 50.00 bill; the receipt shows all that was paid and the 10 given back. */
    @Test
    public void fastTwoCashTendersPrintAllThatWasPaid() {
        fastBill("GBJD", "PHG");
        fastPayScreen();
        twoCashTenders("30", "30");
        assertEquals("10.00", text("EditChangeMoney"));
        f.app.click("common_btn_positive");
        f.app.settle(1500);
        String out = DeviceOutput.printedText();
        assertTrue(out, out.contains("支付明细：现金:60.00 找零:10.00 实收总金额:50.00"));
    }

    /** Fast mode: a 10 yuan voucher and 2 in cash pay a 10.80 bill; the voucher counts in full, not only up to the cash. */
    @Test
    public void fastVoucherCountsInFullBesideLittleCash() {
        fastBill("KL", "KL");
        attachMember();
        fastPayScreen();
        f.app.click("btn_gift");
        f.app.settle(1000);
        f.app.click("item_gift_checkbox");
        f.app.click("gift_commit_btn");
        f.app.type("edMoney", "2");
        f.app.click("btnPay");
        f.app.settle(2000);
        assertEquals("1.20", text("EditChangeMoney"));
    }

    /** Fast mode: a 50.00 bill wiped down to 5 prints 50.00 as payable, not 5 plus the 45 wiped on top of 50. */
    @Test
    public void fastWipeZeroReceiptShowsTheBill() {
        fastBill("GBJD", "PHG");
        fastPayScreen();
        wipeZeroTo("5");
        f.app.click("btnPay");
        f.app.settle(2000);
        f.app.click("common_btn_positive");
        f.app.settle(1500);
        String out = DeviceOutput.printedText();
        assertTrue(out, out.contains(" 应付总金额：50.00") && out.contains(" 抹零:45.00"));
    }

    /** Fast mode: the all-grants operator frees 5 of a 50.00 bill (role cap 100) and 45 in cash settles it. */
    @Test
    public void fastFreeThenCashSettles() {
        fastBill("GBJD", "PHG");
        f.app.click("but_freeBill");
        f.app.type("etFreeMoney", "5");
        f.app.click("btnPositive");
        f.app.settle(1000);
        assertEquals("¥45.00", text("tv_finalPayContent"));
        fastPayScreen();
        f.app.type("edMoney", "45");
        f.app.click("btnPay");
        f.app.settle(2000);
        assertEquals("0.00", text("EditChangeMoney"));
    }

    /** Fast mode: 免单到 60 on a 50.00 bill is refused; the payable stays 50.00 and is not raised to 60. */
    @Test
    public void fastFreeDownToAboveTheBillIsRefused() {
        fastBill("GBJD", "PHG");
        f.app.click("but_freeBill");
        f.app.type("etFreeToMoney", "60");
        f.app.click("btnPositive");
        f.app.settle(1000);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        assertEquals("¥50.00", text("tv_finalPayContent"));
        assertEquals("¥0.00", text("tv_freeMoneyContent"));
    }

    /** The table bill's 结账: the pay screen, with a shift opened by its first 现金支付. */
    private void tablePayScreen() {
        f.app.click("but_comfirm");
        f.app.settle(1500);
        openShift();
    }

    /** The fast bill's 结账: the pay screen, with a shift opened by its first 现金支付. */
    private void fastPayScreen() {
        f.app.click("btn_settle");
        f.app.settle(1500);
        openShift();
    }

    /** Two cash tenders: the first, then 确定 for a second one (posReceiptTimes 2), then the second. */
    private void twoCashTenders(String first, String second) {
        f.app.type("edMoney", first);
        f.app.click("btnPay");
        f.app.settle(1500);
        f.app.click("common_btn_positive");
        f.app.type("edMoney", second);
        f.app.click("btnPay");
        f.app.settle(2000);
    }

    /** 抹零 down to the amount given. */
    private void wipeZeroTo(String amount) {
        f.app.click("btn_wipe_zero");
        f.app.type("memo_et", amount);
        f.app.click("confirm_bt");
    }

    /** 会员支付: the amount and the card's password, 确定. */
    private void payByCard(String amount, String password) {
        f.app.click("ll_pay_vip");
        f.app.settle(1500);
        f.app.type("etFinalPay", amount);
        f.app.type("etVipPsw", password);
        f.app.click("btnPositive");
        f.app.settle(1500);
    }

    /** 现金支付 with no shift open asks for the float (DealDialog) and opens one (deal, getdealno). */
    private void openShift() {
        f.app.click("btnPay");
        f.app.type("EditDeskName", "100");
        f.app.click("common_btn_positive");
        f.app.settle(1000);
    }

    private String text(String id) {
        return ((android.widget.TextView) f.app.find(id)).getText().toString();
    }
}
