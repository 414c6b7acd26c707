/*
 * Drives the payment screen through its scan and QR-code flows against a pay stub that leaves
 * orders unpaid until payForTest. Each test opens the screen with payIntent and reads the outcome
 * from the result intent's status and message, or from the stub's request log and order statuses.
 * waitFor from the base class moves the polling clock so timeouts pass quickly, and some tests
 * swap RxJava's io scheduler or point the gateway at a closed port to force timing or failures.
 */
package com.lorrelin.mylibrary.vpay.content;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrelin.mylibrary.PayTestBase;
import com.lorrelin.mylibrary.R;
import com.lorrelin.mylibrary.commom.Parameter;
import com.lorrelin.mylibrary.utils.MyEncryptionAlgorithm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: the scan/QR payment screen, opened with the extras the app's PayActivity sends, against the unpaid stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VPayActivityTest extends PayTestBase {

    /** As PayActivity.transferBundle: amount in fen, pay way 98, merchant no., key made from its password, branch. */
    private static Intent payIntent(int fen) {
        // The amount is given in whole fen; for example, 1234 is shown as "￥ 12.34".
        Bundle b = new Bundle();
        b.putInt("sPayamt", fen);
        b.putString("sWayPay", "98");
        b.putString("sBwNo", "8001");
        b.putString("sBwApikey", MyEncryptionAlgorithm.toMD5("BW" + "123456" + "8848"));
        b.putString("sBranchNo", "0001");
        b.putString("sBranchName", "总店");
        b.putBoolean("OPENCAMERA", true);
        return new Intent(RuntimeEnvironment.getApplication(), VPayActivity.class).putExtras(b);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Enters a code on the capture screen that the scan screen opened, and hands it back. */
    private static void enterCode(VPayActivity pay, String code) {
        // Pressing scan starts the capture screen for a result, and Robolectric records that
        // request without launching it.
        pay.findViewById(R.id.camera_scan_bt).performClick();
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        // The capture screen is built from the same intent the scan screen sent, so it sees the
        // same extras.
        VpayCaptureActivity capture = Robolectric.buildActivity(VpayCaptureActivity.class, started.intent).setup().get();
        ((EditText) capture.findViewById(R.id.vpay_capture_code_et)).setText(code);
        capture.findViewById(R.id.vpay_capture_ok_bt).performClick();
        // The capture screen's result is handed back by hand because the two activities were built
        // separately.
        shadowOf(pay).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
    }

    /** Opens the QR-code screen and waits for its first (WeChat) code. */
    private VPayActivity openQrCode() throws Exception {
        VPayActivity pay = Robolectric.buildActivity(VPayActivity.class, payIntent(500)).setup().get();
        waitFor(() -> pay.findViewById(R.id.vpay_qrcode_bt).isEnabled());
        pay.findViewById(R.id.vpay_qrcode_bt).performClick();
        // The image view may not exist until the QR fragment is attached, so it is checked for
        // null first; a drawable means the first code has been drawn.
        waitFor(() -> pay.findViewById(R.id.fragment_qrcode_qr_code_iv) != null
                && ((ImageView) pay.findViewById(R.id.fragment_qrcode_qr_code_iv)).getDrawable() != null);
        return pay;
    }

    @Test
    public void scannedCodeStaysUnpaidAndClosingReportsStatus2() throws Exception {
        // The camera permission is granted first so the scan path is not held at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        VPayActivity pay = Robolectric.buildActivity(VPayActivity.class, payIntent(1234)).setup().get();
        waitFor(() -> pay.findViewById(R.id.payment_amount_tv) != null);
        assertEquals("￥ 12.34", text(pay, R.id.payment_amount_tv));
        // Opening the screen also starts AccreditService, which shows up as the next started
        // service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AccreditService.class.getName(), service.getComponent().getClassName());

        enterCode(pay, "12345");
        // The five-digit code is refused with a toast, and the later count of one upload shows it
        // was never sent.
        assertEquals("无效支付码！", ShadowToast.getTextOfLatestToast());
        enterCode(pay, "134567890123456789");
        // The new order number is read from a static field on the scan fragment once the valid
        // code has been accepted.
        String order = ScanFragment.third_order_id;
        // Because the stub never pays, polling runs until the screen shows "支付超时", and the stub
        // status stays "0".
        waitFor(() -> "支付超时".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", stub.orderStatus(order));
        assertEquals(1, stub.log().stream().filter(l -> l.startsWith("upload_authcode")).count());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.chaxun_bt).getVisibility());

        // Closing an unpaid scan still returns RESULT_OK; the outcome is carried by status 2 and
        // the message "交易取消".
        pay.findViewById(R.id.vpay_close_bt).performClick();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals(2, result.getIntExtra("status", 0));
        assertEquals("交易取消", result.getStringExtra("message"));
    }

    @Test
    public void scannedCodePaidJustBeforeTheLastPollReturnsStatus1() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        VPayActivity pay = Robolectric.buildActivity(VPayActivity.class, payIntent(800)).setup().get();
        waitFor(() -> pay.findViewById(R.id.payment_amount_tv) != null);
        enterCode(pay, "134567890123456789");
        String order = ScanFragment.third_order_id;
        // the payer confirms after the 29th status query: the 30th query answers "paid"
        waitFor(() -> stub.log().stream().filter(l -> l.startsWith("query_status")).count() == 29);
        // The status 1 below therefore shows that the poll makes at least 30 status queries before
        // it gives up.
        stub.payForTest(order);
        waitFor(pay::isFinishing);
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals(1, result.getIntExtra("status", 0));
        assertEquals(order, result.getStringExtra("third_order_id"));
    }

    @Test
    public void scanPollOutlastsOneFailedStatusQuery() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        VPayActivity pay = Robolectric.buildActivity(VPayActivity.class, payIntent(800)).setup().get();
        waitFor(() -> pay.findViewById(R.id.payment_amount_tv) != null);
        // Trampoline runs io work on the calling thread, so each status query runs inside the
        // clock step that starts it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        enterCode(pay, "134567890123456789");
        String gateway = Parameter.PAY_GATEWAY_URL;
        Parameter.PAY_GATEWAY_URL = "http://127.0.0.1:1/cgi-bin/";
        // The counter makes waitFor succeed on its third check: 0 and 1 fail, 2 matches, so
        // exactly two one-second steps pass.
        int[] seconds = {0};
        waitFor(() -> seconds[0]++ == 2); // one poll period: one status query finds nobody listening
        // Restoring the gateway before paying shows that polling went on past the failed query.
        Parameter.PAY_GATEWAY_URL = gateway;
        stub.payForTest(ScanFragment.third_order_id);
        waitFor(pay::isFinishing);
        assertEquals(1, shadowOf(pay).getResultIntent().getIntExtra("status", 0));
    }

    @Test
    public void qrCodeIsShownChangingThePayTypeClosesTheFirstOrderAndAPaidOrderReturnsStatus1() throws Exception {
        VPayActivity pay = openQrCode();
        // The WeChat order number is saved before switching because the static field is
        // overwritten by the next order.
        String wechat = QrCodeFragment.ThirdOrderId;
        assertEquals("当前为微信付款码", text(pay, R.id.fragment_qrcode_hint_paytype_tv));

        pay.findViewById(R.id.fragment_qrcode_alipay_bt).performClick();
        // Switching to Alipay closes the WeChat order at the stub (status "6") and opens a new
        // order with status "0".
        waitFor(() -> "6".equals(stub.orderStatus(wechat)) && stub.orderStatus(QrCodeFragment.ThirdOrderId) != null);
        assertEquals("0", stub.orderStatus(QrCodeFragment.ThirdOrderId));
        assertEquals("当前为支付宝付款码", text(pay, R.id.fragment_qrcode_hint_paytype_tv));

        String alipay = QrCodeFragment.ThirdOrderId;
        stub.payForTest(alipay);
        waitFor(pay::isFinishing);
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals(1, result.getIntExtra("status", 0));
        assertEquals(alipay, result.getStringExtra("third_order_id"));
        // The result also carries the gateway's own order number, checked only for presence, and
        // PAYTYPE "2" after the switch to Alipay.
        assertNotNull(result.getStringExtra("leshua_order_id"));
        assertEquals("2", result.getStringExtra("PAYTYPE"));
    }

    @Test
    public void changingThePayTypeBeforeTheFirstCodeArrivesPollsOnlyTheNewOrder() throws Exception {
        VPayActivity pay = Robolectric.buildActivity(VPayActivity.class, payIntent(500)).setup().get();
        waitFor(() -> pay.findViewById(R.id.vpay_qrcode_bt).isEnabled());
        TestScheduler network = new TestScheduler(); // holds the code requests until both are made
        // All io-scheduled work now queues on the test scheduler, so neither code request reaches
        // the stub until triggerActions runs.
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        pay.findViewById(R.id.vpay_qrcode_bt).performClick();
        waitFor(() -> pay.findViewById(R.id.fragment_qrcode_alipay_bt) != null);
        String wechat = QrCodeFragment.ThirdOrderId;
        // The switch happens while the WeChat request is still queued, so both order numbers exist
        // before any answer arrives.
        pay.findViewById(R.id.fragment_qrcode_alipay_bt).performClick();
        String alipay = QrCodeFragment.ThirdOrderId;
        // The handler is reset before triggering, so later io work such as status polling runs on
        // the default io scheduler again.
        RxJavaPlugins.setIoSchedulerHandler(null);
        network.triggerActions();
        // Three queries for the Alipay order and none for the WeChat order show that only the
        // newest order is polled.
        waitFor(() -> stub.log().stream().filter(l -> l.equals("query_status " + alipay)).count() == 3);
        assertTrue(stub.log().stream().noneMatch(l -> l.equals("query_status " + wechat)));
    }

    @Test
    public void changingThePayTypeWhileThePayServerIsUnreachableDoesNotCrash() throws Exception {
        VPayActivity pay = openQrCode();
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver go into this list instead of the default handler,
        // which passes them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // With the stub stopped, every later request fails to connect, including those sent when
        // the pay type is switched.
        stub.stop();
        pay.findViewById(R.id.fragment_qrcode_alipay_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list's contents are used as the failure message, so any undelivered error is shown.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void qrCodePollOutlastsOneFailedStatusQuery() throws Exception {
        VPayActivity pay = openQrCode();
        String order = QrCodeFragment.ThirdOrderId;
        String gateway = Parameter.PAY_GATEWAY_URL;
        Parameter.PAY_GATEWAY_URL = "http://127.0.0.1:1/cgi-bin/";
        int[] seconds = {0};
        waitFor(() -> seconds[0]++ == 2); // one poll period: one status query finds nobody listening
        Parameter.PAY_GATEWAY_URL = gateway;
        stub.payForTest(order);
        waitFor(pay::isFinishing);
        assertEquals(1, shadowOf(pay).getResultIntent().getIntExtra("status", 0));
    }

    @Test
    public void unreachablePayServerReturnsStatus3() throws Exception {
        // The screen's start-up request fails, so the screen finishes by itself without any user
        // action.
        stub.stop();
        VPayActivity pay = Robolectric.buildActivity(VPayActivity.class, payIntent(500)).setup().get();
        waitFor(pay::isFinishing);
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals(3, result.getIntExtra("status", 0));
        assertEquals("初始化失败", result.getStringExtra("message"));
    }

    @Test
    public void zeroAmountReturnsStatus4WithoutCallingThePayServer() {
        VPayActivity pay = Robolectric.buildActivity(VPayActivity.class, payIntent(0)).setup().get();
        // The zero amount is refused during setup, so the screen is already finishing and no
        // waitFor is needed.
        assertTrue(pay.isFinishing());
        Intent result = shadowOf(pay).getResultIntent();
        assertNotNull(result);
        assertEquals(4, result.getIntExtra("status", 0));
        assertEquals("参数错误", result.getStringExtra("message"));
        // An empty stub log shows the amount is checked before any request is sent.
        assertTrue(stub.log().isEmpty());
    }
}
