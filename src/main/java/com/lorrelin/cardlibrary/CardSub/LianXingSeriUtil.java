/*
 * Drives an RF card reader on a serial port through the ESDK library and reports outcomes via
 * ICardResultCallBack. connectCarder copies the port from CardData into the static Config.com and
 * opens the device. Reads turn each tag's hex block into an 8-digit decimal string. Writes first
 * run a read to get a card uid, then pass it to tryMarkTag. Callbacks are invoked directly inside
 * the command methods, so they run on the caller's thread.
 */
package com.lorrelin.cardlibrary.CardSub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.selretix.etaglibrary.Config;
import com.selretix.etaglibrary.ESDK;
import com.selretix.etaglibrary.IESDK;
import com.lorrelin.cardlibrary.CardCommon.CardData;
import com.lorrelin.cardlibrary.CardConnector.CardControlImpl;
import com.lorrelin.cardlibrary.CardConnector.ICardResultCallBack;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class LianXingSeriUtil extends CardControlImpl {
    private static final String TAG = "LianXingSeriUtil";
    private Context mContext;
    private ICardResultCallBack mCallback;
    private CardData mCardData;
    private Activity mActivity;
    private IESDK esdk;

    public LianXingSeriUtil(Context context, ICardResultCallBack callBack, CardData cardData) {
        this.mContext = context;
        this.mCallback = callBack;
        this.mCardData = cardData;
        // The cast requires an Activity context; any other Context throws ClassCastException
        // during construction.
        mActivity = (Activity) mContext;
        // The ESDK object exists from construction, but the port is not opened until
        // connectCarder.
        initCarder();
    }

    public void initCarder() {
        esdk = new ESDK();
    }

    @Override
    public void connectCarder() {
        openCom();
    }

    @Override
    public void disConnectCarder() {
        closeCom();
    }

    @Override
    public void writeCardData(String data, int UUID) {
        mWriteCard(data, UUID);
    }

    @Override
    public void readCardData() {
        myReadCard();
    }

    /**
     * 打开串口
     */

    private void openCom() {
        // Config.com is static, so it is shared by every instance and the last one to connect sets
        // it; it must be assigned before open is called.
        Config.com = mCardData.getPort();
        try {
            // A false return and an IOException both report failure with the same message.
            if (esdk.open()) {
                mCallback.onConnect("连接成功", true);
            } else {
                mCallback.onConnect("连接失败", false);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mCallback.onConnect("连接失败", false);
        }
    }

    /**
     * 关闭串口
     */
    private void closeCom() {
        try {
            // Any exception from dispose, not just IOException, becomes a failed onDisConnect.
            esdk.dispose();
            mCallback.onDisConnect("断开成功", true);
        } catch (Exception e) {
            e.printStackTrace();
            mCallback.onDisConnect("断开失败", false);
        }
    }


    /**
     * 读卡
     */

    private String myReadCard() {
        // tryReadRFTag fills this list with one pair per tag: the uid first, then the hex block.
        ArrayList<Pair<String, String>> uuidDatas = new ArrayList<Pair<String, String>>();

        boolean res = esdk.tryReadRFTag(uuidDatas);//读卡(16进制)
        String strUid = "";
        // If tryReadRFTag returns false, no callback fires and an empty string is returned. A true
        // result with zero tags reports onReadCardData(null, false).
        if (res) {

            if (uuidDatas.size() > 0) {
                List<String> list = new ArrayList<>();
                for (Pair<String, String> pair : uuidDatas) {
                    // strUid is overwritten on each pass, so with several tags the method returns
                    // the last tag's uid.
                    strUid = pair.first; //内部卡ID

                    String strBlock = pair.second; //16进制
                    Log.d(TAG, "strUid: " + strUid + "   strBlock: " + strBlock);
                    // Hex block to decimal, then left-padded to 8 digits, e.g. "1A2B" -> 6699 ->
                    // "00006699". Blocks that are not valid hex throw
                    // NumberFormatException.
                    BigInteger code = new BigInteger(strBlock, 16);//16进制转十进制
                    String longStr = code + "";
                    String result = addZeroForNum(longStr, 8);
                    list.add(result);
                }
                mCallback.onReadCardData(list, true);
                uuidDatas.clear();
            } else {
                mCallback.onReadCardData(null, false);
            }
        }
        // readCardData discards this value, while mWriteCard and clearCard use it as the card uid.
        // It is empty when nothing was read.
        return strUid;
    }

    /**
     * 左补零到指定长度
     *
     * @param str
     * @param strLength
     * @return
     */
    public static String addZeroForNum(String str, int strLength) {

        // Prepends one zero per pass until the length reaches strLength. For example, ("6699", 8)
        // gives "00006699", while a string already at or over the length, such as "123456789", is
        // returned unchanged. A null str throws NullPointerException.
        int strLen = str.length();
        while (strLen < strLength) {
            StringBuffer sb = new StringBuffer();
            sb.append("0").append(str);// 左补0
            str = sb.toString();
            strLen = str.length();
        }


        return str;
    }


    /**
     * 写卡
     */
    private void mWriteCard(String data, int uuid) {
        ArrayList<String> list = new ArrayList<>();
        // Reading first also fires onReadCardData, so a write produces a read callback before the
        // write callback.
        list.add(myReadCard());
        boolean tryWrite = esdk.tryMarkTag(data, uuid, list);//写卡
        if (tryWrite) {
            String results = "";
            for (int i = 0; i < list.size(); ++i) {
                String result = list.get(i);
                if (!result.isEmpty()) {
                    results += result + "\r\n";
                }
                // This runs once for each entry left in list after tryMarkTag, so the success
                // callback can arrive more than once, or not at all if the list ends up empty.
                mCallback.onWriteCardData("写卡成功", true);
            }
        } else {
            mCallback.onWriteCardData("写卡失败", false);
        }
    }

    /**
     * 清除卡
     */
    private void clearCard() {
        ArrayList<String> list = new ArrayList<>();
        // Same read-then-act sequence as mWriteCard, erasing through tryEarseTag; the outcome is
        // only logged and no callback fires.
        list.add(myReadCard());
        boolean res = esdk.tryEarseTag(list);//清除卡
        if (res) {
            String result = "";
            for (int i = 0; i < list.size(); ++i) {
                String str = list.get(i);
                if (!str.isEmpty()) {
                    result += str + "\r\n";
                }
                Log.i("", "卡清除成功");
            }
        } else {
            Log.i("", "卡清除失败");
        }
    }


}
