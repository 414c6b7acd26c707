/*
 * Runs checkout for a quick-service order. It takes the amount due from the launching intent and
 * lets the cashier pay by cash, through VPayActivity, or with a member card. Each step posts to
 * the server through HttpUtils under an "action" name. The reply comes back through onSuccess or
 * onFailure keyed by that same name, so most steps are a request method plus a handle...CallBack
 * that starts the next request. Amounts are kept in activity fields (finalPay, cashPay, cardPay)
 * and in mPayTransData, and posPays gathers payment rows across part payments until the "kcsetacc"
 * settlement sends them. Once the server accepts, the flow looks up the member, shows the change
 * dialog, prints, clears the order and opens OrderingActivity.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lorrelin.mylibrary.vpay.content.VPayActivity;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.BiPayStyleAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.GetdealInfoReturnData;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.PromotionModel;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.bi_payinfoParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_deal;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_sortcls;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.spec_amtfree_result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.sys_systemParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.vip_trading_stampParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_pay;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_saledesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_wmtel;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadVpayData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.CustomPaymentReqData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Deal;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.FastSettleReqData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetDealNo;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetPosDecimal;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetdealInfo;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GiftData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.InsposLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.IsOrderBeLockedData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.MemberDever;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.PromotionReqData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.QueryVipInfo;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.bi_deskroom_statusParam;
import com.lorrelin.repast.zbwrepast.ipad.Interface.SettleWipeZeroCallback;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.ChangeTipDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.CommonDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.DealDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.MorePayWayDisDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.PayTimesDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.SettleWipeZeroDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.VipPayDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.OnClickUtils;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.DeleteUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.PrintUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.Time;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Two listeners are implemented: onCheckedChanged serves the print switch, and onItemClick picks a
 * pay method from biPayInfoList by its list position.
 */
