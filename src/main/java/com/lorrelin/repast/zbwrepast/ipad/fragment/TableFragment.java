/*
 * Shows the desks of one dining area as a grid and runs the desk operations the user starts from
 * it: opening, joining, changing, merging and returning desks, changing the headcount, VIP
 * handling, paying and resuming held orders. Most requests go through HttpUtils.post with this
 * fragment as listener, and onSuccess routes each reply by its action name to a handler, which
 * usually ends by reloading the desk list through getBdroom. The list lives in statuses, and the
 * desk being worked on is statuses.get(currPosition); the static MyActivity.saleDesk carries that
 * desk to the ordering, cart and payment screens. Operations are gated by permission flags that
 * getGrant loads in three chained requests; when a flag is missing, handleGrant asks another
 * operator to log in and handleLoginCallBack resumes the operation named in operationStr. Opening
 * or joining a desk first checks that the server date matches the device date, then fetches a new
 * sheet number, then posts the desk.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorrelin.mylibrary.utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.Activity.BaseActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.IpadTableDetailActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.OrderingActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.PayManagerActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.ShoppingCartActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.TableLayoutActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.TableOtherActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.VipActivity;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.TableFragmentAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Common.DBManager;
import com.lorrelin.repast.zbwrepast.ipad.Common.Sql;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.UpOperLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_status;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_type;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_sect;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.getHoldOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_code;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_oper;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.DeskResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Limit_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Logon_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.bi_bookingdesk_detailParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.bi_bookingdesk_masterParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.sys_menuCodeParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_get_sheetno;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.saleDesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.BookingDeskData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.CancelDinnerData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Getsale;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Gettemsale;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.InsposLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.IsOrderBeLockedData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LimitData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LogIn;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.QueryVipDiscount;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Upmasterret;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.bi_deskroom_statusParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.uppeonum;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.ColumnEventBean;
import com.lorrelin.repast.zbwrepast.ipad.Interface.MenuItem;
import com.lorrelin.repast.zbwrepast.ipad.Interface.OnGridViewItemClickListener;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.CommonDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.EditTextDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.GrantDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.GridviewDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.KaiTaiDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.TuiTaiDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.YanXiDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CommonUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the swipe layout's refresh listener, as the shared callback for every request built
 * with DisposeDataHandle(this), and as the click target of the desk adapter (onItemClick) and of
 * the ten-entry menu grid (ItemClickListener). fetchData overrides a LazyLoadFragment hook, and
 * isDataInitiated is inherited from that class.
 */
