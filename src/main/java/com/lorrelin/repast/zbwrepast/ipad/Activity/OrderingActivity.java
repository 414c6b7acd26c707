/*
 * Runs the tablet ordering screen. It builds a two-level category tree from local tables, using
 * the branch menu when there is one and bi_cls classes otherwise. Each opened category's items are
 * cached in the shared Lists collection, and the shown category is exposed through ShoppItemS in a
 * grid. Quantities change through the grid callbacks (Add, Sub, ChangeNum), through a serial card
 * reader whose entries are matched to already loaded items, or through a held order passed in the
 * intent. Each path updates the item's own page total and the global Parameter.AllNumber and
 * Parameter.AllPrc together. Network calls fetch a sheet number in self-select mode and the status
 * of a bound desk.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.ArrayMap;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorrelin.cardlibrary.CardCommon.CardData;
import com.lorrelin.cardlibrary.CardCommon.PrintSharedPreferencesUtils;
import com.lorrelin.cardlibrary.CardConnector.ICardControl;
import com.lorrelin.cardlibrary.CardConnector.ICardResultCallBack;
import com.lorrelin.cardlibrary.CardConnector.NewCard;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.ExpandableAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.GridViewDetailAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.CardReadData;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.DetailSize;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.UpOperLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_branch;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_cls;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_status;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_itemcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_itemcs_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_size;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.getHoldOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.pos_menu_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.pos_menu_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_oper;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detailtaste;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetSheetNoReqData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.InsposLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.List_bi_cls;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.OrderingDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.bi_deskroom_statusParam;
import com.lorrelin.repast.zbwrepast.ipad.Interface.OrderingInterface;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.CardReadItemDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.ChangeNumDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.CommonDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.EditTextDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.FuWuYuanDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.KaiTaiDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.GetKWandZF;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyBadgeView;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.MyView.InnerGridView;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CommonUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SortByItemSort;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert.StringToDouble;
import static com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert.StringToInt;
import static com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert.doubleToInt;
import static com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert.doubleToString;
import static com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert.fixDoublePrecisionSubtract;
import static com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm.toMD5;

/**
 * Implements the grid's OrderingInterface callbacks, the click listener for its own buttons and
 * the card reader's result callback, so all three report back to this one instance and share its
 * fields.
 */
public class OrderingActivity extends BaseActivity implements View.OnClickListener, OrderingInterface, ICardResultCallBack {

    private ImageButton ButSearch;
    private Button But_yyy;
    private Button But_card_read;
    private View Butback;
    private ScrollView scrollView;
    private RelativeLayout Search_rl;
    private RelativeLayout Search_del;
    private EditText Search_et;
    private ImageButton Butordering;
    private MyBadgeView myBadgeView;
    private GridViewDetailAdapter gridViewDetailAdapter;
    private ExpandableListView EListView;
    private ExpandableAdapter Eadapter;
    private InnerGridView gridView;
    private List<List_bi_cls> list_bi_clses;
    private TextView textAllPrc;
    private TextView room_tv;
    private LinearLayout LL;
    private TextView tv_kc_sheet_no;
    private List<List_bi_cls> mlist_bi_clses;
    private bi_branch Mbi_branch;
    private List<bi_cls> bi_clses;
    private List<pos_menu_detail> Mpos_menu_detail;
    private List<bi_taste> ListKW;
    private List<bi_taste> ListZF;
    private bi_item bi_item;
    /**
     * Position in ShoppItemS saved by changeNum, so that handleChange knows which item to update
     * when it runs later from the dialog's confirm button.
     */
    private int changeNumPositon;
    private List<bi_deskroom_status> statuses;
    //判断点菜界面对是否加菜的标志
    private boolean isJiaCai;
    /**
     * Order amount read from the intent and passed unchanged to whichever cart activity the order
     * button opens.
     */
    private String order_money;
    private bi_deskroom_status newBindDeskroomStatus;
    /**
     * Sheet number returned by the getorder request in self-select mode; it is shown on screen and
     * handed to ShoppingCartFastActivity.
     */
    private String kc_sheet_no;
    /**
     * Bound desk parsed from the bind_deskroom_status JSON preference; getBdroom reads its type
     * and desk number, so this must be set before that call.
     */
    private bi_deskroom_status bindDeskroomStatus;
    /**
     * Set by getBdroom's response when the bound desk has a non-empty status, and reset to false
     * after it is acted on, so each request starts from false.
     */
    private boolean flag;
    /**
     * Running total of the held-order line being restored by handleCommon: unit price times
     * quantity plus the surcharges of its methods.
     */
    private double ItemPrc_Common;
    /**
     * Tastes of the held order; handleCommon matches them to lines by sheet_sort, while the
     * set-meal and multi-portion handlers match them by item_id.
     */
    private List<pos_detailtaste> HoldBill_detailtastes;
    /**
     * Lines of the held order; each is restored onto the loaded item with the same item_id.
     */
    private List<pos_detail> HoldBill_details;
    private getHoldOrderDetails HoldOrderDetails;
    /**
     * True when the intent asks to restore a held order; it is also forwarded to the picture and
     * custom dish screens as from_type or an extra.
     */
    private boolean isrequest_hold_bill;
    /**
     * Card reader connection; it stays null unless card reading is switched on and a port is
     * saved, which toReadCard checks before reading.
     */
    private ICardControl iCardControl;
    /**
     * Index of the current top-level group; it is shared by the scroll gesture, group clicks,
     * Scroll and onResume's reload through initDetail.
     */
    private int lastPosition = 0;
    /**
     * Index of the chosen child category within the current group; Scroll steps it before moving
     * to another group.
     */
    private int mChildPosition = 0;
    private MyProgressDialog mProgressDialog;
    /**
     * Action name sent with the desk-status request.
     */
    private String currAction;
    private InsposLogData insposLogData;

