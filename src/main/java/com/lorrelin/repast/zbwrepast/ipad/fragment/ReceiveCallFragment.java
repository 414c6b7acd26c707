/*
 * Lists call records from the server, split by their is_handle flag into an unhandled list and a
 * handled list, and lets staff mark an unhandled call as handled. Each load, from fetchData or
 * pull-to-refresh, first posts a "delser" request; whether it succeeds or fails, a "getserlst"
 * request follows, and its response rebuilds the list adapter. A row button posts "saveser", and a
 * successful answer reloads the list. All three requests report back to onSuccess or onFailure
 * here, which dispatch on the action string. The position field, set through setDeskRoomData,
 * picks which of the two lists is shown and whether its rows get the handle callback.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrelin.repast.zbwrepast.ipad.Activity.ReceiveCallActivity;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.ReceiveCallDetailsAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Common.DBManager;
import com.lorrelin.repast.zbwrepast.ipad.Common.Sql;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_status;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_type;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.ReceiveCallUnTreatedResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_service_Param;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.ReceiveCallUnHandle;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.ReceiveCallUnTreated;
import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.OrderInfo;
import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.WeCharOrderParam;
import com.lorrelin.repast.zbwrepast.ipad.Interface.IReceiveCall;
import com.lorrelin.repast.zbwrepast.ipad.Interface.MenuItem;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 呼叫Fragment
 */

public class ReceiveCallFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener, DisposeDataListener, MenuItem {
    /**
     * Request code that onActivityResult answers by reloading the list; any other code is ignored.
     */
    private static final int REQUEST_CODE_REFRESH = 10;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Gson gson;
    private RecyclerView recyclerView;
    private ListView detailsListView;
    private RelativeLayout emptyImage;
    private int mCheckedId;
    private Activity activity;
    private List<bi_deskroom_status> statuses;
    private String currAction;
    private List<bi_deskroom_type> biDeskroomTypes;
    /**
     * 0 shows the unhandled calls with a handle button; any other value shows the handled calls.
     * It stays 0 until setDeskRoomData is called.
     */
    private int position;
    private String number;
    private List<WeCharOrderParam> lstresult;
    private List<OrderInfo> listorderinfo;
    private ReceiveCallUnTreatedResult receiveCallUnTreatedResult;
    private List<pos_service_Param> list_receive_call;
    /**
     * Rebuilt on each successful list response; handleReceiveCallList indexes into it by row, so
     * it must be the list behind the adapter currently shown.
     */
    private List<pos_service_Param> no_handle_list_receive_call;
    private List<pos_service_Param> behandled_list_receive_call;
    private ReceiveCallDetailsAdapter receiveCallDetailsAdapter;
    private int currPosition;
    private String sheetNo;
    /**
     * Opened in the constructor and closed in onDestroy.
     */
    public SQLiteDatabase db_down;
    public Sql sql_down;

    public ReceiveCallFragment() {
        // Opens down.db under DBManager.DB_PATH, creating it if absent, as soon as the fragment
        // object is built and before any view exists.
        this.db_down = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/down.db", null);
        this.sql_down=new Sql(db_down);
        gson = new Gson();
        mCheckedId = -1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_receive_call_table, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (ReceiveCallActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (db_down != null) {
            db_down.close();
        }
    }

    @Override
    public void fetchData() {
        // The list is requested once the "delser" response has arrived; the list response stops
        // the refresh spinner.
        deleteOldReCall();
    }

    private void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.refresh_layout);
        detailsListView = view.findViewById(R.id.details_listview);
        // The header row is inflated with no parent and added before any adapter is set; the
        // adapter is only set once a list response arrives.
        LinearLayout lst_head=(LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.receive_call_listview_head,null);
        detailsListView.addHeaderView(lst_head);
        swipeRefreshLayout = view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#F7781E"));
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner shows at once and is turned off only by a response whose action is not
        // "delser".
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 获取呼叫列表数据
     */
    private void getReceiveCallList() {
        ReceiveCallUnTreated receiveCallUnTreated = new ReceiveCallUnTreated();
        // The request carries id 0.
        receiveCallUnTreated.setId(0);
        String json = this.gson.toJson(receiveCallUnTreated);
        MyLog.d("获取请求未处理的订单数参数: " + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "getserlst");
        // The answer arrives in onSuccess or onFailure with the action "getserlst".
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same delser-then-getserlst chain as fetchData.
        deleteOldReCall();
    }

    @Override
    public void ItemClickListener(int position) {

    }

