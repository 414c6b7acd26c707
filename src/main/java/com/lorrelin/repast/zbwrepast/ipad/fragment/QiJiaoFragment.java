/*
 * Shows the order rows already on the current table and lets the user choose which ones to send
 * with a "qj" request. toGetOrderDetails posts a "getsale" request for the sheet of
 * MyActivity.saleDesk, and onSuccess routes the reply to onGetOrderDetail. That method keeps the
 * server rows in mRetDetails and builds the on-screen list mDetails through getDetails, which adds
 * an extra row for each set or combo child whose post_flag is "1". Row checks are toggled by item
 * clicks or by the select-all switch. The confirm click, bound in QiJiaoFragment_ViewBinding, runs
 * onViewClicked, which marks the chosen rows and children in mRetDetails and hands them to
 * toQiJiao. onQiJiao closes the activity on success, and plain rows are the same objects in both
 * lists, so a check made on screen is seen when the server rows are scanned.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.mylibrary.utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.QiJiaoAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Common.BaseFragment;
import com.lorrelin.repast.zbwrepast.ipad.Common.DBManager;
import com.lorrelin.repast.zbwrepast.ipad.Common.Sql;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_saledesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.saleDesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Getsale;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.QiJiaoReqDatas;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own DisposeDataListener, so both requests report back through onSuccess and
 * onFailure and are told apart by the method string.
 */
public class QiJiaoFragment extends BaseFragment implements DisposeDataListener {
    EditText etTime;
    RecyclerView rvSelectJiaoQi;
    Switch switchAllSelect;
    TextView tvbComfirm;
    Unbinder unbinder;
    private MyProgressDialog mProgressDialog;
    private QiJiaoAdapter mQiJiaoAdapter;
    /**
     * Holds the last getsale reply; onViewClicked does nothing until it has an OResult, and
     * toQiJiao reuses its master and tastes.
     */
    private GetOrderDetails orderDetails;
    private Gson mGson = new Gson();
    /**
     * Holds the rows shown in the list: server rows with post_flag "1" plus generated child rows,
     * and their check state is the selection.
     */
    private List<pos_detail> mDetails;
    /**
     * Holds the rows as returned by getsale; onViewClicked writes flags onto these and their
     * posDetails before sending.
     */
    private List<pos_detail> mRetDetails;
    /**
     * Opens down.db under DBManager.DB_PATH when the fragment object is constructed, before any
     * lifecycle callback; onDestroy closes it.
     */
    public SQLiteDatabase db_down = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/" + "down" + ".db", null);
    public Sql sql_down = new Sql(db_down);

    @Override
    protected int setLayoutRes() {
        return R.layout.fragment_qi_jiao;
    }

    @Override
    public IBasePresenter setPresenter() {
        // Returns no presenter; network calls go straight through HttpUtils with this fragment as
        // listener.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the four bound view fields and wires the confirm click; the returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null and removes the confirm click listener.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database opened at construction; sql_down must not be used after this.
        db_down.close();
    }

    @Override
    protected void init() {
        // Gives the list its layout manager before the request, so the adapter set later in
        // onGetOrderDetail can lay out rows.
        rvSelectJiaoQi.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        toGetOrderDetails();
    }

    @Override
    public void onShowLoading(String message) {

    }

    @Override
    public void onSuccess(String method, String response) {
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        // Matches the same strings this fragment sends as the action parameter; any other method
        // value is ignored after the dialog is hidden.
        switch (method) {
            case "getsale": {
                //从服务器返回结果
                onGetOrderDetail(response);
            }
            break;
            case "qj": {
                onQiJiao(response);
            }
        }
    }

    @Override
    public void onFailure(String method, Exception e) {
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        // Shows the exception text; no retry is made and the screen keeps its current state.
        MyToast.showLongToast("失败: " + e.toString());
    }

