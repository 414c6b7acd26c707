/*
 * Prints through a printer device obtained from the POSTerminal device registry. connectPrinter
 * fetches the device once, and printTest opens it and queries its paper status. When the status is
 * 1, printTest prints on a pool thread: the first title large, bold and centred, the second
 * medium, bold and centred, and the rest medium and left-aligned. Results go to IPrintCallBack as
 * 201 or 202, and disConnectPrinter closes the device.
 */
package printTest.printSub;

import android.content.Context;
import android.widget.Toast;

import com.unionpay.cloudpos.DeviceException;
import com.unionpay.cloudpos.POSTerminal;
import com.unionpay.cloudpos.printer.Format;
import com.unionpay.cloudpos.printer.PrinterDevice;

import java.util.List;

import printTest.printConnector.IPrintCallBack;
import printTest.printConnector.PrinterControlImpl;
import printTest.utils.ThreadPoolManager;

public class printHuiYin extends PrinterControlImpl {

    private Context mContext;
    private IPrintCallBack mCallBack;
    /**
     * Null until connectPrinter runs. open, queryStatus and close are called on it inside try
     * blocks, so a missing device is only logged or ignored.
     */
    public PrinterDevice printerDevice = null;

    public printHuiYin(Context context, IPrintCallBack callBack) {
        this.mContext = context;
        this.mCallBack = callBack;
    }
    @Override
    public void connectPrinter() {
        // 绑定
        if (printerDevice == null) {
            printerDevice = (PrinterDevice) POSTerminal.getInstance(mContext).getDevice("cloudpos.device.printer");
        }
    }

    @Override
    public void disConnectPrinter() {
        ClosePrinterDevice();
    }

    @Override
    public void printTest(List<String> info) {
        try {
            // Any failure to open is swallowed, and the status query below still runs.
            printerDevice.open();
        } catch (Exception e) {
        }
        // A new Format is built per call and mutated line by line inside the task.
        final Format format = new Format();
        // A status other than 0 or 1 prints nothing and reports nothing to the callback.
        try {
            // 0: 缺纸, 1: 正常
            if (printerDevice.queryStatus() == 0) {
                Toast.makeText(mContext, "打印机缺纸", Toast.LENGTH_SHORT).show();
            } else if (printerDevice.queryStatus() == 1) {
                ThreadPoolManager.getInstance().executeTask(new Runnable() {
                    @Override
                    public void run() {
                        // Locks on the outer instance, so two print tasks from this object never
                        // interleave their lines on the device.
                        synchronized (printHuiYin.this) {
                            try {
                                if (printerDevice != null) {
                                    format.setParameter("align", "center");
                                    format.setParameter("bold", "true");
                                    format.setParameter("size", "large");
                                    printerDevice.printlnText(format, info.get(0));
                                    format.setParameter("size", "medium");
                                    printerDevice.printlnText(format, info.get(1));
                                    // The same Format is reused, so each setting stays in force
                                    // until it is changed; body lines print left-aligned, medium
                                    // and not bold.
                                    format.setParameter("align", "left");
                                    format.setParameter("size", "medium");
                                    format.setParameter("bold", "false");
                                    // If info has fewer than two elements, an
                                    // IndexOutOfBoundsException is thrown. It is not a
                                    // DeviceException, so it leaves the task without any result
                                    // being reported.
                                    for(int i=2;i<info.size();i++){
                                        printerDevice.printlnText(format,info.get(i));
                                    }
                                }
                                mCallBack.onPrintResult(201);
                            } catch (DeviceException e) {
                                mCallBack.onPrintResult(202);
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ClosePrinterDevice() {
        try {
            printerDevice.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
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
