/*
 * Shows the current order of the saved table and lets staff return dishes, move dishes to another
 * table or add dishes. On start it requests the permission list ("getgrant") and the sale sheet
 * ("getsale"); both replies arrive through onSuccess, which routes each action string to its
 * handler. The sheet fills orderDetails, a background task then loads child items from the local
 * bi_item table, and only then is the adapter built and the action buttons enabled. Return mode
 * and move mode are mutually exclusive flags shared by the click handlers, the adapter and the
 * confirm button. A return posts the edited sheet as "posins"; a move hands cloned detail rows to
 * TableOtherActivity.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.TaiHaoDetailsAdapter;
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
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_foot_the_bill;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Getsale;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LimitData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LogIn;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.GrantDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.MyAsyncTask;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Intent：台号对应的详情, 被动加载菜品
 */
public class IpadTableDetailActivity extends BaseActivity implements View.OnClickListener, MyAsyncTask.OnLoadListener,
        AdapterView.OnItemClickListener {

    /**
     * 退菜, 易菜按钮
     */
    private Button yicaiBtn, tuicaiBtn, jiacaiBtn, confirmBtn;
    private String changeManNum;
    private TextView allMoneyTv;
    private ListView listView;
    private ProgressBar progressBar;
    private TextView tableName;
    private TextView tableUserNums;
    private TaiHaoDetailsAdapter taiHaoDetailsAdapter;
    /**
     * Parsed "getsale" reply; getDetails and handleYiCai edit its detail rows in place, and the
     * same object is pushed back to the adapter after a successful return.
     */
    private GetOrderDetails orderDetails;
    private Gson gson = new Gson();
    private int tableActivityPosition;
    /**
     * Intent extra "Main_flag"; the values "2" and "3" block moving dishes in onClick.
     */
    private String tableActivityMainFlag;
    /**
     * At most one of isTuiCai and isYiCai is true: every handler that sets one to true or toggles
     * it clears the other first.
     */
    private boolean isTuiCai = false;
    private boolean isYiCai = false;
    private Button tuiCaiConfirmBtn;
    private TextView texttaihao, suspendMemuView, textnumber;
    // 每次点退菜时，该订单所有的退菜金额汇总
    private double subButTotalMoney = 0;
    // 当前处理菜品的退菜数量
    private int subButNum = 0;
    /**
     * Display total after a successful return, read back from the master that handleTuiCai already
     * reduced.
     */
    private double pay_amt;

    // 移菜授权
    private List<sys_menuCodeParam> grantList;
    /**
     * Permission code_key to "1" or "0", filled by handleGetgrantCallBack from the stored "GRANT"
     * preference; empty until the "getgrant" reply arrives, so lookups before then give null.
     */
    Map<String, String> grantParams = new ArrayMap<>();
    /**
     * Permission code_name to its code_grant value; handleLoginCallBack reads the "移菜" entry to
     * match against the authorising operator's grants.
     */
    Map<String, String> grantParamsGrant = new ArrayMap<>();

    /**
     * Shared buffer for the last serialised request body; getGrant and Logon both overwrite it.
     */
    private String StrJson;
    /**
     * Operation named in the open grant dialog; handleLoginCallBack switches on it once the login
     * reply arrives.
     */
    private String operationStr;
    /**
     * Created only when a return is confirmed, so the null checks in the callbacks skip hiding
     * when no return is pending.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * Set from the grant dialog and read later by Logon and handleLoginCallBack, so both must be
     * set before Logon runs.
     */
    private String grantOper;
    private String grantpsw;

    /**
     * Created lazily and reused; every call to getGrant overwrites all of its fields.
     */
    private LimitData limitData;
    private LogIn logIn;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_table_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The permission request goes out before the listeners are attached, so its reply may come
        // back before or after the sheet reply.
        super.onCreate(savedInstanceState);
        //获取授权
        getGrant();
        // Relies on initUI having already looked up the buttons; otherwise setOnClickListener
        // would hit null fields.
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the add-dish screen leaves any mode cleared; the adapter is null until
        // the first sheet load has finished.
        isTuiCai = false;
        isYiCai = false;
        if(taiHaoDetailsAdapter != null){
            handleChangeCaipin();
        }
    }

    @Override
    protected void initUI() {
        // Looks up the views and shows the table name and guest count from the shared
        // MyActivity.saleDesk.
        yicaiBtn = findViewById(R.id.table_detail_yicai_btn);
        tuicaiBtn = findViewById(R.id.table_detail_tuicai_btn);
        jiacaiBtn = findViewById(R.id.table_detail_jiacai_btn);
        confirmBtn = findViewById(R.id.table_detail_confirm_btn);
        progressBar = findViewById(R.id.table_progressBar);
        tableName = findViewById(R.id.table_detail_name);
        tableUserNums = findViewById(R.id.table_detail_usernums);
        allMoneyTv = findViewById(R.id.table_bottom_money_tv);
        listView = findViewById(R.id.table_detail_listview);
        tableName.setText("桌台: " + MyActivity.saleDesk.getDr_name());
        tableUserNums.setText("人数: " + MyActivity.saleDesk.getMan_nums());
    }

    /**
     * Routes all four action buttons and the back button to onClick.
     */
    private void initListener() {
        jiacaiBtn.setOnClickListener(this);
        yicaiBtn.setOnClickListener(this);
        tuicaiBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        findViewById(R.id.ButBack).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Defaults to position 0 when the extra is absent; Main_flag stays null then, which
        // onClick treats like a normal table.
        tableActivityPosition = getIntent().getIntExtra("position", 0);
        tableActivityMainFlag = getIntent().getStringExtra("Main_flag");
        progressBar.setVisibility(View.VISIBLE);
        // The action buttons stay disabled until listViewSetData runs, so onClick never sees a
        // null orderDetails.
        jiacaiBtn.setEnabled(false);
        yicaiBtn.setEnabled(false);
        tuicaiBtn.setEnabled(false);
        getOrderDetails();
    }

    /**
     * Requests the sale sheet for the current table's sheet number; the reply returns through
     * onSuccess under action "getsale".
     */
    private void getOrderDetails() {
        Getsale getTableInformations = new Getsale();
        getTableInformations.setSoftid(Parameter.Softid);
        getTableInformations.setSheetNo(MyActivity.saleDesk.getSheet_no());
        String s = gson.toJson(getTableInformations);
        MyLog.d("获取桌台详情请求参数: " + s);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", s);
        params.put("action", "getsale");
        DisposeDataHandle disposeDataHandle = new DisposeDataHandle(this);
        HttpUtils.post(params, this, disposeDataHandle);
    }

    @Override
    public void onClick(View v) {
        // Toggling a mode re-renders via handleChangeCaipin; confirm then applies the selection in
        // that mode.
        switch (v.getId()) {
            case R.id.ButBack:
                finish();
                break;
            case R.id.table_detail_yicai_btn:
                // 默认通过走，非默认需要走授权，是否授权通过是判断是否可以点击
                if(!"2".equals(tableActivityMainFlag) && !"3".equals(tableActivityMainFlag)){
                    // 1001 或有转台权限时直接切换移菜
                    String oper_id = (String) SPUtils.get("oper_id", "");
                    // Null when the permission list has not loaded or has no "TurnDesk" key, which
                    // sends the user to the grant dialog.
                    String turnDesk_grant = grantParams.get("TurnDesk");
                    // Operator "1001" or a granted "TurnDesk" key toggles move mode directly,
                    // without asking another operator to authorise.
                    if ("1001".equals(oper_id) || "1".equals(turnDesk_grant)) {
                        if (taiHaoDetailsAdapter != null) {
                            isTuiCai = false;
                            isYiCai = !isYiCai;
                            handleChangeCaipin();
                        }
                    } else {
                        // Other operators must be authorised by someone else; the toggle then
                        // happens in handleLoginCallBack.
                        handleGrant("移菜");
                    }
                }else {
                    MyToast.showShortToast("宴席不能移菜");
                }
                break;
            case R.id.table_detail_tuicai_btn:
                // Return mode needs no permission check and simply toggles, switching move mode
                // off.
                if (taiHaoDetailsAdapter != null) {
                    isYiCai = false;
                    isTuiCai = !isTuiCai;
                    handleChangeCaipin();
                }
                break;
            case R.id.table_detail_jiacai_btn:
                // 跳转加菜，传递原销售单的金额
                Intent intent = new Intent(this, OrderingActivity.class);
                // The add-dish screen gets the sheet's pay_amt as a string, or "0" when the master
                // or its amount is missing.
                intent.putExtra("from_jia_cai", true);
                intent.putExtra("order_money", (orderDetails.getOResult().getMaster() != null
                        && orderDetails.getOResult().getMaster().getPay_amt() != null) ? orderDetails.getOResult().getMaster().getPay_amt():"0");
                startActivity(intent);
                break;
            // Applies the selected rows according to whichever mode is active.
            case R.id.table_detail_confirm_btn:
                handleConfirmBtnClick();
                break;
        }
    }

    /**
     * 确认按钮的点击事件，支持退菜和易菜
     */
    private void handleConfirmBtnClick() {
        // Checkbox state keyed by row position in the detail list; at least one true entry is
        // needed to proceed.
        Map<Integer, Boolean> checkMaps = taiHaoDetailsAdapter.getCheckBoxMap();
        boolean isSubBut = false;// 默认没有要退的菜品
        Iterator<Map.Entry<Integer, Boolean>> iterator = checkMaps.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> next = iterator.next();
            // 如果有新的退菜
            if (next.getValue()) {
                isSubBut = true;
            }
        }
        // With rows selected but neither mode on, nothing happens; only a return shows a progress
        // dialog, because a move finishes locally.
        if (isSubBut) {
            if (isTuiCai) {
                mProgressDialog = new MyProgressDialog();
                //退菜
                mProgressDialog.showProgressDialog(IpadTableDetailActivity.this,"");
                handleTuiCai(taiHaoDetailsAdapter.getCheckBoxMap());
            } else if (isYiCai) {
                handleYiCai(taiHaoDetailsAdapter.getCheckBoxMap());
            }
        } else {
            MyToast.showLongToast("请最少选择一个菜品");
        }
    }

    /**
     * Pushes both mode flags to the adapter, shows the confirm button only while a mode is on, and
     * recolours the two mode buttons.
     */
    private void handleChangeCaipin() {
        taiHaoDetailsAdapter.changeCaiPin(isTuiCai, isYiCai);
        if(isTuiCai || isYiCai){
            confirmBtn.setVisibility(View.VISIBLE);
        }else {
            confirmBtn.setVisibility(View.GONE);
        }
        setBackground();
    }

    /**
     * An active mode's button gets the filled background and an inactive one the outlined
     * background.
     */
    private void setBackground() {
        if (isYiCai) {
            yicaiBtn.setBackgroundResource(R.drawable.gray_5radius_bg);
        } else {
            yicaiBtn.setBackgroundResource(R.drawable.corners_gray5);
        }
        if (isTuiCai) {
            tuicaiBtn.setBackgroundResource(R.drawable.gray_5radius_bg);
        } else {
            tuicaiBtn.setBackgroundResource(R.drawable.corners_gray5);
        }
    }

    /**
     * 退菜
     *
     * @param maps 所有选中的数据
     */
    private void handleTuiCai(Map<Integer, Boolean> maps) {
        // Builds an edit of the existing sheet (isNew false, isEdit and isSave true) holding only
        // the returned rows plus the original tastes and master.
        pos_foot_the_bill pos_foot_the_bill = new pos_foot_the_bill();
        pos_foot_the_bill.setBranchNo(Parameter.BranchNo);
        pos_foot_the_bill.setIsNew(false);
        pos_foot_the_bill.setIsEdit(true);
        pos_foot_the_bill.setIsSave(true);
        pos_foot_the_bill.setSoftid(Parameter.Softid);
        pos_foot_the_bill.setOperDate(MyTime.GetTime());
        pos_foot_the_bill.setSaleDesk(MyActivity.saleDesk);
        pos_foot_the_bill.setSheetNo(MyActivity.saleDesk.getSheet_no());
        // Must run before the master amounts below, because getDetails is what adds the returned
        // money to subButTotalMoney.
        List<pos_detail> details = getDetails(maps);
        pos_foot_the_bill.setDetails(details);
        pos_foot_the_bill.setPosTastes(orderDetails.getOResult().getPosTastes());
        // Example: pay_amt "100" and 22.0 returned gives pay_amt "78.0", real_amt "-22.0" and
        // order_amt -22.0; the master is changed in place.
        pos_master master = orderDetails.getOResult().getMaster();
        // 需要用总的实收金额 减去退健的总和
        String total = String.valueOf(Double.parseDouble(master.getPay_amt()) - subButTotalMoney);
        master.setReal_amt(String.valueOf(-subButTotalMoney));
        master.setOrder_amt(-subButTotalMoney);
        master.setPay_amt(total);

        pos_foot_the_bill.setMaster(master);
        // Any literal "0E-8" text in the serialised JSON is turned into "0" before posting.
        String s = gson.toJson(pos_foot_the_bill).replaceAll("0E-8","0");
        MyLog.d("退菜请求参数: " + s);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", s);
        // Reply arrives as "posins" in onSuccess, or in onFailure, and both reset
        // subButTotalMoney.
        params.put("action", "posins");
        DisposeDataHandle disposeDataHandle = new DisposeDataHandle(this);
        HttpUtils.post(params, this, disposeDataHandle);
    }

    /**
     * 生成要退的菜品明细，并累计退菜金额
     *
     * @param maps 所有选中的数据
     * @return 要退的菜品明细
     */
    private List<pos_detail> getDetails(Map<Integer, Boolean> maps) {
        // Each checked position indexes the sheet's detail list; the quantity comes from the
        // adapter's keep map for that same position.
        List<pos_detail> list = new ArrayList<>();
        try {
            // Any exception stops the scan and returns the rows built so far, with
            // subButTotalMoney already holding their amounts.
            Iterator<Integer> iterator = maps.keySet().iterator();
            while (iterator.hasNext()) {
                Integer next = iterator.next();
                boolean b = maps.get(next);
                if (b) {
                    // 要退的菜品
                    pos_detail pos_detail = orderDetails.getOResult().getDetails().get(next);
                    // real_amt and real_prc are stored as strings and parsed here, so a
                    // non-numeric value ends the loop through the catch.
                    double realAmt = Double.parseDouble(pos_detail.getReal_amt());
                    double realPrc = Double.parseDouble(pos_detail.getReal_prc());
                    // Example: real_prc 20, add_amt 6, orgsale_qty 3, final_qty 0 gives 2 of extra
                    // charge per portion.
                    double addAmt = pos_detail.getAdd_amt();
                    // 每份菜品的附加金额
                    double subButNumDeatils = addAmt / (pos_detail.getOrgsale_qty() - pos_detail.getFinal_qty());

                    // Returning 1 of that example: 20 plus 2 of extra charge, so 22 is added to
                    // subButTotalMoney.
                    subButNum = taiHaoDetailsAdapter.getKeepButNumsMap().get(next);
                    // 求出总的退菜金额
                    // 单个退菜金额
                    double singleSubButMoney = subButNum * realPrc;
                    double addtionButMoney = subButNumDeatils * subButNum;
                    // Accumulates across all checked rows; the field is reset to 0 only in the
                    // success and failure callbacks.
                    subButTotalMoney = subButTotalMoney + singleSubButMoney + addtionButMoney;

                    pos_detail.setEdit(true);
                    // For the example, real_amt becomes (real_amt + 6) - 22, add_amt becomes 4,
                    // final_qty becomes 1 and ret_qty is 1.
                    pos_detail.setReal_amt(String.valueOf((realAmt + addAmt) - (singleSubButMoney + addtionButMoney)));
                    pos_detail.setAdd_amt(addAmt - subButNumDeatils);
                    // final_qty counts returned portions so far, so the next return divides
                    // add_amt over the portions still left.
                    pos_detail.setFinal_qty(pos_detail.getFinal_qty() + subButNum);
                    pos_detail.setRet_qty(subButNum);
                    list.add(pos_detail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rows are the same objects held in orderDetails, so these edits persist for the later
        // setData call.
        return list;
    }

    /**
     * 移菜，把选中的菜品及数量传给 TableOtherActivity
     *
     * @param map 所有选中的数据
     */
    private void handleYiCai(Map<Integer, Boolean> map) {
        // Each checked row is cloned so the moved quantity and the quantity left behind live in
        // separate objects.
        List<pos_detail> yiCaiDetails = new ArrayList<>();
        Iterator<Integer> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            boolean b = map.get(next);
            if (b) {
                // 要移菜的菜品
                pos_detail pos_detail = orderDetails.getOResult().getDetails().get(next);
                // If cloning throws, clone stays null and the setSub_qty call below throws.
                pos_detail clone = null;
                try {
                    clone = pos_detail.clone();
                } catch (CloneNotSupportedException e) {
                    MyLog.e(e.toString());
                    e.printStackTrace();
                }
                // 这是要易到新到订单里面的数目
                int keepButNum = taiHaoDetailsAdapter.getKeepButNumsMap().get(next);
                // Example: sub_qty "3" with 2 to move gives the clone "2" and leaves "1" on the
                // original.
                double subQty = Double.parseDouble(pos_detail.getSub_qty());
                // The cast truncates a fractional sub_qty before subtracting.
                clone.setSub_qty(String.valueOf(keepButNum));
                // 原订单剩余的数目
                int replaceSubQty = (int) subQty - keepButNum;
                // Moving more than the remaining quantity leaves 0 on the original row rather than
                // a negative count.
                if (replaceSubQty < 0) replaceSubQty = 0;
                pos_detail.setSub_qty(String.valueOf(replaceSubQty));
                yiCaiDetails.add(clone);
            }
        }
        // TableOtherActivity receives the moved rows, the source table number and the master sign
        // time; this screen then closes.
        Intent intent = new Intent(this, TableOtherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("operation_type", "yi_cai");
        bundle.putSerializable("YICAI", (Serializable) yiCaiDetails);
        bundle.putString("yiCaiDr_no", MyActivity.saleDesk.getDr_no());
        bundle.putString("Mastermainsign_time", orderDetails.getOResult().getMaster().getSign_time());
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing here means the in-place quantity changes are not shown again; the table is
        // reloaded when reopened.
        finish();
    }

    /**
     * 处理获取orderDetails详情
     *
     * @param data
     */
    private void handleWhatIsGetOrderDetails(String data) {
        // Parses the two-level "getsale" reply, sums the table total, and starts the child-item
        // load.
        MyLog.i("桌台信息: " + data.toString());
        try {
            // The outer JSON wraps a second JSON string; a parse failure hides the progress bar
            // and leaves the buttons disabled.
            IOSAndroidRequestResult bResult = gson.fromJson(data, IOSAndroidRequestResult.class);
            String iosAndroidRequestResult = bResult.getIOSAndroidRequestResult();
            orderDetails = gson.fromJson(iosAndroidRequestResult, GetOrderDetails.class);
        } catch (Exception e) {
            MyLog.d("Exception: " + e);
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            return;
        }
        // A reply without a result or detail list shows the server error and stops here, keeping
        // the buttons disabled.
        GetOrderDetails.OResultBean oResult = orderDetails.getOResult();
        double money = 0;
        // Each row's add_amt is normalised and stored back, so later returns start from these
        // values.
        if (oResult != null && orderDetails.getOResult().getDetails() != null) {
            List<pos_detail> details = orderDetails.getOResult().getDetails();
            for (int i = 0; i < details.size(); i++) {
                // 单价 × 剩余数量，加上按剩余数量分摊后的附加金额，累加为总金额
                double keepButNum = 0;
                double real_prc;
                double orgsale_qty;
                double add_amt;
                real_prc = Double.parseDouble(details.get(i).getReal_prc());
                // orgsale_qty here is the portions remaining after earlier returns, computed from
                // orgsale_qty and ret_qty via MyDataConvert.
                orgsale_qty = MyDataConvert.fixDoublePrecisionSubtract(details.get(i).getOrgsale_qty(), details.get(i).getRet_qty(), 2);
                add_amt = (details.get(i).getAdd_amt());
                // Both NaN checks turn a NaN add_amt into 0 so one bad row cannot turn the whole
                // total into NaN.
                if ("NaN".equals(MyDataConvert.doubleToString(add_amt))) {
                    add_amt = 0;
                }
                keepButNum = orgsale_qty;
                add_amt = MyDataConvert.fixDoublePrecisionSubtract(add_amt, orgsale_qty, 4);
                if ("NaN".equals(MyDataConvert.doubleToString(add_amt))) {
                    add_amt = 0;
                }
                // Folds this row into the running total by chaining MyDataConvert calls on
                // real_prc, the remaining portions and add_amt.
                money = MyDataConvert.fixDoublePrecisionSubtract(money, MyDataConvert.fixDoublePrecisionSubtract(MyDataConvert.fixDoublePrecisionSubtract(real_prc, keepButNum, 3), add_amt, 1), 1);
                details.get(i).setAdd_amt(add_amt);
                // final_qty starts equal to ret_qty, so getDetails divides add_amt over
                // orgsale_qty minus already-returned portions.
                details.get(i).setFinal_qty(details.get(i).getRet_qty());
            }
        } else {
            MyToast.showLongToast("失败: " + orderDetails.getErrMsg());
            progressBar.setVisibility(View.GONE);
            return;
        }
        // The total is shown right away, while the list waits for the background child lookup.
        listViewSetData();
        allMoneyTv.setText("¥" + MyActivity.df.format(money));
    }

    /**
     * Enables the action buttons, then runs checkChildCaiPin on a background task whose result
     * reaches onPostExecute.
     */
    private void listViewSetData() {
        jiacaiBtn.setEnabled(true);
        yicaiBtn.setEnabled(true);
        tuicaiBtn.setEnabled(true);
        MyAsyncTask<Map<String, ArrayList<bi_item>>> mySyncTask = new MyAsyncTask<>();
        mySyncTask.setListener(this);
        mySyncTask.execute();
    }

    /**
     * Row clicks do nothing; selection is handled through the adapter's checkboxes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long mLastClickTime) {
    }

    @Override
    public Object doInBackground(Object obj) {
        // Runs off the main thread; the map may be null when there are no details.
        return checkChildCaiPin();
    }

    @Override
    public void onPostExecute(Object obj) {
        // Runs on the main thread once the child lookup is done, then copies flags from the local
        // item table and builds the adapter.
        android.support.v4.util.ArrayMap<String, ArrayList<bi_item>> map = (android.support.v4.util.ArrayMap<String, ArrayList<bi_item>>) obj;
        progressBar.setVisibility(View.GONE);
        // Per detail row, the first bi_item row with that item_id supplies csprn_flag and
        // weigh_flag; an item missing locally makes get(0) throw.
        for (int i = 0; i < orderDetails.getOResult().getDetails().size(); i++) {
            String item_id = orderDetails.getOResult().getDetails().get(i).getItem_id();
            // The item id is quoted with sqlEscapeString, while softid is inserted directly inside
            // quotes.
            String sql = String.format("select * from bi_item where softid='%s' and item_id = %s order by item_sort", Parameter.Softid, DatabaseUtils.sqlEscapeString(String.valueOf(item_id)));
            List<bi_item> listsql = sql_down.getBi_item(sql);
            orderDetails.getOResult().getDetails().get(i).setCsprn_flag(listsql.get(0).getCsprn_flag());
            orderDetails.getOResult().getDetails().get(i).setWeigh_flag(listsql.get(0).getWeigh_flag());
        }
        // The adapter is created only here, so every adapter null check before this point skips
        // mode changes.
        taiHaoDetailsAdapter = new TaiHaoDetailsAdapter(this, orderDetails, map);
        listView.setAdapter(taiHaoDetailsAdapter);
    }

    private android.support.v4.util.ArrayMap<String, ArrayList<bi_item>> checkChildCaiPin() {
        // Builds a map from each detail's sheet_sort to the bi_item rows of its child items, in
        // the order of its posDetails.
        if (orderDetails != null && orderDetails.getOResult() != null) {
            if (orderDetails.getOResult().getDetails() != null) {
                List<pos_detail> details = orderDetails.getOResult().getDetails();
                android.support.v4.util.ArrayMap<String, ArrayList<bi_item>> map = new android.support.v4.util.ArrayMap<>();
                for (int i = 0; i < details.size(); i++) {
                    // Rows without child details get no entry, so the adapter sees no key for
                    // them.
                    List<pos_detailcs> posDetails = details.get(i).getPosDetails();
                    if (posDetails != null && posDetails.size() > 0) {
                        ArrayList<bi_item> biList = new ArrayList<>();
                        for (int j = 0; j < posDetails.size(); j++) {
                            String child_id = posDetails.get(j).getChild_id();
                            String sql = String.format("select * from bi_item where softid='%s' and item_id = %s order by item_sort", Parameter.Softid, DatabaseUtils.sqlEscapeString(String.valueOf(child_id)));
                            // Takes the first matching row for each child id; a child missing from
                            // the local table makes get(0) throw.
                            biList.add(sql_down.getBi_item(sql).get(0));
                        }
                        map.put(details.get(i).getSheet_sort(), biList);
                    }
                }
                return map;
            }
        }
        // Null when the sheet or its detail list is missing.
        return null;
    }

    @Override
    public void onSuccess(String action, String result) {
        // Replies that arrive while the screen is closing are dropped, so handlers never touch
        // views being torn down.
        if (isFinishing()) {
            return;
        }
        // Hides a pending return's dialog for any action, including the early "getgrant" reply.
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        // Each reply is matched to its request by the action string passed to HttpUtils.post.
        switch (action) {
            case "getsale":
                handleWhatIsGetOrderDetails(result);
                break;
            case "posins":
                handleTuiCaiCallBack(result);
                break;
            case "getgrant":
                handleGetgrantCallBack(result);
                break;
            case "login":
                handleLoginCallBack(result);
        }
    }

    @Override
    public void onFailure(String action, Exception exception) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        // Only a failed return resets state; other failed requests are ignored after hiding the
        // dialog.
        if ("posins".equals(action)) {
            // 退菜失败，清空退菜金额并重新获取订单详情
            subButTotalMoney = 0.0;
            // The sheet was edited in place by getDetails and handleTuiCai, so it is reloaded to
            // discard those edits.
            isTuiCai = false;
            isYiCai = false;
            if (taiHaoDetailsAdapter != null) {
                handleChangeCaipin();
            }
            // 订单详情重新获取成功前不允许再操作
            jiacaiBtn.setEnabled(false);
            // Disabled again until listViewSetData runs after the reload.
            yicaiBtn.setEnabled(false);
            tuicaiBtn.setEnabled(false);
            getOrderDetails();
        }
    }

    private void handleTuiCaiCallBack(String json) {
        // A server-side refusal takes the same path as a network failure, so state is reset and
        // the sheet reloaded.
        Result result = gson.fromJson(gson.fromJson(json, IOSAndroidRequestResult.class).getIOSAndroidRequestResult(), Result.class);
        if (!result.isbResult()) {
            MyToast.showLongToast("退菜失败：" + result.getErrMsg());
            onFailure("posins", null);
            return;
        }
        MyToast.showLongToast("退菜成功");
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        // 刷新界面
        subButTotalMoney = 0.0;
        // Reads the pay_amt already reduced by handleTuiCai, e.g. "78.0" in the example there.
        pay_amt = Double.parseDouble(orderDetails.getOResult().getMaster().getPay_amt());
        if(taiHaoDetailsAdapter != null){
            // The adapter gets the edited sheet with updated final_qty and ret_qty, and both modes
            // switch off.
            taiHaoDetailsAdapter.setData(orderDetails);
            isTuiCai = false;
            isYiCai = false;
            allMoneyTv.setText("¥" + MyActivity.df.format(pay_amt));
            handleChangeCaipin();
        }
    }

    /**
     * ===============================授权-移菜===============================
     */

    public void getGrant() {
        // Requests the permission menu; the reply is handled by handleGetgrantCallBack under
        // action "getgrant".
        if (limitData == null)
            limitData = new LimitData();
        // Fixed query fields, independent of the current Softid and BranchNo.
        limitData.setSoftid("0");
        limitData.setBranch_no("0000");
        limitData.setJh_no("00");
        limitData.setMore_flag("1");
        limitData.setCode_type("10");
        limitData.setMenu_type("01");
        StrJson = gson.toJson(limitData);
        MyLog.i("权限请求数据：" + StrJson);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", StrJson);
        params.put("action", "getgrant");
        DisposeDataHandle disposeDataHandle = new DisposeDataHandle(this);
        HttpUtils.post(params, this, disposeDataHandle);
    }

    private void handleGetgrantCallBack(String result) {
        // Marks each permission "1" when its code_grant appears in the colon-separated "GRANT"
        // preference, else "0".
        IOSAndroidRequestResult bResult = gson.fromJson(result, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = bResult.getIOSAndroidRequestResult();
        Limit_Result limit_result = gson.fromJson(iosAndroidRequestResult, Limit_Result.class);
        grantList = limit_result.getoResult();
        MyLog.i("获取权限数据：" + grantList);
        // An empty preference splits into one empty element, which matches only an empty
        // code_grant.
        String grantStr = (String) SPUtils.get("GRANT", "");
        String[] gran = grantStr.split(":");
        // Entries with the same code_key or code_name overwrite earlier ones.
        for (int i = 0; i < grantList.size(); i++) {
            grantParams.put(grantList.get(i).getCode_key(), "0");
            grantParamsGrant.put(grantList.get(i).getCode_name(), grantList.get(i).getCode_grant());
            for (int j = 0; j < gran.length; j++) {
                if (grantList.get(i).getCode_grant().equals(gran[j])) {
                    grantParams.put(grantList.get(i).getCode_key(), "1");
                }
            }
        }
        MyLog.i("获取权限数据grantParams：" + grantParams);
    }

    private void handleGrant(String operation) {
        // Stored in a field because the dialog and the login reply run later, outside this call.
        operationStr = operation;

        final GrantDialog dialog = new GrantDialog(this);
        dialog.setDialogTitle("[" + operation + "]权限，请授权");
        // The dialog can only close through its two buttons.
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logon
                grantOper = dialog.getEditGrantOper();
                grantpsw = dialog.getEditGrantPsw();
                MyLog.i("授权账号：" + grantOper);
                boolean isRigthGrantOper = false;
                // The authoriser's id must exist in the local operator table for this Softid
                // before any login request is sent.
                String sql = String.format("select * from sys_oper where  softid='%s'", Parameter.Softid);
                List<sys_oper> list = sql_down.GetSys_Oper(sql);
                MyLog.i("操作员列表：" + list);
                // Each matching row triggers Logon, so a duplicated operator id sends more than
                // one request.
                for (int i = 0; i < list.size(); i++) {
                    if (grantOper.equals(list.get(i).getOper_id())) {
                        isRigthGrantOper = true;
                        Logon(operationStr);
                    }
                }
                if (!isRigthGrantOper) {
                    MyToast.showShortToast("此机构没有该授权人");
                }
                // The dialog closes whether or not the operator was found; the mode toggle waits
                // for the login reply.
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

    public void Logon(String deng) {
        // Both fields empty or blank-free strings are checked by equals(""); either empty shows a
        // toast and sends nothing.
        if (!grantOper.equals("") && !grantpsw.equals("")) {
            if (logIn == null)
                logIn = new LogIn();
            logIn.setiSoftid(Parameter.Softid);
            logIn.setsUserId(grantOper);
            // The password is wrapped in fixed text before MD5 hashing, so the server must hash
            // the same way.
            logIn.setsUserPwd(MyEncryptionAlgorithm.toMD5("BW" + grantpsw + "8848"));
            logIn.setsIsfast("0");
            logIn.setsBranch_no(Parameter.BranchNo);
            StrJson = gson.toJson(logIn);
            MyLog.i("登录请求数据：" + StrJson);
            Map<String, String> params = new android.support.v4.util.ArrayMap<>();
            params.put("json", StrJson);
            params.put("action", "login");
            DisposeDataHandle disposeDataHandle = new DisposeDataHandle(this);
            // Reply arrives as "login" and is handled by handleLoginCallBack.
            HttpUtils.post(params, this, disposeDataHandle);
        } else {
            MyToast.showShortToast("授权ID、密码不能为空");
        }
    }

    private void handleLoginCallBack(String result) {
        IOSAndroidRequestResult bResult = gson.fromJson(result, IOSAndroidRequestResult.class);
        String iosAndroidRequestResult = bResult.getIOSAndroidRequestResult();
        Logon_Result logon_result = gson.fromJson(iosAndroidRequestResult, Logon_Result.class);
        MyLog.i("数据handleLoginCallBack:" + logon_result);
        // A failed login shows the server error and leaves the modes unchanged.
        if (logon_result.getbResult()) {
            // Operator "1001" switches move mode without any grant comparison.
            if ("1001".equals(grantOper)) {
                switch (operationStr) {

                    case "移菜":
                        if (taiHaoDetailsAdapter != null) {
                            isTuiCai = false;
                            isYiCai = !isYiCai;
                            handleChangeCaipin();
                        }
                        break;

                }
            } else {
                String Grant = logon_result.getsGrant();
                // A null grant string is treated as no grants.
                String[] grant_1 = Grant == null ? new String[0] : Grant.split(":");
                switch (operationStr) {
                    case "移菜":
                        boolean isSuccess = false;
                        // Null when the permission list lacks the "移菜" entry, which then matches
                        // no grant.
                        String moveMenu = grantParamsGrant.get("移菜");
                        // Each grant equal to the move permission's code toggles move mode once.
                        for (int i = 0; i < grant_1.length; i++) {
                            if (grant_1[i].equals(moveMenu)) {
                                if (taiHaoDetailsAdapter != null) {
                                    isTuiCai = false;
                                    isYiCai = !isYiCai;
                                    handleChangeCaipin();
                                }
                                isSuccess = true;
                            }
                        }
                        // A valid login without the needed grant only shows a toast.
                        if (!isSuccess) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                }
            }
        } else {
            // Shows the server's error text for a refused login.
            MyToast.showShortToast(logon_result.getErrMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests tagged with this activity so no callback runs after
        // destruction, then releases adapter data.
        HttpUtils.cancleByTag(this);
        if (taiHaoDetailsAdapter != null) {
            taiHaoDetailsAdapter.clearData();
        }
    }
}
