/*
 * Tests refunds of orders made through fast settlement. A paid order is refunded and both its
 * payment and refund records reach the stub, an unpaid order is refused and its status is left
 * unchanged, and a failed login is reported once. Every answer goes through one callback that
 * appends to answers.
 */
package com.lorrelin.mylibrary.returnedgoods;

import com.google.gson.JsonObject;
import com.lorrelin.mylibrary.PayTestBase;
import com.lorrelin.mylibrary.bean.SaveOrder;
import com.lorrelin.mylibrary.fastSettlement.SettleManager;
import com.lorrelin.mylibrary.fastSettlement.SettleManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J31: refunds (RefundManager.toReturned) of orders made through fast settlement. */
@RunWith(RobolectricTestRunner.class)
public class RefundManagerTest extends PayTestBase {

    /**
     * onSucceed adds "<original> <msg>" and onFailure adds the message alone, so tests compare the
     * entries as plain text.
     */
    private final List<String> answers = new ArrayList<>();
    private final MyCallback callback = new MyCallback() {
        public void onSucceed(String original, String msg) {
            answers.add(original + " " + msg);
        }

        public void onFailure(String e) {
            answers.add(e);
        }
    };

    private static RefundBean refundOf(String order) {
        RefundBean b = new RefundBean();
        b.setsBwNo("8001");
        b.setsBwApikey("0123456789abcdef");
        b.setsBranchNo("0001");
        b.setsBranchName("总店");
        b.setThird_order_id(order);
        return b;
    }

    /** A payment made through the library, left unpaid at the stand-in; returns its order number. */
    private String placeOrder(SettleManagerTest.Calls calls) throws Exception {
        SettleManager.getInstance().toSettlePay(RuntimeEnvironment.getApplication(), SettleManagerTest.bean(1000), calls);
        // The test relies on the status query coming after the code upload, so by then the
        // upload_authcode line is logged; its second word is the order number.
        waitFor(() -> stub.log().stream().anyMatch(l -> l.startsWith("query_status")));
        String line = stub.log().stream().filter(l -> l.startsWith("upload_authcode")).findFirst().get();
        return line.split(" ")[1];
    }

    @Test
    public void paidOrderIsRefundedAndTheRefundUploaded() throws Exception {
        SettleManagerTest.Calls calls = new SettleManagerTest.Calls();
        String order = placeOrder(calls);
        // The stub marks the order paid, so the polling that placeOrder started ends in success.
        stub.payForTest(order);
        waitFor(() -> calls.last().startsWith("success"));
        assertTrue(calls.last().startsWith("success " + order + " "));
        // The payment record arrives asynchronously, so the test waits for it before reading its
        // sAction.
        waitFor(() -> stub.records().size() == 1);
        assertEquals("pay", stub.records().get(0).get("sAction").getAsString());

        // Refunds 400 fen of the 1000 fen order, so the uploaded refund record must carry pay_amt
        // "400".
        RefundManager.getInstance().toReturned(RuntimeEnvironment.getApplication(), refundOf(order), 400, callback);
        waitFor(() -> !answers.isEmpty());
        assertEquals(order + " 退款成功", answers.get(0));
        waitFor(() -> stub.records().size() == 2);
        JsonObject refund = stub.records().get(1);
        assertEquals("refund", refund.get("sAction").getAsString());
        assertEquals("400", refund.get("pay_amt").getAsString());
    }

    @Test
    public void unpaidOrderIsNotRefunded() throws Exception {
        String order = placeOrder(new SettleManagerTest.Calls());
        // With this local order record passed in, the refund is expected to stop before the stub
        // changes the order, whose status stays "0".
        SaveOrder unpaid = new SaveOrder(null, "8001", "0001", null, order, "1");
        RefundManager.getInstance().toReturned(RuntimeEnvironment.getApplication(), refundOf(order), 400, callback, unpaid);
        waitFor(() -> !answers.isEmpty());
        assertEquals("订单未支付，不能退款", answers.get(0));
        assertEquals("0", stub.orderStatus(order));
    }

    @Test
    public void refusedLoginIsReportedOnce() throws Exception {
        RefundBean bean = refundOf("T1");
        // An empty key makes the login fail, and the single logged request shows that no refund
        // call followed it.
        bean.setsBwApikey("");
        RefundManager.getInstance().toReturned(RuntimeEnvironment.getApplication(), bean, 100, callback,
                new SaveOrder(null, "8001", "0001", "L1", "T1", "1"));
        waitFor(() -> !answers.isEmpty());
        // A one-element list prints as "[...]", so this also shows that exactly one failure was
        // reported.
        assertEquals("[退款失败：初始化失败！]", answers.toString());
        assertEquals(1, stub.log().size());
    }
}