    /**
     * 切换酒桌类型
     */
    public void setDeskRoomData(List<bi_deskroom_type> biDeskroomTypes, int position) {
        // Only the stored position changes here; the screen follows it on the next list response.
        this.biDeskroomTypes = biDeskroomTypes;
        this.position = position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the list is reloaded, without the delser step; resultCode and data are not read.
        switch (requestCode) {
            case REQUEST_CODE_REFRESH:
                getReceiveCallList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String action, String responseObj) {
        // Clears the flag inherited from LazyLoadFragment on every response, whatever the action.
        isDataInitiated = false;
        // For "delser" the spinner stays on, because a list request follows and its response turns
        // it off.
        if (swipeRefreshLayout != null && !"delser".equals(action)) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A "delser" response is never parsed or checked; it only triggers the list request.
        switch (action) {
            case "delser":
                getReceiveCallList();
                break;
            case "getserlst":
                handleRecallCallBack(responseObj);
                break;
            case "saveser":
                handleRecallCallHandleBack(responseObj);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(String action, Exception e) {
        isDataInitiated = false;
        if (swipeRefreshLayout != null && !"delser".equals(action)) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A failed delser still requests the list, so the screen is filled either way.
        if ("delser".equals(action)) {
            getReceiveCallList();
        }
        // The error toast is shown only while the fragment is visible to the user.
        if (getUserVisibleHint()) {
            MyToast.showLongToast("失败: " + e.toString());
        }
    }

    /**
     * 呼叫列表返回结果处理
     */
    private void handleRecallCallBack(String responseObj) {
        try {
            MyLog.i("呼叫数据resultStr：" + responseObj);
            // The response is wrapped twice: the outer JSON holds a string that is itself a
            // ReceiveCallUnTreatedResult, whose oResult is again a JSON array string of
            // pos_service_Param.
            IOSAndroidRequestResult iosAndroidRequestResult = this.gson.fromJson(responseObj, IOSAndroidRequestResult.class);
            String requestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();

            receiveCallUnTreatedResult = this.gson.fromJson(requestResult, ReceiveCallUnTreatedResult.class);
            if (receiveCallUnTreatedResult.isbResult()) {
                String oResult = receiveCallUnTreatedResult.getoResult();
                list_receive_call = this.gson.fromJson(oResult, new TypeToken<List<pos_service_Param>>() {
                }.getType());

                MyLog.i("呼叫数据列表：" + list_receive_call);

                no_handle_list_receive_call = new ArrayList<>();//未处理
                behandled_list_receive_call = new ArrayList<>();//已处理

                // Only an is_handle of exactly "0" counts as unhandled; any other value, null
                // included, goes to the handled list. For example, the flags "0", "1" and null
                // give one unhandled and two handled calls.
                for (int i = 0; i < list_receive_call.size(); i++) {
                    if ("0".equals(list_receive_call.get(i).getIs_handle())) {
                        no_handle_list_receive_call.add(list_receive_call.get(i));
                    } else {
                        behandled_list_receive_call.add(list_receive_call.get(i));
                    }
                }
                if (position == 0) {
                    // A new adapter is built on every response, replacing the previous one.
                    receiveCallDetailsAdapter = new ReceiveCallDetailsAdapter(getContext(), no_handle_list_receive_call, position);
                    detailsListView.setAdapter(receiveCallDetailsAdapter);
                    // Only the unhandled list gets the callback; the row index it passes is an
                    // index into no_handle_list_receive_call.
                    receiveCallDetailsAdapter.setMyIReceiveCall(new IReceiveCall() {
                        @Override
                        public void BtnHandle(int position) {
                            handleReceiveCallList(position);
                        }
                    });

                } else {
                    receiveCallDetailsAdapter = new ReceiveCallDetailsAdapter(getContext(), behandled_list_receive_call, position);
                    detailsListView.setAdapter(receiveCallDetailsAdapter);
                }
            } else {
                MyToast.showShortToast("获取失败");
            }
        } catch (Exception e) {
            MyLog.d("Exception: " + e);
            e.printStackTrace();
            MyToast.showShortToast("获取失败");
        }
    }

    /**
     * 处理添加呼叫列表返回结果
     */
    private void handleRecallCallHandleBack(String responseObj) {
        try {
            MyLog.i("呼叫处理resultStr：" + responseObj);
            IOSAndroidRequestResult iosAndroidRequestResult = this.gson.fromJson(responseObj, IOSAndroidRequestResult.class);
            String requestResult = iosAndroidRequestResult.getIOSAndroidRequestResult();
            MyLog.i("呼叫处理requestResult：" + requestResult);
            receiveCallUnTreatedResult = this.gson.fromJson(requestResult, ReceiveCallUnTreatedResult.class);
            if (receiveCallUnTreatedResult.isbResult()) {
                // Reloading moves the call just handled out of the unhandled list.
                getReceiveCallList();
                MyToast.showShortToast("处理成功");
            } else {
                MyToast.showShortToast("处理失败");
            }
        } catch (Exception e) {
            // Parse failures here are only logged, with no toast.
            MyLog.d("Exception: " + e);
            e.printStackTrace();
        }
    }

    /**
     * 呼叫处理上传
     */
    private void handleReceiveCallList(int position) {
        // The position must still be within the unhandled list that backed the adapter when the
        // row was drawn.
        int id = no_handle_list_receive_call.get(position).getId();

        // The operator id is re-read from storage before each upload and written into the static
        // Parameter.Oper; it is "" when none has been saved.
        Parameter.Oper = (String) SPUtils.get("oper_id", "");
        String oper_id = Parameter.Oper;
        String dr_no = no_handle_list_receive_call.get(position).getDr_no();

        ReceiveCallUnHandle receiveCallUnHandle = new ReceiveCallUnHandle();
        receiveCallUnHandle.setId(id);
        receiveCallUnHandle.setOper_id(oper_id);
        receiveCallUnHandle.setDr_no(dr_no);

        String json = this.gson.toJson(receiveCallUnHandle);

        MyLog.d("呼叫列表处理上传: " + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "saveser");
        // The result returns through onSuccess as "saveser".
        HttpUtils.post(params, this, new DisposeDataHandle(this));

    }

    /**
     * 删除旧的呼叫记录
     */
    private void deleteOldReCall() {
        // The payload is the same as the list request's; only the action differs.
        ReceiveCallUnTreated receiveCallUnTreated = new ReceiveCallUnTreated();
        receiveCallUnTreated.setId(0);
        String json = this.gson.toJson(receiveCallUnTreated);
        MyLog.d("获取请求未处理的订单数参数: " + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "delser");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

}
