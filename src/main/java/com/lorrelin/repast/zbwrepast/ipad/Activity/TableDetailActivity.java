/*
 * Shows the dishes ordered on one table's sale sheet and lets staff return dishes or move them to
 * another table. initData posts a "getsale" request, and onSuccess routes each response by its
 * action name. The parsed GetOrderDetails is normalised and totalled, then a background task looks
 * up set-meal child items before the adapter is built. The flags isTuiCai and isYiCai switch the
 * adapter into selection mode and show the confirm button. Confirming either posts a "posins" bill
 * with negative amounts for a return, or clones the chosen rows and hands them to
 * TableOtherActivity, and both paths edit orderDetails in place.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.TaiHaoDetailsAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_foot_the_bill;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Getsale;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.MyAsyncTask;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Covers the raw casts of getKeepButNumsMap values to Integer and of the background result to
 * ArrayMap.
 */
@SuppressWarnings("unchecked")
public class TableDetailActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener, MyAsyncTask.OnLoadListener, AdapterView.OnItemClickListener {

    private View ButBack;
    private ImageButton ButAdd;
    private ImageButton ButMove;
    private ImageButton ButQuit;//退菜按钮
    private LinearLayout progressBar;//进度条

    private ListView detailsListView;//显示详情的ListView
    private TextView texttaihao;
    private TextView textnumber;
    private TextView textAllPrc;//底部总金额
    private Button tuiCaiConfirmBtn;

    private TextView textyicai;
    private TextView texttuicai;


    private TaiHaoDetailsAdapter taiHaoDetailsAdapter;
    /**
     * Null until the first getsale response is parsed. Its detail rows and master are changed in
     * place by getDetails, handleTuiCai and handleYiCai, and the adapter is built from it and
     * handed it again after a return.
     */
    private GetOrderDetails orderDetails;//获取到的所有点菜详情
    private Gson gson = new Gson();

    private TextView suspendMemuView;//悬停菜名的textView


    /**
     * onClick clears the other flag before toggling one, and onResume clears both, so at most one
     * mode is on at a time.
     */
    private boolean isTuiCai = false;//是否为退菜标识 默认false
    private boolean isYiCai = false;//是否为移菜标识 默认false

    /**
     * Summed in getDetails over every checked row, and set back to 0 after both a successful and a
     * failed return, so each return starts from zero.
     */
    private double subButTotalMoney = 0;//被选中退菜的总金额

    /**
     * Overwritten for each checked row, so after the loop it holds only the last row's count.
     */
    private int subButNum = 0;
    private double pay_amt;//实际支付金额

    private MyProgressDialog mProgressDialog;//进度框

    /**
     * The values "2" and "3" make onClick refuse moving dishes with a toast.
     */
    private String tableActivityMainFlag;//判断从哪里来的

