/*
 * Shows the desks of one desk type in a pull-to-refresh list and lets the user pick a target desk
 * for the operation named by the "operation_type" argument: huan_tai, yi_cai, bing_tai, bind_desk
 * or yan_xi. setDeskRoomData must run before any fetch, because getBdroom reads the desk type at
 * roomPosition; the "bdroom" reply is filtered by the adapter and then shown. A click either
 * toggles a yan_xi mark or opens a confirmation dialog. Confirming posts "chdesk" or "uniondesk",
 * posts "getsale" and then "turndesk", or rebinds the desk locally. Every server reply returns
 * through onSuccess, keyed by action. Click states and filtered lists are shared with the host
 * TableOtherActivity, keyed by roomPosition.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrelin.repast.zbwrepast.ipad.Activity.BaseActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.TableOtherActivity;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.TableFragmentAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Common.DBManager;
import com.lorrelin.repast.zbwrepast.ipad.Common.Sql;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.UpOperLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_status;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_type;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_sect;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Getsale;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Turndesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.bi_deskroom_statusParam;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.BindDeskEventBean;
import com.lorrelin.repast.zbwrepast.ipad.Interface.OnGridViewItemClickListener;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.CommonDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CommonUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TableOtherFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener,
        DisposeDataListener, OnGridViewItemClickListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout emptyImage;
    /**
     * Stays null until a non-empty filtered list arrives; the click handler, getOrderDetails and
     * changeIsYiCai read the clicked desk from its data.
     */
    private TableFragmentAdapter adapter;

    /**
     * Index of the last clicked item in the adapter's data, set in handleItemClick; every request
     * builder reads the target desk through it.
     */
    private int currPosition;
    /**
     * Index of this page's desk type in biDeskroomTypes, and the key under which this page's click
     * states and filtered list are stored in the activity.
     */
    private int roomPosition;

    /**
     * Desk types shared by all pages, supplied through setDeskRoomData.
     */
    private List<bi_deskroom_type> biDeskroomTypes;
    /**
     * Host activity, cast in onActivityCreated; it owns the per-page clickPositionList and
     * oldRoomDataList maps.
     */
    private TableOtherActivity activity;

    //并台需要的数据
    private List<bi_deskroom_status> statuses;
    /**
     * Read from the arguments; it decides the list filter, the dialog text and which request a
     * confirmed click sends.
     */
    private String operation_type;
    /**
     * Snapshot of the adapter's data taken on a non-yan_xi click; the uniondesk request and the
     * operation-log texts read the target desk from it.
     */
    private List<bi_deskroom_status> dataList;
    private String currAction;
    /**
     * Source desk from the arguments: chdesk copies its fields, uniondesk uses it as the main
     * desk, and bing_tai and yan_xi filter on its dr_no.
     */
    private bi_deskroom_status oldRoomData;
    /**
     * Desk number that the list is filtered on when the operation is yi_cai.
     */
    private String yiCaiDr_no;
    /**
     * Dish lines to move; they are sent as the turndesk detail list and supply the outgoing desk
     * and sheet numbers.
     */
    private List<pos_detail> yicaiDataList;
    /**
     * Parsed "getsale" reply for the clicked desk.
     */
    private GetOrderDetails orderDetails;
    /**
     * Master record of the target sale, or one built locally when the getsale reply carries none;
     * it is sent with turndesk.
     */
    private pos_master mMaster;
    /**
     * Opened when the fragment is constructed and closed in onDestroy.
     */
    public SQLiteDatabase db_down = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH
            + "/down.db", null);
    public Sql sql_down = new Sql(db_down);

    /**
     * Reused by GetMaster; every field it sets is overwritten on each call.
     */
    private pos_master master;

    /**
     * Passed through from the arguments into the turndesk request unchanged.
     */
    private String Mastermainsign_time;
    private Gson gson = new Gson();
    /**
     * Desk number and name of the clicked desk, captured in handleItemClick and used by chdesk,
     * uniondesk, bind_desk and the locally built master.
     */
    private String newsDr_no;
    private String newsDr_name;
    /**
     * JSON of the whole clicked desk record, saved to preferences when binding a desk.
     */
    private String bindDeskStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up first and arguments read next; getBundleData expects a non-null
        // arguments bundle.
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        initView(view);
        getBundleData();
        return view;
    }
    /**
     * Permission ids attached to the chdesk and uniondesk operation logs; they stay empty strings
     * if setMyData is never called.
     */
    private String powerId_huanTai="";
    private String powerId_bingTai="";
    public  void setMyData(String powerId_huanTai,String powerId_bingTai){
        this.powerId_huanTai=powerId_huanTai;
        this.powerId_bingTai=powerId_bingTai;
        MyLog.i("powerId_huanTai-TableotherFragment:"+powerId_huanTai);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be TableOtherActivity, or this cast fails.
        activity = (TableOtherActivity) getActivity();
        // Creates an empty click-state map for this page only when none exists, so marks already
        // recorded for the page are kept when the fragment is recreated.
        if (activity.clickPositionList.get(roomPosition) == null) {
            ArrayMap<Integer, Boolean> clickPosition = new ArrayMap<>();
            activity.clickPositionList.put(roomPosition, clickPosition);
        }
    }

    @Override
    public void fetchData() {
        // Loading only starts the "bdroom" request; the list appears when its reply reaches
        // onSuccess.
        getBdroom();
    }

    private void initView(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        emptyImage = (RelativeLayout) view.findViewById(R.id.hidden_view_contain);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Shows the spinner from the start, so it stays visible until the first reply or failure
        // turns it off.
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#F7781E"));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(true);
    }

    private void getBundleData() {
        Bundle bundle = getArguments();
        // Argument keys: operation_type, old_room_data, yiCaiDr_no, YICAI (the dish list) and
        // Mastermainsign_time; absent keys leave these fields null.
        operation_type = bundle.getString("operation_type");
        oldRoomData = bundle.getParcelable("old_room_data");
        yiCaiDr_no = bundle.getString("yiCaiDr_no");
        yicaiDataList = (List<pos_detail>) bundle.getSerializable("YICAI");
        Mastermainsign_time = bundle.getString("Mastermainsign_time");
    }

    private void getBdroom() {
        bi_deskroom_statusParam bi_deskroom_statusParam = new bi_deskroom_statusParam();
        bi_deskroom_statusParam.setSoftid(Parameter.Softid);
        bi_deskroom_statusParam.setBranch_jg(Parameter.BranchNo);
        // Needs setDeskRoomData to have been called with a list that contains roomPosition, or
        // this lookup fails.
        bi_deskroom_statusParam.setDrtype_no(biDeskroomTypes.get(roomPosition).getDrtype_no());
        String json = gson.toJson(bi_deskroom_statusParam);
        MyLog.i(json);
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(true);
        currAction = "bdroom";
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", currAction);
        // The reply comes back to this fragment through DisposeDataHandle, as onSuccess or
        // onFailure with the action name.
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh simply reloads this page's desk list.
        getBdroom();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database that was opened at construction so it does not outlive the fragment.
        if (db_down != null && db_down.isOpen()) {
            db_down.close();
        }
    }

    /**
     * 设置房台类型数据及当前页位置
     */
    public void setDeskRoomData(List<bi_deskroom_type> biDeskroomTypes, int roomPosition) {
        // Must be called before the first fetch, because getBdroom and changeIsBingTai index
        // biDeskroomTypes with roomPosition.
        this.biDeskroomTypes = biDeskroomTypes;
        this.roomPosition = roomPosition;

    }

    @Override
    public void onSuccess(String action, String response) {
        // Clears the inherited isDataInitiated flag on every reply, the same as onFailure does.
        isDataInitiated = false;
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        // Maps the action to a case number: "uniondesk" 0, "chdesk" 1, "turndesk" 2, "bdroom" 3,
        // "getsale" 4. Any other action gives -1, which matches no case and is ignored. For
        // example, "getsale" gives 4 and goes to handleWhatIsGetOrderDetails.
        int method = action.equals("bdroom") ? 3 : action.equals("turndesk") ? 2 : action.equals("chdesk") ? 1 : action.equals("uniondesk") ? 0 : action.equals("getsale") ? 4 : -1;
        switch (method) {
            // 并台;
            case 0:
                handleAction(response, "uniondesk");
                break;
            //换台;
            case 1:
                handleAction(response, "chdesk");
                break;
            //移菜;
            case 2:
                handleAction(response, "turndesk");
                break;
            //获取数据库房台列表数据
            case 3:
                // The reply is wrapped twice: the outer JSON holds an inner JSON string, which is
                // parsed again into Result.
                IOSAndroidRequestResult result = gson.fromJson(response, IOSAndroidRequestResult.class);
                String iOSAndroidRequestResult = result.getIOSAndroidRequestResult();
                Result request = gson.fromJson(iOSAndroidRequestResult, Result.class);
                handleBdroomCallBack(request);
                break;
            // 移菜：获取当前点击房台;
            case 4:
                handleWhatIsGetOrderDetails(response);
                break;
        }
    }

    /**
     * Last result parsed by handleAction.
     */
    private Result request;

    /**
     * Parses the wrapped Result. On success it shows a toast, and for chdesk and uniondesk it
     * uploads an operation log (type "39" and "40"). turndesk gets only the toast. Either way the
     * activity is finished.
     */
    private void handleAction(String response, String str) {
        IOSAndroidRequestResult result = gson.fromJson(response, IOSAndroidRequestResult.class);
        String iOSAndroidRequestResult = result.getIOSAndroidRequestResult();
        request = gson.fromJson(iOSAndroidRequestResult, Result.class);
        MyLog.i("request", request + "");
        if (request.isbResult()) {
            MyToast.showLongToast("操作成功");
            switch (str) {
                case "chdesk":
                    //原台-换台
                    String s1 = "安卓平板-原台["+MyActivity.saleDesk.getDr_name()+ "]更换到["+dataList.get(currPosition).getDr_name()+"]";
                    MyLog.i("powerId_huanTai-TableotherFragment:"+powerId_huanTai);
                    UpOperLogData data=new UpOperLogData();
                    data.setOperType("39");
                    data.setOperText(s1);
                    data.setPowerId(powerId_huanTai);
                    data.setSheetNo(MyActivity.saleDesk.getSheet_no());
                    BaseActivity.upOperLog(getContext(),data);
                    break;
                case "uniondesk":
                    //原台-并台
                    String s2 ="安卓平板-原桌台：" + MyActivity.saleDesk.getDr_no()+ ",原单号"+MyActivity.saleDesk.getSheet_no()+",合并到目标桌台："+dataList.get(currPosition).getDr_no()
                            +",目标单号:"+dataList.get(currPosition).getSheet_no();
                    UpOperLogData data2=new UpOperLogData();
                    data2.setOperType("40");
                    data2.setOperText(s2);
                    data2.setPowerId(powerId_bingTai);
                    data2.setSheetNo(MyActivity.saleDesk.getSheet_no());
                    BaseActivity.upOperLog(getContext(),data2);
                    break;
            }
        } else {
            MyToast.showLongToast(request.getErrMsg());
        }
        // Runs after both success and failure, so the picker closes once any change request is
        // answered.
        getActivity().finish();
    }

    /**
     * 获取当前点击选中的房台的信息
     */
    private void getOrderDetails() {
        // First step of moving dishes: fetch the sale on the clicked desk by its sheet number. The
        // reply comes back as "getsale", case 4.
        Getsale getsale = new Getsale();
        getsale.setSoftid(Parameter.Softid);
        //点击的房台的单号;
        getsale.setSheetNo(adapter.getData().get(currPosition).getSheet_no());//点击桌号的单号
        String json = gson.toJson(getsale);
        MyLog.d("获取桌台详情请求参数: " + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getsale");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * 移菜：获取当前点击房台
     */
    private void handleWhatIsGetOrderDetails(String response) {

        MyLog.i("桌台详情信息: " + response);
        // Reset first, so a parse exception leaves it null and produces the "失败" toast.
        orderDetails = null;
        try {
            IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
            String IOSAndroidRequestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
            orderDetails = gson.fromJson(IOSAndroidRequestResult, GetOrderDetails.class);
        } catch (Exception o) {
            MyLog.d("Exception: " + o);
            o.printStackTrace();
        }
        if (orderDetails == null) {
            MyToast.showLongToast("失败");
            return;
        }
        // The move continues only when the flag is true and a payload is present; otherwise the
        // server's error message is shown.
        if (orderDetails.isBResult() && orderDetails.getOResult() != null) {
            mMaster = orderDetails.getOResult().getMaster();
            // When the target sale has no master, one is built from local parameters, the clicked
            // desk number and the clicked desk's sign time.
            if (mMaster == null) {
                mMaster = new pos_master();
                bi_sect bi_sect = CommonUtils.getBi_Sect();
                // An absent section gives an empty sect_no, not null.
                mMaster.setSect_no(bi_sect == null ? "" : bi_sect.getSect_no());
                mMaster.setSoftid(Parameter.Softid);
                mMaster.setBranch_jg(Parameter.BranchNo);
                mMaster.setJh_no(Parameter.JH);
                mMaster.setOper_id((String) SPUtils.get("oper_id", ""));//operId
                mMaster.setDr_no(newsDr_no);
                mMaster.setSign_time(adapter.getData().get(currPosition).getSign_time());
            }
            // Runs only after mMaster is set, because the turndesk request carries it.
            changeIsYiCai();
        } else {
            MyToast.showLongToast("失败: " + orderDetails.getErrMsg());
        }
    }

    @Override
    public void onFailure(String action, Exception e) {
        isDataInitiated = false;
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        // Only the visible page shows the error, so hidden pages do not add their own toasts.
        if (getUserVisibleHint()) {
            MyToast.showLongToast("失败: " + e.toString());
        }
    }

    /**
     * 获取数据库房台列表数据
     */
    private void handleBdroomCallBack(Result result) {
        if (result.isbResult()) {
            // The inner oResult string is parsed again as a list of desk status records.
            statuses = gson.fromJson(result.getoResult(), new TypeToken<List<bi_deskroom_status>>() {
            }.getType());
            MyLog.d("statuses = " + statuses);
            // Filter key: yi_cai uses yiCaiDr_no, bing_tai and yan_xi use the source desk.
            // huan_tai and bind_desk keep the empty string.
            String dr_no = "";
            if (operation_type.equals("yi_cai")) {
                dr_no = yiCaiDr_no;
            } else if (operation_type.equals("bing_tai")) {
                dr_no = oldRoomData.getDr_no();
            } else if (operation_type.equals("yan_xi")) {
                dr_no = oldRoomData.getDr_no();
            } else if (operation_type.equals("bind_desk")) {
            }
            // Built with this page's click-state map and this fragment as click listener. It
            // replaces the current adapter only when the filtered list is non-empty; otherwise the
            // old adapter stays and the empty view is shown over it.
            TableFragmentAdapter newAdapter = new TableFragmentAdapter(getContext(), activity.clickPositionList.get(roomPosition), this);
            /**
             * 获取筛选后的数据,根据operation_type判断最后点击的数据集;
             */
            List<bi_deskroom_status> filterListData = newAdapter.filterListData(operation_type, dr_no, statuses);
            if (filterListData == null || filterListData.size() == 0) {
                emptyImage.setVisibility(View.VISIBLE);
            } else {
                emptyImage.setVisibility(View.GONE);
                // Publishes this page's filtered list to the activity under roomPosition.
                activity.oldRoomDataList.put(roomPosition, filterListData);
                adapter = newAdapter;
                adapter.setData(filterListData);
                recyclerView.setAdapter(adapter);
            }
        } else {
            MyToast.showShortToast("获取桌台列表失败:" + result.getErrMsg());
        }
    }

    /**
     * 点击房台
     */
    @Override
    public void onItemClick(View view, int position, long l) {
        // Forwards to handleItemClick; the id argument is not used.
        handleItemClick(view, position);
    }

    /**
     * 处理点击桌台,点击桌台颜色改变;
     */
    private void handleItemClick(final View view, int position) {
        // Stored before branching, because every request builder later reads the target through
        // currPosition.
        currPosition = position;
        // yan_xi only toggles a mark with no dialog. First click: no entry, so it becomes true
        // with the yanxi background. Next click: true becomes false with the gray background. Then
        // false becomes true with yanxi again.
        if (operation_type.equals("yan_xi")) {
            ArrayMap<Integer, Boolean> clickStates = activity.clickPositionList.get(roomPosition);
            if (clickStates.get(currPosition) == null) {
                clickStates.put(currPosition, true);
                view.setBackgroundResource(R.drawable.corners_yanxi);
            } else {
                if (!clickStates.get(currPosition)) {
                    view.setBackgroundResource(R.drawable.corners_yanxi);
                } else {
                    view.setBackgroundResource(R.drawable.corners_gray2);
                }
                clickStates.put(currPosition, !clickStates.get(currPosition));
            }
        } else {
            // Other operations capture the clicked desk's number, name and full JSON before asking
            // for confirmation.
            dataList = adapter.getData();
            MyLog.i("绑定桌台dataList"+dataList);
            String dr_name = "";
            if(dataList!=null){
                dr_name = dataList.get(currPosition).getDr_name();
                newsDr_no = dataList.get(currPosition).getDr_no();
                newsDr_name = dataList.get(currPosition).getDr_name();
                bindDeskStatus=gson.toJson(dataList.get(currPosition));
                MyLog.i("绑定桌台数据源： "+bindDeskStatus);
            }
            String title = "";
            String content = "";
            final CommonDialog commonDialog = new CommonDialog(getActivity());
            if (operation_type.equals("huan_tai")) {
                title = "换台";
                content = "您确定要换到" + dr_name + "吗";
            } else if (operation_type.equals("yi_cai")) {
                title = "移菜";
                // For yi_cai, desks whose main_flag is "2" or "3" are refused with a toast and no
                // dialog is shown.
                if ("2".equals(dataList.get(currPosition).getMain_flag()) || "3".equals(dataList.get(currPosition).getMain_flag())) {
                    MyToast.showShortToast("不能选择宴席桌，请选择其他桌台");
                    return;
                }
                content = "您确定要移到" + dr_name + "吗";
            } else if (operation_type.equals("bing_tai")) {
                title = "并台";
                content = "您确定要合并到" + dr_name + "吗";
            } else if (operation_type.equals("bind_desk")) {
                title = "绑定桌台";
                content = "您确定要绑定" + dr_name + "吗";
            }
            commonDialog.setDialogTitle(title);
            commonDialog.setDialogContent(content);
            // Confirming sends the operation chosen by operation_type and then closes the dialog.
            commonDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleChangeDetails();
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
    }

    /**
     * 根据上一页点击的更换按钮类型处理不同的请求;
     * <p>
     * operation_type(操作类型)
     * <p>
     * 1.换台
     * <p>
     * 2.移菜
     * <p>
     * 3.并台
     */
    private void handleChangeDetails() {
        // huan_tai and bing_tai post their change at once, yi_cai first fetches the target sale,
        // and bind_desk needs no request. yan_xi never gets here because its clicks open no
        // dialog.
        if (operation_type.equals("huan_tai")) {
            changeIsHuanTai();
        } else if (operation_type.equals("yi_cai")) {
            getOrderDetails();
        } else if (operation_type.equals("bing_tai")) {
            changeIsBingTai();
        } else if (operation_type.equals("bind_desk")){
            handleBindDesk();
        }
    }

    private void handleBindDesk() {
        //修改当前Dr_no;
        Parameter.Dr_no = newsDr_no;
        Parameter.Dr_name = newsDr_name;
        SPUtils.put("bind_deskroom_status",bindDeskStatus);
        EventBus.getDefault().post(new BindDeskEventBean());
        getActivity().finish();
    }

    /**
     * 并台;
     */
    private void changeIsBingTai() {

        // Merges the source desk into the clicked desk: maindr_no and mainsheet_no come from
        // oldRoomData, while dr_no, sheet_no and most counts come from the target.
        bi_deskroom_status bi_deskroom_status = new bi_deskroom_status();
        bi_deskroom_status.setSoftid(dataList.get(currPosition).getSoftid());
        bi_deskroom_status.setBranch_jh(Parameter.BranchNo);
        bi_deskroom_status.setDrtype_no(biDeskroomTypes.get(roomPosition).getDrtype_no());
        bi_deskroom_status.setMaindr_no(oldRoomData.getDr_no());
        bi_deskroom_status.setMainsheet_no(oldRoomData.getSheet_no());
        bi_deskroom_status.setNew(true);
        //当前点击桌台的dr_no;
        bi_deskroom_status.setDr_no(newsDr_no);
        //当前点击桌台的Sheet_no;
        bi_deskroom_status.setSheet_no(dataList.get(currPosition).getSheet_no());
        // "0E-8" is how Java's BigDecimal prints zero with eight decimal places, so it is sent as
        // "0".
        if ("0E-8".equals(dataList.get(currPosition).getOrder_amt())) {
            bi_deskroom_status.setOrder_amt("0");
        } else {
            bi_deskroom_status.setOrder_amt(dataList.get(currPosition).getOrder_amt());//orderamt
        }
        // Men and total people both come from the current sale desk, while women and children come
        // from the target desk.
        bi_deskroom_status.setMan_nums(MyActivity.saleDesk.getMan_nums());

        bi_deskroom_status.setWoman_nums(dataList.get(currPosition).getWoman_nums());
        bi_deskroom_status.setChild_nums(dataList.get(currPosition).getChild_nums());

        bi_deskroom_status.setOper_id(dataList.get(currPosition).getOper_id());//操作员
        bi_deskroom_status.setPeople_nums(MyActivity.saleDesk.getMan_nums());//人数
        bi_deskroom_status.setSign_time(dataList.get(currPosition).getSign_time());
        bi_deskroom_status.setBranch_jg(dataList.get(currPosition).getBranch_jg());//分店
        // The master built here carries the current sale's sheet number but the target desk's
        // name, number and amount.
        bi_deskroom_status.setMaster(GetMaster(dataList.get(currPosition)));

        // Replaces every "0E-8" in the serialized request, including values inside the nested
        // master.
        String json = gson.toJson(bi_deskroom_status).replaceAll("0E-8", "0");
        MyLog.d("并台请求参数 : " + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "uniondesk");
        HttpUtils.post(params, this, new DisposeDataHandle(this));

    }

    /**
     * Fills the shared master field for a desk. sheet_no comes from MyActivity.saleDesk; dr_no,
     * dr_name, sign_time, sect_no and real_amt come from selectObj. order_amt is zero, and the
     * flag and amount fields get fixed values such as pay_status "00" and sheet_type "11".
     */
    public pos_master GetMaster(bi_deskroom_status selectObj) {
        if (master == null) {
            master = new pos_master();
        }
        master.setMl_amt("0");
        master.setRet_flag("0");
        master.setCust_name("");

        master.setCust_tel("");
        master.setSheet_no(MyActivity.saleDesk.getSheet_no());
        master.setOrder_amt(MyDataConvert.StringToDouble("0"));
        master.setReal_amt(selectObj.getOrder_amt());
        master.setPay_status("00");
        master.setZk_man("");
        master.setSign_time(selectObj.getSign_time());
        master.setService_amt("0");
        // Stamps the operation date and operation text with the current time on every call.
        master.setOper_date(MyTime.GetTime());
        master.setSheet_type("11");
        master.setDr_name(selectObj.getDr_name());
        master.setPay_amt("0");
        master.setService_man("");

        master.setPos_memo("");
        master.setDr_no(selectObj.getDr_no());
        master.setJh_no(Parameter.JH);
        master.setCust_addr("");
        master.setVip_no("");
        master.setSale_type("");
        master.setOrder_no("");
        master.setOper_txt(MyTime.Getdatetime());
        master.setBranch_jg(Parameter.BranchNo);
        master.setSoftid(Parameter.Softid);
        master.setDrsheet_no("");
        master.setDeal_no("");
        master.setAppr_flag("0");
        master.setPos_frm("IPAD");
        master.setFree_amt("0");
        master.setSect_no(selectObj.getSect_no());
        master.setOper_id((String) SPUtils.get("oper_id", ""));

        return master;
    }

    /**
     * 换台
     */
    private void changeIsHuanTai() {
        // Sends the source desk's record with dr_no swapped for the clicked desk. The desk is
        // locked, maindr_no keeps the old number, and change_memo describes the move.
        bi_deskroom_status bi_deskroom_status = new bi_deskroom_status();
        bi_deskroom_status.setDr_lock("1");
        //旧的房台；
        MyLog.d("oldRoomData : " + oldRoomData.toString());
        bi_deskroom_status.setSoftid(oldRoomData.getSoftid());
        bi_deskroom_status.setDesk_date(oldRoomData.getDesk_date());
        bi_deskroom_status.setBranch_jh(oldRoomData.getBranch_jh());
        bi_deskroom_status.setSect_no(oldRoomData.getSect_no());
        //当前点击的桌台Dr_no;
        bi_deskroom_status.setDr_no(newsDr_no);
        //沿用旧桌台的状态；
        bi_deskroom_status.setDesk_status(oldRoomData.getDesk_status());
        bi_deskroom_status.setMan_nums(oldRoomData.getMan_nums());
        bi_deskroom_status.setWoman_nums(oldRoomData.getWoman_nums());
        bi_deskroom_status.setChild_nums(oldRoomData.getChild_nums());

        bi_deskroom_status.setOrder_amt(oldRoomData.getOrder_amt());
        bi_deskroom_status.setOper_id(oldRoomData.getOper_id());
        bi_deskroom_status.setPeople_nums(oldRoomData.getPeople_nums());
        bi_deskroom_status.setOpen_time(oldRoomData.getOpen_time());
        bi_deskroom_status.setCome_time(oldRoomData.getCome_time());
        //房台名
        bi_deskroom_status.setDr_name(oldRoomData.getDr_name());
        //备注
        bi_deskroom_status.setDr_memo("android");
        //单号
        bi_deskroom_status.setSheet_no(oldRoomData.getSheet_no());
        bi_deskroom_status.setMaindr_no(oldRoomData.getDr_no());
        //新旧状态；
        bi_deskroom_status.setNew(oldRoomData.isNew());
        bi_deskroom_status.setChange_memo("原桌台[" + oldRoomData.getDr_name() + "]更换到[" + newsDr_name + "]");
        //签转主菜单时间;
        bi_deskroom_status.setSign_time(oldRoomData.getSign_time());
        // The master-main sign time is always sent as "-1" for a desk change.
        bi_deskroom_status.setMastermainsign_time("-1");
        String json = gson.toJson(bi_deskroom_status).replaceAll("0E-8", "0  ");
        MyLog.d("换台请求参数 : " + bi_deskroom_status.toString());
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        // The reply comes back as "chdesk", case 1.
        params.put("action", "chdesk");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * 移菜
     */
    private void changeIsYiCai() {
        try {
            // Without a dish list nothing is sent and the activity stays open.
            if (yicaiDataList == null) return;
            Turndesk turndesk = new Turndesk();
            // Softid, sheet and desk number all come from the clicked desk, which is the incoming
            // side of the move.
            turndesk.setSoftid(adapter.getData().get(currPosition).getSoftid());
            //转入单号
            turndesk.setSheet_no(adapter.getData().get(currPosition).getSheet_no());
            //转入桌号;
            turndesk.setDr_no(adapter.getData().get(currPosition).getDr_no());
            turndesk.setMaster(mMaster);
            // Each pass overwrites the outgoing desk and sheet, so they end up set from the last
            // dish line. An empty list leaves them unset.
            for (int i = 0; i < yicaiDataList.size(); i++) {
                //转出桌号
                turndesk.setMaindr_no(yicaiDataList.get(i).getDr_no());
                //转出单号
                turndesk.setMainsheet_no(yicaiDataList.get(i).getSheet_no());
            }
            //转菜菜单list;
            turndesk.setDetailList(yicaiDataList);
            // 转入桌台的签单时间
            turndesk.setSign_time(adapter.getData().get(currPosition).getSign_time());
            turndesk.setMastermainsign_time(Mastermainsign_time);
            // The outgoing sign time comes from the current sale desk, and the incoming one from
            // the clicked desk.
            turndesk.setMainsign_time(MyActivity.saleDesk.getSign_time());
            String json = gson.toJson(turndesk).replaceAll("0E-8", "0");
            MyLog.d("移菜请求参数 : " + json);
            Map<String, String> params = new ArrayMap<>();
            params.put("json", json);
            params.put("action", "turndesk");
            HttpUtils.post(params, this, new DisposeDataHandle(this));
        } catch (Exception e) {
            MyLog.e(e.toString());
            e.printStackTrace();
            Toast.makeText(activity, "Exception:" + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

}
