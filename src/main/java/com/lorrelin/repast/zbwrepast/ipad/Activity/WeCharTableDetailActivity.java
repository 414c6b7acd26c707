/*
 * Shows one scanned order for the desk held in MyActivity.saleDesk and lets staff place it, refuse
 * the whole order, or refuse a single dish. initData posts a scanselectorderlist request. Every
 * request goes through HttpUtils.post with this activity as the listener, and onSuccess routes
 * each reply by its action string to a matching handle method. The parsed order is kept in
 * weCharDetailResult, which the place, refuse and per-dish refuse requests all read. A MyAsyncTask
 * builds the package sub-item map, and onPostExecute then hands that map and the order to the list
 * adapter.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.WeCharTaiHaoDetailsAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.WeCharResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.WecharRefuseResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.wechar_foot_the_bill;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.wechar_refuse_the_bill;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.wechar_refuse_the_food;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Scangetpagelst;
import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.OrderDetailedInfo;
import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.OrderDetailedInfoRefuse;
import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.OrderDetailsInfo;
import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.WeCharOrderParam;
import com.lorrelin.repast.zbwrepast.ipad.Interface.WeCharDetailsInterface;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.LoadingDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.MyAsyncTask;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements WeCharDetailsInterface so the list adapter can call Refuse with a row position, which
 * sends a one-dish refusal for that row.
 */
public class WeCharTableDetailActivity extends BaseActivity implements View.OnClickListener, MyAsyncTask.OnLoadListener, AdapterView.OnItemClickListener, WeCharDetailsInterface {

    private Button judanBtn, luodanBtn, confirmBtn, tuiCaiConfirmBtn;
    private ProgressBar progressBar;
    private Gson gson = new Gson();
    /**
     * First entry of the last successful detail reply; null until scanselectorderlist succeeds,
     * and replaced on each reload after a dish is refused.
     */
    private WeCharOrderParam weCharDetailResult;
    /**
     * Shared by the detail and place handlers, so a place reply overwrites the detail reply
     * object; only weCharDetailResult keeps the order itself.
     */
    private WeCharResult weCharResult;
    private int tableActivityPosition;
    private LoadingDialog loadingDialog;
    private MyProgressDialog mProgressDialog;
    private double pay_amt;
    private double temp;
    private TextView suspendMemuView;
    private GetOrderDetails orderDetails;
    private ListView listView;
    private WeCharTaiHaoDetailsAdapter weCharTaiHaoDetailsAdapter;
    /**
     * Both flags are reset to false on every resume.
     */
    private boolean isTuiCai = false, isYiCai = false;
    private double subButTotalMoney = 0;
    private int subButNum = 0;
    private TextView tableOrderName, tableName, tableUserNums, texttaihao, textnumber;
    private WecharRefuseResult wecharRefuseResult;



    @Override
    protected int setLayoutRes() {
        return R.layout.activity_we_char_table_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the buttons looked up in initUI, so it must run after super.onCreate has given
        // initUI a chance to fill those fields.
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isTuiCai = false;
        isYiCai = false;
    }


    @Override
    protected void initUI() {
        judanBtn = (Button) findViewById(R.id.table_detail_judan_btn);
        luodanBtn = (Button) findViewById(R.id.table_detail_luodan_btn);
        confirmBtn = (Button) findViewById(R.id.table_detail_confirm_btn);
        progressBar = findViewById(R.id.table_progressBar);
        tableOrderName = findViewById(R.id.table_detail_ordernums);
        tableName = findViewById(R.id.table_detail_name);
        tableUserNums = findViewById(R.id.table_detail_usernums);
        listView = findViewById(R.id.table_detail_listview);

    }

    private void initListener() {
        judanBtn.setOnClickListener(this);
        luodanBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        findViewById(R.id.ButBack).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The "position" extra defaults to 0 when the caller did not supply it.
        tableActivityPosition = getIntent().getIntExtra("position", 0);
        progressBar.setVisibility(View.VISIBLE);
        // The request is sent before the header texts are filled; its reply arrives later through
        // onSuccess.
        getOrderDetails();
        tableOrderName.setText("订单编号：" + MyActivity.saleDesk.getOrder_no());
        tableName.setText("桌台: " + MyActivity.saleDesk.getDr_name());
        tableUserNums.setText("人数: " + MyActivity.saleDesk.getMan_nums());
        // The place and refuse-order buttons are shown only when the desk's foodprint is exactly
        // "0", including when foodprint is null; any other value hides them, but they keep their
        // space because they are set to INVISIBLE, not GONE.
        if ("0".equals(MyActivity.saleDesk.getFoodprint())) {
            judanBtn.setVisibility(View.VISIBLE);
            luodanBtn.setVisibility(View.VISIBLE);
        } else {
            judanBtn.setVisibility(View.INVISIBLE);
            luodanBtn.setVisibility(View.INVISIBLE);
        }


    }


