/*
 * Lets staff pick which kind of in-store printer the app uses. The choice is stored as the string
 * code "0", "1" or "2" under the "print_device_type" key and mirrored into the shared static
 * Parameter.printDevType. init loads that code, treating a missing or empty value as "0", and
 * shows the matching label. A tap on the container, delivered through the view binding, reloads
 * the code and opens a DeviceRadioDialog preselected on it. When a choice comes back, the listener
 * reads the stored code again and either posts a DeviceChangeEvent or opens the Bluetooth or Wi‑Fi
 * printer screen, then shows the chosen label and closes the dialog.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.repast.zbwrepast.ipad.Activity.BtPrintActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.WifiPrintActivity;
import com.lorrelin.repast.zbwrepast.ipad.Common.BaseFragment;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.DeviceChangeEvent;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.DeviceRadioDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 堂内打印机设置
 */
public class SettingPrinterFragment extends BaseFragment {
    /**
     * Both views are assigned by SettingPrinterFragment_ViewBinding and set back to null on
     * unbind.
     */
    TextView mDeviceTypeTv;
    RelativeLayout mTypeContain;
    /**
     * These codes are kept in storage and in Parameter.printDevType; each one is also the index of
     * its label in deviceNames.
     */
    public static final String PRINTJICAI = "0" ;
    public static final String PRINTBLT  = "1" ;
    public static final String PRINTWIFI = "2";

    /**
     * Labels in code order, so deviceNames[1] is the text shown for PRINTBLT.
     */
    private String[] deviceNames = new String[]{"集财","蓝牙","Wifi"};
    private int selectPosition = 0;

    @Override
    protected int setLayoutRes() { return R.layout.fragment_setting_printer; }

    @Override
    public IBasePresenter setPresenter() { return null; }

    @Override
    protected void init() {
        //设备类型
        Parameter.printDevType = (String) SPUtils.get("print_device_type","");
        // An absent setting comes back as the empty-string default, so it is treated as the first
        // device type.
        if ("".equals(Parameter.printDevType))
        {
            Parameter.printDevType = "0";
        }

        // A stored code outside the three constants leaves the label as the layout set it.
        if (PRINTJICAI.equals(Parameter.printDevType))
        {
            mDeviceTypeTv.setText(deviceNames[0]);
        }
        else if (PRINTBLT.equals(Parameter.printDevType))
        {
            mDeviceTypeTv.setText(deviceNames[1]);
        }
        else if (PRINTWIFI.equals(Parameter.printDevType))
        {
            mDeviceTypeTv.setText(deviceNames[2]);
        }
    }

    @Override
    public void onShowLoading(String hint) {

    }

    /**
     * Called by the debounced click listener that the binding installs on the type container.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_printer_type_contain:
                setDeviceType();
                break;
        }
    }

    private void setDeviceType()
    {
        // Reloaded on every tap so the dialog starts from the latest saved type, even if it
        // changed since init.
        Parameter.printDevType = (String) SPUtils.get("print_device_type","");
        if ("".equals(Parameter.printDevType))
        {
            Parameter.printDevType = "0";
        }

        DeviceRadioDialog deviceDialog = new DeviceRadioDialog(mActivity);
        deviceDialog.title("设置打印设备类型")
                .setOnTouchOutCancele(true)
                .setSelect(MyDataConvert.StringToInt(Parameter.printDevType))
                .setButtonTextJiCai(deviceNames[0])
                .setButtonTextBlt(deviceNames[1])
                .setButtonTextWifi(deviceNames[2])
                .setOnRadioCheckChangeListener(new DeviceRadioDialog.OnRadioCheckChangeListener()
                {
                    @Override
                    public void onCheckChange(String type)
                    {
                        // The branch below is chosen from the value read back from storage, not
                        // from the type argument, which is only used for the label text.
                        Parameter.printDevType = (String) SPUtils.get("print_device_type","");
                        int position;
                        switch (Parameter.printDevType)
                        {
                            case PRINTJICAI:
                                position = 0;
                                break;

                            case PRINTBLT:
                                position = 1;
                                break;

                            case PRINTWIFI:
                                position = 2;
                                break;

                            // Here, unlike init, an empty stored value is not mapped to "0", so it
                            // lands on -1 and none of the three actions runs.
                            default:
                                position = -1;
                                break;
                        }
                        switch (position)
                        {
                            case 0:
                                try {
                                    // Any exception from posting is printed and swallowed, so the
                                    // label still updates and the dialog still closes.
                                    EventBus.getDefault().post(new DeviceChangeEvent());
                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;

                            case 1:

                                try {
                                    // Bluetooth and Wi‑Fi types each open their own setup screen;
                                    // a failure to start it is printed and ignored.
                                    Intent intent = new Intent(getContext(),BtPrintActivity.class);
                                    startActivity(intent);
                                }catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                                break;

                            case 2:
                                try {
                                    Intent intent = new Intent(getContext(),WifiPrintActivity.class);
                                    startActivity(intent);
                                }catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                                break;
                        }

                        // Runs after the switch, so the label shows the chosen text whichever
                        // branch ran, including position -1.
                        mDeviceTypeTv.setText(type);
                        deviceDialog.dismiss();
                    }
                }).show();
    }
}
