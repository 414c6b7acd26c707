/*
 * Drives a serial card reader by hand from a full-screen screen: the user picks a device path in
 * the spinner, then connects, reads, writes or disconnects, and can store the chosen path.
 * onCreate builds the views and then wires the listeners. The listeners share the iCardControl
 * field, which only the connect button creates and which is null until then, so every other action
 * checks it first. Outcomes come back through the ICardResultCallBack methods at the bottom, which
 * write messages into the two text views. The save button stores the path under the key "mPort",
 * where TestActivity reads it back.
 */
package com.lorrelin.cardlibrary.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrelin.cardlibrary.CardCommon.CardData;
import com.lorrelin.cardlibrary.CardCommon.PrintSharedPreferencesUtils;
import com.lorrelin.cardlibrary.CardConnector.ICardControl;
import com.lorrelin.cardlibrary.CardConnector.ICardResultCallBack;
import com.lorrelin.cardlibrary.CardConnector.NewCard;
import com.lorrelin.cardlibrary.R;

import java.util.List;

/**
 * 测试用活动
 */
public class LianXingSeriUtilActivity extends AppCompatActivity implements ICardResultCallBack {

    // 连接状态与结果
    private TextView tv_connect_result;
    // 读卡结果显示
    private TextView tv_read_card_result;
    // 选择打开的串口
    private Spinner spSerialPort;
    // 相关按钮
    private Button btn_connect, btn_read_card, btn_write_card, btn_disconnect, btn_save;
    // 返回
    private RelativeLayout rela_back;
    // 标题
    private TextView tvTitle;

    // 串口设备列表
    private String[] ports = {"/dev/ttyS0", "/dev/ttyS1", "/dev/ttyS2", "/dev/ttyS3"};
    // 选择的串口设备名
    private String selectPort;

