/*
 * Takes a customer's payment code and charges Parameter.payamt through the presenter. The code
 * arrives either as an EventBus ScanData event or from the camera capture activity.
 * scanResultDispose accepts only 18-character codes: a "28" prefix selects payType 2, prefixes
 * "10" to "15" select payType 1, and anything else shows a toast. Timeouts and failures reveal a
 * query button that polls third_order_id. Success is forwarded to the host activity, which must
 * implement logonRule.PaySuccess. EventBus registration happens in init and ends in onDestroyView.
 */
package com.lorrelin.mylibrary.vpay.content;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lorrelin.mylibrary.R;
import com.lorrelin.mylibrary.base.BaseFragment;
import com.lorrelin.mylibrary.bean.ScanData;
import com.lorrelin.mylibrary.commom.Parameter;
import com.lorrelin.mylibrary.dialog.ErrorTipDialog;
import com.lorrelin.mylibrary.utils.CheckUtil;
import com.lorrelin.mylibrary.utils.MyDataConvert;
import com.lorrelin.mylibrary.vpay.presenter.ScanPresenter;
import com.lorrelin.mylibrary.vpay.rule.logonRule;
import com.lorrelin.mylibrary.vpay.rule.scanRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 扫码界面
 */
public class ScanFragment extends BaseFragment<scanRule.Presenter> implements scanRule.View, View.OnClickListener {


    TextView mPaymentAmountTv;
    private TextView chaxun_bt;
    private Button camera_scan_bt;
    private LinearLayout mTimeOutTipLl;

    private int payType;
    private logonRule.PaySuccess mPaySuccess;

    /**
     * Static and read by checkPayResult; no code in this class assigns it.
     */
    public static String third_order_id;

    @Override
    public scanRule.Presenter setPresenter() {
        return new ScanPresenter(getActivity(), this);
    }

    @Override
    protected int setLayoutRes() {
        if (CheckUtil.isSelfHelpPay()){
            return R.layout.vpay_fragment_scan_selfhelp;
        }else {
            return R.layout.fragment_scanaar;
        }
    }

    @Override
    protected void init(View view) {
        initUI(view);
        // Registration happens after initUI, so a delivered event never finds the views unset.
        EventBus.getDefault().register(this);
        mPaySuccess= (logonRule.PaySuccess) getActivity();
    }

    private void initUI(View view) {
        mPaymentAmountTv = (TextView) view.findViewById(R.id.payment_amount_tv);
        mTimeOutTipLl = (LinearLayout) view.findViewById(R.id.vpay_timeout_tip_ll);

        //价格
        mPaymentAmountTv.setText("￥ "+MyDataConvert.doubleToString((Double.valueOf(Parameter.payamt)/100)));
        chaxun_bt =  view.findViewById(R.id.chaxun_bt);
        chaxun_bt.setOnClickListener(this);

        camera_scan_bt = view.findViewById(R.id.camera_scan_bt);
        camera_scan_bt.setOnClickListener(this);
        // The camera button is shown only when OPENCAMERA is on and the display is not horizontal;
        // otherwise it keeps its layout visibility.
        if (Parameter.OPENCAMERA && !CheckUtil.isHorizontalDisplay(getActivity())){
            camera_scan_bt.setVisibility(View.VISIBLE);
        }
    }



    /**
     * EventBus's default thread mode delivers on the posting thread. Since this handler changes
     * views, events must be posted from the main thread.
     */
    @Subscribe
    public void ScanResult(ScanData data) {
        // A new code starts a new attempt, so the query controls are hidden again.
        chaxun_bt.setVisibility(View.GONE);
        mTimeOutTipLl.setVisibility(View.GONE);
        String result = data.getData();
        scanResultDispose(result);

    }

    @Override
    public void showQuery() {
        chaxun_bt.setVisibility(View.VISIBLE);
        mTimeOutTipLl.setVisibility(View.VISIBLE);

        if (Parameter.timeOutTip) {  //开启超时提示弹窗
            showTimeoutTipDialog();
        }
    }


    private void showTimeoutTipDialog() {
        new ErrorTipDialog(getContext())
                .setTitle("支付超时")
                .setDes("若已扣款,请重新查询结果")
                .dimAmount(0.5f)
                .setLeftText("关闭")
                .setOnRightClickListener(new ErrorTipDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        checkPayResult();
                    }
                })
                .show();

    }

    @Override
    public void onPaySuccess(String option,String time_end,String third_order_id) {
        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_LONG).show();
        mPaySuccess.PaySuccessFinish(1,"交易成功",option,time_end,third_order_id);
    }

    @Override
    public void onPayFailure() {
        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_LONG).show();
        // Failure shows the same query controls as showQuery, but never the timeout dialog.
        chaxun_bt.setVisibility(View.VISIBLE);
        mTimeOutTipLl.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v){
        int id = v.getId();
        if (id == R.id.chaxun_bt) {
            checkPayResult();
        } else if (id == R.id.camera_scan_bt) {
            requestCemera();
        }
    }

    private void checkPayResult(){
        //查询交易
        onShowLoading("支付结果查询中");
        mPresenter.payPoll(third_order_id);
    }

    //请求相机权限
    private void requestCemera(){
        if (PermissionsUtil.hasPermission(getActivity(), new String[]{ Manifest.permission.CAMERA })) {
            toCaptureActivity();
        } else {
            PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                @Override
                public void permissionGranted(String[] permission) {
                    toCaptureActivity();
                }

                @Override
                public void permissionDenied(String[] permission) {

                }
            }, new String[]{Manifest.permission.CAMERA});
        }
    }

    //跳转扫码
    private void toCaptureActivity() {
        Intent intent = new Intent(getActivity(), VpayCaptureActivity.class);
        // Request code 1; onActivityResult does not check the request code, so any result with
        // data is treated as a scan.
        startActivityForResult(intent, 1);
    }


    private void scanResultDispose(String result){
        if (result != null) {
            // "28" followed by 16 more digits gives payType 2. "13" followed by 16 more digits
            // gives payType 1. A code starting with "29", or one with 17 characters, gets a toast.
            // A null result is ignored without any message.
            if (result.length() == 18 ) {

                if (result.startsWith("28")) {
                    payType = 2;
                    mPresenter.scanPay(result,Parameter.payamt+"",payType+"");
                }else  if (result.startsWith("10") || result.startsWith("11")|| result.startsWith("12")|| result.startsWith("13") || result.startsWith("14")|| result.startsWith("15") ) {  //微信
                    payType = 1;
                    mPresenter.scanPay(result,Parameter.payamt+"",payType+"");
                }else {
                    Toast.makeText(getActivity(), "无效支付码！", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), "无效支付码！", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The scanned text is read from the "result" extra and goes through ScanResult, the
            // same path as an EventBus event.
            String result = data.getExtras().getString("result");
            ScanData scanData = new ScanData();
            scanData.setData(result);
            ScanResult(scanData);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the host gets code 0, a null option and the current payType. payType
        // stays 0 until a code has been accepted.
        mPaySuccess.payBroadcastReceiver(0,null,payType);
    }




}
