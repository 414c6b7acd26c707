/*
 * Edits the order lines of one menu item, taken from the shared cart list ShoppItemS at the index
 * passed in the intent extra "Make". The item's size list holds one DetailSize per line, carrying
 * a count, size, cooking methods, tastes, hand-written methods, a memo and a flag. The left swipe
 * list shows those lines, and the right pane edits the line at index MAKE; -1 means a line not yet
 * written to the list. Count and option changes flow through Nember into ComputePrc, which
 * rebuilds the subtotal SUM, while SaveSize writes the pane back and onPause folds the result into
 * the shared totals in Parameter. Toggling a cooking method or taste needs a permission, taken
 * from a grant list fetched from the server or from an operator login in a dialog; server replies
 * arrive through onSuccess keyed by action tag.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.DetailLeftListBean;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.IpadDetailsListAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.StandardAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.StandardSelfAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.DetailSize;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_size;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste_self;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_oper;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Limit_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Logon_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.PromoResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.sys_menuCodeParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetPromoPriceEntry;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LimitData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LogIn;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.vip_typeinfo;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.NumEventBean;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.ChangeNumDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.GrantDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.KaiTaiDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.ListDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.ZuoFaDefinedDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.GetKWandZF;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyBadgeView;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.MyView.ObservableScrollView;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clicks on buttons and on the three lists carry all the behaviour; the spinner-selection and
 * scroll callbacks have empty bodies.
 */
