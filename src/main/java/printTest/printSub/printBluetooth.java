/*
 * Prints over Bluetooth through a bound XprinterService. connectPrinter binds the service, and the
 * binder arrives later in conn; blueConnect and printTest both need that binder. blueConnect then
 * opens a port by address, and printTest sends two centred title lines and the body lines, each
 * encoded as GB2312. Connection state lives in static fields that every instance shares. Progress
 * goes to the caller's Handler as message 204 (connected), 205 (connect failed) and 203
 * (disconnected), and print results go to IPrintCallBack as 201 or 202.
 */
package printTest.printSub;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.xprinter.service.XprinterService;
import net.xprinter.xpinterface.IMyBinder;
import net.xprinter.xpinterface.ProcessData;
import net.xprinter.xpinterface.UiExecute;

import printTest.bean.BTDevice;
import printTest.printConnector.IPrintCallBack;
import printTest.printConnector.PrinterControlImpl;
import printTest.utils.SharedPreferencesUtils;

public class printBluetooth extends PrinterControlImpl {
    //蓝牙
    public static IMyBinder binder;
    public static BluetoothAdapter mBluetoothAdapter;

    public static boolean isCT =false;
    private Context mContext;
    private IPrintCallBack mCallBack;
    private Handler mHandler;

    //蓝牙列表
    private List<BTDevice> devices;
    //蓝牙连接状态
    public static boolean isConnect = false;
    /**
     * Fills the static binder, which blueConnect, printTest and disBlueConnect dereference, so
     * those calls need onServiceConnected to have run. The IBinder is cast directly, which only
     * works when it is the service's own IMyBinder object.
     */
    public ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("tag", "onServiceConnected: " + false);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("tag", "onServiceConnected: " + true);
            binder = (IMyBinder) service;
        }
    };
    public printBluetooth(Context context, IPrintCallBack callBack,Handler handler) {
        this.mContext = context;
        this.mCallBack = callBack;
        this.mHandler = handler;
    }
    @Override
    public void connectPrinter() {
        Intent intent = new Intent(mContext,XprinterService.class);
        // Binding is asynchronous: binder stays unset until conn.onServiceConnected runs.
        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        //获取是否支持蓝牙
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(mContext, "蓝牙不可用", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void disConnectPrinter() {
        Intent intent = new Intent(mContext, XprinterService.class);
        // The service is stopped as well as unbound; unbindService throws IllegalArgumentException
        // when conn was never bound, and that is only logged.
        mContext.stopService(intent);
        try {
            mContext.unbindService(conn);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printTest(List<String> info) {
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                mCallBack.onPrintResult(201);
            }

            @Override
            public void onfailed() {
                mCallBack.onPrintResult(202);
            }
        }, new ProcessData() {
            @Override
            public List<byte[]> processDataBeforeSend() {
                List<byte[]> list = new ArrayList<>();
                try {
                    // info must have at least two elements; an IndexOutOfBoundsException from
                    // these calls is not caught here.
                    String title = info.get(0);
                    String title2 = info.get(1);
                    // Centres each title on a 16-character line by prepending full-width spaces,
                    // half the free width rounded down. For example, a 4-character title gets
                    // (16-4)/2 = 6 spaces, while a title of 15 or more characters gets none
                    // because the loop bound is 0 or negative.
                    for (int i = 0; i < ((16-info.get(0).length())/2); i++) {
                        title = "　"+title;
                    }
                    for (int i = 0; i < ((16-info.get(1).length())/2); i++) {
                        title2 = "　"+title2;
                    }
                    // Each line is sent with a trailing newline. If GB2312 is unsupported, the
                    // returned list holds only the lines added before the exception.
                    list.add((title+"\n").getBytes("gb2312"));
                    list.add((title2+"\n").getBytes("gb2312"));
                    for (int i = 2; i < info.size(); i++) {
                        list.add((info.get(i)+"\n").getBytes("gb2312"));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return list;
            }
        });

    }

    @Override
    public void openMoneyBox() {

    }

    /**
     * 蓝牙连接
     */
    @Override
    public void blueConnect(String address) {
        Log.d("tag", "blueConnect: " +address);
        binder.connectBtPort(address, new UiExecute() {
            @Override
            public void onsucess() {
                // The last address that connected is saved under the key addressId.
                SharedPreferencesUtils.setParam(mContext, "addressId", address);
                isConnect = true;
                mHandler.sendEmptyMessage(204);
                // After connecting, the code starts receiving data from the printer; a failure
                // there only clears isConnect and sends no Handler message.
                binder.acceptdatafromprinter(new UiExecute() {
                    @Override
                    public void onsucess() {
                    }
                    @Override
                    public void onfailed() {
                        isConnect = false;
                    }
                });

            }
            @Override
            public void onfailed() {
                mHandler.sendEmptyMessage(205);
                isConnect = false;
                Toast.makeText(mContext, "蓝牙连接失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 蓝牙断开
     */
    @Override
    public void disBlueConnect() {
        // isConnect becomes true only after a successful port connect and is cleared on connect
        // failure, receive failure or disconnect. A disconnect is only requested when it is set,
        // and a failed disconnect leaves both flags unchanged.
        if (isConnect) {
            binder.disconnectCurrentPort(new UiExecute() {
                @Override
                public void onsucess() {
                    Log.d("tag", "disBlueConnect: 断开连接成功");
                    isConnect = false;
                    isCT = false;
                    mHandler.sendEmptyMessage(203);
                }

                @Override
                public void onfailed() {

                }
            });

        } else {
            Log.d("tag", "disBlueConnect: 当前并未连接");
        }
    }
}
