/*
 * Prints to a USB printer through the UsbController SDK. connectPrinter creates the controller,
 * then getUSBPram loads the saved vendor and product IDs into Parameter. initPrint then looks up
 * the matching UsbDevice and asks for permission if it lacks it. The controller and device are
 * static, so every instance shares them and the latest connect replaces them. printTest sends raw
 * bytes and GBK text to that device on the thread pool and never calls the IPrintCallBack.
 */
package printTest.printSub;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;

import com.zj.usbsdk.UsbController;

import java.util.List;

import printTest.Parameter;
import printTest.printConnector.IPrintCallBack;
import printTest.printConnector.PrinterControlImpl;
import printTest.utils.PrintTextUtil;
import printTest.utils.ThreadPoolManager;

import xprinter.xpos.printservice.IXposService;

// 新页USB

public class printUsb extends PrinterControlImpl {

    private Context mContext;
    private IPrintCallBack mCallBack;


    //USB相关对象
    private UsbManager mUsbManager;
    private PendingIntent permissionIntent;
    private static final String ACTION_USB_PERMISSION = "com.example.android_print.USB_PERMISSION";
    public static UsbController usbCtrl;
    public static UsbDevice dev;

    public printUsb(Context mContext, IPrintCallBack mCallBack) {
        this.mContext = mContext;
        this.mCallBack = mCallBack;
    }

    @Override
    public void disBlueConnect() {

    }

    @Override
    public void blueConnect(String address) {

    }

    //新页USB配置
    public IXposService xposService = null;

    @Override
    public void connectPrinter() {
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        permissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        // The cast throws ClassCastException unless mContext is an Activity.
        usbCtrl = new UsbController((Activity) mContext, mHandler);

        // Order matters: the IDs must be in Parameter before initPrint uses them.
        getUSBPram();
        initPrint();
    }

    @Override
    public void disConnectPrinter() {

    }

    @Override
    public void printTest(List<String> StrList) {
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                try {

                    // The third byte starts at 0, and only bit 0x10 is set before the first line
                    // is sent. Masking with 0xEF later clears just that bit and leaves the first
                    // two bytes unchanged.
                    byte[] cmd = new byte[3];
                    cmd[0] = 0x1b;
                    cmd[1] = 0x21;
                    cmd[2] |= 0x10;
                    usbCtrl.sendByte(cmd, dev);

                    // Centred on a width of 32 by PrintTextUtil.headCenter.
                    String printText = PrintTextUtil.headCenter(StrList.get(0), 32);
                    usbCtrl.sendMsg(printText, "GBK", dev);

                    cmd[2] &= 0xEF;// 0xEF 二进制是1110 1111
                    usbCtrl.sendByte(cmd, dev);
                    String printTest = "";
                    for (int i = 1; i < StrList.size() - 1; i++) {
                        printTest += StrList.get(i) + "\n";
                    }
                    printTest += StrList.get(StrList.size() - 1);
                    usbCtrl.sendMsg(printTest, "GBK", dev);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void openMoneyBox() {

    }

    //USB的Handler
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };


    //读取保存的USB VID PID
    public void getUSBPram() {
        // Both IDs default to 0 when nothing was saved in the SHEZHI preferences.
        SharedPreferences preferences = mContext.getSharedPreferences("SHEZHI", Context.MODE_PRIVATE);
        Parameter.USB_PID = preferences.getInt("USB_PID", 0);
        Parameter.USB_VID = preferences.getInt("USB_VID", 0);
    }

    //初始化USB
    public void initPrint() {
        // dev stays null when no attached device matches, and then no permission is requested.
        UsbDevice device = usbCtrl.getDev(Parameter.USB_VID, Parameter.USB_PID);

        dev = device;
        if (dev != null) {
            // 检查权限
            if (!usbCtrl.isHasPermission(dev)) {
                usbCtrl.getPermission(dev);
            }
        }
    }
}
