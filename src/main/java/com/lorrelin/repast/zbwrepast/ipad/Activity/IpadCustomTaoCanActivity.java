/*
 * Builds one set-meal order line: for each group of interchangeable dishes loaded from bi_itemcs,
 * the user picks one dish and toggles its kouwei, zuofa and jiaoqi flags, while a running total
 * grows with priced zuofa choices and replacement surcharges. initData reads the chosen item from
 * ShoppItemS. MySqlTask then runs querySqlData off the UI thread, and setAdapter builds the lists
 * and the selection state, either fresh or restored from the item's first custom_bi_item. Click
 * handlers index parallel selection structures by the current group and dish position. Kouwei and
 * zuofa clicks need a permission, taken from getGrant data or from a login dialog whose server
 * reply arrives in onSuccess. onConfirm writes the choices back into the item and into the totals
 * in Parameter.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Adapter.CustomGridViewAdatper;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.CustomTaoCanAdatper;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.GridViewKouWeiAdatper;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.IpadTaoCaiListAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item.custom_bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_itemcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_itemcs_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_oper;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Limit_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Logon_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.sys_menuCodeParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.CustomFoodBean;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LimitData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LogIn;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.GrantDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.GetKWandZF;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Selection state lives in parallel structures indexed the same way: group i in dataList, dish j
 * in that group's caipin list, and taste k in that dish's kouwei or zuofa list. Any code that
 * reorders one of them must reorder the others too.
 */
