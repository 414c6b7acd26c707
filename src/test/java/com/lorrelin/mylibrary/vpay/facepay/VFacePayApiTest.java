/*
 * Drives VFacePayApi under Robolectric against the test base's stub gateway and checks how the
 * payment poll ends. The facePay helper runs the calls in the order they need: initFacePay, then a
 * wait for its callback, then toFacePay for one sheet number. Every callback message goes into
 * events, and the init result's map goes into merchant. Each test then waits on events or on the
 * stub's request log. Some tests pay the order through the stub or point Parameter.PAY_GATEWAY_URL
 * at a dead address so that queries fail, and each test ends with onDestroy.
 */
package com.lorrelin.mylibrary.vpay.facepay;

import android.app.Activity;
import android.app.Dialog;

import com.lorrelin.mylibrary.PayTestBase;
import com.lorrelin.mylibrary.R;
import com.lorrelin.mylibrary.commom.Parameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J31: face pay (VFacePayApi): set up with the merchant's details, then pay with a face code; the stand-in leaves the order unpaid unless a test pays it. */
@RunWith(RobolectricTestRunner.class)
public class VFacePayApiTest extends PayTestBase {

    /**
     * Callback messages in arrival order. The tests compare its toString exactly, so any extra
     * event fails them.
     */
    private final List<String> events = new ArrayList<>();
    private final Map<String, String> merchant = new HashMap<>();

    /** Sets the library up with the merchant's details, then pays order sheetNo with a face code; callbacks go to events. */
    private VFacePayApi facePay(String sheetNo) throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        VFacePayApi api = new VFacePayApi(screen);

        Map<String, String> login = new HashMap<>();
        login.put("sBwNo", "8001");
        login.put("sBwApikey", "0123456789abcdef");
        login.put("branch_no", "0001");
        login.put("branch_name", "总店");
        login.put("oper_id", "1001");
        api.initFacePay(login, new VInitFaceCallBack() {
            public void onSuccess(Map<String, String> map) {
                merchant.putAll(map);
            }

            public void onFailed(String errMsg) {
                events.add(errMsg);
            }
        });
        // Either callback ends the wait, so a failed init does not hang here, but its message then
        // sits in events ahead of the payment result.
        waitFor(() -> !merchant.isEmpty() || !events.isEmpty());

        Map<String, String> pay = new HashMap<>();
        pay.put("face_code", "fc0123456789");
        pay.put("pay_amt", "880");
        pay.put("sheet_no", sheetNo);
        api.toFacePay(pay, new VFaceCallBack() {
            public void onSuccess(String thirdOrderId, String leshuaOrderId) {
                events.add("paid " + thirdOrderId);
            }

            public void onFailed(String errMsg) {
                events.add(errMsg);
            }
        });
        return api;
    }

    @Test
    public void facePayInitialisesThenTimesOutOnTheUnpaidOrder() throws Exception {
        VFacePayApi api = facePay("F20240101000001");
        assertEquals("LS8001", merchant.get("merchant_id"));
        assertTrue(merchant.get("custApiKey").length() > 0);
        waitFor(() -> !events.isEmpty());
        assertEquals("[支付超时]", events.toString());
        // The timeout leaves the order unpaid, so the stub still reports status 0 for it.
        assertEquals("0", stub.orderStatus("F20240101000001"));
        api.onDestroy();
    }

    @Test
    public void anOrderPaidBeforeTheLastQueryIsReportedPaid() throws Exception {
        VFacePayApi api = facePay("F20240101000002");
        // Paying right after the 29th query_status logged for this order means only a later query
        // can see it paid.
        waitFor(() -> Collections.frequency(stub.log(), "query_status F20240101000002") == 29);
        stub.payForTest("F20240101000002");
        waitFor(() -> !events.isEmpty());
        assertEquals("[paid F20240101000002]", events.toString());
        api.onDestroy();
    }

    @Test
    public void aQueryFailingAfterTheRetryTapClosesTheLoadingDialog() throws Exception {
        VFacePayApi api = facePay("F20240101000003");
        waitFor(() -> !events.isEmpty());
        Parameter.PAY_GATEWAY_URL = "http://127.0.0.1:1/cgi-bin/";  // no gateway there: the queries fail
        // This clicks the right-hand button of the dialog shown after the timeout. The dialog it
        // opens next is the loading one.
        ShadowDialog.getLatestDialog().findViewById(R.id.v_dialog_right_tv).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The second event is the failed query's message, and the loading dialog must be closed by
        // then.
        waitFor(() -> events.size() == 2);
        assertFalse(loading.isShowing());
        api.onDestroy();
    }

    @Test
    public void oneFailedQueryDoesNotEndThePoll() throws Exception {
        VFacePayApi api = facePay("F20240101000004");
        waitFor(() -> stub.log().contains("query_status F20240101000004"));
        Parameter.PAY_GATEWAY_URL = "http://127.0.0.1:1/cgi-bin/";  // no gateway there: the next query fails
        int[] seconds = {0};
        // The predicate turns true on its third check, so the poll keeps running for a while
        // against the dead address before the URL is restored.
        waitFor(() -> ++seconds[0] > 2);
        Parameter.PAY_GATEWAY_URL = stub.gatewayUrl();
        stub.payForTest("F20240101000004");
        waitFor(() -> !events.isEmpty());
        assertEquals("[paid F20240101000004]", events.toString());
        api.onDestroy();
    }
}