    /**
     * Called by the card reader with one string per dish. The first six characters are the item id
     * and the next two the quantity, so each entry needs at least eight characters. Example: an
     * entry starting 00012303 gives item 000123 and quantity 3. Entries whose id has no bi_item
     * row are left out of the preview. Confirming hands the full raw list to toHandleReadData,
     * which looks each id up again.
     */
    @Override
    public void onReadCardData(List<String> messageList, boolean isSuccess){
        if (isSuccess) {
            if (!CheckUtil.isEmpty(messageList)){
                List<CardReadData> cardReadDataList = new ArrayList<>();
                for (int i = 0; i < messageList.size(); i++) {
                    String item_id = messageList.get(i).substring(0, 6);
                    int item_num = StringToInt(messageList.get(i).substring(6, 8));
                    // escapeSqlText doubles any single quote before a value is placed inside the
                    // quoted SQL literal; every query in this class does the same.
                    String sql = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", escapeSqlText(Parameter.Softid), escapeSqlText(item_id));
                    List<bi_item> mbi_items = sql_down.getBi_item(sql);
                    if (CheckUtil.isEmpty(mbi_items)) {
                        continue;
                    }
                    CardReadData cardReadData = new CardReadData();
                    cardReadData.setItem_num(item_num);
                    cardReadData.setItem_name(mbi_items.get(0).getItem_name());
                    cardReadDataList.add(cardReadData);
                }
                // The preview only shows names and counts; nothing is added to the order until the
                // positive button is pressed.
                CardReadItemDialog cardReadItemDialog = new CardReadItemDialog(OrderingActivity.this,cardReadDataList);
                cardReadItemDialog.setTitle("易盘点餐商品列表");
                cardReadItemDialog.setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cardReadItemDialog.dismiss();
                    }
                });
                cardReadItemDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toHandleReadData(messageList);
                        cardReadItemDialog.dismiss();
                    }
                });
                cardReadItemDialog.show();
            }
        } else {
            // A failed read leaves the order unchanged and only shows a toast and writes a log
            // entry.
            Toast.makeText(getApplicationContext(), "读卡失败",Toast.LENGTH_SHORT).show();
            MyLog.i("读卡器读卡失败");
        }
    }

    /**
     * Applies each card entry to the order by item type. Multi-portion items (many_flag 1) are
     * checked first, then set meals (itemcs_flag 1), and everything else is handled as a plain
     * item. An id with no bi_item row is skipped, and the helpers change nothing when the id is
     * not in the loaded Lists. The grid and the total text refresh after every entry.
     */
    private void toHandleReadData(List<String> messageList) {
        if (messageList!=null&&messageList.size()>0){
            for (int i = 0; i < messageList.size(); i++) {
                String item_id = messageList.get(i).substring(0, 6);
                int item_num = StringToInt(messageList.get(i).substring(6, 8));
                String sql = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", escapeSqlText(Parameter.Softid), escapeSqlText(item_id));
                List<bi_item> mbi_items = sql_down.getBi_item(sql);
                if (!CheckUtil.isEmpty(mbi_items)){
                    // many_flag is tested before itemcs_flag, so an item with both flags is
                    // treated as multi-portion.
                    if ("1".equals(mbi_items.get(0).getMany_flag())){
                        tohandleReadDataMany(item_id,item_num,mbi_items.get(0));
                    }else if ("1".equals(mbi_items.get(0).getItemcs_flag())){
                        tohandleReadDataItemcs(item_id,item_num,mbi_items.get(0));
                    }else {
                        tohandleReadDataCommon(item_id,item_num,mbi_items.get(0));
                    }
                }
                gridViewDetailAdapter.notifyDataSetChanged();
                textAllPrc.setText("¥" + df.format(Parameter.AllPrc));
            }
        }
    }

    /**
     * Adds card quantity to a loaded multi-portion item. Ids are compared as integers, so 000123
     * matches 123. Example: sale price 20 and quantity 2 give handleAddAmt 40. The item number,
     * the bean's portion count and the page total each grow, and the global count and amount get
     * the same 2 and 40. The search stops after the first category holding the id; when no
     * category holds it, nothing changes.
     */
    private void tohandleReadDataMany(String currentScanItemID, int item_num, bi_item item) {
        double handleAddAmt = 0.0;
        bi_item.DuoChiBean duoChiBean = new bi_item.DuoChiBean();
        boolean isItemIDRepeat = false;
        // Lists holds only the categories loaded so far, so an item in a category that was never
        // loaded cannot be found.
        for (int i = 0; i < Lists.size(); i++) {
            for (int j = 0; j < Lists.get(i).getBi_items().size(); j++) {
                if (StringToInt(currentScanItemID) == StringToInt(Lists.get(i).getBi_items().get(j).getItem_id())){
                    isItemIDRepeat = true;
                    Lists.get(i).getBi_items().get(j).setNumber(Lists.get(i).getBi_items().get(j).getNumber() + item_num);
                    handleAddAmt += StringToDouble(item.getSale_prc())*item_num;
                    // An existing bean gets the count and the money added to it. A missing bean is
                    // built by getDuoChiBiItem, with this money as its page total.
                    if (!CheckUtil.isEmpty(Lists.get(i).getBi_items().get(j).getDuoChiBeanList())){
                        //如果多吃品已经存在，累加碟数和每碟金额
                        duoChiBean = Lists.get(i).getBi_items().get(j).getDuoChiBeanList().get(0);
                        duoChiBean.setDuoChiNums(duoChiBean.getDuoChiNums()+ item_num);
                        Lists.get(i).getBi_items().get(j).setWeight_number(duoChiBean.getDuoChiNums());
                        Lists.get(i).getBi_items().get(j).setPageTotalMoney(Lists.get(i).getBi_items().get(j).getPageTotalMoney() + handleAddAmt);
                        Lists.get(i).getBi_items().get(j).getDuoChiBeanList().get(0).setPageTotalMoney(Lists.get(i).getBi_items().get(j).getPageTotalMoney());
                    }else {
                        //如果多吃品不存在，需要赋值多吃品相关信息(包含加料，作法，口味等)
                        duoChiBean = getDuoChiBiItem(currentScanItemID,item_num,item,handleAddAmt);
                        // getDuoChiBiItem sets PageTotalAdd_amt to 0.0, so handleAddAmt keeps the
                        // value computed above.
                        handleAddAmt = handleAddAmt + duoChiBean.getPageTotalAdd_amt();
                        // The bean list is added to directly, so loaded multi-portion items must
                        // already hold a non-null list here.
                        Lists.get(i).getBi_items().get(j).getDuoChiBeanList().add(duoChiBean);
                        Lists.get(i).getBi_items().get(j).setWeight_number(item_num);
                        Lists.get(i).getBi_items().get(j).setPageTotalMoney(handleAddAmt);
                        Lists.get(i).getBi_items().get(j).getDuoChiBeanList().get(0).setPageTotalMoney(handleAddAmt);
                    }
                }

            }
            if (isItemIDRepeat) {
                break;
            }
        }
        //执行到这里需要计算总数和总金额
        if (isItemIDRepeat) {
            Parameter.AllNumber = Parameter.AllNumber + item_num;
            Parameter.AllPrc = Parameter.AllPrc + handleAddAmt;
            myBadgeView.increment(item_num);
        }
    }

    //多吃品点菜,设置多吃品相应属性
    private bi_item.DuoChiBean getDuoChiBiItem(String currentScanItemID, int item_num, bi_item item, double PageTotalAdd_amt){
        // Builds the default bean from the item's bi_itemcs rows. Only the first child row is
        // selected and loaded from bi_item. Every row gets a method map and a taste map, keyed by
        // option index with all values false. ChiSizeMap holds false for every row, and the JiaoQi
        // map holds only the rows after the first. Example: three child rows give a duoChiList of
        // one item and three maps in each option list. With no child rows, all the lists stay
        // empty.
        bi_item.DuoChiBean duoChiBean = new bi_item.DuoChiBean();
        String sql = String.format("select * from bi_itemcs where softid = '%s' and item_id = '%s'", escapeSqlText(Parameter.Softid), escapeSqlText(currentScanItemID));
        List<bi_itemcs> mbi_itemcs = sql_down.getBi_itemcs(sql);
        List<bi_item> duoChiList = new ArrayList<>();
        List<HashMap<Integer, Boolean>> duoChiZuoFaList = new ArrayList<>();
        List<HashMap<Integer, Boolean>> duoChiKouWeiList = new ArrayList<>();
        SparseArray<Boolean> ChiSizeMap = new SparseArray<>();
        SparseBooleanArray duoChiList2 = new SparseBooleanArray();

        for (int id = 0; id < mbi_itemcs.size(); id++) {
            //第一个子项加入多吃列表
            if (id == 0) {
                HashMap<Integer, Boolean> duoChiZuoFaMap = new HashMap<>();
                HashMap<Integer, Boolean> duoChiKouWeiMap = new HashMap<>();
                List<pos_detailtaste> detailtasteList = new ArrayList<>();
                List<pos_detailtaste> detailtasteList2 = new ArrayList<>();
                ChiSizeMap.put(id,false);
                String child_id = mbi_itemcs.get(id).getChild_id();
                String sql1 = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", escapeSqlText(Parameter.Softid), escapeSqlText(child_id));
                // get(0) expects the first child id to have a bi_item row.
                bi_item mbi_item = sql_down.getBi_item(sql1).get(0);
                List<bi_taste> KouWeiList1 = new ArrayList<>();
                List<bi_taste> ZuoFaList1 = new ArrayList<>();
                mbi_item.setKouweiList(KouWeiList1);
                mbi_item.setZuofaList(ZuoFaList1);
                duoChiList.add(mbi_item);
                GetKWandZF GetZFKW = new GetKWandZF(sql_down);
                List<bi_taste> ListTempZf = GetZFKW.getZFDetails(child_id);
                List<bi_taste> ListTempKw = GetZFKW.getKWDetails(child_id);

                // detailtasteList and detailtasteList2 are new and empty, so flag3 and flag4 stay
                // false and every entry is false. The same loops in handleDuoChi compare against
                // tastes taken from a held order.
                for (int i = 0; i < ListTempZf.size(); i++) {
                    boolean flag3 = false;
                    for (int i1 = 0; i1 < detailtasteList.size(); i1++) {
                        if (detailtasteList.get(i1).getTeste_txt().equals(ListTempZf.get(i).getTaste_name())) {
                            flag3 = true;
                        }
                    }
                    if (flag3) {
                        duoChiZuoFaMap.put(i, true);
                    } else {
                        duoChiZuoFaMap.put(i, false);
                    }
                }
                duoChiZuoFaList.add(duoChiZuoFaMap);
                for (int i = 0; i < ListTempKw.size(); i++) {
                    boolean flag4 = false;
                    for (int i1 = 0; i1 < detailtasteList2.size(); i1++) {
                        if (detailtasteList2.get(i1).getTeste_txt().equals(ListTempKw.get(i).getTaste_name())) {
                            flag4 = true;
                        }
                    }
                    if (flag4) {
                        duoChiKouWeiMap.put(i, true);
                    } else {
                        duoChiKouWeiMap.put(i, false);
                    }

                }
                duoChiKouWeiList.add(duoChiKouWeiMap);
            } else {
                HashMap<Integer, Boolean> duoChiZuoFaMap = new HashMap<>();
                HashMap<Integer, Boolean> duoChiKouWeiMap = new HashMap<>();

                String child_id = mbi_itemcs.get(id).getChild_id();

                GetKWandZF GetZFKW = new GetKWandZF(sql_down);
                List<bi_taste> ListTempZf = GetZFKW.getZFDetails(child_id);
                List<bi_taste> ListTempKw = GetZFKW.getKWDetails(child_id);

                for (int i = 0; i < ListTempZf.size(); i++) {
                    duoChiZuoFaMap.put(i, false);
                }
                duoChiZuoFaList.add(duoChiZuoFaMap);
                for (int i = 0; i < ListTempKw.size(); i++) {
                    duoChiKouWeiMap.put(i, false);
                }
                duoChiKouWeiList.add(duoChiKouWeiMap);
                ChiSizeMap.put(id,false);
                duoChiList2.put(id, false);
            }

        }

        duoChiBean.setDuoChiList(duoChiList);
        duoChiBean.setDuoChiNums(item_num);
        // The money passed in becomes the bean's page total, and the extra add amount starts at
        // zero.
        duoChiBean.setPageTotalMoney(PageTotalAdd_amt);
        duoChiBean.setPageTotalAdd_amt(0.0);
        duoChiBean.setSale_prc(item.getSale_prc());
        duoChiBean.setJiaoQiList(duoChiList2);
        duoChiBean.setDuoChiCheckMap(ChiSizeMap);
        duoChiBean.setKouWeiList(duoChiKouWeiList);
        duoChiBean.setZuoFaList(duoChiZuoFaList);
        return duoChiBean;
    }

    /**
     * Adds card quantity to a loaded set-meal item. The base is sale price times quantity. Then
     * each bi_item row of each bi_itemcs child adds its add amount times the quantity. Example:
     * price 30, quantity 2 and one child adding 5 give 60 + 10 = 70. As with multi-portion items,
     * only the first category holding the id is changed, and an id that is not loaded changes
     * nothing.
     */
    private void tohandleReadDataItemcs(String currentScanItemID, int item_num, bi_item item) {
        double handleAddAmt = 0.0;
        bi_item.custom_bi_item bi_item = new bi_item.custom_bi_item();
        boolean isItemIDRepeat = false;
        for (int i = 0; i < Lists.size(); i++) {
            for (int j = 0; j < Lists.get(i).getBi_items().size(); j++) {
                if (StringToInt(currentScanItemID) == StringToInt(Lists.get(i).getBi_items().get(j).getItem_id())){
                    isItemIDRepeat = true;
                    Lists.get(i).getBi_items().get(j).setNumber(Lists.get(i).getBi_items().get(j).getNumber() + item_num);
                    handleAddAmt += StringToDouble(item.getSale_prc()) * item_num;
                    //查询item_id对应的加料项目
                    String sql = String.format("select * from bi_itemcs where softid = '%s' and item_id = '%s'", escapeSqlText(Parameter.Softid), escapeSqlText(item.getItem_id()));
                    List<bi_itemcs> mbi_itemcs = sql_down.getBi_itemcs(sql);
                    for (int id = 0; id < mbi_itemcs.size(); id++) {
                        String item_id = mbi_itemcs.get(id).getChild_id();
                        List<bi_item> bi_items = new ArrayList<>();
                        String childID = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", escapeSqlText(Parameter.Softid), escapeSqlText(item_id));
                        bi_items.addAll(sql_down.getBi_item(childID));
                        //有加料项目加价
                        if (!CheckUtil.isEmpty(bi_items)){
                            for (int bi_item_id = 0; bi_item_id < bi_items.size(); bi_item_id++) {
                                handleAddAmt = handleAddAmt + StringToDouble(bi_items.get(bi_item_id).getPos_detailcs_detail_add_amt()) * item_num;
                            }
                        }
                    }

                    // An existing set-meal bean gets more portions. The item's page total grows by
                    // handleAddAmt, and the bean's own total is copied from the item.
                    if (!CheckUtil.isEmpty(Lists.get(i).getBi_items().get(j).getTaoCanBeanList())){
                        //如果套菜存在，累加碗数和每份金额
                        bi_item = Lists.get(i).getBi_items().get(j).getTaoCanBeanList().get(0);
                        bi_item.setTaoCanNums(bi_item.getTaoCanNums() + item_num);
                        Lists.get(i).getBi_items().get(j).setWeight_number(bi_item.getTaoCanNums());
                        Lists.get(i).getBi_items().get(j).setPageTotalMoney(Lists.get(i).getBi_items().get(j).getPageTotalMoney() + handleAddAmt);
                        Lists.get(i).getBi_items().get(j).getTaoCanBeanList().get(0).setPageTotalMoney(Lists.get(i).getBi_items().get(j).getPageTotalMoney());
                    }else {
                        //如果套菜不存在，需要赋值套菜相关信息(包含加料，作法，口味等)
                        bi_item = getCustomBiItem(currentScanItemID,item_num,item,handleAddAmt);
                        // For a new bean, handleAddAmt also takes in the surcharge of the default
                        // choices from getCustomBiItem. It then becomes the item and bean total
                        // and is added to Parameter.AllPrc.
                        handleAddAmt = handleAddAmt + bi_item.getPageTotalAdd_amt();
                        Lists.get(i).getBi_items().get(j).getTaoCanBeanList().add(bi_item);
                        Lists.get(i).getBi_items().get(j).setWeight_number(item_num);
                        Lists.get(i).getBi_items().get(j).setPageTotalMoney(handleAddAmt);
                        Lists.get(i).getBi_items().get(j).getTaoCanBeanList().get(0).setPageTotalMoney(handleAddAmt);
                    }
                }

            }
            if (isItemIDRepeat) {
                break;
            }
        }
        //执行到这里需要计算总数和总金额
        if (isItemIDRepeat) {
            Parameter.AllNumber = Parameter.AllNumber + item_num;
            Parameter.AllPrc = Parameter.AllPrc + handleAddAmt;
            myBadgeView.increment(item_num);
        }
    }

    //对应套菜点菜，套菜重新赋值
    private bi_item.custom_bi_item getCustomBiItem(String currentScanItemID, int item_num, bi_item item, double PageTotalAdd_amt) {
        // Builds the default set-meal bean. Each bi_itemcs row is a group whose candidates are the
        // child item followed by any chg_id substitutes from bi_itemcs_detail. The first candidate
        // of each group is selected, recorded in CaiPinMap as group to index 0, and its add amount
        // is summed once, not multiplied by the quantity. Example: two groups whose first
        // candidates add 3 and 0 give taocanAddAmt 3, so the page total is PageTotalAdd_amt + 3.
        // Unselected candidates get false in their group's JiaoQi map.
        bi_item.custom_bi_item bi_item = new bi_item.custom_bi_item();
        String sql = String.format("select * from bi_itemcs where softid = '%s' and item_id = '%s'", escapeSqlText(Parameter.Softid), escapeSqlText(currentScanItemID));
        List<bi_itemcs> mbi_itemcs = sql_down.getBi_itemcs(sql);
        List<List<HashMap<Integer, Boolean>>> taocanZuoFaList = new ArrayList<>();
        List<List<HashMap<Integer, Boolean>>> taoCanKouWeiList = new ArrayList<>();
        HashMap<Integer, Integer> CaiPinMap = new HashMap<>();
        List<SparseBooleanArray> taoCanJiaoQiList = new ArrayList<>();
        List<bi_item> taocanList = new ArrayList<>();
        double taocanAddAmt = 0.0;
        for (int i1 = 0; i1 < mbi_itemcs.size(); i1++) {
            String child_id = mbi_itemcs.get(i1).getChild_id();
            boolean flag_child = false;
            List<bi_item> bi_items = new ArrayList<>();
            String childID = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", escapeSqlText(Parameter.Softid), escapeSqlText(child_id));
            bi_items.addAll(sql_down.getBi_item(childID));
            String tmpcs_detail_sql = String.format("select * from bi_itemcs_detail where softid = '%s' and item_id='%s' and child_id='%s'", escapeSqlText(Parameter.Softid), escapeSqlText(currentScanItemID), escapeSqlText(child_id));
            List<bi_itemcs_detail> bi_tmpcs_Detail = sql_down.getBi_itemcs_Details(tmpcs_detail_sql);
            for (int Detail_id = 0; Detail_id < bi_tmpcs_Detail.size(); Detail_id++) {
                String chg_id = bi_tmpcs_Detail.get(Detail_id).getChg_id();
                String item_child_id = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", escapeSqlText(Parameter.Softid), escapeSqlText(chg_id));
                bi_items.addAll(sql_down.getBi_item(item_child_id));
            }

            List<HashMap<Integer, Boolean>> temZuoFaList = new ArrayList<>();
            List<HashMap<Integer, Boolean>> temKouWeiList = new ArrayList<>();
            SparseBooleanArray taocanChiSizeMap = new SparseBooleanArray();

            boolean tc_HasLiao;
            for (int i2 = 0; i2 < bi_items.size(); i2++) {
                //每组默认选中第一个菜品，并累加其加价
                if (i2 == 0) {
                    tc_HasLiao = true;
                    // Only index 0 takes this branch, so each group contributes at most one add
                    // amount.
                    taocanAddAmt = taocanAddAmt + StringToDouble(bi_items.get(0).getPos_detailcs_detail_add_amt());
                } else {
                    tc_HasLiao = false;
                }
                if (tc_HasLiao) {
                    List<pos_detailtaste> detailtasteList = new ArrayList<>();
                    List<pos_detailtaste> detailtasteList2 = new ArrayList<>();
                    HashMap<Integer, Boolean> taocanZuoFaMap = new HashMap<>();
                    HashMap<Integer, Boolean> taoCanKouWeiMap = new HashMap<>();
                    List<bi_taste> ListTempKw = new ArrayList<>();
                    List<bi_taste> ListTempZf = new ArrayList<>();
                    GetKWandZF GetZFKW = new GetKWandZF(sql_down);
                    ListTempZf = GetZFKW.getZFDetails(child_id);
                    ListTempKw = GetZFKW.getKWDetails(child_id);
                    CaiPinMap.put(i1, i2);
                    List<bi_taste> KouWeiList1 = new ArrayList<>();
                    List<bi_taste> ZuoFaList1 = new ArrayList<>();
                    bi_items.get(i2).setKouweiList(KouWeiList1);
                    bi_items.get(i2).setZuofaList(ZuoFaList1);
                    taocanList.add(bi_items.get(i2));

                    // Both comparison lists are new and empty here, so every method and taste
                    // option starts unselected.
                    for (int i3 = 0; i3 < ListTempZf.size(); i3++) {
                        boolean flag3 = false;
                        for (int i4 = 0; i4 < detailtasteList2.size(); i4++) {
                            if (detailtasteList2.get(i4).getTeste_txt().equals(ListTempZf.get(i3).getTaste_name())) {
                                flag3 = true;
                            }
                        }
                        if (flag3) {
                            taocanZuoFaMap.put(i3, true);
                        } else {
                            taocanZuoFaMap.put(i3, false);
                        }
                    }
                    temZuoFaList.add(taocanZuoFaMap);

                    for (int i5 = 0; i5 < ListTempKw.size(); i5++) {
                        boolean flag5 = false;
                        for (int i6 = 0; i6 < detailtasteList.size(); i6++) {
                            if (detailtasteList.get(i6).getTeste_txt().equals(ListTempKw.get(i5).getTaste_name())) {
                                flag5 = true;
                            }
                        }
                        if (flag5) {
                            taoCanKouWeiMap.put(i5, true);
                        } else {
                            taoCanKouWeiMap.put(i5, false);
                        }
                    }
                    temKouWeiList.add(taoCanKouWeiMap);

                } else {
                    HashMap<Integer, Boolean> taocanZuoFaMap = new HashMap<>();
                    HashMap<Integer, Boolean> taoCanKouWeiMap = new HashMap<>();
                    List<bi_taste> ListTempKw = new ArrayList<>();
                    List<bi_taste> ListTempZf = new ArrayList<>();
                    GetKWandZF GetZFKW = new GetKWandZF(sql_down);
                    ListTempZf = GetZFKW.getZFDetails(child_id);
                    ListTempKw = GetZFKW.getKWDetails(child_id);
                    taocanChiSizeMap.put(i2, flag_child);
                    for (int i7 = 0; i7 < ListTempZf.size(); i7++) {
                        taocanZuoFaMap.put(i7, false);
                    }
                    temZuoFaList.add(taocanZuoFaMap);
                    for (int i8 = 0; i8 < ListTempKw.size(); i8++) {
                        taoCanKouWeiMap.put(i8, false);
                    }
                    temKouWeiList.add(taoCanKouWeiMap);
                }

            }

            taocanZuoFaList.add(temZuoFaList);
            taoCanKouWeiList.add(temKouWeiList);
            taoCanJiaoQiList.add(taocanChiSizeMap);
        }
        // The method and taste lists are nested: one list per group, one map per candidate, each
        // keyed by option index.
        bi_item.setTaoCaiList(taocanList);
        bi_item.setPageTotalMoney(PageTotalAdd_amt + taocanAddAmt);
        bi_item.setPageTotalAdd_amt(taocanAddAmt);
        bi_item.setSale_prc(item.getSale_prc());
        bi_item.setTaoCanNums(item_num);
        bi_item.setCaiPinMap(CaiPinMap);
        bi_item.setJiaoQiList(taoCanJiaoQiList);
        bi_item.setKouWeiList(taoCanKouWeiList);
        bi_item.setZuoFaList(taocanZuoFaList);
        return bi_item;
    }

    /**
     * Adds card quantity to a plain loaded item. The number grows by the quantity and the page
     * total by quantity times sale price, and YiPanFlag is set on the item. When the item has spec
     * entries, the first entry gets the quantity too. Example: price 12 and quantity 3 add 3 to
     * the number and 36 to the item and global totals.
     */
    private void tohandleReadDataCommon(String currentScanItemID, int item_num, bi_item item) {
        boolean isItemIDRepeat = false;
        for (int i = 0; i < Lists.size(); i++) {
            for (int j = 0; j < Lists.get(i).getBi_items().size(); j++) {
                if (StringToInt(currentScanItemID) == StringToInt(Lists.get(i).getBi_items().get(j).getItem_id())){
                    isItemIDRepeat = true;
                    Lists.get(i).getBi_items().get(j).setNumber(Lists.get(i).getBi_items().get(j).getNumber() + item_num);
                    Lists.get(i).getBi_items().get(j).setPageTotalMoney(Lists.get(i).getBi_items().get(j).getPageTotalMoney() + StringToDouble(item.getSale_prc())*item_num);
                    Lists.get(i).getBi_items().get(j).setYiPanFlag(true);
                    //如果是按规格
                    if (!CheckUtil.isEmpty(Lists.get(i).getBi_items().get(j).getSizeList())){
                        MyLog.i("进来getSizeList");
                        //如果存在规格默认的那一个，累加其数量
                        Lists.get(i).getBi_items().get(j).getSizeList().get(0).setNumber(Lists.get(i).getBi_items().get(j).getSizeList().get(0).getNumber() + item_num);
                    }
                }

            }
            if (isItemIDRepeat) {
                break;
            }
        }
        //执行到这里需要计算总数和总金额
        if (isItemIDRepeat) {
            Parameter.AllNumber = Parameter.AllNumber + item_num;
            Parameter.AllPrc = Parameter.AllPrc + StringToDouble(item.getSale_prc())*item_num;
            myBadgeView.increment(item_num);
        }
    }

    /**
     * The reader's connect and disconnect callbacks only log the outcome; no field changes here.
     */
    @Override
    public void onConnect(String port,boolean isConnect){
        if (isConnect){
            MyLog.i("读卡器连接成功");
        }else {
            MyLog.i("读卡器连接失败");
        }
    }

    @Override
    public void onDisConnect(String port,boolean isDisconnect){
        if (isDisconnect){
            MyLog.i("读卡器断开成功");
        }else {
            MyLog.i("读卡器断开失败");
        }
    }

    @Override
    public void onWriteCardData(String message, boolean isSuccess){
    }

    /**
     * initDetail and the held-order restore read list_bi_clses and Lists, so initData must already
     * have filled them; if it has not, initDetail's catch only shows the no-goods toast. The
     * reader button is shown when open_card_read_flag is 1, and a connection is opened only when a
     * port is also saved.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.i("ordering-进入onCreate");
        initDetail(lastPosition);
        if (isrequest_hold_bill) {
            HoldOrderDetailsData();
        }

        // The preference is cast to Integer, so the stored value must be an int for the cast to
        // succeed.
        Integer open_card_read_flag = (Integer) SPUtils.get("open_card_read_flag", 0);
        String mPort = PrintSharedPreferencesUtils.getParam(getApplicationContext(), "mPort", "");
        //刷易盘读卡器
        if (1 == open_card_read_flag){
            But_card_read.setVisibility(View.VISIBLE);
            if (!"".equals(mPort)){
                initCardRead(mPort);
            }
        } else {
            But_card_read.setVisibility(View.GONE);
        }
    }

    /**
     * In self-select mode (OperVersion 1), a new intent that arrives when no item list is shown
     * asks the server for a fresh sheet number.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (1 == Parameter.OperVersion && null == ShoppItemS) {
            getSheetNoReq();
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_ordering;
    }

    /**
     * Binds the views and listeners. The badge on the order button starts at 0 here, and onResume
     * later sets it from Parameter.AllNumber.
     */
    @Override
    protected void initUI() {
        Search_rl = (RelativeLayout) findViewById(R.id.Search_rl);
        Search_rl.setOnClickListener(this);
        Search_del = (RelativeLayout) findViewById(R.id.Search_del);
        Search_del.setOnClickListener(this);
        Search_et = (EditText) findViewById(R.id.Search_et);

        textAllPrc = (TextView) findViewById(R.id.textAllPrc);
        room_tv = (TextView) findViewById(R.id.room_tv);
        tv_kc_sheet_no = (TextView) findViewById(R.id.tv_kc_sheet_no);
        room_tv.setOnClickListener(this);

        LL = (LinearLayout) findViewById(R.id.LL);

        Butback = findViewById(R.id.Butback);
        Butback.setOnClickListener(this);

        Butordering = (ImageButton) findViewById(R.id.Butordering);
        Butordering.setOnClickListener(this);
        myBadgeView = new MyBadgeView(this, Butordering);
        myBadgeView.setText("0");
        myBadgeView.setTextColor(Color.RED);
        myBadgeView.setBadgeBackgroundColor(Color.WHITE);
        myBadgeView.setTextSize(12);
        myBadgeView.show();

        //刷易盘读卡器
        But_card_read = (Button) findViewById(R.id.But_card_read);
        But_card_read.setOnClickListener(this);

        //服务员参数
        But_yyy = (Button) findViewById(R.id.But_yyy);
        But_yyy.setOnClickListener(this);

        gridView = (InnerGridView) findViewById(R.id.order_content_gridview);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        EListView = (ExpandableListView) findViewById(R.id.EListView);
        // Switches category on overscroll. The listener notes the last move direction from the raw
        // y. When the content is taller than the view, a release at the top or bottom toggles isUP
        // or isDown, so the switch happens on every second release there. Example: at the top, the
        // first release sets isUP true and the second calls Scroll(true). When the content fits,
        // one release moves in the last direction. Returning false lets the ScrollView still
        // scroll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            boolean isUP = false;
            boolean isDown = false;
            boolean UP = false;
            boolean Down = false;
            float y = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //记录手指移动方向
                if (y!=event.getRawY()){
                    // A falling raw y means the finger moved up, which is recorded as Down, toward
                    // later categories.
                    if (y>event.getRawY()){
                        Down = true;
                        UP = false;
                    }else {
                        UP = true;
                        Down = false;
                    }
                    y = event.getRawY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    MyLog.i(scrollView.getChildAt(0).getMeasuredHeight()+"-----"+scrollView.getScrollY()+"----"+scrollView.getHeight());
                    //内容高度超出可视高度
                    if(scrollView.getChildAt(0).getMeasuredHeight() > scrollView.getHeight()){
                        //已滚动到顶部，再次上拉时切换到上一个分类
                        if(scrollView.getScrollY()== 0){
                            // lastPosition > 0 keeps the first group from moving back; the bottom
                            // case checks against the last group in the same way.
                            if (isUP && lastPosition>0){
                                Scroll(true);
                            }
                            isUP = !isUP;
                        }
                        //已滚动到底部，再次下拉时切换到下一个分类
                        else if(scrollView.getChildAt(0).getMeasuredHeight() <= scrollView.getScrollY()+scrollView.getHeight()){
                            if (isDown &&  lastPosition<list_bi_clses.size()-1){
                                Scroll(false);
                            }
                            isDown = !isDown;
                        }
                    }
                    //不需要滚动
                    else {
                        if (UP){
                            if (lastPosition>0){
                                Scroll(true);
                            }
                        }
                        else if (Down){
                            if (lastPosition<list_bi_clses.size()-1){
                                Scroll(false);
                            }
                        }
                    }
                }
                return false;
            }
        });
        // Expanding a group collapses every other one and marks its first child category as
        // chosen, so at most one group stays open.
        EListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                MyLog.i("setOnGroupExpandListener");
                ExpandableListView listView = EListView;
                //收起其他分组，只展开当前分组
                for (int j = 0; j < Eadapter.getGroupCount(); j++) {
                    if (i != j) {
                        listView.collapseGroup(j);
                    }
                }
                try {
                    if (!CheckUtil.isEmpty(list_bi_clses.get(i).getBi_clses())) {
                        for (int j = 0; j < list_bi_clses.get(i).getBi_clses().size(); j++) {
                            list_bi_clses.get(i).getBi_clses().get(j).setIs_choosed(false);
                        }
                        list_bi_clses.get(i).getBi_clses().get(0).setIs_choosed(true);// 默认选中第一个二级分类
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //点次级
        EListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // Loads the tapped child category, marks it as the only chosen one, and stores its
                // index in mChildPosition, which Scroll uses as its starting point.
                MyLog.i("setOnChildClickListener");
                loadClsNo(list_bi_clses.get(i).getBi_clses().get(i1).getCls_no(), list_bi_clses.get(i).getBi_clses().get(i1).getCls_name());
                list_bi_clses.get(i).getBi_clses().get(i1).setIs_choosed(true);
                for (int j = 0; j < Eadapter.getChildrenCount(i); j++) {
                    if (i1 != j) {
                        list_bi_clses.get(i).getBi_clses().get(j).setIs_choosed(false);
                    }
                }
                mChildPosition = i1;
                Eadapter.notifyDataSetChanged();
                return false;
            }
        });
        EListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // lastPosition is set before the expanded check, so Scroll starts from the tapped
                // group even when it was already open. Returning true for an open group consumes
                // the tap so the group does not collapse. Otherwise the group's first child
                // category is loaded, or the group itself when it has no children, and false is
                // returned so the list expands it and onGroupExpand runs.
                MyLog.i("setOnGroupClickListener");
                lastPosition = i;
                if (expandableListView.isGroupExpanded(i)) {
                    //已展开则不处理
                    return true;
                }
                //加载当前分组的商品
                if (list_bi_clses.get(i).getBi_clses().size() == 0) {
                    loadClsNo(list_bi_clses.get(i).getBiCls().getCls_no(), list_bi_clses.get(i).getBiCls().getCls_name());
                } else {
                    loadClsNo(list_bi_clses.get(i).getBi_clses().get(0).getCls_no(), list_bi_clses.get(i).getBi_clses().get(0).getCls_name());
                }
                //Default to the first, highlighting the first

                try {
                    if (!CheckUtil.isEmpty(list_bi_clses.get(i).getBi_clses())) {
                        for (int j = 0; j < list_bi_clses.get(i).getBi_clses().size(); j++) {
                            list_bi_clses.get(i).getBi_clses().get(j).setIs_choosed(false);
                        }
                        list_bi_clses.get(i).getBi_clses().get(0).setIs_choosed(true);// 默认分类是一级菜单第一个孩子
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // Removes the default expand arrow from the group rows.
        EListView.setGroupIndicator(null);

        //0普通餐饮 1自选
        if (0 == Parameter.OperVersion) {
            // 已绑定台号
            if (Parameter.IsBindDesk) {
                try {
                    // A malformed JSON string is caught and leaves bindDeskroomStatus as it was.
                    String bind_deskroom_status = (String) SPUtils.get("bind_deskroom_status", "");
                    if (!bind_deskroom_status.equals("")) {
                        //要转换返回的json为实体类
                        bindDeskroomStatus = gson.fromJson(bind_deskroom_status, bi_deskroom_status.class);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                room_tv.setVisibility(View.VISIBLE);
                room_tv.setText("查看已落单菜品");
            } else {
                room_tv.setVisibility(View.GONE);
            }

        } else if (1 == Parameter.OperVersion) {
            // In self-select mode the desk button only carries this label; tapping it opens
            // SelfSettleActivity.
            room_tv.setText("自选模式");
        }
    }

    /**
     * Copies the saved login and desk settings into the static Parameter fields. It then reads the
     * extras for add-dish mode, the order amount and held-order restore, and builds list_bi_clses.
     * When the branch has a menu, groups are pos_menu_detail rows with three-character class
     * numbers and children are the five-character rows sharing that prefix; without a menu, bi_cls
     * rows of two and four characters are used. Example: group 01 gets children such as 0101
     * through a LIKE '01%' match. Self-select mode then requests a sheet number.
     */
    @Override
    protected void initData() {
        MyLog.i("进来initData");
        Parameter.Softid = (String) SPUtils.get("soft_id", "");
        Parameter.BranchNo = (String) SPUtils.get("branch_no", "");
        Parameter.Oper = (String) SPUtils.get("oper_id", "");
        Parameter.IsBindDesk = (Boolean) SPUtils.get("is_bind_desk", false);
        Parameter.JH = (String) SPUtils.get("ji_hao", "");
        Parameter.Dr_no = (String) SPUtils.get("desk_no", "");
        Parameter.Dr_name = (String) SPUtils.get("desk_name", "");
        Intent intent = getIntent();
        if (intent != null) {
            isJiaCai = intent.getBooleanExtra("from_jia_cai", false);
            order_money = intent.getStringExtra("order_money");
            isrequest_hold_bill = intent.getBooleanExtra("IsRequestHoldOrder", false);
        }
        String branch_sql = String.format("select * from bi_branch where softid = '%s' and branch_no = '%s'", escapeSqlText(Parameter.Softid),
                escapeSqlText(Parameter.BranchNo));
        Mbi_branch = sql_down.Get_Bi_BRANCHS(branch_sql);
        // An empty menu number means the branch has no menu, and the bi_cls branch below is used
        // instead.
        if (!"".equals(Mbi_branch.getMenu_no())) {
            //门店关联了菜谱，按菜谱加载分类
            String menu_no = Mbi_branch.getMenu_no();
            String cls_sql = String.format("select * from pos_menu_detail where length(cls_no)=3 and softid = '%s' and menu_no = '%s' order by cls_sort ",
                    escapeSqlText(Parameter.Softid), escapeSqlText(menu_no));
            bi_clses = sql_down.GET_Pos_Menu_Cls(cls_sql);
            if (list_bi_clses == null) {
                list_bi_clses = new ArrayList<>();
            }
            for (int i = 0; i < bi_clses.size(); i++) {
                List_bi_cls mList_bi_cls = new List_bi_cls();
                mList_bi_cls.setBiCls(bi_clses.get(i));
                String child_cls_sql = String.format("select * from pos_menu_detail where length(cls_no)=5 and softid = '%s' and menu_no = '%s' and cls_no like'%s' order by cls_sort ",
                        escapeSqlText(Parameter.Softid), escapeSqlText(menu_no), escapeSqlText(bi_clses.get(i).getCls_no()) + "%");
                mList_bi_cls.setBi_clses(sql_down.GET_Pos_Menu_Cls(child_cls_sql));
                //不显示默认分类时过滤掉预置类
                if (BaseActivity.GetSysValueBySysId("btnDefultCls").equals("false")) {
                    // When the btnDefultCls setting is the text false, groups named 预置类 are left
                    // out; any other value keeps them.
                    if (!mList_bi_cls.getBiCls().getCls_name().equals("预置类")) {
                        list_bi_clses.add(mList_bi_cls);
                    }
                } else {
                    list_bi_clses.add(mList_bi_cls);
                }
            }
            Eadapter = new ExpandableAdapter(list_bi_clses, this);
            EListView.setAdapter(Eadapter);
            // Opening the first group also fires onGroupExpand, which marks that group's first
            // child as chosen.
            EListView.expandGroup(0);
        } else {
            MyLog.i("无菜谱关联进来了");
            String cls_sql = String.format("select * from bi_cls where length(cls_no)=2 and softid='%s' and output_flag = '1'  order By cls_no asc",
                    escapeSqlText(Parameter.Softid));
            bi_clses = sql_down.Get_Bi_CLS(cls_sql);
            if (list_bi_clses == null) {
                list_bi_clses = new ArrayList<>();
            }
            for (int i = 0; i < bi_clses.size(); i++) {
                List_bi_cls mList_bi_cls = new List_bi_cls();
                mList_bi_cls.setBiCls(bi_clses.get(i));
                String child_cls_sql = String.format("select * from  bi_cls where softid='%s' and pos_disp='1' and length(cls_no)=4 and cls_no like'%s'",
                        escapeSqlText(Parameter.Softid), escapeSqlText(bi_clses.get(i).getCls_no()) + "%");
                mList_bi_cls.setBi_clses(sql_down.Get_Bi_CLS(child_cls_sql));
                //不显示默认分类时过滤掉预置类
                if (BaseActivity.GetSysValueBySysId("btnDefultCls").equals("false")) {
                    if (!mList_bi_cls.getBiCls().getCls_name().equals("预置类")) {
                        list_bi_clses.add(mList_bi_cls);
                    }
                } else {
                    list_bi_clses.add(mList_bi_cls);
                }
            }
            Eadapter = new ExpandableAdapter(list_bi_clses, this);
            EListView.setAdapter(Eadapter);
            EListView.expandGroup(0);
            //首次进入时预先加载所有分类的商品
            if (Lists == null || Lists.size() == 0) {
                // Only without a menu, and only while nothing is cached yet, every child category
                // (or the group itself when it has no children) is loaded into Lists up front.
                // That lets search, card reading and held-order restore find items in categories
                // never opened. With a menu, Lists grows only as categories are opened.
                for (int i = 0; i < list_bi_clses.size(); i++) {
                    if (list_bi_clses.get(i).getBi_clses() != null && list_bi_clses.get(i).getBi_clses().size() != 0) {
                        for (int j = 0; j < list_bi_clses.get(i).getBi_clses().size(); j++) {
                            loadingData(list_bi_clses.get(i).getBi_clses().get(j).getCls_no(),
                                    list_bi_clses.get(i).getBi_clses().get(j).getCls_name());
                        }
                    } else {
                        loadingData(list_bi_clses.get(i).getBiCls().getCls_no(),
                                list_bi_clses.get(i).getBiCls().getCls_name());
                    }
                }
            }
        }
        if (1 == Parameter.OperVersion) {
            getSheetNoReq();
        }
    }

    /**
     * 滑动到顶部或底部时切换到上一个或下一个分类
     *
     * @param flag true向上切换，false向下切换
     */
    private void Scroll(boolean flag) {
        //是否在当前分组的二级分类之间切换
        boolean needScroll = !CheckUtil.isEmpty(list_bi_clses.get(lastPosition).getBi_clses())
                && (!flag || mChildPosition != 0)
                && (flag && mChildPosition == list_bi_clses.get(lastPosition).getBi_clses().size() - 1
                || list_bi_clses.get(lastPosition).getBi_clses().size() - 1 > mChildPosition);
        // needScroll works out to this: the group has children and, moving down, mChildPosition is
        // before the last child, or, moving up, mChildPosition is not 0. Example: with three
        // children, index 2 moving up steps to index 1, while index 2 moving down moves
        // lastPosition to the next group instead.
        if (needScroll) {
            if (flag) {
                mChildPosition--;
            } else {
                mChildPosition++;
            }
            //设置该分类为选中状态
            loadClsNo(list_bi_clses.get(lastPosition).getBi_clses().get(mChildPosition).getCls_no(),
                    list_bi_clses.get(lastPosition).getBi_clses().get(mChildPosition).getCls_name());
            list_bi_clses.get(lastPosition).getBi_clses().get(mChildPosition).setIs_choosed(true);
            //组内其他数据清除选中状态
            for (int j = 0; j < Eadapter.getChildrenCount(lastPosition); j++) {
                if (mChildPosition != j) {
                    list_bi_clses.get(lastPosition).getBi_clses().get(j).setIs_choosed(false);
                }
            }
            Eadapter.notifyDataSetChanged();
        } else {
            if (flag){
                lastPosition--;
            } else {
                lastPosition++;
            }
            // If the new group is already expanded, only lastPosition changes and nothing is
            // reloaded.
            if (EListView.isGroupExpanded(lastPosition)) {
                return;
            }
            if (list_bi_clses.get(lastPosition).getBi_clses().size() == 0) {
                loadClsNo(list_bi_clses.get(lastPosition).getBiCls().getCls_no(), list_bi_clses.get(lastPosition).getBiCls().getCls_name());
            } else {
                loadClsNo(list_bi_clses.get(lastPosition).getBi_clses().get(0).getCls_no(), list_bi_clses.get(lastPosition).getBi_clses().get(0).getCls_name());
            }
            //Default to the first, highlighting the first
            try {
                if (!CheckUtil.isEmpty(list_bi_clses.get(lastPosition).getBi_clses())) {
                    for (int j = 0; j < list_bi_clses.get(lastPosition).getBi_clses().size(); j++) {
                        list_bi_clses.get(lastPosition).getBi_clses().get(j).setIs_choosed(false);
                    }
                    list_bi_clses.get(lastPosition).getBi_clses().get(0).setIs_choosed(true);// 默认分类是一级菜单第一个孩子
                    // mChildPosition is reset only for groups that have children; for a group
                    // without children the previous index is kept.
                    mChildPosition = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new adapter is set, and the new group is expanded and scrolled to. onGroupExpand
            // then collapses the others and marks the first child.
            Eadapter = new ExpandableAdapter(list_bi_clses, this);
            EListView.setAdapter(Eadapter);
            EListView.expandGroup(lastPosition);
            EListView.setSelection(lastPosition);
        }
    }

    /**
     * Opens a serial reader on the saved port, with this activity as both context and result
     * callback. Reads later arrive at onReadCardData and connection results at onConnect.
     */
    private void initCardRead(String mPort){
        CardData mCardData = new CardData();
        mCardData.setPort(mPort);
        iCardControl = NewCard.getInstance().NewControl(NewCard.CARD_SERIAL,this,this,mCardData);
        iCardControl.connectCarder();
    }

    /**
     * 进入页面，如果有一级菜单,就加载出第一个级菜单的商品列表
     *
     * @param position
     */
    private void initDetail(int position) {
        // Shows the first child category of the group at position, or the group itself if it has
        // none. Any exception, such as an empty list_bi_clses, becomes a no-goods toast instead of
        // a crash.
        try {
            if (list_bi_clses.get(position).getBi_clses().size() == 0) {
                loadClsNo(list_bi_clses.get(position).getBiCls().getCls_no(), list_bi_clses.get(position).getBiCls().getCls_name());
            } else {
                loadClsNo(list_bi_clses.get(position).getBi_clses().get(0).getCls_no(), list_bi_clses.get(position).getBi_clses().get(0).getCls_name());
            }
        } catch (Exception e) {
            MyToast.showShortToast("没有商品信息");
        }
    }

    /**
     * If the same Lists model already exists, the loaded item returns the current item
     *
     * @param cls_no    分类ID
     * @param cls_name  分类名称
     */
    private void loadClsNo(String cls_no, String cls_name) {
        // Shows cls_no in the grid. initItem first undoes any big-unit switch left by a search. A
        // cached OrderingDetails with the same class number is reused, which keeps the counts
        // entered earlier; otherwise loadingData queries the items, appends them and sets
        // ShoppItemS. Either way, each item's bi_size row count is stored as BiSizeNum and a new
        // adapter is set.
        if (Lists == null) {
            Lists = new ArrayList<>();
        }
        //加载前先恢复该分类商品的小单位信息
        initItem(cls_no);
        boolean flag = false;
        for (int i = 0; i < Lists.size(); i++) {
            if (cls_no.equals(Lists.get(i).getCls_no())) {
                //当前的Lists存在相同的cls_no。则赋值给ShoppItemS，并进行显示
                ShoppItemS = Lists.get(i).getBi_items();
                // From here ShoppItemS is the cached list itself, so changes made through the grid
                // land in Lists.
                for (int item_size_index = 0; item_size_index < ShoppItemS.size(); item_size_index++) {
                    bi_item mbiItem = ShoppItemS.get(item_size_index);
                    if (null != mbiItem) {
                        //查询bi_size中是否有记录，判断是否有规格
                        String bi_size_sql = String.format("select * from bi_size where softid='%s' and item_id = '%s'", escapeSqlText(Parameter.Softid), escapeSqlText(mbiItem.getItem_id()));
                        List<bi_size> ListBiSize = sql_down.GetBi_Size(bi_size_sql);
                        // A null row list leaves BiSizeNum as it was.
                        if (null != ListBiSize) {
                            mbiItem.setBiSizeNum(ListBiSize.size());
                        }
                    }
                }
                gridViewDetailAdapter = new GridViewDetailAdapter(this, ShoppItemS);
                gridView.setAdapter(gridViewDetailAdapter);
                flag = true;
                break;
            }
        }
        //点击的分类在Lists中没有对应的数据
        if (!flag) {
            //flag为false则表示Lists集合中没有找到同样的数据。就进行数据加载
            loadingData(cls_no, cls_name);
            // This loop runs over the list that loadingData has just assigned to ShoppItemS.
            for (int item_size_index = 0; item_size_index < ShoppItemS.size(); item_size_index++) {
                bi_item mbiItem = ShoppItemS.get(item_size_index);
                if (null != mbiItem) {
                    //查询bi_size中是否有记录，判断是否有规格
                    String bi_size_sql = String.format("select * from bi_size where softid='%s' and item_id = '%s'", escapeSqlText(Parameter.Softid), escapeSqlText(mbiItem.getItem_id()));
                    List<bi_size> ListBiSize = sql_down.GetBi_Size(bi_size_sql);
                    if (null != ListBiSize) {
                        mbiItem.setBiSizeNum(ListBiSize.size());
                    }
                }
            }
            gridViewDetailAdapter = new GridViewDetailAdapter(this, ShoppItemS);
            gridView.setAdapter(gridViewDetailAdapter);
        }
    }

    /**
     * Switches items of cls_no that a big-barcode search moved to the big unit back to the base
     * unit. Sale and original prices come from base_unit_sale_prc, and the unit comes from
     * base_unit_no. The flag is then cleared on every item of that category.
     */
    private void initItem(String cls_no){
        for (int i = 0; i < Lists.size(); i++) {
            if (cls_no.equals(Lists.get(i).getCls_no())){
                for (int j = 0; j < Lists.get(i).getBi_items().size(); j++) {
                    if (Lists.get(i).getBi_items().get(j).isBigUintFlag()){
                        Lists.get(i).getBi_items().get(j).setSale_prc(Lists.get(i).getBi_items().get(j).getBase_unit_sale_prc());
                        Lists.get(i).getBi_items().get(j).setOrg_sale_prc(Lists.get(i).getBi_items().get(j).getBase_unit_sale_prc());
                        Lists.get(i).getBi_items().get(j).setUnit_no(Lists.get(i).getBi_items().get(j).getBase_unit_no());
                    }
                    Lists.get(i).getBi_items().get(j).setBigUintFlag(false);
                }
            }
        }
    }

    /**
     * 如果没有找到对应的项目
     * Added classification list
     *
     * @param cls_no
     * @param cls_name
     */
    private void loadingData(String cls_no, final String cls_name) {
        // Loads one category from the local tables, appends it to Lists as a new OrderingDetails,
        // and points ShoppItemS at its items. It does not check for an existing entry, so a caller
        // that may repeat a class number checks Lists first, as loadClsNo does. Items with no
        // picture row get Ispic false; the others get the full picture path.
        if (!"".equals(Mbi_branch.getMenu_no())) {
            //门店关联了菜谱
            if (Lists == null) {
                Lists = new ArrayList<>();
            }
            OrderingDetails orderingDetails = new OrderingDetails();
            // No % is appended here, unlike the child-class queries, so the LIKE matches this
            // class number only.
            String pos_menu_item_sql = String.format("select * from pos_menu_item where softid='%s' and cls_no like '%s'",
                    escapeSqlText(Parameter.Softid), escapeSqlText(cls_no));
            List<pos_menu_item> Mpos_menu_item = sql_down.Get_Pos_Menu_Item(pos_menu_item_sql);
            List<bi_item> Mbi_item = new ArrayList<>();
            // 按菜谱明细逐个查询商品
            for (int i = 0; i < Mpos_menu_item.size(); i++) {
                String menu_no = Mpos_menu_item.get(i).getMenu_no();
                String cls_no1 = Mpos_menu_item.get(i).getCls_no();
                String item_id = Mpos_menu_item.get(i).getItem_id();
                // Each menu row runs its own query, filtered to output_flag and sale_flag of 1, a
                // non-negative id and a status other than 00. The rows arrive one query at a time,
                // so the gathered items are sorted by SortByItemSort afterwards.
                String sql2 = String.format("select * from bi_item where  softid = '%s' and item_id in " +
                                "(select item_id from pos_menu_item where softid = '%s' and menu_no = '%s' and cls_no = '%s' " +
                                "and item_id = '%s' ) and output_flag = '1' and item_id >= 0 and " +
                                "sale_flag = '1' and item_status not in ('00') order by item_sort",
                        escapeSqlText(Parameter.Softid), escapeSqlText(Parameter.Softid), escapeSqlText(menu_no), escapeSqlText(cls_no1), escapeSqlText(item_id));
                List<bi_item> mbi_item = sql_down.getBi_item(sql2);
                for (int i1 = 0; i1 < mbi_item.size(); i1++) {
                    String item_id1 = mbi_item.get(i1).getItem_id();
                    String Item_Pic = GetPath(item_id1);
                    if (Item_Pic.equals("NULL")) {
                        mbi_item.get(i1).setIspic(false);
                    } else {
                        mbi_item.get(i1).setIspic(true);
                        mbi_item.get(i1).setBi_pic(Item_Pic);
                    }
                    Mbi_item.add(mbi_item.get(i1));
                }
            }
            //  Sorting list
            Collections.sort(Mbi_item, new SortByItemSort());
            orderingDetails.setBi_items(Mbi_item);
            orderingDetails.setCls_child_no("NULL");
            orderingDetails.setCls_name(cls_name);
            orderingDetails.setCls_no(cls_no);
            Lists.add(orderingDetails);
            //赋值查询出来的数据
            ShoppItemS = Mbi_item;
        }
        // No menu association
        else {
            if (Lists == null) {
                Lists = new ArrayList<>();
            }
            OrderingDetails orderingDetails = new OrderingDetails();
            // Without a menu, the category's items with a positive id, sale_flag 1 and status 01
            // or 02 come from one query that is already ordered by item_sort.
            String sql = String.format("select * from bi_item where softid='%s' and cls_no = '%s' " +
                            "and item_id >0 and sale_flag = 1 and (item_status = '01' or item_status = '02') " +
                            "order by item_sort",
                    escapeSqlText(Parameter.Softid), escapeSqlText(cls_no));
            List<bi_item> bi_item = sql_down.getBi_item(sql);
            for (int i = 0; i < bi_item.size(); i++) {
                String item_id1 = bi_item.get(i).getItem_id();
                String Item_Pic = GetPath(item_id1);
                if (Item_Pic.equals("NULL")) {
                    bi_item.get(i).setIspic(false);
                } else {
                    bi_item.get(i).setIspic(true);
                    bi_item.get(i).setBi_pic(Item_Pic);
                }
            }
            orderingDetails.setBi_items(bi_item);
            orderingDetails.setCls_child_no("NULL");
            orderingDetails.setCls_name(cls_name);
            orderingDetails.setCls_no(cls_no);
            Lists.add(orderingDetails);
            ShoppItemS = bi_item;
        }
    }

    /**
     * 将菜品类型转换成分类
     *
     * @param mpos_menu_detail
     * @return
     */
    public bi_cls pos_menu_detail_to_bi_cls(pos_menu_detail mpos_menu_detail) {
        // Copies name, number, sort order, the two change fields and the soft id into a new
        // bi_cls; no other field is set.
        bi_cls mbi_cls = new bi_cls();
        mbi_cls.setCls_name(mpos_menu_detail.getCls_name());
        mbi_cls.setCls_no(mpos_menu_detail.getCls_no());
        mbi_cls.setCls_sort(mpos_menu_detail.getCls_sort());
        mbi_cls.setLast_change(mpos_menu_detail.getLast_change());
        mbi_cls.setLast_date(mpos_menu_detail.getLast_date());
        mbi_cls.setSoftid(mpos_menu_detail.getSoftid());
        return mbi_cls;
    }

    /**
     * Dispatches by view id; ids not listed here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.But_card_read:
                toReadCard();
                break;
            case R.id.But_yyy:
                toYYY();
                break;
            case R.id.Butback:
                finish();
                break;
            case R.id.room_tv:
                if (0 == Parameter.OperVersion) {
                    //餐饮模式打开台号界面
                    //查看是否已经绑定台号
                    if (Parameter.IsBindDesk) {
                        try {
                            String bind_deskroom_status = (String) SPUtils.get("bind_deskroom_status", "");
                            if (!bind_deskroom_status.equals("")) {
                                //要转换返回的json为实体类
                                bindDeskroomStatus = gson.fromJson(bind_deskroom_status, bi_deskroom_status.class);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // With a bound desk, the desk-status request decides whether the bound
                        // desk's detail screen opens.
                        getBdroom();
                    } else {
                        // Without a bound desk, an unfinished saleDesk is offered for deletion;
                        // otherwise the operator password is asked for before the desk layout
                        // opens.
                        if (null != saleDesk) {
                            //弹出否删除界面
                            handleToPosins();
                        } else {
                            //跳转到台号页面
                            hanldeSetting();
                        }
                    }
                } else if (1 == Parameter.OperVersion) {
                    //自选模式修改台号
                    Intent intent = new Intent(this, SelfSettleActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.Search_rl:
                //查询
                Parameter.isSearchItemFlag = true;
                // The global search flag is raised before the search runs. toggleSoftInput then
                // flips the keyboard's visibility.
                cuisineSearch();
                //切换软键盘显示状态
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.Search_del:
                //清空搜索框
                cuisineSearchDelete();
                break;
            case R.id.Butordering:
                //跳转到购物车
                if (1 == Parameter.OperVersion) {
                    //如果是自选模式，跳转到快餐的购物车
                    Intent intent = new Intent(this, ShoppingCartFastActivity.class);
                    // Both carts receive the add-dish flag and the order amount; only the fast
                    // cart also gets the sheet number.
                    intent.putExtra("from_jia_cai", isJiaCai);
                    intent.putExtra("order_money", order_money);
                    //自选模式单号
                    intent.putExtra("kc_sheet_no", kc_sheet_no);
                    startActivity(intent);
                } else if (0 == Parameter.OperVersion) {
                    //如果是普通模式，跳转到普通模式的购物车
                    Intent intent = new Intent(this, ShoppingCartActivity.class);
                    intent.putExtra("from_jia_cai", isJiaCai);
                    intent.putExtra("order_money", order_money);
                    startActivity(intent);
                }
                // Test logging runs only with IsTestLog on and a sale desk set. The desk's sheet
                // number and name go into the text, with operation type -1.
                if (Parameter.IsTestLog && null != saleDesk) {
                    //上传测试日志
                    String OperText = "安卓平板测试日志-点餐查看订单：单号为：" + saleDesk.getSheet_no() +";桌台号：" + saleDesk.getDr_name();
                    UpOperLogData upOperLogData = new UpOperLogData();
                    upOperLogData.setOperType("-1");
                    upOperLogData.setOperText(OperText);
                    upOperLogData.setPowerId("");
                    upOperLogData.setSheetNo(saleDesk.getSheet_no());
                    BaseActivity.upOperLog(this, upOperLogData);
                }
                break;
        }
    }

    /**
     * 服务员参数
     */
    private void toYYY() {
        // The dialog receives the list from GetShoppingCartItems, whose entries are the loaded
        // item objects themselves; the commit handler only logs the cart again.
        FuWuYuanDialog fuWuYuanDialog = new FuWuYuanDialog(this,GetShoppingCartItems());
        fuWuYuanDialog.setCommitOnClickListener(new FuWuYuanDialog.CommitOnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.e(GetShoppingCartItems().toString());
            }
        });
        fuWuYuanDialog.show();
    }

    /**
     * 获取购物车
     *
     * @return
     */
    public List<bi_item> GetShoppingCartItems() {
        // Collects every loaded item with a non-zero number across all categories, in category and
        // then item order. It returns null when nothing was ever loaded and an empty list when
        // nothing is ordered. Items in categories not yet loaded cannot appear.
        if (Lists == null) {
            return null;
        }
        List<bi_item> shoppingCartItems = new ArrayList<>();
        for (int i = 0; i < Lists.size(); i++) {
            for (int j = 0; j < Lists.get(i).getBi_items().size(); j++) {
                if (Lists.get(i).getBi_items().get(j).getNumber() != 0) {
                    shoppingCartItems.add(Lists.get(i).getBi_items().get(j));
                }
            }
        }
        return shoppingCartItems;
    }

    /**
     * 易盘点餐刷挂件
     */
    private void toReadCard() {
        // Starts a read; the outcome comes back through onReadCardData.
        if (null != iCardControl){
            iCardControl.readCardData();
        } else {
            MyToast.showShortToast("请配置易盘点餐读卡器");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the reader connection opened in onCreate, if one was made.
        if (null != iCardControl){
            iCardControl.disConnectCarder();
        }
    }

    /**
     * 未开台，已开同号台，判断是否需要删除已开台号
     */
    private void handleToPosins() {
        //是否删除数据提示
        final CommonDialog commonDialog = new CommonDialog(this);
        // The positive button clears the desk and all selections through DeleteAll; the negative
        // button only closes the dialog.
        commonDialog.setDialogTitle("系统消息");
        commonDialog.setDialogContent("存在未落单桌台信息，是否删除？");
        commonDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击删除已选商品和台号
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

    /**
     * 删除工作
     */
    private void DeleteAll() {
        // ShoppItemS is fully reset: counts, totals, weights, spec entries, set-meal and
        // multi-portion beans, and the changed-price and changed-weight flags. Every loaded item
        // then gets number 0 and its beans cleared, while spec lists in other categories are left
        // as they are.
        if (ShoppItemS != null && ShoppItemS.size() > 0) {
            for (int a = 0; a < ShoppItemS.size(); a++) {
                ShoppItemS.get(a).setNumber(0);
                ShoppItemS.get(a).setPageTotalMoney(0);
                ShoppItemS.get(a).setWeight_number(0);
                ShoppItemS.get(a).getSizeList().removeAll(ShoppItemS.get(a).getSizeList());
                ShoppItemS.get(a).getTaoCanBeanList().removeAll(ShoppItemS.get(a).getTaoCanBeanList());
                ShoppItemS.get(a).getDuoChiBeanList().removeAll(ShoppItemS.get(a).getDuoChiBeanList());
                ShoppItemS.get(a).setChangeSalePrc(false);
                ShoppItemS.get(a).setChangeWeight(false);
            }
        }
        if (Lists != null && Lists.size() > 0) {
            for (int a = 0; a < Lists.size(); a++) {
                for (int b = 0; b < Lists.get(a).getBi_items().size(); b++) {
                    Lists.get(a).getBi_items().get(b).setNumber(0);
                    Lists.get(a).getBi_items().get(b).getDuoChiBeanList().clear();
                    Lists.get(a).getBi_items().get(b).getTaoCanBeanList().clear();
                }
            }
        }
        //数量和金额归0
        Parameter.AllPrc = 0;
        // The global totals, the remembered desk and saleDesk are cleared, and then the badge, the
        // total text and the grid refresh; gridViewDetailAdapter must exist by this point.
        Parameter.AllNumber = 0;
        //桌号赋值为null
        MyActivity.oldDeskNo = null;
        MyActivity.isChoose = false;
        MyToast.showShortToast("完成操作");
        saleDesk = null;
        myBadgeView.setText("0");
        textAllPrc.setText("¥" + df.format(Parameter.AllPrc));
        gridViewDetailAdapter.notifyDataSetChanged();
    }

    /**
     * 台号设置
     */
    private void hanldeSetting() {
        // Reads the operator and soft id from preferences again, then asks for that operator's
        // password in a text dialog.
        Parameter.Oper = (String) SPUtils.get("oper_id", "");
        Parameter.Softid = (String) SPUtils.get("soft_id", "");
        final String sub_qty = Parameter.Oper;
        final EditTextDialog editTextDialog = new EditTextDialog(this);
        editTextDialog.setHint("请输入操作员 [" + sub_qty + "] 的密码");
        editTextDialog.setTitle("请输入密码");
        editTextDialog.setInputType(InputType.TYPE_CLASS_TEXT);
        editTextDialog.show();
        editTextDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sql = String.format("select * from sys_oper where  softid='%s' and oper_id='%s'", escapeSqlText(Parameter.Softid), escapeSqlText(String.valueOf(SPUtils.get("oper_id", ""))));
                List<sys_oper> sys_opers = sql_down.GetSys_Oper(sql);
                boolean flag = false;
                String strPassword = editTextDialog.getEditText().toString();
                for (int z = 0; z < sys_opers.size(); z++) {
                    // The typed text is wrapped in a fixed prefix and suffix before hashing and
                    // compared with each stored oper_pw. Any match opens the desk layout and
                    // finishes this screen; no match shows a wrong-password toast and keeps the
                    // dialog open.
                    if (toMD5("BW" + strPassword + "8848").equals(sys_opers.get(z).getOper_pw())) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    //进入台号界面
                    Intent intent = new Intent(OrderingActivity.this, TableLayoutActivity.class);
                    intent.putExtra("from_where", "ordering_activity");
                    startActivity(intent);
                    finish();
                    editTextDialog.dismiss();
                } else {
                    MyToast.showShortToast("密码错误");
                }
            }
        });
        editTextDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextDialog.dismiss();
            }
        });
        //弹出键盘
        CommonUtils.showKeyboard();
    }

    /**
     * 菜品搜索
     */
    private void cuisineSearch() {
        // Searches every loaded category with cuisineMatching and shows the matches in a new
        // adapter; an empty box only shows a toast. The local list hides the field of the same
        // name, and the matches are published to MyActivity.ShoppItemS.
        String Search_et_Str = Search_et.getText().toString().trim();
        bi_item item;
        if (Search_et_Str.isEmpty()) {
            MyToast.showLongToast("请输入菜品信息");
            return;
        }
        List<bi_item> ShoppItemS = new ArrayList<>();
        //然后从Lists集合中根据输入的字符串查找菜品信息
        for (int j = 0; j < Lists.size(); j++) {
            for (int k = 0; k < Lists.get(j).getBi_items().size(); k++) {
                if (cuisineMatching(Search_et_Str,Lists.get(j).getBi_items().get(k))) {
                    //首先判断是否存在大小单位，需要切换列表的商品信息显示的是大单位还是小单位
                    if (Lists.get(j).getBi_items().get(k).isBigUintFlag()){
                        // A big-barcode match switches the item to its big unit for display. The
                        // current price is saved as base_unit_sale_prc and the unit as
                        // base_unit_no, so initItem can switch it back later.
                        Lists.get(j).getBi_items().get(k).setBase_unit_sale_prc(Lists.get(j).getBi_items().get(k).getSale_prc());
                        double StringToDoubleBigSalePrc = StringToDouble(Lists.get(j).getBi_items().get(k).getBig_saleprc());
                        double StringToDoubleSalePrc = StringToDouble(Lists.get(j).getBi_items().get(k).getSale_prc());
                        int StringToUnitFactor = StringToInt(Lists.get(j).getBi_items().get(k).getUnit_factor());

                        // A zero big price is derived from the unit price times the unit factor.
                        // Example: 2.5 per piece with factor 12 gives 30 as the sale, original and
                        // big price.
                        if (0.0 == StringToDoubleBigSalePrc){
                            //如果大单位的价格为0，则进行计算
                            Lists.get(j).getBi_items().get(k).setSale_prc(doubleToString(StringToDoubleSalePrc*StringToUnitFactor));
                            Lists.get(j).getBi_items().get(k).setOrg_sale_prc(doubleToString(StringToDoubleSalePrc*StringToUnitFactor));
                            Lists.get(j).getBi_items().get(k).setBig_saleprc(doubleToString(StringToDoubleSalePrc*StringToUnitFactor));
                        } else {
                            //如果大单位的价格存在，直接赋值
                            Lists.get(j).getBi_items().get(k).setSale_prc(Lists.get(j).getBi_items().get(k).getBig_saleprc());
                            Lists.get(j).getBi_items().get(k).setOrg_sale_prc(Lists.get(j).getBi_items().get(k).getBig_saleprc());
                        }
                        Lists.get(j).getBi_items().get(k).setBase_unit_no(Lists.get(j).getBi_items().get(k).getUnit_no());
                        Lists.get(j).getBi_items().get(k).setUnit_no(Lists.get(j).getBi_items().get(k).getMaxunit_no());
                        ShoppItemS.add(Lists.get(j).getBi_items().get(k));
                    } else {
                        item = Lists.get(j).getBi_items().get(k);
                        ShoppItemS.add(item);
                    }
                }
            }
        }
        MyLog.i(ShoppItemS.toString());
        Log.i("ShoppItemS",ShoppItemS.toString());
        // Spec counts are looked up again for the matches, as loadClsNo does for a category.
        for (int i = 0; i < ShoppItemS.size(); i++) {
            bi_item mbiItem = ShoppItemS.get(i);
            if (null != mbiItem) {
                //查询bi_size中是否有记录，判断是否有规格
                String bi_size_sql = String.format("select * from bi_size where softid='%s' and item_id = '%s'", escapeSqlText(Parameter.Softid), escapeSqlText(mbiItem.getItem_id()));
                List<bi_size> ListBiSize = sql_down.GetBi_Size(bi_size_sql);
                if (null != ListBiSize) {
                    mbiItem.setBiSizeNum(ListBiSize.size());
                }
            }
        }
        gridViewDetailAdapter = new GridViewDetailAdapter(this, ShoppItemS);
        gridView.setAdapter(gridViewDetailAdapter);
        MyActivity.ShoppItemS = ShoppItemS;
    }

    //菜品模糊查询
    private boolean cuisineMatching(String cuisineInputText, bi_item item) {
        //按照首拼、菜名、商品条码、子项编号、大单位条码
        if (item.getPy_code().toLowerCase().contains(cuisineInputText.toLowerCase())) {
            return true;
        } else {
            if (item.getItem_name().toLowerCase().contains(cuisineInputText.toLowerCase())) {
                return true;
            } else {
                if (item.getItem_barcode().toLowerCase().contains(cuisineInputText.toLowerCase())) {
                    return true;
                } else {
                    if (item.getItem_subno().toLowerCase().contains(cuisineInputText.toLowerCase())) {
                        return true;
                    } else {
                        // Matching is a case-insensitive substring test on spelling code, name,
                        // barcode, sub number and big barcode, in that order; for example, input
                        // GB matches spelling code gbjd. Each field must be non-null, since
                        // toLowerCase is called on it. Only a big-barcode match sets BigUintFlag,
                        // and it is checked last, so an item that also matches an earlier field
                        // stays in the base unit.
                        if (item.getBig_barcode().toLowerCase().contains(cuisineInputText.toLowerCase())) {
                            item.setBigUintFlag(true);
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * 清空菜品搜索框
     */
    private void cuisineSearchDelete() {
        // Clears the box only when it holds non-blank text; substring(0, 0) is the empty string.
        String Search_et_Str = Search_et.getText().toString().trim();
        if (Search_et_Str.isEmpty()) {
            return;
        }
        Search_et_Str = Search_et_Str.substring(0, 0);
        Search_et.setText(Search_et_Str);
    }

    //item_id商品号 返回Item_Pic 图片路径
    public String GetPath(String item_id) {
        // Returns Parameter.Http_Pic joined with the stored path, or the text NULL when bi_pic has
        // no row; loadingData checks for that text.
        String sql = String.format("select pic_path from bi_pic where softid='%s' and item_id = '%s'",
                escapeSqlText(Parameter.Softid), escapeSqlText(item_id));
        String Path = sql_down.Getpic_path(sql);
        if (Path != null) {
            return Parameter.Http_Pic + Path;
        } else {
            return "NULL";
        }
    }

    //转义SQL字符串字面量中的单引号
    private static String escapeSqlText(String value) {
        // Doubles each single quote so the value stays inside the quoted SQL literal; for example,
        // O'Brien becomes O''Brien. A null passes through, and String.format then writes it as
        // null.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void PicToDetail(int mPositon) {
        // An empty grid does nothing. Otherwise the picture screen gets the tapped position and
        // whether a held order is being restored.
        if (ShoppItemS.size() == 0) {
            return;
        }
        Intent intent = new Intent(this, PicDisplayActivity.class);
        intent.putExtra("IsRequestHoldOrder", isrequest_hold_bill);
        Bundle bundle = new Bundle();
        bundle.putInt("PicPosition", mPositon);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //加号(+)
    @Override
    public void Add(int mPositon) {
        MyLog.i("菜品数量:" + ShoppItemS.size());
        MyLog.i("菜品pisiton:" + mPositon);

        if (ShoppItemS == null) {
            ShoppItemS = new ArrayList<>();
        }
        // main_flag为2且该菜品未点过时，按桌台数量增加
        if (saleDesk != null ){
            // With a sale desk whose main_flag is 2, the first add of an item adds the desk
            // quantity instead of 1 and returns early. Example: desk_qty 6 on an item at 0 sets
            // its number and first spec entry to 6 and adds 6 to AllNumber and the badge. The
            // item's old page total in AllPrc is then replaced with the value from
            // CommonGreensPrc.
            if ("2".equals(saleDesk.getMain_flag())){
                if (0 == ShoppItemS.get(mPositon).getNumber()) {
                    int desk_qty = saleDesk.getDesk_qty();
                    if (ShoppItemS.get(mPositon).getSizeList().size() > 0) {
                        ShoppItemS.get(mPositon).getSizeList().get(0).setNumber(fixDoublePrecisionSubtract(ShoppItemS.get(mPositon).getSizeList().get(0).getNumber(), desk_qty, 1));
                    }
                    ShoppItemS.get(mPositon).setNumber(fixDoublePrecisionSubtract(ShoppItemS.get(mPositon)
                            .getNumber(), desk_qty, 1));
                    Parameter.AllNumber = fixDoublePrecisionSubtract(Parameter.AllNumber, desk_qty, 1);
                    //更新AllPrc，减去刚才该菜品的价格，然后再重新计算
                    Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(mPositon).getPageTotalMoney(), 2);

                    Double pageTotalMoney = CommonGreensPrc(mPositon);
                    Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, pageTotalMoney, 1);
                    ShoppItemS.get(mPositon).setPageTotalMoney(pageTotalMoney);
                    myBadgeView.increment(desk_qty);
                    //再统一更新ui
                    gridViewDetailAdapter.notifyDataSetChanged();
                    textAllPrc.setText("¥" + df.format(Parameter.AllPrc));
                    return;
                }
            }
        }
        // The cap is checked by equality with 1000; ChangeNum separately rejects values above
        // 1000.
        if (ShoppItemS.get(mPositon).getNumber() == 1000) {
            MyToast.showShortToast("此商品最大数量为1000，不能再加了");
            return;
        }
        // The first spec entry tracks the same count as the item. fixDoublePrecisionSubtract is
        // called with mode 1 where this class adds and mode 2 where it subtracts.
        if (ShoppItemS.get(mPositon).getSizeList() != null && ShoppItemS.get(mPositon).getSizeList().size() > 0) {
            //规格也加1
            ShoppItemS.get(mPositon).getSizeList().get(0).setNumber(fixDoublePrecisionSubtract(ShoppItemS.get(mPositon).getSizeList().get(0).getNumber(), 1, 1));
        }
        ShoppItemS.get(mPositon).setNumber(fixDoublePrecisionSubtract(ShoppItemS.get(mPositon).getNumber(), 1, 1));
        Parameter.AllNumber = fixDoublePrecisionSubtract(Parameter.AllNumber, 1, 1);
        // Each kind of item keeps AllPrc in step by removing its old total and adding the
        // recomputed one. Example: a total going from 40 to 60 moves AllPrc from 100 to 60 and
        // then to 120. Multi-portion and set-meal items need a bean at index 0 of their lists, and
        // the bean's count grows along with the item number.
        if (ShoppItemS.get(mPositon).getMany_flag().equals("1")) {
            //多吃品数量加一
            ShoppItemS.get(mPositon).getDuoChiBeanList().get(0).setDuoChiNums(ShoppItemS.get(mPositon).getDuoChiBeanList().get(0).getDuoChiNums() + 1);
            ShoppItemS.get(mPositon).setWeight_number(ShoppItemS.get(mPositon).getDuoChiBeanList().get(0).getDuoChiNums());
            Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(mPositon).getDuoChiBeanList().get(0).getPageTotalMoney(), 2);
            Double DuoChiPrc = DuoChiGreensPrc(mPositon);
            Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, DuoChiPrc, 1);
            ShoppItemS.get(mPositon).getDuoChiBeanList().get(0).setPageTotalMoney(DuoChiPrc);
        } else if (ShoppItemS.get(mPositon).getItemcs_flag().equals("1")) {
            //套菜数量加一
            bi_item.custom_bi_item bi_item = ShoppItemS.get(mPositon).getTaoCanBeanList().get(0);
            bi_item.setTaoCanNums(bi_item.getTaoCanNums() + 1);
            ShoppItemS.get(mPositon).setWeight_number(bi_item.getTaoCanNums());
            Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(mPositon).getTaoCanBeanList().get(0).getPageTotalMoney(), 2);
            Double TaocanPrc = TaoCanGreensPrc(mPositon);
            Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, TaocanPrc, 1);
            ShoppItemS.get(mPositon).getTaoCanBeanList().get(0).setPageTotalMoney(TaocanPrc);
        } else {
            //普通数量加一
            Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(mPositon).getPageTotalMoney(), 2);
            Double pageTotalMoney = CommonGreensPrc(mPositon);
            Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, pageTotalMoney, 1);
            ShoppItemS.get(mPositon).setPageTotalMoney(pageTotalMoney);

        }
        myBadgeView.increment2(Parameter.AllNumber);
        //再统一更新ui
        gridViewDetailAdapter.notifyDataSetChanged();
        textAllPrc.setText("¥" + df.format(Parameter.AllPrc));
    }

    @Override
    public void ChangeNum(int mPositon) {
        // Opens the quantity dialog for the tapped item; the edit itself runs later in
        // handleChange.
        if (ShoppItemS == null) {
            ShoppItemS = new ArrayList<>();
        }
        changeNum(mPositon);
    }

    /**
     * 点击修改数量进入修改数量对话框
     * @param mPositon  指代哪一个菜品
     */
    private void changeNum(int mPositon) {
        // The position is stored in a field because the dialog's confirm listener runs after this
        // method returns; the dialog cannot be cancelled by touching outside it.
        changeNumPositon = mPositon;
        final ChangeNumDialog dialog = new ChangeNumDialog(this);
        dialog.setCancelable(false);
        dialog.setWindow(0.4f);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String changeText = dialog.getEditGrantOper();
                handleChange(changeText);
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
     * 处理修改框对应的结果
     * @param changeText
     */
    private void handleChange(String changeText) {
        //首先判断修改之后的数量是否大于最大值1000
        if (StringToDouble(changeText) > 1000) {
            MyToast.showShortToast("商品数量不能大于1000");
            return;
        }
        //这里修改的是菜品，就要更新AllNumber和AllPrc
        try {
            // AllNumber drops the old count and gains the new one. Example: old 3, new 5 and
            // AllNumber 10 give 7 and then 12. The badge then shows the new total as text.
            Parameter.AllNumber = fixDoublePrecisionSubtract(Parameter.AllNumber, ShoppItemS.get(changeNumPositon).getNumber(), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //再重新把修改后的数量增加进去
        double changeTextDoubleNumber = StringToDouble(changeText);
        Parameter.AllNumber = fixDoublePrecisionSubtract(Parameter.AllNumber, changeTextDoubleNumber, 1);
        myBadgeView.setText(doubleToString(Parameter.AllNumber));
        try {
            // The new count goes to the item, to its first spec entry and, for beans, to the
            // portion count as an int. Totals then follow the same remove-then-add order as Add.
            // Exceptions are caught after the count is updated, so the grid and the total text
            // refresh either way.
            if (ShoppItemS.get(changeNumPositon).getSizeList().size() > 0) {
                ShoppItemS.get(changeNumPositon).getSizeList().get(0).setNumber(changeTextDoubleNumber);
            }
            ShoppItemS.get(changeNumPositon).setNumber(changeTextDoubleNumber);
            if (ShoppItemS.get(changeNumPositon).getMany_flag().equals("1")) {
                //修改多吃品数量
                ShoppItemS.get(changeNumPositon).getDuoChiBeanList().get(0).setDuoChiNums(doubleToInt(changeTextDoubleNumber));
                ShoppItemS.get(changeNumPositon).setWeight_number(ShoppItemS.get(changeNumPositon).getDuoChiBeanList().get(0).getDuoChiNums());
                Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(changeNumPositon).getDuoChiBeanList().get(0)
                        .getPageTotalMoney(), 2);
                Double DuoChiPrc = DuoChiGreensPrc(changeNumPositon);
                Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, DuoChiPrc, 1);
                ShoppItemS.get(changeNumPositon).getDuoChiBeanList().get(0).setPageTotalMoney(DuoChiPrc);
            } else if (ShoppItemS.get(changeNumPositon).getItemcs_flag().equals("1")) {
                //修改套菜数量
                ShoppItemS.get(changeNumPositon).getTaoCanBeanList().get(0).setTaoCanNums(doubleToInt(changeTextDoubleNumber));
                ShoppItemS.get(changeNumPositon).setWeight_number(ShoppItemS.get(changeNumPositon).getTaoCanBeanList().get(0).getTaoCanNums());
                Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(changeNumPositon).getTaoCanBeanList().get(0).
                        getPageTotalMoney(), 2);
                Double TaocanPrc = TaoCanGreensPrc(changeNumPositon);
                Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, TaocanPrc, 1);
                ShoppItemS.get(changeNumPositon).getTaoCanBeanList().get(0).setPageTotalMoney(TaocanPrc);
            } else {
                //修改普通菜品数量
                ShoppItemS.get(changeNumPositon).setNumber(changeTextDoubleNumber);
                Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(changeNumPositon).getPageTotalMoney(), 2);
                Double pageTotalMoney = CommonGreensPrc(changeNumPositon);
                Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, pageTotalMoney, 1);
                ShoppItemS.get(changeNumPositon).setPageTotalMoney(pageTotalMoney);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gridViewDetailAdapter.notifyDataSetChanged();
        textAllPrc.setText("¥" + doubleToString(Parameter.AllPrc));
    }

    //减号(-)
    @Override
    public void Sub(int mPositon) {
        // Each counter is floored at zero: the set-meal or multi-portion bean count, the first
        // spec entry (removed when it reaches 0) and the item number. An item number below 1, such
        // as 0.5, is subtracted whole from AllNumber and the number is set to 0; otherwise 1 comes
        // off both.
        if (ShoppItemS == null) {
            ShoppItemS = new ArrayList<>();
        }
        //套菜的数量是以碗数作为number的
        if (ShoppItemS.get(mPositon).getItemcs_flag().equals("1")) {
            bi_item.custom_bi_item bi_item = ShoppItemS.get(mPositon).getTaoCanBeanList().get(0);
            if (bi_item.getTaoCanNums() < 1) {
                bi_item.setTaoCanNums(0);
            } else {
                bi_item.setTaoCanNums(bi_item.getTaoCanNums() - 1);
            }
        }
        if (ShoppItemS.get(mPositon).getMany_flag().equals("1")) {
            //多吃品数量减一
            bi_item.DuoChiBean bi_item = ShoppItemS.get(mPositon).getDuoChiBeanList().get(0);
            if (bi_item.getDuoChiNums() < 1) {
                bi_item.setDuoChiNums(0);
            } else {
                bi_item.setDuoChiNums(bi_item.getDuoChiNums() - 1);
            }
        }

        if (ShoppItemS.get(mPositon).getSizeList().size() > 0) {
            if (ShoppItemS.get(mPositon).getSizeList().get(0).getNumber() < 1) {
                ShoppItemS.get(mPositon).getSizeList().get(0).setNumber(0);
            } else {
                ShoppItemS.get(mPositon).getSizeList().get(0).setNumber(fixDoublePrecisionSubtract(ShoppItemS.get(mPositon).getSizeList().get(0).getNumber(), 1, 2));
            }
            //如果是0的时候，规格列表需要删除这第一个规格
            if (ShoppItemS.get(mPositon).getSizeList().get(0).getNumber() == 0) {
                ShoppItemS.get(mPositon).getSizeList().remove(0);
            }
        }
        //减少数量 不能低于0
        if (ShoppItemS.get(mPositon).getNumber() < 1) {
            Parameter.AllNumber = fixDoublePrecisionSubtract(Parameter.AllNumber, ShoppItemS.get(mPositon).getNumber(), 2);
            ShoppItemS.get(mPositon).setNumber(0);
        } else {
            ShoppItemS.get(mPositon).setNumber(fixDoublePrecisionSubtract(ShoppItemS.get(mPositon).getNumber(), 1, 2));
            Parameter.AllNumber = fixDoublePrecisionSubtract(Parameter.AllNumber, 1, 2);
        }
        // Totals are recomputed after the counts change, and a bean whose count has reached 0 is
        // then removed from its list.
        if (ShoppItemS.get(mPositon).getMany_flag().equals("1")) {
            Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(mPositon).getDuoChiBeanList().get(0).getPageTotalMoney(), 2);
            Double DuoChiPrc = DuoChiGreensPrc(mPositon);
            Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, DuoChiPrc, 1);
            ShoppItemS.get(mPositon).getDuoChiBeanList().get(0).setPageTotalMoney(DuoChiPrc);
            if (ShoppItemS.get(mPositon).getDuoChiBeanList().get(0).getDuoChiNums() == 0) {
                ShoppItemS.get(mPositon).getDuoChiBeanList().remove(0);
            }
        } else if (ShoppItemS.get(mPositon).getItemcs_flag().equals("1")) {
            Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(mPositon).getTaoCanBeanList().get(0).getPageTotalMoney(), 2);
            Double TaocanPrc = TaoCanGreensPrc(mPositon);
            Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, TaocanPrc, 1);
            ShoppItemS.get(mPositon).getTaoCanBeanList().get(0).setPageTotalMoney(TaocanPrc);
            if (ShoppItemS.get(mPositon).getTaoCanBeanList().get(0).getTaoCanNums() == 0) {
                ShoppItemS.get(mPositon).getTaoCanBeanList().remove(0);
            }
        } else {
            //先减去该商品原金额，再加上重新计算的金额
            Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, ShoppItemS.get(mPositon).getPageTotalMoney(), 2);
            Double pageTotalMoney = CommonGreensPrc(mPositon);
            Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, pageTotalMoney, 1);
            ShoppItemS.get(mPositon).setPageTotalMoney(pageTotalMoney);
        }
        myBadgeView.increment2(Parameter.AllNumber);
        // At zero, the changed-price and changed-weight flags are cleared, so onCaiPinClick asks
        // for the price or weight again on the next tap.
        if (ShoppItemS.get(mPositon).getNumber() == 0) {
            ShoppItemS.get(mPositon).setChangeWeight(false);
            ShoppItemS.get(mPositon).setChangeSalePrc(false);
        }
        gridViewDetailAdapter.notifyDataSetChanged();
        textAllPrc.setText("¥" + df.format(Parameter.AllPrc));
    }

    //点击规格进入详情
    @Override
    public void Size(int mPositon) {
        // Opens the details screen for the tapped item under the Make key, the same key
        // jumpStartActivit uses for plain items.
        Intent intent = new Intent(this, IpadDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("Make", mPositon);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Refreshes the badge and the total text from the global Parameter values, which other
        // screens may have changed. When the Cart flag is set, initDetail reloads the current
        // group's category; the flag is cleared afterwards either way.
        super.onResume();
        MyLog.i("ordering-进入onResume");
        myBadgeView.setText("" + Parameter.AllNumber);
        textAllPrc.setText("¥" + df.format(Parameter.AllPrc));

        //记录当前桌台号
        if (null != saleDesk){
           oldDeskNo = saleDesk.getDr_no();
        }

        if (Cart) {
            initDetail(lastPosition);
        }
        else {
            if (gridViewDetailAdapter != null) {
                gridViewDetailAdapter.notifyDataSetChanged();
            }

        }
        Cart = false;
    }

    private void onCaiPinClick(String caiType, int mPositon) {
        // Routes a dish tap by the type from checkCaiType. Plain types open their detail screen at
        // once. Price, weight and price-weight types open it directly only when the value was
        // already entered and the count is above 0; otherwise handleDialog asks for the value
        // first. Example: a weighed plain item at count 0 gets the weight dialog.
        String final_cai_type = checkCaiType(caiType, mPositon);
        if (final_cai_type.equals("Commom_Commom") || final_cai_type.equals("DuoChi_Commom") || final_cai_type.equals("TaoCai_Commom")) {
            jumpStartActivit(final_cai_type, mPositon, "");
        } else if (final_cai_type.equals("TaoCai_Price") || final_cai_type.equals("DuoChi_Price") || final_cai_type.equals("Commom_Price")) { //时价菜 判断是否已经修改价格
            // For price types, the stored flag and a positive count show that the price was
            // already entered for this item.
            if (ShoppItemS.get(mPositon).isChangeSalePrc() && ShoppItemS.get(mPositon).getNumber() > 0) {
                jumpStartActivit(final_cai_type, mPositon, "");
            } else {
                handleDialog(final_cai_type, mPositon);
            }
        } else if (final_cai_type.equals("TaoCai_Weigh") || final_cai_type.equals("DuoChi_Weigh") || final_cai_type.equals("Commom_Weigh")) { //称重菜样式
            if (ShoppItemS.get(mPositon).isChangeWeight() && ShoppItemS.get(mPositon).getNumber() > 0) {
                jumpStartActivit(final_cai_type, mPositon, "");
            } else {
                handleDialog(final_cai_type, mPositon);
            }
        } else if (final_cai_type.equals("TaoCai_Price_Weigh") || final_cai_type.equals("DuoChi_Price_Weigh") || final_cai_type.equals("Commom_Price_Weigh")) { //时价称重
            //已修改过时价重量的直接跳转，避免重复计算
            if (ShoppItemS.get(mPositon).isChangeWeight() && ShoppItemS.get(mPositon).getNumber() > 0) {
                jumpStartActivit(final_cai_type, mPositon, "");
            } else {  //如果没有改过时价重量就改
                handleDialog(final_cai_type, mPositon);
            }
        }
    }

    //套餐，多吃品跳转加获取重量作为标记数字
    private void jumpStartActivit(String finalCaiType, int mPositon, String weight_number) {
        // Set meals and multi-portion items open their custom screens, with from_type separating a
        // held-order restore from normal ordering; plain items open the details screen. Only the
        // multi-portion screen receives the weight text. Every screen receives the position under
        // Make.
        Intent intent = null;
        switch (finalCaiType) {
            case "TaoCai_Commom":
            case "TaoCai_Price":
            case "TaoCai_Weigh":
            case "TaoCai_Price_Weigh":
                intent = new Intent(this, IpadCustomTaoCanActivity.class);
                if (isrequest_hold_bill) {
                    intent.putExtra("from_type", "hold_ordering");
                } else {
                    intent.putExtra("from_type", "ordering_");
                }
                intent.putExtra("Make", mPositon);
                break;
            case "DuoChi_Commom":
            case "DuoChi_Price":
            case "DuoChi_Weigh":
            case "DuoChi_Price_Weigh":
                intent = new Intent(this, IpadCustomDuoChiActivity.class);
                if (isrequest_hold_bill) {
                    intent.putExtra("from_type", "hold_ordering");
                } else {
                    intent.putExtra("from_type", "ordering_");
                }
                intent.putExtra("Make", mPositon);
                intent.putExtra("WeightNumber", weight_number);
                break;
            case "Commom_Commom":
            case "Commom_Price":
            case "Commom_Weigh":
            case "Commom_Price_Weigh":
                intent = new Intent(this, IpadDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("Make", mPositon);
                intent.putExtras(bundle);
                break;
        }
        startActivity(intent);
    }

    /**
     * 检查菜品是否是特殊菜
     * @param caiType       菜品类型
     * @param mPositon      当前菜品
     * @return
     */
    private String checkCaiType(String caiType, int mPositon) {
        // priceType starts as Commom. It becomes CurrPrice_Weigh when both the weigh and
        // current-price flags are 1, or Weigh with the weigh flag alone; the current-price flag
        // alone leaves it Commom. caiType then picks the prefix. Example: weigh_flag 1,
        // currentprc_flag 0 and taocai give TaoCai_Weigh. An unknown caiType returns an empty
        // string.
        String priceType = "Commom";
        if (ShoppItemS.get(mPositon).getWeigh_flag().equals("1") && ShoppItemS.get(mPositon).getCurrentprc_flag().equals("1")) {
            priceType = "CurrPrice_Weigh";
        } else if (ShoppItemS.get(mPositon).getWeigh_flag().equals("1")) {
            priceType = "Weigh";
        } else if (ShoppItemS.get(mPositon).getCurrentprc_flag().equals("1")) {
            // 仅时价的菜品按普通菜处理
        }
        switch (caiType) {
            case "taocai": //套菜
                if (priceType.equals("CurrPrice_Weigh")) {
                    return "TaoCai_Price_Weigh";
                } else if (priceType.equals("Weigh")) {
                    return "TaoCai_Weigh";
                } else if (priceType.equals("CurrPrice")) {
                    return "TaoCai_Price";
                } else {
                    return "TaoCai_Commom";
                }
            case "duochi": //多吃品
                if (priceType.equals("CurrPrice_Weigh")) {
                    return "DuoChi_Price_Weigh";
                } else if (priceType.equals("Weigh")) {
                    return "DuoChi_Weigh";
                } else if (priceType.equals("CurrPrice")) {
                    return "DuoChi_Price";
                } else {
                    return "DuoChi_Commom";
                }
            case "commom": //普通
                if (priceType.equals("CurrPrice_Weigh")) {
                    return "Commom_Price_Weigh";
                } else if (priceType.equals("Weigh")) {
                    return "Commom_Weigh";
                } else if (priceType.equals("CurrPrice")) {
                    return "Commom_Price";
                } else {
                    return "Commom_Commom";
                }
        }
        return "";
    }

    /**
     * 处理特殊菜弹框
     * @param finalCaiType
     * @param mPositon
     */
    private void handleDialog(final String finalCaiType, final int mPositon) {
        // 时价菜、称重菜弹框输入价格或重量
        String item_name = ShoppItemS.get(mPositon).getItem_name(), edit_title_1 = "", edit_title_2 = "";
        // Builds one two-field dialog for all special types. Weight and price types show the dish
        // name and ask for a weight or a price; price-weight asks for the weight in the first
        // field and the price in the second. Both fields must be non-empty. A number that fails to
        // parse shows a toast and keeps the dialog open, while success refreshes the grid and
        // closes it.
        final KaiTaiDialog dialog = new KaiTaiDialog(this);
        if (finalCaiType.equals("Commom_Weigh") ||
                finalCaiType.equals("DuoChi_Weigh") ||
                finalCaiType.equals("TaoCai_Weigh")) {
            item_name = "称重菜";
            edit_title_1 = "菜品: ";
            edit_title_2 = "重量: ";
            dialog.setEditDeskName(ShoppItemS.get(mPositon).getItem_name());
        } else if (finalCaiType.equals("Commom_Price") ||
                finalCaiType.equals("DuoChi_Price") ||
                finalCaiType.equals("TaoCai_Price")) {
            item_name = "时价菜";
            edit_title_1 = "菜品: ";
            edit_title_2 = "价格: ";
            dialog.setEditDeskName(ShoppItemS.get(mPositon).getItem_name());
        } else if (finalCaiType.equals("Commom_Price_Weigh") ||
                finalCaiType.equals("DuoChi_Price_Weigh") ||
                finalCaiType.equals("TaoCai_Price_Weigh")) {
            edit_title_1 = "重量: ";
            edit_title_2 = "价格: ";
            //设置数字输入框获取焦点
            dialog.setFocusable(true);
        } else {
            item_name = "";
        }
        dialog.setDialogTitle(item_name);
        dialog.setEditInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        dialog.setEditTitle1(edit_title_1);
        dialog.setEditTitle2(edit_title_2);
        dialog.setCancelable(true);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text1 = dialog.getEditText1();
                String num = dialog.getEditNumber();
                if (num.equals("") || text1.equals("")) {
                    MyToast.showShortToast("请输入内容!");
                } else {
                    try {
                    switch (finalCaiType) {
                        case "Commom_Price":
                        case "DuoChi_Price":
                        case "TaoCai_Price":
                            handleChangeSalePrc(finalCaiType, num, mPositon);
                            break;
                        case "Commom_Weigh":
                        case "DuoChi_Weigh":
                        case "TaoCai_Weigh":
                            handleChangeWeight(finalCaiType, num, mPositon);
                            break;
                        case "Commom_Price_Weigh":
                        case "DuoChi_Price_Weigh":
                        case "TaoCai_Price_Weigh":
                            handleChangePriceAndWeigh(finalCaiType, text1, num, mPositon);
                            break;
                    }
                    } catch (NumberFormatException e) {
                        MyToast.showShortToast("请输入内容!");
                        return;
                    }
                    gridViewDetailAdapter.notifyDataSetChanged();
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
        //弹出键盘
        CommonUtils.showKeyboard();
    }

    /**
     * 处理时价
     * @param finalCaiType
     * @param mPositon
     */
    private void handleChangeSalePrc(String finalCaiType, String num, int mPositon) {
        // Manual input
        Double sale_prc_amt = Double.parseDouble(num);
        // The typed price is formatted with df and stored as both the sale and the original price.
        // The price-changed flag lets later taps skip the prompt.
        num = df.format(sale_prc_amt);
        ShoppItemS.get(mPositon).setSale_prc(num);
        ShoppItemS.get(mPositon).setOrg_sale_prc(num);
        ShoppItemS.get(mPositon).setChangeSalePrc(true);
        jumpStartActivit(finalCaiType, mPositon, "");
    }

    /**
     * 处理称重菜
     * @param finalCaiType
     * @param num
     * @param mPositon
     */
    private void handleChangeWeight(String finalCaiType, String num, int mPositon) {
        //处理称重菜
        Double float_num = Double.parseDouble(num);
        // A zero weight only shows a toast. Otherwise the weight is rounded through df and stored.
        // For plain items the page total becomes price times weight and the count is set to 1,
        // because the weight is not counted. Example: price 40 and weight 1.5 give 60, and
        // AllNumber and the badge go up by 1.
        if (float_num == 0) {
            MyToast.showShortToast("重量不能为0");
        } else {
            ShoppItemS.get(mPositon).setChangeWeight(true);
            float_num = Double.parseDouble(df.format(float_num));
            ShoppItemS.get(mPositon).setWeight_number(float_num);
            if (!ShoppItemS.get(mPositon).getItemcs_flag().equals("1") && !ShoppItemS.get(mPositon).getMany_flag().equals("1")) {
                //如果不是多吃品和套菜，这里要更新总价，增加数量内容
                double sale_prc = Double.parseDouble(ShoppItemS.get(mPositon).getSale_prc());
                ShoppItemS.get(mPositon).setPageTotalMoney(sale_prc * float_num);
                //因为重量不算入商品数量
                ShoppItemS.get(mPositon).setNumber(1);
                Parameter.AllNumber = fixDoublePrecisionSubtract(Parameter.AllNumber, 1, 1);
                myBadgeView.increment(1);
                Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, fixDoublePrecisionSubtract(float_num, sale_prc, 3), 1);
                textAllPrc.setText("¥" + df.format(Parameter.AllPrc));
            }
            jumpStartActivit(finalCaiType, mPositon, doubleToString(float_num));
        }
    }

    /**
     * 处理时价、称重
     * @param finalCaiType
     * @param text1
     * @param num
     * @param mPositon
     */
    private void handleChangePriceAndWeigh(String finalCaiType, String text1, String num, int mPositon) {
        //处理时价称重 text1是输入的重量 num是输入的时价
        Double float_num = Double.parseDouble(text1);
        // text1 is the weight and num the price. The price is stored as in handleChangeSalePrc and
        // the weight as in handleChangeWeight, and both flags are set. Plain items get price times
        // weight as their total with a count of 1. Example: price 80 and weight 0.5 give 40.
        if (float_num == 0) {
            MyToast.showShortToast("重量不能为0");
        } else {
            String sale_prc_str = df.format(Double.parseDouble(num));
            ShoppItemS.get(mPositon).setSale_prc(sale_prc_str);
            ShoppItemS.get(mPositon).setOrg_sale_prc(sale_prc_str);
            ShoppItemS.get(mPositon).setChangeSalePrc(true);
            ShoppItemS.get(mPositon).setChangeWeight(true);
            double weight_number = Double.parseDouble(df.format(float_num));
            ShoppItemS.get(mPositon).setWeight_number(weight_number);
            if (!ShoppItemS.get(mPositon).getItemcs_flag().equals("1") && !ShoppItemS.get(mPositon).getMany_flag().equals("1")) {
                ShoppItemS.get(mPositon).setPageTotalMoney(Double.parseDouble(sale_prc_str) * weight_number);
                double sale_prc = Double.parseDouble(ShoppItemS.get(mPositon).getSale_prc());
                ShoppItemS.get(mPositon).setChangeWeight(true);
                //因为重量不算入商品数量
                ShoppItemS.get(mPositon).setNumber(1);
                Parameter.AllNumber = fixDoublePrecisionSubtract(Parameter.AllNumber, 1, 1);
                myBadgeView.increment(1);
                Parameter.AllPrc = fixDoublePrecisionSubtract(Parameter.AllPrc, fixDoublePrecisionSubtract(weight_number, sale_prc, 3), 1);
                textAllPrc.setText("¥" + df.format(Parameter.AllPrc));
            }
            jumpStartActivit(finalCaiType, mPositon, "");
        }
    }

    @Override
    public void showPrcDialog(int mPositon){
    }

    //请求成功回调
    @Override
    public void onSuccess(String action, String mString) {
        // Responses that arrive while the screen is finishing are ignored. The progress dialog is
        // hidden, and only the getorder action is handled here; the desk-status request uses its
        // own listener.
        if (isFinishing()) {
            return;
        }
        MyLog.d("响应结果: " + mString);
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        switch (action) {
            //获取订单号
            case "getorder":
                handleGetSheetNoCallBack(mString);
                break;
        }
    }

    //请求失败回调
    @Override
    public void onFailure(String action, Exception mException) {
        // A failure only hides the progress dialog; no message is shown for the sheet-number
        // request.
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
    }

    //接收返回的点菜数据
    private void HoldOrderDetailsData() {
        // Restores a held order passed as the serializable HoldOrderDetails extra. Each detail
        // line is matched by exact item_id to loaded items and handed to the multi-portion,
        // set-meal or plain handler, which add to the item and to the global totals. The break
        // only ends the scan of one category, so the same id in another category is restored as
        // well. Ids that are not loaded are skipped.
        Intent intent = getIntent();
        HoldOrderDetails = (getHoldOrderDetails) intent.getSerializableExtra("HoldOrderDetails");
        HoldBill_details = HoldOrderDetails.getoResult().getDetails();
        MyLog.i("HoldBill_details=", "" + HoldBill_details);

        HoldBill_detailtastes = HoldOrderDetails.getoResult().getPosTastes();
        /**
         * 获取挂单明细数据，跟原始数据做对照然后打标
         */
        for (int i = 0; i < HoldBill_details.size(); i++) {
            for (int k = 0; k < Lists.size(); k++) {
                for (int l = 0; l < Lists.get(k).getBi_items().size(); l++) {
                    //通过item_id匹配
                    String item_id = HoldBill_details.get(i).getItem_id();
                    if (item_id.equals(Lists.get(k).getBi_items().get(l).getItem_id())) {
                        //赋值营业员编号
                        Lists.get(k).getBi_items().get(l).setSale_man(HoldBill_details.get(i).getSale_man());
                        //多吃品点菜
                        if ("1".equals(Lists.get(k).getBi_items().get(l).getMany_flag())) {
                            handleDuoChi(i, k, l, item_id);
                        }else if ("1".equals(Lists.get(k).getBi_items().get(l).getItemcs_flag())) {
                            handleTaoCan(i, k, l, item_id);
                        }else {
                            handleCommon(i, k, l, item_id);
                        }
                        break;
                    }
                }
            }
        }
        //更新总数
        myBadgeView.increment(Parameter.AllNumber);
        gridViewDetailAdapter.notifyDataSetChanged();
        textAllPrc.setText("¥" + df.format(Parameter.AllPrc));
    }

    /**
     * Restores one plain line. The quantity is truncated to an int for the count. A weighed item
     * adds 1 to AllNumber and keeps the full quantity as its weight.
     */
    private void handleCommon(int i, int k, int l, String item_id) {
        int sub_qty = doubleToInt(StringToDouble(HoldBill_details.get(i).getSub_qty()));
        Lists.get(k).getBi_items().get(l).setNumber(Lists.get(k).getBi_items().get(l).getNumber() + sub_qty);
        if ("1".equals(Lists.get(k).getBi_items().get(l).getWeigh_flag())) {
            Parameter.AllNumber = Parameter.AllNumber + 1;
            //重量
            Lists.get(k).getBi_items().get(l).setWeight_number(StringToDouble(HoldBill_details.get(i).getSub_qty()));
        } else if ("1".equals(Lists.get(k).getBi_items().get(l).getCurrentprc_flag())) {
            Parameter.AllNumber = Parameter.AllNumber + sub_qty;
        } else {
            Parameter.AllNumber = fixDoublePrecisionSubtract(Parameter.AllNumber, sub_qty, 1);
        }
        // The unit price depends on what the line carries. A unit matching the item's big unit
        // takes big_saleprc, and any other unit takes real_prc. With no unit but a size, the
        // matching bi_size row gives the price; otherwise real_prc is used. Example: quantity 2 at
        // 18 adds 36.
        String sql_up = HoldBill_details.get(i).getUnit_no();
        String temp_prc_str = "";
        if (!"".equals(sql_up)) {
            if (HoldBill_details.get(i).getUnit_no().equals(Lists.get(k).getBi_items().get(l).getMaxunit_no())) {
                temp_prc_str = Lists.get(k).getBi_items().get(l).getBig_saleprc();
            } else {
                temp_prc_str = HoldBill_details.get(i).getReal_prc();
            }
        } else if (!"".equals(HoldBill_details.get(i).getItem_size())) {
            // The item's own size is put first among the bi_size rows, and the last row whose size
            // text matches sets the price.
            String item_size_sql = String.format("select * from bi_size where softid='%s' and item_id = '%s'", escapeSqlText(Parameter.Softid), escapeSqlText(HoldBill_details.get(i).getItem_id()));
            List<bi_size> ListBiSize = sql_down.GetBi_Size(item_size_sql);
            if (!HoldBill_details.get(i).getItem_size().equals("")) {
                bi_size mBi_size = new bi_size();
                mBi_size.setItem_size(Lists.get(k).getBi_items().get(l).getItem_size());
                mBi_size.setSale_prc(Lists.get(k).getBi_items().get(l).getSale_prc());
                ListBiSize.add(0, mBi_size);
            }
            for (int m = 0; m < ListBiSize.size(); m++) {
                if (HoldBill_details.get(i).getItem_size().equals(ListBiSize.get(m).getItem_size())) {
                    temp_prc_str = ListBiSize.get(m).getSale_prc();
                }
            }
        } else {
            temp_prc_str = HoldBill_details.get(i).getReal_prc();
        }
        double item_up_prc = StringToDouble(temp_prc_str);
        ItemPrc_Common = sub_qty * StringToDouble(temp_prc_str);
        Parameter.AllPrc = Parameter.AllPrc + (item_up_prc * sub_qty);
        List<bi_taste> ListKW = new ArrayList<>();
        List<bi_taste> ListZF = new ArrayList<>();
        // Tastes belong to this line when sheet_sort matches. Type 02 goes to the taste list and
        // type 01 to the method list with its add range, multiplied by the quantity when qty_dou
        // is 1. Example: add range 3 with quantity 2 adds 6, or 3 when qty_dou is not 1.
        for (int n = 0; n < HoldBill_detailtastes.size(); n++) {
            if (HoldBill_detailtastes.get(n).getSheet_sort().equals(HoldBill_details.get(i).getSheet_sort())) {
                if ("02".equals(HoldBill_detailtastes.get(n).getTaste_type())) {
                    ListKW.add(posDetailTasteToBiTaste(HoldBill_detailtastes.get(n)));
                } else if ("01".equals(HoldBill_detailtastes.get(n).getTaste_type())) {
                    bi_taste mTaste = posDetailTasteToBiTaste(HoldBill_detailtastes.get(n));
                    String add_range = HoldBill_detailtastes.get(n).getAdd_range();
                    if (HoldBill_detailtastes.get(n).getQty_dou().equals("1")) {
                        ItemPrc_Common = ItemPrc_Common + StringToDouble(add_range) * sub_qty;
                        Parameter.AllPrc = Parameter.AllPrc + StringToDouble(add_range) * sub_qty;
                    } else {
                        ItemPrc_Common = ItemPrc_Common + StringToDouble(add_range);
                        Parameter.AllPrc = Parameter.AllPrc + StringToDouble(add_range);
                    }
                    ListZF.add(mTaste);
                }
            }
        }
        // A null spec list is created first, because the restored line is stored as a new spec
        // entry.
        if (Lists.get(k).getBi_items().get(l).getSizeList() == null) {
            //如果是null则new
            List<DetailSize> mSizeList = new ArrayList<>();
            Lists.get(k).getBi_items().get(l).setSizeList(mSizeList);
        }
        DetailSize mSize = convertDetailSize(ListKW, ListZF, Lists.get(k).getBi_items().get(l));
        //菜品备注
        mSize.setMemo(HoldBill_details.get(i).getSale_memo());
        mSize.setSale_prc(StringToDouble(HoldBill_details.get(i).getReal_prc()));
        bi_size mBi_size = new bi_size();
        mBi_size.setItem_size(HoldBill_details.get(i).getItem_size());
        mSize.setBi_size(mBi_size);
        mSize.setUnit(HoldBill_details.get(i).getUnit_no());
        if ("1".equals(HoldBill_details.get(i).getPost_flag())) {
            mSize.setType(true);
        } else {
            mSize.setType(false);
        }
        MyLog.i("mSize" + mSize.toString());
        // The item's sale price becomes the line's real price, and its page total is replaced, not
        // increased, by this line's total.
        Lists.get(k).getBi_items().get(l).setSale_prc(HoldBill_details.get(i).getReal_prc());
        Lists.get(k).getBi_items().get(l).getSizeList().add(mSize);
        Lists.get(k).getBi_items().get(l).setPageTotalMoney(ItemPrc_Common);
    }

    private void handleTaoCan(int i, int k, int l, String item_id) {
        // Restores one set-meal line. A weighed item counts 1 and uses real_prc as its money. A
        // current-price item counts the quantity with no base money here. Others use real_prc
        // times the quantity. Example: 2 at 50 adds 100.
        int sub_qty = doubleToInt(StringToDouble(HoldBill_details.get(i).getSub_qty()));
        Lists.get(k).getBi_items().get(l).setNumber(Lists.get(k).getBi_items().get(l).getNumber() + sub_qty);
        String real_prc = HoldBill_details.get(i).getReal_prc();
        double currentTotalMoney = 0;
        if ("1".equals(Lists.get(k).getBi_items().get(l).getWeigh_flag())) {
            Parameter.AllNumber = Parameter.AllNumber + 1;
            currentTotalMoney = StringToDouble(real_prc);
        } else if ("1".equals(Lists.get(k).getBi_items().get(l).getCurrentprc_flag())) {
            Parameter.AllNumber = Parameter.AllNumber + sub_qty;
        } else {
            Parameter.AllNumber = Parameter.AllNumber + sub_qty;
            currentTotalMoney = StringToDouble(real_prc) * sub_qty;
        }
        Parameter.AllPrc = Parameter.AllPrc + currentTotalMoney;
        bi_item.custom_bi_item bi_item = new bi_item.custom_bi_item();
        String sql_Group = String.format("select * from bi_itemcs where softid = '%s' and item_id = '%s'", escapeSqlText(Parameter.Softid), escapeSqlText(item_id));
        List<bi_itemcs> mbi_itemcs = sql_down.getBi_itemcs(sql_Group);
        List<List<HashMap<Integer, Boolean>>> taocanZuoFaList = new ArrayList<>();
        List<List<HashMap<Integer, Boolean>>> taoCanKouWeiList = new ArrayList<>();
        HashMap<Integer, Integer> CaiPinMap = new HashMap<>();
        List<SparseBooleanArray> taoCanJiaoQiList = new ArrayList<>();
        List<bi_item> taocanList = new ArrayList<>();
        double taocanAddAmt = 0.0;
        double taocanAddAmtNum = 0.0;
        for (int i1 = 0; i1 < mbi_itemcs.size(); i1++) {
            String child_id = mbi_itemcs.get(i1).getChild_id();
            boolean flag_child = false;
            List<bi_item> bi_items = new ArrayList<>();
            String childID = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", escapeSqlText(Parameter.Softid), escapeSqlText(child_id));
            bi_items.addAll(sql_down.getBi_item(childID));


            String tmpcs_detail_sql = String.format("select * from bi_itemcs_detail where softid = '%s' and item_id='%s' and child_id='%s'", escapeSqlText(Parameter.Softid), escapeSqlText(item_id), escapeSqlText(child_id));
            List<bi_itemcs_detail> bi_tmpcs_Detail = sql_down.getBi_itemcs_Details(tmpcs_detail_sql);
            for (int Detail_id = 0; Detail_id < bi_tmpcs_Detail.size(); Detail_id++) {
                String chg_id = bi_tmpcs_Detail.get(Detail_id).getChg_id();
                String item_child_id = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", escapeSqlText(Parameter.Softid), escapeSqlText(chg_id));
                bi_items.addAll(sql_down.getBi_item(item_child_id));
            }

            List<HashMap<Integer, Boolean>> temZuoFaList = new ArrayList<>();
            List<HashMap<Integer, Boolean>> temKouWeiList = new ArrayList<>();
            SparseBooleanArray taocanChiSizeMap = new SparseBooleanArray();

            for (int i2 = 0; i2 < bi_items.size(); i2++) {
                //挂单明细中是否选中了该菜品
                boolean tc_HasLiao = false;
                // A candidate counts as chosen only when its id equals the held child id and also
                // the group's own child id, so only a group's base child item is marked. Each
                // match adds its add range once and sets the JiaoQi flag from post_flag.
                for (int i3 = 0; i3 < HoldBill_details.get(i).getPosDetails().size(); i3++) {
                    if (bi_items.get(i2).getItem_id().equals(HoldBill_details.get(i).getPosDetails().get(i3).getChild_id())
                            && mbi_itemcs.get(i1).getChild_id().equals(HoldBill_details.get(i).getPosDetails().get(i3).getChild_id())) {
                        tc_HasLiao = true;
                        if ("1".equals(HoldBill_details.get(i).getPosDetails().get(i3).getPost_flag())) {
                            taocanChiSizeMap.put(i2, true);
                        } else {
                            taocanChiSizeMap.put(i2, false);
                        }

                        String add_range = HoldBill_details.get(i).getPosDetails().get(i3).getAdd_range();
                        taocanAddAmt = taocanAddAmt + StringToDouble(add_range);
                        Parameter.AllPrc = Parameter.AllPrc + StringToDouble(add_range);
                    }
                }

                if (tc_HasLiao) {
                    List<pos_detailtaste> detailtasteList = new ArrayList<>();
                    List<pos_detailtaste> detailtasteList2 = new ArrayList<>();
                    HashMap<Integer, Boolean> taocanZuoFaMap = new HashMap<>();
                    HashMap<Integer, Boolean> taoCanKouWeiMap = new HashMap<>();
                    List<bi_taste> ListTempKw = new ArrayList<>();
                    List<bi_taste> ListTempZf = new ArrayList<>();

                    GetKWandZF GetZFKW = new GetKWandZF(sql_down);
                    ListTempZf = GetZFKW.getZFDetails(child_id);
                    ListTempKw = GetZFKW.getKWDetails(child_id);
                    CaiPinMap.put(i1, i2);
                    List<bi_taste> KouWeiList1 = new ArrayList<>();
                    List<bi_taste> ZuoFaList1 = new ArrayList<>();
                    bi_items.get(i2).setKouweiList(KouWeiList1);
                    bi_items.get(i2).setZuofaList(ZuoFaList1);
                    taocanList.add(bi_items.get(i2));

                    // Tastes are matched to the chosen item by item_id. Type 01 is a method, with
                    // its add range multiplied by the quantity when qty_dou is 1, and type 02 is a
                    // taste. The maps then mark which option names were held.
                    for (int cp_id = 0; cp_id < HoldBill_detailtastes.size(); cp_id++) {
                        if (HoldBill_detailtastes.get(cp_id).getItem_id().equals(bi_items.get(i2).getItem_id())) {
                            if ("01".equals(HoldBill_detailtastes.get(cp_id).getTaste_type())) {
                                detailtasteList2.add(HoldBill_detailtastes.get(cp_id));
                                String add_range = HoldBill_detailtastes.get(cp_id).getAdd_range();
                                if (HoldBill_detailtastes.get(cp_id).getQty_dou().equals("1")) {
                                    taocanAddAmtNum = taocanAddAmtNum + StringToDouble(add_range) * sub_qty;
                                    Parameter.AllPrc = Parameter.AllPrc + StringToDouble(add_range) * sub_qty;
                                } else {
                                    taocanAddAmtNum = taocanAddAmtNum + StringToDouble(add_range);
                                    Parameter.AllPrc = Parameter.AllPrc + StringToDouble(add_range);
                                }
                            } else if ("02".equals(HoldBill_detailtastes.get(cp_id).getTaste_type())) {
                                detailtasteList.add(HoldBill_detailtastes.get(cp_id));
                            }

                        }
                    }
                    boolean flag3 = false;
                    for (int i3 = 0; i3 < ListTempZf.size(); i3++) {
                        flag3 = false;
                        for (int i4 = 0; i4 < detailtasteList2.size(); i4++) {
                            if (detailtasteList2.get(i4).getTeste_txt().equals(ListTempZf.get(i3).getTaste_name())) {
                                flag3 = true;
                            }
                        }
                        if (flag3) {
                            taocanZuoFaMap.put(i3, true);
                        } else {
                            taocanZuoFaMap.put(i3, false);
                        }
                    }
                    temZuoFaList.add(taocanZuoFaMap);
                    boolean flag5 = false;
                    for (int i5 = 0; i5 < ListTempKw.size(); i5++) {
                        flag5 = false;
                        for (int i6 = 0; i6 < detailtasteList.size(); i6++) {
                            if (detailtasteList.get(i6).getTeste_txt().equals(ListTempKw.get(i5).getTaste_name())) {
                                flag5 = true;
                            }
                        }
                        if (flag5) {
                            taoCanKouWeiMap.put(i5, true);
                        } else {
                            taoCanKouWeiMap.put(i5, false);
                        }
                    }
                    temKouWeiList.add(taoCanKouWeiMap);

                } else {
                    HashMap<Integer, Boolean> taocanZuoFaMap = new HashMap<>();
                    HashMap<Integer, Boolean> taoCanKouWeiMap = new HashMap<>();
                    List<bi_taste> ListTempKw = new ArrayList<>();
                    List<bi_taste> ListTempZf = new ArrayList<>();
                    GetKWandZF GetZFKW = new GetKWandZF(sql_down);
                    ListTempZf = GetZFKW.getZFDetails(child_id);
                    ListTempKw = GetZFKW.getKWDetails(child_id);
                    taocanChiSizeMap.put(i2, flag_child);
                    for (int i7 = 0; i7 < ListTempZf.size(); i7++) {
                        taocanZuoFaMap.put(i7, false);
                    }
                    temZuoFaList.add(taocanZuoFaMap);
                    for (int i8 = 0; i8 < ListTempKw.size(); i8++) {
                        taoCanKouWeiMap.put(i8, false);
                    }
                    temKouWeiList.add(taoCanKouWeiMap);
                }

            }
            taocanZuoFaList.add(temZuoFaList);
            taoCanKouWeiList.add(temKouWeiList);
            taoCanJiaoQiList.add(taocanChiSizeMap);
        }
        bi_item.setTaoCaiList(taocanList);
        // The bean and item total is the base money plus the child add ranges plus the method
        // surcharges; AllPrc already received each part as it was found.
        bi_item.setPageTotalMoney(currentTotalMoney + taocanAddAmt + taocanAddAmtNum);
        bi_item.setPageTotalAdd_amt(taocanAddAmt + taocanAddAmtNum);
        bi_item.setSale_prc(real_prc);
        bi_item.setTaoCanNums(sub_qty);
        bi_item.setCaiPinMap(CaiPinMap);
        bi_item.setJiaoQiList(taoCanJiaoQiList);
        bi_item.setKouWeiList(taoCanKouWeiList);
        bi_item.setZuoFaList(taocanZuoFaList);
        // The restored bean is appended, so several held lines for one item give several beans.
        Lists.get(k).getBi_items().get(l).getTaoCanBeanList().add(bi_item);
        Lists.get(k).getBi_items().get(l).setPageTotalMoney(currentTotalMoney + taocanAddAmt + taocanAddAmtNum);
    }

    private void handleDuoChi(int i, int k, int l, String item_id) {
        // Restores one multi-portion line. The count grows by the truncated quantity, and a
        // weighed item counts 1 and keeps the quantity as its weight. The base money is real_prc
        // times the quantity in every case.
        int  sub_qty = doubleToInt(StringToDouble(HoldBill_details.get(i).getSub_qty()));
        Lists.get(k).getBi_items().get(l).setNumber(Lists.get(k).getBi_items().get(l).getNumber() + sub_qty);
        String real_prc = HoldBill_details.get(i).getReal_prc();
        if ("1".equals(Lists.get(k).getBi_items().get(l).getWeigh_flag())) {
            Parameter.AllNumber = Parameter.AllNumber + 1;
            //重量
            Lists.get(k).getBi_items().get(l).setWeight_number(StringToDouble(HoldBill_details.get(i).getSub_qty()));
        }else if ("1".equals(Lists.get(k).getBi_items().get(l).getCurrentprc_flag())) {
            Parameter.AllNumber = Parameter.AllNumber + sub_qty;
        } else {
            Parameter.AllNumber = Parameter.AllNumber + sub_qty;
        }
        //多吃品本身金额
        double duoChiPrc = StringToDouble(real_prc) * sub_qty;
        Parameter.AllPrc = Parameter.AllPrc + StringToDouble(real_prc) * sub_qty;
        bi_item.DuoChiBean bi_item = new bi_item.DuoChiBean();
        String sql_Group = String.format("select * from bi_itemcs where softid = '%s' and item_id = '%s'", escapeSqlText(Parameter.Softid), escapeSqlText(item_id));
        List<bi_itemcs> mbi_itemcs = sql_down.getBi_itemcs(sql_Group);
        //子项加价
        double duoChiAddAmt = 0.0;
        //口味加价
        double duoChiAddAmtNum = 0.0;
        List<bi_item> duoChiList = new ArrayList<>();
        List<HashMap<Integer, Boolean>> duoChiZuoFaList = new ArrayList<>();
        List<HashMap<Integer, Boolean>> duoChiKouWeiList = new ArrayList<>();
        SparseArray<Boolean> ChiSizeMap = new SparseArray<>();
        SparseBooleanArray duoChiList2 = new SparseBooleanArray();

        for (int id = 0; id < mbi_itemcs.size(); id++) {
            //挂单明细中是否选中了该子项
            boolean duoChiIsHasLiao = false;
            // A child row is chosen when any held sub-line names it. Each such sub-line adds its
            // add range once, and its post_flag sets the row's JiaoQi flag.
            for (int i1 = 0; i1 < HoldBill_details.get(i).getPosDetails().size(); i1++) {
                if (mbi_itemcs.get(id).getChild_id().equals(HoldBill_details.get(i).getPosDetails().get(i1).getChild_id())) {
                    duoChiIsHasLiao = true;
                    String add_range = HoldBill_details.get(i).getPosDetails().get(i1).getAdd_range();
                    duoChiAddAmt = duoChiAddAmt + StringToDouble(add_range);
                    Parameter.AllPrc = Parameter.AllPrc + StringToDouble(add_range);
                    if ("1".equals(HoldBill_details.get(i).getPosDetails().get(i1).getPost_flag())) {
                        duoChiList2.put(id, true);
                    } else {
                        duoChiList2.put(id, false);
                    }
                }
            }
            if (duoChiIsHasLiao) {
                List<pos_detailtaste> detailtasteList = new ArrayList<>();
                List<pos_detailtaste> detailtasteList2 = new ArrayList<>();
                HashMap<Integer, Boolean> duoChiKouWeiMap = new HashMap<>();
                HashMap<Integer, Boolean> duoChiZuoFaMap = new HashMap<>();
                ChiSizeMap.put(id, true);
                String child_id = mbi_itemcs.get(id).getChild_id();
                String sql1 = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", escapeSqlText(Parameter.Softid), escapeSqlText(child_id));
                bi_item mbi_item = sql_down.getBi_item(sql1).get(0);
                List<bi_taste> KouWeiList1 = new ArrayList<>();
                List<bi_taste> ZuoFaList1 = new ArrayList<>();
                mbi_item.setKouweiList(KouWeiList1);
                mbi_item.setZuofaList(ZuoFaList1);
                duoChiList.add(mbi_item);
                GetKWandZF GetZFKW = new GetKWandZF(sql_down);
                List<bi_taste> ListTempZf = GetZFKW.getZFDetails(child_id);
                List<bi_taste> ListTempKw = GetZFKW.getKWDetails(child_id);

                // Type 01 tastes of the chosen child go to detailtasteList, which feeds the method
                // map; type 02 tastes go to detailtasteList2 for the taste map.
                for (int i2 = 0; i2 < HoldBill_detailtastes.size(); i2++) {
                    if (HoldBill_detailtastes.get(i2).getItem_id().equals(mbi_itemcs.get(id).getChild_id())) {
                        if ("01".equals(HoldBill_detailtastes.get(i2).getTaste_type())) {
                            detailtasteList.add(HoldBill_detailtastes.get(i2));
                            String add_range = HoldBill_detailtastes.get(i2).getAdd_range();
                            if (HoldBill_detailtastes.get(i2).getQty_dou().equals("1")) {
                                duoChiAddAmtNum = duoChiAddAmtNum + StringToDouble(add_range) * sub_qty;
                                Parameter.AllPrc = Parameter.AllPrc + StringToDouble(add_range) * sub_qty;

                            } else {
                                duoChiAddAmtNum = duoChiAddAmtNum + StringToDouble(add_range);
                                Parameter.AllPrc = Parameter.AllPrc + StringToDouble(add_range);
                            }
                        } else if ("02".equals(HoldBill_detailtastes.get(i2).getTaste_type())) {
                            detailtasteList2.add(HoldBill_detailtastes.get(i2));
                        }
                    }
                }
                for (int i3 = 0; i3 < ListTempZf.size(); i3++) {
                    boolean flag3 = false;
                    for (int i4 = 0; i4 < detailtasteList.size(); i4++) {
                        if (detailtasteList.get(i4).getTeste_txt().equals(ListTempZf.get(i3).getTaste_name())) {
                            flag3 = true;
                        }
                    }
                    if (flag3) {
                        duoChiZuoFaMap.put(i3, true);
                    } else {
                        duoChiZuoFaMap.put(i3, false);
                    }
                }
                duoChiZuoFaList.add(duoChiZuoFaMap);

                for (int i5 = 0; i5 < ListTempKw.size(); i5++) {
                    boolean flag4 = false;
                    for (int i6 = 0; i6 < detailtasteList2.size(); i6++) {
                        if (detailtasteList2.get(i6).getTeste_txt().equals(ListTempKw.get(i5).getTaste_name())) {
                            flag4 = true;
                        }
                    }
                    if (flag4) {
                        duoChiKouWeiMap.put(i5, true);
                    } else {
                        duoChiKouWeiMap.put(i5, false);
                    }

                }
                duoChiKouWeiList.add(duoChiKouWeiMap);

            } else {
                //未选中的子项
                HashMap<Integer, Boolean> duoChiKouWeiMap = new HashMap<>();
                HashMap<Integer, Boolean> duoChiZuoFaMap = new HashMap<>();

                String child_id = mbi_itemcs.get(id).getChild_id();

                GetKWandZF GetZFKW = new GetKWandZF(sql_down);
                List<bi_taste> ListTempZf = GetZFKW.getZFDetails(child_id);
                List<bi_taste> ListTempKw = GetZFKW.getKWDetails(child_id);

                for (int i7 = 0; i7 < ListTempZf.size(); i7++) {
                    duoChiZuoFaMap.put(i7, false);
                }
                duoChiZuoFaList.add(duoChiZuoFaMap);
                for (int i8 = 0; i8 < ListTempKw.size(); i8++) {
                    duoChiKouWeiMap.put(i8, false);
                }
                duoChiKouWeiList.add(duoChiKouWeiMap);
                ChiSizeMap.put(id,false);
                duoChiList2.put(id, false);
            }

        }
        // Example: price 20, quantity 2, a child adding 5 and a per-portion method of 1 give 40 +
        // 5 + 2 = 47.
        double pageTotalMoney = duoChiPrc + duoChiAddAmt + duoChiAddAmtNum;
        bi_item.setDuoChiList(duoChiList);
        bi_item.setDuoChiNums(sub_qty);
        bi_item.setPageTotalMoney(pageTotalMoney);
        bi_item.setPageTotalAdd_amt(duoChiAddAmt + duoChiAddAmtNum);
        bi_item.setSale_prc(real_prc);
        bi_item.setJiaoQiList(duoChiList2);
        bi_item.setDuoChiCheckMap(ChiSizeMap);
        bi_item.setKouWeiList(duoChiKouWeiList);
        bi_item.setZuoFaList(duoChiZuoFaList);
        Lists.get(k).getBi_items().get(l).getDuoChiBeanList().add(bi_item);
        Lists.get(k).getBi_items().get(l).setPageTotalMoney(pageTotalMoney);
    }

    //挂单口味转换为bi_taste
    private bi_taste posDetailTasteToBiTaste(pos_detailtaste detailtaste) {
        // Copies the name, type, add range and number from the held taste; no other field is set.
        bi_taste mTaste = new bi_taste();
        mTaste.setTaste_name(detailtaste.getTeste_txt());
        mTaste.setTaste_type(detailtaste.getTaste_type());
        mTaste.setAdd_range(detailtaste.getAdd_range());
        mTaste.setTaste_no(detailtaste.getTaste_no());
        return mTaste;
    }

    /**
     * Loads the item's full taste and method options into the shared ListKW and ListZF fields and
     * marks as picked those whose names appear in the held lists. It also joins the held names,
     * tastes first, into a text with a comma after each name. Example: taste A and method B give
     * A,B,. The new DetailSize takes both option lists and the item's current count.
     */
    private DetailSize convertDetailSize(List<bi_taste> kwTastes, List<bi_taste> zfTastes, bi_item bi_item) {
        /*将挂单的口味和作法标记到商品的口味作法列表中，设置到规格*/
        GetKWandZF GetZFKW = new GetKWandZF(sql_down);
        ListKW = GetZFKW.getKWDetails(bi_item.getItem_id());
        ListZF = GetZFKW.getZFDetails(bi_item.getItem_id());
        String KWandZF = "";
        for (int i = 0; i < kwTastes.size(); i++) {
            for (int j = 0; j < ListKW.size(); j++) {
                if (kwTastes.get(i).getTaste_name().equals(ListKW.get(j).getTaste_name())) {
                    ListKW.get(j).setPitchOn(true);
                }
            }
            KWandZF = KWandZF + kwTastes.get(i).getTaste_name() + ",";
        }
        for (int i = 0; i < zfTastes.size(); i++) {
            for (int j = 0; j < ListZF.size(); j++) {
                if (zfTastes.get(i).getTaste_name().equals(ListZF.get(j).getTaste_name())) {
                    ListZF.get(j).setPitchOn(true);
                }
            }
            KWandZF = KWandZF + zfTastes.get(i).getTaste_name() + ",";
        }
        DetailSize mSize = new DetailSize();
        mSize.setTasteKW(ListKW);
        mSize.setTasteZF(ListZF);
        mSize.setNumber(bi_item.getNumber());
        mSize.setKWandZF(KWandZF);
        return mSize;
    }

    /**
     * Asks the server for the desk statuses of the bound desk's type; bindDeskroomStatus must be
     * set first. The reply nests JSON: an outer result string, then a Result whose oResult holds
     * the status list. When the bound desk's status is non-empty and a bound sheet number is
     * saved, BindTableDetailActivity opens; otherwise the user is told to order and submit first.
     */
    private void getBdroom() {
        bi_deskroom_statusParam mBdroom = new bi_deskroom_statusParam();
        mBdroom.setSoftid(Parameter.Softid);
        mBdroom.setBranch_jg(Parameter.BranchNo);
        mBdroom.setDrtype_no(bindDeskroomStatus.getDrtype_no());
        String json = gson.toJson(mBdroom);
        MyLog.i("去请求数据.getBdroom："+json);
        currAction = "bdroom";
        if (null == mProgressDialog) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", currAction);
        HttpUtils.post(params, this, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String action, String mString) {
                if (mProgressDialog != null) {
                    mProgressDialog.hideProgressDialog();
                }
                MyLog.i("返回放间数据resultStr："+mString);
                try {
                    IOSAndroidRequestResult Message = gson.fromJson(mString, IOSAndroidRequestResult.class);
                    String result = Message.getIOSAndroidRequestResult();
                    Result mResult = gson.fromJson(result, Result.class);
                    statuses = gson.fromJson(mResult.getoResult(), new TypeToken<List<bi_deskroom_status>>() {
                    }.getType());
                    MyLog.i("返回放间数据statuses："+String.valueOf(statuses));
                    if (statuses != null && statuses.size() > 0) {
                        for (int i = 0; i < statuses.size(); i++) {
                            if (bindDeskroomStatus.getDr_no().equals(statuses.get(i).getDr_no())) {
                                // Any non-empty status on the bound desk counts as an open desk.
                                if (!statuses.get(i).getDesk_status().equals(""))
                                    flag = true;
                            }
                        }
                    }
                    //绑定台号成功以后 界面跳到桌台详情界面
                    if (flag == true) {
                        String sheetNo = (String) SPUtils.get("bind_desk_sheet_no", "");
                        // An empty saved sheet number means nothing has been submitted for the
                        // bound desk yet.
                        if ("".equals(sheetNo) || sheetNo == null) {
                            MyToast.showShortToast("请先点菜并落单！");
                            flag=false;
                            return;
                        } else {
                            Intent intent = new Intent(OrderingActivity.this, BindTableDetailActivity.class);
                            startActivity(intent);
                        }
                        flag=false;
                    } else {
                        MyToast.showShortToast("请先点菜并落单！");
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
            public void onFailure(String action, Exception mException) {
                if (mProgressDialog != null) {
                    mProgressDialog.hideProgressDialog();
                }
                MyToast.showShortToast("失败：" + mException.toString());
            }
        }));
    }

    private void getSheetNoReq() {
        // Requests a sheet number for this branch and terminal; the reply comes through onSuccess
        // with the action getorder. 0E-8 is the scientific form of zero with eight decimal places,
        // and the JSON text replaces it with plain 0.
        GetSheetNoReqData getSheetNoRequData = new GetSheetNoReqData();
        getSheetNoRequData.setBranch_no(Parameter.BranchNo);
        getSheetNoRequData.setSoftid(Parameter.Softid);
        getSheetNoRequData.setJh_no(Parameter.JH);
        getSheetNoRequData.setISPosTrade(true);
        String json = gson.toJson(getSheetNoRequData).replaceAll("0E-8","0");
        MyLog.i("获取订单号接口："+json);

        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "getorder");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleGetSheetNoCallBack(String mString) {
        // Parses the nested reply. On success the number is shown, kept for the fast cart and
        // saved in Parameter.kcSheetNo; on failure the server's message is shown in a toast.
        IOSAndroidRequestResult IOSAndroidRequestResult = gson.fromJson(mString, IOSAndroidRequestResult.class);
        String result = IOSAndroidRequestResult.getIOSAndroidRequestResult();
        Result mResult = gson.fromJson(result, Result.class);
        MyLog.i("获取订单号返回数据111:" + mResult);
        if (mResult.isbResult()) {
            tv_kc_sheet_no.setText(mResult.getoResult());
            kc_sheet_no = mResult.getoResult();
            Parameter.kcSheetNo = mResult.getoResult();
        } else {
            MyToast.showShortToast("获取订单号失败:" + mResult.getErrMsg());
        }
    }
}
