/*
 * Shows a form for a network printer's IP and port, restores the last accepted values, and on
 * print checks them, saves them and runs the inherited disconnect, init, connect and print steps
 * with a fixed sample text. Before the screen is built, onCreate sets the shared print option and
 * loads the printer device type, falling back to PRINTJICAI. Views are bound by ButterKnife, so
 * clicks on back, cancel and print all arrive in onViewClicked. The printer is also disconnected
 * when the activity is destroyed.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import printTest.Parameter;
import printTest.utils.SharedPreferencesUtils;

public class WifiPrintActivity extends BaseActivity {
    /**
     * Device-type codes held in Data.Parameter.printDevType; onCreate uses PRINTJICAI when nothing
     * has been saved.
     */
    public final static String PRINTJICAI = "0";
    public final static String PRINTBLT = "1";
    public final static String PRINTWIFI = "2";

    ImageButton butBack;
    EditText editTextIp;
    EditText editTextPort;
    Button butCancel;
    Button butPrint;

    /**
     * Trimmed IP and port from the last print click, also persisted under the keys that initUI
     * reads back.
     */
    private String editTextIps;
    private String editTextSorts;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_wife_print;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        // Restores the IP and port saved by the last click that passed validation; both are empty
        // on first run.
        editTextIp.setText(SharedPreferencesUtils.getParam(this,"editTextIps",""));
        editTextPort.setText(SharedPreferencesUtils.getParam(this,"editTextSorts",""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Parameter.PrintOption = 109;
        // SPUtils.get is given an empty-string default, so a missing key yields "", which the
        // check below turns into PRINTJICAI ("0").
        com.lorrelin.repast.zbwrepast.ipad.Data.Parameter.printDevType = (String) SPUtils.get("print_device_type", "");
        if ("".equals(com.lorrelin.repast.zbwrepast.ipad.Data.Parameter.printDevType)){
            com.lorrelin.repast.zbwrepast.ipad.Data.Parameter.printDevType = PRINTJICAI;
        }

        // Touches outside this window do not close the activity.
        setFinishOnTouchOutside(false);
    }

    @Override
    public void onSuccess(String data,String how) {

    }

    @Override
    public void onFailure(String data,Exception e) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the inherited disconnect step after the base teardown.
        disConnectPrinter();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.but_cancel:
                disConnectPrinter();
                break;
            case R.id.but_print:

                // Both values are trimmed, so input made only of spaces counts as empty and is
                // rejected below before anything is saved.
                editTextIps = editTextIp.getText().toString().trim();
                editTextSorts = editTextPort.getText().toString().trim();

                if (editTextIps.isEmpty()){
                    MyToast.showShortToast("IP不能为空");
                    return;
                }

                if (editTextSorts.isEmpty()){
                    MyToast.showShortToast("端口不能为空");
                    return;
                }

                // Saved only after both checks pass, so initUI later shows the last accepted
                // address.
                SharedPreferencesUtils.setParam(this,"editTextIps",editTextIps);
                SharedPreferencesUtils.setParam(this,"editTextSorts",editTextSorts);

                // Every click runs disconnect, init, connect and print in this order, so a
                // repeated click starts again from disconnect instead of stacking a second connect
                // on the first.
                disConnectPrinter();
                initPrinterControl();
                connectPrinter();

                printTest(printStart());
                break;
        }
    }


    /**
     * Builds the fixed four-line test text that is passed to printTest.
     */
    private List<String> printStart(){
        List<String> list = new ArrayList();
        list.add("示例商户");
        list.add("您已经成功的连接上了wife打印机！");
        list.add("你好");
        list.add("打印成功");
        return list;
    }
}