public class TableFragment extends LazyLoadFragment implements
        SwipeRefreshLayout.OnRefreshListener, DisposeDataListener,
        OnGridViewItemClickListener, MenuItem {

    /**
     * Placeholder made visible by handleBdroomCallBack when the area returns no desks, and hidden
     * otherwise.
     */
    private RelativeLayout emptyImage;

    /**
     * Rebuilt on each desk-list reply instead of being updated in place; onSetNumEvent pushes
     * column changes into whichever instance is current.
     */
    private TableFragmentAdapter adapter;

    private TableLayoutActivity activity;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Labels of the ten-entry menu grid. The index order must match the cases 0 to 9 in
     * switchPosition and the icons in myMenuBit.
     */
    private String[] myMenuStr = {"点菜", "换台", "详情", "搭台", "退台", "并台", "人数", "取单", "会员", "结账"};
    /**
     * Same menu with entry 8 relabelled; handleWhatIsGetOrderDetails uses this variant when the
     * open order carries a VIP number, and switchPosition then routes entry 8 to
     * cancelVipDiscount.
     */
    private String[] myMenuStrCancle = {"点菜", "换台", "详情", "搭台", "退台", "并台", "人数", "取单", "取消会员", "结账"};
    /**
     * Icons parallel to myMenuStr, one per menu index.
     */
    private int[] myMenuBit = {R.drawable.diancai, R.drawable.huancai, R.drawable.xiangqing, R.drawable.datai,
            R.drawable.tuitai, R.drawable.bingtai, R.drawable.renshu, R.drawable.qudan, R.drawable.vip, R.drawable.pay};
    /**
     * Icons parallel to myMenuStrCancle; only index 8 differs from myMenuBit.
     */
    private int[] myMenuBitCancle = {R.drawable.diancai, R.drawable.huancai, R.drawable.xiangqing, R.drawable.datai,
            R.drawable.tuitai, R.drawable.bingtai, R.drawable.renshu, R.drawable.qudan, R.drawable.cancle_vip, R.drawable.pay};
    private RecyclerView recyclerView;
    /**
     * Index into biDeskroomTypes that selects this fragment's area; it is set together with the
     * list in setDeskRoomData.
     */
    private int position;  //区域
    /**
     * Index into statuses of the desk being operated on, set in handleItemClick. Each reply to
     * getBdroom replaces statuses, so after a refresh this index points at whatever desk now sits
     * at that slot.
     */
    private int currPosition;  //选中台位
    private int mPosition;
    /**
     * Area list handed in by setDeskRoomData and null until then. getBdroom catches the failed
     * lookup, dialogMaxPlayers skips its check when the list is empty, and getDeskInfos needs the
     * list to be set.
     */
    private List<bi_deskroom_type> biDeskroomTypes;   //区域
    /**
     * Bookings parsed from a seldeskres reply; each master's detail list (mLstbookdetail) names
     * the reserved desks.
     */
    private List<bi_bookingdesk_masterParam> mBiBookingdeskMasterParam; //预订
    private List<bi_bookingdesk_detailParam> mLstbookdetail;
    /**
     * Text of the return reason picked in grantTuitai; handleWhatIsTuitai later writes it into the
     * operation log.
     */
    private String myCode_value;
    /**
     * Desks of the current area from the latest bdroom reply; handleBdroomCallBack never leaves it
     * null, but it is null before the first reply arrives.
     */
    private List<bi_deskroom_status> statuses;   //台位
    /**
     * Label of the operation waiting for authorisation, set by handleGrant. It must equal one of
     * the case labels in handleLoginCallBack and a code_name key in grantParamsGrant, otherwise
     * the login succeeds but nothing is resumed.
     */
    private String operationStr;      //哪个操作？
    /**
     * Action name of the request most recently sent; the sheet-number failure handler compares it
     * with the failing request before it shows a toast.
     */
    private String currAction;
    /**
     * Headcount entered in the open or join dialog, or copied from a tapped occupied desk;
     * toKaiTai, gotoDaTai and getDrNo read it.
     */
    private String number;   //人数
    /**
     * New sheet number from toGetOrder for open and join, or the tapped desk's sheet number from
     * handleItemClick; set to "" when fetching a new number fails.
     */
    private String sheetNo;  //新单号
    private Gson gson;
    /**
     * Held-order reply from HoldOrderPost, passed whole to OrderingActivity as an extra.
     */
    private getHoldOrderDetails HoldOrderDetails;  //临时单数据
    /**
     * Order of the tapped desk from the getsale reply; its master record supplies vipNo.
     */
    private GetOrderDetails orderDetails;  //桌台详情
    private String StrJson;
    private Result result;
    private List<pos_detail> HoldBill_details;  //临时单详情
    public SQLiteDatabase db_down;
    public Sql sql_down;
    /**
     * -1 means no return reason is selected. Any other value is the RadioGroup checked id, which
     * grantTuitai uses directly as an index into the reason list, so the dialog's radio ids must
     * equal the list positions.
     */
    private int mCheckedId = -1;  //退台原因
    /**
     * Created on demand by several request methods; isOrderBeLockedReq is the one that shows it,
     * and both shared callbacks plus the date and sheet-number listeners hide it.
     */
    private MyProgressDialog mProgressDialog;  //自定义加载动画对话框

    /**
     * Grid column count, read from SPUtils key TABLE_COLUMN with a default of 0 and changed by
     * onSetNumEvent.
     */
    private int tableColumn = 0;
    /**
     * Maps each permission code_key to "1" when the logged-in operator's stored GRANT list
     * contains that code's grant value, else "0". The gate methods read keys such as ChgDesk,
     * JoinDesk, ReturnDesk, UnionDesk, People, Vip and Account.
     */
    Map<String, String> grantParams = new ArrayMap<>();  //权限
    /**
     * Maps each permission code_name to its code_grant value; handleLoginCallBack looks up an
     * operation label here and searches the authoriser's returned grant list for that value.
     */
    Map<String, String> grantParamsGrant = new ArrayMap<>();
    /**
     * Authoriser id and password typed into GrantDialog; Logon sends them and handleLoginCallBack
     * compares the id with "1001".
     */
    private String grantOper;
    private String grantpsw;
    /**
     * VIP number of the tapped desk's order, taken from the getsale reply. A non-empty value
     * selects the cancel-VIP menu and sends menu entry 8 to cancelVipDiscount.
     */
    private String vipNo = "";
    Map<String, String> grantParams_pay = new ArrayMap<>();  //权限
    Map<String, String> grantParamsGrant_pay = new ArrayMap<>();
    private boolean isVipFlag = false;
    /**
     * Id of the operator who authorised the matching operation: "" when the current operator's own
     * flag allowed it, otherwise "1001" or the authoriser's id. It is written into the operation
     * log or passed to TableOtherActivity.
     */
    private String powerId_tuiTai = "";
    private String powerId_daTai = "";
    private String powerId_huanTai = "";
    private String powerId_bingTai = "";
    private String powerId_kaiTai = "";
    /**
     * Counts getgrant replies so the three permission requests run one after another: the reply to
     * code type 10 triggers 30, and the reply to 30 triggers 50.
     */
    private int getGrantNum = 0;
    /**
     * Set by kaiTai (true) and getMaxSheetNo (false); once a sheet number arrives it decides
     * between toKaiTai and gotoDaTai.
     */
    private boolean IsKaitaiFlag = false;
    private List<sys_menuCodeParam> grantList;
    /**
     * Request objects kept and reused across calls; each send overwrites their fields before
     * serialising.
     */
    private QueryVipDiscount cancelVipDiscount;
    private CancelDinnerData cancelDinnerData;
    private InsposLogData insposLogData;
    private LimitData limitData;
    private LogIn logIn;
    /**
     * Operator id for a new desk; when it is empty, toKaiTai falls back to the stored oper_id.
     */
    private String mFwy;

    /**
     * Opens down.db under DBManager.DB_PATH as soon as the fragment is constructed, so every
     * instance holds its own connection until onDestroy closes it. sql_down wraps it for the
     * sys_code and sys_oper queries, and the single Gson instance serves most parsing.
     */
    public TableFragment() {
        db_down = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/down.db", null);
        sql_down = new Sql(db_down);
        gson = new Gson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before initView, so swipeRefreshLayout is still null and the spinner guard in
        // getBdroom skips; the request result still fills the grid once the views exist.
        getBdroom();
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        initView(view);
        //注册
        EventBus.getDefault().register(this);
        //获取桌台列数
        tableColumn = (int) SPUtils.get("TABLE_COLUMN", 0);
        // Logs the shared desk record only; nothing here depends on its value.
        if(MyActivity.saleDesk != null ){
            MyLog.i("saleDesk值"+ "TableFragment：" + MyActivity.saleDesk.toString());
        }else{
            MyLog.i("saleDesk值"+ "TableFragment："+"null");
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stores the host activity; this cast throws when the fragment sits in any activity other
        // than TableLayoutActivity.
        activity = (TableLayoutActivity) getActivity();
    }

    @Override
    public void fetchData() {
        // Reloads the desks and starts the permission chain with code type 10. Because getGrantNum
        // is never reset, a later fetchData call requests only type 10 and does not chain again.
        getBdroom();
        getGrant("10");
    }

    private void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.refresh_layout);
        emptyImage = (RelativeLayout) view.findViewById(R.id.hidden_view_contain);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);  //刷新
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#F7781E"));
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner stays on until onSuccess or onFailure clears it, so a request routed to a
        // private listener leaves it running.
        swipeRefreshLayout.setRefreshing(true);

    }

    /**
     * Posts the bdroom request for this area. The reply goes through the shared Result parse in
     * onSuccess and arrives at handleBdroomCallBack as code 3.
     */
    private void getBdroom() {
        MyLog.d("去请求数据.getBdroom");
        bi_deskroom_statusParam bi_deskroom_statusParam = new bi_deskroom_statusParam();  //传参数
        bi_deskroom_statusParam.setSoftid(Parameter.Softid);
        bi_deskroom_statusParam.setBranch_jg(Parameter.BranchNo);
        // When biDeskroomTypes is still null or position is out of range, the exception is only
        // printed and the request goes out without an area code.
        try {
            bi_deskroom_statusParam.setDrtype_no(biDeskroomTypes.get(position).getDrtype_no());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strJson = gson.toJson(bi_deskroom_statusParam);
        MyLog.i(strJson);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        // Recorded before posting, so toGetOrder's failure check sees bdroom if a refresh starts
        // while a sheet number is pending.
        currAction = "bdroom";
        Map<String, String> params = new ArrayMap<>();
        params.put("json", strJson);
        params.put("action", currAction);
        HttpUtils.post(params, this, new DisposeDataHandle(this));

    }

    @Override
    public void onRefresh() {  //自定义刷新
        getBdroom();
    }

    /**
     * Must be called before the fragment loads data: the area code in getBdroom, the headcount
     * check and getDeskInfos all read this list at this position.
     */
    public void setDeskRoomData(List<bi_deskroom_type> biDeskroomTypes, int position) {
        this.biDeskroomTypes = biDeskroomTypes;
        this.position = position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All activities started here use REQUEST_CODE_REFRESH, so returning from any of them
        // reloads the desks whatever resultCode they set.
        if (requestCode == REQUEST_CODE_REFRESH) {
            getBdroom();
        }
    }

    @Override
    public void onSuccess(String requestType, String responseObj) {  /**请求成功*/
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        // Resets the lazy-load flag inherited from LazyLoadFragment after any reply, so the next
        // lazy load will fetch again.
        isDataInitiated = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Handled before the log call, so getdesk replies are not logged here.
        if("getdesk".equals(requestType)){
            handleGetDeskCallBack(responseObj);
            return;
        }
        MyLog.d(responseObj);
        if("getgrant".equals(requestType)){
            handleGetgrantCallBack(responseObj);
            return;
        }

        //登录
        if("login".equals(requestType)){
            handleLoginCallBack(responseObj);
            return;
        }
        //获取桌台详情 ?
        if("getsale".equals(requestType)){
            handleWhatIsGetOrderDetails(responseObj);
            return;
        }
        //取消会员重新计算菜品价格
        if("cancelvipdiscount".equals(requestType)){
            handleCancelVipDiscountCallBack(responseObj);
            return;
        }
        //取消就餐
        if("updesk".equals(requestType)){
            handleCancelDinnerCallBack(responseObj);
            return;
        }
        //订单是否被锁定 ?
        if("exlockorder".equals(requestType)){
            handleIsOrderBeLockedCallBack(responseObj);
            return;
        }
        //桌台是否被预定 ？
        if("seldeskres".equals(requestType)){
            handlecheckDeskIsReserveCallBack(responseObj);
            return;
        }

        // Actions not handled above share one envelope: an outer object carrying the inner JSON as
        // a string, which parses into Result. A JSON error or a false bResult shows a toast and
        // returns, so the handlers below run only on success.
        String iOSAndroidRequestResult;
        // This local shadows the result field, which stays unassigned in the shown code.
        Result result;
        try {
            IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
            iOSAndroidRequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
            result= gson.fromJson(iOSAndroidRequestResult, Result.class);
        } catch (JsonSyntaxException e) {
            MyToast.showLongToast("失败: " + e.toString());
            MyLog.e("json error");
            e.printStackTrace();
            return;
        }
        if (!result.isbResult()) {
            MyToast.showLongToast("失败: " + result.getErrMsg());
            return;
        }

        // Maps the action name to a code and then dispatches on it. Unknown names map to -1 and
        // match no case, so such replies pass the success check and do nothing. getdate, getorder
        // and gettemsale never arrive here because they use private listeners.
        int code = 0;
        switch (requestType) {
            case "Upmasterret":
                code = 0;
                break;
            case "joindesk":
                code = 1;
                break;
            case "opendesk":
                code = 2;
                break;
            case "bdroom":
                code = 3;
                break;
            case "uppeonum":
                code = 4;
                break;
            default:
                code = -1;
                break;
        }

        switch (code) {
            case 0:
                handleWhatIsTuitai(result);
                break;
            case 1:
                handleDaTaiCallBack(result);
                break;
            case 2:
                handleOpenDeskCallBack(result);
                break;
            case 3:
                handleBdroomCallBack(result);
                break;
            case 4:
                handleUppeonumCallBack(result);
                break;
        }
    }

    @Override
    public void onFailure(String requestType, Exception e) {
        isDataInitiated = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        if (getUserVisibleHint()) {
            MyToast.showLongToast("失败: " + e.toString());
        }
    }

    /**
     * Runs after a successful return. It empties the local cart, reloads the desks and logs
     * operation type 37 with the reason and authoriser. The log reads saleDesk, so clearing it and
     * the bound sheet number must stay after that read.
     */
    private void handleWhatIsTuitai(Result result) {
        MyToast.showLongToast("退台成功");
        DeleteAll();
        getBdroom();
        String operText = "安卓平板-退台桌号：" +MyActivity.saleDesk.getDr_no() + "，退台原因：" + myCode_value;
        UpOperLogData upOperLogData = new UpOperLogData();
        upOperLogData.setOperType("37");
        upOperLogData.setOperText(operText);
        upOperLogData.setPowerId(powerId_tuiTai);
        upOperLogData.setSheetNo(sheetNo);
        BaseActivity.upOperLog(getContext(), upOperLogData);
        MyActivity.saleDesk = null;
        SPUtils.put("bind_desk_sheet_no", "");
    }

    /**
     * Logs operation type 38 with the desk's original sheet from saleDesk and the new sheetNo;
     * saleDesk still describes the host desk because gotoDaTai leaves it unchanged.
     */
    private void handleDaTaiCallBack(Result result) {
        MyToast.showLongToast("搭台成功");
        getBdroom();
        String operText = "安卓平板-原桌号：" + MyActivity.saleDesk.getDr_no() + "，原单号：" + MyActivity.saleDesk.getSheet_no() + "，新单号：" + sheetNo;
        UpOperLogData upOperLogData = new UpOperLogData();
        upOperLogData.setOperType("38");
        upOperLogData.setOperText(operText);
        upOperLogData.setPowerId(powerId_daTai);
        upOperLogData.setSheetNo(sheetNo);
        BaseActivity.upOperLog(getContext(), upOperLogData);
    }

    /**
     * getDrNo runs first so saleDesk holds the new desk with the new sheetNo before the log line
     * and the next screen read it. A bound device goes to ShoppingCartActivity. Otherwise, when
     * the cart has items, OrderingActivity opens only if the host's fromWhere is ordering_activity
     * and no screen starts in any other case; an empty cart always goes to OrderingActivity.
     */
    private void handleOpenDeskCallBack(Result result) {
        getDrNo();
        getBdroom();
        String operText = "安卓平板-普通开台：" +"桌号：" + MyActivity.saleDesk.getDr_no() +",桌名："+MyActivity.saleDesk.getDr_name();
        UpOperLogData upOperLogData = new UpOperLogData();
        upOperLogData.setOperType("42");
        upOperLogData.setOperText(operText);
        upOperLogData.setPowerId(powerId_kaiTai);
        upOperLogData.setSheetNo(sheetNo);
        BaseActivity.upOperLog(getContext(), upOperLogData);
        Parameter.IsBindDesk =(boolean) SPUtils.get("is_bind_desk", false);
        if (Parameter.IsBindDesk) {
            Intent intent = new Intent(getContext(), ShoppingCartActivity.class);
            startActivity(intent);
        } else {
            // An empty list keeps the loop below valid when no cart exists yet.
            if(MyActivity.ShoppItemS==null){
                MyActivity.ShoppItemS= new ArrayList<>();
            }
            boolean chosen = false;
            for (bi_item item : MyActivity.ShoppItemS) {
                // Becomes true as soon as any cart item has a non-zero count; for example counts
                // 0, 2, 0 give true.
                chosen |= item.getNumber() != 0;
            }
            if(chosen){
                if ("ordering_activity".equals(((TableLayoutActivity) getActivity()).fromWhere)) {
                    Intent intent = new Intent(getContext(), OrderingActivity.class);
                    startActivity(intent);
                } else if (Parameter.IsBindDesk) {
                    Intent intent = new Intent(getContext(), ShoppingCartActivity.class);
                    startActivity(intent);
                }
            }else{
                Intent intent = new Intent(getContext(), OrderingActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Copies the confirmed headcount into saleDesk, which handleItemClick set up through getDrNo
     * before the menu was shown.
     */
    private void handleUppeonumCallBack(Result result) {
        MyActivity.saleDesk.setMan_nums(changeManNum);
        getBdroom();
    }

    private void handleBdroomCallBack(Result result) {
        // TypeToken keeps the generic element type, so Gson builds bi_deskroom_status objects
        // instead of maps.
        Type type = new TypeToken<List<bi_deskroom_status>>() {
        }.getType();
        statuses = gson.fromJson(result.getoResult(), type);
        // Gson yields null for an empty or "null" oResult; an empty list keeps the later size
        // checks and the adapter valid.
        if (statuses == null) {
            statuses = new ArrayList<>();
        }
        // Refreshes the selected desk's sign time in saleDesk; when saleDesk is null or
        // currPosition lies past the new list, the exception is dropped and nothing changes.
        try {
            MyActivity.saleDesk.setSign_time(statuses.get(currPosition).getSign_time());
        } catch (Exception e) {
        }
        MyLog.i("handleBdroomCallBack: " + statuses.toString());
        if (statuses != null && statuses.size() != 0) {
            emptyImage.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
        }
        // A new adapter per reply applies the current column count and routes desk taps back to
        // onItemClick.
        adapter = new TableFragmentAdapter(getContext(), statuses, tableColumn, this);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Reply to getDeskInfos. It copies the desk quantity into saleDesk; only JSON errors are
     * caught, so a null oResult or saleDesk would throw.
     */
    private void handleGetDeskCallBack(String s) {
        try {
            IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(s, IOSAndroidRequestResult.class);
            String iOSAndroidRequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
            DeskResult desk = gson.fromJson(iOSAndroidRequestResult, DeskResult.class);
            DeskResult.OResultBean oResult1 = desk.getOResult();
            MyActivity.saleDesk.setDesk_qty(oResult1.getDesk_qty());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开台 预定占位
     *
     * @param content
     */
    private void KaiTaiDialog(final String content) {
        // Dialog for a free or JC desk, called from handleItemClick with the title 开台. The
        // positive button keeps the dialog open until dialogMaxPlayers accepts the count, then
        // branches on the title. The extra YanXi button cancels dining on a JC desk and otherwise
        // opens the banquet screen.
        final YanXiDialog dialog = new YanXiDialog(getActivity(), statuses.get(currPosition).getDesk_status());
        dialog.setDialogTitle(content);
        dialog.setEditDeskName(statuses.get(currPosition).getDr_name());
        // Only JC desks prefill the headcount, using the count already stored on the desk.
        if ("JC".equals(statuses.get(currPosition).getDesk_status())) {
            dialog.setEditNumber(statuses.get(currPosition).getPeople_nums());
        }
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number = dialog.getEditNumber();
                if (dialogMaxPlayers(number)) {
                    if (content.equals("开台")) {
                        kaiTai();
                    }
                    if (content.equals("搭台")) {
                        getMaxSheetNo();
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
        dialog.setOnYanXiListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at click time, so a refresh that replaced statuses in
                // the meantime decides the branch.
                if ("JC".equals(statuses.get(currPosition).getDesk_status())) {
                    handleCancelDinner(statuses.get(currPosition));
                } else {
                    try {
                        handleYanXi();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 获取桌台信息
     */
    private void getDrNo() {
        // Copies the selected desk into the shared saleDesk, creating it when absent. Headcount
        // and sheet number come from the fields, so callers set number and sheetNo first;
        // handleItemClick does this at the two lines just before its call.
        if(MyActivity.saleDesk == null){
            MyActivity.saleDesk = new saleDesk();
        }
        MyActivity.saleDesk.setSoftid(Parameter.Softid);
        MyActivity.saleDesk.setMan_nums(number);
        MyActivity.saleDesk.setDr_name(statuses.get(currPosition).getDr_name());
        MyActivity.saleDesk.setDr_no(statuses.get(currPosition).getDr_no());
        MyActivity.saleDesk.setSheet_no(sheetNo);
        MyActivity.saleDesk.setDesk_qty(statuses.get(currPosition).getDesk_qty());
        MyActivity.saleDesk.setMain_flag(statuses.get(currPosition).getMain_flag());
        MyActivity.saleDesk.setSign_time(statuses.get(currPosition).getSign_time());
        MyActivity.saleDesk.setDesk_date(statuses.get(currPosition).getDesk_date());
        // The desk's earnest amount becomes saleDesk's order amount.
        MyActivity.saleDesk.setOrderAmt(statuses.get(currPosition).getEarnest_amt()); //订金
    }

    /**
     * 开台
     */
    private void kaiTai() {
        // Marks the chain as an open so that toGetOrder ends in toKaiTai.
        IsKaitaiFlag = true;
        getServerDate();
    }

    /**
     * 获取服务器时间
     */
    private void getServerDate() {
        // Only the soft id is sent; the reply carries the server's current time in oResult.
        LogIn logIn = new LogIn();
        logIn.setiSoftid((String) SPUtils.get("soft_id", ""));
        String json = new Gson().toJson(logIn);
        MyLog.i("获取服务器时间请求数据：" + json);
        currAction = "getdate";
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("action", currAction);
        params.put("json", json);
        // Uses a private listener, so the shared onSuccess is bypassed: the spinner and
        // isDataInitiated are untouched and the reply is read here.
        HttpUtils.post(params, this, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String requestType, String responseObj) {
                if (mProgressDialog != null) {
                    mProgressDialog.hideProgressDialog();
                }
                String iOSAndroidRequestResult;
                IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
                iOSAndroidRequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
                Logon_Result result = gson.fromJson(iOSAndroidRequestResult, Logon_Result.class);
                MyLog.i("返回服务器时间:" + result);
                // Accepts the server time only when its string starts with MyTime.GetTimeoper6().
                // On a mismatch the open stops and the system date settings screen opens.
                if (result.getbResult()) {
                    //判断系统时间和本地时间
                    if (result.getoResult().startsWith(MyTime.GetTimeoper6())) {
                        //相同
                        toGetOrder();
                    } else {
                        MyToast.showLongToast("服务器时间和本机时间不同,不允许开台，请设置本机时间!");
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_DATE_SETTINGS);
                        startActivity(intent);
                    }
                } else {
                    MyToast.showShortToast("获取服务器时间：" + result.getErrMsg());
                }
            }

            @Override
            public void onFailure(String requestType, Exception e) {
                if (mProgressDialog != null) {
                    mProgressDialog.hideProgressDialog();
                }
                MyToast.showShortToast("获取服务器时间：" + e.toString());
            }
        }));
    }

    /**
     * Requests a new sheet number for this branch and device, with the values taken from SPUtils.
     * On success the number goes into sheetNo and IsKaitaiFlag picks open or join; on any failure
     * sheetNo becomes "".
     */
    private void toGetOrder() {
        pos_get_sheetno pos_get_sheetno = new pos_get_sheetno();
        pos_get_sheetno.setSoftid((String) SPUtils.get("soft_id", ""));
        pos_get_sheetno.setBranch_no((String) SPUtils.get("branch_no", ""));
        pos_get_sheetno.setJh_no((String) SPUtils.get("ji_hao", ""));
        String json = new Gson().toJson(pos_get_sheetno);
        MyLog.i("生成单号请求数据：" + json);
        currAction = "getorder";
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("action", currAction);
        params.put("json", json);
        HttpUtils.post(params, this, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String requestType, String responseObj) {
                MyLog.i("生成单号返回数据：" + responseObj);
                if (mProgressDialog != null) {
                    mProgressDialog.hideProgressDialog();
                }
                String iOSAndroidRequestResult;
                IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
                iOSAndroidRequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
                Result result = gson.fromJson(iOSAndroidRequestResult, Result.class);
                MyLog.i("生成单号：" + result.getoResult());
                if (!result.isbResult()) {
                    sheetNo = "";
                    MyToast.showShortToast("获取单号失败！" + result.getErrMsg());
                    return;
                }
                sheetNo = result.getoResult();
                if (IsKaitaiFlag) {
                    toKaiTai();
                } else {
                    //搭台
                    gotoDaTai();
                }
            }

            @Override
            public void onFailure(String requestType, Exception e) {
                MyLog.e(e.toString());
                if (mProgressDialog != null) {
                    mProgressDialog.hideProgressDialog();
                }
                sheetNo = "";
                // A failure toast appears only while getorder is still the last action sent, so an
                // outdated failure stays quiet once another request has started.
                if (!currAction.equals(requestType)) {
                    return;
                }
                MyToast.showShortToast("获取单号失败！" + e.toString());
            }
        }));
    }

    /**
     * Same date-then-sheet chain as kaiTai, with the flag cleared so that it ends in gotoDaTai.
     */
    private void getMaxSheetNo() {
        IsKaitaiFlag = false;
        getServerDate();
    }

    /**
     * 搭台
     */
    private void gotoDaTai() {
        // Builds a new order on the selected desk: maindr_no and dr_no are both this desk,
        // main_flag is "0", status is BC, and the new sheetNo serves as both main and own sheet.
        // Posted as joindesk, it returns through code 1 to handleDaTaiCallBack.
        bi_deskroom_status bi_deskroom_status = new bi_deskroom_status();
        bi_deskroom_status.setSoftid(statuses.get(currPosition).getSoftid());
        bi_deskroom_status.setOper_id(statuses.get(currPosition).getOper_id());
        bi_deskroom_status.setPeople_nums(number);
        bi_deskroom_status.setMaindr_no(statuses.get(currPosition).getDr_no());
        bi_deskroom_status.setMain_flag("0");
        bi_deskroom_status.setDr_name(statuses.get(currPosition).getDr_name());
        bi_deskroom_status.setDesk_status("BC");
        bi_deskroom_status.setDesk_date(statuses.get(currPosition).getDesk_date());
        bi_deskroom_status.setDr_lock(statuses.get(currPosition).getDr_lock());
        bi_deskroom_status.setBranch_jh(statuses.get(currPosition).getBranch_jh());
        bi_deskroom_status.setJh_no(Parameter.JH);
        bi_deskroom_status.setOper_txt(MyTime.Getdatetime());
        bi_deskroom_status.setSect_no(statuses.get(currPosition).getSect_no());
        bi_deskroom_status.setDr_no(statuses.get(currPosition).getDr_no());
        bi_deskroom_status.setMainsheet_no(sheetNo);
        bi_deskroom_status.setSign_time(statuses.get(currPosition).getSign_time());
        bi_deskroom_status.setSheet_no(sheetNo);
        String strJson = gson.toJson(bi_deskroom_status);
        MyLog.d("搭台请求参数: " + strJson);
        currAction = "joindesk";
        Map<String, String> params = new ArrayMap<>();
        params.put("json", strJson);
        params.put("action", currAction);
        HttpUtils.post(params, this, new DisposeDataHandle(TableFragment.this));
    }

    /**
     * Request code for every activity this fragment starts; onActivityResult reloads the desks for
     * it.
     */
    private static final int REQUEST_CODE_REFRESH = 10;

    /**
     * 焉席
     */
    private void handleYanXi() {
        // Opens TableOtherActivity in yan_xi mode with the selected desk; returning refreshes the
        // grid.
        Intent intent = new Intent(getContext(), TableOtherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("operation_type", "yan_xi");
        bundle.putParcelable("old_room_data", statuses.get(currPosition));
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_REFRESH);
    }


    /**
     * Builds the open request for the selected desk: men and people are the entered count, women
     * and children are "0", desk date is now, and the status, sign time and lock are blank or
     * zero. Posted as opendesk, it returns through code 2 to handleOpenDeskCallBack.
     */
    private void toKaiTai() {
        bi_deskroom_status bi_deskroom_status = new bi_deskroom_status();
        bi_deskroom_status.setSoftid(Parameter.Softid);
        bi_deskroom_status.setBizType("10");
        bi_deskroom_status.setMain_flag("0");
        bi_deskroom_status.setChild_nums("0");
        bi_deskroom_status.setWoman_nums("0");
        bi_deskroom_status.setMan_nums(number);
        bi_deskroom_status.setPeople_nums(number);
        bi_deskroom_status.setDesk_date(MyTime.GetTime());
        bi_deskroom_status.setBranch_jh(Parameter.BranchNo);
        bi_deskroom_status.setDr_no(statuses.get(currPosition).getDr_no());
        bi_deskroom_status.setDr_name(statuses.get(currPosition).getDr_name());
        bi_deskroom_status.setiPageIndex("0");
        bi_deskroom_status.setiPageSize("0");
        bi_deskroom_status.setNew(true);
        bi_deskroom_status.setMan_nums(number);
        // The operator on the new order is mFwy when set, otherwise the logged-in oper_id from
        // SPUtils.
        if (CheckUtil.isEmpty(mFwy)) {
            bi_deskroom_status.setOper_id((String) SPUtils.get("oper_id", ""));
        } else {
            bi_deskroom_status.setOper_id(mFwy);
        }
        bi_deskroom_status.setOper_txt(MyTime.Getdatetime());
        bi_deskroom_status.setSheet_no(sheetNo);
        bi_deskroom_status.setOrder_amt("0");
        bi_sect bi_Sect = CommonUtils.getBi_Sect();
        // When CommonUtils.getBi_Sect() returns null, the section falls back to the fixed code and
        // name given here.
        bi_deskroom_status.setSect_no(bi_Sect == null ? "03" : bi_Sect.getSect_no());
        bi_deskroom_status.setSect_name(bi_Sect == null ? "晚市" : bi_Sect.getSect_name());
        bi_deskroom_status.setSearch(statuses.get(currPosition).getDr_no());
        bi_deskroom_status.setJh_no(Parameter.JH);

        bi_deskroom_status.setDr_lock("0");
        bi_deskroom_status.setDesk_status("");
        bi_deskroom_status.setDr_memo("android");
        bi_deskroom_status.setSign_time("");
        bi_deskroom_status.setDr_nos(null);
        String strJson = gson.toJson(bi_deskroom_status);
        MyLog.i(strJson);
        currAction = "opendesk";
        Map<String, String> params = new ArrayMap<>();
        params.put("json", strJson);
        params.put("action", currAction);
        HttpUtils.post(params, this, new DisposeDataHandle(TableFragment.this));
    }

    /**
     * 换台
     */
    private void handleHuanTai(String operationStr) {
        // Desks with main_flag "2" are refused with a toast before any permission check.
        if ("2".equals(statuses.get(currPosition).getMain_flag())) {
            MyToast.showShortToast("宴席不能换台");
            return;
        }
        String equals_1001 = (String) SPUtils.get("oper_id", "");
        String chgDesk = grantParams.get("ChgDesk");
        // Same gate as the other operations: stored oper_id "1001" or a "1" flag under the
        // operation's key proceeds and clears the authoriser id; anything else goes through
        // handleGrant and resumes later in handleLoginCallBack.
        if ("1001".equals(equals_1001) || "1".equals(chgDesk)) {
            powerId_huanTai = "";
            Intent intent = new Intent(getContext(), TableOtherActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("operation_type", operationStr);
            bundle.putParcelable("old_room_data", statuses.get(currPosition));
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_REFRESH);
        } else {
            handleGrant("换台");
        }
    }

    /**
     * 搭台
     */
    private void handleDaTai() {
        // Refuses main_flag "2" desks, then gates on JoinDesk the same way handleHuanTai gates on
        // ChgDesk.
        if ("2".equals(statuses.get(currPosition).getMain_flag())) {
            MyToast.showShortToast("宴席不能搭台");
            return;
        }
        String equals_1001 = (String) SPUtils.get("oper_id", "");
        String joinDesk = grantParams.get("JoinDesk");
        if ("1001".equals(equals_1001) || "1".equals(joinDesk)) {
            powerId_daTai = "";
            grantDatai();
        } else {
            handleGrant("搭台");
        }
    }

    private void grantDatai() {
        // Headcount dialog for joining; a valid count starts the date and sheet-number chain with
        // the flag cleared, so the join is posted only after a new sheet number arrives.
        final KaiTaiDialog dialog = new KaiTaiDialog(getActivity());
        dialog.setDialogTitle("搭台");
        dialog.setEditDeskName(statuses.get(currPosition).getDr_name());
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                number = dialog.getEditNumber();
                if (dialogMaxPlayers(number)) {
                    getMaxSheetNo();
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
        CommonUtils.showKeyboard();
    }

    /**
     * 退台
     */
    private List<sys_code> getTuiTaiData() {
        // Reads the return reasons (code_type "7") for this softid from the local database; their
        // list order is what mCheckedId indexes.
        String select_sys_code = String.format("select * from sys_code where softid = '%s' and code_type = '%s'", Parameter.Softid, "7");
        return sql_down.getSys_code(select_sys_code);
    }

    /**
     * Gates on ReturnDesk; main_flag is not checked here, unlike change, join and merge.
     */
    private void handleTuiTai() {
        String equals_1001 = (String) SPUtils.get("oper_id", "");
        String returnDesk = grantParams.get("ReturnDesk");
        if ("1001".equals(equals_1001) || "1".equals(returnDesk)) {
            powerId_tuiTai = "";
            grantTuitai();
        } else {
            handleGrant("退台");
        }
    }

    private void grantTuitai() {
        // The reason list is captured once, so the index picked in the dialog refers to this exact
        // list.
        final List<sys_code> tuiTaiData = getTuiTaiData();
        final TuiTaiDialog dialog = new TuiTaiDialog(getActivity(), tuiTaiData);
        dialog.show();
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting needs a chosen reason. The index then resets to -1 so the next dialog
                // starts with nothing selected; cancelling resets it as well.
                if (mCheckedId != -1) {
                    myCode_value = tuiTaiData.get(mCheckedId).getCode_value();
                    toTuitai(myCode_value);
                    mCheckedId = -1;
                    dialog.dismiss();
                } else {
                    MyToast.showShortToast("请选择一种原因.");
                }
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckedId != -1) {
                    mCheckedId = -1;
                }
                dialog.dismiss();
            }
        });
        dialog.setOnItemClickListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mCheckedId = checkedId;
            }
        });
    }

    /**
     * Sends the master record supplied by CommonUtils.GetMaster() with the reason in ret_memo;
     * success comes back through code 0 to handleWhatIsTuitai.
     */
    private void toTuitai(String myCode_value) {
        Upmasterret upmasterret = new Upmasterret();
        upmasterret.setBrabchNo(Parameter.BranchNo);
        upmasterret.setSoftid(Parameter.Softid);
        pos_master pos_master = CommonUtils.GetMaster();
        pos_master.setRet_memo(myCode_value);
        upmasterret.setMaster(pos_master);
        String strjson = gson.toJson(upmasterret);
        currAction = "Upmasterret";
        MyLog.d("退台参数: " + strjson);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", strjson);
        params.put("action", currAction);
        HttpUtils.post(params, this, new DisposeDataHandle(TableFragment.this));
    }

    /**
     * 并台
     */
    private void handleBingTai() {
        // Refuses main_flag "2" desks and gates on UnionDesk. The label passed to handleGrant is
        // 并桌, not the menu's 并台, and it must stay equal to the case label and grant name that
        // handleLoginCallBack uses.
        if ("2".equals(statuses.get(currPosition).getMain_flag())) {
            MyToast.showShortToast("宴席不能并台");
            return;
        }
        String equals_1001 = (String) SPUtils.get("oper_id", "");
        String unionDesk = grantParams.get("UnionDesk");
        if ("1001".equals(equals_1001) || "1".equals(unionDesk)) {
            powerId_bingTai = "";
            Intent intent = new Intent(getContext(), TableOtherActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("operation_type", "bing_tai");
            bundle.putParcelable("old_room_data", statuses.get(currPosition));
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_REFRESH);
        } else {
            handleGrant("并桌");
        }
    }

    /**
     * 台位(item)点击事件
     *
     * @param itemView
     * @param position
     * @param l
     */
    @Override
    public void onItemClick(View itemView, final int position, long l) {
        // Starts a reload but keeps working on the current statuses, since the reply arrives
        // later. When the cart holds items for a different desk (oldDeskNo), it offers to clear
        // the cart and stops. Otherwise it goes to handleItemClick, first through a password
        // dialog when OperMode is 1.
        mPosition = position;
        getBdroom();
        if (MyActivity.ShoppItemS != null) {
            if (MyActivity.ShoppItemS.size() > 0) {
                // Only sets isChoose; the flag is cleared again only by DeleteAll.
                for (int i = 0; i < MyActivity.ShoppItemS.size(); i++) {
                    if (MyActivity.ShoppItemS.get(i).getNumber() != 0) {
                        MyActivity.isChoose = true;
                    }
                }
            }
        }
        if (MyActivity.oldDeskNo != null) {
            // Tapping the same desk as the cart's desk always continues, even with items in the
            // cart.
            if (MyActivity.oldDeskNo.equals(statuses.get(position).getDr_no())) {

            } else {
                if (MyActivity.isChoose) {
                    //当前有点过的菜。
                    DeleteDialog();
                    return;
                }
            }
        }

        if (Parameter.OperMode == 1) {  //审核密码
            final EditTextDialog dialog = new EditTextDialog(getActivity());
            dialog.setHint("请输入营业员[1004(1)]的密码");
            dialog.setTitle("请输入密码");
            dialog.setInputType(InputType.TYPE_CLASS_TEXT);
            dialog.show();
            // A wrong entry keeps the dialog open with a toast; only an accepted entry dismisses
            // it and continues.
            dialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.getEditText().equals("1")) {
                        handleItemClick(position);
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
        } else {
            handleItemClick(position);
        }
    }

    /**
     * Confirmation for discarding the cart of another desk. Its text reads saleDesk's name; when
     * saleDesk is null the exception is printed and the dialog shows without content.
     */
    public void DeleteDialog() {
        final CommonDialog commonDialog = new CommonDialog(getContext());
        commonDialog.setButtonStr("删除");
        commonDialog.setDialogTitle("系统提示");
        try{
            commonDialog.setDialogContent("桌台" + MyActivity.saleDesk.getDr_name() + "存在未落单菜品，请先落单或者删除!");
        }catch (Exception e){
            e.printStackTrace();
        }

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

    /**
     * Clears the ordering state shared through MyActivity and Parameter: each cart item is zeroed
     * and emptied before ShoppItemS is dropped, each item in the category lists loses its count,
     * salesperson and combo sub-lists, and the totals, oldDeskNo, isChoose and the stored memo are
     * reset.
     */
    private void DeleteAll() {
        if (MyActivity.ShoppItemS != null) {
            if (MyActivity.ShoppItemS.size() > 0) {
                for (int i = 0; i < MyActivity.ShoppItemS.size(); i++) {
                    MyActivity.ShoppItemS.get(i).setNumber(0);
                    MyActivity.ShoppItemS.get(i).setPageTotalMoney(0);
                    MyActivity.ShoppItemS.get(i).setWeight_number(0);
                    // Removing the list from itself empties it.
                    MyActivity.ShoppItemS.get(i).getSizeList().removeAll(MyActivity.ShoppItemS.get(i).getSizeList());
                    MyActivity.ShoppItemS.get(i).setChangeSalePrc(false);
                    MyActivity.ShoppItemS.get(i).setChangeWeight(false);
                }
                // The cart list is dropped only when it held items; an empty list is kept.
                MyActivity.ShoppItemS = null;
            }
        }

        if (MyActivity.Lists != null) {
            if (MyActivity.Lists.size() > 0) {
                for (int i = 0; i < MyActivity.Lists.size(); i++) {
                    for (int j = 0; j < MyActivity.Lists.get(i).getBi_items().size(); j++) {
                        ((bi_item) MyActivity.Lists.get(i).getBi_items().get(j)).setNumber(0);
                        ((bi_item) MyActivity.Lists.get(i).getBi_items().get(j)).setSale_man("");
                        ((bi_item) MyActivity.Lists.get(i).getBi_items().get(j)).setSale_name("");
                        ((bi_item) MyActivity.Lists.get(i).getBi_items().get(j)).getDuoChiBeanList().clear();
                        ((bi_item) MyActivity.Lists.get(i).getBi_items().get(j)).getTaoCanBeanList().clear();
                    }
                }
            }
        }

        // Resets the global totals shared with the ordering screens.
        Parameter.AllPrc = 0;
        Parameter.AllNumber = 0;
        MyActivity.oldDeskNo = null;
        MyActivity.isChoose = false;
        MyToast.showShortToast("完成操作");
        SPUtils.put("sp_select_all_memo", "");
    }

    /**
     * 台位(item)点击事件？
     * @param position
     */
    private void handleItemClick(int position) {
        // Free ("") or JC desks go to the open dialog unless the device is bound to a desk, in
        // which case a toast ends the flow. Other desks copy their sheet and headcount, fill
        // saleDesk, then ask the server whether the order is locked before the menu appears.
        currPosition = position;
        if ("".equals(statuses.get(position).getDesk_status()) ||
                "JC".equals(statuses.get(position).getDesk_status())) {  /*开台*/
            // The binding settings are reloaded from SPUtils into Parameter on every tap, so
            // changes made elsewhere take effect without restarting.
            Parameter.IsBindDesk = (Boolean) SPUtils.get("is_bind_desk", false);
            Parameter.Dr_no = (String) SPUtils.get("desk_no", "");
            Parameter.Dr_name = (String) SPUtils.get("desk_name", "");
            if (Parameter.IsBindDesk) {
                MyToast.showShortToast("此设备已绑定桌台" + Parameter.Dr_name + "(" + Parameter.Dr_no + "),请返回点餐界面进行点餐");
                return;
            } else {
                KaiTaiDialog("开台");
            }
        } else {  /*点菜主界面*/
            sheetNo = statuses.get(position).getSheet_no();
            number = statuses.get(position).getMan_nums();
            getDrNo();
            isOrderBeLockedReq(MyActivity.saleDesk.getSheet_no());
        }
    }

    @Override
    public void ItemClickListener(int menuPos) {   /* 辅菜单(item)点击事件 */
        // Desks with main_flag "3" only show a toast naming dr_memo; the menu action is not run.
        if ("3".equals(statuses.get(currPosition).getMain_flag())) {
            MyToast.showShortToast("请到宴席主台[" + statuses.get(currPosition).getDr_memo() + "]进行操作");
            return;
        }
        switchPosition(menuPos);
    }

    private void switchPosition(int position) {
        switch (position) {
            case 0: /*点菜*/
                handleAddCai();
                break;
            case 1: /*换台*/
                // Each operation first clears its authoriser id, so a stale id from an earlier
                // authorisation is not logged.
                powerId_huanTai = "";
                handleHuanTai("huan_tai");
                break;
            case 2: /*详情*/
                Intent intent = new Intent(getContext(), IpadTableDetailActivity.class);
                // Passes the index into statuses, not a desk number, so the detail screen relies
                // on the same ordering the list had.
                intent.putExtra("position", currPosition);
                intent.putExtra("Main_flag", statuses.get(currPosition).getMain_flag());
                startActivityForResult(intent, REQUEST_CODE_REFRESH);
                break;
            case 3: /*搭台*/
                powerId_daTai = "";
                // A desk with main_flag "0" and a non-empty maindr_no counts as a child desk and
                // cannot host a join.
                if ("0".equals(statuses.get(currPosition).getMain_flag()) && !statuses.get(currPosition).getMaindr_no().isEmpty()) {
                    MyToast.showLongToast("子桌台无法搭台！");
                    return;
                }
                handleDaTai();
                break;
            case 4: /*退台*/
                powerId_tuiTai = "";
                handleTuiTai();
                break;
            case 5: /*并台*/
                powerId_bingTai = "";
                handleBingTai();
                break;
            case 6: /*人数*/
                handleRenShu();
                break;
            case 7: /*取单*/
                handleContinueAddCai();
                break;
            case 8: /*会员*/
                // With a VIP on the order this entry cancels it; otherwise banquet desks
                // (main_flag "2" on saleDesk) are refused and the VIP screen opens behind the Vip
                // permission.
                if (!"".equals(vipNo) && vipNo != null) {
                    cancelVipDiscount();
                } else {
                    if ("2".equals(MyActivity.saleDesk.getMain_flag())) {
                        MyToast.showShortToast("宴席不允许刷会员！");
                        return;
                    }
                    isVipFlag = true;
                    handleVip();
                }
                break;
            case 9: /*结账*/
                handlePay();
                break;
        }
    }


    /**
     * 会员
     */
    private void handleVip() {
        String equals_1001 = (String) SPUtils.get("oper_id", "");
        String vip = grantParams.get("Vip");
        // Gate on the Vip key; without it, handleGrant asks for an authoriser under the label 会员.
        if ("1001".equals(equals_1001) || "1".equals(vip)) {
            grantVip();
        } else {
            handleGrant("会员");
        }
    }

    /**
     * 会员权限通过
     */
    private void grantVip() {
        // VipActivity receives the index into statuses; returning reloads the desks.
        Intent intent = new Intent(getContext(), VipActivity.class);
        intent.putExtra("position", currPosition);
        startActivityForResult(intent, REQUEST_CODE_REFRESH);
    }

    /**
     * 更改人数
     */
    private void handleRenShu() {
        String equals_1001 = (String) SPUtils.get("oper_id", "");
        String people = grantParams.get("People");
        // Gate on the People key; without it, handleGrant asks for an authoriser under the label
        // 人数.
        if ("1001".equals(equals_1001) || "1".equals(people)) {
            grantRenShu();
        } else {
            handleGrant("人数");
        }
    }

    /**
     * Headcount from the change dialog, shared by the request in changeManNumber and the saleDesk
     * update in handleUppeonumCallBack.
     */
    private String changeManNum;

    private void grantRenShu() {
        final KaiTaiDialog dialog = new KaiTaiDialog(getActivity());
        dialog.setDialogTitle("修改人数");
        dialog.setEditDeskName(statuses.get(currPosition).getDr_name());
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is stored before validation, so a rejected entry still overwrites
                // changeManNum; only an accepted one is posted.
                changeManNum = dialog.getEditNumber();
                if (dialogMaxPlayers(changeManNum)) {
                    changeManNumber();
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
        CommonUtils.showKeyboard();
    }

    /**
     * 结账
     */
    private void handlePay() {
        String equals_1001 = (String) SPUtils.get("oper_id", "");
        String account = grantParams.get("Account");
        // Gate on the Account key; without it, handleGrant asks for an authoriser under the label
        // 结账.
        if ("1001".equals(equals_1001) || "1".equals(account)) {
            grantPay();
        } else {
            handleGrant("结账");
        }
    }

    private void grantPay() {
        Intent intent = new Intent(getContext(), PayManagerActivity.class);
        startActivityForResult(intent, REQUEST_CODE_REFRESH);
    }


    /**
     * 设置界面通知列数的变化 eventbus
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetNumEvent(ColumnEventBean bean) {
        // Delivered on the main thread between register in onCreateView and unregister in
        // onDestroyView. It updates the stored count for future adapters and the current adapter
        // when one exists.
        tableColumn = bean.getColumnNums();
        if (adapter != null) {
            adapter.setColumnNums(bean.getColumnNums());
        }
    }

    /**
     * 人数判断
     *
     * @param originStr
     * @return
     */
    private boolean dialogMaxPlayers(String originStr) {
        // Rejects an empty or zero headcount with a toast: for example "" or "0" returns false and
        // "4" returns true. When no area list is set the check is skipped and every value passes.
        if (!CheckUtil.isEmpty(biDeskroomTypes)) {
            bi_deskroom_type bi_deskroom_type = biDeskroomTypes.get(position);
            int min = MyDataConvert.StringToInt(bi_deskroom_type.getMinman_nums());
            int max = MyDataConvert.StringToInt(bi_deskroom_type.getMaxman_nums());
            int strInt = MyDataConvert.StringToInt(originStr);
            if (originStr.equals("") || strInt == 0) {
                MyToast.showShortToast("请输入人数！");
                return false;
            }
        }
        return true;
    }

    /**
     * Posts the new headcount for the selected desk's sheet and sign time; women and children are
     * sent as "0". The reply goes through code 4 to handleUppeonumCallBack.
     */
    private void changeManNumber() {
        uppeonum uppeonum = new uppeonum();
        uppeonum.setSoftid(Parameter.Softid);
        uppeonum.setBranch_jg(Parameter.BranchNo);
        uppeonum.setSheet_no(sheetNo);
        uppeonum.setDr_no(statuses.get(currPosition).getDr_no());
        uppeonum.setSign_time(statuses.get(currPosition).getSign_time());
        uppeonum.setChild_nums("0");
        uppeonum.setWoman_nums("0");
        uppeonum.setMan_nums(changeManNum);
        uppeonum.setPeople_nums(changeManNum);
        String strJson = gson.toJson(uppeonum);
        MyLog.d("uppeonum 请求参数: " + strJson);
        currAction = "uppeonum";
        Map<String, String> params = new ArrayMap<>();
        params.put("json", strJson);
        params.put("action", currAction);
        HttpUtils.post(params, this, new DisposeDataHandle(TableFragment.this));
    }

    /**
     * 点菜
     */
    private void handleAddCai() {
        // Branches on the desk status: BC fills saleDesk and opens ordering; FC opens ordering in
        // add-dish mode with the current order amount (default "0"); 00, BB, FD, FM and "" show a
        // toast only.
        if (statuses.get(currPosition).getDesk_status().equals("BC")) {  /*可以点菜*/
            getDrNo();
            Intent intent = new Intent(getContext(), OrderingActivity.class);
            startActivityForResult(intent, REQUEST_CODE_REFRESH);
        } else if (statuses.get(currPosition).getDesk_status().equals("00")) {
            MyToast.showShortToast("该桌台已禁用！");
        } else if (statuses.get(currPosition).getDesk_status().equals("BB") || statuses.get(currPosition).getDesk_status().equals("FD")) {
            /*该桌台已埋单*/
            MyToast.showShortToast("该桌台已埋单！");
        } else if (statuses.get(currPosition).getDesk_status().equals("FC")) {  /*加菜*/
            Intent intent = new Intent(getContext(), OrderingActivity.class);
            intent.putExtra("from_jia_cai", true);
            intent.putExtra("order_money", statuses.get(currPosition).getOrder_amt() != null ? statuses.get(currPosition).getOrder_amt() : "0");
            startActivityForResult(intent, REQUEST_CODE_REFRESH);
        } else if (statuses.get(currPosition).getDesk_status().equals("FM")) {
            MyToast.showShortToast("该桌台已停用！");
        } else if (statuses.get(currPosition).getDesk_status().equals("")) {
            MyToast.showShortToast("请先开台！");
        }
        //如果是主台点餐，请求服务器
        if ("2".equals(statuses.get(currPosition).getMain_flag())) {
            getDeskInfos();
        }
    }
    //获取桌台信息
    private void getDeskInfos() {
        // Asks for one desk of this area by number; the reply skips the shared Result parse and
        // goes to handleGetDeskCallBack.
        bi_deskroom_statusParam bi_deskroom_statusParam = new bi_deskroom_statusParam();
        bi_deskroom_statusParam.setSoftid(Parameter.Softid);
        bi_deskroom_statusParam.setBranch_jg(Parameter.BranchNo);
        bi_deskroom_statusParam.setDrtype_no(biDeskroomTypes.get(position).getDrtype_no());
        bi_deskroom_statusParam.setDr_no(statuses.get(currPosition).getDr_no());
        String strJson = new Gson().toJson(bi_deskroom_statusParam);
        currAction = "getdesk";
        Map<String, String> params = new ArrayMap<>();
        params.put("action", currAction);
        params.put("json", strJson);
        HttpUtils.post(params, this, new DisposeDataHandle(TableFragment.this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, so each recreated view registers again without a
        // duplicate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database opened in the constructor; sql_down must not be used after this
        // point.
        if (db_down != null) {
            db_down.close();
        }
    }

    //继续点菜(取单)  先从服务器取临时落单数据，然后跳转到点菜界面
    private void handleContinueAddCai() {
        // Resuming a held order means fetching it first; the ordering screen opens only when the
        // order has detail lines.
        HoldOrderPost();
    }

    //获取临时落单数据
    private void HoldOrderPost() {
        // Requests the held order of saleDesk's sheet through a private listener, so the shared
        // spinner and dispatch are not involved.
        Gettemsale gettemsale = new Gettemsale();
        gettemsale.setSoftid(Parameter.Softid);
        gettemsale.setSheetNo(MyActivity.saleDesk.getSheet_no());
        String strJson = new Gson().toJson(gettemsale);
        Map<String, String> params = new ArrayMap<>();
        params.put("action", "gettemsale");
        params.put("json", strJson);
        HttpUtils.post(params, this, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String requestType, String responseObj) {
                try {
                    MyLog.i(responseObj);
                    IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
                    String iOSAndroidRequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
                    HoldOrderDetails = gson.fromJson(iOSAndroidRequestResult, getHoldOrderDetails.class);
                    HoldBill_details = HoldOrderDetails.getoResult().getDetails();
                    // Without lines only a toast appears; with lines the category lists are
                    // dropped so that the ordering screen rebuilds them around the held order.
                    if (HoldBill_details == null || HoldBill_details.size() == 0) {
                        MyToast.showShortToast("没有临时落单，请选择点菜！");
                    } else {
                        MyActivity.Lists=null;
                        Intent intent = new Intent(getContext(), OrderingActivity.class);
                        intent.putExtra("HoldOrderDetails", HoldOrderDetails);
                        intent.putExtra("IsRequestHoldOrder", true);
                        startActivityForResult(intent, REQUEST_CODE_REFRESH);
                    }
                } catch (Exception e) {
                    MyLog.d("Exception: " + e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String requestType, Exception e) {
                MyLog.e(e.toString());
                // Failure toasts appear only for this action's own request.
                if (!"gettemsale".equals(requestType)) {
                    return;
                }
                MyToast.showShortToast("获取失败！" + e.toString());
            }
        }));
    }

    /**
     * 登录
     */
    public void Logon(String type) {
        // Needs both authoriser fields non-empty. The password is wrapped in a fixed prefix and
        // suffix and hashed by MyEncryptionAlgorithm.toMD5 before sending, and the reply comes
        // back as login to handleLoginCallBack.
        if (!grantOper.equals("") && !grantpsw.equals("")) {
            if (logIn == null) {
                logIn = new LogIn();
            }
            logIn.setiSoftid(Parameter.Softid);
            logIn.setsUserId(grantOper);
            logIn.setsUserPwd(MyEncryptionAlgorithm.toMD5("BW" + grantpsw + "8848"));  //通过认证码加密
            logIn.setsIsfast("0");
            logIn.setsBranch_no(Parameter.BranchNo);
            StrJson = gson.toJson(logIn);
            MyLog.i("登录请求数据：" + StrJson);
            Map<String, String> params = new android.support.v4.util.ArrayMap<>();
            params.put("json", StrJson);
            params.put("action", "login");
            HttpUtils.post(params, this, new DisposeDataHandle(TableFragment.this));
        } else {
            MyToast.showShortToast("授权ID、密码不能为空");
            return;
        }
    }

    /**
     * 获取权限
     */
    public void getGrant(String codeType) {
        // Sends fixed softid, branch and device values with more_flag "1", menu_type "01" and the
        // requested code type; each reply lands in handleGetgrantCallBack.
        if (limitData == null) {
            limitData = new LimitData();
        }
        limitData.setSoftid("0");
        limitData.setBranch_no("0000");
        limitData.setJh_no("00");
        limitData.setMore_flag("1");
        limitData.setCode_type(codeType);
        limitData.setMenu_type("01");
        StrJson = gson.toJson(limitData);
        MyLog.i("权限请求数据：" + StrJson);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", StrJson);
        params.put("action", "getgrant");
        HttpUtils.post(params, this, new DisposeDataHandle(TableFragment.this));
    }

    /**
     * Fills both permission maps from one reply. For each code the key starts at "0" and becomes
     * "1" if any ":"-separated part of the stored GRANT string equals its code_grant; for example
     * GRANT "A:B" sets a code with grant "B" to "1". Entries from the three code types accumulate
     * in the same maps.
     */
    private void handleGetgrantCallBack(String responseObj) {
        MyLog.i("获取权限数据0：" + responseObj);
        String iOSAndroidRequestResult;
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        iOSAndroidRequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Limit_Result limit_result = gson.fromJson(iOSAndroidRequestResult, Limit_Result.class);
        grantList = limit_result.getoResult();
        MyLog.i("获取权限数据：" + grantList);

        String myGrant = (String) SPUtils.get("GRANT", "");
        // An empty stored GRANT splits into one empty part, so it matches only codes whose grant
        // value is empty.
        String[] strings = myGrant.split(":");
        //比较权限
        for (int i = 0; i < grantList.size(); i++) {
            grantParams.put(grantList.get(i).getCode_key(), "0");
            grantParamsGrant.put(grantList.get(i).getCode_name(), grantList.get(i).getCode_grant());
            for (int j = 0; j < strings.length; j++) {
                if (grantList.get(i).getCode_grant().equals(strings[j])) {
                    grantParams.put(grantList.get(i).getCode_key(), "1");
                }
            }
        }
        MyLog.i("获取权限数据grantParams：" + grantParams);
        getGrantNum++;
        // The first reply triggers code type 30 and the second triggers 50; the third and any
        // later reply end the chain.
        if (1 == getGrantNum) {
            getGrant("30");
        } else {
            if (2 == getGrantNum) {
                getGrant("50");
            }
        }
    }

    /**
     * 处理登录请求
     *
     * @param responseObj
     */
    private void handleLoginCallBack(String responseObj) {
        // On a successful login the authoriser "1001" resumes the pending operation directly and
        // its id is recorded for change, return, join and merge. Any other authoriser must have,
        // in the ":"-separated sGrant of the reply, the grant value mapped to the operation's
        // label in grantParamsGrant; otherwise a toast reports the missing right.
        String iOSAndroidRequestResult;
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        iOSAndroidRequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Logon_Result logon_result = gson.fromJson(iOSAndroidRequestResult, Logon_Result.class);
        MyLog.i("数据handleLoginCallBack:" + logon_result);
        if (logon_result.getbResult()) {
            if ("1001".equals(grantOper)) {  //授权1001
                switch (operationStr) {
                    case "换台":
                        powerId_huanTai = "1001";
                        Intent intent = new Intent(getContext(), TableOtherActivity.class);
                        Bundle bundle = new Bundle();
                        MyLog.i("powerId_huanTai-TableFragment:" + powerId_huanTai);
                        bundle.putString("powerId_huanTai", powerId_huanTai);
                        bundle.putString("operation_type", "huan_tai");
                        bundle.putParcelable("old_room_data", statuses.get(currPosition));
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_CODE_REFRESH);
                        break;

                    case "退台":
                        powerId_tuiTai = "1001";
                        grantTuitai();
                        break;
                    case "搭台":
                        powerId_daTai = "1001";
                        grantDatai();
                        break;
                    case "会员":
                        grantVip();
                        break;
                    case "人数":
                        grantRenShu();
                        break;
                    case "结账":
                        grantPay();
                        break;
                    case "并桌":
                        powerId_bingTai = "1001";
                        Intent intent4 = new Intent(getContext(), TableOtherActivity.class);
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("powerId_bingTai", powerId_bingTai);
                        bundle4.putString("operation_type", "bing_tai");
                        bundle4.putParcelable("old_room_data", statuses.get(currPosition));
                        intent4.putExtras(bundle4);
                        startActivityForResult(intent4, REQUEST_CODE_REFRESH);
                        break;
                }
            } else {
                String sGrantStr = logon_result.getsGrant();
                // A missing sGrant gives an empty list, so no operation matches and the toast
                // appears.
                String[] splitGrant = sGrantStr == null ? new String[0] : sGrantStr.split(":");
                boolean flag = false;
                switch (operationStr) {
                    case "换台":
                        String huanTai = grantParamsGrant.get("换台");
                        for (int i = 0; i < splitGrant.length; i++) {
                            if (splitGrant[i].equals(huanTai)) {
                                powerId_huanTai = grantOper;
                                Intent intent = new Intent(getContext(), TableOtherActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("operation_type", "huan_tai");
                                bundle.putParcelable("old_room_data", statuses.get(currPosition));
                                intent.putExtras(bundle);
                                startActivityForResult(intent, REQUEST_CODE_REFRESH);
                                flag = true;
                            }
                        }
                        if (!flag) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "退台":
                        String TuiTai = grantParamsGrant.get("退台");
                        for (int i = 0; i < splitGrant.length; i++) {
                            if (splitGrant[i].equals(TuiTai)) {
                                powerId_tuiTai = grantOper;
                                grantTuitai();
                                flag = true;
                            }
                        }
                        if (!flag) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "搭台":
                        String aDaTai = grantParamsGrant.get("搭台");
                        for (int i = 0; i < splitGrant.length; i++) {
                            if (splitGrant[i].equals(aDaTai)) {
                                powerId_daTai = grantOper;
                                grantDatai();
                                flag = true;
                            }
                        }
                        if (!flag) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "并桌":
                        String DBingTai = grantParamsGrant.get("并桌");
                        for (int z = 0; z < splitGrant.length; z++) {
                            if (splitGrant[z].equals(DBingTai)) {
                                powerId_bingTai = grantOper;
                                Intent intent2 = new Intent(getContext(), TableOtherActivity.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("operation_type", "bing_tai");
                                bundle2.putParcelable("old_room_data", statuses.get(currPosition));
                                intent2.putExtras(bundle2);
                                startActivityForResult(intent2, REQUEST_CODE_REFRESH);
                                flag = true;
                            }
                        }
                        if (!flag) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "人数":
                        String RenShu = grantParamsGrant.get("人数");
                        for (int i = 0; i < splitGrant.length; i++) {
                            if (splitGrant[i].equals(RenShu)) {
                                grantRenShu();
                                flag = true;
                            }
                        }
                        if (!flag) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "结账":
                        String JieZhang = grantParamsGrant.get("结账");
                        for (int i = 0; i < splitGrant.length; i++) {
                            if (splitGrant[i].equals(JieZhang)) {
                                grantPay();
                                flag = true;
                            }
                        }
                        if (!flag) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                    case "会员":
                        String huiYuan = grantParamsGrant.get("会员");
                        for (int i = 0; i < splitGrant.length; i++) {
                            if (splitGrant[i].equals(huiYuan)) {
                                grantVip();
                                flag = true;
                            }
                        }
                        if (!flag) {
                            MyToast.showShortToast("此授权人没有该权限");
                        }
                        break;
                }
            }
        } else {
            MyToast.showShortToast(logon_result.getErrMsg());
        }
    }

    /**
     * Stores the pending operation label, then asks for an authoriser. The id must exist in the
     * local sys_oper table for this softid before Logon is sent; the dialog closes whether or not
     * it was found.
     */
    private void handleGrant(String operation) {
        operationStr = operation;
        final GrantDialog dialog = new GrantDialog(getContext());
        dialog.setDialogTitle("[" + operation + "]权限，请授权");
        dialog.setCancelable(false);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                grantOper = dialog.getEditGrantOper();
                grantpsw = dialog.getEditGrantPsw();
                MyLog.i("账号：" + grantOper);
                String select_sys_oper = String.format("select * from sys_oper where  softid='%s'", Parameter.Softid);
                List<sys_oper> datas = sql_down.GetSys_Oper(select_sys_oper);
                MyLog.i("操作员列表：" + datas);
                boolean flag = false;
                for (int i = 0; i < datas.size(); i++) {
                    if (grantOper.equals(datas.get(i).getOper_id())) {
                        Logon(operationStr);
                        flag = true;
                    }
                }
                if (!flag) {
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
     * 获取桌台详情
     */
    private void getOrderDetails() {  //通过sheetno号 去拿对应的桌台
        // Requests the order for sheetNo; the reply, action getsale, opens the menu in
        // handleWhatIsGetOrderDetails.
        Getsale getsale = new Getsale();
        getsale.setSoftid(Parameter.Softid);
        getsale.setSheetNo(sheetNo);
        String strJson = gson.toJson(getsale);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        MyLog.d("获取桌台详情请求参数: " + strJson);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", strJson);
        params.put("action", "getsale");
        HttpUtils.post(params, TableFragment.this, new DisposeDataHandle(TableFragment.this));
    }

    private void handleWhatIsGetOrderDetails(String responseObj) {
        try {
            String iOSAndroidRequestResult;
            IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
            iOSAndroidRequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
            orderDetails = gson.fromJson(iOSAndroidRequestResult, GetOrderDetails.class);
            MyLog.i("桌台详情返回数据：" + orderDetails);
        } catch (Exception e) {
            MyLog.d("Exception: " + e);
            e.printStackTrace();
            MyToast.showLongToast("获取桌台详情失败: " + e.toString());
            return;
        }
        // On success vipNo comes from the order master ("" without a master), and the menu grid
        // opens with the cancel-VIP variant when a VIP number is present. Errors inside the lookup
        // are only printed, which leaves the previous vipNo in place.
        if (orderDetails.isBResult()) {
            try {
                if (null == orderDetails.getOResult().getMaster()) {
                    vipNo = "";
                } else {
                    vipNo = orderDetails.getOResult().getMaster().getVip_no();  //会员号
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!"".equals(vipNo) && vipNo != null) {
                new GridviewDialog(getContext(), myMenuStrCancle, myMenuBitCancle, this).show();
            } else {
                new GridviewDialog(getContext(), myMenuStr, myMenuBit, this).show();
            }
        } else {
            MyToast.showLongToast("获取桌台详情失败: " + orderDetails.getErrMsg());
        }
    }



    /**取消会员重新计算菜品价格
     * 获取本次消费的结果
     */
    private void cancelVipDiscount() {
        // Asks the server to reprice saleDesk's sheet without the VIP discount; success shows a
        // toast and reloads the desks.
        if (cancelVipDiscount == null) {
            cancelVipDiscount = new QueryVipDiscount();
        }
        cancelVipDiscount.setSoftid((String) SPUtils.get("soft_id", ""));
        cancelVipDiscount.setSheetNo(MyActivity.saleDesk.getSheet_no());
        String json = new Gson().toJson(cancelVipDiscount);
        MyLog.i("取消会员重新计算菜品价格请求数据：" + json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "cancelvipdiscount");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleCancelVipDiscountCallBack(String responseObj) {
        String iOSAndroidRequestResult;
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        iOSAndroidRequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
        MyLog.i("取消会员重新计算菜品价格返回数据:" + iOSAndroidRequestResult);
        Result results = gson.fromJson(iOSAndroidRequestResult, Result.class);
        if (results.isbResult()) {
            MyToast.showToast(getContext(), "取消会员成功！", 1000);
            getBdroom();
        } else {
            MyToast.showToast(getContext(), "取消会员失败：" + results.getErrMsg(), 1000);
        }
    }
    /**
     * 取消就餐
     */
    private void handleCancelDinner(bi_deskroom_status bi_deskroom_status) {
        // Sends a blank status for the desk's number, which the reply handler reports as a dining
        // cancellation before reloading the desks.
        if (cancelDinnerData == null) {
            cancelDinnerData = new CancelDinnerData();
        }
        cancelDinnerData.setSoftid((String) SPUtils.get("soft_id", ""));
        cancelDinnerData.setBranch_jg((String) SPUtils.get("branch_no", ""));
        cancelDinnerData.setDesk_status("");
        cancelDinnerData.setDr_no(bi_deskroom_status.getDr_no());
        String json = new Gson().toJson(cancelDinnerData);
        MyLog.i("取消就餐请求数据：" + json);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "updesk");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleCancelDinnerCallBack(String responseObj) {
        String iOSAndroidRequestResult;
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        iOSAndroidRequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
        MyLog.i("取消就餐请求返回数据处理:" + iOSAndroidRequestResult);
        Result results = gson.fromJson(iOSAndroidRequestResult, Result.class);
        if (results.isbResult()) {
            MyLog.i("取消就餐请求返回数据处理！");
            MyToast.showShortToast("取消就餐成功");
            getBdroom();
        } else {
            MyToast.showShortToast("取消就餐失败：" + results.getErrMsg());
        }
    }

    /**
     * Shows the progress dialog, which the shared callbacks hide, and asks whether the sheet is
     * locked.
     */
    private void isOrderBeLockedReq(String sheetNo) {
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(getContext(), "订单是否被锁定");
        IsOrderBeLockedData isOrderBeLockedData = new IsOrderBeLockedData();
        isOrderBeLockedData.setSoftid((String) SPUtils.get("soft_id", ""));
        isOrderBeLockedData.setSheetNo(sheetNo);
        String json = new Gson().toJson(isOrderBeLockedData);
        MyLog.i("订单是否被锁定请求数据：" + json);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "exlockorder");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handleIsOrderBeLockedCallBack(String responseObj) {
        String iOSAndroidRequestResult;
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        iOSAndroidRequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
        MyLog.i("订单是否被锁定请求返回数据处理:" + iOSAndroidRequestResult);
        Result results = gson.fromJson(iOSAndroidRequestResult, Result.class);
        // A true bResult is treated as locked: only its ErrMsg is shown. A false result continues
        // to getOrderDetails and on to the menu.
        if (results.isbResult()) {
            MyLog.i("订单是否被锁定请求成功！");
            MyToast.showShortToast("" + results.getErrMsg());
        } else {
            getOrderDetails();
        }
    }

    /**
     * 桌台是否被预定
     */
    private void checkDeskIsReserve() {
        // Asks for bookings with book_status "0" across all desks of the branch (empty dr_no); the
        // reply marks reserved desks in handlecheckDeskIsReserveCallBack.
        BookingDeskData bookingDeskData = new BookingDeskData();
        bookingDeskData.setSoftid((String) SPUtils.get("soft_id", ""));
        bookingDeskData.setBook_status("0");
        bookingDeskData.setBranch_jg((String) SPUtils.get("branch_no", ""));
        bookingDeskData.setDr_no("");
        String json = new Gson().toJson(bookingDeskData);
        MyLog.i("桌台是否被预定请求数据：" + json);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "seldeskres");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    private void handlecheckDeskIsReserveCallBack(String responseObj) {
        String iOSAndroidRequestResult;
        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
        iOSAndroidRequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
        MyLog.i("桌台是否被预定返回数据处理:" + iOSAndroidRequestResult);
        Result result = null;
        // On a JSON error the grid is rebuilt from statuses unchanged and the marking is skipped.
        try {
            result = gson.fromJson(iOSAndroidRequestResult, Result.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            adapter = new TableFragmentAdapter(getContext(), statuses, tableColumn, this);
            recyclerView.setAdapter(adapter);
            return;
        }
            if (result.isbResult()) {
                Type type = new TypeToken<List<bi_bookingdesk_masterParam>>() {
                }.getType();
                mBiBookingdeskMasterParam = gson.fromJson(result.getoResult(), type);
                if (!CheckUtil.isEmpty(mBiBookingdeskMasterParam)) {
                    // Marks each desk whose number appears in any booking detail. With two
                    // bookings of one detail each and twenty desks, that is forty comparisons; a
                    // desk named twice is simply marked twice.
                    for (int i = 0; i < mBiBookingdeskMasterParam.size(); i++) {
                        mLstbookdetail = mBiBookingdeskMasterParam.get(i).getLstbookdetail();
                        if (!CheckUtil.isEmpty(mLstbookdetail)) {
                            for (int j = 0; j < mLstbookdetail.size(); j++) {
                                for (int k = 0; k < statuses.size(); k++) {
                                    if (mLstbookdetail.get(j).getDr_no().equals(statuses.get(k).getDr_no())) {
                                        statuses.get(k).setDeskReserve(true);
                                    }
                                }
                            }
                        }
                    }
                }
                // The adapter is rebuilt in both branches so the grid reflects statuses whether or
                // not any desk was marked.
                adapter = new TableFragmentAdapter(getContext(), statuses, tableColumn, this);
                recyclerView.setAdapter(adapter);
            } else {
                adapter = new TableFragmentAdapter(getContext(), statuses, tableColumn, this);
                recyclerView.setAdapter(adapter);
            }

    }

}
