/*
 * Drives a printer exposed by a bound Sunmi print service (IWoyouService), adapting it to
 * PrinterControlImpl. connectPrinter binds by package and action, and connService keeps the proxy
 * and reports onConnect. printTest and openMoneyBox use that proxy, so they depend on the
 * connection having completed. Print commands run on the shared ThreadPoolManager pool rather than
 * the caller's thread, and results go to the IPrintCallBack as 201 or 202. disConnectPrinter stops
 * and unbinds the service and drops the proxy.
 */
package printTest.printSub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

import printTest.printConnector.IPrintCallBack;
import printTest.printConnector.PrinterControlImpl;
import printTest.utils.ThreadPoolManager;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

public class printSunMi extends PrinterControlImpl {

    private IPrintCallBack mCallBack;
    private Context mContext;


    /**
     * Set by onServiceConnected and cleared on disconnect; every print call dereferences it.
     */
    private IWoyouService woyouService;


    public printSunMi(Context mContext, IPrintCallBack mCallBack) {
        this.mContext = mContext;
        this.mCallBack = mCallBack;
    }


    @Override
    public void disBlueConnect() {

    }

    @Override
    public void blueConnect(String address) {

    }

    @Override
    public void connectPrinter() {
        // Binding is skipped while a proxy is held.
        if (woyouService==null){
            Intent intent = new Intent();
            intent.setPackage("woyou.aidlservice.jiuiv5");
            intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
            mContext.bindService(intent, connService, Context.BIND_AUTO_CREATE);
            boolean result = mContext.bindService(intent, connService, Context.BIND_AUTO_CREATE);
            Log.d("tag", "connectPrinter: "+result);
        }
    }

    @Override
    public void disConnectPrinter() {
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        // Stops the service as well as unbinding. unbindService throws IllegalArgumentException
        // when the connection was never bound, and that is only logged.
        mContext.stopService(intent);
        try {
            mContext.unbindService(connService);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Cleared here because an explicit unbind does not trigger onServiceDisconnected.
        woyouService = null;
    }

    @Override
    public void printTest(List<String> liststr) {
        // The remote calls run on a pool thread, and the list is read there after printTest has
        // returned.
        ThreadPoolManager.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    woyouService.setAlignment(1, callback);
                    woyouService.printTextWithFont(liststr.get(0) + "\n", "", 48f, callback);
                    woyouService.printTextWithFont(liststr.get(1) + "\n", "", 36f, callback);
                    woyouService.setAlignment(0, callback);
                    for (int i = 2; i < liststr.size(); i++) {
                        woyouService.printTextWithFont(liststr.get(i) + "\n", "", 24f, callback);
                    }
                    woyouService.lineWrap(1, callback);
                    woyouService.cutPaper(callback);
                    woyouService.openDrawer(callback);
                    // Reported once every call has returned without exception. Each call's
                    // callback may also report its own 201 or 202, so the listener can receive
                    // several results for one print.
                    mCallBack.onPrintResult(201);
                } catch (Exception e) {
                    e.printStackTrace();
                    mCallBack.onPrintResult(202);
                }
            }
        });
    }

    @Override
    public void openMoneyBox() {
        try {
            // Does nothing while unbound. A RemoteException shows a toast.
            if (woyouService!=null){
                woyouService.openDrawer(callback);
            }
        } catch (RemoteException e) {
            Toast.makeText(mContext, "没有找到商米模块", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public ServiceConnection connService = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
            mCallBack.onDisConnect("断开成功");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
            mCallBack.onConnect("连接成功");
        }
    };


    /**
     * Shared by every remote call of this class; it maps each call's outcome to 201 or 202 on the
     * IPrintCallBack.
     */
    private ICallback callback = new ICallback.Stub() {

        @Override
        public void onRunResult(boolean isSuccess, int code, String msg)
                throws RemoteException {
            if (isSuccess){
                mCallBack.onPrintResult(201);
            }else{
                mCallBack.onPrintResult(202);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    };
}