    private int tableActivityPosition;//上级页面传过来的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter stays null until the first order has loaded, so the refresh is skipped on
        // the first resume. Coming back from OrderingActivity only resets the modes; the order is
        // not fetched again.
        isTuiCai = false;
        isYiCai = false;
        if (taiHaoDetailsAdapter != null) {
            handleChangeCaipin();
        }
    }

    @Override
    protected void initUI() {
        textyicai = (TextView) findViewById(R.id.textyicai);
        texttuicai = (TextView) findViewById(R.id.texttuicai);

        ButBack = findViewById(R.id.ButBack);
        ButAdd = (ImageButton) findViewById(R.id.ButAdd);
        ButMove = (ImageButton) findViewById(R.id.ButMove);
        ButQuit = (ImageButton) findViewById(R.id.ButQuit);
        progressBar = (LinearLayout) findViewById(R.id.progress_bar_contain);
        detailsListView = (ListView) findViewById(R.id.details_listview);
        ButBack.setOnClickListener(this);//退回上一目录
        ButAdd.setOnClickListener(this);//加菜按钮
        ButMove.setOnClickListener(this);//移菜按钮
        ButQuit.setOnClickListener(this);//退菜按钮

        final LinearLayout tableHeadView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.listview_head_tabledetail, null);//动态inflate的head
        final TextView textView2 = (TextView) LayoutInflater.from(this).inflate(R.layout.listview_head_tabledetail2, null);
        // Two headers are added in this order, so the first dish row sits at list position 2.
        // onScroll reads that offset.
        detailsListView.addHeaderView(tableHeadView);
        detailsListView.addHeaderView(textView2);

        texttaihao = (TextView) tableHeadView.findViewById(R.id.texttaihao);
        // Relies on the static MyActivity.saleDesk already holding the selected table.
        texttaihao.setText(MyActivity.saleDesk.getDr_name());//获取对应的桌台名
        textnumber = (TextView) tableHeadView.findViewById(R.id.textnumber);
        textnumber.setText(MyActivity.saleDesk.getMan_nums());//获取对应的人数

        textAllPrc = (TextView) findViewById(R.id.bottom_confirm_money);

        tuiCaiConfirmBtn = (Button) findViewById(R.id.bottom_confirm_btn);
        tuiCaiConfirmBtn.setOnClickListener(this);

        suspendMemuView = (TextView) findViewById(R.id.details_suspend_memu);
        detailsListView.setOnScrollListener(this);
        detailsListView.setOnItemClickListener(this);

    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_tabledetail;
    }

    @Override
    protected void initData() {
        tableActivityPosition = this.getIntent().getIntExtra("position",0);//取出上级页面传过来的标识
        tableActivityMainFlag = this.getIntent().getStringExtra("Main_flag");

        progressBar.setVisibility(View.VISIBLE);//显示进度条

        // The buttons stay off until listViewSetData, so Add cannot read orderDetails before it
        // exists. If parsing fails they stay off.
        ButAdd.setEnabled(false);
        ButMove.setEnabled(false);
        ButQuit.setEnabled(false);

        getOrderDetails();//获取点菜详情
    }

    private void getOrderDetails() {
        // The request carries only softid and the sheet number, and the reply comes back to
        // onSuccess under the action "getsale". The request is posted with this as its tag, the
        // same object that onDestroy cancels by.
        Getsale getsale = new Getsale();
        getsale.setSoftid(Parameter.Softid);
        getsale.setSheetNo(MyActivity.saleDesk.getSheet_no());

        String params = gson.toJson(getsale);
        MyLog.d("获取桌台详情请求参数: " + params);
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("json", params);
        stringMap.put("action", "getsale");
        HttpUtils.post(stringMap, this, new DisposeDataHandle(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButBack:
                finish();
                break;
            case R.id.ButMove://移菜
                // This check runs before the adapter check, so banquet sheets are refused even
                // while loading.
                if ("2".equals(tableActivityMainFlag) || "3".equals(tableActivityMainFlag)) {
                    MyToast.showShortToast("宴席不能移菜");
                    return;
                }
                if (taiHaoDetailsAdapter != null) {
                    isTuiCai = false;
                    // Toggling means a second press turns move mode off. Example: off → on → off,
                    // with return mode cleared each time.
                    isYiCai = !isYiCai;
                    handleChangeCaipin();
                }
                break;
            case R.id.ButQuit:
                if (taiHaoDetailsAdapter != null) {
                    isYiCai = false;
                    isTuiCai = !isTuiCai;
                    handleChangeCaipin();
                }
                break;
            case R.id.bottom_confirm_btn:
                handleConfirmBtnClick();
                break;
            case R.id.ButAdd:
                Intent intent = new Intent(this, OrderingActivity.class);
                intent.putExtra("from_jia_cai", true);
                // The current paid amount is passed on, falling back to "0" when the result, the
                // master or its pay_amt is absent.
                intent.putExtra("order_money", orderDetails.getOResult() != null && orderDetails.getOResult().getMaster() != null && orderDetails.getOResult().getMaster().getPay_amt() != null
                        ? orderDetails.getOResult().getMaster().getPay_amt() : "0");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void handleConfirmBtnClick() {//确认按钮被点击
        // The loop does not stop early. The result is true if any entry is true. An empty or
        // all-false map gives the toast.
        Map<Integer, Boolean> checkBoxMap = taiHaoDetailsAdapter.getCheckBoxMap();
        boolean isHave = false;
        for (Map.Entry<Integer, Boolean> entry : checkBoxMap.entrySet()) {
            if (entry.getValue()) {
                isHave = true;//map中有为true的元素
            }
        }
        if (isHave) {//如果有  可以退
            if (isTuiCai) {//退菜操作
                // The dialog is shown only for returns, which wait on the network. Moving opens
                // the next screen at once and closes this one.
                mProgressDialog = new MyProgressDialog();
                mProgressDialog.showProgressDialog(this, "");
                handleTuiCai(taiHaoDetailsAdapter.getCheckBoxMap());
            } else if (isYiCai) {//移菜操作
                handleYiCai(taiHaoDetailsAdapter.getCheckBoxMap());
            }
        } else {//没有菜被选中
            MyToast.showLongToast("请最少选择一个菜品");
        }
    }

    private void handleChangeCaipin() {//有两个fab被按下或者没有任何fab被按下背景全部恢复默认
        // Must follow every flag change so the adapter's selection mode, the confirm button and
        // the toolbar icons stay in step.
        taiHaoDetailsAdapter.changeCaiPin(isTuiCai, isYiCai);
        if (isTuiCai || isYiCai) {//有fab被按下显示确认按钮，否则隐藏
            tuiCaiConfirmBtn.setVisibility(View.VISIBLE);
        } else {
            tuiCaiConfirmBtn.setVisibility(View.GONE);
        }
        setBackground();
    }

    private void setBackground() {//这里面改变下方两个按钮的背景图片
        // Selected modes get the *_sle_ icon and the subject colour, and others get the *_nor_
        // icon and black text.
        if (isYiCai) {
            ButMove.setBackgroundResource(R.drawable.yicai_sle_icon);
            textyicai.setTextColor(getResources().getColor(R.color.subject_color));
        } else {
            ButMove.setBackgroundResource(R.drawable.yicai_nor_icon);
            textyicai.setTextColor(getResources().getColor(R.color.black));
        }
        if (isTuiCai) {
            ButQuit.setBackgroundResource(R.drawable.tuicai_sle_icon);
            texttuicai.setTextColor(getResources().getColor(R.color.subject_color));
        } else {
            ButQuit.setBackgroundResource(R.drawable.tuicai_nor_icon);
            texttuicai.setTextColor(getResources().getColor(R.color.black));
        }
    }

    private void handleTuiCai(Map<Integer, Boolean> checkBoxMap) {//退菜
        pos_foot_the_bill pos_foot_the_bill = new pos_foot_the_bill();
        pos_foot_the_bill.setBranchNo(Parameter.BranchNo);
        pos_foot_the_bill.setIsNew(false);
        pos_foot_the_bill.setIsEdit(true);
        pos_foot_the_bill.setIsSave(true);
        pos_foot_the_bill.setSoftid(Parameter.Softid);
        pos_foot_the_bill.setOperDate(MyTime.GetTime());
        pos_foot_the_bill.setSaleDesk(MyActivity.saleDesk);
        pos_foot_the_bill.setSheetNo(MyActivity.saleDesk.getSheet_no());
        // Must run before the master amounts below, because it fills subButTotalMoney.
        List<pos_detail> details = getDetails(checkBoxMap);//根据map中为true的项，确定哪些tuicaiFood需要添加
        pos_foot_the_bill.setDetails(details);
        pos_foot_the_bill.setPosTastes(orderDetails.getOResult().getPosTastes());
        pos_master master = orderDetails.getOResult().getMaster();
        // Worked example: pay_amt "100" and a returned total of 30 give pay_amt "70.0", real_amt
        // "-30.0" and order_amt -30.0. The master is the same object held by orderDetails, so
        // handleTuiCaiCallBack later reads the reduced pay_amt.
        String strPayAmt = String.valueOf(Double.parseDouble(master.getPay_amt()) - subButTotalMoney);
        master.setReal_amt(String.valueOf(-subButTotalMoney));
        master.setOrder_amt(-subButTotalMoney);
        master.setPay_amt(strPayAmt);
        pos_foot_the_bill.setMaster(master);
        String params = gson.toJson(pos_foot_the_bill).replaceAll("0E-8", "0");
        MyLog.d("退菜请求参数: " + params);

        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("json", params);
        stringMap.put("action", "posins");
        HttpUtils.post(stringMap, this, new DisposeDataHandle(this));


    }

    /**
     * Each key is an index into the order's detail list, and the returned count comes from the
     * adapter's kept-count map under the same key. Worked example: real_prc 20, add_amt 6,
     * orgsale_qty 3, final_qty 0 give add_prc 2. Returning 2 gives rowMoney 44, real_amt old+6−44,
     * add_amt 2, final_qty 2 and ret_qty 2.
     */
    private List<pos_detail> getDetails(Map<Integer, Boolean> checkBoxMap) {
        List<pos_detail> details = new ArrayList<>();
        // An exception such as an unparsable price ends the loop. The rows gathered so far are
        // still returned, and only their money is in subButTotalMoney.
        try {
            for (Integer i : checkBoxMap.keySet()) {
                if (checkBoxMap.get(i)) {
                    pos_detail food = orderDetails.getOResult().getDetails().get(i);//被退的菜品
                    double oldTotalRealAmt = Double.parseDouble(food.getReal_amt());
                    double real_prc = Double.parseDouble(food.getReal_prc());//菜品实际价格
                    double add_amt = food.getAdd_amt();//菜品加价总价
                    // After loading, final_qty equals ret_qty, so the divisor is the count not yet
                    // returned.
                    double add_prc = add_amt / (food.getOrgsale_qty() - food.getFinal_qty());//一次加价的金额
                    int noYetTuiNum = (Integer) taiHaoDetailsAdapter.getKeepButNumsMap().get(i);//退菜的数量
                    subButNum = noYetTuiNum;
                    double rowMoney = noYetTuiNum * real_prc + noYetTuiNum * add_prc;//本行被退的金额
                    subButTotalMoney += rowMoney;//被退的总金额
                    food.setEdit(true);
                    food.setReal_amt(String.valueOf(oldTotalRealAmt + add_amt - rowMoney));
                    add_amt = add_amt - noYetTuiNum * add_prc;
                    food.setAdd_amt(add_amt);
                    // Adding the returned count here shrinks the divisor for the next return of
                    // this row.
                    food.setFinal_qty(food.getFinal_qty() + subButNum);
                    food.setRet_qty(subButNum);
                    details.add(food);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return details;
    }

    /**
     * Nothing is posted from here. The cloned rows, the source table number and the master's
     * sign_time go to TableOtherActivity, and this screen closes.
     */
    private void handleYiCai(Map<Integer, Boolean> checkBoxMap) {//移菜
        List<pos_detail> yicaiFoods = new ArrayList<>();//存放被移的菜品
        for (Integer i : checkBoxMap.keySet()) {
            if (checkBoxMap.get(i)) {
                pos_detail pos_detail = orderDetails.getOResult().getDetails().get(i);
                pos_detail newfood = null;
                try {
                    newfood = pos_detail.clone();
                } catch (CloneNotSupportedException e) {
                    MyLog.e(e.toString());
                    e.printStackTrace();
                }
                int yiCaiNum = (Integer) taiHaoDetailsAdapter.getKeepButNumsMap().get(i);
                // Worked example: sub_qty "5" and moving 2 give the clone "2" and the original
                // "3". Moving 7 gives the original "0", because of the clamp below. The int cast
                // drops any fraction, so "2.5" counts as 2.
                double oldQuantity = Double.parseDouble(pos_detail.getSub_qty());//原数量
                newfood.setSub_qty(String.valueOf(yiCaiNum));//被移的数量
                int MinusYiCai = (int) oldQuantity - yiCaiNum;
                if (MinusYiCai < 0) {
                    MinusYiCai = 0;
                }
                pos_detail.setSub_qty(String.valueOf(MinusYiCai));
                yicaiFoods.add(newfood);//添加到被移菜
            }
        }
        Intent intent = new Intent(this, TableOtherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("operation_type", "yi_cai");
        // ArrayList is Serializable, but its pos_detail elements must be serializable too for the
        // bundle to hold them.
        bundle.putSerializable("YICAI", (Serializable) yicaiFoods);
        bundle.putString("yiCaiDr_no",  MyActivity.saleDesk.getDr_no());
        bundle.putString("Mastermainsign_time",  orderDetails.getOResult().getMaster().getSign_time());
        intent.putExtras(bundle);
        startActivity(intent);
        // The in-place sub_qty edits on orderDetails are never shown, because this screen is
        // closed here.
        finish();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem counts header views. At 0 the table header is still on screen, and from
        // 1 on it has scrolled away and the floating dish-name label appears.
        if (firstVisibleItem >= 1) {
            suspendMemuView.setVisibility(View.VISIBLE);
        } else {
            suspendMemuView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onSuccess(String action, String result) {
        // Responses that arrive while the activity is finishing are dropped. The dialog is hidden
        // for every action, even though only returns show it.
        if (isFinishing()) return;
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        switch (action) {
            case "posins"://退菜
                handleTuiCaiCallBack(result);
                break;
            case "getsale"://点菜详情
                handleWhatIsGetOrderDetails(result);
                break;
        }
    }

    @Override
    public void onFailure(String action, Exception e) {
        if (isFinishing()) return;
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        if ("posins".equals(action)) {
            // The local order was already changed for the request, so it is loaded again.
            MyToast.showLongToast("退菜失败");
            // The total is cleared so a retried return does not add onto the failed one. This path
            // also runs, with a null exception, when the server answers but refuses the return.
            subButTotalMoney = 0;
            isTuiCai = false;
            if (taiHaoDetailsAdapter != null) {
                handleChangeCaipin();
            }
            progressBar.setVisibility(View.VISIBLE);
            getOrderDetails();
        }
    }

    /**
     * No reload follows a return. The locally changed orderDetails is shown again, and the running
     * returned total is reset so the next return starts from zero. A return the server refuses
     * goes the failure way, which loads the order again.
     */
    private void handleTuiCaiCallBack(String json) {
        // The reply is parsed twice: its IOSAndroidRequestResult field holds a JSON string, which
        // is parsed again into Result.
        Result result = gson.fromJson(gson.fromJson(json, IOSAndroidRequestResult.class).getIOSAndroidRequestResult(), Result.class);
        if (!result.isbResult()) {
            onFailure("posins", null);
            return;
        }
        MyToast.showLongToast("退菜成功");
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        subButTotalMoney = 0;
        // Reads the master pay_amt that handleTuiCai already reduced, so the bottom total shows
        // the amount after the return.
        pay_amt = Double.parseDouble(orderDetails.getOResult().getMaster().getPay_amt());
        if (taiHaoDetailsAdapter != null) {
            taiHaoDetailsAdapter.setData(orderDetails);
            isTuiCai = false;
            isYiCai = false;
            textAllPrc.setText("¥" + MyActivity.df.format(pay_amt));
            handleChangeCaipin();
        }
    }

    /**
     * Worked example for one row: real_prc 20, orgsale_qty 3, ret_qty 1 and add_amt 6 give d 2 and
     * qty 2. add_amt becomes 4 and money grows by 40 + 4 = 44. Setting final_qty to ret_qty
     * prepares the divisor that getDetails uses.
     */
    private void handleWhatIsGetOrderDetails(String result) {
        MyLog.i("桌台信息: " + result);
        try {
            IOSAndroidRequestResult requestResult = gson.fromJson(result, IOSAndroidRequestResult.class);
            result = requestResult.getIOSAndroidRequestResult();
            orderDetails = gson.fromJson(result, GetOrderDetails.class);
        } catch (Exception e) {
            MyLog.d("Exception: " + e);
            e.printStackTrace();
            // On a parse failure the spinner is hidden, the buttons stay disabled and no adapter
            // is built.
            progressBar.setVisibility(View.GONE);
            return;
        }
        GetOrderDetails.OResultBean result1 = orderDetails.getOResult();
        double money = 0;
        if (result1 != null && orderDetails.getOResult().getDetails() != null) {
            List<pos_detail> Details = orderDetails.getOResult().getDetails();
            for (int i = 0; i < Details.size(); i++) {
                double price = Double.parseDouble(Details.get(i).getReal_prc());
                double orgSaleQty = Details.get(i).getOrgsale_qty();
                double retQty = Details.get(i).getRet_qty();
                double qty = orgSaleQty - retQty;
                double d = Details.get(i).getAdd_amt() / Details.get(i).getOrgsale_qty();
                double add_amt = d * qty;
                money += price * qty + add_amt;
                Details.get(i).setAdd_amt(add_amt);
                Details.get(i).setFinal_qty(Details.get(i).getRet_qty());
            }
        } else {
            // Even with no detail list the flow goes on: the lookup returns null, an adapter is
            // still built and the total shows zero.
            MyToast.showLongToast("失败: " + orderDetails.getErrMsg());
        }
        listViewSetData();
        textAllPrc.setText("¥" + MyActivity.df.format(money));
    }

    private void listViewSetData() {
        // The buttons come on before the background lookup ends. Move and Quit then find no
        // adapter and do nothing, while Add works because orderDetails is already set.
        ButAdd.setEnabled(true);
        ButMove.setEnabled(true);
        ButQuit.setEnabled(true);
        MyAsyncTask<Object> myAsyncTask = new MyAsyncTask<>();
        myAsyncTask.setListener(this);
        myAsyncTask.execute();
    }

    @Override
    public Object doInBackground(Object o) {
        // Returns the child-item map, or null when orderDetails has no detail list.
        return checkChildCaiPin();
    }

    @Override
    public void onPostExecute(Object o) {
        // May be null when the order had no details. A new adapter replaces any earlier one on
        // each load.
        ArrayMap<String, ArrayList<bi_item>> map = (ArrayMap<String, ArrayList<bi_item>>) o;

        progressBar.setVisibility(View.GONE);
        taiHaoDetailsAdapter = new TaiHaoDetailsAdapter(this, orderDetails, map);
        detailsListView.setAdapter(taiHaoDetailsAdapter);
    }

    /**
     * Maps each detail's sheet_sort to the bi_item rows of its set-meal children, in child order.
     * Details without children get no entry. Each child lookup takes the first row by item_sort,
     * and a child with no matching row is skipped.
     */
    private ArrayMap<String, ArrayList<bi_item>> checkChildCaiPin() {//异步查询当前点餐中套餐的子菜品
        if (orderDetails == null || orderDetails.getOResult() == null || orderDetails.getOResult().getDetails() == null) {
            return null;
        }
        List<pos_detail> details = orderDetails.getOResult().getDetails();
        ArrayMap<String, ArrayList<bi_item>> arrayMap = new ArrayMap<>();
        for (int i = 0; i < details.size(); i++) {
            List<pos_detailcs> posDetails = details.get(i).getPosDetails();
            if (posDetails != null && posDetails.size() > 0) {
                ArrayList<bi_item> list = new ArrayList<>();
                for (int j = 0; j < posDetails.size(); j++) {
                    String child_id = posDetails.get(j).getChild_id();
                    if (child_id != null) {
                        child_id = child_id.replace("'", "''");//转义单引号
                    }
                    // child_id has its single quotes doubled above before it is formatted into the
                    // SQL text, and the softid is inserted as it is. Rows come back ordered by
                    // item_sort.
                    String s = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", Parameter.Softid, child_id);
                    List childItems = sql_down.getBi_item(s);
                    if (childItems == null || childItems.isEmpty()) {
                        continue;
                    }
                    bi_item childItem = (bi_item) childItems.get(0);
                    list.add(childItem);
                }
                // Keyed by sheet_sort, so a later detail with the same sheet_sort replaces the
                // earlier list. A detail whose children all have no matching row still gets an
                // entry, with an empty list.
                arrayMap.put(details.get(i).getSheet_sort(), list);
            }
        }
        return arrayMap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests posted with this activity as their tag are cancelled, and onSuccess and
        // onFailure also ignore late replies through isFinishing.
        HttpUtils.cancleByTag(this);
        if (taiHaoDetailsAdapter != null) {
            taiHaoDetailsAdapter.clearData();
        }
    }

    /**
     * The activity ignores row taps.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
