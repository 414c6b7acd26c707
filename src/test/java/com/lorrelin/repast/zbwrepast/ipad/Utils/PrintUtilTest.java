/*
 * Checks that PrintUtil's receipt text reaches each kind of printer after PayManagerActivity has
 * set up BaseActivity's printer control. Each test starts a local BackOfficeServer, seeds SPUtils
 * with its address and a key, clears DeviceOutput and sets a shared saleDesk on MyActivity. It
 * then picks a printer type through openBillScreen, builds a page with PrintUtil and passes it to
 * mPrinterControl.printTest. The printed text is checked as read back from DeviceOutput or from a
 * local socket. The static MyActivity.mPayTransData is set before each bill page, whose figures
 * (the 6.00 service fee, the 46.00 change) come from it.
 */
package com.lorrelin.repast.zbwrepast.ipad.Utils;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Button;

import com.google.gson.Gson;
import com.iposprinter.iposprinterservice.IPosPrinterService;
import com.lorrelin.repast.zbwrepast.ipad.Activity.BaseActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.PayManagerActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.WifiPrintActivity;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.PayTransData;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_dealStaticParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.saleDesk;

import net.xprinter.service.XprinterService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import backoffice.BackOfficeServer;
import devicestub.DeviceOutput;
import printTest.NewPrintTest;
import printTest.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J28: the app's receipts (PrintUtil) go out through BaseActivity's printer set-up, chosen by the stored
 * print_device_type: built-in ("0"), Bluetooth ("1") or Wi-Fi ("2"), as the bill screen (PayManagerActivity) sets it
 * up when it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintUtilTest {

    /**
     * Gson's fromJson reads leniently, so the fixtures below can use unquoted keys and
     * single-quoted strings.
     */
    private static final Gson GSON = new Gson();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A new server is started for each test and stopped in tearDown.
     */
    private BackOfficeServer server;

    @Before
    public void setUp() throws Exception {
        server = BackOfficeServer.start(0, null);
        SPUtils.put("http_url", server.baseUrl());
        SPUtils.put("key", server.newKey());
        DeviceOutput.clear();
        // Desk A01, sheet S0001, a /Date(ms+0800)/ timestamp and 4 guests; the bill tests look for
        // 桌台：A01 from this.
        MyActivity.saleDesk = GSON.fromJson("{dr_name:'A01',sheet_no:'S0001',desk_date:'/Date(1700000000000+0800)/',man_nums:'4'}", saleDesk.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The type is stored before the activity is built, because the screen sets up the printer when
     * it opens. printer, when given, is the binder that bindService hands back; Wi-Fi passes null
     * since nothing is bound. 600 ms of looper time lets the connection callbacks run.
     */
    private BaseActivity openBillScreen(String printDevType, IBinder printer) {
        SPUtils.put("print_device_type", printDevType);
        if (printer != null) {
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("device", "PrintService"), printer);
        }
        BaseActivity screen = Robolectric.buildActivity(PayManagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return screen;
    }

    /**
     * Polls every 20 ms up to 250 times (about 5 s) for the given last line. It returns whatever
     * was printed even on timeout, so a failed assertion shows the text.
     */
    private static String awaitPrinted(String last) throws InterruptedException {
        for (int i = 0; i < 250 && !DeviceOutput.printedText().contains(last); i++) {
            Thread.sleep(20);
        }
        return DeviceOutput.printedText();
    }

    /** One dish, 2 x 27.00 (was 30.00), at desk A01. */
    private static GetOrderDetails order() {
        // org_amt 60 is 2 x 30 and real_amt 54 is 2 x 27; the Wi-Fi test's change of 46.00 is 100
        // - 54.
        return GSON.fromJson("{bResult:true,oResult:{master:{org_amt:'60',real_amt:'54',discount:'1'},posTastes:[],"
                + "details:[{item_id:'1001',item_name:'宫保鸡丁',tmpitem_flag:'0',org_prc:'30',real_prc:'27',real_amt:'54',"
                + "add_amt:0,sub_qty:'2',unit_no:'份',sheet_sort:'1',vip_integral:'0'}]}}", GetOrderDetails.class);
    }

    @Test
    public void shiftSlipOnBuiltInPrinter() throws Exception {
        // Type "0" with an IPosPrinterService binder selects the built-in printer.
        BaseActivity screen = openBillScreen("0", new IPosPrinterService.Stub());
        SPUtils.put("DealNo", "D0001");
        pos_dealStaticParam deal = GSON.fromJson("{dealBegin:'/Date(1700000000000+0800)/',orderQty:'3',peopleNum:'8',"
                + "workAmt:100,saleAmt:1000,mlAmt:0.5,dealPayLst:[{payWay:'100',payWayName:'现金',payAmt:999.5}]}", pos_dealStaticParam.class);
        // The slip must show a total of 999.50 although saleAmt is 1000; that equals saleAmt less
        // mlAmt 0.5, and also the single cash payAmt.
        screen.mPrinterControl.printTest(new PrintUtil().getSamplePageDeal(deal, deal, false, false, false, false));
        // The finance signature line is awaited as the slip's last line.
        String out = awaitPrinted(" 财务签名：");
        assertTrue(out, out.contains("交 班 单") && out.contains(" 当 班 号：D0001") && out.contains(" 现金：999.50")
                && out.contains(" 销售总额：999.50"));
    }

    @Test
    public void preBillOnBluetoothPrinter() throws Exception {
        // The Bluetooth path takes the printer address from printTest's preferences and needs the
        // adapter enabled; XprinterService's binder is then handed to bindService.
        SharedPreferencesUtils.setParam(app, "addressId", "00:11:22:33:44:55");
        BluetoothAdapter.getDefaultAdapter().enable();
        BaseActivity screen = openBillScreen("1", Robolectric.setupService(XprinterService.class).onBind(null));
        MyActivity.mPayTransData = GSON.fromJson("{service_amt:6}", PayTransData.class);
        // With true as the fourth argument the page must be the pre-bill (预打账单); the Wi-Fi test
        // passes false and expects the settlement receipt. The total 60.00 is org_amt.
        screen.mPrinterControl.printTest(new PrintUtil().getSamplePage(order(), null, null, true, null));
        String out = awaitPrinted(" 总金额：");
        assertTrue(out, out.contains("预打账单") && out.contains(" 桌台：A01") && out.contains("1 宫保鸡丁")
                && out.contains(" 服务费：6.00") && out.contains(" 总金额：60.00"));
    }

    @Test
    public void setMealSubItemsKeepTheirOwnTastes() throws Exception {
        BaseActivity screen = openBillScreen("0", new IPosPrinterService.Stub());
        MyActivity.mPayTransData = GSON.fromJson("{}", PayTransData.class);
        // Both meals contain the same child item 2001 (可乐), told apart only by child_sort 100001
        // and 200001. Each taste's sheet_sort matches one of those, so the two tastes belong to
        // different meals.
        GetOrderDetails order = GSON.fromJson("{bResult:true,oResult:{master:{org_amt:'40',real_amt:'40',discount:'1'},"
                + "posTastes:[{item_id:'2001',taste_type:'02',teste_txt:'去冰',sheet_sort:'100001'},"
                + "{item_id:'2001',taste_type:'02',teste_txt:'少糖',sheet_sort:'200001'}],details:["
                + "{item_id:'1001',item_name:'午餐A',tmpitem_flag:'0',org_prc:'20',real_prc:'20',real_amt:'20',add_amt:0,"
                + "sub_qty:'1',sheet_sort:'1',vip_integral:'0',posDetails:[{child_id:'2001',child_name:'可乐',cost_prc:'0',"
                + "add_range:'0',cs_qty:'1',sheet_sort:'1',child_sort:'100001'}]},"
                + "{item_id:'1002',item_name:'午餐B',tmpitem_flag:'0',org_prc:'20',real_prc:'20',real_amt:'20',add_amt:0,"
                + "sub_qty:'1',sheet_sort:'2',vip_integral:'0',posDetails:[{child_id:'2001',child_name:'可乐',cost_prc:'0',"
                + "add_range:'0',cs_qty:'1',sheet_sort:'2',child_sort:'200001'}]}]}}", GetOrderDetails.class);
        screen.mPrinterControl.printTest(new PrintUtil().getSamplePage(order, null, null, true, null));
        String out = awaitPrinted(" 总金额：");
        // Every 去冰 must print before the second meal and the single 少糖 after it, which shows
        // tastes follow child_sort rather than item_id.
        int second = out.indexOf("2 午餐B");
        assertTrue(out, out.indexOf("去冰") > 0 && out.indexOf("去冰") < second && out.lastIndexOf("去冰") < second
                && out.indexOf("少糖") > second && out.indexOf("少糖") == out.lastIndexOf("少糖"));
    }

    @Test
    public void settlementReceiptOnWifiPrinter() throws Exception {
        // A loopback socket on a free port, with a backlog of 1, acts as the Wi-Fi printer; its
        // address and port go into editTextIps and editTextSorts.
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            SharedPreferencesUtils.setParam(app, "editTextIps", "127.0.0.1");
            SharedPreferencesUtils.setParam(app, "editTextSorts", String.valueOf(printer.getLocalPort()));
            BaseActivity screen = openBillScreen("2", null);
            // Paying 100 in cash on a bill of 54.00 gives the expected change of 46.00.
            MyActivity.mPayTransData = GSON.fromJson("{pay_name:'现金',inputMoney:100}", PayTransData.class);
            screen.mPrinterControl.printTest(new PrintUtil().getSamplePage(order(), null, null, false, null));
            // accept waits at most 5 s and throws SocketTimeoutException if the app never
            // connects, failing the test.
            printer.setSoTimeout(5000);
            try (Socket s = printer.accept()) {
                String out = NewPrintTest.received(s, " 结账人：");
                assertTrue(out, out.contains("结账小票") && out.contains(" 支付明细：现金:100.00") && out.contains(" 找零:46.00")
                        && out.contains(" 实收总金额:54.00"));
            }
        }
    }

    @Test
    public void wifiPrinterWithoutAddressIsRefused() {
        // No printer IP has been stored, so the print button must only show the toast and send
        // nothing.
        WifiPrintActivity screen = Robolectric.buildActivity(WifiPrintActivity.class).setup().get();
        ((Button) screen.findViewById(com.lorrelin.repast.zbwrepast.ipad.R.id.but_print)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("IP不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(DeviceOutput.printed().isEmpty());
    }
}
