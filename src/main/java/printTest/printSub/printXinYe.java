/*
 * Prints through a bound Xprinter XPOS service (IXposService). connectPrinter binds by package and
 * action, and connService keeps the proxy and reports onConnect. printTest sends its commands on
 * the ThreadPoolManager pool while the proxy is set. Results reach the IPrintCallBack through
 * PrintCallback instances: callback for the intermediate steps and endCallback for the closing
 * line feed. disConnectPrinter stops and unbinds the service and drops the proxy.
 */
package printTest.printSub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

import printTest.printConnector.IPrintCallBack;
import printTest.printConnector.PrinterControlImpl;
import printTest.utils.ThreadPoolManager;

import xprinter.xpos.printservice.ICallback;
import xprinter.xpos.printservice.IXposService;

public class printXinYe extends PrinterControlImpl {

    private Context mContext;
    private IPrintCallBack mCallBack;


    public printXinYe(Context mContext, IPrintCallBack mCallBack) {
        this.mContext = mContext;
        this.mCallBack = mCallBack;
    }

    @Override
    public void disBlueConnect() {

    }

    @Override
    public void blueConnect(String address) {

    }

    //新页打印服务
    public IXposService xposService = null;

    @Override
    public void connectPrinter() {
        // Binding is skipped while a proxy is held.
        if (xposService == null) {
            Intent intent = new Intent();
            intent.setPackage("xprinter.xpos.printservicev2");
            intent.setAction("xprinter.xpos.printservice.IXposService");
            mContext.bindService(intent, connService, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void disConnectPrinter() {
        Intent intent = new Intent();
        intent.setPackage("xprinter.xpos.printservicev2");
        intent.setAction("xprinter.xpos.printservice.IXposService");
        // Stops the service as well as unbinding. An unbind without a prior bind throws
        // IllegalArgumentException, and that is only logged.
        mContext.stopService(intent);
        try {
            mContext.unbindService(connService);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Cleared here because an explicit unbind does not call onServiceDisconnected.
        xposService = null;
    }

    @Override
    public void printTest(List<String> testList) {
        // The list is read on the pool thread after printTest has returned.
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no bound service the task returns without printing or reporting
                    // anything.
                    if (xposService != null) {
                        xposService.printerInit(callback);
                        xposService.setAlignment(1, callback);
                        xposService.printText(testList.get(0) + "\n", callback);
                        xposService.printText(testList.get(1) + "\n", callback);
                        xposService.printerInit(callback);
                        // 前两行已作为标题打印
                        for (int i = 2; i < testList.size(); i++) {
                            xposService.printText(testList.get(i) + "\n", callback);
                        }
                        // Six line feeds end the print. This last call reports the print result
                        // through endCallback.
                        xposService.lineWrap(6, endCallback);
                    }
                } catch (RemoteException e) {
                    // A RemoteException from any step is reported as 202, and callbacks may
                    // already have reported results for earlier steps.
                    e.printStackTrace();
                    mCallBack.onPrintResult(202);
                }
            }
        });
    }

    @Override
    public void openMoneyBox() {

    }


    public ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            xposService = null;
            mCallBack.onDisConnect("断开成功");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            xposService = IXposService.Stub.asInterface(service);
            mCallBack.onConnect("连接成功");
        }
    };

    /**
     * Intermediate steps report only failures, so a fully successful print yields a single 201
     * from endCallback. A failed step followed by a successful end reports 202, then 201.
     */
    public ICallback callback = new PrintCallback(false);

    private ICallback endCallback = new PrintCallback(true);

    /**
     * Reports a failed step as 202. The callback of a print's last step (endsPrint) also reports
     * its success as 201, so a print reports one result.
     */
    private class PrintCallback extends ICallback.Stub {
        private final boolean endsPrint;

        PrintCallback(boolean endsPrint) {
            this.endsPrint = endsPrint;
        }

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {
            Log.i("tag", "onRunResult:" + msg);
            mCallBack.onPrintResult(202);
        }

        @Override
        public void onRunResult(boolean isSuccess) throws RemoteException {
            Log.i("tag", "onRunResult:" + isSuccess);
            // Non-final steps stay silent on success; the final step reports either outcome.
            if (endsPrint || !isSuccess) {
                mCallBack.onPrintResult(isSuccess ? 201 : 202);
            }
        }

        @Override
        public void onReturnString(String result) throws RemoteException {
            Log.i("tag", "onRunResult:" + result);
        }
    }

}