public class IpadCustomTaoCanActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private Button confirmBtn;
    private Button kouweiBtn;
    private Button zuofaBtn;
    private Button jiaoQiBtn;
    private Button ItemJiaoQiBtn;
    private TextView pageTitle;
    private TextView pageAllMoneyTv;
    private ListView leftListView;
    private GridView foodGridView;
    private GridView zuofaGridView;
    private ProgressBar progressBar;
    private CustomGridViewAdatper caiPinGridViewAdatper;
    private GridViewKouWeiAdatper kouWeiAdatper;
    private GridViewKouWeiAdatper zZuoFaAdatper;
    private GridViewKouWeiAdatper kKouWeiAdatper;
    private IpadTaoCaiListAdapter lvAdapter;
    private CustomTaoCanAdatper customTaoCanAdatper;
    /**
     * One CustomFoodBean per bi_itemcs row, i.e. one group. Each holds the group's dish list, with
     * the main dish first when it exists and the replacement dishes after it.
     */
    private List<CustomFoodBean> dataList;
    /**
     * Index of the group selected in the left list; it stays 0 until the user taps another row.
     */
    private int leftLvCurrPostion;
    /**
     * Index of the selected dish inside the current group; it is kept equal to
     * caiPinMap.get(leftLvCurrPostion).
     */
    private int caiPinCurrPostion;
    /**
     * One SparseBooleanArray per group, keyed by dish index, holding that dish's jiaoqi flag.
     */
    private List<SparseBooleanArray> jiaoQiList;
    /**
     * kouWeiList.get(group).get(dish) maps each kouwei index to whether it is selected.
     */
    private List<List<HashMap<Integer, Boolean>>> kouWeiList;
    /**
     * Same shape as kouWeiList, but for zuofa entries; these flags also drive the extra amount in
     * changePageMoney.
     */
    private List<List<HashMap<Integer, Boolean>>> zuoFaList;
    private int zGroupPosition;
    private int zChildPosition;
    private int kGroupPosition;
    private int kChildPosition;
    private bi_item firstOrder;
    /**
     * Read from the "from_type" extra; the code checks for "shopping_cart", "ordering_" and
     * "hold_ordering".
     */
    private String fromType;
    private int zClickPosition;
    private int kClickPosition;
    /**
     * True while the bottom grid shows zuofa entries and false while it shows kouwei entries; it
     * decides which toggle a grid tap applies.
     */
    private boolean selectZuoFa = true;
    /**
     * Local mirror of firstOrder's all-jiaoqi flag, flipped by handleAllJiaoQiClick.
     */
    private boolean allJiaoQi = false;
    private String StrJson;
    private LogIn logIn;
    private LimitData limitData;
    private String grantOper;
    private String grantpsw;
    private List<sys_menuCodeParam> grantList;
    /**
     * Group index to selected dish index; initSelectPosition seeds every group with 0.
     */
    private HashMap<Integer, Integer> caiPinMap;
    /**
     * Price of the set before extras: sale_prc, multiplied by weight for weighed items opened from
     * "ordering_".
     */
    private double all_prc;
    /**
     * Sum of surcharges from the chosen replacement dishes and the selected priced zuofa entries,
     * rebuilt from scratch by changePageMoney.
     */
    private double add_amt;
    private String operationStr;
    /**
     * Grid position of the kouwei or zuofa tap waiting for permission, kept so the login callback
     * can apply the same toggle later.
     */
    private int myClickPosition;
    /**
     * True when the pending tap was on a kouwei entry and false for zuofa; read by
     * handleLoginCallBack.
     */
    private boolean isKouWeiFlag;
    private int longPosition;
    /**
     * Permission code_key to "1" or "0", filled by handleGetgrantCallBack; the "Taste" key gates
     * kouwei and zuofa taps.
     */
    Map<String, String> grantParams = new ArrayMap<>();
    /**
     * Permission code_name to code_grant, used to find which grant code a login must carry for
     * "口味做法".
     */
    Map<String, String> grantParamsGrant = new ArrayMap<>();
    /**
     * Set once any login grants the kouwei/zuofa permission; after that, taps skip the dialog for
     * the rest of this activity's life.
     */
    private boolean isGrantKwZf = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListener dereferences the view fields, so initUI must already have assigned them, or
        // this throws NullPointerException.
        initListener();
        // firstOrder must already be set by initData at this point, otherwise this call throws
        // NullPointerException.
        firstOrder.setAllJiaoQi_flag(false); // 默认进来之前菜单没有设置上叫起
        // The permission request is asynchronous; until its reply fills grantParams, the "Taste"
        // lookup returns null and taps fall through to the dialog unless another condition passes.
        getGrant();
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_ipad_custom_ordering;
    }

    @Override
    protected void initUI() {
        leftListView = findViewById(R.id.taocan_detail_lv);
        pageTitle = findViewById(R.id.taocan_top_title_tv);
        foodGridView = findViewById(R.id.taocan_food_gridview);
        zuofaGridView = findViewById(R.id.taocan_kw_zf_gridview);
        confirmBtn = findViewById(R.id.taocan_bottom_confirm_btn);
        kouweiBtn = findViewById(R.id.taocan_detail_kw_btn);
        zuofaBtn = findViewById(R.id.taocan_detail_zf_btn);
        pageAllMoneyTv = findViewById(R.id.taocan_lv_bottom_btn);
        jiaoQiBtn = findViewById(R.id.taocan_jiaoqi_tv);
        progressBar = findViewById(R.id.custom_ordering_progressBar);
        ItemJiaoQiBtn = findViewById(R.id.taocan_all_jiaoqi_btn);
    }

    private void initListener() {
        leftListView.setOnItemClickListener(this);
        zuofaGridView.setOnItemClickListener(this);
        foodGridView.setOnItemClickListener(this);
        confirmBtn.setOnClickListener(this);
        kouweiBtn.setOnClickListener(this);
        zuofaBtn.setOnClickListener(this);
        jiaoQiBtn.setOnClickListener(this);
        ItemJiaoQiBtn.setOnClickListener(this);

        findViewById(R.id.taocan_top_back_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Stays visible until setAdapter finishes, including when setAdapter catches an exception.
        progressBar.setVisibility(View.VISIBLE);

        Intent intent = this.getIntent();
        int index = intent.getIntExtra("Make", 0);
        fromType = intent.getStringExtra("from_type");
        // index comes from the "Make" extra and defaults to 0, so a missing extra edits the first
        // item in ShoppItemS.
        firstOrder = ShoppItemS.get(index);
        pageTitle.setText(ShoppItemS.get(index).getItem_name());
        // Example: sale_prc "58" and weight 1.5 opened from "ordering_" give all_prc 87.0; from
        // any other source all_prc stays 58.0.
        all_prc = Double.parseDouble(firstOrder.getSale_prc());
        if (firstOrder.getWeigh_flag().equals("1") && "ordering_".equals(fromType)) {
            all_prc = all_prc * firstOrder.getWeight_number();
        }

        // When editing from the cart, the label shows the stored page total, followed by the base
        // price and the rounded extras when extras are nonzero, e.g. "合计: 134.0(58.0+...)".
        if (fromType.equals("shopping_cart")) { // 修改套菜
            double pageTotalMoney = ((custom_bi_item) firstOrder.getTaoCanBeanList().get(0))
                    .getPageTotalMoney();
            double pageTotalAdd_amt = ((custom_bi_item) firstOrder.getTaoCanBeanList().get(0))
                    .getPageTotalAdd_amt();
            String s = df.format(pageTotalAdd_amt);// 四舍五入
            StringBuilder sb = new StringBuilder();
            if (pageTotalAdd_amt != 0.0) {
                sb.append("合计: ").append(pageTotalMoney)
                        .append("(").append(all_prc)
                        .append("+").append(s)
                        .append(")");
            } else {
                sb.append("合计: ").append(pageTotalMoney);
            }
            pageAllMoneyTv.setText(sb.toString());
        } else { // 新点进来的套菜页面
            pageAllMoneyTv.setText("合计: " + all_prc);
        }

        // The same bi_itemcs query runs again inside querySqlData; here it only decides whether
        // the jiaoqi button can be used.
        String itemId = ShoppItemS.get(index).getItem_id();
        String querySQL = String.format("select * from bi_itemcs where softid = '%s' and item_id = '%s'",
                Parameter.Softid, itemId);
        List<bi_itemcs> itemcsList = sql_down.getBi_itemcs(querySQL);
        // No bi_itemcs rows means no groups, so there is no dish for a per-dish jiaoqi flag to
        // attach to.
        if (itemcsList == null || itemcsList.size() <= 0) {
            jiaoQiBtn.setEnabled(false); // 不能点
            jiaoQiBtn.setText("");
        }

        // The database reads happen on a background thread; setAdapter runs later on the UI thread
        // with the result.
        MySqlTask mySqlTask = new MySqlTask(this);
        mySqlTask.execute(index);
    }

    // 炒菜从 shoppingCart 的 bean 中取出来
    private void initSelectFromShoppingCart() {
        // Reuses the selection structures stored in the cart entry, so the user's earlier picks
        // reappear. These are the same objects, so edits change the stored entry directly.
        custom_bi_item firstOrderCustom = (custom_bi_item) firstOrder
                .getTaoCanBeanList().get(0);
        caiPinMap = firstOrderCustom.getCaiPinMap();
        kouWeiList = firstOrderCustom.getKouWeiList();
        zuoFaList = firstOrderCustom.getZuoFaList();
        jiaoQiList = firstOrderCustom.getJiaoQiList();
        add_amt = firstOrderCustom.getPageTotalAdd_amt();
    }

    private void setAdapter(List<CustomFoodBean> querySqlData) {
        // A null list means the activity was gone when the task ran; the progress bar is then left
        // as it was.
        if (querySqlData == null) return;
        dataList = querySqlData;
        lvAdapter = new IpadTaoCaiListAdapter(this, convertData(querySqlData));
        leftListView.setAdapter(lvAdapter);

        // Both branches must run before the next block, which reads caiPinMap and the taste maps.
        if (fromType != null && fromType.equals("shopping_cart")) {
            // 从购物车过来 |设置变量
            initSelectFromShoppingCart();
        } else {
            // 新点进来套菜 |选中值全部初始化为默认值
            initSelectPosition();
        }

        // Anything thrown here, such as an index error when there are no groups, is caught so the
        // progress bar is still hidden.
        try {
            // leftLvCurrPostion is 0 here, so this selects the first group's chosen dish before
            // recoverBackground reads jiaoQiList with these two indices.
            caiPinCurrPostion = caiPinMap.get(leftLvCurrPostion);
            recoverBackground();
            caiPinGridViewAdatper = new CustomGridViewAdatper(
                    querySqlData.get(0).getCaipinList(), 0, caiPinMap);
            foodGridView.setAdapter(caiPinGridViewAdatper);
            // The bottom grid starts on zuofa for dish 0 of group 0, together with that dish's
            // zuofa flags when any groups exist.
            List<bi_taste> zuofaList = querySqlData.get(0).getCaipinList().get(0).getZuofaList();
            HashMap<Integer, Boolean> hashMap = null;
            if (zuoFaList.size() > 0) {
                hashMap = zuoFaList.get(0).get(0);
            }
            kouWeiAdatper = new GridViewKouWeiAdatper(zuofaList, hashMap);
            zuofaGridView.setAdapter(kouWeiAdatper);
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Produces the left-list labels in group order, e.g. "3选1" for a group with three dishes.
     */
    private List<String> convertData(List<CustomFoodBean> querySqlData) {
        List<String> leftLvData = new ArrayList<>();
        for (int i = 0; i < querySqlData.size(); i++) {
            String title = querySqlData.get(i).getTitle();
            leftLvData.add(title);
        }
        return leftLvData;
    }

    // 初始化选中的状态值
    private void initSelectPosition() {
        // New empty structures are assigned even when dataList is null, so later get calls fail on
        // an index rather than on null.
        caiPinMap = new HashMap<>();
        kouWeiList = new ArrayList<>();
        zuoFaList = new ArrayList<>();
        jiaoQiList = new ArrayList<>();
        if (dataList == null) {
            return;
        }
        // Every group starts with dish 0 chosen and with all jiaoqi, kouwei and zuofa flags false.
        for (int i = 0; i < dataList.size(); i++) {
            caiPinMap.put(i, 0);
            List<bi_item> caipinList = dataList.get(i).getCaipinList();

            List<HashMap<Integer, Boolean>> kkouWeiList = new ArrayList<>();
            List<HashMap<Integer, Boolean>> zzuoFaList = new ArrayList<>();
            SparseBooleanArray jjiaoQiList = new SparseBooleanArray();
            // One map per dish, keyed 0..n-1 for its n kouwei or zuofa entries, so grantKw and
            // grantZf can unbox get(position) for any visible position.
            for (int j = 0; j < caipinList.size(); j++) {
                HashMap<Integer, Boolean> kkouWeiHashMap = new HashMap<>();
                HashMap<Integer, Boolean> zzuoFaHashMap = new HashMap<>();
                jjiaoQiList.put(j, false);

                List<bi_taste> kouweiList = caipinList.get(j).getKouweiList();
                for (int k = 0; k < kouweiList.size(); k++) {
                    boolean kouWeiBoolean = false;
                    kkouWeiHashMap.put(k, kouWeiBoolean);
                }
                kkouWeiList.add(kkouWeiHashMap);

                List<bi_taste> zuofaList = caipinList.get(j).getZuofaList();
                for (int k = 0; k < zuofaList.size(); k++) {
                    boolean zuofaBoolean = false;
                    zzuoFaHashMap.put(k, zuofaBoolean);
                }
                zzuoFaList.add(zzuoFaHashMap);
            }
            kouWeiList.add(kkouWeiList);
            zuoFaList.add(zzuoFaList);
            jiaoQiList.add(jjiaoQiList);
        }
    }

    /**
     * Runs on the MySqlTask worker thread. firstOrder here is the ShoppItemS index, which shadows
     * the field of the same name.
     */
    private List<CustomFoodBean> querySqlData(int firstOrder) {
        List<CustomFoodBean> customFoodBeanList = new ArrayList<>();
        String currentItemID = ShoppItemS.get(firstOrder).getItem_id();
        String querySQL = String.format("select * from bi_itemcs where softid = '%s' and item_id = '%s'",
                Parameter.Softid, currentItemID);
        List<bi_itemcs> itemcsList = sql_down.getBi_itemcs(querySQL);

        // Each bi_itemcs row of the set becomes one group.
        for (int i = 0; i < itemcsList.size(); i++) {
            CustomFoodBean customFoodBean = new CustomFoodBean();

            List<bi_item> orderBeanList = new ArrayList<>();
            List<HashMap<Integer, Boolean>> kouWeiList = new ArrayList<>();
            // child_id names the group's main dish; its bi_itemcs_detail rows list the replacement
            // dishes.
            String childItemID = itemcsList.get(i).getChild_id(); //可选项id
            String sqlStr = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort",  //炒菜，以sort排序
                    Parameter.Softid, childItemID);
            // Only the first row returned is adjusted and, through addAll, every returned row is
            // added.
            List<bi_item> bi_items = sql_down.getBi_item(sqlStr); // 可选菜
            String currentChildID = itemcsList.get(i).getItem_id();
            GetKWandZF getKWandZF = new GetKWandZF(sql_down);
            List<bi_taste> zfDetails = getKWandZF.getZFDetails(childItemID);
            List<bi_taste> kwDetails = getKWandZF.getKWDetails(childItemID);

            if (bi_items != null && bi_items.size() > 0) {
                // The main dish carries no surcharge, so choosing it adds 0 in changePageMoney;
                // its cs_qty comes from the bi_itemcs row.
                bi_items.get(0).setPos_detailcs_detail_add_amt("0");
                bi_items.get(0).setPos_detailcs_detail_cs_qty(itemcsList.get(i).getCs_qty());
                bi_items.get(0).setKouweiList(kwDetails);
                bi_items.get(0).setZuofaList(zfDetails);
                orderBeanList.addAll(bi_items);
            }

            // Replacement dishes are matched by the set's item_id together with this group's
            // child_id.
            String necessaryItem = String.format("select * from bi_itemcs_detail where softid = '%s' and item_id='%s' and child_id='%s'",
                    Parameter.Softid, currentChildID, childItemID);
            List<bi_itemcs_detail> bi_itemcs_details = sql_down.getBi_itemcs_Details(necessaryItem);
            for (int j = 0; j < bi_itemcs_details.size(); j++) { // 可替换的菜品
                String details = bi_itemcs_details.get(j).getChg_id();
                String qq = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort",
                        Parameter.Softid, details);
                List<bi_item> qqq = sql_down.getBi_item(qq);
                if (qqq != null && qqq.size() > 0) {
                    String qqqItemeID = qqq.get(0).getItem_id();
                    GetKWandZF getKWandZF1 = new GetKWandZF(sql_down);
                    List<bi_taste> zfDetails1 = getKWandZF1.getZFDetails(qqqItemeID);
                    List<bi_taste> kwDetails1 = getKWandZF1.getKWDetails(qqqItemeID);
                    qqq.get(0).setZuofaList(zfDetails1);
                    qqq.get(0).setKouweiList(kwDetails1);
                    // Replacement dishes carry the surcharge and cs_qty from their
                    // bi_itemcs_detail row, and changePageMoney adds that surcharge when the dish
                    // is chosen.
                    qqq.get(0).setPos_detailcs_detail_add_amt(bi_itemcs_details.get(j).getAdd_amt());
                    qqq.get(0).setPos_detailcs_detail_cs_qty(bi_itemcs_details.get(j).getCs_qty());
                    orderBeanList.addAll(qqq);
                }
            }
            // Title is the dish count followed by "选1", e.g. main dish plus two replacements gives
            // "3选1".
            customFoodBean.setTitle(orderBeanList.size() + "选" + 1);
            customFoodBean.setCaipinList(orderBeanList);
            // Assigned on the worker thread; this is the same bi_item that initData read from
            // ShoppItemS.
            customFoodBean.setFirstOrder(this.firstOrder);
            customFoodBeanList.add(customFoodBean);
        }
        return customFoodBeanList;
    }

    @Override
    public void onBackPressed() {
        // From the cart, going back saves the edits through handleConfirm; otherwise the activity
        // closes and nothing is added.
        if (fromType.equals("shopping_cart")) {
            // 从购物车进来时保存修改后返回
            handleConfirm();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same rule as onBackPressed: cart edits are saved on the way back, new selections are
            // discarded.
            case R.id.taocan_top_back_btn:
                if (fromType.equals("shopping_cart")) {
                    // 从购物车进来时保存修改后返回
                    handleConfirm();
                } else {
                    finish();
                }
                break;

            // Both buttons only switch what the bottom grid shows and set selectZuoFa, which
            // decides whether a later grid tap toggles kouwei or zuofa.
            case R.id.taocan_detail_kw_btn:
                selectZuoFa = false;
                handleKwZfClick();
                break;

            case R.id.taocan_detail_zf_btn:
                selectZuoFa = true;
                handleKwZfClick();
                break;

            case R.id.taocan_bottom_confirm_btn: // 点“确定” 按钮 决定选择哪些配菜
                handleConfirm();
                break;

            case R.id.taocan_jiaoqi_tv:
                handleJiaoQiClick();
                break;

            case R.id.taocan_all_jiaoqi_btn:
                handleAllJiaoQiClick();
                break;
            default:
                break;
        }
    }

    private void handleJiaoQiClick() {
        // jiaoQiList is null before setAdapter has run, so the tap is ignored then.
        if (jiaoQiList == null) return;
        // Flips the flag of the dish shown now; the button style below reflects the new value,
        // gray when the old value was true.
        boolean jiaoQi = jiaoQiList.get(leftLvCurrPostion).get(caiPinCurrPostion);
        jiaoQiList.get(leftLvCurrPostion).put(caiPinCurrPostion, !jiaoQi);
        if (jiaoQi) {
            jiaoQiBtn.setBackgroundResource(R.drawable.corners_gray_30);
            jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray2));
        } else {
            jiaoQiBtn.setBackgroundResource(R.drawable.corners_blue);
            jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.actionsheet_blue));
        }
    }

    // 点 “口味” “做法” 按钮 决定显示哪些配菜
    private void handleKwZfClick() {
        if (dataList == null) return;
        // Both branches reuse the one kouWeiAdatper and only swap its list and flag map;
        // exceptions from missing data are printed and the grid keeps its old content.
        if (selectZuoFa) {
            zuofaBtn.setBackgroundColor(getResources().getColor(
                    R.color.zuofa_gray_bg));
            kouweiBtn.setBackgroundColor(getResources()
                    .getColor(R.color.white));
            try {
                List<bi_taste> zuofaList = dataList.get(leftLvCurrPostion)
                        .getCaipinList().get(caiPinCurrPostion)
                        .getZuofaList();
                // The flag map is the live object from zuoFaList, so toggles made through the
                // adapter's map land in the selection state.
                HashMap<Integer, Boolean> hashMap = zuoFaList.get(leftLvCurrPostion).get(caiPinCurrPostion);
                kouWeiAdatper.setData(zuofaList, hashMap);
                kouWeiAdatper.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            zuofaBtn.setBackgroundColor(getResources().getColor(R.color.white));
            kouweiBtn.setBackgroundColor(getResources().getColor(
                    R.color.zuofa_gray_bg));
            try {

                List<bi_taste> kouweiList = dataList.get(leftLvCurrPostion)
                        .getCaipinList().get(caiPinCurrPostion)
                        .getKouweiList();
                HashMap<Integer, Boolean> hashMap = kouWeiList.get(leftLvCurrPostion).get(caiPinCurrPostion);
                kouWeiAdatper.setData(kouweiList, hashMap);
                kouWeiAdatper.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                kouWeiAdatper.notifyDataSetChanged();
            }
        }
    }

    // 点击"确定“按钮后决定选择哪些配菜
    // 取得每个列表点选的炒菜及对应的口味和做法集合
    private void handleConfirm() {
        // Before setAdapter has filled dataList there is nothing to save, so the screen stays
        // open.
        if (dataList == null) return;
        onConfirm();
        // Cart is a flag defined outside this file; it is cleared before the activity returns to
        // OrderingActivity and closes itself.
        Cart = false;
        Intent intent = new Intent(this, OrderingActivity.class);
        startActivity(intent);
        finish();
    }

    public void onConfirm() {
        // Step 1 collects, per group in order, the chosen dish and its selected kouwei and zuofa
        // entries, each stored under the dish index.
        List<bi_item> caipinList = new ArrayList<>();
        List<Map<Integer, List<bi_taste>>> kouWeiTasteList = new ArrayList<>();
        List<Map<Integer, List<bi_taste>>> zuoFaTasteList = new ArrayList<>();
        // 1、得到选中的炒菜、口味、做法组合体
        if (!CheckUtil.isEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                List<bi_taste> kouWeiPos = new ArrayList<>();
                List<bi_taste> zuoFaPos = new ArrayList<>();
                Map<Integer, List<bi_taste>> kouWeiHashMap = new HashMap<>();
                Map<Integer, List<bi_taste>> zuoFaHashMap = new HashMap<>();

                // Falls back to dish 0 only when caiPinMap is null; step 2 reads caiPinMap with no
                // such check.
                Integer caiPinPos = 0;
                if (caiPinMap != null) {
                    caiPinPos = caiPinMap.get(i);
                }
                caipinList.add(dataList.get(i).getCaipinList().get(caiPinPos));

                // HashMap key order is used here, so the selected tastes are added in hash order
                // of their indices, not necessarily in tap order.
                HashMap<Integer, Boolean> kkouWeiHashMapBoolean = kouWeiList
                        .get(i).get(caiPinPos);
                Set<Integer> keySet = kkouWeiHashMapBoolean.keySet();
                for (Integer key : keySet) {
                    if (kkouWeiHashMapBoolean.get(key)) {
                        bi_taste bi_taste = dataList.get(i).getCaipinList()
                                .get(caiPinPos).getKouweiList().get(key);
                        kouWeiPos.add(bi_taste);
                    }
                }

                HashMap<Integer, Boolean> zzuoFaHashMapBoolean = zuoFaList.get(
                        i).get(caiPinPos);
                Set<Integer> zzuoFaKeySet = zzuoFaHashMapBoolean.keySet();
                for (Integer key : zzuoFaKeySet) {
                    if (zzuoFaHashMapBoolean.get(key)) {
                        bi_taste bi_taste = null;
                        try {
                            bi_taste = dataList.get(i).getCaipinList()
                                    .get(caiPinPos).getZuofaList().get(key);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If the lookup throws, null is added, so the zuofa list can contain null
                        // entries.
                        zuoFaPos.add(bi_taste);
                    }
                }

                // Each map holds a single key, the chosen dish index, which step 2 uses to read
                // the lists back.
                kouWeiHashMap.put(caiPinPos, kouWeiPos);
                zuoFaHashMap.put(caiPinPos, zuoFaPos);
                kouWeiTasteList.add(kouWeiHashMap);
                zuoFaTasteList.add(zuoFaHashMap);
            }
        }

        // 2、根据上面的组合体对选中的炒菜设置做法、口味和套菜标题
        List<bi_item> caiPinList = new ArrayList<>();
        // Step 2 changes the dish objects in dataList themselves: their taste lists are replaced
        // by the selected subsets and they receive their group title.
        for (int i = 0; i < caipinList.size(); i++) {
            bi_item ordering = caipinList.get(i);
            List kkouWeiList = kouWeiTasteList.get(i).get(caiPinMap.get(i));
            List zzuoFaList = zuoFaTasteList.get(i).get(caiPinMap.get(i));
            ordering.setKouweiList(kkouWeiList);
            ordering.setZuofaList(zzuoFaList);
            ordering.setTaoCanTitle(dataList.get(i).getTitle());
            caiPinList.add(ordering);
        }

        // Editing a cart entry updates its first custom_bi_item in place and swaps its old page
        // total for the new one in Parameter.AllPrc.
        if (fromType.equals("shopping_cart")) {
            // 套菜重新加入购物车
            ((custom_bi_item) firstOrder.getTaoCanBeanList().get(0)).setTaoCaiList(caiPinList);
            ((custom_bi_item) firstOrder.getTaoCanBeanList().get(0)).setJiaoQiList(jiaoQiList);
            ((custom_bi_item) firstOrder.getTaoCanBeanList().get(0)).setCaiPinMap(caiPinMap);
            ((custom_bi_item) firstOrder.getTaoCanBeanList().get(0)).setKouWeiList(kouWeiList);
            ((custom_bi_item) firstOrder.getTaoCanBeanList().get(0)).setZuoFaList(zuoFaList);

            // 购物车更新 更新总金额
            double salePrc = (Double.valueOf(firstOrder.getSale_prc()) + add_amt) * ((custom_bi_item) firstOrder.getTaoCanBeanList().get(0)).getTaoCanNums();
            // New total = (sale_prc + add_amt) × the entry's set count. Example: 58 + 9 with count
            // 2 gives 134; if the old total was 116, AllPrc rises by 18.
            Parameter.AllPrc -= ((custom_bi_item) firstOrder.getTaoCanBeanList().get(0)).getPageTotalMoney();
            ((custom_bi_item) firstOrder.getTaoCanBeanList().get(0)).setPageTotalMoney(salePrc);
            ((custom_bi_item) firstOrder.getTaoCanBeanList().get(0)).setPageTotalAdd_amt(add_amt);
            Parameter.AllPrc += salePrc;
        }
        else if (fromType.equals("ordering_") || fromType.equals("hold_ordering")) {
            // A new order appends a fresh custom_bi_item, priced at all_prc plus extras, to the
            // item's list.
            List<custom_bi_item> customBiItemList = firstOrder.getTaoCanBeanList();
            custom_bi_item bi_item1 = new custom_bi_item();

            double salePrc = all_prc + add_amt;
            bi_item1.setPageTotalMoney(salePrc);
            bi_item1.setPageTotalAdd_amt(add_amt);
            bi_item1.setTaoCaiList(caiPinList);
            bi_item1.setSale_prc(MyDataConvert.doubleToString(all_prc));
            bi_item1.setJiaoQiList(jiaoQiList);
            bi_item1.setCaiPinMap(caiPinMap);
            bi_item1.setKouWeiList(kouWeiList);
            bi_item1.setZuoFaList(zuoFaList);

            // With a desk whose main_flag is "2" and an item not yet ordered, the quantity is the
            // desk's qty. Example: salePrc 67 and qty 4 add 4 to AllNumber and 268 to AllPrc.
            if (MyActivity.saleDesk != null && "2".equals(MyActivity.saleDesk.getMain_flag())
                    && firstOrder.getNumber() == 0.0) {
                bi_item1.setTaoCanNums(MyActivity.saleDesk.getDesk_qty());
                customBiItemList.add(bi_item1);
                firstOrder.setTaoCanBeanList(customBiItemList);
                firstOrder.setNumber(MyActivity.saleDesk.getDesk_qty());

                Parameter.AllNumber += MyActivity.saleDesk.getDesk_qty();
                // The first list entry, which is bi_item1 when the list was empty before, gets its
                // page total set to the full multiplied amount.
                Parameter.AllPrc += MyActivity.saleDesk.getDesk_qty() * salePrc;

                // 显示总金额
                ((custom_bi_item) firstOrder.getTaoCanBeanList().get(0)).setPageTotalMoney(salePrc * MyActivity.saleDesk.getDesk_qty());
            } else {
                // Otherwise one more set is added: the item count and AllNumber go up by 1 and
                // AllPrc goes up by salePrc.
                bi_item1.setTaoCanNums(1);
                customBiItemList.add(bi_item1);
                firstOrder.setTaoCanBeanList(customBiItemList);
                firstOrder.setNumber(firstOrder.getNumber() + 1);

                Parameter.AllNumber += 1;
                Parameter.AllPrc += salePrc;
            }
        }
    }


    // 点击所有口味“叫起”切换颠倒
    private void handleAllJiaoQiClick() {
        // Unlike the per-dish jiaoqi flags, this flag is kept on firstOrder itself and is not part
        // of the saved selection structures.
        if (!allJiaoQi) {
            allJiaoQi = true;
            firstOrder.setAllJiaoQi_flag(true);
            ItemJiaoQiBtn
                    .setBackgroundResource(R.drawable.corners_blue);
            ItemJiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.actionsheet_blue));
        } else {
            allJiaoQi = false;
            firstOrder.setAllJiaoQi_flag(false);
            ItemJiaoQiBtn
                    .setBackgroundResource(R.drawable.corners_gray_30);
            ItemJiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray2));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Dispatches by which view was tapped; only the taste grid path is wrapped in try, because
        // its toggles unbox map values and index into lists.
        if (parent.getId() == R.id.taocan_detail_lv) {
            handleLvItemClick(position);
        } else if (parent.getId() == R.id.taocan_food_gridview) {
            handleCaiPinItemClick(caiPinGridViewAdatper, position);
        } else if (parent.getId() == R.id.taocan_kw_zf_gridview) {
            try {
                handleKouWeiItemClick(kouWeiAdatper, position);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 点击列表后GridView显示对应的炒菜列表
    private void handleLvItemClick(int position) {
        // Switching group restores that group's chosen dish and resets the bottom grid to that
        // dish's zuofa view.
        leftLvCurrPostion = position;
        caiPinCurrPostion = caiPinMap.get(leftLvCurrPostion);
        // The dish grid is refilled with the new group's dishes; caiPinMap lets it highlight the
        // chosen one.
        caiPinGridViewAdatper.setData(
                dataList.get(leftLvCurrPostion).getCaipinList(), leftLvCurrPostion, caiPinMap);
        lvAdapter.setBackgroundOnClick(leftLvCurrPostion);
        List<bi_taste> zuofaList = dataList.get(leftLvCurrPostion).getCaipinList()
                .get(caiPinCurrPostion).getZuofaList();
        HashMap<Integer, Boolean> hashMap = zuoFaList.get(leftLvCurrPostion).get(caiPinCurrPostion);
        kouWeiAdatper.setData(zuofaList, hashMap);
        kouWeiAdatper.notifyDataSetChanged(); // 重新设置做法|口味
        // Also resets the tab state to zuofa and redraws jiaoqi, so selectZuoFa matches what the
        // grid now shows.
        recoverBackground();
    }

    // 点击GridView后对应的口味和做法显示
    private void handleCaiPinItemClick(CustomGridViewAdatper adapter, int position) {
        // Picking a dish records it in caiPinMap; flags of other dishes in the group are kept, but
        // only the chosen dish's flags count in changePageMoney and onConfirm.
        caiPinCurrPostion = position;
        caiPinMap.put(leftLvCurrPostion, caiPinCurrPostion);
        adapter.setCaiPinMap(caiPinMap);
        adapter.notifyDataSetChanged();
        List<bi_taste> zuofaList = dataList.get(leftLvCurrPostion).getCaipinList()
                .get(caiPinCurrPostion).getZuofaList();
        HashMap<Integer, Boolean> hashMap = zuoFaList.get(leftLvCurrPostion).get(caiPinCurrPostion);
        kouWeiAdatper.setData(zuofaList, hashMap);
        kouWeiAdatper.notifyDataSetChanged();
        recoverBackground();
        // Passing true forces a full recompute, because the dish change can change both the
        // replacement surcharge and which zuofa flags count.
        changePageMoney(true, 0);
    }

     private void handleKouWeiItemClick(GridViewKouWeiAdatper adapter, int position) {
        // Saved before the permission check, because a dialog login finishes asynchronously and
        // needs to know which entry was tapped.
        myClickPosition = position;
        if (selectZuoFa) {
            isKouWeiFlag = false;
            // The operator id "1001", a "1" for the "Taste" permission, or an earlier grant in
            // this activity lets the toggle apply at once.
            String oper_id = (String) SPUtils.get("oper_id", "");
            String zf = grantParams.get("Taste");
            // 是管理账号或者有此权限
            if ("1001".equals(oper_id) || "1".equals(zf) || isGrantKwZf) { // 做法
                grantZf();
            } else {
                // 弹出授权对话框
                handleGrant("口味做法");
            }

        } else {
            // Kouwei taps follow the same permission rule as zuofa taps but call grantKw, which
            // does not change the total.
            isKouWeiFlag = true;
            String oper_id = (String) SPUtils.get("oper_id", "");
            String zf = grantParams.get("Taste");
            if ("1001".equals(oper_id) || "1".equals(zf) || isGrantKwZf) { // 口味
                grantKw();
            } else {
                handleGrant("口味做法");
            }

        }
    }

    private void grantKw() {
        // Unboxes the stored flag, so myClickPosition must be a key of the current dish's kouwei
        // map.
        boolean boolkouweiList = kouWeiList.get(leftLvCurrPostion).get(caiPinCurrPostion).get(myClickPosition);
        HashMap<Integer, Boolean> hashMap = kouWeiList.get(leftLvCurrPostion).get(caiPinCurrPostion);
        // The map is the live entry in kouWeiList, so this toggle is itself the stored selection
        // that onConfirm later reads.
        hashMap.put(myClickPosition, !boolkouweiList); // 点一下变色｜再点一下还原
        kouWeiAdatper.setData(dataList.get(leftLvCurrPostion).getCaipinList()
                .get(caiPinCurrPostion).getKouweiList(), hashMap);
        kouWeiAdatper.notifyDataSetChanged();
    }

    private void grantZf() {
        // Toggles the zuofa flag at the pending position in the live zuoFaList map.
        boolean boolzuoFaList = zuoFaList.get(leftLvCurrPostion).get(caiPinCurrPostion).get(myClickPosition);
        HashMap<Integer, Boolean> hashMap = zuoFaList.get(leftLvCurrPostion).get(caiPinCurrPostion);
        hashMap.put(myClickPosition, !boolzuoFaList);
        kouWeiAdatper.setData(dataList.get(leftLvCurrPostion).getCaipinList()
                .get(caiPinCurrPostion).getZuofaList(), hashMap);
        kouWeiAdatper.notifyDataSetChanged();

        // Recomputes the total, but changePageMoney skips that when the toggled entry's add_range
        // is 0.
        changePageMoney(false, myClickPosition);
    }

    // 每添加一次配菜总金额变化
    private void changePageMoney(boolean isChangePinPor, int myClickPosition) {
        // A zuofa toggle with add_range 0 cannot change the sum, so the label is left as it is.
        if (!isChangePinPor) {
            double addRange = Double.parseDouble(dataList.get(leftLvCurrPostion).getCaipinList()
                    .get(caiPinCurrPostion).getZuofaList().get(myClickPosition).getAdd_range());
            if (addRange == 0) return;
        }
        // The sum is rebuilt from zero over every group's chosen dish, so earlier values never
        // accumulate twice.
        add_amt = 0.0;
        for (int i = 0; i < dataList.size(); i++) {
            // Only the chosen dish of each group counts; flags left on other dishes in the group
            // are ignored.
            bi_item bi_item = dataList.get(i).getCaipinList().get(caiPinMap.get(i));
            if (bi_item.getZuofaList() != null && bi_item.getZuofaList().size() > 0) {
                for (int j = 0; j < bi_item.getZuofaList().size(); j++) {
                    boolean zb = zuoFaList.get(i).get(caiPinMap.get(i)).get(j);
                    if (zb) {
                        bi_taste bi_taste = bi_item.getZuofaList().get(j);
                        double add_range = Double.parseDouble(bi_taste.getAdd_range());
                        double cs_qty = Double.parseDouble(bi_item.getPos_detailcs_detail_cs_qty());
                        String str = bi_taste.getQty_dou();
                        // qty_dou "0" adds add_range once, any other value adds add_range ×
                        // cs_qty. Example: add_range 2 and cs_qty "2" add 4.
                        if (str.equals("0")) {
                            add_amt += add_range;
                        } else {
                            add_amt += add_range * cs_qty;
                        }
                    }
                }
            }
            // Adds the chosen dish's surcharge: "0" for a main dish or the bi_itemcs_detail
            // add_amt for a replacement. Example: 4 from zuofa plus a surcharge of 5 gives add_amt
            // 9.
            add_amt += Double.parseDouble(bi_item.getPos_detailcs_detail_add_amt());
        }

        StringBuilder sb = new StringBuilder();
        // Nonzero extras show the rounded total and the breakdown, e.g. all_prc 58 with extras 9
        // gives df.format(67) then "(58.0+" and the rounded 9; zero shows just all_prc.
        if (add_amt != 0.0) {
            String s = df.format(add_amt);// 四舍五入
            sb.append("合计: ").append(df.format(all_prc + add_amt))
                    .append("(").append(all_prc)
                    .append("+").append(s)
                    .append(")");
            pageAllMoneyTv.setText(sb.toString());
        } else {
            sb.append("合计: ").append(all_prc);
            pageAllMoneyTv.setText(sb.toString());
        }
    }

    private void recoverBackground() {
        // Each time the group or dish changes, the view returns to the zuofa tab and the jiaoqi
        // button shows the flag of the newly current dish.
        selectZuoFa = true;
        zuofaBtn.setBackgroundColor(getResources().getColor(
                R.color.zuofa_gray_bg));
        kouweiBtn.setBackgroundColor(getResources().getColor(R.color.white));
        
        // Needs jiaoQiList filled for the current group, so it can only run after setAdapter has
        // initialised the selection state.
        if (jiaoQiList.get(leftLvCurrPostion).get(caiPinCurrPostion)) {
            jiaoQiBtn.setBackgroundResource(R.drawable.corners_blue);
            jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.actionsheet_blue));
        } else {
            jiaoQiBtn.setBackgroundResource(R.drawable.corners_gray_30);
            jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray2));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSuccess(String url, String jsonStr) {
        // Replies that arrive after the activity started finishing are dropped; the url key tells
        // the login reply apart from the permission reply.
        if (isFinishing()) return;
        switch (url) {
            case "login":
                handleLoginCallBack(jsonStr);
                break;
            case "getgrant":
                handleGetgrantCallBack(jsonStr);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String url, Exception e) {

    }

    /**
     * 权限
     **/
    public void getGrant() {
        // 权限信息
        if (limitData == null) {
            limitData = new LimitData();
        }
        // Fixed query fields for the permission list request, serialised to JSON and sent as the
        // "json" parameter with action "getgrant".
        limitData.setSoftid("0");
        limitData.setBranch_no("0000");
        limitData.setJh_no("00");
        limitData.setMore_flag("1");
        limitData.setCode_type("20");
        limitData.setMenu_type("01");

        StrJson = gson.toJson(limitData);
        MyLog.i("权限请求数据：" + StrJson);

        Map<String, String> params = new ArrayMap<>();
        params.put("json", StrJson);
        params.put("action", "getgrant");

        // Asynchronous: the reply comes back through onSuccess with url "getgrant".
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleGetgrantCallBack(String jsonStr) {
        IOSAndroidRequestResult resultData = gson.fromJson(jsonStr,
                IOSAndroidRequestResult.class);
        String requestResult = resultData.getIOSAndroidRequestResult();

        // The reply is nested: the outer result holds a JSON string that is parsed again into
        // Limit_Result.
        Limit_Result result = gson.fromJson(requestResult, Limit_Result.class);
        grantList = result.getoResult();
        MyLog.i("获取权限数据：" + grantList);
        String grant = (String) SPUtils.get("GRANT", "");
        // GRANT is a colon-separated list of grant codes; an empty preference gives one empty
        // token.
        String[] grantarr = grant.split(":");

        // Every permission key starts at "0" and becomes "1" if its code_grant matches any stored
        // token. Example: GRANT "A:B" and code_grant "B" mark that code_key "1".
        for (int i = 0; i < grantList.size(); i++) {
            grantParams.put(grantList.get(i).getCode_key(), "0");
            // Keeps the name-to-code mapping so a later login reply can be checked against the
            // code named "口味做法".
            grantParamsGrant.put(grantList.get(i).getCode_name(), grantList.get(i).getCode_grant());
            for (int j = 0; j < grantarr.length; j++) {
                if (grantList.get(i).getCode_grant().equals(grantarr[j])) {
                    grantParams.put(grantList.get(i).getCode_key(), "1");
                }
            }
        }
        MyLog.i("获取权限数据grantParams：" + grantParams);
    }

    private void handleGrant(String operationStr) {
        // Kept in a field because handleLoginCallBack branches on it after the asynchronous login.
        this.operationStr = operationStr;
        final GrantDialog dialog = new GrantDialog(this);
        dialog.setDialogTitle("[" + operationStr + "]权限，请授权");
        // The dialog must be closed through its buttons, which keeps the pending tap tied to one
        // decision.
        dialog.setCancelable(false);

        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 账号密码
                grantOper = dialog.getEditGrantOper();
                grantpsw = dialog.getEditGrantPsw();
                MyLog.i("授权账号：" + grantOper);

                // The entered operator must exist in the local sys_oper table for this Softid
                // before any login request is sent.
                String querySql = String
                        .format("select * from sys_oper where  softid='%s'",
                                Parameter.Softid);
                List<sys_oper> sys_opers = sql_down.GetSys_Oper(querySql);
                MyLog.i("操作员列表：" + sys_opers);
                boolean flag = false;
                // Logon runs once for each row whose oper_id matches.
                for (int i = 0; i < sys_opers.size(); i++) {
                    if (grantOper.equals(sys_opers.get(i).getOper_id())) {
                        flag = true;
                        Logon(IpadCustomTaoCanActivity.this.operationStr);
                    }
                }

                // Only the toast is shown, with no login attempt, when no row matched.
                if (!flag) {
                    MyToast.showShortToast("此机构没有该授权人");
                }

                // Dismissed in every case; a failed login later shows a toast but does not reopen
                // the dialog.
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
     * 登录
     */
    public void Logon(String grants) {
        // 账号密码不能为空
        if (grantOper.equals("") || grantpsw.equals("")) {
            MyToast.showShortToast("授权ID、密码不能为空");
        } else {
            // The password is wrapped between two fixed strings and passed to toMD5 before it goes
            // into the request.
            if (logIn == null) {
                logIn = new LogIn();
            }
            logIn.setiSoftid(Parameter.Softid);
            logIn.setsUserId(grantOper);
            logIn.setsUserPwd(MyEncryptionAlgorithm.toMD5("BW" + grantpsw
                    + "8848"));// 密码前后拼接字符串
            logIn.setsIsfast("0");
            logIn.setsBranch_no(Parameter.BranchNo);

            StrJson = gson.toJson(logIn);
            MyLog.i("登录请求数据：" + StrJson);

            Map<String, String> params = new android.support.v4.util.ArrayMap<>();
            params.put("json", StrJson);
            params.put("action", "login");

            // The reply arrives through onSuccess with url "login" and is handled by
            // handleLoginCallBack.
            HttpUtils.post(params, this, new DisposeDataHandle(this));
        }
    }

    private void handleLoginCallBack(String jsonStr) {
        IOSAndroidRequestResult resultData = gson.fromJson(jsonStr,
                IOSAndroidRequestResult.class);
        String requestResult = resultData.getIOSAndroidRequestResult();

        Logon_Result result = gson
                .fromJson(requestResult, Logon_Result.class);
        MyLog.i("数据handleLoginCallBack:" + result);

        // A successful login either applies the saved toggle or reports that the permission is
        // missing; a failed login shows the server's error message.
        if (result.getbResult()) {
            // 管理账号不比权限
            if ("1001".equals(grantOper)) {
                // Operator "1001" applies the pending toggle with no grant-code check and unlocks
                // further taps.
                switch (operationStr) {
                    case "口味做法":
                        if (isKouWeiFlag) { // 口味
                            grantKw();
                        } else {
                            grantZf();
                        }
                        isGrantKwZf = true;
                        break;
                }
            } else {
                // sGrant is colon-separated like the stored GRANT preference; each token is
                // compared with the code mapped to "口味做法".
                String sGrant = result.getsGrant();
                String[] sGrants = sGrant.split(":");
                boolean isGrant = false;
                switch (operationStr) {
                    case "口味做法":
                        String taste = grantParamsGrant.get("口味做法");
                        // A matching token applies the saved toggle through isKouWeiFlag and
                        // myClickPosition and unlocks further taps via isGrantKwZf.
                        for (int i = 0; i < sGrants.length; i++) {
                            if (sGrants[i].equals(taste)) { // 口味做法
                                if (isKouWeiFlag) { // 口味
                                    grantKw();
                                } else {
                                    grantZf();
                                }
                                isGrantKwZf = true;
                                isGrant = true;
                            }
                        }

                        // No token matched, so the tap stays unapplied and only a toast is shown.
                        if (!isGrant) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                }
            }
        } else {
            // Shows the error text from the server reply.
            MyToast.showShortToast(result.getErrMsg());
        }
    }

    /**
     * Static so it holds no implicit reference to the activity; the activity is reached only
     * through the weak reference.
     */
    static class MySqlTask extends AsyncTask<Integer, Void, List<CustomFoodBean>> {

        /**
         * A weak reference lets a closed activity be collected while the database work runs; both
         * callbacks check for null before use.
         */
        private WeakReference<IpadCustomTaoCanActivity> mActivity;

        public MySqlTask(IpadCustomTaoCanActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected List<CustomFoodBean> doInBackground(Integer... params) {
            // Runs querySqlData on the worker thread with the ShoppItemS index passed to execute;
            // null is returned if the activity is gone.
            IpadCustomTaoCanActivity activity = mActivity.get();
            if (activity == null) return null;
            return activity.querySqlData(params[0]);
        }

        @Override
        protected void onPostExecute(List<CustomFoodBean> customFoodBeans) {
            // Back on the UI thread; setAdapter builds the lists and selection state, or returns
            // early for a null result.
            IpadCustomTaoCanActivity activity = mActivity.get();
            if (activity == null) return;
            activity.setAdapter(customFoodBeans);
        }
    }

}