    // 读卡器控制类
    private ICardControl iCardControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lian_xing_seri_util);

        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // initUI must run before initListener, because the listeners are attached to the views it
        // looks up; in the other order those view fields would still be null.
        initUI();
        initListener();
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        tv_read_card_result = (TextView) findViewById(R.id.tv_read_card_result);
        tv_connect_result = (TextView) this.findViewById(R.id.tv_connect_result);
        btn_connect = (Button) this.findViewById(R.id.btn_connect);
        btn_write_card = (Button) this.findViewById(R.id.btn_write_card);
        btn_read_card = (Button) this.findViewById(R.id.btn_read_card);
        btn_disconnect = (Button) this.findViewById(R.id.btn_disconnect);
        btn_save = (Button) this.findViewById(R.id.btn_save);
        rela_back = (RelativeLayout) this.findViewById(R.id.rela_back);
        spSerialPort = (Spinner) findViewById(R.id.sp_port);

        // 串口显示
        ArrayAdapter<String> adapter;
        if (ports != null) {
            // The adapter shows ports in array order, so each spinner position is the same index
            // in ports, which onItemSelected relies on.
            adapter = new ArrayAdapter<>(this, R.layout.sp_tv_item, ports);
        } else {
            adapter = new ArrayAdapter<>(this, R.layout.sp_tv_item,
                    new String[]{getString(R.string.str_no_serialport)});
        }
        spSerialPort.setAdapter(adapter);
        // 标题显示
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("串口读卡器测试");

    }

    /**
     * 初始化监听
     */
    private void initListener() {

        // 串口选择监听
        spSerialPort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (ports != null) {
                    // The position indexes ports directly because the adapter was built from that
                    // array; for example, position 2 gives "/dev/ttyS2".
                    selectPort = ports[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 连接按钮监听
        btn_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardData cardData = new CardData();
                // The port reaches the new controller through CardData; selectPort holds whatever
                // the spinner last reported.
                cardData.setPort(selectPort);

                // Any earlier controller is disconnected before the field is replaced; otherwise
                // it would be dropped without disConnectCarder ever being called on it.
                if (iCardControl != null) {
                    iCardControl.disConnectCarder();
                }
                // The activity is passed as both the second and third argument; it implements
                // ICardResultCallBack, and its callback methods below are where results are shown.
                iCardControl = NewCard.getInstance().NewControl(NewCard.CARD_SERIAL, LianXingSeriUtilActivity.this,
                        LianXingSeriUtilActivity.this, cardData);
                iCardControl.connectCarder();
            }
        });

        // 断开连接按钮监听
        btn_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCardControl != null) {
                    iCardControl.disConnectCarder();
                } else {
                    Toast.makeText(LianXingSeriUtilActivity.this, "请先初始化！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 写卡按钮监听
        btn_write_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCardControl != null) {
                    // Writes the fixed arguments "000008" and 10; the outcome is shown by
                    // onWriteCardData.
                    iCardControl.writeCardData("000008", 10);
                } else {
                    Toast.makeText(LianXingSeriUtilActivity.this, "请先初始化！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 读卡按钮监听
        btn_read_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCardControl != null) {
                    iCardControl.readCardData();
                } else {
                    Toast.makeText(LianXingSeriUtilActivity.this, "请先初始化！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 保存设置按钮监听
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCardControl != null) {
                    // Saving happens only when a controller exists, and the connection is closed
                    // before leaving; finish runs in both branches, so without a controller the
                    // screen closes and nothing is stored.
                    SaveData();
                    iCardControl.disConnectCarder();
                } else {
                    Toast.makeText(LianXingSeriUtilActivity.this, "请先初始化！", Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });

        // 返回按钮监听
        rela_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the connection if one was made, then leaves without saving the port.
                if (iCardControl != null) {
                    iCardControl.disConnectCarder();
                }
                finish();
            }
        });
    }


    /**
     * 保存设置的地址
     */
    public void SaveData() {
        // Stores selectPort under "mPort", the key TestActivity reads when it builds its own
        // controller.
        PrintSharedPreferencesUtils.setParam(this, "mPort", selectPort);
    }

    /**
     * 连接 (成功\失败) 反馈
     * @param msg 反馈信息
     * @param isConnected 是否连接成功 (false:连接失败|true:连接成功)
     */
    @Override
    public void onConnect(String msg, boolean isConnected) {
        // Only msg is shown and isConnected is not used, so success and failure differ on screen
        // only by the message text.
        tv_connect_result.setText(msg);
    }


    /**
     * 断开连接 (成功\失败) 反馈
     * @param msg 反馈信息
     * @param isDisConnected 是否断开成功 (false:未断开|true:已断开)
     */
    @Override
    public void onDisConnect(String msg, boolean isDisConnected) {
        tv_connect_result.setText(msg);
    }


    /**
     * 写卡 (成功\失败) 反馈
     * @param msg 反馈信息
     * @param isSuccessWrite 是否写卡成功 (false:未写入|true:已写入)
     */
    @Override
    public void onWriteCardData(String msg, boolean isSuccessWrite) {
        // Write results also go to the connection text view, not to the read-result view.
        tv_connect_result.setText(msg);
    }


    /**
     * 读卡 (成功\失败) 反馈
     * @param data 反馈数据
     * @param isSuccessRead 是否读卡成功 (false:未读取|true:已读取)
     */
    @Override
    public void onReadCardData(List<String> data, boolean isSuccessRead) {
        // On a successful read with a null or empty list, nothing on screen changes, not even the
        // status text; on failure, both a toast and the status text report it.
        if (isSuccessRead) {
            if (data != null && data.size() > 0) {
                // Each entry is split by position: characters 0–5 are the id and 6–7 the count, so
                // "12345603" gives id "123456" and count "03". An entry shorter than 8 characters
                // makes substring throw StringIndexOutOfBoundsException. The text view is
                // overwritten on each pass, so with several entries it ends up showing the last
                // one, while every entry goes to the log.
                for (int i = 0; i < data.size(); i++) {
                    String id = data.get(i).substring(0, 6);
                    String num = data.get(i).substring(6, 8);
                    Log.i("商品id:", id);
                    Log.i("商品数量:", num);
                    // id 与 商品数量
                    tv_read_card_result.setText("商品Id:" + id + "  商品数量:" + num);
                }
                tv_connect_result.setText("读卡成功");
            }
        } else {
            Toast.makeText(getApplicationContext(), "读卡失败", Toast.LENGTH_SHORT).show();
            tv_connect_result.setText("读卡失败");
        }

    }

    /**
     * 销毁后关闭连接
     */
    @Override
    protected void onDestroy() {
        // Closes the connection when the screen is destroyed, which covers exits other than the
        // back and save buttons.
        super.onDestroy();
        if (iCardControl != null) {
            iCardControl.disConnectCarder();
        }
    }
}
