/*
 * Lets the operator set up one ordered set item. It loads the item's child dishes from the local
 * bi_itemcs and bi_item tables on a background task and lists them for checking. For each child
 * the operator can toggle 做法 and 口味 entries and a 角器 flag, and a running total stays on screen.
 * Per-row selection state lives in parallel structures indexed like dataList (checkBoxMap,
 * zuoFaList, kouWeiList, jiaoQiList), and leftLvCurrPostion picks which row the shared right-hand
 * grid edits. Toggling a taste entry needs permission, either held already or obtained through a
 * dialog followed by a login request whose response applies the pending toggle. Confirming writes
 * the choice into a DuoChiBean on the cart item and adjusts Parameter.AllPrc and
 * Parameter.AllNumber.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Adapter.DuoChiListAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.DuochiGridViewAdatper;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.GridViewKouWeiAdatper;
import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_itemcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_oper;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Limit_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Logon_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.sys_menuCodeParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LimitData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LogIn;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.DuoChiEventBean;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.GrantDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.GetKWandZF;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for choosing the child dishes of one cart item (ShoppItemS at the "Make" index), with
 * per-dish taste choices and a running price. It also handles its own permission requests through
 * the onSuccess callback.
 */
public class IpadCustomDuoChiActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Button confirmBtn;
    private Button kouweiBtn, zuofaBtn;
    private ListView leftListView;
    private GridView foodGridView, zuofaGridView;
    private TextView pageTitle, pageAllMoneyTv;
    /**
     * Index of the left-list row being edited. It selects which entry of zuoFaList, kouWeiList and
     * jiaoQiList the grid buttons and 角器 button read and write. It starts at 0, which matches the
     * row setAdapter first shows.
     */
    private int leftLvCurrPostion;
    private DuoChiListAdapter lvAdapter;
    private List<bi_item> dataList;
    private boolean selectZuoFa = true;//是否选择做法
    private DuochiGridViewAdatper caiPinGridViewAdatper;
    private GridViewKouWeiAdatper kouWeiAdatper;
    /**
     * One map per dataList row, mapping an index in that row's getKouweiList() to whether it is
     * ticked. The maps are built with a false entry for every index, so get() on a shown position
     * returns a value rather than null.
     */
    private List<HashMap<Integer, Boolean>> kouWeiList;
    /**
     * Same layout as kouWeiList, but for each row's getZuofaList(). Only these entries change the
     * price, in changePageMoney and DuoChiPrc.
     */
    private List<HashMap<Integer, Boolean>> zuoFaList;

    /**
     * The cart item being configured. Its DuoChiBeanList is read when opened from the cart and
     * written in onConfirmClick.
     */
    private bi_item firstOrder;
    /**
     * Which screen opened this one. "shopping_cart" edits the first saved bean; "ordering_" and
     * "hold_ordering" append a new bean.
     */
    private String fromType;
    /**
     * Per-row 角器 flag keyed by dataList index. It is toggled only by handleJiaoQiClick and shown
     * by recoverJiaoQiBackground.
     */
    private SparseBooleanArray jiaoQiList;
    private Button jiaoQiBtn;

    /**
     * Extra charge on top of all_prc from the checked rows. changePageMoney rebuilds it from
     * scratch, and when opened from the cart it is restored from the saved bean.
     */
    private double add_amt;
    /**
     * Base price of the item: sale_prc, multiplied by the weight when the item is weighed and
     * opened from "ordering_".
     */
    private double all_prc;

    private TextView lvTopDesTv, moneyDes;
    private RelativeLayout jiaoQiContain;
    private int position;
    private HashMap<Integer, Integer> caiPinMap;
    private int myClickPosition;
    /**
     * Checked state of each left-list row keyed by dataList index. It is shared with
     * DuoChiListAdapter and read by changePageMoney and onConfirmClick, which walk keys 0 to
     * size()-1, so keys must stay contiguous from 0.
     */
    private SparseArray<Boolean> checkBoxMap;
    private ProgressBar progressBar;


    @Override
    protected int setLayoutRes() {
        return R.layout.activity_ipad_custom_ordering;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields must already be set when super.onCreate returns, because initListener
        // right below attaches listeners to them.
        super.onCreate(savedInstanceState);

        // Needed for onCheckBoxClick to receive DuoChiEventBean; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initListener();

        // Starts the permission download early. Until its response arrives grantParams is empty,
        // so the "Taste" lookup in handleKouWeiItemClick yields null and falls through to the
        // dialog unless another condition passes.
        getGrant();
    }


    @Override
    protected void initUI() {
        leftListView = (ListView) findViewById(R.id.taocan_detail_lv);
        pageTitle = (TextView) findViewById(R.id.taocan_top_title_tv);
        foodGridView = (GridView) findViewById(R.id.taocan_food_gridview);
        zuofaGridView = (GridView) findViewById(R.id.taocan_kw_zf_gridview);

        confirmBtn = (Button) findViewById(R.id.taocan_bottom_confirm_btn);
        kouweiBtn = (Button) findViewById(R.id.taocan_detail_kw_btn);
        zuofaBtn = (Button) findViewById(R.id.taocan_detail_zf_btn);
        pageAllMoneyTv = (TextView) findViewById(R.id.taocan_lv_bottom_btn);
        jiaoQiBtn = (Button) findViewById(R.id.taocan_jiaoqi_tv);
        lvTopDesTv = (TextView) findViewById(R.id.taocan_lv_top_tv);

        progressBar = (ProgressBar) findViewById(R.id.custom_ordering_progressBar);
    }

    /**
     * Routes three list/grid views to onItemClick and the buttons to onClick; both dispatch on the
     * view id.
     */
    private void initListener() {
        leftListView.setOnItemClickListener(this);
        zuofaGridView.setOnItemClickListener(this);
        foodGridView.setOnItemClickListener(this);

        confirmBtn.setOnClickListener(this);
        kouweiBtn.setOnClickListener(this);
        zuofaBtn.setOnClickListener(this);
        jiaoQiBtn.setOnClickListener(this);

        findViewById(R.id.taocan_top_back_btn).setOnClickListener(this);
        findViewById(R.id.taocan_all_jiaoqi_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Spinner stays up until setAdapter receives a non-empty list from MySqlTask.
        progressBar.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        position = intent.getIntExtra("Make", 0);
        fromType = intent.getStringExtra("from_type");

        firstOrder = ShoppItemS.get(position);
        pageTitle.setText(ShoppItemS.get(position).getItem_name());
        lvTopDesTv.setText("选择列表(选择请打勾)");

        try {
            all_prc = Double.parseDouble(firstOrder.getSale_prc());
            // Only weighed items opened from ordering have their base scaled by weight. If a
            // getter returns null, the catch below leaves all_prc at whatever was parsed so far.
            if (firstOrder.getWeigh_flag().equals("1") && "ordering_".equals(fromType)) {
                all_prc = all_prc * firstOrder.getWeight_number();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reopened from the cart, the label is rebuilt from the saved bean. These locals shadow
        // the fields, so this.all_prc below is the freshly parsed base while all_prc here is the
        // stored page total.
        if (fromType.equals("shopping_cart")) {

            double all_prc = ShoppItemS.get(position).getDuoChiBeanList().get(0).getPageTotalMoney();
            double add_amt = 0.0;

            if ("1".equals(ShoppItemS.get(position).getWeigh_flag())) {
                add_amt = ShoppItemS.get(position).getDuoChiBeanList().get(0).getPageTotalAdd_amt();
            } else {
                // For non-weighed items the extra is rebuilt from the saved children. Each child's
                // add amount counts once per duoChiNums, and each 做法 add_range is multiplied by
                // duoChiNums only when qty_dou is "1". Example: duoChiNums 2, child add 3, one 做法
                // with range 1 and qty_dou "1" gives 3*2 + 1*2 = 8.
                for (int i = 0; i < ShoppItemS.get(position).getDuoChiBeanList().get(0).getDuoChiList().size(); i++) {
                    add_amt += MyDataConvert.StringToDouble(ShoppItemS.get(position).getDuoChiBeanList().get(0).getDuoChiList().get(i).getPos_detailcs_detail_add_amt()) * ShoppItemS.get(position).getDuoChiBeanList().get(0).getDuoChiNums();
                    for (int j = 0; j < ShoppItemS.get(position).getDuoChiBeanList().get(0).getDuoChiList().get(i).getZuofaList().size(); j++) {
                        double zuofaAmt;
                        if ("1".equals(ShoppItemS.get(position).getDuoChiBeanList().get(0).getDuoChiList().get(i).getZuofaList().get(j).getQty_dou())) {
                            zuofaAmt = MyDataConvert.StringToDouble(ShoppItemS.get(position).getDuoChiBeanList().get(0).getDuoChiList().get(i).getZuofaList().get(j).getAdd_range()) * ShoppItemS.get(position).getDuoChiBeanList().get(0).getDuoChiNums();
                        } else {
                            zuofaAmt = MyDataConvert.StringToDouble(ShoppItemS.get(position).getDuoChiBeanList().get(0).getDuoChiList().get(i).getZuofaList().get(j).getAdd_range());
                        }
                        add_amt += zuofaAmt;
                    }
                }
            }

            int qty = 0;
            if ("1".equals(ShoppItemS.get(position).getWeigh_flag())) {
                qty = MyDataConvert.doubleToInt(ShoppItemS.get(position).getWeight_number());
            } else {
                qty = ShoppItemS.get(position).getDuoChiBeanList().get(0).getDuoChiNums();
            }

            StringBuilder sb = new StringBuilder();
            // With sale_prc 20, qty 2, extra 8 and a stored total of 48 this shows "合计:
            // 48.0(40.0+8.0)"; with no extra only the stored total is shown.
            if (add_amt != 0) {
                sb.append("合计: " + all_prc + "(" + this.all_prc * qty + "+" + add_amt + ")");
            } else {
                sb.append("合计: " + all_prc);
            }
            pageAllMoneyTv.setText(sb.toString());

        } else {
            pageAllMoneyTv.setText("合计: " + all_prc);
        }
        // The database read runs on the task's background thread, and the result is bound in
        // setAdapter on the UI thread.
        new MySqlTask(this).execute(position);
    }

    /**
     * Builds the child-dish list for the item at position. Each bi_itemcs row naming that item as
     * parent yields the first bi_item row for its child_id. That row is given the link's add price
     * and quantity plus its 做法 and 口味 lists from GetKWandZF. The result keeps bi_itemcs order, and
     * every other per-row structure is indexed by it.
     */
    private List<bi_item> querySqlData(int position) {
        List<bi_item> bi_list = new ArrayList<>();
        String item_id = ShoppItemS.get(position).getItem_id();
        String strSql = String.format("select * from bi_itemcs where softid = '%s' and item_id = '%s'", Parameter.Softid, item_id);
        List<bi_itemcs> itemcs = sql_down.getBi_itemcs(strSql);
        for (int i = 0; i < itemcs.size(); i++) {
            String itemid = itemcs.get(i).getChild_id();
            String sqlItem = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort"
                    , Parameter.Softid, itemid);
            List<bi_item> item = sql_down.getBi_item(sqlItem);
            GetKWandZF getKWandZF = new GetKWandZF(sql_down);
            List<bi_taste> zf_list = getKWandZF.getZFDetails(itemid);
            List<bi_taste> kw_list = getKWandZF.getKWDetails(itemid);

            item.get(0).setPos_detailcs_detail_add_amt(itemcs.get(i).getAdd_prc());
            item.get(0).setPos_detailcs_detail_cs_qty(itemcs.get(i).getCs_qty());

            item.get(0).setKouweiList(kw_list);
            item.get(0).setZuofaList(zf_list);

            bi_list.add(item.get(0));
        }
        return bi_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.taocan_top_back_btn:
                goBack();
                break;

            case R.id.taocan_bottom_confirm_btn:
                handleConfirm();
                break;

            case R.id.taocan_detail_kw_btn:
                // The two grid buttons share one adapter; this flag decides which list it shows
                // and which handler a grid tap reaches.
                selectZuoFa = false;
                handleKwZfClick();
                break;

            case R.id.taocan_detail_zf_btn:
                selectZuoFa = true;
                handleKwZfClick();
                break;

            case R.id.taocan_jiaoqi_tv:
                handleJiaoQiClick();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Leaving a cart edit saves it through handleConfirm. If no row is checked, onConfirmClick
     * shows a toast and returns false, so the screen stays open. Opened from elsewhere, or before
     * data loaded, the screen just closes.
     */
    private void goBack() {
        if (fromType.equals("shopping_cart") && dataList != null) handleConfirm();
        else finish();
    }

    private void handleJiaoQiClick() {
        // Null until setAdapter has built the selection state.
        if (jiaoQiList == null) return;
        boolean flag = jiaoQiList.get(leftLvCurrPostion);
        jiaoQiList.put(leftLvCurrPostion, !flag);
        recoverJiaoQiBackground();
    }


    /**
     * Repoints the shared grid adapter at the current row's 做法 or 口味 list together with that row's
     * selection map, and highlights the matching button.
     */
    private void handleKwZfClick() {
        if (dataList == null) return;

        if (selectZuoFa) {
            zuofaBtn.setBackgroundColor(getResources().getColor(R.color.zuofa_gray_bg));
            kouweiBtn.setBackgroundColor(getResources().getColor(R.color.transparent));

            List<bi_taste> zuofaList = dataList.get(leftLvCurrPostion).getZuofaList();
            HashMap<Integer, Boolean> hashMap = zuoFaList.get(leftLvCurrPostion);
            kouWeiAdatper.setData(zuofaList, hashMap);
            kouWeiAdatper.notifyDataSetChanged();

        } else {
            zuofaBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
            kouweiBtn.setBackgroundColor(getResources().getColor(R.color.zuofa_gray_bg));

            List<bi_taste> kouweiList = dataList.get(leftLvCurrPostion).getKouweiList();
            HashMap<Integer, Boolean> hashMap = kouWeiList.get(leftLvCurrPostion);
            kouWeiAdatper.setData(kouweiList, hashMap);
            kouWeiAdatper.notifyDataSetChanged();
        }
    }

    private void handleConfirm() {
        if (dataList == null) return;
        // Cart is a field outside this file; it is set false before the confirm attempt whether or
        // not it succeeds.
        Boolean flag = false;
        Cart = flag;
        if (onConfirmClick()) {
            // Opens the ordering screen only after the selection has been written into firstOrder.
            startActivity(new Intent(this, OrderingActivity.class));
            finish();
        }
    }

    /**
     * Binds the loaded children. The selection state must be built first, because
     * recoverJiaoQiBackground reads jiaoQiList and DuoChiListAdapter receives checkBoxMap. A null
     * or empty list returns before anything is bound.
     */
    private void setAdapter(List<bi_item> dataList) {

        if(dataList==null||dataList.size()<=0){

            return ;
        }

        this.dataList = dataList;

        if (fromType != null && fromType.equals("shopping_cart")) {
            initSelectFromShoppingCart();
        }else {
            initSelectPosition();
        }

        //初始化角器布局
        recoverJiaoQiBackground();

        lvAdapter = new DuoChiListAdapter(this, convertData(dataList),checkBoxMap);
        leftListView.setAdapter(lvAdapter);

        // The food grid shows the children of row leftLvCurrPostion. The taste grid starts on row
        // 0's 做法 list, which matches the default selectZuoFa of true.
        caiPinGridViewAdatper = new DuochiGridViewAdatper(dataList.get(leftLvCurrPostion));
        foodGridView.setAdapter(caiPinGridViewAdatper);

        List<bi_taste> zuofaList = dataList.get(0).getZuofaList();
        HashMap<Integer, Boolean> hashMap = null;
        if (zuoFaList.size() > 0) {
            hashMap = zuoFaList.get(0);
        }

        kouWeiAdatper = new GridViewKouWeiAdatper(zuofaList, hashMap);
        zuofaGridView.setAdapter(kouWeiAdatper);

        progressBar.setVisibility(View.GONE);
    }

    private List<String> convertData(List<bi_item> dataList) {

        List<String> strList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            strList.add(dataList.get(i).getItem_name());
        }
        return strList;
    }

    /**
     * Restores the selection maps, 角器 flags and extra charge from the first saved bean, so a cart
     * item reopens as it was left. With no saved bean it builds the same all-false state as
     * initSelectPosition.
     */
    private void initSelectFromShoppingCart() {

        if(firstOrder.getDuoChiBeanList()!=null&&firstOrder.getDuoChiBeanList().size()>0){

            bi_item.DuoChiBean bean = firstOrder.getDuoChiBeanList().get(0);

            checkBoxMap = bean.getDuoChiCheckMap();
            kouWeiList = bean.getKouWeiList();
            zuoFaList = bean.getZuoFaList();
            add_amt = bean.getPageTotalAdd_amt();

            jiaoQiList = bean.getJiaoQiList();
        }else {

            kouWeiList = new ArrayList<>();
            zuoFaList = new ArrayList<>();
            jiaoQiList = new SparseBooleanArray();

            if(dataList==null)return ;

            checkBoxMap = new SparseArray<>();

            for (int i = 0; i < dataList.size(); i++){

                jiaoQiList.put(i,false);
                checkBoxMap.put(i,false);

                HashMap<Integer, Boolean> hashMap = new HashMap<>();
                HashMap<Integer, Boolean> hashMapKW = new HashMap<>();

                List<bi_taste> zuofaList = dataList.get(i).getZuofaList();

                for (int j = 0; j < zuofaList.size(); j++) hashMap.put(j, false);

                List<bi_taste> kouweiList = dataList.get(i).getKouweiList();
                for (int j = 0; j < kouweiList.size(); j++) hashMapKW.put(j, false);

                kouWeiList.add(hashMapKW);
                zuoFaList.add(hashMap);
            }
        }
    }

    /**
     * Creates one all-false entry per row in checkBoxMap and jiaoQiList, plus one map per row with
     * a false value for every 做法 and 口味 index. This keeps every index the grid can show present in
     * the maps.
     */
    private void initSelectPosition() {

        kouWeiList = new ArrayList<>();
        zuoFaList = new ArrayList<>();
        jiaoQiList = new SparseBooleanArray();

        if (dataList == null) return;
        checkBoxMap = new SparseArray<>();

        for (int i = 0; i < dataList.size(); i++) {

            jiaoQiList.put(i, false);
            checkBoxMap.put(i, false);

            HashMap<Integer, Boolean> hashMap = new HashMap<>();
            HashMap<Integer, Boolean> hashMapKW = new HashMap<>();

            List<bi_taste> zuofaList = dataList.get(i).getZuofaList();

            for (int j = 0; j < zuofaList.size(); j++) hashMap.put(j, false);

            List<bi_taste> kouweiList = dataList.get(i).getKouweiList();
            for (int j = 0; j < kouweiList.size(); j++) hashMapKW.put(j, false);

            kouWeiList.add(hashMapKW);
            zuoFaList.add(hashMap);
        }
    }

    /**
     * Runs on the main thread because it rewrites pageAllMoneyTv; it recomputes the whole extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckBoxClick(DuoChiEventBean event) {
        changePageMoney(false);
    }

    /**
     * Recomputes add_amt over all checked rows and redraws the total label. flag is true when only
     * the current row's 做法 changed; if that row is unchecked, its choices do not count, so the old
     * total stands.
     */
    private void changePageMoney(boolean flag) {

        int printNums = 0;
        double WeighNums = firstOrder.getWeight_number();

        if(flag&&!checkBoxMap.get(leftLvCurrPostion)){//仅仅需要改变当前点击的位置的费用

            return;//若当前点击的单元没有选择则直接返回

        }

        add_amt = 0;

        for (int i = 0; i < checkBoxMap.size(); i++) {

            if (checkBoxMap.get(i)) {

                bi_item bi = dataList.get(i);

                // Quantity per row: the item's weight as an int when weighed, otherwise the
                // child's cs_qty from bi_itemcs.
                if("1".equals(firstOrder.getWeigh_flag())){
                    printNums = MyDataConvert.doubleToInt(WeighNums);
                }else {
                    printNums = MyDataConvert.StringToInt(bi.getPos_detailcs_detail_cs_qty());
                }

                HashMap<Integer, Boolean> hashMaps = zuoFaList.get(i);
                Set<Integer> set = hashMaps.keySet();
                Iterator<Integer> it = set.iterator();
                while (it.hasNext()) {
                    int it_position = it.next();
                    if (hashMaps.get(it_position)) {
                        bi_taste bi_taste = dataList.get(i).getZuofaList().get(it_position);
                        double bi_range = Double.parseDouble(bi_taste.getAdd_range());
                        // A 做法 whose qty_dou is "0" is charged once; any other value is charged
                        // per quantity.
                        if (bi_taste.getQty_dou().equals("0")) {
                            add_amt += bi_range;
                        } else {
                            add_amt += bi_range * printNums;
                        }
                    }
                }
                double addAmt = MyDataConvert.StringToDouble(dataList.get(i).getPos_detailcs_detail_add_amt());
                // Example: cs_qty 2, child add 3, one ticked 做法 with range 1 and qty_dou "1" gives
                // 1*2 + 3*2 = 8 for this row.
                this.add_amt += addAmt * printNums;
            }
        }

        StringBuilder sb = new StringBuilder();
        if (add_amt != 0) {
            // The label adds all_prc to the extra after formatting through df, then shows base and
            // formatted extra in brackets.
            sb.append("合计: ").append(all_prc + MyDataConvert.StringToDouble(df.format(this.add_amt))).append("(")
                    .append(all_prc).append("+").append(df.format(this.add_amt)).append(")");
            pageAllMoneyTv.setText(sb.toString());
        } else {
            sb.append("合计: ").append(all_prc);
            pageAllMoneyTv.setText(sb.toString());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {

            case R.id.taocan_detail_lv:
                handleLvItemClick(position);
                break;
            case R.id.taocan_food_gridview:
                handleCaiPinItemClick(caiPinGridViewAdatper, position);
                break;
            case R.id.taocan_kw_zf_gridview:
                handleKouWeiItemClick(kouWeiAdatper, position);
                break;
        }
    }

    /**
     * Switches editing to another row: highlights it, shows its children, and resets the grid to
     * 做法 through recoverBackground so the buttons match the list shown.
     */
    private void handleLvItemClick(int position) {

        leftLvCurrPostion = position;
        lvAdapter.setBackgroundOnClick(position);
        caiPinGridViewAdatper.setData(dataList.get(position));

        List<bi_taste> zuofaList = dataList.get(leftLvCurrPostion).getZuofaList();
        HashMap<Integer, Boolean> hashMap = zuoFaList.get(leftLvCurrPostion);
        kouWeiAdatper.setData(zuofaList, hashMap);
        kouWeiAdatper.notifyDataSetChanged();

        recoverBackground();

    }

    private void handleCaiPinItemClick(DuochiGridViewAdatper adatper, int position) {
    }


    private void handleKouWeiItemClick(GridViewKouWeiAdatper kouWeiAdatper, int position) {

        // Saved because the toggle may run later, from the login callback, after the dialog has
        // closed.
        myClickPosition = position;

        if (selectZuoFa) {

            // Tells handleLoginCallBack which list a granted toggle belongs to.
            isKouWeiFlag = false;

            String oper_id = (String) SPUtils.get("oper_id","");
            String GrantType = grantParams.get("Taste");

            // The toggle goes ahead at once if the stored oper_id is "1001", if getgrant marked
            // "Taste" as "1", or if an earlier authorization succeeded on this screen; otherwise
            // the grant dialog is shown.
            if ("1001".equals(oper_id) || "1".equals(GrantType)||isGrantKwZf){
                grantZf();
            }else {
                handleGrant("口味做法");
            }

        } else {

            isKouWeiFlag = true;

            String oper_id = (String) SPUtils.get("oper_id","");
            String GrantType = grantParams.get("Taste");

            if ("1001".equals(oper_id) || "1".equals(GrantType)||isGrantKwZf){
                grantKw();
            }else {
                handleGrant("口味做法");
            }
        }
    }

    /**
     * Flips the clicked 做法 on the current row, redraws the grid and recomputes the price, since 做法
     * entries can carry an add_range.
     */
    private void grantZf(){

        boolean flag = zuoFaList.get(leftLvCurrPostion).get(myClickPosition);
        HashMap<Integer, Boolean> hashMap = zuoFaList.get(leftLvCurrPostion);
        hashMap.put(myClickPosition, !flag);

        List<bi_taste> zuofaList = dataList.get(leftLvCurrPostion).getZuofaList();
        kouWeiAdatper.setData(zuofaList, hashMap);
        kouWeiAdatper.notifyDataSetChanged();

        changePageMoney(true);
    }

    /**
     * Flips the clicked 口味 on the current row and redraws the grid; 口味 choices do not enter any
     * price here.
     */
    private void grantKw(){

        boolean flag = kouWeiList.get(leftLvCurrPostion).get(myClickPosition);
        HashMap<Integer, Boolean> hashMap = kouWeiList.get(leftLvCurrPostion);
        hashMap.put(myClickPosition, !flag);

        List<bi_taste> kouweiList = dataList.get(leftLvCurrPostion).getKouweiList();
        kouWeiAdatper.setData(kouweiList, hashMap);
        kouWeiAdatper.notifyDataSetChanged();
    }

    /**
     * Puts the grid back in 做法 mode with matching button colours, then repaints the 角器 button for
     * the current row.
     */
    private void recoverBackground() {
        selectZuoFa = true;
        zuofaBtn.setBackgroundColor(getResources().getColor(R.color.zuofa_gray_bg));
        kouweiBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
        recoverJiaoQiBackground();
    }

    private void recoverJiaoQiBackground() {
        if (jiaoQiList.get(leftLvCurrPostion)) {
            jiaoQiBtn.setBackgroundResource(R.drawable.corners_blue);
            jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.actionsheet_blue));
        } else {
            jiaoQiBtn.setBackgroundResource(R.drawable.corners_gray_30);
            jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray2));
        }
    }

    /**
     * Turns the on-screen choices into the cart data and returns false only when no row is
     * checked. Each checked child has its 口味 and 做法 lists replaced by just the ticked entries, and
     * the children go into a DuoChiBean on firstOrder. The price totals in Parameter are adjusted
     * for the change.
     */
    public boolean onConfirmClick() {

        List<bi_item> selectItem = new ArrayList<>();
        List<Integer> selectIndex = new ArrayList<>();
        boolean hasSelectone = false;
        for (int i = 0; i < checkBoxMap.size(); i++) {
            if (checkBoxMap.get(i)) {
                bi_item bi = dataList.get(i);
                selectItem.add(bi);
                selectIndex.add(i);
                hasSelectone = true;
            }
        }

        if (!hasSelectone) {
            MyToast.showShortToast("请至少选择一个菜品");
            return false;
        }

        // Ticked entries are collected for every row, keyed by row index, so the checked items
        // below can be matched to their row through selectIndex.
        SparseArray<List<bi_taste>> sparseKouWei = new SparseArray<>();
        SparseArray<List<bi_taste>> sparseZuoFa = new SparseArray<>();

        for (int i = 0; i < dataList.size(); i++) {

            List<bi_taste> kouweiList = new ArrayList<>();
            List<bi_taste> zuofaList = new ArrayList<>();

            HashMap<Integer, Boolean> hashMapKW = kouWeiList.get(i);
            Set<Integer> setKW = hashMapKW.keySet();
            Iterator<Integer> itKW = setKW.iterator();
            while (itKW.hasNext()) {
                int position = itKW.next();
                if (hashMapKW.get(position)) {
                    bi_taste bi_taste = dataList.get(i).getKouweiList().get(position);
                    kouweiList.add(bi_taste);
                }
            }

            HashMap<Integer, Boolean> hashMap = zuoFaList.get(i);
            Set<Integer> set = hashMap.keySet();
            Iterator<Integer> it = set.iterator();
            while (it.hasNext()) {
                int position = it.next();
                if (hashMap.get(position)) {
                    bi_taste bi_taste = dataList.get(i).getZuofaList().get(position);
                    zuofaList.add(bi_taste);
                }
            }

            sparseKouWei.put(i, kouweiList);
            sparseZuoFa.put(i, zuofaList);
        }


        List<bi_item> bi_selectItem = new ArrayList<>();

        for (int i = 0; i < selectItem.size(); i++) {

            bi_item bi_item = selectItem.get(i);
            List<bi_taste> kouweis = sparseKouWei.get(selectIndex.get(i));
            List<bi_taste> zuofas = sparseZuoFa.get(selectIndex.get(i));
            bi_item.setKouweiList(kouweis);
            bi_item.setZuofaList(zuofas);

            bi_selectItem.add(bi_item);
        }

        // Cart edit: the first bean is updated in place. Its old page total is taken out of
        // AllPrc, and the DuoChiPrc result is stored and added, so the running total counts the
        // item once.
        if (fromType.equals("shopping_cart")) {

            firstOrder.getDuoChiBeanList().get(0).setJiaoQiList(jiaoQiList);
            firstOrder.getDuoChiBeanList().get(0).setDuoChiCheckMap(checkBoxMap);
            firstOrder.getDuoChiBeanList().get(0).setKouWeiList(kouWeiList);
            firstOrder.getDuoChiBeanList().get(0).setZuoFaList(zuoFaList);
            firstOrder.getDuoChiBeanList().get(0).setDuoChiList(bi_selectItem);
            firstOrder.getDuoChiBeanList().get(0).setPageTotalAdd_amt(add_amt);

            MyLog.i("称重数量：" + ("1".equals(firstOrder.getWeigh_flag()) ? MyDataConvert.doubleToInt(firstOrder.getWeight_number()) : MyDataConvert.doubleToInt(firstOrder.getNumber())));

            Parameter.AllPrc -= firstOrder.getDuoChiBeanList().get(0).getPageTotalMoney();
            Double money = DuoChiPrc(firstOrder);
            Parameter.AllPrc += money;
            firstOrder.getDuoChiBeanList().get(0).setPageTotalMoney(money);

        } else if (fromType.equals("ordering_") || fromType.equals("hold_ordering")) {

            // Ordering: each confirm appends a new bean whose page total is the base plus the
            // current extra.
            List<bi_item.DuoChiBean> duoChiBeanList = firstOrder.getDuoChiBeanList();

            bi_item.DuoChiBean bean = new bi_item.DuoChiBean();

            bean.setDuoChiList(bi_selectItem);


                Double allmoney = all_prc + add_amt;

                bean.setPageTotalMoney(allmoney);//分页面金额

                bean.setPageTotalAdd_amt(add_amt);

                bean.setJiaoQiList(jiaoQiList);
                bean.setSale_prc(MyDataConvert.doubleToString(all_prc));

                bean.setDuoChiCheckMap(checkBoxMap);
                bean.setKouWeiList(kouWeiList);
                bean.setZuoFaList(zuoFaList);

            // For a table whose main_flag is "2" and an item not yet counted, the bean repeats
            // desk_qty times. Example: all_prc 20, extra 8, desk_qty 3 sets the number to 3, adds
            // 3 to AllNumber and 84 to AllPrc, and stores 84 as the first bean's page total.
            if(MyActivity.saleDesk!=null&&"2".equals(MyActivity.saleDesk.getMain_flag())&&firstOrder.getNumber()==0){//若桌子为多只单子 则增加重复倍数

                bean.setDuoChiNums(MyActivity.saleDesk.getDesk_qty());

                duoChiBeanList.add(bean);
                firstOrder.setDuoChiBeanList(duoChiBeanList);

                firstOrder.setNumber(MyActivity.saleDesk.getDesk_qty());//只数
                Parameter.AllNumber += (double) MyActivity.saleDesk.getDesk_qty();//总只数
                Parameter.AllPrc += (double) MyActivity.saleDesk.getDesk_qty()*allmoney;//总金额

                //合计金额
                firstOrder.getDuoChiBeanList().get(0).setPageTotalMoney(allmoney * (double)MyActivity.saleDesk.getDesk_qty());

            }else {

                // Otherwise the bean counts once and adds its page total to AllPrc.
                bean.setDuoChiNums(1);
                duoChiBeanList.add(bean);
                firstOrder.setDuoChiBeanList(duoChiBeanList);

                firstOrder.setNumber(firstOrder.getNumber() + 1);
                Parameter.AllNumber += 1;
                Parameter.AllPrc += allmoney;
            }
        }
        return true;
    }


    /**
     * Prices the first saved bean of bi_item. num is the weight as an int when weighed, otherwise
     * duoChiNums. The total is sale_prc*num plus, per child, add_amt*num, plus each 做法 add_range:
     * times num when qty_dou is "1", otherwise once unless num is 0. Example: sale 20, num 2,
     * child add 3, one 做法 with range 1 and qty_dou "0" gives 40 + 6 + 1 = 47.
     */
    private Double DuoChiPrc(bi_item bi_item) {

        bi_item.DuoChiBean duoChiBean = bi_item.getDuoChiBeanList().get(0);
        Double zero = 0.0;
        int num = 0;

        if("1".equals(bi_item.getWeigh_flag())){
            num = MyDataConvert.doubleToInt(bi_item.getWeight_number());
        }else {
            num = duoChiBean.getDuoChiNums();
        }

        Double allPrc = zero;
        allPrc+=MyDataConvert.StringToDouble(bi_item.getSale_prc())*num;

        List<bi_item> duoChiList = duoChiBean.getDuoChiList();

        for (int i = 0; i < duoChiList.size(); i++) {

            Double eachPrc = zero;
            eachPrc+=MyDataConvert.StringToDouble(duoChiList.get(i).getPos_detailcs_detail_add_amt())*num;

            List<bi_taste>zuofaList =  duoChiList.get(i).getZuofaList();

            for (int k = 0; k < zuofaList.size(); k++) {

                Double zuofaPrc = zero;

                if("1".equals(zuofaList.get(k).getQty_dou())){
                    zuofaPrc += MyDataConvert.StringToDouble(zuofaList.get(k).getAdd_range())*num;
                }else {
                    if(num!=0)zuofaPrc+=MyDataConvert.StringToDouble(zuofaList.get(k).getAdd_range());
                }
                eachPrc+=zuofaPrc;
            }
            allPrc+=eachPrc;
        }

        return allPrc;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }


    //请求返回成功的处理


    @Override
    public void onSuccess(String type, String response) {

        // Responses arriving after the screen started closing are dropped.
        if (isFinishing()) {
            return;
        }

        switch (type) {
            case "getgrant":
                handleGetgrantCallBack(response);
                break;
            case "login":
                handleLoginCallBack(response);
                break;
        }

    }

    @Override
    public void onFailure(String type, Exception e) {

    }

    /**
     * 权限获取
     ****************** */
    private String operationStr;
    private String grantOper, grantpsw;
    private LimitData limitData;
    private String StrJson;
    private List<sys_menuCodeParam> grantList;
    private LogIn logIn;
    private boolean isKouWeiFlag;
    /**
     * Permission key (code_key) to "1" or "0", filled by handleGetgrantCallBack; "Taste" is the
     * key handleKouWeiItemClick checks.
     */
    Map<String, String> grantParams = new ArrayMap<>();
    /**
     * Permission name (code_name) to its grant code (code_grant); handleLoginCallBack uses it to
     * find the code for "口味做法".
     */
    Map<String, String> grantParamsGrant = new ArrayMap<>();
    /**
     * Once set by a successful authorization, later taste toggles on this screen skip the dialog.
     */
    private boolean isGrantKwZf = false;

    /**
     * Posts a "getgrant" request with fixed LimitData fields; the answer arrives in onSuccess.
     */
    public void getGrant() {


        if (limitData == null) {
            limitData = new LimitData();
        }
        limitData.setSoftid("0");
        limitData.setBranch_no("0000");
        limitData.setJh_no("00");
        limitData.setMore_flag("1");
        limitData.setCode_type("20");
        limitData.setMenu_type("01");

        this.StrJson = gson.toJson(limitData);
        MyLog.i("权限请求数据：" + StrJson);

        Map<String, String> params = new ArrayMap<>();
        params.put("json", StrJson);
        params.put("action", "getgrant");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleGetgrantCallBack(String response) {
        // The response is JSON whose field holds a second JSON string, so it is parsed twice.
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String ios = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Limit_Result limit_result = gson.fromJson(ios, Limit_Result.class);
        this.grantList = limit_result.getoResult();
        MyLog.i("获取权限数据：" + grantList);
        String grants = (String) SPUtils.get("GRANT","");
        String[] arrGrants = grants.split(":");

        // Each code is first marked "0", then "1" if its code_grant equals any colon-separated
        // part of the saved "GRANT" value. Example: "A:B" with code_grant "B" marks that key "1".
        for (int i = 0; i < grantList.size(); i++) {
            grantParams.put(grantList.get(i).getCode_key(), "0");
            grantParamsGrant.put(grantList.get(i).getCode_name(), grantList.get(i).getCode_grant());
            for (int j = 0; j < arrGrants.length; j++) {

                if (grantList.get(i).getCode_grant().equals(arrGrants[j])) {
                    grantParams.put(grantList.get(i).getCode_key(), "1");
                }
            }
        }
        MyLog.i("获取权限数据grantParams：" + grantParams);

    }


    /**
     * Asks for an authorizer's id and password. The id must match an oper_id in the local sys_oper
     * table before Logon posts a login; the pending toggle is applied only when that login
     * response grants the right.
     */
    private void handleGrant(String operationStr) {
        this.operationStr = operationStr;
        final GrantDialog dialog = new GrantDialog(this);
        dialog.setDialogTitle("[" + operationStr + "]权限，请授权");
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                grantOper = dialog.getEditGrantOper();
                grantpsw = dialog.getEditGrantPsw();
                MyLog.i("账号密码：" + grantOper + ":" + "******");
                String sql = String.format("select * from sys_oper where  softid='%s'", Parameter.Softid);
                List<sys_oper> list;
                boolean hasThis = false;
                list = sql_down.GetSys_Oper(sql);
                MyLog.i("操作员列表：" + list);
                // Each matching row calls Logon, which posts a request, so duplicate ids in the
                // table send duplicate requests.
                for (int i = 0; i < list.size(); i++) {
                    if (grantOper.equals(list.get(i).getOper_id())) {
                        Logon(operationStr);
                        hasThis = true;
                    }
                }
                if (!hasThis) MyToast.showShortToast("此机构没有该授权人");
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
     * Posts a "login" request for the authorizer with an MD5 hash of the password wrapped in fixed
     * text. An empty id or password stops here with a toast.
     */
    public void Logon(String operation) {
        if (grantOper.equals("") || grantpsw.equals("")) {
            MyToast.showShortToast("授权ID、密码不能为空");
            return;
        }
        if (logIn == null) {
            logIn = new LogIn();
        }
        logIn.setiSoftid(Parameter.Softid);
        logIn.setsUserId(grantOper);
        logIn.setsUserPwd(MyEncryptionAlgorithm.toMD5("BW" + grantpsw + "8848"));
        logIn.setsIsfast("0");
        logIn.setsBranch_no(Parameter.BranchNo);
        this.StrJson = gson.toJson(logIn);
        MyLog.i("登录请求数据：" + StrJson);

        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", StrJson);
        params.put("action", "login");
        HttpUtils.post(params, this, new DisposeDataHandle(this));

    }


    /**
     * On a successful login, operator "1001" applies the pending toggle directly. Any other
     * operator must have the grant code of "口味做法" among the colon-separated codes in sGrant. In
     * both cases success also sets isGrantKwZf.
     */
    private void handleLoginCallBack(String response) {

        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String ios = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Logon_Result result = gson.fromJson(ios, Logon_Result.class);

        MyLog.i("数据handleLoginCallBack:" + result);

        if (result.getbResult()) {

            if ("1001".equals(grantOper)) {//如果为超级账号 权限允许操作
                switch (operationStr) {

                    case "口味做法":

                        if(isKouWeiFlag){
                            grantKw();
                        }else {
                            grantZf();
                        }

                        isGrantKwZf = true;

                        break;
                }

            } else {
                String sGrants = result.getsGrant();
                String[] grants = sGrants.split(":");
                switch (operationStr) {
                    case "口味做法":

                        boolean hasGit = false;

                        String grantWM = grantParamsGrant.get("口味做法");

                        for (int i = 0; i < grants.length; i++) {
                            if (grants[i].equals(grantWM)) {
                                if(isKouWeiFlag){
                                    grantKw();
                                }else {
                                    grantZf();
                                }
                                hasGit=true;
                                isGrantKwZf = true;
                            }
                        }
                        if(!hasGit)MyToast.showShortToast("此授权人没有该权限");
                        break;

                }

            }

        } else {
            MyToast.showShortToast(result.getErrMsg());
        }
    }


    /**
     * Runs querySqlData off the UI thread and binds the result. The activity is held only weakly,
     * so a closed screen is skipped rather than updated.
     */
    static class MySqlTask extends AsyncTask<Integer, Void, List<bi_item>> {

        private WeakReference<IpadCustomDuoChiActivity> mActivity;

        public MySqlTask(IpadCustomDuoChiActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<bi_item> doInBackground(Integer... params) {
            IpadCustomDuoChiActivity activity = mActivity.get();
            if (activity == null) return null;
            return activity.querySqlData(params[0]);
        }

        @Override
        protected void onPostExecute(List<bi_item> list) {

            IpadCustomDuoChiActivity activity = mActivity.get();
            if (activity == null) return;
            activity.setAdapter(list);
        }
    }

}
