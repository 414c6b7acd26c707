/*
 * Tests fast settlement against a pay stub that leaves orders unpaid unless told otherwise. A
 * payment polls until it times out and can then be cancelled, a zero amount fails before any
 * request is sent, and a second payment for the same branch reuses the first login. Calls turns
 * each callback into one text line so tests can compare exact strings.
 */
package com.lorrelin.mylibrary.fastSettlement;

import com.lorrelin.mylibrary.PayTestBase;
import com.lorrelin.mylibrary.commom.Parameter;
import com.lorrelin.mylibrary.utils.DaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J31: fast settlement (SettleManager) against the pay stand-in, which leaves every order unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SettleManagerTest extends PayTestBase {

    /** Records what the library reports, one line per callback. */
    public static class Calls implements SettlePayCallback {
        public final List<String> lines = new ArrayList<>();

        public void onPaySuccess(String thirdOrderId, String payment, String randnum) {
            lines.add("success " + thirdOrderId + " " + payment + " " + randnum);
        }

        public void onPayFailure(String e, int errorCode) {
            lines.add("failure " + errorCode + " " + e);
        }

        public void onPayments(String payinfo) {
            lines.add("payments " + payinfo);
        }

        public void onPayTimeOut(String code, String msg) {
            lines.add("timeout " + code + " " + msg);
        }

        /**
         * Returns an empty string when nothing has been reported yet, so waitFor conditions can
         * call startsWith without a null or index check.
         */
        public String last() {
            return lines.isEmpty() ? "" : lines.get(lines.size() - 1);
        }
    }

    /**
     * Builds a complete request for the given amount in fen; the refund and service tests reuse
     * it, and only the amount varies.
     */
    public static SettlePayBean bean(int fen) {
        SettlePayBean b = new SettlePayBean();
        b.setPayamt(fen);
        b.setsPayCode("134567890123456789");
        b.setsPayType("1");
        b.setsWayPay("94");
        b.setsBwNo("8001");
        b.setsBwApikey("0123456789abcdef");
        b.setsBranchNo("0001");
        b.setsBranchName("总店");
        return b;
    }

    @Test
    public void settlePayPollsTheUnpaidOrderUntilTimeOutAndCancelClosesIt() throws Exception {
        Calls calls = new Calls();
        SettleManager.getInstance().toSettlePay(RuntimeEnvironment.getApplication(), bean(1250), calls);
        // waitFor moves the polling clock forward a second at a time, so the whole polling period
        // passes without real waiting.
        waitFor(() -> calls.last().startsWith("timeout"));

        assertEquals("payments 等待用户输入支付密码", calls.lines.get(0));
        // The order number is the second word of the timeout line, which has the form "timeout
        // <order> 1".
        String order = calls.last().split(" ")[1];
        assertEquals("timeout " + order + " 1", calls.last());
        assertEquals("0", stub.orderStatus(order));
        // The local record of the unpaid order is still in the database after the timeout.
        assertEquals(1, DaoUtils.getmPosDetailManager().inquireSheet(order).size());

        SettleManager.getInstance().cancelOrder(order);
        // The cancel is checked at the stub, where the order's status moves to "6".
        waitFor(() -> "6".equals(stub.orderStatus(order)));
    }

    @Test
    public void zeroAmountIsRefusedBeforeAnyRequest() {
        Calls calls = new Calls();
        SettleManager.getInstance().toSettlePay(RuntimeEnvironment.getApplication(), bean(0), calls);
        assertEquals("failure 1002 请完善请求参数！", calls.last());
        assertTrue(stub.log().isEmpty());
    }

    @Test
    public void sameBranchKeepsItsLoginAndAStaleKeyIsRefusedByTheGateway() throws Exception {
        Calls first = new Calls();
        SettleManager.getInstance().toSettlePay(RuntimeEnvironment.getApplication(), bean(100), first);
        waitFor(() -> !first.lines.isEmpty());
        // Overwriting the key on the shared login object makes the next signed request use a key
        // that the gateway rejects.
        Parameter.reBWpaySrv.setCustApiKey("00000000000000000000000000000000");

        Calls second = new Calls();
        SettleManager.getInstance().toSettlePay(RuntimeEnvironment.getApplication(), bean(100), second);
        waitFor(() -> !second.lines.isEmpty());
        assertEquals("failure 1001 签名错误", second.last());
        // A single "gettokennew" line in the log shows that the second payment reused the first
        // login and did not log in again.
        assertEquals(1, stub.log().stream().filter(l -> l.startsWith("gettokennew")).count());
    }
}
