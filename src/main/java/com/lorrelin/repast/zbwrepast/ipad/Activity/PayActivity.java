/*
 * Runs the checkout screen for one order. It works out the amount due, takes cash, member-card,
 * scan and coupon payments, posts the settlement, then prints and leaves. Every server call goes
 * through HttpUtils.post with an action name, and onSuccess routes each reply by that name to a
 * handler, so each flow is a chain of request, handler and next request. A payment button checks
 * for a stored shift number, fetches shift info, refetches the order, runs the per-method checks
 * and posts the settlement. A second order fetch with IsPayBefore false then finishes the sale.
 * Running amounts, the pay flags and the shared mPayTransData carry state between handlers, and
 * Parameter.OperVersion chooses between MyActivity.saleDesk with TableLayoutActivity (0) and
 * Parameter.kcSheetNo with OrderingActivity (1).
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lorrelin.mylibrary.vpay.content.VPayActivity;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.BiPayStyleAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.UpOperLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_sect;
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
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_pay;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_saledesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadVpayData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.CustomPaymentReqData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Deal;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetDealNo;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetPosDecimal;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetdealInfo;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Getsale;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GiftData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.InsposLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.IsOrderBeLockedData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.MemberDever;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.PromotionReqData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.QueryVipInfo;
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
import com.lorrelin.repast.zbwrepast.ipad.Utils.CommonUtils;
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
 * 支付界面
 */
