/*
 * Shows a QR code that the customer scans to pay Parameter.payamt. The screen starts on payType 1,
 * and two buttons switch between payType 1 and 2. Each switch updates the button backgrounds and
 * hints, hides the query controls and asks the presenter for a new code, which the presenter draws
 * into the ImageView returned by getImageView. When the presenter calls showQuery after a timeout,
 * a query button appears that polls ThirdOrderId. Success is forwarded to the host activity, which
 * must implement logonRule.PaySuccess.
 */
package com.lorrelin.mylibrary.vpay.content;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrelin.mylibrary.R;
import com.lorrelin.mylibrary.base.BaseFragment;
import com.lorrelin.mylibrary.commom.Parameter;
import com.lorrelin.mylibrary.dialog.ErrorTipDialog;
import com.lorrelin.mylibrary.utils.CheckUtil;
import com.lorrelin.mylibrary.utils.MyDataConvert;
import com.lorrelin.mylibrary.vpay.presenter.QrcodePresenter;
import com.lorrelin.mylibrary.vpay.rule.logonRule;
import com.lorrelin.mylibrary.vpay.rule.qrcodeRule;

public class QrCodeFragment extends BaseFragment<qrcodeRule.Presenter> implements qrcodeRule.View {

    /**
     * Static and read by checkPayResult; nothing in this class assigns it.
     */
    public static String ThirdOrderId;
    Button mFragmentQrcodeAlipayBt;
    Button mFragmentQrcodeWechatBt;
    TextView mFragmentQrcodePaymentAmountTv;
    ImageView mFragmentQrcodeQrCodeIv;
    TextView mFragmentQrcodeHintTv;
    TextView mFragmentQrcodeHintPaytypeTv;
    TextView button;
    LinearLayout mTimeOutTipLl;
    private int payType;
    private String pay_way;

    private logonRule.PaySuccess mPaySuccess;


    @Override
    public qrcodeRule.Presenter setPresenter() {
        return new QrcodePresenter(getActivity(), this);
    }

    @Override
    protected int setLayoutRes() {
        // Both layouts must contain every view ID that initUI looks up, or findViewById returns
        // null and the calls that follow fail.
        if (CheckUtil.isSelfHelpPay()){
            return R.layout.vpay_fragment_qrcode_selfhelp;
        }else {
            return R.layout.fragment_qrcodeaar;
        }

    }

    @Override
    protected void init(View view) {
        initUI(view);
        // The cast throws ClassCastException if the host activity doesn't implement
        // logonRule.PaySuccess.
        mPaySuccess= (logonRule.PaySuccess) getActivity();

        firstLoader();
    }


    private void initUI(View view) {
        mTimeOutTipLl = view.findViewById(R.id.vpay_timeout_tip_ll);
        mFragmentQrcodePaymentAmountTv = (TextView) view.findViewById(R.id.fragment_qrcode_payment_amount_tv);
        //价格
        mFragmentQrcodePaymentAmountTv.setText("￥ "+ MyDataConvert.doubleToString((Double.valueOf(Parameter.payamt)/100)));
        mFragmentQrcodeQrCodeIv = (ImageView) view.findViewById(R.id.fragment_qrcode_qr_code_iv);
        mFragmentQrcodeHintTv = (TextView) view.findViewById(R.id.fragment_qrcode_hint_tv);
        mFragmentQrcodeHintPaytypeTv = (TextView) view.findViewById(R.id.fragment_qrcode_hint_paytype_tv);

        mFragmentQrcodeAlipayBt = (Button) view.findViewById(R.id.fragment_qrcode_alipay_bt);
        mFragmentQrcodeAlipayBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType=2;
                PaySwop();
            }
        });
        mFragmentQrcodeWechatBt = (Button) view.findViewById(R.id.fragment_qrcode_wechat_bt);
        mFragmentQrcodeWechatBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                PaySwop();
            }
        });
        //查询
        button = view.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPayResult();

            }
        });

    }
    private void checkPayResult(){
        onShowLoading("交易结果查询中");
        mPresenter.payPoll(ThirdOrderId,false);
    }





    private void firstLoader() {
        // Selects payType 1 on start, so a code is requested as soon as the view is initialised.
        payType=1;
        PaySwop();

    }

    private void PaySwop(){

        //二维码生成逻辑
        if (this.payType == 2) {
            pay_way = "ZFBZF";
            mFragmentQrcodeAlipayBt.setBackgroundResource(R.drawable.alipay);
            mFragmentQrcodeWechatBt.setBackgroundResource(R.drawable.wechat1);
            mFragmentQrcodeHintPaytypeTv.setText("当前为支付宝付款码");
            if (CheckUtil.isSelfHelpPay()) {
                mFragmentQrcodeHintTv.setText("请打开 [支付宝] ,扫描下方二维码");
            }else {
                mFragmentQrcodeHintTv.setText("请引导客户扫描二维码完成付款!");
            }
        } else if (this.payType == 1) {
            pay_way = "WXZF";
            mFragmentQrcodeAlipayBt.setBackgroundResource(R.drawable.alipay1);
            mFragmentQrcodeWechatBt.setBackgroundResource(R.drawable.wechat);
            mFragmentQrcodeHintPaytypeTv.setText("当前为微信付款码");
            if (CheckUtil.isSelfHelpPay()) {
                mFragmentQrcodeHintTv.setText("请打开 [微信] ,扫描下方二维码");
            }else {
                mFragmentQrcodeHintTv.setText("请引导客户扫描二维码完成付款!");
            }
        }
        // A new code starts a new attempt, so the query controls from an earlier timeout are
        // hidden again.
        button.setVisibility(View.GONE);
        mTimeOutTipLl.setVisibility(View.GONE);
        // Amount and payType go to the presenter as strings, for example "1250" and "1".
        mPresenter.generatePayCode(pay_way,Parameter.payamt+"",payType+"");
    }

    @Override
    public void onPaySuccess(String option,String time_end,String third_order_id) {
        Toast.makeText(getActivity(), "交易成功！", Toast.LENGTH_LONG).show();
        // Passes result code 1 with the option, end time and order id to the host activity.
        mPaySuccess.PaySuccessFinish(1,"交易成功",option,time_end,third_order_id);
    }

    @Override
    public void onPayFailure() {
    }

    @Override
    public void showQuery() {
        button.setVisibility(View.VISIBLE);
        mTimeOutTipLl.setVisibility(View.VISIBLE);

        // The global timeOutTip flag decides whether a dialog also appears on top of the inline
        // tip.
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
                        // The dialog's right button runs the same result query as the inline query
                        // button.
                        checkPayResult();
                    }
                })
                .show();

    }

    @Override
    public ImageView getImageView() {
        return this.mFragmentQrcodeQrCodeIv;
    }

    @Override
    public void broadcastIntent(String option) {
        // Forwards the option to the host with code 1 and the currently selected payType.
        mPaySuccess.payBroadcastReceiver(1,option,payType);
    }

}
