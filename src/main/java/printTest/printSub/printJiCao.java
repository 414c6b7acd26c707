/*
 * Prints through a separate printer service that is bound by package and action. The
 * ServiceConnection stores the IPosPrinterService proxy and passes connect and disconnect notices
 * to IPrintCallBack. printTest sends the text lines on a pool thread and then calls
 * printerPerformPrint, whose callback reports 201 or 202. disConnectPrinter stops and unbinds the
 * service and drops the proxy, and the cash drawer and Bluetooth methods have empty bodies.
 */
package printTest.printSub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.iposprinter.iposprinterservice.IPosPrinterCallback;
import com.iposprinter.iposprinterservice.IPosPrinterService;

import java.util.List;

import printTest.printConnector.IPrintCallBack;
import printTest.printConnector.PrinterControlImpl;
import printTest.utils.ThreadPoolManager;

public class printJiCao extends PrinterControlImpl {

    private Context mContext;
    private IPrintCallBack mCallBack;
    /**
     * Null until onServiceConnected and again after a disconnect; printTest prints nothing and
     * reports nothing while it is null.
     */
    public IPosPrinterService mIPosPrinterService = null;//迹草模块
    public ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIPosPrinterService = null;
            mCallBack.onDisConnect("断开成功");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mIPosPrinterService = IPosPrinterService.Stub.asInterface(service);
            mCallBack.onConnect("连接成功");

        }
    };
    public IPosPrinterCallback callback = new IPosPrinterCallback.Stub() {
        @Override
        public void onRunResult(final boolean isSuccess) throws RemoteException {
            Log.i("tag", "onRunResult:" + isSuccess);
            // A successful run is reported as 201 and a failed run as 202.
            mCallBack.onPrintResult(isSuccess ? 201 : 202);
        }

        @Override
        public void onReturnString(final String value) throws RemoteException {
            Log.i("tag", "onRunResult:" + value);
            // A returned string is treated as a failure and reported as 202.
            mCallBack.onPrintResult(202);
        }
    };
    private IPosPrinterCallback lineCallback = new IPosPrinterCallback.Stub() {
        @Override
        public void onRunResult(final boolean isSuccess) throws RemoteException {
            Log.i("tag", "line onRunResult:" + isSuccess);
        }

        @Override
        public void onReturnString(final String value) throws RemoteException {
            Log.i("tag", "line onReturnString:" + value);
        }
    };
    public printJiCao(Context context, IPrintCallBack callBack) {
        this.mContext = context;
        this.mCallBack = callBack;
    }
    @Override
    public void connectPrinter() {
        // Binds only while no proxy is held; the proxy arrives asynchronously in connService.
        if (mIPosPrinterService == null) {
            Intent intent = new Intent();
            // bindService rejects implicit intents on current Android, so setting the package
            // makes this one explicit.
            intent.setPackage("com.iposprinter.iposprinterservice");
            intent.setAction("com.iposprinter.iposprinterservice.IPosPrintService");
            mContext.bindService(intent, connService, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void disConnectPrinter() {
        Intent intent = new Intent();
        intent.setPackage("com.iposprinter.iposprinterservice");
        intent.setAction("com.iposprinter.iposprinterservice.IPosPrintService");
        // The intent matches the one used to bind, so it stops that same service before the
        // binding is released.
        mContext.stopService(intent);
        // unbindService throws if connService is not bound.
        try {
            mContext.unbindService(connService);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Cleared here because an explicit unbind does not trigger onServiceDisconnected.
        mIPosPrinterService = null;
    }
    @Override
    public void printTest(List<String> list) {
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    try {
                        if (mIPosPrinterService != null) {
                            String title = list.get(0);
                            String title2 = list.get(1);
                            // Centres the titles with full-width spaces for widths of 8 and 12
                            // characters, half the free width rounded down. For example, a
                            // 2-character first title gets (8-2)/2 = 3 spaces and a 6-character
                            // second title gets (12-6)/2 = 3.
                            for (int i = 0; i < ((8 - list.get(0).length()) / 2); i++) {
                                title = "　" + title;
                            }
                            for (int i = 0; i < ((12 - list.get(1).length()) / 2); i++) {
                                title2 = "　" + title2;
                            }
                            // Text sizes are 48 for the first title, 32 for the second and 24 for
                            // body lines. Lines use a callback that only logs; the job result
                            // comes from printerPerformPrint.
                            mIPosPrinterService.printSpecifiedTypeText(title, "ST", 48, lineCallback);
                            mIPosPrinterService.printSpecifiedTypeText(title2, "ST", 32, lineCallback);
                            for (int i = 2; i < list.size(); i++) {
                                mIPosPrinterService.printSpecifiedTypeText(list.get(i), "ST", 24, lineCallback);
                            }
                            // Called after every line has been sent, with the argument 160;
                            // callback then reports 201 or 202 for the whole job.
                            mIPosPrinterService.printerPerformPrint(160, callback);
                        }
                    } catch (RemoteException e) {
                        // A RemoteException is only logged, so IPrintCallBack receives no result
                        // for that job.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void openMoneyBox() {

    }

    @Override
    public void blueConnect(String bluetoothAddress) {

    }

    @Override
    public void disBlueConnect() {

    }
}
