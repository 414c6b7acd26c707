/*
 * A single end-to-end test that points the payment library's static URLs at a pay stub before the
 * app starts. It then orders a dish on 大厅1, opens a shift through the float prompt, wipes 0.20 off
 * the bill and opens the library's pay screen. It shows a QR code, closes unpaid, and checks on
 * the stub back office that the bill is still open with no payments. Both servers are stopped in
 * finally even when an assertion fails.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrelin.mylibrary.commom.Parameter;
import com.lorrelin.mylibrary.vpay.content.QrCodeFragment;
import com.lorrelin.mylibrary.vpay.content.VPayActivity;
import com.lorrelin.repast.zbwrepast.ipad.AppFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import paystub.PayStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J22: the bill's 微支付 opens the payment library's scan/QR screen; the unpaid stand-in leaves the bill open. */
@RunWith(RobolectricTestRunner.class)
public class ScanPayJobTest {

    @Test
    public void j22ScanPayUnpaidLeavesTheBillOpen() throws Exception {
        PayStubServer pay = PayStubServer.start(0);
        // These static fields are set before the AppFixture is built, so the app uses the stub's
        // URLs from its first request.
        Parameter.PAY_SERVER_URL = pay.serverUrl();
        Parameter.PAY_GATEWAY_URL = pay.gatewayUrl();
        AppFixture f = new AppFixture();
        try {
            f.setServerAddress().bindOperator("1001", "1001");
            // main menu (getsysvalueall) > 开台点菜 > open 大厅1 for 2 > 宫保鸡丁 > 落单 > the desk's 结账 > 确认
            f.app.click("btn_back");
            f.app.click("RLayout_KTDC");
            f.app.click("大厅1");
            f.app.click("common_btn_positive");
            f.app.type("EditNumber", "2");
            f.app.click("common_btn_positive");
            f.app.settle(1000);
            f.app.type("Search_et", "GBJD");
            f.app.click("Search_rl");
            f.app.click("butAdd");
            f.app.click("Butordering");
            f.app.click("But_OK");
            f.app.settle(1500);
            f.app.click("大厅1");
            f.app.settle(1000);
            f.app.click("结账");
            f.app.settle(1500);
            f.app.click("but_comfirm");
            f.app.settle(1500);
            // no shift open yet: 微支付 asks for the float first; then 0.20 is wiped off
            f.app.click("Rl_pay_weizhifu");
            // The shift float, 100, goes into the prompt's EditDeskName field.
            f.app.type("EditDeskName", "100");
            f.app.click("common_btn_positive");
            f.app.settle(1000);
            f.app.click("btn_wipe_zero");
            // 0.2 is the amount wiped off the bill.
            f.app.type("memo_et", "0.2");
            f.app.click("confirm_bt");
            // The second 微支付 tap goes straight to payment now that a shift is open.
            f.app.click("Rl_pay_weizhifu");
            f.app.settle(1500);
            assertTrue(f.app.current() instanceof VPayActivity);
            // 38.00 for the dish less the 0.20 wiped off gives 37.80.
            assertEquals("the amount in whole fen", "￥ 37.80", text(f, "payment_amount_tv"));
            f.app.click("vpay_qrcode_bt");
            f.app.settle(1500);
            // A drawable on the image view shows that the QR code was rendered.
            assertNotNull(((ImageView) f.app.find("fragment_qrcode_qr_code_iv")).getDrawable());
            // QrCodeFragment.ThirdOrderId is the order just shown, and the stub still reports it
            // as waiting because nothing paid it.
            assertEquals(PayStubServer.WAITING, pay.orderStatus(QrCodeFragment.ThirdOrderId));
            f.app.click("vpay_close_bt");
            f.app.settle(1500);
            assertTrue(f.app.current() instanceof PayActivity);
            assertEquals("交易取消", ShadowToast.getTextOfLatestToast());
            // After the cancel, the full 37.80 is still due on the pay screen.
            assertEquals("37.80", text(f, "tvFinalPay"));
            JsonObject q = new JsonObject();
            // MyActivity.saleDesk holds the desk being served, and its sheet number identifies the
            // bill on the stub.
            q.addProperty("sheetNo", MyActivity.saleDesk.getSheet_no());
            JsonObject sale = f.server.call("getsale", q).getAsJsonObject("oResult");
            assertEquals("00", sale.getAsJsonObject("master").get("pay_status").getAsString());
            // pay_status 00 and an empty posPays list mean the cancelled payment left nothing
            // recorded.
            assertEquals(0, sale.getAsJsonArray("posPays").size());
        } finally {
            f.stop();
            pay.stop();
        }
    }

    private static String text(AppFixture f, String id) {
        return ((TextView) f.app.find(id)).getText().toString();
    }
}
