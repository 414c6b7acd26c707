/*
 * Runs the order cart screen and sends the cart to the server. initData builds the cart from the
 * shared menu lists and splits set meals and multi-way dishes into one line per chosen variant. It
 * then binds ShoppingDetailAdapter, whose callbacks (Add, Sub, setWeigh, change, edit) edit lines
 * and keep Parameter.AllPrc and Parameter.AllNumber in step. Confirm posts a posins order for the
 * current desk, first opening a bound desk through the bdroom, getmax and opendesk requests. In
 * fast mode it hands master and detail rows to the payment screen instead. Actions the operator
 * has no right to go through a grant dialog and a login request first.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.ArrayMap;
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

import printTest.utils.SharedPreferencesUtils;

public class ShoppingCartFastActivity extends BaseActivity implements View.OnClickListener, OrderingInterfaceImpl, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private TextView pageTitle;


    /**
     * Running line number written into each detail and taste row as sheet_sort. The detail
     * builders only increment it, so callers set it to 0 before a build. A build without a reset
     * carries on from the last number used.
     */
    private int SheetSort = 0;
    /**
     * Body of the last permission or login request. Each request also puts the same text straight
     * into its own params.
     */
    private String StrJson;
    private ImageButton ButDelete;
    private Button But_OK;


    private View ButBack;
    private ImageButton Butordering;
    private MyBadgeView myBadgeView;//角标


    private Button ButtonMore;

    private ListView listView1;//popuwindow  列表
    private PopupWindow popUpWindow;//弹出来只有几个按钮的窗口

    private TextView textAllPrc;
    private TextView TextDrNo;//台号 台名称  以及用餐人数

    private ShoppingDetailAdapter adapter;
    private SwipeMenuListView listView;

    private MyProgressDialog mProgressDialog;
    /**
     * Taste rows collected during the last detail build. GetListDetail and GetListDetailKC replace
     * it with a new list, and GetPosDetail and GetPosDetailKC append set-meal and multi-way child
     * tastes to it. It must therefore be read after the detail list for the same request has been
     * built.
     */
    private List<pos_detailtaste> posDetailtastes;
    /**
     * Maps a permission code_key to "1" or "0". handleGetgrantCallBack fills it from the stored
     * GRANT string. The keys read here are DelItem, DelAll, EditItemName and EditItemPrice. Until
     * the getgrant reply arrives the map is empty, and a lookup gives null, which the checks treat
     * as no right.
     */
    Map<String, String> grantParams = new ArrayMap<>();
    /**
     * Maps a permission code_name to its code_grant. handleLoginCallBack uses it to look up the
     * grant of a named action such as 删除 and compares that grant with the authorizer's codes.
     */
    Map<String, String> grantParamsGrant = new ArrayMap<>();
    private LogIn logIn;
    private LimitData limitData;
    private List<sys_menuCodeParam> grantList;
    /**
     * Operator id and password typed into the grant dialog. Logon refuses to send when either is
     * empty.
     */
    private String grantpsw;
    private String grantOper;
    private String contentData;
    /**
     * Cart index chosen for a single delete. edit sets it and grantDelete's confirm button reads
     * it later, so the cart must not shift between those two steps.
     */
    private int longPosition;
    /**
     * Name of the action waiting for authorization: 删除, 群删, 出品改名 or 改价. handleLoginCallBack
     * switches on it once the login reply arrives.
     */
    private String operationStr;
    /**
     * Sheet number and guest count used to open the bound desk. kaiTai builds sheetNo from the
     * server's maximum sequence, and KaiTaiDialog sets number. Both go into the open-desk request,
     * and number also goes into MyActivity.saleDesk.
     */
    private String sheetNo;
    private String number;
    private bi_deskroom_status bindDeskroomStatus;
    private String newBindDeskroomStatusStr;
    /**
     * Latest known state of the bound desk. It is read from the intent on start and replaced by
     * the matching room in each bdroom reply, so getDrNo, toKaiTai and KaiTaiDialog use the newest
     * values.
     */
    private bi_deskroom_status newBindDeskroomStatus;
    private List<bi_deskroom_status> statuses;
    /**
     * Action name of the bound-desk request in flight. kaiTai's failure handler compares it with
     * the returned request code before showing its message.
     */
    private String currAction;
    /**
     * Cart indexes saved when the change dialog's rename or price button is pressed. When
     * authorization is needed, handleLoginCallBack edits the line at these indexes after the login
     * reply arrives.
     */
    private int changeNamePosition = 0;
    private int changePrcPosition = 0;
    /**
     * Power id written into the price-change log. It is empty when the current operator holds the
     * right; otherwise handleLoginCallBack sets it to the authorizing operator.
     */
    private String powerId_changeMoney = "";
    private ChangeDialog changeDialog;//改单对话框
    /**
     * The cart items as first taken from Lists, before set meals and multi-way dishes are split.
     * Its entries are the same objects held in Lists, so the count and bean changes that Add, Sub
     * and deleteItem make here also appear in the menu data.
     */
    private List<bi_item> oldShoppItemS;
    /**
     * Fast-mode sheet number from the intent. It is read only when OperVersion is 1, and toSettle
     * forwards it to the payment screen.
     */
    private String kc_sheet_no;
    /**
     * Reused order header. GetMaster and GetMasterKC create it once and overwrite its fields on
     * each call.
     */
    private pos_master master;
    private String order_money;
    /**
     * True when the screen is opened with from_jia_cai. In that case order_money is parsed and
     * added to the master amounts.
     */
    private boolean isJiaCai;
    private CheckBox cb_is_kitchen_print;
    /**
     * Inverse of the kitchen-print checkbox; it is sent as the bill's print flag. After a
     * successful order it is reset to false together with the box.
     */
    private boolean isNoKitchen = false;
    private LinearLayout Linear_ToTable;
    private String bindDeskStatusStr;
    private InsposLogData insposLogData;

    /**
     * Handler for delayed printer work. Message 0 is posted 500 ms after setPrint. When
     * printDevType is "1", it reconnects the Bluetooth printer using the saved addressId. Any
     * exception from the connect is only printed.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        if ("1".equals(Parameter.printDevType)) {
                            String addressId = SharedPreferencesUtils.getParam(ShoppingCartFastActivity.this, "addressId", "");
                            blueConnect(addressId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getGrant only starts the permission request. grantParams stays empty until the reply
        // reaches handleGetgrantCallBack.
        getGrant();//获取权限
        setPrint();
    }

    /**
     * Restarts the printer link from the saved device type. The order is: disconnect, a 100 ms
     * sleep on the calling thread, re-init, connect, and then the delayed message that myHandler
     * uses for the Bluetooth case.
     */
    private void setPrint() {
        Object printTypeStr = SPUtils.get("print_device_type", "0");
        // The cast expects the preference to be stored as a String; a value of another type throws
        // ClassCastException here.
        Parameter.printDevType = (String) printTypeStr;
        disConnectPrinter();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        initPrinterControl();
        connectPrinter();
        myHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void initUI() {

        pageTitle = (TextView) findViewById(R.id.textView3);
        ButBack = findViewById(R.id.ButBack);
        ButBack.setOnClickListener(this);

        Butordering = (ImageButton) findViewById(R.id.Butordering);
        // The badge starts at "0". Add and Sub later pass AllNumber to increment2, and onResume
        // rewrites the badge with the whole-number count.
        myBadgeView = new MyBadgeView(this, Butordering);//角标加的位置
        myBadgeView.setText("0");
        myBadgeView.setTextColor(Color.RED);//角标字体颜色
        myBadgeView.setBadgeBackgroundColor(Color.WHITE);//角标的白色背景
        myBadgeView.setTextSize(12);
        myBadgeView.show();
        Butordering.setOnClickListener(this);

        But_OK = (Button) findViewById(R.id.But_OK);
        But_OK.setOnClickListener(this);

        ButtonMore = (Button) findViewById(R.id.ButtonMore);
        ButtonMore.setOnClickListener(this);

        textAllPrc = (TextView) findViewById(R.id.textAllPrc);

        TextDrNo = (TextView) findViewById(R.id.TextDrNo);
        listView = (SwipeMenuListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        TextDrNo.setOnClickListener(this);
        cb_is_kitchen_print = (CheckBox) findViewById(R.id.cb_is_kitchen_print);
        // The box starts checked with isNoKitchen false, the same state restored after a
        // successful order.
        cb_is_kitchen_print.setChecked(true);
        isNoKitchen = false;
        // The listener only mirrors the box into isNoKitchen. setChecked with the state the box
        // already has does not fire the listener again, so the calls inside cannot loop.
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
     * Order matters here. The cart is collected from Lists first, then set meals and multi-way
     * dishes are split into variant lines, then rename and price flags are reset. Only after that
     * does setData bind the adapter to the resulting list.
     */
    @Override
    protected void initData() {
        GetShoppingCartItems();
        handleTaoCan();
        handleDuoChi();
        intiItem();
        Intent intent = getIntent();
        if (intent != null) {
            // from_jia_cai and order_money feed GetMaster and GetMasterKC. kc_sheet_no is read
            // only in fast mode.
            isJiaCai = intent.getBooleanExtra("from_jia_cai", false);
            order_money = intent.getStringExtra("order_money");
            if (1 == Parameter.OperVersion) {
                kc_sheet_no = intent.getStringExtra("kc_sheet_no");
            }
        }
        setData();//加载购物车列表
        // Both bind-desk checks use Parameter.IsBindDesk as it stands on entry. The value is
        // reloaded from preferences further down, after these checks have run.
        if (Parameter.IsBindDesk) {
            // The extra is bi_deskroom_status as JSON. A missing extra makes Gson return null
            // here, and getBdroom later replaces the value with a room from the server.
            newBindDeskroomStatusStr = intent.getStringExtra("new_bind_desk_status");
            newBindDeskroomStatus = gson.fromJson(newBindDeskroomStatusStr, bi_deskroom_status.class);
        }
            /*绑定台*/
            if (Parameter.IsBindDesk) {
                try {
                    // bind_deskroom_status holds the bound desk as JSON, and an empty value leaves
                    // bindDeskroomStatus null. getBdroom reads the desk type and desk number from
                    // it, so the bound-desk order path needs this preference.
                    String bindDeskroomStatusJson = (String) SPUtils.get("bind_deskroom_status", "");
                    if (!bindDeskroomStatusJson.equals("")) {
                        bindDeskroomStatus = gson.fromJson(bindDeskroomStatusJson, bi_deskroom_status.class);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        // Refreshes the shared Parameter fields from preferences, so later requests carry the
        // stored operator, soft id, branch, terminal and desk.
        Parameter.Oper = (String) SPUtils.get("oper_id", "");
        Parameter.Softid = (String) SPUtils.get("soft_id", "");
        Parameter.BranchNo = (String) SPUtils.get("branch_no", "");
        Parameter.IsBindDesk = (Boolean) SPUtils.get("is_bind_desk", false);
        Parameter.JH = (String) SPUtils.get("ji_hao", "");
        Parameter.Dr_no = (String) SPUtils.get("desk_no", "");
        Parameter.Dr_name = (String) SPUtils.get("desk_name", "");

        // The confirm label follows the mode: 0 places the order for a desk and 1 goes to payment.
        // onClick branches on the same value.
        if (Parameter.OperVersion == 0) {
            But_OK.setText("落单");
        } else if (1 == Parameter.OperVersion) {
            But_OK.setText("去结算");
        }
    }

    @Override
    public void ChangeNum(int position) {

    }

    @Override
    public void showPrcDialog(int position) {


    }

    /**
     * A long press opens the item's edit screen and closes this one. The target is chosen by
     * flags: set meal first, then multi-way dish, else the plain detail screen. The cart index
     * goes along as the Make extra. The press is refused while any line carries a rename flag, and
     * returning true consumes the event so no click follows.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {//长按进入商品详情或套餐、一品多吃自定义界面
        if (toCheckChangeFlag()) {
            MyToast.showShortToast("订单中有改价改名商品，无法进入详情页！");
            return true;
        }
        Intent intent = null;
        if (ShoppItemS.get(position).getItemcs_flag().equals("1")) {
            intent = new Intent(this, IpadCustomTaoCanActivity.class);
            intent.putExtra("from_type", "shopping_cart");
        } else if (ShoppItemS.get(position).getMany_flag().equals("1")) {
            intent = new Intent(this, IpadCustomDuoChiActivity.class);
            intent.putExtra("from_type", "shopping_cart");
        } else {
            intent = new Intent(this, IpadDetailsActivity.class);
        }
        intent.putExtra("Make", position);
        startActivity(intent);
        finish();
        return true;
    }

    /*弹出改单对话框*/
    @Override
    public void change(int position) {
        handleDialog(position);
    }

    /**
     * Delete request from a row. The index is kept in longPosition because the confirm dialog may
     * act later, after authorization. Operator 1001 or the DelItem right goes straight to the
     * confirm dialog; anyone else goes through handleGrant with 删除.
     */
    @Override
    public void edit(int position) {
        longPosition = position;
        String OPerid = (String) SPUtils.get("oper_id", "");
        String powerId = grantParams.get("DelItem");
        if ("1001".equals(OPerid) || "1".equals(powerId)) {
            grantDelete();
        } else {
            handleGrant("删除");
        }
    }

    /*称重商品的数量改变*/
    @Override
    public void setWeigh(final int position) {
        // Edits the weight of a weighed line. On confirm the new weight is stored first, then the
        // line's old page total is taken off AllPrc and the value CommonGreensPrc returns is added
        // and stored on the line. Example: an old total of 20.00 and a new one of 35.00 raise
        // AllPrc by 15.00.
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

                Parameter.AllPrc -= ShoppItemS.get(position).getPageTotalMoney();
                double newPrc = CommonGreensPrc(position);
                Parameter.AllPrc += newPrc;
                ShoppItemS.get(position).setPageTotalMoney(newPrc);
                textAllPrc.setText("\u00A5" + df.format(Parameter.AllPrc));

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void Size(int position) {

    }

    @Override
    public void PicToDetail(int position) {

    }

    /**
     * Counterpart of Sub for one line. For split set-meal and multi-way lines, the original item
     * in oldShoppItemS with the same item_id is found, and its bean at the stored position gets
     * one more portion. The first size entry, the line count and AllNumber then go through
     * fixDoublePrecisionSubtract with 1 in mode 1, where Sub uses mode 2. Last, the line total is
     * recomputed by line type.
     */
    @Override
    public void Add(int position) {

        // 1000 is the highest count this button lets a line reach; at that count the tap only
        // shows a message.
        if (ShoppItemS.get(position).getNumber() == 1000) {
            MyToast.showShortToast("此商品最大数量为1000，不能再加了");
            return;
        }

        if (ShoppItemS.get(position).getItemcs_flag().equals("1")) {
            // The split line holds exactly one bean, put there by handleTaoCan. Its stored
            // position picks the same bean in the original item's full list.
            int taoCanNumsPosition = ((bi_item.custom_bi_item) ShoppItemS.get(position).getTaoCanBeanList().get(0)).getPositionInTaoCaiList();
            for (int j = 0; j < oldShoppItemS.size(); j++) {
                String addName = ShoppItemS.get(position).getItem_id();
                if (oldShoppItemS.get(j).getItem_id().equals(addName)) {
                    int changeNum = ((bi_item.custom_bi_item) oldShoppItemS.get(j).getTaoCanBeanList().get(taoCanNumsPosition)).getTaoCanNums();
                    ((bi_item.custom_bi_item) oldShoppItemS.get(j).getTaoCanBeanList().get(taoCanNumsPosition)).setTaoCanNums(changeNum + 1);
                    // The original item's number moves by the same single step as its bean count,
                    // which keeps the aggregate in oldShoppItemS in line with the split lines.
                    double subItemNumber = MyDataConvert.fixDoublePrecisionSubtract(oldShoppItemS.get(j).getNumber(), 1, 1);
                    oldShoppItemS.get(j).setNumber(subItemNumber);
                    break;
                }
            }

        }
        if (ShoppItemS.get(position).getMany_flag().equals("1")) {
            int taoCanNumsPosition = ((bi_item.DuoChiBean) ShoppItemS.get(position).getDuoChiBeanList().get(0)).getPositionInDuoChiList();
            for (int j = 0; j < oldShoppItemS.size(); j++) {
                String addName = ShoppItemS.get(position).getItem_id();
                if (oldShoppItemS.get(j).getItem_id().equals(addName)) {
                    int changeNum = ((bi_item.DuoChiBean) oldShoppItemS.get(j).getDuoChiBeanList().get(taoCanNumsPosition)).getDuoChiNums();
                    ((bi_item.DuoChiBean) oldShoppItemS.get(j).getDuoChiBeanList().get(taoCanNumsPosition)).setDuoChiNums(changeNum + 1);
                    double subItemNumber = MyDataConvert.fixDoublePrecisionSubtract(oldShoppItemS.get(j).getNumber(), 1, 1);
                    oldShoppItemS.get(j).setNumber(subItemNumber);
                    break;
                }
            }
        }

        // Only the first size entry's count moves; any other size entries keep their counts.
        if (ShoppItemS.get(position).getSizeList().size() > 0) {
            ((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).setNumber(MyDataConvert.fixDoublePrecisionSubtract(((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).getNumber(), 1, 1));
        }
        double subNumber = MyDataConvert.fixDoublePrecisionSubtract(ShoppItemS.get(position).getNumber(), 1, 1);
        ShoppItemS.get(position).setNumber(subNumber);
        Parameter.AllNumber = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllNumber, 1, 1);

        // The line total is kept on the bean for multi-way and set-meal lines and on the item for
        // all others, so each branch uses the matching getter and setter. The stored total goes
        // through mode 2 and the recomputed one through mode 1, and the recomputed value is then
        // stored for the next change.
        if (ShoppItemS.get(position).getMany_flag().equals("1")) {
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, ((bi_item.DuoChiBean) ShoppItemS.get(position).getDuoChiBeanList().get(0)).getPageTotalMoney(), 2);
            Double prc = DuoChiGreensPrc(position);
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, prc, 1);
            ((bi_item.DuoChiBean) ShoppItemS.get(position).getDuoChiBeanList().get(0)).setPageTotalMoney(prc);
        } else if (ShoppItemS.get(position).getItemcs_flag().equals("1")) {
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, ((bi_item.custom_bi_item) ShoppItemS.get(position).getTaoCanBeanList().get(0)).getPageTotalMoney(), 2);
            Double prc = TaoCanGreensPrc(position);
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, prc, 1);
            ((bi_item.custom_bi_item) ShoppItemS.get(position).getTaoCanBeanList().get(0)).setPageTotalMoney(prc);
        } else {
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(position).getPageTotalMoney(), 2);
            Double prc = CommonGreensPrc(position);
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, prc, 1);
            ShoppItemS.get(position).setPageTotalMoney(prc);
        }

        // increment2 is given the new AllNumber rather than a step, so the badge shows the running
        // item count.
        myBadgeView.increment2(Parameter.AllNumber);
        adapter.notifyDataSetChanged();
        textAllPrc.setText("\u00A5" + df.format(Parameter.AllPrc));
    }

    /**
     * Takes one portion off a line, mirroring Add. Split set-meal and multi-way lines first lower
     * their bean count in the matching original item. A count below 1, such as a fractional line,
     * is set to 0 instead of stepped, and AllNumber drops by the remaining amount. When a line
     * reaches 0 its change flags are cleared and it leaves the cart.
     */
    @Override
    public void Sub(int position) {
        if (ShoppItemS.get(position).getItemcs_flag().equals("1")) {
            //先获得减去的套餐位置,再获取整单中的套餐数量,进行减一操作
            int taoCanNumsPosition = ((bi_item.custom_bi_item) ShoppItemS.get(position).getTaoCanBeanList().get(0)).getPositionInTaoCaiList();
            for (int j = 0; j < oldShoppItemS.size(); j++) {
                String addName = ShoppItemS.get(position).getItem_id();
                if (oldShoppItemS.get(j).getItem_id().equals(addName)) {
                    int changeNum = ((bi_item.custom_bi_item) oldShoppItemS.get(j).getTaoCanBeanList().get(taoCanNumsPosition)).getTaoCanNums();
                    ((bi_item.custom_bi_item) oldShoppItemS.get(j).getTaoCanBeanList().get(taoCanNumsPosition)).setTaoCanNums(changeNum - 1);
                    // An original count already below 1 is floored at 0 rather than stepped, so it
                    // cannot go negative. The bean count above has still been lowered by one.
                    if (oldShoppItemS.get(j).getNumber() < 1) {
                        oldShoppItemS.get(j).setNumber(0.0);
                        break;
                    }
                    double subItemNumber = MyDataConvert.fixDoublePrecisionSubtract(oldShoppItemS.get(j).getNumber(), 1, 2);
                    oldShoppItemS.get(j).setNumber(subItemNumber);
                    break;
                }
            }
        }

        if (ShoppItemS.get(position).getMany_flag().equals("1")) {
            int taoCanNumsPosition = ((bi_item.DuoChiBean) ShoppItemS.get(position).getDuoChiBeanList().get(0)).getPositionInDuoChiList();
            for (int j = 0; j < oldShoppItemS.size(); j++) {
                String addName = ShoppItemS.get(position).getItem_id();
                if (oldShoppItemS.get(j).getItem_id().equals(addName)) {
                    int changeNum = ((bi_item.DuoChiBean) oldShoppItemS.get(j).getDuoChiBeanList().get(taoCanNumsPosition)).getDuoChiNums();
                    ((bi_item.DuoChiBean) oldShoppItemS.get(j).getDuoChiBeanList().get(taoCanNumsPosition)).setDuoChiNums(changeNum - 1);
                    if (oldShoppItemS.get(j).getNumber() < 1) {
                        oldShoppItemS.get(j).setNumber(0.0);
                        break;
                    }
                    double subItemNumber = MyDataConvert.fixDoublePrecisionSubtract(oldShoppItemS.get(j).getNumber(), 1, 2);
                    oldShoppItemS.get(j).setNumber(subItemNumber);
                    break;
                }
            }
        }

        if (ShoppItemS.get(position).getSizeList().size() > 0) {//有口味加项的菜品，第一项规格数量减一，减到0则移除
            if (((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).getNumber() < 1) {
                ((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).setNumber(0);
            } else {
                ((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).setNumber(MyDataConvert.fixDoublePrecisionSubtract(((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).getNumber(), 1, 2));
            }
            // A first size entry that reaches 0 is removed, so the next Sub works on the following
            // entry.
            if (((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).getNumber() == 0) {
                ShoppItemS.get(position).getSizeList().remove(0);
            }

        }

        // Example: a line at 0.5 is set to 0 and AllNumber drops by 0.5, while a line at 3 goes to
        // 2 and AllNumber drops by 1.
        if (ShoppItemS.get(position).getNumber() < 1) {
            Parameter.AllNumber = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllNumber, ShoppItemS.get(position).getNumber(), 2);
            ShoppItemS.get(position).setNumber(0.0);
        } else {
            double subNumber = MyDataConvert.fixDoublePrecisionSubtract(ShoppItemS.get(position).getNumber(), 1, 2);
            ShoppItemS.get(position).setNumber(subNumber);
            Parameter.AllNumber = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllNumber, 1, 2);
        }

        if (ShoppItemS.get(position).getMany_flag().equals("1")) {//一品多吃减  总金额减去一品多吃的合计金额
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, ((bi_item.DuoChiBean) ShoppItemS.get(position).getDuoChiBeanList().get(0)).getPageTotalMoney(), 2);
            Double prc = DuoChiGreensPrc(position);
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, prc, 1);
            ((bi_item.DuoChiBean) ShoppItemS.get(position).getDuoChiBeanList().get(0)).setPageTotalMoney(prc);
        } else if (ShoppItemS.get(position).getItemcs_flag().equals("1")) {//套餐减
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, ((bi_item.custom_bi_item) ShoppItemS.get(position).getTaoCanBeanList().get(0)).getPageTotalMoney(), 2);
            Double prc = TaoCanGreensPrc(position);
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, prc, 1);
            ((bi_item.custom_bi_item) ShoppItemS.get(position).getTaoCanBeanList().get(0)).setPageTotalMoney(prc);
        } else {
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(position).getPageTotalMoney(), 2);
            Double prc = CommonGreensPrc(position);
            Parameter.AllPrc = MyDataConvert.fixDoublePrecisionSubtract(Parameter.AllPrc, prc, 1);
            ShoppItemS.get(position).setPageTotalMoney(prc);
        }

        myBadgeView.increment2(Parameter.AllNumber);//角标
        // The flags are cleared before removal because, for unsplit lines, the same item object is
        // still held in Lists after it leaves the cart.
        if (ShoppItemS.get(position).getNumber() == 0) {
            ShoppItemS.get(position).setChangeWeight(false);
            ShoppItemS.get(position).setChangeSalePrc(false);
            ShoppItemS.remove(ShoppItemS.get(position));
        }
        adapter.notifyDataSetChanged();
        textAllPrc.setText("\u00A5" + df.format(Parameter.AllPrc));

    }


    /**
     * Shared callback for the requests posted with DisposeDataHandle(this); the action string
     * picks the handler. Replies that arrive once the activity is finishing are dropped, because
     * the handlers update views and start screens.
     */
    @Override
    public void onSuccess(String action, String resultStr) {
        if (isFinishing()) {
            return;
        }
        switch (action) {
            case "posins":
                handlePosinsCallBack(resultStr);
                break;
            case "addtemposins":
                handleaddtemposinsCallBack(resultStr);
                break;
            case "getgrant":
                handleGetgrantCallBack(resultStr);
                break;
            case "login":
                handleLoginCallBack(resultStr);
                break;


            case "opendesk":
                handleOpenDeskCallBack(resultStr);
                break;
            default:
                break;
        }
    }

    /**
     * Every failure hides the progress dialog, but only a failed posins shows a message. Failures
     * of the other actions show nothing here.
     */
    @Override
    public void onFailure(String action, Exception e) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        if (action.equals("posins")) {
            MyLog.i("埋单失败：" + e.toString());
            MyToast.showShortToast("埋单失败！" + e.toString());
            //接口请求失败
        }
    }

    /**
     * Fetches every room of the bound desk's type and keeps the one whose dr_no matches the bound
     * desk. An empty desk_status means the desk is not open yet, so the guest-count dialog starts
     * the open flow. Otherwise the room's sheet and guest count fill MyActivity.saleDesk and the
     * order is posted. After a successful open, handleOpenDeskCallBack calls this again, and that
     * second pass takes the posting branch.
     */
    private void getBdroom() {
        bi_deskroom_statusParam bi_deskroom_statusParam = new bi_deskroom_statusParam();
        bi_deskroom_statusParam.setSoftid(Parameter.Softid);
        bi_deskroom_statusParam.setBranch_jg(Parameter.BranchNo);
        bi_deskroom_statusParam.setDrtype_no(bindDeskroomStatus.getDrtype_no());
        String json = gson.toJson(bi_deskroom_statusParam);
        MyLog.i("去请求数据.getBdroom：" + json);
        currAction = "bdroom";
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", currAction);
        HttpUtils.post(params, this, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String requestCode, String resultStr) {

                if (mProgressDialog != null) {
                    mProgressDialog.hideProgressDialog();
                }
                MyLog.i("返回放间数据resultStr：" + resultStr);
                try {
                    // The reply nests JSON inside JSON text. IOSAndroidRequestResult carries the
                    // Result text, and Result.oResult carries the room list text, so three parses
                    // are needed.
                    IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(resultStr, IOSAndroidRequestResult.class);
                    String RequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
                    Result result = gson.fromJson(RequestResult, Result.class);
                    statuses = gson.fromJson(result.getoResult(), new TypeToken<List<bi_deskroom_status>>() {
                    }.getType());
                    MyLog.i("返回放间数据statuses：" + String.valueOf(statuses));
                    // When no room matches, newBindDeskroomStatus keeps its earlier value, from
                    // the intent or from the last reply.
                    if (statuses != null && statuses.size() > 0) {
                        for (int i = 0; i < statuses.size(); i++) {
                            if (bindDeskroomStatus.getDr_no().equals(statuses.get(i).getDr_no())) {
                                newBindDeskroomStatus = statuses.get(i);
                            }
                        }
                    }
                    if ("".equals(newBindDeskroomStatus.getDesk_status())) {
                        MyLog.i("进来落单5");
                        /*如果台未开台则开台*/
                        MyLog.i("绑定数据newBindDeskroomStatus：" + String.valueOf(newBindDeskroomStatus));
                        KaiTaiDialog("开台");
                    } else {
                        MyLog.i("进来落单6");
                        sheetNo = newBindDeskroomStatus.getSheet_no();
                        number = newBindDeskroomStatus.getMan_nums();
                        getDrNo();
                        // SheetSort is zeroed here, and CreateUpData zeroes it again itself.
                        SheetSort = 0;
                        CreateUpData();
                    }
                } catch (JsonSyntaxException e) {
                    if (mProgressDialog != null) {
                        mProgressDialog.hideProgressDialog();
                    }
                    MyToast.showLongToast("失败: " + e.toString());
                    MyLog.e("json error");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String requestCode, Exception e) {
                if (mProgressDialog != null) {
                    mProgressDialog.hideProgressDialog();
                }
                MyToast.showShortToast("失败：" + e.toString());
                //接口请求失败
            }
        }));
    }

    /**
     * Posts the open-desk request for the bound desk. It uses the guest count from KaiTaiDialog
     * and the sheet number kaiTai just built. Men and total guests both take that count, while
     * women and children are 0. When no business section is current, the fixed section number and
     * name below are sent. The reply reaches handleOpenDeskCallBack through onSuccess.
     */
    private void toKaiTai() {
        bi_deskroom_status kaitai = new bi_deskroom_status();
        kaitai.setSoftid(Parameter.Softid);
        kaitai.setBizType("10");
        kaitai.setMain_flag("0");
        kaitai.setChild_nums("0");
        kaitai.setWoman_nums("0");
        kaitai.setMan_nums(number);
        kaitai.setPeople_nums(number);

        kaitai.setDesk_date(MyTime.GetTime());
        kaitai.setBranch_jh(Parameter.BranchNo);
        kaitai.setDr_no(newBindDeskroomStatus.getDr_no());
        kaitai.setDr_name(newBindDeskroomStatus.getDr_name());
        kaitai.setiPageIndex("0");
        kaitai.setiPageSize("0");
        kaitai.setNew(true);

        kaitai.setMan_nums(number);
        kaitai.setOper_id((String) SPUtils.get("oper_id", ""));
        kaitai.setOper_txt(MyTime.Getdatetime());
        kaitai.setSheet_no(sheetNo);
        kaitai.setOrder_amt("0");

        bi_sect bi_sect = CommonUtils.getBi_Sect();
        kaitai.setSect_no(bi_sect == null ? "03" : bi_sect.getSect_no());
        kaitai.setSect_name(bi_sect == null ? "晚市" : bi_sect.getSect_name());
        kaitai.setSearch(newBindDeskroomStatus.getDr_no());

        kaitai.setJh_no(Parameter.JH);
        kaitai.setDr_lock("0");
        kaitai.setDesk_status("");
        kaitai.setDr_memo("android");
        kaitai.setSign_time("");
        kaitai.setDr_nos(null);
        String kaitaiJson = gson.toJson(kaitai);
        MyLog.i(kaitaiJson);
        currAction = "opendesk";
        Map<String, String> params = new ArrayMap<>();
        params.put("json", kaitaiJson);
        params.put("action", currAction);
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * On success the desk info is refreshed and the rooms are fetched again, so getBdroom finds
     * the desk open and posts the order. A false result ends the flow without a message.
     */
    private void handleOpenDeskCallBack(String resultStr) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(resultStr, IOSAndroidRequestResult.class);
        String RequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result result = gson.fromJson(RequestResult, Result.class);
        boolean bResult = result.isbResult();
        if (bResult) {
            //开台成功后更新桌台信息并重新获取房间状态
            getDrNo();
            getBdroom();
        }
    }



    /**
     * Builds and posts the desk order. saleDesk supplies the sheet and desk, GetMaster the header
     * and GetListDetail the lines. The taste list is attached after GetListDetail because that
     * call rebuilds posDetailtastes. An exception in the detail build is only printed and leaves
     * the bill's details unset. The reply reaches handlePosinsCallBack.
     */
    public void CreateUpData() {
        SheetSort = 0;
        mProgressDialog = new MyProgressDialog();
        mProgressDialog.showProgressDialog(this, "落单中");
        pos_foot_the_bill the_bill = new pos_foot_the_bill();
        the_bill.setBranchNo(Parameter.BranchNo);
        the_bill.setIsNew(true);
        the_bill.setIsSave(true);
        the_bill.setSoftid(Parameter.Softid);
        the_bill.setOperDate(MyTime.GetTime());
        the_bill.setSaleDesk(saleDesk);
        the_bill.setMaster(GetMaster());
        the_bill.setSheetNo(saleDesk.getSheet_no());
        // The bill's print flag carries isNoKitchen, which is true when the kitchen-print box is
        // unchecked.
        the_bill.setPrint(isNoKitchen);
        try {
            the_bill.setDetails(GetListDetail());
        } catch (Exception e) {
            e.printStackTrace();
        }
        the_bill.setPosTastes(posDetailtastes);
        String Json = gson.toJson(the_bill);
        MyLog.i("埋单上传数据: " + Json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", Json);
        params.put("action", "posins");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * Success needs both bResult and error code 1000. Then an operation log of type 44 is sent,
     * the cart is emptied and the app moves to the bound-desk or table screen. Code 1001 shows the
     * sold-out items, and any other reply shows the server error. In every case the desk selection
     * is cleared at the end.
     */
    private void handlePosinsCallBack(String resultStr) {
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        MyLog.i("埋单返回结果：" + resultStr);
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(resultStr, IOSAndroidRequestResult.class);
        String RequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result result = gson.fromJson(RequestResult, Result.class);

        boolean bResult = result.isbResult();
        if (bResult && "1000".equals(result.getsErrCode())) {
            // GetListDetail runs again here only to count the lines. It rebuilds posDetailtastes
            // and keeps advancing SheetSort from its last value.
            String operText = "安卓平板-落单成功,菜品明细：" + GetListDetail().size() + "条，桌台:" + saleDesk.getDr_name() + "单号:" + saleDesk.getSheet_no();
            try {
                UpOperLogData upOperLogData = new UpOperLogData();
                upOperLogData.setOperType("44");//落单44
                upOperLogData.setOperText(operText);
                upOperLogData.setPowerId("");
                upOperLogData.setSheetNo(saleDesk.getSheet_no());
                upOperLog(this, upOperLogData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DeleteAll();
            MyToast.showShortToast("落单成功！");
            cb_is_kitchen_print.setChecked(true);
            isNoKitchen = false;
            if (Parameter.IsBindDesk) {
                startActivity(new Intent(this, BindTableDetailActivity.class));
            } else {
                startActivity(new Intent(this, TableLayoutActivity.class));
            }
            finish();
        } else if ("1001".equals(result.getsErrCode())) {
            MyToast.showLongToast("商品沽清：" + result.getLstResult());
            // Names are joined with commas and no trailing comma: items A, B and C give "A,B,C",
            // and a single item gives just its name.
            String str = "";
            if(result.getLstResult()!=null&&result.getLstResult().size()!=0){
                for (int i = 0; i < result.getLstResult().size() - 1; i++) {
                    GuQinglist_Result guQing = result.getLstResult().get(i);
                    str += guQing.getItem_name() + ",";
                }
                str = str + result.getLstResult().get(result.getLstResult().size() - 1).getItem_name();
                GuQingDialog(str);
            }
        } else {
            MyToast.showLongToast("落单失败：" + result.getErrMsg());
        }
        clearDeskInfo();
    }

    /**
     * Drops the selected desk so the next order needs one chosen again. The label changes only
     * when a desk was set.
     */
    private void clearDeskInfo() {
        if (saleDesk != null) {
            saleDesk = null;
            TextDrNo.setText("当前未选择桌台");
        }
    }

    /**
     * On success the cart and desk are cleared and the ordering screen opens. On failure the
     * server message is shown and the cart is kept.
     */
    private void handleaddtemposinsCallBack(String resultStr) {
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        MyLog.i("临时埋单返回结果：" + resultStr);
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(resultStr, IOSAndroidRequestResult.class);
        String RequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
        AddTemPosinsResult result = gson.fromJson(RequestResult, AddTemPosinsResult.class);
        if (result.getbResult()) {
            DeleteAll();
            clearDeskInfo();
            MyToast.showShortToast("临时落单成功！");
            startActivity(new Intent(this, OrderingActivity.class));
            finish();
        } else {
            MyToast.showLongToast(result.getErrMsg());
        }
    }

    //向服务器获取权限
    public void getGrant() {
        // Requests the permission code table with fixed query values. handleGetgrantCallBack turns
        // the reply into grantParams and grantParamsGrant.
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
     * Every code starts at "0" and becomes "1" when its code_grant is one of the colon-separated
     * entries of the stored GRANT preference. Example: GRANT "a:b" and a code whose grant is "b"
     * give that code_key "1". The name-to-grant map is filled for every code whether or not the
     * operator holds it.
     */
    private void handleGetgrantCallBack(String resultStr) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(resultStr, IOSAndroidRequestResult.class);
        String RequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Limit_Result result = gson.fromJson(RequestResult, Limit_Result.class);
        grantList = result.getoResult();
        MyLog.i("获取权限数据：" + grantList);
        String grant = (String) SPUtils.get("GRANT", "");
        String[] grantStr = grant.split(":");
        for (int i = 0; i < grantList.size(); i++) {
            grantParams.put(grantList.get(i).getCode_key(), "0");
            grantParamsGrant.put(grantList.get(i).getCode_name(), grantList.get(i).getCode_grant());
            for (int j = 0; j < grantStr.length; j++) {
                if (grantList.get(i).getCode_grant().equals(grantStr[j])) {
                    grantParams.put(grantList.get(i).getCode_key(), "1");
                }
            }
        }
        MyLog.i("获取权限数据grantParams：" + grantParams);
    }

    //授权登陆
    public void Logon(String moreFlag) {
        // Sends the authorizer's id and a password hash to the login action. The typed password is
        // wrapped in fixed text on both sides before MD5, the same scheme hanldeSetting checks
        // locally. The reply reaches handleLoginCallBack.
        if (grantOper.equals("") || grantpsw.equals("")) {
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
            MyLog.i("登录请求数据：" + grantOper);
            Map<String, String> params = new android.support.v4.util.ArrayMap<>();
            params.put("json", StrJson);
            params.put("action", "login");
            HttpUtils.post(params, this, new DisposeDataHandle(this));
        }

    }

    /**
     * Runs the pending operationStr once the authorizer's login succeeds. Operator 1001 runs it
     * without a check. Anyone else must hold, among the colon-separated codes in sGrant, the grant
     * that grantParamsGrant lists for the action's name; a null sGrant counts as no codes. A price
     * change records the authorizer as power id. A failed login shows the server message.
     */
    private void handleLoginCallBack(String resultStr) {
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(resultStr, IOSAndroidRequestResult.class);
        String RequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Logon_Result result = gson.fromJson(RequestResult, Logon_Result.class);
        MyLog.i("数据handleLoginCallBack:" + result);
        if (result.getbResult()) {
            if ("1001".equals(grantOper)) {
                switch (operationStr) {
                    //超级管理员无需校验权限
                    case "删除"://可以删除
                        grantDelete();
                        break;
                    case "群删"://可以群删
                        DeleteDialog();
                        break;
                    case "出品改名"://出品改名权限
                        grantChangeName(ShoppItemS.get(changeNamePosition));
                        break;
                    case "改价"://改价权限
                        // When operator 1001 authorizes, that id is what the price-change log
                        // records as power id.
                        powerId_changeMoney = "1001";
                        grantChangePrc(ShoppItemS.get(changePrcPosition));
                        break;
                }
            } else {
                String sgrant = result.getsGrant();
                String[] gra = sgrant == null ? new String[0] : sgrant.split(":");
                switch (operationStr) {
                    case "删除"://可以删除
                        boolean isdel = false;
                        for (int i = 0; i < gra.length; i++) {
                            if (gra[i].equals(grantParamsGrant.get("删除"))) {
                                isdel = true;
                                grantDelete();
                            }
                        }
                        if (!isdel) {//没有可删除的权限
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "群删"://可以群删
                        boolean isdeldel = false;
                        for (int i = 0; i < gra.length; i++) {
                            if (gra[i].equals(grantParamsGrant.get("群删"))) {
                                isdeldel = true;
                                DeleteDialog();
                            }
                        }
                        if (!isdeldel) {//没有可删除的权限
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "出品改名"://出品改名权限
                        boolean issc = false;
                        for (int i = 0; i < gra.length; i++) {
                            if (gra[i].equals(grantParamsGrant.get("出品改名"))) {
                                issc = true;
                                grantChangeName(ShoppItemS.get(changeNamePosition));
                            }
                        }
                        if (!issc) {//没有出品改名权限
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "改价"://改价权限
                        boolean ischange = false;
                        for (int i = 0; i < gra.length; i++) {
                            if (gra[i].equals(grantParamsGrant.get("改价"))) {
                                ischange = true;
                                powerId_changeMoney = grantOper;
                                grantChangePrc(ShoppItemS.get(changePrcPosition));
                            }
                        }
                        if (!ischange) {//没有改价权限
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                }
            }
        } else {
            MyToast.showShortToast(result.getErrMsg());
        }
    }


    //弹出授权对话框
    private void handleGrant(final String operation) {
        // Collects an authorizer's id and password. The id must exist in the local sys_oper table
        // for this soft id; Logon then sends the login request, and handleLoginCallBack finishes
        // the action. The dialog closes in every case, so a refused id means starting the action
        // again.
        operationStr = operation;
        final GrantDialog dialog = new GrantDialog(this);
        dialog.setDialogTitle("[" + operation + "]权限，请授权");
        dialog.setCancelable(false);//不可取消  需要点击确定
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grantOper = dialog.getEditGrantOper();
                grantpsw = dialog.getEditGrantPsw();
                MyLog.i("授权账号：" + grantOper);

                // The operator list is read from the local database, so an id unknown on this
                // device is refused before any request is made.
                String sql = String.format("select * from sys_oper where  softid='%s'", Parameter.Softid);
                List<sys_oper> sys_opers = sql_down.GetSys_Oper(sql);
                MyLog.i("操作员列表：" + sys_opers);
                boolean isThisOpear = false;
                for (int i = 0; i < sys_opers.size(); i++) {
                    if (grantOper.equals(sys_opers.get(i).getOper_id())) {
                        Logon(operationStr);
                        isThisOpear = true;
                    }
                }
                if (!isThisOpear) {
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
     * Shows the sold-out item names; both buttons only close the dialog.
     */
    private void GuQingDialog(final String str) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogTitle("沽清菜品");
        dialog.setDialogContent(str);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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


    //删除对话框   可删除单个菜品
    private void grantDelete() {
        // Asks for confirmation to remove the line at longPosition, and calls deleteItem when
        // confirmed.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogTitle("警告");
        dialog.setDialogContent("是否删除菜品：" + ShoppItemS.get(longPosition).getItem_name());
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(longPosition);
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

    //得到购物车项目列表
    public void GetShoppingCartItems() {
        // Rebuilds the cart from the menu data. Every item in every category of Lists with a
        // nonzero number becomes a line, and the same objects go into oldShoppItemS. When Lists is
        // null the cart stays empty and oldShoppItemS keeps its previous value, which is null on
        // first entry.
        ShoppItemS = null;
        ShoppItemS = new ArrayList<bi_item>();//购物车数据
        if (Lists == null) //没有点餐的话  不显示商品
        {
            return;
        }
        oldShoppItemS = new ArrayList<bi_item>();//老的购物车数据

        for (int i = 0; i < Lists.size(); i++)//品项大类数组
        {
            for (int j = 0; j < Lists.get(i).getBi_items().size(); j++)//品项次类数组
            {
                if (Lists.get(i).getBi_items().get(j).getNumber() != 0) {
                    ShoppItemS.add(Lists.get(i).getBi_items().get(j));
                    oldShoppItemS.add(Lists.get(i).getBi_items().get(j));
                }
            }
        }
    }


    //弹出改单对话框
    private void handleDialog(final int position) {
        // Opens the change dialog filled with the line's name and price. A rename needs operator
        // 1001 or EditItemName. A price change needs 1001 or EditItemPrice, and on a weighed line
        // the system value elenumChangePrice must also be "1". Without the right the grant dialog
        // takes over, and the saved index is used when the login reply arrives.
        MyLog.i("选中商品:" + ShoppItemS.get(position));
        //创建（改单）对话框
        changeDialog = new ChangeDialog(this);
        changeDialog.setCancelable(true);
        changeDialog.setEditItemName(ShoppItemS.get(position).getItem_name());
        changeDialog.setEditPrice(ShoppItemS.get(position).getSale_prc());
        changeDialog.setOnChangeNameListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNamePosition = position;
                String OPerid = (String) SPUtils.get("oper_id", "");
                String powerId = grantParams.get("EditItemName");
                if ("1001".equals(OPerid) || "1".equals(powerId)) {
                    grantChangeName(ShoppItemS.get(changeNamePosition));
                } else {
                    handleGrant("出品改名");
                }
            }
        });
        //点击改价按钮
        changeDialog.setOnChangePriceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerId_changeMoney = "";
                changePrcPosition = position;
                String operId = (String) SPUtils.get("oper_id", "");
                String changeId = grantParams.get("EditItemPrice");
                if ("1".equals(ShoppItemS.get(changePrcPosition).getWeigh_flag())) {//是否称重商品
                    String elenumChangePrice = GetSysValueBySysId("elenumChangePrice");
                    MyLog.i("称重商品是否允许改价：" + elenumChangePrice);
                    if ("1".equals(elenumChangePrice)) {//称重商品允许改价
                        if ("1001".equals(operId) || "1".equals(changeId)) {
                            grantChangePrc(ShoppItemS.get(changePrcPosition));
                            powerId_changeMoney = "";
                        } else {
                            handleGrant("改价");
                        }
                    } else {
                        MyToast.showLongToast("称重商品不允许改价！");
                        return;
                    }
                } else {//普通商品
                    if ("1001".equals(operId) || "1".equals(changeId)) {
                        grantChangePrc(ShoppItemS.get(changePrcPosition));
                    } else {
                        handleGrant("改价");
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
        changeDialog.show();
    }

    //出品改名
    public void grantChangeName(bi_item bi_item) {
        //赋值
        String name = changeDialog.getEditItemName();
        // A rename is marked only when the typed name differs. item_name stays, and the new name
        // goes into tmpitem_name with tmpitem_flag "1", both of which GetPosDetail sends. The flag
        // then blocks long press and leaving the screen.
        if (!bi_item.getItem_name().equals(name)) {
            bi_item.setTmpitem_flag("1");
            bi_item.setTmpitem_name(name);
        }
        adapter.notifyDataSetChanged();
        changeDialog.dismiss();
    }

    //改价
    public void grantChangePrc(bi_item bi_item) {
        //赋值
        String changePrc = changeDialog.getEditPrice();
        // The typed price is applied only when it differs from sale_prc as text, so "12" and
        // "12.0" count as a change. The change is logged as type 17, the line gets spec_type 10
        // and change_prc, and its changed total is refreshed. AllPrc is then rebuilt from every
        // line: spec_type 10 lines add their changed total and others their page total. Example:
        // lines of 30.00 and a changed 18.00 give 48.00.
        if (!bi_item.getSale_prc().equals(changePrc)) {
            String operText = bi_item.getItem_name() + "改价为：" + changePrc + ", 原价为：" + bi_item.getSale_prc();
            try {
                UpOperLogData upOperLogData = new UpOperLogData();
                upOperLogData.setOperType("17");//改价17
                upOperLogData.setOperText(operText);
                upOperLogData.setPowerId(powerId_changeMoney);
                // Any exception while logging, including one from a null saleDesk, is only
                // printed, and the price change still goes ahead.
                upOperLogData.setSheetNo(saleDesk.getSheet_no());
                upOperLog(this, upOperLogData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bi_item.setSpec_type("10");
            bi_item.setChange_prc(changePrc);
            hangleChangePrc(changePrcPosition);
        }


        double allPrc = 0;
        for (int i = 0; i < ShoppItemS.size(); i++) {
            if ("10".equals(ShoppItemS.get(i).getSpec_type())) {
                allPrc += ShoppItemS.get(i).getChange_item_total_prc();
            } else {
                allPrc += ShoppItemS.get(i).getPageTotalMoney();
            }
        }
        Parameter.AllPrc = allPrc;
        textAllPrc.setText("\u00A5" + df.format(allPrc));
        adapter.notifyDataSetChanged();
        changeDialog.dismiss();
    }

    //处理改动后的价格
    public void hangleChangePrc(int position) {
        // Stores the changed line total from the helper that fits the line type: multi-way dish,
        // set meal or plain item.
        if (ShoppItemS.get(position).getMany_flag().equals("1")) {
            ShoppItemS.get(position).setChange_item_total_prc(DuoChiGreensPrcChange(position));
        } else if (ShoppItemS.get(position).getItemcs_flag().equals("1")) {
            ShoppItemS.get(position).setChange_item_total_prc(TaoCanGreensPrcChange(position));
        } else {
            ShoppItemS.get(position).setChange_item_total_prc(CommonGreensPrcChange(position));
        }
    }

    //得到一条KW表数据
    public pos_detailtaste GetPosTaste(bi_taste bi_taste, bi_item bi_item) {
        // Builds one taste row for the desk sheet. org_range copies add_range, so the original and
        // added amounts start equal. The caller sets sheet_sort, and taste_sort is numbered at the
        // end of the detail build.
        pos_detailtaste detailtaste = new pos_detailtaste();
        detailtaste.setSoftid(saleDesk.getSoftid());
        detailtaste.setItem_id(bi_item.getItem_id());
        detailtaste.setAdd_range(bi_taste.getAdd_range());
        detailtaste.setOrg_range(bi_taste.getAdd_range());
        detailtaste.setTaste_type(bi_taste.getTaste_type());
        detailtaste.setSheet_no(saleDesk.getSheet_no());
        detailtaste.setTaste_no(bi_taste.getTaste_no());
        detailtaste.setTeste_txt(bi_taste.getTaste_name());
        detailtaste.setQty_dou(bi_taste.getQty_dou());
        return detailtaste;
    }

    //得到一条KW表数据
    public pos_detailtaste GetPosTasteKC(bi_taste bi_taste, bi_item bi_item) {
        // Fast-mode taste row. The soft id comes from Parameter and no sheet number is set here,
        // so callers set it to Parameter.kcSheetNo.
        pos_detailtaste detailtaste = new pos_detailtaste();
        detailtaste.setSoftid(Parameter.Softid);
        detailtaste.setItem_id(bi_item.getItem_id());
        detailtaste.setAdd_range(bi_taste.getAdd_range());
        detailtaste.setOrg_range(bi_taste.getAdd_range());
        detailtaste.setTaste_type(bi_taste.getTaste_type());
        detailtaste.setTaste_no(bi_taste.getTaste_no());
        detailtaste.setTeste_txt(bi_taste.getTaste_name());
        detailtaste.setQty_dou(bi_taste.getQty_dou());
        return detailtaste;
    }

    //得到一条KW表数据
    public pos_detailtaste GetPosTasteSelf(bi_taste_self bi_taste_self, bi_item bi_item) {
        // Same as GetPosTaste, for a custom taste. Every custom taste is sent with the fixed taste
        // number "-5", so only its name and amounts tell custom tastes apart.
        pos_detailtaste detailtaste = new pos_detailtaste();
        detailtaste.setSoftid(saleDesk.getSoftid());
        detailtaste.setItem_id(bi_item.getItem_id());
        detailtaste.setAdd_range(bi_taste_self.getAdd_range());
        detailtaste.setOrg_range(bi_taste_self.getAdd_range());
        detailtaste.setTaste_type(bi_taste_self.getTaste_type());
        detailtaste.setSheet_no(saleDesk.getSheet_no());
        detailtaste.setTaste_no("-5");
        detailtaste.setTeste_txt(bi_taste_self.getTaste_name());
        detailtaste.setQty_dou(bi_taste_self.getQty_dou());
        return detailtaste;
    }

    //得到一条KW表数据
    public pos_detailtaste GetPosTasteSelfKC(bi_taste_self bi_taste_self, bi_item bi_item) {
        // Fast-mode counterpart of GetPosTasteSelf, with no sheet number; the caller sets it.
        pos_detailtaste detailtaste = new pos_detailtaste();
        detailtaste.setSoftid(Parameter.Softid);
        detailtaste.setItem_id(bi_item.getItem_id());
        detailtaste.setAdd_range(bi_taste_self.getAdd_range());
        detailtaste.setOrg_range(bi_taste_self.getAdd_range());
        detailtaste.setTaste_type(bi_taste_self.getTaste_type());
        detailtaste.setTaste_no("-5");
        detailtaste.setTeste_txt(bi_taste_self.getTaste_name());
        detailtaste.setQty_dou(bi_taste_self.getQty_dou());
        return detailtaste;
    }

    //得到 DI表购物车数据
    public List<pos_detail> GetListDetail() {
        // Turns the cart into order detail rows and refills posDetailtastes. A line with no size
        // entries gives one row from GetPosDetail. A line with size entries gives one row per
        // entry; each entry's price and memo are first written onto the item itself, so the item
        // keeps the last entry's values afterwards. Every row takes the next SheetSort, and its
        // selected tastes carry the same number.
        List<pos_detail> PosDetails = new ArrayList<pos_detail>();
        posDetailtastes = new ArrayList<pos_detailtaste>();
        for (int i = 0; i < ShoppItemS.size(); i++) {
            if (ShoppItemS.get(i).getSizeList() == null || ShoppItemS.get(i).getSizeList().size() == 0) {
                SheetSort++;
                pos_detail posDetail = GetPosDetail(ShoppItemS.get(i));
                posDetail.setSheet_sort(SheetSort + "");
                PosDetails.add(posDetail);
                continue;
            }
            for (int j = 0; j < ShoppItemS.get(i).getSizeList().size(); j++) {
                SheetSort++;
                DetailSize postAddSize = ShoppItemS.get(i).getSizeList().get(j);
                bi_size mBi_size = postAddSize.getBi_size();
                // A size with a price replaces sale_prc before GetPosDetail reads it. A size
                // without one leaves the item's current price, which may be the previous size's.
                if (mBi_size != null && mBi_size.getSale_prc() != null) {
                    ShoppItemS.get(i).setSale_prc(mBi_size.getSale_prc());
                }
                ShoppItemS.get(i).setItem_memo(postAddSize.getMemo());
                pos_detail detail = GetPosDetail(ShoppItemS.get(i));
                detail.setSheet_sort(SheetSort + "");
                // A size entry whose type is true is sent with post_flag "1", others with "0".
                if (postAddSize.getType()) {
                    detail.setPost_flag("1");
                } else {
                    detail.setPost_flag("0");
                }
                if (ShoppItemS.get(i).getSizeList().get(j).getBi_size() != null) {
                    detail.setItem_size(ShoppItemS.get(i).getSizeList().get(j).getBi_size().getItem_size());
                }
                if (ShoppItemS.get(i).getSizeList().get(j).getUnit() != null) {
                    detail.setUnit_no(ShoppItemS.get(i).getSizeList().get(j).getUnit());
                }
                // Weighed lines send the weight as the quantity; others send the size entry's
                // count.
                if (ShoppItemS.get(i).getWeigh_flag().equals("1"))//称重商品
                {
                    detail.setSub_qty(MyDataConvert.doubleToString(ShoppItemS.get(i).getWeight_number()));
                    detail.setOrgsale_qty(ShoppItemS.get(i).getWeight_number());
                } else {
                    detail.setSub_qty(postAddSize.getNumber() + "");
                    detail.setOrgsale_qty(postAddSize.getNumber());
                }

                // Add-on amount for this row. A selected cooking method priced per unit (qty_dou
                // "1") adds add_range times the whole-number quantity, and other selected methods
                // add add_range once. Selected custom methods are always priced per unit. Example:
                // add_range 2 at quantity 3 adds 6, while a flat add_range 2 adds 2.
                double addPrc = 0;
                List<bi_taste> TasteZFList = postAddSize.getTasteZF();
                for (int k = 0; k < TasteZFList.size(); k++) {
                    if (TasteZFList.get(k).isPitchOn()) {
                        if ("1".equals(TasteZFList.get(k).getQty_dou())) {//按数量计价的做法
                            double addRange = MyDataConvert.StringToDouble(TasteZFList.get(k).getAdd_range());
                            double subQty = MyDataConvert.doubleToInt(
                                    MyDataConvert.StringToDouble(detail.getSub_qty()));
                            addPrc += addRange * subQty;
                        } else {
                            // Double.parseDouble throws NumberFormatException for text that is not
                            // a number and NullPointerException for null.
                            addPrc += Double.parseDouble(TasteZFList.get(k).getAdd_range());
                        }
                    }
                }
                if (postAddSize.getTasteSelfKwZF() != null) {
                    if (postAddSize.getTasteSelfKwZF().size() > 0) {
                        List<bi_taste_self> tasteSelfKwZFList = postAddSize.getTasteSelfKwZF();
                        for (int k = 0; k < tasteSelfKwZFList.size(); k++) {
                            if (tasteSelfKwZFList.get(k).isPitchOn()) {
                                double addRange = MyDataConvert.StringToDouble(tasteSelfKwZFList.get(k).getAdd_range());
                                double subQty = MyDataConvert.doubleToInt(
                                        MyDataConvert.StringToDouble(detail.getSub_qty()));
                                addPrc += addRange * subQty;
                            }
                        }
                    }
                }
                // readAmtBeyondSizes adds a further amount for this item and size index on top of
                // the taste add-ons.
                detail.setAdd_amt(addPrc + readAmtBeyondSizes(i, j));
                PosDetails.add(detail);

                // Taste rows come from both the taste list and the cooking-method list of this
                // size. Only selected entries are sent, each tagged with this row's SheetSort.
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
                // getTasteSelfKwZF can be null, as the check above allows. The exception from
                // size() on null is caught here, and the custom tastes of this entry are skipped.
                try {
                    for (int k = 0; k < ShoppItemS.get(i).getSizeList().get(j).getTasteSelfKwZF().size(); k++) {
                        if (ShoppItemS.get(i).getSizeList().get(j).getTasteSelfKwZF().get(k).isPitchOn()) {
                            pos_detailtaste posDetailtaste = GetPosTasteSelf(ShoppItemS.get(i).getSizeList().get(j).getTasteSelfKwZF().get(k), ShoppItemS.get(i));
                            posDetailtaste.setSheet_sort(SheetSort + "");
                            posDetailtastes.add(posDetailtaste);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        //给POSdetaillist的口味表加编号
        for (int h = 1; h <= posDetailtastes.size(); h++) {
            // taste_sort runs 1..n over every taste row, including the set-meal and multi-way
            // child tastes that GetPosDetail appended.
            posDetailtastes.get(h - 1).setTaste_sort(h + "");
        }
        return PosDetails;
    }

    //得到 DI表购物车数据（快餐）
    public List<pos_detail> GetListDetailKC() {
        // Fast-mode version of GetListDetail. Rows come from GetPosDetailKC, and taste rows use
        // Parameter.kcSheetNo. Each sized row also writes its add-on total into org_range,
        // add_range and org_amt.
        List<pos_detail> PosDetails = new ArrayList<pos_detail>();
        posDetailtastes = new ArrayList<>();
        for (int i = 0; i < ShoppItemS.size(); i++) {
            if (ShoppItemS.get(i).getSizeList() == null || ShoppItemS.get(i).getSizeList().size() == 0) {
                SheetSort++;
                pos_detail posDetail = GetPosDetailKC(ShoppItemS.get(i));
                posDetail.setSheet_sort(SheetSort + "");
                PosDetails.add(posDetail);
                continue;
            }
            for (int j = 0; j < ShoppItemS.get(i).getSizeList().size(); j++) {
                SheetSort++;
                DetailSize postAddSize = ShoppItemS.get(i).getSizeList().get(j);
                bi_size mBi_size = postAddSize.getBi_size();
                if (mBi_size != null && mBi_size.getSale_prc() != null) {
                    ShoppItemS.get(i).setSale_prc(mBi_size.getSale_prc());
                }
                ShoppItemS.get(i).setItem_memo(postAddSize.getMemo());
                pos_detail detail = GetPosDetailKC(ShoppItemS.get(i));
                detail.setSheet_sort(SheetSort + "");
                if (postAddSize.getType()) {
                    detail.setPost_flag("1");
                } else {
                    detail.setPost_flag("0");
                }
                if (ShoppItemS.get(i).getSizeList().get(j).getBi_size() != null) {
                    detail.setItem_size(ShoppItemS.get(i).getSizeList().get(j).getBi_size().getItem_size());
                }
                if (ShoppItemS.get(i).getSizeList().get(j).getUnit() != null) {
                    detail.setUnit_no(ShoppItemS.get(i).getSizeList().get(j).getUnit());
                }
                if (ShoppItemS.get(i).getWeigh_flag().equals("1"))//称重商品
                {
                    detail.setSub_qty(MyDataConvert.doubleToString(ShoppItemS.get(i).getWeight_number()));
                    detail.setOrgsale_qty(ShoppItemS.get(i).getWeight_number());
                } else {
                    detail.setSub_qty(postAddSize.getNumber() + "");
                    detail.setOrgsale_qty(postAddSize.getNumber());
                }

                double addPrc = 0;
                List<bi_taste> TasteZFList = postAddSize.getTasteZF();
                for (int k = 0; k < TasteZFList.size(); k++) {
                    if (TasteZFList.get(k).isPitchOn()) {
                        if ("1".equals(TasteZFList.get(k).getQty_dou())) {//按数量计价的做法
                            double addRange = MyDataConvert.StringToDouble(TasteZFList.get(k).getAdd_range());
                            double subQty = MyDataConvert.doubleToInt(
                                    MyDataConvert.StringToDouble(detail.getSub_qty()));
                            addPrc += addRange * subQty;
                        } else {
                            addPrc += Double.parseDouble(TasteZFList.get(k).getAdd_range());
                        }
                    }
                }
                if (postAddSize.getTasteSelfKwZF() != null) {
                    if (postAddSize.getTasteSelfKwZF().size() > 0) {
                        List<bi_taste_self> tasteSelfKwZFList = postAddSize.getTasteSelfKwZF();
                        for (int k = 0; k < tasteSelfKwZFList.size(); k++) {
                            if (tasteSelfKwZFList.get(k).isPitchOn()) {
                                double addRange = MyDataConvert.StringToDouble(tasteSelfKwZFList.get(k).getAdd_range());
                                double subQty = MyDataConvert.doubleToInt(
                                        MyDataConvert.StringToDouble(detail.getSub_qty()));
                                addPrc += addRange * subQty;
                            }
                        }
                    }
                }
                detail.setAdd_amt(addPrc + readAmtBeyondSizes(i, j));
                detail.setOrg_range(addPrc);
                detail.setAdd_range(addPrc);
                detail.setOrg_amt(MyDataConvert.doubleToString(addPrc));
                PosDetails.add(detail);

                for (int k = 0; k < ShoppItemS.get(i).getSizeList().get(j).getTasteKW().size(); k++) {
                    if (ShoppItemS.get(i).getSizeList().get(j).getTasteKW().get(k).isPitchOn()) {
                        pos_detailtaste posDetailtaste = GetPosTasteKC(ShoppItemS.get(i).getSizeList().get(j).getTasteKW().get(k), ShoppItemS.get(i));
                        posDetailtaste.setSheet_sort(SheetSort + "");
                        posDetailtaste.setSheet_no(Parameter.kcSheetNo);
                        posDetailtastes.add(posDetailtaste);
                    }
                }
                for (int k = 0; k < ShoppItemS.get(i).getSizeList().get(j).getTasteZF().size(); k++) {
                    if (ShoppItemS.get(i).getSizeList().get(j).getTasteZF().get(k).isPitchOn()) {
                        pos_detailtaste posDetailtaste = GetPosTasteKC(ShoppItemS.get(i).getSizeList().get(j).getTasteZF().get(k), ShoppItemS.get(i));
                        posDetailtaste.setSheet_sort(SheetSort + "");
                        posDetailtaste.setSheet_no(Parameter.kcSheetNo);
                        posDetailtastes.add(posDetailtaste);
                    }
                }
                try {
                    for (int k = 0; k < ShoppItemS.get(i).getSizeList().get(j).getTasteSelfKwZF().size(); k++) {
                        if (ShoppItemS.get(i).getSizeList().get(j).getTasteSelfKwZF().get(k).isPitchOn()) {
                            pos_detailtaste posDetailtaste = GetPosTasteSelfKC(ShoppItemS.get(i).getSizeList().get(j).getTasteSelfKwZF().get(k), ShoppItemS.get(i));
                            posDetailtaste.setSheet_sort(SheetSort + "");
                            posDetailtaste.setSheet_no(Parameter.kcSheetNo);
                            posDetailtastes.add(posDetailtaste);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        //给POSdetaillist的口味表加编号
        for (int h = 1; h <= posDetailtastes.size(); h++) {
            posDetailtastes.get(h - 1).setTaste_sort(h + "");
        }
        return PosDetails;
    }

    //得到DI表一条数据
    public pos_detail GetPosDetail(bi_item item) {
        // Builds one desk-order detail row from a cart item. The quantity is the weight for
        // weighed items and the count otherwise. org_amt is price times quantity, and the real
        // amounts use change_prc for spec_type 10. add_amt is the page total minus that base: a
        // total of 30.00 at price 12 and quantity 2 gives 6.00. Set meals and multi-way dishes add
        // child rows and child tastes and replace add_amt with the sum over their children.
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
        posDetail.setIs_itemcs(item.getItemcs_flag());
        posDetail.setIs_print(item.getPrint_flag());
        posDetail.setItem_id(item.getItem_id());
        posDetail.setOper_date(MyTime.GetTime());
        posDetail.setSale_memo(item.getItem_memo());
        posDetail.setWeigh_flag(item.getWeigh_flag());
        posDetail.setOrder_man((String) SPUtils.get("oper_id", ""));
        posDetail.setOrder_jh(Parameter.JH);

        posDetail.setTmpitem_flag(item.getTmpitem_flag());
        posDetail.setTmpitem_name(item.getTmpitem_name());

        posDetail.setItem_size(item.getItem_size());
        // Double.valueOf throws when sale_prc is null or not a number.
        Double price = Double.valueOf(item.getSale_prc());
        double qty = item.getWeight_number();
        if (!"1".equals(item.getWeigh_flag())) {
            qty = item.getNumber();
        }

        // df2 formats every amount, price and quantity that is sent as text, so all of them share
        // one rounding.
        String org_amt = df2.format(price * qty);
        posDetail.setOrg_prc(df2.format(price));
        posDetail.setOrg_amt(org_amt);
        if ("10".equals(item.getSpec_type())) {
            Double realPrc = Double.valueOf(item.getChange_prc());
            String real_amt = df2.format(realPrc * qty);
            posDetail.setReal_amt(real_amt);
            posDetail.setReal_prc(df2.format(realPrc));
        } else {
            posDetail.setReal_amt(org_amt);
            posDetail.setReal_prc(df2.format(price));
        }
        posDetail.setSpec_type(item.getSpec_type());
        // A current-price item (currentprc_flag "1") is sent as spec_type 10 even without a price
        // change.
        if ("1".equals(item.getCurrentprc_flag())) {
            posDetail.setSpec_type("10");
        }

        posDetail.setSell_way("A");
        posDetail.setSheet_no(saleDesk.getSheet_no());
        posDetail.setSoftid(Parameter.Softid);
        posDetail.setSpec_sheet("0");
        posDetail.setSub_qty(df2.format(qty));
        posDetail.setUnit_no(item.getUnit_no());
        posDetail.setUnit_pack("1");
        // Big-unit items are sent with unit type B, all others with A.
        if (item.isBigUintFlag()) {
            posDetail.setUnit_type("B");
        } else {
            posDetail.setUnit_type("A");
        }
        posDetail.setOrgsale_qty(qty);

        posDetail.setAdd_amt(item.getPageTotalMoney() - price * qty);
        posDetail.setOrg_range(item.getPageTotalMoney() - price * qty);
        posDetail.setAdd_range(item.getPageTotalMoney() - price * qty);
        posDetail.setOrg_amt(MyDataConvert.doubleToString(item.getPageTotalMoney() - price * qty));

        //套餐
        if (item.getItemcs_flag().equals("1")) {
            // Set-meal header: post_flag "1" only when csprn_flag is "1" and isAllJiaoQi_flag is
            // true. A child row gets post flag "1" only when csprn_flag is "0" and its own flag is
            // set.
            if ("1".equals(item.getCsprn_flag()) && item.isAllJiaoQi_flag()) {
                posDetail.setPost_flag("1");
            } else {
                posDetail.setPost_flag("0");
            }
            List<pos_detailcs> PosDetails = posDetail.getPosDetails();
            if (item.getTaoCanBeanList() != null && item.getTaoCanBeanList().size() > 0) {
                MyLog.i("套餐子菜：" + item.getTaoCanBeanList().toString());
                if (item.getTaoCanBeanList().get(0).getTaoCaiList() != null && item.getTaoCanBeanList().get(0).getTaoCaiList().size() > 0) {
                    for (int j = 0; j < item.getTaoCanBeanList().get(0).getTaoCaiList().size(); j++) {
                        //产生一条套餐子菜数据
                        pos_detailcs pos_detailcs = new pos_detailcs();
                        bi_item bi_item = item.getTaoCanBeanList().get(0).getTaoCaiList().get(j);
                        pos_detailcs.setChild_id(bi_item.getItem_id());
                        pos_detailcs.setSoftid(bi_item.getSoftid());
                        pos_detailcs.setSheet_no(saleDesk.getSheet_no());
                        // Child sort is SheetSort times 100000 plus the child's 1-based index, so
                        // row 3's second child gets 300002. The child's tastes use the same
                        // number, which ties them to that child.
                        pos_detailcs.setChild_sort((SheetSort * 100000 + (j + 1)) + "");
                        pos_detailcs.setCost_prc("0");
                        pos_detailcs.setChild_name(bi_item.getItem_name());
                        pos_detailcs.setItem_size(bi_item.getItem_size());
                        pos_detailcs.setAdd_range(bi_item.getPos_detailcs_detail_add_amt());
                        pos_detailcs.setCs_qty(bi_item.getPos_detailcs_detail_cs_qty());
                        pos_detailcs.setSheet_sort(SheetSort + "");
                        pos_detailcs.setOrg_range("0");
                        if (item.getTaoCanBeanList().get(0).getCaiPinMap() != null) {
                            try {
                                // The chosen option for child j picks the flag from that child's
                                // list. A missing entry throws inside the try and leaves the
                                // child's post flag unset.
                                int position = item.getTaoCanBeanList().get(0).getCaiPinMap().get(j);
                                if ("0".equals(item.getCsprn_flag()) && item.getTaoCanBeanList().get(0).getJiaoQiList().get(j).get(position)) {
                                    pos_detailcs.setPost_flag("1");
                                } else {
                                    pos_detailcs.setPost_flag("0");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        pos_detailcs.setIs_print(bi_item.getPrint_flag());
                        PosDetails.add(pos_detailcs);


                        // Child tastes go into posDetailtastes directly, so the parent's build
                        // numbers them together with the line tastes.
                        if (!CheckUtil.isEmpty(bi_item.getKouweiList())) {
                            for (int k = 0; k < bi_item.getKouweiList().size(); k++) {
                                pos_detailtaste pos_detailtaste = GetPosTaste(bi_item.getKouweiList().get(k), bi_item);
                                pos_detailtaste.setSheet_sort((SheetSort * 100000 + (j + 1)) + "");
                                pos_detailtaste.setSheet_no(saleDesk.getSheet_no());
                                posDetailtastes.add(pos_detailtaste);
                            }
                        }
                        if (!CheckUtil.isEmpty(bi_item.getZuofaList())) {
                            for (int k = 0; k < bi_item.getZuofaList().size(); k++) {
                                pos_detailtaste pos_detailtaste = GetPosTaste(bi_item.getZuofaList().get(k), bi_item);
                                pos_detailtaste.setSheet_sort((SheetSort * 100000 + (j + 1)) + "");
                                pos_detailtaste.setSheet_no(saleDesk.getSheet_no());
                                posDetailtastes.add(pos_detailtaste);
                            }
                        }

                    }
                }
            }
            posDetail.setPosDetails(PosDetails);

            // addprc sums, for each child, its add amount times the portion count: TaoCanNums, or
            // the whole-number weight for weighed items. Cooking methods are added per unit the
            // same way, or once when flat. Example: children with add amounts 3 and 0, 2 portions
            // and one flat method of 1 give 7.
            double addprc = 0.0;

            if (!CheckUtil.isEmpty(item.getTaoCanBeanList().get(0).getTaoCaiList())) {
                for (int j = 0; j < item.getTaoCanBeanList().get(0).getTaoCaiList().size(); j++) {
                    int itemQty = 1;
                    if ("1".equals(item.getWeigh_flag())) {
                        itemQty = MyDataConvert.doubleToInt(item.getWeight_number());
                    } else {
                        itemQty = item.getTaoCanBeanList().get(0).getTaoCanNums();
                    }
                    addprc += MyDataConvert.StringToDouble(item.getTaoCanBeanList().get(0).getTaoCaiList().get(j).getPos_detailcs_detail_add_amt()) * itemQty;

                    if (!CheckUtil.isEmpty(item.getTaoCanBeanList().get(0).getTaoCaiList().get(j).getZuofaList())) {
                        for (int k = 0; k < item.getTaoCanBeanList().get(0).getTaoCaiList().get(j).getZuofaList().size(); k++) {
                            if ("1".equals(item.getTaoCanBeanList().get(0).getTaoCaiList().get(j).getZuofaList().get(k).getQty_dou())) {
                                addprc += MyDataConvert.StringToDouble(item.getTaoCanBeanList().get(0).getTaoCaiList().get(j).getZuofaList().get(k).getAdd_range()) * itemQty;
                            } else {
                                addprc += MyDataConvert.StringToDouble(item.getTaoCanBeanList().get(0).getTaoCaiList().get(j).getZuofaList().get(k).getAdd_range());
                            }
                        }
                    }
                }
            }

            posDetail.setAdd_amt(addprc);
        }
        // Multi-way dishes follow the same child pattern. A child's post flag is set only for
        // options marked in DuoChiCheckMap, and the row is sent with is_itemcs "2".
        if (item.getMany_flag().equals("1")) {
            List<pos_detailcs> PosDetails = posDetail.getPosDetails();
            if (item.getDuoChiBeanList() != null && item.getDuoChiBeanList().size() > 0) {
                if (item.getDuoChiBeanList().get(0).getDuoChiList() != null && item.getDuoChiBeanList().get(0).getDuoChiList().size() > 0) {
                    for (int j = 0; j < item.getDuoChiBeanList().get(0).getDuoChiList().size(); j++) {
                        bi_item bi_item = item.getDuoChiBeanList().get(0).getDuoChiList().get(j);
                        pos_detailcs pos_detailcs = new pos_detailcs();
                        pos_detailcs.setChild_id(bi_item.getItem_id());
                        pos_detailcs.setSoftid(bi_item.getSoftid());
                        pos_detailcs.setSheet_no(saleDesk.getSheet_no());
                        pos_detailcs.setChild_name(bi_item.getItem_name());
                        pos_detailcs.setItem_size(bi_item.getItem_size());
                        pos_detailcs.setChild_sort((SheetSort * 100000 + (j + 1)) + "");
                        pos_detailcs.setCost_prc("0");
                        pos_detailcs.setAdd_range(bi_item.getPos_detailcs_detail_add_amt());
                        pos_detailcs.setCs_qty(bi_item.getPos_detailcs_detail_cs_qty());
                        pos_detailcs.setSheet_sort(SheetSort + "");
                        pos_detailcs.setOrg_range(bi_item.getPos_detailcs_detail_add_amt());
                        pos_detailcs.setIs_print(bi_item.getPrint_flag());

                        if (item.getDuoChiBeanList().get(0).getDuoChiCheckMap().get(j)) {
                            if (item.getDuoChiBeanList().get(0).getJiaoQiList().get(j)) {
                                pos_detailcs.setPost_flag("1");
                            } else {
                                pos_detailcs.setPost_flag("0");
                            }
                        }
                        PosDetails.add(pos_detailcs);

                        if (!CheckUtil.isEmpty(bi_item.getKouweiList())) {
                            for (int k = 0; k < bi_item.getKouweiList().size(); k++) {
                                pos_detailtaste pos_detailtaste = GetPosTaste(bi_item.getKouweiList().get(k), bi_item);
                                pos_detailtaste.setSheet_sort((SheetSort * 100000 + (j + 1)) + "");
                                pos_detailtaste.setSheet_no(saleDesk.getSheet_no());
                                posDetailtastes.add(pos_detailtaste);
                            }
                        }
                        if (!CheckUtil.isEmpty(bi_item.getZuofaList())) {
                            for (int k = 0; k < bi_item.getZuofaList().size(); k++) {
                                pos_detailtaste pos_detailtaste = GetPosTaste(bi_item.getZuofaList().get(k), bi_item);
                                pos_detailtaste.setSheet_sort((SheetSort * 100000 + (j + 1)) + "");
                                pos_detailtaste.setSheet_no(saleDesk.getSheet_no());
                                posDetailtastes.add(pos_detailtaste);
                            }
                        }
                    }
                }
            }
            posDetail.setPosDetails(PosDetails);
            double addprc = 0.0;
            if (!CheckUtil.isEmpty(item.getDuoChiBeanList().get(0).getDuoChiList())) {
                for (int j = 0; j < item.getDuoChiBeanList().get(0).getDuoChiList().size(); j++) {
                    int itemQty = 1;
                    if ("1".equals(item.getWeigh_flag())) {
                        itemQty = MyDataConvert.doubleToInt(item.getWeight_number());
                    } else {
                        itemQty = item.getDuoChiBeanList().get(0).getDuoChiNums();
                    }
                    addprc += MyDataConvert.StringToDouble(item.getDuoChiBeanList().get(0).getDuoChiList().get(j).getPos_detailcs_detail_add_amt()) * itemQty;

                    if (!CheckUtil.isEmpty(item.getDuoChiBeanList().get(0).getDuoChiList().get(j).getZuofaList())) {
                        for (int k = 0; k < item.getDuoChiBeanList().get(0).getDuoChiList().get(j).getZuofaList().size(); k++) {
                            if ("1".equals(item.getDuoChiBeanList().get(0).getDuoChiList().get(j).getZuofaList().get(k).getQty_dou())) {
                                addprc += MyDataConvert.StringToDouble(item.getDuoChiBeanList().get(0).getDuoChiList().get(j).getZuofaList().get(k).getAdd_range()) * itemQty;
                            } else {
                                addprc += MyDataConvert.StringToDouble(item.getDuoChiBeanList().get(0).getDuoChiList().get(j).getZuofaList().get(k).getAdd_range());
                            }
                        }
                    }
                }
            }
            posDetail.setAdd_amt(addprc);
            posDetail.setIs_itemcs("2");
        }
        posDetail.setCurrentprc_flag(item.getCurrentprc_flag());
        posDetail.setWeigh_flag(item.getWeigh_flag());
        posDetail.setItemcs_flag(item.getItemcs_flag());
        posDetail.setCsprn_flag(item.getCsprn_flag());
        posDetail.setMany_flag(item.getMany_flag());
        posDetail.setSign_time("-1");
        MyLog.d("name:" + posDetail.getItem_name() + " $" + posDetail.getAdd_amt());
        return posDetail;
    }

    //得到DI表一条数据（快餐）
    public pos_detail GetPosDetailKC(bi_item item) {
        // Fast-mode row: desk "kczt", sheet Parameter.kcSheetNo, branch from BranchNo and zk_flag
        // "1". The price comes from the first size entry when the item has sizes, else from
        // sale_prc. The quantity is the weight or the count, as in GetPosDetail. add_amt is the
        // page total minus price times quantity, and for multi-way dishes it is replaced by the
        // sum over the children.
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

        posDetail.setTmpitem_flag(item.getTmpitem_flag());
        posDetail.setTmpitem_name(item.getTmpitem_name());

        Double price = 0.0;
        double qty = 1.0;
        if (!CheckUtil.isEmpty(item.getSizeList())) {
            price = item.getSizeList().get(0).getSale_prc();
        } else {
            price = MyDataConvert.StringToDouble(item.getSale_prc());
        }
        if ("1".equals(item.getWeigh_flag())) {
            qty = item.getWeight_number();
        } else {
            qty = item.getNumber();
        }

        String org_amt = df2.format(price * qty);
        posDetail.setOrg_prc(df2.format(price));
        posDetail.setOrg_amt(org_amt);
        if ("10".equals(item.getSpec_type())) {
            Double realPrc = Double.valueOf(item.getChange_prc());
            String real_amt = df2.format(realPrc * qty);
            posDetail.setReal_amt(real_amt);
            posDetail.setReal_prc(df2.format(realPrc));
        } else {
            posDetail.setReal_amt(org_amt);
            posDetail.setReal_prc(df2.format(price));
        }
        posDetail.setSpec_type(item.getSpec_type());
        if ("1".equals(item.getCurrentprc_flag())) {
            posDetail.setSpec_type("10");
        }

        posDetail.setSell_way("A");
        posDetail.setSheet_no(Parameter.kcSheetNo);
        posDetail.setSoftid(Parameter.Softid);
        posDetail.setSpec_sheet("0");
        posDetail.setSub_qty(df2.format(qty));
        posDetail.setUnit_no(item.getUnit_no());
        posDetail.setUnit_pack("1");
        if (item.isBigUintFlag()) {
            posDetail.setUnit_type("B");
        } else {
            posDetail.setUnit_type("A");
        }
        posDetail.setOrgsale_qty(qty);

        posDetail.setAdd_amt(item.getPageTotalMoney() - price * qty);


        if (item.getItemcs_flag().equals("1")) {
            if ("1".equals(item.getCsprn_flag()) && item.isAllJiaoQi_flag()) {
                posDetail.setPost_flag("1");
            } else {
                posDetail.setPost_flag("0");
            }
            List<pos_detailcs> PosDetails = posDetail.getPosDetails();
            if (item.getTaoCanBeanList() != null && item.getTaoCanBeanList().size() > 0) {
                MyLog.i("套餐子菜：" + item.getTaoCanBeanList().toString());
                if (item.getTaoCanBeanList().get(0).getTaoCaiList() != null && item.getTaoCanBeanList().get(0).getTaoCaiList().size() > 0) {
                    for (int j = 0; j < item.getTaoCanBeanList().get(0).getTaoCaiList().size(); j++) {
                        //产生一条套餐子菜数据
                        pos_detailcs pos_detailcs = new pos_detailcs();
                        bi_item bi_item = item.getTaoCanBeanList().get(0).getTaoCaiList().get(j);
                        pos_detailcs.setChild_id(bi_item.getItem_id());
                        pos_detailcs.setSoftid(bi_item.getSoftid());
                        pos_detailcs.setSheet_no(Parameter.kcSheetNo);
                        pos_detailcs.setChild_sort((SheetSort * 100000 + (j + 1)) + "");
                        pos_detailcs.setCost_prc("0");
                        pos_detailcs.setChild_name(bi_item.getItem_name());
                        pos_detailcs.setItem_size(bi_item.getItem_size());
                        pos_detailcs.setAdd_range(bi_item.getPos_detailcs_detail_add_amt());
                        pos_detailcs.setCs_qty(bi_item.getPos_detailcs_detail_cs_qty());
                        pos_detailcs.setSheet_sort(SheetSort + "");
                        pos_detailcs.setOrg_range("0");
                        if (item.getTaoCanBeanList().get(0).getCaiPinMap() != null) {
                            try {
                                int position = item.getTaoCanBeanList().get(0).getCaiPinMap().get(j);
                                if ("0".equals(item.getCsprn_flag()) && item.getTaoCanBeanList().get(0).getJiaoQiList().get(j).get(position)) {
                                    pos_detailcs.setPost_flag("1");
                                } else {
                                    pos_detailcs.setPost_flag("0");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        pos_detailcs.setIs_print(bi_item.getPrint_flag());
                        PosDetails.add(pos_detailcs);


                        if (!CheckUtil.isEmpty(bi_item.getKouweiList())) {
                            for (int k = 0; k < bi_item.getKouweiList().size(); k++) {
                                pos_detailtaste pos_detailtaste = GetPosTasteKC(bi_item.getKouweiList().get(k), bi_item);
                                pos_detailtaste.setSheet_sort((SheetSort * 100000 + (j + 1)) + "");
                                pos_detailtaste.setSheet_no(Parameter.kcSheetNo);
                                posDetailtastes.add(pos_detailtaste);
                            }
                        }
                        if (!CheckUtil.isEmpty(bi_item.getZuofaList())) {
                            for (int k = 0; k < bi_item.getZuofaList().size(); k++) {
                                pos_detailtaste pos_detailtaste = GetPosTasteKC(bi_item.getZuofaList().get(k), bi_item);
                                pos_detailtaste.setSheet_sort((SheetSort * 100000 + (j + 1)) + "");
                                pos_detailtaste.setSheet_no(Parameter.kcSheetNo);
                                posDetailtastes.add(pos_detailtaste);
                            }
                        }

                    }
                }
            }
            posDetail.setPosDetails(PosDetails);

            double addprc = 0.0;

            if (!CheckUtil.isEmpty(item.getTaoCanBeanList().get(0).getTaoCaiList())) {
                for (int j = 0; j < item.getTaoCanBeanList().get(0).getTaoCaiList().size(); j++) {
                    int itemQty = 1;
                    if ("1".equals(item.getWeigh_flag())) {
                        itemQty = MyDataConvert.doubleToInt(item.getWeight_number());
                    } else {
                        itemQty = item.getTaoCanBeanList().get(0).getTaoCanNums();
                    }
                    addprc += MyDataConvert.StringToDouble(item.getTaoCanBeanList().get(0).getTaoCaiList().get(j).getPos_detailcs_detail_add_amt()) * itemQty;

                    if (!CheckUtil.isEmpty(item.getTaoCanBeanList().get(0).getTaoCaiList().get(j).getZuofaList())) {
                        for (int k = 0; k < item.getTaoCanBeanList().get(0).getTaoCaiList().get(j).getZuofaList().size(); k++) {
                            if ("1".equals(item.getTaoCanBeanList().get(0).getTaoCaiList().get(j).getZuofaList().get(k).getQty_dou())) {
                                addprc += MyDataConvert.StringToDouble(item.getTaoCanBeanList().get(0).getTaoCaiList().get(j).getZuofaList().get(k).getAdd_range()) * itemQty;
                            } else {
                                addprc += MyDataConvert.StringToDouble(item.getTaoCanBeanList().get(0).getTaoCaiList().get(j).getZuofaList().get(k).getAdd_range());
                            }
                        }
                    }
                }
            }
        }
        if (item.getMany_flag().equals("1")) {
            List<pos_detailcs> PosDetails = posDetail.getPosDetails();
            if (item.getDuoChiBeanList() != null && item.getDuoChiBeanList().size() > 0) {
                if (item.getDuoChiBeanList().get(0).getDuoChiList() != null && item.getDuoChiBeanList().get(0).getDuoChiList().size() > 0) {
                    for (int j = 0; j < item.getDuoChiBeanList().get(0).getDuoChiList().size(); j++) {
                        bi_item bi_item = item.getDuoChiBeanList().get(0).getDuoChiList().get(j);
                        pos_detailcs pos_detailcs = new pos_detailcs();
                        pos_detailcs.setChild_id(bi_item.getItem_id());
                        pos_detailcs.setSoftid(bi_item.getSoftid());
                        pos_detailcs.setSheet_no(Parameter.kcSheetNo);
                        pos_detailcs.setChild_name(bi_item.getItem_name());
                        pos_detailcs.setItem_size(bi_item.getItem_size());
                        pos_detailcs.setChild_sort((SheetSort * 100000 + (j + 1)) + "");
                        pos_detailcs.setCost_prc("0");
                        pos_detailcs.setAdd_range(bi_item.getPos_detailcs_detail_add_amt());
                        pos_detailcs.setCs_qty(bi_item.getPos_detailcs_detail_cs_qty());
                        pos_detailcs.setSheet_sort(SheetSort + "");
                        pos_detailcs.setOrg_range(bi_item.getPos_detailcs_detail_add_amt());
                        pos_detailcs.setIs_print(bi_item.getPrint_flag());

                        if (item.getDuoChiBeanList().get(0).getDuoChiCheckMap().get(j)) {
                            if (item.getDuoChiBeanList().get(0).getJiaoQiList().get(j)) {
                                pos_detailcs.setPost_flag("1");
                            } else {
                                pos_detailcs.setPost_flag("0");
                            }
                        }
                        PosDetails.add(pos_detailcs);

                        if (!CheckUtil.isEmpty(bi_item.getKouweiList())) {
                            for (int k = 0; k < bi_item.getKouweiList().size(); k++) {
                                pos_detailtaste pos_detailtaste = GetPosTasteKC(bi_item.getKouweiList().get(k), bi_item);
                                pos_detailtaste.setSheet_sort((SheetSort * 100000 + (j + 1)) + "");
                                pos_detailtaste.setSheet_no(Parameter.kcSheetNo);
                                posDetailtastes.add(pos_detailtaste);
                            }
                        }
                        if (!CheckUtil.isEmpty(bi_item.getZuofaList())) {
                            for (int k = 0; k < bi_item.getZuofaList().size(); k++) {
                                pos_detailtaste pos_detailtaste = GetPosTasteKC(bi_item.getZuofaList().get(k), bi_item);
                                pos_detailtaste.setSheet_sort((SheetSort * 100000 + (j + 1)) + "");
                                pos_detailtaste.setSheet_no(Parameter.kcSheetNo);
                                posDetailtastes.add(pos_detailtaste);
                            }
                        }
                    }
                }
            }
            posDetail.setPosDetails(PosDetails);
            double addprc = 0.0;
            if (!CheckUtil.isEmpty(item.getDuoChiBeanList().get(0).getDuoChiList())) {
                for (int j = 0; j < item.getDuoChiBeanList().get(0).getDuoChiList().size(); j++) {
                    int itemQty = 1;
                    if ("1".equals(item.getWeigh_flag())) {
                        itemQty = MyDataConvert.doubleToInt(item.getWeight_number());
                    } else {
                        itemQty = item.getDuoChiBeanList().get(0).getDuoChiNums();
                    }
                    addprc += MyDataConvert.StringToDouble(item.getDuoChiBeanList().get(0).getDuoChiList().get(j).getPos_detailcs_detail_add_amt()) * itemQty;

                    if (!CheckUtil.isEmpty(item.getDuoChiBeanList().get(0).getDuoChiList().get(j).getZuofaList())) {
                        for (int k = 0; k < item.getDuoChiBeanList().get(0).getDuoChiList().get(j).getZuofaList().size(); k++) {
                            if ("1".equals(item.getDuoChiBeanList().get(0).getDuoChiList().get(j).getZuofaList().get(k).getQty_dou())) {
                                addprc += MyDataConvert.StringToDouble(item.getDuoChiBeanList().get(0).getDuoChiList().get(j).getZuofaList().get(k).getAdd_range()) * itemQty;
                            } else {
                                addprc += MyDataConvert.StringToDouble(item.getDuoChiBeanList().get(0).getDuoChiList().get(j).getZuofaList().get(k).getAdd_range());
                            }
                        }
                    }
                }
            }
            posDetail.setAdd_amt(addprc);
            posDetail.setIs_itemcs("2");
        }
        posDetail.setCurrentprc_flag(item.getCurrentprc_flag());
        posDetail.setWeigh_flag(item.getWeigh_flag());
        posDetail.setItemcs_flag(item.getItemcs_flag());
        posDetail.setCsprn_flag(item.getCsprn_flag());
        posDetail.setMany_flag(item.getMany_flag());
        posDetail.setSign_time("-1");

        MyLog.d("name:" + posDetail.getItem_name() + " $" + posDetail.getAdd_amt());
        return posDetail;
    }

    //得到DM表一条数据
    public pos_master GetMaster() {
        // Fills the reused header for the desk order. org_amt and real_amt are AllPrc formatted
        // with df1, plus order_money when adding dishes, and order_amt is the unformatted sum.
        // Example: AllPrc 58 and order_money "40" give order_amt 98.0. The section number is empty
        // when no section is current.
        if (master == null) {
            master = new pos_master();
        }
        master.setSheet_no(saleDesk.getSheet_no());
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
        String org_amt = df1.format(Parameter.AllPrc);
        double jc = 0;
        if (isJiaCai) {
            // With isJiaCai true, order_money must be numeric text; Double.parseDouble throws
            // otherwise.
            jc = Double.parseDouble(order_money);
            org_amt = String.valueOf(Double.parseDouble(org_amt) + jc);
        }
        master.setOrder_amt(Parameter.AllPrc + jc);
        master.setOrg_amt(org_amt);
        master.setPay_status("00");
        master.setPos_frm(Parameter.Andrdoid_Model);
        master.setReal_amt(org_amt);
        master.setRet_flag("0");
        bi_sect sect = CommonUtils.getBi_Sect();
        master.setSect_no(sect == null ? "" : sect.getSect_no());
        master.setService_amt("0");
        master.setSheet_type("11");
        master.setSoftid(Parameter.Softid);

        master.setSign_time("-1");
        return master;
    }

    //得到DM表一条数据（快餐）
    public pos_master GetMasterKC() {
        // Fast-mode header with the same amounts as GetMaster, sheet Parameter.kcSheetNo and desk
        // "kczt". pay_amt is also set to org_amt.
        if (master == null) {
            master = new pos_master();
        }
        master.setSheet_no(Parameter.kcSheetNo);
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
        String org_amt = df1.format(Parameter.AllPrc);
        double jc = 0;
        if (isJiaCai) {
            jc = Double.parseDouble(order_money);
            org_amt = String.valueOf(Double.parseDouble(org_amt) + jc);
        }
        master.setOrder_amt(Parameter.AllPrc + jc);
        master.setOrg_amt(org_amt);
        master.setPay_amt(org_amt);
        master.setPay_status("00");
        master.setPos_frm(Parameter.Andrdoid_Model);
        master.setReal_amt(org_amt);
        master.setRet_flag("0");
        bi_sect sect = CommonUtils.getBi_Sect();
        master.setSect_no(sect == null ? "" : sect.getSect_no());
        master.setService_amt("0");
        master.setSheet_type("11");
        master.setSoftid(Parameter.Softid);

        master.setSign_time("-1");
        return master;
    }

    //删除对话框   删除全部
    public void DeleteDialog() {
        // Asks for confirmation before DeleteAll empties the whole cart.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogTitle("警告");
        dialog.setDialogContent("是否删除所有菜品！！！");
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteAll();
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

    //删除全部菜品
    public void DeleteAll() {

        // Empties the cart and resets the menu state behind it. Each cart item loses its count,
        // total, weight, sizes and change flags, and original set-meal and multi-way items lose
        // their counts and variant lists. The list, AllPrc and AllNumber then go to zero, the
        // adapter is rebuilt, Cart is set and MyActivity.oldDeskNo is cleared.
        for (int i = 0; i < ShoppItemS.size(); i++) {
            ShoppItemS.get(i).setNumber(0.0);
            ShoppItemS.get(i).setPageTotalMoney(0.0);
            ShoppItemS.get(i).setWeight_number(0.0);
            // removeAll with the list itself as argument leaves it empty.
            ShoppItemS.get(i).getSizeList().removeAll(ShoppItemS.get(i).getSizeList());

            ShoppItemS.get(i).setChangeSalePrc(false);
            ShoppItemS.get(i).setChangeWeight(false);
        }
        for (int i = 0; i < oldShoppItemS.size(); i++) {
            if (oldShoppItemS.get(i).getItemcs_flag().equals("1")) {
                oldShoppItemS.get(i).setNumber(0.0);
                // The first clear empties the list, so the loop ends after one pass.
                for (int j = 0; j < oldShoppItemS.get(i).getTaoCanBeanList().size(); j++) {
                    oldShoppItemS.get(i).getTaoCanBeanList().clear();
                }
            }
            if (oldShoppItemS.get(i).getMany_flag().equals("1")) {
                oldShoppItemS.get(i).setNumber(0.0);
                for (int j = 0; j < oldShoppItemS.get(i).getDuoChiBeanList().size(); j++) {
                    oldShoppItemS.get(i).getDuoChiBeanList().clear();
                }
            }
            oldShoppItemS.get(i).setChangeSalePrc(false);
            oldShoppItemS.get(i).setChangeWeight(false);
        }
        ShoppItemS.removeAll(ShoppItemS);
        Parameter.AllPrc = 0.0;
        Parameter.AllNumber = 0.0;
        myBadgeView.setText(Parameter.AllNumber + "");
        textAllPrc.setText("\u00A5" + df.format(Parameter.AllPrc));
        Cart = true;
        setData();
        MyActivity.oldDeskNo = null;
    }

    //删除单个菜品
    private void deleteItem(int position) {
        // Removes one line and takes its share off the totals. Split set-meal and multi-way lines
        // zero their bean in the original item and lower its count by that bean's portions, and
        // AllPrc loses the bean total. Weighed lines lose sale price times weight, and others lose
        // their page total. The line's own fields are cleared before removal, since unsplit items
        // stay in Lists.
        if (ShoppItemS.get(position).getItemcs_flag().equals("1")) {
            int taoCanNumsPosition = ((bi_item.custom_bi_item) ShoppItemS.get(position).getTaoCanBeanList().get(0)).getPositionInTaoCaiList();
            for (int j = 0; j < oldShoppItemS.size(); j++) {
                String addName = ShoppItemS.get(position).getItem_id();
                if (oldShoppItemS.get(j).getItem_id().equals(addName)) {
                    oldShoppItemS.get(j).setChangeWeight(false);
                    oldShoppItemS.get(j).setChangeSalePrc(false);
                    int changeNum = ((bi_item.custom_bi_item) oldShoppItemS.get(j).getTaoCanBeanList().get(taoCanNumsPosition)).getTaoCanNums();
                    ((bi_item.custom_bi_item) oldShoppItemS.get(j).getTaoCanBeanList().get(taoCanNumsPosition)).setTaoCanNums(0);
                    oldShoppItemS.get(j).setNumber(oldShoppItemS.get(j).getNumber() - changeNum);
                    break;
                }
            }

            double onepageTotalMoney = ((bi_item.custom_bi_item) ShoppItemS.get(position).getTaoCanBeanList().get(0)).getPageTotalMoney();
            double number = ShoppItemS.get(position).getNumber();
            Parameter.AllNumber -= number;
            Parameter.AllPrc -= onepageTotalMoney;
        } else if (ShoppItemS.get(position).getMany_flag().equals("1")) {
            int taoCanNumsPosition = ((bi_item.DuoChiBean) ShoppItemS.get(position).getDuoChiBeanList().get(0)).getPositionInDuoChiList();
            for (int j = 0; j < oldShoppItemS.size(); j++) {
                String addName = ShoppItemS.get(position).getItem_id();
                if (oldShoppItemS.get(j).getItem_id().equals(addName)) {
                    oldShoppItemS.get(j).setChangeWeight(false);
                    oldShoppItemS.get(j).setChangeSalePrc(false);
                    int changeNum = ((bi_item.DuoChiBean) oldShoppItemS.get(j).getDuoChiBeanList().get(taoCanNumsPosition)).getDuoChiNums();
                    ((bi_item.DuoChiBean) oldShoppItemS.get(j).getDuoChiBeanList().get(taoCanNumsPosition)).setDuoChiNums(0);
                    oldShoppItemS.get(j).setNumber(oldShoppItemS.get(j).getNumber() - changeNum);
                    break;
                }
            }

            double onepageTotalMoney = ((bi_item.DuoChiBean) ShoppItemS.get(position).getDuoChiBeanList().get(0)).getPageTotalMoney();
            double number = ShoppItemS.get(position).getNumber();
            Parameter.AllNumber -= number;
            Parameter.AllPrc -= onepageTotalMoney;
        } else if (ShoppItemS.get(position).getWeigh_flag().equals("1")) {
            // Example: sale price 40 and weight 0.75 take 30.00 off AllPrc.
            Parameter.AllPrc -= Double.valueOf(ShoppItemS.get(position).getSale_prc()) * ShoppItemS.get(position).getWeight_number();
            ShoppItemS.get(position).setWeight_number(0.0);
            Parameter.AllNumber -= ShoppItemS.get(position).getNumber();
        } else {
            if (ShoppItemS.get(position).getSizeList().size() > 0) {//有口味加项的菜品，第一项规格数量减一，减到0则移除
                ((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).setNumber(((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).getNumber() - 1);
                if (((DetailSize) ShoppItemS.get(position).getSizeList().get(0)).getNumber() == 0) {
                    ShoppItemS.get(position).getSizeList().remove(0);
                }
            }
            Parameter.AllNumber -= ShoppItemS.get(position).getNumber();
            Parameter.AllPrc -= ShoppItemS.get(position).getPageTotalMoney();
        }

        textAllPrc.setText("\u00A5" + df.format(Parameter.AllPrc));

        myBadgeView.setText(Parameter.AllNumber + "");

        ShoppItemS.get(position).setNumber(0.0);
        ShoppItemS.get(position).setPageTotalMoney(0.0);
        ShoppItemS.get(position).setWeight_number(0.0);
        ShoppItemS.get(position).getSizeList().removeAll(ShoppItemS.get(position).getSizeList());

        ShoppItemS.get(position).setChangeSalePrc(false);
        ShoppItemS.get(position).setChangeWeight(false);
        ShoppItemS.remove(position);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_shopping_cart_fast;
    }


    //设置购物车列表适配器
    private void setData() {
        // Creates a new adapter over the current ShoppItemS list; DeleteAll calls this again after
        // emptying the cart.
        adapter = new ShoppingDetailAdapter(this, ShoppItemS);//初始化一下
        listView.setAdapter(adapter);
    }

    //重置改名、改价标志
    private void intiItem() {
        // Clears rename and price changes left on the shared items: no temporary name, spec_type
        // 0, and change_prc equal to sale_prc. GetPosDetail's real price therefore matches the
        // list price until a new change is made.
        for (int i = 0; i < ShoppItemS.size(); i++) {
            ShoppItemS.get(i).setTmpitem_flag("0");
            ShoppItemS.get(i).setTmpitem_name("");
            ShoppItemS.get(i).setSpec_type("0");
            ShoppItemS.get(i).setChange_prc(ShoppItemS.get(i).getSale_prc());
        }
    }


    //更多菜单列表适配器
    class EventAdapter extends BaseAdapter {
        /**
         * Rows of the More popup, labelled from event_item_kc. Only the first row has an action,
         * delete all, which needs operator 1001 or the DelAll right and otherwise asks for
         * authorization. Every tap closes the popup.
         */
        private String[] array = getResources().getStringArray(R.array.event_item_kc);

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
            ViewHolder holder = null;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(ShoppingCartFastActivity.this).inflate(R.layout.event_item_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            // contentData only holds the label of the row drawn last.
            contentData = array[position];
            holder.view.setText(contentData);
            holder.view.setTextSize(20);
            int color = getResources().getColor(R.color.logon_white);
            holder.view.setTextColor(color);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position) {
                        case 0://群删
                            String OPerid = (String) SPUtils.get("oper_id", "");
                            String powerId = grantParams.get("DelAll");
                            if ("1001".equals(OPerid) || "1".equals(powerId)) {//可删除
                                DeleteDialog();
                            } else {//无权限   弹出授权框
                                handleGrant("群删");
                            }
                            break;
                    }
                    closePopupWindow();
                }
            });
            return convertView;
        }


        // view 缓存
        class ViewHolder {
            private TextView view;

            /**
             * The cast expects the row layout's root view to be a TextView.
             */
            public ViewHolder(View view) {
                this.view = (TextView) view;
            }
        }


    }

    /*更多按钮的弹出菜单*/
    public void showPopupWindow() {
        // Builds a new popup on each call, anchored under the More button, 200 px wide and 10 px
        // below it. It is focusable and closes on outside touches, with a transparent background
        // drawable set.
        View contentView = getLayoutInflater().inflate(
                R.layout.list_popupwindow, null);

        listView1 = (ListView) contentView.findViewById(R.id.pop_list);
        listView1.setAdapter(new EventAdapter());
        popUpWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popUpWindow.setWidth(200);
        popUpWindow.setTouchable(true);
        popUpWindow.setBackgroundDrawable(new ColorDrawable(0)); // 背景透明
        popUpWindow.setOutsideTouchable(true);
        popUpWindow.showAsDropDown(ButtonMore, 0, 10);
    }


    /**
     * Called from popup rows, which exist only after showPopupWindow has set popUpWindow.
     */
    public void closePopupWindow() {
        if (popUpWindow.isShowing()) {
            popUpWindow.dismiss();
        }
    }

    //临时下单
    private void toHoldOrder() {
        // Temporary order. It is refused when any line is a set meal or multi-way dish, or when
        // the cart is empty; otherwise numbering restarts and CreateHoldUpData posts it.
        boolean isCustomOrder = false;
        if (ShoppItemS != null && ShoppItemS.size() > 0) {
            for (int i = 0; i < ShoppItemS.size(); i++) {
                if (ShoppItemS.get(i).getMany_flag().equals("1") || ShoppItemS.get(i).getItemcs_flag().equals("1")) {
                    isCustomOrder = true;
                }
                if (isCustomOrder) {
                    break;
                }
            }
        }
        if (isCustomOrder) {
            MyToast.showShortToast("套餐和一品多吃暂不允许临时落单！");
            return;
        }
        if (ShoppItemS.size() > 0) {
            MyLog.i("临时落单原始数据" + String.valueOf(ShoppItemS.toString()));
            SheetSort = 0;
            CreateHoldUpData();
        } else {
            MyToast.showShortToast("请先点菜! ");
        }
    }

    /**
     * Posts a temporary order with the same header, details and tastes as CreateUpData, but under
     * Parameter.kcSheetNo and action addtemposins. Details are built before the tastes are
     * attached, and the reply reaches handleaddtemposinsCallBack.
     */
    public void CreateHoldUpData() {//创建临时落单服务器所需的Json数据
        mProgressDialog = new MyProgressDialog();
        mProgressDialog.showProgressDialog(this, "");
        pos_hold_the_bill items = new pos_hold_the_bill();
        items.setBranchNo(Parameter.BranchNo);
        items.setIsNew(true);
        items.setIsSave(true);
        items.setSoftid(Parameter.Softid);
        items.setOperDate(MyTime.GetTime());
        items.setSaleDesk(saleDesk);
        items.setMaster(GetMaster());
        items.setSheetNo(Parameter.kcSheetNo);
        items.setDetails(GetListDetail());
        items.setPosTastes(posDetailtastes);
        String json = gson.toJson(items);
        MyLog.i("临时落单上传数据: " + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "addtemposins");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * Desk-mode confirm. With no selected desk, a bound device opens its desk through getBdroom,
     * which posts the order itself, and an unbound device asks for the operator password and goes
     * to the table screen. With a desk selected, a non-empty cart is posted.
     */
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

    /**
     * Rewrites the desk label each time the screen resumes. In desk mode a bound device shows
     * Parameter.Dr_no and Dr_name, plus the saved guest count when there is one, replacing the
     * saleDesk text set above. In fast mode the label shows the fast-mode text. The badge shows
     * AllNumber cut to an int, so 2.5 shows 2.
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
            TextDrNo.setText("桌号:" + saleDesk.getDr_no() + "  桌台:" + saleDesk.getDr_name());
            // main_flag "2" switches the title to the banquet order title.
            if ("2".equals(saleDesk.getMain_flag())) {
                pageTitle.setText("订单确认[宴席]");
            }
        }
        if (Parameter.OperVersion == 0) {
            if (Parameter.IsBindDesk) {
                String desk_qty = (String) SPUtils.get("bind_desk_num", "");
                if ("".equals(desk_qty)) {
                    TextDrNo.setText("桌号:" + Parameter.Dr_no + "  桌台:" + Parameter.Dr_name);
                } else {
                    TextDrNo.setText("桌号:" + Parameter.Dr_no + "  桌台:" + Parameter.Dr_name + "  就餐人数:" + desk_qty + "人");
                }
            } else if (saleDesk == null) {
                TextDrNo.setText("当前未选择桌台");
            } else {
                TextDrNo.setText("桌号:" + saleDesk.getDr_no() + "  桌台:" + saleDesk.getDr_name() + "  就餐人数:" + saleDesk.getMan_nums() + "人");
            }
        } else if (1 == Parameter.OperVersion) {
            TextDrNo.setText("当前为快餐模式");
        }
        Cart = true;
        myBadgeView.setText(String.format("%d", (int) Parameter.AllNumber));
        textAllPrc.setText("\u00A5" + df.format(Parameter.AllPrc));
        adapter.notifyDataSetChanged();
    }

    /*取消本页面的网络请求*/
    @Override
    protected void onDestroy() {
        // Cancels the pending requests tagged with this activity through HttpUtils.
        super.onDestroy();
        HttpUtils.cancleByTag(this);
    }

    /*处理返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key presses are consumed and close the screen only when no line is renamed. Key
        // releases and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            toCheckChangeFlag0();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //购物车中是否有改名商品
    private boolean toCheckChangeFlag() {
        // Returns true when any line has tmpitem_flag "1", the flag grantChangeName sets on a
        // rename. An empty or null cart gives false.
        boolean isHaveChangeFlag = false;
        if (!CheckUtil.isEmpty(ShoppItemS)) {
            for (int i = 0; i < ShoppItemS.size(); i++) {
                if ("1".equals(ShoppItemS.get(i).getTmpitem_flag())) {
                    isHaveChangeFlag = true;
                }
                if (isHaveChangeFlag) {
                    break;
                }
            }
        }
        if (isHaveChangeFlag) {
            return true;
        } else {
            return false;
        }
    }

    //有改名商品则提示，否则关闭页面
    private void toCheckChangeFlag0() {
        // Closes the screen unless a renamed line exists; in that case it shows a message and
        // stays open.
        if (!CheckUtil.isEmpty(ShoppItemS)) {
            boolean isHaveChangeFlag = false;
            for (int i = 0; i < ShoppItemS.size(); i++) {
                if ("1".equals(ShoppItemS.get(i).getTmpitem_flag())) {
                    isHaveChangeFlag = true;
                    MyToast.showShortToast("订单中有改价改名商品，请先落单或者删除！");
                }
                if (isHaveChangeFlag) {
                    break;
                }
            }
            if (!isHaveChangeFlag) {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Splits each set-meal item into one cart line per bean with a positive TaoCanNums. Each new
     * line is a clone holding only that bean, and takes the bean's count, totals and sale price.
     * Example: bean counts [2, 0, 1] give two lines with counts 2 and 1 at positions 0 and 2. The
     * unsplit items are then removed and the new lines appended at the end.
     */
    private void handleTaoCan() {
        List<bi_item> newList = new ArrayList<>();
        for (int i = 0; i < ShoppItemS.size(); i++) {
            if (ShoppItemS.get(i).getItemcs_flag().equals("1") && ShoppItemS.get(i).getTaoCanBeanList().size() > 0) {
                for (int j = 0; j < ShoppItemS.get(i).getTaoCanBeanList().size(); j++) {
                    if (ShoppItemS.get(i).getTaoCanBeanList().get(j).getTaoCanNums() > 0) {
                        bi_item new_bi_item = ShoppItemS.get(i).clone();
                        List<bi_item.custom_bi_item> newCustom_bi_item_list = new ArrayList<>();
                        bi_item.custom_bi_item new_custom_bi_item = ShoppItemS.get(i).getTaoCanBeanList().get(j);
                        // The bean is shared with the original item, not copied, so the stored
                        // position is also seen through oldShoppItemS, where Add, Sub and
                        // deleteItem look it up.
                        new_custom_bi_item.setPositionInTaoCaiList(j);
                        newCustom_bi_item_list.add(new_custom_bi_item);

                        new_bi_item.setNumber(new_custom_bi_item.getTaoCanNums());
                        new_bi_item.setPageTotalMoney(new_custom_bi_item.getPageTotalMoney());
                        new_bi_item.setPageTotalAdd_amt(new_custom_bi_item.getPageTotalAdd_amt());
                        new_bi_item.setSale_prc(new_custom_bi_item.getSale_prc());
                        new_bi_item.setTaoCanBeanList(newCustom_bi_item_list);
                        newList.add(new_bi_item);
                    }

                }
            }
        }
        for (int i = 0; i < ShoppItemS.size(); i++) {
            if (ShoppItemS.get(i).getItemcs_flag().equals("1")) {
                // Stepping i back after a removal keeps the loop on the element that slid into
                // index i.
                ShoppItemS.remove(i);
                i--;
            }
        }
        ShoppItemS.addAll(newList);

    }

    /**
     * Same split for multi-way dishes, by DuoChiNums. Unlike set meals, the clone keeps the item's
     * own sale price.
     */
    private void handleDuoChi() {
        List<bi_item> newList = new ArrayList<>();
        for (int i = 0; i < ShoppItemS.size(); i++) {
            if (ShoppItemS.get(i).getMany_flag().equals("1") && ShoppItemS.get(i).getDuoChiBeanList().size() > 0) {
                for (int j = 0; j < ShoppItemS.get(i).getDuoChiBeanList().size(); j++) {
                    if (ShoppItemS.get(i).getDuoChiBeanList().get(j).getDuoChiNums() > 0) {
                        bi_item new_bi_item = ShoppItemS.get(i).clone();
                        List<bi_item.DuoChiBean> new_DuoChi_list = new ArrayList<>();
                        bi_item.DuoChiBean new_DuoChi = ShoppItemS.get(i).getDuoChiBeanList().get(j);
                        new_DuoChi.setPositionInDuoChiList(j);
                        new_DuoChi_list.add(new_DuoChi);

                        new_bi_item.setNumber(new_DuoChi.getDuoChiNums());
                        new_bi_item.setPageTotalMoney(new_DuoChi.getPageTotalMoney());
                        new_bi_item.setPageTotalAdd_amt(new_DuoChi.getPageTotalAdd_amt());
                        new_bi_item.setDuoChiBeanList(new_DuoChi_list);
                        newList.add(new_bi_item);
                    }

                }
            }
        }
        for (int i = 0; i < ShoppItemS.size(); i++) {
            if (ShoppItemS.get(i).getMany_flag().equals("1")) {
                ShoppItemS.remove(i);
                i--;
            }
        }
        ShoppItemS.addAll(newList);

    }

    /**
     * Starts the bound-desk order flow by fetching the rooms.
     */
    private void handleKaitai() {
        getBdroom();
    }


    /*校验操作员密码后跳转到桌台界面*/
    private void hanldeSetting() {
        // Asks the current operator for the password before leaving for the table screen. The
        // typed text is wrapped and hashed as in Logon and compared with oper_pw of the matching
        // local sys_oper rows. A wrong password keeps the dialog open.
        Parameter.Oper = (String) SPUtils.get("oper_id", "");
        Parameter.Softid = (String) SPUtils.get("soft_id", "");
        final String oper = Parameter.Oper;
        final EditTextDialog dialog = new EditTextDialog(this);
        dialog.setHint("请输入操作员 [" + oper + "] 的密码");
        dialog.setTitle("请输入密码");
        dialog.setInputType(InputType.TYPE_CLASS_TEXT);
        dialog.show();//显示
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sql = String.format("select * from sys_oper where  softid='%s' and oper_id='%s'",
                        Parameter.Softid, (String) SPUtils.get("oper_id", ""));
                List<sys_oper> opers = sql_down.GetSys_Oper(sql);
                boolean isSame = false;
                String paazword = dialog.getEditText().toString();
                for (int i = 0; i < opers.size(); i++) {
                    String s = MyEncryptionAlgorithm.toMD5("BW" + paazword + "8848");
                    if (s.equals(opers.get(i).getOper_pw())) {
                        isSame = true;
                        break;
                    }
                }
                if (isSame) {
                    startActivity(new Intent(ShoppingCartFastActivity.this, TableLayoutActivity.class));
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
     * Asks for the guest count of the bound desk. The count is saved to bind_desk_num before the
     * empty check, so an empty entry also overwrites it. A filled entry runs kaiTai for the 开台
     * operation and closes the dialog.
     */
    private void KaiTaiDialog(final String operation) {
        final KaiTaiDialog dialog = new KaiTaiDialog(this);
        dialog.setDialogTitle(operation);
        dialog.setEditDeskName(newBindDeskroomStatus.getDr_name());
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number = dialog.getEditNumber();
                SPUtils.put("bind_desk_num", number);
                if (number.equals("")) {
                    MyToast.showShortToast("请输入人数！");
                } else {
                    if (operation.equals("开台")) {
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

    /**
     * Gets the current maximum sheet sequence and builds the next sheet number from the branch,
     * the terminal, GetTimeoper1's text, a "0", and the maximum plus one padded to four digits.
     * Example: a reply of "41" ends the number in "00042". The number is saved to
     * bind_desk_sheet_no, where getDrNo reads it, and toKaiTai follows. A failure clears sheetNo.
     */
    private void kaiTai() {
        pos_sheetno pos_sheetnoParam = new pos_sheetno();
        pos_sheetnoParam.setSoftid(Parameter.Softid);
        pos_sheetnoParam.setBranch_no(Parameter.BranchNo);
        pos_sheetnoParam.setJh_no(Parameter.JH);
        pos_sheetnoParam.setOper_date(MyTime.Getdatetime());
        String json = new Gson().toJson(pos_sheetnoParam);
        currAction = "getmax";
        Map<String, String> params = new ArrayMap<>();
        params.put("action", currAction);
        params.put("json", json);
        HttpUtils.post(params, this, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String requestCode, String resultStr) {
                IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(resultStr, IOSAndroidRequestResult.class);
                String RequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
                Result result = gson.fromJson(RequestResult, Result.class);
                DecimalFormat df = new DecimalFormat("0000");
                // Integer.parseInt throws NumberFormatException when the reply's oResult is not a
                // whole number.
                Parameter.Maximum = Integer.parseInt(result.getoResult()) + 1;
                sheetNo = Parameter.BranchNo + Parameter.JH + MyTime.GetTimeoper1() + "0" + df.format(Parameter.Maximum);
                SPUtils.put("bind_desk_sheet_no", sheetNo);
                toKaiTai();
            }

            @Override
            public void onFailure(String requestCode, Exception e) {
                MyLog.e(e.toString());
                sheetNo = "";
                if (currAction.equals(requestCode)) {
                    MyToast.showShortToast("获取单号失败！" + e.toString());
                }
            }
        }));

    }

    /*获取桌号*/
    private void getDrNo() {
        // Fills the shared MyActivity.saleDesk from the bound desk, creating it when absent. The
        // guest count comes from number, and the name, desk number, size and flags from
        // newBindDeskroomStatus. The sheet number comes from the bind_desk_sheet_no preference
        // rather than from sheetNo.
        if (MyActivity.saleDesk == null)
            MyActivity.saleDesk = new saleDesk();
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


    /**
     * Confirm places the desk order in mode 0 and goes to payment in mode 1. The back button sets
     * Cart and leaves only when no line carries a rename flag.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.But_OK:
                if (Parameter.OperVersion == 0) {
                    handlePayClick();
                } else if (1 == Parameter.OperVersion) {
                    toSettle();
                }
                break;
            case R.id.ButtonMore://更多按钮
                showPopupWindow();

                break;
            case R.id.ButBack://左上角返回
                Cart = true;
                if (toCheckChangeFlag()) {
                    MyToast.showShortToast("订单中有改价改名商品，请先落单或者删除！");
                } else {
                    finish();
                }


                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Passes the fast-mode order to PayManagerFastActivity as a Serializable GetOrderDetails under
     * ordering_bi_items, together with kc_sheet_no, then closes the cart.
     */
    private void toSettle() {
        Intent intent = new Intent(ShoppingCartFastActivity.this, PayManagerFastActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ordering_bi_items",toSetData());
        intent.putExtra("kc_sheet_no",kc_sheet_no);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the payload in the shape of a server reply: header first, then details, then tastes.
     * setPosTastes must follow GetListDetailKC because that call replaces posDetailtastes.
     */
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
}
