/*
 * Lets the user pick a paired Bluetooth printer, connect to it, print a test page and disconnect.
 * onCreate loads the printer type from SPUtils, defaulting to PRINTJICAI, then asks the base class
 * to set up and connect the printer. onResume rebuilds the paired list, and onItemClick copies the
 * tapped device into Address and BTName. The connect button hands Address to blueConnect, whose
 * outcome returns through the overridden blueConnect, blueConnectFalse or blueDisConnect hooks.
 * Connection state lives in static fields of printBluetooth.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import printTest.Parameter;
import printTest.bean.BTDevice;
import printTest.printSub.printBluetooth;
import printTest.utils.SharedPreferencesUtils;

public class BtPrintActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * 标志位静菜
     */
    public static final String PRINTJICAI = "0";
    /**
     * 标志位蓝牙打印
     */
    public static final String PRINTBLT = "1";
    /**
     * 标志位Wifi打印
     */
    public static final String PRINTWIFI = "2";
    ListView listView_bl;
    ImageButton butBack;
    TextView textTitle;
    Button ButConnect;
    Button ButTest;
    Button ButBreak;
    private ArrayAdapter<String> mPairedDevicesAdapter;
    /**
     * Holds the paired devices in the same order as the rows of mPairedDevicesAdapter, so a row
     * index selects the matching entry directly.
     */
    private List<BTDevice> devices;
    /**
     * Starts from the address saved under addressId, which may be empty, and changes when a list
     * row is tapped.
     */
    private String Address;
    private String BTName;
    private List<String> printList;

    private RelativeLayout rela_layout;
    private TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        printTest.Parameter.PrintOption = 106;
        /*
        * 0  静默：POS主板。
        * 1  蓝牙：打印机。
        * 2  wi-Fi: WiFi打印机。
        * */
        com.lorrelin.repast.zbwrepast.ipad.Data.Parameter.printDevType = (String) SPUtils.get("print_device_type", "");

        // An empty saved type means none was chosen yet, so the type falls back to "0".
        if ("".equals(com.lorrelin.repast.zbwrepast.ipad.Data.Parameter.printDevType)) {
            com.lorrelin.repast.zbwrepast.ipad.Data.Parameter.printDevType = PRINTJICAI;
        }
        initPrinterControl();
        /*avoid print connect fail*/
        connectPrinter();
        // A tap outside the window closes the activity.
        setFinishOnTouchOutside(true);
    }

    @OnClick({R.id.ButConnect, R.id.ButTest, R.id.ButBreak, R.id.but_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ButConnect: //连接按钮
                // Nothing counts as selected when no row was tapped and no address was saved. An
                // existing connection is only reported. Otherwise the address is passed to
                // blueConnect, and the label shows progress until a hook updates it.
                if (printBluetooth.isCT == false && Address.equals("")) {
                    Toast.makeText(this, "请先选择需要连接的打印机", Toast.LENGTH_SHORT).show();
                } else if (printBluetooth.isConnect == true) {//如果已经连接上则显示已经连接成功
                    ButConnect.setText("连接成功");
                    Toast.makeText(this, "已经连接成功", Toast.LENGTH_SHORT).show();
                } else if (!Address.equals("")) {
                    ButConnect.setText("连接成功");
                    ButConnect.setText("连接中");
                    MyLog.i("连接Address：" + Address);
                    blueConnect(Address);
                } else {
                    Toast.makeText(this, "请先选择需要连接的打印机", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ButTest: //测试打印按钮
                if (printBluetooth.isConnect == true) {
                    // The three lines in printList are sent only while printBluetooth reports a
                    // connection.
                    printTest(printList);
                } else {
                    Toast.makeText(this, "未连接打印机", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ButBreak: //断开打印机按钮
                // Break disconnects and then closes; back only closes, though onDestroy still
                // calls disConnectPrinter.
                disBlueConnect();
                finish();
                break;
            case R.id.but_back:  //返回按钮
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initUI() {
        mPairedDevicesAdapter = new ArrayAdapter<>(this, R.layout.device_name);
        listView_bl.setAdapter(mPairedDevicesAdapter);
        listView_bl.setOnItemClickListener(this);
        Address = SharedPreferencesUtils.getParam(BtPrintActivity.this, "addressId", "");
        Log.d("tag", "initUI: " + Address);
        BTName = SharedPreferencesUtils.getParam(BtPrintActivity.this, "bluename", "");
        textTitle.setText(BTName);
        Log.d("tag", "initUI: " + printBluetooth.isConnect);
        if (printBluetooth.isConnect) {//已经连接成功
            ButConnect.setText("连接成功");
        }
        printList = new ArrayList<>();
        printList.add("蓝牙打印测试");
        printList.add("蓝牙打印");
        printList.add("蓝牙打印");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Choosing another printer is refused while connected, so the current link must be dropped
        // first.
        if (printBluetooth.isConnect == true) {
            Toast.makeText(BtPrintActivity.this, "请先断开当前连接", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        try {
            // The guard skips the placeholder row shown when nothing is paired, since devices is
            // empty then; isCT records that a device was picked from the list.
            if (devices != null && devices.size() != 0) {
                textTitle.setText(devices.get(i).getName());
                Address = devices.get(i).getAddress();
                BTName = devices.get(i).getName();
                printBluetooth.isCT = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
        mPairedDevicesAdapter.clear();
        // Bluetooth is switched on if it is off before the bonded devices are read.
        if (!printBluetooth.mBluetoothAdapter.isEnabled()) {
            printBluetooth.mBluetoothAdapter.enable();
        }
        Set<BluetoothDevice> pairedDevices = printBluetooth.mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            if (devices == null) {
                devices = new ArrayList();
            }
            // Emptying devices and refilling it in the same loop as the adapter keeps both lists
            // aligned on each resume.
            devices.removeAll(devices);

            for (BluetoothDevice device : pairedDevices) {
                mPairedDevicesAdapter.add(device.getName() + "\n"
                        + device.getAddress());
                BTDevice device1 = new BTDevice();
                device1.setName(device.getName());
                device1.setAddress(device.getAddress());
                devices.add(device1);
            }
        } else {
            if (devices != null) {
                devices.clear();
            }
            mPairedDevicesAdapter.add("没有配对的设备");
        }
        mPairedDevicesAdapter.notifyDataSetChanged();
    }

    @Override
    protected void blueDisConnect() {
        super.blueDisConnect();
        // After a disconnect the title and button return to the unselected state.
        textTitle.setText("请选择需要连接的打印机");
        ButConnect.setText("连接");

    }

    @Override
    protected void blueConnect() {
        super.blueConnect();
        // Saving the name after a successful connect lets initUI show it as the title next time.
        SharedPreferencesUtils.setParam(this, "bluename", BTName);
        ButConnect.setText("连接成功");
    }

    @Override
    protected void blueConnectFalse() {
        super.blueConnectFalse();
        try {
            ButConnect.setText("连接失败");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String action, String result) {

    }

    @Override
    public void onFailure(String action, Exception e) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the base disConnectPrinter whenever this screen is destroyed, whichever button
        // closed it.
        disConnectPrinter();
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_bt_print;
    }
}
