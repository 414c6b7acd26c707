package com.lorrelin.mylibrary.vpay.content;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.lorrelin.mylibrary.R;
import com.lorrelin.mylibrary.base.BaseActivity;
import com.lorrelin.mylibrary.base.BaseFragment;
import com.lorrelin.mylibrary.bean.LogonRequest;
import com.lorrelin.mylibrary.bean.LogonResult;
import com.lorrelin.mylibrary.bean.ScanData;
import com.lorrelin.mylibrary.commom.Parameter;
import com.lorrelin.mylibrary.factory.FragmentFactory;
import com.lorrelin.mylibrary.vpay.presenter.LogonPresenter;
import com.lorrelin.mylibrary.vpay.rule.logonRule;

import org.greenrobot.eventbus.EventBus;

/**
 * 威支付入口。
 * 入参 (extras): sPayamt 金额(分), sWayPay 支付方式, sBwNo 商户编号, sBwApikey 密钥, sBranchNo 门店号,
 * sBranchName 门店名称, OPENCAMERA 是否可用摄像头扫码。
 * 登录后显示扫码 / 二维码界面，结束时 RESULT_OK 返回 status (1 成功, 2 取消, 3 初始化失败, 4 参数错误)、
 * message、third_order_id、leshua_order_id、PAYTYPE。
 */
public class VPayActivity extends BaseActivity<logonRule.Presenter> implements logonRule.View, logonRule.PaySuccess {

    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_CANCEL = 2;
    public static final int STATUS_LOGON_FAILED = 3;
    public static final int STATUS_PARAMS_ERROR = 4;

    /**
     * 付款二维码生成、扫码界面显示时发出的广播 (如给客显屏用)
     */
    public static final String ACTION_PAY_BROADCAST = "com.lorrelin.mylibrary.VPAY_BROADCAST";

    private Button mScanBt;
    private Button mQrcodeBt;
    // 扫码枪按键输入
    private StringBuilder mScanBuffer = new StringBuilder();

    @Override
    protected int setLayoutRes() {
        return R.layout.vpay_activity_pay;
    }

    @Override
    public logonRule.Presenter setPresenter() {
        return new LogonPresenter(this);
    }

    @Override
    protected void init() {
        mScanBt = (Button) findViewById(R.id.vpay_scan_bt);
        mQrcodeBt = (Button) findViewById(R.id.vpay_qrcode_bt);
        mScanBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(FragmentFactory.ACTION_SCAN);
            }
        });
        mQrcodeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(FragmentFactory.ACTION_QRCODE);
            }
        });
        findViewById(R.id.vpay_close_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySuccessFinish(STATUS_CANCEL, "交易取消");
            }
        });
        mScanBt.setEnabled(false);
        mQrcodeBt.setEnabled(false);

        if (!readParams(getIntent().getExtras())) {
            PaySuccessFinish(STATUS_PARAMS_ERROR, "参数错误");
            return;
        }
        mPresenter.dologon(this, Parameter.PAY_SERVER_URL, LogonRequest.ceateRequest(this, "gettokennew"));
    }

    private boolean readParams(Bundle extras) {
        if (extras == null) return false;
        Parameter.payamt = extras.getInt("sPayamt", 0);
        Parameter.WayPay = extras.getString("sWayPay");
        Parameter.sBwNo = extras.getString("sBwNo");
        Parameter.sBwApikey = extras.getString("sBwApikey");
        Parameter.sBranchNo = extras.getString("sBranchNo");
        Parameter.sBranchName = extras.getString("sBranchName");
        Parameter.sOper_id = "1001";
        Parameter.OPENCAMERA = extras.getBoolean("OPENCAMERA", false);
        return Parameter.payamt > 0
                && !TextUtils.isEmpty(Parameter.WayPay)
                && !TextUtils.isEmpty(Parameter.sBwNo)
                && !TextUtils.isEmpty(Parameter.sBwApikey)
                && !TextUtils.isEmpty(Parameter.sBranchNo)
                && !TextUtils.isEmpty(Parameter.sBranchName);
    }

    @Override
    public void onlogonSuccess(LogonResult result) {
        if (isFinishing()) return;
        Parameter.reBWpaySrv = result;
        Parameter.reBWpaySrv.setSoftid(Parameter.sBwNo);
        Parameter.reBWpaySrv.setBranchNo(Parameter.sBranchNo);
        Parameter.reBWpaySrv.setBranchName(Parameter.sBranchName);
        Parameter.reBWpaySrv.setOpid(Parameter.sOper_id);
        // 补传未上传的流水
        startService(new Intent(this, AccreditService.class));
        showFragment(FragmentFactory.ACTION_SCAN);
    }

    @Override
    public void onlogonFailure() {
        if (isFinishing()) return;
        PaySuccessFinish(STATUS_LOGON_FAILED, "初始化失败");
    }

    private void showFragment(String action) {
        BaseFragment fragment = FragmentFactory.getInstance().createFragment(action);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.vpay_content_fl, fragment)
                .commitAllowingStateLoss();
        // 当前页签不可点
        mScanBt.setEnabled(!FragmentFactory.ACTION_SCAN.equals(action));
        mQrcodeBt.setEnabled(!FragmentFactory.ACTION_QRCODE.equals(action));
    }

    /**
     * @param serviceType 0 扫码界面, 1 已生成付款二维码
     * @param mResType    二维码内容
     * @param resID       支付方式 1 微信 2 支付宝
     */
    @Override
    public void payBroadcastReceiver(int serviceType, String mResType, int resID) {
        Intent intent = new Intent(ACTION_PAY_BROADCAST);
        intent.setPackage(getPackageName());
        intent.putExtra("serviceType", serviceType);
        intent.putExtra("resType", mResType);
        intent.putExtra("resID", resID);
        sendBroadcast(intent);
    }

    /**
     * 结束并返回结果
     *
     * @param Continue   status
     * @param useChoose 0 message, 1 third_order_id, 2 leshua_order_id, 3 PAYTYPE
     */
    @Override
    public void PaySuccessFinish(int Continue, String... useChoose) {
        Intent data = new Intent();
        data.putExtra("status", Continue);
        data.putExtra("message", arg(useChoose, 0));
        data.putExtra("third_order_id", arg(useChoose, 1));
        data.putExtra("leshua_order_id", arg(useChoose, 2));
        data.putExtra("PAYTYPE", arg(useChoose, 3));
        setResult(RESULT_OK, data);
        finish();
    }

    private static String arg(String[] args, int index) {
        return args != null && args.length > index ? args[index] : null;
    }

    @Override
    public void onBackPressed() {
        PaySuccessFinish(STATUS_CANCEL, "交易取消");
    }

    /**
     * 扫码枪按键输入，回车结束一次扫码，发给 ScanFragment
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && mScanBuffer.length() > 0) {
                ScanData data = new ScanData();
                data.setData(mScanBuffer.toString());
                mScanBuffer.setLength(0);
                EventBus.getDefault().post(data);
            }
            return true;
        }
        int c = event.getUnicodeChar();
        if (c != 0 && keyCode != KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) mScanBuffer.append((char) c);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentFactory.getInstance().clearCache();
    }
}
