/*
 * Drives the printTest library's NewPrint singleton against each printer type. A test hands the
 * device's service binder to bindService, sets Parameter.PrintOption (and OpenBoxOption for cash
 * boxes), calls initPrinterControl and idles the main looper so the connection completes. It then
 * prints the four-line PAGE. Success is judged by the status the callback puts in results and by
 * the lines found in DeviceOutput, or for Wi-Fi by the bytes a local ServerSocket receives. The
 * USB, Bluetooth and BasePrintActivity tests first set up their own device, handler or screen.
 */
package printTest;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.iposprinter.iposprinterservice.IPosPrinterService;
import com.landi.print.service.IPrintService;
import com.landicorp.financekit.cashbox.ICashBox;
import com.lkl.cloudpos.aidl.AidlDeviceService;

import net.xprinter.service.XprinterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import devicestub.DeviceOutput;
import printTest.printConnector.IPrintCallBack;
import printTest.printConnector.IPrinterControl;
import printTest.utils.SharedPreferencesUtils;
import woyou.aidlservice.jiuiv5.IWoyouService;
import xprinter.xpos.printservice.IXposService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29: the printTest library prints a test page through NewPrint on every printer type and opens the cash box. */
@RunWith(RobolectricTestRunner.class)
public class NewPrintTest {

    /**
     * 第二行 is the last line, and it is the one awaitPage waits for.
     */
    private static final List<String> PAGE = Arrays.asList("测试页", "NewPrint", "第一行", "第二行");

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Status reports can arrive on another thread, so they go into a thread-safe queue that the
     * test polls with a timeout.
     */
    private final BlockingQueue<Integer> results = new LinkedBlockingQueue<>();
    private final IPrintCallBack callBack = new IPrintCallBack() {
        @Override
        public void onConnect(Object info) {
        }

        @Override
        public void onDisConnect(Object info) {
        }

        @Override
        public void onPrintResult(int status) {
            results.add(status);
        }
    };

    @Before
    public void setUp() {
        DeviceOutput.clear();
        // Parameter's options are static and outlive a test, so the cash-box choice is reset
        // before each one.
        Parameter.OpenBoxOption = 0;
    }

    /** The device's print service, as bindService finds it on the device. */
    private void service(IBinder binder) {
        // Robolectric returns this component and binder to bindService calls not otherwise set up,
        // much as the device's own service would answer.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("device", "PrintService"), binder);
    }

    /**
     * PrintOption must be set before initPrinterControl, which picks the printer from it; idling
     * runs the connection callbacks posted to the main looper.
     */
    private IPrinterControl connect(Context context, int printer) {
        Parameter.PrintOption = printer;
        IPrinterControl control = NewPrint.getInstance().initPrinterControl(context, callBack);
        shadowOf(Looper.getMainLooper()).idle();
        return control;
    }

    /** Prints the page, waits for the printer's answer (if it gives one) and checks what came out. */
    private void print(boolean answers) throws InterruptedException {
        NewPrint.getInstance().printTest(PAGE);
        // poll gives null after 5 s with no answer, which fails the equality check. USB passes
        // false and is judged only by the printed lines.
        if (answers) {
            assertEquals(Integer.valueOf(NewPrint.PRINT_SUCCESS), results.poll(5, TimeUnit.SECONDS));
        }
        awaitPage();
    }

    private static void awaitPage() throws InterruptedException {
        // Waits up to 250 x 20 ms (about 5 s) for the last line, then requires every PAGE line to
        // be present.
        for (int i = 0; i < 250 && !DeviceOutput.printedText().contains("第二行"); i++) {
            Thread.sleep(20);
        }
        String out = DeviceOutput.printedText();
        for (String line : PAGE) {
            assertTrue(line + " in " + out, out.contains(line));
        }
    }

    @Test
    public void sunmiPrintsAndOpensItsDrawer() throws Exception {
        service(new IWoyouService.Stub());
        connect(app, NewPrint.PRINTSUNMI);
        print(true);
        // OpenBoxOption is left at 0 here, yet printing must have opened the Sunmi drawer exactly
        // once.
        assertEquals(Collections.singletonList("woyou"), DeviceOutput.cashBoxOpened());
    }

    @Test
    public void xinye() throws Exception {
        service(new IXposService.Stub());
        connect(app, NewPrint.PRINTXINYE);
        print(true);
    }

    @Test
    public void jicao() throws Exception {
        service(new IPosPrinterService.Stub());
        connect(app, NewPrint.PRINTJICAI);
        print(true);
    }

    @Test
    public void jicaoDisconnectedTwiceConnectsAndPrintsAgain() throws Exception {
        service(new IPosPrinterService.Stub());
        connect(app, NewPrint.PRINTJICAI);
        // The first disconnect unbinds. The shadow then throws on a second unbind, which
        // disConnectPrinter must survive; the flag is cleared again so the reconnect binds
        // normally.
        NewPrint.getInstance().disConnectPrinter();
        // The connection is no longer bound, so unbinding it again is refused, as on the device.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        NewPrint.getInstance().disConnectPrinter();
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(false);
        NewPrint.getInstance().connectPrinter();
        shadowOf(Looper.getMainLooper()).idle();
        print(true);
    }

    @Test
    public void liandi() throws Exception {
        service(new IPrintService.Stub());
        connect(app, NewPrint.PRINTLIANDI);
        print(true);
    }

