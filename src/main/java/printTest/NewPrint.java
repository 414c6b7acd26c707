/*
 * Offers the same printer and drawer setup as the activity base class through one shared instance,
 * for code that has a Context but no activity. initPrinterControl disconnects any earlier
 * controls, builds new ones from the static Parameter options with the caller's callback, connects
 * them and returns the printer control. The public print and drawer methods then pass their calls
 * on to the stored fields. Because the instance is shared, each call to initPrinterControl
 * replaces the controls for every user of getInstance.
 */
package printTest;

import android.content.Context;
import android.os.Handler;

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

public class NewPrint {


    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static NewPrint mInstance;

    private NewPrint(){}

    /**
     * The unlocked first check skips synchronizing once the instance exists, and the second check
     * inside the lock stops a thread that waited on the lock from building another instance.
     */
    public static NewPrint getInstance() {

        if (mInstance == null){

            synchronized ((NewPrint.class)){
                if (mInstance == null){
                    mInstance = new NewPrint();
                }
            }

        }

        return mInstance;

    }


    private Context context;


    /**
     * These hold the same values as in BasePrintActivity and are tested against the same Parameter
     * fields, so both sets must be kept in step.
     */
    public static final int    PRINTXINYE   = 101; //新页
    public static final int    PRINTSUNMI   = 102;
    public static final int    PRINTLKL     = 103; //拉卡拉
    public static final int    PRINTJICAI   = 104; //佳采
    public static final int    PRINTHUIYIN  = 105; //汇银
    public static final int    PRINTlANYA   = 106; //蓝牙
    public static final int    PRINTRUPUSI  = 107;
    public static final int    PRINTUSB     = 108;//usb 连接打印机类型
    public static final int    PRINTWIFE    = 109; //无线WIFE
    //打开钱箱控制方式哈
    public static final int    OPENLKLBOX   = 110; //拉咖啦
    public static final int    OPENUSBBOX   = 111;//USB 打印机驱动钱箱
    public static final int    OPENSUMBOX   = 112;
    public static final int    PRINTLIANDI  = 113;
    public static final int    OPENBOXLIANDI= 114; //打开联迪钱箱



    // 메시지 유형
    public static final int PRINT_SUCCESS    = 201;
    public static final int PRINT_FAIL       = 202;
    public static final int BLUE_DISCONNECT  = 203;
    public static final int BLUE_CONNECT     = 204;
    public static final int BLUE_CONNECTFLASE= 205;


    /**
     * Passed only to the PRINTlANYA control. Nothing here assigns it, so callers set it before
     * initPrinterControl, or that control receives null.
     */
    public Handler mHandler;

    /**
     * Both fields are public and stay null when no option case matched on the first call.
     */
    public IPrinterControl mPrinterControl;
    public IPrinterControl mPrinterContro_box; //钱箱


    /**
     * When an option matches no case, the field keeps its old control, which was just
     * disconnected, and the connectPrinter call at the end connects it again. For example, after a
     * run with 102, setting PrintOption to 107 leaves the printSunMi control in place and
     * reconnects it. The return value is null only when no call has ever matched a print option.
     */
    public IPrinterControl initPrinterControl(Context context,IPrintCallBack mCallBack) {
        // Controls from an earlier call are disconnected before they are replaced.
        if (mPrinterControl != null) {
            mPrinterControl.disConnectPrinter();
        }
        // The drawer control is disconnected here with no option test, unlike in
        // disConnectPrinter, before the switch below may replace it.
        if (mPrinterContro_box != null) {
            mPrinterContro_box.disConnectPrinter();
        }
        switch (Parameter.PrintOption){
            case PRINTXINYE:
                mPrinterControl = new printXinYe(context,mCallBack);
                break;
            case PRINTSUNMI:
                mPrinterControl = new printSunMi(context,mCallBack);
                break;
            case PRINTLKL:
                mPrinterControl = new printLKL(context,mCallBack);
                break;
            case PRINTJICAI:
                mPrinterControl = new printJiCao(context,mCallBack);
                break;
            case PRINTHUIYIN:
                mPrinterControl = new printHuiYin(context,mCallBack);
                break;
            case PRINTlANYA:
                mPrinterControl = new printBluetooth(context,mCallBack,mHandler);
                break;
            case PRINTUSB:
                mPrinterControl = new printUsb(context,mCallBack);
                break;
            case PRINTWIFE:
                mPrinterControl = new printWife(context,mCallBack);
                break;
            case PRINTLIANDI:
                mPrinterControl = new printLiandi(context,mCallBack);
                break;
            default:
                break;
        }

        switch (Parameter.OpenBoxOption){
            case OPENBOXLIANDI:
                mPrinterContro_box = new CashboxLiandi(context,mCallBack);
                break;
            case OPENLKLBOX:
                // When the printer option already is PRINTLKL, no drawer control is made and the
                // field keeps any earlier, now disconnected control, which connectPrinter then
                // skips because its test fails the same way.
                if (Parameter.PrintOption != PRINTLKL){ //不是同一个打印机
                    mPrinterContro_box = new printLKL(context,mCallBack);
                }
                break;
            case OPENUSBBOX:
                if (Parameter.PrintOption != PRINTLKL){
                    mPrinterContro_box = new printLKL(context,mCallBack);
                }
                break;
            case OPENSUMBOX:
                if (Parameter.PrintOption != PRINTSUNMI){ //不是同一个打印机
                    mPrinterContro_box = new printSunMi(context,mCallBack);
                }
                break;
            default:
                break;
        }

        // The controls are connected before being returned, so the caller receives a printer
        // control that has already been asked to connect.
        connectPrinter();
        return mPrinterControl;
    }


    /**
     * Reachable only within this package. The drawer tests match those in initPrinterControl, and
     * OpenBoxOption values outside the four cases connect no drawer.
     */
    protected void connectPrinter(){

        if(mPrinterControl != null) {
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
                if (mPrinterContro_box != null){
                    mPrinterContro_box.connectPrinter();
                }
                break;
        }
    }

    /**
     * 开启联迪钱箱
     */
    public void openLiandiBox(){
        // Works with any drawer control that was built, whatever its kind.
        if(mPrinterContro_box != null) {
            mPrinterContro_box.openMoneyBox();
        }
    }


    /**
     * 开启钱箱
     */
    public void openMoneyBox(){
        // Sends the drawer command through the printer control, not mPrinterContro_box.
        if(mPrinterControl != null) {
            mPrinterControl.openMoneyBox();
        }
    }


    /**
     * 开启小票
     */
    public void printTest(List<String> Datas){
        if(mPrinterControl != null) {
            mPrinterControl.printTest(Datas);
        }
    }

    /**
     * 断开与打印机的连接
     */
    protected void disConnectPrinter(){
        if (mPrinterControl != null) {
            mPrinterControl.disConnectPrinter();
        }

        // The drawer is disconnected only under the same tests that connected it.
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

    /**
     * 断开与钱箱的连接
     */
    protected void disConnectPrinter_box(){


        // Leaves the printer connected and disconnects only the drawer control, under the same
        // option tests.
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

}
