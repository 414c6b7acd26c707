/*
 * Runs a quick self-service checkout screen: a keypad builds an amount, and cash, scan-to-pay or
 * member-card payment posts one settlement for it as a single generic line item. Each server call
 * goes through HttpUtils.post with an action string, and the response reaches onSuccess, which
 * dispatches on that same string to a handler that often fires the next request, so a card payment
 * is a chain of callbacks. finalPay, payMentType, vipPayList and the static Parameter.kcSheetNo
 * are shared along that chain and must be set before toSettleRequest builds its payload. A shift
 * number stored under DealNo must exist before any payment. After each settlement the screen
 * resets, reloads the day's sales list and fetches a fresh sheet number.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lorrelin.mylibrary.vpay.content.VPayActivity;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.SelfSettleAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.SelfSettleList;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.GetdealInfoReturnData;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.getSaleData;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_sortcls;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_pay;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_saledesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_wmtel;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Deal;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.FastSettleReqData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetDealNo;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetPosSale;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetSheetNoReqData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.MemberDever;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.QueryVipInfo;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.bi_deskroom_statusParam;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.ChangeTipDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.DealDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.VipPayDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.PrintUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import printTest.utils.SharedPreferencesUtils;

/**
 * Implements OnCheckedChangeListener only for the print checkbox; network results arrive through
 * the onSuccess and onFailure overrides, since each request passes this activity to
 * DisposeDataHandle.
 */
