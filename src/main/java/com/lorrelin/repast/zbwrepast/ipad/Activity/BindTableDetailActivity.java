/*
 * Shows the order bound to this tablet's table. initData reads the bind state, table text and
 * sheet number from SPUtils and posts a "getsale" request. onSuccess passes the reply to
 * handleWhatIsGetOrderDetails, which parses the order, recomputes surcharges and the total, then
 * starts a MyAsyncTask. That task's doInBackground collects child dishes per line, and its
 * onPostExecute copies print and weigh flags from bi_item rows and builds the adapter.
 * orderDetails is the shared state these steps read and mutate. The settings button opens the
 * table layout only after the operator password matches a sys_oper row queried through sql_down.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.TaiHaoDetailsAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_status;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_oper;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Getsale;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.EditTextDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CommonUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.MyAsyncTask;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 绑定过的台号详情界面
 */

public class BindTableDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener,
        MyAsyncTask.OnLoadListener, AdapterView.OnItemClickListener {
    private TextView tableName, tableUserNums,allMoneyTv;
    private ProgressBar progressBar;
    private ListView listView;
    private View ButBack, ButToTable;
    private Gson gson = new Gson();
    private String tableActivityMainFlag, sheetNo;
    private TextView suspendMemuView;
    /**
     * Desk status parsed from the JSON saved under bind_deskroom_status; it stays null when
     * nothing is saved or the JSON is malformed.
     */
    private bi_deskroom_status bindDeskInfo;

    private GetOrderDetails orderDetails;   //点单详情的bean
    private MyProgressDialog mProgressDialog; //提示框
    private TaiHaoDetailsAdapter taiHaoDetailsAdapter;

    private boolean isTuiCai = false;   //是否是退菜，默认不是退菜
    private boolean isYiCai = false;    //是否是移菜，默认不是移菜
    private TextView textnumber , texttaihao;
    private Button tuiCaiConfirmBtn;

    private double subButTotalMoney = 0;   //subButTotalMoney为退菜的总钱数
    private int subButNum = 0;  //subButNum为退菜的份数
    private double pay_amt; //剩余未支付钱数
    private Button confirmBtn;
    private int tableActivityPosition;
    private Button btn_go_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_bind_table_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initUI() {
        progressBar = (ProgressBar) findViewById(R.id.table_progressBar);
        tableName = (TextView) findViewById(R.id.table_detail_name);
        tableUserNums = (TextView) findViewById(R.id.table_detail_usernums);
        allMoneyTv = (TextView) findViewById(R.id.table_bottom_money_tv);
        listView = (ListView) findViewById(R.id.table_detail_listview);
        initListener();
    }

    private void initListener() {
        ButBack = findViewById(R.id.ButBack);
        ButBack.setOnClickListener(this);
        btn_go_order = (Button) findViewById(R.id.btn_go_order);
        btn_go_order.setOnClickListener(this);
        ButToTable = findViewById(R.id.ButToTable);
        ButToTable.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Reloads the global bind flag from preferences so the header text and the order button
        // below match what was last saved.
        Parameter.IsBindDesk =  (boolean) SPUtils.get("is_bind_desk", false);
        progressBar.setVisibility(View.VISIBLE);
        getBindDeskInfo();
        if (Parameter.IsBindDesk){ //表示绑定过
            String bind_desk_num = (String) SPUtils.get("bind_desk_num", "");
            // The diner count is read as a string from preferences, while table number and name
            // come from Parameter globals, not from bindDeskInfo.
            tableName.setText("桌号:"+Parameter.Dr_no + "  桌台:" + Parameter.Dr_name + "  就餐人数:" + bind_desk_num + "人");
        }else {
            //没绑定的话直接显示"菜单详情"
            tableName.setText("菜单详情");
        }


        // getOrderDetails only posts the request; the progress bar shown above stays visible until
        // onPostExecute or onFailure hides it.
        try {
            getOrderDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Parameter.IsBindDesk){
            // The button back to ordering is offered only when a table is bound; INVISIBLE keeps
            // its layout space.
            btn_go_order.setVisibility(View.VISIBLE);
        }else {
            btn_go_order.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取桌位状态信息bean
     */
    private void getBindDeskInfo() {
        try {
            String bindJson = (String) SPUtils.get("bind_deskroom_status", "");
            // An empty string means nothing was saved, so parsing is skipped and bindDeskInfo
            // keeps its previous value.
            if (!bindJson.equals("")){
                bindDeskInfo = gson.fromJson(bindJson, bi_deskroom_status.class);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取点单详情
     */
    private void getOrderDetails() {
        // Builds the getsale request from the saved soft id and the bound sheet number; with an
        // empty sheet number the request is still sent.
        Getsale getsale = new Getsale();

        getsale.setSoftid((String) SPUtils.get("soft_id", ""));
        getsale.setSheetNo((String) SPUtils.get("bind_desk_sheet_no", "")); //订单号

        String getsaleRequestJson = gson.toJson(getsale);

        MyLog.d("获取桌台详情请求参数: " + getsaleRequestJson);

        Map<String, String> map = new ArrayMap<>();
        map.put("json", getsaleRequestJson);
        map.put("action", "getsale");
        // The reply comes back through onSuccess or onFailure with action "getsale"; the same
        // activity object is later given to HttpUtils.cancleByTag in onDestroy.
        HttpUtils.post(map, this, new DisposeDataHandle(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButBack:
                // Back and the order button both return to OrderingActivity and finish this
                // screen, so it is rebuilt on the next visit.
                startActivity(new Intent(this, OrderingActivity.class));
                finish();
                break;

            case R.id.ButToTable:
               hanldeSetting();
                break;
            case R.id.btn_go_order:
                startActivity(new Intent(this, OrderingActivity.class));
                finish();
                break;
        }
    }

    /**
     * 点击偏好设置
     */
    private void hanldeSetting() {
        // Operator id and soft id are reloaded from preferences into Parameter before the prompt,
        // so the hint and the query use current values.
        Parameter.Oper = (String) SPUtils.get("oper_id","");
        Parameter.Softid = (String) SPUtils.get("soft_id","");
        String oper = Parameter.Oper;
        final EditTextDialog dialog = new EditTextDialog(this);
        dialog.setHint("请输入操作员 [" + oper + "] 的密码");
        dialog.setTitle("请输入密码");
        dialog.setInputType(InputType.TYPE_CLASS_TEXT);
        dialog.show();
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String format = "select * from sys_oper where  softid='%s' and oper_id='%s'";
                String sql = String.format(format, Parameter.Softid, (String) SPUtils.get("oper_id",""));
                List<sys_oper> data_oper =  sql_down.GetSys_Oper(sql);
                boolean yesPw = false;
                String oper_pw = dialog.getEditText().toString();
                for(int j = 0; j < data_oper.size(); j++) {
                    // The typed password is wrapped in fixed text on both sides, hashed with MD5
                    // and compared with each stored oper_pw; a match on any row accepts it.
                    String pwString = MyEncryptionAlgorithm.toMD5("BW"+oper_pw+"8848");
                    if(pwString.equals(data_oper.get(j).getOper_pw())) {
                        yesPw = true;
                        break;
                    }
                }

                // On a mismatch the dialog stays open so the operator can retry.
                if(yesPw) {
                    startActivity(new Intent(BindTableDetailActivity.this, TableLayoutActivity.class));
                    dialog.dismiss();
                }else {
                    MyToast.showShortToast("密码错误");
                }
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        CommonUtils.showKeyboard();
    }

    /**
     * 退菜
     */
    private void handleConfirmBtnClick() {
        // The action goes ahead only if at least one adapter checkbox is ticked; for the return
        // case it just shows a progress dialog, which onSuccess or onFailure hides.
        boolean isChecked = false;

        //判断是否选中了菜品，否则不能进行操作
        Map<Integer, Boolean> isSelectedTemp = taiHaoDetailsAdapter.getCheckBoxMap();
        for (Map.Entry<Integer, Boolean> maps : isSelectedTemp.entrySet()) {
            if (maps.getValue()) {
                isChecked = true;
            }
        }
        if (isChecked) {
            if (isTuiCai){  //退菜
                mProgressDialog = new MyProgressDialog();
                mProgressDialog.showProgressDialog(this, "");
            }else if (isYiCai){ // 移菜
            }
        }else {
            MyToast.showLongToast("请最少选择一个菜品");
        }
    }
    /**
     * 退菜数据处理
     */
    private List<pos_detail> getDetails(Map<Integer, Boolean> isSelected) {
        // For each ticked row index, takes the matching order line and the portion count kept in
        // the adapter, and rewrites its amounts and quantities for a return. The per-portion
        // surcharge divides the line's surcharge by the portions not yet returned: add_amt 6,
        // orgsale_qty 3, final_qty 1 gives 6 / 2 = 3 per portion.
        List<pos_detail> details = new ArrayList<>();
        try {
            Iterator iterator = isSelected.keySet().iterator();
            while (iterator.hasNext()) {
                Integer integer = (Integer) iterator.next();
                if (isSelected.get(integer)) {
                    pos_detail detail = orderDetails.getOResult().getDetails().get(integer);

                    String real_amt1 = detail.getReal_amt();
                    double originAmt = Double.parseDouble(real_amt1);

                    //获取单价
                    double cur_realAmt = Double.parseDouble(detail.getReal_prc());

                    //获取附加费
                    double add_amt_all = detail.getAdd_amt();

                    double sub_add_amt = add_amt_all / (detail.getOrgsale_qty()-detail.getFinal_qty());

                    // The portion count is looked up with the same row index; a missing entry
                    // throws while unboxing, which ends the loop, and the lines processed so far
                    // are returned.
                    subButNum = (Integer) taiHaoDetailsAdapter.getKeepButNumsMap().get(integer); //份数
                    subButTotalMoney =  subButTotalMoney + subButNum *cur_realAmt + subButNum*sub_add_amt;

                    detail.setEdit(true);

                    double cur_realAmt_4_button = originAmt + add_amt_all - subButTotalMoney;
                    detail.setReal_amt(String.valueOf(cur_realAmt_4_button)); //实收金额


                    detail.setAdd_amt(add_amt_all-sub_add_amt);

                    //退菜份数
                    detail.setFinal_qty(detail.getFinal_qty() + subButNum);
                    //上传退菜的份数
                    detail.setRet_qty(subButNum);
                    details.add(detail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return details;
    }

    /**
     * 获取点单详情信息
     *
     * @param msg Json
     */
    private void handleWhatIsGetOrderDetails(String msg) {
        MyLog.i("桌台信息: " + msg);
        try {
            // The reply is wrapped twice: the outer JSON holds a string field that is itself the
            // order JSON. On a parse error orderDetails keeps what the previous response left,
            // which is null on the first load.
            IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(msg, IOSAndroidRequestResult.class);
            String json = iosAndroidRequestResult.getIOSAndroidRequestResult();
            orderDetails = gson.fromJson(json, GetOrderDetails.class);
        } catch (Exception e) {
            MyLog.d("Exception: " + e);
            e.printStackTrace();
        }
        //金额
        double allMoney = 0;


        // Total example for one line with real_prc "10", orgsale_qty 3, ret_qty 1 and add_amt 6:
        // the surcharge left is 2 * (6 / 3) = 4, and the line adds 2 * 10 + 4 = 24.
        if (orderDetails != null && orderDetails.getOResult() != null && orderDetails.getOResult().getDetails() != null){
            List<pos_detail> details = orderDetails.getOResult().getDetails();
            // Each line's add_amt is replaced by the surcharge left after returns, and its
            // final_qty by ret_qty, so the list and getDetails work on these adjusted values;
            // running this again on the same object would shrink add_amt a second time.
            for (int i = 0; i < details.size(); i++) {

                //获取菜单的实收额(主菜单)
                double cur_realAmt = Double.parseDouble(details.get(i).getReal_prc());

                //获取附加费
                double cur_add_amt = (details.get(i).getOrgsale_qty()-details.get(i).getRet_qty()) * (details.get(i).getAdd_amt() / details.get(i).getOrgsale_qty());

                allMoney = (details.get(i).getOrgsale_qty()-details.get(i).getRet_qty()) * cur_realAmt  + cur_add_amt + allMoney;
                //附加费按剩余份数计
                details.get(i).setAdd_amt(cur_add_amt);

                //退菜份数
                details.get(i).setFinal_qty(details.get(i).getRet_qty());
            }
        }else {
            // Shown when parsing failed or the result lacks details; the total is still set, to
            // ¥0, and the list task still runs but returns before touching the adapter.
            MyToast.showLongToast("失败: " + (orderDetails == null ? "" : orderDetails.getErrMsg()));
        }
        listViewSetData();
        allMoneyTv.setText("¥"+ MyActivity.df.format(allMoney));
    }

    /**
     * listview设置数据
     */
    private void listViewSetData() {
        // The map built by checkChildCaiPin reaches onPostExecute, which builds the adapter;
        // taiHaoDetailsAdapter stays null until then.
        MyAsyncTask<Object> myAsyncTask = new MyAsyncTask<>();
        myAsyncTask.setListener(this);
        myAsyncTask.execute();
    }

    @Override
    public Object doInBackground(Object target) {
        return checkChildCaiPin();
    }

    @Override
    public void onPostExecute(Object target) {
        // target is null when checkChildCaiPin found no order, and the check below returns before
        // it is used.
        ArrayMap<String, ArrayList<bi_item>> pcs = (ArrayMap<String, ArrayList<bi_item>>) target;
        progressBar.setVisibility(View.GONE);
        if (orderDetails == null || orderDetails.getOResult() == null || orderDetails.getOResult().getDetails() == null) {
            return;
        }
        for (int i = 0; i < orderDetails.getOResult().getDetails().size(); i++) {
            String item_id = orderDetails.getOResult().getDetails().get(i).getItem_id();
            // Each line triggers its own bi_item query, with the item id passed through
            // escapeSqlText. Lines with no matching item keep their flags unchanged.
            String sql = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", Parameter.Softid, escapeSqlText(item_id));

            List<bi_item> bi_item =  sql_down.getBi_item(sql);
            if (bi_item == null || bi_item.isEmpty()) {
                continue;
            }

            orderDetails.getOResult().getDetails().get(i).setCsprn_flag(bi_item.get(0).getCsprn_flag());
            orderDetails.getOResult().getDetails().get(i).setWeigh_flag(bi_item.get(0).getWeigh_flag());
        }


         // The adapter gets orderDetails and the child map keyed by sheet_sort, and it is rebuilt
         // on every load.
         taiHaoDetailsAdapter = new TaiHaoDetailsAdapter(this, orderDetails, pcs);
        listView.setAdapter(taiHaoDetailsAdapter);
    }

    /**
     * 查询是否有子菜品
     *
     * @return ArrayMap<String, ArrayList<bi_item>>
     */
    private ArrayMap<String, ArrayList<bi_item>> checkChildCaiPin() {
        if (orderDetails == null || orderDetails.getOResult() == null || orderDetails.getOResult().getDetails() == null) {
            return null;
        }

        List<pos_detail> details = orderDetails.getOResult().getDetails();
        // Keys are each line's sheet_sort. Lines without child rows get no entry, and child ids
        // with no bi_item row are dropped, so a stored list can be empty.
        ArrayMap<String, ArrayList<bi_item>> pcs = new ArrayMap<>();

        for (int i = 0; i < details.size(); i++) {
            List<pos_detailcs> posDetails = details.get(i).getPosDetails();
            if (posDetails == null || posDetails.size() <= 0) {
                continue;
            }
            ArrayList<bi_item> cs = new ArrayList<>(); //子菜品
            for (int j = 0; j < posDetails.size(); j++) {
                String item_id = posDetails.get(j).getChild_id();
                String sql = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", Parameter.Softid, escapeSqlText(item_id));
                List<bi_item> bi_item =  sql_down.getBi_item(sql);
                if (bi_item == null || bi_item.isEmpty()) {
                    continue;
                }
                cs.add(bi_item.get(0));
            }
            // If two lines share a sheet_sort, the later line's children replace the earlier ones.
            pcs.put(details.get(i).getSheet_sort(), cs);
        }

        return pcs;
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSqlText(String value) {
        // Doubles each single quote so the value stays inside a quoted SQL literal, e.g. ab'c
        // becomes ab''c; null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onSuccess(String action, String data) {
        // Replies can arrive after the screen is finishing; returning early keeps them from
        // touching its views.
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        // Only the getsale reply is handled; other actions only close the progress dialog.
        switch (action) {
            case "getsale": /*获取点单详情*/
                handleWhatIsGetOrderDetails(data);
                break;
        }
    }

    @Override
    public void onFailure(String action, Exception errorEvent) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        // Hiding the bar here stops the spinner on failure, since onPostExecute never runs in that
        // case.
        progressBar.setVisibility(View.GONE);
        MyToast.showLongToast("失败: " + (errorEvent == null ? "" : errorEvent.getMessage()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels HTTP work registered under this activity so no reply handling follows
        // destruction, then lets the adapter release its data.
        HttpUtils.cancleByTag(this);
        if (taiHaoDetailsAdapter != null) {
            taiHaoDetailsAdapter.clearData();
        }
    }
}
