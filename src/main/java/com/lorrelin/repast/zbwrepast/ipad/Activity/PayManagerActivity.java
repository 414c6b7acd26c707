/*
 * Prepares a table's order for payment. It loads the order lines and table fees, shows the totals,
 * and lets the operator apply single-item or whole-order discounts, free amounts, member removal
 * and a pre-printed bill before passing the payable amount and the lines to PayActivity.
 * Parameter.OperVersion chooses between two paths. Path 0 fetches the order from the server by
 * MyActivity.saleDesk's sheet number (getsale, then gethousecost). Path 1 takes the order from the
 * launching intent, sends the whole sale with each discount request and redraws from the sale that
 * comes back. Each request goes through HttpUtils.post with an action name, and onSuccess routes
 * the reply by that name. Permissions fetched in getGrant gate the operations, and a GrantDialog
 * login lets another operator authorize.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Limit_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Logon_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.sys_menuCodeParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_saledesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.FreeData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Getsale;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.InsposLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.IsOrderBeLockedData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LimitData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LogIn;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.PosSaleParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.PromotionReqData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.QueryVipDiscount;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.SingleProductDiscountData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.bi_deskroom_statusParam;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.PreDisCountEventBus;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.PreDisCountGridViewEventBus;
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
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.MyAsyncTask;
import com.lorrelin.repast.zbwrepast.ipad.Utils.PrintUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import printTest.utils.SharedPreferencesUtils;

/**
 * Describe:支付管理界面
 */

public class PayManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        MyAsyncTask.OnLoadListener, AdapterView.OnItemLongClickListener {