public class IpadDetailsActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
        ObservableScrollView.ScrollViewListener {
    private SwipeMenuListView leftListView;
    /**
     * Rows for the left list; a row is built for each size-list line with a non-zero count,
     * showing the item name and that count.
     */
    private ArrayList<DetailLeftListBean> leftListData;
    private TextView priceTv;
    private TextView topTitleTv;
    private TextView pageMoneyTv;
    private Button addCartBtn;
    private Button kouweiBtn;
    private Button zuofaBtn;
    private Button zuofaSelfBtn;
    private IpadDetailsListAdapter lvAdapter;
    private GridView zuofaGridView;
    private GridView zuofaSelfGridView;
    /**
     * Index in bi_item's size list of the line shown on the right; -1 means the pane holds a new
     * line that SaveSize will append. It starts at 0, so the ToLoad(0) call in onCreate edits the
     * first saved line.
     */
    private int MAKE = 0;
    /**
     * Size options read from the local bi_size table for this item, with the item's own size put
     * first when it has one.
     */
    private List<bi_size> bi_sizes;
    /**
     * Currently chosen size option; null when the item has no options, in which case the size
     * label shows a placeholder and prices fall back to the item's own prices.
     */
    private bi_size bi_size;
    private List<String> ListUnit;// 规格单位
    /**
     * Count of the line on the right; it can be fractional, because every change goes through
     * double arithmetic with precision fixing.
     */
    private double NUMBER;// 商品数量
    private List<bi_taste> ListZF;// 作法集合
    private List<bi_taste_self> selfKwZfList;//个性化做法集合
    private List<bi_taste> ListKW;// 口味集合
    private EditText editMemo;
    /**
     * Subtotal for all lines of this item: the other saved lines plus the line on the right,
     * rebuilt from zero on every ComputePrc call.
     */
    private double SUM;// 当前选项最终价格
    private bi_item bi_item;
    private ImageButton cartView;
    private MyBadgeView myBadgeView;
    /**
     * True while the shared grid shows cooking methods (ListZF), false while it shows tastes
     * (ListKW); grantKwZf reads it to pick which list to toggle.
     */
    private boolean selectZuoFa = true;
    private StandardAdapter zuoFaAdapter;
    private StandardSelfAdapter zuoFaSelfAdapter;
    private TextView jiaoQiBtn;
    private TextView sizeBtn;
    private ArrayAdapter<String> adapterSta;
    private List<String> ListStandard;//规格名称
    private TextView ipad_weight_num;
    private TextView textNumber;
    private RelativeLayout AddSub;
    private View view_line;
    private RelativeLayout rl_size_contain;
    private RelativeLayout rl_num_contain;

    private LogIn logIn;
    /**
     * Operation label used in three places: the grant dialog title, the switch key in
     * handleLoginCallBack, and the same text as the permission name looked up in grantParamsGrant.
     */
    private final static  String opeStr = "口味做法";
    private String operationStr;
    private LimitData limitData;
    private List<sys_menuCodeParam> grantList;
    private String StrJson;
    /**
     * Unit of the right-hand line; when it equals the item's big unit, ToLoad and ComputePrc use
     * big-unit prices.
     */
    private String UnitNo;// 规格单位
    private GetPromoPriceEntry mGetPromoPriceData;
    private ListDialog listDialog;
    //授权需要
    Map<String, String> grantParams = new ArrayMap<>();
    /**
     * Alongside grantParams above (permission key mapped to "1" when the cashier holds it, else
     * "0"), this maps each permission name to its grant code, so a login reply's codes can be
     * matched by name.
     */
    Map<String, String> grantParamsGrant = new ArrayMap<>();
    private String grantOper;
    private String grantpsw;
    /**
     * Position and list of the last clicked option, stored so that grantKwZf can apply that click
     * later, after an asynchronous login grants the permission.
     */
    private int longPosition;
    private AdapterView<?> myParent;
    /**
     * Set once an operator login grants the taste/method permission; from then on, option clicks
     * skip the grant dialog for the rest of this activity.
     */
    private boolean isGrantKwZf = false;
    private int selfDefPosition;//点击自定义做法的位置
    private boolean isAddNewItem = false;
    /**
     * Special flag of the right-hand line; it is shown by the jiaoqi toggle and saved into the
     * line through setType.
     */
    private boolean isJiaoQi = false;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_ipad_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lines below read bi_item and the views right away, so both must be in place when
        // super.onCreate returns. Registering with EventBus lets onSizeItemClick receive size
        // picks, and onDestroy unregisters.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initListener();
        MyLog.i("bi_item-IpadDetailsActivity-onCreate: " + bi_item);
        // A current-price item (flag "1") hides the button that adds another line, so it keeps a
        // single line.
        if (bi_item.getCurrentprc_flag().equals("1")) {
            findViewById(R.id.ipad_lv_bottom_btn).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.ipad_lv_bottom_btn).setVisibility(View.VISIBLE);
        }
        // With no saved lines, start a fresh unsaved line (MAKE -1); otherwise open the first
        // saved line, which matches MAKE's initial value of 0.
        if (bi_item.getSizeList() == null || bi_item.getSizeList().size() <= 0) {
            initialize();
        } else {
            ToLoad(0);
        }
        // Errors from building or posting the grant request are only logged. Until a grant reply
        // arrives, grantParams has no Taste entry, so option clicks go through the dialog unless
        // the operator is 1001.
        try {
            getGrant();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The promotion price reply is only parsed and logged, so it does not change any price
        // shown here.
        getProPric();
    }

    private void initSizeName() {
        // Without a chosen size the label shows a placeholder in gray; otherwise it shows the size
        // name in blue.
        if (bi_size == null) {
            sizeBtn.setText("无");
            sizeBtn.setTextColor(getResources().getColor(R.color.gray2));
        } else {
            sizeBtn.setText(bi_size.getItem_size());
            sizeBtn.setTextColor(getResources().getColor(R.color.actionsheet_blue));
        }
    }

    @Override
    protected void initUI() {
        leftListView = (SwipeMenuListView) findViewById(R.id.ipad_detail_lv);
        priceTv = (TextView) findViewById(R.id.ipad_price_tv);
        topTitleTv = (TextView) findViewById(R.id.ipad_top_title_tv);
        pageMoneyTv = (TextView) findViewById(R.id.ipad_detail_all_money_tv);
        textNumber = (TextView) findViewById(R.id.textNumber);
        cartView = (ImageButton) findViewById(R.id.ipad_detail_cart_iv);
        jiaoQiBtn = (TextView) findViewById(R.id.ipad_jiaoqi_tv);
        zuofaBtn = (Button) findViewById(R.id.ipad_detail_zf_btn);
        zuofaSelfBtn = (Button) findViewById(R.id.btn_define);
        kouweiBtn = (Button) findViewById(R.id.ipad_detail_kw_btn);
        zuofaGridView = (GridView) findViewById(R.id.ipad_kw_zf_gridview);
        zuofaSelfGridView = (GridView) findViewById(R.id.ipad_self_zf_gridview);
        editMemo = (EditText) findViewById(R.id.ipad_des_content_et);
        addCartBtn = (Button) findViewById(R.id.ipad_add_cart_btn);
        AddSub = (RelativeLayout) findViewById(R.id.AddSub);
        ipad_weight_num = (TextView) findViewById(R.id.ipad_weight_num);
        view_line = (View) findViewById(R.id.view_line);
        rl_size_contain = (RelativeLayout) findViewById(R.id.rl_size_contain);
        rl_num_contain = (RelativeLayout) findViewById(R.id. rl_num_contain);
        sizeBtn = (TextView) findViewById(R.id.ipad_size_tv);

        // Badge over the cart icon showing the shared item count; it starts at 0 and is later set
        // from Parameter.AllNumber in onResume and after each count change.
        myBadgeView = new MyBadgeView(this, cartView);
        myBadgeView.setText("0");
        myBadgeView.setTextColor(Color.RED);
        myBadgeView.setBadgeBackgroundColor(Color.WHITE);
        myBadgeView.setTextSize(12);
        myBadgeView.show();
    }

    @Override
    protected void initData() {
        // Picks the item from the shared list using the "Make" extra as the index; a bad index is
        // only logged, which leaves bi_item null for the code that follows.
        Bundle extras = getIntent().getExtras();
        MyLog.i("ShoppItemS-IpadDetailsActivity-initData1: " + ShoppItemS.toString());
        MyLog.i("Make-IpadDetailsActivity-initData1: " + extras.getInt("Make"));
        try {
            bi_item = ShoppItemS.get(extras.getInt("Make"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyLog.i("bi_item-IpadDetailsActivity-initData1: " + bi_item);
        setData();
    }

    private void setData() {
        topTitleTv.setText(bi_item.getItem_name());
        // Lines with a zero count get no row, and counts are cut to int for the row. When no row
        // is built, a single row with count 0 stands for the fresh line.
        leftListData = new ArrayList<>();
        if (!CheckUtil.isEmpty(bi_item.getSizeList())) {
            for (int i = 0; i < bi_item.getSizeList().size(); i++) {
                if (bi_item.getSizeList().get(i).getNumber() != 0) {
                    leftListData.add(new DetailLeftListBean(bi_item.getItem_name(), (int) bi_item.getSizeList().get(i).getNumber()));
                }
            }
        }
        if (leftListData.size() == 0) {
            leftListData.add(new DetailLeftListBean(bi_item.getItem_name(), 0));
        }
        lvAdapter = new IpadDetailsListAdapter(this, leftListData);
        leftListView.setAdapter(lvAdapter);
    }

    /**
     * Wires every button to onClick and the three lists to onItemClick, and sets up the swipe
     * delete menu; it needs the views found in initUI.
     */
    private void initListener() {
        findViewById(R.id.ipad_top_back_btn).setOnClickListener(this);
        findViewById(R.id.ipad_lv_bottom_btn).setOnClickListener(this);
        findViewById(R.id.butAdd).setOnClickListener(this);
        findViewById(R.id.butSub).setOnClickListener(this);
        findViewById(R.id.ipad_detail_confirm_btn).setOnClickListener(this);
        textNumber.setOnClickListener(this);
        jiaoQiBtn.setOnClickListener(this);
        zuofaBtn.setOnClickListener(this);
        zuofaSelfBtn.setOnClickListener(this);
        kouweiBtn.setOnClickListener(this);
        addCartBtn.setOnClickListener(this);
        sizeBtn.setOnClickListener(this);
        ipad_weight_num.setOnClickListener(this);

        setListViewDeleteItem();
        zuofaGridView.setOnItemClickListener(this);
        zuofaSelfGridView.setOnItemClickListener(this);
        leftListView.setOnItemClickListener(this);
    }


    /**
     * 左侧列表点击刷新右侧详情内容
     */
    private void ToLoad(int id) {
        // Loads line id of the size list into the pane fields. If the list is empty or id is out
        // of range, the exception is only logged and the fields keep their previous values.
        try {
            if (!CheckUtil.isEmpty(bi_item.getSizeList())) {
                NUMBER = bi_item.getSizeList().get(id).getNumber();
                isJiaoQi = bi_item.getSizeList().get(id).getType();
                ListZF = bi_item.getSizeList().get(id).getTasteZF();
                ListKW = bi_item.getSizeList().get(id).getTasteKW();
                selfKwZfList = bi_item.getSizeList().get(id).getTasteSelfKwZF();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the tab to cooking methods and restyles the flag toggle from the line just
        // loaded.
        recoverBackground();

        zuoFaAdapter = new StandardAdapter(this, ListZF);
        zuofaGridView.setAdapter(zuoFaAdapter);

        // A line without hand-written methods gets a new empty list, so the grid and ComputePrc
        // never see null.
        if (selfKwZfList != null && selfKwZfList.size() > 0) {
            zuoFaSelfAdapter = new StandardSelfAdapter(this, selfKwZfList);
            zuofaSelfGridView.setAdapter(zuoFaSelfAdapter);
        } else {
            selfKwZfList = new ArrayList<>();
            zuoFaSelfAdapter = new StandardSelfAdapter(this, selfKwZfList);
            zuofaSelfGridView.setAdapter(zuoFaSelfAdapter);
        }
        // 判断是否存在规格
        bi_sizes = sql_down.GetBi_Size(String.format("select * from bi_size where softid='%s' and item_id = '%s'", Parameter.Softid, bi_item.getItem_id()));
        // The item's own size is inserted first as an extra option, priced from its original sale
        // price and house price, ahead of the sizes from the database.
        if (!bi_item.getItem_size().equals("")) {
            bi_size tempBean = new bi_size();
            tempBean.setItem_size(bi_item.getItem_size());
            tempBean.setSale_prc(bi_item.getOrg_sale_prc());
            tempBean.setHouse_prc(bi_item.getHouse_prc());
            bi_sizes.add(0, tempBean);
        }

        // Chooses the option whose size name matches the loaded line; when none matches, or the
        // line has no size, the first option is used. Example: options [Large, Small] and a line
        // saved with Small picks index 1.
        if (bi_sizes.size() > 0) {
            boolean isHave = true;
            for (int j = 0; j < bi_sizes.size(); j++) {
                try {
                    if (!CheckUtil.isEmpty(bi_item.getSizeList())) {
                        if (bi_item.getSizeList().get(id).getBi_size().getItem_size().equals(bi_sizes.get(j).getItem_size())) {
                            bi_size = bi_sizes.get(j);
                            isHave = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isHave) {
                bi_size = bi_sizes.get(0);
            }
        }

        // Unit choices: the small unit, then the big unit, each added only if the item defines it.
        ListUnit = new ArrayList<>();// 初始化单位

        if (!bi_item.getUnit_no().equals("")) {// 判断是否加入单位
            ListUnit.add(bi_item.getUnit_no());
        }

        if (!bi_item.getMaxunit_no().equals("")) {// 判断是否加入大单位
            ListUnit.add(bi_item.getMaxunit_no());
        }
        int unitCount = ListUnit.size();// 判断是不是有单位
        // With two or more size options, the price shows the item's house price when room mode is
        // off and that price is not "0", else the chosen size's sale price. Otherwise it shows the
        // big-unit price, or the loaded line's saved sale price.
        if (bi_size != null && bi_sizes.size() >= 2) {
            if (!Parameter.isRoomType && !"0".equals(bi_item.getHouse_prc())) {
                priceTv.setText(new StringBuilder("¥").append(df.format(MyDataConvert.StringToDouble(bi_item.getHouse_prc()))));
            } else {
                priceTv.setText(new StringBuilder("¥").append(df.format(MyDataConvert.StringToDouble(bi_size.getSale_prc()))));
            }
        } else {
            // 调整价格
            if (UnitNo != null && UnitNo.equals(bi_item.getMaxunit_no())) {
                priceTv.setText(new StringBuilder("¥").append(df.format(MyDataConvert.StringToDouble(bi_item.getBig_saleprc()))));
            } else {
                try {
                    if (bi_item.getSizeList() != null && bi_item.getSizeList().size() > 0) {
                        priceTv.setText(new StringBuilder("¥").append(df.format(bi_item.getSizeList().get(id).getSale_prc())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Current-price items override the price text with the raw, unformatted house or sale
        // price string.
        if (bi_item.getCurrentprc_flag().equals("1")) {
            if (!Parameter.isRoomType && !"0".equals(bi_item.getHouse_prc())) {
                priceTv.setText(new StringBuilder("¥").append(bi_item.getHouse_prc()));
            } else {
                priceTv.setText(new StringBuilder("¥").append(bi_item.getSale_prc()));
            }
        }
        // Refreshes the size label; Nember then redraws the count controls and recomputes the
        // subtotal.
        initSizeName();
        Nember();
    }

    private void initialize() {
        // Marks the pane as a fresh line, which SaveSize will append instead of overwrite.
        MAKE = -1;
        GetKWandZF getKWandZF;
        MyLog.i("价格: " + bi_item.getSale_prc());
        // When room mode is off and the house price is not "0", show the house price; otherwise
        // show the original sale price.
        if (!Parameter.isRoomType && !"0".equals(bi_item.getHouse_prc())) {
            priceTv.setText(String.format("¥%s", bi_item.getHouse_prc()));
        } else {
            priceTv.setText(String.format("¥%s", bi_item.getOrg_sale_prc()));
        }
        // 判断是否存在规格
        bi_sizes = sql_down.GetBi_Size(String.format("select * from bi_size where softid='%s' and item_id = '%s'", Parameter.Softid, bi_item.getItem_id()));
        if (!bi_item.getItem_size().equals("")) {
            bi_size tempBean = new bi_size();
            tempBean.setItem_size(bi_item.getItem_size());
            tempBean.setSale_prc(bi_item.getOrg_sale_prc());
            tempBean.setHouse_prc(bi_item.getHouse_prc());
            bi_sizes.add(0, tempBean);
        }

        if (bi_sizes.size() > 0) {
            bi_size = bi_sizes.get(0);
        }

        ListUnit = new ArrayList<>();// 初始化单位

        if (!bi_item.getUnit_no().equals("")) {// 判断是否加入单位
            ListUnit.add(bi_item.getUnit_no());
        }

        if (!bi_item.getMaxunit_no().equals("")) {// 判断是否加入大单位
            ListUnit.add(bi_item.getMaxunit_no());
        }

        // 加载做法
        getKWandZF = new GetKWandZF(sql_down);
        // Fresh method and taste lists come from the local tables through GetKWandZF, so the new
        // line starts with its own selection state.
        ListZF = getKWandZF.getZFDetails(bi_item.getItem_id());
        ListKW = getKWandZF.getKWDetails(bi_item.getItem_id());

        zuoFaAdapter = new StandardAdapter(this, ListZF);
        zuofaGridView.setAdapter(zuoFaAdapter);

        // Hand-written methods start empty for a new line.
        selfKwZfList = new ArrayList<>();
        zuoFaSelfAdapter = new StandardSelfAdapter(this, selfKwZfList);
        zuofaSelfGridView.setAdapter(zuoFaSelfAdapter);

        recoverBackground();
        editMemo.setText("");
        initSizeName();
        // When saved lines already exist, the new line starts at 1, and the shared count and badge
        // go up by one at once; with no saved lines, the pane takes the item's stored total count.
        if (bi_item.getSizeList().size() > 0) {
            NUMBER = 1;
            myBadgeView.increment(1);
            Parameter.AllNumber += 1;
        } else {
            NUMBER = bi_item.getNumber();
        }
        Nember();
    }

    /**
     * Shows the methods tab as selected and the tastes tab as unselected, then styles the flag
     * toggle from isJiaoQi; handleKwZfClick and handleJiaoQiClick apply the same styles.
     */
    private void recoverBackground() {
        zuofaBtn.setBackgroundColor(getResources().getColor(R.color.zuofa_gray_bg));
        kouweiBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (isJiaoQi) {
            jiaoQiBtn.setBackgroundResource(R.drawable.corners_blue);
            jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.actionsheet_blue));
        } else {
            jiaoQiBtn.setBackgroundResource(R.drawable.corners_gray_30);
            jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray2));
        }
    }

    /**
     * 左侧列表项的删除事件
     */
    private void setListViewDeleteItem() {
        // Each row gets one red delete action; it has index 0, which is the index the click
        // listener below handles.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(135);
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(15);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        leftListView.setMenuCreator(creator);

        leftListView
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position,
                                                   SwipeMenu menu, int index) {
                        switch (index) {
                            case 0:
                                // The last remaining line cannot be swiped away.
                                if (bi_item.getSizeList().size() <= 1) {
                                    MyToast.showShortToast("无法删除");
                                } else {
                                    // Order matters here: positionOffset compares against the list
                                    // size before removal, and deleteNumAndMoney reads the line's
                                    // count before it is removed. Example: with three lines,
                                    // deleting index 2 moves MAKE to 1; deleting index 0 keeps
                                    // MAKE at 0, which after removal is the former second line.
                                    positionOffset(position);
                                    deleteNumAndMoney(position);
                                    bi_item.getSizeList().remove(position);
                                    lvAdapter.deleteItem(position, false);
                                    // Reloads the line now at MAKE, updates its row count and
                                    // highlights that row.
                                    ToLoad(MAKE);
                                    changeLeftListNums(false);
                                    lvAdapter.setBackgroundOnClick(MAKE);
                                }
                                break;
                        }
                        // Returning false lets the swipe menu close after the click.
                        return false;
                    }
                });
        leftListView.setOnItemClickListener(this);
    }

    private void deleteNumAndMoney(int position) {
        //重新计算数量和总价
        double deleteNum = bi_item.getSizeList().get(position).getNumber();
        // Takes the deleted line's count off the pane count and off the shared total (the third
        // argument is 2 on every subtract path in this class), then refreshes the badge, controls
        // and subtotal.
        NUMBER = MyDataConvert.fixDoublePrecisionSubtract(NUMBER, deleteNum,2);
        Parameter.AllNumber = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllNumber,deleteNum,2);
        myBadgeView.increment2(Parameter.AllNumber);
        Nember();
    }

    private void positionOffset(int position) {
        //如果删除的是最后一个item,则显示前一个的数据
        if (position == bi_item.getSizeList().size() - 1) {
            MAKE = position - 1;
        } else {
            MAKE = position;
        }
    }

    private void Nember() {
        //本页的数量逻辑处理
        if (NUMBER != 0) {
            addCartBtn.setVisibility(View.GONE);
            AddSub.setVisibility(View.VISIBLE);
            textNumber.setText(MyDataConvert.doubleToString(NUMBER));// 取消小数点后的零键
        } else {
            addCartBtn.setVisibility(View.VISIBLE);
            AddSub.setVisibility(View.GONE);
        }
        ipad_weight_num.setVisibility(View.GONE);
        // 判断是否是需要秤重的
        if (bi_item.getWeigh_flag().equals("1")) {
            addCartBtn.setVisibility(View.GONE);
            rl_size_contain.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            ipad_weight_num.setVisibility(View.VISIBLE);
            ipad_weight_num.setText(bi_item.getWeight_number()+bi_item.getItem_size());
            AddSub.setVisibility(View.GONE);
            textNumber.setVisibility(View.GONE);
        }

        // Every count change ends here, so the subtotal always matches the controls.
        ComputePrc();
    }

    /**
     * 当前选项价格
     */
    private void ComputePrc() {
        // prc is reused as the running amount of one line and reset after each one; SUM starts
        // from zero, so repeated calls do not accumulate.
        Double prc = 0.0;// 单价之和
        SUM = 0.0;
        // 统计各个做法之和
        for (int i = 0; i < bi_item.getSizeList().size(); i++) {
            DetailSize bean = bi_item.getSizeList().get(i);
            if (bean.getNumber() != 0) {
                // Saved lines other than the one on the right are priced from their stored state;
                // the right-hand line is priced further down from the live pane fields.
                if (MAKE != i) {
                    // Unit price of the line: the big-unit price when its unit is the item's big
                    // unit; otherwise the house price when room mode is off and the item's house
                    // price is not "0", else the line's size sale price, or the item's sale price
                    // when the line has no size price.
                    if (bean.getUnit() == null || !bean.getUnit().equals(bi_item.getMaxunit_no())) {
                        if (bean.getBi_size() != null && !"".equals(bean.getBi_size().getSale_prc())) {
                            if (!Parameter.isRoomType && !"0".equals(bi_item.getHouse_prc())) {
                                prc += MyDataConvert.StringToDouble(bi_item.getHouse_prc());
                            } else {
                                prc += MyDataConvert.StringToDouble(bean.getBi_size().getSale_prc());
                            }
                        } else {
                            if (!Parameter.isRoomType && !"0".equals(bi_item.getHouse_prc())) {
                                prc += MyDataConvert.StringToDouble(bi_item.getHouse_prc());
                            } else {
                                prc += MyDataConvert.StringToDouble(bi_item.getSale_prc());
                            }
                        }
                    } else {
                        prc += MyDataConvert.StringToDouble(bi_item.getBig_saleprc());
                    }
                    // Worked example: a line with count 2 and unit price 10 gives 20; a picked
                    // method with surcharge 3 and quantity flag "1" adds 3 × 2, giving 26; with
                    // any other flag it adds just 3.
                    prc = prc * bean.getNumber();
                    // 作法总金额
                    for (int j = 0; j < bean.getTasteZF().size(); j++) {
                        bi_taste data = bean.getTasteZF().get(j);
                        if (data.isPitchOn()) {
                            if (data.getQty_dou().equals("1")) {
                                // 作法倍数
                                prc += MyDataConvert.StringToDouble(data.getAdd_range()) * bean.getNumber();
                            } else {
                                prc += MyDataConvert.StringToDouble(data.getAdd_range());
                            }
                        }
                    }
                    try {
                        // Each hand-written method on a saved line adds its surcharge once; a line
                        // without such a list only logs the error and is priced without them.
                        for (int j = 0; j < bean.getTasteSelfKwZF().size(); j++) {
                            bi_taste_self data = bean.getTasteSelfKwZF().get(j);
                            if (data.isPitchOn()) {
                                prc += MyDataConvert.StringToDouble(data.getAdd_range());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SUM += prc;
                    prc = 0.0;
                }
            }
        }
        //当前页面价格
        if (UnitNo != null && UnitNo.equals(bi_item.getMaxunit_no())) {// 大单位
            prc += MyDataConvert.StringToDouble(bi_item.getBig_saleprc());
        } else { // 小单位
            if (bi_size != null && !"".equals(bi_size.getSale_prc())) {
                if (!Parameter.isRoomType && !"0".equals(bi_item.getHouse_prc()) ) {
                    prc +=MyDataConvert.StringToDouble(bi_size.getHouse_prc());
                    bi_item.setSale_prc(bi_size.getHouse_prc());
                } else {
                    prc +=MyDataConvert.StringToDouble(bi_size.getSale_prc());
                    bi_item.setSale_prc(bi_size.getSale_prc());
                }
            } else {
                prc += MyDataConvert.StringToDouble(bi_item.getSale_prc());
            }
        }
        //如果是需要称重的商品
        Double weightPrc = 0.0;
        // Weighed items are multiplied by the entered weight instead of the count, e.g. unit 30 ×
        // weight 0.5 = 15.
        if ("1".equals(bi_item.getWeigh_flag())) {
            weightPrc = prc * bi_item.getWeight_number();
        } else {
            weightPrc = prc * NUMBER;
        }

        // Method surcharges apply only while the count is non-zero; quantity flag "1" scales the
        // surcharge by the count.
        if (NUMBER != 0) {
            for (int i = 0; i < ListZF.size(); i++) {
                bi_taste data = ListZF.get(i);
                if (data.isPitchOn()) {
                    if (data.getQty_dou().equals("1")) {
                        weightPrc += (MyDataConvert.StringToDouble(data.getAdd_range()) * NUMBER);
                    } else {
                        weightPrc += MyDataConvert.StringToDouble(data.getAdd_range());
                    }
                }
            }
        }

        //自定义做法
        if (NUMBER != 0) {
            // Each picked hand-written method adds its surcharge multiplied by the count.
            if (selfKwZfList != null && selfKwZfList.size() > 0) {
                for (int i = 0; i < selfKwZfList.size(); i++) {
                    bi_taste_self data = selfKwZfList.get(i);
                    if (data.isPitchOn()) {
                        weightPrc += (MyDataConvert.StringToDouble(data.getAdd_range()) * NUMBER);
                    }
                }
            }
        }

        // Example: if the other lines total 26 and the right-hand line is 1 × 12, the footer shows
        // 38, formatted by df.
        SUM += weightPrc;
        pageMoneyTv.setText(new StringBuilder("小计：").append("¥").append(df.format(SUM)));
    }

    /**
     * 右侧内容价格的处理
     */
    private void AllPrcFigure() {
        // Applies only the change since the last save to the shared total. With an old page total
        // of 30 and SUM now 45, AllPrc rises by 15; calling it twice without a change in SUM
        // leaves AllPrc as it is.
        Parameter.AllPrc -= bi_item.getPageTotalMoney();// 减去上次刷新的金额
        bi_item.setPageTotalMoney(SUM);// 把本次修改的添加进本页金额
        Parameter.AllPrc += SUM;// 加上最终的金额
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back to the front, reloads the badge from the shared count
        // and recomputes the subtotal.
        myBadgeView.setText("" + Parameter.AllNumber);
        ComputePrc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // SaveSize runs first, so a fresh line is appended before the counts are summed into the
        // item's total; AllPrcFigure then uses the SUM from the latest ComputePrc.
        SaveSize();
        double itemNumber = 0;
        for (int i = 0; i < bi_item.getSizeList().size(); i++) {
            itemNumber += bi_item.getSizeList().get(i).getNumber();
        }
        bi_item.setNumber(itemNumber);//给item的总数量赋值
        AllPrcFigure();// 右侧内容价格的处理
    }

    /**
     * 商品规格和做法保存
     */
    public void SaveSize() {
        // A zero count saves nothing: a fresh line is not appended, and a saved line keeps its old
        // values.
        double KNumber = NUMBER;
        String KWAndZF = "";
        // MAKE为-1时新建一条规格记录
        if (MAKE == -1 && KNumber != 0) {
            // New line: copies the pane state and the chosen size; the sale price comes from the
            // size, or from the item when there is no size.
            DetailSize uuBean = new DetailSize();
            uuBean.setNumber(KNumber);
            uuBean.setBi_size(bi_size);//规格
            uuBean.setMemo(editMemo.getText().toString());
            uuBean.setTasteKW(ListKW);
            uuBean.setTasteZF(ListZF);
            if (selfKwZfList != null && selfKwZfList.size() > 0) {
                uuBean.setTasteSelfKwZF(selfKwZfList);
            }
            uuBean.setUnit(UnitNo);
            if(bi_size == null) {
                uuBean.setSale_prc(MyDataConvert.StringToDouble(bi_item.getSale_prc()));
            } else {
                uuBean.setSale_prc(MyDataConvert.StringToDouble(bi_size.getSale_prc()));
            }
            uuBean.setType(isJiaoQi);
            // Summary text lists picked methods, then tastes, then hand-written methods, with each
            // name followed by a comma.
            if (ListZF != null) {
                for (int i = 0; i < ListZF.size(); i++) {
                    if (ListZF.get(i).isPitchOn()) {
                        KWAndZF += ListZF.get(i).getTaste_name() + ",";
                    }
                }
            }
            if (ListKW != null) {
                for (int i = 0; i < ListKW.size(); i++) {
                    if (ListKW.get(i).isPitchOn()) {
                        KWAndZF += ListKW.get(i).getTaste_name() + ",";
                    }
                }
            }
            if (selfKwZfList != null && selfKwZfList.size() > 0) {
                for (int i = 0; i < selfKwZfList.size(); i++) {
                    if (selfKwZfList.get(i).isPitchOn()) {
                        KWAndZF += selfKwZfList.get(i).getTaste_name() + ",";
                    }
                }
            }
            uuBean.setKWandZF(KWAndZF);
            bi_item.getSizeList().add(uuBean);
            // The pane now edits the appended line, so later saves overwrite it instead of
            // appending again.
            MAKE = bi_item.getSizeList().size() - 1;
        } else if (MAKE != -1 && KNumber != 0) {
            // Existing line: the same fields are written at index MAKE; each write sits in its own
            // try, so an out-of-range MAKE is only logged.
            try {
                if (!CheckUtil.isEmpty(bi_item.getSizeList())) {
                    bi_item.getSizeList().get(MAKE).setNumber(KNumber);
                    bi_item.getSizeList().get(MAKE).setBi_size(bi_size);//规格
                    bi_item.getSizeList().get(MAKE).setMemo(editMemo.getText().toString());
                    bi_item.getSizeList().get(MAKE).setTasteKW(ListKW);
                    bi_item.getSizeList().get(MAKE).setTasteZF(ListZF);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selfKwZfList != null && selfKwZfList.size() > 0) {
                try {
                    bi_item.getSizeList().get(MAKE).setTasteSelfKwZF(selfKwZfList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (!CheckUtil.isEmpty(bi_item.getSizeList())) {
                    bi_item.getSizeList().get(MAKE).setUnit(UnitNo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            StringBuilder cs = new StringBuilder();
            if (ListZF != null) {
                for (int i = 0; i < ListZF.size(); i++) {
                    if (ListZF.get(i).isPitchOn()) {
                        cs.append(ListZF.get(i).getTaste_name()).append(",");
                    }
                }
            }
            if (ListKW != null) {
                for (int i = 0; i < ListKW.size(); i++) {
                    if (ListKW.get(i).isPitchOn()) {
                        cs.append(ListKW.get(i).getTaste_name()).append(",");
                    }
                }
            }
            if (selfKwZfList != null && selfKwZfList.size() > 0) {
                for (int i = 0; i < selfKwZfList.size(); i++) {
                    if (selfKwZfList.get(i).isPitchOn()) {
                        cs.append(selfKwZfList.get(i).getTaste_name()).append(",");
                    }
                }
            }
            // Here the names are joined with commas and the last comma is dropped, e.g. picks A
            // and B give "A,B"; no picks leave an empty string.
            if (cs.length() > 0) {
                KWAndZF = cs.substring(0, cs.length() - 1);// 去掉最后一个,
            }
            if (!CheckUtil.isEmpty(bi_item.getSizeList())) {
                try {
                    bi_item.getSizeList().get(MAKE).setKWandZF(KWAndZF);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bi_size == null) {
                if (!CheckUtil.isEmpty(bi_item.getSizeList())) {
                    try {
                        bi_item.getSizeList().get(MAKE).setSale_prc(MyDataConvert.StringToDouble(bi_item.getSale_prc()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (!CheckUtil.isEmpty(bi_item.getSizeList())) {
                    try {
                        bi_item.getSizeList().get(MAKE).setSale_prc(MyDataConvert.StringToDouble(bi_size.getSale_prc()));//原价做法
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!CheckUtil.isEmpty(bi_item.getSizeList())) {
                try {
                    bi_item.getSizeList().get(MAKE).setType(isJiaoQi);//保存特殊状态
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        isAddNewItem = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ipad_top_back_btn: {
                finish();
            }
            break;
            case R.id.btn_define: {//个性化做法
                // The hand-written method button discards the current hand-written methods before
                // opening the dialog, and the dialog then starts a new list.
                if (selfKwZfList != null && selfKwZfList.size() > 0) {//如果已有自定义的做法，则清空
                    this.selfKwZfList = null;
                }
                handleDefine();
            }
            break;
            case R.id.butAdd: {
                handleButAddClick();
            }
            break;
            case R.id.butSub: {
                handleButSubClick();
            }
            break;
            case R.id.ipad_detail_confirm_btn: {
                // Opens the ordering screen and closes this one; onPause then saves the line and
                // updates the totals.
                startActivity(new Intent(this, OrderingActivity.class));
                finish();
            }
            break;
            case R.id.textNumber: {
                changeNum();
            }
            break;
            case R.id.ipad_detail_kw_btn:
                selectZuoFa = false;
                handleKwZfClick();
                break;
            case R.id.ipad_detail_zf_btn:
                selectZuoFa = true;
                handleKwZfClick();
                break;
            case R.id.ipad_jiaoqi_tv:
                handleJiaoQiClick();
                break;
            case R.id.ipad_lv_bottom_btn:
                handleAddNewItem();
                break;
            case R.id.ipad_add_cart_btn:
                handleAddCart();
                break;
            case R.id.ipad_size_tv:
                handleSizeClick();
                break;
            case R.id.ipad_weight_num: {
                // Weight dialog: the entered number becomes the item's weight, the label shows it
                // with the size text, and the subtotal is recomputed with it.
                KaiTaiDialog dialog = new KaiTaiDialog(this);
                dialog.setDialogTitle("称重菜");
                dialog.setEditTitle1("菜品");
                dialog.setEditTitle2("重量");
                dialog.setEditInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                dialog.setCancelable(true);
                dialog.setEditDeskName(bi_item.getItem_name());
                dialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确定，将重量存入
                        bi_item.setWeight_number(MyDataConvert.StringToDouble(dialog.getEditNumber()));
                        ipad_weight_num.setText(bi_item.getWeight_number() + bi_item.getItem_size());
                        ComputePrc();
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
            break;
        }
    }

    /**
     * 个性化做法
     */
    private void handleDefine() {
        // Dialog for one hand-written method with a name and a surcharge; it starts with an empty
        // name and a price of 0.0.
        ZuoFaDefinedDialog dialog = new ZuoFaDefinedDialog(this);
        dialog.setCancelable(true);
        dialog.setEditItemName("");
        dialog.setEditPrice("0.0");
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recreates the list when the button click has set it to null.
                if (selfKwZfList == null) {
                    selfKwZfList = new ArrayList<>();
                }
                //每进入一次则先清空自定义做法
                String deleteSql = String.format("delete from bi_taste_self where softid='%s'", Parameter.Softid);
                // All stored hand-written methods for this softid are deleted before the name
                // check, so even a rejected empty name clears the table, and the select below
                // reads back only the row inserted here.
                sql_down.Updata_Table(deleteSql);
                String quality = dialog.getEditItemName();
                String price = dialog.getEditPrice();
                if ("".equals(quality)) {
                    MyToast.showShortToast("手写做法名称不允许为空！");
                    return;
                }
                // Single quotes in the name and price are doubled by escapeSql before going into
                // the statement; taste_no is fixed at "-5".
                String sql = String.format("INSERT INTO bi_taste_self (softid,taste_no,taste_name,add_range) VALUES ('%s','%s','%s','%s')",
                        Parameter.Softid, "-5", escapeSql(quality), escapeSql(price));
                sql_down.Updata_Table(sql);
                bi_taste_self bi;
                sql = String.format("select * from bi_taste_self where  softid='%s'", Parameter.Softid);
                bi = sql_down.Get_Self_Zuofa(sql);
                // The new method lands at index 0, because the list was empty or newly created;
                // handleSelfKwZf(0) then marks it picked and recomputes the subtotal.
                selfKwZfList.add(bi);
                zuoFaSelfAdapter = new StandardSelfAdapter(IpadDetailsActivity.this, selfKwZfList);
                zuofaSelfGridView.setAdapter(zuoFaSelfAdapter);
                handleSelfKwZf(0);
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
     * 转义SQL字符串中的单引号
     */
    private static String escapeSql(String value) {
        // Example: O'Hara becomes O''Hara; null is returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 商品数量弹窗
     */
    private void changeNum() {
        // Dialog that replaces the count with a typed value; tapping outside does not dismiss it.
        ChangeNumDialog dialog = new ChangeNumDialog(this);
        dialog.setCancelable(false);
        dialog.setWindow(0.4f);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //输入的数量赋值过来
                Parameter.AllNumber = MyDataConvert.fixDoublePrecisionSubtract(MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllNumber, NUMBER, 2), MyDataConvert.StringToDouble(dialog.getEditGrantOper()), 1);
                NUMBER = MyDataConvert.StringToDouble(dialog.getEditGrantOper());
                if (MAKE != -1 && !CheckUtil.isEmpty(bi_item.getSizeList())) {
                    bi_item.getSizeList().get(MAKE).setNumber(NUMBER);
                }
                myBadgeView.increment2(Parameter.AllNumber);
                changeLeftListNums(true);
                Nember();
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

    private void handleSizeClick() {
        // With no size options, no dialog opens. The picked option comes back as a NumEventBean
        // through EventBus and is handled by onSizeItemClick.
        if (bi_sizes.size() <= 0) {
            return;
        }
        listDialog = new ListDialog(this, bi_sizes, bi_item);
        listDialog.show();
    }

    /**
     * Runs on the main thread, and the event position indexes bi_sizes, the list handed to the
     * dialog. The house price is used only when room mode is off, the size's house, VIP desk and
     * VIP house prices are all non-zero and the item flag is not "00"; otherwise the sale price is
     * used, and the result is also stored on the size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSizeItemClick(NumEventBean bus) {
        bi_size = bi_sizes.get(bus.getPosition());
        sizeBtn.setText(bi_size.getItem_size());
        // 调整价格
        if (!Parameter.isRoomType && !"0".equals(bi_size.getHouse_prc()) && !"0".equals(bi_size.getVipdesk_prc())
                && !"0".equals(bi_size.getViphouse_prc()) && !"00".equals(bi_item.getItem_flag())) {
            bi_size.setResult_Prc(bi_size.getHouse_prc());
            priceTv.setText(new StringBuilder("¥").append(bi_size.getHouse_prc()));
        } else {
            bi_size.setResult_Prc(bi_size.getSale_prc());
            priceTv.setText(new StringBuilder("¥").append(bi_size.getSale_prc()));
        }
        // Recomputes with the new size, then closes the dialog held in listDialog.
        Nember();
        listDialog.dismiss();
    }

    private void handleButAddClick() {
        double pVluae;
        // Stops once the count reaches 1000. Otherwise adds 1 to the pane count, to the shared
        // total and, for a saved line, to the line's own count (the third argument is 1 on every
        // add path in this class).
        if (NUMBER >= 1000) {
            MyToast.showShortToast("此商品最大数量为1000，不能再加了");
            return;
        }
        pVluae = 1;
        NUMBER = MyDataConvert.fixDoublePrecisionSubtract(NUMBER, pVluae, 1);
        Parameter.AllNumber = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllNumber, pVluae, 1);
        myBadgeView.increment2(Parameter.AllNumber);
        if ((MAKE != -1)) {
            if (!CheckUtil.isEmpty(bi_item.getSizeList())) {
                double num = bi_item.getSizeList().get(MAKE).getNumber();
                num = MyDataConvert.fixDoublePrecisionSubtract(num, pVluae, 1);
                bi_item.getSizeList().get(MAKE).setNumber(num);
            }
        }
        changeLeftListNums(true);
        Nember();
    }

    private void handleAddNewItem() {
        // A new line can be added only once the current line has a count.
        if (NUMBER <= 0) {
            MyToast.showLongToast("请先加入购物车");
            return;
        }
        //称重菜不允许添加其他规格
        if (bi_item.isChangeWeight()) {
            MyToast.showLongToast("称重商品无法添加其他规格");
            return;
        }
        // Saves the current line, starts a fresh one through initialize (count 1, badge +1),
        // clears the flag, and saves again so the fresh line is appended at once; a left row with
        // count 0 is added for it, and MAKE ends on the last line.
        SaveSize();
        isAddNewItem = true;
        initialize();
        isJiaoQi = false;
        SaveSize();
        recoverBackground();
        lvAdapter.addData(new DetailLeftListBean(bi_item.getItem_name(), 0));
        if (!CheckUtil.isEmpty(bi_item.getSizeList())) {
            MAKE = bi_item.getSizeList().size() - 1;
        }
    }

    private void handleAddCart() {
        //房台主标志为2时按桌台数量处理
        if (saleDesk != null && "2".equals(saleDesk.getMain_flag())) {
            NUMBER = MyDataConvert.fixDoublePrecisionSubtract(NUMBER, saleDesk.getDesk_qty(),1);
            Parameter.AllNumber = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllNumber, saleDesk.getDesk_qty(), 1);
        } else {
            NUMBER = NUMBER + 1;
            Parameter.AllNumber = Parameter.AllNumber + 1;
        }
        myBadgeView.increment2(Parameter.AllNumber);
        // A saved line takes the new count at once; a fresh line keeps it in NUMBER until SaveSize
        // runs.
        if (MAKE != -1) {
            try {
                if (bi_item.getSizeList() != null && bi_item.getSizeList().size() > 0) {
                    bi_item.getSizeList().get(MAKE).setNumber(NUMBER);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        changeLeftListNums(true);
        Nember();
    }

    private void changeLeftListNums(boolean isDelete) {
        try {
            // For a fresh line, row 0 shows the pane count; for a saved line, row MAKE shows that
            // line's stored count. Only a true argument redraws the list, while callers that pass
            // false redraw through the adapter calls that follow; index errors are only logged.
            if (MAKE < 0) {
                leftListData.get(0).setNums(NUMBER);
            } else {
                if (!CheckUtil.isEmpty(bi_item.getSizeList())) {
                    leftListData.get(MAKE).setNums(bi_item.getSizeList().get(MAKE).getNumber());
                }
            }
            if (isDelete) {
                lvAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleKwZfClick() {
        // Both tabs share one grid adapter: the methods tab feeds it ListZF and the tastes tab
        // feeds it ListKW, so a grid position indexes whichever list selectZuoFa names.
        if (selectZuoFa) {
            zuofaBtn.setBackgroundColor(getResources().getColor(R.color.zuofa_gray_bg));
            kouweiBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
            zuoFaAdapter.setData(ListZF);
        } else {
            kouweiBtn.setBackgroundColor(getResources().getColor(R.color.zuofa_gray_bg));
            zuofaBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
            zuoFaAdapter.setData(ListKW);
        }
    }

    private void handleJiaoQiClick() {
        // Flips the flag and restyles the toggle the same way recoverBackground does; SaveSize
        // stores the value into the line.
        isJiaoQi = !isJiaoQi;
        if (isJiaoQi) {
            jiaoQiBtn.setBackgroundResource(R.drawable.corners_blue);
            jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.actionsheet_blue));
        } else {
            jiaoQiBtn.setBackgroundResource(R.drawable.corners_gray_30);
            jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray2));
        }
    }

    private void handleButSubClick() {
        // A count below 1 (e.g. 0.5 from a typed value) drops straight to 0, taking that amount
        // off the shared total; otherwise both the count and the total fall by 1.
        if (NUMBER < 0) {
            return;
        }
        if (NUMBER < 1) {
            Parameter.AllNumber = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllNumber, NUMBER,2);
            NUMBER = 0;
        } else {
            NUMBER = MyDataConvert.fixDoublePrecisionSubtract(NUMBER, 1,2);
            Parameter.AllNumber = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllNumber, 1,2);
        }
        // At zero, the item's changed-price and changed-weight marks are cleared.
        if (NUMBER == 0) {
            bi_item.setChangeSalePrc(false);
            bi_item.setChangeWeight(false);
        }
        myBadgeView.increment2(Parameter.AllNumber);
        if (MAKE != -1) {
            if (!CheckUtil.isEmpty(bi_item.getSizeList())) {
                bi_item.getSizeList().get(MAKE).setNumber(NUMBER);
            }
        }
        // A line that reaches zero is removed like a swipe delete when other lines exist; if it is
        // the last line, it stays and the item's total is set to 0.
        if (NUMBER <= 0) {//当前删除后只有该一条规格的菜品
            if (bi_item.getSizeList().size() > 1) {
                int id = MAKE;
                positionOffset(id);
                lvAdapter.deleteItem(id, false);
                bi_item.getSizeList().remove(id);
                ToLoad(MAKE);
                changeLeftListNums(false);
                lvAdapter.setBackgroundOnClick(MAKE);
            } else {
                bi_item.setNumber(0.0);
                changeLeftListNums(true);
            }
        } else {
            changeLeftListNums(true);
        }
        Nember();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Method/taste grid: the click is stored, then applied at once when the cashier is
        // operator "1001", holds the Taste permission or was granted earlier here; otherwise the
        // grant dialog opens, and the click is applied after a successful login.
        if (parent == zuofaGridView) {
            longPosition = position;
            myParent = parent;
            String oper = (String) SPUtils.get("oper_id","");
            String taste = grantParams.get("Taste");
            if (!"1001".equals(oper) && !"1".equals(taste)) {//不是1001且没有权限
                if (!isGrantKwZf) { //是否授权进入
                    //去授权以后再进入
                    handleGrant(opeStr);
                } else {//授权了 可直接进入 去做口味口味做法功能
                    try {
                        // Toggle errors, such as an unparsable surcharge in grantKwZf, are only
                        // logged.
                        grantKwZf();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    grantKwZf();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (parent == zuofaSelfGridView) {//个性化做法
            // Hand-written methods need no permission; the clicked one is toggled directly.
            selfDefPosition = position;
            handleSelfKwZf(position);
        } else if (parent == leftListView) {
            //如果不是当前的无规格状态，则保存一下
            if (MAKE != -1) {
                // Saves the pane before switching lines: a saved line always, a fresh line only
                // when its count is non-zero, so an empty fresh line is dropped.
                SaveSize();
            }
            if (MAKE == -1) {//如果是无规格数量为0，则不做保存的处理，否则保存
                if (NUMBER != 0) {
                    SaveSize();
                }
            }
            // Switches the pane to the clicked row's line and highlights that row.
            MAKE = position;
            ToLoad(position);
            lvAdapter.setSelection(position);
            lvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 个性化做法点击事件处理
     * @param position item坐标
     */
    private void handleSelfKwZf(int position) {
        // Flips the picked state of one hand-written method, recomputes the subtotal and redraws
        // the grid; a bad position is only logged.
        try {
            if (selfKwZfList != null && selfKwZfList.size() > 0) {
                if (selfKwZfList.get(position).isPitchOn()) {//如果是被选中的，则点击后变成未被选中的
                    selfKwZfList.get(position).setPitchOn(false);
                } else {
                    selfKwZfList.get(position).setPitchOn(true);
                }
            }
            ComputePrc();
            zuoFaSelfAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前视图点击做法事件：左侧做法选项点击及右侧做法选项点击
     */
    private void grantKwZf() {
        // Applies the click saved in longPosition and myParent. For the left list, it saves the
        // current saved line and switches the pane to the stored position.
        if (myParent.getId() == R.id.ipad_detail_lv) {//左侧item点击
            if (bi_item.getSizeList() != null && bi_item.getSizeList().size() > 0) {
                //如果不是当前的无规格状态，则保存一下
                if (MAKE != -1) {
                    SaveSize();
                }
                ListDialog(longPosition);
                lvAdapter.setBackgroundOnClick(longPosition);
                recoverBackground();
            }
        } else {//右侧详情点击
            // Right grid: flips the option in the list the current tab shows. The subtotal is
            // recomputed only for methods with a positive surcharge, since ComputePrc reads no
            // tastes and free methods add nothing; a non-numeric surcharge makes
            // Double.parseDouble throw, which callers catch.
            if (selectZuoFa) {//做法点击事件处理
                if (ListZF.get(longPosition).isPitchOn()) {//如果是被选中的，则点击后变成未被选中的
                    ListZF.get(longPosition).setPitchOn(false);
                } else {
                    ListZF.get(longPosition).setPitchOn(true);
                }
                if (Double.parseDouble(ListZF.get(longPosition).getAdd_range()) > 0) {//做法价格大于0，重绘价格
                    ComputePrc();
                }
            } else {//口味点击事件处理
                if (ListKW.get(longPosition).isPitchOn()) {//如果是被选中的，则点击后变成未被选中的
                    ListKW.get(longPosition).setPitchOn(false);
                } else {
                    ListKW.get(longPosition).setPitchOn(true);
                }
            }
            zuoFaAdapter.notifyDataSetChanged();
        }

    }

    private void ListDialog(int go) {
        // Sets MAKE to go and loads that line into the pane, as a left-list click does but without
        // saving first.
        final List<String> mList = new ArrayList<>();
        if (!CheckUtil.isEmpty(bi_item.getSizeList())) {
            for (int i = 0; i < bi_item.getSizeList().size(); i++) {
                mList.add((i + 1) + "　" + bi_item.getItem_name() + "　" + bi_item.getSizeList().get(i).getNumber());
            }
        }
        MAKE = go;
        ToLoad(go);
    }

    @Override
    public void onScrollChanged(ObservableScrollView v, int l, int t, int oldl, int oldt) {
    }

    @Override
    public void onFailure(String tag, Exception e) {
    }

    @Override
    public void onSuccess(String tag, String json) {
        // Replies that arrive after finish are ignored; each tag matches the action name posted by
        // Logon, getGrant or getProPric.
        if (isFinishing()) {
            return;
        }
        switch (tag) {
            case "login":
                handleLoginCallBack(json);
                break;
            case "getgrant":
                handleGetgrantCallBack(json);
                break;

            case "getsaleprice":
                handleGetProPriceCallBack(json);
                break;
        }
    }

    /**
     * 获取授权权限
     */
    public void getGrant() {
        // Reuses one request object with fixed query fields and posts it with action "getgrant";
        // the reply reaches handleGetgrantCallBack through onSuccess.
        if (limitData == null) {
            limitData = new LimitData();
        }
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
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * 处理获取授权交易文件的返回
     *
     * @param json 获取的json数据（授权码、权限名称、权限码）
     */
    private void handleGetgrantCallBack(String json) {
        // The reply is a wrapper whose inner string is itself JSON, so it is parsed twice; the
        // promotion and login replies use the same shape.
        IOSAndroidRequestResult result = gson.fromJson(json, IOSAndroidRequestResult.class);
        String ioAndroidData = result.getIOSAndroidRequestResult();
        Limit_Result limitResult = gson.fromJson(ioAndroidData, Limit_Result.class);
        grantList = limitResult.getoResult();
        MyLog.i("获取权限数据：" + grantList);
        // The cashier's grant codes are read from preferences as a colon-separated string. Each
        // permission starts at "0" and becomes "1" when its grant code is in that string; e.g.
        // codes "A1:B2" and a permission with grant code B2 and key Taste give Taste = "1", which
        // onItemClick checks.
        String str = (String) SPUtils.get("GRANT", "");
        String[] strs = str.split(":");
        for (int i = 0; i < grantList.size(); i++) {
            grantParams.put(grantList.get(i).getCode_key(),"0");
            //封装权限名字和授权码
            grantParamsGrant.put(grantList.get(i).getCode_name(), grantList.get(i).getCode_grant());
            for (int j = 0; j < strs.length; j++) {
                //判断是否有权限
                String key = grantList.get(i).getCode_grant();
                if (key.equals(strs[j])) {
                    grantParams.put(grantList.get(i).getCode_key(), "1");
                }
            }
        }
        MyLog.i("获取权限数据grantParams：" + grantParams);
    }

    /**
     * 快餐下的获取菜品促销价格
     */
    public void getProPric() {
        if (mGetPromoPriceData == null) {
            mGetPromoPriceData = new GetPromoPriceEntry();
        }
        // Promotion price request for this item: its id and sale price, zero VIP and house prices,
        // empty unit and size fields, and a fixed channel code; it is posted with action
        // "getsaleprice".
        mGetPromoPriceData.setBig_saleprc(0.0);
        mGetPromoPriceData.setSale_prc(MyDataConvert.StringToDouble(bi_item.getSale_prc()));
        mGetPromoPriceData.setSoftid(MyDataConvert.StringToInt(Parameter.Softid));
        mGetPromoPriceData.setBranchNo(Parameter.BranchNo);
        mGetPromoPriceData.setIs_integral(false);
        mGetPromoPriceData.setUnitType("");
        mGetPromoPriceData.setViptype_no("");
        mGetPromoPriceData.setUnit_factor("");
        mGetPromoPriceData.setZk_flag("0");
        mGetPromoPriceData.setVip_prc(0.0);
        mGetPromoPriceData.setBig_vipprc(0.0);
        mGetPromoPriceData.setVip_prc2(0.0);
        mGetPromoPriceData.setBig_vipprc2(0.0);
        mGetPromoPriceData.setVip_prc3(0.0);
        mGetPromoPriceData.setBig_vipprc3(0.0);
        mGetPromoPriceData.setVipdesk_prc(0.0);
        mGetPromoPriceData.setHouse_prc(0.0);
        mGetPromoPriceData.setViphouse_prc(0.0);
        mGetPromoPriceData.setDrtype_no("kczt");
        mGetPromoPriceData.setItem_id(MyDataConvert.StringToInt(bi_item.getItem_id()));
        mGetPromoPriceData.setItem_size("");
        mGetPromoPriceData.setVip_typeinfo(new vip_typeinfo());
        mGetPromoPriceData.setItemcs_flag("0");
        StrJson = gson.toJson(mGetPromoPriceData);
        MyLog.i("快餐获取菜品促销价格请求数据：" + StrJson);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", StrJson);
        params.put("action", "getsaleprice");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * 处理快餐下的获取菜品促销价格返回
     *
     * @param json 促销价格返回的数据
     */
    private void handleGetProPriceCallBack(String json) {
        // The reply is parsed and logged, and nothing else is done with it.
        IOSAndroidRequestResult result = gson.fromJson(json, IOSAndroidRequestResult.class);
        String ioAndroidData = result.getIOSAndroidRequestResult();
        PromoResult promoResult = gson.fromJson(ioAndroidData, PromoResult.class);
        MyLog.i("快餐获取菜品促销价格返回数据：" + promoResult);
    }

    /**
     * 授权框及权限鉴定
     *
     * @param operationType 操作类型
     */
    private void handleGrant(final String operationType) {
        // Keeps the operation name for the login reply, then asks for an operator id and password
        // in a dialog that tapping outside does not close.
        operationStr = operationType;
        final GrantDialog dialog = new GrantDialog(this);
        dialog.setDialogTitle("[" + operationType + "]权限，请授权");
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grantOper = dialog.getEditGrantOper();
                grantpsw = dialog.getEditGrantPsw();
                MyLog.i("账号：" + grantOper);
                String sql = String.format("select * from sys_oper where  softid='%s'", Parameter.Softid);
                // The entered id must match an operator stored locally for this softid before a
                // login is sent; with no match, a message is shown and nothing is posted.
                List<sys_oper> sys_opers = sql_down.GetSys_Oper(sql);
                MyLog.i("操作员列表：" + sys_opers);
                boolean istrue = false;
                for (int i = 0; i < sys_opers.size(); i++) {
                    if (grantOper.equals(sys_opers.get(i).getOper_id())) {
                        istrue = true;
                        Logon(operationStr);
                    }
                }
                if (!istrue) {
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

    public void Logon(String operationType) {
        // Both fields are required. The password is hashed with MD5 after fixed text is added
        // before and after it, then posted with action "login"; handleLoginCallBack handles the
        // reply.
        if (grantOper.equals("") || grantpsw.equals("")) {
            MyToast.showShortToast("授权ID、密码不能为空");
        } else {
            if (logIn == null) {
                logIn = new LogIn();
            }
            logIn.setiSoftid(Parameter.Softid);
            logIn.setsUserId(grantOper);
            logIn.setsUserPwd(MyEncryptionAlgorithm.toMD5("BW"+grantpsw+"8848"));
            logIn.setsIsfast("0");
            logIn.setsBranch_no(Parameter.BranchNo);
            StrJson = gson.toJson(logIn);
            Map<String, String> params = new android.support.v4.util.ArrayMap<>();
            params.put("json", StrJson);
            params.put("action", "login");
            HttpUtils.post(params, this, new DisposeDataHandle(this));
        }
    }

    /**
     * 处理登录的返回
     *
     * @param json 登录返回的数据
     */
    private void handleLoginCallBack(String json) {
        IOSAndroidRequestResult result = gson.fromJson(json, IOSAndroidRequestResult.class);
        String ioAndroidData = result.getIOSAndroidRequestResult();
        Logon_Result logonResult = gson.fromJson(ioAndroidData, Logon_Result.class);
        MyLog.i("数据" + "handleLoginCallBack:" + logonResult);

        // Operator "1001" is granted without a permission check; any other operator must have the
        // permission's grant code among the colon-separated codes in the reply, and a null grant
        // string counts as no codes.
        if (logonResult.getbResult()) {//如果授权成功
            if ("1001".equals(grantOper)) {
                switch (operationStr) {
                    case opeStr:
                        grantKwZf();
                        isGrantKwZf = true;
                        break;
                }
            } else {
                //权限处理
                String grant = logonResult.getsGrant();
                String sgrant[] = grant == null ? new String[0] : grant.split(":");
                //授权交易的权限判断
                switch (operationStr) {
                    case opeStr:
                        // The permission name looked up here is the same text as opeStr; a match
                        // applies the saved click and sets isGrantKwZf, so later clicks skip the
                        // dialog.
                        String s1 = grantParamsGrant.get("口味做法");
                        boolean istrue = false;
                        for (int i = 0; i < sgrant.length; i++) {
                            if (sgrant[i].equals(s1)) {
                                grantKwZf();
                                istrue = true;
                                isGrantKwZf = true;
                            }
                        }
                        if (!istrue) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                }
            }
        } else {//授权失败
            // On a failed login, the server's error message is shown.
            MyToast.showShortToast(logonResult.getErrMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the finished activity stops receiving size
        // events.
        EventBus.getDefault().unregister(this);
    }

}
