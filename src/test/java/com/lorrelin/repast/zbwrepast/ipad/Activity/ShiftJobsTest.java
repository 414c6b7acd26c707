package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.ComponentName;

import com.google.gson.JsonObject;
import com.iposprinter.iposprinterservice.IPosPrinterService;
import com.lorrelin.repast.zbwrepast.ipad.AppFixture;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import devicestub.DeviceOutput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: starting a shift from the main menu, handing it over with its takings and printing the slip. */
@RunWith(RobolectricTestRunner.class)
public class ShiftJobsTest {

    private AppFixture f;

    @Before
    public void setUp() throws Exception {
        f = new AppFixture();
        f.setServerAddress().bindOperator("1001", "1001");
        // A fast-food till: its sales are settled at once (kcsetacc).
        f.app.click("前台版本");
        f.app.click("rb_fast_food_version");
        f.app.click("btn_back");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /** Main menu > 交班 with no open shift: the deal dialog takes the float and opens the shift. */
    private void startShift(String workAmt) {
        f.app.click("RLayout_DUTY");
        f.app.type("EditDeskName", workAmt);
        f.app.click("common_btn_positive");
        f.app.settle(1000);
    }

    /**
     * A fast-food sale of two 宫保鸡丁 paid 76.00 in cash, settled on the back office with the app's own request code
     * (kcsetacc, the fast payment screen's action).
     */
    private void settledSale() {
        final String[] reply = new String[1];
        Map<String, String> params = new HashMap<>();
        params.put("json", "{\"sheetNo\":\"K0001\",\"master\":{\"sheet_no\":\"K0001\",\"oper_id\":\"1001\",\"jh_no\":\"01\"},"
                + "\"details\":[{\"item_id\":\"1001\",\"item_name\":\"宫保鸡丁\",\"real_prc\":\"38\",\"sub_qty\":\"2\",\"sheet_sort\":\"1\"}],"
                + "\"posPays\":[{\"pay_way\":\"100\",\"pay_type\":\"01\",\"pay_amt\":76}]}");
        params.put("action", "kcsetacc");
        HttpUtils.post(params, this, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String action, String result) {
                reply[0] = result;
            }

            @Override
            public void onFailure(String action, Exception e) {
                reply[0] = e.toString();
            }
        }));
        f.app.settle(1000);
        assertTrue(reply[0], reply[0].contains("\\\"bResult\\\":true"));
    }

    /** Main menu > 交班 with the operator's own shift open: 是否交班？ > 确定 opens the handover screen. */
    private void openHandover() {
        f.app.click("RLayout_DUTY");
        f.app.click("common_btn_positive");
        f.app.settle(1000);
    }

    @Test
    public void shiftIsStartedFromTheMainMenu() {
        startShift("200");
        assertEquals("当班成功！", ShadowToast.getTextOfLatestToast());
        String dealNo = (String) SPUtils.get("DealNo", "");
        assertTrue(dealNo, dealNo.matches("000101\\d{12}"));
    }

    @Test
    public void shiftIsHandedOverWithItsTakingsAndTheSlipIsPrinted() {
        startShift("200");
        String dealNo = (String) SPUtils.get("DealNo", "");
        settledSale();
        DeviceOutput.clear();
        // The built-in printer's service, here lost when the screens close and unbind it (as a Wi-Fi printer's socket
        // is closed with them): the slip must be printed before the handover's reply closes the screens.
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        host.setComponentNameAndServiceForBindService(new ComponentName("device", "PrintService"), new IPosPrinterService.Stub());
        host.setUnbindServiceCallsOnServiceDisconnected(true);
        openHandover();
        // The member-figures choice is kept for the next visit.
        f.app.click("cb_print_vip");
        f.app.click("ButBack");
        openHandover();
        f.app.click("btn_Deal");
        f.app.click("common_btn_positive");
        f.app.settle(1500);
        assertEquals("交班成功", ShadowToast.getTextOfLatestToast());
        String slip = DeviceOutput.printedText();
        assertTrue(slip, slip.contains(" 当 班 号：" + dealNo) && slip.contains(" 当班金额：200.00")
                && slip.contains(" 实销金额：76.00") && slip.contains(" 现金：76.00") && slip.contains(" 前台会员卡充值统计"));
        boolean logged = false;
        for (JsonObject op : f.server.operationLog()) {
            logged |= op.toString().contains("交班单号为：" + dealNo);
        }
        assertTrue(logged);
    }

    @Test
    public void anotherOperatorCannotTakeOverAnOpenShift() {
        startShift("200");
        f.app.click("RLayout_SZ");
        f.app.type("set_column_num_et", "1001");
        f.app.click("common_btn_positive");
        f.bindOperator("1002", "1002");
        f.app.click("btn_back");
        f.app.click("RLayout_DUTY");
        assertEquals("操作员[1001]还未交班,必须交班后才允许当交班！", ShadowToast.getTextOfLatestToast());
        assertTrue(f.app.current() instanceof MainMenuActivity);
    }

    @Test
    public void restaurantTillHandsOverWithNoTableOpen() {
        f.app.click("RLayout_SZ");
        f.app.type("set_column_num_et", "1001");
        f.app.click("common_btn_positive");
        f.app.click("前台版本");
        f.app.click("rb_common_version");
        f.app.click("btn_back");
        startShift("100");
        openHandover();
        f.app.click("btn_Deal");
        f.app.click("common_btn_positive");
        f.app.settle(1500);
        assertEquals("交班成功", ShadowToast.getTextOfLatestToast());
    }
}
