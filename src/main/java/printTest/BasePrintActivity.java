/*
 * Gives activities a shared printer setup. initPrinterControl reads the static Parameter options
 * to build one printer control and, when the drawer needs one, a separate cash-drawer control. The
 * other methods pass connect, print and drawer calls on to these controls and skip any that is
 * null. Both controls receive mCallBack, which posts print results as message codes to mHandler,
 * and mHandler calls the empty hook methods that subclasses override. Subclasses must call
 * initPrinterControl before connectPrinter or any print call, because until then both fields are
 * null and every call does nothing.
 */
package printTest;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;

import printTest.printConnector.IPrintCallBack;
import printTest.printConnector.IPrinterControl;
import printTest.printSub.CashboxLiandi;
import printTest.printSub.printBluetooth;
import printTest.printSub.printHuiYin;
import printTest.printSub.printJiCao;
import printTest.printSub.printLKL;
import printTest.printSub.printLiandi;
import printTest.printSub.printSunMi;
import printTest.printSub.printUsb;
import printTest.printSub.printWife;
import printTest.printSub.printXinYe;

public abstract class BasePrintActivity extends AppCompatActivity {

    /**
     * Values 101 to 109 and 113 select the printer through Parameter.PrintOption, while 110 to 112
     * and 114 select the drawer through Parameter.OpenBoxOption, so no value means both.
     */
    public static final int    PRINTXINYE   = 101; //新页
    public static final int    PRINTSUNMI   = 102;
    public static final int    PRINTLKL     = 103; //拉卡拉
    public static final int    PRINTJICAI   = 104; //佳采
    public static final int    PRINTHUIYIN  = 105; //汇银
    public static final int    PRINTlANYA   = 106; //蓝牙
    /**
     * PRINTRUPUSI has no case in initPrinterControl, so choosing it leaves mPrinterControl unset.
     */
    public static final int    PRINTRUPUSI  = 107;
    public static final int    PRINTUSB     = 108;//usb 连接打印机类型
    public static final int    PRINTWIFE    = 109; //无线WIFE
    //打开钱箱控制方式哈
    public static final int    OPENLKLBOX   = 110; //拉咖啦
    public static final int    OPENUSBBOX   = 111;//USB 连接钱箱
    public static final int    OPENSUMBOX   = 112;
    public static final int    PRINTLIANDI  = 113;
    public static final int    OPENBOXLIANDI= 114; //打开联迪钱箱



    // 메시지 유형
    public static final int PRINT_SUCCESS    = 201;
    /**
     * Codes 201 to 205 arrive as Message.what in MyHandler, and each one calls one hook method;
     * any other code is ignored.
     */
    public static final int PRINT_FAIL       = 202;
    public static final int BLUE_DISCONNECT  = 203;
    public static final int BLUE_CONNECT     = 204;
    public static final int BLUE_CONNECTFLASE= 205;