public class PayActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.Rl_pay_weizhifu)
    RelativeLayout llPayWeizhifu;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.tv_final_pay)
    TextView tvFinalPay;
    @BindView(R.id.ll_pay_vip)
    RelativeLayout llPayVip;
    @BindView(R.id.ed_money)
    EditText edMoney;
    @BindView(R.id.btn_gift)
    Button btnGift;
    @BindView(R.id.tv_should_pay)
    TextView tvShouldPay;
    @BindView(R.id.tv_ma_ling_pay)
    TextView tvMaLingPay;
    @BindView(R.id.tv_cash_pay)
    TextView tvCashPay;
    @BindView(R.id.ll_cash_pay)
    LinearLayout llCashPay;
    @BindView(R.id.tv_card_pay)
    TextView tvCardPay;
    @BindView(R.id.ll_card_pay)
    LinearLayout llCardPay;
    @BindView(R.id.tv_free_amt)
    TextView tvFreeAmt;
    @BindView(R.id.ll_free_amt)
    LinearLayout llFreeAmt;
    @BindView(R.id.tv_gift_amt)
    TextView tvGiftAmt;
    @BindView(R.id.ll_gift_amt)
    LinearLayout llGiftAmt;
    @BindView(R.id.tv_reserve_money)
    TextView tvReserveMoney;
    @BindView(R.id.ll_order_amt)
    LinearLayout llOrderAmt;
    @BindView(R.id.btn_wipe_zero)
    Button btnWipeZero;
    @BindView(R.id.but_back)
    View butBack;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_yes)
    TextView tvYes;
    /**
     * Payment records of the main settlement. Partial payments append to this list, and the whole
     * list is sent as posPays once the order is paid off.
     */
    private List<pos_pay> posPays = new ArrayList<>();
    /**
     * Payment records for the member-card deduction request. settleAccountsVipRequest fills it,
     * and forVipIntegral may first seed it from the order's own pay list.
     */
    private List<pos_pay> vipPosPays = new ArrayList<>();

    private CustomPaymentReqData customPaymentReqData;
    private GetOrderDetails orderDetails;
    private GetdealInfo getDealInfo;
    private Deal deal;
    private GetDealNo getDealNo;
    private MyProgressDialog mProgressDialog;
    private InsposLogData insposLogData;
    private QueryVipInfo queryVipInfo;
    private MemberDever memberDever;
    private PromotionReqData promotionReqData;
    private GetPosDecimal getPosDecimal;
    private pos_master master;

    private BiPayStyleAdapter adapter;
    /**
     * Payment methods loaded by customPaymentRequest. The more-methods dialog and onItemClick read
     * it, and it stays null until that reply arrives.
     */
    private List<bi_payinfoParam> biPayInfoList;
    private List<pos_deal> dealInfoList;
    /**
     * Member found by the lookup started from the card-payment dialog. Its first entry supplies
     * vip_no, the stored password and the balance, and GetMaster compares it with vipBrushNo.
     */
    private List<pos_sortcls> vipPayList;
    /**
     * Member found for the card number passed in the intent. Its first entry prefills the
     * card-payment dialog, and the list is handed to the receipt printer.
     */
    private List<pos_sortcls> vipBrushList;
    private pos_saledesk saleDesk;

    private double shouldPay = 0;//结账时的应付金额（抹零前金额）
    private double finalPay = 0;//确定最后支付的最终金额
    private double oldFinalPay = 0;
    private double malingPay = 0;//抹零金额
    private double cashPay = 0;
    private double cardPay = 0;
    /**
     * Change owed on the last cash payment: payAmt minus finalPay, clamped at 0. A positive value
     * adds its own type 00 record to the final settlement.
     */
    private double changeMoney = 0;
    /**
     * Sum of every amount written into posPays. It is sent as the master pay_amt of the main
     * settlement.
     */
    private double common_pay_amt = 0;
    /**
     * Sum of member-card amounts written into vipPosPays. It is sent as the master pay_amt of the
     * memberdeduction request.
     */
    private double vip_pay_amt = 0;

    private int selectPosition = 0;//点击操作，被点击的位置
    /**
     * Next sheet_sort for posPays. It advances once per settleAccountsRequest call, and the extra
     * records of a final settlement take the numbers after it.
     */
    private int sheet_sort = 1;
    /**
     * Next sheet_sort for vipPosPays, advanced once for each member-card record.
     */
    private int vip_sheet_sort = 1;
    private String vipBrushNo = "";//刷卡用会员卡号
    private String pay_status = "";//判断是否支付成功（已结算后，不可再支付）
    private String myInputAmt;//存储自己输入的金额
    private String payWayOther;//更多付款方式中选择的支付方式
    /**
     * Password typed in the card-payment dialog, checked against the member found in the lookup
     * reply.
     */
    private String mVipPsw;
    /**
     * Amount typed in the card-payment dialog, formatted through MyActivity.df. It is used as the
     * card payment and for the balance check.
     */
    private String inputAmt;
    private boolean IsVipPay = false;//是否是会员支付
    private boolean isCashPayFlag = false;//是否是现金支付
    private boolean isWeiPayFlag = false;//是否是威支付
    private boolean IsPayBefore = true;//判断结算后清单
    private int mySheetSort = 1;

    private boolean getVipNoFirst = false;//收银之前查询到的会员
    private boolean getVipNoByCrash = false;//用于判断结账时查询会员
    /**
     * Set before the lookup that follows a successful card payment. handleQueryVipInfoCallBack
     * then prints and leaves instead of validating a card.
     */
    private boolean getVipNoByVip = false;
    private boolean vipPayForIntegral = false;//会员积分结算
    private boolean isEndPay = false;//是否完成
    private boolean isHasFirstPay = false;//记录是否先不能退出（先支付，后打印）
    private boolean IsPrePrint = false;//用于判断打印完之后operText

    private PrintUtil mPrintUtil = new PrintUtil();

    private double freeAmt = 0;
    private double giftAmt = 0;

    private VipPayDialog dialogVipPay;
    private PayTimesDialog dialogPayTimes;

    private String vipType = "";

    /**
     * Read from system parameter posReceiptTimes in onCreate. With 0, each payment must cover the
     * whole amount due; any other value allows partial payments. A value of 2 also shows
     * PayTimesDialog after each partial one.
     */
    private int posReceiptTimes = 0;
    private List<vip_trading_stampParam> giftQueryList;
    private List<vip_trading_stampParam> mGiftChoose = new ArrayList<>();//最终选择礼券的集合

    private List<vip_trading_stampParam> mOneGiftChoose = new ArrayList<>();//单次选择礼券的集合
    /**
     * Order body from the latest pre-payment getsale reply. Both settlement builders receive this
     * same object and edit it in place.
     */
    private GetOrderDetails.OResultBean orderInfoRet;
    private GetOrderDetails.OResultBean settleAccountsReqData;
    private GetOrderDetails.OResultBean settleAccountsVipReqData;

    /**
     * Order lines passed in the intent under details. They are sent, relabelled by GetDetals, only
     * when OperVersion is 1.
     */
    private List<pos_detail> details = new ArrayList<>();


    @Override
    protected int setLayoutRes() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Takes posReceiptTimes from the cached system parameters. If several entries match, the
        // last one wins, and the value must be an integer string because Integer.parseInt is
        // applied.
        for (sys_systemParam sysSystemParam : MyActivity.SystemParamS) {
            if (sysSystemParam.getSys_id().equals("posReceiptTimes")) {
                String values = sysSystemParam.getSys_value();
                posReceiptTimes = Integer.parseInt(values);
            }
        }


        // Loads the payment method list on entry, so biPayInfoList is normally ready before the
        // more-methods dialog opens.
        customPaymentRequest();

        // The print device type defaults to 0 when nothing has been saved.
        Parameter.printDevType = (String) SPUtils.get("print_device_type", "");
        if ("".equals(Parameter.printDevType)) {
            Parameter.printDevType = "0";
        }
        //断开打印机连接后重新连接
        disConnectPrinter();
        // Sleeps 100 ms on the main thread between the disconnect and the new connection.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        initPrinterControl();
        connectPrinter();

        String Oper_Id = (String) SPUtils.get("oper_id", "");
        // Looks up the logged-in operator in the local sys_oper table by soft id and oper_id, and
        // caches the name under OperName.
        String sql = String.format("select * from sys_oper where  softid='%s' and oper_id= '%s'", Parameter.Softid, Oper_Id);
        SPUtils.put("OperName", sql_down.Get_Sys_Oper(sql).getOper_name());

        // Reads the order lines the caller serialized under details. They are only sent with
        // OperVersion 1 settlements.
        details = (List<pos_detail>) getIntent().getExtras().getSerializable("details");

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Reads the amount due and an optional card number from the intent, then starts the amount
     * chain. With a card, the member lookup reply supplies vipType and then calls GetMaLing;
     * without one, GetMaLing runs at once. GetMaLing's reply in turn triggers the promotion query,
     * which sets the final amount shown.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        double shouldPay1 = MyDataConvert.StringToDouble(intent.getStringExtra("should_pay"));
        shouldPay = shouldPay1;
        vipBrushNo = intent.getStringExtra("vip_no");
        MyLog.i("所刷会员的卡号：" + vipBrushNo);
        vipBrushList = new ArrayList<>();

        //判断是否刷了会员卡号
        if (!"".equals(vipBrushNo)) {
            getVipNoFirst = true;
            GetVipNo(vipBrushNo);
        } else {
            vipType = "";//没刷卡时会员类型为空
            GetMaLing(shouldPay);//整单抹零
        }

        initIsPrint();


        // 查询桌台订单详情
        if (0 == Parameter.OperVersion) {
            // Fetches the table order once on entry. IsPayBefore is true and no pay flag is set
            // yet, so the reply only stores orderInfoRet, pay_status and the reserve amount.
            getOrderDetails();
        }
        //切换输入法显示状态
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows the saved print choice on the two-part toggle. IsPayPrint 1, the default, fills the
     * yes half; any other value fills the no half. isTrue and isFalase apply the same styling when
     * tapped.
     */
    private void initIsPrint() {
        //进页面时判断是否需要打印，设置状态
        if ("1".equals(SPUtils.get("IsPayPrint", "1"))) {//0=否；1=是
            tvNo.setText("");
            tvNo.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_print_no));
            tvYes.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_print_yes));
            tvYes.setText("是");
        } else {
            tvNo.setText("否");
            tvNo.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_print_yes_right));
            tvYes.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_print_no_left));
            tvYes.setText("");
        }
    }

    /**
     * Each payment button sets exactly one of the three pay flags before the chain starts, because
     * handleWhatIsGetOrderDetails later picks the handler from those flags. Without a stored
     * DealNo the shift dialog opens instead, and the operator must tap again once the shift number
     * is saved.
     */
    @OnClick({R.id.Rl_pay_weizhifu, R.id.btnPay, R.id.ll_pay_vip, R.id.btn_more, R.id.btn_gift, R.id.btn_wipe_zero,
            R.id.tv_no, R.id.tv_yes, R.id.but_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Rl_pay_weizhifu://威支付
                //定义威支付标志
                isCashPayFlag = false;
                IsVipPay = false;
                isWeiPayFlag = true;
                if ("".equals(SPUtils.get("DealNo", ""))) {
                    handleDeal();
                    return;
                }
                //查询当班信息
                GetDealInfo();
                break;
            case R.id.btnPay://现金支付
                isCashPayFlag = true;
                IsVipPay = false;
                isWeiPayFlag = false;
                // Only the cash button is throttled with isFastClick.
                if (OnClickUtils.isFastClick()) {
                    if ("".equals(SPUtils.get("DealNo", ""))) {
                        handleDeal();
                        return;
                    }
                    //查询当班信息
                    GetDealInfo();
                }
                break;
            case R.id.ll_pay_vip://会员支付
                //定义会员卡支付标志
                isCashPayFlag = false;
                IsVipPay = true;
                isWeiPayFlag = false;
                if ("".equals(SPUtils.get("DealNo", ""))) {
                    handleDeal();
                    return;
                }
                //查询当班信息
                GetDealInfo();
                break;
            case R.id.btn_more://更多
                //弹出更多付款方式
                morePayWayDialog();
                break;
            case R.id.btn_gift://礼券
                toGift();
                break;
            case R.id.btn_wipe_zero://抹零
                toWipeZero();
                break;
            case R.id.tv_no:
                isFalase();
                break;
            case R.id.tv_yes:
                isTrue();
                break;
            case R.id.but_back:
                // Once a settlement has started, leaving through this button is blocked, matching
                // the back-key rule in onKeyUp.
                if (isHasFirstPay) {
                    MyToast.showShortToast("当前付款未完成，不允许退出！");
                    return;
                }
                finish();
                break;
        }
    }

    /**
     * Opens the wipe-zero dialog with the last cash input. The callback first restores the
     * pre-wipe amount as finalPay + malingPay, then subtracts the new wipe amount, so a second
     * wipe replaces the first instead of stacking. Example: finalPay 98.5 with malingPay 0.5 gives
     * 99; a new wipe of 1.5 leaves finalPay 97.5 and malingPay 1.5.
     */
    private void toWipeZero() {
        SettleWipeZeroDialog wipeZeroDialog = new SettleWipeZeroDialog(PayActivity.this, myInputAmt, new SettleWipeZeroCallback() {
            @Override
            public void wipeZeroSucceed(double maLingMoney) {
                double maxMaLing = 0;

                //非管理员时读取授权的最大抹零金额
                if (!"1001".equals((String) SPUtils.get("oper_id", ""))) {

                    // Operator id 1001 skips this limit. For other operators, the limit is the
                    // number after the colon in the fourth ;-separated part of GRANT_VALUE, read
                    // as an integer, and 0 means no limit.
                    String values = (String) SPUtils.get("GRANT_VALUE", "");
                    if (!values.equals("")) {
                        String g[] = values.split(";");
                        if (g.length > 0) {
                            maxMaLing = MyDataConvert.StringToInt(g[3].split(":")[1]);
                        }
                    }
                }

                // A non-zero limit rejects any wipe larger than it and leaves the amounts
                // unchanged.
                if (0 != maxMaLing) {
                    if (maxMaLing < maLingMoney) {
                        MyToast.showShortToast("抹零金额最大为" + maxMaLing + "元, 可到后台设置");
                        return;
                    }
                }

                double shouldPayF = (finalPay + malingPay);
                // The wipe may not exceed the amount due before wiping.
                if (shouldPayF >= maLingMoney) {
                    MyActivity.mPayTransData.setMaLingMoney(MyDataConvert.DoubleToDouble2(maLingMoney));//抹零的单独金额
                    finalPay = shouldPayF - maLingMoney;
                    MyActivity.mPayTransData.setPay_amt(finalPay);
                    if (finalPay < 0.0) {
                        tvFinalPay.setText(String.format("%s", "¥" + 0.0));
                    } else {
                        tvFinalPay.setText(MyDataConvert.doubleToString(finalPay));
                    }
                    malingPay = MyActivity.mPayTransData.getMaLingMoney();
                    tvMaLingPay.setText(String.format("%s", "¥" + malingPay));
                    if (finalPay < 0.0) {
                        edMoney.setText(String.format("%s", 0.0));
                    } else {
                        edMoney.setText(String.format("%s", finalPay));
                    }
                    // Puts the cursor at the end and selects the text on focus, so the next typed
                    // amount replaces it.
                    edMoney.setSelection(edMoney.getText().toString().length());
                    edMoney.setSelectAllOnFocus(true);
                    edMoney.requestFocus();//光标处于编辑状态

                } else {
                    MyToast.showShortToast("抹零金额不能大于原待收金额");
                }
            }
        });
        wipeZeroDialog.show();
    }


    /**
     * Single entry point for every HttpUtils.post reply. Replies that arrive after the screen
     * starts finishing are dropped, the progress dialog is hidden, and the request's action name
     * selects the handler. Unknown tags are ignored.
     */
    @Override
    public void onSuccess(String requestTag, String json) {
        if (isFinishing()) {
            return;
        }
        MyLog.d("响应结果: " + json);
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }

        switch (requestTag) {
            case "custompayment":
                handleCustomPaymentCallBack(json);
                break;
            case "getsale":
                handleWhatIsGetOrderDetails(json);
                break;
            case "settleaccounts":
                handlesettleAccountsCallBack(json);
                break;
            case "kcsetacc":
                handlesettleAccountsFastCallBack(json);
                break;
            case "memberdeduction":
                handleMemberDeductionCallBack(json);
                break;
            case "queryvipinfo":
                handleQueryVipInfoCallBack(json);
                break;
            case "getposdecimal":
                handleGetPosDecimalCallBack(json);
                break;
            case "memberdever":
                handleMemberDeverCallBack(json);
                break;
            case "getdealinfo":
                handleGetDealInfoCallBack(json);
                break;
            case "getpromotioninfo":
                handleGetPromotionInfoCallBack(json);
                break;
            case "clearorder"://解锁订单
                handleClearOrderCallBack(json);
                break;
            case "deal":
                handleDealCallBack(json);
                break;
            case "getdealno":
                handleGetDealNoCallBack(json);
                break;
            case "tradingpay":
                handleGiftPayCallBack(json);
                break;
            case "inswzfpay":
                handleInswzfpayCallBack(json);
                break;
            default:
                break;
        }

    }

    /**
     * A failed request only hides the progress dialog and toasts the exception. Flags set before
     * the request, such as isHasFirstPay, are not reset here.
     */
    @Override
    public void onFailure(String requestTag, Exception e) {
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        MyToast.showShortToast("失败：" + e.toString());
    }

    /**
     * 自定义付款方式
     */
    private void customPaymentRequest() {
        // Requests the payment method list with Is_All false; the reply fills biPayInfoList.
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(PayActivity.this, "获取中");

        if (customPaymentReqData == null) {
            customPaymentReqData = new CustomPaymentReqData();
        }
        customPaymentReqData.setSoftid((String) SPUtils.get("soft_id", ""));
        customPaymentReqData.setIs_All(false);
        String json = gson.toJson(customPaymentReqData);
        MyLog.i("自定义付款方式请求数据：" + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "custompayment");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }


    private void handleCustomPaymentCallBack(String json) {
        // Replies arrive wrapped twice. The outer JSON holds a string that is itself a Result
        // JSON, and its oResult holds the payload; every handler here unwraps replies the same
        // way.
        IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
        MyLog.i("自定义付款方式返回数据:" + iosAndroidRequestResult);
        Result result = gson.fromJson(iosAndroidRequestResult, Result.class);
        if (result.isbResult()) {
            String oResult = result.getoResult();
            MyLog.i("自定义付款方式返回数据2:" + oResult);
            biPayInfoList = gson.fromJson(oResult, new TypeToken<List<bi_payinfoParam>>() {
            }.getType());
        } else {
            MyToast.showToast(this, "获取自定义付款方式失败：" + result.getErrMsg(), 1000);
        }
    }


    /**
     * 结账请求
     */
    private void settleAccountsRequest(GetOrderDetails.OResultBean settleAccountsReqData, String action) {
        // Records one payment and, once the order is paid off, posts the full settlement. Setting
        // isHasFirstPay first blocks leaving the screen from here on.
        isHasFirstPay = true;//设置当前已开始首次付款
        double payAmt = 0;
        // Cash counts as paying off the order when the typed amount reaches finalPay. Example:
        // finalPay 45 with 50 typed gives change 5 and finalPay -5, shown as 0, and cashPay grows
        // by 50.
        if (isCashPayFlag) {
            if (MyDataConvert.StringToDouble(myInputAmt) >= finalPay) {
                isEndPay = true;
            }

            payAmt = MyDataConvert.StringToDouble(edMoney.getText().toString());

            changeMoney = payAmt - finalPay;//找零金额
            if (changeMoney < 0.0) {
                changeMoney = 0.0;
            }
            // Amounts are formatted through MyActivity.df and parsed back, so the stored values
            // carry only the digits of that pattern.
            finalPay = MyDataConvert.StringToDouble(MyActivity.df.format(finalPay - payAmt));
            cashPay = MyDataConvert.StringToDouble(MyActivity.df.format(cashPay + payAmt));//累积的现金支付金额
            if (finalPay < 0.0) {
                tvFinalPay.setText(String.format("%s", "¥" + 0.0));
                edMoney.setText(MyActivity.df.format(0.0));
            } else {
                tvFinalPay.setText(MyDataConvert.doubleToString(finalPay));
                edMoney.setText(MyActivity.df.format(finalPay));
            }
            llCashPay.setVisibility(View.VISIBLE);
            tvCashPay.setText(String.format("%s", "¥" + cashPay));
        }

        if (isWeiPayFlag) {//威支付一次付清，只需要执行最后操作
            payAmt = finalPay;
            isEndPay = true;
        }

        // A card payment pays off the order only when the dialog amount equals finalPay exactly; a
        // smaller amount leaves the rest due. Example: finalPay 80 with a card payment of 30
        // leaves 50 due and cardPay 30.
        if (IsVipPay) {
            //判断会员卡支付时，是否完成（不能退出）
            if (MyDataConvert.StringToDouble(inputAmt) == finalPay) {
                isEndPay = true;
            }
            payAmt = MyDataConvert.StringToDouble(inputAmt);
            finalPay = MyDataConvert.StringToDouble(MyActivity.df.format(finalPay - payAmt));//正常支付后的待付款（并没有找零算进去）
            cardPay = MyDataConvert.StringToDouble(MyActivity.df.format(cardPay + payAmt));//累积的会员卡支付金额
            if (finalPay < 0.0) {
                tvFinalPay.setText(String.format("%s", "¥" + 0.0));
                edMoney.setText(MyActivity.df.format(0.0));
            } else {
                tvFinalPay.setText(MyDataConvert.doubleToString(finalPay));
                edMoney.setText(MyActivity.df.format(finalPay));
            }
            llCardPay.setVisibility(View.VISIBLE);
            tvCardPay.setText(String.format("%s", "¥" + cardPay));
        }
        // InputMoney accumulates what the guest has handed over across partial payments.
        mPayTransData.setInputMoney(mPayTransData.getInputMoney() + payAmt);//累积客人付款金额

        // The card number on these records comes from the member found by the card-payment lookup,
        // and is empty if there is none.
        String vipNo = "";
        if (!(vipPayList == null || vipPayList.size() <= 0)) {
            vipNo = vipPayList.get(0).getVip_no();
        }

        if (!isEndPay) {
            //如果还没付完，就直接退出
            posPays.add(GetPosPay("01", payAmt, sheet_sort++, vipNo, "", mPayTransData.getPay_way()));
            // A partial payment only queues a type 01 record and returns. Nothing is posted until
            // a later call pays off the order, which then sends all queued records together.
            common_pay_amt += payAmt;

            // With posReceiptTimes 2, PayTimesDialog appears after each partial payment; both of
            // its buttons just dismiss it.
            if (posReceiptTimes == 2) {
                if (dialogPayTimes == null) {
                    dialogPayTimes = new PayTimesDialog(this);
                }
                dialogPayTimes.setCancelable(false);
                dialogPayTimes.setOnNegativeListener(v -> dialogPayTimes.dismiss());
                dialogPayTimes.setOnPositiveListener(v -> dialogPayTimes.dismiss());
                if (null != dialogPayTimes && !dialogPayTimes.isShowing()) {
                    dialogPayTimes.show();
                }
            }

            return;
        }

        // Paid off: the final type 01 record takes the current sheet_sort, and each following
        // record takes the next number. Example: sheet_sort 3 with change and a wipe gives records
        // 3, 4 and 5, while sheet_sort itself only moves to 4.
        mPayTransData.setPay_amt(payAmt);
        //本次结账的各条付款记录序号从当前序号依次递增
        int sort = sheet_sort++;
        posPays.add(GetPosPay("01", payAmt, sort, vipNo, "", mPayTransData.getPay_way()));
        common_pay_amt += payAmt;//总共应收
        if (isCashPayFlag) {
            // Change is recorded as its own type 00 record with pay_way 100 and is also counted
            // into common_pay_amt.
            if (changeMoney > 0.0) {
                posPays.add(GetPosPay("00", changeMoney, ++sort, vipNo, "", "100"));
                common_pay_amt += changeMoney;
            }
        }

        // Each deduction held in mPayTransData becomes one record: 02 for FreeMoney, 03 for
        // OrderAmt, 04 for any non-zero wipe amount and 05 for the promotion FreeAmt. Each amount
        // is also added to common_pay_amt.
        if (mPayTransData.getFreeMoney() > 0) {
            posPays.add(GetPosPay("02", mPayTransData.getFreeMoney(), ++sort, "", "", "100"));
            common_pay_amt += mPayTransData.getFreeMoney();
        }
        if (mPayTransData.getOrderAmt() > 0) {
            posPays.add(GetPosPay("03", mPayTransData.getOrderAmt(), ++sort, "", "", "100"));
            common_pay_amt += mPayTransData.getOrderAmt();
        }
        if (mPayTransData.getMaLingMoney() != 0.0) {
            posPays.add(GetPosPay("04", mPayTransData.getMaLingMoney(), ++sort, "", "", "100"));
            common_pay_amt += mPayTransData.getMaLingMoney();
        }
        if (mPayTransData.getFreeAmt() > 0) {
            posPays.add(GetPosPay("05", mPayTransData.getFreeAmt(), ++sort, "", "", "100"));
            common_pay_amt += mPayTransData.getFreeAmt();
        }
        //礼券支付
        if (mPayTransData.getGiftAmt() > 0) {
            // Coupons are spent in selection order against the total GiftAmt, each as a type 06
            // record with the coupon's card id and a memo of face value and amount used. Example:
            // GiftAmt 50 with coupons of 30, 30 and 20 records 30, then 20, then 0.
            double xxPrice = mPayTransData.getGiftAmt();
            //每张礼券面值不同，按剩余金额依次抵扣
            for (int i = 0; i < mGiftChoose.size(); i++) {

                if (xxPrice >= mGiftChoose.get(i).getCp_value() && xxPrice > 0.0) {

                    String giftDes = "礼券面值" + df.format(mGiftChoose.get(i).getCp_value()) + "元，实际抵扣"
                            + df.format(mGiftChoose.get(i).getCp_value()) + "元";

                    posPays.add(GetPosPay("06", mGiftChoose.get(i).getCp_value(),
                            ++sort, mGiftChoose.get(i).getCard_id(), giftDes, "100"));
                    common_pay_amt += mGiftChoose.get(i).getCp_value();
                    xxPrice -= mGiftChoose.get(i).getCp_value();
                } else if (xxPrice < mGiftChoose.get(i).getCp_value() && xxPrice > 0.0) {
                    //其中有超过的，剩多少付多少
                    String giftDes = "礼券面值" + df.format(mGiftChoose.get(i).getCp_value())
                            + "元，实际抵扣" + df.format(xxPrice) + "元";

                    posPays.add(GetPosPay("06", xxPrice,
                            ++sort, mGiftChoose.get(i).getCard_id(), giftDes, "100"));
                    common_pay_amt += xxPrice;
                    // Subtracting the full face value drives xxPrice to zero or below, so every
                    // later coupon falls into the zero branch.
                    xxPrice -= mGiftChoose.get(i).getCp_value();
                } else if (xxPrice <= 0.0) {
                    String giftDes = "礼券面值" + df.format(mGiftChoose.get(i).getCp_value()) + "元，实际抵扣"
                            + df.format(0.0) + "元";

                    posPays.add(GetPosPay("06", 0.0,
                            ++sort, mGiftChoose.get(i).getCard_id(), giftDes, "100"));
                    common_pay_amt += 0;
                }
            }
        }

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(PayActivity.this, "结账中");

        // The request body is the order object passed in (orderInfoRet), edited in place rather
        // than copied.
        if (this.settleAccountsReqData == null) {
            this.settleAccountsReqData = new GetOrderDetails.OResultBean();
        }
        this.settleAccountsReqData = settleAccountsReqData;

        // softid is sent as an integer parsed from the stored soft_id string.
        this.settleAccountsReqData.setSoftid(MyDataConvert.doubleToInt(MyDataConvert.StringToDouble((String) SPUtils.get("soft_id", ""))));
        pos_master master = this.settleAccountsReqData.getMaster();

        //创建主单内容
        master = GetMaster(master, vipBrushNo);
        // pay_amt is the sum of all queued records, including change, deductions and coupons.
        master.setPay_amt(MyDataConvert.doubleToString(common_pay_amt));//支付金额（当前结账支付金额）
        this.settleAccountsReqData.setMaster(master);

        pos_saledesk saleDesk = this.settleAccountsReqData.getSaleDesk();
        //创建桌台信息
        saleDesk = GetSaleDesk(saleDesk);
        this.settleAccountsReqData.setSaleDesk(saleDesk);
        this.settleAccountsReqData.setPosPays(posPays);
        // OperVersion 1 also sends the order lines and switches the action to kcsetacc, whose
        // reply goes to handlesettleAccountsFastCallBack.
        if (1 == Parameter.OperVersion) {
            this.settleAccountsReqData.setDetails(GetDetals(details));
            action = "kcsetacc";
        }
        // Every 0E-8 in the serialized JSON text is replaced by 0 before sending.
        String json = gson.toJson(this.settleAccountsReqData).replaceAll("0E-8", "0");
        MyLog.i("结账请求数据：" + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", action);
        HttpUtils.post(params, this, new DisposeDataHandle(this));


        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(PayActivity.this, "付款中");

        //会员结账请求
        if (!vipParams.isEmpty()) {
            if (vipParams.size() > 0) {
                MyLog.i("会员结账请求数据：" + vipParams.get("json"));
                HttpUtils.post(vipParams, this, new DisposeDataHandle(this));
            }
        }

    }

    /**
     * Relabels every order line in place as a preset item (item_id -5 with fixed name and class
     * strings) and returns them in a new list. The caller's objects change as well.
     */
    private List<pos_detail> GetDetals(List<pos_detail> details) {
        List<pos_detail> list = new ArrayList<>();
        for (pos_detail pos_detail : details) {
            pos_detail.setItem_id("-5");
            pos_detail.setItem_name("自选菜品");
            pos_detail.setCls_name("预置类");
            list.add(pos_detail);
        }
        return list;
    }

    /**
     * Action and JSON of the member-card request. Once filled, settleAccountsRequest posts it
     * after the main settlement, and forVipIntegral posts it directly.
     */
    Map<String, String> vipParams = new ArrayMap<>();

    /**
     * On success, IsPayBefore turns false and the order is fetched again. That sends
     * handleWhatIsGetOrderDetails into its after-payment branch (member follow-up, printing,
     * leaving). On failure only a toast is shown, and the queued records stay in posPays.
     */
    private void handlesettleAccountsCallBack(String json) {
        IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
        MyLog.i("现金结账返回数据:" + iosAndroidRequestResult);
        Result result = gson.fromJson(iosAndroidRequestResult, Result.class);
        if (result.isbResult()) {
            MyLog.i("现金结账调试2");
            IsPayBefore = false;
            //重新查询桌台订单详情
            getOrderDetails();
        } else {
            MyToast.showToast(this, "现金结账失败：" + result.getErrMsg(), 1000);
        }
    }

    /**
     * The kcsetacc reply skips the order refetch and goes straight to the change dialog, so no
     * member follow-up or printing runs on this path.
     */
    private void handlesettleAccountsFastCallBack(String json) {
        IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
        MyLog.i("现金结账返回数据:" + iosAndroidRequestResult);
        Result result = gson.fromJson(iosAndroidRequestResult, Result.class);
        if (result.isbResult()) {

            MyLog.i("现金结账调试2");
            handleDialog();

        } else {
            MyToast.showToast(this, "现金结账失败：" + result.getErrMsg(), 1000);
        }
    }

    /**
     * Clears the shared cart state before returning to the ordering screen. It resets quantities,
     * amounts, sizes and change flags on each cart item, counts and combo lists on each catalog
     * item, and the global totals. ShoppItemS itself is set to null.
     */
    private void DeleteAll() {
        if (ShoppItemS != null && ShoppItemS.size() > 0) {
            for (int i = 0; i < ShoppItemS.size(); i++) {
                ShoppItemS.get(i).setNumber(0.0);
                ShoppItemS.get(i).setPageTotalMoney(0.0);
                ShoppItemS.get(i).setWeight_number(0.0);
                ShoppItemS.get(i).getSizeList().removeAll(ShoppItemS.get(i).getSizeList());
                ShoppItemS.get(i).setChangeSalePrc(false);
                ShoppItemS.get(i).setChangeWeight(false);

            }
            ShoppItemS = null;
        }

        if (null != Lists && 0 < Lists.size()) {
            for (int c = 0; c < Lists.size(); c++) {
                for (int f = 0; f < Lists.get(c).getBi_items().size(); f++) {
                    ((bi_item) Lists.get(c).getBi_items().get(f)).setNumber(0.0);
                    ((bi_item) Lists.get(c).getBi_items().get(f)).getDuoChiBeanList().clear();
                    ((bi_item) Lists.get(c).getBi_items().get(f)).getTaoCanBeanList().clear();
                }
            }
        }

        Parameter.AllPrc = 0.0;
        Parameter.AllNumber = 0.0;
    }

    /**
     * 会员积分结算
     */
    private void forVipIntegral(GetOrderDetails.OResultBean settleAccountsVipReqData, String action, String vipNo) {

        // Posts a memberdeduction request for the swiped card after a non-card payment has
        // settled. The pay list starts from the order's own posPays when present, and one type 01
        // record for inputAmt is added, with a negative amount sent as 0. The reply handler then
        // looks up the member again to print and leave.
        if (this.settleAccountsVipReqData == null) {
            this.settleAccountsVipReqData = new GetOrderDetails.OResultBean();
        }

        this.settleAccountsVipReqData = settleAccountsVipReqData;
        this.settleAccountsVipReqData.setSoftid(MyDataConvert.doubleToInt(MyDataConvert.StringToDouble((String) SPUtils.get("soft_id", ""))));
        pos_master master = this.settleAccountsVipReqData.getMaster();

        //创建主单内容
        master = GetMaster(master, vipNo);
        master.setPay_amt(MyDataConvert.doubleToString(vip_pay_amt));
        this.settleAccountsVipReqData.setMaster(master);

        if (null != this.settleAccountsVipReqData.getPosPays()) {
            vipPosPays = this.settleAccountsVipReqData.getPosPays();
        }
        MyLog.i("会员结账数据wxm: " + vipPosPays);
        int sort = vip_sheet_sort++;
        double payAmt = MyDataConvert.StringToDouble(inputAmt);
        if (payAmt < 0) {
            payAmt = 0;
        }
        vipPosPays.add(GetPosPay("01", payAmt, sort, vipNo, "", mPayTransData.getPay_way()));
        vip_pay_amt += payAmt;
        this.settleAccountsVipReqData.setPosPays(vipPosPays);

        pos_saledesk saleDesk = this.settleAccountsVipReqData.getSaleDesk();
        //创建桌台信息
        saleDesk = GetSaleDesk(saleDesk);
        this.settleAccountsVipReqData.setSaleDesk(saleDesk);
        String json = gson.toJson(this.settleAccountsVipReqData).replaceAll("0E-8", "0");
        vipParams.put("json", json);
        vipParams.put("action", action);
        HttpUtils.post(vipParams, this, new DisposeDataHandle(this));
    }

    /**
     * Prepares the member-card deduction but does not post it. The JSON is serialized into
     * vipParams first, then settleAccountsRequest posts the main settlement and the stored request
     * after it. The order matters because both use the same order object, which
     * settleAccountsRequest then changes.
     */
    private void settleAccountsVipRequest(GetOrderDetails.OResultBean settleAccountsVipReqData, String action, String vipNo) {

        int sort = vip_sheet_sort++;
        double payAmt = MyDataConvert.StringToDouble(inputAmt);
        if (payAmt < 0) {
            payAmt = 0;
        }
        vipPosPays.add(GetPosPay("01", payAmt, sort, vipNo, "", mPayTransData.getPay_way()));
        vip_pay_amt += payAmt;

        if (this.settleAccountsVipReqData == null) {
            this.settleAccountsVipReqData = new GetOrderDetails.OResultBean();
        }

        this.settleAccountsVipReqData = settleAccountsVipReqData;
        this.settleAccountsVipReqData.setSoftid(MyDataConvert.doubleToInt(MyDataConvert.StringToDouble((String) SPUtils.get("soft_id", ""))));
        pos_master master = this.settleAccountsVipReqData.getMaster();

        //创建主单内容
        master = GetMaster(master, vipNo);
        master.setPay_amt(MyDataConvert.doubleToString(vip_pay_amt));
        this.settleAccountsVipReqData.setMaster(master);

        this.settleAccountsVipReqData.setPosPays(vipPosPays);

        pos_saledesk saleDesk = this.settleAccountsVipReqData.getSaleDesk();
        //创建桌台信息
        saleDesk = GetSaleDesk(saleDesk);
        this.settleAccountsVipReqData.setSaleDesk(saleDesk);

        String json = gson.toJson(this.settleAccountsVipReqData).replaceAll("0E-8", "0");
        vipParams.put("json", json);
        vipParams.put("action", action);
        settleAccountsRequest(orderInfoRet, "settleaccounts");
    }

    /**
     * A successful reply after forVipIntegral (vipPayForIntegral set) starts the member lookup
     * that prints and leaves. The flag is cleared so a later deduction reply does not repeat it,
     * and a failure only toasts.
     */
    private void handleMemberDeductionCallBack(String json) {
        IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
        MyLog.i("会员付款返回数据:" + iosAndroidRequestResult);
        Result result = gson.fromJson(iosAndroidRequestResult, Result.class);
        if (!result.isbResult()) {
            MyToast.showToast(this, "会员付款失败，请结账！", 1000);
            return;
        }
        if (vipPayForIntegral) {
            getVipNoByCrash = true;
            GetVipNo(vipBrushNo);
            vipPayForIntegral = false;
            return;
        }

        String vipNo = "";
        if (!(vipPayList == null || vipPayList.size() <= 0)) {
            vipNo = vipPayList.get(0).getVip_no();
        }
    }

    /**
     * Fills the settlement master. With no master, it builds a complete new one with zeroed
     * amounts and default codes; otherwise it updates sheet, shift, amounts, status and member on
     * the existing object. Both paths keep the result in this.master, and pay_status 02 is what
     * the payment checks later treat as already settled.
     */
    public pos_master GetMaster(pos_master master, String vipNo) {
        this.master = master;
        if (master == null) {
            this.master = new pos_master();
            this.master.setSoftid((String) SPUtils.get("soft_id", ""));
            this.master.setDeal_no("");
            if (0 == Parameter.OperVersion) {
                this.master.setSheet_no(MyActivity.saleDesk.getSheet_no());
            } else if (1 == Parameter.OperVersion) {
                this.master.setSheet_no(Parameter.kcSheetNo);
            }
            this.master.setCard_no("");
            this.master.setNew(false);
            this.master.setAppr_flag("0");
            this.master.setBranch_jg((String) SPUtils.get("branch_no", ""));
            this.master.setCust_addr("");
            this.master.setCust_name("");
            this.master.setCust_tel("");
            if (0 == Parameter.OperVersion) {
                this.master.setDr_no(MyActivity.saleDesk.getDr_no());
            } else if (1 == Parameter.OperVersion) {
                this.master.setDr_no("kczt");
            }
            this.master.setFree_amt("0");
            this.master.setJh_no((String) SPUtils.get("ji_hao", ""));
            this.master.setMl_amt("0");
            this.master.setOper_id((String) SPUtils.get("oper_id", ""));
            this.master.setOrder_amt(0.0);
            this.master.setOrder_no("");
            this.master.setOrg_amt("0");
            this.master.setPay_amt("0");
            this.master.setPay_status("02");
            this.master.setReal_amt("0");
            this.master.setRet_flag("");
            this.master.setSale_type("00");
            bi_sect bi_sect = CommonUtils.getBi_Sect();
            this.master.setSect_no((bi_sect == null) ? "" : bi_sect.getSect_no());
            this.master.setService_amt("0");
            this.master.setService_man((String) SPUtils.get("oper_id", ""));
            this.master.setSheet_type("11");
            this.master.setVip_no("");
            this.master.setZk_man("");
            this.master.setPos_memo("");

            this.master.setPos_frm(Parameter.Andrdoid_Model);
            this.master.setPos_ver("1");
            this.master.setRet_memo("");
        } else {
            this.master.setSoftid((String) SPUtils.get("soft_id", ""));
            if (0 == Parameter.OperVersion) {
                this.master.setSheet_no(MyActivity.saleDesk.getSheet_no());
            } else if (1 == Parameter.OperVersion) {
                this.master.setSheet_no(Parameter.kcSheetNo);
            }
            this.master.setDeal_no((String) SPUtils.get("DealNo", ""));
            MyLog.i("账单应收金额：" + common_pay_amt);
            this.master.setPay_amt(MyDataConvert.doubleToString(common_pay_amt));
            this.master.setService_amt(MyDataConvert.doubleToString(mPayTransData.getService_amt()));
            this.master.setPay_status("02");
            this.master.setService_man((String) SPUtils.get("oper_id", ""));

            // On an existing master, the swiped card wins when it differs from the card used to
            // pay; otherwise the vipNo argument is used.
            if (!(vipPayList == null || vipPayList.size() <= 0)) {
                if (!vipBrushNo.equals(vipPayList.get(0).getVip_no())) {
                    this.master.setVip_no(vipBrushNo);
                } else {
                    this.master.setVip_no(vipNo);
                }
            } else {
                this.master.setVip_no(vipNo);
            }
            this.master.setService_man("188");
            this.master.setSale_type("00");

        }
        return this.master;
    }

    /**
     * Builds one payment record, stamped with the current time and marked new. Type, amount, sort
     * number, card, memo and pay way come from the caller, and the sheet number follows
     * OperVersion.
     */
    public pos_pay GetPosPay(String pay_type, double pay_amt, int sheet_sort, String card_no, String pay_memo, String pay_way) {
        pos_pay posPay = new pos_pay();
        posPay.setSoftid(Parameter.Softid);
        if (0 == Parameter.OperVersion) {
            posPay.setSheet_no(MyActivity.saleDesk.getSheet_no());
        } else if (1 == Parameter.OperVersion) {
            posPay.setSheet_no(Parameter.kcSheetNo);
        }
        posPay.setSheet_sort(sheet_sort);
        posPay.setCard_no(card_no);
        posPay.setNew(true);
        posPay.setOper_date(MyTime.GetTime());
        posPay.setPay_amt(pay_amt);
        posPay.setPay_type(pay_type);
        posPay.setPay_way(pay_way);
        posPay.setPay_memo(pay_memo);
        return posPay;
    }


    /**
     * Copies the table charges from mPayTransData into the given desk, or a new one, and sets each
     * original amount equal to the charged one. cash_total is their sum: service 10 and cover 5
     * with the others 0 give 15. OperVersion 1 uses the fixed desk code kczt and one guest.
     */
    public pos_saledesk GetSaleDesk(pos_saledesk saleDesk) {
        this.saleDesk = saleDesk;
        if (saleDesk == null) {
            this.saleDesk = new pos_saledesk();

        }
        this.saleDesk.setService_amt(mPayTransData.getService_amt());
        this.saleDesk.setCover_amt(mPayTransData.getCover_amt());
        this.saleDesk.setMincons_amt(mPayTransData.getMincons_amt());
        this.saleDesk.setOvermoney_amt(mPayTransData.getOvermoney_amt());
        double cash_total = mPayTransData.getService_amt() + mPayTransData.getCover_amt() +
                mPayTransData.getMincons_amt() + mPayTransData.getOvermoney_amt();
        this.saleDesk.setCash_total(cash_total);
        this.saleDesk.setService_org_amt(mPayTransData.getService_amt());
        this.saleDesk.setCover_org_amt(mPayTransData.getCover_amt());
        this.saleDesk.setMincons_org_amt(mPayTransData.getMincons_amt());
        this.saleDesk.setOvermoney_org_amt(mPayTransData.getOvermoney_amt());
        this.saleDesk.setSoftid(MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(Parameter.Softid)));
        if (0 == Parameter.OperVersion) {
            this.saleDesk.setSheet_no(MyActivity.saleDesk.getSheet_no());
        } else if (1 == Parameter.OperVersion) {
            this.saleDesk.setSheet_no(Parameter.kcSheetNo);
        }

        if (0 == Parameter.OperVersion) {
            this.saleDesk.setDr_no(MyActivity.saleDesk.getDr_no());
        } else if (1 == Parameter.OperVersion) {
            this.saleDesk.setDr_no("kczt");
        }

        if (0 == Parameter.OperVersion) {
            this.saleDesk.setMan_nums(MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(MyActivity.saleDesk.getMan_nums())));
            this.saleDesk.setDesk_date(MyActivity.saleDesk.getDesk_date());
        } else if (1 == Parameter.OperVersion) {

            this.saleDesk.setMan_nums(1);
        }
        return this.saleDesk;
    }


    /**
     * Card-payment dialog, prefilled with the typed amount, the amount due and the swiped card if
     * there is one. Confirming validates and stores the amount, then looks the member up. No
     * getVipNo flag is set at that point, so the reply goes to the password and balance checks.
     */
    private void vipPayDialog() {

        dialogVipPay = new VipPayDialog(this);
        dialogVipPay.setDialogTitle("会员支付");
        dialogVipPay.setFinalPay("" + MyActivity.df.format(MyDataConvert.StringToDouble(edMoney.getText().toString())));
        dialogVipPay.setShouldPay("" + MyActivity.df.format(finalPay));
        dialogVipPay.setCancelable(false);
        if (!(vipBrushList == null || vipBrushList.size() <= 0)) {
            dialogVipPay.setVipNo(vipBrushList.get(0).getVip_no());
        }

        dialogVipPay.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vipNo = dialogVipPay.getVipNo();
                mVipPsw = dialogVipPay.getVipPsw();

                inputAmt = MyActivity.df.format(MyDataConvert.StringToDouble(dialogVipPay.getFinalPay()));
                if (inputAmt.equals("")) {
                    MyToast.showShortToast("请输入金额！");
                    return;
                }
                double finalPayF = finalPay;
                // With posReceiptTimes 0, the amount can be neither smaller nor larger than
                // finalPay, so it must equal it. Otherwise any partial amount up to finalPay is
                // accepted.
                if (!(posReceiptTimes != 0)) {
                    if (MyDataConvert.StringToDouble(inputAmt) < finalPayF) {
                        MyToast.showShortToast("输入金额不能小于待收金额！");
                        return;
                    }
                }
                if (MyDataConvert.StringToDouble(inputAmt) > finalPayF) {
                    MyToast.showShortToast("输入金额不能大于待收金额！");
                    return;
                }
                if ("".equals(vipNo)) {
                    MyToast.showShortToast("请输入会员卡号！");
                    return;
                }


                //判断当班信息
                if ("".equals(SPUtils.get("DealNo", ""))) {
                    handleDeal();
                    return;
                }

                // InputVipMoney is stored before the lookup, so it is already set when the reply
                // arrives.
                MyActivity.mPayTransData.setInputVipMoney(MyDataConvert.StringToDouble(inputAmt));
                GetVipNo(vipNo);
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

    /**
     * Confirming stores the chosen way in payWayOther and mPayTransData. A non-null payWayOther
     * stops hangdleCashPay from resetting the way to 100, so the choice is settled through the
     * cash button.
     */
    private void morePayWayDialog() {
        String title = "更多支付方式";
        MorePayWayDisDialog dialogVipPay = new MorePayWayDisDialog(this, biPayInfoList);
        dialogVipPay.setDialogTitle(title);
        dialogVipPay.setCancelable(false);
        dialogVipPay.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWayOther = dialogVipPay.getPayWay();
                MyActivity.mPayTransData.setPay_way(payWayOther);
                String payName = dialogVipPay.getPayName();
                MyActivity.mPayTransData.setPay_name(payName);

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


    /**
     * Saves IsPayPrint 1, which is read after settlement to decide whether to print.
     */
    private void isTrue() {
        //保存为打印
        SPUtils.put("IsPayPrint", "1");
        tvNo.setText("");
        tvNo.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_print_no));
        tvYes.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_print_yes));
        tvYes.setText("是");
    }

    /**
     * Saves IsPayPrint 0, so printing is skipped after settlement.
     */
    private void isFalase() {
        //保存为不打印
        SPUtils.put("IsPayPrint", "0");
        tvNo.setText("否");
        tvNo.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_print_yes_right));
        tvYes.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_print_no_left));
        tvYes.setText("");
    }


    /**
     * Takes the pay way and name at the tapped position from biPayInfoList into mPayTransData and
     * redraws the list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //付款方式列表点击事件
        selectPosition = position;
        String payWay = biPayInfoList.get(selectPosition).getPay_way();
        mPayTransData.setPay_way(payWay);
        String payName = biPayInfoList.get(selectPosition).getPay_name();
        mPayTransData.setPay_name(payName);
        adapter.notifyDataSetChanged();
    }


    /**
     * Asks for the shift's opening amount and starts a shift with it. The interrupted payment is
     * not resumed afterwards.
     */
    private void handleDeal() {
        DealDialog dialog = new DealDialog(this);
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editGrantOper = dialog.getEditGrantOper();
                Deal(editGrantOper);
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
     * Builds and posts a new shift record. canMakeDealNo runs before the substrings, which take
     * the first 4 characters of branch_no and 2 of ji_hao. The number is 18 characters: branch
     * prefix, machine prefix, yyMMdd date and HHmmss time. The entered amount is sent as work_amt.
     */
    private void Deal(String dealMoney) {
        if (deal == null) {
            deal = new Deal();
        }
        String branchNo = (String) SPUtils.get("branch_no", "");
        String jihao = (String) SPUtils.get("ji_hao", "");
        deal.setSoftid((String) SPUtils.get("soft_id", ""));
        deal.setOper_Id((String) SPUtils.get("oper_id", ""));
        deal.setJh_no(jihao);
        deal.setBranch_no(branchNo);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HHmmss");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String format = simpleDateFormat.format(date);
        String format1 = simpleDateFormat1.format(date);
        String format2 = simpleDateFormat2.format(date);
        if (!canMakeDealNo(branchNo, jihao)) {
            return;
        }
        //当班号 = 分店号（4位）+机号（2位）+日期（6位）+时间（6位）
        String deal_no = branchNo.substring(0, 4) + jihao.substring(0, 2) + format.substring(0, 6) + format1.substring(0, 6);
        deal.setDeal_no(deal_no);
        deal.setWork_amt(dealMoney);
        deal.setStart_date(format2);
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
     * On success, requests the assigned shift number; on failure, toasts the error code and stops.
     */
    private void handleDealCallBack(String json) {
        IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
        GetdealInfoReturnData result = gson.fromJson(iosAndroidRequestResult, GetdealInfoReturnData.class);
        MyLog.i("当班请求handleDealCallBack:" + result);
        if (result.isbResult()) {
            MyToast.showShortToast("当班成功，请结账！");
        } else {
            MyToast.showToast(this, "当班失败：" + result.getsErrCode(), 1000);
            return;
        }

        GetDealNo();
    }

    public void GetDealNo() {
        if (getDealNo == null) {
            getDealNo = new GetDealNo();
        }
        getDealNo.setSoftid((String) SPUtils.get("soft_id", ""));
        getDealNo.setBranch_no((String) SPUtils.get("branch_no", ""));
        getDealNo.setOper_Id((String) SPUtils.get("oper_id", ""));
        getDealNo.setJh_no((String) SPUtils.get("ji_hao", ""));
        String json = gson.toJson(getDealNo);
        MyLog.i("获取当班号请求数据：" + json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(PayActivity.this, "");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getdealno");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * Stores the returned shift number in Parameter.DealNo and in SPUtils, where the payment
     * buttons look for it. A failed reply changes nothing and shows no message.
     */
    private void handleGetDealNoCallBack(String json) {
        IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
        Result result = gson.fromJson(iosAndroidRequestResult, Result.class);
        MyLog.i("获取当班号handleGetDealNoCallBack:" + result);
        if (result.isbResult()) {
            Parameter.DealNo = result.getoResult();
            SPUtils.put("DealNo", Parameter.DealNo);
            MyLog.i("获取的当班号为：" + Parameter.DealNo);
        }
    }


    /**
     * 请求桌台订单详情
     */
    private void getOrderDetails() {
        // Requests the current order by sheet number: the table sheet for OperVersion 0,
        // Parameter.kcSheetNo for 1. The reply handler's branch depends on IsPayBefore.
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(PayActivity.this, "");
        Getsale getsale = new Getsale();
        getsale.setSoftid(Parameter.Softid);
        if (0 == Parameter.OperVersion) {
            getsale.setSheetNo(MyActivity.saleDesk.getSheet_no());
        } else if (1 == Parameter.OperVersion) {
            getsale.setSheetNo(Parameter.kcSheetNo);
        }


        String json = gson.toJson(getsale);

        MyLog.d("获取桌台详情请求参数: " + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getsale");
        HttpUtils.post(params, this, new DisposeDataHandle(this));

    }

    /**
     * Runs twice per payment. With IsPayBefore true, it refreshes the order and starts the method
     * chosen by the pay flags; after a successful settlement (IsPayBefore false), it finishes the
     * sale.
     */
    private void handleWhatIsGetOrderDetails(String json) {
        MyLog.i("桌台订单详情result:" + orderDetails);
        try {
            IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
            String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
            orderDetails = gson.fromJson(iosAndroidRequestResult, GetOrderDetails.class);
            MyLog.i("桌台订单详情orderDetails:" + orderDetails);
        } catch (Exception e) {
            // A parse failure stops here only when no earlier order was parsed; otherwise the
            // previous orderDetails is used.
            MyLog.d("Exception: " + e);
            e.printStackTrace();
            if (orderDetails == null) {
                MyToast.showLongToast("失败: " + e);
                return;
            }
        }

        // An order without a result or detail list stops with the server's error message.
        if (orderDetails.getOResult() == null || orderDetails.getOResult().getDetails() == null) {
            MyToast.showLongToast("失败: " + orderDetails.getErrMsg());
        } else {
            if (IsPayBefore) {
                orderInfoRet = orderDetails.getOResult();
                if (orderInfoRet.getMaster() != null) {
                    pay_status = orderInfoRet.getMaster().getPay_status();//存入订单，每次支付前检验
                }
                // A missing master or order amount makes the reserve amount 0.
                try {
                    if (0 == Parameter.OperVersion) {
                        mPayTransData.setOrderAmt(orderInfoRet.getMaster().getOrder_amt());//预订金额也放回账单呈现
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mPayTransData.setOrderAmt(0);
                }

                if (mPayTransData.getOrderAmt() > 0) {
                    llOrderAmt.setVisibility(View.VISIBLE);
                    if (0 == Parameter.OperVersion) {
                        tvReserveMoney.setText("¥" + mPayTransData.getOrderAmt());
                    }
                } else {
                    llOrderAmt.setVisibility(View.GONE);
                }

                MyLog.i("订单状态：" + pay_status);
                // onViewClicked sets only one of the three flags, so one handler runs.
                if (isCashPayFlag) {
                    hangdleCashPay();
                }
                if (isWeiPayFlag) {
                    hangldeWeiPay();
                }
                if (IsVipPay) {
                    hangldeVipPay();
                }

            } else {
                MyLog.i("现金结账调试3");
                // With a swiped card, the sale does not finish here. A card payment looks the
                // member up again (getVipNoByVip); other methods first post a points deduction
                // through forVipIntegral. Both replies go on to print and leave.
                if (!"".equals(vipBrushNo)) {
                    if (IsVipPay) {
                        getVipNoByVip = true;
                        GetVipNo(vipBrushNo);
                        return;
                    } else {
                        //积分结账
                        vipPayForIntegral = true;
                        forVipIntegral(orderInfoRet, "memberdeduction", vipBrushNo);
                        return;
                    }
                }

                //打印
                if ("1".equals(SPUtils.get("IsPayPrint", "1"))) {//0=否；1=是

                    // Without a master, it returns before printing and before leaving the screen.
                    if (orderDetails.getOResult().getMaster() == null) {
                        MyToast.showShortToast("请先点餐！");
                        return;
                    }
                    IsPrePrint = false;
                    //付款成功后打印
                    mPayTransData.setOperText("安卓平板-付款类型：" + mPayTransData.getPay_name() + ",支付金额：" + finalPay);

                    // Logs the payment name and finalPay as the operation text, then prints and
                    // releases the order in payLastHandle.
                    UpOperLogData data = new UpOperLogData();
                    data.setOperType(mPayTransData.getOperType());
                    data.setOperText(mPayTransData.getOperText());
                    data.setPowerId("");
                    if (0 == Parameter.OperVersion) {
                        data.setSheetNo(MyActivity.saleDesk.getSheet_no());
                    } else if (1 == Parameter.OperVersion) {
                        data.setSheetNo(Parameter.kcSheetNo);
                    }
                    upOperLog(PayActivity.this, data);
                    payLastHandle();
                }


                // Cash ends with the change dialog. Other methods clear mPayTransData and return
                // to TableLayoutActivity directly.
                if (isCashPayFlag) {
                    handleDialog();
                    isCashPayFlag = false;
                } else {
                    MyToast.showToast(this, "结账成功", 1000);
                    mPayTransData = null;
                    Intent intent = new Intent(PayActivity.this, TableLayoutActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * 会员支付
     */
    private void hangldeVipPay() {
        // A card payment needs a positive amount due and an order not already at pay_status 02. It
        // sets pay way 103 with the name 会员储值卡 and opens the card dialog, which continues the
        // chain.
        if (finalPay <= 0) {
            MyToast.showShortToast("储值卡支付，付款金额必须大于0！");
            return;
        }
        if ("02".equals(pay_status)) {
            MyToast.showShortToast("当前订单已结算，请不要重复结算！");
            return;
        }

        IsPayBefore = true;
        mPayTransData.setPay_way("103");
        mPayTransData.setPay_name("会员储值卡");
        mPayTransData.setOperType("35");

        vipPayDialog();
    }

    /**
     * 扫码支付
     */
    private void hangldeWeiPay() {
        // A scan payment needs a positive amount, an unsettled order, a shift, and a typed amount
        // equal to finalPay. It then sets pay way 106 and starts VPayActivity, whose result
        // arrives in onActivityResult.
        if (finalPay <= 0) {
            MyToast.showShortToast("威支付支付，付款金额必须大于0！");
            return;
        }
        if ("02".equals(pay_status)) {
            MyToast.showShortToast("当前订单已结算，请不要重复结算！");
            return;
        }
        //判断当班信息
        if ("".equals(SPUtils.get("DealNo", ""))) {
            handleDeal();
            return;
        }

        // Both amounts are compared as MyActivity.df-formatted strings, so differences beyond that
        // pattern's digits are ignored.
        if (!MyActivity.df.format(MyDataConvert.StringToDouble(edMoney.getText().toString())).equals(MyActivity.df.format(finalPay))) {
            MyToast.showShortToast("输入金额不能大于或小于付款金额！");
            return;
        }

        myInputAmt = edMoney.getText().toString();
        IsPayBefore = true;
        mPayTransData.setPay_way("106");
        mPayTransData.setPay_name("威支付");
        mPayTransData.setOperType("36");
        try {
            vpay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷卡（现金）结账
     */
    private void hangdleCashPay() {

        // Validates the cash input and applies the change policy before settling.
        if ("02".equals(pay_status)) {
            MyToast.showShortToast("当前订单已结算，请不要重复结算！");
            return;
        }

        if (payWayOther == null) {
            //如果未选择更多付款方式，则默认为现金支付
            mPayTransData.setPay_way("100");
            mPayTransData.setPay_name("现金");
        }

        myInputAmt = MyActivity.df.format(MyDataConvert.StringToDouble(edMoney.getText().toString()));//输入的金额
        if (myInputAmt.equals("")) {
            MyToast.showShortToast("请输入金额！");
            return;
        }
        // With posReceiptTimes 0, the cash must cover the whole amount due.
        if (posReceiptTimes == 0) {
            if (MyDataConvert.StringToDouble(myInputAmt) < finalPay) {
                MyToast.showShortToast("输入金额不能小于待收金额！");
                return;
            }
        }

        // IsMoneyZero 0 blocks settling an order whose amount due is 0.
        String isMoneyZero = BaseActivity.GetSysValueBySysId("IsMoneyZero");
        double finalPayF = finalPay;
        if (finalPayF == 0.0 && "0".equals(isMoneyZero)) {
            MyToast.showShortToast("当前结账金额为0，不允许结算！");
            return;
        }


        //找零金额
        String refundMoeny = BaseActivity.GetSysValueBySysId("refundMoeny");
        // refundMoeny sets the change policy and defaults to 1. Value 0 rejects change of 100 or
        // more, 1 accepts any change, 2 asks for confirmation at 100 or more, and any other value
        // does nothing. Example: due 35 and cash 150 gives change 115, which 0 rejects and 2
        // confirms.
        if ("".equals(refundMoeny)) {
            refundMoeny = "1";
        }

        // An amount below finalPay is a partial payment and skips the change rules. It can only
        // get here when posReceiptTimes is not 0.
        if (MyDataConvert.StringToDouble(myInputAmt) < finalPay) {
            cashPay();
        } else {
            double changeMoM = MyDataConvert.StringToDouble(myInputAmt) - finalPay;
            changeMoM = changeMoM < 0.0 ? 0.0 : changeMoM;
            if ("0".equals(refundMoeny)) {
                if (changeMoM >= 100) {
                    MyToast.showLongToast("找零金额不能大于等于100");
                    return;
                }
                cashPay();
            } else if ("1".equals(refundMoeny)) {
                try {
                    cashPay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("2".equals(refundMoeny)) {
                if (changeMoM >= 100) {
                    handleRefundMoeny();
                } else {
                    cashPay();
                }
            }
        }
    }

    /**
     * Sets the operation type and starts the settlement with the stored order object.
     */
    private void cashPay() {
        IsVipPay = false;
        IsPayBefore = true;
        mPayTransData.setOperType("30");
        MyLog.i("现金结账调试1");
        settleAccountsRequest(orderInfoRet, "settleaccounts");
    }

    /**
     * Confirmation step for change of 100 or more under refundMoeny 2.
     */
    private void handleRefundMoeny() {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setDialogTitle("系统消息");
        commonDialog.setDialogContent("找零金额大于等于100，是否继续？");
        commonDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashPay();
                commonDialog.dismiss();
            }
        });
        commonDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }


    /**
     * 结账成功后的处理：未付清时累积现金金额，付清后弹出找零提示
     */
    private void handleDialog() {

        // When partial payments are allowed and the cash total is still below finalPay, this adds
        // the typed cash to cashPay. It then subtracts the new cashPay total from finalPay and
        // returns without showing the dialog.
        if (posReceiptTimes != 0 && isCashPayFlag) {
            if (cashPay - finalPay < 0.0) {
                cashPay += MyDataConvert.StringToDouble(myInputAmt);//cash部分累积
                llCashPay.setVisibility(View.VISIBLE);
                tvCashPay.setText("¥" + cashPay);
                finalPay -= cashPay;

                if (finalPay < 0.0) {
                    tvFinalPay.setText("¥0.0");
                } else {
                    tvFinalPay.setText(MyDataConvert.doubleToString(finalPay));
                }

                return;
            }
        }
        // The dialog shows the amount received as shouldPay minus the wipe amount. The change is 0
        // in the coupon case below and changeMoney otherwise.
        ChangeTipDialog changeDialog = new ChangeTipDialog(this);
        changeDialog.setCancelable(false);
        changeDialog.setEditInputMoney("" + df.format(shouldPay - malingPay));
        if (mPayTransData.getGiftAmt() > 0 && changeMoney < 0 && finalPay == MyDataConvert.StringToDouble(myInputAmt)) {
            changeDialog.setEditChangeMoney("" + df.format(0.0));
        } else {
            changeDialog.setEditChangeMoney("" + df.format(changeMoney));
        }
        changeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming drops the shared transaction data and returns to the start screen for
                // the mode. In OperVersion 1, the cart is cleared first with DeleteAll.
                MyActivity.mPayTransData = null;
                if (0 == Parameter.OperVersion) {
                    Intent intent = new Intent(PayActivity.this, TableLayoutActivity.class);
                    startActivity(intent);
                } else if (1 == Parameter.OperVersion) {
                    DeleteAll();
                    Intent intent = new Intent(PayActivity.this, OrderingActivity.class);
                    startActivity(intent);
                }
                PayActivity.this.finish();
                changeDialog.dismiss();
            }
        });
        changeDialog.show();

    }

    /**
     * 根据会员卡号查找会员
     */
    private void GetVipNo(String vipNo) {
        // Looks a member up by card number. The reply handler checks getVipNoFirst,
        // getVipNoByCrash and getVipNoByVip in that order, and treats the lookup as a card-payment
        // check when none is set.
        if (queryVipInfo == null) {
            queryVipInfo = new QueryVipInfo();
        }
        queryVipInfo.setSoftid((String) SPUtils.get("soft_id", ""));
        queryVipInfo.setBranch_no((String) SPUtils.get("branch_no", ""));
        queryVipInfo.setQuerType("query");
        queryVipInfo.setQuerValue(vipNo);
        String json = gson.toJson(queryVipInfo);
        MyLog.i("会员查询请求数据：" + json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(PayActivity.this, "正在查询中。。。");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "queryvipinfo");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleQueryVipInfoCallBack(String json) {
        IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
        Result result = gson.fromJson(iosAndroidRequestResult, Result.class);
        MyLog.i("会员查询返回数据:" + result);
        if (result.isbResult()) {
            // Entry lookup: stores the swiped member and its type, then starts the wipe-zero and
            // promotion chain with that type.
            if (getVipNoFirst) {
                vipBrushList = gson.fromJson(result.getoResult(), new TypeToken<List<pos_sortcls>>() {
                }.getType());
                getVipNoFirst = false;
                if (!CheckUtil.isEmpty(vipBrushList)) {
                    vipType = vipBrushList.get(0).getViptype_no();
                }
                GetMaLing(shouldPay);
            } else if (getVipNoByCrash) {
                vipBrushList = gson.fromJson(result.getoResult(), new TypeToken<List<pos_sortcls>>() {
                }.getType());

                //刷卡的时候判断打印
                if ("1".equals(SPUtils.get("IsPayPrint", "1"))) {//0=否；1=是

                    if (orderDetails.getOResult().getMaster() == null) {
                        MyToast.showShortToast("请先点餐！");
                        return;
                    }

                    IsPrePrint = false;
                    //付款成功后打印
                    mPayTransData.setOperText("安卓平板-付款类型：" + mPayTransData.getPay_name() + ",支付金额：" + finalPay);

                    UpOperLogData data = new UpOperLogData();
                    data.setOperType(mPayTransData.getOperType());
                    data.setOperText(mPayTransData.getOperText());
                    data.setPowerId("");
                    if (0 == Parameter.OperVersion) {
                        data.setSheetNo(MyActivity.saleDesk.getSheet_no());
                    } else if (1 == Parameter.OperVersion) {
                        data.setSheetNo(Parameter.kcSheetNo);
                    }
                    upOperLog(PayActivity.this, data);
                    payLastHandle();
                }

                if (isCashPayFlag) {
                    handleDialog();
                    isCashPayFlag = false;
                } else {
                    MyToast.showToast(this, "结账成功", 1000);
                    mPayTransData = null;
                    Intent intent = new Intent(PayActivity.this, TableLayoutActivity.class);
                    startActivity(intent);
                    finish();
                }


                getVipNoByCrash = false;
            } else if (getVipNoByVip) {
                vipBrushList = gson.fromJson(result.getoResult(), new TypeToken<List<pos_sortcls>>() {
                }.getType());

                //会员的时候判断打印
                if ("1".equals(SPUtils.get("IsPayPrint", "1"))) {//0=否；1=是

                    if (orderDetails.getOResult().getMaster() == null) {
                        MyToast.showShortToast("请先点餐！");
                        return;
                    }

                    IsPrePrint = false;
                    //付款成功后打印
                    mPayTransData.setOperText("安卓平板-付款类型：" + mPayTransData.getPay_name() + ",支付金额：" + finalPay);

                    UpOperLogData data = new UpOperLogData();
                    data.setOperType(mPayTransData.getOperType());
                    data.setOperText(mPayTransData.getOperText());
                    data.setPowerId("");
                    if (0 == Parameter.OperVersion) {
                        data.setSheetNo(MyActivity.saleDesk.getSheet_no());
                    } else if (1 == Parameter.OperVersion) {
                        data.setSheetNo(Parameter.kcSheetNo);
                    }
                    upOperLog(PayActivity.this, data);
                    payLastHandle();
                }

                MyToast.showToast(this, "结账成功", 1000);
                mPayTransData = null;
                Intent intent = new Intent(PayActivity.this, TableLayoutActivity.class);
                startActivity(intent);
                finish();

                getVipNoByVip = false;
            } else {
                // Card-payment check on the member found from the dialog's card number.
                vipPayList = gson.fromJson(result.getoResult(), new TypeToken<List<pos_sortcls>>() {
                }.getType());
                if (!(vipPayList == null || vipPayList.size() <= 0)) {
                    MyLog.i("会员查询卡号：" + vipPayList.get(0).getVip_no());

                    //校验会员卡密码
                    if (!vipPayList.get(0).getVip_pass().equals("")) {
                        // A stored password is compared with the MD5 of the typed one placed
                        // between fixed prefix and suffix strings. An empty stored password only
                        // matches an empty entry.
                        if (!vipPayList.get(0).getVip_pass().equals(MyEncryptionAlgorithm.toMD5("BW" + mVipPsw + "8848"))) {
                            MyToast.showShortToast("会员卡密码输入不正确！");
                            return;
                        }
                    } else if (!vipPayList.get(0).getVip_pass().equals(mVipPsw)) {
                        MyToast.showShortToast("会员卡密码输入不正确！");
                        return;
                    }


                    // The balance must cover the dialog amount; for example, a balance of 20
                    // against 30 stops here.
                    double spare_amt = MyDataConvert.StringToDouble(vipPayList.get(0).getSpare_amt());
                    double pay_needs_amt = MyDataConvert.StringToDouble(inputAmt);
                    if (spare_amt < pay_needs_amt) {
                        MyToast.showLongToast("会员余额不足本次支付，付款金额为：" + pay_needs_amt + " 余额为：" + spare_amt);
                        return;
                    }
                    // The card number is then confirmed with memberdever before any money is
                    // deducted.
                    memberDeverReq(vipPayList.get(0).getVip_no());
                } else {
                    MyToast.showShortToast("无此会员信息！");
                }
            }
        } else {
            MyToast.showToast(this, "会员查询失败：" + result.getErrMsg(), 1000);
        }
    }


    /**
     * Finishing steps after a settlement: print, unlock the order, redeem coupons and drop the
     * table binding.
     */
    private void payLastHandle() {
        try {
            try {
                // A printer error is toasted, and the steps that follow still run.
                mPrinterControl.printTest(mPrintUtil.getSamplePage(orderDetails, vipBrushList, vipPayList, IsPrePrint, mGiftChoose));
            } catch (Exception e) {
                e.printStackTrace();
                MyToast.showLongToast("请到设置检查打印设备类型！");
            }

            //解锁订单请求
            clearOrderReq();

            //清空礼券金额
            mPayTransData.setGiftAmt(0.0);
            // GiftAmt was just reset to 0, but the chosen coupon ids remain in mGiftChoose for the
            // redeem request.
            if (null != mGiftChoose && mGiftChoose.size() > 0) {
                //礼券支付请求
                giftPayReq();
            }

            // Reloads the bind-desk flag from settings and clears the table. This comes after
            // clearOrderReq and giftPayReq because both read MyActivity.saleDesk while building
            // their requests.
            Parameter.IsBindDesk = (Boolean) SPUtils.get("is_bind_desk", false);
            MyActivity.saleDesk = null;
            SPUtils.put("bind_desk_num", "");
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.showLongToast("请到设置检查打印设备类型！");
        }


    }


    /**
     * 整单抹零请求
     */
    private void GetMaLing(double shouldPay) {
        // Sends the amount due to getposdecimal, which returns the amount to charge. The reply
        // handler turns the difference into the wipe amount.
        if (getPosDecimal == null) {
            getPosDecimal = new GetPosDecimal();
        }
        getPosDecimal.setSoftid((String) SPUtils.get("soft_id", ""));
        getPosDecimal.setBranchNo((String) SPUtils.get("branch_no", ""));
        getPosDecimal.setdVal(shouldPay);
        String json = gson.toJson(getPosDecimal);

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(PayActivity.this, "");

        MyLog.i("整单抹零请求数据：" + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getposdecimal");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleGetPosDecimalCallBack(String json) {
        IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
        Result result = gson.fromJson(iosAndroidRequestResult, Result.class);
        MyLog.i("整单抹零返回数据:" + result);
        // Example: shouldPay 98.65 returned as 98.6 gives malingPay of about 0.05 and finalPay
        // 98.6, and the promotion query then runs on 98.6.
        if (result.isbResult()) {
            double finalPay = MyDataConvert.StringToDouble(result.getoResult());
            MyLog.i("整单抹零返回数据:" + finalPay);
            tvShouldPay.setText("¥" + MyActivity.df.format(finalPay));
            this.finalPay = finalPay;
            tvMaLingPay.setText("¥" + MyActivity.df.format(shouldPay - finalPay));
            mPayTransData.setMaLingMoney(shouldPay - finalPay);
            malingPay = mPayTransData.getMaLingMoney();
            mPayTransData.setPay_amt(this.finalPay);

            //查询营销信息
            GetPromotionInfo(finalPay, vipType);

        }
    }

    /**
     * 验证会员号是否正确
     */
    private void memberDeverReq(String vipNo) {
        // Confirms the card number by vip_no with the server; a successful reply continues to
        // settleAccountsVipRequest.
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(PayActivity.this, "");

        if (memberDever == null) {
            memberDever = new MemberDever();
        }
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
     * On success, the card dialog closes, the card number is saved in mPayTransData, and the card
     * deduction and main settlement are prepared and posted.
     */
    private void handleMemberDeverCallBack(String json) {
        IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
        Result result = gson.fromJson(iosAndroidRequestResult, Result.class);
        MyLog.i("验证会员号是否正确返回数据:" + result);
        if (result.isbResult()) {
            dialogVipPay.dismiss();
            mPayTransData.setCard_no(vipPayList.get(0).getVip_no());
            settleAccountsVipRequest(orderInfoRet, "memberdeduction", mPayTransData.getCard_no());
        } else {
            MyToast.showToast(this, "会员号不正确：" + result.getErrMsg(), 1000);
        }
    }


    /**
     * Starts VPayActivity with request code 201. A null bundle means the scan payment system
     * parameters are missing.
     */
    private void vpay() {
        Intent intent = new Intent(this, VPayActivity.class);
        Bundle bundle = transferBundle();
        if (bundle == null) {
            MyToast.showToast(this, "威支付结账失败", 2000);
            return;
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 201);
    }


    private Bundle transferBundle() {
        // The amount is sent as an integer in hundredths, so finalPay 25.5 becomes 2550. Returns
        // null when bwPayNo or bwPayPwd is missing. The key is the MD5 of bwPayPwd between fixed
        // prefix and suffix strings.
        Bundle bundle = new Bundle();

        //订单信息
        bundle.putInt("sPayamt", (int) Math.round(finalPay * 100));//实际是元，要求传 分
        bundle.putString("sWayPay", "98");//支付方式

        //商家信息
        String bwPayNo = BaseActivity.GetSysValueBySysId("bwPayNo");
        String bwPayPwd = BaseActivity.GetSysValueBySysId("bwPayPwd");
        if (bwPayNo == null || bwPayNo.equals("")
                || bwPayPwd == null || bwPayPwd.equals("")) {
            return null;
        }
        bundle.putString("sBwNo", bwPayNo);//从系统参数拿取编号
        bundle.putString("sBwApikey", MyEncryptionAlgorithm.toMD5("BW" + bwPayPwd + "8848"));//由系统参数中的密码生成
        bundle.putString("sBranchNo", (String) SPUtils.get("branch_no", ""));
        bundle.putString("sBranchName", (String) SPUtils.get("BranchName", ""));

        bundle.putBoolean("OPENCAMERA", true);//是否使用手机摄像头

        return bundle;
    }


    /**
     * 选择礼券
     */
    private void toGift() {
        // Opens GiftActivity with the amount due, the swiped card and the coupons already chosen.
        // Its picks come back in onActivityResult with result code 2.
        Intent intent = new Intent(this, GiftActivity.class);
        intent.putExtra("mShouldPay", finalPay + "");
        intent.putExtra("vipBrushNo", vipBrushNo);
        Bundle bundle = new Bundle();
        bundle.putSerializable("commit_gift_choose_list", (Serializable) mGiftChoose);
        intent.putExtras(bundle);
        startActivityForResult(intent, 202);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart by resultCode, not requestCode: RESULT_OK comes from VPayActivity
        // and 2 from GiftActivity.
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.i("onActivityResult1");
        if (resultCode == RESULT_OK) {
            MyLog.i("返回数据：威支付");
            String message = data.getStringExtra("message");
            String thirdOrderId = data.getStringExtra("third_order_id");
            String leShuaOrderId = data.getStringExtra("leshua_order_id");
            String payType = data.getStringExtra("PAYTYPE");

            // Status 1 uploads the payment record, which then leads to the settlement; statuses 2
            // to 4 only show the message.
            int status = data.getIntExtra("status", 0);
            switch (status) {
                case 1://支付成功
                    uploadVpay(thirdOrderId, leShuaOrderId, payType);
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
        } else if (resultCode == 2) {
            // New coupons are appended to mGiftChoose. Only this batch's value comes off finalPay,
            // clamped at 0, while the display shows the running total. Example: finalPay 80 with
            // 20 already used and a new 30 and 10 gives finalPay 40 and a coupon total of 60.
            List<vip_trading_stampParam> commit_gift_choose_list = (List<vip_trading_stampParam>) data.getExtras().getSerializable("gift_choose_list");
            mOneGiftChoose = commit_gift_choose_list;
            double giftAmtF1 = 0.0;
            if (null != mOneGiftChoose && mOneGiftChoose.size() > 0) {
                for (int c = 0; c < mOneGiftChoose.size(); c++) {
                    giftAmtF1 += mOneGiftChoose.get(c).getCp_value();
                    mGiftChoose.add(mOneGiftChoose.get(c));
                }
            }
            double giftAmtF2 = mPayTransData.getGiftAmt();
            giftAmtF2 += giftAmtF1;
            //礼券选择后，最终支付金额跟着改变
            if (0 != giftAmtF2) {
                if (0 != giftAmtF1) {
                    finalPay -= giftAmtF1;

                    if (finalPay < 0) {
                        finalPay = 0.0;
                    }
                }
                llGiftAmt.setVisibility(View.VISIBLE);
                tvGiftAmt.setText("¥" + MyActivity.df.format(giftAmtF2));
            } else {
                llGiftAmt.setVisibility(View.GONE);
            }
            if (finalPay < 0) {
                tvFinalPay.setText("¥0.0");
                edMoney.setText(MyActivity.df.format(0.0));
            } else {
                tvFinalPay.setText(MyDataConvert.doubleToString(finalPay));
                edMoney.setText(MyActivity.df.format(finalPay));
            }

            mPayTransData.setFinalPay(finalPay);
            mPayTransData.setGiftAmt(giftAmtF2);

        }

    }

    /**
     * Posts the scan payment record. Its reply handler runs the settlement with isWeiPayFlag set,
     * which pays the whole finalPay.
     */
    private void uploadVpay(String sThirdOrderId, String sLeshuaOrderId, String sWayPay) {
        String json = gson.toJson(getData(sThirdOrderId, sLeshuaOrderId, sWayPay)).replaceAll("0E-8", "0");
        MyLog.i("上传威支付数据请求数据：" + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "inswzfpay");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * 威支付上传数据
     *
     * @return uploadVpayData
     */
    private UploadVpayData getData(String third_order_id, String leshua_order_id, String pay_way) {
        // Reads the flow number from MyActivity.saleDesk whatever OperVersion is, and sends the
        // current finalPay as the amount.
        UploadVpayData uploadVpayData = new UploadVpayData();
        uploadVpayData.setSoftid(Parameter.Softid);
        uploadVpayData.setFlow_no(MyActivity.saleDesk.getSheet_no());
        uploadVpayData.setOrder_no(third_order_id);//订单号
        uploadVpayData.setPlatorderno(leshua_order_id);//第三方流水号
        uploadVpayData.setOther1("");
        uploadVpayData.setStatus_flag("11");//11：结账付款 22：充值付款
        uploadVpayData.setPay_amt(finalPay);
        uploadVpayData.setOper_date(Time.GetTime_1());
        uploadVpayData.setPay_way(pay_way);

        return uploadVpayData;
    }

    /**
     * 查询当班信息
     */
    public void GetDealInfo() {
        // Fetches the stored shift. The reply lets payment continue only when that shift belongs
        // to the logged-in operator.
        if (getDealInfo == null) {
            getDealInfo = new GetdealInfo();
        }
        getDealInfo.setSoftid((String) SPUtils.get("soft_id", ""));
        getDealInfo.setBranch_no((String) SPUtils.get("branch_no", ""));
        getDealInfo.setDeal_no((String) SPUtils.get("DealNo", ""));
        getDealInfo.setJh_no((String) SPUtils.get("ji_hao", ""));
        String json = gson.toJson(getDealInfo);
        MyLog.i("获取当班信息请求数据：" + json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(PayActivity.this, "获取中");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getdealinfo");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * 获取当班信息
     */
    private void handleGetDealInfoCallBack(String json) {
        IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
        Result result = gson.fromJson(iosAndroidRequestResult, Result.class);
        MyLog.i("获取当班信息handleGetDealInfoCallBack:" + result);
        if (result.isbResult()) {
            dealInfoList = gson.fromJson(result.getoResult(), new TypeToken<List<pos_deal>>() {
            }.getType());
            // Only the first shift record is checked. When its operator differs from the logged-in
            // one, payment stops with a toast.
            if (!((String) SPUtils.get("oper_id", "")).equals(dealInfoList.get(0).getOper_id())) {
                MyToast.showLongToast("操作员[" + dealInfoList.get(0).getOper_id() + "]还未交班,必须交班后才允许结账！");
            } else {
                getOrderDetails();
            }
        }
    }

    /**
     * 根据实际应该支付金额查询营销信息
     */
    public void GetPromotionInfo(double realAmt, String vipType) {
        // Queries amount-based discounts for the given amount and member type.
        if (promotionReqData == null) {
            promotionReqData = new PromotionReqData();
        }
        promotionReqData.setVip_Type(vipType);
        promotionReqData.setReal_Amt(realAmt);
        String json = gson.toJson(promotionReqData);
        MyLog.i("买满减现请求数据：" + json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(PayActivity.this, "");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getpromotioninfo");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * A discount is subtracted from finalPay and shown; for example, finalPay 98.6 with free_amt
     * 10 gives 88.6. The pay way resets to 100 (现金) and the amounts go to mPayTransData. freeAmt
     * is then zeroed, so a later reply without a discount does not reuse the old value.
     */
    private void handleGetPromotionInfoCallBack(String json) {
        IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
        Result result = gson.fromJson(iosAndroidRequestResult, Result.class);
        if (result.isbResult()) {
            PromotionModel res = gson.fromJson(result.getoResult(), PromotionModel.class);
            MyLog.i("买满减现信息handleGetPromotionInfoCallBack4:" + res);
            spec_amtfree_result detailsFree = res.getAmtFree();
            if (detailsFree != null) {
                freeAmt = detailsFree.getFree_amt();
            }

            if (freeAmt != 0.0) {
                llFreeAmt.setVisibility(View.VISIBLE);
                tvFreeAmt.setText("¥" + MyActivity.df.format(freeAmt));
                finalPay -= freeAmt;
            } else {
                llFreeAmt.setVisibility(View.GONE);
            }

            //系统参数设置时，把待收金额填入输入框
            String isChange = BaseActivity.GetSysValueBySysId("receiptMoenySet");
            // receiptMoenySet 1 prefills the input box with the amount due.
            if ("1".equals(isChange)) {
                if (finalPay < 0) {
                    edMoney.setText(MyActivity.df.format(0.0));
                } else {
                    edMoney.setText(MyActivity.df.format(finalPay));
                }
            }
            if (finalPay < 0) {
                tvFinalPay.setText("¥0.0");
            } else {
                tvFinalPay.setText(MyDataConvert.doubleToString(finalPay));
            }

            mPayTransData.setPay_way("100");
            mPayTransData.setPay_name("现金");

            mPayTransData.setFinalPay(finalPay);
            mPayTransData.setFreeAmt(freeAmt);
            mPayTransData.setPay_amt(finalPay);
            freeAmt = 0.0;
        }
    }

    private void clearOrderReq() {
        // Asks the server to unlock the order by sheet number; the reply is only logged.
        IsOrderBeLockedData data = new IsOrderBeLockedData();
        data.setSoftid((String) SPUtils.get("soft_id", ""));
        if (0 == Parameter.OperVersion) {
            data.setSheetNo(MyActivity.saleDesk.getSheet_no());
        } else if (1 == Parameter.OperVersion) {
            data.setSheetNo(Parameter.kcSheetNo);
        }

        String json = gson.toJson(data);
        MyLog.i("解锁订单请求数据：" + json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(PayActivity.this, "");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "clearorder");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleClearOrderCallBack(String json) {
        IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
        MyLog.i("解锁订单请求返回数据处理:" + iosAndroidRequestResult);
        Result result = gson.fromJson(iosAndroidRequestResult, Result.class);
        if (result.isbResult()) {
            MyLog.i("解锁订单成功！");
        }
    }

    /**
     * 礼券支付请求
     */
    private void giftPayReq() {

        // Redeems the chosen coupons against this sheet.
        GiftData giftData = new GiftData();
        giftData.setSoftid((String) SPUtils.get("soft_id", ""));

        //礼券号拼成 '号1','号2' 的形式
        StringBuilder strBuilder = new StringBuilder();
        // Ids are joined as quoted, comma-separated values and the last comma is cut, so A1 and B2
        // become 'A1','B2'. payLastHandle only calls this with a non-empty list, so there is
        // always a comma to cut.
        for (int c = 0; c < mGiftChoose.size(); c++) {
            strBuilder.append("'").append(mGiftChoose.get(c).getCard_id()).append("'").append(",");
        }
        MyLog.i("stringBuilder0:" + strBuilder.toString());
        String stringBuilder1 = strBuilder.toString().substring(0, strBuilder.toString().length() - 1);
        MyLog.i("stringBuilder1:" + stringBuilder1);
        giftData.setCard_id(stringBuilder1);

        if (0 == Parameter.OperVersion) {
            giftData.setSheet_no(MyActivity.saleDesk.getSheet_no());
        } else if (1 == Parameter.OperVersion) {
            giftData.setSheet_no(Parameter.kcSheetNo);
        }

        String json = gson.toJson(giftData);
        MyLog.i("礼券结算请求数据：" + json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(PayActivity.this, "");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "tradingpay");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * A failure is only toasted; the settlement already sent stays as it is.
     */
    private void handleGiftPayCallBack(String json) {
        IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
        MyLog.i("礼券结算请求返回数据处理:" + iosAndroidRequestResult);
        Result result = gson.fromJson(iosAndroidRequestResult, Result.class);
        if (result.isbResult()) {
            MyLog.i("礼券结算成功！");
        } else {
            MyToast.showShortToast("礼券结算失败：" + result.getErrMsg());
        }
    }

    /**
     * 上传威支付数据的回调
     */
    private void handleInswzfpayCallBack(String json) {
        IOSAndroidRequestResult iosRes = gson.fromJson(json, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosRes.getIOSAndroidRequestResult();
        MyLog.i("上传威支付数据返回数据处理:" + iosAndroidRequestResult);
        Result result = gson.fromJson(iosAndroidRequestResult, Result.class);
        // The settlement runs only after the scan payment has been recorded. A failure leaves the
        // order unsettled and shows a toast.
        if (result.isbResult()) {
            MyLog.i("上传威支付数据成功！");
            String vipNo = "";
            if (!(vipBrushList == null || vipBrushList.size() <= 0)) {
                vipNo = vipBrushList.get(0).getVip_no();
            }
            settleAccountsRequest(orderInfoRet, "settleaccounts");
        } else {
            MyToast.showShortToast("上传威支付数据失败：" + result.getErrMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the printer connection opened in onCreate and hides any progress dialog.
        super.onDestroy();
        disConnectPrinter();
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed in both cases. It closes the screen only before the first
        // settlement has started.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            //已开始付款时不允许退出
            if (isHasFirstPay) {
                MyToast.showShortToast("当前付款未完成，不允许退出！");
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
