/*
 * Runs the shift handover screen. On start it sends two pre-handover queries, a local detail query
 * and a member detail query, and stores their results in dealOffAllData and dealOffAllVipData. The
 * local result also fills the item, small-category and big-category lists. Checkboxes choose what
 * the printed handover slip contains, and their states are persisted through SPUtils and restored
 * in initData. Confirming the dialog queues a print on myHandler and then posts the handover
 * request built from both query results. Every HTTP reply comes back through onSuccess, which
 * dispatches on the action string.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.lorrelin.repast.zbwrepast.ipad.Adapter.DealClsLstAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.DealItemLstAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.UpOperLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.dealNowOfCls;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.dealNowOfItem;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.dealNowOfPay;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_dealStaticParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetDealOffData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.InsposLogData;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.DealOffDetailDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.IsDealOffDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCloseActivity;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.PrintUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.util.List;
import java.util.Map;

import printTest.utils.SharedPreferencesUtils;

/**
 * 交班
 */
public class DutyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    View ButBack;
    Button btnDeal;
    Button btnPreTotalInfo;
    CheckBox cbPrintClsBig;
    CheckBox cbPrintCls;
    CheckBox cbPrintItemDetail;
    CheckBox cbPrintDeal;
    CheckBox cbPrintVip;
    ListView listviewItem;
    /**
     * listviewCls and listviewClsBig share one display slot: the listeners make the chosen one
     * VISIBLE and the other GONE, and when neither is chosen one of them stays INVISIBLE so the
     * space is kept.
     */
    ListView listviewCls;
    ListView listviewClsBig;

    //小类向导
    private List<dealNowOfCls> dealClsLst;
    /**
     * Rebuilt with a new list on every successful local query; the Nor fields below are not read
     * by this class.
     */
    private DealClsLstAdapter dealClsLstAdapter;
    //大类向导
    private List<dealNowOfCls> dealBigClsLst;
    private DealClsLstAdapter dealBigClsLstAdapter;
    //主营商品向导
    private List<dealNowOfItem> dealItemLst;
    private DealItemLstAdapter dealItemLstAdapter;

    private List<dealNowOfCls> dealClsLstNor;
    private DealClsLstAdapter dealClsLstAdapterNor;
    private List<dealNowOfCls> dealBigClsLstNor;
    private DealClsLstAdapter dealBigClsLstAdapterNor;


    /**
     * Parsed result of the local query; null until it succeeds. It is read by the print, the
     * preview dialog and GetDealOff, and its pay amounts may be adjusted in place when ISUpAmt is
     * 1.
     */
    private pos_dealStaticParam dealOffAllData;
    /**
     * Parsed result of the member query; null until it succeeds, and it supplies the member list
     * and desk data to the handover request.
     */
    private pos_dealStaticParam dealOffAllVipData;
    private InsposLogData insposLogData;
    /**
     * One dialog shared by all three requests; each request shows it and any response hides it, so
     * the first of the two start-up replies hides it while the other query may still be pending.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * Each request object is created lazily and reused; the local and member query objects differ
     * in the find flag (true vs false).
     */
    private GetDealOffData getDealOffData;
    private GetDealOffData getDealOffListData;
    private GetDealOffData getDealOffLocalData;
    private GetDealOffData getDealOffVipData;

    /**
     * These flags mirror the checkboxes and are saved under keys with the same names; initData
     * reloads them with its own defaults.
     */
    private boolean isPrintClsBig = false;
    private boolean isPrintCls = false;
    private boolean isPrintItemDetail = false;
    private boolean isPrintDeal = false;
    private boolean isPrintVip = false;

    private PrintUtil mPrintUtil = new PrintUtil();

    // 0：蓝牙打印机连接；1：打印交班单
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Message 0 comes from onCreate after a 500 ms delay; message 1 comes from the
            // handover confirmation.
            switch (message.what) {
                case 0:
                    try {
                        // Only print device type "1" connects here, using the saved "addressId"
                        // address, which defaults to an empty string.
                        if ("1".equals(Parameter.printDevType)) {
                            String address = SharedPreferencesUtils.getParam(DutyActivity.this, "addressId", "");
                            blueConnect(address);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        // Builds the slip from whatever the two query results hold at this moment;
                        // any exception from building or printing ends in a toast asking to check
                        // the device type.
                        mPrinterControl.printTest(mPrintUtil
                                .getSamplePageDeal(dealOffAllData, dealOffAllVipData, isPrintItemDetail, isPrintCls,
                                        isPrintClsBig, isPrintVip));
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyToast.showLongToast("请到设置检查打印设备类型！");
                    }
                    break;
            }
        }
    };

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_duty;
    }

    @Override
    protected void initUI() {
        listviewItem.setOnItemClickListener(this);

        // Checking this box unchecks cbPrintCls first, which runs that box's else branch and hides
        // listviewCls; the lines after it then set the final state, so big categories end VISIBLE
        // and small categories GONE.
        cbPrintClsBig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {

                if (ischeck) {
                    cbPrintCls.setChecked(false);
                    MyLog.i("cbPrintClsBig：" + ischeck);
                    isPrintClsBig = true;
                    SPUtils.put("isPrintClsBig", isPrintClsBig);
                    listviewCls.setVisibility(View.GONE);
                    listviewClsBig.setVisibility(View.VISIBLE);
                } else {
                    MyLog.i("cbPrintClsBig：" + ischeck);
                    isPrintClsBig = false;
                    SPUtils.put("isPrintClsBig", isPrintClsBig);
                    listviewCls.setVisibility(View.GONE);
                    listviewClsBig.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Mirror of the big-category listener: the two boxes are mutually exclusive, and the
        // branch that runs last decides the visibility of both lists.
        cbPrintCls.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {

                if (ischeck) {
                    cbPrintClsBig.setChecked(false);
                    MyLog.i("cbPrintCls：" + ischeck);
                    isPrintCls = true;
                    SPUtils.put("isPrintCls", isPrintCls);
                    listviewCls.setVisibility(View.VISIBLE);
                    listviewClsBig.setVisibility(View.GONE);
                } else {
                    MyLog.i("cbPrintCls：" + ischeck);
                    isPrintCls = false;
                    SPUtils.put("isPrintCls", isPrintCls);
                    listviewCls.setVisibility(View.INVISIBLE);
                    listviewClsBig.setVisibility(View.GONE);
                }
            }
        });

        // Shows the item list only while item detail is chosen for printing; INVISIBLE keeps its
        // layout space.
        cbPrintItemDetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                if (ischeck) {
                    isPrintItemDetail = true;
                    SPUtils.put("isPrintItemDetail", isPrintItemDetail);
                    listviewItem.setVisibility(View.VISIBLE);
                } else {
                    isPrintItemDetail = false;
                    SPUtils.put("isPrintItemDetail", isPrintItemDetail);
                    listviewItem.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Decides whether confirming the handover also queues a print (message 1).
        cbPrintDeal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                if (ischeck) {
                    isPrintDeal = true;
                    SPUtils.put("isPrintDeal", isPrintDeal);
                } else {
                    isPrintDeal = false;
                    SPUtils.put("isPrintDeal", isPrintDeal);
                }
            }
        });


        // isPrintVip is passed to both the slip builder and the preview dialog.
        cbPrintVip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                if (ischeck) {
                    isPrintVip = true;
                    SPUtils.put("isPrintVip", isPrintVip);
                } else {
                    isPrintVip = false;
                    SPUtils.put("isPrintVip", isPrintVip);
                }
            }
        });

    }

    @Override
    protected void initData() {

        // On first run the defaults give big categories on, small categories off, item detail on,
        // handover print on and member print off; the casts assume each key was stored as a
        // boolean.
        isPrintClsBig = (boolean) SPUtils.get("isPrintClsBig", true);
        isPrintCls = (boolean) SPUtils.get("isPrintCls", false);
        isPrintItemDetail = (boolean) SPUtils.get("isPrintItemDetail", true);
        isPrintDeal = (boolean) SPUtils.get("isPrintDeal", true);
        isPrintVip = (boolean) SPUtils.get("isPrintVip", false);

        // Only true flags are pushed to the boxes. setChecked(true) fires the listeners, which
        // re-save the flag and set list visibility; if both category flags were stored true,
        // checking cbPrintCls second unchecks cbPrintClsBig, so small categories win.
        if (isPrintClsBig) {
            cbPrintClsBig.setChecked(true);
        }
        if (isPrintCls) {
            cbPrintCls.setChecked(true);
        }
        if (isPrintItemDetail) {
            cbPrintItemDetail.setChecked(true);
        }
        if (isPrintDeal) {
            cbPrintDeal.setChecked(true);
        }
        if (isPrintVip) {
            cbPrintVip.setChecked(true);
        }

        // Both queries are sent back to back and may answer in either order; each reply fills its
        // own field.
        GetDealOffLocal();
        GetDealOffVip();
    }


    /**
     * Picks the action by view id; the preview dialog gets the query results as they are at click
     * time, which may still be null.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击返回
            case R.id.ButBack:
                finish();
                break;
            //交班
            case R.id.btn_Deal:
                handleDialog();
                break;

            //预交班信息
            case R.id.btn_preTotalInfo:
                DealOffDetailDialog dialog = new DealOffDetailDialog(this, dealOffAllData, dealOffAllVipData, isPrintVip);
                dialog.show();
                break;
        }

    }

    /**
     * 提示收银汇总--是否交班弹窗
     */
    private void handleDialog() {
        // Cancelable confirmation; only the positive button starts printing and the handover.
        final IsDealOffDialog dialog = new IsDealOffDialog(DutyActivity.this);
        dialog.setCancelable(true);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPrintDeal) {
                    // The print is queued ahead of the handover request, so it runs before the
                    // reply closes the screens and disconnects the printer. It prints whatever
                    // dealOffAllData and dealOffAllVipData hold, the pre-handover query results.
                    myHandler.sendEmptyMessage(1);
                }
                // If either query result is still null, GetDealOff shows a toast and sends
                // nothing, while a print queued above still runs.
                GetDealOff();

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
    }


    /**
     * http请求
     *
     * @param action
     * @param responseObj
     */
    @Override
    public void onSuccess(String action, String responseObj) {
        // A reply that lands after the screen started finishing is dropped before any parsing or
        // UI work.
        if (isFinishing()) {
            //如果页面已经销毁，返回，否则解析数据的时候有可能报错
            return;
        }
        MyLog.d("响应结果: " + responseObj);
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }

        // Each case string must match the "action" value put into params by the request that
        // produced the reply; an unknown action is ignored.
        switch (action) {
            case "getbedealoffxx"://获取本地交班明细(交班前查询)
                handleGetDealOffLocalCallBack(responseObj);
                break;
            case "getbedealal"://获取会员交班明细（交班前查询）
                handleGetDealOffVipCallBack(responseObj);
                break;
            case "getdealoff"://交班
                handleGetDealOffCallBack(responseObj);
                break;

        }
    }

    @Override
    public void onFailure(String action, Exception error) {
        // No retry: the field the failed request would have filled keeps its previous value, so a
        // failed query leaves GetDealOff refusing to send.
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        MyToast.showToast(DutyActivity.this, "获取失败：" + error.getMessage(), 1000);
    }

    /**
     * 获取本地交班明细(交班前查询)
     * GetDealOffLocal
     */
    public void GetDealOffLocal() {
        // Every field is refilled from SPUtils on each call, so a missing key becomes an empty
        // string rather than a stale value.
        if (getDealOffLocalData == null) {
            getDealOffLocalData = new GetDealOffData();
        }
        getDealOffLocalData.setSoftid((String) SPUtils.get("soft_id", ""));
        getDealOffLocalData.setBranchNo((String) SPUtils.get("branch_no", ""));
        getDealOffLocalData.setOperId((String) SPUtils.get("oper_id", ""));
        getDealOffLocalData.setJhNo((String) SPUtils.get("ji_hao", ""));
        // find is true for this query and false for the member query; that flag is the only field
        // set differently in the two.
        getDealOffLocalData.setFind(true);
        getDealOffLocalData.setDealNo((String) SPUtils.get("DealNo", ""));
        String json = gson.toJson(getDealOffLocalData);
        MyLog.i("获取本地交班明细请求数据：" + json);

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "获取中");

        // The form body carries the request as one JSON string plus the action name that routes
        // the reply in onSuccess.
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getbedealoffxx");
        HttpUtils.post(params, this, new DisposeDataHandle(this));

    }

    /**
     * 获取本地交班明细(交班前查询)回调
     * * handleGetDealOffLocalCallBack
     * * @param responseObj
     */
    private void handleGetDealOffLocalCallBack(String responseObj) {
        MyLog.i("获取本地交班明细(交班前查询)返回数据0: " + responseObj);
//      获取json数据
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        String result = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result
                ListResult =
                gson.fromJson(result, Result.class);
        MyLog.i("获取本地交班明细(交班前查询)返回数据1: " + ListResult);
        if (ListResult.isbResult()) {
            dealOffAllData = gson.fromJson(ListResult.getoResult(), pos_dealStaticParam.class);
            MyLog.i("获取本地交班明细(交班前查询)返回数据2: " + dealOffAllData);
            MyLog.i("支付方式金额handleGetDealOffLocalCallBack：" + dealOffAllData.getDealPayLst());

            // New adapters are set on each success, so the lists always show the latest query
            // result.
            dealItemLst = dealOffAllData.getDealItemLst();
            dealItemLstAdapter = new DealItemLstAdapter(DutyActivity.this, dealItemLst);
            listviewItem.setAdapter(dealItemLstAdapter);

            dealClsLst = dealOffAllData.getDealClsLst();
            dealClsLstAdapter = new DealClsLstAdapter(DutyActivity.this, dealClsLst);
            listviewCls.setAdapter(dealClsLstAdapter);

            dealBigClsLst = dealOffAllData.getDealBigClsLst();
            dealBigClsLstAdapter = new DealClsLstAdapter(DutyActivity.this, dealBigClsLst);
            listviewClsBig.setAdapter(dealBigClsLstAdapter);

            // Reapplies visibility from the flags, because the lists were just given new adapters;
            // with both category flags false, listviewCls is INVISIBLE and listviewClsBig is GONE.
            if (isPrintItemDetail) {
                listviewItem.setVisibility(View.VISIBLE);
            } else {
                listviewItem.setVisibility(View.INVISIBLE);
            }

            // If both category flags are true, neither inner branch runs and the visibility left
            // by the listeners stays.
            if (isPrintCls || isPrintClsBig) {
                if (isPrintClsBig && !isPrintCls) {
                    listviewCls.setVisibility(View.GONE);
                    listviewClsBig.setVisibility(View.VISIBLE);
                } else if (!isPrintClsBig && isPrintCls) {
                    listviewCls.setVisibility(View.VISIBLE);
                    listviewClsBig.setVisibility(View.GONE);
                }
            } else {
                listviewCls.setVisibility(View.INVISIBLE);
                listviewClsBig.setVisibility(View.GONE);
            }

            //ISUpAmt为1时，把WorkAmt加到付款方式100的金额上
            String isUpAmt = BaseActivity.GetSysValueBySysId("ISUpAmt");
            if (isUpAmt != null && !isUpAmt.equals("")) {
                if ("1".equals(isUpAmt)) {
                    MyLog.i("付款方式dealOffAllData.getDealPayLst()：" + dealOffAllData.getDealPayLst());
                    for (int i = 0; i < dealOffAllData.getDealPayLst().size(); i++) {
                        // Every entry whose payWay is "100" gets WorkAmt added; entries are cast
                        // to dealNowOfPay to reach their amount fields.
                        if ("100".equals(((dealNowOfPay) dealOffAllData.getDealPayLst().get(i)).getPayWay())) {
                            ((dealNowOfPay) dealOffAllData
                                    .getDealPayLst().get(i))
                                    .setPayAmt(((dealNowOfPay) dealOffAllData.getDealPayLst().get(i))
                                            .getPayAmt() + dealOffAllData.getWorkAmt());
                        }
                    }
                }
            }


        } else {
            MyToast.showToast(DutyActivity.this, "获取失败：" + ListResult.getErrMsg(), 1000);
        }
    }

    /**
     * 获取会员交班明细（交班前查询）
     * GetDealOffVip
     */
    public void GetDealOffVip() {
        if (getDealOffVipData == null) {
            getDealOffVipData = new GetDealOffData();
        }
        getDealOffVipData.setSoftid((String) SPUtils.get("soft_id", ""));
        getDealOffVipData.setBranchNo((String) SPUtils.get("branch_no", ""));
        getDealOffVipData.setOperId((String) SPUtils.get("oper_id", ""));
        getDealOffVipData.setJhNo((String) SPUtils.get("ji_hao", ""));
        getDealOffVipData.setFind(false);
        getDealOffVipData.setDealNo((String) SPUtils.get("DealNo", ""));
        String json = gson.toJson(getDealOffVipData);
        MyLog.i("获取会员交班明细请求数据：" + json);

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "获取中");

        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getbedealal");
        HttpUtils.post(params, this, new DisposeDataHandle(this));

    }

    /**
     * 获取会员交班明细(交班前查询)回调
     * * handleGetDealOffVipCallBack
     * * @param responseObj
     */
    private void handleGetDealOffVipCallBack(String responseObj) {
        MyLog.i("获取会员交班明细(交班前查询)返回数据0: " + responseObj);
//      获取json数据
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        String result = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result
                ListResult =
                gson.fromJson(result, Result.class);
        MyLog.i("获取会员交班明细(交班前查询)返回数据1: " + ListResult);
        if (ListResult.isbResult()) {
            // Only the parsed object is stored; nothing on screen is refreshed from the member
            // data.
            dealOffAllVipData = gson.fromJson(ListResult.getoResult(), pos_dealStaticParam.class);
            MyLog.i("获取会员交班明细(交班前查询)返回数据2: " + dealOffAllVipData);

        } else {
            MyToast.showToast(DutyActivity.this, "获取失败：" + ListResult.getErrMsg(), 1000);
        }
    }


    /**
     * 交班
     * GetDealOff
     */
    public void GetDealOff() {
        if (getDealOffData == null) {
            getDealOffData = new GetDealOffData();
        }
        // Common identity fields are reread from SPUtils on each call, as in the two queries.
        getDealOffData.setSoftid((String) SPUtils.get("soft_id", ""));
        getDealOffData.setBranchNo((String) SPUtils.get("branch_no", ""));
        getDealOffData.setJhNo((String) SPUtils.get("ji_hao", ""));
        getDealOffData.setDealNo((String) SPUtils.get("DealNo", ""));
        getDealOffData.setOperId((String) SPUtils.get("oper_id", ""));
        // This reads dealOffAllData and dealOffAllVipData, so it stops until both pre-handover
        // queries have returned successfully.
        if (dealOffAllData == null || dealOffAllVipData == null) {
            MyToast.showToast(DutyActivity.this, "交班数据未获取完成，请稍后再试", 1000);
            return;
        }
        // The begin time is reformatted with MyTime.ChangeTime_1 from the local result, and the
        // end time is the current time from MyTime.GetTime_1.
        getDealOffData.setDealBegin(MyTime.ChangeTime_1(dealOffAllData.getDealBegin()));
        getDealOffData.setEndDate(MyTime.GetTime_1());
        // The member gift amount is sent as 0.0 regardless of the query data.
        getDealOffData.setVipGiveAmt(0.0);
        getDealOffData.setFind(true);
        // The category, item and pay lists come from the local result, including any ISUpAmt
        // adjustment, while the member list and desk come from the member result.
        getDealOffData.setDealClsLst(dealOffAllData.getDealClsLst());
        getDealOffData.setDealBigClsLst(dealOffAllData.getDealBigClsLst());
        getDealOffData.setDealItemLst(dealOffAllData.getDealItemLst());
        getDealOffData.setDealPayLst(dealOffAllData.getDealPayLst());
        getDealOffData.setDealVipLst(dealOffAllVipData.getDealVipLst());
        getDealOffData.setDealDesk(dealOffAllVipData.getDealDesk());
        String json = gson.toJson(getDealOffData);
        MyLog.i("交班请求数据：" + json);

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "获取中");

        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getdealoff");
        HttpUtils.post(params, this, new DisposeDataHandle(this));

    }

    /**
     * 交班回调
     * * handleGetDealOffCallBack
     * * @param responseObj
     */
    private void handleGetDealOffCallBack(String responseObj) {
        MyLog.i("交班返回数据处理0: " + responseObj);
//      获取json数据
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        String result = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result
                ListResult =
                gson.fromJson(result, Result.class);
        MyLog.i("交班返回数据处理1: " + ListResult);

        // On success all tracked activities are closed, which leads to onDestroy and the printer
        // disconnect, and then an operation log of type 22 is uploaded.
        if (ListResult.isbResult()) {
            MyLog.i("mark1:");
            MyToast.showShortToast("交班成功");
            MyLog.i("mark2:");
            MyCloseActivity.removeAllActivity();
            //日志信息
            String mOperTxt = "安卓平板-交班单号为：" + Parameter.DealNo;
            String mOperType = "22";//收银机交班操作 22
            UpOperLogData upOperLogData = new UpOperLogData();
            upOperLogData.setOperType(mOperType);
            upOperLogData.setOperText(mOperTxt);
            upOperLogData.setPowerId("");
            // The sheet number is an empty string when no sale desk is set.
            upOperLogData.setSheetNo(MyActivity.saleDesk == null ? "" : MyActivity.saleDesk.getSheet_no());
            upOperLog(this, upOperLogData);//日志操作
        } else {
            MyToast.showToast(DutyActivity.this, "交班失败：" + ListResult.getErrMsg(), 1000);
        }
    }


    /*
      ListView  事件
      * */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unset print device type is stored as "0", so only an explicit "1" takes the Bluetooth
        // path in the handler and in onDestroy.
        Parameter.printDevType = (String) SPUtils.get("print_device_type", "");
        if ("".equals(Parameter.printDevType)) {
            Parameter.printDevType = "0";
        }
        // Printer setup errors are only logged, so the screen still opens without a printer.
        try {
            initPrinterControl();
            connectPrinter();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The Bluetooth connect is deferred 500 ms through message 0 rather than done inline.
        myHandler.sendEmptyMessageDelayed(0, 500);
    }


    /**
     * 退出页面，断开打印机连接
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending connect or print message so the handler does not run against a
        // finished activity or a disconnected printer.
        myHandler.removeCallbacksAndMessages(null);
        //断开打印机连接
        if (mPrinterControl != null) {
            mPrinterControl.disConnectPrinter();
        }
        // The Bluetooth link is released only for device type "1", matching the connect in message
        // 0.
        if ("1".equals(Parameter.printDevType)) {
            disBlueConnect();
        }
    }

}