    @Test
    public void lklPrintsAndOpensItsCashBox() throws Exception {
        ComponentName lkl = new ComponentName("com.landicorp.android.lakala", "DeviceService");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The LKL service is found through LKL_SERVICE_ACTION, so the package manager must know a
        // service registered with that intent filter.
        pm.addServiceIfNotPresent(lkl);
        pm.addIntentFilterForService(lkl, new IntentFilter(printTest.printSub.printLKL.LKL_SERVICE_ACTION));
        service(new AidlDeviceService.Stub());
        // With OPENLKLBOX set, printing alone must open the LKL cash box once; there is no
        // explicit open call.
        Parameter.OpenBoxOption = NewPrint.OPENLKLBOX;
        connect(app, NewPrint.PRINTLKL);
        print(true);
        assertEquals(Collections.singletonList("lkl"), DeviceOutput.cashBoxOpened());
    }

    @Test
    public void huiyinWithLandiCashBox() throws Exception {
        // The Huiyin printer is bound through an ICashBox binder, and its Landi drawer is opened
        // by an explicit openLiandiBox call after printing.
        service(new ICashBox.Stub());
        Parameter.OpenBoxOption = NewPrint.OPENBOXLIANDI;
        connect(app, NewPrint.PRINTHUIYIN);
        print(true);
        NewPrint.getInstance().openLiandiBox();
        assertEquals(Collections.singletonList("landi"), DeviceOutput.cashBoxOpened());
    }

    @Test
    public void bluetooth() throws Exception {
        service(Robolectric.setupService(XprinterService.class).onBind(null));
        BlockingQueue<Integer> states = new LinkedBlockingQueue<>();
        // Replacing mHandler routes connection-state messages into states; after blueConnect, the
        // first one must be BLUE_CONNECT.
        NewPrint.getInstance().mHandler = new Handler(Looper.getMainLooper(), msg -> states.add(msg.what));
        BluetoothAdapter.getDefaultAdapter().enable();
        connect(app, NewPrint.PRINTlANYA).blueConnect("00:11:22:33:44:55");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(NewPrint.BLUE_CONNECT), states.poll());
        print(true);
    }

    @Test
    public void usb() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric creates the UsbDevice without a constructor, so its name, vendor 0x0483 and
        // product 0x5743 are set by reflection. It is added with permission granted, and the same
        // VID and PID are stored in SHEZHI so the library selects it.
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        ReflectionHelpers.setField(device, "mVendorId", 0x0483);
        ReflectionHelpers.setField(device, "mProductId", 0x5743);
        shadowOf((UsbManager) activity.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        activity.getSharedPreferences("SHEZHI", Context.MODE_PRIVATE).edit()
                .putInt("USB_VID", 0x0483).putInt("USB_PID", 0x5743).commit();
        // The Activity, not the application, is the context passed for USB.
        connect(activity, NewPrint.PRINTUSB);
        print(false);
    }

    /** A screen built on BasePrintActivity, as a library user writes one. */
    public static class PrintScreen extends BasePrintActivity {
        /**
         * printerSuccess fills this list on the main thread; the test reads it between looper
         * idles.
         */
        final List<String> events = new ArrayList<>();

        @Override
        protected void printerSuccess() {
            events.add("printed");
        }
    }

    @Test
    public void basePrintActivityHearsThePrintOnItsScreen() throws Exception {
        service(new IPosPrinterService.Stub());
        // The print option comes from BasePrintActivity's own constant; the screen then runs its
        // own init and connect.
        Parameter.PrintOption = BasePrintActivity.PRINTJICAI;
        PrintScreen screen = Robolectric.buildActivity(PrintScreen.class).setup().get();
        screen.initPrinterControl();
        screen.connectPrinter();
        shadowOf(Looper.getMainLooper()).idle();
        screen.printTest(PAGE);
        awaitPage();
        // printerSuccess arrives through the main looper, so this loop alternates a 20 ms sleep
        // with an idle, up to 100 times (about 2 s).
        for (int i = 0; i < 100 && screen.events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.events.contains("printed"));
    }

    @Test
    public void wifiSendsThePageToThePrinterSocket() throws Exception {
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            SharedPreferencesUtils.setParam(app, "editTextIps", "127.0.0.1");
            SharedPreferencesUtils.setParam(app, "editTextSorts", String.valueOf(printer.getLocalPort()));
            connect(app, NewPrint.PRINTWIFE);
            print(true);
            printer.setSoTimeout(5000);
            try (Socket s = printer.accept()) {
                // The socket is read until 第二行 appears, and the same bytes must also contain the
                // first line.
                assertTrue(received(s, "第二行").contains(PAGE.get(0)));
            }
        }
    }

    /** What a Wi-Fi printer's socket received, read up to the text {@code last}. */
    public static String received(Socket s, String last) throws Exception {
        // Each read blocks at most 5 s and then throws, so a silent printer cannot hang the test.
        s.setSoTimeout(5000);
        InputStream in = s.getInputStream();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Stops once the decoded bytes contain last or the stream ends. The whole buffer is
        // decoded as UTF-8 on each round, so the text must be sent in that encoding to match.
        for (int n; !got.toString("UTF-8").contains(last) && (n = in.read(buf)) > 0; ) {
            got.write(buf, 0, n);
        }
        return got.toString("UTF-8");
    }
}
