/*
 * Shows a fast-food order before payment, works out the amount due, and settles the bill with a
 * series of server calls. The order comes in through the starting intent, and showFastFoodItem
 * displays it. That display chains a rounding request and then a promotion request, and each reply
 * changes mFinalPrc and mPayTransData. Every request goes out through HttpUtils.post with an
 * action string, and onSuccess routes each reply back by that same string. The discount,
 * free-amount and member buttons first check the grant maps filled by getGrantReq; if that check
 * fails, another operator must log in. Fast settling posts the whole sale, may add a member
 * deduction and a member query, and then opens a change dialog that prints, clears state and
 * returns to ordering.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.PayDetailAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.PayTransData;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.PreDiscountData;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.UpOperLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_oper;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.GetdealInfoReturnData;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Limit_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Logon_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.PromotionModel;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_sortcls;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.spec_amtfree_result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.sys_menuCodeParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.vip_trading_stampParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_pay;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_saledesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_wmtel;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Deal;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.FastSettleReqData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.FreeData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetDealNo;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetPosDecimal;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.InsposLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LimitData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LogIn;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.PosSaleParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.PromotionReqData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.QueryVipDiscount;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.QueryVipInfo;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.SingleProductDiscountData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.bi_deskroom_statusParam;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.PreDisCountEventBus;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.PreDisCountGridViewEventBus;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.ChangeTipDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.DealDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.FreeDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.GrantDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.PreSetDisDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.SingleProDisDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.TaoCaiDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.DeleteUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.MyAsyncTask;
import com.lorrelin.repast.zbwrepast.ipad.Utils.PrintUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import printTest.utils.SharedPreferencesUtils;

public class PayManagerFastActivity extends BaseActivity implements AdapterView.OnItemClickListener, MyAsyncTask.OnLoadListener, AdapterView.OnItemLongClickListener {
    /**
     * Index of the selected list row. productDisCountReq and cancelDiscountReq both read the order
     * line at this index, and it is set back to 0 after a discount succeeds.
     */
    private int mPosition = 0;
    /**
     * Row most recently long-pressed; onItemLongClick reads its detail line and child items.
     */
    private int longPosition;
    private int tablePosition;
    /**
     * Rate taken from the preset dialog, parsed the same way as in discountDialog; only values 1
     * to 99 are saved.
     */
    private int discoutnRate = 0;//输入的折扣率
    /**
     * Picks the free dialog's path, by amount or by percentage. After a percentage-based free
     * succeeds, it goes back to true.
     */
    private boolean IsFreeByMonny = true;//是否以金额形式进行
    /**
     * Sum of real_prc × sub_qty + add_amt over all lines, set by showFastFoodItem. The rounding
     * check and the cash pay name both use it.
     */
    private double mTotalPrc = 0.00;
    /**
     * Amount due. The rounding reply sets it, the promotion amount is subtracted from it, and free
     * amounts are subtracted from or added back to it.
     */
    private double mFinalPrc = 0.00;
    /**
     * Amount due after rounding and promotion, and before any free amount. The free dialog bases
     * its "free to" and percentage arithmetic on it.
     */
    private double mFinalPrcToFree = 0.00;
    /**
     * Current free amount. It is loaded from the master's free_amt on each redisplay and changed
     * by the free dialog.
     */
    private double mFreeMoney = 0.00;
    /**
     * True while a single-item discount is in progress. It chooses the request type in
     * PreDisCountGridView and the log type in handleProductDisCountCallBack.
     */
    private boolean IsSingleFlag = false;//是单品还是整单折扣
    /**
     * Member number of the current sale; an empty string means no member. It is set from
     * VipFastActivity's result and cleared when cancel-member succeeds.
     */
    private String mVipNo = "";
    private boolean IsPrePrint = false;
    /**
     * Rate divided by 10, used only in the operation log text; for example, a rate of 85 becomes
     * 8.5.
     */
    private double discount_single;
    private PrintUtil mPrintUtil = new PrintUtil();
    /**
     * Sheet number from the intent's "kc_sheet_no". It is sent with the discount, cancel and
     * member requests and placed in the generated desk data.
     */
    private String fastFoodNum;//快餐账单号
    /**
     * Id of the operator who authorized the free action, written to its operation log. It stays
     * empty when the current operator already held the grant.
     */
    private String powerId_free = "";
    private String powerId_oneBill = "";
    private String powerId_allBill = "";
    /**
     * Name of the operation waiting for authorization. handleLoginCallBack reads it when the login
     * reply arrives, so it must match that method's switch labels.
     */
    private String operationStr;
    private String StrJson;
    private GetDealNo getDealNo;
    private LimitData limitData;
    private InsposLogData insposLogData;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Grant code rows from the "getgrant" reply; handleGetGrantCallBack turns them into the two
     * grant maps.
     */
    private List<sys_menuCodeParam> grantList;//从后台获取的权限code列表
    ProgressBar progressBar;
    private MyProgressDialog mProgressDialog;
    private GetOrderDetails orderDetails;
    private PayDetailAdapter payOrderAdapter;
    @BindView(R.id.listViewOrderMenu)
    ListView listViewOrderMenu;
    @BindView(R.id.tv_AllNum)
    TextView tvAllNum;
    @BindView(R.id.tv_AllNumContent)
    TextView tvAllNumContent;
    @BindView(R.id.tv_AllPrc)
    TextView tvAllPrc;
    @BindView(R.id.tv_AllPrcContent)
    TextView tvAllPrcContent;
    @BindView(R.id.tv_freeMoney)
    TextView tvFreeMoney;
    @BindView(R.id.tv_freeMoneyContent)
    TextView tvFreeMoneyContent;
    @BindView(R.id.tv_FinalPay)
    TextView tvFinalPay;
    @BindView(R.id.tv_FinalPayContent)
    TextView tvFinalPayContent;
    /**
     * Child items of each set-meal line, keyed by the line's sheet_sort. It is built by
     * checkChildCaiPin and stays null until the first load finishes.
     */
    android.support.v4.util.ArrayMap<String, ArrayList<bi_item>> myZiCaiMap;
    private List<String> printList;
    /**
     * Request code for VipFastActivity; onActivityResult accepts its result only with result code
     * 3.
     */
    private static final int toVipFastActivityCode = 1;
    private static final int toMealNumCallActivityCode = 2;
    private QueryVipDiscount cancelVipDiscount;
    private GetPosDecimal getPosDecimal;
    private SingleProductDiscountData singleProductDiscountData;
    private SingleProductDiscountData canceldiscountData;
    @BindView(R.id.but_freeBill)
    Button butFreeBill;
    @BindView(R.id.but_allBill)
    Button butAllBill;
    @BindView(R.id.but_cancleVip)
    Button butCancleVip;
    @BindView(R.id.but_oneBill)
    Button butOneBill;
    @BindView(R.id.btn_fast_settle)
    Button btnFastSettle;
    @BindView(R.id.but_call_num)
    Button butCallNum;
    @BindView(R.id.but_vip)
    Button butVip;
    @BindView(R.id.btn_settle)
    Button btnSettle;
    private TextView texttaihao;
    private TextView textnumber;
    /**
     * Queue number chosen in MealNumCallActivity. It is sent as the master's tablet_no, passed to
     * the pay screen and printed.
     */
    private String mGradeNum = "";//排队号
    /**
     * Together with mOldAmtByFirstFree, this makes repeated free confirmations start again from
     * the same amount due instead of stacking. showFastFoodItem resets it whenever the order is
     * redisplayed.
     */
    private boolean mIsFirstToFree = false;
    private double mOldAmtByFirstFree = 0;
    /**
     * The discount dialog that is open now. PreDisCountGridView dismisses it, so that event is
     * expected only while the dialog exists.
     */
    private SingleProDisDialog dialogSingleDis;
    /**
     * Operator id and password typed into the grant dialog, kept for Logon and for checking the
     * login reply.
     */
    private String grantOper;
    private String grantpsw;
    // 自定义整单抹零
    @BindView(R.id.malingRl)
    RelativeLayout malingRl;
    @BindView(R.id.tv_MaLing)
    TextView tvMaLing;
    @BindView(R.id.tv_MaLingContent)
    TextView tvMaLingContent;
    // 自定义满减
    @BindView(R.id.maimangRl)
    RelativeLayout maimangRl;
    @BindView(R.id.tv_Maimang)
    TextView tvMaimang;
    @BindView(R.id.tv_MaimangContent)
    TextView tvMaimangContent;
    @BindView(R.id.but_back)
    View butBack;
    /**
     * Reused shift-opening payload, created on first use in DealReq.
     */
    private Deal deal;
    private List<pos_detail> detailsList;
    private LogIn logIn;
    private int autoAddNumMaster = 1;
    private int autoAddNumDetail = 1;
    /**
     * Sheet sort given to the single member-payment line in getPaysVip; it stays 1 in the shown
     * code.
     */
    private int autoAddNumPay = 1;
    double serverPay = 0.0;
    double lowPay = 0.0;
    double teaPay = 0.0;
    double timeOutPay = 0.0;

    // 蓝牙打印机时，按保存的地址连接
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is handled. It reconnects to the Bluetooth printer at the address
            // saved under "addressId", and only when the print device type is "1". Any exception
            // is printed and then dropped.
            if (msg.what == 0) {
                try {
                    if ("1".equals(Parameter.printDevType)) {
                        String address = SharedPreferencesUtils.getParam(PayManagerFastActivity.this, "addressId", "");
                        blueConnect(address);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets PreDisCountGridView receive preset-discount clicks from the dialog's
        // grid.
        EventBus.getDefault().register(this);
        setPrint();
        // The grant maps stay empty until this reply arrives. Until then every permission check
        // except the one for operator "1001" goes to the authorization dialog.
        getGrantReq();
    }

    /**
     * 设置打印相关
     */
    private void setPrint() {
        // The device type defaults to "0" when nothing is saved; the Handler reconnects Bluetooth
        // only for type "1".
        Parameter.printDevType = (String) SPUtils.get("print_device_type", "0");
        disConnectPrinter();
        try {
            // The calling thread pauses 300 ms between disconnecting and re-initializing the
            // printer control, then connects again.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        initPrinterControl();//初始化类
        connectPrinter();
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_pay_manager_fast;
    }

    @Override
    protected void initUI() {
        listViewOrderMenu.setOnItemClickListener(this);
        listViewOrderMenu.setOnItemLongClickListener(this);
        btnSettle.setVisibility(View.VISIBLE);
        btnFastSettle.setVisibility(View.VISIBLE);
        // 字体设置大小
        tvAllNum.setTextSize(25);
        tvAllNumContent.setTextSize(25);
        tvAllPrc.setTextSize(25);
        tvAllPrcContent.setTextSize(25);
        tvFreeMoney.setTextSize(25);
        tvFreeMoneyContent.setTextSize(25);
        tvFinalPay.setTextSize(25);
        tvFinalPayContent.setTextSize(25);
        // 整单抹零字体大小
        tvMaLing.setTextSize(25);
        tvMaLingContent.setTextSize(25);
        // 定义满免字体大小
        tvMaimang.setTextSize(25);
        tvMaimangContent.setTextSize(25);
    }

    @Override
    protected void initData() {

        // Parameter.Softid must be set before showFastFoodItem and the local SQL lookups read it.
        Parameter.Softid = (String) SPUtils.get("soft_id", "");

        String discountJson = (String) SPUtils.get("DiscountData", "");
        // Presets are stored as JSON, newest first. With nothing saved the string is empty, Gson
        // returns null, and handlePreSetDiscount creates the list on first use.
        discountList = gson.fromJson(discountJson, new TypeToken<List<PreDiscountData>>() {
        }.getType());

        if (mPayTransData == null)
            mPayTransData = new PayTransData();

        Intent intent = getIntent();
        // The intent must carry extras holding a GetOrderDetails under "ordering_bi_items";
        // otherwise this line fails before anything is shown.
        orderDetails = (GetOrderDetails) intent.getExtras().getSerializable("ordering_bi_items");
        fastFoodNum = intent.getStringExtra("kc_sheet_no");
        MyLog.i("商品：" + orderDetails.toString());
        // Displaying the order also starts the child-item load and the rounding request, which in
        // turn triggers the promotion request.
        showFastFoodItem(orderDetails);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PreDisCountGridView(PreDisCountGridViewEventBus event) {
        // The event's position indexes discountList in its saved order. The preset's rate is sent
        // as if typed, with find=false for a single item and find=true for the whole order.
        int position = event.getPosition();
        String productDiscoutnName = discountList.get(position).getName();
        int productDiscountRate = discountList.get(position).getDiscountPercent();
        if (IsSingleFlag)
            productDisCountReq(false, "singleproductdiscount", productDiscountRate);
        else
            productDisCountReq(true, "orderdiscount", productDiscountRate);
        dialogSingleDis.dismiss();
    }


    private List<PreDiscountData> discountList;

    @OnClick({R.id.btn_settle, R.id.but_back, R.id.btn_fast_settle, R.id.but_freeBill, R.id.but_allBill, R.id.but_oneBill, R.id.but_cancleVip, R.id.but_vip, R.id.but_call_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.but_freeBill:
                handleFree();
                break;
            case R.id.but_allBill:
                handleAllDisCount();
                break;
            case R.id.but_oneBill:
                handleOneDiscount();
                break;
            case R.id.but_vip:
                handleVip();
                break;
            case R.id.but_cancleVip:
                handleCancleVip();
                break;
            case R.id.btn_settle:
                handleSettle();
                break;
            case R.id.btn_fast_settle:
                // With no saved shift number, the shift dialog opens instead of settling.
                // handleGetDealNoCallBack stores the number, and the user then has to press the
                // button again.
                String dealNo = (String) SPUtils.get("DealNo", "");
                if ("".equals(dealNo)) {
                    handleDeal();
                } else {
                    handleQuickSettleReq();
                }
                break;
            case R.id.but_call_num:
                handleGrale();
                break;
            case R.id.but_back:
                finish();
                break;
        }
    }


    /**
     * Asks for the shift's starting cash; confirming passes the typed text to DealReq as the work
     * amount.
     */
    private void handleDeal() {
        DealDialog dialog = new DealDialog(this);
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dealCash = dialog.getEditGrantOper();
                DealReq(dealCash);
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

    private void DealReq(String workAmt) {
        if (deal == null)
            deal = new Deal();
        String branch_no = (String) SPUtils.get("branch_no", "");
        String jh_no = (String) SPUtils.get("ji_hao", "");
        deal.setSoftid((String) SPUtils.get("soft_id", ""));
        deal.setOper_Id((String) SPUtils.get("oper_id", ""));
        deal.setJh_no(jh_no);
        deal.setBranch_no(branch_no);
        // All three formats come from the same instant, so the shift number and the start date
        // agree.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HHmmss");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String dateStr = simpleDateFormat.format(curDate);
        String timeStr = simpleDateFormat1.format(curDate);
        String startDate = simpleDateFormat2.format(curDate);
        // This is 4 characters of branch_no, 2 of ji_hao, yyMMdd and HHmmss, 18 characters in all.
        // Two requests from the same branch and machine within one second produce the same number.
        if (!canMakeDealNo(branch_no, jh_no)) {
            return;
        }
        String deal_no = branch_no.substring(0, 4) + jh_no.substring(0, 2) + dateStr.substring(0, 6) + timeStr.substring(0, 6);
        deal.setDeal_no(deal_no);
        deal.setWork_amt(workAmt);
        deal.setStart_date(startDate);
        deal.setAppr_flag("0");
        String json = gson.toJson(deal);
        MyLog.i("获取当班信息请求数据：" + json);
        if (mProgressDialog == null)
            mProgressDialog = new MyProgressDialog();
        mProgressDialog.showProgressDialog(this, "获取中");
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "deal");
        // The reply comes back through onSuccess under "deal", and handleDealCallBack handles it.
        HttpUtils.post(params, PayManagerFastActivity.this, new DisposeDataHandle(PayManagerFastActivity.this));
    }

    /**
     * On success it asks straight away for the shift number; on failure it shows the server's
     * error code and goes no further.
     */
    private void handleDealCallBack(String responseObj) {
        IOSAndroidRequestResult result = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = result.getIOSAndroidRequestResult();
        GetdealInfoReturnData getdealInfoReturnData = gson.fromJson(iosAndroidRequestResult, GetdealInfoReturnData.class);
        MyLog.i("当班请求handleDealCallBack:" + getdealInfoReturnData);
        boolean Result = getdealInfoReturnData.isbResult();
        if (Result) {
            MyToast.showShortToast("当班成功，请结账！");
            // 当班成功后，直接获取当班号
            GetDealNoReq();
        } else {
            String errMsg = getdealInfoReturnData.getsErrCode();
            MyToast.showToast(PayManagerFastActivity.this, "当班失败：" + errMsg, 1000);
        }
    }


    /**
     * Asks the server for the current shift number for this branch, operator and machine; the
     * reply is routed under "getdealno".
     */
    public void GetDealNoReq() {
        if (getDealNo == null)
            getDealNo = new GetDealNo();
        getDealNo.setSoftid((String) SPUtils.get("soft_id", ""));
        getDealNo.setBranch_no((String) SPUtils.get("branch_no", ""));
        getDealNo.setOper_Id((String) SPUtils.get("oper_id", ""));
        getDealNo.setJh_no((String) SPUtils.get("ji_hao", ""));
        String strJson = gson.toJson(getDealNo);
        MyLog.i("获取当班号请求数据：" + strJson);
        if (mProgressDialog == null)
            mProgressDialog = new MyProgressDialog();
        mProgressDialog.showProgressDialog(PayManagerFastActivity.this, "");
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", strJson);
        params.put("action", "getdealno");
        HttpUtils.post(params, PayManagerFastActivity.this, new DisposeDataHandle(PayManagerFastActivity.this));
    }

    /**
     * On success the number goes to Parameter.DealNo and to the "DealNo" preference, which the
     * fast-settle button and setMaster read. A failed reply is ignored without a message.
     */
    private void handleGetDealNoCallBack(String responseObj) {
        IOSAndroidRequestResult result = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = result.getIOSAndroidRequestResult();
        Result getDealInfoResult = gson.fromJson(iosAndroidRequestResult, Result.class);
        MyLog.i("获取当班号handleGetDealNoCallBack:" + getDealInfoResult);
        boolean bResult = getDealInfoResult.isbResult();
        if (bResult) {
            String oResult = getDealInfoResult.getoResult();
            Parameter.DealNo = oResult;
            SPUtils.put("DealNo", Parameter.DealNo);
            MyLog.i("获取的当班号为：" + Parameter.DealNo);
        }
    }

    /**
     * MealNumCallActivity returns "grade_num" with result code 3, and onActivityResult shows it on
     * the call button.
     */
    private void handleGrale() {
        Intent intent = new Intent(PayManagerFastActivity.this, MealNumCallActivity.class);
        intent.putExtra("from_where", "from_payManagerActivity");
        startActivityForResult(intent, toMealNumCallActivityCode);
    }

    /**
     * 结算 ---> 跳转到 结账页面
     */
    private void handleSettle() {
        // The amount due is sent as text; for example, 45.5 is passed as "45.5". The member info
        // may be null when no card was swiped.
        Intent intent = new Intent(PayManagerFastActivity.this, PayFastActivity.class);
        intent.putExtra("intent_should_pay", "" + mFinalPrc);
        intent.putExtra("intent_vip_info", mBruchVipInfo);
        intent.putExtra("intent_grade_no", mGradeNum);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_order_items", orderDetails);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * "FreeOrder" maps to "1" only when the current operator's own grants include that code.
     * Operator "1001" skips the check, and anyone else must authorize through handleGrant.
     */
    private void handleFree() {
        //免单
        powerId_free = "";//重置
        String freeoper = grantParams.get("FreeOrder");
        String oper = (String) SPUtils.get("oper_id", "");
        if ("1001".equals(oper) || "1".equals(freeoper)) {
            grantFree();
            powerId_free = "";
        } else {
            handleGrant("免单");
        }
    }

    /**
     * Works like handleFree, but checks the "AllDiscount" key and opens the whole-order discount
     * dialog.
     */
    private void handleAllDisCount() {
        //整单折扣
        powerId_allBill = "";//重置
        String alloper = grantParams.get("AllDiscount");
        String oper = (String) SPUtils.get("oper_id", "");
        if ("1001".equals(oper) || "1".equals(alloper)) {
            powerId_allBill = "";
            grantAllBill();
        } else {
            handleGrant("整单折扣");
        }
    }

    /**
     * 整单折扣
     */
    private void grantAllBill() {
        // The dialog opens only when the order has at least one line; IsSingleFlag is cleared so
        // the reply is logged as a whole-order discount.
        if (detailsList != null && detailsList.size() > 0) {
            IsSingleFlag = false;
            discountDialog("整单折扣", true, "orderdiscount", "cancelorderdiscount");
        } else {
            MyToast.showShortToast("请先点菜，没有菜品不能操作整单折扣！");
        }
    }

    /**
     * Member lookup uses the "Vip" grant key, and operator "1001" bypasses it. No power id is
     * recorded for this action.
     */
    private void handleVip() {
        String oper = (String) SPUtils.get("oper_id", "");
        String vipOper = grantParams.get("Vip");
        if ("1001".equals(oper) || "1".equals(vipOper)) {
            grantVip();
        } else {
            handleGrant("会员");
        }

    }


    /**
     * Cancelling is possible only after a member was applied, that is, when mVipNo is non-empty.
     */
    private void handleCancleVip() {
        //取消会员
        if (!"".equals(mVipNo) && mVipNo != null) {
            cancelVipReq();
        } else {
            MyToast.showShortToast("请先刷会员卡！");
        }
    }

    /**
     * Works like handleFree, but checks the "Discount" key and opens the single-item discount
     * dialog for the selected row.
     */
    private void handleOneDiscount() {
        //单品折扣
        powerId_oneBill = "";//重置
        String oneoper = grantParams.get("Discount");
        String oper = (String) SPUtils.get("oper_id", "");
        if ("1001".equals(oper) || "1".equals(oneoper)) {
            powerId_oneBill = "";//重置
            grantOneDiscount();
        } else {
            handleGrant("单品折扣");
        }
    }

    /**
     * 单品折扣
     */
    private void grantOneDiscount() {
        // IsSingleFlag is set so that PreDisCountGridView and the discount reply treat this as a
        // single-item discount.
        if (detailsList != null && detailsList.size() > 0) {
            IsSingleFlag = true;
            discountDialog("单品折扣", false, "singleproductdiscount", "canceldiscount");
        } else {
            MyToast.showShortToast("请先点菜，没有菜品不能操作单品折扣！");
        }
    }

    /**
     * 折扣的dialog
     */
    private void discountDialog(String title, final boolean find, final String action, final String cancel) {
        // find is true for a whole-order discount and false for a single item. action and cancel
        // are the request names, which are also the onSuccess keys of the replies.
        dialogSingleDis = new SingleProDisDialog(this);
        dialogSingleDis.setDialogTitle(title);
        dialogSingleDis.setCancelable(false);
        dialogSingleDis.setOnPreSetDiscountListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePreSetDiscount();
            }
        });
        dialogSingleDis.setOnDelDiscountListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDiscountReq(find, cancel);
                dialogSingleDis.dismiss();
            }
        });
        dialogSingleDis.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String discountRate = dialogSingleDis.getDiscountPercent();
                // The input is parsed as a double and converted to an int; for example, "85" gives
                // 85. Only 1 to 99 is accepted. This local variable hides the field of the same
                // name.
                int discoutnRate = MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(discountRate));
                if (discoutnRate <= 0) {
                    MyToast.showShortToast("输入必须大于零！");
                    return;
                } else if (discoutnRate > 99) {
                    MyToast.showShortToast("折扣率不能大于99！");
                    return;
                }
                productDisCountReq(find, action, discoutnRate);
                dialogSingleDis.dismiss();
            }
        });
        dialogSingleDis.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSingleDis.dismiss();
            }
        });
        dialogSingleDis.show();
    }


    private void grantVip() {
        // Only one member may be applied at a time; the current one must be cancelled first.
        if (!"".equals(mVipNo) && mVipNo != null) {
            MyToast.showShortToast("请先取消当前会员！");
        } else {
            Intent intent = new Intent(PayManagerFastActivity.this, VipFastActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ordering_bi_items", orderDetails);
            intent.putExtra("from_where", "pay_manager");
            intent.putExtra("kc_sheet_no", fastFoodNum);
            intent.putExtras(bundle);
            // VipFastActivity gets the current order and sheet number, and onActivityResult
            // expects result code 3 from it.
            startActivityForResult(intent, toVipFastActivityCode);
        }
    }

    private pos_sortcls mBruchVipInfo;//刷卡的会员信息

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The member result brings the swiped member's info and an order repriced by the member
        // screen. The order is converted and redisplayed, which runs rounding and promotion again
        // on the new prices.
        if (toVipFastActivityCode == requestCode && 3 == resultCode) {
            Bundle bundle = data.getExtras();
            mBruchVipInfo = (pos_sortcls) bundle.getSerializable("intent_brush_vip_info");
            if (mBruchVipInfo != null)
                mVipNo = mBruchVipInfo.getVip_no();
            PosSaleParam posSaleParam = (PosSaleParam) bundle.getSerializable("ordering_bi_items");
            GetOrderDetails orderDetails = toSetData(posSaleParam);
            showFastFoodItem(orderDetails);
        } else if (toMealNumCallActivityCode == requestCode && 3 == resultCode) {
            String gradenum = data.getStringExtra("grade_num");
            mGradeNum = gradenum;
            butCallNum.setText(String.format("牌号-%s", mGradeNum));
        }
    }


    @Override
    public void onSuccess(String action, String s) {
        // Replies that arrive after the activity starts finishing are dropped. Any other reply
        // hides the progress dialog first, whether or not its request showed one.
        if (PayManagerFastActivity.this.isFinishing()) {
            return;
        }
        MyLog.d("响应结果: " + s);
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        // The action string chosen when the request was posted selects the handler, and unknown
        // actions are ignored. "singleproductdiscount" and "orderdiscount" share one handler, and
        // so do the two cancel actions.
        switch (action) {
            case "queryvipinfo":
                handleQueryVipInfoCallBack(s);
                break;
            case "getposdecimal":
                handleGetPosDecimalCallBack(s);
                break;
            case "getpromotioninfo":
                handleGetPromotionInfoCallBack(s);
                break;
            case "singleproductdiscount":
                handleProductDisCountCallBack(s);
                break;
            case "canceldiscount":
                handleCancelDiscountCallBack(s);
                break;
            case "orderdiscount":
                handleProductDisCountCallBack(s);
                break;
            case "cancelorderdiscount":
                handleCancelDiscountCallBack(s);
                break;
            case "cancelvipdiscount":
                handleCancelVipCallBack(s);
                break;
            case "memberdeduction":
                handleSettleByCardCallBack(s);
                break;
            case "free":
                handleFreeCallBack(s);
                break;
            case "kcsetacc":
                handleQuickSettleCallBack(s);
                break;
            case "deal":
                handleDealCallBack(s);
                break;
            case "getdealno":
                handleGetDealNoCallBack(s);
                break;
            case "login":
                handleLoginCallBack(s);
                break;
            case "getgrant"://权限
                handleGetGrantCallBack(s);
                break;
        }
    }

    @Override
    public void onFailure(String action, Exception e) {
        // A failed request only hides the progress dialog and names the action in a toast; nothing
        // is retried and no state is rolled back.
        if (PayManagerFastActivity.this.isFinishing()) {
            return;
        }
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        MyToast.showShortToast("请求失败：" + action);
    }
    // 快餐结算

    private void handleQuickSettleReq() {
        // Builds the complete sale from the current order and mPayTransData and sends it as
        // "kcsetacc". The sheet number here comes from Parameter.kcSheetNo, not from fastFoodNum.
        if (mProgressDialog == null)
            mProgressDialog = new MyProgressDialog();
        mProgressDialog.showProgressDialog(this, "结算中");
        FastSettleReqData fastSettleReqData = new FastSettleReqData();
        fastSettleReqData.setSoftid(Parameter.Softid);
        fastSettleReqData.setNew(true);
        fastSettleReqData.setSheetNo(Parameter.kcSheetNo);
        fastSettleReqData.setBranchNo(Parameter.BranchNo);
        fastSettleReqData.setSave(true);
        bi_deskroom_statusParam deskRoomStatus = getDeskStatusData(Parameter.kcSheetNo);
        fastSettleReqData.setDeskStatus(deskRoomStatus);
        // getMaster and getDetailLists stamp settlement fields onto the order's own master and
        // detail objects before they are serialized.
        pos_master posMaster = getMaster("");
        fastSettleReqData.setMaster(posMaster);
        List<pos_detail> detailsLists = getDetailLists();
        fastSettleReqData.setDetails(detailsLists);
        List<pos_pay> posPays = getPayLists("");
        fastSettleReqData.setPosPays(posPays);
        pos_saledesk saleDesk = getSaleDesk();
        fastSettleReqData.setSaleDesk(saleDesk);
        pos_wmtel posWmtels = getPosWmtel();
        fastSettleReqData.setPosWmtel(posWmtels);
        fastSettleReqData.setBizType(55);
        fastSettleReqData.setiPageIndex(1);
        fastSettleReqData.setiPageSize(1);
        List<pos_detailtaste> posDetailtastes = getPosDetailtastes();
        fastSettleReqData.setPosTastes(posDetailtastes);
        // Any "0E-8" text in the JSON, which is how a zero BigDecimal with scale 8 prints, is
        // replaced by "0" before sending.
        String strJson = gson.toJson(fastSettleReqData).replaceAll("0E-8", "0");
        MyLog.i("结账请求数据：" + strJson);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", strJson);
        params.put("action", "kcsetacc");
        HttpUtils.post(params, PayManagerFastActivity.this, new DisposeDataHandle(PayManagerFastActivity.this));
    }

    private void handleQuickSettleCallBack(String responseObj) {
        IOSAndroidRequestResult result = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        String resultJson = result.getIOSAndroidRequestResult();
        MyLog.i("现金结账返回数据:" + resultJson);
        Result result1 = gson.fromJson(resultJson, Result.class);
        boolean bResult = result1.isbResult();
        // After the cash settlement succeeds, a member sale goes on to the member deduction;
        // otherwise the change dialog opens at once, without member data.
        if (bResult) {// 成功后
            // 会员刷卡结账
            if (!"".equals(mVipNo)) {
                settleByVipRequest(mVipNo);
            } else {
                handleDialog(null);
            }
        } else {
            String errmsg = result1.getErrMsg();
            MyToast.showToast(PayManagerFastActivity.this, "现金结账失败：" + errmsg, 1000);
        }
    }


    /**
     * 会员刷卡结账
     *
     * @param vipNo
     */
    private void settleByVipRequest(String vipNo) {
        if (mProgressDialog == null)
            mProgressDialog = new MyProgressDialog();
        mProgressDialog.showProgressDialog(this, "付款中");
        GetOrderDetails.OResultBean memberDeductionReqData = getVipSettleData(vipNo);
        String strJson = gson.toJson(memberDeductionReqData).replaceAll("0E-8", "0");
        MyLog.i("会员结账请求数据：" + strJson);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", strJson);
        params.put("action", "memberdeduction");
        HttpUtils.post(params, PayManagerFastActivity.this, new DisposeDataHandle(PayManagerFastActivity.this));
    }

    private void handleSettleByCardCallBack(String responseObj) {
        IOSAndroidRequestResult result = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = result.getIOSAndroidRequestResult();
        MyLog.i("会员付款返回数据:" + iosAndroidRequestResult);
        Result result1 = gson.fromJson(iosAndroidRequestResult, Result.class);
        boolean bResult = result1.isbResult();
        // On success the member is queried again, and that reply opens the change dialog. On
        // failure only a toast appears, so no change dialog opens.
        if (bResult) {// 成功后
            GetVipNoReq(mVipNo);//查询会员卡
        } else {// 会员付款失败
            MyToast.showToast(PayManagerFastActivity.this, "会员付款失败，请结算！", 1000);
        }
    }


    /**
     * Looks up a member by number, with query type "query"; the reply is routed under
     * "queryvipinfo".
     */
    private void GetVipNoReq(String vipNo) {
        QueryVipInfo getVipInfo = new QueryVipInfo();
        getVipInfo.setSoftid((String) SPUtils.get("soft_id", ""));
        getVipInfo.setBranch_no((String) SPUtils.get("branch_no", ""));
        getVipInfo.setQuerType("query");
        getVipInfo.setQuerValue(vipNo);
        String strJson = gson.toJson(getVipInfo);
        MyLog.i("会员查询请求数据：" + strJson);
        if (mProgressDialog == null)
            mProgressDialog = new MyProgressDialog();
        mProgressDialog.showProgressDialog(PayManagerFastActivity.this, "正在查询中。。。");
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", strJson);
        params.put("action", "queryvipinfo");
        HttpUtils.post(params, PayManagerFastActivity.this, new DisposeDataHandle(PayManagerFastActivity.this));
    }

    private void handleQueryVipInfoCallBack(String responseObj) {
        IOSAndroidRequestResult result = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = result.getIOSAndroidRequestResult();
        Result result1 = gson.fromJson(iosAndroidRequestResult, Result.class);
        MyLog.i("会员查询返回数据:" + result1);
        boolean bResult = result1.isbResult();
        if (bResult) {
            // The dialog opens with the member records when any come back, and without member
            // data otherwise.
            List<pos_sortcls> printVipInfos = gson.fromJson(result1.getoResult(), new TypeToken<List<pos_sortcls>>() {
            }.getType());
            // 完了之后弹框
            if (!CheckUtil.isEmpty(printVipInfos)) {
                handleDialog(printVipInfos);
            } else {
                handleDialog(null);
            }
        } else {// 会员查询失败
            // The change dialog opens on failure too, so the sale can still finish without member
            // data on the receipt.
            String errMsg = result1.getErrMsg();
            MyToast.showToast(PayManagerFastActivity.this, "会员查询失败：" + errMsg, 1000);
            handleDialog(null);
        }
    }

    /**
     * The deduction payload carries the master with the member number, the stamped detail lines
     * and a single member payment line with amount 0.
     */
    private GetOrderDetails.OResultBean getVipSettleData(String vipNo) {
        GetOrderDetails.OResultBean memberDeductionReqData = new GetOrderDetails.OResultBean();
        memberDeductionReqData.setIsSave(false);
        memberDeductionReqData.setBizType(0);
        memberDeductionReqData.setSoftid(0);
        memberDeductionReqData.setIPageIndex(1);
        memberDeductionReqData.setIPageSize(1);
        memberDeductionReqData.setIsNew(false);
        memberDeductionReqData.setMaster(getMaster(vipNo));
        memberDeductionReqData.setDetails(getDetailLists());
        memberDeductionReqData.setPosPays(getPayListsVip(vipNo));
        memberDeductionReqData.setPosWmtel(getPosWmtelBean());
        return memberDeductionReqData;
    }

    private double freeAmt = 0.0d;//免单的金额
    private FreeData freeData;

    /**
     * The given amount goes into FreeAmt. The sheet number comes from MyActivity.saleDesk, and the
     * reply is routed under "free".
     */
    private void freeReq(double rate) {
        if (freeData == null)
            freeData = new FreeData();
        freeData.setFreeAmt(rate);
        freeData.setSheetNo(MyActivity.saleDesk.getSheet_no());
        String strJson = gson.toJson(freeData);
        MyLog.i("免单请求数据：" + strJson);
        if (mProgressDialog == null)
            mProgressDialog = new MyProgressDialog();
        mProgressDialog.showProgressDialog(PayManagerFastActivity.this, "免单中。。。");
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", strJson);
        params.put("action", "free");
        HttpUtils.post(params, PayManagerFastActivity.this, new DisposeDataHandle(PayManagerFastActivity.this));
    }

    private void handleFreeCallBack(String responseObj) {
        IOSAndroidRequestResult result = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = result.getIOSAndroidRequestResult();
        MyLog.i("免单返回数据:" + iosAndroidRequestResult);
        Result result1 = gson.fromJson(iosAndroidRequestResult, Result.class);
        boolean bResult = result1.isbResult();
        // On success an operation of type "45" is logged, recording mFreeMoney and the authorizing
        // operator's id.
        if (bResult) {// 成功后
            MyToast.showToast(PayManagerFastActivity.this, "免单成功", 1000);
            String operText = "安卓平板-免单" + ":" + mFreeMoney;
            UpOperLogData operLogData = new UpOperLogData();
            operLogData.setOperType("45");
            operLogData.setOperText(operText);
            operLogData.setPowerId(powerId_free);
            operLogData.setSheetNo(MyActivity.saleDesk.getSheet_no());
            BaseActivity.upOperLog(PayManagerFastActivity.this, operLogData);
        } else {// 免单失败
            String errMsg = result1.getErrMsg();
            MyToast.showToast(PayManagerFastActivity.this, "免单失败：" + errMsg, 1000);
        }
    }


    // 取消订单折扣/单品折扣
    private void cancelDiscountReq(boolean find, String ation) {

        if (canceldiscountData == null)
            canceldiscountData = new SingleProductDiscountData();
        canceldiscountData.setSoftid((String) SPUtils.get("soft_id", ""));
        canceldiscountData.setSheetNo(fastFoodNum);
        canceldiscountData.setFind(find);
        canceldiscountData.setBranchNo((String) SPUtils.get("branch_no", ""));
        pos_detail pos_detail = orderDetails.getOResult().getDetails().get(mPosition);
        canceldiscountData.setSheet_sort(pos_detail.getSheet_sort());
        canceldiscountData.setISPosTrade(true);
        PosSaleParam handleFastKCOrg1 = getPosSaleKC();
        canceldiscountData.setPosSale(handleFastKCOrg1);
        String strJson = gson.toJson(canceldiscountData);
        MyLog.i("单品折扣取消请求数据：" + strJson);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", strJson);
        params.put("action", ation);
        HttpUtils.post(params, PayManagerFastActivity.this, new DisposeDataHandle(PayManagerFastActivity.this));
    }

    private void handleCancelDiscountCallBack(String responseObj) {
        IOSAndroidRequestResult result = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = result.getIOSAndroidRequestResult();
        MyLog.i("单品折扣取消返回数据:" + iosAndroidRequestResult);
        Result result1 = gson.fromJson(iosAndroidRequestResult, Result.class);
        boolean bResult = result1.isbResult();
        // The reply's oResult holds the repriced sale, which replaces the displayed order and runs
        // rounding and promotion again.
        if (bResult) {
            String iosAndroidRequestResult1 = result1.getoResult();
            PosSaleParam fastFoodItem = gson.fromJson(iosAndroidRequestResult1, PosSaleParam.class);
            MyToast.showToast(PayManagerFastActivity.this, "折扣取消成功", 1000);
            MyLog.i("单品折扣返回数据:" + fastFoodItem);
            GetOrderDetails posSaleParam = toSetData(fastFoodItem);
            showFastFoodItem(posSaleParam);
        } else {
            String errMsg = result1.getErrMsg();
            MyToast.showToast(PayManagerFastActivity.this, "折扣取消失败：" + errMsg, 1000);
        }
    }

    private void handleCancelVipCallBack(String responseObj) {
        IOSAndroidRequestResult result = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = result.getIOSAndroidRequestResult();
        MyLog.i("取消会员重新计算菜品价格返回数据:" + iosAndroidRequestResult);
        Result result1 = gson.fromJson(iosAndroidRequestResult, Result.class);
        boolean bResult = result1.isbResult();
        // mVipNo is cleared before the redisplay, so the member button goes back to its plain
        // label.
        if (bResult) {
            MyToast.showToast(PayManagerFastActivity.this, "取消会员成功！", 1000);
            String iosAndroidRequestResult1 = result1.getoResult();
            PosSaleParam fastFoodItem = gson.fromJson(iosAndroidRequestResult1, PosSaleParam.class);
            MyLog.i("取消会员成功返回数据:" + fastFoodItem);
            mVipNo = "";
            GetOrderDetails posSaleParam = toSetData(fastFoodItem);
            showFastFoodItem(posSaleParam);
        } else {
            String errMsg = result1.getErrMsg();
            MyToast.showToast(PayManagerFastActivity.this, "取消会员失败：" + errMsg, 1000);
        }
    }


    private double promotionAmt = 0.0;


    private PromotionReqData promotionReqData;

    /**
     * Sends the amount due after rounding, with vipNo as Vip_Type; the rounding callback passes an
     * empty string. The reply is routed under "getpromotioninfo".
     */
    public void GetPromotionInfoReq(double Amt, String vipNo) {
        if (promotionReqData == null)
            promotionReqData = new PromotionReqData();
        promotionReqData.setVip_Type(vipNo);
        promotionReqData.setReal_Amt(Amt);

        String strJson = gson.toJson(promotionReqData);
        if (mProgressDialog == null)
            mProgressDialog = new MyProgressDialog();
        mProgressDialog.showProgressDialog(PayManagerFastActivity.this, "");
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", strJson);
        params.put("action", "getpromotioninfo");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleGetPromotionInfoCallBack(String s) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(s, IOSAndroidRequestResult.class);
        String string = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result setResult = gson.fromJson(string, Result.class);
        boolean bResult = setResult.isbResult();//满免判断
        if (bResult) {// 成功后
            string = setResult.getoResult();
            PromotionModel getPromotionInfoReturnData = gson.fromJson(string, PromotionModel.class);
            spec_amtfree_result amtFree = getPromotionInfoReturnData.getAmtFree();//满免金额
            // promotionAmt keeps its previous value, reset to 0 by promotionSuecess, when the
            // reply has no amount-free block.
            if (amtFree != null) {
                promotionAmt = amtFree.getFree_amt();
            }
            if (promotionAmt != 0.0) {
                maimangRl.setVisibility(View.VISIBLE);
                tvMaimangContent.setText(String.format("¥%s", MyActivity.df.format(promotionAmt)));
                // Example: with 100.30 due and a 10.00 promotion, mFinalPrc becomes 90.30, and
                // mFinalPrcToFree then holds 90.30 as the base for free amounts.
                mFinalPrc = mFinalPrc - promotionAmt;
            } else {
                maimangRl.setVisibility(View.GONE);
            }
            mFinalPrcToFree = mFinalPrc;
            promotionSuecess();
        }
    }

    /**
     * The promotion amount is stored as FreeAmt, which getPayLists turns into a type "05" pay
     * line. The field is then zeroed so the next reply starts from nothing.
     */
    private void promotionSuecess() {
        updateShow();
        mPayTransData.setFreeAmt(promotionAmt);
        promotionAmt = 0.0;
    }


    /**
     * MyAsyncTask calls this activity's doInBackground, which returns checkChildCaiPin's map, and
     * then passes that result to onPostExecute.
     */
    private void listViewSetData() {
        //初始化异步类
        MyAsyncTask<Object> task = new MyAsyncTask<>();
        //设置监听
        task.setListener(this);
        //启动异步加载数据
        task.execute();
    }

    @Override
    public Object doInBackground(Object o) {
        return checkChildCaiPin();
    }

    @Override
    public void onPostExecute(Object o) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The result can be null when the order has no details; in that case long presses open no
        // set-meal dialog.
        myZiCaiMap = (android.support.v4.util.ArrayMap<String, ArrayList<bi_item>>) o;
        for (int i = 0; i < orderDetails.getOResult().getDetails().size(); i++) {
            String detail_bi_item_id = orderDetails.getOResult().getDetails().get(i).getItem_id();
            // 为了获取菜的属性的
            String sql_bi_item = String.format("select * from bi_item where softid=%s and item_id = %s order by item_sort", sqlText(Parameter.Softid), sqlText(detail_bi_item_id));
            List<bi_item> bi_item = sql_down.getBi_item(sql_bi_item);
            orderDetails.getOResult().getDetails().get(i).setCsprn_flag(bi_item.get(0).getCsprn_flag());
            orderDetails.getOResult().getDetails().get(i).setWeigh_flag(bi_item.get(0).getWeigh_flag());
        }

        // A new adapter is built on each load, so any row selection on screen is lost while
        // mPosition keeps its old value.
        payOrderAdapter = new PayDetailAdapter(PayManagerFastActivity.this, orderDetails, myZiCaiMap);
        listViewOrderMenu.setAdapter(payOrderAdapter);

    }

    // 按 sheet_sort 收集每道菜的子菜
    private android.support.v4.util.ArrayMap<String, ArrayList<bi_item>> checkChildCaiPin() {
        // Returns null when the order, its result or its details are missing. Otherwise the map
        // holds only the lines that have child rows, keyed by sheet_sort.
        if (orderDetails != null && orderDetails.getOResult() != null && orderDetails.getOResult().getDetails() != null) {
            List<pos_detail> teaDetail = orderDetails.getOResult().getDetails();
            android.support.v4.util.ArrayMap<String, ArrayList<bi_item>> myChildCaiMap = new android.support.v4.util.ArrayMap<>();
            for (int i = 0; i < teaDetail.size(); i++) {
                List<pos_detailcs> posDetailcs = teaDetail.get(i).getPosDetails();
                if (posDetailcs != null && posDetailcs.size() > 0) {
                    ArrayList<bi_item> posZiCaiMap = new ArrayList<>();
                    for (int j = 0; j < posDetailcs.size(); j++) {
                        // 子菜
                        String child_bi_item_id = posDetailcs.get(j).getChild_id();
                        String sql_bi_item = String.format("select * from bi_item where softid=%s and item_id = %s order by item_sort", sqlText(Parameter.Softid), sqlText(child_bi_item_id));
                        List<bi_item> beans = sql_down.getBi_item(sql_bi_item);
                        // Each child id resolves to the first local bi_item row found for it, and
                        // the children keep the order of the line's child rows.
                        posZiCaiMap.add(beans.get(0));
                    }
                    myChildCaiMap.put(teaDetail.get(i).getSheet_sort(), posZiCaiMap);
                }
            }
            return myChildCaiMap;
        } else {
            return null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row becomes both the highlighted row and the target of the next single-item
        // discount or cancel.
        mPosition = position;
        payOrderAdapter.setSelection(position);
        payOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        longPosition = position;
        pos_detail toShowDetailShort = orderDetails.getOResult().getDetails().get(longPosition);

        toShowDetailShort.getOrgsale_qty();
        toShowDetailShort.getFinal_qty();
        pos_detail pos_detail = orderDetails.getOResult().getDetails().get(longPosition);
        String sheet_sort = pos_detail.getSheet_sort();
        // 菜品口味
        List<pos_detailtaste> toShowDetailTaste = orderDetails.getOResult().getPosTastes();
        orderDetails.getOResult().getDetails();
        // A dialog opens only for lines with child items, and true is returned to consume the
        // press. Every other line returns false. The dialog gets all of the order's tastes, not
        // only this line's.
        if (myZiCaiMap != null && myZiCaiMap.get(sheet_sort) != null) {
            String item_name = pos_detail.getItem_name();
            TaoCaiDialog dialog = new TaoCaiDialog(this, myZiCaiMap.get(sheet_sort), toShowDetailTaste, toShowDetailShort, item_name);//弹出菜单
            dialog.show();
            dialog.setDialogMode();

            return true;
        } else {
            return false;
        }
    }


    //    预设折扣率
    private void handlePreSetDiscount() {
        PreSetDisDialog dialog = new PreSetDisDialog(this);
        dialog.setDialogTitle("折扣率预设");
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etName = dialog.getDiscountName();
                String discount = dialog.getDiscountRate();
                discoutnRate = MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(discount));
                // The name must be non-empty and the rate from 1 to 99. For example, "9折" at 90 is
                // accepted, but 0 or 100 shows the range message.
                if ("".equals(etName)) {
                    MyToast.showShortToast("请输入折扣名称!");
                } else if (discoutnRate > 0 && discoutnRate < 100) {
                    PreDiscountData preDiscountData = new PreDiscountData();
                    preDiscountData.setName(etName);// 设置名字
                    preDiscountData.setDiscountPercent(discoutnRate);
                    if (discountList == null) {
                        discountList = new ArrayList<>();
                    }
                    // The newest preset goes first, and the list is capped at six. When a seventh
                    // is added, the last one, which is the oldest, is dropped before saving.
                    discountList.add(0, preDiscountData);
                    if (discountList.size() > 6)
                        discountList.remove(discountList.size() - 1);
                    String strJson = gson.toJson(discountList);
                    SPUtils.put("DiscountData", strJson);// 最多保存6个
                    // Tells the open discount dialog that the saved presets changed.
                    EventBus.getDefault().post(new PreDisCountEventBus());

                    dialog.dismiss();
                } else {
                    MyToast.showShortToast("请输入正确的折扣率范围1-99");
                }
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
     * 免单
     */
    private void grantFree() {
        // The free dialog needs at least one order line, as the discount dialogs do.
        if (detailsList != null && detailsList.size() > 0) {
            double sys_max_free_amt = 0.00;
            String GRANT_VALUE = (String) SPUtils.get("GRANT_VALUE", "");
            if (!GRANT_VALUE.equals("")) {
                String[] grant_value = GRANT_VALUE.split(";");
                if (grant_value.length > 0) {
                    //数据库里免单金额在第一个    例如sys_max_free_amt:0.00;sys_max_discount_rate:0.00;
                    sys_max_free_amt = MyDataConvert.StringToDouble(grant_value[0].split(":")[1]);
                }
            }
            MyLog.i("免单最大金额：" + sys_max_free_amt);
            final double finalSys_max_free_amt = sys_max_free_amt;
            FreeDialog dialog = new FreeDialog(this);
            dialog.setDialogTitle("免单");
            dialog.setDialogToPayMoney(MyDataConvert.doubleToString(mFinalPrc));
            dialog.setDialogFreeMonney(MyDataConvert.doubleToString(mFreeMoney));
            dialog.setCancelable(false);
            dialog.setOnFreeByMonnyListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IsFreeByMonny = true;
                    dialog.setFreeByMoneyUi();
                }
            });
            dialog.setOnFreeByPercentListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IsFreeByMonny = false;
                    dialog.setFreeByRateUi();
                }
            });
            dialog.setOnCancelFreeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling gives the current free amount back to the amount due and zeroes
                    // it; for example, 80.30 due with 10.00 free becomes 90.30 due.
                    mFinalPrc += mFreeMoney;
                    mFreeMoney = 0;
                    updateShow();
                    dialog.dismiss();
                }
            });
            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first confirmation records the amount due. Later ones go back to it and
                    // clear the free amount first, so confirming 10 twice leaves 10 free instead
                    // of 20.
                    if (!mIsFirstToFree) {
                        mOldAmtByFirstFree = mFinalPrc;
                        mIsFirstToFree = true;
                    } else {
                        mFinalPrc = mOldAmtByFirstFree;
                        mFreeMoney = 0;
                    }
                    if (IsFreeByMonny) {// 按照金额进行  输入金额，免单金额，免单到金额
                        String freeMoney = dialog.getFreeMoney();
                        String freeToMoney = dialog.getFreeToMoney();
                        // Only one of the two amount fields is applied. Typing the free amount
                        // gives direct subtraction, and typing the target gives a difference from
                        // mFinalPrcToFree.
                        if ("".equals(freeMoney) && "".equals(freeToMoney)) {
                            MyToast.showShortToast("请输入正确数字！");
                            return;
                        } else if (MyDataConvert.StringToDouble(freeMoney) > mFinalPrc) {
                            MyToast.showShortToast("免单金额不能大于应付金额！");
                            return;
                        } else if (MyDataConvert.StringToDouble(freeToMoney) < 0.0) {
                            MyToast.showShortToast("免单到金额不能小于0！");
                            return;
                        } else {
                            if (!"".equals(freeMoney) && "".equals(freeToMoney)) {
                                double inputFreeMoney = MyDataConvert.StringToDouble(freeMoney);
                                MyLog.i("免单金额1" + inputFreeMoney);
                                // The typed amount is checked against the configured maximum; when
                                // within it, that amount is subtracted from the amount due.
                                if (inputFreeMoney > finalSys_max_free_amt) {
                                    MyToast.showShortToast("最大免单金额为" + finalSys_max_free_amt + "元" + ",可到后台设置");
                                    return;
                                } else {
                                    mFreeMoney = inputFreeMoney;
                                    mFinalPrc = mFinalPrc - mFreeMoney;
                                    updateShow();
                                }
                            } else if ("".equals(freeMoney) && !"".equals(freeToMoney)) {
                                // A target amount becomes a free amount. For example, with
                                // mFinalPrcToFree at 90.30 and a target of 90, the free amount is
                                // 0.30 and 90.00 is due.
                                double inputFreeMoney = mFinalPrcToFree - MyDataConvert.StringToDouble(freeToMoney);
                                MyLog.i("免单金额1" + inputFreeMoney);
                                if (inputFreeMoney < 0) {
                                    MyToast.showShortToast("免单到金额不能大于应付金额！");
                                    return;
                                } else if (inputFreeMoney > finalSys_max_free_amt) {
                                    MyToast.showShortToast("最大免单金额为" + finalSys_max_free_amt + "元" + ",可到后台设置");
                                    return;
                                } else {
                                    mFreeMoney = inputFreeMoney;
                                    mFinalPrc = mFinalPrc - mFreeMoney;
                                    updateShow();
                                }
                            }
                        }
                    } else {// 按照比率进行
                        // 只输入一个比率
                        String freeRate = dialog.getFreeRate();
                        // The percentage is truncated to an int and must be from 1 to 100. The
                        // free amount is then the percentage of mFinalPrcToFree; for example, 10
                        // of 90.30 gives 9.03.
                        if (MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(freeRate)) < 1 || MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(freeRate)) > 100) {
                            MyToast.showShortToast("比率免必须在1-100之间！");
                            return;
                        } else {
                            MyLog.i("免单金额1" + mFreeMoney);
                            double inputFreeMoney = (MyDataConvert.StringToDouble(freeRate) * 1.0 / 100) * mFinalPrcToFree;
                            if (inputFreeMoney > finalSys_max_free_amt) {
                                MyToast.showShortToast("最大免单金额为" + finalSys_max_free_amt + "元" + ",可到后台设置");
                                return;
                            } else {
                                mFreeMoney = inputFreeMoney;
                                mFinalPrc = mFinalPrc - mFreeMoney;
                                updateShow();
                                // The mode goes back to amount-based, so the next time the dialog
                                // opens it starts on the amount path.
                                IsFreeByMonny = true;
                            }
                        }
                    }
                    dialog.dismiss();
                }
            });
            dialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            MyToast.showShortToast("请先点菜，没有菜品不能操作免单！");
        }
    }


    /**
     * The typed operator must exist among the local sys_oper rows for this softid before a login
     * is attempted. The dialog closes either way.
     */
    private void handleGrant(final String operated) {
        operationStr = operated;
        GrantDialog dialog = new GrantDialog(this);
        dialog.setDialogTitle("[" + operated + "]权限，请授权");
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasManager = false;
                grantOper = dialog.getEditGrantOper();
                grantpsw = dialog.getEditGrantPsw();
                MyLog.i("授权账号：" + grantOper);
                //账号是否存在判断
                String sql_oper = String.format("select * from sys_oper where  softid=%s", sqlText(Parameter.Softid));
                List<sys_oper> sys_opers = sql_down.GetSys_Oper(sql_oper);
                MyLog.i("操作员列表：" + sys_opers);
                for (int i = 0; i < sys_opers.size(); i++) {
                    if (grantOper.equals(sys_opers.get(i).getOper_id())) {
                        // The login request is posted once for each local row whose id matches.
                        Logon(operationStr);
                        hasManager = true;
                    }
                }
                if (!hasManager) {
                    MyToast.showShortToast("此机构没有该授权人");
                }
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
     * 登录的
     *
     * @param func
     */
    public void Logon(String func) {
        // An empty id or password stops here. Otherwise the password is wrapped in fixed text on
        // both sides, hashed with MD5 and sent as a "login" request.
        if (grantOper.equals("") || grantpsw.equals(""))
            MyToast.showShortToast("授权ID、密码不能为空");
        else {
            if (logIn == null)
                logIn = new LogIn();
            logIn.setiSoftid(Parameter.Softid);
            logIn.setsUserId(grantOper);
            logIn.setsUserPwd(MyEncryptionAlgorithm.toMD5("BW" + grantpsw + "8848"));
            logIn.setsIsfast("0");
            logIn.setsBranch_no(Parameter.BranchNo);
            StrJson = gson.toJson(logIn);
            MyLog.i("登录请求数据：" + StrJson);
            Map<String, String> params = new android.support.v4.util.ArrayMap<>();
            params.put("json", StrJson);
            params.put("action", "login");
            HttpUtils.post(params, PayManagerFastActivity.this, new DisposeDataHandle(PayManagerFastActivity.this));
        }
    }

    private void handleLoginCallBack(String responseObj) {
        IOSAndroidRequestResult iosAndroidRequestResult1 = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosAndroidRequestResult1.getIOSAndroidRequestResult();
        Logon_Result result_logon = gson.fromJson(iosAndroidRequestResult, Logon_Result.class);
        MyLog.i("数据handleLoginCallBack:" + result_logon);
        if (result_logon.getbResult()) {
            // Operator "1001" gets the operation without a grant check and is recorded as its
            // power id.
            if ("1001".equals(grantOper)) {
                switch (operationStr) {
                    case "会员":
                        grantVip();
                        break;
                    case "单品折扣":
                        powerId_oneBill = "1001";
                        grantOneDiscount();
                        break;
                    case "整单折扣":
                        powerId_allBill = "1001";
                        grantAllBill();
                        break;
                    case "免单":
                        powerId_free = "1001";
                        grantFree();
                        break;
                }
            } else {
                String sGrant = result_logon.getsGrant();
                // Other operators' grants arrive as one ":"-separated string, or none at all. Each
                // operation looks up its grant code by name in grantParamsGrant and needs an exact
                // match.
                String[] grants = sGrant == null ? new String[0] : sGrant.split(":");

                switch (operationStr) {
                    case "会员":
                        String vipGrant = grantParamsGrant.get("会员");
                        boolean hasVip = false;
                        for (int i = 0; i < grants.length; i++) {
                            if (grants[i].equals(vipGrant)) {
                                grantVip();
                                hasVip = true;
                            }
                        }
                        if (!hasVip)
                            MyToast.showShortToast("此授权人没有该权限");
                        break;
                    case "单品折扣":
                        String grantOneDis = grantParamsGrant.get("单品折扣");
                        boolean hasOneDis = false;
                        for (int i = 0; i < grants.length; i++) {
                            if (grants[i].equals(grantOneDis)) {
                                powerId_oneBill = grantOper;
                                grantOneDiscount();
                                hasOneDis = true;
                            }
                        }
                        if (!hasOneDis)
                            MyToast.showShortToast("此授权人没有该权限");
                        break;
                    case "整单折扣":
                        String grantAllDis = grantParamsGrant.get("整单折扣");
                        boolean hasAllDis = false;
                        for (int i = 0; i < grants.length; i++) {
                            if (grants[i].equals(grantAllDis)) {
                                powerId_allBill = grantOper;
                                grantAllBill();
                                hasAllDis = true;
                            }
                        }
                        if (!hasAllDis)
                            MyToast.showShortToast("此授权人没有该权限");
                        break;
                    case "免单":
                        String grantFree = grantParamsGrant.get("免单");
                        boolean hasfree = false;
                        for (int i = 0; i < grants.length; i++) {
                            if (grants[i].equals(grantFree)) {
                                powerId_free = grantOper;
                                grantFree();
                                hasfree = true;
                            }
                        }
                        if (!hasfree)
                            MyToast.showShortToast("此授权人没有该权限");
                        break;
                    // A matching pre-print grant only clears the error message; no further action
                    // follows from it.
                    case "预打账单":
                        String grantPrePrint = grantParamsGrant.get("预打账单");
                        boolean hasPrePrint = false;
                        for (int i = 0; i < grants.length; i++) {
                            if (grants[i].equals(grantPrePrint)) {
                                hasPrePrint = true;
                            }
                        }
                        if (!hasPrePrint)
                            MyToast.showShortToast("此授权人没有该权限");
                        break;
                }
            }
        } else {
            MyToast.showShortToast(result_logon.getErrMsg());
        }
    }

    private void handleDialog(List<pos_sortcls> printVipInfos) {
        final ChangeTipDialog dialog = new ChangeTipDialog(this);
        dialog.setCancelable(false);
        // The dialog opens with the amount due as the amount received and 0 as change. Confirming
        // prints, clears the sale, returns to OrderingActivity and finishes this activity.
        dialog.setEditInputMoney(MyDataConvert.doubleToString(mFinalPrc));
        dialog.setEditChangeMoney(MyDataConvert.doubleToString(0));
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settleSucess(printVipInfos);
                Intent intent = new Intent(PayManagerFastActivity.this, OrderingActivity.class);//回到点菜界面
                PayManagerFastActivity.this.startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void settleSucess(List<pos_sortcls> printVipInfos) {
        try {
            // The cash pay name records the summed total before rounding, promotion and free
            // amounts, while the printed final amount is the adjusted amount due.
            mPayTransData.setPay_name("现金：" + MyDataConvert.doubleToString(mTotalPrc));
            mPayTransData.setPrintFinalAmt(mFinalPrc);
            ArrayList<vip_trading_stampParam> tag = new ArrayList<vip_trading_stampParam>();

            // The receipt prints only when "IsPayPrint" is "1", which is also the default when
            // nothing is saved.
            if ("1".equals((String) SPUtils.get("IsPayPrint", "1"))) {
                // If printing throws, a toast is shown and the clearing below still runs.
                try {
                    mPrinterControl.printTest(mPrintUtil.getSamplePageFastFood(orderDetails, true, mGradeNum, tag, printVipInfos, null));
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.showLongToast("请到设置检查打印设备类型！");
                }
            }

            Parameter.IsBindDesk = (boolean) SPUtils.get("is_bind_desk", false);
            // Clearing the shared sale desk and mPayTransData ends this sale. updateShow and
            // getPayLists need mPayTransData, so they cannot be used after this.
            MyActivity.saleDesk = null;
            mPayTransData = null;
            DeleteUtil.deleteAll();
            butCallNum.setText("牌号");//清除菜品之后，把牌号改成默认的
            butVip.setText("会员");//清除菜品之后，把会员改成默认的
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.showLongToast("请到设置检查打印设备类型！");
        }
    }


    /**
     * Builds a fixed list of six test lines followed by three blank lines.
     */
    private List<String> printString() {
        List<String> printList = new ArrayList<>();
        printList.add("打印测试");
        printList.add("打印测试");
        printList.add("打印测试");
        printList.add("打印测试");
        printList.add("打印测试");
        printList.add("打印测试");

        printList.add("");
        printList.add("");
        printList.add("");
        return printList;
    }


    /**
     * The labels and mPayTransData always get the same final and free amounts, so mPayTransData
     * must exist whenever this runs.
     */
    private void updateShow() {
        tvFinalPayContent.setText(String.format("¥%s", MyActivity.df.format(mFinalPrc)));
        mPayTransData.setFinalPay(mFinalPrc);
        mPayTransData.setPrintFinalAmt(mFinalPrc);
        tvFreeMoneyContent.setText(String.format("¥%s", MyActivity.df.format(mFreeMoney)));
        mPayTransData.setFreeMoney(mFreeMoney);
    }


    /**
     * PosSaleParam转为GetOrderDetails
     *
     * @param fastFoodItem
     * @return
     */
    private GetOrderDetails toSetData(PosSaleParam fastFoodItem) {
        GetOrderDetails getOrderDetails = new GetOrderDetails();
        GetOrderDetails.OResultBean oResultBean = new GetOrderDetails.OResultBean();
        oResultBean.setMaster(fastFoodItem.getMaster());
        oResultBean.setDetails(fastFoodItem.getDetails());
        oResultBean.setPosTastes(fastFoodItem.getPosTastes());
        getOrderDetails.setOResult(oResultBean);
        getOrderDetails.setBResult(true);
        getOrderDetails.setErrMsg("");
        return getOrderDetails;
    }

    /**
     * Packs the current order with generated desk data into the sale payload used by the discount,
     * cancel-discount and cancel-member requests.
     */
    private PosSaleParam getPosSaleKC() {
        PosSaleParam posSaleParam = new PosSaleParam();
        posSaleParam.setSoftid(Parameter.Softid);
        posSaleParam.setBranchNo(Parameter.BranchNo);
        posSaleParam.setSheetNo(fastFoodNum);
        posSaleParam.setOperDate(MyTime.GetTime());
        posSaleParam.setMaster(orderDetails.getOResult().getMaster());
        posSaleParam.setDetails(orderDetails.getOResult().getDetails());
        posSaleParam.setPosTastes(orderDetails.getOResult().getPosTastes());
        posSaleParam.setPosPays(orderDetails.getOResult().getPosPays());
        posSaleParam.setSaleDesk(getSaleDeskData(fastFoodNum));
        posSaleParam.setDeskStatus(getDeskStatusData(fastFoodNum));
        return posSaleParam;
    }

    /**
     * 本地生成快餐的桌台销售信息
     *
     * @return
     */
    private pos_saledesk getSaleDeskData(String fastFoodNum) {
        pos_saledesk saleDeskData1 = new pos_saledesk();
        // Parameter.Softid is converted to an int here, while other payloads send it as text.
        saleDeskData1.setSoftid(MyDataConvert.StringToInt(Parameter.Softid));
        saleDeskData1.setSheet_no(fastFoodNum);
        return saleDeskData1;
    }

    /**
     * 本地生成快餐的桌台状态
     *
     * @return
     */
    private bi_deskroom_statusParam getDeskStatusData(String fastFoodNum) {
        // Fast-food sales have no real table, so fixed desk and type codes, section "01" and one
        // guest stand in as the desk status.
        bi_deskroom_statusParam deskRoomStatus1 = new bi_deskroom_statusParam();
        deskRoomStatus1.setDr_no("kczt");
        deskRoomStatus1.setSect_no("01");
        deskRoomStatus1.setPeople_nums(1);
        deskRoomStatus1.setSheet_no(fastFoodNum);
        deskRoomStatus1.setDrtype_no("kczt");
        return deskRoomStatus1;
    }

    /**
     * 显示
     *
     * @param orderDetails
     */
    private void showFastFoodItem(GetOrderDetails orderDetails) {
        // Replaces the current order, takes the free amount from the master's free_amt and allows
        // a fresh first free confirmation. The section name from the local bi_sect row is saved
        // for later use.
        this.orderDetails = orderDetails;
        pos_master master = orderDetails.getOResult().getMaster();
        detailsList = orderDetails.getOResult().getDetails();
        mFreeMoney = MyDataConvert.StringToDouble(master.getFree_amt());
        mIsFirstToFree = false;
        String sect_no = master.getSect_no();
        String bi_sect_sql = String.format("select * from bi_sect where softid=%s and sect_no = %s", sqlText(Parameter.Softid), sqlText(sect_no));
        SPUtils.put("SectName", sql_down.Get_Bi_Sect(bi_sect_sql).getSect_name());
        double allNum = 0.0;
        double allPrc = 0.0;
        for (int i = 0; i < detailsList.size(); i++) { //detail是菜品的json
            // real_prc and org_prc go through Double.parseDouble, which throws on null or
            // non-numeric text; sub_qty goes through MyDataConvert instead.
            double real_prc = Double.parseDouble(detailsList.get(i).getReal_prc());
            double orgprc = Double.parseDouble(detailsList.get(i).getOrg_prc());
            double curNums = MyDataConvert.StringToDouble(detailsList.get(i).getSub_qty());
            double add_amt = detailsList.get(i).getAdd_amt();
            allNum += curNums;
            // Example: 12.50 × 2 plus 1.00 added, and 8.00 × 1, gives a total of 34.00 and a count
            // of 3.0.
            allPrc += real_prc * curNums + add_amt;
            detailsList.get(i).setAdd_amt(add_amt);
            // final_qty is copied from ret_qty on every line.
            detailsList.get(i).setFinal_qty(detailsList.get(i).getRet_qty());
        }
        listViewSetData();
        // 实际总价
        mTotalPrc = allPrc;
        tvAllPrcContent.setText(String.format("¥%s", MyDataConvert.doubleToString(allPrc)));
        tvAllNumContent.setText("x" + allNum);

        if (!"".equals(mVipNo)) {
            butVip.setText(String.format("会员-%s", mVipNo));
        } else {
            butVip.setText("会员");
        }

        // Rounding is requested on the raw total each time, so any later redisplay undoes free
        // amounts that were applied earlier.
        GetMaLingReq(mTotalPrc);
    }


    /**
     * Sends the total as dVal for this branch, with no progress dialog; the reply is routed under
     * "getposdecimal".
     */
    private void GetMaLingReq(double Val) {

        if (getPosDecimal == null)
            getPosDecimal = new GetPosDecimal();
        getPosDecimal.setSoftid(Parameter.Softid);
        getPosDecimal.setBranchNo(Parameter.BranchNo);
        getPosDecimal.setdVal(Val);
        String strJson = gson.toJson(getPosDecimal);
        MyLog.i("整单抹零请求数据：" + strJson);

        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", strJson);
        params.put("action", "getposdecimal");
        HttpUtils.post(params, PayManagerFastActivity.this, new DisposeDataHandle(PayManagerFastActivity.this));
    }

    private void handleGetPosDecimalCallBack(String responseObj) {
        IOSAndroidRequestResult result = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = result.getIOSAndroidRequestResult();
        Result getDealInfoResult = gson.fromJson(iosAndroidRequestResult, Result.class);
        boolean bResult = getDealInfoResult.isbResult();
        if (bResult) {
            String oResult = getDealInfoResult.getoResult();
            // Both the amount due and the base for free amounts take the rounded server value,
            // which clears any free or promotion amounts applied before.
            mFinalPrcToFree = mFinalPrc = MyDataConvert.StringToDouble(oResult);
            updateShow();
            // The difference is compared at display precision. The rounding row is shown only when the server
            // value differs from the summed total. For example, if the total is 100.37 and the
            // server returns 100.30, then 0.07 is shown and recorded.
            if (MyActivity.df.format(Math.abs(mTotalPrc - mFinalPrc)).equals(MyActivity.df.format(0.0))) {// 表示没抹零
                malingRl.setVisibility(View.GONE);
                mPayTransData.setMaLingMoney(0.0);
            } else {
                malingRl.setVisibility(View.VISIBLE);
                tvMaLingContent.setText(String.format("¥%s", MyActivity.df.format(mTotalPrc - mFinalPrc)));
                mPayTransData.setMaLingMoney(mTotalPrc - mFinalPrc);
            }
            // The promotion request is sent only after a successful rounding reply, and always
            // with an empty member value.
            GetPromotionInfoReq(mFinalPrc, "");
        }
    }

    /**
     * Sends the whole current sale, which the server reprices without the member; the reply is
     * routed under "cancelvipdiscount".
     */
    private void cancelVipReq() {
        if (cancelVipDiscount == null)
            cancelVipDiscount = new QueryVipDiscount();
        cancelVipDiscount.setSoftid((String) SPUtils.get("soft_id", ""));
        cancelVipDiscount.setSheetNo(fastFoodNum);
        cancelVipDiscount.setISPosTrade(true);
        PosSaleParam alldiscount = getPosSaleKC();
        cancelVipDiscount.setPosSale(alldiscount);
        String strJson = gson.toJson(cancelVipDiscount);
        MyLog.i("取消会员重新计算菜品价格请求数据：" + strJson);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", strJson);
        params.put("action", "cancelvipdiscount");
        HttpUtils.post(params, PayManagerFastActivity.this, new DisposeDataHandle(PayManagerFastActivity.this));
    }

    private void productDisCountReq(boolean find, String ation, int productDiscountRate) {
        // The rate is an int from 1 to 99. For example, 85 gives 0.85 as the discount sent and 8.5
        // for the log text.
        discount_single = (productDiscountRate * 1.0f) / 10;
        if (singleProductDiscountData == null)
            singleProductDiscountData = new SingleProductDiscountData();
        singleProductDiscountData.setSoftid((String) SPUtils.get("soft_id", ""));
        singleProductDiscountData.setSheetNo(fastFoodNum);
        singleProductDiscountData.setFind(find);
        singleProductDiscountData.setBranchNo((String) SPUtils.get("branch_no", ""));
        pos_detail pos_detail = orderDetails.getOResult().getDetails().get(mPosition);
        // The selected row's sheet_sort is sent even for a whole-order discount, where find=true.
        singleProductDiscountData.setSheet_sort(pos_detail.getSheet_sort());
        float discountRate = (productDiscountRate * 1.0f) / 100;
        singleProductDiscountData.setDiscount(discountRate);
        singleProductDiscountData.setISPosTrade(true);
        PosSaleParam handleFastKCOrg = getPosSaleKC();
        singleProductDiscountData.setPosSale(handleFastKCOrg);
        String strJson = gson.toJson(singleProductDiscountData);
        MyLog.i("折扣请求数据：" + strJson);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", strJson);
        params.put("action", ation);
        HttpUtils.post(params, PayManagerFastActivity.this, new DisposeDataHandle(PayManagerFastActivity.this));
    }


    private void handleProductDisCountCallBack(String responseObj) {
        IOSAndroidRequestResult iosAndroidRequestResult1 = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = iosAndroidRequestResult1.getIOSAndroidRequestResult();
        Result result = gson.fromJson(iosAndroidRequestResult, Result.class);
        boolean bResult = result.isbResult();
        if (bResult) {
            String iosAndroidRequestResult1Str = result.getoResult();
            PosSaleParam fastFoodItem = gson.fromJson(iosAndroidRequestResult1Str, PosSaleParam.class);
            MyToast.showToast(PayManagerFastActivity.this, "折扣成功", 1000);
            MyLog.i("折扣返回数据:" + fastFoodItem);
            GetOrderDetails orderDetails = toSetData(fastFoodItem);
            // The repriced order replaces the current one and the selection goes back to row 0.
            // Rounding and promotion then run again on the new prices.
            showFastFoodItem(orderDetails);
            mPosition = 0;
            String operText;
            // Single-item discounts are logged with type "3" and the single power id, and
            // whole-order discounts with type "2" and the whole-order power id.
            if (IsSingleFlag) {//单品折扣
                operText = "安卓平板-单品折扣" + ":" + MyActivity.df0.format(discount_single) + "折";
                UpOperLogData upOperLogData = new UpOperLogData();
                upOperLogData.setOperType("3");
                upOperLogData.setOperText(operText);
                upOperLogData.setPowerId(powerId_oneBill);
                upOperLogData.setSheetNo(fastFoodNum);
                BaseActivity.upOperLog(PayManagerFastActivity.this, upOperLogData);
            } else {//整单折扣
                operText = "安卓平板-整单折扣" + ":" + MyActivity.df0.format(discount_single) + "折";
                UpOperLogData upOperLogData = new UpOperLogData();
                upOperLogData.setOperType("2");
                upOperLogData.setOperText(operText);
                upOperLogData.setPowerId(powerId_allBill);
                upOperLogData.setSheetNo(fastFoodNum);
                BaseActivity.upOperLog(PayManagerFastActivity.this, upOperLogData);
            }
        } else {
            String errMsg = result.getErrMsg();
            MyToast.showToast(PayManagerFastActivity.this, "折扣失败：" + errMsg, 1000);
        }
    }


    public void getGrantReq() {
        if (limitData == null)
            limitData = new LimitData();
        // The grant list is requested with fixed softid, branch, machine and code/menu type
        // values; the reply is routed under "getgrant".
        limitData.setSoftid("0");
        limitData.setBranch_no("0000");
        limitData.setJh_no("00");
        limitData.setMore_flag("1");
        limitData.setCode_type("30");
        limitData.setMenu_type("01");
        StrJson = gson.toJson(limitData);
        MyLog.i("权限请求数据：" + StrJson);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", StrJson);
        params.put("action", "getgrant");
        HttpUtils.post(params, PayManagerFastActivity.this, new DisposeDataHandle(PayManagerFastActivity.this));
    }


    /**
     * Maps each code_key to "1" when the logged-in operator holds that grant and to "0" otherwise.
     */
    Map<String, String> grantParams = new ArrayMap<>();
    /**
     * Maps each code_name, the operation label, to its grant code. handleLoginCallBack reads it to
     * check an authorizer.
     */
    Map<String, String> grantParamsGrant = new ArrayMap<>();

    private void handleGetGrantCallBack(String responseObj) {
        try {
            IOSAndroidRequestResult result = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
            String iosAndroidRequestResult = result.getIOSAndroidRequestResult();
            Limit_Result result1 = gson.fromJson(iosAndroidRequestResult, Limit_Result.class);
            grantList = result1.getoResult();
            String GRANT_VALUE = (String) SPUtils.get("GRANT", "");
            // 当前用户的全部权限，以":"分隔
            String[] grant_value = GRANT_VALUE.split(":");
            for (int i = 0; i < grantList.size(); i++) {
                grantParams.put(grantList.get(i).getCode_key(), "0");
                grantParamsGrant.put(grantList.get(i).getCode_name(), grantList.get(i).getCode_grant());

                for (int j = 0; j < grant_value.length; j++) {
                    if (grantList.get(i).getCode_grant().equals(grant_value[j])) {
                        grantParams.put(grantList.get(i).getCode_key(), "1");
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }


    private pos_master getMaster(String vipNo) {
        // The master is changed in place, so the stamped fields stay on the displayed order. A
        // null master is returned as it is.
        pos_master posMasterData = orderDetails.getOResult().getMaster();
        if (posMasterData != null)
            setMaster(posMasterData, vipNo);
        return posMasterData;
    }

    private void setMaster(pos_master posMaster, String vipNo) {
        // The shift number comes from the saved "DealNo", which the fast-settle button checks
        // before settling, and the queue number goes into tablet_no.
        posMaster.setDeal_no((String) SPUtils.get("DealNo", ""));
        posMaster.setOrder_type("1");
        posMaster.setiPageIndex("1");
        posMaster.setiPageSize("1");
        posMaster.setBizType("0");
        posMaster.setSheet_sort("1");
        posMaster.setPay_status("02");
        posMaster.setSale_type("00");
        posMaster.setVip_no(vipNo);
        posMaster.setTablet_no(mGradeNum);
    }

    private List<pos_detail> getDetailLists() {
        // Each detail line is stamped in place; an empty or null list is returned unchanged.
        List<pos_detail> posDetailDatas = orderDetails.getOResult().getDetails();
        if (!CheckUtil.isEmpty(posDetailDatas))
            for (int i = 0; i < posDetailDatas.size(); i++) {
                setDetail(posDetailDatas.get(i));
            }
        return posDetailDatas;
    }

    private void setDetail(pos_detail posDetails) {
        // The line's branch number is the current branch followed by "01".
        posDetails.setBranch_no(Parameter.BranchNo + "01");
        posDetails.setPost_flag("0");
        posDetails.setSale_status("2");
        posDetails.setItem_flag("04");
        posDetails.setSelforder_flag("0");
        posDetails.setHCEdit(false);
    }

    private List<pos_pay> getPayLists(String vipNo) {
        List<pos_pay> posPayDatas = new ArrayList<>();
        // The first line is always type "01" for the final amount, with sort 1. Later lines take
        // the next sort numbers, but only for amounts that are present.
        pos_pay posPay = GetPosPay("01", mPayTransData.getPrintFinalAmt(), 1, vipNo, "", "100");
        posPayDatas.add(posPay);
        int autoNum = 1;
        // 免单
        if (mPayTransData.getFreeMoney() > 0) {
            autoNum = autoNum + 1;
            posPay = GetPosPay("02", mPayTransData.getFreeMoney(), autoNum, "", "", "100");//免单
            posPayDatas.add(posPay);
        }
        // 整单抹零
        if (mPayTransData.getMaLingMoney() != 0) {
            autoNum = autoNum + 1;
            posPay = GetPosPay("04", mPayTransData.getMaLingMoney(), autoNum, "", "", "100");
            posPayDatas.add(posPay);
        }
        // 满免
        if (mPayTransData.getFreeAmt() > 0) {
            // Example: with 5.00 free, 0.07 rounding and no promotion or gift, the lines are 01,
            // 02 and 04 with sorts 1, 2 and 3.
            autoNum = autoNum + 1;
            posPay = GetPosPay("05", mPayTransData.getFreeAmt(), autoNum, "", "", "100");
            posPayDatas.add(posPay);
        }
        // 赠送金额
        if (mPayTransData.getOrderAmt() > 0) {
            autoNum = autoNum + 1;
            posPay = GetPosPay("03", mPayTransData.getOrderAmt(), autoNum, "", "", "100");
            posPayDatas.add(posPay);
        }
        return posPayDatas;
    }

    /**
     * Builds one payment line on Parameter.kcSheetNo, timestamped now and marked new; the caller
     * supplies the sort, type, amount, card, memo and way.
     */
    private pos_pay GetPosPay(String payType, double payAMT, int autoAddNumPay, String vipNo, String payMemo, String pay_way) {
        pos_pay posPayData = new pos_pay();
        posPayData.setSoftid(Parameter.Softid);
        posPayData.setSheet_no(Parameter.kcSheetNo);
        posPayData.setSheet_sort(autoAddNumPay);
        posPayData.setCard_no(vipNo);
        posPayData.setNew(true);
        posPayData.setOper_date(MyTime.GetTime_1());
        posPayData.setPay_amt(payAMT);
        posPayData.setPay_type(payType);
        posPayData.setPay_way(pay_way);
        posPayData.setPay_memo(payMemo);
        return posPayData;
    }

    private List<pos_pay> getPayListsVip(String vipNo) {
        List<pos_pay> posPayDatas = new ArrayList<>();
        // The member deduction carries exactly one payment line.
        pos_pay posPay = getPaysVip(vipNo);
        posPayDatas.add(posPay);

        return posPayDatas;
    }

    private pos_pay getPaysVip(String vipNo) {
        pos_pay posPayData = new pos_pay();
        posPayData.setSoftid(Parameter.Softid);
        posPayData.setSheet_no(Parameter.kcSheetNo);
        posPayData.setSheet_sort(autoAddNumPay);
        posPayData.setCard_no(vipNo);
        posPayData.setNew(true);
        posPayData.setOper_date(MyTime.GetTime_1());
        // The member line has amount 0, type "01", way "103" and the member number as card number.
        posPayData.setPay_amt(0d);
        posPayData.setPay_type("01");
        posPayData.setPay_way("103");
        return posPayData;
    }

    private pos_saledesk getSaleDesk() {
        pos_saledesk saleDeskData = new pos_saledesk();
        // softid is set to -1 and nothing else, as settlement requires.
        saleDeskData.setSoftid(-1);
        return saleDeskData;
    }

    private pos_wmtel getPosWmtel() {
        pos_wmtel posWmtelData = new pos_wmtel();
        // A blank delivery record: flow id 0, business type 0, page 1 of size 1, not new.
        posWmtelData.setFlow_id(0);
        posWmtelData.setBizType(0);
        posWmtelData.setiPageIndex(1);
        posWmtelData.setiPageSize(1);
        posWmtelData.setNew(false);
        return posWmtelData;
    }

    private List<pos_detailtaste> getPosDetailtastes() {
        // The order's taste rows are sent as they are, without copying.
        return orderDetails.getOResult().getPosTastes();
    }

    /**
     * 转为带引号的 SQL 字符串字面量
     */
    private static String sqlText(String value) {
        // String.valueOf turns null into the text "null", which is then quoted like any other
        // value. Single quotes inside the value are doubled.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    private GetOrderDetails.OResultBean.PosWmtelBean getPosWmtelBean() {
        // Carries the same fixed values as getPosWmtel, in the nested type the member deduction
        // payload needs.
        GetOrderDetails.OResultBean.PosWmtelBean posWmtelData = new GetOrderDetails.OResultBean.PosWmtelBean();
        posWmtelData.setFlow_id(0);
        posWmtelData.setBizType(0);
        posWmtelData.setIPageIndex(1);
        posWmtelData.setIPageSize(1);
        posWmtelData.setIsNew(false);
        return posWmtelData;
    }


}