    private TextView textnumber;
    private TextView texttaihao;
    @BindView(R.id.listView_order_menu)
    ListView listViewOrderMenu;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_all_num_content)
    TextView tvAllNumContent;
    @BindView(R.id.tv_all_prc)
    TextView tvAllPrc;
    @BindView(R.id.tv_all_prc_content)
    TextView tvAllPrcContent;
    @BindView(R.id.tv_free_money)
    TextView tvFreeMoney;
    @BindView(R.id.tv_free_money_content)
    TextView tvFreeMoneyContent;
    @BindView(R.id.tv_final_pay)
    TextView tvFinalPay;
    @BindView(R.id.tv_final_pay_content)
    TextView tvFinalPayContent;
    @BindView(R.id.tv_free_amt_content)
    TextView tvFreeAmtContent;
    @BindView(R.id.tv_low_pay_content)
    TextView tvLowPayContent;
    @BindView(R.id.tv_server_pay_content)
    TextView tvServerPayContent;
    @BindView(R.id.tv_tea_pay_content)
    TextView tvTeaPayContent;
    @BindView(R.id.tv_time_out_content)
    TextView tvTimeOutContent;
    @BindView(R.id.but_back)
    View butBack;
    @BindView(R.id.but_freeBill)
    Button butFreeBill;
    @BindView(R.id.but_oneBill)
    Button butOneBill;
    @BindView(R.id.but_allBill)
    Button butAllBill;
    @BindView(R.id.but_vip)
    Button butVip;
    @BindView(R.id.but_cancleVip)
    Button butCancleVip;
    @BindView(R.id.but_prePrintBill)
    Button butPrePrintBill;
    @BindView(R.id.btn_settle)
    Button btnSettle;
    @BindView(R.id.but_comfirm)
    Button butComfirm;
    @BindView(R.id.but_call_num)
    Button butCallNum;
    @BindView(R.id.btn_fast_settle)
    Button btnFastSettle;
    @BindView(R.id.linearLayout5)
    LinearLayout linearLayout5;
    @BindView(R.id.linearLayout6)
    LinearLayout linearLayout6;
    @BindView(R.id.but_self_mode)
    Button butSelfMode;

    /**
     * Reused by every Logon call; only its fields are refreshed before each request.
     */
    private LogIn logIn;
    /**
     * JSON of the latest grant or login request; each of those requests overwrites it.
     */
    private String StrJson;
    /**
     * Built in onPostExecute after the background child-item lookup finishes; onItemClick moves
     * its selection.
     */
    private PayDetailAdapter payOrderAdapter;
    /**
     * Current order. handleWhatIsGetOrderDetails replaces it on path 0 and handleDisplayKC on path
     * 1; discount and cancel requests read the selected line's sheet_sort from it, and the
     * pre-print reads it too.
     */
    private GetOrderDetails orderDetails;
    /**
     * Lines of orderDetails. They go to PayActivity as the details extra, and the free and
     * discount dialogs only open when this list is non-empty.
     */
    private List<pos_detail> detailsList;
    /**
     * 子菜品挂载
     */
    android.support.v4.util.ArrayMap<String, ArrayList<bi_item>> myZiCaiMap;
    private int tablePosition;
    /**
     * Index of the last tapped line, 0 by default. Discount and cancel requests send that line's
     * sheet_sort, and it returns to 0 after a successful discount.
     */
    private int mPosition = 0;
    /**
     * Index of the last long-pressed line, read again in onItemLongClick to find its sheet_sort.
     */
    private int longPosition;
    /**
     * Last rate typed in the preset dialog, as an integer percent that must lie in 1–99 to be
     * saved.
     */
    private int discoutnRate = 0;

    /**
     * Up to six preset discounts, newest first. They load from the DiscountData preference as JSON
     * and are saved back there; PreDisCountGridView indexes this list by the grid position it
     * receives.
     */
    private List<PreDiscountData> discountList;
    /**
     * Kept as a field so PreDisCountGridView can close the dialog once a preset has been applied.
     */
    private SingleProDisDialog dialogSingleDis;
    /**
     * Reused request body for discounts; each request overwrites its fields.
     */
    private SingleProductDiscountData singleProductDiscountData;
    /**
     * Entered percent divided by ten, e.g. 85 becomes 8.5. Only the operation log text uses it.
     */
    private double discount_single;
    /**
     * true when the discount dialog was opened for one item, false for the whole order. It picks
     * the action sent when a preset is chosen and the log type written on success.
     */
    private boolean IsSingleFlag;
    private List<sys_menuCodeParam> grantList;
    private String grantpsw;
    private String grantOper;
    /**
     * Name of the operation waiting for authorization; handleLoginCallBack switches on this text
     * to resume it.
     */
    private String operationStr;
    /**
     * Free-dialog mode: true for amount entry, false for rate entry. A confirm in rate mode sets
     * it back to true.
     */
    private boolean IsFreeByMonny = true;
    private SingleProductDiscountData canceldiscountData;
    /**
     * 总金额
     */
    private double mTotalPrc = 0.0;
    /**
     * 应付金额
     */
    private double mFinalPrc = 0.0;
    /**
     * Payable before any free amount: the lines plus the four fees on path 0, the lines only on
     * path 1. Free-to amounts and rate-based free amounts are computed from this value, not from
     * mFinalPrc.
     */
    private double mFinalPrcToFree = 0.0;
    /**
     * 免单金额
     */
    private double mFreeMoney = 0.0;
    /**
     * Sheet number passed in on path 1. That path's requests use it in place of saleDesk's sheet
     * number, and grantVip forwards it to VipActivity.
     */
    private String kc_sheet_no;
    /**
     * Member number from the order master; empty when no member is attached. The VIP button
     * refuses to add a member while it is set, and cancel-VIP needs it set.
     */
    private String vipNo = "";
    /**
     * Set to true just before the pre-print and passed to the page builder as the pre-print mode.
     */
    private boolean IsPrePrint = false;
    private PrintUtil mPrintUtil = new PrintUtil();
    private PowerManager.WakeLock mWakeLock;
    /**
     * Created on the first free request; onSuccess and onFailure hide it whenever it exists.
     */
    private MyProgressDialog mProgressDialog;
    private InsposLogData insposLogData;
    private PromotionReqData promotionReqData;
    private List<String> printList;
    private double freeAmt = 0.0;
    /**
     * Permission flags keyed by code_key; the button handlers read Vip, Discount, FreeOrder,
     * AllDiscount and AdvancePrint. A flag is "1" when the stored GRANT list holds that code's
     * code_grant, otherwise "0". It stays empty until the getgrant reply arrives.
     */
    Map<String, String> grantParams = new ArrayMap<>();
    /**
     * Maps each code_name to its code_grant. handleLoginCallBack looks up an operation's grant by
     * its displayed name and compares it with the authorizer's grants.
     */
    Map<String, String> grantParamsGrant = new ArrayMap<>();


    /*************************************************************************************************************
     *                                          1.Activity生命周期                                                *
     *************************************************************************************************************/
    @Override
    protected int setLayoutRes() {
        return R.layout.activity_pay_manager;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; PreDisCountGridView only receives preset
        // selections while registered.
        EventBus.getDefault().register(this);
        // Printer type, "0" by default. Type "1" triggers the Bluetooth connect queued below, and
        // with type "2" the settle buttons drop the printer connection when leaving.
        Parameter.printDevType = (String) SPUtils.get("print_device_type", "0");
        // Drops any earlier printer connection and blocks the main thread for 100 ms before the
        // printer control is created again and connected.
        disConnectPrinter();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        initPrinterControl();
        connectPrinter();

        // 延时后连接蓝牙打印机
        myHandler.sendEmptyMessageDelayed(0, 500);
        // Starts the permission fetch. Until its reply arrives grantParams is empty, so a button
        // tapped early opens the authorization dialog unless the operator id is 1001.
        getGrant();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initUI() {
        // A tap selects the line used by single-item discounts; a long press opens the set-meal
        // dialog for lines that have child items.
        listViewOrderMenu.setOnItemClickListener(this);
        listViewOrderMenu.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData() {
        // Stored globally because request builders such as getOrderDetails and getPosSaleKC read
        // Parameter.Softid rather than the preference.
        Parameter.Softid = (String) SPUtils.get("soft_id", "");
        String discountData = (String) SPUtils.get("DiscountData", "");
        // Gson returns null for the empty default, and handlePreSetDiscount then creates the list
        // on the first save.
        discountList = gson.fromJson(discountData, new TypeToken<List<PreDiscountData>>() {
        }.getType());
        //初始化交易信息对象
        if (mPayTransData == null) {
            // The amount and fee fields of this object are filled later by handleHouseCost and
            // updateShow.
            mPayTransData = new PayTransData();
        }
        // Path 0 shows the fee rows and the confirm button, then loads the order from the server.
        if (0 == Parameter.OperVersion) {
            butComfirm.setVisibility(View.VISIBLE);
            btnSettle.setVisibility(View.GONE);
            btnFastSettle.setVisibility(View.GONE);
            linearLayout5.setVisibility(View.VISIBLE);
            linearLayout6.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            butCallNum.setVisibility(View.GONE);
            butSelfMode.setVisibility(View.GONE);
            // Starts the getsale → gethousecost chain. The progress bar shown above is hidden in
            // onPostExecute or when a step fails.
            getOrderDetails();
        } else if (1 == Parameter.OperVersion) {
            // Path 1 hides the fee rows, enlarges the totals and shows the call-number button.
            butComfirm.setVisibility(View.GONE);
            btnSettle.setVisibility(View.VISIBLE);
            btnFastSettle.setVisibility(View.VISIBLE);
            linearLayout5.setVisibility(View.GONE);
            linearLayout6.setVisibility(View.GONE);
            tvAllNum.setTextSize(25);
            tvAllNumContent.setTextSize(25);
            tvAllPrc.setTextSize(25);
            tvAllPrcContent.setTextSize(25);
            tvFreeMoney.setTextSize(25);
            tvFreeMoneyContent.setTextSize(25);
            tvFinalPay.setTextSize(25);
            tvFinalPayContent.setTextSize(25);
            butCallNum.setVisibility(View.VISIBLE);
            butSelfMode.setVisibility(View.GONE);
            Intent intent = getIntent();
            // The intent must carry extras holding ordering_bi_items, otherwise getExtras or the
            // cast here throws before anything is shown.
            GetOrderDetails order_bi_items = (GetOrderDetails) intent.getExtras().getSerializable("ordering_bi_items");
            kc_sheet_no = intent.getStringExtra("kc_sheet_no");
            orderDetails = order_bi_items;
            // Path 1 computes its totals right away, with no server fetch and no fee request.
            handleDisplayKC(orderDetails);
        }
    }

    @Override
    public void onSuccess(String operation, String result) {
        // Replies that arrive after the screen starts finishing are dropped, so no views of a
        // closing activity are touched.
        if (PayManagerActivity.this.isFinishing()) {
            return;
        }
        MyLog.d("响应结果: " + result);
        if (null != mProgressDialog) {
            mProgressDialog.hideProgressDialog();
        }
        // Each case label matches an action value posted by a request method in this class; an
        // unknown operation is ignored.
        switch (operation) {
            case "free":
                handleFreeCallBack(result);
                break;
            case "singleproductdiscount":
                //单品折扣成功回调
                if (0 == Parameter.OperVersion) {
                    handleSingleproDuctDiscountCallBack(result);
                } else if (1 == Parameter.OperVersion) {
                    handleSingleproDuctDiscountKCCallBack(result);
                }
                break;
            case "canceldiscount":
                //单品折扣取消
                if (0 == Parameter.OperVersion) {
                    handleCancelDiscountCallBack(result);
                } else if (1 == Parameter.OperVersion) {
                    handleCancelDiscountKCCallBack(result);
                }
                break;
            // Whole-order discount and its cancel share the single-item handlers; IsSingleFlag
            // decides which log entry is written.
            case "orderdiscount":
                if (0 == Parameter.OperVersion) {
                    handleSingleproDuctDiscountCallBack(result);
                } else if (1 == Parameter.OperVersion) {
                    handleSingleproDuctDiscountKCCallBack(result);
                }
                break;
            case "cancelorderdiscount":
                if (0 == Parameter.OperVersion) {
                    handleCancelDiscountCallBack(result);
                } else if (1 == Parameter.OperVersion) {
                    handleCancelDiscountKCCallBack(result);
                }
                break;
            case "getsale":
                handleWhatIsGetOrderDetails(result);
                break;
            case "gethousecost":
                handleGetHouseCostCallBack(result);
                break;
            case "cancelvipdiscount":   //取消会员
                handleCancelVipDiscountCallBack(result);
                break;
            case "getgrant": //付款界面权限
                handleGetgrantCallBack(result);
                break;
            case "login": //登录
                handleLoginCallBack(result);
                break;
            case "lockorder":
                handleLockOrderCallBack(result);
                break;
            case "clearorder":
                handleClearOrderCallBack(result);
                break;
        }
    }

    @Override
    public void onFailure(String operation, Exception e) {
        // Same finishing guard as onSuccess; any failed request lands here, whichever action it
        // was.
        if (PayManagerActivity.this.isFinishing()) {
            return;
        }
        if (null != mProgressDialog) {
            mProgressDialog.hideProgressDialog();
        }
        // Hiding the bar also ends the loading state when a step of the getsale chain fails on the
        // network.
        progressBar.setVisibility(View.GONE);
        MyToast.showShortToast("请求失败，请重试！");
    }
    /*************************************************************************************************************
     *                                          2.点击响应事件                                                *
     *************************************************************************************************************/

    @OnClick({R.id.btn_settle, R.id.btn_fast_settle,R.id.but_allBill,  R.id.but_cancleVip, R.id.but_freeBill, R.id.but_prePrintBill, R.id.but_oneBill, R.id.but_vip, R.id.but_back, R.id.but_comfirm, R.id.but_self_mode, R.id.but_call_num})
    public void onViewClicked(View view) {
        // ButterKnife binds every listed button to this method, and the view id selects the
        // action.
        switch (view.getId()) {
            case R.id.btn_settle: {
                // Hands PayActivity the payable as text and the current lines; mFinalPrc already
                // has the free amount subtracted.
                Intent intent = new Intent(PayManagerActivity.this, PayActivity.class);
                intent.putExtra("should_pay", "" + mFinalPrc);
                intent.putExtra("vip_no",vipNo);
                Bundle bundle = new Bundle();
                bundle.putSerializable("details", (Serializable) detailsList);
                intent.putExtras(bundle);
                startActivity(intent);
                // With printer type "2" the printer connection is dropped before moving to the
                // payment screen.
                if ("2".equals(Parameter.printDevType)) {
                    //停止串口发送指令
                    disConnectPrinter();
                }
                break;
            }
            case R.id.btn_fast_settle:
                MyToast.showShortToast("速 结");
                break;
            case R.id.but_prePrintBill:
                handlePrePrint();
                break;
            case R.id.but_vip:
                // Path 0 blocks member, discount and free actions when saleDesk's main_flag is
                // "2".
                if (0 == Parameter.OperVersion && "2".equals(MyActivity.saleDesk.getMain_flag())) {
                    MyToast.showShortToast("宴席不允许刷会员！");
                    return;
                }
                handleVip();
                break;
            case R.id.but_allBill:
                if (0 == Parameter.OperVersion && "2".equals(MyActivity.saleDesk.getMain_flag())) {
                    MyToast.showShortToast("宴席不允许整单折扣！");
                    return;
                }
                // Clearing the power id means the log sends an empty id unless another operator
                // authorizes; in that case handleLoginCallBack fills in the authorizer.
                powerId_allBill = "";
                handleAllBill();
                break;
            case R.id.but_freeBill:
                if (0 == Parameter.OperVersion && "2".equals(MyActivity.saleDesk.getMain_flag())) {
                    MyToast.showShortToast("宴席不允许免单！");
                    return;
                }
                powerId_free = "";
                handleFree();
                break;
            case R.id.but_oneBill:
                if (0 == Parameter.OperVersion && "2".equals(MyActivity.saleDesk.getMain_flag())) {
                    MyToast.showShortToast("宴席不允许单品折扣！");
                    return;
                }
                powerId_oneBill = "";
                handleOneBill();
                break;
            case R.id.but_cancleVip:
                // An empty string and null both count as no member attached.
                if ("".equals(vipNo) || vipNo == null) {
                    MyToast.showShortToast("请先刷会员卡！");
                    return;
                }
                cancelVipDiscount();
                break;
            case R.id.but_back:
                // Path 0 asks the server to unlock the order. The reply comes after finish, so the
                // isFinishing guard in onSuccess ignores it.
                if (0 == Parameter.OperVersion) {
                    clearOrderReq();
                }
                finish();
                break;
            case R.id.but_comfirm: {
                // Same hand-off as the settle button; this button is the one shown on path 0.
                Intent intent = new Intent(PayManagerActivity.this, PayActivity.class);
                intent.putExtra("should_pay", "" + mFinalPrc);
                intent.putExtra("vip_no", vipNo);
                Bundle bundle = new Bundle();
                bundle.putSerializable("details", (Serializable) detailsList);
                intent.putExtras(bundle);
                startActivity(intent);
                if ("2".equals(Parameter.printDevType)) {
                    //停止串口发送指令
                    disConnectPrinter();
                }
            }
            break;
            case R.id.but_self_mode:
                startActivity(new Intent(PayManagerActivity.this, SelfSettleActivity.class));
                break;
            case R.id.but_call_num: {
                Intent intent = new Intent(PayManagerActivity.this, MealNumCallActivity.class);
                // Tells the call-number screen which screen opened it.
                intent.putExtra("from_where", "from_payManagerActivity");
                startActivity(intent);
                break;
            }
        }
    }

    private void updateShow() {
        // Writes the payable and the free amount to both the screen and mPayTransData. Both
        // display routines and the path-1 free dialog finish here.
        tvFinalPayContent.setText("¥" + MyActivity.df.format(mFinalPrc));
        mPayTransData.setFinalPay(mFinalPrc);
        tvFreeMoneyContent.setText("¥" + MyActivity.df.format(mFreeMoney));
        mPayTransData.setFreeMoney(mFreeMoney);
    }

    /**
     * 会员
     */
    private void handleVip() {
        // Operator 1001, or a "1" flag under the key Vip, goes straight on. Otherwise a
        // GrantDialog asks another operator to authorize, and handleLoginCallBack resumes with the
        // name passed here.
        String oper_id = (String) SPUtils.get("oper_id", "");
        String grant = grantParams.get("Vip");
        if ("1001".equals(oper_id) || "1".equals(grant)) {
            grantVip();
        } else {
            handleGrant("会员");
        }
    }

    private void grantVip() {
        // Only one member per order: an attached vipNo must be cancelled before another card can
        // be read.
        if (!"".equals(vipNo) && vipNo != null) {
            MyToast.showShortToast("请先取消当前会员！");
            return;
        }
        Intent intent = new Intent(PayManagerActivity.this, VipActivity.class);
        intent.putExtra("from_where", "pay_manager");
        intent.putExtra("kc_sheet_no", kc_sheet_no);
        startActivity(intent);
        // This screen closes. The member screen gets the source tag and the path-1 sheet number,
        // both of which it needs to return to this flow.
        finish();
    }

    /**
     * 单品折扣
     */
    private void handleOneBill() {
        // Same gate as handleVip, checked under the key Discount.
        String oper_id = (String) SPUtils.get("oper_id", "");
        String grant = grantParams.get("Discount");
        if ("1001".equals(oper_id) || "1".equals(grant)) {
            // An empty power id marks that the current operator acted without another operator's
            // authorization.
            powerId_oneBill = "";
            grantOneBill();
        } else {
            handleGrant("单品折扣");
        }
    }

    private void grantOneBill() {
        // Needs at least one order line. IsSingleFlag is set before the dialog opens so that a
        // preset chosen later is sent as a single-item discount.
        if (null != detailsList && detailsList.size() > 0) {
            IsSingleFlag = true;
            handleSingleProductDiscount("单品折扣", false, "singleproductdiscount", "canceldiscount");
        } else {
            MyToast.showShortToast("请先点菜，没有菜品不能操作单品折扣！");
        }
    }

    /**
     * 免单
     */
    private void handleFree() {
        String oper_id = (String) SPUtils.get("oper_id", "");
        // Same gate as handleVip, checked under the key FreeOrder.
        String grant = grantParams.get("FreeOrder");
        if ("1001".equals(oper_id) || "1".equals(grant)) {
            grantFree();
            // Reset after grantFree, which only opens the dialog; the id is read later, when the
            // free reply is logged.
            powerId_free = "";
        } else {
            handleGrant("免单");
        }
    }

    /**
     * 整单折扣
     */
    private void handleAllBill() {
        String oper_id = (String) SPUtils.get("oper_id", "");
        // Same gate, checked under the key AllDiscount.
        String grant = grantParams.get("AllDiscount");
        if ("1001".equals(oper_id) || "1".equals(grant)) {
            powerId_allBill = "";
            grantAllBill();
        } else {
            handleGrant("整单折扣");
        }
    }

    private void grantAllBill() {
        // Same check as grantOneBill, but IsSingleFlag false makes presets and the log use the
        // whole-order action.
        if (null != detailsList && detailsList.size() > 0) {
            IsSingleFlag = false;
            handleSingleProductDiscount("整单折扣", true, "orderdiscount", "cancelorderdiscount");
        } else {
            MyToast.showShortToast("请先点菜，没有菜品不能操作整单折扣！");
        }
    }

    /**
     * 预打账单
     */
    private void handlePrePrint() {
        String oper_id = (String) SPUtils.get("oper_id", "");
        // Same gate, checked under the key AdvancePrint.
        String grant = grantParams.get("AdvancePrint");
        if ("1001".equals(oper_id) || "1".equals(grant)) {
            grantPrePrint();
        } else {
            handleGrant("预打账单");
        }
    }

    private void grantPrePrint() {
        // Printing runs 500 ms later in case 1 of myHandler.
        myHandler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Request body for free, reused by each call to free.
     */
    private FreeData freeData;

    /**
     * 免单请求
     */
    private void free(double freeAmt) {
        // Sends the absolute free amount for saleDesk's sheet; the cancel-free button sends 0 to
        // remove it. The reply reloads the order, which resets mFreeMoney from the master's
        // free_amt.
        if (null == freeData) {
            freeData = new FreeData();
        }
        freeData.setFreeAmt(freeAmt);
        freeData.setSheetNo(MyActivity.saleDesk.getSheet_no());
        String json = gson.toJson(freeData);
        MyLog.i("免单请求数据：" + json);
        // The progress dialog is created on first use and reused afterwards.
        if (null == mProgressDialog) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(PayManagerActivity.this, "免单中。。。");
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "free");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * 单品、整单折扣
     *
     * @param isAllBill 是否整单
     * @param disMent   请求的action
     */
    private void singleProductDiscount(boolean isAllBill, String disMent, int discount) {
        // discount is an integer percent, e.g. 85. The log value becomes 8.5 (85/10) and the
        // request value 0.85 (85/100).
        float tmp = discount * 1.0f;
        discount_single = tmp / 10.0f;
        if (null == singleProductDiscountData) {
            singleProductDiscountData = new SingleProductDiscountData();
        }
        singleProductDiscountData.setSoftid((String) SPUtils.get("soft_id", ""));
        singleProductDiscountData.setSheetNo(MyActivity.saleDesk.getSheet_no());
        // The isAllBill flag travels in Find; the action in disMent also tells single from
        // whole-order.
        singleProductDiscountData.setFind(isAllBill);
        singleProductDiscountData.setBranchNo((String) SPUtils.get("branch_no", ""));
        // Reads sheet_sort from the line at mPosition, the last tapped line or 0, for both single
        // and whole-order requests; mPosition must index an existing line.
        singleProductDiscountData.setSheet_sort(orderDetails.getOResult().getDetails().get(mPosition).getSheet_sort());
        singleProductDiscountData.setDiscount(tmp / 100.0f);
        String json = gson.toJson(singleProductDiscountData);
        MyLog.i("单品折扣请求数据：" + json);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", disMent);
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleSingleproDuctDiscountCallBack(String resut) {
        // Path 0 reply. The outer JSON wraps a second JSON string that decodes to Result; on
        // success the order is reloaded from the server and an operation log is sent.
        IOSAndroidRequestResult json_data = gson.fromJson(resut, IOSAndroidRequestResult.class);
        String iOSAndroidRequestResult = json_data.getIOSAndroidRequestResult();
        MyLog.i("单品折扣返回数据:" + iOSAndroidRequestResult);
        Result result = gson.fromJson(iOSAndroidRequestResult, Result.class);
        if (result.isbResult()) {
            MyToast.showToast(this, "折扣成功", 1000);
            getOrderDetails();
            // Selection goes back to the first line; the reload builds a new adapter anyway.
            mPosition = 0;
            if (IsSingleFlag) {
                // The log text holds discount_single formatted with df0. The type is "3" with
                // powerId_oneBill for a single item and "2" with powerId_allBill for the whole
                // order.
                String content = "安卓平板-单品折扣:"
                        + MyActivity.df0.format(discount_single) + "折";
                UpOperLogData data = new UpOperLogData();
                data.setOperType("3");
                data.setOperText(content);
                data.setPowerId(powerId_oneBill);
                data.setSheetNo(MyActivity.saleDesk.getSheet_no());
                upOperLog(this, data);
            } else {
                String content = "安卓平板-整单折扣:"
                        + MyActivity.df0.format(discount_single) + "折";
                UpOperLogData data = new UpOperLogData();
                data.setOperType("2");
                data.setOperText(content);
                data.setPowerId(powerId_allBill);
                data.setSheetNo(MyActivity.saleDesk.getSheet_no());
                upOperLog(this, data);
            }
        } else {
            MyToast.showToast(this, "折扣失败：" + result.getErrMsg(), 1000);
        }
    }

    /**
     * ************************************************开餐上传数据*************************************************
     *
     * @param isAllBill 是否整单
     * @param disMent   请求的action
     */
    private void singleProductDiscountKC(boolean isAllBill, String disMent, int discount) {
        // Same arithmetic as singleProductDiscount, but the request also sets ISPosTrade and
        // carries the full current sale from getPosSaleKC. The reply then returns the recalculated
        // sale.
        float tmp = discount * 1.0f;
        discount_single = tmp / 10.0f;
        if (null == singleProductDiscountData) {
            singleProductDiscountData = new SingleProductDiscountData();
        }
        singleProductDiscountData.setSoftid((String) SPUtils.get("soft_id", ""));
        // Path 0 uses saleDesk's sheet number and path 1 kc_sheet_no, matching where each path's
        // order came from.
        if (0 == Parameter.OperVersion) {
            singleProductDiscountData.setSheetNo(MyActivity.saleDesk.getSheet_no());
        } else if (1 == Parameter.OperVersion) {
            singleProductDiscountData.setSheetNo(kc_sheet_no);
        }
        singleProductDiscountData.setFind(isAllBill);
        singleProductDiscountData.setBranchNo((String) SPUtils.get("branch_no", ""));
        singleProductDiscountData.setSheet_sort(orderDetails.getOResult().getDetails().get(mPosition).getSheet_sort());
        singleProductDiscountData.setDiscount(tmp / 100.0f);
        singleProductDiscountData.setISPosTrade(true);
        singleProductDiscountData.setPosSale(getPosSaleKC());
        String json = gson.toJson(singleProductDiscountData);
        MyLog.i("单品折扣请求数据：" + json);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", disMent);
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleSingleproDuctDiscountKCCallBack(String resut) {
        // Path 1 reply. Result.oResult holds PosSaleParam JSON, which toSetData converts and
        // handleDisplayKC redraws without a server reload.
        IOSAndroidRequestResult json_data = gson.fromJson(resut, IOSAndroidRequestResult.class);
        String iOSAndroidRequestResult = json_data.getIOSAndroidRequestResult();
        Result result = gson.fromJson(iOSAndroidRequestResult, Result.class);
        if (result.isbResult()) {
            PosSaleParam detailsBean = gson.fromJson(result.getoResult(), PosSaleParam.class);
            MyToast.showToast(this, "折扣成功", 1000);
            MyLog.i("单品折扣返回数据:" + detailsBean);
            handleDisplayKC(toSetData(detailsBean));
            mPosition = 0;
            if (IsSingleFlag) {
                String content = "安卓平板-单品折扣:"
                        + MyActivity.df0.format(discount_single) + "折";
                UpOperLogData data = new UpOperLogData();
                data.setOperType("3");
                data.setOperText(content);
                data.setPowerId(powerId_oneBill);
                data.setSheetNo(MyActivity.saleDesk.getSheet_no());
                upOperLog(this, data);
            } else {
                String content = "安卓平板-整单折扣:"
                        + MyActivity.df0.format(discount_single) + "折";
                UpOperLogData data = new UpOperLogData();
                data.setOperType("2");
                data.setOperText(content);
                data.setPowerId(powerId_allBill);
                data.setSheetNo(MyActivity.saleDesk.getSheet_no());
                upOperLog(this, data);
            }
        } else {
            MyToast.showToast(this, "折扣失败：" + result.getErrMsg(), 1000);
        }
    }


    private GetOrderDetails toSetData(PosSaleParam dataBean) {
        // Wraps the master, details and tastes of a returned sale in a GetOrderDetails marked
        // successful with an empty errMsg, the shape handleDisplayKC and the adapter read. Pay
        // rows are not copied.
        GetOrderDetails orderDetails = new GetOrderDetails();
        GetOrderDetails.OResultBean oResultBean = new GetOrderDetails.OResultBean();
        oResultBean.setMaster(dataBean.getMaster());
        oResultBean.setDetails(dataBean.getDetails());
        oResultBean.setPosTastes(dataBean.getPosTastes());
        orderDetails.setOResult(oResultBean);
        orderDetails.setBResult(true);
        orderDetails.setErrMsg("");
        return orderDetails;
    }


    private PosSaleParam getPosSaleKC() {
        // Snapshot of the current order under kc_sheet_no, stamped with MyTime.GetTime(), plus a
        // sale desk and desk status built from the same sheet number.
        PosSaleParam param = new PosSaleParam();
        param.setSoftid(Parameter.Softid);
        param.setBranchNo(Parameter.BranchNo);
        param.setSheetNo(kc_sheet_no);
        param.setOperDate(MyTime.GetTime());
        param.setMaster(orderDetails.getOResult().getMaster());
        param.setDetails(orderDetails.getOResult().getDetails());
        param.setPosTastes(orderDetails.getOResult().getPosTastes());
        param.setPosPays(orderDetails.getOResult().getPosPays());
        param.setSaleDesk(getSaleDeskData(kc_sheet_no));
        param.setDeskStatus(getDeskStatusData(kc_sheet_no));
        return param;
    }

    private pos_saledesk getSaleDeskData(String sheetNo) {
        pos_saledesk pos_saledesk = new pos_saledesk();
        // Softid is converted from its string form to the int this field takes.
        pos_saledesk.setSoftid(MyDataConvert.StringToInt(Parameter.Softid));
        pos_saledesk.setSheet_no(sheetNo);

        return pos_saledesk;
    }

    private bi_deskroom_statusParam getDeskStatusData(String sheetNo) {
        bi_deskroom_statusParam bi_deskroom_statusParam = new bi_deskroom_statusParam();
        // Desk number, section and guest count are fixed values here; only the sheet number varies
        // between requests.
        bi_deskroom_statusParam.setDr_no("kczt");
        bi_deskroom_statusParam.setSect_no("01");
        bi_deskroom_statusParam.setPeople_nums(1);
        bi_deskroom_statusParam.setSheet_no(sheetNo);
        bi_deskroom_statusParam.setDrtype_no("");

        return bi_deskroom_statusParam;
    }

    /**
     * 转义SQLite字符串字面量中的单引号
     */
    private static String escapeSqlLiteral(String value) {
        // String.valueOf turns null into the text "null" instead of throwing. Each ' becomes '' so
        // the value stays inside a quoted SQLite literal; e.g. a'b becomes a''b.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 取消 单品折扣、整单折扣
     *
     * @param isAllBill 是否整单
     * @param disMent   请求的action
     */
    private void canceldiscount(boolean isAllBill, String disMent) {
        // Path 0 cancel sends the same identifying fields as a discount request without a rate;
        // Find and the action tell single from whole-order.
        if (null == canceldiscountData) {
            canceldiscountData = new SingleProductDiscountData();
        }
        canceldiscountData.setSoftid((String) SPUtils.get("soft_id", ""));
        canceldiscountData.setSheetNo(MyActivity.saleDesk.getSheet_no());
        canceldiscountData.setFind(isAllBill);
        canceldiscountData.setBranchNo((String) SPUtils.get("branch_no", ""));
        canceldiscountData.setSheet_sort(orderDetails.getOResult().getDetails().get(mPosition).getSheet_sort());
        String json = gson.toJson(canceldiscountData);
        MyLog.i("单品折扣取消请求数据：" + json);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", disMent);
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * On success the order is reloaded through getsale; mPosition is left as it was, unlike after
     * a discount.
     */
    private void handleCancelDiscountCallBack(String resut) {
        IOSAndroidRequestResult json_data = gson.fromJson(resut, IOSAndroidRequestResult.class);
        String iOSAndroidRequestResult = json_data.getIOSAndroidRequestResult();
        MyLog.i("单品折扣取消返回数据:" + iOSAndroidRequestResult);
        Result result = gson.fromJson(iOSAndroidRequestResult, Result.class);
        if (result.isbResult()) {
            MyToast.showToast(this, "折扣取消成功", 1000);
            getOrderDetails();
        } else {
            MyToast.showToast(this, "折扣取消失败：" + result.getErrMsg(), 1000);
        }
    }

    /**
     * ************************************************开餐上传数据*************************************************
     */
    private void canceldiscountKC(boolean isAllBill, String disMent) {
        // Path 1 cancel carries the full sale, like singleProductDiscountKC, and uses kc_sheet_no
        // whatever the version.
        if (null == canceldiscountData) {
            canceldiscountData = new SingleProductDiscountData();
        }
        canceldiscountData.setSoftid((String) SPUtils.get("soft_id", ""));
        canceldiscountData.setSheetNo(kc_sheet_no);
        canceldiscountData.setFind(isAllBill);
        canceldiscountData.setBranchNo((String) SPUtils.get("branch_no", ""));
        canceldiscountData.setSheet_sort(orderDetails.getOResult().getDetails().get(mPosition).getSheet_sort());
        canceldiscountData.setISPosTrade(true);
        canceldiscountData.setPosSale(getPosSaleKC());
        String json = gson.toJson(canceldiscountData);
        MyLog.i("单品折扣取消请求数据：" + json);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", disMent);
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleCancelDiscountKCCallBack(String resut) {
        IOSAndroidRequestResult json_data = gson.fromJson(resut, IOSAndroidRequestResult.class);
        String iOSAndroidRequestResult = json_data.getIOSAndroidRequestResult();
        MyLog.i("单品折扣取消返回数据:" + iOSAndroidRequestResult);
        Result result = gson.fromJson(iOSAndroidRequestResult, Result.class);
        if (result.isbResult()) {
            // The returned sale replaces orderDetails and is redrawn locally, so totals and list
            // reflect the cancel without a fetch.
            PosSaleParam detailsBean = gson.fromJson(result.getoResult(), PosSaleParam.class);
            MyToast.showToast(this, "折扣取消成功", 1000);
            MyLog.i("单品折扣返回数据:" + detailsBean);
            handleDisplayKC(toSetData(detailsBean));
        } else {
            MyToast.showToast(this, "折扣取消失败：" + result.getErrMsg(), 1000);
        }
    }

    private void handleFreeCallBack(String resut) {
        // On success it logs type "45" with the amount in mFreeMoney and powerId_free, then
        // reloads the order so the free amount and payable come from the server.
        IOSAndroidRequestResult json_data = gson.fromJson(resut, IOSAndroidRequestResult.class);
        String iOSAndroidRequestResult = json_data.getIOSAndroidRequestResult();
        MyLog.i("免单返回数据:" + iOSAndroidRequestResult);
        Result result = gson.fromJson(iOSAndroidRequestResult, Result.class);
        if (result.isbResult()) {
            MyToast.showToast(this, "免单成功", 1000);
            String content = "安卓平板-免单:" + mFreeMoney;
            UpOperLogData data = new UpOperLogData();
            data.setOperType("45");
            data.setOperText(content);
            data.setPowerId(powerId_free);
            data.setSheetNo(MyActivity.saleDesk.getSheet_no());
            upOperLog(this, data);
            getOrderDetails();
        } else {
            MyToast.showToast(this, "免单失败：" + result.getErrMsg(), 1000);
        }
    }

    /**
     * 获取桌台详情
     */
    private void getOrderDetails() {
        // First step of the path-0 load: getsale by saleDesk's sheet number.
        // handleWhatIsGetOrderDetails handles the reply.
        Getsale getsale = new Getsale();
        getsale.setSoftid(Parameter.Softid);
        getsale.setSheetNo(MyActivity.saleDesk.getSheet_no());
        String json = gson.toJson(getsale);
        MyLog.d("获取桌台详情请求参数: " + json);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "getsale");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void getHouseCost() {
        // Second step: asks for the table fees of the same sheet. handleHouseCost splits the reply
        // string.
        Getsale getsale = new Getsale();
        getsale.setSoftid(Parameter.Softid);
        getsale.setSheetNo(MyActivity.saleDesk.getSheet_no());
        String json = gson.toJson(getsale);
        MyLog.d("获取台房各种费用请求参数: " + json);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "gethousecost");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleWhatIsGetOrderDetails(String result) {
        MyLog.i("桌台信息: " + result);
        // A parse failure hides the progress bar and ends the chain; only a reply with both a
        // result and details goes on to request fees.
        try {
            IOSAndroidRequestResult json_data = gson.fromJson(result, IOSAndroidRequestResult.class);
            String iOSAndroidRequestResult = json_data.getIOSAndroidRequestResult();
            orderDetails = gson.fromJson(iOSAndroidRequestResult, GetOrderDetails.class);
            MyLog.i("桌台详情orderDetails:" + orderDetails);
        } catch (Exception e) {
            MyLog.d("Exception: " + e);
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (orderDetails.getOResult() == null || orderDetails.getOResult().getDetails() == null) {
            // The error text comes from the reply's errMsg; the previous list and totals stay on
            // screen.
            MyToast.showLongToast("失败: " + orderDetails.getErrMsg());
        } else {
            getHouseCost();
        }
    }

    private void handleGetHouseCostCallBack(String resut) {
        IOSAndroidRequestResult json_data = gson.fromJson(resut, IOSAndroidRequestResult.class);
        String iOSAndroidRequestResult = json_data.getIOSAndroidRequestResult();
        MyLog.i("台房各种费用返回数据:" + iOSAndroidRequestResult);
        Result result = gson.fromJson(iOSAndroidRequestResult, Result.class);
        // On failure only the progress bar is hidden; the list and totals keep their previous
        // values.
        if (result.isbResult()) {
            MyLog.i("获取台房各种费用成功");
            String housecost = result.getoResult();
            MyLog.i("台房各种费用返回具体数据:" + housecost);
            handleHouseCost(housecost);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Last fees read. When saleDesk's main_flag is "2" the split below is skipped, so they keep
     * their previous values, which start at 0.
     */
    double serverPay = 0;
    double lowPay = 0;
    double teaPay = 0;
    double timeOutPay = 0;


    /**
     * 台房各种费用处理
     *
     * @param payParts 以"|"分隔的服务费、最低消费、茶位费、超时费
     */
    private void handleHouseCost(String payParts) {
        // Without a master no member is attached and mFreeMoney keeps its previous value.
        if (orderDetails.getOResult().getMaster() == null) {
            vipNo = "";
        } else {
            vipNo = orderDetails.getOResult().getMaster().getVip_no();//获取会员号
            mFreeMoney = MyDataConvert.StringToDouble(orderDetails.getOResult().getMaster().getFree_amt());//已免金额
            String sect_no = orderDetails.getOResult().getMaster().getSect_no();
            // The section name for the master's sect_no is looked up in the local bi_sect table
            // and saved under the SectName preference.
            String sql = String.format("select * from bi_sect where softid='%s' and sect_no = '%s'",
                    escapeSqlLiteral(Parameter.Softid), escapeSqlLiteral(sect_no));
            SPUtils.put("SectName", sql_down.Get_Bi_Sect(sql).getSect_name());
        }

        detailsList = orderDetails.getOResult().getDetails();
        double totalMoney = 0.0f;
        // Sums real_amt plus add_amt over the lines. real_amt and org_prc go through
        // Double.parseDouble, so a non-numeric value in either throws here.
        for (int i = 0; i < detailsList.size(); i++) {
            double actuallyMoney = Double.parseDouble(detailsList.get(i).getReal_amt());
            Double.parseDouble(detailsList.get(i).getOrg_prc());
            MyDataConvert.StringToDouble(detailsList.get(i).getSub_qty());
            double plus = detailsList.get(i).getAdd_amt();
            totalMoney += actuallyMoney + plus;
            detailsList.get(i).setAdd_amt(plus);
            // final_qty takes each line's ret_qty before the list is shown.
            detailsList.get(i).setFinal_qty(detailsList.get(i).getRet_qty());
        }
        // The list fills asynchronously; the totals below are set without waiting for it.
        listViewSetData();
        mTotalPrc = totalMoney;
        mFinalPrc = totalMoney;
        tvAllPrcContent.setText("¥" + MyActivity.df.format(totalMoney));
        tvAllNumContent.setText("x" + detailsList.size());
        // Reads service, minimum, tea and overtime fees in that order from the "|" parts; a reply
        // with fewer than four parts throws ArrayIndexOutOfBoundsException here.
        String[] split = payParts.split("\\|");
        if (!"2".equals(MyActivity.saleDesk.getMain_flag())) {
            serverPay = MyDataConvert.StringToDouble(split[0]);
            lowPay = MyDataConvert.StringToDouble(split[1]);
            teaPay = MyDataConvert.StringToDouble(split[2]);
            timeOutPay = MyDataConvert.StringToDouble(split[3]);
        }
        mPayTransData.setService_amt(serverPay);
        mPayTransData.setMincons_amt(lowPay);
        mPayTransData.setCover_amt(teaPay);
        mPayTransData.setOvermoney_amt(timeOutPay);
        tvServerPayContent.setText("¥" + MyActivity.df.format(serverPay));
        tvLowPayContent.setText("¥" + MyActivity.df.format(lowPay));
        tvTeaPayContent.setText("¥" + MyActivity.df.format(teaPay));
        tvTimeOutContent.setText("¥" + MyActivity.df.format(timeOutPay));
        mFinalPrcToFree = totalMoney + serverPay + lowPay + teaPay + timeOutPay;
        totalMoney = totalMoney + serverPay + lowPay + teaPay + timeOutPay;
        mFinalPrc = totalMoney - mFreeMoney;
        MyLog.i("应付金额：" + mFinalPrc);
        updateShow();
    }

    private void handleDisplayKC(GetOrderDetails orderDetails) {
        // Replaces the field so that later discount, cancel and pre-print calls use this order.
        this.orderDetails = orderDetails;
        pos_master master = orderDetails.getOResult().getMaster();

        if (master == null) {
            vipNo = "";
        } else {
            vipNo = orderDetails.getOResult().getMaster().getVip_no();//获取会员号
            mFreeMoney = MyDataConvert.StringToDouble(orderDetails.getOResult().getMaster().getFree_amt());//已免金额
            String sect_no = orderDetails.getOResult().getMaster().getSect_no();
            String sql = String.format("select * from bi_sect where softid='%s' and sect_no = '%s'",
                    escapeSqlLiteral(Parameter.Softid), escapeSqlLiteral(sect_no));
            SPUtils.put("SectName", sql_down.Get_Bi_Sect(sql).getSect_name());
        }

        detailsList = orderDetails.getOResult().getDetails();
        double totalMoney = 0.0f;
        for (int i = 0; i < detailsList.size(); i++) {
            double actuallyMoney = Double.parseDouble(detailsList.get(i).getReal_amt());
            Double.parseDouble(detailsList.get(i).getOrg_prc());
            MyDataConvert.StringToDouble(detailsList.get(i).getSub_qty());
            double plus = detailsList.get(i).getAdd_amt();
            totalMoney += actuallyMoney + plus;
            detailsList.get(i).setAdd_amt(plus);
            detailsList.get(i).setFinal_qty(detailsList.get(i).getRet_qty());
        }

        listViewSetData();
        mTotalPrc = totalMoney;
        mFinalPrc = totalMoney;
        tvAllPrcContent.setText("¥" + MyActivity.df.format(totalMoney));
        tvAllNumContent.setText("x" + detailsList.size());
        mFinalPrcToFree = totalMoney;
        totalMoney = totalMoney - mFreeMoney;
        mFinalPrc = totalMoney;
        MyLog.i("应付金额：" + mFinalPrc);
        updateShow();
    }

    private void listViewSetData() {
        // Runs checkChildCaiPin off the main thread; onPostExecute then builds the adapter from
        // the result.
        MyAsyncTask<Object> asyncTask = new MyAsyncTask<>();
        asyncTask.setListener(this);
        asyncTask.execute();
    }

    @Override
    public Object doInBackground(Object params) {
        // Result is the child-item map, or null when the order has no details.
        return checkChildCaiPin();
    }

    @Override
    public void onPostExecute(Object result) {
        // Hides the load indicator, then on the main thread copies csprn_flag and weigh_flag from
        // the first local bi_item row of each line's item_id. Each item must exist locally, since
        // get(0) needs a row.
        progressBar.setVisibility(View.GONE);
        myZiCaiMap = (android.support.v4.util.ArrayMap<String, ArrayList<bi_item>>) result;
        for (int i = 0; i < orderDetails.getOResult().getDetails().size(); i++) {
            String item_id = orderDetails.getOResult().getDetails().get(i).getItem_id();
            String sql = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort",
                    escapeSqlLiteral(Parameter.Softid), escapeSqlLiteral(item_id));
            List<bi_item> itemList = sql_down.getBi_item(sql);
            orderDetails.getOResult().getDetails().get(i).setCsprn_flag(itemList.get(0).getCsprn_flag());
            orderDetails.getOResult().getDetails().get(i).setWeigh_flag(itemList.get(0).getWeigh_flag());
        }
        // A new adapter is made on every load, so the selection highlight starts fresh.
        payOrderAdapter = new PayDetailAdapter(this, orderDetails, myZiCaiMap);
        listViewOrderMenu.setAdapter(payOrderAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selected index drives later single-item discount and cancel requests.
        mPosition = position;
        payOrderAdapter.setSelection(mPosition);
        payOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only lines whose sheet_sort has child items in myZiCaiMap open TaoCaiDialog and consume
        // the press. Other lines return false, and before the first load the map is null.
        longPosition = position;
        pos_detail temp_detail = orderDetails.getOResult().getDetails().get(position);
        temp_detail.getOrgsale_qty();
        temp_detail.getFinal_qty();
        pos_detail pos_detail = orderDetails.getOResult().getDetails().get(longPosition);
        String sheet_sort = pos_detail.getSheet_sort();
        boolean cpZiSelIf = false;
        if (myZiCaiMap != null) {
            if (myZiCaiMap.get(sheet_sort) != null) {
                cpZiSelIf = true;
            }
        }
        if (cpZiSelIf) {
            String caiName = pos_detail.getItem_name();
            List<pos_detailtaste> pos_details = orderDetails.getOResult().getPosTastes();
            orderDetails.getOResult().getDetails();
            TaoCaiDialog taoCaiDialog = new TaoCaiDialog(this, myZiCaiMap.get(sheet_sort), pos_details, temp_detail, caiName);
            taoCaiDialog.show();
            taoCaiDialog.setDialogMode();
            return true;
        }
        return false;
    }

    /**
     * 遍历子菜，并存入map
     */
    private android.support.v4.util.ArrayMap<String, ArrayList<bi_item>> checkChildCaiPin() {
        // Returns null when the order data is missing. Otherwise it maps sheet_sort to the local
        // bi_item rows of that line's child ids, in posDetails order, and skips lines without
        // children.
        if (orderDetails != null && orderDetails.getOResult() != null && orderDetails.getOResult().getDetails() != null) {
            List<pos_detail> pos_items = orderDetails.getOResult().getDetails();
            android.support.v4.util.ArrayMap<String, ArrayList<bi_item>> myZiCaiMap_temp = new
                    android.support.v4.util.ArrayMap<String, ArrayList<bi_item>>();
            for (int i = 0; i < pos_items.size(); i++) {
                List<pos_detailcs> posDetailcs = pos_items.get(i).getPosDetails();
                ArrayList<bi_item> childList;
                if (posDetailcs != null && posDetailcs.size() > 0) {
                    childList = new ArrayList<bi_item>();
                    for (int j = 0; j < posDetailcs.size(); j++) {
                        String item_id = posDetailcs.get(j).getChild_id();
                        String sql = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort",
                                escapeSqlLiteral(Parameter.Softid), escapeSqlLiteral(item_id));
                        List<bi_item> itemList = sql_down.getBi_item(sql);
                        // Each child id must have a local bi_item row, since the first row is
                        // taken without a size check.
                        childList.add(itemList.get(0));
                    }
                    myZiCaiMap_temp.put(pos_items.get(i).getSheet_sort(), childList);
                }
            }
            return myZiCaiMap_temp;
        } else
            return null;
    }

    /**
     * Builds the discount dialog for either mode. Preset opens handlePreSetDiscount, delete sends
     * the path's cancel action, and confirm checks the rate and sends disMent.
     */
    private void handleSingleProductDiscount(String title, final boolean isAllBill, final String disMent, final String cancelDismant) {
        // One-element array so the anonymous confirm listener can assign it.
        final int[] discount = {0};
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
                if (0 == Parameter.OperVersion) {
                    canceldiscount(isAllBill, cancelDismant);
                } else if (1 == Parameter.OperVersion) {
                    canceldiscountKC(isAllBill, cancelDismant);
                }
                dialogSingleDis.dismiss();
            }
        });
        dialogSingleDis.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed percent is parsed to a double, then converted to int by doubleToInt
                // before the 1–99 range check.
                discount[0] = MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(dialogSingleDis.getDiscountPercent()));
                if (discount[0] <= 0) {
                    MyToast.showShortToast("输入必须大于零！");
                    return;
                }
                if (discount[0] > 99) {
                    MyToast.showShortToast("折扣率不能大于99！");
                    return;
                }
                // Operators other than 1001 are held to a minimum rate read from GRANT_VALUE, a
                // ;-separated list whose second entry bounds single-item and third bounds
                // whole-order discounts, each value after a colon. A value of 0 or an unset
                // GRANT_VALUE means no minimum.
                boolean isRegion = true;
                if (!"1001".equals((String) SPUtils.get("oper_id", ""))) { // 如果操作员不是1001，则需要限定折扣率下限
                    String grantValue = (String) SPUtils.get("GRANT_VALUE", "");
                    String[] grantValueStr;
                    int maxDisCount = 0;
                    int minDisCount = 0;
                    if (!grantValue.equals("")) {
                        grantValueStr = grantValue.split(";");
                        if (grantValueStr.length > 0) {
                            minDisCount = MyDataConvert.StringToInt(grantValueStr[1].split(":")[1]);
                            maxDisCount = MyDataConvert.StringToInt(grantValueStr[2].split(":")[1]);
                        }
                    }
                    // Example: with a minimum of 80, an entry of 70 gets a toast and no request is
                    // sent.
                    if (title.equals("单品折扣")) {
                        if (minDisCount != 0) {
                            if (discount[0] < minDisCount) {
                                isRegion = false;
                                MyToast.showShortToast("单品折扣最小为" + minDisCount + "%, 可到后台设置");
                            }
                        }
                    } else if(title.equals("整单折扣")){
                        if (maxDisCount != 0) {
                            if (discount[0] < maxDisCount) {
                                isRegion = false;
                                MyToast.showShortToast("整单折扣最小为" + maxDisCount + "%, 可到后台设置");
                            }
                        }
                    }
                }
                if (isRegion) {
                    //设置单品折扣
                    if (1 == Parameter.OperVersion) {
                        singleProductDiscountKC(isAllBill, disMent, discount[0]);
                    } else if (0 == Parameter.OperVersion) {
                        singleProductDiscount(isAllBill, disMent, discount[0]);
                    }
                }
                // The dialog closes even when the minimum check refused the entry, so the operator
                // reopens it to retry.
                dialogSingleDis.dismiss();
            }
        });
        dialogSingleDis.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is sent.
                dialogSingleDis.dismiss();
            }
        });
        dialogSingleDis.show();
    }

    /*************************************************************************************************************
     *                                          3.预设折扣率dialog                                                *
     *************************************************************************************************************/
    private void handlePreSetDiscount() {
        // Saves a named rate of 1–99 at the head of the preset list, keeps at most six, writes the
        // list to DiscountData and posts PreDisCountEventBus.
        final PreSetDisDialog dialogPreDis = new PreSetDisDialog(this);
        dialogPreDis.setDialogTitle("折扣率预设");
        dialogPreDis.setCancelable(false);
        dialogPreDis.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editText_name = dialogPreDis.getDiscountName();
                discoutnRate = MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(dialogPreDis.getDiscountRate()));
                if ("".equals(editText_name)) {
                    MyToast.showShortToast("请输入折扣名称!");
                    return;
                }
                if (discoutnRate <= 0 || discoutnRate >= 100) {
                    MyToast.showShortToast("请输入正确的折扣率范围1-99");
                    return;
                }
                PreDiscountData discountData = new PreDiscountData();
                discountData.setName(editText_name);
                discountData.setDiscountPercent(discoutnRate);

                if (null == discountList) {
                    discountList = new ArrayList<>();
                }
                // Example: with six presets the new one makes seven, and the last entry, the
                // oldest, is removed.
                discountList.add(0, discountData);
                if (discountList.size() > 6) {
                    discountList.remove(discountList.size() - 1);
                }
                String discountlistToGson = gson.toJson(discountList);
                SPUtils.put("DiscountData", discountlistToGson);
                EventBus.getDefault().post(new PreDisCountEventBus());
                dialogPreDis.dismiss();
            }
        });
        dialogPreDis.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPreDis.dismiss();
            }
        });
        dialogPreDis.show();
    }

    /**
     * 选择预设折扣率
     *
     * @param preDisCountGridViewEventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PreDisCountGridView(PreDisCountGridViewEventBus preDisCountGridViewEventBus) {
        // Runs on the main thread when a preset is picked. The event's position indexes
        // discountList, and IsSingleFlag picks the single or whole-order action with the preset's
        // percent.
        int type = preDisCountGridViewEventBus.getPosition();
        String Name = discountList.get(type).getName();
        int DiscountPercent = discountList.get(type).getDiscountPercent();
        if (IsSingleFlag) {
            if (1 == Parameter.OperVersion) {
                singleProductDiscountKC(false, "singleproductdiscount", DiscountPercent);//isAllBill = false
            } else {
                singleProductDiscount(false, "singleproductdiscount", DiscountPercent);//isAllBill = false
            }
        } else {
            if (1 == Parameter.OperVersion) {
                singleProductDiscountKC(true, "orderdiscount", DiscountPercent);//isAllBill = true
            } else {
                singleProductDiscount(true, "orderdiscount", DiscountPercent);//isAllBill = true
            }
        }
        // Closes the discount dialog that the preset grid was chosen from.
        dialogSingleDis.dismiss();
    }

    private void grantFree() {
        if (null != detailsList && detailsList.size() > 0) {
            double finalSys_max_free_amt = 0;
            // The maximum free amount is the value after the colon in GRANT_VALUE's first ;-entry.
            // It is 0 when unset, which turns the limit below off.
            String grantValue = (String) SPUtils.get("GRANT_VALUE", "");
            if (!grantValue.equals("")) {
                String[] grantValueStr = grantValue.split(";");
                if (grantValueStr.length > 0) {
                    finalSys_max_free_amt = MyDataConvert.StringToDouble(grantValueStr[0].split(":")[1]);
                }
            }
            MyLog.i("免单最大金额：" + finalSys_max_free_amt);
            final FreeDialog dialog = new FreeDialog(this);
            dialog.setDialogTitle("免单");
            // Shows the current payable and the amount already free, both formatted with df.
            dialog.setDialogToPayMoney("" + MyActivity.df.format(mFinalPrc));
            dialog.setDialogFreeMonney("" + MyActivity.df.format(mFreeMoney));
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
                    // Path 0 sends a free of 0 to the server. Path 1 restores locally: payable 100
                    // with 15 free becomes 115, and the free amount becomes 0.
                    if (0 == Parameter.OperVersion) {
                        free(0);
                    } else if (1 == Parameter.OperVersion) {
                        mFinalPrc = mFinalPrc + mFreeMoney;
                        mFreeMoney = 0.0;
                        updateShow();
                    }
                    dialog.dismiss();
                }
            });
            //免单最大金额
            final double finalSys_max_free_amt1 = finalSys_max_free_amt;
            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Amount mode takes either a free amount or a free-to amount. Both empty is
                    // refused; if both are filled, neither branch below runs and the dialog just
                    // closes.
                    if (IsFreeByMonny) {
                        String freeMoney = dialog.getFreeMoney();
                        String freeToMoney = dialog.getFreeToMoney();
                        if ("".equals(freeMoney) && "".equals(freeToMoney)) {
                            MyToast.showShortToast("请输入正确数字！");
                            return;
                        } else if (MyDataConvert.StringToDouble(freeMoney) > mFinalPrc) {
                            MyToast.showShortToast("免单金额不能大于应付金额！");
                            return;
                        } else if (MyDataConvert.StringToDouble(freeToMoney) > mFinalPrc) {
                            MyToast.showShortToast("免单到金额不能大于应付金额！");
                            return;
                        } else if (MyDataConvert.StringToDouble(freeToMoney) < 0) {
                            MyToast.showShortToast("免单到金额不能小于0！");
                            return;
                        }
                        if (!"".equals(freeMoney) && "".equals(freeToMoney)) {
                            mFreeMoney = MyDataConvert.StringToDouble(freeMoney);
                            if (0 == Parameter.OperVersion) {
                                MyLog.i("免单金额1" + mFreeMoney);
                                // Operators other than 1001 with a non-zero maximum get a toast
                                // above it and no request; e.g. a maximum of 50 refuses 60.
                                if(!"1001".equals((String) SPUtils.get("oper_id", "")) && finalSys_max_free_amt1 != 0) {
                                    if(mFreeMoney > finalSys_max_free_amt1){
                                        MyToast.showShortToast("最大免单金额为"+ finalSys_max_free_amt1 + "元,可到后台设置");
                                    } else {
                                        free(mFreeMoney);
                                    }
                                } else {
                                    free(mFreeMoney);
                                }
                            } else if (1 == Parameter.OperVersion) {
                                // Path 1 applies the free amount locally without a request.
                                mFinalPrc = mFinalPrcToFree - mFreeMoney;
                                updateShow();
                            }
                        } else if ("".equals(freeMoney) && !"".equals(freeToMoney)) {
                            // Free-to example: mFinalPrcToFree 200 and a target of 150 give
                            // mFreeMoney 50.
                            mFreeMoney = mFinalPrcToFree - MyDataConvert.StringToDouble(freeToMoney);
                            if (0 == Parameter.OperVersion) {
                                MyLog.i("免单金额1" + mFreeMoney);
                                if(!"1001".equals((String) SPUtils.get("oper_id", "")) && finalSys_max_free_amt1 != 0) {
                                    if(mFreeMoney > finalSys_max_free_amt1){
                                        MyToast.showShortToast("最大免单金额为"+ finalSys_max_free_amt1 + "元,可到后台设置");
                                    } else {
                                        free(mFreeMoney);
                                    }
                                } else {
                                    free(mFreeMoney);
                                }
                            } else if (1 == Parameter.OperVersion) {
                                mFinalPrc = mFinalPrcToFree - mFreeMoney;
                                updateShow();
                            }
                        }
                    } else {
                        String freeRate = dialog.getFreeRate();
                        // The rate is checked as an int from 1 to 100; e.g. 10 on an
                        // mFinalPrcToFree of 200 gives a free amount of 20.
                        if (MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(freeRate)) < 1 || MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(freeRate)) > 100) {
                            MyToast.showShortToast("比率免必须在1-100之间！");
                            return;
                        }
                        mFreeMoney = (MyDataConvert.StringToDouble(freeRate) * 1.0) / 100.0 * mFinalPrcToFree;
                        if (0 == Parameter.OperVersion) {
                            MyLog.i("免单金额1" + mFreeMoney);
                            if(!"1001".equals((String) SPUtils.get("oper_id", "")) && finalSys_max_free_amt1 != 0) {
                                if(mFreeMoney > finalSys_max_free_amt1){
                                    MyToast.showShortToast("最大免单金额为"+ finalSys_max_free_amt1 + "元,可到后台设置");
                                } else {
                                    free(mFreeMoney);
                                }
                            } else {
                                free(mFreeMoney);
                            }
                        } else if (1 == Parameter.OperVersion) {
                            mFinalPrc = mFinalPrcToFree - mFreeMoney;
                            updateShow();
                        }
                        IsFreeByMonny = true;//还原免单方式
                    }
                    // The dialog closes after every confirm that passed the input checks, whether
                    // or not a request was sent.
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
        } else {
            MyToast.showShortToast("请先点菜，没有菜品不能操作免单！");
        }
    }

    private QueryVipDiscount cancelVipDiscount;

    /**
     * 取消会员
     */
    private void cancelVipDiscount() {
        // Asks the server to recalculate prices without the member for saleDesk's sheet. Success
        // reloads the order, which refreshes vipNo from the master.
        if (cancelVipDiscount == null) {
            cancelVipDiscount = new QueryVipDiscount();
        }
        cancelVipDiscount.setSoftid((String) SPUtils.get("soft_id", ""));
        cancelVipDiscount.setSheetNo(MyActivity.saleDesk.getSheet_no());
        String json = gson.toJson(cancelVipDiscount);
        MyLog.i("取消会员重新计算菜品价格请求数据：" + json);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "cancelvipdiscount");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleCancelVipDiscountCallBack(String resultData) {
        IOSAndroidRequestResult json_data = gson.fromJson(resultData, IOSAndroidRequestResult.class);
        String iOSAndroidRequestResult = json_data.getIOSAndroidRequestResult();
        MyLog.i("取消会员重新计算菜品价格返回数据:" + iOSAndroidRequestResult);
        Result result = gson.fromJson(iOSAndroidRequestResult, Result.class);
        if (result.isbResult()) {
            MyToast.showToast(this, "取消会员成功！", 1000);
            getOrderDetails();//重新更新订单
        } else {
            MyToast.showToast(this, "取消会员失败：" + result.getErrMsg(), 1000);
        }
    }

    /*************************************************************************************************************
     *                                          5.授权登录                                                       *
     *************************************************************************************************************/
    private LimitData limitData;
    /**
     * Operator id recorded in the free log: empty when the current operator acted, and the
     * authorizer's id after a GrantDialog login.
     */
    private String powerId_free = "";
    private String powerId_oneBill = "";
    private String powerId_allBill = "";

    /**
     * 登录获取权限key值
     */
    public void getGrant() {
        // Requests this screen's permission codes with fixed query values; the reply fills
        // grantParams and grantParamsGrant.
        if (null == limitData) {
            limitData = new LimitData();
        }
        //0,0000,00,1,30,01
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
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleGetgrantCallBack(String resut) {
        try {
            IOSAndroidRequestResult json_data = gson.fromJson(resut, IOSAndroidRequestResult.class);
            String iOSAndroidRequestResult = json_data.getIOSAndroidRequestResult();
            Limit_Result limit_result = gson.fromJson(iOSAndroidRequestResult, Limit_Result.class);
            grantList = limit_result.getoResult();
            MyLog.i("获取付款界面权限数据：" + grantList);
            // GRANT is a stored colon-separated grant list; e.g. with GRANT "A:B", a code whose
            // code_grant is "B" gets the flag "1".
            String Grant = (String) SPUtils.get("GRANT", "");
            String[] grantArr = Grant.split(":");
            for (int i = 0; i < grantList.size(); i++) {
                // Defaults to "0" so that codes missing from GRANT still have an entry.
                grantParams.put(grantList.get(i).getCode_key(), "0");
                grantParamsGrant.put(grantList.get(i).getCode_name(), grantList.get(i).getCode_grant());
                for (int j = 0; j < grantArr.length; j++) {
                    if (grantList.get(i).getCode_grant().equals(grantArr[j])) {
                        grantParams.put(grantList.get(i).getCode_key(), "1");
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            // Only JSON syntax errors are caught; they hide the progress bar and leave the maps as
            // filled up to that point.
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    private void handleGrant(String operationStr) {
        // Stores the operation name, then checks the entered operator id against this softid's
        // local sys_oper rows before calling Logon. An id not found locally is refused without a
        // request.
        this.operationStr = operationStr;
        final GrantDialog dialog = new GrantDialog(this);
        dialog.setDialogTitle("[" + operationStr + "]权限，请授权");
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grantOper = dialog.getEditGrantOper();
                grantpsw = dialog.getEditGrantPsw();
                MyLog.i("授权账号：" + grantOper);
                String sql = String.format("select * from sys_oper where  softid='%s'", escapeSqlLiteral(Parameter.Softid));
                List<sys_oper> sys_Oper_List = sql_down.GetSys_Oper(sql);
                MyLog.i("操作员列表：" + sys_Oper_List);
                boolean IsAuth = false;
                for (int i = 0; i < sys_Oper_List.size(); i++) {
                    if (grantOper.equals(sys_Oper_List.get(i).getOper_id())) {
                        // Logon is called once for each sys_oper row whose oper_id matches.
                        Logon(operationStr);
                        IsAuth = true;
                    }
                }
                if (!IsAuth) {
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

    public void Logon(String operationStr) {
        // An empty id or password stops before any request. The password is wrapped in fixed text
        // and hashed with toMD5 before sending.
        if (grantOper.equals("") || grantpsw.equals("")) {
            MyToast.showShortToast("授权ID、密码不能为空");
            return;
        }
        if (null == logIn) {
            logIn = new LogIn();
        }
        logIn.setiSoftid(Parameter.Softid);
        logIn.setsUserId(grantOper);
        logIn.setsUserPwd(MyEncryptionAlgorithm.toMD5("BW" + grantpsw + "8848"));
        logIn.setsIsfast("0");
        logIn.setsBranch_no(Parameter.BranchNo);
        StrJson = gson.toJson(logIn);
        MyLog.i("登录请求账号：" + grantOper);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", StrJson);
        params.put("action", "login");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleLoginCallBack(String resultData) {
        IOSAndroidRequestResult json_data = gson.fromJson(resultData, IOSAndroidRequestResult.class);
        String iOSAndroidRequestResult = json_data.getIOSAndroidRequestResult();
        Logon_Result logon_result = gson.fromJson(iOSAndroidRequestResult, Logon_Result.class);
        MyLog.i("数据handleLoginCallBack:" + logon_result);
        // On a successful login, id 1001 passes any operation. Other ids must hold, among their
        // colon-separated sGrant values, the code_grant that grantParamsGrant maps to the
        // operation's name. Discounts and free record the authorizer as power id; member and
        // pre-print do not.
        if (logon_result.getbResult()) {
            if ("1001".equals(grantOper)) {
                switch (operationStr) {
                    case "会员":
                        grantVip();
                        break;
                    case "单品折扣":
                        powerId_oneBill = "1001";
                        grantOneBill();
                        break;
                    case "免单":
                        powerId_free = "1001";
                        grantFree();
                        break;
                    case "整单折扣":
                        powerId_allBill = "1001";
                        grantAllBill();
                        break;
                    case "预打账单":
                        grantPrePrint();
                        break;
                }
            } else {
                // Example: sGrant "A:C", where "C" is the free operation's code_grant, opens the
                // free dialog with powerId_free set to this operator.
                String[] grantA = logon_result.getsGrant().split(":");
                boolean isContain = false;
                switch (operationStr) {
                    case "会员":
                        String vipGrantValue = grantParamsGrant.get("会员");
                        for (int j = 0; j < grantA.length; j++) {
                            if (grantA[j].equals(vipGrantValue)) {
                                grantVip();
                                isContain = true;
                            }
                        }
                        if (!isContain) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "单品折扣":
                        String discountGrantValue = grantParamsGrant.get("单品折扣");
                        for (int j = 0; j < grantA.length; j++) {
                            if (grantA[j].equals(discountGrantValue)) {
                                powerId_oneBill = grantOper;
                                grantOneBill();
                                isContain = true;
                            }
                        }
                        if (!isContain) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "免单":
                        String freeGrantValue = grantParamsGrant.get("免单");
                        for (int j = 0; j < grantA.length; j++) {
                            if (grantA[j].equals(freeGrantValue)) {
                                powerId_free = grantOper;
                                grantFree();
                                isContain = true;
                            }
                        }
                        if (!isContain) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "整单折扣":
                        String allDiscountValue = grantParamsGrant.get("整单折扣");
                        for (int j = 0; j < grantA.length; j++) {
                            if (grantA[j].equals(allDiscountValue)) {
                                powerId_allBill = grantOper;
                                grantAllBill();
                                isContain = true;
                            }
                        }
                        if (!isContain) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "预打账单":
                        String prePrintGrantValue = grantParamsGrant.get("预打账单");
                        for (int j = 0; j < grantA.length; j++) {
                            if (grantA[j].equals(prePrintGrantValue)) {
                                grantPrePrint();
                                isContain = true;
                            }
                        }
                        if (!isContain) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                }
            }
        } else {
            MyToast.showShortToast(logon_result.getErrMsg());
        }
    }

    private void lockOrderReq() {
        // Asks the server to lock saleDesk's sheet, sending the ji_hao preference along with it.
        IsOrderBeLockedData isOrderBeLockedData = new IsOrderBeLockedData();
        isOrderBeLockedData.setSoftid((String) SPUtils.get("soft_id", ""));
        isOrderBeLockedData.setSheetNo(MyActivity.saleDesk.getSheet_no());
        isOrderBeLockedData.setJh((String) SPUtils.get("ji_hao", ""));
        String json = gson.toJson(isOrderBeLockedData);
        MyLog.i("锁定订单请求数据：" + json);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "lockorder");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleLockOrderCallBack(String resultData) {
        IOSAndroidRequestResult json_data = gson.fromJson(resultData, IOSAndroidRequestResult.class);
        String iOSAndroidRequestResult = json_data.getIOSAndroidRequestResult();
        MyLog.i("锁定订单请求返回数据处理:" + iOSAndroidRequestResult);
        Result lockOrderResult = gson.fromJson(iOSAndroidRequestResult, Result.class);
        if (lockOrderResult.isbResult()) {
            MyLog.i("锁定订单成功！");
        } else {
            MyToast.showShortToast("锁定订单失败：" + lockOrderResult.getErrMsg());
        }
    }

    /**
     * 解锁已经锁定的订单
     */
    private void clearOrderReq() {
        // Same body as the lock request without ji_hao, sent under the clearorder action; called
        // from the back button and onDestroy on path 0.
        IsOrderBeLockedData isOrderBeLockedData = new IsOrderBeLockedData();
        isOrderBeLockedData.setSoftid((String) SPUtils.get("soft_id", ""));
        isOrderBeLockedData.setSheetNo(MyActivity.saleDesk.getSheet_no());
        String json = gson.toJson(isOrderBeLockedData);
        MyLog.i("解锁订单请求数据：" + json);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "clearorder");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleClearOrderCallBack(String resultData) {
        IOSAndroidRequestResult json_data = gson.fromJson(resultData, IOSAndroidRequestResult.class);
        String iOSAndroidRequestResult = json_data.getIOSAndroidRequestResult();
        MyLog.i("解锁订单请求返回数据处理:" + iOSAndroidRequestResult);
        Result lockOrderResult = gson.fromJson(iOSAndroidRequestResult, Result.class);
        // Only success is logged; a failed unlock shows nothing to the operator.
        if (lockOrderResult.isbResult()) {
            MyLog.i("解锁订单成功！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, then on path 0 sends the unlock request; exceptions are only
        // printed, so teardown continues.
        EventBus.getDefault().unregister(this);
        //解锁订单
        try {
            if (0 == Parameter.OperVersion) {
                clearOrderReq();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*************************************************************************************************************
    *                                          4.打印展示                                                       *
    *************************************************************************************************************/
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Case 0 connects a Bluetooth printer when printDevType is "1", using the address
            // saved under addressId. Case 1 pre-prints the bill.
            switch (msg.what) {
                case 0:
                    try {
                        if ("1".equals(Parameter.printDevType)) {
                            String strAddress = SharedPreferencesUtils.getParam(
                                    PayManagerActivity.this, "addressId", "");
                            // 蓝牙机              MAC地址
                            blueConnect(strAddress);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // Needs a loaded order with a master; otherwise it asks the operator to order
                    // first.
                    if(orderDetails == null || orderDetails.getOResult() == null || orderDetails.getOResult().getMaster() == null) {
                        MyToast.showShortToast("请先点餐！");
                        return;
                    }
                    IsPrePrint = true;
                    try {
                        // Builds the bill page from orderDetails in pre-print mode; any exception
                        // shows a hint to check the printer type in settings.
                        mPrinterControl.printTest(mPrintUtil.getSamplePage(orderDetails, null, null, IsPrePrint, null));
                    } catch (Exception e){
                        e.printStackTrace();
                        MyToast.showLongToast("请到设置检查打印设备类型！");
                    }
                default:
                    break;
            }
        }
    };

}