    /**
     * Asks the server for the full order of the current table's sheet, showing a progress dialog
     * that onSuccess or onFailure hides.
     */
    private void toGetOrderDetails() {
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(getContext(), "");

        Getsale getsale = new Getsale();
        getsale.setSoftid(Parameter.Softid);
        getsale.setSheetNo(MyActivity.saleDesk.getSheet_no());

        // Sends the request as a JSON string in the "json" form field, with "action" naming the
        // operation.
        String json = mGson.toJson(getsale);
        MyLog.i("桌台详情请求数据：" + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getsale");

        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void onGetOrderDetail(String response) {
        // Decodes the reply in two passes: the outer JSON holds a string that is itself the JSON
        // of GetOrderDetails.
        IOSAndroidRequestResult iosAndroidRequestResult = mGson.fromJson(response, IOSAndroidRequestResult.class);
        String res = iosAndroidRequestResult.getIOSAndroidRequestResult();
        orderDetails = mGson.fromJson(res, GetOrderDetails.class);
        MyLog.i("桌台详情返回数据：" + orderDetails);

        // Only logs each row's post_flag.
        if (orderDetails.getOResult() != null && !CheckUtil.isEmpty(orderDetails.getOResult().getDetails())) {
            for (int i = 0; i < orderDetails.getOResult().getDetails().size(); i++) {
                MyLog.i("桌台详情返回Post_flag：" + orderDetails.getOResult().getDetails().get(i).getPost_flag());
            }
        }

        // Treats a null OResult or null details as a failure and shows the server message; an
        // empty details list is neither shown nor reported.
        if (orderDetails.getOResult() != null && orderDetails.getOResult().getDetails() != null) {
            mRetDetails = orderDetails.getOResult().getDetails();
            List<pos_detailtaste> posTastes = orderDetails.getOResult().getPosTastes();

            // Sets nothing up for an empty list, so the list, item clicks and the select-all
            // switch stay inactive.
            if (!CheckUtil.isEmpty(mRetDetails)) {
                mDetails = getDetails(mRetDetails, posTastes);

                mQiJiaoAdapter = new QiJiaoAdapter(mDetails);
                rvSelectJiaoQi.setAdapter(mQiJiaoAdapter);

                mQiJiaoAdapter.notifyDataSetChanged();

                // Flips the check of the clicked row only when its checkbox area is hit, then
                // redraws the list.
                mQiJiaoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        MyLog.i("点击：" + position);
                        switch (view.getId()) {
                            case R.id.rl_checkbox: {
                                if (mDetails.get(position).isCheck()) {
                                    mDetails.get(position).setCheck(false);
                                } else {
                                    mDetails.get(position).setCheck(true);
                                }
                                mQiJiaoAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                });

                // Attaches the select-all switch only after the adapter exists, because
                // setRbStatus redraws through mQiJiaoAdapter.
                switchAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        setRbStatus(isChecked);
                    }
                });
            }
        } else {
            MyToast.showLongToast("失败: " + orderDetails.getErrMsg());
        }
    }

    /**
     * Collects the rows to send from mRetDetails, choosing by row kind (set, combo or plain) and
     * by the checks in mDetails, then sends them with toQiJiao.
     */
    public void onViewClicked() {
        if (orderDetails == null || orderDetails.getOResult() == null) {
            return;
        }
        List<pos_detail> details = new ArrayList<>();
        // Skips the at-least-one check when mDetails is empty, so the request then goes out with
        // whatever this scan collects.
        if (!CheckUtil.isEmpty(mDetails)) {
            boolean isCheck = false;
            for (int position = 0; position < mDetails.size(); position++) {
                if (mDetails.get(position).isCheck()) {
                    isCheck = true;
                    break;
                }
            }
            if (!isCheck) {
                MyToast.showShortToast("请至少选择一个");
                return;
            }
        }
        // Selected plain rows, and the set and combo rows holding a selected child, are sent.
        if (!CheckUtil.isEmpty(mRetDetails)) {
            for (int i = 0; i < mRetDetails.size(); i++) {
                //根据item是套餐还是组合或者都不是判断 是否套餐或者组合
                if ("1".equals(mRetDetails.get(i).getIs_itemcs())) {
                    // Looks up the row's item in the local bi_item table, doubling single quotes
                    // in item_id; only the first match by item_sort decides whether it is a false
                    // or true set.
                    String sql = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort",
                            Parameter.Softid, String.valueOf(mRetDetails.get(i).getItem_id()).replace("'", "''"));
                    List<bi_item> bi_items = sql_down.getBi_item(sql);
                    if (!CheckUtil.isEmpty(bi_items)) {
                        // Marks a set whose csprn_flag is "1" as a single row, sent as a whole
                        // when that row is checked.
                        if ("1".equals(bi_items.get(0).getCsprn_flag())) {
                            //假套餐
                            mRetDetails.get(i).setPost_flag("2");
                            mRetDetails.get(i).setHCEdit(true);
                            mRetDetails.get(i).setSub_qty("0");
                            mRetDetails.get(i).setBizType(0);
                            mRetDetails.get(i).setiPageIndex(1);
                            mRetDetails.get(i).setiPageSize(1);
                            mRetDetails.get(i).setNew(true);
                            // The set is listed as this same row, so its own check is the selection.
                            if (mRetDetails.get(i).isCheck()) {
                                details.add(mRetDetails.get(i));
                            }
                        } else if ("0".equals(bi_items.get(0).getCsprn_flag())) {
                            //真套餐
                            mRetDetails.get(i).setCsprn_flag("0");
                            List<pos_detailcs> mPosDetails = mRetDetails.get(i).getPosDetails();
                            String sheet_sort = mRetDetails.get(i).getSheet_sort();
                            List<pos_detail> mPosDetails1 = new ArrayList<>();
                            // Gathers the set child rows shown on screen; these were generated by
                            // getDetails.
                            if (!CheckUtil.isEmpty(mDetails)) {
                                for (int j = 0; j < mDetails.size(); j++) {
                                    if ("1".equals(mDetails.get(j).getIs_itemcs())) {//套餐子项
                                        // Picks only generated child rows, which getDetails never
                                        // gives a sheet_no.
                                        if (mDetails.get(j).getSheet_no() == null) {
                                            mPosDetails1.add(mDetails.get(j));
                                        }

                                    }
                                }
                            }
                            if (!CheckUtil.isEmpty(mPosDetails1)) {
                                for (int j = 0; j < mPosDetails1.size(); j++) {
                                    if (!CheckUtil.isEmpty(mPosDetails)) {
                                        for (int k = 0; k < mPosDetails.size(); k++) {
                                            if (mPosDetails1.get(j).isCheck()) {//如果选中该子项
                                                // Ties a child to this set by sheet_sort, which
                                                // getDetails copies from the parent, then to the set
                                                // entry by item_id equal to child_id. Example: set
                                                // with sheet_sort "3" and children A and B; checking
                                                // the row for B marks only the posDetails entry with
                                                // child_id B, and the set is added once.
                                                if (mPosDetails1.get(j).getSheet_sort().equals(sheet_sort) && (mPosDetails1.get(j).getItem_id().equals(mPosDetails.get(k).getChild_id()))) {
                                                    mPosDetails.get(k).setPost_flag("2");
                                                    mPosDetails.get(k).setCsprn_flag("0");
                                                    mPosDetails.get(k).setHCEdit(true);
                                                    mPosDetails.get(k).setSub_qty("0");
                                                    mPosDetails.get(k).setBizType(0);
                                                    mPosDetails.get(k).setiPageIndex(1);
                                                    mPosDetails.get(k).setiPageSize(1);
                                                    mPosDetails.get(k).setNew(true);
                                                    // The set goes out with its children.
                                                    if (!details.contains(mRetDetails.get(i))) {
                                                        details.add(mRetDetails.get(i));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if ("2".equals(mRetDetails.get(i).getIs_itemcs())) {
                    // Sets these fields on the combo row even when none of its children is
                    // selected; the row is sent only if a child is.
                    mRetDetails.get(i).setPost_flag("2");
                    mRetDetails.get(i).setHCEdit(true);
                    mRetDetails.get(i).setSub_qty("0");
                    mRetDetails.get(i).setBizType(0);
                    mRetDetails.get(i).setiPageIndex(1);
                    mRetDetails.get(i).setiPageSize(1);
                    mRetDetails.get(i).setCsprn_flag("0");
                    mRetDetails.get(i).setNew(true);

                    String sheet_sort = mRetDetails.get(i).getSheet_sort();
                    List<pos_detail> mPosDetails1 = new ArrayList<>();
                    if (!CheckUtil.isEmpty(mDetails)) {
                        for (int j = 0; j < mDetails.size(); j++) {
                            if ("2".equals(mDetails.get(j).getIs_itemcs())) {//组合子项
                                if (mDetails.get(j).getSheet_no() == null) {
                                    mPosDetails1.add(mDetails.get(j));
                                }
                            }
                        }
                    }
                    if (!CheckUtil.isEmpty(mPosDetails1)) {
                        for (int j = 0; j < mPosDetails1.size(); j++) {
                            // As for a true set, a selected child row marks the child of this
                            // combo (same sheet_sort) whose child_id matches.
                            List<pos_detailcs> psd = mRetDetails.get(i).getPosDetails();
                            if (!CheckUtil.isEmpty(psd)) {
                                for (int k = 0; k < psd.size(); k++) {
                                    if (mPosDetails1.get(j).isCheck() && mPosDetails1.get(j).getSheet_sort().equals(sheet_sort) && mPosDetails1.get(j).getItem_id().equals(psd.get(k).getChild_id())) {
                                        psd.get(k).setPost_flag("2");
                                        psd.get(k).setCsprn_flag("0");
                                        psd.get(k).setHCEdit(true);
                                        psd.get(k).setSub_qty("0");
                                        psd.get(k).setBizType(0);
                                        psd.get(k).setiPageIndex(1);
                                        psd.get(k).setiPageSize(1);
                                        psd.get(k).setNew(true);
                                        // The combo goes out with its children.
                                        if (!details.contains(mRetDetails.get(i))) {
                                            details.add(mRetDetails.get(i));
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (!CheckUtil.isEmpty(mDetails)) {
                        for (int j = 0; j < mDetails.size(); j++) {
                            if (mDetails.get(j).isCheck()) {
                                // Compares by reference, because getDetails puts the server row
                                // object itself into mDetails for plain rows.
                                if (mDetails.get(j) == mRetDetails.get(i)) {
                                    // The list holds each plain row once, as the same object, so a
                                    // row is added at most once. A row set to 2 by an earlier send
                                    // that failed is sent again.
                                    if ("1".equals(mRetDetails.get(i).getPost_flag()) || "2".equals(mRetDetails.get(i).getPost_flag())) {
                                        pos_detail pd = mRetDetails.get(i);
                                        pd.setPost_flag("2");
                                        pd.setCsprn_flag("0");
                                        details.add(pd);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Sends details even when empty, for instance when mDetails is empty or no checked row
        // qualifies.
        toQiJiao(details);
    }

    /**
     * Returns a new list with only the rows whose up flag is set; null or empty input gives an
     * empty list.
     */
    private List<pos_detail> flitMRetDetails(List<pos_detail> mRetDetails) {
        List<pos_detail> data = new ArrayList<>();
        if (!CheckUtil.isEmpty(mRetDetails)) {
            for (int i = 0; i < mRetDetails.size(); i++) {
                if (mRetDetails.get(i).isUpFlag()) {
                    data.add(mRetDetails.get(i));
                }
            }
        }
        return data;
    }

    /**
     * Builds the "qj" request from the last getsale reply: its master and tastes, the chosen
     * details and the current table, then posts it with a progress dialog.
     */
    private void toQiJiao(List<pos_detail> details) {

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(getContext(), "起叫中。。。");

        QiJiaoReqDatas qiJiaoReqDatas = new QiJiaoReqDatas();
        qiJiaoReqDatas.setSoftid(Parameter.Softid);
        qiJiaoReqDatas.setBranchNo(Parameter.BranchNo);
        qiJiaoReqDatas.setNew(false);
        qiJiaoReqDatas.setSave(false);


        pos_master posMaster = orderDetails.getOResult().getMaster();
        // Changes the master held in orderDetails itself, so the value stays set after a failed
        // send.
        posMaster.setOrder_type("0");
        qiJiaoReqDatas.setMaster(posMaster);

        qiJiaoReqDatas.setDetails(details);
        if (!CheckUtil.isEmpty(details)) {
            for (int i = 0; i < details.size(); i++) {
                MyLog.i("起叫请求数据-post_flag：" + details.get(i).getPost_flag());
            }
        }

        // Sends all tastes of the order, not only those of the chosen rows.
        qiJiaoReqDatas.setPosTastes(orderDetails.getOResult().getPosTastes());

        //提供桌台
        qiJiaoReqDatas.setSaleDesk(getPosSaleDesk(MyActivity.saleDesk));

        // Serializes the whole request into the "json" field, as in toGetOrderDetails.
        String json = mGson.toJson(qiJiaoReqDatas);
        MyLog.i("起叫请求数据：" + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "qj");

        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * Decodes the outer wrapper, then the inner JSON string as a Result.
     */
    private void onQiJiao(String response) {
        IOSAndroidRequestResult iosAndroidRequestResult = mGson.fromJson(response, IOSAndroidRequestResult.class);
        String res = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result result = mGson.fromJson(res, Result.class);

        if (result.isbResult()) {
            MyToast.showShortToast("起叫成功");
            if (mRetDetails != null) {
                mRetDetails = null;
            }
            // Closes the hosting activity after success, so this screen is not used again.
            mActivity.finish();
        } else {
            // Keeps selections and the flags written by onViewClicked, so a further confirm
            // resends from that state.
            MyToast.showShortToast("失败：" + result.getErrMsg());
        }
    }

    /**
     * Copies the table fields into the upload type, turning softid and man_nums from strings into
     * ints through MyDataConvert.StringToInt.
     */
    private pos_saledesk getPosSaleDesk(saleDesk saleDesk1) {
        pos_saledesk mPosSaledesk = new pos_saledesk();
        mPosSaledesk.setSoftid(MyDataConvert.StringToInt(Parameter.Softid));
        mPosSaledesk.setSheet_no(saleDesk1.getSheet_no());
        mPosSaledesk.setDr_no(saleDesk1.getDr_no());
        mPosSaledesk.setMan_nums(MyDataConvert.StringToInt(saleDesk1.getMan_nums()));
        mPosSaledesk.setDesk_status(saleDesk1.getDesk_status());
        mPosSaledesk.setDesk_date(saleDesk1.getDesk_date());

        return mPosSaledesk;
    }

    /**
     * 设置Rb状态
     */
    private void setRbStatus(boolean isSelect) {
        if (isSelect) {
            // Leaves the listener silent, since setChecked does nothing when the switch already
            // has that state, so calling it from onCheckedChanged does not recurse.
            switchAllSelect.setChecked(true);
            switchAllSelect.setTextColor(getResources().getColor(R.color.subject_color));

            if (!CheckUtil.isEmpty(mDetails)) {
                for (int i = 0; i < mDetails.size(); i++) {
                    mDetails.get(i).setCheck(true);
                }
            }
        } else {
            switchAllSelect.setChecked(false);
            switchAllSelect.setTextColor(getResources().getColor(R.color.gray1));

            if (!CheckUtil.isEmpty(mDetails)) {
                for (int i = 0; i < mDetails.size(); i++) {
                    mDetails.get(i).setCheck(false);
                }
            }
        }

        // Redraws every row; the list must already have its adapter.
        mQiJiaoAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the display list from the server rows, tagging each with is_itemcs2 from the local
     * item data and appending a row for each pending set or combo child. It changes the passed
     * rows themselves, and children follow their parent: parent P with sheet_sort "2" and children
     * C1 and C2 gives [P, (P)C1, (P)C2].
     */
    private List<pos_detail> getDetails(List<pos_detail> orderDetails, List<pos_detailtaste> posTastes) {

        List<pos_detail> qdetails = new ArrayList<>();

        for (int i = 0; i < orderDetails.size(); i++) {
            // Uses the same local lookup as onViewClicked; an item not found locally keeps its
            // is_itemcs2 unchanged.
            String sql = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort",
                    Parameter.Softid, String.valueOf(orderDetails.get(i).getItem_id()).replace("'", "''"));
            List<bi_item> bi_items = sql_down.getBi_item(sql);
            if (!CheckUtil.isEmpty(bi_items)) {
                // Sets "1" only for a set whose csprn_flag is "0"; many_flag is checked only when
                // itemcs_flag is not "1".
                if ("1".equals(bi_items.get(0).getItemcs_flag())) {
                    if ("0".equals(bi_items.get(0).getCsprn_flag())) {
                        orderDetails.get(i).setIs_itemcs2("1");//1是套餐子项
                    }
                } else if ("1".equals(bi_items.get(0).getMany_flag())) {
                    orderDetails.get(i).setIs_itemcs2("2");//2是组合子项
                }
            }

            // Lists the parent row only when its post_flag is "1", unchecked, with its own name as
            // display name.
            if ("1".equals(orderDetails.get(i).getPost_flag())) {
                //点菜
                orderDetails.get(i).setCheck(false);
                //排序
                orderDetails.get(i).setSheet_sort(orderDetails.get(i).getSheet_sort());
                orderDetails.get(i).setItem_name2(orderDetails.get(i).getItem_name());
                //拼接口味做法
                if (!CheckUtil.isEmpty(posTastes)) {
                    // Joins matching tastes, each followed by a comma: tastes "A" and "B" give
                    // "A,B,".
                    StringBuilder kwAndZf = new StringBuilder("");
                    for (int j = 0; j < posTastes.size(); j++) {
                        if (orderDetails.get(i).getItem_id().equals(posTastes.get(j).getItem_id())) {
                            kwAndZf.append(posTastes.get(j).getTeste_txt()).append(",");
                        }
                    }
                    orderDetails.get(i).setKwAndzf(kwAndZf.toString());
                }

                qdetails.add(orderDetails.get(i));
            }


            // Reads children whatever the parent's post_flag, so a child can be listed without its
            // parent row.
            List<pos_detailcs> posDetails = orderDetails.get(i).getPosDetails();
            //点菜项已拥有套餐和组合判断套餐组合类型
            String ClassifyF = orderDetails.get(i).getIs_itemcs2();

            if (!CheckUtil.isEmpty(posDetails)) {
                for (int j = 0; j < posDetails.size(); j++) {
                    // Lists only children whose post_flag is "1", each as a new pos_detail.
                    if ("1".equals(posDetails.get(j).getPost_flag())) {
                        pos_detailcs posDetailcs = posDetails.get(j);
                        //把点菜子项放到qdetails
                        pos_detail pos_detail = new pos_detail();
                        pos_detail.setCheck(false);
                        pos_detail.setItem_id(posDetailcs.getChild_id());
                        //排序
                        pos_detail.setSheet_sort(orderDetails.get(i).getSheet_sort());
                        pos_detail.setItem_name2("(" + orderDetails.get(i).getItem_name() + ")" + posDetailcs.getChild_name());
                        pos_detail.setKwAndzf("");

                        // Stores the parent's is_itemcs2 as this row's is_itemcs, which
                        // onViewClicked uses to find set ("1") and combo ("2") children.
                        pos_detail.setIs_itemcs(ClassifyF);//1套餐；2组合
                        pos_detail.setSub_qty(posDetailcs.getCs_qty());
                        pos_detail.setReal_prc(posDetailcs.getAdd_range());

                        //拼接口味做法
                        if (!CheckUtil.isEmpty(posTastes)) {
                            StringBuilder kwAndZf1 = new StringBuilder("");
                            for (int j1 = 0; j1 < posTastes.size(); j1++) {
                                if (posTastes.get(j1).getItem_id().equals(posDetailcs.getChild_id())) {
                                    kwAndZf1.append(posTastes.get(j1).getTeste_txt()).append(",");
                                }
                            }
                            // Stores the taste text on the child entry too; when posTastes is
                            // empty, the row takes whatever text that entry already holds.
                            posDetailcs.setKwAndzf(kwAndZf1.toString());
                        }
                        pos_detail.setKwAndzf(posDetailcs.getKwAndzf());
                        qdetails.add(pos_detail);
                    }
                }
            }
        }
        return qdetails;
    }
}
