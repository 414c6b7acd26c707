/*
 * Offers a plain test screen that builds a serial card controller from the port stored under
 * "mPort" by LianXingSeriUtilActivity, which its test button opens. The init button creates the
 * controller in the iCardControl field, and the write, read and disconnect buttons act on that
 * field only when it is non-null. Results come back through the ICardResultCallBack methods and
 * are shown as toasts, or, for reads, written to the log.
 */
package com.lorrelin.cardlibrary.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrelin.cardlibrary.CardCommon.CardData;
import com.lorrelin.cardlibrary.CardCommon.PrintSharedPreferencesUtils;
import com.lorrelin.cardlibrary.CardConnector.ICardControl;
import com.lorrelin.cardlibrary.CardConnector.ICardResultCallBack;
import com.lorrelin.cardlibrary.CardConnector.NewCard;
import com.lorrelin.cardlibrary.R;

import java.util.List;

public class TestActivity extends AppCompatActivity implements ICardResultCallBack {

    /**
     * Null until the init button is pressed, and set back to null in onDestroy; shared by all the
     * button handlers.
     */
    private ICardControl iCardControl;

    private TextView tv_result;
    private Button btn_test;
    private Button btn_write;
    private Button btn_read;
    private Button btn_disCon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        findViewById(R.id.btn_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the screen where the port is chosen and saved; that screen finishes itself
                // after saving or going back, returning here.
                startActivity(new Intent(TestActivity.this, LianXingSeriUtilActivity.class));
            }
        });

        findViewById(R.id.btn_init).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the saved path with "" as the default, so until the other screen has saved
                // a port the controller is built with an empty port string.
                String mPort = (String) PrintSharedPreferencesUtils.getParam(getApplicationContext(), "mPort", "");
                CardData cardData = new CardData();
                cardData.setPort(mPort);
                // A previous controller is disconnected before being replaced, so pressing init
                // twice does not drop the first one without calling disConnectCarder.
                if (iCardControl != null) {
                    iCardControl.disConnectCarder();
                }
                iCardControl = NewCard.getInstance().NewControl(NewCard.CARD_SERIAL, TestActivity.this,
                        TestActivity.this, cardData);
                iCardControl.connectCarder();
            }
        });

        findViewById(R.id.btn_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iCardControl != null) {
                    // Uses the same fixed write arguments as LianXingSeriUtilActivity; the outcome
                    // arrives in onWriteCardData.
                    iCardControl.writeCardData("000008", 10);
                } else {
                    Toast.makeText(TestActivity.this, "请先初始化！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.btn_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iCardControl != null) {
                    iCardControl.readCardData();
                } else {
                    Toast.makeText(TestActivity.this, "请先初始化！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.btn_disCon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iCardControl != null) {
                    iCardControl.disConnectCarder();
                } else {
                    Toast.makeText(TestActivity.this, "请先初始化！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disconnects and clears the field before super.onDestroy, so the field no longer refers
        // to the closed controller.
        if (iCardControl != null) {
            iCardControl.disConnectCarder();
            iCardControl = null;
        }
        super.onDestroy();
    }

    /**
     * 连接 (成功\失败) 反馈
     * @param msg 反馈信息
     * @param isConnected 是否连接成功 (false:连接失败|true:连接成功)
     */
    @Override
    public void onConnect(String msg, boolean isConnected) {
        // Each callback here shows msg in a toast and ignores its boolean flag.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 断开连接 (成功\失败) 反馈
     * @param msg 反馈信息
     * @param isDisConnected 是否断开成功 (false:未断开|true:已断开)
     */
    @Override
    public void onDisConnect(String msg, boolean isDisConnected) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 写卡 (成功\失败) 反馈
     * @param msg 反馈信息
     * @param isSuccessWrite 是否写卡成功 (false:未写入|true:已写入)
     */
    @Override
    public void onWriteCardData(String msg, boolean isSuccessWrite) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 读卡 (成功\失败) 反馈
     * @param data 反馈数据
     * @param isSuccessRead 是否读卡成功 (false:未读取|true:已读取)
     */
    @Override
    public void onReadCardData(List<String> data, boolean isSuccessRead) {

        // Entries are split as in LianXingSeriUtilActivity, characters 0–5 as id and 6–7 as count,
        // so "00001205" gives "000012" and "05". Parsed values go only to the log, and a
        // successful read with a null or empty list shows nothing.
        if (isSuccessRead) {
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    String id = data.get(i).substring(0, 6);
                    String num = data.get(i).substring(6, 8);
                    Log.i("商品id:", id);
                    Log.i("商品数量:", num);
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "读卡失败", Toast.LENGTH_SHORT).show();
        }
    }
}