    /**
     * Built by initPrinterControl, this control receives every print, drawer-open and Bluetooth
     * call.
     */
    public IPrinterControl mPrinterControl;
    /**
     * This separate drawer control is set only when the drawer option needs a device other than
     * the printer, and it stays null otherwise, so openLiandiBox then does nothing.
     */
    public IPrinterControl mPrinterContro_box; //钱箱

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Nothing here disconnects the controls, so a subclass that connected should call
     * disConnectPrinter itself.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Running this again replaces the fields without disconnecting the earlier controls, and an
     * option with no case leaves the previous value in place. With the defaults 102 and 110, the
     * printer is a printSunMi, and because 102 is not PRINTLKL the drawer becomes a separate
     * printLKL.
     */
    protected void initPrinterControl() {
        Log.d("tag", "initPrinterControl: 统一初始化"+this.getLocalClassName()+Parameter.PrintOption);
        switch (Parameter.PrintOption){
            case PRINTXINYE:
                mPrinterControl = new printXinYe(this,mCallBack);
                break;
            case PRINTSUNMI:
                mPrinterControl = new printSunMi(this,mCallBack);
                break;
            case PRINTLKL:
                mPrinterControl = new printLKL(this,mCallBack);
                break;
            case PRINTJICAI:
                mPrinterControl = new printJiCao(this,mCallBack);
                break;
            case PRINTHUIYIN:
                mPrinterControl = new printHuiYin(this,mCallBack);
                break;
            case PRINTlANYA:
                // Only this control also gets mHandler, which already exists because field
                // initializers run before any method.
                mPrinterControl = new printBluetooth(this,mCallBack,mHandler);
                break;
            case PRINTUSB:
                mPrinterControl = new printUsb(this,mCallBack);
                break;
            case PRINTWIFE:
                mPrinterControl = new printWife(this,mCallBack);
                break;
            case PRINTLIANDI:
                mPrinterControl = new printLiandi(this,mCallBack);
                break;
            default:
                break;
        }

        switch (Parameter.OpenBoxOption){
            case OPENBOXLIANDI:
                mPrinterContro_box = new CashboxLiandi(this,mCallBack);
                break;
            case OPENLKLBOX:
                // When the printer option already is PRINTLKL, no second control is made and
                // mPrinterContro_box keeps whatever it held before.
                if (Parameter.PrintOption != PRINTLKL){ //不是同一个打印机
                    mPrinterContro_box = new printLKL(this, mCallBack);
                }
                break;
            // The USB drawer option builds the same printLKL control under the same condition as
            // the case above.
            case OPENUSBBOX:
                if (Parameter.PrintOption != PRINTLKL){
                    mPrinterContro_box = new printLKL(this, mCallBack);
                }
                break;
            case OPENSUMBOX:
                if (Parameter.PrintOption != PRINTSUNMI){ //不是同一个打印机
                    mPrinterContro_box = new printSunMi(this, mCallBack);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Connects the printer first, then connects the drawer control only under the same option
     * tests used to create it; OpenBoxOption values outside the four cases connect no drawer. The
     * tests read Parameter again, so changing the options after initPrinterControl can skip a
     * control or reach one that does not match them.
     */
    protected void connectPrinter(){
        if(mPrinterControl != null) {
            Log.d("tag", "connectPrinter: 连接打印"+this.getLocalClassName());
            mPrinterControl.connectPrinter();
        }

        switch (Parameter.OpenBoxOption){

            case OPENLKLBOX:
                if (mPrinterContro_box != null&&Parameter.PrintOption != PRINTLKL){
                    mPrinterContro_box.connectPrinter();
                }
                break;
            case OPENUSBBOX:
                if (mPrinterContro_box != null&&Parameter.PrintOption != PRINTLKL){
                    mPrinterContro_box.connectPrinter();
                }
                break;
            case OPENSUMBOX:
                if (mPrinterContro_box != null&&Parameter.PrintOption != PRINTSUNMI){
                    mPrinterContro_box.connectPrinter();
                }
                break;
            case OPENBOXLIANDI:
                // The drawer built for OPENBOXLIANDI is always a separate control, so no
                // printer-option test is needed.
                if (mPrinterContro_box != null){
                    mPrinterContro_box.connectPrinter();
                }
                break;
        }

    }

    /**
     * Follows connectPrinter case by case, so every control connected there is disconnected here.
     */
    protected void disConnectPrinter(){
        if (mPrinterControl != null) {
            Log.d("tag", "disConnectPrinter: 断开连接"+this.getLocalClassName());
            mPrinterControl.disConnectPrinter();
        }

        switch (Parameter.OpenBoxOption){

            case OPENLKLBOX:
                if (mPrinterContro_box != null&&Parameter.PrintOption != PRINTLKL){
                    mPrinterContro_box.disConnectPrinter();
                }
                break;
            case OPENUSBBOX:
                if (mPrinterContro_box != null&&Parameter.PrintOption != PRINTLKL){
                    mPrinterContro_box.disConnectPrinter();
                }
                break;
            case OPENSUMBOX:
                if (mPrinterContro_box != null&&Parameter.PrintOption != PRINTSUNMI){
                    mPrinterContro_box.disConnectPrinter();
                }
                break;
            case OPENBOXLIANDI:
                if (mPrinterContro_box != null){
                    mPrinterContro_box.disConnectPrinter();
                }
                break;
        }

    }

    protected void printTest(List<String> Datas){
        if(mPrinterControl != null) {
            mPrinterControl.printTest(Datas);
        }
    }

    /**
     * Opens the drawer through the printer control, not mPrinterContro_box; openLiandiBox is the
     * path to the separate drawer control.
     */
    protected void openMoneyBox(){
        if(mPrinterControl != null) {
            mPrinterControl.openMoneyBox();
        }
    }

    /**
     * Uses whichever drawer control initPrinterControl built, not only the OPENBOXLIANDI one.
     */
    protected void openLiandiBox(){
        if(mPrinterContro_box != null) {
            mPrinterContro_box.openMoneyBox();
        }
    }

    /**
     * Passes the MAC to the printer control and has no link to the no-argument blueConnect hook
     * below.
     */
    protected void blueConnect(String MAC) {
        if(mPrinterControl != null) {
            mPrinterControl.blueConnect(MAC);
        }
    }

    protected void disBlueConnect() {
        if(mPrinterControl != null) {
            mPrinterControl.disBlueConnect();
        }
    }



    /**
     * Handed to every control. Only onPrintResult acts: it posts its int as Message.what, so
     * results reach the hooks on the handler's thread, while the connect and disconnect events are
     * dropped.
     */
    private IPrintCallBack mCallBack = new IPrintCallBack() {
        @Override
        public void onPrintResult(int result) {
            mHandler.sendEmptyMessage(result);
        }

        @Override
        public void onConnect(Object code) {

        }

        @Override
        public void onDisConnect(Object code) {

        }
    };


    /**
     * Hook run for BLUE_CONNECT. This hook and the four below have empty bodies, so their events
     * do nothing unless a subclass overrides them.
     */
    protected void blueConnect(){

    }

    protected void blueDisConnect(){

    }

    protected void blueConnectFalse(){

    }

    protected void printerSuccess(){

    }

    protected void printerFailure(){

    }


    /**
     * Created with no Looper argument, so it runs messages on the looper of the thread that
     * constructs the activity.
     */
    public final Handler mHandler = new MyHandler(this);


    /**
     * Static, and holding the activity only through a WeakReference, so queued messages do not
     * keep a destroyed activity reachable; once the activity is collected, the null check drops
     * its messages.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<BasePrintActivity> mActivity;

        public MyHandler(BasePrintActivity activity) {
            mActivity = new WeakReference<BasePrintActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            BasePrintActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what){
                case PRINT_SUCCESS:
                    activity.printerSuccess();
                    break;
                case PRINT_FAIL:
                    activity.printerFailure();
                    break;
                case BLUE_DISCONNECT:
                    activity.blueDisConnect();
                    break;
                case BLUE_CONNECT:
                    activity.blueConnect();
                    break;
                case BLUE_CONNECTFLASE:
                    activity.blueConnectFalse();
                    break;
                default:
                    break;
            }
        }
    }
}
