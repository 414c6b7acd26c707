/*
 * Drives a cash drawer through a bound service. connectPrinter binds through CashBoxBinder, and
 * the ServiceConnection stores the ICashBox proxy and passes connect and disconnect notices to the
 * IPrintCallBack. openMoneyBox calls openBox on that proxy when one is held, and disConnectPrinter
 * unbinds and drops the proxy. printTest and the Bluetooth methods have empty bodies here.
 */
package printTest.printSub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import com.landi.print.service.ICallback;
import com.landicorp.financekit.cashbox.CashBoxBinder;
import com.landicorp.financekit.cashbox.ICashBox;

import java.util.List;

import printTest.printConnector.IPrintCallBack;
import printTest.printConnector.PrinterControlImpl;

public class CashboxLiandi extends PrinterControlImpl {
    private Context mContext;
    private IPrintCallBack mCallBack;
    //钱箱
    private ICashBox mCashBoxService;
    /**
     * The same ServiceConnection instance is passed to bind and to unbind, so the unbind matches
     * the binding.
     */
    public  ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mCashBoxService = null;
            mCallBack.onDisConnect("断开成功");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mCashBoxService = ICashBox.Stub.asInterface(service);
            mCallBack.onConnect("连接成功");

        }
    };
    public CashboxLiandi(Context context, IPrintCallBack callBack) {
        this.mContext = context;
        this.mCallBack = callBack;
    }
    @Override
    public void connectPrinter() {
        // Binding is skipped while a proxy is held; the proxy only arrives later in
        // onServiceConnected, so a second call made before that still binds again.
        if (mCashBoxService == null) {
            try {
                Intent intent = new Intent();
                CashBoxBinder.bindService(mContext, intent, connService, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                // Any failure to bind is shown as a short toast and logged instead of being thrown
                // to the caller.
                Toast.makeText(mContext, "没有找到联迪模块", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }
    }

    @Override
    public void disConnectPrinter() {
        try {
            // Unbinds through the context that was bound; any failure, such as never having bound, is
            // only logged.
            CashBoxBinder.unBindService(mContext, connService);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The proxy is cleared here because an explicit unbind does not trigger
        // onServiceDisconnected, and openMoneyBox would otherwise keep the old proxy.
        mCashBoxService = null;
    }

    @Override
    public void printTest(List<String> info) {

    }
    /**
     * Maps the service's boolean result onto the IPrintCallBack codes, 201 for success and 202 for
     * failure.
     */
    private ICallback callback = new ICallback() {
        @Override
        public void onPrintResult(boolean isSuccess, int code, String msg) throws RemoteException {
            if (isSuccess) {
                mCallBack.onPrintResult(201);
            }else{
                mCallBack.onPrintResult(202);
            }
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };
    @Override
    public void openMoneyBox() {
        try {
            // Before the service connects, the proxy is null and the call does nothing, with no
            // message.
            if (mCashBoxService != null) {
                mCashBoxService.openBox();
            }
        } catch (RemoteException e) {
            Toast.makeText(mContext, "没有找到联迪模块", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void blueConnect(String bluetoothAddress) {

    }

    @Override
    public void disBlueConnect() {

    }
}
