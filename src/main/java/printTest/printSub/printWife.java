/*
 * Prints over Wi-Fi through the RT printer library, using an IP and port read from shared
 * preferences when the object is created. The instance observes PrinterObserverManager, and
 * printerObserverCallback receives the connection result: state 1 stores the live PrinterInterface
 * on rtPrinter and reports onConnect, and state 0 reports onDisConnect. connectPrinter builds the
 * thermal printer and starts the Wi-Fi connection, so printTest, which uses rtPrinter and
 * textSetting, needs it to have run first. printTest assembles ESC commands into one buffer, sends
 * it and then a separate cut command asynchronously, and reports 201 once both writes are handed
 * off.
 */
package printTest.printSub;

import android.content.Context;
import android.util.Log;

import com.rt.printerlibrary.bean.WiFiConfigBean;
import com.rt.printerlibrary.cmd.Cmd;
import com.rt.printerlibrary.cmd.EscFactory;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.enumerate.ESCFontTypeEnum;
import com.rt.printerlibrary.factory.connect.WiFiFactory;
import com.rt.printerlibrary.factory.printer.PrinterFactory;
import com.rt.printerlibrary.factory.printer.ThermalPrinterFactory;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.rt.printerlibrary.observer.PrinterObserverManager;
import com.rt.printerlibrary.printer.RTPrinter;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;

import java.io.UnsupportedEncodingException;
import java.util.List;

import printTest.printConnector.IPrintCallBack;
import printTest.printConnector.PrinterControlImpl;
import printTest.utils.SharedPreferencesUtils;

// 通过wife连接打印
public class printWife extends PrinterControlImpl implements PrinterObserver {

    private Context mContext;
    private IPrintCallBack mCallBack;


    /**
     * Null until connectPrinter runs; printTest and disConnectPrinter read it.
     */
    private RTPrinter rtPrinter = null;
    // 打印机工厂
    private PrinterFactory printerFactory;
    // 打印文本兼容中文设置，使用UTF-8兼容中文
    private String mChartsetName = "UTF-8";
    private TextSetting textSetting;

    private WiFiConfigBean wiFiConfigBean;

    //当前连接的打印接口
    private PrinterInterface curPrinterInterface = null;
    //打印的字体
    private ESCFontTypeEnum curESCFontType = null;
    //ip 和端口，缓存取出
    private String ip, sort = "0";


    public printWife(Context mContext, IPrintCallBack mCallBack) {
        this.mContext = mContext;
        this.mCallBack = mCallBack;
        //缓存取出IP等内容
        ip = (String) SharedPreferencesUtils.getParam(mContext, "editTextIps", "");
        sort = (String) SharedPreferencesUtils.getParam(mContext, "editTextSorts", "0");
        // Registered at construction so connection state is observed from the start;
        // connectPrinter registers again.
        PrinterObserverManager.getInstance().add(this);// 观察连接状态
        // The port is stored as text. Integer.parseInt throws NumberFormatException for a value
        // that is not a number, and the default "0" yields port 0.
        wiFiConfigBean = new WiFiConfigBean(ip, Integer.parseInt(sort));
    }

    @Override
    public void disBlueConnect() {

    }

    @Override
    public void blueConnect(String address) {

    }

    @Override
    public void connectPrinter() {
        // Removing before adding keeps a repeated connectPrinter from leaving a second
        // registration.
        PrinterObserverManager.getInstance().remove(this);
        PrinterObserverManager.getInstance().add(this);// 观察连接状态
        printerFactory = new ThermalPrinterFactory();
        rtPrinter = printerFactory.create();//创建适配类对象
        rtPrinter.setPrinterInterface(curPrinterInterface);
        textSetting = new TextSetting();
        this.connectWifi();
    }

    @Override
    public void disConnectPrinter() {
        // Disconnects only when both a printer and an interface exist. The observer is removed
        // either way, so later state changes are no longer reported.
        if (rtPrinter != null && rtPrinter.getPrinterInterface() != null) {
            Log.d("tag", "disConnectPrinter: wife");
            rtPrinter.disConnect();
        }
        PrinterObserverManager.getInstance().remove(this);
    }

    @Override
    public void printTest(List<String> liststr) {
        // textSetting and rtPrinter are created in connectPrinter, so this needs a prior connect.
        textSetting.setEscFontType(curESCFontType);
        try {
            Cmd cmd = new EscFactory().create();

            cmd.append(cmd.getHeaderCmd());// 初始化 Initialization
            cmd.setChartsetName(mChartsetName);

            // 设置行间距
            CommonSetting commonSetting = new CommonSetting();
            // Line spacing 3 is sent once, after the header command that begins the buffer.
            commonSetting.setEscLineSpacing(3);
            cmd.append(cmd.getCommonSettingCmd(commonSetting));

            // Every line, the first ones included, uses the same textSetting and is followed by a
            // newline.
            for (int i = 0; i < liststr.size(); i++) {
                cmd.append(cmd.getTextCmd(textSetting, liststr.get(i) + "\n"));
            }

            // Five line feeds, a second header command and one more feed follow the text. All of
            // them go in the same buffer, written by one writeMsgAsync call.
            cmd.append(cmd.getLFCRCmd());
            cmd.append(cmd.getLFCRCmd());
            cmd.append(cmd.getLFCRCmd());
            cmd.append(cmd.getLFCRCmd());
            cmd.append(cmd.getLFCRCmd());
            cmd.append(cmd.getHeaderCmd());// 初始化 Initialization
            cmd.append(cmd.getLFCRCmd());//换行
            rtPrinter.writeMsgAsync(cmd.getAppendCmds());      //将设置好的内容发送

            // 切纸
            {
                if (rtPrinter != null) {
                    // The cut goes out as its own command buffer after the text.
                    Cmd cmd2 = new EscFactory().create();
                    cmd2.append(cmd2.getAllCutCmd());
                    rtPrinter.writeMsgAsync(cmd2.getAppendCmds());
                }
            }
            // Sent after both writes return, not on a confirmation from the printer. Only an
            // UnsupportedEncodingException while building the commands leads to 202.
            mCallBack.onPrintResult(201);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            mCallBack.onPrintResult(202);
        }
    }

    @Override
    public void openMoneyBox() {

    }

    private void connectWifi() {
        // wifi连接方式
        PrinterInterface printerInterface = new WiFiFactory().create();
        printerInterface.setConfigObject(wiFiConfigBean);
        rtPrinter.setPrinterInterface(printerInterface);
        try {
            // Failures from connect are only logged. Success or loss is reported later through
            // printerObserverCallback.
            rtPrinter.connect(wiFiConfigBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void printerObserverCallback(PrinterInterface printerInterface, int state) {
        switch (state) {
            case 1:
                // Keeps the interface the library reports as connected and rebinds rtPrinter to
                // it.
                curPrinterInterface = printerInterface;
                rtPrinter.setPrinterInterface(curPrinterInterface);
                mCallBack.onConnect("连接成功");
                break;
            case 0:
                mCallBack.onDisConnect("断开成功");
            default:
                break;
        }
    }

    @Override
    public void printerReadMsgCallback(PrinterInterface printerInterface, byte[] bytes) {

    }
}