public class PayFastActivity extends BaseActivity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    @BindView(R.id.isPrintCb)
    CheckBox isPrintCb;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.btn_gift)
    Button btnGift;
    @BindView(R.id.btn_wipe_zero)
    Button btnWipeZero;
    @BindView(R.id.tvCardPay)
    TextView tvCardPay;
    @BindView(R.id.ll_card_pay)
    LinearLayout llCardPay;
    @BindView(R.id.tvMaLingPay)
    TextView tvMaLingPay;
    @BindView(R.id.ll_free_amt)
    LinearLayout llFreeAmt;
    @BindView(R.id.ll_gift_amt)
    LinearLayout llGiftAmt;
    @BindView(R.id.tv_gift_amt)
    TextView tvGiftAmt;
    @BindView(R.id.ll_cash_pay)
    LinearLayout llCashPay;
    @BindView(R.id.tv_cash_pay)
    TextView tvCashPay;
    @BindView(R.id.tvFinalPay)
    TextView tvFinalPay;
    @BindView(R.id.tvFreeAmt)
    TextView tvFreeAmt;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.edMoney)
    EditText edMoney;
    @BindView(R.id.Rl_pay_weizhifu)
    RelativeLayout llPayWeizhifu;
    @BindView(R.id.ll_pay_vip)
    RelativeLayout llPayVip;
    @BindView(R.id.isPrintSwitch)
    Switch isPrintSwitch;
    @BindView(R.id.tvReserveMoney)
    TextView tvReserveMoney;
    @BindView(R.id.tvShouldPay)
    TextView tvShouldPay;
    @BindView(R.id.llOderAmt)
    LinearLayout llOrderAmt;
    @BindView(R.id.but_back)
    View butBack;

    /**
     * Shift records loaded by the "getdealinfo" reply. toSettle checks only the first entry's
     * operator against the logged-in operator; a null or empty list skips that check.
     */
    private List<pos_deal> dealInfoList;
    private BiPayStyleAdapter adapter;
    private VipPayDialog dialogVipPay;
    /**
     * Pay methods returned by "custompayment". The field stays null until that reply succeeds, and
     * both morePayWayDialog and onItemClick read it.
     */
    private List<bi_payinfoParam> biPayInfoList;
    private CustomPaymentReqData customPaymentReqData;
    private MyProgressDialog mProgressDialog;
    private Deal deal;
    private GetDealNo getDealNo;
    private QueryVipInfo queryVipInfo;
    private GetPosDecimal getPosDecimal;
    private PromotionReqData promotionReqData;
    private GetOrderDetails.OResultBean settleAccountsReqData;
    private GetOrderDetails.OResultBean settleAccountsVipReqData;
    private GetdealInfo getDealInfo;
    private InsposLogData insposLogData;
    private List<vip_trading_stampParam> giftQueryList;
    private pos_saledesk saleDesk;
    private pos_master master;
    private MemberDever memberDever;
    private PayTimesDialog dialogPayTimes;
    /**
     * Payment rows gathered across part payments. The settlement request sends the whole list, and
     * onFailure trims off the rows added by the failed attempt.
     */
    private List<pos_pay> posPays = new ArrayList<>();
    private List<pos_pay> vipPosPays = new ArrayList<>();


    /**
     * These three values are what setPayTypeInfo accepts; each selects a fixed pay-way code,
     * display name and operation type there and is stored in mPayType.
     */
    private static final int Cash_Payment = 0; //现金操作标志
    private static final int Vpay_Payment = 1; //威支付操作标志
    private static final int Card_Payment = 2; //会员卡操作标志
    private int mPayType;   //当前支付方式（0现金 1威支付 2会员卡）
    private double shouldPay = 0.0; //应收金额
    /**
     * Starts equal to shouldPay and drops with each payment, gift ticket, promotion or wipe-zero.
     * After a cash overpayment it is left negative while the screen shows zero.
     */
    private double finalPay = 0.0;//待收金额
    private double oldFinalPay = 0.0;//待收金额
    private double cashPay = 0.0; //现金操作时输入的金额
    private double cardPay = 0.0; //会员卡操作时输入的金额
    private double changeMoney = 0.0; //需要找零的金额
    private double common_pay_amt = 0.0;    //结单表中的实付金额。
    private double vip_pay_amt = 0.0;    //会员结算
    /**
     * A completing settlement advances this by exactly one and numbers its extra rows (change,
     * discounts, gift tickets) from a local copy, so onFailure can undo it with a single
     * decrement.
     */
    private int sheet_sort = 1;      //结单表中的付款序号;
    private int vip_sheet_sort = 1;      //会员表中的付款序号;
    /**
     * Together with settlePayCash, this records where the current settlement's rows start in
     * posPays and how much it paid, so onFailure can remove exactly those rows and restore the
     * amounts.
     */
    private int settlePaysStart = 0;     //本次结算前付款明细数量
    private double settlePayCash = 0.0;  //本次结算的付款金额
    /**
     * Set once the current payment covers what is due; only then does settleByCashReq send the
     * settlement.
     */
    private boolean isEndPay = false;
    /**
     * Set by the first recorded payment. While true, both the back button and the back key refuse
     * to close the screen.
     */
    private boolean isHasFirstPay = false;
    /**
     * Read from the "posReceiptTimes" system parameter in onCreate. With 0, cash and card payments
     * must cover the full amount due; with 2, a part payment shows PayTimesDialog.
     */
    private int posReceiptTimes = 0;    //单据收款次数（0无限次 1一次  2两次 ）
    private String myInputAmt;
    /**
     * Filled by settleByVipRequest and never cleared. Any later completing settlement posts these
     * params again as "memberdeduction" whenever they are present.
     */
    Map<String, String> vipParams = new ArrayMap<>(); //会员结算请求参数
    private GetOrderDetails orderDetails;
    private int selectPosition = 0;
    private GetOrderDetails.OResultBean orderInfoRet;
    /**
     * Set by the more-pay-way dialog. Once it is non-null, hangdleCashPay stops resetting the pay
     * way to cash, so the chosen method is kept.
     */
    private String payWayOther; //其他支付方式返回数据
    private String pay_status = "";
    /**
     * toSettle sets exactly one of these three flags for each attempt, and settleByCashReq
     * branches on them to compute the amount paid.
     */
    private boolean IsVipPay = false; //会员卡支付标志
    private boolean isCashPayFlag = false, isWeiPayFlag = false;
    private boolean IsPayBefore = true;  //点餐后支付true,付款后点餐false

    private GetOrderDetails intentOrderItems;
    private pos_sortcls mBrushVipInfo;

    private int mySheetSort = 1;    //用于打印保存流程号
    /**
     * Filled from VipPayDialog when it is confirmed. inputAmt is the card amount, used for the
     * balance check, the deduction row and the amount due.
     */
    private String mVipPsw, inputAmt; //会员支付时的会员密码和金额
    private boolean IsPrePrint = false; //是否为预结单
    private PrintUtil mPrintUtil = new PrintUtil();  //小票打印（重打印单据）
    private double giftAmt = 0.0;
    //保存上一次选择的礼券
    private List<vip_trading_stampParam> mGiftChoose = new ArrayList<>();
    //保存勾选的礼券
    private List<vip_trading_stampParam> mOneGiftChoose = new ArrayList<>();
    private int autoAddNumMaster = 1;    //自动n+1
    private int autoAddNumDetail = 1;    //自动n+1
    /**
     * Used as the sequence number of the single member-deduction row. Nothing in this class
     * changes it, so that row is always numbered 1.
     */
    private int autoAddNumPay = 1;    //自动n+1
    private List<pos_detail> itemDetails = new ArrayList<>();
    private double promotionAmt = 0.0;  //优惠活动活动优惠金额
    private String vipType = "";    //会员类型代码
    private String mGradeNum = "";      //台位号

    private boolean getVipNoFirst = false;  //先通过条码枪获取的会员号

    /**
     * Member passed in through "intent_vip_info", or empty when none. mPayVipNo is the card found
     * by the card-pay search.
     */
    private String mBrushVipNo = "";
    private String mPayVipNo = "";
    private List<pos_sortcls> mBrushVipInfos = new ArrayList<>();
    private List<pos_sortcls> mPayVipInfos = new ArrayList<>();
    private String mBrushVipType = "";
    /**
     * Chooses the branch of handleQueryVipInfoCallBack. True is the card-pay lookup, which checks
     * password and balance; false is a plain lookup that stores the result and opens the change
     * dialog.
     */
    private boolean bIsFuzzySearch = false;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_pay_fast;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the "posReceiptTimes" entry is used. If it is missing, the count stays 0; if its
        // value is not an integer, parseInt throws and creation fails.
        List<sys_systemParam> systemParamList = SystemParamS;
        for (sys_systemParam param : systemParamList) {
            if (param.getSys_id().equals("posReceiptTimes")) {
                posReceiptTimes = Integer.parseInt(param.getSys_value());
            }
        }
        Parameter.printDevType = (String) SPUtils.get("print_device_type", "0");
        // Reconnects the printer: disconnect, pause 100 ms, set up the control again, then
        // connect. An interrupt during the pause is only logged.
        disConnectPrinter();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        initPrinterControl();
        connectPrinter();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        //结算
        Intent intent = getIntent();
        // Expects extras to hold the serialized order items, because their details are read right
        // away. The member entry is optional and is only copied when present.
        Bundle bundle = intent.getExtras();
        mBrushVipInfo = (pos_sortcls) bundle.getSerializable("intent_vip_info");
        if (mBrushVipInfo != null) {
            mBrushVipNo = mBrushVipInfo.getVip_no();
            mBrushVipInfos.add(mBrushVipInfo);
            mBrushVipType = mBrushVipInfo.getViptype_no();
        }
        shouldPay = MyDataConvert.StringToDouble(intent.getStringExtra("intent_should_pay"));
        mGradeNum = intent.getStringExtra("intent_grade_no");
        intentOrderItems = (GetOrderDetails) bundle.getSerializable("intent_order_items");
        itemDetails = intentOrderItems.getOResult().getDetails();
        // The remaining amount starts at the full amount due, and both labels and the print
        // amounts show that same starting value.
        finalPay = shouldPay;
        tvFinalPay.setText(String.format("¥%s", df.format(finalPay)));
        tvShouldPay.setText(String.format("¥%s", df.format(finalPay)));
        mPayTransData.setPrintFinalAmt(finalPay);
        mPayTransData.setPrintShouldAmt(finalPay);

        String rec_money_set = GetSysValueBySysId("receiptMoenySet");
        // With "receiptMoenySet" set to "1", the input box is prefilled with the amount due, so an
        // exact payment needs no typing.
        if ("1".equals(rec_money_set)) {
            edMoney.setText(df.format(finalPay));
        }
        setPayTypeInfo(0);
        initIsPrint();
        //自定义付款方式请求
        getCustomPaymentReq();
        //获取当班信息
        if (!"".equals(Parameter.DealNo)) {
            GetDealInfo();
        }
        //保存操作员名称
        String operId = (String) SPUtils.get("oper_id", "");
        // Looks up the operator's name in the local sys_oper table by stored softid and operator
        // id, and keeps it in SPUtils under "OperName".
        String sql_getSysOper = String.format("select * from sys_oper where  softid='%s' and oper_id= '%s'",
                Parameter.Softid, operId);
        SPUtils.put("OperName", sql_down.Get_Sys_Oper(sql_getSysOper).getOper_name());

        //切换软键盘
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (m != null) {
            m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // The listener is attached only after initIsPrint has set the switch, so restoring the
        // saved state does not write the preference back.
        isPrintSwitch.setOnCheckedChangeListener(this);
    }

    private void initIsPrint() {
        // The default "1" means printing is on until the cashier turns it off.
        if ("1".equals((String) SPUtils.get("IsPayPrint", "1"))) {
            isPrintSwitch.setChecked(true);
        } else {
            isPrintSwitch.setChecked(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Stores "1" or "0" under "IsPayPrint", the key settleSucess reads before printing. The
        // setChecked guards do nothing when the switch itself fired the change.
        if (b) {
            if (!isPrintSwitch.isChecked()) {
                isPrintSwitch.setChecked(true);
            }
            SPUtils.put("IsPayPrint", "1");
        } else {
            if (isPrintSwitch.isChecked()) {
                isPrintSwitch.setChecked(false);
            }
            SPUtils.put("IsPayPrint", "0");
        }
    }

    @OnClick({R.id.but_back, R.id.tv_yes, R.id.tv_no, R.id.btnPay, R.id.Rl_pay_weizhifu, R.id.ll_pay_vip, R.id.btn_more, R.id.btn_gift, R.id.btn_wipe_zero})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_more:
                morePayWayDialog();
                break;
            case R.id.btn_gift:
                toGift();
                break;
            case R.id.tv_yes:
                isTrue();
                break;
            case R.id.tv_no:
                isFalase();
                break;
            case R.id.btn_wipe_zero:
                toWipeZero();
                break;
            // The three pay buttons map to toSettle types: 0 cash, 1 VPay, 2 member card.
            case R.id.btnPay:
                toSettle(0);
                break;
            case R.id.Rl_pay_weizhifu:
                toSettle(1);
                break;
            case R.id.ll_pay_vip:
                toSettle(2);
                break;
            case R.id.but_back:
                // Once any payment has been recorded, leaving is refused so a part-paid order is
                // not dropped.
                if (isHasFirstPay) {
                    MyToast.showShortToast("当前付款未完成，不允许退出！");
                } else {
                    finish();
                }
                break;
        }
    }

    //抹零
    private void toWipeZero() {
        // The dialog receives the last formatted input and reports back the new amount due, which
        // becomes both the input value and finalPay.
        SettleWipeZeroDialog wipeZeroDialog = new SettleWipeZeroDialog(PayFastActivity.this, myInputAmt, new SettleWipeZeroCallback() {
            @Override
            public void wipeZeroSucceed(double money) {
                edMoney.setText(String.format("%s", money));
                edMoney.setSelection(edMoney.getText().toString().length());
                edMoney.setSelectAllOnFocus(true);
                edMoney.requestFocus();
                double maling_zero_m = money;
                // Wiped amounts add up across uses. For example, with finalPay 38.5 and a returned
                // 38, the wipe-zero total rises by 0.5, rounded to two places.
                mPayTransData.setMaLingMoney(MyDataConvert.DoubleToDouble2(mPayTransData.getMaLingMoney() + finalPay - maling_zero_m));
                finalPay = maling_zero_m;
                mPayTransData.setPay_amt(finalPay);
                mPayTransData.setPrintFinalAmt(finalPay);
                tvFinalPay.setText(String.format("%s", finalPay));
                tvMaLingPay.setText(String.format("%s", mPayTransData.getMaLingMoney()));
            }
        });
        wipeZeroDialog.show();
    }

    private void toSettle(int type) {
        // Continues only when isFastClick returns true; other taps are ignored.
        if (OnClickUtils.isFastClick()) {
            //结单
            if ("".equals((String) SPUtils.get("DealNo", ""))) {
                handleDeal();
                return;
            } else {
                String operId = (String) SPUtils.get("oper_id", "");   //保存操作员id
                // A shift opened by another operator blocks payment until that shift is handed
                // over.
                if (!CheckUtil.isEmpty(dealInfoList)) {
                    if (!operId.equals(dealInfoList.get(0).getOper_id())) {
                        MyToast.showLongToast("操作员[" + dealInfoList.get(0).getOper_id() + "]还未交班,必须交班后才允许结账！");
                        return;
                    }
                }
            }
            if ("02".equals(pay_status)) {
                MyToast.showShortToast("当前订单已结算，请不要重复结算！");
                return;
            }
            // The input is passed through df, so the empty check applies to df's output rather
            // than to the raw text.
            myInputAmt = df.format(MyDataConvert.StringToDouble(edMoney.getText().toString()));
            if (myInputAmt.equals("")) {
                MyToast.showShortToast("请输入金额！");
                return;
            }
            // Each type sets one flag of three before dispatching; settleByCashReq and
            // handleDialog later read these flags.
            switch (type) {
                case 0:
                    isCashPayFlag = true;
                    IsVipPay = false;
                    isWeiPayFlag = false;
                    //现金支付
                    hangdleCashPay();
                    break;
                case 1:
                    isCashPayFlag = false;
                    IsVipPay = false;
                    isWeiPayFlag = true;
                    //威支付
                    hangldeVPay();
                    break;
                case 2:
                    isCashPayFlag = false;
                    IsVipPay = true;
                    isWeiPayFlag = false;
                    //会员卡支付
                    hangldeCardPay();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String reqType, String response) {
        // Replies that arrive after the activity is finishing are dropped. For every other reply,
        // the progress dialog is hidden before dispatch.
        if (isFinishing()) {
            return;
        }
        if (null != mProgressDialog) {
            mProgressDialog.hideProgressDialog();
        }
        switch (reqType) {
            case "custompayment":
                //自定义付款方式
                handleGetCustomPaymentCallBack(response);
                break;

            case "getdealno":
                //获取当班号
                handleGetDealNoCallBack(response);
                break;

            case "queryvipinfo":
                //根据条码搜索会员信息
                handleQueryVipInfoCallBack(response);
                break;
            case "memberdever":
                //扫描会员码后验证会员号是否正确
                handleMemberDeverCallBack(response);
                break;

            case "getposdecimal":
                //抹零
                handleGetPosDecimalCallBack(response);
                break;

            case "getpromotioninfo":
                //获取优惠活动
                handleGetPromotionInfoCallBack(response);
                break;

            case "memberdeduction":
                //会员结算
                handleSettleByCardCallBack(response);
                break;
            case "deal":
                //当班
                handleDealCallBack(response);
                break;

            case "kcsetacc":
                //快餐结算
                handleSettleByCashCallBack(response);
                break;

            case "getdealinfo":
                //获取当班信息
                handleGetDealInfoCallBack(response);
                break;
            case "inswzfpay":
                //上传威支付数据
                handleInswzfpayCallBack(response);
                break;
            case "clearorder":
                //解锁订单
                handleClearOrderCallBack(response);
                break;
            case "tradingpay":
                //礼券结算
                handleGiftPayCallBack(response);
                break;

            default:
                break;
        }
    }

    //上传威支付数据
    private void handleInswzfpayCallBack(String response) {
        // Every reply is wrapped twice: the outer object holds a string that is itself JSON for
        // Result, and oResult can hold a third JSON layer.
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String result = iosAndroidRequestResult.getIOSAndroidRequestResult();
        MyLog.i("上传威支付数据返回数据处理:" + result);
        Result retData = gson.fromJson(result, Result.class);
        if (retData.isbResult()) {
            MyLog.i("上传威支付数据成功！");
            // The VPay upload must succeed before the order is settled; the settlement then runs
            // with isWeiPayFlag set and pays the full amount due.
            settleByCashReq();
        } else {
            MyToast.showShortToast("上传威支付数据失败：" + retData.getErrMsg());
        }
    }

    //会员支付和现金结算的流程（先结算，后付款）
    private void settleByCashReq() {
        // Set before any amount is booked, so even a part payment blocks leaving the screen.
        isHasFirstPay = true;   //表示处于支付过程中
        double payCash = 0;
        if (isCashPayFlag) {   //现金支付
            // The completion test uses the formatted input, while payCash below comes from the raw
            // box text. Both go through StringToDouble.
            if (MyDataConvert.StringToDouble(myInputAmt) >= finalPay) {
                isEndPay = true;   //表示支付完成
            }
            payCash = MyDataConvert.StringToDouble(edMoney.getText().toString());
            // For example, with 38.5 due and 50 paid, the change is 11.5 and finalPay becomes
            // -11.5. The label and box show 0 and cashPay rises by 50.
            changeMoney = payCash - finalPay;  //计算找零
            if (changeMoney < 0) {
                changeMoney = 0;
            }
            finalPay = MyDataConvert.StringToDouble(df.format(finalPay - payCash));
            cashPay = MyDataConvert.StringToDouble(df.format(cashPay + payCash));
            if (finalPay < 0) {
                tvFinalPay.setText(String.format("%s", "¥0.0"));
                edMoney.setText(df.format(0));
            } else {
                tvFinalPay.setText(String.format("%s", "¥" + finalPay));
                edMoney.setText(df.format(finalPay));
            }

            llCashPay.setVisibility(View.VISIBLE);
            tvCashPay.setText(String.format("%s", "¥" + cashPay));
        }

        if (isWeiPayFlag) {
            //威支付输入的金额默认给应付金额
            payCash = finalPay;
            isEndPay = true;
        }

        if (IsVipPay) {
            //会员支付会员卡扣钱没输入金额
            if (MyDataConvert.StringToDouble(inputAmt).equals(finalPay)) {
                isEndPay = true;   //表示支付完成
            }

            //会员支付输入的金额
            payCash = MyDataConvert.StringToDouble(inputAmt);

            finalPay = MyDataConvert.StringToDouble(df.format(finalPay - payCash));
            cardPay = MyDataConvert.StringToDouble(df.format(cardPay + payCash));
            if (finalPay < 0) {
                tvFinalPay.setText(String.format("%s", "¥0.0"));
                edMoney.setText(df.format(0));
            } else {
                tvFinalPay.setText(String.format("%s", "¥" + finalPay));
                edMoney.setText(df.format(finalPay));
            }

            llCardPay.setVisibility(View.VISIBLE);
            tvCardPay.setText(String.format("%s", "¥" + cardPay));
        }
        // The customer's paid total grows by each amount, part payments included; onFailure
        // subtracts the failed settlement's amount again.
        mPayTransData.setPrintCustomerPayAmt(mPayTransData.getPrintCustomerPayAmt() + payCash);  //累积客人实付金额

        // A part payment only adds a "01" row and returns. Nothing is sent to the server until a
        // later payment completes the order.
        if (!isEndPay) {
            //表示尚未支付完成
            posPays.add(GetPosPay("01", payCash, sheet_sort++, mBrushVipNo, "", mPayTransData.getPay_way()));
            common_pay_amt += payCash;
            // With two receipts allowed, the cashier is shown PayTimesDialog; both of its buttons
            // only close it.
            if (2 == posReceiptTimes) {
                if (null == dialogPayTimes) {
                    dialogPayTimes = new PayTimesDialog(this);
                }
                dialogPayTimes.setCancelable(false);
                dialogPayTimes.setOnNegativeListener(view -> {
                    dialogPayTimes.dismiss();
                });
                dialogPayTimes.setOnPositiveListener(view -> {
                    dialogPayTimes.dismiss();
                });
                if (null != dialogPayTimes && !dialogPayTimes.isShowing()) {
                    dialogPayTimes.show();
                }
            }
            return;
        } else {
            //支付完成
            double cash_type = payCash;
            mPayTransData.setPay_amt(cash_type);
            //付款序号只前进一位，后续明细按本地序号顺延
            settlePaysStart = posPays.size();
            settlePayCash = payCash;
            // sheet_sort moves forward only once; the following rows count on from the local sort.
            int sort = sheet_sort++;
            posPays.add(GetPosPay("01", cash_type, sort, mBrushVipNo, "", mPayTransData.getPay_way()));
            common_pay_amt += cash_type;
            if (isCashPayFlag) {
                if (changeMoney > 0) {
                    // Change is stored as a positive "00" row with pay way "100", and only for
                    // cash payments that had an overpayment.
                    posPays.add(GetPosPay("00", changeMoney, ++sort, mBrushVipNo, "", "100"));
                    common_pay_amt += changeMoney;
                }
            }

            // Each nonzero adjustment becomes its own row: "02" free money, "03" order amount,
            // "04" wipe-zero (which can also be negative), "05" promotion, then one "06" per gift
            // ticket.
            if (mPayTransData.getFreeMoney() > 0) {
                //免服务费
                posPays.add(GetPosPay("02", mPayTransData.getFreeMoney(), ++sort, "", "", "100"));
                common_pay_amt += mPayTransData.getFreeMoney();
            }

            if (mPayTransData.getOrderAmt() > 0) {
                //预定
                posPays.add(GetPosPay("03", mPayTransData.getOrderAmt(), ++sort, "", "", "100"));
                common_pay_amt += mPayTransData.getOrderAmt();
            }
            if (mPayTransData.getMaLingMoney() != 0) {
                //整单抹零
                posPays.add(GetPosPay("04", mPayTransData.getMaLingMoney(), ++sort, "", "", "100"));
                common_pay_amt += mPayTransData.getMaLingMoney();
            }
            if (mPayTransData.getFreeAmt() > 0) {
                posPays.add(GetPosPay("05", mPayTransData.getFreeAmt(), ++sort, "", "", "100"));
                common_pay_amt += mPayTransData.getFreeAmt();
            }
            if (mPayTransData.getGiftAmt() > 0) {
                double gift = mPayTransData.getGiftAmt();
                // Spreads the gift total over the chosen tickets in order, each taking the lesser
                // of its face value and what remains. For example, a total of 30 with tickets of
                // 20 and 20 gives rows of 20 and 10; any further ticket gets a 0 row.
                for (int i = 0; i < mGiftChoose.size(); i++) {
                    if (gift >= mGiftChoose.get(i).getCp_value() && gift > 0) {
                        String msg = "礼券面值" + df.format(mGiftChoose.get(i).getCp_value()) + "元，实际抵扣" +
                                df.format(mGiftChoose.get(i).getCp_value()) + "元";
                        posPays.add(GetPosPay("06", mGiftChoose.get(i).getCp_value(), ++sort, mGiftChoose.get(i).getCard_id(), msg, "100"));
                        common_pay_amt += mGiftChoose.get(i).getCp_value();
                        gift = gift - mGiftChoose.get(i).getCp_value();
                    } else if (gift < mGiftChoose.get(i).getCp_value() && gift > 0) {
                        String msg = "礼券面值" + df.format(mGiftChoose.get(i).getCp_value()) + "元，实际抵扣" +
                                df.format(gift) + "元";
                        posPays.add(GetPosPay("06", gift, ++sort, mGiftChoose.get(i).getCard_id(), msg, "100"));
                        common_pay_amt += gift;
                        gift = gift - mGiftChoose.get(i).getCp_value();
                    } else if (gift <= 0) {
                        String msg = "礼券面值" + df.format(mGiftChoose.get(i).getCp_value()) + "元，实际抵扣" +
                                df.format(0) + "元";
                        posPays.add(GetPosPay("06", 0, ++sort, mGiftChoose.get(i).getCard_id(), msg, "100"));
                        common_pay_amt += 0;
                        gift = gift - mGiftChoose.get(i).getCp_value();
                    }
                }
            }

            // The settlement body carries the order master with no member, the details, all
            // payment rows, and fixed desk, sale-desk and takeaway entries for quick service
            // (bizType 55).
            if (null == mProgressDialog) {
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
            fastSettleReqData.setMaster(getMaster(""));
            fastSettleReqData.setDetails(getDetails());
            fastSettleReqData.setPosPays(posPays);
            fastSettleReqData.setSaleDesk(getSaleDesk());
            fastSettleReqData.setPosWmtel(getPosWmtel());
            fastSettleReqData.setBizType(55);
            fastSettleReqData.setiPageIndex(1);
            fastSettleReqData.setiPageSize(1);
            fastSettleReqData.setPosTastes(getTaste());
            // Replaces the "0E-8" form that Gson can write for some zero numbers, so the server
            // receives "0".
            String json = gson.toJson(fastSettleReqData).replaceAll("0E-8", "0");
            MyLog.i("结账请求数据：" + json);
            Map<String, String> params = new ArrayMap<>();
            params.put("json", json);
            params.put("action", "kcsetacc");
            HttpUtils.post(params, this, new DisposeDataHandle(this));
            if (null == mProgressDialog) {
                mProgressDialog = new MyProgressDialog();
            }
            mProgressDialog.showProgressDialog(this, "付款中");
            // The member deduction is posted right after the settlement without waiting for its
            // reply; each reply then arrives separately under its own action.
            if (!vipParams.isEmpty() && vipParams.size() > 0) {
                MyLog.i("会员结算请求数据：" + vipParams.get("json"));
                HttpUtils.post(vipParams, this, new DisposeDataHandle(this));
            }
        }
    }

    //处理现金结算返回数据
    private void handleSettleByCashCallBack(String response) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String result = iosAndroidRequestResult.getIOSAndroidRequestResult();
        MyLog.i("现金结账返回数据:" + result);
        Result retData = gson.fromJson(result, Result.class);
        if (retData.isbResult()) {
            // The next step depends on whether a member came in with the order and whether the
            // member card was the payment method.
            if ("".equals(mBrushVipNo)) {
                if (2 == mPayType) {
                    //输入金额时再次判定有没有会员号，有的话开始查询会员
                    if (!"".equals(mPayVipNo)) {
                        // Card payment with no member brought in: once the settlement is accepted,
                        // the card just used is looked up again, and the plain-lookup branch then
                        // opens the change dialog.
                        GetVipNoReq(mPayVipNo);
                    }
                } else {
                    handleDialog();
                }
            } else {
                if (2 == mPayType) {
                    //扫描会员码或選擇会员时在此查询会员,保存搜索到的会员信息（需要全部查询）
                    bIsFuzzySearch = false;
                    GetVipNoReq(mBrushVipNo);
                } else {
                    // A member who came in but paid by cash or VPay gets a zero-amount deduction
                    // request; its reply then starts the member lookup.
                    settleByVipRequest(mBrushVipNo, true);
                }
            }
        } else {
            MyToast.showShortToast("现金结算失败" + retData.getErrMsg());
        }
    }

    //结算会员
    private void settleByVipRequest(String card_no, boolean isZero) {
        // The body is turned into a string at once, so the later getMaster("") call during
        // settlement, which changes the same master object, does not alter it.
        GetOrderDetails.OResultBean settleAccountsVipReqData = getVipSettleData(card_no, isZero);
        String data = gson.toJson(settleAccountsVipReqData).replaceAll("0E-8", "0");
        vipParams.put("json", data);
        vipParams.put("action", "memberdeduction");
        // With isZero, the zero-amount row is posted now. Otherwise the params wait, and
        // settleByCashReq posts them after the settlement.
        if (isZero) {
            HttpUtils.post(vipParams, this, new DisposeDataHandle(this));
        } else {
            settleByCashReq();
        }
    }

    //处理会员支付返回数据
    private void handleSettleByCardCallBack(String response) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String result = iosAndroidRequestResult.getIOSAndroidRequestResult();
        MyLog.i("会员付款返回数据:" + result);
        Result retData = gson.fromJson(result, Result.class);
        if (retData.isbResult()) {
            // Only cash and VPay continue from here to the lookup and the change dialog. A card
            // payment continues from the settlement reply instead.
            if (0 == mPayType || 1 == mPayType) {
                //扫描会员码或選擇会员时在此查询会员,保存搜索到的会员信息（需要全部查询）
                bIsFuzzySearch = false;
                GetVipNoReq(mBrushVipNo);
            }
        } else {
            MyToast.showToast(this, "会员付款失败，请结账！", 1000);
        }
    }

    /***********************                会员查询                *****************************/
    private void GetVipNoReq(String vipNo) {
        // One request object is reused for every lookup, and only its fields are reset each time.
        if (null == queryVipInfo) {
            queryVipInfo = new QueryVipInfo();
        }
        queryVipInfo.setSoftid((String) SPUtils.get("soft_id", ""));
        queryVipInfo.setBranch_no((String) SPUtils.get("branch_no", ""));
        queryVipInfo.setQuerType("query");
        queryVipInfo.setQuerValue(vipNo);
        String json = gson.toJson(queryVipInfo);
        MyLog.i("会员查询请求数据：" + json);
        if (null == mProgressDialog) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "正在查询中。。。");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "queryvipinfo");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleQueryVipInfoCallBack(String response) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String result = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result retData = gson.fromJson(result, Result.class);
        MyLog.i("会员查询返回数据:" + retData);
        if (retData.isbResult()) {
            String oResult = retData.getoResult();
            //查询到的会员信息
            if (!bIsFuzzySearch) {
                // A card payment with no member brought in stores the result as the paying member.
                // Otherwise it replaces the brushed member list used for printing.
                if ("".equals(mBrushVipNo) && 2 == mPayType) {
                    mPayVipInfos = gson.fromJson(oResult, new TypeToken<List<pos_sortcls>>() {
                    }.getType());
                } else {
                    mBrushVipInfos = gson.fromJson(oResult, new TypeToken<List<pos_sortcls>>() {
                    }.getType());
                }
                handleDialog();
            } else {
                //全部查询
                mPayVipInfos = gson.fromJson(oResult, new TypeToken<List<pos_sortcls>>() {
                }.getType());
                // Only the first match is used for the password, balance and verification steps.
                if (!CheckUtil.isEmpty(mPayVipInfos)) {
                    //全部查询保存会员卡号
                    mPayVipNo = mPayVipInfos.get(0).getVip_no();
                    //判断会员码密码是否正确
                    if (!mPayVipInfos.get(0).getVip_pass().equals("")) {
                        if (!mPayVipInfos.get(0).getVip_pass().equals(MyEncryptionAlgorithm.toMD5("BW" + mVipPsw + "8848"))) {
                            MyToast.showShortToast("会员卡密码输入不正确！");
                            // Returning early here leaves bIsFuzzySearch true, so the next lookup
                            // also takes this checking branch.
                            return;
                        }
                    } else {
                        if (!mPayVipInfos.get(0).getVip_pass().equals(mVipPsw)) {
                            MyToast.showShortToast("会员卡密码输入不正确！");
                            return;
                        }
                    }

                    //判断会员余额是否大于付款金额
                    double spare_amt = MyDataConvert.StringToDouble(mPayVipInfos.get(0).getSpare_amt());
                    double input_amt = MyDataConvert.StringToDouble(inputAmt);
                    if (spare_amt < input_amt) {
                        MyToast.showLongToast("会员余额不足本次支付，付款金额为：" + input_amt
                                + " 余额为：" + spare_amt);
                        return;
                    }
                    //验证会员号是否正确
                    memberDeverReq(mPayVipInfos.get(0).getVip_no());
                } else {
                    MyToast.showShortToast("无此会员信息！");
                }
                bIsFuzzySearch = false;
            }
        } else {
            MyToast.showShortToast("会员查询失败！");
        }
    }

    //威支付
    private void vpay() {
        Intent mIntent = new Intent(this, VPayActivity.class);
        mIntent.putExtras(transferBundle());
        // The result comes back in onActivityResult with RESULT_OK.
        startActivityForResult(mIntent, 201);
    }

    //威支付需要的信息
    private Bundle transferBundle() {
        Bundle mBundle = new Bundle();
        // The amount is passed in cents, rounded to the nearest whole cent: 38.5 becomes 3850.
        mBundle.putInt("sPayamt", (int) Math.round(finalPay * 100));
        mBundle.putString("sWayPay", "98");
        mBundle.putString("sBwNo", "YOUR_VPAY_MERCHANT_NO");
        // The API key is sent as its MD5 hash, not as the raw text.
        mBundle.putString("sBwApikey", MyEncryptionAlgorithm.toMD5("YOUR_VPAY_API_KEY"));
        mBundle.putString("sBranchNo", (String) SPUtils.get("branch_no", ""));
        mBundle.putString("sBranchName", (String) SPUtils.get("BranchName", ""));
        mBundle.putBoolean("OPENCAMERA", true);
        return mBundle;
    }

    //威支付及礼券选择回调数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.i("onActivityResult1");
        // Any RESULT_OK is treated as a VPay result, whatever the request code. The gift screen
        // returns result code 2 instead.
        if (resultCode == RESULT_OK) {
            MyLog.i("返回数据：威支付");
            String mMessage = data.getStringExtra("message");
            String mOrderNo = data.getStringExtra("third_order_id");
            String mPlantOrderNo = data.getStringExtra("leshua_order_id");
            String mPayWay = data.getStringExtra("PAYTYPE");
            int mState = data.getIntExtra("status", 0);
            // Only status 1 (paid) moves on to uploading and settling; statuses 2 to 4 just show
            // the message from VPayActivity.
            switch (mState) {
                case 1:
                    uploadVpay(mOrderNo, mPlantOrderNo, mPayWay);  //支付成功，开始上传威支付数据
                    break;
                case 2:
                    Toast.makeText(this, mMessage, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(this, mMessage, Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(this, mMessage, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } else if (2 == resultCode) {
            //礼券选择返回数据
            Bundle bundle = data.getExtras();
            // Tickets chosen on each visit are added to mGiftChoose, and the gift total grows by
            // their face values.
            mOneGiftChoose = (List<vip_trading_stampParam>) bundle.getSerializable("gift_choose_list");

            double mOneGiftAmt = 0;
            if (mOneGiftChoose != null && mOneGiftChoose.size() > 0) {
                for (int i = 0; i < mOneGiftChoose.size(); i++) {
                    mOneGiftAmt = mOneGiftAmt + mOneGiftChoose.get(i).getCp_value();
                    mGiftChoose.add(mOneGiftChoose.get(i));
                }
            }
            double mGiftAmt = mPayTransData.getGiftAmt() + mOneGiftAmt;


            if (mGiftAmt != 0) {
                if (mOneGiftAmt != 0) {
                    // Only the new tickets reduce what is due, and it is floored at zero. For
                    // example, 50 due with tickets of 20 and 10 leaves 20; tickets worth 60 leave
                    // 0.
                    finalPay = finalPay - mOneGiftAmt;
                    if (finalPay < 0.0) {
                        finalPay = 0.0;
                    }
                }
                llGiftAmt.setVisibility(View.VISIBLE);
                tvGiftAmt.setText("¥" + df.format(mGiftAmt));
            } else {
                llGiftAmt.setVisibility(View.GONE);
            }

            if (finalPay < 0.0) {
                tvFinalPay.setText("¥0.0");
                edMoney.setText(df.format(0));
            } else {
                tvFinalPay.setText("¥" + df.format(finalPay));
                edMoney.setText(df.format(finalPay));
            }

            mPayTransData.setFinalPay(finalPay);
            mPayTransData.setGiftAmt(mGiftAmt);
        }
    }

    /***********************                上传威支付数据                *****************************/
    private void uploadVpay(String mOrderNo, String mPlantOrderNo, String mPayWay) {
        UploadVpayData data = getData(mOrderNo, mPlantOrderNo, mPayWay);
        String json = gson.toJson(data).replaceAll("0E-8", "0");
        MyLog.i("上传威支付数据请求数据：" + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "inswzfpay");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * The uploaded amount is the amount due at upload time, which is the amount VPay was asked to
     * charge.
     */
    private UploadVpayData getData(String mOrderNo, String mPlantOrderNo, String mPayWay) {
        UploadVpayData data = new UploadVpayData();
        data.setSoftid(Parameter.Softid);
        data.setFlow_no(Parameter.kcSheetNo);
        data.setOrder_no(mOrderNo);
        data.setPlatorderno(mPlantOrderNo);
        data.setOther1("");
        data.setStatus_flag("11");
        data.setPay_amt(finalPay);
        data.setOper_date(Time.GetTime_1());
        data.setPay_way(mPayWay);
        return data;
    }

    //选择其他支付方式
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectPosition = position;
        // Sets the shared pay-way code and name from the tapped entry of biPayInfoList, so the
        // list must have loaded first.
        String Pay_way = biPayInfoList.get(selectPosition).getPay_way();
        mPayTransData.setPay_way(Pay_way);
        String Pay_name = biPayInfoList.get(selectPosition).getPay_name();
        mPayTransData.setPay_name(Pay_name);

        adapter.notifyDataSetChanged();
    }


    /***********************                自定义支付方式                *****************************/
    private void getCustomPaymentReq() {
        //获取自定义支付方式
        if (null == mProgressDialog) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "获取中");
        if (null == customPaymentReqData) {
            customPaymentReqData = new CustomPaymentReqData();
        }
        customPaymentReqData.setSoftid((String) SPUtils.get("soft_id", ""));
        // Asks for the configured pay methods, not the full list.
        customPaymentReqData.setIs_All(false);
        String data = gson.toJson(customPaymentReqData);
        MyLog.i("自定义付款方式请求数据：" + data);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", data);
        params.put("action", "custompayment");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleGetCustomPaymentCallBack(String response) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String result = iosAndroidRequestResult.getIOSAndroidRequestResult();
        MyLog.i("自定义付款方式返回数据:" + result);
        Result retData = gson.fromJson(result, Result.class);
        if (retData.isbResult()) {
            String oResult = retData.getoResult();
            MyLog.i("自定义付款方式返回数据2:" + oResult);
            biPayInfoList = gson.fromJson(oResult, new TypeToken<List<bi_payinfoParam>>() {
            }.getType());
        } else {
            MyToast.showToast(this, "获取自定义付款方式失败：" + retData.getErrMsg(), 1000);
        }
    }

    /***********************                当班获取                *****************************/

    private void DealReq(String work_amt) {
        if (null == deal) {
            deal = new Deal();
        }
        String branch_no = (String) SPUtils.get("branch_no", "");
        String ji_hao = (String) SPUtils.get("ji_hao", "");
        deal.setSoftid((String) SPUtils.get("soft_id", ""));
        deal.setOper_Id((String) SPUtils.get("oper_id", ""));
        deal.setJh_no(ji_hao);
        deal.setBranch_no(branch_no);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyMMdd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HHmmss");
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String yyMMdd = sdf1.format(date);
        String HHmmss = sdf2.format(date);
        String yyyyMMddHHmmss = sdf3.format(date);
        // If canMakeDealNo refuses, no request is sent and the shift dialog has already closed.
        if (!canMakeDealNo(branch_no, ji_hao)) {
            return;
        }
        // The deal number is 18 characters: the first 4 of the branch number, the first 2 of the
        // terminal number, then the date as yyMMdd and the time as HHmmss.
        String NewDealNo = branch_no.substring(0, 4) + ji_hao.substring(0, 2) + yyMMdd.substring(0, 6)
                + HHmmss.substring(0, 6);
        deal.setDeal_no(NewDealNo);
        // The opening cash amount is sent as typed into DealDialog.
        deal.setWork_amt(work_amt);
        deal.setStart_date(yyyyMMddHHmmss);
        deal.setAppr_flag("0");
        String data = gson.toJson(deal);
        MyLog.i("获取当班信息请求数据：" + data);
        if (null == mProgressDialog) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "获取中");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", data);
        params.put("action", "deal");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    //处理当班返回数据
    private void handleDealCallBack(String response) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String result2 = iosAndroidRequestResult.getIOSAndroidRequestResult();
        GetdealInfoReturnData retData = gson.fromJson(result2, GetdealInfoReturnData.class);
        MyLog.i("当班请求handleDealCallBack:" + retData);
        if (retData.isbResult()) {
            MyToast.showShortToast("当班成功，请结账！");
            // Opening the shift does not return the number, so it is fetched with "getdealno".
            GetDealNoReq();
        } else {
            MyToast.showToast(this, "当班失败：" + retData.getsErrCode(), 1000);
        }
    }

    /***********************                当班号获取                *****************************/
    public void GetDealNoReq() {
        if (null == getDealNo) {
            getDealNo = new GetDealNo();
        }
        getDealNo.setSoftid((String) SPUtils.get("soft_id", ""));
        getDealNo.setBranch_no((String) SPUtils.get("branch_no", ""));
        getDealNo.setOper_Id((String) SPUtils.get("oper_id", ""));
        getDealNo.setJh_no((String) SPUtils.get("ji_hao", ""));
        String data = gson.toJson(getDealNo);
        MyLog.i("获取当班号请求数据：" + data);
        if (null == mProgressDialog) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", data);
        params.put("action", "getdealno");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleGetDealNoCallBack(String response) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String result = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result retData = gson.fromJson(result, Result.class);
        MyLog.i("获取当班号handleGetDealNoCallBack:" + retData);
        if (retData.isbResult()) {
            // Kept both in memory and in SPUtils; toSettle reads the SPUtils copy to decide
            // whether a shift is open.
            Parameter.DealNo = retData.getoResult();
            SPUtils.put("DealNo", Parameter.DealNo);
            MyLog.i("获取的当班号为：" + Parameter.DealNo);
        }
    }

    /***********************                抹零                *****************************/
    private void GetMaLingReq(double d_val) {
        if (null == getPosDecimal) {
            getPosDecimal = new GetPosDecimal();
        }
        getPosDecimal.setSoftid(Parameter.Softid);
        getPosDecimal.setBranchNo(Parameter.BranchNo);
        getPosDecimal.setdVal(d_val);
        String json = gson.toJson(getPosDecimal);
        MyLog.i("整单抹零请求数据：" + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getposdecimal");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleGetPosDecimalCallBack(String response) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String result = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result retData = gson.fromJson(result, Result.class);
        if (retData.isbResult()) {
            // The server returns the rounded amount due, and the difference from shouldPay becomes
            // the wipe-zero amount. For example, 38.56 rounded to 38.5 records 0.06.
            finalPay = MyDataConvert.StringToDouble(retData.getoResult());
            tvShouldPay.setText(String.format("¥%s", df.format(finalPay)));
            tvMaLingPay.setText(String.format("¥%s", df.format(shouldPay - finalPay)));
            mPayTransData.setMaLingMoney(shouldPay - finalPay);
            //查询优惠活动
            GetPromotionInfoReq(finalPay, mBrushVipType);
        }
    }

    /***********************                优惠活动获取                *****************************/
    private void promotionSuecess() {
        tvFinalPay.setText(String.format("¥%s", df.format(finalPay)));

        mPayTransData.setPrintFinalAmt(finalPay);
        mPayTransData.setPrintShouldAmt(shouldPay);
        String rec_money_set = GetSysValueBySysId("receiptMoenySet");
        if ("1".equals(rec_money_set)) {
            edMoney.setText(df.format(finalPay));
        }
        // The promotion amount is stored as the free amount and then reset, so the next reply
        // starts from zero if it carries no discount.
        mPayTransData.setFreeAmt(promotionAmt);
        promotionAmt = 0.0;
    }

    public void GetPromotionInfoReq(double pay_amt, String vip_type) {
        if (null == promotionReqData) {
            promotionReqData = new PromotionReqData();
        }
        promotionReqData.setVip_Type(vip_type);
        // The promotion is asked for with the amount due and member type; no order or branch
        // fields are set here.
        promotionReqData.setReal_Amt(pay_amt);
        String data = gson.toJson(promotionReqData);
        if (null == mProgressDialog) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", data);
        params.put("action", "getpromotioninfo");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    //获取活动返回数据
    private void handleGetPromotionInfoCallBack(String response) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String result = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result retData = gson.fromJson(result, Result.class);
        if (retData.isbResult()) {
            String oResult = retData.getoResult();
            PromotionModel model = gson.fromJson(oResult, PromotionModel.class);
            spec_amtfree_result amtFree = model.getAmtFree();
            // With no amtFree part, promotionAmt stays at the 0 left by promotionSuecess, and the
            // discount row is hidden.
            if (null != amtFree) {
                promotionAmt = amtFree.getFree_amt();
            }
            if (promotionAmt != 0) {
                llFreeAmt.setVisibility(View.VISIBLE);
                tvFreeAmt.setText(String.format("¥%s", df.format(promotionAmt)));
                finalPay = finalPay - promotionAmt;
            } else {
                llFreeAmt.setVisibility(View.GONE);
            }
            promotionSuecess();
            // After a promotion reply, the pay way is set back to cash.
            setPayTypeInfo(0);
        }
    }

    private void setPayTypeInfo(int Payment_Flag) {
        // mPayType is stored even for a value outside the three cases; such a value leaves the pay
        // way, name and operation type unchanged.
        mPayType = Payment_Flag;
        switch (Payment_Flag) {
            case Cash_Payment:
                //现金支付
                mPayTransData.setPay_way("100");
                mPayTransData.setPay_name("现金");
                mPayTransData.setOperType("30");
                break;
            case Vpay_Payment:
                //威支付
                mPayTransData.setPay_way("106");
                mPayTransData.setPay_name("威支付");
                mPayTransData.setOperType("36");
                break;
            case Card_Payment:
                //储值卡支付
                mPayTransData.setPay_way("103");
                mPayTransData.setPay_name("储值卡");
                mPayTransData.setOperType("35");
                break;
        }
    }

    /***********************                解锁请求                 *****************************/
    private void clearOrderReq() {
        IsOrderBeLockedData clearOrderRepData = new IsOrderBeLockedData();
        clearOrderRepData.setSoftid((String) SPUtils.get("soft_id", ""));
        if (Parameter.OperVersion == 0) {
            clearOrderRepData.setSheetNo(MyActivity.saleDesk.getSheet_no());
        } else if (1 == Parameter.OperVersion) {
            clearOrderRepData.setSheetNo(Parameter.kcSheetNo);
        }
        String json = gson.toJson(clearOrderRepData);
        MyLog.i("解锁订单请求数据：" + json);
        if (null == mProgressDialog) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "clearorder");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    //处理解锁订单返回信息
    private void handleClearOrderCallBack(String response) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String result = iosAndroidRequestResult.getIOSAndroidRequestResult();
        MyLog.i("解锁订单请求返回数据处理:" + result);
        Result retData = gson.fromJson(result, Result.class);
        if (retData.isbResult()) {
            MyLog.i("解锁订单成功！");
        }
    }

    /***********************                礼券操作                *****************************/
    private void giftPayReq() {
        GiftData giftData = new GiftData();
        giftData.setSoftid((String) SPUtils.get("soft_id", ""));
        StringBuilder stringBuilder = new StringBuilder();
        // Builds a list of quoted IDs, such as 'A','B'. The trailing comma is cut off below, which
        // needs at least one ticket; settleSucess only calls this when tickets exist.
        for (int i = 0; i < mGiftChoose.size(); i++) {
            stringBuilder.append("'");
            stringBuilder.append(mGiftChoose.get(i).getCard_id());
            stringBuilder.append("'");
            stringBuilder.append(",");
        }
        MyLog.i("stringBuilder0:" + stringBuilder.toString());
        String sno = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        MyLog.i("stringBuilder1:" + sno);
        giftData.setCard_id(sno);
        // The sheet number comes from the sale desk in OperVersion 0 and from kcSheetNo in
        // OperVersion 1.
        if (Parameter.OperVersion == 0) {
            giftData.setSheet_no(MyActivity.saleDesk.getSheet_no());
        } else if (1 == Parameter.OperVersion) {
            giftData.setSheet_no(Parameter.kcSheetNo);
        }
        String json = gson.toJson(giftData);
        MyLog.i("礼券结算请求数据：" + json);
        if (null == mProgressDialog) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "tradingpay");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    //处理礼券结算返回信息
    private void handleGiftPayCallBack(String response) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String result = iosAndroidRequestResult.getIOSAndroidRequestResult();
        MyLog.i("礼券结算请求返回数据处理:" + result);
        Result retData = gson.fromJson(result, Result.class);
        if (retData.isbResult()) {
            MyLog.i("礼券结算成功！");
        } else {
            MyToast.showShortToast("礼券结算失败：" + retData.getErrMsg());
        }
    }

    //selectGift
    private void toGift() {
        Intent mIntent = new Intent(PayFastActivity.this, GiftActivity.class);
        // The gift screen gets the remaining amount and the tickets already chosen, and returns
        // the new picks with result code 2.
        mIntent.putExtra("mShouldPay", "" + finalPay);
        mIntent.putExtra("vipBrushNo", mBrushVipNo);
        Bundle bundle = new Bundle();
        bundle.putSerializable("commit_gift_choose_list", (Serializable) mGiftChoose);
        mIntent.putExtras(bundle);
        startActivityForResult(mIntent, 202);
    }

    //当班
    private void handleDeal() {
        DealDialog dialog = new DealDialog(this);
        dialog.setCancelable(false);
        //设置事件监听器
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The opening amount typed in the dialog starts the shift request. The dialog then
                // closes whatever that request does.
                String work_amt = dialog.getEditGrantOper();
                DealReq(work_amt);  //调用当班请求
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

    //会员号支付dialog
    private void vipPayDialog() {
        dialogVipPay = new VipPayDialog(this);
        dialogVipPay.setDialogTitle("会员支付");
        // The dialog shows the typed input as the card amount and the remaining due as the amount
        // due; the cashier may edit the amount.
        dialogVipPay.setFinalPay("" + df.format(MyDataConvert.StringToDouble(edMoney.getText().toString())));
        dialogVipPay.setShouldPay("" + df.format(finalPay));
        dialogVipPay.setCancelable(false);
        if (null != mBrushVipInfos && mBrushVipInfos.size() > 0) {
            dialogVipPay.setVipNo(mBrushVipInfos.get(0).getVip_no());
        }
        //设置事件监听器
        dialogVipPay.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vipNo = dialogVipPay.getVipNo();
                mVipPsw = dialogVipPay.getVipPsw();
                inputAmt = df.format(MyDataConvert.StringToDouble(dialogVipPay.getFinalPay()));
                if (inputAmt.equals("")) {
                    MyToast.showShortToast("请输入金额！");
                    return;
                } else {
                    double receivPay = finalPay;
                    // With posReceiptTimes 0, the card must pay everything due. In every mode, the
                    // amount may not exceed what is due.
                    if (0 == posReceiptTimes) {
                        if (MyDataConvert.StringToDouble(inputAmt) < receivPay) {
                            MyToast.showShortToast("输入金额不能小于待收金额！");
                            return;
                        }
                    }
                    if (MyDataConvert.StringToDouble(inputAmt) > receivPay) {
                        MyToast.showShortToast("输入金额不能大于待收金额！");
                        return;
                    }
                }
                if ("".equals(vipNo)) {
                    MyToast.showShortToast("请输入会员卡号！");
                    return;
                } else {
                    // The amount is recorded before the lookup, but the dialog only closes after
                    // the card number is verified.
                    mPayTransData.setInputVipMoney(MyDataConvert.StringToDouble(inputAmt));  //会员支付金额
                }
                //搜索会员
                bIsFuzzySearch = true;
                GetVipNoReq(vipNo);
            }
        });

        dialogVipPay.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogVipPay.dismiss();
            }
        });
        dialogVipPay.show();
    }

    //更多支付方式dialog
    private void morePayWayDialog() {
        // The pay way and name are written through MyActivity.mPayTransData; payWayOther also
        // keeps hangdleCashPay from resetting them to cash.
        MorePayWayDisDialog dialogVipPay = new MorePayWayDisDialog(this, biPayInfoList);
        dialogVipPay.setDialogTitle("更多支付方式");
        dialogVipPay.setCancelable(false);
        //设置事件监听器
        dialogVipPay.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWayOther = dialogVipPay.getPayWay();
                MyActivity.mPayTransData.setPay_way(payWayOther);   //支付方式
                String payName = dialogVipPay.getPayName();
                MyActivity.mPayTransData.setPay_name(payName);     //支付方式名称
                dialogVipPay.dismiss();
            }
        });

        dialogVipPay.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogVipPay.dismiss();
            }
        });
        dialogVipPay.show();
    }

    //验证会员号是否正确
    private void memberDeverReq(String vip_no) {
        if (null == mProgressDialog) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");
        if (null == memberDever) {
            memberDever = new MemberDever();
        }
        memberDever.setSoftid((String) SPUtils.get("soft_id", ""));
        memberDever.setBranch_no((String) SPUtils.get("branch_no", ""));
        // Checks the exact card number from the earlier search, not the text the cashier typed.
        memberDever.setQuerType("vip_no");
        memberDever.setQuerValue(vip_no);
        String json = gson.toJson(memberDever);
        MyLog.i("验证会员号是否正确请求数据：" + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "memberdever");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    //验证会员号是否正确返回数据
    private void handleMemberDeverCallBack(String response) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String result = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result retData = gson.fromJson(result, Result.class);
        MyLog.i("验证会员号是否正确返回数据:" + retData);
        if (retData.isbResult()) {
            // On success, the card deduction is prepared with the typed amount and the settlement
            // runs as a card payment.
            dialogVipPay.dismiss();
            mPayTransData.setCard_no(mPayVipInfos.get(0).getVip_no());  //会员卡号
            settleByVipRequest(mPayTransData.getCard_no(), false);
        } else {
            MyToast.showToast(this, "会员号不正确：" + retData.getErrMsg(), 1000);
        }
    }

    //获取当班信息
    public void GetDealInfo() {
        if (null == getDealInfo) {
            getDealInfo = new GetdealInfo();
        }
        getDealInfo.setSoftid((String) SPUtils.get("soft_id", ""));
        getDealInfo.setBranch_no((String) SPUtils.get("branch_no", ""));
        // Uses the deal number stored in SPUtils, the same one toSettle checks.
        getDealInfo.setDeal_no((String) SPUtils.get("DealNo", ""));
        getDealInfo.setJh_no((String) SPUtils.get("ji_hao", ""));
        String data = gson.toJson(getDealInfo);
        MyLog.i("获取当班信息请求数据：" + data);
        if (null == mProgressDialog) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "获取中");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", data);
        params.put("action", "getdealinfo");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleGetDealInfoCallBack(String response) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String result2 = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result retData = gson.fromJson(result2, Result.class);
        if (retData.isbResult()) {
            String oResult = retData.getoResult();
            dealInfoList = gson.fromJson(oResult, new TypeToken<List<pos_deal>>() {
            }.getType());
        }
    }

    //是否打印
    private void isFalase() {
        // These two only store the preference and swap the button looks; they do not move
        // isPrintSwitch.
        SPUtils.put("IsPayPrint", "0");
        tvNo.setText("否");
        tvNo.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_print_yes_right));
        tvYes.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_print_no_left));
        tvYes.setText("");
    }

    private void isTrue() {
        SPUtils.put("IsPayPrint", "1");
        tvNo.setText("");
        tvNo.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_print_no));
        tvYes.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_print_yes));
        tvYes.setText("是");
    }

    //现金支付
    private void hangdleCashPay() {
        // A pay way chosen in the more-pay-way dialog is kept; otherwise the pay way is reset to
        // plain cash.
        if (payWayOther == null) {
            setPayTypeInfo(0);
        }
        myInputAmt = df.format(MyDataConvert.StringToDouble(edMoney.getText().toString()));
        if (edMoney.getText().toString().equals("")) {
            MyToast.showShortToast("请输入金额！");
            return;
        }
        // With posReceiptTimes 0, cash below the amount due is rejected; in other modes it becomes
        // a part payment.
        if (0 == posReceiptTimes) {
            if (MyDataConvert.StringToDouble(myInputAmt) < finalPay) {
                MyToast.showShortToast("输入金额不能小于待收金额！");
                return;
            }
        }
        String myMoneyZero;
        //是否允许零金额结账
        myMoneyZero = GetSysValueBySysId("IsMoneyZero");
        if (finalPay == 0 && "0".equals(myMoneyZero)) {
            MyToast.showShortToast("当前结账金额为0，不允许结算！");
            return;
        }

        String refundMoeny = GetSysValueBySysId("refundMoeny");
        // An unset "refundMoeny" counts as "1", which means any change is allowed.
        if ("".equals(refundMoeny)) {
            refundMoeny = "1";
        }

        // A payment below the amount due gives no change, so the change rules below do not apply.
        if (MyDataConvert.StringToDouble(myInputAmt) < finalPay) {
            cashPay();  //执行现金结账
        } else {
            double changeMoeny = MyDataConvert.StringToDouble(myInputAmt) - finalPay;
            if (changeMoeny < 0) {
                changeMoeny = 0.0;
            }
            // Mode "0" rejects change of 100 or more. Mode "2" asks for confirmation first. A
            // value other than "0", "1" or "2" does nothing.
            if ("0".equals(refundMoeny)) {
                if (changeMoeny >= 100.0) {
                    MyToast.showLongToast("找零金额不能大于等于100");
                } else {
                    cashPay();  //执行现金结账
                }
            } else if ("1".equals(refundMoeny)) {
                try {
                    cashPay();  //执行现金结账
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("2".equals(refundMoeny)) {
                if (changeMoeny >= 100.0) {
                    handleRefundMoeny();
                } else {
                    cashPay();  //执行现金结账
                }
            }
        }
    }

    //威支付
    private void hangldeVPay() {
        // VPay needs a positive amount due; a gift or discount that brings the amount to zero
        // blocks it.
        if (finalPay <= 0.0) {
            MyToast.showShortToast("威支付支付，付款金额必须大于0！");
        } else {
            setPayTypeInfo(Vpay_Payment);
            try {
                vpay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hangldeCardPay() {
        if (finalPay <= 0.0) {
            MyToast.showShortToast("储值卡支付，付款金额必须大于0！");
        } else {
            setPayTypeInfo(Card_Payment);
            //商家会员卡支付
            vipPayDialog();
        }
    }

    //执行现金结账
    private void cashPay() {
        // The typed cash is recorded in mPayTransData before settling.
        mPayTransData.setInputMoney(MyDataConvert.StringToDouble(myInputAmt));  //现金输入金额
        settleByCashReq();
    }

    private void handleRefundMoeny() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogTitle("系统消息");
        dialog.setDialogContent("找零金额大于等于100，是否继续？");
        //设置事件监听器
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashPay();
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

    //处理是否正确结账dialog
    private void handleDialog() {
        // When receipts are limited and cash paid so far is below what remains, the typed amount
        // is added to cashPay and what is due is lowered, and the change dialog is skipped.
        if (0 != posReceiptTimes && !isWeiPayFlag) {
            if (cashPay - finalPay < 0) {
                cashPay = cashPay + MyDataConvert.StringToDouble(myInputAmt);
                llCashPay.setVisibility(View.VISIBLE);
                tvCashPay.setText("¥" + cashPay);
                finalPay = finalPay - cashPay;
                if (finalPay < 0) {
                    tvFinalPay.setText("¥0.0");
                } else {
                    tvFinalPay.setText(String.format("%s", "¥" + finalPay));
                }
                return;
            }
        }

        ChangeTipDialog changeDialog = new ChangeTipDialog(this);
        changeDialog.setCancelable(false);
        // The dialog shows the full amount due as the amount received, together with the change
        // worked out in settleByCashReq.
        changeDialog.setEditInputMoney("" + df.format(shouldPay));  //实收金额
        if (mPayTransData.getGiftAmt() > 0) {
            // With gift tickets, change is shown as 0 when it is negative and the remaining amount
            // equals the input.
            if (changeMoney < 0 && finalPay == MyDataConvert.StringToDouble(myInputAmt)) {
                changeDialog.setEditChangeMoney("" + df.format(0.0));  //找零
            } else {
                changeDialog.setEditChangeMoney("" + df.format(changeMoney));  //找零
            }
        } else {
            changeDialog.setEditChangeMoney("" + df.format(changeMoney));  //找零
        }

        //设置事件监听器
        changeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Only the cashier's confirmation ends the sale; the dialog cannot be cancelled.
                settleSucess();
                changeDialog.dismiss();
            }
        });
        changeDialog.show();
    }

    //整单结账成功
    private void settleSucess() {
        try {
            // A print failure is only reported, and the sale still closes.
            if ("1".equals((String) SPUtils.get("IsPayPrint", "1"))) {
                try {
                    mPrinterControl.printTest(mPrintUtil.getSamplePageFastFood(intentOrderItems, false, mGradeNum, mGiftChoose, mBrushVipInfos, mPayVipInfos));
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLog.i("打印失败：" + e.toString());
                    MyToast.showLongToast("请到设置检查打印设备类型！");
                }
            }

            //结账完成，将礼券金额等清零
            mPayTransData.setGiftAmt(0);
            mPayTransData.setFreeAmt(0);
            mPayTransData.setMaLingMoney(0);
            // Gift tickets are marked used on the server only at this point, after the sale was
            // accepted and the cashier confirmed.
            if (null != mGiftChoose && mGiftChoose.size() > 0) {
                //礼券结算
                giftPayReq();
            }
            Parameter.IsBindDesk = (Boolean) SPUtils.get("is_bind_desk", false);
            //结账完成清空点餐信息
            MyActivity.saleDesk = null;
            mPayTransData = null;
            DeleteUtil.deleteAll();
            Intent mainIntent = new Intent(PayFastActivity.this, OrderingActivity.class);
            startActivity(mainIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.i("打印失败：" + e.toString());
            MyToast.showLongToast("请到设置检查打印设备类型！");
        }
    }

    private List<String> printString() {
        List<String> mList = new ArrayList<>();
        mList.add("打印测试");
        mList.add("打印测试");
        mList.add("打印测试");
        mList.add("打印测试");
        mList.add("打印测试");
        mList.add("打印测试");
        mList.add("");
        mList.add("");
        mList.add("");
        return mList;
    }

    /**********************              会员结算数据设置                 *********************************/
    private GetOrderDetails.OResultBean getVipSettleData(String card_no, boolean isZero) {
        // The member deduction body is not saved or new; it carries the master with the card
        // number, the same details, and a single card payment row.
        GetOrderDetails.OResultBean settleAccountsVipReqData = new GetOrderDetails.OResultBean();
        settleAccountsVipReqData.setIsSave(false);
        settleAccountsVipReqData.setBizType(0);
        settleAccountsVipReqData.setSoftid(0);
        settleAccountsVipReqData.setIPageIndex(1);
        settleAccountsVipReqData.setIPageSize(1);
        settleAccountsVipReqData.setIsNew(false);
        settleAccountsVipReqData.setMaster(getMaster(card_no));
        settleAccountsVipReqData.setDetails(getDetails());
        settleAccountsVipReqData.setPosPays(getPayListsVip(Parameter.kcSheetNo, card_no, isZero));
        settleAccountsVipReqData.setPosWmtel(getPosWmtelBean());
        return settleAccountsVipReqData;
    }

    private pos_master getMaster(String mBrushVipNo) {
        // This changes the master object held in intentOrderItems itself; every call overwrites
        // the same fields. A null master is returned as is.
        pos_master master = intentOrderItems.getOResult().getMaster();
        if (null != master) {
            setMaster(master, mBrushVipNo);
        }
        return master;
    }

    private void setMaster(pos_master master, String mBrushVipNo) {
        master.setDeal_no((String) SPUtils.get("DealNo", ""));
        master.setOrder_type("1");
        master.setiPageIndex("1");
        master.setiPageSize("1");
        master.setBizType("0");
        master.setSheet_sort("1");
        master.setPay_status("02");
        master.setSale_type("00");
        // The settlement passes an empty member number here and the member deduction passes the
        // card number.
        master.setVip_no(mBrushVipNo);
        master.setTablet_no(mGradeNum);
    }

    private List<pos_detail> getDetails() {
        // Each order detail is changed in place and then returned as the same list.
        List<pos_detail> details = intentOrderItems.getOResult().getDetails();
        if (!CheckUtil.isEmpty(details))
            for (int i = 0; i < details.size(); i++) {
                setDetail(details.get(i));
            }
        return details;
    }

    //明细口味设置
    private List<pos_detailtaste> getTaste() {
        List<pos_detailtaste> taste = intentOrderItems.getOResult().getPosTastes();
        return taste;
    }

    private void setDetail(pos_detail details) {
        // Details are tagged with the branch number plus "01" and marked as ordered at the
        // counter, not self-ordered.
        details.setBranch_no(Parameter.BranchNo + "01");
        details.setPost_flag("0");
        details.setSale_status("2");
        details.setItem_flag("04");
        details.setSelforder_flag("0");
        details.setHCEdit(false);
    }

    private List<pos_pay> getPays() {
        //锁单参数设置
        List<pos_pay> posPays = new ArrayList<>();

        int sheet_sort = 1;
        double cash_type = 0;
        double change_money = 0;
        if (mPayTransData.getGiftAmt() > 0) {
            if (oldFinalPay > mPayTransData.getGiftAmt()) {
                change_money = mPayTransData.getInputMoney() - finalPay;
            } else {
                change_money = mPayTransData.getInputMoney();
            }
        } else {
            change_money = mPayTransData.getInputMoney() - finalPay;
        }

        if (mPayTransData.getOrderAmt() > 0) {
            change_money = change_money + mPayTransData.getOrderAmt();
        }

        if (change_money > 0) {
            cash_type = mPayTransData.getInputMoney();
            posPays.add(GetPosPay("01", cash_type, sheet_sort++, mBrushVipNo, "", mPayTransData.getPay_way()));
            posPays.add(GetPosPay("00", 0 - change_money, sheet_sort, mBrushVipNo, "", "100"));
            sheet_sort++;
        } else {
            if (mPayTransData.getGiftAmt() > 0) {
                if (mPayTransData.getPrintFinalAmt() - mPayTransData.getGiftAmt() > 0) {
                    posPays.add(GetPosPay("01", mPayTransData.getPrintFinalAmt() - mPayTransData.getGiftAmt(), sheet_sort, mBrushVipNo, "", mPayTransData.getPay_way()));
                }
            } else {
                posPays.add(GetPosPay("01", mPayTransData.getPrintFinalAmt(), sheet_sort, mBrushVipNo, "", mPayTransData.getPay_way()));
            }
            sheet_sort++;
        }

        if (mPayTransData.getFreeMoney() > 0) {
            //免服务费
            posPays.add(GetPosPay("02", mPayTransData.getFreeMoney(), sheet_sort++, "", "", "100"));
        }
        if (mPayTransData.getMaLingMoney() != 0) {
            //整单抹零
            posPays.add(GetPosPay("04", mPayTransData.getMaLingMoney(), sheet_sort++, "", "", "100"));
        }
        if (mPayTransData.getFreeAmt() > 0) {
            posPays.add(GetPosPay("05", mPayTransData.getFreeAmt(), sheet_sort++, "", "", "100"));
        }
        if (mPayTransData.getOrderAmt() > 0) {
            //预定
            posPays.add(GetPosPay("03", mPayTransData.getOrderAmt(), sheet_sort++, "", "", "100"));
        }
        if (mPayTransData.getGiftAmt() > 0) {
            double gift = mPayTransData.getPrintFinalAmt();
            for (int i = 0; i < mGiftChoose.size(); i++) {
                if (gift >= mGiftChoose.get(i).getCp_value() && gift > 0) {
                    String msg = "礼券面值" + df.format(mGiftChoose.get(i).getCp_value()) + "元，实际抵扣" +
                            df.format(mGiftChoose.get(i).getCp_value()) + "元";
                    posPays.add(GetPosPay("06", mGiftChoose.get(i).getCp_value(), sheet_sort++, mGiftChoose.get(i).getCard_id(), msg, "100"));
                    gift = gift - mGiftChoose.get(i).getCp_value();
                } else if (gift < mGiftChoose.get(i).getCp_value() && gift > 0) {
                    String msg = "礼券面值" + df.format(mGiftChoose.get(i).getCp_value()) + "元，实际抵扣" +
                            df.format(gift) + "元";
                    posPays.add(GetPosPay("06", gift, sheet_sort++, mGiftChoose.get(i).getCard_id(), msg, "100"));
                    gift = gift - mGiftChoose.get(i).getCp_value();
                } else if (gift <= 0) {
                    String msg = "礼券面值" + df.format(mGiftChoose.get(i).getCp_value()) + "元，实际抵扣" +
                            df.format(0) + "元";
                    posPays.add(GetPosPay("06", 0, sheet_sort++, mGiftChoose.get(i).getCard_id(), msg, "100"));
                    gift = gift - mGiftChoose.get(i).getCp_value();
                }
            }
        }
        return posPays;
    }

    /**
     * Every row belongs to the current quick-service sheet and is marked new. pay_type codes in
     * this class run from "00" change through "06" gift ticket.
     */
    private pos_pay GetPosPay(String pay_type, double pay_amt, int sort, String card_no, String msg, String payWay) {
        pos_pay pos_pay = new pos_pay();
        pos_pay.setSoftid(Parameter.Softid);
        pos_pay.setSheet_no(Parameter.kcSheetNo);
        pos_pay.setSheet_sort(sort);
        pos_pay.setCard_no(card_no);
        pos_pay.setNew(true);
        pos_pay.setOper_date(MyTime.GetTime_1());
        pos_pay.setPay_amt(pay_amt);
        pos_pay.setPay_type(pay_type);
        pos_pay.setPay_way(payWay);
        pos_pay.setPay_memo(msg);
        return pos_pay;
    }

    private List<pos_pay> getPayListsVip(String sheet_no, String vipNo, boolean isZero) {
        //锁单参数设置
        List<pos_pay> posPays = new ArrayList<>();
        // The member deduction always carries exactly one payment row.
        posPays.add(getPaysVip(sheet_no, vipNo, isZero));
        return posPays;
    }

    private pos_pay getPaysVip(String sheet_no, String vipNo, boolean isZero) {
        //锁单参数设置
        pos_pay pos_pay = new pos_pay();
        pos_pay.setSoftid(Parameter.Softid);
        pos_pay.setSheet_no(sheet_no);
        pos_pay.setSheet_sort(autoAddNumPay);
        pos_pay.setCard_no(vipNo);
        pos_pay.setNew(true);
        pos_pay.setOper_date(MyTime.GetTime_1());
        // A zero amount only ties the member to the order; otherwise the typed card amount is
        // deducted under pay way "103", the card code in setPayTypeInfo.
        if (isZero) {
            pos_pay.setPay_amt(0);
        } else {
            pos_pay.setPay_amt(MyDataConvert.StringToDouble(inputAmt));
        }
        pos_pay.setPay_type("01");
        pos_pay.setPay_way("103");
        return pos_pay;
    }

    private bi_deskroom_statusParam getDeskStatusData() {
        // A fixed desk entry with one guest is used, since quick-service orders have no real
        // table.
        bi_deskroom_statusParam DeskStatusData = new bi_deskroom_statusParam();
        DeskStatusData.setDr_no("kczt");
        DeskStatusData.setSect_no("01");
        DeskStatusData.setPeople_nums(1);
        DeskStatusData.setSheet_no(Parameter.kcSheetNo);
        DeskStatusData.setDrtype_no("");
        return DeskStatusData;
    }

    /**
     * The settlement and the member deduction need takeaway objects of two different types with
     * the same empty values.
     */
    private pos_wmtel getPosWmtel() {
        pos_wmtel pos_wmtel = new pos_wmtel();
        pos_wmtel.setFlow_id(0);
        pos_wmtel.setBizType(0);
        pos_wmtel.setiPageIndex(1);
        pos_wmtel.setiPageSize(1);
        pos_wmtel.setNew(false);
        return pos_wmtel;
    }

    private GetOrderDetails.OResultBean.PosWmtelBean getPosWmtelBean() {
        GetOrderDetails.OResultBean.PosWmtelBean pos_wmtel = new GetOrderDetails.OResultBean.PosWmtelBean();
        pos_wmtel.setFlow_id(0);
        pos_wmtel.setBizType(0);
        pos_wmtel.setIPageIndex(1);
        pos_wmtel.setIPageSize(1);
        pos_wmtel.setIsNew(false);
        return pos_wmtel;
    }

    private pos_saledesk getSaleDesk() {
        pos_saledesk pos_saledesk = new pos_saledesk();
        // A sale-desk object carrying only softid -1 is sent with the settlement.
        pos_saledesk.setSoftid(-1);
        return pos_saledesk;
    }

    @Override
    public void onFailure(String reqType, Exception e) {
        if (null != mProgressDialog) {
            mProgressDialog.hideProgressDialog();
        }
        // Every failed request hides the progress dialog and shows the error, but only a failed
        // settlement is rolled back.
        MyToast.showShortToast("失败：" + e.toString());
        if ("kcsetacc".equals(reqType)) {
            // Removes the rows this settlement added and undoes the single step forward of
            // sheet_sort, so a retry numbers its rows the same way.
            posPays.subList(settlePaysStart, posPays.size()).clear();
            sheet_sort--;
            isEndPay = false;
            mPayTransData.setPrintCustomerPayAmt(mPayTransData.getPrintCustomerPayAmt() - settlePayCash);
            if (isCashPayFlag || IsVipPay) {
                //还原本次付款前的待收金额
                finalPay = MyDataConvert.StringToDouble(df.format(finalPay + settlePayCash));
                tvFinalPay.setText(String.format("%s", "¥" + finalPay));
                edMoney.setText(df.format(finalPay));
                if (isCashPayFlag) {
                    cashPay = MyDataConvert.StringToDouble(df.format(cashPay - settlePayCash));
                    tvCashPay.setText(String.format("%s", "¥" + cashPay));
                } else {
                    cardPay = MyDataConvert.StringToDouble(df.format(cardPay - settlePayCash));
                    tvCardPay.setText(String.format("%s", "¥" + cardPay));
                }
            }
            // Earlier part payments remain in posPays, so the screen stays locked if any are left.
            isHasFirstPay = !posPays.isEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disConnectPrinter();
        if (null != mProgressDialog) {
            mProgressDialog.hideProgressDialog();
        }
        // mPayTransData is null after a finished sale. For a screen closed without paying, the
        // gift, free and wipe-zero amounts are cleared.
        if (null != mPayTransData) {
            mPayTransData.setFreeAmt(0);
            mPayTransData.setGiftAmt(0);
            mPayTransData.setMaLingMoney(0);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handles the back key like the on-screen back button, and consumes the event either way.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            if (isHasFirstPay) {
                MyToast.showShortToast("当前付款未完成，不允许退出！");
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }


}