public class SelfSettleActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_kcSheetNo)
    TextView tvKcSheetNo;
    @BindView(R.id.tv_settle)
    TextView tvSettle;
    @BindView(R.id.btn_vpay)
    Button btnVpay;
    @BindView(R.id.btn_cardPay)
    Button btnCardPay;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.tv_PayAmt)
    TextView tvPayAmt;
    @BindView(R.id.buttonAdd)
    Button buttonAdd;
    @BindView(R.id.buttonSub)
    Button buttonSub;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.buttonDelete)
    Button buttonDelete;
    @BindView(R.id.buttonDeleteAll)
    Button buttonDeleteAll;
    @BindView(R.id.buttonNum7)
    Button buttonNum7;
    @BindView(R.id.buttonNum8)
    Button buttonNum8;
    @BindView(R.id.buttonNum9)
    Button buttonNum9;
    @BindView(R.id.buttonNum05)
    Button buttonNum05;
    @BindView(R.id.buttonNum4)
    Button buttonNum4;
    @BindView(R.id.buttonNum5)
    Button buttonNum5;
    @BindView(R.id.buttonNum6)
    Button buttonNum6;
    @BindView(R.id.buttonSettle)
    Button buttonSettle;
    @BindView(R.id.buttonNum1)
    Button buttonNum1;
    @BindView(R.id.buttonNum2)
    Button buttonNum2;
    @BindView(R.id.buttonNum3)
    Button buttonNum3;
    @BindView(R.id.buttonNum0)
    Button buttonNum0;
    @BindView(R.id.buttonPoint)
    Button buttonPoint;
    @BindView(R.id.but_back)
    View butBack;
    /**
     * Mirrors the self_settle_is_print preference, 1 for print and 0 for no print; settleSuccess
     * reads the preference rather than the checkbox.
     */
    @BindView(R.id.cb_isPrint)
    CheckBox cbIsPrint;

    /**
     * Payment type codes held in payMentType; getPays maps them to pay_way 100, 106 and 103
     * respectively.
     */
    private static final int Cash_Payment = 1;
    private static final int Vpay_Payment = 2;
    private static final int Card_Payment = 3;

    /**
     * Set by toPayByType before any settlement request is built, and reset to the cash code by
     * setDeleteAll; getPays and the printed receipt read it.
     */
    private int payMentType;
    /**
     * One shared progress dialog, created lazily by whichever request needs it first and hidden by
     * onSuccess or onFailure, so overlapping requests share one indicator.
     */
    private MyProgressDialog mProgressDialog;
    private GetDealNo getDealNo;
    private Deal deal;
    private SelfSettleAdapter mSelfSettleAdapter;
    private VipPayDialog dialogVipPay;
    /**
     * Result of the last member query; only its first record is used for vip_no, password and
     * balance. setDeleteAll does not clear it, so it keeps the last query's records across
     * settlements.
     */
    private List<pos_sortcls> vipPayList;
    /**
     * Amount a card payment must cover; copied from finalPay when the card dialog is confirmed and
     * compared with the card balance in the query callback.
     */
    private double inputAmt;
    /**
     * Password typed in the card dialog, kept until handleQueryVipInfoCallBack compares it with
     * the stored one.
     */
    private String mVipPsw;
    /**
     * Sheet_sort counters for master and detail rows; each build increments its counter, so a card
     * payment, which builds a master and a detail for the deduction and again for the settlement,
     * advances both by two. The pay counter is never incremented and stays at 1. All restart at 1
     * when the activity is recreated.
     */
    private int autoAddNumMaster = 1;
    private int autoAddNumDetail = 1;
    private int autoAddNumPay = 1;
    /**
     * Amount being settled, chosen in toPayByType; every payload builder, the success dialog and
     * the receipt read it, so it has to stay unchanged until the payment chain ends.
     */
    private double finalPay = 0.00;
    /**
     * True while a card payment is being validated; the query callback runs its password and
     * balance checks only when set. The deduction callback clears it before re-querying the card,
     * so that second query only refreshes vipPayList.
     */
    private boolean bIsCardPayBefore = true;

    /**
     * Message 0 is sent from initUI with a 500 ms delay; when the print device type is "1" it
     * connects to the printer address saved under addressId, and any exception is caught and
     * logged so the screen keeps running.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    if ("1".equals(Parameter.printDevType)) {//蓝牙
                        String address = SharedPreferencesUtils.getParam(SelfSettleActivity.this, "addressId","");
                        blueConnect(address);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Requests the sheet number right away so Parameter.kcSheetNo is set before the first
     * settlement payload is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.i("selfSettle-进入onCreate");
        ButterKnife.bind(this);
        getSheetNoReq();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyLog.i("selfSettle-进入onResume");
    }

    @Override
    protected void initUI() {
        // The cast expects the preference stored as an int, which is how onCheckedChanged writes
        // it; any value other than 0 or 1 leaves the checkbox as the layout set it.
        int isPrint = (int) SPUtils.get("self_settle_is_print", 0);
        if (isPrint == 0) {
            cbIsPrint.setChecked(false);
        } else if (1 == isPrint) {
            cbIsPrint.setChecked(true);
        }
        // The checkbox is restored before the listener is attached, so the restore does not write
        // the preference back.
        cbIsPrint.setOnCheckedChangeListener(this);

        rvItem.setLayoutManager(new LinearLayoutManager(this, null, 0, 0));

        // An empty print device type is treated as "0"; for type "2" the printer is disconnected
        // before the printer control is rebuilt and connected.
        Parameter.printDevType = (String) SPUtils.get("print_device_type", "");
        if("".equals(Parameter.printDevType)){
            Parameter.printDevType = "0";
        }
        if ("2".equals(Parameter.printDevType)) {
            disConnectPrinter();
        }
        initPrinterControl();
        connectPrinter();

        // The Bluetooth connect for type "1" runs half a second later through myHandler instead of
        // here.
        myHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Loads today's sales list when the screen opens.
     */
    @Override
    protected void initData() {
        GetSaleDataReq();
    }

    /**
     * Digit and point keys append to the entry in tvSettle; add and subtract fold the entry into
     * the running total in tvPayAmt; the three pay keys differ only in the type code passed to
     * toPayByType.
     */
    @OnClick({R.id.buttonAdd, R.id.buttonSub, R.id.buttonNum7, R.id.buttonNum8, R.id.buttonNum9, R.id.buttonNum05
            , R.id.buttonNum4, R.id.buttonNum5, R.id.buttonNum6, R.id.buttonSettle
            , R.id.buttonNum1, R.id.buttonNum2, R.id.buttonNum3, R.id.buttonNum0
            , R.id.buttonPoint, R.id.buttonDelete, R.id.buttonDeleteAll
            , R.id.but_back, R.id.btn_vpay, R.id.btn_cardPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonNum7:
                setTvSettleContent(buttonNum7);
                break;
            case R.id.buttonNum8:
                setTvSettleContent(buttonNum8);
                break;
            case R.id.buttonNum9:
                setTvSettleContent(buttonNum9);
                break;
            case R.id.buttonNum4:
                setTvSettleContent(buttonNum4);
                break;
            case R.id.buttonNum5:
                setTvSettleContent(buttonNum5);
                break;
            case R.id.buttonNum6:
                setTvSettleContent(buttonNum6);
                break;
            case R.id.buttonNum1:
                setTvSettleContent(buttonNum1);
                break;
            case R.id.buttonNum2:
                setTvSettleContent(buttonNum2);
                break;
            case R.id.buttonNum3:
                setTvSettleContent(buttonNum3);
                break;
            case R.id.buttonNum0:
                setTvSettleContent(buttonNum0);
                break;
            case R.id.buttonNum05:
                Num05subCalculate();
                break;
            case R.id.buttonPoint:
                setTvSettleContent(buttonPoint);
                break;
            case R.id.buttonDelete://删除
                deleteTvSettle(tvSettle);
                break;
            case R.id.buttonDeleteAll://清空
                setDeleteAll();
                break;
            case R.id.buttonAdd:
                addCalculate();
                break;
            case R.id.buttonSub:
                subCalculate();
                break;
            case R.id.buttonSettle://现金结算
                toPayByType(Cash_Payment);
                break;
            case R.id.btn_vpay://扫码结算
                toPayByType(Vpay_Payment);
                break;
            case R.id.btn_cardPay://会员卡结算
                toPayByType(Card_Payment);
                break;
            // Disconnects the printer before finishing; onDestroy disconnects again.
            case R.id.but_back:
                disConnectPrinter();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the choice as 1 or 0 under self_settle_is_print; setting the checkbox to the state it
     * already has does not fire this listener again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cbIsPrint.setChecked(true);
            SPUtils.put("self_settle_is_print", 1);
        } else {
            cbIsPrint.setChecked(false);
            SPUtils.put("self_settle_is_print", 0);
        }
    }

    /**
     * Without a stored shift number it opens the shift dialog and stops, and the user must press
     * pay again once GetDealNo has saved DealNo. Otherwise finalPay is the running total in
     * tvPayAmt when non-zero, else the current entry in tvSettle. Example: total 0.00 with entry
     * 12.5 settles 12.5; total 20 settles 20 whatever the entry holds.
     */
    private void toPayByType(int paymentType) {
        String dealNo = (String) SPUtils.get("DealNo", "");
        if ("".equals(dealNo)) {
           handleDeal();
            return;
        }
        payMentType = paymentType;
        double payAmount = MyDataConvert.StringToDouble(tvPayAmt.getText().toString());
        double settleAmt = MyDataConvert.StringToDouble(tvSettle.getText().toString());
        // Scan and card payments require the entry to be above zero when no total was accumulated;
        // a negative accumulated total stops every type with a toast.
        switch (paymentType) {
            case Cash_Payment:
                if (payAmount == 0) {
                    finalPay = settleAmt;
                    settleByCash();
                } else if (payAmount > 0) {
                    finalPay = payAmount;
                    settleByCash();
                } else if (payAmount < 0) {
                    MyToast.showShortToast("结算金额不允许小于零");
                    return;
                }
                break;
            case Vpay_Payment:
                if (payAmount == 0) {
                    if (settleAmt <= 0) {
                        MyToast.showShortToast("威支付金额必须大于零");
                        return;
                    }
                    finalPay = settleAmt;
                    settleByVpay();
                } else if (payAmount > 0) {
                    finalPay = payAmount;
                    settleByVpay();
                } else if (payAmount < 0) {
                    MyToast.showShortToast("结算金额不允许小于零");
                    return;
                }
                break;
            case Card_Payment:
                if (payAmount == 0) {
                    if (settleAmt <= 0) {
                        MyToast.showShortToast("储值卡金额必须大于零");
                        return;
                    }
                    finalPay = settleAmt;
                    settleByCard();
                } else if (payAmount > 0) {
                    finalPay = payAmount;
                    settleByCard();
                } else if (payAmount < 0) {
                    MyToast.showShortToast("结算金额不允许小于零");
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds the entry to the running total, appends it to the expression in tvShow and clears the
     * entry. Example: total 0.00 and entry 12 give total 12 and "12"; a following entry 3.5 gives
     * 15.5 and "12+3.5". An empty entry stops with a toast.
     */
    private void addCalculate() {
        if ("".equals(tvSettle.getText().toString())) {
            MyToast.showShortToast("请输入正确数据！");
            return;
        }

        String pay = tvPayAmt.getText().toString();
        String set = tvSettle.getText().toString();
        double v = MyDataConvert.StringToDouble(pay) + MyDataConvert.StringToDouble(set);
        tvPayAmt.setText(MyDataConvert.doubleToString(v));
        if ("".equals(tvShow.getText().toString())) {
            tvShow.setText(tvSettle.getText().toString().trim());
        } else {
            tvShow.setText(String.format("%s+%s", tvShow.getText().toString(), tvSettle.getText().toString().trim()));
        }
        tvSettle.setText("");
    }

    /**
     * Same as addCalculate but subtracts; continuing that example, entry 2 gives 13.5 and
     * "12+3.5-2". The first term is written without a sign, so subtracting 5 from 0.00 shows "5"
     * while the total becomes -5, which toPayByType then rejects.
     */
    private void subCalculate() {
        if ("".equals(tvSettle.getText().toString())) {
            MyToast.showShortToast("请输入正确数据！");
            return;
        }

        String pay = tvPayAmt.getText().toString();
        String set = tvSettle.getText().toString();
        double v = MyDataConvert.StringToDouble(pay) - MyDataConvert.StringToDouble(set);
        tvPayAmt.setText(MyDataConvert.doubleToString(v));
        if ("".equals(tvShow.getText().toString())) {
            tvShow.setText(tvSettle.getText().toString().trim());
        } else {
            tvShow.setText(String.format("%s-%s", tvShow.getText().toString(), tvSettle.getText().toString().trim()));
        }
        tvSettle.setText("");
    }

    /**
     * Adds 0.5 to the current entry instead of appending a digit; an empty entry or a lone point
     * counts as 0. Example: "3" becomes "3.5", and "0.5" becomes "1.0" because the double is
     * formatted with %s.
     */
    private void Num05subCalculate() {
        String content = tvSettle.getText().toString();
        MyLog.i("打印：" + content);
        double current ;
        if (!CheckUtil.isEmpty(content) && !".".equals(content)) {
            current = Double.parseDouble(content);
        } else {
            current = 0;
        }
        double v = current+0.5;
        tvSettle.setText(String.format("%s", v));
    }

    /**
     * Drops the last character after trimming; an empty entry is left as it is.
     */
    private void deleteTvSettle(TextView textView) {
        String content = textView.getText().toString().trim();
        if (content.length() > 0) {
            String newContent = content.substring(0, content.length() - 1);
            textView.setText(newContent);
        }
    }

    /**
     * Resets keypad and payment state after a settlement or on the clear key; payMentType returns
     * to 1, the cash code.
     */
    private void setDeleteAll() {
        finalPay = 0.00;
        payMentType = 1;
        tvSettle.setText("");
        tvShow.setText("");
        tvPayAmt.setText("0.00");
    }

    /**
     * Cash needs no external step, so the settlement is posted at once.
     */
    private void settleByCash() {
        toSettleRequest();
    }

    /**
     * Hands the amount to VPayActivity with request code 201; the settlement is posted only from
     * onActivityResult when that screen reports success.
     */
    private void settleByVpay() {
        Intent i = new Intent(SelfSettleActivity.this, VPayActivity.class);
        Bundle mbundle = transferBundle(finalPay);
        i.putExtras(mbundle);
        startActivityForResult(i, 201);
    }

    /**
     * Opens the member payment dialog prefilled with finalPay. Confirming stores the password and
     * amount for the query callback and queries the card; the dialog is dismissed only when member
     * verification succeeds, so a failed check can be retried in place. Cancelling just dismisses
     * it.
     */
    private void settleByCard() {
        dialogVipPay = new VipPayDialog(this);
        dialogVipPay.setDialogTitle("会员支付");
        dialogVipPay.setFinalPay("" + MyActivity.df.format(finalPay));
        dialogVipPay.setShouldPay("" + MyActivity.df.format(finalPay));
        dialogVipPay.setFinalPayEable();
        dialogVipPay.setVipNoFucos();
        dialogVipPay.setCancelable(false);
        dialogVipPay.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String vipNo = dialogVipPay.getVipNo();
                mVipPsw = dialogVipPay.getVipPsw();
                inputAmt = finalPay;
                // An empty card number stops here before any request is sent.
                if ("".equals(vipNo)) {
                    MyToast.showShortToast("请输入会员卡号！");
                    return;
                }
                // Arms the password and balance checks in handleQueryVipInfoCallBack.
                bIsCardPayBefore = true;
                GetVipNo(vipNo);
            }
        });
        dialogVipPay.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogVipPay.dismiss();
            }
        });
        dialogVipPay.show();
    }

    /**
     * Builds the extras VPayActivity reads. The amount is passed in cents and rounded, because the
     * product is not always exact: 1.15 * 100 evaluates just under 115, and Math.round brings it
     * to 115; 12.5 becomes 1250.
     */
    private Bundle transferBundle(double payMoney) {
        Bundle mbundle = new Bundle();
        //支付相关配置，金额以分为单位
        int intFirstPay = (int) Math.round(payMoney * 100);
        //形成传入给Vpay的参数，必须
        mbundle.putInt("sPayamt", intFirstPay);//剩余金额，无找零传入0
        mbundle.putString("sWayPay", "98");//支付方式,必填
        //公司
        mbundle.putString("sBwNo", "YOUR_BW_NO");//公司号
        mbundle.putString("sBwApikey", MyEncryptionAlgorithm.toMD5("BW" + "YOUR_COMPANY_PASSWORD" + "8848"));
        // Branch number and name come from the preferences saved under branch_no and BranchName.
        mbundle.putString("sBranchNo", (String) SPUtils.get("branch_no", ""));
        mbundle.putString("sBranchName", (String) SPUtils.get("BranchName", ""));
        //可选配置：扫码的时候打开相机扫描
        mbundle.putBoolean("OPENCAMERA", true);
        return mbundle;
    }

    /**
     * Only the scan-pay request 201 with RESULT_OK is handled. Status defaults to 0 when absent
     * and, like any value outside 1 to 4, does nothing; status 1 posts the settlement, and 2, 3
     * and 4 only show the returned message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == RESULT_OK) {
            MyLog.i("返回数据：威支付");
            String message = data.getStringExtra("message");//获取消息
            int flag = data.getIntExtra("status", 0);//根据status判断交易状态
            switch (flag) {
                case 1://成功
                    toSettleRequest();
                    break;
                case 2:
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Last step for every payment type: shows the settled amount with zero change. Confirming
     * prints when the stored preference is 1, then resets the keypad, reloads the sales list and
     * requests the next sheet number.
     */
    private void settleSuccess(double finalAmount) {
        ChangeTipDialog  changeDialog = new ChangeTipDialog(this);
        changeDialog.setCancelable(false);
        changeDialog.setEditInputMoney(""+finalAmount);
        changeDialog.setEditChangeMoney("0.00");
        changeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isPrint = (int) SPUtils.get("self_settle_is_print", 0) == 1;
                if (isPrint) {
                    // Printing has to come before setDeleteAll, which zeroes finalPay and resets
                    // payMentType, both read by settlePrint.
                    settlePrint();
                }
                setDeleteAll();
                // Reloading shows the sale just settled; the new sheet number keeps the next
                // settlement from reusing this one, since kcSheetNo is only replaced by that
                // callback.
                GetSaleDataReq();
                getSheetNoReq();
                changeDialog.dismiss();
            }
        });
        changeDialog.show();
    }

    /**
     * Receipt content comes from PrintUtil using the payment type, amount and vipPayList;
     * vipPayList still holds the last card query even after a cash or scan payment.
     */
    private void settlePrint() {
        mPrinterControl.printTest(PrintUtil.getSamplePageOptional(payMentType, finalPay,vipPayList));
    }

    /**
     * Appends the key's label to the entry but ignores a second decimal point, so "12." plus "."
     * stays "12."; a leading point is accepted.
     */
    private void setTvSettleContent(Button button) {
        if (".".equals(button.getText().toString())) {
            if (tvSettle.getText().toString().contains(".")) {
                return;
            }
        }
        tvSettle.setText(String.format("%s%s", tvSettle.getText().toString(), button.getText().toString()));
    }

    /**
     * Asks for the shift's opening amount and posts it through Deal; cancelling leaves no shift,
     * so the next pay press opens this dialog again.
     */
    private void handleDeal() {
        DealDialog dialog = new DealDialog(this);
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String operAmount = dialog.getEditGrantOper();
                Deal(operAmount);
                dialog.dismiss();
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Each case matches an action string posted by this class; unknown tags are ignored. A
     * response arriving while the activity is finishing is dropped before the progress dialog is
     * touched.
     */
    @Override
    public void onSuccess(String tag, String result) {
        if (isFinishing()) {
            return;
        }

        MyLog.d("响应结果: " + result);

        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }

        switch (tag) {
            case "deal"://当班
                handleDealCallBack(result);
                break;
            case "getdealno"://获取当班号
                handleGetDealNoCallBack(result);
                break;
            case "kcsetacc"://快餐结算
                handleFastSettleCallBack(result);
                break;
            case "queryvipinfo"://会员查询
                handleQueryVipInfoCallBack(result);
                break;
            case "memberdever"://会员验证
                handleMemberDeverCallBack(result);
                break;
            case "memberdeduction"://会员扣款
                handleMemberDeductionCallBack(result);
                break;
            case "selpossaleall"://获取当天销售数据
                getSaleDataRet(result);
                break;
            case "getorder"://获取订单号
                handleGetSheetNoCallBack(result);
                break;
        }

    }

    /**
     * One generic toast for any failed request; no retry is made, so a payment chain simply stops
     * at the failed step.
     */
    @Override
    public void onFailure(String tag, Exception e) {
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        if (!isFinishing()) {
            MyToast.showShortToast("网络请求失败，请重试");
        }
    }

    /**
     * Queries member records for the card number; handleQueryVipInfoCallBack reads
     * bIsCardPayBefore to decide between a payment check and a plain refresh.
     */
    private void GetVipNo(String VipNo) {
        QueryVipInfo queryVipInfo = new QueryVipInfo();
        String SoftId = (String) SPUtils.get("soft_id", "");
        queryVipInfo.setSoftid(SoftId);
        queryVipInfo.setBranch_no((String) SPUtils.get("branch_no", ""));
        queryVipInfo.setQuerType("query");
        queryVipInfo.setQuerValue(VipNo);
        String json = gson.toJson(queryVipInfo);
        MyLog.i("会员查询请求数据：" + json);

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "正在查询中。。。");

        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "queryvipinfo");
        HttpUtils.post(params, this, new DisposeDataHandle(this));

    }

    /**
     * Responses are wrapped twice: the outer object carries a JSON string for a Result, whose
     * oResult is again JSON, here a list of member records.
     */
    private void handleQueryVipInfoCallBack(String result) {
        IOSAndroidRequestResult loginData = gson.fromJson(result, IOSAndroidRequestResult.class);
        String oResult = loginData.getIOSAndroidRequestResult();
        Result mData = gson.fromJson(oResult, Result.class);
        MyLog.i("会员查询返回数据:" + mData);

        Type listType = new TypeToken<List<pos_sortcls>>() {
        }.getType();
        vipPayList = gson.fromJson(mData.getoResult(), listType);
        boolean correctVipNo = false;
        // A non-empty stored password is compared with the MD5 of the typed password wrapped in
        // the same fixed prefix and suffix; an empty stored password matches only when the typed
        // password is the empty string.
        if (bIsCardPayBefore) {
            if (vipPayList != null && vipPayList.size() > 0) {
                MyLog.i("会员查询卡号密码：" + vipPayList.get(0).getVip_pass());
                if (!vipPayList.get(0).getVip_pass().equals("")) {
                    String vippassMd5 = MyEncryptionAlgorithm.toMD5("BW" + mVipPsw + "8848");
                    if (vipPayList.get(0).getVip_pass().equals(vippassMd5)) {
                        correctVipNo = true;
                    } else {
                        MyToast.showShortToast("会员卡密码输入不正确！");
                        return;
                    }
                } else {
                    if (vipPayList.get(0).getVip_pass().equals(mVipPsw)) {
                        correctVipNo = true;
                    } else {
                        MyToast.showShortToast("会员卡密码输入不正确！");
                        return;
                    }
                }
            } else {
                MyToast.showShortToast("无此会员信息！");
                return;
            }

            if (correctVipNo) {
                // Balance check: a spare_amt of 30 against a payment of 45.5 stops with a toast
                // showing both; an equal balance passes.
                double sparrAmt = MyDataConvert.StringToDouble(vipPayList.get(0).getSpare_amt());
                if (sparrAmt < inputAmt) {
                    MyToast.showLongToast("会员余额不足本次支付，付款金额为：" + inputAmt + " 余额为：" + sparrAmt);
                    return;
                }
                // The verification request uses the vip_no from the record, not the typed text.
                memberDeverReq(vipPayList.get(0).getVip_no());
            }
        }
    }

    /**
     * Second step of a card payment: asks the server to verify the member number, answered in
     * handleMemberDeverCallBack.
     */
    private void memberDeverReq(String vipNo) {
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");

        MemberDever memberDever = new MemberDever();
        memberDever.setSoftid((String) SPUtils.get("soft_id", ""));
        memberDever.setBranch_no((String) SPUtils.get("branch_no", ""));
        memberDever.setQuerType("vip_no");
        memberDever.setQuerValue(vipNo);
        String json = gson.toJson(memberDever);
        MyLog.i("验证会员号是否正确请求数据：" + json);

        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "memberdever");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * Only on success is the card dialog dismissed and the deduction posted; on failure the dialog
     * stays open so another card can be tried.
     */
    private void handleMemberDeverCallBack(String result) {
        IOSAndroidRequestResult loginData = gson.fromJson(result, IOSAndroidRequestResult.class);
        String oResult = loginData.getIOSAndroidRequestResult();
        Result mData = gson.fromJson(oResult, Result.class);
        MyLog.i("验证会员号是否正确返回数据:" + mData);
        if (mData.isbResult()) {
            dialogVipPay.dismiss();
            settleAccountsVipRequest();
        } else {
            MyToast.showToast(this, "会员号不正确：" + mData.getErrMsg(), 1000);
        }
    }

    /**
     * Third step: posts the deduction payload from getVipSettleData under action memberdeduction.
     */
    private void settleAccountsVipRequest() {
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "付款中");
        GetOrderDetails.OResultBean orderDetails = getVipSettleData();
        String json = gson.toJson(orderDetails);
        // Rewrites the text 0E-8, zero in scientific notation, as 0 in the serialized payload;
        // toSettleRequest and getSheetNoReq do the same.
        json = json.replaceAll("0E-8", "0");
        MyLog.i("会员结账请求数据：" + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "memberdeduction");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * After a successful deduction the card is re-queried with the flag cleared, which only
     * refreshes vipPayList, and the settlement is posted immediately, so both requests are in
     * flight at once.
     */
    private void handleMemberDeductionCallBack(String result) {
        IOSAndroidRequestResult loginData = gson.fromJson(result, IOSAndroidRequestResult.class);
        String oResult = loginData.getIOSAndroidRequestResult();
        MyLog.i("会员付款返回数据:" + oResult);
        Result mData = gson.fromJson(oResult, Result.class);
        if (mData.isbResult()) {
            bIsCardPayBefore = false;
            GetVipNo(vipPayList.get(0).getVip_no());
            toSettleRequest();
        }else {
            MyToast.showToast(this, "会员付款失败", 1000);
        }
    }

    /**
     * Fetches the sheet number used by every settlement row, without a progress dialog; called on
     * create and after each settlement.
     */
    private void getSheetNoReq() {
        GetSheetNoReqData getSheetNoReqData = new GetSheetNoReqData();
        getSheetNoReqData.setBranch_no(Parameter.BranchNo);
        getSheetNoReqData.setSoftid(Parameter.Softid);
        getSheetNoReqData.setJh_no(Parameter.JH);
        getSheetNoReqData.setISPosTrade(true);
        String json = gson.toJson(getSheetNoReqData);
        json = json.replaceAll("0E-8", "0");
        MyLog.i("获取订单号接口：" + json);

        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getorder");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * Stores the number in the static Parameter.kcSheetNo; on failure the previous value stays in
     * place.
     */
    private void handleGetSheetNoCallBack(String result) {
        IOSAndroidRequestResult loginData = gson.fromJson(result, IOSAndroidRequestResult.class);
        String oResult = loginData.getIOSAndroidRequestResult();
        Result mData = gson.fromJson(oResult, Result.class);
        MyLog.i("获取订单号返回数据:" + mData);
        if (mData.isbResult()) {
            Parameter.kcSheetNo = mData.getoResult();
        }else {
            MyToast.showShortToast("获取订单号失败："+ mData.getErrMsg());
        }
    }

    /**
     * Final server step for all three payment types: assembles master, detail, pay, desk status
     * and two fixed objects from finalPay, payMentType and Parameter.kcSheetNo, then posts action
     * kcsetacc. Each call advances the master and detail sheet_sort counters.
     */
    private void toSettleRequest() {
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "结算中");

        FastSettleReqData fastSettleReqData = new FastSettleReqData();
        fastSettleReqData.setSoftid(Parameter.Softid);
        fastSettleReqData.setNew(true);
        fastSettleReqData.setSheetNo(Parameter.kcSheetNo);
        fastSettleReqData.setBranchNo(Parameter.BranchNo);
        fastSettleReqData.setSave(true);
        fastSettleReqData.setDeskStatus(getDeskStatusData());
        fastSettleReqData.setMaster(getMaster());
        fastSettleReqData.setDetails(getDetailLists());
        fastSettleReqData.setPosPays(getPayLists());
        fastSettleReqData.setSaleDesk(getSaleDesk());
        fastSettleReqData.setPosWmtel(getPosWmtel());
        fastSettleReqData.setBizType(55);
        fastSettleReqData.setiPageIndex(1);
        fastSettleReqData.setiPageSize(1);

        String json = gson.toJson(fastSettleReqData);
        json = json.replaceAll("0E-8", "0");
        MyLog.i("结账请求数据：" + json);

        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "kcsetacc");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * Success opens the change dialog with finalPay; failure shows the server's message and leaves
     * the keypad as it was so the payment can be retried.
     */
    private void handleFastSettleCallBack(String result) {
        IOSAndroidRequestResult loginData = gson.fromJson(result, IOSAndroidRequestResult.class);
        String oResult = loginData.getIOSAndroidRequestResult();
        Result mData = gson.fromJson(oResult, Result.class);
        MyLog.i("结算接口返回数据:" + mData);
        if (mData.isbResult()){
            MyLog.i("结算成功!");
            MyLog.i("finalPay结算成功:" + finalPay);
            settleSuccess(finalPay);
        }else {
            MyToast.showShortToast("结算失败："+ mData.getErrMsg());
        }
    }

    /**
     * Opens a shift: fills the request from stored preferences and builds an 18-character shift
     * number from the first 4 characters of the branch number, the first 2 of the terminal number,
     * the yyMMdd date and the HHmmss time.
     */
    private void Deal(String operAmount) {
        if (deal == null) {
            deal = new Deal();
        }
        String branch_no = (String) SPUtils.get("branch_no","");
        String ji_hao = (String) SPUtils.get("ji_hao","");
        String softid = (String) SPUtils.get("soft_id","");
        deal.setSoftid(softid);
        deal.setOper_Id((String) SPUtils.get("oper_id",""));
        deal.setJh_no(ji_hao);
        deal.setBranch_no(branch_no);
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyMMdd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("HHmmss");
        SimpleDateFormat formatter3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //获取当前时间
        Date curDate = new Date(System.currentTimeMillis());
        String date_1 = formatter1.format(curDate);
        String date_2 = formatter2.format(curDate);
        String date_3 = formatter3.format(curDate);

        // The substrings below throw StringIndexOutOfBoundsException on branch or terminal numbers
        // shorter than 4 and 2 characters, so canMakeDealNo must pass first.
        if (!canMakeDealNo(branch_no, ji_hao)) {
            return;
        }
        String dealNo = branch_no.substring(0,4) + ji_hao.substring(0,2) + date_1.substring(0,6) + date_2.substring(0,6);
        deal.setDeal_no(dealNo);
        deal.setWork_amt(operAmount);
        deal.setStart_date(date_3);
        deal.setAppr_flag("0");
        String json = gson.toJson(deal);
        MyLog.i("获取当班信息请求数据：" + json);

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "获取中");

        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "deal");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * On success the shift is open but its number is not yet stored, so GetDealNo fetches it.
     */
    private void handleDealCallBack(String result) {
        IOSAndroidRequestResult loginData = gson.fromJson(result, IOSAndroidRequestResult.class);
        String oResult = loginData.getIOSAndroidRequestResult();
        GetdealInfoReturnData returnData = gson.fromJson(oResult, GetdealInfoReturnData.class);
        MyLog.i("当班请求handleDealCallBack:" + returnData);
        if (returnData.isbResult()) {
            MyToast.showShortToast("当班成功，请结账！");
            GetDealNo();
        }else {
            MyToast.showToast(this, "当班失败：" + returnData.getsErrCode(), 1000);
        }
    }

    /**
     * Requests the server's current shift number for this branch, operator and terminal.
     */
    public void GetDealNo() {
        if (getDealNo == null) {
            getDealNo = new GetDealNo();
        }
        getDealNo.setSoftid((String) SPUtils.get("soft_id",""));
        getDealNo.setBranch_no((String) SPUtils.get("branch_no",""));
        getDealNo.setOper_Id((String) SPUtils.get("oper_id",""));
        getDealNo.setJh_no((String) SPUtils.get("ji_hao",""));
        String json = gson.toJson(getDealNo);
        MyLog.i("获取当班号请求数据："+json);

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");

        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getdealno");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * Saves the number both in Parameter.DealNo and under the DealNo preference, which toPayByType
     * and the master builders read; a failed reply is ignored without a message.
     */
    private void handleGetDealNoCallBack(String result) {
        IOSAndroidRequestResult loginData = gson.fromJson(result, IOSAndroidRequestResult.class);
        String oResult = loginData.getIOSAndroidRequestResult();
        Result mData = gson.fromJson(oResult, Result.class);
        MyLog.i("获取当班号handleGetDealNoCallBack:" + mData);
        if (mData.isbResult()) {
            Parameter.DealNo = mData.getoResult();
            SPUtils.put("DealNo",Parameter.DealNo);
            MyLog.i("获取的当班号为：" +  Parameter.DealNo);
        }
    }

    /**
     * Requests the day's sales using MyTime.GetTimeoper6 as the settle date; getSaleDataRet
     * refills the list from the reply.
     */
    public void GetSaleDataReq() {
        GetPosSale posSale = new GetPosSale();
        posSale.setSoftid((String) SPUtils.get("soft_id",""));
        pos_master master = new pos_master();
        master.setSettle_date(MyTime.GetTimeoper6());
        posSale.setMaster(master);
        String json = gson.toJson(posSale);
        MyLog.i("获取当天销售数据请求数据："+json);

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");

        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "selpossaleall");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * Converts each sale into a list row, newest first, and replaces the adapter. A successful
     * reply with no sales still installs an empty adapter and clears the list; a failed reply
     * leaves the list unchanged.
     */
    private void getSaleDataRet(String result) {
        IOSAndroidRequestResult mGetData = gson.fromJson(result, IOSAndroidRequestResult.class);
        String oResult = mGetData.getIOSAndroidRequestResult();
        Result mResult = gson.fromJson(oResult, Result.class);
        MyLog.i("获取当天销售数据返回数据:" + mResult);
        if (mResult.isbResult()) {
            MyLog.i("获取当天销售数据返回数据02:" + mResult.getoResult());
            getSaleData mData = gson.fromJson(mResult.getoResult(), getSaleData.class);

            List<pos_master> saleDataList = mData.getListmaster();
            List<SelfSettleList> mSelfSettleLists = new ArrayList<>();

            if (!CheckUtil.isEmpty(saleDataList)) {
                ListSort(saleDataList);

                for (int i = 0; i < saleDataList.size(); i++) {
                    SelfSettleList selfSettleList = new SelfSettleList();
                    selfSettleList.setSheetNo(saleDataList.get(i).getSheet_no());
                    selfSettleList.setPayAmt(MyDataConvert.StringToDouble(saleDataList.get(i).getPay_amt()));
                    selfSettleList.setPayTime(MyTime.ChangeTime_7(saleDataList.get(i).getSettle_date()));
                    mSelfSettleLists.add(selfSettleList);
                }
            }

            mSelfSettleAdapter = new SelfSettleAdapter(mSelfSettleLists);
            rvItem.setAdapter(mSelfSettleAdapter);
            mSelfSettleAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sorts in place with the newest settle time first by comparing o2 against o1. Each comparison
     * builds its own formatter, and a date that fails to parse makes the pair compare as equal.
     */
    private void ListSort(List<pos_master> SaleDataList) {

        Collections.sort(SaleDataList, new Comparator<pos_master>() {
            @Override
            public int compare(pos_master o1, pos_master o2) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                // 按结算时间倒序排列，日期格式需统一
                try {
                    Date start = sdf.parse(MyTime.ChangeTime_1(o1.getSettle_date()));
                    Date end = sdf.parse(MyTime.ChangeTime_1(o2.getSettle_date()));

                    return end.compareTo(start);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }

        });

    }

    /**
     * Payload for the deduction request: the same single detail line as a normal settlement, a
     * master carrying the member number, and one pay row with way 103 and the card number.
     */
    private GetOrderDetails.OResultBean getVipSettleData() {
        GetOrderDetails.OResultBean resultBean = new GetOrderDetails.OResultBean();
        resultBean.setIsSave(false);
        resultBean.setBizType(0);
        resultBean.setSoftid(0);
        resultBean.setIPageIndex(1);
        resultBean.setIPageSize(1);
        resultBean.setIsNew(false);
        resultBean.setMaster(getMasterVip());
        resultBean.setDetails(getDetailLists());
        resultBean.setPosPays(getPayListsVip());
        resultBean.setPosWmtel(getPosWmtelBean());
        return resultBean;
    }

    /**
     * Master row for a normal settlement: original, paid and real amounts all equal finalPay, and
     * the member number is left empty.
     */
    private pos_master getMaster() {
        pos_master master = new pos_master();
        master.setSoftid(Parameter.Softid);
        master.setDeal_no((String) SPUtils.get("DealNo",""));
        master.setJh_no(Parameter.JH);
        master.setBranch_jg(Parameter.BranchNo);
        master.setSheet_no(Parameter.kcSheetNo);
        master.setOper_id(Parameter.Oper);
        master.setAppr_flag("0");
        master.setDr_no("kczt");
        master.setPay_status("02");
        master.setSect_no("01");
        master.setService_man(Parameter.Oper);
        master.setMl_amt("0");
        master.setOrder_amt(0);
        master.setOrg_amt(MyDataConvert.doubleToString(finalPay));
        master.setPay_amt(MyDataConvert.doubleToString(finalPay));
        master.setService_amt("0");
        master.setReal_amt(MyDataConvert.doubleToString(finalPay));
        master.setFree_amt("0");
        master.setSale_type("00");
        master.setOrder_type("1");
        master.setSheet_type("11");
        master.setVip_no("");
        master.setPos_frm(Parameter.Andrdoid_Model);
        master.setPos_ver("1");
        master.setRet_memo("");
        master.setPos_memo("");
        master.setTablet_no("");
        // Post-increment: the first settlement after the activity opens sends 1, the next 2.
        master.setSheet_sort("" + autoAddNumMaster++);
        master.setBizType("0");
        master.setiPageIndex("1");
        master.setiPageSize("1");
        return master;
    }

    /**
     * Differs from getMaster by sending the vip_no of the first queried record, zero original and
     * real amounts, and a desk name; an empty vipPayList leaves vip_no empty.
     */
    private pos_master getMasterVip() {
        String  vipNo = "";
        if (!CheckUtil.isEmpty(vipPayList)) {
            vipNo = vipPayList.get(0).getVip_no();
        }
        pos_master master = new pos_master();
        master.setSoftid(Parameter.Softid);
        master.setDeal_no((String) SPUtils.get("DealNo",""));
        master.setJh_no(Parameter.JH);
        master.setBranch_jg(Parameter.BranchNo);
        master.setSheet_no(Parameter.kcSheetNo);
        master.setOper_id(Parameter.Oper);
        master.setAppr_flag("0");
        master.setDr_no("kczt");
        master.setPay_status("02");
        master.setSect_no("01");
        master.setService_man(Parameter.Oper);
        master.setMl_amt("0");
        master.setOrder_amt(0);
        master.setOrg_amt("0");
        master.setPay_amt(MyDataConvert.doubleToString(finalPay));
        master.setService_amt("0");
        master.setReal_amt("0");
        master.setFree_amt("0");
        master.setSale_type("00");
        master.setOrder_type("1");
        master.setSheet_type("11");
        master.setVip_no(vipNo);
        master.setPos_frm(Parameter.Andrdoid_Model);
        master.setPos_ver("1");
        master.setRet_memo("");
        master.setPos_memo("");
        master.setTablet_no("");
        master.setSheet_sort("" + autoAddNumMaster++);
        master.setBizType("0");
        master.setiPageIndex("1");
        master.setiPageSize("1");
        master.setDr_name("快餐");
        return master;
    }

    /**
     * Always a one-element list, so the whole amount is settled as one item.
     */
    private List<pos_detail> getDetailLists() {
        List<pos_detail> lists = new ArrayList<>();
        lists.add(getDetails());
        return lists;
    }

    /**
     * One generic item with quantity 1 whose price, amount, real amount and integral all equal
     * finalPay; the time fields and the temporary item name come from MyTime.GetTime_1.
     */
    private pos_detail getDetails() {
        pos_detail detail = new pos_detail();
        detail.setSoftid(Parameter.Softid);
        detail.setOrder_jh(Parameter.JH);
        detail.setOrder_man(Parameter.Oper);
        detail.setSelforder_flag("0");
        detail.setRet_qty(0);
        detail.setGive_qty("0");
        detail.setOrgsale_qty(1);
        detail.setSub_qty("1");
        detail.setGive_flag("0");
        detail.setMl_amt("0");
        detail.setReal_amt(MyDataConvert.doubleToString(finalPay));
        detail.setRet_memo("");
        detail.setSale_memo("");
        detail.setPost_flag("");
        detail.setPost_time(MyTime.GetTime_1());
        detail.setHasten_time(MyTime.GetTime_1());
        detail.setTmpitem_name(MyTime.GetTime_1());
        detail.setInput_bar("00000E");
        detail.setItem_id("-5");
        detail.setIs_print("");
        detail.setOrg_prc(MyDataConvert.doubleToString(finalPay));
        detail.setOrg_amt(MyDataConvert.doubleToString(finalPay));
        detail.setReal_prc(MyDataConvert.doubleToString(finalPay));
        detail.setSell_way("A");
        detail.setSheet_no(Parameter.kcSheetNo);
        detail.setSheet_sort("" + autoAddNumDetail++);
        detail.setSpec_type("");
        detail.setSpec_sheet("");
        detail.setIs_itemcs("0");
        detail.setItem_size("");
        detail.setCook_man("");
        detail.setCookprn_flag("0");
        detail.setCost_amt("0");
        detail.setCost_prc("0");
        detail.setItem_name("自选菜品");
        detail.setDr_no("kczt");
        detail.setOper_date(MyTime.GetTime_1());
        detail.setHasten_nums("0");
        detail.setOrg_sort("1");
        detail.setSale_status("2");
        detail.setUnit_no("");
        detail.setUnit_pack("1");
        detail.setUnit_type("A");
        detail.setVip_integral(MyDataConvert.doubleToString(finalPay));
        // The branch number here is Parameter.BranchNo with "01" appended, unlike the other rows.
        detail.setBranch_no(Parameter.BranchNo + "01");
        detail.setAdd_amt(0);
        detail.setItemcs_flag("04");
        detail.setCls_no("00");
        detail.setCls_name("预置类");
        detail.setZk_flag("0");
        detail.setNew(true);
        return detail;
    }

    private List<pos_pay> getPayLists() {
        List<pos_pay> lists = new ArrayList<>();
        lists.add(getPays());
        return lists;
    }

    /**
     * One pay row for finalPay; pay_way follows payMentType, which toPayByType sets before any
     * path reaches here. Sheet_sort is autoAddNumPay, which stays 1.
     */
    private pos_pay getPays() {
        pos_pay pay = new pos_pay();
        pay.setSoftid(Parameter.Softid);
        pay.setSheet_no(Parameter.kcSheetNo);
        pay.setSheet_sort(autoAddNumPay);
        pay.setCard_no("");
        pay.setNew(true);
        pay.setOper_date(MyTime.GetTime_1());
        pay.setPay_amt(finalPay);
        pay.setPay_type("01");
        if (payMentType == Cash_Payment) {
            pay.setPay_way("100");
        } else if (payMentType == Vpay_Payment) {
            pay.setPay_way("106");
        } else if (payMentType == Card_Payment) {
            pay.setPay_way("103");
        }


        return pay;
    }

    private List<pos_pay> getPayListsVip() {
        List<pos_pay> lists = new ArrayList<>();
        lists.add(getPaysVip());
        return lists;
    }

    /**
     * Card variant of getPays for the deduction: pay_way fixed to 103 and the card number taken
     * from the first record of vipPayList.
     */
    private pos_pay getPaysVip() {
        String  vipNo = "";
        if (!CheckUtil.isEmpty(vipPayList)) {
            vipNo = vipPayList.get(0).getVip_no();
        }
        pos_pay pay = new pos_pay();
        pay.setSoftid(Parameter.Softid);
        pay.setSheet_no(Parameter.kcSheetNo);
        pay.setSheet_sort(autoAddNumPay);
        pay.setCard_no(vipNo);
        pay.setNew(true);
        pay.setOper_date(MyTime.GetTime_1());
        pay.setPay_amt(finalPay);
        pay.setPay_type("01");
        pay.setPay_way("103");
        return pay;
    }

    /**
     * Desk row that carries only softid -1.
     */
    private pos_saledesk getSaleDesk() {
        pos_saledesk saledesk = new pos_saledesk();
        saledesk.setSoftid(-1);
        return saledesk;
    }

    /**
     * Row with zero ids, first page of size 1 and not marked new; getPosWmtelBean builds the same
     * values in the deduction payload's own type.
     */
    private pos_wmtel getPosWmtel() {
        pos_wmtel wmtel = new pos_wmtel();
        wmtel.setFlow_id(0);
        wmtel.setBizType(0);
        wmtel.setiPageIndex(1);
        wmtel.setiPageSize(1);
        wmtel.setNew(false);
        return wmtel;
    }

    private GetOrderDetails.OResultBean.PosWmtelBean getPosWmtelBean() {
        GetOrderDetails.OResultBean.PosWmtelBean wmtel = new GetOrderDetails.OResultBean.PosWmtelBean();
        wmtel.setFlow_id(0);
        wmtel.setBizType(0);
        wmtel.setIPageIndex(1);
        wmtel.setIPageSize(1);
        wmtel.setIsNew(false);
        return wmtel;
    }

    /**
     * Desk status for the fixed desk kczt, section 01, one person, tied to the current sheet
     * number.
     */
    private bi_deskroom_statusParam getDeskStatusData() {
        bi_deskroom_statusParam bi_deskroom_statusParams = new bi_deskroom_statusParam();
        bi_deskroom_statusParams.setDr_no("kczt");
        bi_deskroom_statusParams.setSect_no("01");
        bi_deskroom_statusParams.setPeople_nums(1);
        bi_deskroom_statusParams.setSheet_no(Parameter.kcSheetNo);
        bi_deskroom_statusParams.setDrtype_no("");
        return bi_deskroom_statusParams;
    }

    /**
     * Disconnects inside try so an exception from the printer layer does not propagate out of
     * onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            disConnectPrinter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout resource id supplied to the base class.
     */
    @Override
    protected int setLayoutRes() {
        return R.layout.activity_self_settle;
    }

}
