/*
 * Shows the tablet's order cart, lets staff adjust it and submits it to the server. initData
 * copies each item with a nonzero count from the shared category lists into ShoppItemS and splits
 * set meals and multi-serving dishes into one row per variant. The row callbacks keep
 * Parameter.AllNumber, Parameter.AllPrc, the badge and the total label in step. Submitting turns
 * rows into master, detail and taste records posted as JSON, and replies return through onSuccess
 * by action name. Deleting, renaming and repricing first pass a permission map or an authoriser
 * login, and a bound table is opened before submitting.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.ShoppingDetailAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.DetailSize;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.UpOperLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_status;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_sect;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_size;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste_self;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_oper;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.AddTemPosinsResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.GuQinglist_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Limit_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Logon_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.sys_menuCodeParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_foot_the_bill;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_hold_the_bill;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_sheetno;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.saleDesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.InsposLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LimitData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LogIn;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.bi_deskroom_statusParam;
import com.lorrelin.repast.zbwrepast.ipad.Interface.OrderingInterfaceImpl;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.ChangeDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.CommonDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.EditTextDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.GrantDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.KaiTaiDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.SetWeighDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyBadgeView;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CommonUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Besides the click listeners, the activity implements OrderingInterfaceImpl, whose per-row
 * callbacks (Add, Sub, edit, change, setWeigh) are handled below. Several fields it relies on,
 * such as ShoppItemS, Lists, saleDesk, Cart, gson and the df formatters, are inherited rather than
 * declared here.
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener, OrderingInterfaceImpl, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private TextView pageTitle, textAllPrc, TextDrNo;
    private Button But_OK, ButtonMore;
    private LinearLayout Linear_ToTable;
    private ImageButton Butordering;
    private View ButBack;
    private ImageButton ButDelete;
    private ShoppingDetailAdapter adapter;
    private ListView listView1;
    private PopupWindow popUpWindow;
    private MyBadgeView myBadgeView;
    /**
     * The checkbox is mirrored inverted into isNoKitchen: checked means false, unchecked means
     * true. CreateUpData sends that value through setPrint, and both are reset to checked/false
     * after a successful submit.
     */
    private CheckBox cb_is_kitchen_print;//是否打印厨房标识符

    private ChangeDialog changeDialog;//改价
    private MyProgressDialog mProgressDialog;

    private SwipeMenuListView listView;
    /**
     * Sheet number for a bound table. It is set either from the fetched maximum in kaiTai or from
     * the table's current status in getBdroom, and toKaiTai sends it in the open-desk request.
     */
    private String sheetNo;
    /**
     * Row index whose deletion is pending; edit stores it so grantDelete can still find the row
     * after an authoriser login round trip.
     */
    private int longPosition;
    /**
     * Created lazily and reused by GetMaster and GetMasterKC, so fields not set on a given call
     * keep values from an earlier call.
     */
    private pos_master master;

    /**
     * Running detail-line counter. Each upload path resets it to 0, and GetListDetail increments
     * it once per detail line so tastes and child rows can be linked to their line by sheet_sort.
     */
    private int SheetSort = 0;

    private String StrJson;
    private String contentData;
    /**
     * Name of the request most recently started through getBdroom, toKaiTai or kaiTai; the failure
     * handler in kaiTai compares it with the failing method name before showing a toast.
     */
    private String currAction;
    /**
     * Holds the operation label passed to handleGrant ("删除", "群删", "出品改名" or "改价").
     * handleLoginCallBack switches on it once the authoriser's login reply arrives, so it must be
     * set before Logon is called.
     */
    private String operationStr;//操作类型
    /**
     * changePrcPosition plays the same role for price changes, so the login callback can apply the
     * pending edit to the right row.
     */
    private int changeNamePosition = 0, changePrcPosition = 0;//改名的时候的位置
    /**
     * Operator id written as PowerId into the price-change log entry. It is "" when the signed-in
     * operator may change prices, "1001" when that id authorised, and the authoriser's id
     * otherwise.
     */
    private String powerId_changeMoney = "";
    //授权登录的
    private String grantOper, grantpsw;
    private List<sys_menuCodeParam> grantList;
    /**
     * Maps each permission code_key to "1" when the locally stored GRANT string contains that
     * entry's code_grant, else "0". The checks below read the keys "DelItem", "DelAll",
     * "EditItemName" and "EditItemPrice".
     */
    Map<String, String> grantParams = new ArrayMap<>();//权限参数
    /**
     * Maps each permission code_name to its code_grant so the login callback can find the grant
     * needed for an operation label such as "删除".
     */
    Map<String, String> grantParamsGrant = new ArrayMap<>();//权限参数
    private List<bi_deskroom_status> statuses;
    /**
     * Diner count for a bound table, taken from the table status or typed into the open-desk
     * dialog, then sent with the open-desk request and copied into saleDesk.
     */
    private String number;

    private LimitData limitData;
    private LogIn logIn;//上传数据集合
    private String bindDeskStatusStr, newBindDeskroomStatusStr;
    /**
     * bindDeskroomStatus is the bound table saved in preferences and is used for the table-type
     * query. newBindDeskroomStatus is its current status, first from the intent and then refreshed
     * by getBdroom.
     */
    private bi_deskroom_status newBindDeskroomStatus, bindDeskroomStatus;//绑桌

    /**
     * Holds the same item objects ShoppItemS had before set meals and multi-serving dishes were
     * split into clones. Count changes on a split row are therefore mirrored onto these unsplit
     * items, which still carry the full variant lists.
     */
    private List<bi_item> oldShoppItemS;//记录加菜之前的数组
    /**
     * Taste records sent with an upload. GetListDetail and GetListDetailKC replace the list on
     * each call, and GetPosDetail and GetPosDetailKC append child-dish tastes to whichever list is
     * current.
     */
    private List<pos_detailtaste> posDetailtastes;
    private InsposLogData insposLogData;
    /**
     * isJiaCai marks adding dishes to an existing order. In that case GetMaster and GetMasterKC
     * add order_money, parsed as a double, to the cart total.
     */
    private boolean isJiaCai;
    private String order_money;
    private String kc_sheet_no;
    private boolean isNoKitchen = false;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_shoppingcart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the permission request as soon as the activity is created. The reply fills
        // grantParams in handleGetgrantCallBack, so checks made before it arrives see an empty map
        // and fall through to the authoriser dialog.
        getGrant();//获取授权数据
    }

    @Override
    protected void initUI() {
        pageTitle = findViewById(R.id.textView3);
        ButBack = findViewById(R.id.ButBack);
        ButBack.setOnClickListener(this);
        Butordering = findViewById(R.id.Butordering);
        // The badge is attached to the order button and shows the overall item count; onResume,
        // Add, Sub and the delete paths rewrite its text from Parameter.AllNumber.
        myBadgeView = new MyBadgeView(this, Butordering);
        myBadgeView.setText("0");
        myBadgeView.setTextColor(Color.RED);
        myBadgeView.setBadgeBackgroundColor(Color.WHITE);
        myBadgeView.setTextSize(12);
        myBadgeView.show();
        Butordering.setOnClickListener(this);
        But_OK = findViewById(R.id.But_OK);
        But_OK.setOnClickListener(this);
        ButtonMore = (Button) findViewById(R.id.ButtonMore);
        ButtonMore.setOnClickListener(this);
        textAllPrc = findViewById(R.id.textAllPrc);
        TextDrNo = findViewById(R.id.TextDrNo);
        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        TextDrNo.setOnClickListener(this);
        cb_is_kitchen_print = (CheckBox) findViewById(R.id.cb_is_kitchen_print);
        // The cart always opens with kitchen printing on, so isNoKitchen starts false to match.
        cb_is_kitchen_print.setChecked(true);
        isNoKitchen = false;
        cb_is_kitchen_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_is_kitchen_print.setChecked(true);
                    isNoKitchen = false;
                } else {
                    cb_is_kitchen_print.setChecked(false);
                    isNoKitchen = true;
                }
            }
        });
    }

    /**
     * The order of the first four calls matters. Items are collected first, then set meals and
     * multi-serving dishes are split into clones, and only then does intiItem reset edit flags, so
     * the clones are reset too. setData binds the adapter to the final list.
     */
    @Override
    protected void initData() {
        //获取购物车数据
        GetShoppingCartItems();
        //处理套餐数据
        handleTaoCan();
        //处理多吃菜单数据
        handleDuoChi();
        //初始化菜品属性
        intiItem();
        Intent intent = getIntent();
        if (intent != null) {
            isJiaCai = intent.getBooleanExtra("from_jia_cai", false);
            order_money = intent.getStringExtra("order_money");
            // The fast-food sheet number is read only when OperVersion is 1.
            if (1 == Parameter.OperVersion) {
                kc_sheet_no = intent.getStringExtra("kc_sheet_no");
            }
        }
        setData();
        // These checks use the value of Parameter.IsBindDesk held before it is reloaded from
        // preferences further down, so moving that reload above them changes which value they see.
        if (Parameter.IsBindDesk) {
            newBindDeskroomStatusStr = intent.getStringExtra("new_bind_desk_status");
            newBindDeskroomStatus = gson.fromJson(newBindDeskroomStatusStr, bi_deskroom_status.class);
        }
        if (Parameter.IsBindDesk) {
            try {
                // An empty preference string leaves bindDeskroomStatus null. Malformed JSON is
                // only printed, so bindDeskroomStatus also stays null in that case.
                String bindDeskStatusStr = (String) SPUtils.get("bind_deskroom_status", "");
                if (!bindDeskStatusStr.equals("")) {
                    bindDeskroomStatus = gson.fromJson(bindDeskStatusStr, bi_deskroom_status.class);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // Reloads the shared operator, device, branch and table settings from preferences so the
        // rest of the screen uses their stored values.
        Parameter.Oper = (String) SPUtils.get("oper_id", "");
        Parameter.Softid = (String) SPUtils.get("soft_id", "");
        Parameter.BranchNo = (String) SPUtils.get("branch_no", "");
        Parameter.IsBindDesk = (boolean) SPUtils.get("is_bind_desk", false);
        Parameter.JH = (String) SPUtils.get("ji_hao", "");
        Parameter.Dr_no = (String) SPUtils.get("desk_no", "");
        Parameter.Dr_name = (String) SPUtils.get("desk_name", "");
        // OperVersion 0 labels the submit button as placing the order and 1 as going to
        // settlement; any other value keeps the layout's text.
        if (Parameter.OperVersion == 0) {
            But_OK.setText("落单");
        } else if (1 == Parameter.OperVersion) {
            But_OK.setText("去结算");
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButBack:
                // Cart is set to true before leaving so the shared flag reflects that the cart
                // screen was the last one shown.
                Cart = true;
                // Leaving is blocked while any row carries a temporary name, because those edits
                // exist only in memory until the order is submitted or the row is deleted.
                if (toCheckChangeFlag()) {
                    MyToast.showShortToast("订单中有改价改名商品，请先落单或者删除！");
                } else {
                    finish();
                }
                break;
            case R.id.But_OK:
                // An empty cart only shows a toast. Otherwise the preference is reread on each
                // tap, and when it is set the operator must retype a password before submitting.
                if (ShoppItemS.size() > 0) {
                    Parameter.isPwBfPosins = (boolean) SPUtils.get("is_pw_before_posins", false);
                    if (Parameter.isPwBfPosins) {
                        hanldeSetting();
                    } else {
                        handlePayClick();
                    }
                } else {
                    MyToast.showShortToast("请先点菜! ");
                }
                break;
            case R.id.ButtonMore:/*更多*/
                showPopupWindow();
                break;
        }
    }

    private void toSettle() {
        Intent intent = new Intent(this, PayManagerActivity.class);
        Bundle toBundle = new Bundle();
        toBundle.putSerializable("ordering_bi_items", toSetData());
        intent.putExtra("kc_sheet_no", kc_sheet_no);
        intent.putExtras(toBundle);
        startActivity(intent);
        finish();
    }

    private GetOrderDetails toSetData() {
        GetOrderDetails getOrderDetails = new GetOrderDetails();
        GetOrderDetails.OResultBean oResultBean = new GetOrderDetails.OResultBean();
        oResultBean.setMaster(GetMasterKC());
        oResultBean.setDetails(GetListDetailKC());
        oResultBean.setPosTastes(posDetailtastes);
        getOrderDetails.setOResult(oResultBean);
        getOrderDetails.setBResult(true);
        getOrderDetails.setErrMsg("");
        return getOrderDetails;
    }

    /**
     * The first block's table text is overwritten by the second block whenever OperVersion is 0 or
     * 1. Its lasting effect in those modes is the banquet title, shown when main_flag is "2".
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (saleDesk == null) {
            if (Parameter.OperVersion == 0) {
                TextDrNo.setText("当前未选择桌台");
            } else if (1 == Parameter.OperVersion) {
                TextDrNo.setText("当前为快餐模式");
            }
        } else {
            TextDrNo.setText(String.format("桌号:%s  桌台:%s", saleDesk.getDr_no(), saleDesk.getDr_name()));
            if ("2".equals(saleDesk.getMain_flag())) {
                pageTitle.setText("订单确认[宴席]");
            }
        }
        if (Parameter.OperVersion == 0) {
            if (Parameter.IsBindDesk) {
                // "bind_desk_num" is saved by the open-desk dialog. An empty value means no head
                // count was entered, so it is left out of the label.
                String num = (String) SPUtils.get("bind_desk_num", "");
                if ("".equals(num))
                    TextDrNo.setText(String.format("桌号:%s  桌台:%s", Parameter.Dr_no, Parameter.Dr_name));
                else
                    TextDrNo.setText(String.format("桌号:%s  桌台:%s  就餐人数:%s人", Parameter.Dr_no, Parameter.Dr_name, num));
            } else {
                if (saleDesk == null) {
                    TextDrNo.setText("当前未选择桌台");
                } else {
                    TextDrNo.setText(String.format("桌号:%s  桌台:%s  就餐人数:%s人", saleDesk.getDr_no(), saleDesk.getDr_name(), saleDesk.getMan_nums()));
                }
            }
        } else if (1 == Parameter.OperVersion) {
            TextDrNo.setText("当前为快餐模式");
        }
        Cart = true;
        // Badge and total are refreshed from the shared counters because screens opened from here
        // may have changed them.
        myBadgeView.setText(MyDataConvert.doubleToString(Parameter.AllNumber));
        textAllPrc.setText(String.format("¥%s", df.format(Parameter.AllPrc)));
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears temporary names and price overrides on every row, so a rebuilt cart always starts
     * unedited. Spec type "0" with change_prc equal to sale_prc means GetPosDetail sends the list
     * price until grantChangePrc sets spec type "10".
     */
    private void intiItem() {
        for (int i = 0; i < ShoppItemS.size(); i++) {
            ShoppItemS.get(i).setTmpitem_flag("0");
            ShoppItemS.get(i).setTmpitem_name("");
            ShoppItemS.get(i).setSpec_type("0");
            ShoppItemS.get(i).setChange_prc(ShoppItemS.get(i).getSale_prc());
        }
    }

    /**
     * Creates a fresh adapter over ShoppItemS each time; DeleteAll calls this again after emptying
     * the list.
     */
    private void setData() {
        adapter = new ShoppingDetailAdapter(this, ShoppItemS);
        listView.setAdapter(adapter);
    }

    //临时落单上传
    public void CreateHoldUpData() {
        mProgressDialog = new MyProgressDialog();
        mProgressDialog.showProgressDialog(this, "");
        pos_hold_the_bill holdTheBill = new pos_hold_the_bill();
        holdTheBill.setBranchNo(Parameter.BranchNo);
        holdTheBill.setIsNew(true);
        holdTheBill.setIsSave(true);
        holdTheBill.setSoftid(Parameter.Softid);
        holdTheBill.setOperDate(MyTime.GetTime());
        holdTheBill.setSaleDesk(saleDesk);
        holdTheBill.setMaster(GetMaster());
        holdTheBill.setSheetNo(saleDesk.getSheet_no());
        holdTheBill.setDetails(GetListDetail());
        holdTheBill.setPosTastes(posDetailtastes);
        String DataList = gson.toJson(holdTheBill);
        MyLog.i("临时落单上传数据: " + DataList);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", DataList);
        params.put("action", "addtemposins");/*临时单落单*/
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (toCheckChangeFlag()) {
            MyToast.showShortToast("订单中有改价改名商品，无法进入详情页！");
            return true;
        }
        Intent intent;
        if (ShoppItemS.get(position).getItemcs_flag().equals("1")) {
            intent = new Intent(this, IpadCustomTaoCanActivity.class);//套餐
            intent.putExtra("from_type", "shopping_cart");
        } else if (ShoppItemS.get(position).getMany_flag().equals("1")) {
            intent = new Intent(this, IpadCustomDuoChiActivity.class);//多吃
            intent.putExtra("from_type", "shopping_cart");
        } else {
            intent = new Intent(this, IpadDetailsActivity.class);
        }
        intent.putExtra("Make", position);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public void ChangeNum(int position) {
    }

    @Override
    public void PicToDetail(int position) {
    }

    /**
     * Raises a row's count by one, capped at 1000. For split rows the variant is found through
     * positionInTaoCaiList or positionInDuoChiList, and its count plus the unsplit item's count in
     * oldShoppItemS go up too. Only the first matching unsplit item is changed.
     */
    @Override
    public void Add(int position) {
        if (ShoppItemS.get(position).getNumber() == 1000) {
            MyToast.showShortToast("此商品最大数量为1000，不能再加了");
        } else {
            if (ShoppItemS.get(position).getItemcs_flag().equals("1")) {
                // After handleTaoCan each split set-meal row holds exactly one variant, so get(0)
                // is that variant, and its stored index points back into the unsplit item's
                // variant list.
                int positionInTaoCaiList = ((bi_item.custom_bi_item) ShoppItemS.get(position).getTaoCanBeanList().get(0)).getPositionInTaoCaiList();
                for (int j = 0; j < oldShoppItemS.size(); j++) {
                    String oldItemId = ShoppItemS.get(position).getItem_id();
                    if (oldShoppItemS.get(j).getItem_id().equals(oldItemId)) {
                        int taoCanNums = ((bi_item.custom_bi_item) oldShoppItemS.get(j).getTaoCanBeanList().get(positionInTaoCaiList)).getTaoCanNums();
                        ((bi_item.custom_bi_item) oldShoppItemS.get(j).getTaoCanBeanList().get(positionInTaoCaiList)).setTaoCanNums(taoCanNums + 1);
                        oldShoppItemS.get(j).setNumber(MyDataConvert.fixDoublePrecisionSubtract(oldShoppItemS.get(j).getNumber(), 1d, 1));
                        break;
                    }
                }
            }
            if (ShoppItemS.get(position).getMany_flag().equals("1")) {
                int positionInDuoChiList = ((bi_item.DuoChiBean) ShoppItemS.get(position).getDuoChiBeanList().get(0)).getPositionInDuoChiList();
                for (int j = 0; j < oldShoppItemS.size(); j++) {
                    String oldItemId = ShoppItemS.get(position).getItem_id();
                    if (oldShoppItemS.get(j).getItem_id().equals(oldItemId)) {
                        int duoChiNum = ((bi_item.DuoChiBean) oldShoppItemS.get(j).getDuoChiBeanList().get(positionInDuoChiList)).getDuoChiNums();
                        ((bi_item.DuoChiBean) oldShoppItemS.get(j).getDuoChiBeanList().get(positionInDuoChiList)).setDuoChiNums(duoChiNum + 1);
                        oldShoppItemS.get(j).setNumber(MyDataConvert.fixDoublePrecisionSubtract(oldShoppItemS.get(j).getNumber(), 1d, 1));
                        break;
                    }
                }
            }
            // Only the first size entry is incremented; rows with several size entries keep the
            // others unchanged.
            if (ShoppItemS.get(position).getSizeList().size() > 0) {
                ((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).setNumber(MyDataConvert.fixDoublePrecisionSubtract(((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).getNumber(), 1d, 1));
            }
            // Add passes mode 1 to this helper for every increase, while Sub passes mode 2 for
            // decreases.
            ShoppItemS.get(position).setNumber(MyDataConvert.fixDoublePrecisionSubtract(ShoppItemS.get(position).getNumber(), 1d, 1));
            Parameter.AllNumber = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllNumber, 1d, 1);
            // Each branch swaps the row's old total for a recomputed one. The old total is taken
            // out with mode 2, then the new one is added with mode 1. For example, AllPrc 100, old
            // row total 30 and new row total 45 give 100 − 30 + 45 = 115.
            if (ShoppItemS.get(position).getMany_flag().equals("1")) {
                Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(position).getDuoChiBeanList().get(0).getPageTotalMoney(), 2);
                Double duoChiGreensPrc = DuoChiGreensPrc(position);
                Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, duoChiGreensPrc, 1);
                ShoppItemS.get(position).getDuoChiBeanList().get(0).setPageTotalMoney(duoChiGreensPrc);
            } else if (ShoppItemS.get(position).getItemcs_flag().equals("1")) {
                Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(position).getTaoCanBeanList().get(0).getPageTotalMoney(), 2);
                Double taoCanGreensPrc = TaoCanGreensPrc(position);
                Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, taoCanGreensPrc, 1);
                ShoppItemS.get(position).getTaoCanBeanList().get(0).setPageTotalMoney(taoCanGreensPrc);
            } else {
                Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(position).getPageTotalMoney(), 2);
                Double commonGreensPrc = CommonGreensPrc(position);
                Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, commonGreensPrc, 1);
                ShoppItemS.get(position).setPageTotalMoney(commonGreensPrc);
            }
            myBadgeView.increment2(Parameter.AllNumber);
            adapter.notifyDataSetChanged();
            textAllPrc.setText("¥" + df.format(Parameter.AllPrc));
        }
    }

    /**
     * Lowers a row's count by one and mirrors the change onto the unsplit set-meal or
     * multi-serving item. Any count below 1 is clamped to 0 instead of going negative, and the row
     * is removed once its count reaches 0.
     */
    @Override
    public void Sub(int position) {
        if (ShoppItemS.get(position).getItemcs_flag().equals("1")) {
            int positionInTaoCaiList = ((bi_item.custom_bi_item) ShoppItemS.get(position).getTaoCanBeanList().get(0)).getPositionInTaoCaiList();
            for (int j = 0; j < oldShoppItemS.size(); j++) {
                String oldItemId = ShoppItemS.get(position).getItem_id();
                if (oldShoppItemS.get(j).getItem_id().equals(oldItemId)) {
                    int taoCanNums = ((bi_item.custom_bi_item) oldShoppItemS.get(j).getTaoCanBeanList().get(positionInTaoCaiList)).getTaoCanNums();
                    ((bi_item.custom_bi_item) oldShoppItemS.get(j).getTaoCanBeanList().get(positionInTaoCaiList)).setTaoCanNums(taoCanNums - 1);
                    if (oldShoppItemS.get(j).getNumber() < 1) {
                        oldShoppItemS.get(j).setNumber(0);
                    } else {
                        oldShoppItemS.get(j).setNumber(MyDataConvert.fixDoublePrecisionSubtract(oldShoppItemS.get(j).getNumber(), 1d, 2));
                    }
                    break;
                }
            }
        }
        if (ShoppItemS.get(position).getMany_flag().equals("1")) {
            int positionInDuoChiList = ((bi_item.DuoChiBean) ShoppItemS.get(position).getDuoChiBeanList().get(0)).getPositionInDuoChiList();
            for (int j = 0; j < oldShoppItemS.size(); j++) {
                String oldItemId = ShoppItemS.get(position).getItem_id();
                if (oldShoppItemS.get(j).getItem_id().equals(oldItemId)) {
                    int duoChiNum = ((bi_item.DuoChiBean) oldShoppItemS.get(j).getDuoChiBeanList().get(positionInDuoChiList)).getDuoChiNums();
                    ((bi_item.DuoChiBean) oldShoppItemS.get(j).getDuoChiBeanList().get(positionInDuoChiList)).setDuoChiNums(duoChiNum - 1);
                    if (oldShoppItemS.get(j).getNumber() < 1) {
                        oldShoppItemS.get(j).setNumber(0);
                    } else {
                        oldShoppItemS.get(j).setNumber(MyDataConvert.fixDoublePrecisionSubtract(oldShoppItemS.get(j).getNumber(), 1d, 2));
                    }
                    break;
                }
            }
        }
        if (ShoppItemS.get(position).getSizeList().size() > 0) {
            // A size entry below 1 becomes 0 instead of going negative. An entry at 0 is then
            // removed, so the next decrement works on the following entry.
            if (((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).getNumber() < 1) {
                ((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).setNumber(0);
            } else {
                ((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).setNumber(MyDataConvert.fixDoublePrecisionSubtract(((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).getNumber(), 1d, 2));
            }
            if (((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).getNumber() == 0) {
                ShoppItemS.get(position).getSizeList().remove(0);
            }
        }

        // Covers a fractional remainder. A row at 0.5 takes exactly 0.5 off AllNumber and drops to
        // 0, so the total count never goes below the true sum.
        if (ShoppItemS.get(position).getNumber() < 1) {//其他最后一个的时候
            Parameter.AllNumber = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllNumber, ShoppItemS.get(position).getNumber(), 2);
            ShoppItemS.get(position).setNumber(0);
        } else {//其他
            ShoppItemS.get(position).setNumber(MyDataConvert.fixDoublePrecisionSubtract(ShoppItemS.get(position).getNumber(), 1d, 2));
            Parameter.AllNumber = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllNumber, 1d, 2);
        }
        // The row total is recomputed even when the count has just reached 0, so AllPrc loses the
        // row's whole amount before the row is removed below.
        if (ShoppItemS.get(position).getMany_flag().equals("1")) {
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(position).getDuoChiBeanList().get(0).getPageTotalMoney(), 2);
            Double duoChiGreensPrc = DuoChiGreensPrc(position);
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, duoChiGreensPrc, 1);
            ShoppItemS.get(position).getDuoChiBeanList().get(0).setPageTotalMoney(duoChiGreensPrc);
        } else if (ShoppItemS.get(position).getItemcs_flag().equals("1")) {
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(position).getTaoCanBeanList().get(0).getPageTotalMoney(), 2);
            Double taoCanGreensPrc = TaoCanGreensPrc(position);
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, taoCanGreensPrc, 1);
            ShoppItemS.get(position).getTaoCanBeanList().get(0).setPageTotalMoney(taoCanGreensPrc);
        } else {
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(position).getPageTotalMoney(), 2);
            Double commonGreensPrc = CommonGreensPrc(position);
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, commonGreensPrc, 1);
            ShoppItemS.get(position).setPageTotalMoney(commonGreensPrc);
        }
        myBadgeView.increment2(Parameter.AllNumber);
        // Rows in ShoppItemS are shared with the category lists. The edit flags are cleared before
        // removal so the item does not carry them the next time it is ordered, and its zero count
        // keeps GetShoppingCartItems from collecting it again.
        if (ShoppItemS.get(position).getNumber() == 0) {
            ShoppItemS.get(position).setChangeWeight(false);
            ShoppItemS.get(position).setChangeSalePrc(false);
            ShoppItemS.remove(ShoppItemS.get(position));
        }
        adapter.notifyDataSetChanged();
        textAllPrc.setText("¥" + df.format(Parameter.AllPrc));
    }

    @Override
    public void Size(int position) {
    }

    /**
     * Deletes a row. Operator id "1001" or the "DelItem" permission goes straight to the
     * confirmation dialog; otherwise the authoriser login runs first and handleLoginCallBack opens
     * the dialog for longPosition.
     */
    @Override
    public void edit(int i) {
        longPosition = i;
        String oper_id = (String) SPUtils.get("oper_id", "");
        String DelItem = grantParams.get("DelItem");
        if ("1001".equals(oper_id) || "1".equals(DelItem)) {
            grantDelete();
        } else {
            handleGrant("删除");//没权限，显示授权登录界面
        }
    }

    @Override
    public void change(int position) {
        handleDialog(position);//改价改名的Dialog
    }

    @Override
    public void showPrcDialog(int position) {
    }

    /**
     * Opens a weight editor for a row. Confirming stores the parsed weight and replaces the row's
     * share of AllPrc with CommonGreensPrc. That formula is used whatever the row type.
     */
    @Override
    public void setWeigh(final int position) {
        final SetWeighDialog dialog = new SetWeighDialog(this);
        dialog.setItemName(ShoppItemS.get(position).getItem_name());
        dialog.setWeigh(ShoppItemS.get(position).getWeight_number() + "");
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppItemS.get(position).setWeight_number(MyDataConvert.StringToDouble(dialog.getWeigh()));
                adapter.notifyDataSetChanged();
                // AllPrc is updated by taking off the stored row total and adding the recomputed
                // one; the adapter refresh above only redraws the row.
                Parameter.AllPrc -= ShoppItemS.get(position).getPageTotalMoney();
                double greensPrc = CommonGreensPrc(position);
                Parameter.AllPrc += greensPrc;
                ShoppItemS.get(position).setPageTotalMoney(greensPrc);
                textAllPrc.setText("¥" + df.format(Parameter.AllPrc));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onSuccess(String operateType, String resultStr) {
        // Replies that arrive while the activity is finishing are dropped, so no dialog or
        // navigation starts on a closing screen.
        if (isFinishing()) {//判断当前Activity是否生存，生存为false 死掉为true
            return;
        }
        // Dispatches on the request's action name. Actions without a case are ignored here;
        // "bdroom" and "getmax" use their own listeners.
        switch (operateType) {
            case "posins":
                handlePosinsCallBack(resultStr);//落单回调
                break;
            case "addtemposins":
                handleaddtemposinsCallBack(resultStr);//临时落单回调
                break;
            case "opendesk":
                handleOpenDeskCallBack(resultStr);//开台回调
                break;
            case "getgrant":
                handleGetgrantCallBack(resultStr);//获取权限
                break;
            case "login":
                handleLoginCallBack(resultStr);//登录回调
                break;
        }
    }

    @Override
    public void onFailure(String methodName, Exception error) {
        if (isFinishing()) {//判断当前Activity是否生存，生存为false 死掉为true
            return;
        }
        // The progress dialog is hidden for every failed request, but only a failed order submit
        // ("posins") shows a toast.
        if (mProgressDialog != null)
            mProgressDialog.hideProgressDialog();
        if (methodName.equals("posins")) {
            MyLog.i("埋单失败：" + error.toString());
            MyToast.showShortToast("埋单失败！" + error.toString());
        }
    }

    /**
     * Fetches the tables of the bound table's type; bindDeskroomStatus must be non-null. The
     * matching table by dr_no becomes newBindDeskroomStatus, and if several match, the last one
     * wins. An empty desk_status leads to the open-desk dialog; any other value reuses the table's
     * sheet number and head count and submits the order.
     */
    private void getBdroom() {
        bi_deskroom_statusParam getbdroom = new bi_deskroom_statusParam();
        getbdroom.setSoftid(Parameter.Softid);
        getbdroom.setBranch_jg(Parameter.BranchNo);
        getbdroom.setDrtype_no(bindDeskroomStatus.getDrtype_no());
        String json = gson.toJson(getbdroom);
        MyLog.i("去请求数据.getBdroom：" + json);
        //标注action
        currAction = "bdroom";
        if (mProgressDialog == null)
            mProgressDialog = new MyProgressDialog();
        mProgressDialog.showProgressDialog(this, "");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", currAction);
        HttpUtils.post(params, this, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String sendActionType, String resultandoerrcode) {
                if (mProgressDialog != null)
                    mProgressDialog.hideProgressDialog();
                MyLog.i("返回放间数据resultStr：" + resultandoerrcode);
                try {
                    // The reply is wrapped twice: the outer object carries a JSON string, which
                    // parses to a Result whose oResult is the status list.
                    String json = gson.fromJson(resultandoerrcode, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
                    Result result = gson.fromJson(json, Result.class);
                    statuses = gson.fromJson(result.getoResult(), new TypeToken<List<bi_deskroom_status>>() {
                    }.getType());
                    MyLog.i("返回放间数据statuses：" + statuses);
                    if (statuses != null && statuses.size() > 0) {
                        for (int i = 0; i < statuses.size(); i++) {
                            // If no table matches, newBindDeskroomStatus keeps its earlier value,
                            // which came from the intent.
                            if (bindDeskroomStatus.getDr_no().equals(statuses.get(i).getDr_no())) {
                                newBindDeskroomStatus = statuses.get(i);
                            }
                        }
                    }
                    if ("".equals(newBindDeskroomStatus.getDesk_status())) {
                        MyLog.i("进来落单5");
                        MyLog.i("绑定数据newBindDeskroomStatus：" + newBindDeskroomStatus);
                        KaiTaiDialog("开台");
                    } else {
                        MyLog.i("进来落单6");
                        sheetNo = newBindDeskroomStatus.getSheet_no();
                        number = newBindDeskroomStatus.getMan_nums();
                        // getDrNo copies the refreshed table into the shared saleDesk before
                        // CreateUpData reads it.
                        getDrNo();
                        SheetSort = 0;
                        CreateUpData();
                    }
                } catch (JsonSyntaxException json) {
                    if (mProgressDialog != null)
                        mProgressDialog.hideProgressDialog();
                    MyToast.showLongToast("失败: " + json.toString());
                    MyLog.e("json error");
                    json.printStackTrace();
                }
            }

            @Override
            public void onFailure(String methodName, Exception e) {
                if (mProgressDialog != null)
                    mProgressDialog.hideProgressDialog();
                MyToast.showShortToast("失败：" + e.toString());
            }
        }));
    }

    //如果开台成功就进行落单
    private void toKaiTai() {
        bi_deskroom_status openDeskRequest = new bi_deskroom_status();
        openDeskRequest.setSoftid(Parameter.Softid);
        openDeskRequest.setBizType("10");
        openDeskRequest.setMain_flag("0");
        openDeskRequest.setChild_nums("0");
        openDeskRequest.setWoman_nums("0");
        openDeskRequest.setMan_nums(number);
        openDeskRequest.setPeople_nums(number);
        openDeskRequest.setDesk_date(MyTime.GetTime());
        openDeskRequest.setBranch_jh(Parameter.BranchNo);
        openDeskRequest.setDr_no(newBindDeskroomStatus.getDr_no());
        openDeskRequest.setDr_name(newBindDeskroomStatus.getDr_name());
        openDeskRequest.setiPageIndex("0");
        openDeskRequest.setiPageSize("0");
        openDeskRequest.setNew(true);
        openDeskRequest.setMan_nums(number);
        openDeskRequest.setOper_id((String) SPUtils.get("oper_id", ""));
        openDeskRequest.setOper_txt(MyTime.Getdatetime());
        openDeskRequest.setSheet_no(sheetNo);
        openDeskRequest.setOrder_amt("0");
        bi_sect sect = CommonUtils.getBi_Sect();
        String sectNo = "";
        String sectName = "";
        if (sect == null) {
            sectNo = "03";
            sectName = "晚市";
        } else {
            sectNo = sect.getSect_no();
            sectName = sect.getSect_name();
        }
        openDeskRequest.setSect_no(sectNo);
        openDeskRequest.setSect_name(sectName);
        openDeskRequest.setSearch(newBindDeskroomStatus.getDr_no());
        openDeskRequest.setJh_no(Parameter.JH);
        openDeskRequest.setDr_lock("0");
        openDeskRequest.setDesk_status("");//预订标志
        openDeskRequest.setDr_memo("android");
        openDeskRequest.setSign_time("");
        openDeskRequest.setDr_nos(null);
        String openDesk = gson.toJson(openDeskRequest);
        MyLog.i(openDesk);
        //标注一下action
        currAction = "opendesk";
        Map<String, String> params = new ArrayMap<>();
        params.put("json", openDesk);
        params.put("action", currAction);
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    //开台后回调
    private void handleOpenDeskCallBack(String resultStr) {
        String json = gson.fromJson(resultStr, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result openDeskResult = gson.fromJson(json, Result.class);
        if (openDeskResult.isbResult()) {
            getDrNo();
            getBdroom();
        }
    }

    //正式埋单上传
    public void CreateUpData() {
        SheetSort = 0;
        mProgressDialog = new MyProgressDialog();
        mProgressDialog.showProgressDialog(this, "落单中");
        pos_foot_the_bill footTheBill = new pos_foot_the_bill();
        footTheBill.setBranchNo(Parameter.BranchNo);
        footTheBill.setIsNew(true);
        footTheBill.setIsSave(true);
        footTheBill.setSoftid(Parameter.Softid);
        footTheBill.setOperDate(MyTime.GetTime());
        footTheBill.setSaleDesk(saleDesk);
        footTheBill.setMaster(GetMaster());
        footTheBill.setSheetNo(saleDesk.getSheet_no());
        footTheBill.setPrint(isNoKitchen);
        try {
            // GetListDetail rebuilds posDetailtastes, so it must run before setPosTastes below.
            footTheBill.setDetails(GetListDetail());
        } catch (Exception e) {
            e.printStackTrace();
        }
        footTheBill.setPosTastes(posDetailtastes);
        String arrivingBill = gson.toJson(footTheBill);
        MyLog.i("埋单上传数据: " + arrivingBill);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", arrivingBill);
        params.put("action", "posins");/*正常落单*/
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    //埋单回调
    private void handlePosinsCallBack(String resultStr) {
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        MyLog.i("埋单返回结果：" + resultStr);
        String json = gson.fromJson(resultStr, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result result = gson.fromJson(json, Result.class);
        if (result.isbResult() && "1000".equals(result.getsErrCode())) {
            // Calling GetListDetail again to count lines also rebuilds posDetailtastes and
            // advances SheetSort as a side effect.
            String msg = "安卓平板-落单成功,菜品明细：" + GetListDetail().size() + "条" + "，桌台:" + MyActivity.saleDesk.getDr_name() + "单号:" + MyActivity.saleDesk.getSheet_no();
            try {
                UpOperLogData data = new UpOperLogData();
                data.setOperType("44");
                data.setOperText(msg);
                data.setPowerId("");
                data.setSheetNo(MyActivity.saleDesk.getSheet_no());
                upOperLog(ShoppingCartActivity.this, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // DeleteAll runs before navigating away so the shared lists and totals are empty for
            // the next order.
            DeleteAll();
            MyToast.showShortToast("落单成功！");
            cb_is_kitchen_print.setChecked(true);
            isNoKitchen = false;
            if (Parameter.IsBindDesk) {
                startActivity(new Intent(this, BindTableDetailActivity.class));
            } else
                startActivity(new Intent(this, TableLayoutActivity.class));
            finish();
        } else if ("1001".equals(result.getsErrCode())) {
            MyToast.showLongToast("商品沽清：" + result.getLstResult().toString());
            if (result.getLstResult() != null && result.getLstResult().size() != 0) {
                String goodsName = "";
                // Joins item names with commas, handling the last name separately to avoid a
                // trailing comma; names A, B and C give "A,B,C".
                for (int i = 0; i < result.getLstResult().size() - 1; i++) {
                    GuQinglist_Result guQinglist_result = result.getLstResult().get(i);
                    goodsName = goodsName + guQinglist_result.getItem_name() + ",";
                }
                goodsName = goodsName + result.getLstResult().get(result.getLstResult().size() - 1).getItem_name();
                GuQingDialog(goodsName);
            }
        } else {
            MyToast.showLongToast("落单失败：" + result.getErrMsg() + "请检查云端同步助手是否已开启");
        }
    }

    //清除桌台信息
    private void clearDeskInfo() {
        if (saleDesk != null) {
            saleDesk = null;
            TextDrNo.setText("当前未选择桌台");
        }
    }

    //临时落单回调
    private void handleaddtemposinsCallBack(String resultStr) {
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        MyLog.i("临时埋单返回结果：" + resultStr);
        String json = gson.fromJson(resultStr, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        AddTemPosinsResult addTemPosinsResult = gson.fromJson(json, AddTemPosinsResult.class);
        if (addTemPosinsResult.getbResult()) {
            DeleteAll();
            clearDeskInfo();
            MyToast.showShortToast("临时落单成功！");
            startActivity(new Intent(this, TableLayoutActivity.class));
            finish();
        } else {
            MyToast.showLongToast(addTemPosinsResult.getErrMsg());
        }
    }

    //获取权限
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
        StrJson = gson.toJson(limitData);
        MyLog.i("权限请求数据：" + StrJson);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", StrJson);
        params.put("action", "getgrant");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    //获取权限回调
    private void handleGetgrantCallBack(String resultStr) {
        String json = gson.fromJson(resultStr, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Limit_Result limit_result = gson.fromJson(json, Limit_Result.class);
        grantList = limit_result.getoResult();
        MyLog.i("获取权限数据：" + grantList);
        String grant = (String) SPUtils.get("GRANT", "");
        String[] grants = grant.split(":");
        for (int i = 0; i < grantList.size(); i++) {
            grantParams.put(grantList.get(i).getCode_key(), "0");
            grantParamsGrant.put(grantList.get(i).getCode_name(), grantList.get(i).getCode_grant());
            for (int j = 0; j < grants.length; j++) {
                if (grantList.get(i).getCode_grant().equals(grants[j])) {
                    grantParams.put(grantList.get(i).getCode_key(), "1");
                }
            }
        }
        MyLog.i("获取权限数据grantParams：" + grantParams);
    }

    //确定按钮授权登录的参数
    public void Logon(String code_name) {
        if ((grantOper.equals("")) || (grantpsw.equals(""))) {
            MyToast.showShortToast("授权ID、密码不能为空");
        } else {
            if (logIn == null) {
                logIn = new LogIn();
            }
            logIn.setiSoftid(Parameter.Softid);
            logIn.setsUserId(grantOper);
            logIn.setsUserPwd(MyEncryptionAlgorithm.toMD5("BW" + grantpsw + "8848"));
            logIn.setsIsfast("0");
            logIn.setsBranch_no(Parameter.BranchNo);
            StrJson = gson.toJson(logIn);
            MyLog.i("登录请求数据：" + StrJson);
            Map<String, String> params = new android.support.v4.util.ArrayMap<>();
            params.put("json", StrJson);
            params.put("action", "login");
            HttpUtils.post(params, this, new DisposeDataHandle(this));
        }
    }

    //登录回调
    private void handleLoginCallBack(String resultstr) {
        String json = gson.fromJson(resultstr, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Logon_Result logonResult = gson.fromJson(json, Logon_Result.class);
        MyLog.i("数据handleLoginCallBack:" + logonResult);
        if (logonResult.getbResult()) {
            if ("1001".equals(grantOper)) {
                switch (operationStr) {
                    case "删除"://删除
                        grantDelete();
                        break;
                    case "群删"://右上角群删
                        DeleteDialog();
                        break;
                    case "出品改名"://出品改名
                        grantChangeName(ShoppItemS.get(changeNamePosition));
                        break;
                    case "改价":// 改价
                        // Recording the authoriser before grantChangePrc makes the price-change
                        // log entry name who approved it.
                        powerId_changeMoney = "1001";
                        grantChangePrc(ShoppItemS.get(changePrcPosition));
                        break;
                }
            } else {
                String grant = logonResult.getsGrant();
                String[] grants = grant == null ? new String[0] : grant.split(":");
                switch (operationStr) {
                    case "删除"://删除
                        String grant_remove_grantOper = grantParamsGrant.get("删除");//code_name
                        boolean flag = false;
                        for (int i = 0; i < grants.length; i++) {
                            if (grants[i].equals(grant_remove_grantOper)) {
                                grantDelete();
                                flag = true;
                            }
                        }
                        if (!flag) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "群删"://右上角群删
                        String grant_remove_grantOper_DelAll = grantParamsGrant.get("群删");//code_name
                        boolean flag_QunShan = false;
                        for (int i = 0; i < grants.length; i++) {
                            if (grants[i].equals(grant_remove_grantOper_DelAll)) {
                                DeleteDialog();
                                flag_QunShan = true;
                            }
                        }
                        if (!flag_QunShan) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "出品改名"://出品改名
                        String grant_remove_grantOper_chupingGaiming = grantParamsGrant.get("出品改名");//code_name
                        boolean chupingGaiming_flag = false;
                        for (int i = 0; i < grants.length; i++) {
                            if (grants[i].equals(grant_remove_grantOper_chupingGaiming)) {
                                grantChangeName(ShoppItemS.get(changeNamePosition));
                                chupingGaiming_flag = true;
                            }
                        }
                        if (!chupingGaiming_flag) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "改价":// 改价
                        String grant_remove_grantOper_ChangePrc = grantParamsGrant.get("改价");//code_name
                        boolean ChangePrc_flag = false;
                        for (int i = 0; i < grants.length; i++) {
                            if (grants[i].equals(grant_remove_grantOper_ChangePrc)) {
                                powerId_changeMoney = grantOper;
                                grantChangePrc(ShoppItemS.get(changePrcPosition));
                                ChangePrc_flag = true;
                            }
                        }
                        if (!ChangePrc_flag) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                }

            }
        } else
            MyToast.showShortToast(logonResult.getErrMsg());
    }

    //授权登录
    private void handleGrant(final String operationStr) {
        this.operationStr = operationStr;
        final GrantDialog dialog = new GrantDialog(this);
        dialog.setDialogTitle("[" + operationStr + "]权限，请授权");
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grantOper = dialog.getEditGrantOper();
                grantpsw = dialog.getEditGrantPsw();
                MyLog.i("授权账号：" + grantOper);
                String sqlStr = String.format("select * from sys_oper where  softid='%s'", Parameter.Softid);
                List<sys_oper> sys_opers = sql_down.GetSys_Oper(sqlStr);
                MyLog.i("操作员列表：" + sys_opers);
                boolean tag = false;
                // Logon is called once for each matching operator row, so the local table is
                // expected to list an id once.
                for (int i = 0; i < sys_opers.size(); i++) {
                    if (grantOper.equals(sys_opers.get(i).getOper_id())) {
                        tag = true;
                        Logon(ShoppingCartActivity.this.operationStr);
                    }
                }
                if (!tag) {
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

    /**
     * Shows sold-out item names; both buttons only close the dialog.
     */
    private void GuQingDialog(String message) {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setDialogTitle("沽清菜品");
        commonDialog.setDialogContent(message);
        commonDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Confirms before deleting the row at longPosition, which edit set before any authoriser round
     * trip.
     */
    private void grantDelete() {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setDialogTitle("警告");
        commonDialog.setDialogContent("是否删除菜品：" + ShoppItemS.get(longPosition).getItem_name());
        commonDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(longPosition);
                commonDialog.dismiss();
            }
        });
        commonDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    //新的获取购物车数据的方法
    public void GetShoppingCartItems() {
        ShoppItemS = null;
        ShoppItemS = new ArrayList<>();
        if (Lists == null)
            return;
        oldShoppItemS = new ArrayList<>();
        for (int k = 0; k < Lists.size(); k++) {//全部菜品
            for (int j = 0; j < Lists.get(k).getBi_items().size(); j++) {
                if (Lists.get(k).getBi_items().get(j).getNumber() != 0) {
                    ShoppItemS.add(Lists.get(k).getBi_items().get(j));
                    oldShoppItemS.add(Lists.get(k).getBi_items().get(j));
                }
            }
        }
    }

    //改价改名的dialog
    private void handleDialog(final int position) {
        MyLog.i("选中商品:" + ShoppItemS.get(position));
        changeDialog = new ChangeDialog(this);
        changeDialog.setCancelable(true);
        changeDialog.setEditItemName(ShoppItemS.get(position).getItem_name());
        changeDialog.setEditPrice(ShoppItemS.get(position).getSale_prc());
        //菜品改名
        changeDialog.setOnChangeNameListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNamePosition = position;
                String oper_id = (String) SPUtils.get("oper_id", "");
                String EditItemName = grantParams.get("EditItemName");
                if ("1001".equals(oper_id) || "1".equals(EditItemName)) {
                    grantChangeName(ShoppItemS.get(changeNamePosition));
                } else {
                    //不是boss或者管理员则需要授权调用
                    handleGrant("出品改名");//没权限，显示授权登录界面
                }
            }
        });
        //菜品改价
        changeDialog.setOnChangePriceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so a price change by a permitted operator is logged without an
                // authoriser id.
                powerId_changeMoney = "";
                changePrcPosition = position;
                String oper_id = (String) SPUtils.get("oper_id", "");
                String EditItemPrice = grantParams.get("EditItemPrice");
                // Weighed rows ("1") may be repriced only when system value "elenumChangePrice" is
                // "1"; otherwise only a toast is shown.
                if ("1".equals(ShoppItemS.get(changePrcPosition).getWeigh_flag())) {
                    String elenumChangePriceByXT = BaseActivity.GetSysValueBySysId("elenumChangePrice");
                    MyLog.i("称重商品是否允许改价：" + elenumChangePriceByXT);
                    if ("1".equals(elenumChangePriceByXT)) {
                        if ("1001".equals(oper_id) || "1".equals(EditItemPrice)) {
                            grantChangePrc(ShoppItemS.get(changePrcPosition));
                            // grantChangePrc has already written its log entry, so clearing the id
                            // here affects only later changes.
                            powerId_changeMoney = "";
                        } else {
                            //不是boss或者管理员则需要授权调用
                            handleGrant("改价");//没权限，显示授权登录界面
                        }
                    } else {
                        MyToast.showLongToast("称重商品不允许改价！");
                    }
                } else {
                    if ("1001".equals(oper_id) || "1".equals(EditItemPrice)) {
                        grantChangePrc(ShoppItemS.get(changePrcPosition));
                    } else {
                        handleGrant("改价");//没权限，显示授权登录界面
                    }
                }
            }
        });
        changeDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDialog.dismiss();
            }
        });
        changeDialog.show();//dialog出现
    }

    //管理员菜品改名
    public void grantChangeName(bi_item item) {
        String EditName = changeDialog.getEditItemName();
        if (!item.getItem_name().equals(EditName)) //名字不相等时标记为临时改名
        {
            item.setTmpitem_flag("1");
            item.setTmpitem_name(EditName);
        }
        adapter.notifyDataSetChanged();
        changeDialog.dismiss();
    }

    //管理员菜品改价
    public void grantChangePrc(bi_item item) {
        String EditPrc = changeDialog.getEditPrice();
        if (MyDataConvert.StringToDouble(EditPrc) > 100000) {
            MyToast.showShortToast("修改价格不允许大于10万");
            return;
        }
        //用作日志储存
        if (!item.getSale_prc().equals(EditPrc)) {
            String operText = item.getItem_name() + "改价为：" + EditPrc + ", " + "原价为：" + item.getSale_prc();
            try {
                UpOperLogData data = new UpOperLogData();
                data.setOperType("17");
                data.setOperText(operText);
                data.setPowerId(powerId_changeMoney);
                data.setSheetNo(MyActivity.saleDesk.getSheet_no());
                upOperLog(this, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            item.setSpec_type("10");
            item.setChange_prc(EditPrc);
            hangleChangePrc(changePrcPosition);
        }
        // Summing all rows, rather than adjusting by the difference, also picks up earlier price
        // changes. For example, a normal row at 30 and a changed row whose change total is 20 give
        // 50.
        double allPrc = 0;
        for (int i = 0; i < ShoppItemS.size(); i++) {
            allPrc += "10".equals(ShoppItemS.get(i).getSpec_type()) ? ShoppItemS.get(i).getChange_item_total_prc() : ShoppItemS.get(i).getPageTotalMoney();//商品菜品总价
        }
        Parameter.AllPrc = allPrc;
        textAllPrc.setText("¥" + df.format(allPrc));
        adapter.notifyDataSetChanged();
        changeDialog.dismiss();
    }

    //处理改价
    public void hangleChangePrc(int index) {
        if (ShoppItemS.get(index).getMany_flag().equals("1")) {//多品
            ShoppItemS.get(index).setChange_item_total_prc(DuoChiGreensPrcChange(index));
        } else if (ShoppItemS.get(index).getItemcs_flag().equals("1")) {//套餐
            ShoppItemS.get(index).setChange_item_total_prc(TaoCanGreensPrcChange(index));
        } else {//普通
            ShoppItemS.get(index).setChange_item_total_prc(CommonGreensPrcChange(index));
        }
    }

    /*=============================上传数据===========================*/

    //Taste  for落单
    public pos_detailtaste GetPosTaste(bi_taste taste, bi_item item) {
        pos_detailtaste posDetailtaste = new pos_detailtaste();
        posDetailtaste.setSoftid(saleDesk.getSoftid());
        posDetailtaste.setItem_id(item.getItem_id());
        posDetailtaste.setAdd_range(taste.getAdd_range());
        posDetailtaste.setOrg_range(taste.getAdd_range());
        posDetailtaste.setTaste_type(taste.getTaste_type());
        posDetailtaste.setSheet_no(saleDesk.getSheet_no());
        posDetailtaste.setTaste_no(taste.getTaste_no());
        posDetailtaste.setTeste_txt(taste.getTaste_name());
        posDetailtaste.setQty_dou(taste.getQty_dou());
        return posDetailtaste;
    }

    //Taste For快餐
    public pos_detailtaste GetPosTasteKC(bi_taste taste, bi_item item) {
        pos_detailtaste posDetailtaste = new pos_detailtaste();
        posDetailtaste.setSoftid(Parameter.Softid);
        posDetailtaste.setItem_id(item.getItem_id());
        posDetailtaste.setAdd_range(taste.getAdd_range());
        posDetailtaste.setOrg_range(taste.getAdd_range());
        posDetailtaste.setTaste_type(taste.getTaste_type());
        posDetailtaste.setTaste_no(taste.getTaste_no());
        posDetailtaste.setTeste_txt(taste.getTaste_name());
        posDetailtaste.setQty_dou(taste.getQty_dou());
        return posDetailtaste;
    }

    /**
     * Same as GetPosTaste but for a custom taste, which is always sent with the fixed taste_no
     * "-5".
     */
    public pos_detailtaste GetPosTasteSelf(bi_taste_self tasteSelf, bi_item item) {
        pos_detailtaste posDetailtaste = new pos_detailtaste();
        posDetailtaste.setSoftid(saleDesk.getSoftid());
        posDetailtaste.setItem_id(item.getItem_id());
        posDetailtaste.setAdd_range(tasteSelf.getAdd_range());
        posDetailtaste.setOrg_range(tasteSelf.getAdd_range());
        posDetailtaste.setTaste_type(tasteSelf.getTaste_type());
        posDetailtaste.setSheet_no(saleDesk.getSheet_no());
        posDetailtaste.setTaste_no("-5");
        posDetailtaste.setTeste_txt(tasteSelf.getTaste_name());
        posDetailtaste.setQty_dou(tasteSelf.getQty_dou());
        return posDetailtaste;
    }

    //Taste For快餐
    public pos_detailtaste GetPosTasteSelfKC(bi_taste_self tastekfSelf, bi_item item) {
        pos_detailtaste posDetailtaste = new pos_detailtaste();
        posDetailtaste.setSoftid(Parameter.Softid);
        posDetailtaste.setItem_id(item.getItem_id());
        posDetailtaste.setAdd_range(tastekfSelf.getAdd_range());
        posDetailtaste.setOrg_range(tastekfSelf.getAdd_range());
        posDetailtaste.setTaste_type(tastekfSelf.getTaste_type());
        posDetailtaste.setTaste_no("-5");
        posDetailtaste.setTeste_txt(tastekfSelf.getTaste_name());
        posDetailtaste.setQty_dou(tastekfSelf.getQty_dou());
        return posDetailtaste;
    }

    //将bi_item 转换为 pos_detail
    public List<pos_detail> GetListDetail() {
        List<pos_detail> posDetials = new ArrayList<>();
        posDetailtastes = new ArrayList<>();
        for (int i = 0; i < ShoppItemS.size(); i++) {
            if ((ShoppItemS.get(i).getSizeList() == null) || (ShoppItemS.get(i).getSizeList().size() == 0)) {
                // Incrementing before use makes the first line's sheet_sort "1".
                SheetSort++;
                pos_detail posDetail = GetPosDetail(ShoppItemS.get(i));
                posDetail.setSheet_sort(SheetSort + "");
                posDetials.add(posDetail);
            } else {
                for (int j = 0; j < ShoppItemS.get(i).getSizeList().size(); j++) {
                    SheetSort++;
                    DetailSize ds = ShoppItemS.get(i).getSizeList().get(j);
                    bi_size size = ds.getBi_size();
                    if (size != null) {
                        // This writes the entry's price and memo into the shared item itself, so
                        // after the loop the item keeps the values of its last size entry.
                        if (size.getSale_prc() != null)
                            ShoppItemS.get(i).setSale_prc(size.getSale_prc());
                    }
                    ShoppItemS.get(i).setItem_memo(ds.getMemo());
                    pos_detail posDetail = GetPosDetail(ShoppItemS.get(i));
                    posDetail.setSheet_sort(SheetSort + "");
                    if (ShoppItemS.get(i).getSizeList().get(j).getBi_size() != null)
                        posDetail.setItem_size(ShoppItemS.get(i).getSizeList().get(j).getBi_size().getItem_size());
                    if (ShoppItemS.get(i).getSizeList().get(j).getUnit() != null)
                        posDetail.setUnit_no(ShoppItemS.get(i).getSizeList().get(j).getUnit());
                    // Weighed rows send the weight as sub_qty; other rows send the size entry's
                    // count.
                    if (ShoppItemS.get(i).getWeigh_flag().equals("1")) {
                        posDetail.setSub_qty(MyDataConvert.doubleToString(ShoppItemS.get(i).getWeight_number()));//称重SubQty
                        posDetail.setOrgsale_qty(ShoppItemS.get(i).getWeight_number());
                    } else {
                        posDetail.setSub_qty(ds.getNumber() + "");//不称重
                        posDetail.setOrgsale_qty(ds.getNumber());
                    }
                    //put add_amount
                    double addAmount = 0;
                    List<bi_taste> zuofaFuZhu = ds.getTasteZF();
                    // Each chosen preparation option adds either its amount times the quantity
                    // (qty_dou "1") or its amount once. With add_range "2" and sub_qty "3" that
                    // gives 6 or 2. The quantity goes through MyDataConvert.doubleToInt first.
                    for (int k = 0; k < zuofaFuZhu.size(); k++) {
                        if (zuofaFuZhu.get(k).isPitchOn())
                        {
                            if ("1".equals(zuofaFuZhu.get(k).getQty_dou())) {
                                addAmount += (MyDataConvert.StringToDouble(zuofaFuZhu.get(k).getAdd_range()) * MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(posDetail.getSub_qty())));
                            } else {
                                addAmount += Double.parseDouble(zuofaFuZhu.get(k).getAdd_range());
                            }
                        }
                    }
                    // Chosen custom tastes are always charged per quantity.
                    if (ds.getTasteSelfKwZF() != null) {
                        if (ds.getTasteSelfKwZF().size() > 0) {
                            List<bi_taste_self> tasteSelfsZf = ds.getTasteSelfKwZF();
                            for (int a = 0; a < tasteSelfsZf.size(); a++) {
                                if (tasteSelfsZf.get(a).isPitchOn())
                                {
                                    addAmount += (MyDataConvert.StringToDouble(tasteSelfsZf.get(a).getAdd_range()) * MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(posDetail.getSub_qty())));
                                }
                            }
                        }
                    }
                    // readAmtBeyondSizes(i, j) is added on top of the taste charges for this size
                    // entry.
                    posDetail.setAdd_amt(addAmount + readAmtBeyondSizes(i, j));
                    posDetials.add(posDetail);
                    // Chosen flavour and preparation tastes are recorded with this line's
                    // sheet_sort so the server can link them to it.
                    for (int k = 0; k < ShoppItemS.get(i).getSizeList().get(j).getTasteKW().size(); k++) {
                        if (ShoppItemS.get(i).getSizeList().get(j).getTasteKW().get(k).isPitchOn()) {
                            pos_detailtaste posDetailtaste = GetPosTaste(ShoppItemS.get(i).getSizeList().get(j).getTasteKW().get(k), ShoppItemS.get(i));
                            posDetailtaste.setSheet_sort(SheetSort + "");
                            posDetailtastes.add(posDetailtaste);
                        }
                    }
                    for (int k = 0; k < ShoppItemS.get(i).getSizeList().get(j).getTasteZF().size(); k++) {
                        if (ShoppItemS.get(i).getSizeList().get(j).getTasteZF().get(k).isPitchOn()) {
                            pos_detailtaste posDetailtaste = GetPosTaste(ShoppItemS.get(i).getSizeList().get(j).getTasteZF().get(k), ShoppItemS.get(i));
                            posDetailtaste.setSheet_sort(SheetSort + "");
                            posDetailtastes.add(posDetailtaste);
                        }
                    }
                    // Each nested check guards one step of the path to the custom tastes, and the
                    // catch only prints, so a failure here drops those tastes but keeps the line.
                    try {
                        if (ShoppItemS.get(i) != null) {
                            if (ShoppItemS.get(i).getSizeList() != null) {
                                if (ShoppItemS.get(i).getSizeList().size() > 0) {
                                    if (ShoppItemS.get(i).getSizeList().get(j) != null) {
                                        if (ShoppItemS.get(i).getSizeList().get(j).getTasteSelfKwZF() != null) {
                                            if (ShoppItemS.get(i).getSizeList().get(j).getTasteSelfKwZF().size() > 0) {
                                                for (int k = 0; k < ShoppItemS.get(i).getSizeList().get(j).getTasteSelfKwZF().size(); k++) {
                                                    if (ShoppItemS.get(i).getSizeList().get(j).getTasteSelfKwZF().get(k).isPitchOn()) {
                                                        pos_detailtaste posDetailtaste = GetPosTasteSelf(ShoppItemS.get(i).getSizeList().get(j).getTasteSelfKwZF().get(k), ShoppItemS.get(i));
                                                        posDetailtaste.setSheet_sort(SheetSort + "");
                                                        posDetailtastes.add(posDetailtaste);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // taste_sort follows insertion order across all lines, including child-dish tastes added
        // inside GetPosDetail.
        for (int i = 1; i <= posDetailtastes.size(); i++) {
            posDetailtastes.get(i - 1).setTaste_sort(i + "");
        }
        //返回给后台 提交订单用
        List<pos_detail> SubmitPosDetails = new ArrayList<>();
        // Only detail lines are filtered; taste records of a dropped line stay in posDetailtastes.
        if (!CheckUtil.isEmpty(posDetials)) {
            for (int i = 0; i < posDetials.size(); i++) {
                if (posDetials.get(i).getSub_qty().equals("0") || posDetials.get(i).getSub_qty().equals("0.0")) {
                    //数量为0的不提交
                } else {
                    SubmitPosDetails.add(posDetials.get(i));
                }
            }
        }
        return SubmitPosDetails;
    }

    //将bi_item 转换为 pos_detail（快餐）
    public List<pos_detail> GetListDetailKC() {
        List<pos_detail> posDetials = new ArrayList<>();
        posDetailtastes = new ArrayList<>();
        for (int i = 0; i < ShoppItemS.size(); i++) {
            if ((ShoppItemS.get(i).getSizeList() == null) || (ShoppItemS.get(i).getSizeList().size() == 0)) {
                SheetSort++;
                pos_detail posDetail = GetPosDetailKC(ShoppItemS.get(i));
                posDetail.setSheet_sort(SheetSort + "");
                posDetials.add(posDetail);
            } else {
                for (int j = 0; j < ShoppItemS.get(i).getSizeList().size(); j++) {
                    SheetSort++;
                    DetailSize ds = ShoppItemS.get(i).getSizeList().get(j);
                    bi_size size = ds.getBi_size();
                    if (size != null) {
                        if (size.getSale_prc() != null) {
                            ShoppItemS.get(i).setSale_prc(size.getSale_prc());
                        }
                    }
                    ShoppItemS.get(i).setItem_memo(ds.getMemo());
                    pos_detail posDetail = GetPosDetailKC(ShoppItemS.get(i));
                    posDetail.setSheet_sort(SheetSort + "");
                    if (ShoppItemS.get(i).getSizeList().get(j).getBi_size() != null) {
                        posDetail.setItem_size(ShoppItemS.get(i).getSizeList().get(j).getBi_size().getItem_size());
                    }
                    if (ShoppItemS.get(i).getSizeList().get(j).getUnit() != null) {
                        posDetail.setUnit_no(ShoppItemS.get(i).getSizeList().get(j).getUnit());
                    }
                    // Weighed rows send the weight as sub_qty, as in the table version.
                    if (ShoppItemS.get(i).getWeigh_flag().equals("1")) {
                        posDetail.setSub_qty(MyDataConvert.doubleToString(ShoppItemS.get(i).getWeight_number()));//称重SubQty
                        posDetail.setOrgsale_qty(ShoppItemS.get(i).getWeight_number());
                    } else {
                        posDetail.setSub_qty(ds.getNumber() + "");//不称重
                        posDetail.setOrgsale_qty(ds.getNumber());
                    }
                    //put add_amount
                    double addAmount = 0;
                    // Charges are computed as in GetListDetail: per quantity for qty_dou "1", once
                    // otherwise, and per quantity for chosen custom tastes.
                    List<bi_taste> zuofaFuZhu = ds.getTasteZF();
                    for (int k = 0; k < zuofaFuZhu.size(); k++) {
                        if (zuofaFuZhu.get(k).isPitchOn())
                        {
                            if ("1".equals(zuofaFuZhu.get(k).getQty_dou())) {
                                addAmount += (MyDataConvert.StringToDouble(zuofaFuZhu.get(k).getAdd_range()) * MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(posDetail.getSub_qty())));
                            } else {
                                addAmount += Double.parseDouble(zuofaFuZhu.get(k).getAdd_range());
                            }
                        }
                    }
                    if (ds.getTasteSelfKwZF() != null) {
                        if (ds.getTasteSelfKwZF().size() > 0) {
                            List<bi_taste_self> tasteSelfsZf = ds.getTasteSelfKwZF();
                            for (int a = 0; a < tasteSelfsZf.size(); a++) {
                                if (tasteSelfsZf.get(a).isPitchOn())
                                {
                                    addAmount += (MyDataConvert.StringToDouble(tasteSelfsZf.get(a).getAdd_range()) * MyDataConvert.doubleToInt(MyDataConvert.StringToDouble(posDetail.getSub_qty())));
                                }
                            }
                        }
                    }
                    posDetail.setAdd_amt(addAmount + readAmtBeyondSizes(i, j));
                    posDetials.add(posDetail);
                    for (int k = 0; k < ShoppItemS.get(i).getSizeList().get(j).getTasteKW().size(); k++) {
                        if (ShoppItemS.get(i).getSizeList().get(j).getTasteKW().get(k).isPitchOn()) {
                            pos_detailtaste posDetailtaste = GetPosTasteKC(ShoppItemS.get(i).getSizeList().get(j).getTasteKW().get(k), ShoppItemS.get(i));
                            posDetailtaste.setSheet_sort(SheetSort + "");
                            posDetailtastes.add(posDetailtaste);
                        }
                    }
                    for (int k = 0; k < ShoppItemS.get(i).getSizeList().get(j).getTasteZF().size(); k++) {
                        if (ShoppItemS.get(i).getSizeList().get(j).getTasteZF().get(k).isPitchOn()) {
                            pos_detailtaste posDetailtaste = GetPosTasteKC(ShoppItemS.get(i).getSizeList().get(j).getTasteZF().get(k), ShoppItemS.get(i));
                            posDetailtaste.setSheet_sort(SheetSort + "");
                            posDetailtastes.add(posDetailtaste);
                        }
                    }
                    // The custom-taste list is read without a null check; any exception is printed
                    // and only these tastes are skipped.
                    try {
                        for (int k = 0; k < ShoppItemS.get(i).getSizeList().get(j).getTasteSelfKwZF().size(); k++) {
                            if (ShoppItemS.get(i).getSizeList().get(j).getTasteSelfKwZF().get(k).isPitchOn()) {
                                pos_detailtaste posDetailtaste = GetPosTasteSelfKC(ShoppItemS.get(i).getSizeList().get(j).getTasteSelfKwZF().get(k), ShoppItemS.get(i));
                                posDetailtaste.setSheet_sort(SheetSort + "");
                                posDetailtastes.add(posDetailtaste);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Numbers taste records 1..n in the order they were added.
        for (int i = 1; i <= posDetailtastes.size(); i++) {
            posDetailtastes.get(i - 1).setTaste_sort(i + "");
        }
        return posDetials;
    }

    //将bi_item 转换为 pos_detail
    public pos_detail GetPosDetail(bi_item item) {
        pos_detail posDetail = new pos_detail();
        posDetail.setEdit(false);
        posDetail.setBranch_no(Parameter.sBranch_Deptno);
        posDetail.setCm_id("-1");
        posDetail.setColor_id("-1");
        posDetail.setCookprn_flag("0");
        posDetail.setDr_no(saleDesk.getDr_no());
        posDetail.setItem_name(item.getItem_name());
        posDetail.setInput_bar("");
        posDetail.setNew(true);
        posDetail.setSale_man(item.getSale_man());
        posDetail.setIs_itemcs(item.getItemcs_flag());
        posDetail.setIs_print(item.getPrint_flag());
        posDetail.setItem_id(item.getItem_id());
        posDetail.setOper_date(MyTime.GetTime());
        posDetail.setSale_memo(item.getItem_memo());
        posDetail.setWeigh_flag(item.getWeigh_flag());
        posDetail.setOrder_man((String) SPUtils.get("oper_id", ""));
        posDetail.setOrder_jh(Parameter.JH);
        posDetail.setTmpitem_flag(item.getTmpitem_flag());//临时标志
        posDetail.setTmpitem_name(item.getTmpitem_name());//临时名称
        posDetail.setItem_size(item.getItem_size());
        // Example: sale_prc "20" and count 3 give org_prc 20 and org_amt 60. With spec type "10"
        // and change_prc "15", real_prc is 15 and real_amt 45.
        double realPrc = Double.parseDouble(item.getSale_prc());
        double realNum = ("1".equals(item.getWeigh_flag())) ? item.getWeight_number() : item.getNumber();
        double realAmt = realPrc * realNum;
        posDetail.setOrg_prc(df2.format(realPrc));
        posDetail.setOrg_amt(df2.format(realAmt));
        if ("10".equals(item.getSpec_type())) {
            posDetail.setReal_amt(df2.format(Double.parseDouble(item.getChange_prc()) * realNum));//应收
            posDetail.setReal_prc(df2.format(Double.parseDouble(item.getChange_prc())));
        } else {
            posDetail.setReal_amt(df2.format(realAmt));//应收
            posDetail.setReal_prc(df2.format(realPrc));
        }
        posDetail.setSpec_type(item.getSpec_type());
        // A current-price item ("1") is always sent with spec type "10", even when its price was
        // not changed here.
        if ("1".equals(item.getCurrentprc_flag()))//时价
        {
            posDetail.setSpec_type("10");
        }
        posDetail.setSell_way("A");
        posDetail.setSheet_no(saleDesk.getSheet_no());
        posDetail.setSoftid(Parameter.Softid);
        posDetail.setSpec_sheet("0");
        posDetail.setSub_qty(df2.format(realNum));//称重SubQty
        posDetail.setUnit_no(item.getUnit_no());
        posDetail.setUnit_pack("1");
        // bigUintFlag selects unit type "B", otherwise "A".
        if (item.isBigUintFlag())//大份
        {
            posDetail.setUnit_type("B");
        } else {
            posDetail.setUnit_type("A");
        }

        if (item.isbPost_flag()) {
            posDetail.setPost_flag("1");
            if (!"".equals(item.getPost_time()))
                posDetail.setPost_time(item.getPost_time());
        } else {
            posDetail.setPost_flag("0");
        }

        posDetail.setOrgsale_qty(realNum);
        // Extra amount is the page total minus the list amount; page total 66 with list amount 60
        // gives 6. Set meals and multi-serving dishes overwrite it below.
        posDetail.setAdd_amt(item.getPageTotalMoney() - realAmt);

        // If the set-meal head is printed (csprn_flag "1"), its own post flag is used and every
        // child is sent with post flag "0". If the head is not printed, the head gets post flag
        // "0" and each child uses its own post setting.
        if (item.getItemcs_flag().equals("1"))//套餐主菜
        {
            //套餐菜
            if ("1".equals(item.getCsprn_flag())) {
                posDetail.setCsprn_flag("1");
                if (item.isbPost_flag()) {
                    posDetail.setPost_flag("1");
                    if (!"".equals(item.getPost_time()))
                        posDetail.setPost_time(item.getPost_time());
                } else
                    posDetail.setPost_flag("0");
            }
            //套餐 主菜不打印
            else {
                posDetail.setCsprn_flag("0");
                posDetail.setPost_flag("0");
            }
            List<pos_detailcs> posDetailcs = posDetail.getPosDetails();
            //打印一份 套餐对应的条数
            if (!(item.getTaoCanBeanList() == null)) {
                if (!(item.getTaoCanBeanList().size() <= 0)) {
                    MyLog.i("套餐子菜：" + item.getTaoCanBeanList().toString());
                    if (!(item.getTaoCanBeanList().get(0).getTaoCaiList() == null)) {
                        if (!(item.getTaoCanBeanList().get(0).getTaoCaiList().size() <= 0)) {
                            int index = 0;
                            for (int j = 0; j < item.getTaoCanBeanList().get(0).getTaoCaiList().size(); j++) {
                                bi_item tempItem = item.getTaoCanBeanList().get(0).getTaoCaiList().get(j);
                                pos_detailcs oldposDetailcs = new pos_detailcs();
                                oldposDetailcs.setChild_id(tempItem.getItem_id());
                                oldposDetailcs.setSoftid(tempItem.getSoftid());
                                oldposDetailcs.setSheet_no(saleDesk.getSheet_no());
                                index++;
                                // Child rows get sort key SheetSort × 100000 + position, so with
                                // SheetSort 3 the second child is "300002". Their tastes reuse
                                // that key, while sheet_sort keeps the parent's value.
                                oldposDetailcs.setChild_sort(SheetSort * 100000 + index + "");
                                oldposDetailcs.setCost_prc("0");
                                oldposDetailcs.setChild_name(tempItem.getItem_name());
                                oldposDetailcs.setItem_size(tempItem.getItem_size());
                                oldposDetailcs.setAdd_range(tempItem.getPos_detailcs_detail_add_amt());
                                oldposDetailcs.setCs_qty(tempItem.getPos_detailcs_detail_cs_qty());
                                oldposDetailcs.setSheet_sort(SheetSort + "");//单据排序,各套餐以此做关联
                                oldposDetailcs.setOrg_range("0");
                                if ("1".equals(posDetail.getCsprn_flag())) {//只有套餐主菜得打印，才打印子菜
                                    oldposDetailcs.setPost_flag("0");
                                } else if ("0".equals(posDetail.getCsprn_flag())) {
                                    if (tempItem.isbPost_flag()) {
                                        oldposDetailcs.setPost_flag("1");
                                        if (!"".equals(tempItem.getPost_time()))
                                            oldposDetailcs.setPost_time(tempItem.getPost_time());
                                    } else {
                                        oldposDetailcs.setPost_flag("0");
                                    }
                                }
                                oldposDetailcs.setIs_print(tempItem.getPrint_flag());
                                posDetailcs.add(oldposDetailcs);
                                if (!CheckUtil.isEmpty(tempItem.getKouweiList())) {
                                    for (int k = 0; k < tempItem.getKouweiList().size(); k++) {
                                        // Child tastes are appended to posDetailtastes, so
                                        // GetListDetail must have created the list before this
                                        // runs.
                                        pos_detailtaste posDetailtaste = GetPosTaste(tempItem.getKouweiList().get(k), tempItem);
                                        posDetailtaste.setSheet_sort(SheetSort * 100000 + index + "");
                                        posDetailtastes.add(posDetailtaste);
                                    }
                                }
                                if (!CheckUtil.isEmpty(tempItem.getZuofaList())) {
                                    for (int k = 0; k < tempItem.getZuofaList().size(); k++) {
                                        pos_detailtaste posDetailtaste = GetPosTaste(tempItem.getZuofaList().get(k), tempItem);
                                        posDetailtaste.setSheet_sort(SheetSort * 100000 + index + "");
                                        posDetailtastes.add(posDetailtaste);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            posDetail.setPosDetails(posDetailcs);
            // Extra amount for a set meal: each child's add amount times the number of sets (or
            // the weight converted by doubleToInt for weighed rows), plus every entry in the
            // child's preparation list, charged per set for qty_dou "1" and once otherwise. Child
            // add 3 with 2 sets and one per-set option of 1 give 6 + 2 = 8. This list is not
            // filtered by isPitchOn.
            Double taocansumAddPrc = 0D;
            if (!CheckUtil.isEmpty(item.getTaoCanBeanList().get(0).getTaoCaiList())) {
                for (int k = 0; k < item.getTaoCanBeanList().get(0).getTaoCaiList().size(); k++) {
                    int taocanNumForTaoCai;
                    if ("1".equals(item.getWeigh_flag()))
                        taocanNumForTaoCai = MyDataConvert.doubleToInt(item.getWeight_number());
                    else
                        taocanNumForTaoCai = item.getTaoCanBeanList().get(0).getTaoCanNums();

                    //套餐
                    taocansumAddPrc += (MyDataConvert.StringToDouble(item.getTaoCanBeanList().get(0).getTaoCaiList().get(k).getPos_detailcs_detail_add_amt())
                            * taocanNumForTaoCai);

                    if (!CheckUtil.isEmpty(item.getTaoCanBeanList().get(0).getTaoCaiList().get(k).getZuofaList())) {
                        for (int kz = 0; kz < item.getTaoCanBeanList().get(0).getTaoCaiList().get(k).getZuofaList().size(); kz++) {
                            if ("1".equals(item.getTaoCanBeanList().get(0).getTaoCaiList().get(k).getZuofaList().get(kz).getQty_dou())) {
                                taocansumAddPrc += (MyDataConvert.StringToDouble(item.getTaoCanBeanList().get(0).getTaoCaiList().get(k).
                                        getZuofaList().get(kz).getAdd_range()) * taocanNumForTaoCai);
                            } else {
                                taocansumAddPrc += MyDataConvert.StringToDouble(item.getTaoCanBeanList().get(0).getTaoCaiList().get(k).getZuofaList().get(kz).getAdd_range());
                            }
                        }
                    }
                }
            }
            posDetail.setAdd_amt(taocansumAddPrc);
        }

        // Multi-serving dishes get child rows the same way, but each child's org_range carries its
        // add amount, each child always uses its own post setting, and is_itemcs becomes "2".
        if (item.getMany_flag().equals("1"))//多吃菜单
        {

            List<pos_detailcs> posDetailcs = posDetail.getPosDetails();
            //打印一份 对应的条数
            if (!(item.getDuoChiBeanList() == null)) {
                if (!(item.getDuoChiBeanList().size() <= 0)) {
                    if (!(item.getDuoChiBeanList().get(0).getDuoChiList() == null)) {
                        if (!(item.getDuoChiBeanList().get(0).getDuoChiList().size() <= 0)) {
                            int index = 0;
                            for (int j = 0; j < item.getDuoChiBeanList().get(0).getDuoChiList().size(); j++) {
                                bi_item tempItem = item.getDuoChiBeanList().get(0).getDuoChiList().get(j);
                                pos_detailcs oldposDetailcs = new pos_detailcs();
                                oldposDetailcs.setChild_id(tempItem.getItem_id());
                                oldposDetailcs.setSoftid(tempItem.getSoftid());
                                oldposDetailcs.setSheet_no(saleDesk.getSheet_no());
                                oldposDetailcs.setChild_name(tempItem.getItem_name());
                                oldposDetailcs.setItem_size(tempItem.getItem_size());
                                index++;
                                oldposDetailcs.setChild_sort(SheetSort * 100000 + index + "");
                                oldposDetailcs.setCost_prc("0");
                                oldposDetailcs.setAdd_range(tempItem.getPos_detailcs_detail_add_amt());
                                oldposDetailcs.setCs_qty(tempItem.getPos_detailcs_detail_cs_qty());
                                oldposDetailcs.setSheet_sort(SheetSort + "");//单据排序,各套餐以此做关联
                                oldposDetailcs.setOrg_range(tempItem.getPos_detailcs_detail_add_amt());
                                oldposDetailcs.setIs_print(tempItem.getPrint_flag());
                                posDetailcs.add(oldposDetailcs);
                                if (tempItem.isbPost_flag()) {
                                    oldposDetailcs.setPost_flag("1");
                                    if (!"".equals(tempItem.getPost_time()))
                                        oldposDetailcs.setPost_time(tempItem.getPost_time());
                                } else
                                    oldposDetailcs.setPost_flag("0");
                                if (!CheckUtil.isEmpty(tempItem.getKouweiList())) {
                                    for (int k = 0; k < tempItem.getKouweiList().size(); k++) {
                                        pos_detailtaste posDetailtaste = GetPosTaste(tempItem.getKouweiList().get(k), tempItem);
                                        posDetailtaste.setSheet_sort(SheetSort * 100000 + index + "");
                                        posDetailtastes.add(posDetailtaste);
                                    }
                                }
                                if (!CheckUtil.isEmpty(tempItem.getZuofaList())) {
                                    for (int k = 0; k < tempItem.getZuofaList().size(); k++) {
                                        pos_detailtaste posDetailtaste = GetPosTaste(tempItem.getZuofaList().get(k), tempItem);
                                        posDetailtaste.setSheet_sort(SheetSort * 100000 + index + "");
                                        posDetailtastes.add(posDetailtaste);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            posDetail.setPosDetails(posDetailcs);
            // The extra amount follows the set-meal rule, using the multi-serving count (or the
            // converted weight) as the multiplier.
            Double duoChisumAddPrc = 0D;
            if (!CheckUtil.isEmpty(item.getDuoChiBeanList().get(0).getDuoChiList())) {
                for (int k = 0; k < item.getDuoChiBeanList().get(0).getDuoChiList().size(); k++) {
                    int duochiNumForDuoChi;
                    if ("1".equals(item.getWeigh_flag()))
                        duochiNumForDuoChi = MyDataConvert.doubleToInt(item.getWeight_number());
                    else
                        duochiNumForDuoChi = item.getDuoChiBeanList().get(0).getDuoChiNums();

                    duoChisumAddPrc += (MyDataConvert.StringToDouble(item.getDuoChiBeanList().get(0).getDuoChiList().get(k).getPos_detailcs_detail_add_amt())
                            * duochiNumForDuoChi);
                    if (!CheckUtil.isEmpty(item.getDuoChiBeanList().get(0).getDuoChiList().get(k).getZuofaList())) {
                        for (int kz = 0; kz < item.getDuoChiBeanList().get(0).getDuoChiList().get(k).getZuofaList().size(); kz++) {
                            if ("1".equals(item.getDuoChiBeanList().get(0).getDuoChiList().get(k).getZuofaList().get(kz).getQty_dou())) {
                                duoChisumAddPrc += (MyDataConvert.StringToDouble(item.getDuoChiBeanList().get(0).getDuoChiList().get(k).getZuofaList().get(kz).getAdd_range()) * duochiNumForDuoChi);
                            } else {
                                duoChisumAddPrc += MyDataConvert.StringToDouble(item.getDuoChiBeanList().get(0).getDuoChiList().get(k).getZuofaList().get(kz).getAdd_range());
                            }
                        }
                    }
                }
            }
            posDetail.setAdd_amt(duoChisumAddPrc);
            posDetail.setIs_itemcs("2");//多吃标识  多吃特殊处理  同套餐主菜
        }
        //特殊字段 处理 时价
        posDetail.setCurrentprc_flag(item.getCurrentprc_flag());
        //特殊字段 处理 称重标识
        posDetail.setWeigh_flag(item.getWeigh_flag());
        //特殊字段 处理 套餐标识
        posDetail.setItemcs_flag(item.getItemcs_flag());
        //特殊字段 处理 套餐凉菜标识
        posDetail.setCsprn_flag(item.getCsprn_flag());
        //特殊字段 处理 多吃菜单
        posDetail.setMany_flag(item.getMany_flag());
        posDetail.setSign_time("-1");
        MyLog.d("name:" + posDetail.getItem_name() + " $" + posDetail.getAdd_amt());
        return posDetail;
    }

    //将bi_item 转换为 pos_detail（快餐）
    public pos_detail GetPosDetailKC(bi_item item) {
        pos_detail posDetail = new pos_detail();
        posDetail.setZk_flag("1");
        posDetail.setEdit(false);
        posDetail.setBranch_no(Parameter.BranchNo);
        posDetail.setCm_id("-1");
        posDetail.setColor_id("-1");
        posDetail.setCookprn_flag("0");
        posDetail.setDr_no("kczt");
        posDetail.setItem_name(item.getItem_name());
        posDetail.setInput_bar("");
        posDetail.setNew(true);
        posDetail.setIs_itemcs(item.getItemcs_flag());
        posDetail.setIs_print(item.getPrint_flag());
        posDetail.setItem_id(item.getItem_id());
        posDetail.setOper_date(MyTime.GetTime());
        posDetail.setSale_memo(item.getItem_memo());
        posDetail.setWeigh_flag(item.getWeigh_flag());
        posDetail.setOrder_man((String) SPUtils.get("oper_id", ""));
        posDetail.setOrder_jh(Parameter.JH);
        posDetail.setTmpitem_flag(item.getTmpitem_flag());//临时标志
        posDetail.setTmpitem_name(item.getTmpitem_name());//临时名称
        Double realPrc = Double.valueOf(item.getSale_prc());
        Double realNum = ("1".equals(item.getWeigh_flag())) ? item.getWeight_number() : item.getNumber();
        Double realAmt = realPrc * realNum;
        posDetail.setOrg_prc(df2.format(realPrc));
        posDetail.setOrg_amt(df2.format(realAmt));
        if ("10".equals(item.getSpec_type())) {
            posDetail.setReal_amt(df2.format(Double.valueOf(item.getChange_prc()) * realNum));//应收
            posDetail.setReal_prc(df2.format(Double.valueOf(item.getChange_prc())));
        } else {
            posDetail.setReal_amt(df2.format(realAmt));//应收
            posDetail.setReal_prc(df2.format(realPrc));
        }
        posDetail.setSpec_type(item.getSpec_type());
        if ("1".equals(item.getCurrentprc_flag()))//时价
        {
            posDetail.setSpec_type("10");
        }
        posDetail.setSell_way("A");
        posDetail.setSoftid(Parameter.Softid);
        posDetail.setSpec_sheet("0");
        posDetail.setSub_qty(df2.format(realNum));//称重SubQty
        posDetail.setUnit_no(item.getUnit_no());
        posDetail.setUnit_pack("1");
        if (item.isBigUintFlag())//大份
        {
            posDetail.setUnit_type("B");
        } else {
            posDetail.setUnit_type("A");
        }
        posDetail.setOrgsale_qty(realNum);
        // Extra amount is the page total minus quantity × list price, the same as in the table
        // version.
        posDetail.setAdd_amt(item.getPageTotalMoney() - (realNum * realPrc));
        if (item.getItemcs_flag().equals("1"))//套餐主菜
        {
            List<pos_detailcs> posDetailcs = posDetail.getPosDetails();
            //打印一份 套餐对应的条数
            if (!(item.getTaoCanBeanList() == null)) {
                if (!(item.getTaoCanBeanList().size() <= 0)) {
                    MyLog.i("套餐子菜：" + item.getTaoCanBeanList().toString());
                    if (!(item.getTaoCanBeanList().get(0).getTaoCaiList() == null)) {
                        if (!(item.getTaoCanBeanList().get(0).getTaoCaiList().size() <= 0)) {
                            int index = 0;
                            for (int j = 0; j < item.getTaoCanBeanList().get(0).getTaoCaiList().size(); j++) {
                                bi_item tempItem = item.getTaoCanBeanList().get(0).getTaoCaiList().get(j);
                                pos_detailcs oldposDetailcs = new pos_detailcs();
                                oldposDetailcs.setChild_id(tempItem.getItem_id());
                                oldposDetailcs.setSoftid(tempItem.getSoftid());
                                index++;
                                oldposDetailcs.setChild_sort(SheetSort * 100000 + index + "");
                                oldposDetailcs.setCost_prc("0");
                                oldposDetailcs.setChild_name(tempItem.getItem_name());
                                oldposDetailcs.setItem_size(tempItem.getItem_size());
                                oldposDetailcs.setAdd_range(tempItem.getPos_detailcs_detail_add_amt());
                                oldposDetailcs.setCs_qty(tempItem.getPos_detailcs_detail_cs_qty());
                                oldposDetailcs.setSheet_sort(SheetSort + "");//单据排序,各套餐以此做关联
                                oldposDetailcs.setOrg_range("0");
                                oldposDetailcs.setIs_print(tempItem.getPrint_flag());
                                posDetailcs.add(oldposDetailcs);
                                if (!CheckUtil.isEmpty(tempItem.getKouweiList())) {
                                    for (int k = 0; k < tempItem.getKouweiList().size(); k++) {
                                        pos_detailtaste posDetailtaste = GetPosTasteKC(tempItem.getKouweiList().get(k), tempItem);
                                        posDetailtaste.setSheet_sort(SheetSort * 100000 + index + "");
                                        posDetailtastes.add(posDetailtaste);
                                    }
                                }
                                if (!CheckUtil.isEmpty(tempItem.getZuofaList())) {
                                    for (int k = 0; k < tempItem.getZuofaList().size(); k++) {
                                        pos_detailtaste posDetailtaste = GetPosTasteKC(tempItem.getZuofaList().get(k), tempItem);
                                        posDetailtaste.setSheet_sort(SheetSort * 100000 + index + "");
                                        posDetailtastes.add(posDetailtaste);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            posDetail.setPosDetails(posDetailcs);
            Double taocansumAddPrc = 0D;
            if (!CheckUtil.isEmpty(item.getTaoCanBeanList().get(0).getTaoCaiList())) {
                for (int k = 0; k < item.getTaoCanBeanList().get(0).getTaoCaiList().size(); k++) {
                    int taocanNumForTaoCai;
                    if ("1".equals(item.getWeigh_flag()))
                        taocanNumForTaoCai = MyDataConvert.doubleToInt(item.getWeight_number());
                    else
                        taocanNumForTaoCai = item.getTaoCanBeanList().get(0).getTaoCanNums();

                    //套餐
                    taocansumAddPrc += (MyDataConvert.StringToDouble(item.getTaoCanBeanList().get(0).getTaoCaiList().get(k).getPos_detailcs_detail_add_amt())
                            * taocanNumForTaoCai);
                    if (!CheckUtil.isEmpty(item.getTaoCanBeanList().get(0).getTaoCaiList().get(k).getZuofaList())) {
                        for (int kz = 0; kz < item.getTaoCanBeanList().get(0).getTaoCaiList().get(k).getZuofaList().size(); kz++) {
                            if ("1".equals(item.getTaoCanBeanList().get(0).getTaoCaiList().get(k).getZuofaList().get(kz).getQty_dou())) {
                                taocansumAddPrc += (MyDataConvert.StringToDouble(item.getTaoCanBeanList().get(0).getTaoCaiList().get(k).getZuofaList().get(kz).getAdd_range()) * taocanNumForTaoCai);
                            } else {
                                taocansumAddPrc += MyDataConvert.StringToDouble(item.getTaoCanBeanList().get(0).getTaoCaiList().get(k).getZuofaList().get(kz).getAdd_range());
                            }
                        }
                    }
                }
            }
        }
        if (item.getMany_flag().equals("1"))//多吃菜单
        {
            List<pos_detailcs> posDetailcs = posDetail.getPosDetails();
            //打印一份 对应的条数
            if (!(item.getDuoChiBeanList() == null)) {
                if (!(item.getDuoChiBeanList().size() <= 0)) {
                    if (!(item.getDuoChiBeanList().get(0).getDuoChiList() == null)) {
                        if (!(item.getDuoChiBeanList().get(0).getDuoChiList().size() <= 0)) {
                            int index = 0;
                            for (int j = 0; j < item.getDuoChiBeanList().get(0).getDuoChiList().size(); j++) {
                                bi_item tempItem = item.getDuoChiBeanList().get(0).getDuoChiList().get(j);
                                pos_detailcs oldposDetailcs = new pos_detailcs();
                                oldposDetailcs.setChild_id(tempItem.getItem_id());
                                oldposDetailcs.setSoftid(tempItem.getSoftid());
                                oldposDetailcs.setChild_name(tempItem.getItem_name());
                                oldposDetailcs.setItem_size(tempItem.getItem_size());
                                index++;
                                oldposDetailcs.setChild_sort(SheetSort * 100000 + index + "");
                                oldposDetailcs.setCost_prc("0");
                                oldposDetailcs.setAdd_range(tempItem.getPos_detailcs_detail_add_amt());
                                oldposDetailcs.setCs_qty(tempItem.getPos_detailcs_detail_cs_qty());
                                oldposDetailcs.setSheet_sort(SheetSort + "");//单据排序,各套餐以此做关联
                                oldposDetailcs.setOrg_range(tempItem.getPos_detailcs_detail_add_amt());
                                oldposDetailcs.setIs_print(tempItem.getPrint_flag());
                                posDetailcs.add(oldposDetailcs);
                                if (!CheckUtil.isEmpty(tempItem.getKouweiList())) {
                                    for (int k = 0; k < tempItem.getKouweiList().size(); k++) {
                                        pos_detailtaste posDetailtaste = GetPosTasteKC(tempItem.getKouweiList().get(k), tempItem);
                                        posDetailtaste.setSheet_sort(SheetSort * 100000 + index + "");
                                        posDetailtastes.add(posDetailtaste);
                                    }
                                }
                                if (!CheckUtil.isEmpty(tempItem.getZuofaList())) {
                                    for (int k = 0; k < tempItem.getZuofaList().size(); k++) {
                                        pos_detailtaste posDetailtaste = GetPosTasteKC(tempItem.getZuofaList().get(k), tempItem);
                                        posDetailtaste.setSheet_sort(SheetSort * 100000 + index + "");
                                        posDetailtastes.add(posDetailtaste);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            posDetail.setPosDetails(posDetailcs);
            Double duoChisumAddPrc = 0D;
            if (!CheckUtil.isEmpty(item.getDuoChiBeanList().get(0).getDuoChiList())) {
                for (int k = 0; k < item.getDuoChiBeanList().get(0).getDuoChiList().size(); k++) {
                    int duochiNumForDuoChi;
                    if ("1".equals(item.getWeigh_flag()))
                        duochiNumForDuoChi = MyDataConvert.doubleToInt(item.getWeight_number());
                    else
                        duochiNumForDuoChi = item.getDuoChiBeanList().get(0).getDuoChiNums();

                    duoChisumAddPrc += (MyDataConvert.StringToDouble(item.getDuoChiBeanList().get(0).getDuoChiList().get(k).getPos_detailcs_detail_add_amt())
                            * duochiNumForDuoChi);
                    if (!CheckUtil.isEmpty(item.getDuoChiBeanList().get(0).getDuoChiList().get(k).getZuofaList()))
                        for (int kz = 0; kz < item.getDuoChiBeanList().get(0).getDuoChiList().get(k).getZuofaList().size(); kz++) {
                            if ("1".equals(item.getDuoChiBeanList().get(0).getDuoChiList().get(k).getZuofaList().get(kz).getQty_dou())) {
                                duoChisumAddPrc += (MyDataConvert.StringToDouble(item.getDuoChiBeanList().get(0).getDuoChiList().get(k).getZuofaList().get(kz).getAdd_range()) * duochiNumForDuoChi);
                            } else {
                                duoChisumAddPrc += MyDataConvert.StringToDouble(item.getDuoChiBeanList().get(0).getDuoChiList().get(k).getZuofaList().get(kz).getAdd_range());
                            }
                        }
                }
            }
            posDetail.setIs_itemcs("2");//多吃标识  多吃特殊处理  同套餐主菜
        }
        //特殊字段 处理 时价
        posDetail.setCurrentprc_flag(item.getCurrentprc_flag());
        //特殊字段 处理 称重标识
        posDetail.setWeigh_flag(item.getWeigh_flag());
        //特殊字段 处理 套餐标识
        posDetail.setItemcs_flag(item.getItemcs_flag());
        //特殊字段 处理 套餐凉菜标识
        posDetail.setCsprn_flag(item.getCsprn_flag());
        //特殊字段 处理 多吃菜单
        posDetail.setMany_flag(item.getMany_flag());
        posDetail.setSign_time("-1");
        MyLog.d("name:" + posDetail.getItem_name() + " $" + posDetail.getAdd_amt());
        return posDetail;
    }

    /**
     * Fills the table-order header from saleDesk and the shared totals; saleDesk must be non-null.
     * The stored note drops its last character, so "a,b," becomes "a,b". When adding to an
     * existing order, total adds order_money, so AllPrc 58 with order_money "120" gives "178.0".
     */
    public pos_master GetMaster() {
        if (master == null)
            master = new pos_master();
        master.setSheet_no(saleDesk.getSheet_no());
        String memo = (String) SPUtils.get("sp_select_all_memo", "");
        if (!memo.isEmpty()) {
            master.setPos_memo(memo.substring(0, memo.length() - 1));
        } else {
            master.setPos_memo("");
        }
        master.setDr_no(saleDesk.getDr_no());
        master.setAppr_flag("0");
        master.setBranch_jg(Parameter.BranchNo);
        master.setFree_amt("0");
        master.setJh_no(Parameter.JH);
        master.setJxc_date(MyTime.GetTimeoper6());
        master.setJxc_time(MyTime.GetTimeoper3());
        master.setMl_amt("0");
        master.setOper_date(MyTime.GetTime());
        master.setOper_id((String) SPUtils.get("oper_id", ""));
        master.setOper_txt(MyTime.Getdatetime());

        String total = df1.format(Parameter.AllPrc);
        //加菜时加上已点金额
        double extraTotal = 0.0D;
        if (isJiaCai) {
            extraTotal = Double.parseDouble(order_money);
            total = String.valueOf(Double.parseDouble(total) + extraTotal);
        }
        // order_amt is set again from saleDesk.getOrderAmt() near the end, and that later value is
        // the one sent.
        master.setOrder_amt(Parameter.AllPrc + extraTotal);
        master.setOrg_amt(total);
        master.setPay_status("00");
        master.setPos_frm(Parameter.Andrdoid_Model);
        master.setReal_amt(total);
        master.setRet_flag("0");
        // An unknown meal section is sent as an empty sect_no.
        bi_sect sectNo = CommonUtils.getBi_Sect();
        String bi_sectNo = "";
        if (sectNo != null) {
            bi_sectNo = sectNo.getSect_no();
        }
        master.setSect_no(bi_sectNo);
        master.setService_amt("0");
        master.setSheet_type("11");
        master.setSoftid(Parameter.Softid);
        master.setSign_time("-1");
        master.setOrder_amt(saleDesk.getOrderAmt());
        return master;
    }

    //将快餐模式下桌台信息 进行 赋值
    public pos_master GetMasterKC() {
        if (master == null) {
            master = new pos_master();
        }
        master.setDr_no("kczt");
        master.setAppr_flag("0");
        master.setBranch_jg(Parameter.BranchNo);
        master.setFree_amt("0");
        master.setJh_no(Parameter.JH);
        master.setJxc_date(MyTime.GetTimeoper6());
        master.setJxc_time(MyTime.GetTimeoper3());
        master.setMl_amt("0");
        master.setOper_date(MyTime.GetTime());
        master.setOper_id((String) SPUtils.get("oper_id", ""));
        master.setOper_txt(MyTime.Getdatetime());
        String total = df1.format(Parameter.AllPrc);
        //加菜时加上已点金额
        double extraTotal = 0.0D;
        if (isJiaCai) {
            extraTotal = Double.parseDouble(order_money);
            total = String.valueOf(Double.parseDouble(total) + extraTotal);
        }
        master.setOrder_amt(Parameter.AllPrc + extraTotal);
        master.setOrg_amt(total);
        master.setPay_amt(total);
        master.setPay_status("00");
        master.setPos_frm(Parameter.Andrdoid_Model);
        master.setReal_amt(total);
        master.setRet_flag("0");
        bi_sect sectNo = CommonUtils.getBi_Sect();
        String bi_sectNo = "";
        if (sectNo != null) {
            bi_sectNo = sectNo.getSect_no();
        }
        master.setSect_no(bi_sectNo);
        master.setService_amt("0");
        master.setSheet_type("11");
        master.setSoftid(Parameter.Softid);
        master.setSign_time("-1");
        return master;
    }

    /*======================删除所有数据==============================*/
    //全部删除
    public void DeleteDialog() {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setDialogTitle("警告");
        commonDialog.setDialogContent("是否删除所有菜品！！！");
        commonDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteAll();
                commonDialog.dismiss();
            }
        });
        commonDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    //删除全部菜品
    public void DeleteAll() {
        for (int i = 0; i < ShoppItemS.size(); i++) {
            ShoppItemS.get(i).setNumber(0);
            ShoppItemS.get(i).setPageTotalMoney(0);
            ShoppItemS.get(i).setWeight_number(0);
            // Removing a list from itself empties it.
            ShoppItemS.get(i).getSizeList().removeAll(ShoppItemS.get(i).getSizeList());
            ShoppItemS.get(i).setChangeSalePrc(false);
            ShoppItemS.get(i).setChangeWeight(false);
            ShoppItemS.get(i).setbPost_flag_pre(false);
            ShoppItemS.get(i).setPost_time("");
            ShoppItemS.get(i).setbPost_flag(false);
        }
        for (int i = 0; i < oldShoppItemS.size(); i++) {
            if (oldShoppItemS.get(i).getItemcs_flag().equals("1")) {
                oldShoppItemS.get(i).setNumber(0);
                // The first pass clears the list, so the loop body runs at most once.
                for (int j = 0; j < oldShoppItemS.get(i).getTaoCanBeanList().size(); j++) {
                    oldShoppItemS.get(i).getTaoCanBeanList().clear();
                }
            }
            if (oldShoppItemS.get(i).getMany_flag().equals("1")) {
                oldShoppItemS.get(i).setNumber(0);
                for (int j = 0; j < oldShoppItemS.get(i).getDuoChiBeanList().size(); j++) {
                    oldShoppItemS.get(i).getDuoChiBeanList().clear();
                }
            }
            oldShoppItemS.get(i).setChangeSalePrc(false);
            oldShoppItemS.get(i).setChangeWeight(false);
            oldShoppItemS.get(i).setbPost_flag_pre(false);
            oldShoppItemS.get(i).setPost_time("");
            oldShoppItemS.get(i).setbPost_flag(false);
        }
        ShoppItemS.removeAll(ShoppItemS);
        for (int i = 0; i < Lists.size(); i++) {
            for (int j = 0; j < Lists.get(i).getBi_items().size(); j++) {
                Lists.get(i).getBi_items().get(j).setSale_man("");
                Lists.get(i).getBi_items().get(j).setSale_name("");
            }
        }

        Parameter.AllPrc = 0;
        Parameter.AllNumber = 0;
        myBadgeView.setText(Parameter.AllNumber + "");
        textAllPrc.setText("¥" + df.format(Parameter.AllPrc));
        // Cart is set to true and the adapter rebuilt so the empty list is shown at once.
        Cart = true;
        setData();
        MyActivity.oldDeskNo = null;
        //清空全部备注
        SPUtils.put("sp_select_all_memo", "");
    }

    /**
     * 删除菜品
     *
     * @param position longclick的position
     */
    private void deleteItem(int position) {
        if (ShoppItemS.get(position).getItemcs_flag().equals("1")) {
            int positionInTaoCaiList = ((bi_item.custom_bi_item) ShoppItemS.get(position).getTaoCanBeanList().get(0)).getPositionInTaoCaiList();
            for (int j = 0; j < oldShoppItemS.size(); j++) {
                String oldItemId = ShoppItemS.get(position).getItem_id();
                if (oldShoppItemS.get(j).getItem_id().equals(oldItemId)) {
                    oldShoppItemS.get(j).setChangeWeight(false);
                    oldShoppItemS.get(j).setChangeSalePrc(false);
                    //修改oldshopping的套餐子菜数量
                    int taoCanNums = ((bi_item.custom_bi_item) oldShoppItemS.get(j).getTaoCanBeanList().get(positionInTaoCaiList)).getTaoCanNums();
                    ((bi_item.custom_bi_item) oldShoppItemS.get(j).getTaoCanBeanList().get(positionInTaoCaiList)).setTaoCanNums(0);
                    //修改oldshopping的总数量
                    oldShoppItemS.get(j).setNumber(oldShoppItemS.get(j).getNumber() - (double) taoCanNums);
                    break;
                }
            }
            // The amount taken off AllPrc is the variant's page total, which for split rows is the
            // row's total.
            double pageTotalMoney = ((bi_item.custom_bi_item) ShoppItemS.get(position).getTaoCanBeanList().get(0)).getPageTotalMoney();
            double allNumber = ShoppItemS.get(position).getNumber();
            Parameter.AllNumber -= allNumber;
            Parameter.AllPrc -= pageTotalMoney;
        } else if (ShoppItemS.get(position).getMany_flag().equals("1")) {
            int positionInDuoChiList = ((bi_item.DuoChiBean) ShoppItemS.get(position).getDuoChiBeanList().get(0)).getPositionInDuoChiList();
            for (int j = 0; j < oldShoppItemS.size(); j++) {
                String oldItemId = ShoppItemS.get(position).getItem_id();
                if (oldShoppItemS.get(j).getItem_id().equals(oldItemId)) {
                    oldShoppItemS.get(j).setChangeWeight(false);
                    oldShoppItemS.get(j).setChangeSalePrc(false);
                    //修改oldShoppingItem的多吃子菜数量
                    int duoChiNums = ((bi_item.DuoChiBean) oldShoppItemS.get(j).getDuoChiBeanList().get(positionInDuoChiList)).getDuoChiNums();
                    ((bi_item.DuoChiBean) oldShoppItemS.get(j).getDuoChiBeanList().get(positionInDuoChiList)).setDuoChiNums(0);
                    //修改总数量
                    oldShoppItemS.get(j).setNumber(oldShoppItemS.get(j).getNumber() - (double) duoChiNums);
                    break;
                }
            }
            double pageTotalMoney = ((bi_item.DuoChiBean) ShoppItemS.get(position).getDuoChiBeanList().get(0)).getPageTotalMoney();
            double allNumber = ShoppItemS.get(position).getNumber();
            Parameter.AllNumber -= allNumber;
            Parameter.AllPrc -= pageTotalMoney;
        } else if (ShoppItemS.get(position).getWeigh_flag().equals("1")) {
            // For weighed rows the amount removed is sale_prc × weight, computed before the weight
            // is cleared.
            Parameter.AllPrc -= Double.valueOf(ShoppItemS.get(position).getSale_prc()) * ShoppItemS.get(position).getWeight_number();
            ShoppItemS.get(position).setWeight_number(0);
            Parameter.AllNumber -= ShoppItemS.get(position).getNumber();
        } else {
            // Only the first size entry loses one count here; the whole size list is emptied
            // further down anyway.
            if (ShoppItemS.get(position).getSizeList().size() > 0) {
                ((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).setNumber(((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).getNumber() - 1);
                if (((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).getNumber() == 0)
                    ShoppItemS.get(position).getSizeList().remove(0);
            }
            Parameter.AllNumber -= ShoppItemS.get(position).getNumber();
            Parameter.AllPrc -= ShoppItemS.get(position).getPageTotalMoney();
        }
        textAllPrc.setText("¥" + df.format(Parameter.AllPrc));
        myBadgeView.setText(Parameter.AllNumber + "");
        // Zeroing the row before removing it keeps the shared item from being collected again by
        // GetShoppingCartItems.
        ShoppItemS.get(position).setNumber(0);
        ShoppItemS.get(position).setPageTotalMoney(0);
        ShoppItemS.get(position).setWeight_number(0);
        ShoppItemS.get(position).getSizeList().removeAll(ShoppItemS.get(position).getSizeList());
        ShoppItemS.get(position).setChangeSalePrc(false);
        ShoppItemS.get(position).setChangeWeight(false);
        ShoppItemS.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * 处理套餐数据
     * 将购物车列表中的套餐拆分（以套餐号为单位，每个套餐号对应一个套餐）
     * 将拆分后的套餐添加到购物车列表中
     */

    private void handleTaoCan() {
        List<bi_item> multipleShoppingList = new ArrayList<>();
        //将套餐一个个取出
        for (int i = 0; i < ShoppItemS.size(); i++) {
            if (ShoppItemS.get(i).getItemcs_flag().equals("1") && ShoppItemS.get(i).getTaoCanBeanList().size() > 0) {
                for (int j = 0; j < ShoppItemS.get(i).getTaoCanBeanList().size(); j++) {
                    if (ShoppItemS.get(i).getTaoCanBeanList().get(j).getTaoCanNums() > 0) {
                        //clone一份，一个套餐一个对象
                        bi_item multipleShoppingItem = ShoppItemS.get(i).clone();
                        List<bi_item.custom_bi_item> customTaoCanList = new ArrayList<>();
                        bi_item.custom_bi_item item = ShoppItemS.get(i).getTaoCanBeanList().get(j);
                        // The variant object itself is put into the clone's list, so the split row
                        // and the unsplit item's list share it.
                        item.setPositionInTaoCaiList(j);
                        customTaoCanList.add(item);
                        multipleShoppingItem.setNumber(item.getTaoCanNums());
                        multipleShoppingItem.setPageTotalMoney(item.getPageTotalMoney());
                        multipleShoppingItem.setPageTotalAdd_amt(item.getPageTotalAdd_amt());
                        multipleShoppingItem.setSale_prc(item.getSale_prc());
                        multipleShoppingItem.setTaoCanBeanList(customTaoCanList);
                        multipleShoppingList.add(multipleShoppingItem);
                    }
                }
            }
        }

        // Every set-meal row is removed, including ones with no positive variants. Stepping i back
        // after a removal keeps the next row from being skipped.
        for (int i = 0; i < ShoppItemS.size(); i++) {
            if (ShoppItemS.get(i).getItemcs_flag().equals("1")) {//有套餐菜品时 进入
                ShoppItemS.remove(i);
                i--;
            }
        }
        ShoppItemS.addAll(multipleShoppingList);
    }

    /**
     * 处理多吃菜单数
     * 将购物车列表中的多吃菜单拆分（以多吃菜单为单位，每个多吃菜单对应一个多吃套餐）
     * 将拆分后的多吃菜单添加到购物车列表中
     */
    private void handleDuoChi() {
        List<bi_item> duoChiShoppingList = new ArrayList<>();
        //将多吃菜单中的每一类套餐一个个取出
        for (int i = 0; i < ShoppItemS.size(); i++) {//遍历购物车列表
            if (ShoppItemS.get(i).getMany_flag().equals("1") && ShoppItemS.get(i).getDuoChiBeanList().size() > 0) {
                for (int j = 0; j < ShoppItemS.get(i).getDuoChiBeanList().size(); j++) {
                    if (ShoppItemS.get(i).getDuoChiBeanList().get(j).getDuoChiNums() > 0) {
                        //clone一份，一个多吃菜单一个对象
                        bi_item multipleShoppingItem = ShoppItemS.get(i).clone();
                        List<bi_item.DuoChiBean> customDuoChiList = new ArrayList<>();
                        bi_item.DuoChiBean item = ShoppItemS.get(i).getDuoChiBeanList().get(j);
                        item.setPositionInDuoChiList(j);
                        customDuoChiList.add(item);
                        multipleShoppingItem.setNumber(item.getDuoChiNums());
                        multipleShoppingItem.setPageTotalMoney(item.getPageTotalMoney());
                        multipleShoppingItem.setPageTotalAdd_amt(item.getPageTotalAdd_amt());
                        multipleShoppingItem.setDuoChiBeanList(customDuoChiList);
                        duoChiShoppingList.add(multipleShoppingItem);
                    }
                }
            }
        }
        for (int i = 0; i < ShoppItemS.size(); i++) {//遍历购物车列表，删除多吃套餐
            if (ShoppItemS.get(i).getMany_flag().equals("1")) {
                ShoppItemS.remove(i);
                i--;
            }
        }
        ShoppItemS.addAll(duoChiShoppingList);
    }

    /**
     * Builds the "more" menu each time it is opened. The menu takes focus, is 200 px wide and sits
     * near the top right of the window. A transparent background with outside touch enabled lets a
     * tap outside close it.
     */
    public void showPopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.list_popupwindow, null);
        listView1 = (ListView) contentView.findViewById(R.id.pop_list);
        listView1.setAdapter(new EventAdapter());
        popUpWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popUpWindow.setWidth(200);
        popUpWindow.setTouchable(true);
        popUpWindow.setBackgroundDrawable(new ColorDrawable(0));
        popUpWindow.setOutsideTouchable(true);
        popUpWindow.showAtLocation(ButtonMore, Gravity.RIGHT | Gravity.TOP, 10, 60);
    }

    /**
     * popUpWindow is assigned only in showPopupWindow, so this may be called only after the menu
     * has been shown.
     */
    public void closePopupWindow() {
        if (popUpWindow.isShowing()) {
            popUpWindow.dismiss();
        }
    }

    /**
     * 叫起功能
     */
    private void toJiaoQi() {
        startActivity(new Intent(this, ItemWaitActivity.class));
    }

    /**
     * 全部备注
     */
    private void toMemo() {
        startActivity(new Intent(this, AllMemoActivity.class));
    }

    //临时落单跳转
    private void toHoldOrder() {
        boolean isMultipleTaste = false;
        if (!(ShoppItemS == null || ShoppItemS.size() <= 0))
            for (int i = 0; i < ShoppItemS.size(); i++) {
                if (ShoppItemS.get(i).getMany_flag().equals("1")
                        || ShoppItemS.get(i).getItemcs_flag().equals("1")) {
                    isMultipleTaste = true;
                }
                if (isMultipleTaste)
                    break;
            }
        if (isMultipleTaste) {
            MyToast.showShortToast("套餐和一品多吃暂不允许临时落单！");
            return;
        }
        if (saleDesk == null) {
            MyToast.showShortToast("请先开台！");
        } else {
            if (ShoppItemS.size() > 0) {
                MyLog.i("临时落单原始数据" + ShoppItemS.toString());
                SheetSort = 0;
                CreateHoldUpData();
            } else {
                MyToast.showShortToast("请先点菜! ");
            }
        }
    }

    //埋单等
    private void handlePayClick() {
        if (saleDesk == null) {
            MyLog.i("进来落单1");
            if (Parameter.IsBindDesk) {
                MyLog.i("进来落单2");
                handleKaitai();
            } else {
                MyToast.showLongToast("请联系服务员开台！");
                hanldeSetting();
            }
        } else {
            MyLog.i("进来落单3");
            if (ShoppItemS.size() > 0) {
                MyLog.i("进来落单4");
                SheetSort = 0;
                CreateUpData();
            } else {
                MyToast.showShortToast("请先点菜! ");
            }
        }
    }

    //绑桌时请求桌台信息后开台
    private void handleKaitai() {
        getBdroom();
    }

    /**
     * Checks the signed-in operator's password against oper_pw in the local operator table, using
     * the same hashed form as Logon. A match resets SheetSort and submits the order; a wrong
     * password keeps the dialog open.
     */
    private void hanldeSetting() {
        Parameter.Oper = (String) SPUtils.get("oper_id", "");
        Parameter.Softid = (String) SPUtils.get("soft_id", "");
        final String Oper = Parameter.Oper;
        final EditTextDialog dialog = new EditTextDialog(this);
        dialog.setHint("请输入操作员 [" + Oper + "] 的密码");
        dialog.setTitle("请输入密码");
        dialog.setInputType(InputType.TYPE_CLASS_TEXT);
        dialog.show();
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sqlStr = String.format("select * from sys_oper where  softid='%s' and oper_id='%s'", Parameter.Softid, SPUtils.get("oper_id", ""));
                List<sys_oper> sys_opers = sql_down.GetSys_Oper(sqlStr);
                String Oper = dialog.getEditText().toString();
                boolean tag = false;
                for (int i = 0; i < sys_opers.size(); i++) {
                    if (MyEncryptionAlgorithm.toMD5("BW" + Oper + "8848").equals(sys_opers.get(i).getOper_pw())) {
                        tag = true;
                        break;
                    }
                }
                if (tag) {
                    //落单
                    SheetSort = 0;
                    CreateUpData();
                    dialog.dismiss();
                } else {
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
     * Asks for the head count before opening the bound table. The value is saved to
     * "bind_desk_num" before the empty check, so an empty entry is stored as "". Only the "开台"
     * title goes on to kaiTai.
     */
    private void KaiTaiDialog(final String which) {
        final KaiTaiDialog dialog = new KaiTaiDialog(this);
        dialog.setDialogTitle(which);
        dialog.setEditDeskName(newBindDeskroomStatus.getDr_name());
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number = dialog.getEditNumber();
                SPUtils.put("bind_desk_num", number);
                if (number.equals(""))
                    MyToast.showShortToast("请输入人数！");
                else {
                    if (which.equals("开台")) {
                        kaiTai();
                    }
                    dialog.dismiss();
                }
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

    //开台
    private void kaiTai() {
        pos_sheetno getSheetNo = new pos_sheetno();
        getSheetNo.setSoftid(Parameter.Softid);
        getSheetNo.setBranch_no(Parameter.BranchNo);
        getSheetNo.setJh_no(Parameter.JH);
        getSheetNo.setOper_date(MyTime.Getdatetime());
        String json = new Gson().toJson(getSheetNo);
        currAction = "getmax";
        Map<String, String> params = new ArrayMap<>();
        params.put("action", currAction);//声明请求哪面的哪个方面
        params.put("json", json);//上传的数据
        HttpUtils.post(params, this, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String sendActionType, String resultandoerrcode) {
                String json = gson.fromJson(resultandoerrcode, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
                Result getSheetNoResult = gson.fromJson(json, Result.class);
                DecimalFormat decimalFormat = new DecimalFormat("0000");
                Parameter.Maximum = Integer.parseInt(getSheetNoResult.getoResult()) + 1;
                sheetNo = Parameter.BranchNo + Parameter.JH + MyTime.GetTimeoper1() + "0" + decimalFormat.format(Parameter.Maximum);
                SPUtils.put("bind_desk_sheet_no", sheetNo);
                toKaiTai();
            }

            @Override
            public void onFailure(String methodName, Exception e) {
                MyLog.e(e.toString());
                sheetNo = "";
                // A failure always clears sheetNo but shows a toast only when the failing request
                // is the one this method started.
                if (!currAction.equals(methodName)) {
                    return;
                }
                MyToast.showShortToast("获取单号失败！" + e.toString());
            }
        }));
    }

    /**
     * Fills the shared saleDesk from the bound table's refreshed status, creating it if needed.
     * The sheet number comes from the "bind_desk_sheet_no" preference, not from the sheetNo field.
     */
    private void getDrNo() {
        if (MyActivity.saleDesk == null) {
            MyActivity.saleDesk = new saleDesk();
        }
        MyActivity.saleDesk.setSoftid(Parameter.Softid);
        MyActivity.saleDesk.setMan_nums(number);
        MyActivity.saleDesk.setDr_name(newBindDeskroomStatus.getDr_name());
        MyActivity.saleDesk.setDr_no(newBindDeskroomStatus.getDr_no());
        String sheetNo = (String) SPUtils.get("bind_desk_sheet_no", "");
        MyActivity.saleDesk.setSheet_no(sheetNo);
        MyActivity.saleDesk.setDesk_qty(newBindDeskroomStatus.getDesk_qty());
        MyActivity.saleDesk.setMain_flag(newBindDeskroomStatus.getMain_flag());
        MyActivity.saleDesk.setSign_time(newBindDeskroomStatus.getSign_time());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancleByTag(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            toCheckChangeFlag0();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true as soon as a row has tmpitem_flag "1". Rows changed only in price (spec type
     * "10") do not count.
     */
    private boolean toCheckChangeFlag() {
        boolean repeat = false;
        if (!CheckUtil.isEmpty(ShoppItemS)) {
            for (int i = 0; i < ShoppItemS.size(); i++) {
                if ("1".equals(ShoppItemS.get(i).getTmpitem_flag())) {
                    repeat = true;
                }
                if (repeat)
                    break;
            }
            return repeat;
        }
        return repeat;
    }

    /**
     * Same check as toCheckChangeFlag, but it shows the toast itself and finishes when nothing is
     * flagged or the cart is empty.
     */
    private void toCheckChangeFlag0() {
        if (!CheckUtil.isEmpty(ShoppItemS)) {
            boolean repeat = false;
            for (int i = 0; i < ShoppItemS.size(); i++) {
                if ("1".equals(ShoppItemS.get(i).getTmpitem_flag())) {
                    MyToast.showShortToast("订单中有改价改名商品，请先落单或者删除！");
                    repeat = true;
                }
                if (repeat)
                    break;
            }
            if (!repeat)
                finish();
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Fills the "more" menu from the event_item string array. Positions 0 to 3 start a held order,
     * open the shared note screen, open the waiting-items screen and delete the whole cart.
     * Cart-wide delete needs id "1001", the "DelAll" permission or an authoriser.
     */
    class EventAdapter extends BaseAdapter {
        private String[] array = getResources().getStringArray(R.array.event_item);

        @Override
        public int getCount() {
            return array.length;
        }

        @Override
        public Object getItem(int position) {
            return array[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses the holder saved in the recycled view's tag.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(ShoppingCartActivity.this).inflate(R.layout.event_item_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            contentData = array[position];
            holder.view.setText(contentData);
            holder.view.setTextSize(20);
            int color = getResources().getColor(R.color.logon_white);
            holder.view.setTextColor(color);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        toHoldOrder();
                    } else if (position == 1) {
                        // An empty cart returns early with a toast, so the menu stays open in that
                        // case; every other choice closes it.
                        if (com.lorrelin.mylibrary.utils.CheckUtil.isEmpty(ShoppItemS)) {
                            MyToast.showShortToast("请先点餐！");
                            return;
                        } else
                            toMemo();
                    } else if (position == 2) {
                        toJiaoQi();
                    } else if (position == 3) {
                        String oper_id = (String) SPUtils.get("oper_id", "");
                        String DelAll = grantParams.get("DelAll");
                        if ("1001".equals(oper_id) || "1".equals(DelAll)) {
                            DeleteDialog();
                        } else {
                            handleGrant("群删");//没权限，显示授权登录界面
                        }
                    }
                    closePopupWindow();
                }
            });
            return convertView;
        }

        /**
         * Each menu row's root view is expected to be a TextView, which the holder casts directly.
         */
        class ViewHolder {
            TextView view;

            public ViewHolder(View view) {
                this.view = (TextView) view;
            }
        }
    }
}
