/*
 * Prints and opens a cash drawer through a device service found by its action name. connectPrinter
 * resolves the action into an explicit intent and binds. onServiceConnected keeps the
 * AidlDeviceService and fetches the printer from it, and serviceManager is later used for the cash
 * drawer and for paper cutting. printTest opens the drawer first, then sends every line in one
 * printText call on a pool thread; the listener cuts the paper and reports 201, and errors report
 * 202. casherBox goes through the service when Parameter.OpenBoxOption is 110, and otherwise
 * writes a fixed string to each USB serial path at 9600 baud.
 */
package printTest.printSub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.lkl.cloudpos.aidl.AidlDeviceService;
import com.lkl.cloudpos.aidl.casher.AidlCashbox;
import com.lkl.cloudpos.aidl.casher.AidlCasher;
import com.lkl.cloudpos.aidl.printer.AidlPrinter;
import com.lkl.cloudpos.aidl.printer.AidlPrinterListener;
import com.lkl.cloudpos.aidl.printer.PrintItemObj;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import printTest.Parameter;
import printTest.printConnector.IPrintCallBack;
import printTest.printConnector.PrinterControlImpl;
import printTest.utils.PrintTextUtil;
import printTest.utils.SerialPort;
import printTest.utils.SerialPortFinder;
import printTest.utils.ThreadPoolManager;

import xprinter.xpos.printservice.IXposService;

public class printLKL extends PrinterControlImpl {
    //拉卡拉
    public IXposService xposService = null;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; while it is null, printTest
     * reports 202 at once.
     */
    private AidlPrinter printerDev = null;//打印设备
    public static final String LKL_SERVICE_ACTION = "lkl_cloudpos_device_service";
    /**
     * 拉卡拉APK的包名
     */
    public static final String LAL_PACKAGE = "com.landicorp.android.lakala";
    /**
     * Set when the service connects. Before that, casherBox and autoCutPaper fail inside their
     * catch blocks and show a toast.
     */
    private AidlDeviceService serviceManager;

    private Context mContext;
    private IPrintCallBack mCallBack;
    public printLKL(Context context, IPrintCallBack callBack) {
        this.mContext = context;
        this.mCallBack = callBack;
    }
    @Override
    public void connectPrinter() {
        if (xposService == null) {
            try {
                Intent intent1 = new Intent();
                intent1.setAction("lkl_cloudpos_device_service");
                // The implicit action is turned into an explicit component before binding; any
                // failure while resolving or binding is shown as a toast.
                Intent explicitIntent = new Intent(PrintTextUtil.createExplicitFromImplicitIntent(mContext, intent1));
                mContext.bindService(explicitIntent, connService, Context.BIND_AUTO_CREATE);
            } catch (Exception e){
                Toast.makeText(mContext, "没有找到拉卡拉模块", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }
    }

    @Override
    public void disConnectPrinter() {
        try {
            Intent intent2 = new Intent();
            intent2.setAction("lkl_cloudpos_device_service");
            Intent serverIntent = new Intent(PrintTextUtil.createExplicitFromImplicitIntent(mContext, intent2));
            // Stopping and unbinding share one try block, so a failure in resolving the intent or
            // in stopping skips the unbind; every error is only logged.
            mContext.stopService(serverIntent);
            mContext.unbindService(connService);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // A null binder leaves the printer unset and sends no connect notice.
            if(null != service){
                serviceManager = AidlDeviceService.Stub.asInterface(service);
                try {
                    printerDev =AidlPrinter.Stub.asInterface(serviceManager.getPrinter());
                    // Connect is reported only after the printer handle is obtained; a
                    // RemoteException from getPrinter means no notice is sent.
                    mCallBack.onConnect("连接成功");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            printerDev =null;
            mCallBack.onDisConnect("断开成功");

        }
    };
    @Override
    public void printTest(List<String> list) {
        // The drawer is opened on the calling thread before every print, then the print itself
        // runs on the pool.
        casherBox();
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    if(null!=printerDev) {
                        // The list is an anonymous ArrayList subclass filled in its initializer.
                        // If the input has fewer than two elements, the exception is caught
                        // inside, and whatever items were added before it are still printed.
                        printerDev.printText(new ArrayList<PrintItemObj>() {
                            {
                                try {
                                    // The two titles are bold and centred, with 24 and 8 as the
                                    // second constructor argument; body lines use the one-argument
                                    // constructor's defaults.
                                    add(new PrintItemObj(list.get(0), 24, true, PrintItemObj.ALIGN.CENTER));
                                    add(new PrintItemObj(list.get(1), 8, true, PrintItemObj.ALIGN.CENTER));
                                    for (int i = 2; i < list.size(); i++) {
                                        add(new PrintItemObj(list.get(i)));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new AidlPrinterListener.Stub() {
                            @Override
                            public void onPrintFinish() throws RemoteException {
                                // The paper is cut before success is reported; a failed cut only
                                // shows a toast, and 201 is still sent.
                                autoCutPaper();
                                mCallBack.onPrintResult(201);
                            }
                            @Override
                            public void onError(int arg0) throws RemoteException {
                                Log.i("tag", "onRunResult:" + arg0);
                                mCallBack.onPrintResult(202);
                            }
                        });
                    }else{
                        mCallBack.onPrintResult(202);
                    }
                } catch (RemoteException e) {
                    mCallBack.onPrintResult(202);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void openMoneyBox() {
        casherBox();
    }

    @Override
    public void blueConnect(String bluetoothAddress) {

    }

    @Override
    public void disBlueConnect() {

    }

    /**
     * 钱箱开启
     *
     */
    public void casherBox() {
        // The value 110 selects the service's cash drawer, and any other value falls through to
        // the serial-port path.
        if ( Parameter.OpenBoxOption == 110) {
            Log.d("tag", "casherBox:cash " +  Parameter.OpenBoxOption);
            try {
                AidlCasher casherDev = AidlCasher.Stub.asInterface(serviceManager.getCasher());
                AidlCashbox cashbox = AidlCashbox.Stub.asInterface(casherDev.getCashbox());
                if (cashbox != null) {
                    cashbox.open();
                }
            } catch (Exception e) {
                Toast.makeText(mContext, "没有找到拉卡拉模块", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            Log.d("tag", "casherBox:SerialPortFinder "+Parameter.OpenBoxOption);
            SerialPortFinder serialPortFinder = new SerialPortFinder();
            // Writes to every USB serial path found, not just the first one; each stream and port
            // is closed in finally even when the write fails.
            for (String path : serialPortFinder.getAllUsbDevicesPath()) {
                SerialPort serialPort = null;
                OutputStream outputStream = null;
                try {
                    // Opened at 9600 baud with 0 as the last argument; a port that fails to open
                    // is logged and the loop moves on to the next path.
                    serialPort = new SerialPort(new File(path), 9600, 0);
                    outputStream = serialPort.getOutputStream();
                    String mString = "1234567890123456789012345";
                    outputStream.write(mString.getBytes());
                    outputStream.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (serialPort != null) {
                            serialPort.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void autoCutPaper() {
        try {
            AidlCasher casherDev = AidlCasher.Stub.asInterface(serviceManager.getCasher());
            casherDev.autoCutPaper();
        } catch (Exception e) {
            // The toast is posted to the main looper because this runs from the printer listener,
            // which may be on a binder thread rather than the UI thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "没有找到拉卡拉模块", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

}