    /*
       获取桌台详情
    */
    private void getOrderDetails() {
        // Builds the detail query from the current desk and order, and sends it as a JSON string
        // in the "json" form field, with the "action" field naming the operation that onSuccess
        // later switches on.
        Scangetpagelst scangetpagelst = new Scangetpagelst();
        scangetpagelst.setDesk_no(MyActivity.saleDesk.getDr_no());
        scangetpagelst.setOrder_no(MyActivity.saleDesk.getOrder_no());
        scangetpagelst.setFoodprint(MyActivity.saleDesk.getFoodprint());
        scangetpagelst.setBranchNo(Parameter.BranchNo);
        scangetpagelst.setSoftid(Parameter.Softid);
        String json = gson.toJson(scangetpagelst);
        MyLog.d("获取桌台详情请求参数: " + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "scanselectorderlist");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButBack:
                finish();
                break;
            case R.id.table_detail_judan_btn:
                //拒单
                CreatRefuseOrderData();
                break;
            case R.id.table_detail_luodan_btn:
                //落单
                CreatOrderData();
                break;
        }
    }

    /*
       实现落单功能
    */
    private void CreatOrderData() {
        // Does nothing until the order details have loaded, because the request reuses the loaded
        // dish lines.
        if (null == weCharDetailResult) {
            return;
        }
        // The dialog is kept in a field so that onSuccess or onFailure can dismiss it when the
        // reply arrives.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.showDialog();
        wechar_foot_the_bill wechar_foot_the_bill = new wechar_foot_the_bill();
        wechar_foot_the_bill.setSoftid(Parameter.Softid);
        wechar_foot_the_bill.setBranchNo(Parameter.BranchNo);
        wechar_foot_the_bill.setJh_no(Parameter.JH);
        wechar_foot_the_bill.setDesk_no(MyActivity.saleDesk.getDr_no());
        wechar_foot_the_bill.setFoodprint(MyActivity.saleDesk.getFoodprint());
        wechar_foot_the_bill.setOrder_no(MyActivity.saleDesk.getOrder_no());
        // Sends the dish lines exactly as received from the detail request.
        wechar_foot_the_bill.setListOrderDetailedInfo(weCharDetailResult.getListOrderDetailedInfo());

        String json = gson.toJson(wechar_foot_the_bill);
        MyLog.d("获取桌台详情请求参数: " + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "scanautomaticordering");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }




    /*
       实现拒单功能
    */
    private void CreatRefuseOrderData() {
        if (null == weCharDetailResult) {
            return;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.showDialog();
        wechar_refuse_the_bill wechar_refuse_the_bill = new wechar_refuse_the_bill();
        wechar_refuse_the_bill.setOrder_no(MyActivity.saleDesk.getOrder_no());
        // Joins every dish line id with commas, for example ids 11 and 12 give "11,12," and the
        // trailing comma is then cut to "11,12"; for an empty list, lastIndexOf returns -1,
        // Math.max turns that into 0, and ids becomes "".
        List<OrderDetailedInfo> list = weCharDetailResult.getListOrderDetailedInfo();
        StringBuilder stringBuilder = new StringBuilder();
        for (int j = 0; j < list.size(); j++) {
            stringBuilder.append(list.get(j).getId() + ",");
        }
        wechar_refuse_the_bill.setIds(stringBuilder.toString().substring(0, Math.max(0, stringBuilder.lastIndexOf(","))));

        String json = gson.toJson(wechar_refuse_the_bill);
        MyLog.d("获取桌台详情请求参数: " + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "scanrefuseorder");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * 解析桌台详情。
     *
     * @param response 消息
     */
    private void handleWhatIsGetOrderDetails(String response) {
        try {
            // Replies are wrapped twice: the outer JSON holds a string field, which is itself the
            // JSON for the result object, so it is parsed in two steps.
            String jsonStr = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
            weCharResult = gson.fromJson(jsonStr, WeCharResult.class);
        } catch (Exception e) {
            MyLog.d("Exception: " + e);
            MyToast.showShortToast("获取桌台详情失败：" + e);
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            return;
        }
        // A missing or empty result list hides the spinner and leaves the screen with no rows and
        // the previous order, if any, in place.
        if (null == weCharResult || null == weCharResult.getLstResult() || weCharResult.getLstResult().isEmpty()) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        // Only the first result entry is used as the order for this desk.
        weCharDetailResult = weCharResult.getLstResult().get(0);
        MyLog.i("桌台详情返回数据：", "" + weCharDetailResult);
        listViewSetData();
    }
    /**
     * 解析落单。
     *
     * @param response 消息
     */
    private void handleScanAutoMaticOrdering(String response) {
        try {
            String jsonStr = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
            weCharResult = gson.fromJson(jsonStr, WeCharResult.class);
        } catch (Exception e) {
            MyLog.d("Exception: " + e);
            MyToast.showShortToast("落单失败：" + e);
            e.printStackTrace();
            return;
        }
        // On success the layout screen is opened again and this one closes; on failure the screen
        // stays so the user can retry.
        if (weCharResult.isbResult()) {
            startActivity(new Intent(this, WeCharTableLayoutActivity.class));
            finish();
        } else {
            MyToast.showShortToast("落单失败：" + weCharResult.getErrMsg());
        }
    }
    /**
     * 解析拒单。
     *
     * @param response 消息
     */
    private void handleScanRefuseOrder(String response) {
        try {
            String jsonStr = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
            wecharRefuseResult = gson.fromJson(jsonStr, WecharRefuseResult.class);
        } catch (Exception e) {
            MyLog.d("Exception: " + e);
            MyToast.showShortToast("拒单失败：" + e);
            e.printStackTrace();
            return;
        }
        if (wecharRefuseResult.isbResult()) {
            startActivity(new Intent(this, WeCharTableLayoutActivity.class));
            finish();
        } else {
            MyToast.showShortToast("拒单失败：" + wecharRefuseResult.getErrMsg());
        }
    }
    /**
     * 解析拒菜。
     *
     * @param response 消息
     */
    private void handleScanRefuseGoods(String response) {
        // Starts from a fresh result object so the isbResult check below has an object to read
        // even when parsing throws.
        WecharRefuseResult wecharRefuseResult = new WecharRefuseResult();
        try {
            String jsonStr = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
            wecharRefuseResult = gson.fromJson(jsonStr, WecharRefuseResult.class);
        } catch (Exception e) {
            MyLog.d("Exception: " + e);
            MyToast.showShortToast("拒菜失败：" + e);
            e.printStackTrace();
        }
        if (wecharRefuseResult.isbResult()) {
            // If the order had exactly one line and its quantity converts to 1, refusing that dish
            // leaves nothing, so the layout screen is opened; otherwise the details are fetched
            // again, and the list is rebuilt from the new reply.
            if (1 == weCharDetailResult.getListOrderDetailedInfo().size() && 1 == MyDataConvert.doubleToInt(
                     weCharDetailResult.getListOrderDetailedInfo().get(0).getSale_qnty())) {
                startActivity(new Intent(this, WeCharTableLayoutActivity.class));
                finish();
            } else {
                getOrderDetails();
            }
        } else {
            MyToast.showShortToast("拒菜失败：" + wecharRefuseResult.getErrMsg());
        }

    }


    /**
     * 数据设置
     */
    private void listViewSetData() {

        progressBar.setVisibility(View.GONE);
        // Runs checkChildCaiPin through MyAsyncTask's doInBackground callback and builds the
        // adapter in onPostExecute.
        MyAsyncTask<Object> myAsyncTask = new MyAsyncTask<>();
        myAsyncTask.setListener(this);
        myAsyncTask.execute();
    }

    @Override
    public Object doInBackground(Object o) {
        return checkChildCaiPin();
    }

    @Override
    public void onPostExecute(Object o) {
        // The cast matches the ArrayMap type returned by checkChildCaiPin through doInBackground.
        ArrayMap<String, ArrayList<bi_item>> taogongList = (ArrayMap<String, ArrayList<bi_item>>) o;
        progressBar.setVisibility(View.GONE);
        weCharTaiHaoDetailsAdapter = new WeCharTaiHaoDetailsAdapter(this, weCharDetailResult, taogongList);
        listView.setAdapter(weCharTaiHaoDetailsAdapter);
    }



    /**
     * 一般的套餐
     */

    private ArrayMap<String, ArrayList<bi_item>> checkChildCaiPin() {
        // Maps each dish line id to the bi_item rows for its package sub-items. For every line,
        // each entry of listOrderDetails with the same item_no adds the first bi_item row whose
        // item_id equals that entry's packitem_no. A line with no matches gets an empty list. When
        // two lines share an id, the later list replaces the earlier one.
        ArrayMap<String, ArrayList<bi_item>> bi_itemList = new ArrayMap<String, ArrayList<bi_item>>();
        List<OrderDetailedInfo> listOrderDetailedInfo = weCharDetailResult.getListOrderDetailedInfo();
        List<OrderDetailsInfo> listOrderDetails = weCharDetailResult.getListOrderDetails();
        // With no dish lines, the map comes back empty.
        if (null == listOrderDetailedInfo || 0 >= listOrderDetailedInfo.size()) {
            return bi_itemList;
        }
        for (int j = 0; j < listOrderDetailedInfo.size(); j++) {
            String Parentid = listOrderDetailedInfo.get(j).getId();

            ArrayList<bi_item> bi_items = new ArrayList<>();

            if (listOrderDetails != null && listOrderDetails.size() > 0) {
                for (int i = 0; i < listOrderDetails.size(); i++) {
                    if (listOrderDetails.get(i).getItem_no().equals(listOrderDetailedInfo.get(j).getItem_no())){
                        String item_id = listOrderDetails.get(i).getPackitem_no();
                        // 单引号转义，防止SQL注入
                        String sql = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort",
                                String.valueOf(Parameter.Softid).replace("'", "''"), String.valueOf(item_id).replace("'", "''"));
                        List<bi_item> found = sql_down.getBi_item(sql);
                        if (found != null && !found.isEmpty()) bi_items.add(found.get(0));
                    }
                }
            }
            bi_itemList.put(Parentid, bi_items);
        }
        return bi_itemList;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onSuccess(String action, String data) {
        // Replies that arrive while the activity is finishing are dropped, so no handler touches
        // views or starts activities.
        if (this.isFinishing()) {
            return;
        }
        if (null != loadingDialog) {
            loadingDialog.dismissDialog();
        }
        // Actions with no matching case are ignored after the dialog closes.
        switch (action) {
            case "scanselectorderlist":
                handleWhatIsGetOrderDetails(data);
                break;
            case "scanautomaticordering":
                handleScanAutoMaticOrdering(data);
                break;
            case "scanrefuseorder":
                handleScanRefuseOrder(data);
                break;
            case "scanrefusegoods":
                handleScanRefuseGoods(data);
                break;
        }
    }

    @Override
    public void onFailure(String action, Exception e) {
        if (this.isFinishing()) {
            return;
        }
        if (null != loadingDialog) {
            loadingDialog.dismissDialog();
        }
        // A failed request of any kind hides the spinner and shows the exception text; no request
        // is retried.
        progressBar.setVisibility(View.GONE);
        MyToast.showShortToast("请求失败：" + e);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so pending replies are not delivered after
        // destruction.
        HttpUtils.cancleByTag(this);
    }

    @Override
    public void Refuse(int position) {
        handleButRefuse(position);
    }

    private void handleButRefuse(int position) {
        CreatRefuseData(position);
    }

    /*
       实现菜品拒菜功能功能
    */
    private void CreatRefuseData(int position) {
        // The position indexes the list of dish lines from weCharDetailResult, so it must come
        // from an adapter built on that same list.
        OrderDetailedInfo orderDetailedInfo = weCharDetailResult.getListOrderDetailedInfo().get(position);
        String item_no = orderDetailedInfo.getItem_no();
        String openid = orderDetailedInfo.getOpenid() ;
        String order_no = orderDetailedInfo.getOrder_no();
        String flowNo = orderDetailedInfo.getflow_no();
        String group_no = orderDetailedInfo.getGroup_no();
        wechar_refuse_the_food wechar_refuse_the_food = new wechar_refuse_the_food();
        wechar_refuse_the_food.setSoftid(Parameter.Softid);
        wechar_refuse_the_food.setBranchNo(Parameter.BranchNo);
        // Refuses one unit of the dish per call, and the request carries only the clicked line's
        // keys.
        wechar_refuse_the_food.setRefuse_qnty("1");
        wechar_refuse_the_food.setRefuse_type("0");
        wechar_refuse_the_food.setDesk_no(MyActivity.saleDesk.getDr_no());
        List<OrderDetailedInfoRefuse> orderDetailedInfoRefuselist = new ArrayList<>();
        OrderDetailedInfoRefuse orderDetailedInfoRefuse = new OrderDetailedInfoRefuse();
        orderDetailedInfoRefuse.setItem_no(item_no);
        orderDetailedInfoRefuse.setOpenid(openid);
        orderDetailedInfoRefuse.setOrder_no(order_no);
        orderDetailedInfoRefuse.setFlow_no(flowNo);
        orderDetailedInfoRefuse.setGroup_no(group_no);
        orderDetailedInfoRefuselist.add(orderDetailedInfoRefuse);
        wechar_refuse_the_food.setListOrderDetailedInfo(orderDetailedInfoRefuselist);

        String json = gson.toJson(wechar_refuse_the_food);
        MyLog.d("获取桌台详情请求参数: " + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "scanrefusegoods");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }
}
