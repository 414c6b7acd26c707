/*
 * Lets a cashier look up a member by a typed query, list the matches and bind the chosen member to
 * the current sale so the server reprices its dishes. A search posts the "queryvipinfo" action,
 * and its reply fills the list and the detail panel. A tap on a row, or the commit button, then
 * sends one of two repricing requests, picked by isHaveMaster. In OperVersion 0 that flag comes
 * from a "getsale" order-details request sent at creation; otherwise it stays false and only the
 * "choicemember" request, which carries a built pos_master, is used. Every request goes through
 * HttpUtils.post and returns to onSuccess or onFailure, which route by action name, and a
 * successful repricing saves the member number under "VIPNO" and closes the screen.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.VipAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_sect;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_sortcls;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Getsale;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.QueryVipDiscount;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.QueryVipInfo;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CommonUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Serves as the click and long-click listener of the result list, and as the receiver of every
 * HTTP reply through the DisposeDataHandle built with this activity.
 */
public class VipActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    @BindView(R.id.edit_text_barcode)
    EditText editTextBarcode;
    @BindView(R.id.btn_vip_search)
    Button btnVipSearch;
    @BindView(R.id.listview_vip)
    ListView listviewVip;
    @BindView(R.id.vip_no)
    TextView vipNo;
    @BindView(R.id.vipin_id)
    TextView vipinId;
    @BindView(R.id.vipin_name)
    TextView vipinName;
    @BindView(R.id.viptype_name)
    TextView viptypeName;
    @BindView(R.id.vip_tel)
    TextView vipTel;
    @BindView(R.id.vip_mobile)
    TextView vipMobile;
    @BindView(R.id.vip_addr)
    TextView vipAddr;
    @BindView(R.id.vip_memo)
    TextView vipMemo;
    @BindView(R.id.vip_integral)
    TextView vipIntegral;
    @BindView(R.id.spare_amt)
    TextView spareAmt;
    @BindView(R.id.least_amt)
    TextView leastAmt;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.vip_status)
    TextView vipStatus;
    @BindView(R.id.btn_commit)
    Button butComfirm;
    @BindView(R.id.vip_top_back_btn)
    View vipTopBackBtn;
    @BindView(R.id.ll_vip_info_detail)
    LinearLayout llVipInfoDetail;
    /**
     * Last parsed getsale reply. It stays null until one parses, and the handler treats null as a
     * failed fetch.
     */
    private GetOrderDetails orderDetails;//桌台详情Bean
    /**
     * One pos_master instance shared by GetMaster and GetMasterKC; each call overwrites its fields
     * rather than building a new object.
     */
    private pos_master master;//pos_master
    /**
     * Created lazily by the first request that needs it and reused afterwards; each reply path
     * that reaches the hide call dismisses it.
     */
    private MyProgressDialog mProgressDialog;
    private VipAdapter adapter;//会员适配器
    /**
     * Matches from the latest successful search; null before any search, which the commit button
     * checks before submitting.
     */
    private List<pos_sortcls> vipInfoList;//会员信息列表
    /**
     * Request object reused across calls; its fields are rewritten each time before serialising.
     */
    private QueryVipDiscount queryVipDiscount;//选取会员重新计算菜品价格
    /**
     * Same request type as queryVipDiscount but a separate instance, so the master set on it never
     * appears in the queryvipdiscount payload.
     */
    private QueryVipDiscount choiceMember;//choiceMember
    private QueryVipInfo queryVipInfo;
    private QueryVipDiscount cancelVipDiscount;//取消会员重新计算菜品价格(总部)
    /**
     * Index into vipInfoList used by every submit path; it is reset to 0 on each search.
     */
    private int mPosition = 0; //点击的item位置
    private int longPosition;
    /**
     * Sheet number read from the intent extra "kc_sheet_no" when OperVersion is not 0; the
     * requests themselves take Parameter.kcSheetNo.
     */
    private String kc_sheet_no;
    /**
     * Becomes true only after a successful getsale reply whose result has a master; true routes
     * submits to queryvipdiscount, false to choicemember. It stays false when getsale is never
     * sent or fails.
     */
    private boolean isHaveMaster = false;//判断是否有master表
    /**
     * Read in initData from the "from_where" extra. Only "pay_manager" makes the back button, or a
     * queryvipdiscount success, reopen PayManagerActivity.
     */
    private String fromWhere;//不同模块跳转过来的


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取桌台详情信息
        if (Parameter.OperVersion == 0) {
            getOrderDetails();
        } else {
            Intent intent = getIntent();
            intent.getExtras();
            kc_sheet_no = intent.getStringExtra("kc_sheet_no");
        }
    }


    @Override
    public void onSuccess(String action, String result) {
        // Replies arriving after the screen started closing are dropped before any view is
        // touched.
        if (isFinishing()) {
            return;
        }
        MyLog.d("响应结果: " + result);

        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }

        // Actions not listed here are ignored after the dialog is hidden. For the two repricing
        // actions the handler is picked by OperVersion, and any value other than 0 or 1 drops the
        // reply.
        switch (action) {
            case "queryvipinfo":
                /**===会员查询===*/
                handleQueryVipInfoCallBack(result);
                break;
            case "queryvipdiscount":
                /**===选取会员重新计算菜品价格===*/
                if (0 == Parameter.OperVersion) {
                    handleQueryVipDiscountCallBack(result);
                } else if (1 == Parameter.OperVersion) {
                    handleQueryVipDiscountKCCallBack(result);
                }
                break;
            case "choicemember":
                /**===选取会员重新计算菜品价格(无master表)===*/
                if (0 == Parameter.OperVersion) {
                    handleChoiceMemberCallBack(result);
                } else if (1 == Parameter.OperVersion) {
                    handleChoiceMemberKCCallBack(result);
                }
                break;
            case "getsale":
                /**===获取桌台详情===*/
                handleWhatIsGetOrderDetails(result);
                break;
        }

    }

    @Override
    public void onFailure(String action, Exception error) {
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        // The dialog is hidden whether or not the screen is closing; only the toast is suppressed.
        if (!isFinishing()) {
            MyToast.showShortToast("请求失败，请检查网络");
        }
    }

    @Override
    protected void initUI() {
        // With these listeners a tap on a row submits at once, while a long press is swallowed.
        listviewVip.setOnItemClickListener(this);
        listviewVip.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData() {
        fromWhere = getIntent().getStringExtra("from_where");
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_vip;
    }

    @OnClick({R.id.vip_top_back_btn, R.id.btn_vip_search, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_vip_search:
                member();
                break;
            case R.id.btn_commit:
                // Submits for entry mPosition, which is 0 unless a row was tapped since the last
                // search.
                if (vipInfoList != null && vipInfoList.size() > 0) {
                    if (isHaveMaster) {
                        queryVipDiscount();
                    } else {
                        choiceMember();
                    }
                } else {
                    MyToast.showShortToast("请选择要进行操作的会员!");
                }
                break;
            case R.id.vip_top_back_btn:
                /**返回支付页面*/
                if ("pay_manager".equals(fromWhere)) {
                    startActivity(new Intent(this, PayManagerActivity.class));
                }
                finish();//关闭界面
                break;
        }
    }

    /**===载入会员信息===*/
    public void member() {
        String memberNo = editTextBarcode.getText().toString();
        // Only an exactly empty string is refused; whitespace-only input is sent to the server as
        // typed.
        if (memberNo.equals("")) {
            MyToast.showToast(this, "请输入查询信息", 1000);
            return;
        } else {
            GetVipNo(memberNo);
        }
    }

    /*会员查询*/
    private void GetVipNo(String getVipNo) {
        // The request object survives between searches, but all four fields are overwritten before
        // every send.
        if (queryVipInfo == null) {
            queryVipInfo = new QueryVipInfo();
        }
        queryVipInfo.setSoftid((String) SPUtils.get("soft_id", ""));
        queryVipInfo.setBranch_no((String) SPUtils.get("branch_no", ""));
        queryVipInfo.setQuerType("query");
        queryVipInfo.setQuerValue(getVipNo);

        String json = gson.toJson(queryVipInfo);
        MyLog.i("会员查询请求数据：" + json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "正在查询中。。。");
        // The payload travels as the form field "json" next to the action name, the same string
        // onSuccess switches on to route the reply.
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "queryvipinfo");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /*会员信息查询*/
    private void handleQueryVipInfoCallBack(String result) {
        // The reply is encoded in layers: the outer object holds a JSON string parsed again into
        // Result, whose oResult is parsed a third time into the member list.
        String AndRequestResult = gson.fromJson(result, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result info = gson.fromJson(AndRequestResult, Result.class);
        MyLog.i("会员查询返回数据:" + info);
        if (info.isbResult()) {
            vipInfoList = gson.fromJson(info.getoResult(), new TypeToken<List<pos_sortcls>>() {
            }.getType());
            mPosition = 0;
            if (vipInfoList != null && vipInfoList.size() > 0) {
                adapter = new VipAdapter(vipInfoList, this);
                listviewVip.setAdapter(adapter);
                llVipInfoDetail.setVisibility(View.VISIBLE);
                // The detail panel always shows the first match, whichever row is later tapped.
                setVipInfoDetailDisplay();
            } else {
                //隐藏会员信息详情界面
                llVipInfoDetail.setVisibility(View.INVISIBLE);
                MyToast.showShortToast("无此会员信息！");
                // An empty result still gets a new adapter, so the previous matches vanish from
                // the list, and the empty vipInfoList makes the commit button refuse.
                adapter = new VipAdapter(vipInfoList, this);
                listviewVip.setAdapter(adapter);
            }
        } else {
            // On failure vipInfoList, mPosition and the list keep the previous search's values.
            MyToast.showToast(this, "会员查询失败：" + info.getErrMsg(), 1000);
        }

        // Hides the soft keyboard after every search reply, success or failure, as long as the
        // reply parsed.
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (m != null) {
            m.hideSoftInputFromWindow(editTextBarcode.getWindowToken(), 0);
        }
    }

    /**
     * 设置VIP详细信息界面展示
     */
    private void setVipInfoDetailDisplay() {
        // Reads index 0 only; the sole caller runs it after checking that vipInfoList is
        // non-empty.
        vipNo.setText(vipInfoList.get(0).getVip_no());
        vipinId.setText(vipInfoList.get(0).getVipin_id());
        vipinName.setText(vipInfoList.get(0).getVip_name());
        viptypeName.setText(vipInfoList.get(0).getViptype_name());
        vipTel.setText(vipInfoList.get(0).getVip_tel());
        vipMobile.setText(vipInfoList.get(0).getVip_mobile());
        vipAddr.setText(vipInfoList.get(0).getVip_addr());
        vipMemo.setText(vipInfoList.get(0).getVip_memo());
        vipIntegral.setText(vipInfoList.get(0).getVip_integral());
        spareAmt.setText(vipInfoList.get(0).getSpare_amt());
        leastAmt.setText(vipInfoList.get(0).getLeast_amt());
        // The end date is written only when present; otherwise the field is cleared.
        if (vipInfoList.get(0).getEnd_date() != null && !vipInfoList.get(0).getEnd_date().equals("")) {
            endDate.setText(MyTime.ChangeTime_6(vipInfoList.get(0).getEnd_date()));
        } else {
            endDate.setText("");
        }
        // Only "01" and "00" are mapped; any other status code clears the field.
        if ("01".equals(vipInfoList.get(0).getVip_status())) {
            vipStatus.setText("正常");
        } else if ("00".equals(vipInfoList.get(0).getVip_status())) {
            vipStatus.setText("停用");
        } else {
            vipStatus.setText("");
        }

    }

    /*选取会员重新计算菜品价格*/
    private void queryVipDiscount() {
        if (queryVipDiscount == null) {
            queryVipDiscount = new QueryVipDiscount();
        }
        queryVipDiscount.setSoftid((String) SPUtils.get("soft_id", ""));
        // With an OperVersion other than 0 or 1 the sheet number is not set, so the reused object
        // keeps the value from its previous send, or none on the first.
        if (Parameter.OperVersion == 0) {
            queryVipDiscount.setSheetNo(MyActivity.saleDesk.getSheet_no());
        } else if (1 == Parameter.OperVersion) {
            queryVipDiscount.setSheetNo(Parameter.kcSheetNo);
        }
        // Needs a non-empty vipInfoList and an mPosition in range; the commit button checks the
        // size, and a row tap supplies a valid position.
        queryVipDiscount.setVip_no(vipInfoList.get(mPosition).getVip_no());

        String json = gson.toJson(queryVipDiscount);
        MyLog.i("选取会员重新计算菜品价格请求数据：" + json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "正在查询中。。。");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "queryvipdiscount");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /*选取会员重新计算菜品价格-请求回调*/
    private void handleQueryVipDiscountCallBack(String result) {
        String AndRequestResult = gson.fromJson(result, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        MyLog.i("选取会员重新计算菜品价格返回数据:" + AndRequestResult);
        Result info = gson.fromJson(AndRequestResult, Result.class);
        if (info.isbResult()) {
            MyToast.showToast(this, "刷会员成功! ", 1000);
            // The member number is read from vipInfoList at reply time using the current mPosition
            // and stored in SPUtils under "VIPNO".
            SPUtils.put("VIPNO", vipInfoList.get(mPosition).getVip_no());
            /**返回支付页面*/
            if ("pay_manager".equals(fromWhere)) {
                startActivity(new Intent(this, PayManagerActivity.class));
            }
            // The screen closes only on success; on failure it stays open so another member can be
            // tried.
            finish();
        } else {
            MyToast.showToast(this, "刷会员失败：" + info.getErrMsg(), 1000);
        }
    }

    /*选取会员重新计算菜品价格*/
    private void queryVipDiscountKC() {
        // Same request as queryVipDiscount, but the sheet number is always Parameter.kcSheetNo,
        // and it shares that method's request object.
        if (queryVipDiscount == null) {
            queryVipDiscount = new QueryVipDiscount();
        }
        queryVipDiscount.setSoftid((String) SPUtils.get("soft_id", ""));
        queryVipDiscount.setSheetNo(Parameter.kcSheetNo);
        queryVipDiscount.setVip_no(vipInfoList.get(mPosition).getVip_no());

        String json = gson.toJson(queryVipDiscount);
        MyLog.i("选取会员重新计算菜品价格请求数据：" + json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "正在查询中。。。");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "queryvipdiscount");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /*选取会员重新计算菜品价格-请求回调*/
    private void handleQueryVipDiscountKCCallBack(String result) {
        // Behaves exactly like handleQueryVipDiscountCallBack; onSuccess chooses between the two
        // by OperVersion alone.
        String AndRequestResult = gson.fromJson(result, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        MyLog.i("选取会员重新计算菜品价格返回数据:" + AndRequestResult);
        Result info = gson.fromJson(AndRequestResult, Result.class);
        if (info.isbResult()) {
            MyToast.showToast(this, "刷会员成功! ", 1000);
            SPUtils.put("VIPNO", vipInfoList.get(mPosition).getVip_no());
            /**返回支付页面*/
            if ("pay_manager".equals(fromWhere)) {
                startActivity(new Intent(this, PayManagerActivity.class));
            }
            finish();
        } else {
            MyToast.showToast(this, "刷会员失败：" + info.getErrMsg(), 1000);
        }
    }

    /**
     * ======获取桌台详情=======
     */
    private void getOrderDetails() {
        // Takes the soft id from Parameter.Softid, whereas the other requests read "soft_id" from
        // SPUtils.
        Getsale getsale = new Getsale();
        getsale.setSoftid(Parameter.Softid);
        if (Parameter.OperVersion == 0) {
            getsale.setSheetNo(MyActivity.saleDesk.getSheet_no());
        } else if (1 == Parameter.OperVersion) {
            getsale.setSheetNo(Parameter.kcSheetNo);
        }
        String json = gson.toJson(getsale);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "获取订单详情。。。");
        MyLog.d("获取桌台详情请求参数: " + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getsale");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /*从服务器端获取到桌台信息*/
    private void handleWhatIsGetOrderDetails(String result) {
        // A parse error is only logged. orderDetails then keeps its earlier value, null on the
        // first call, and the null check below reports the failure.
        try {
            String AndRequestResult = gson.fromJson(result, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
            orderDetails = gson.fromJson(AndRequestResult, GetOrderDetails.class);
            MyLog.i("桌台详情返回数据：" + orderDetails);
        } catch (Exception e) {
            MyLog.d("Exception: " + e);
            e.printStackTrace();
        }

        if (orderDetails == null) {
            MyToast.showLongToast("获取桌台详情失败");
            return;
        }
        // The master check runs only when bResult is true, so a failed reply leaves isHaveMaster
        // as it was.
        if (orderDetails.isBResult()) {
            if (orderDetails.getOResult().getMaster() == null) {
                isHaveMaster = false;
            } else {
                isHaveMaster = true;
            }
        } else {
            MyToast.showLongToast("获取桌台详情失败: " + orderDetails.getErrMsg());
        }

    }

    /**
     * 选取会员重新计算菜品价格--不包含Master表
     */
    private void choiceMember() {
        // Used when the order has no master record: the request carries a full pos_master for the
        // selected member alongside the sheet and member numbers.
        if (choiceMember == null) {
            choiceMember = new QueryVipDiscount();
        }
        choiceMember.setSoftid((String) SPUtils.get("soft_id", ""));
        if (Parameter.OperVersion == 0) {
            choiceMember.setSheetNo(MyActivity.saleDesk.getSheet_no());
        } else if (1 == Parameter.OperVersion) {
            choiceMember.setSheetNo(Parameter.kcSheetNo);
        }
        choiceMember.setVip_no(vipInfoList.get(mPosition).getVip_no());
        // GetMaster mutates and returns the shared master field, so the object embedded here is
        // the same one any later GetMaster call rewrites.
        choiceMember.setMaster(GetMaster());

        String json = gson.toJson(choiceMember);
        MyLog.i("选取会员重新计算菜品价格(无master表)请求数据：" + json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "正在查询中。。。");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "choicemember");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * 选取会员重新计算菜品价格--不包含Master表
     */
    private void choiceMemberKC() {
        // OperVersion 1 counterpart of choiceMember: fixed kcSheetNo and a master from
        // GetMasterKC, with the same reused request object and action name.
        if (choiceMember == null) {
            choiceMember = new QueryVipDiscount();
        }
        choiceMember.setSoftid((String) SPUtils.get("soft_id", ""));

        choiceMember.setSheetNo(Parameter.kcSheetNo);

        choiceMember.setVip_no(vipInfoList.get(mPosition).getVip_no());
        choiceMember.setMaster(GetMasterKC());

        String json = gson.toJson(choiceMember);
        MyLog.i("选取会员重新计算菜品价格(无master表)请求数据：" + json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "正在查询中。。。");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "choicemember");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * 提交上去的pos_master表
     */
    public pos_master GetMaster() {
        // Rewrites every listed field of the shared master on each call, so values left by an
        // earlier member or by GetMasterKC are replaced. The exceptions are sheet_no and dr_no,
        // which keep their old values when OperVersion is neither 0 nor 1.
        if (master == null) {
            master = new pos_master();
        }
        master.setSoftid((String) SPUtils.get("soft_id", ""));
        master.setDeal_no("");
        if (Parameter.OperVersion == 0) {
            master.setSheet_no(MyActivity.saleDesk.getSheet_no());//订单号
        } else if (1 == Parameter.OperVersion) {
            master.setSheet_no(Parameter.kcSheetNo);//订单号
        }
        // Card number comes from the entry's vipin_id, while vip_no further down comes from its
        // vip_no; both use the same mPosition.
        master.setCard_no(vipInfoList.get(mPosition).getVipin_id());//会员卡号
        master.setNew(false);//是否新饭(默认false)
        master.setPay_amt("");//支付金额(此处为空)
        master.setAppr_flag("0");//审核标识(默认0)
        master.setBranch_jg((String) SPUtils.get("branch_no", ""));//机构号
        master.setCust_addr("");//客户地址(似乎没用到)
        master.setCust_name("");//客户名称(似乎没用到)
        master.setCust_tel("");//客户电话号码(没用到)
        if (Parameter.OperVersion == 0) {
            master.setDr_no(MyActivity.saleDesk.getDr_no());//桌台号
        } else if (1 == Parameter.OperVersion) {
            master.setDr_no("kczt");//桌台号(采用固定值)
        }
        master.setFree_amt("0");//赠送金额
        master.setJh_no((String) SPUtils.get("ji_hao", ""));//机号
        master.setMl_amt("0");//抹零金额
        master.setOper_id((String) SPUtils.get("oper_id", ""));//操作员ID
        master.setOrder_amt(0.0);//订单金额
        master.setOrder_no("");//客人订单号
        master.setOrg_amt("0");//原始金额
        master.setPay_amt("0");//实际支付金额
        master.setPay_status("00");//支付状态(默认00)(未支付、部分支付、已支付:00.20.50)
        master.setReal_amt("0");//实际支付
        master.setRet_flag("");//退款标识符
        master.setSale_type("00");//订单类型(默认00,其他:02，03，04，05）
        // The time-section number falls back to an empty string when CommonUtils returns no
        // section.
        bi_sect bi_Sect = CommonUtils.getBi_Sect();
        master.setSect_no(bi_Sect == null ? "" : bi_Sect.getSect_no());//时段号)
        master.setService_amt("0");//服务金额
        master.setService_man((String) SPUtils.get("oper_id", ""));//服务员
        master.setSheet_type("11");//单据类型
        master.setVip_no(vipInfoList.get(mPosition).getVip_no());//会员ID
        master.setZk_man("");//折扣员
        master.setPos_memo("");//POS备注
        master.setPos_frm(Parameter.Andrdoid_Model);//POS机号
        master.setPos_ver("1");//POS版本号
        master.setRet_memo("");

        return master;
    }

    /**
     * 提交上去的pos_master表
     */
    public pos_master GetMasterKC() {
        // Same fields as GetMaster with the OperVersion 1 choices fixed: sheet number from
        // Parameter.kcSheetNo and table number "kczt".
        if (master == null) {
            master = new pos_master();
        }
        master.setSoftid((String) SPUtils.get("soft_id", ""));
        master.setDeal_no("");
        master.setSheet_no(Parameter.kcSheetNo);//订单号
        master.setCard_no(vipInfoList.get(mPosition).getVipin_id());//会员卡号
        master.setNew(false);//是否新饭(默认false)
        master.setPay_amt("");//支付金额(此处为空)
        master.setAppr_flag("0");//审核标识(默认0)
        master.setBranch_jg((String) SPUtils.get("branch_no", ""));//机构号
        master.setCust_addr("");//客户地址(似乎没用到)
        master.setCust_name("");//客户名称(似乎没用到)
        master.setCust_tel("");//客户电话号码(没用到)
        master.setDr_no("kczt");//桌台号(采用固定值)
        master.setFree_amt("0");//赠送金额
        master.setJh_no((String) SPUtils.get("ji_hao", ""));//机号
        master.setMl_amt("0");//抹零金额
        master.setOper_id((String) SPUtils.get("oper_id", ""));//操作员ID
        master.setOrder_amt(0.0);//订单金额
        master.setOrder_no("");//客人订单号
        master.setOrg_amt("0");//原始金额
        master.setPay_amt("0");//实际支付金额
        master.setPay_status("00");//支付状态(默认00)(未支付、部分支付、已支付:00.20.50)
        master.setReal_amt("0");//实际支付
        master.setRet_flag("");//退款标识符
        master.setSale_type("00");//订单类型(默认00,其他:02，03，04，05）
        bi_sect bi_Sect = CommonUtils.getBi_Sect();
        master.setSect_no(bi_Sect == null ? "" : bi_Sect.getSect_no());//时段号)
        master.setService_amt("0");//服务金额
        master.setService_man((String) SPUtils.get("oper_id", ""));//服务员
        master.setSheet_type("11");//单据类型
        master.setVip_no(vipInfoList.get(mPosition).getVip_no());//会员ID
        master.setZk_man("");//折扣员
        master.setPos_memo("");//POS备注
        master.setPos_frm(Parameter.Andrdoid_Model);//POS机号
        master.setPos_ver("1");//POS版本号
        master.setRet_memo("");

        return master;
    }

    /**
     * =====选取会员重新计算菜品价格-无master表-回调=====
     */
    private void handleChoiceMemberCallBack(String result) {
        // Unlike the queryvipdiscount handlers, a success here finishes without reopening
        // PayManagerActivity, whatever fromWhere holds.
        String AndRequestResult = gson.fromJson(result, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        MyLog.i("选取会员重新计算菜品价格-无master表返回数据:" + AndRequestResult);
        Result info = gson.fromJson(AndRequestResult, Result.class);
        if (info.isbResult()) {
            MyToast.showToast(this, "刷会员成功! ", 1000);
            SPUtils.put("VIPNO", vipInfoList.get(mPosition).getVip_no());
            finish();
        } else {
            MyToast.showToast(this, "刷会员失败：" + info.getErrMsg(), 1000);
        }

    }

    /**
     * =====选取会员重新计算菜品价格-无master表-回调=====
     */
    private void handleChoiceMemberKCCallBack(String result) {
        // Same as handleChoiceMemberCallBack; onSuccess picks this one when OperVersion is 1.
        String AndRequestResult = gson.fromJson(result, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        MyLog.i("选取会员重新计算菜品价格-无master表返回数据:" + AndRequestResult);
        Result info = gson.fromJson(AndRequestResult, Result.class);
        if (info.isbResult()) {
            MyToast.showToast(this, "刷会员成功! ", 1000);
            SPUtils.put("VIPNO", vipInfoList.get(mPosition).getVip_no());
            finish();
        } else {
            MyToast.showToast(this, "刷会员失败：" + info.getErrMsg(), 1000);
        }

    }

    /*短点击事件(设置选取的会员)*/
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap both selects and submits, with no separate confirmation. The request path follows
        // the same isHaveMaster rule as the commit button.
        mPosition = position;
        //判断有无master表在进行请求操作
        if (isHaveMaster) {
            queryVipDiscount();
        } else {
            choiceMember();
        }
    }

    /*条目长点击事件*/
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so the list does not go on to fire onItemClick
        // and submit the row.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
