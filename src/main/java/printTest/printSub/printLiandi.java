/*
 * Drives a printer reached through a bound Landi print service, adapting it to the
 * PrinterControlImpl contract. connectPrinter binds the service through PrintBinder, and
 * connService stores the IPrintService proxy once the system connects it, then calls onConnect.
 * printTest needs that proxy, so it can only work after onConnect. A print's outcome reaches the
 * IPrintCallBack as 201 on success or 202 on failure, and disConnectPrinter unbinds and clears the
 * proxy.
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

import com.landi.print.service.ICallback;
import com.landi.print.service.IPrintService;
import com.landi.print.service.PrintBinder;

import java.util.List;

import printTest.printConnector.IPrintCallBack;
import printTest.printConnector.PrinterControlImpl;

public class printLiandi extends PrinterControlImpl {

    private Context mContext;
    private IPrintCallBack mCallBack;


    /**
     * Null until onServiceConnected runs. Binding is asynchronous, so it stays null for a while
     * after connectPrinter returns.
     */
    private IPrintService printService = null;

    public printLiandi(Context mContext, IPrintCallBack mCallBack) {
        this.mContext = mContext;
        this.mCallBack = mCallBack;
    }


    @Override
    public void connectPrinter() {
        try {
            // Binding is skipped while a proxy is held, so a repeated connect reuses the current
            // connection.
            if (printService==null){
                Intent intent = new Intent();
                boolean result = PrintBinder.bindPrintService(mContext,intent, connService, Context.BIND_AUTO_CREATE);
                Log.d("tag", "bind result:"+result );
            }
        } catch (Exception e) {
            // Any exception from binding, for example when the Landi module is absent, ends in a
            // short toast instead of propagating.
            Toast.makeText(mContext, "没有找到联迪模块", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void disConnectPrinter() {
        try {
            // Android does not call onServiceDisconnected for an explicit unbind, so the proxy is
            // cleared here. Unbinding when not bound throws, and that is only logged.
            mContext.unbindService(connService);
            printService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printTest(List<String> liststr) {
        // Needs at least two lines: the first prints at size 48 and the second at 36 under
        // alignment 1, and the rest at 24 under alignment 0. A null proxy or a shorter list
        // throws, which the catch below reports as 202.
        try {
            printService.printerInit();
            printService.enterPrinterBuffer(true);
            printService.setAlignment(1, null);
            printService.printTextWithFont(liststr.get(0) + "\n", "", 48f, null);
            printService.printTextWithFont(liststr.get(1) + "\n", "", 36f, null);
            printService.setAlignment(0, null);
            for (int i = 2; i < liststr.size(); i++) {
                printService.printTextWithFont(liststr.get(i) + "\n", "", 24f, null);
            }
            printService.lineWrap(1, null);
            printService.cutPaper(null);
            // The print's result arrives through this stub and becomes 201 when the service
            // reports success, 202 otherwise.
            printService.exitPrinterBufferWithCallback(true, new ICallback.Stub() {
                @Override
                public void onPrintResult(boolean isSuccess, int code, String msg) throws RemoteException {
                    if (isSuccess){
                        mCallBack.onPrintResult(201);
                    }else{
                        mCallBack.onPrintResult(202);
                    }
                }
            });
        } catch (Exception e) {
            mCallBack.onPrintResult(202);
            e.printStackTrace();
        }
    }

    @Override
    public void disBlueConnect() {

    }

    @Override
    public void blueConnect(String address) {

    }

    @Override
    public void openMoneyBox() {

    }

    /**
     * disConnectPrinter must pass this same object to unbindService.
     */
    public ServiceConnection connService = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            printService = null;
            mCallBack.onDisConnect("断开成功");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            printService = IPrintService.Stub.asInterface(service);
            mCallBack.onConnect("连接成功");
        }
    };

    private ICallback callback = new ICallback() {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onPrintResult(boolean arg0, int arg1, String arg2)
                throws RemoteException {

        }

    };

}
