/*
 * Lists the orders for one desk-room type in a pull-to-refresh list and lets the user open one of
 * them. Each load, from the lazy first fetch or a swipe, first posts a delectorder request, and
 * however that request ends its callback then posts scangetpagelst for the type at position. The
 * reply is unwrapped, flattened into listorderinfo and bound to a new adapter. Tapping an order
 * copies its fields into the shared MyActivity.saleDesk and opens the detail screen for a result,
 * and returning from that screen reloads the list. setDeskRoomData must run before any load,
 * because both the request and the tap read biDeskroomTypes at position.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorrelin.repast.zbwrepast.ipad.Activity.MyActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.WeCharTableDetailActivity;
import com.lorrelin.repast.zbwrepast.ipad.Activity.WeCharTableLayoutActivity;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.WeCharTableFragmentAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Common.DBManager;
import com.lorrelin.repast.zbwrepast.ipad.Common.Sql;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_status;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_type;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.WeCharResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.saleDesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.WeCharBeTreated;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.wechar_bi_deskroom_statusParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.OrderInfo;
import com.lorrelin.repast.zbwrepast.ipad.Data.WeCharData.WeCharOrderParam;
import com.lorrelin.repast.zbwrepast.ipad.Interface.MenuItem;
import com.lorrelin.repast.zbwrepast.ipad.Interface.OnGridViewItemClickListener;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeCharTableFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener, DisposeDataListener, OnGridViewItemClickListener, MenuItem {
    private int mCheckedId = -1;
    private WeCharTableFragmentAdapter adapter;
    /**
     * Raw groups from the last successful scangetpagelst reply, replaced on each load.
     */
    private List<WeCharOrderParam> lstresult;
    /**
     * Flat list the adapter shows; currPosition indexes into it, so it must match the adapter that
     * reported the tap.
     */
    private List<OrderInfo> listorderinfo;
    private RecyclerView recyclerView;
    private RelativeLayout emptyImage;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<bi_deskroom_type> biDeskroomTypes;
    private List<bi_deskroom_status> statuses;
    /**
     * Opened when the fragment object is constructed, before any view exists, and closed in
     * onDestroy; sql_down wraps this same handle.
     */
    public SQLiteDatabase db_down = SQLiteDatabase.openOrCreateDatabase(DBManager.DB_PATH + "/down.db", null);
    public Sql sql_down = new Sql(db_down);
    /**
     * Index into listorderinfo of the most recently tapped order.
     */
    private int currPosition;
    private String sheetNo;
    private String number;
    private String currAction;
    private Gson gson = new Gson();
    /**
     * Tags the detail-screen launch so that onActivityResult reloads only for that request.
     */
    private static final int REQUEST_CODE_REFRESH = 10;
    private WeCharTableLayoutActivity activity;

    /**
     * Index into biDeskroomTypes that picks the desk-room type this fragment lists; set by
     * setDeskRoomData, not by taps.
     */
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_we_char_table, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a WeCharTableLayoutActivity; any other host throws
        // ClassCastException here.
        activity = (WeCharTableLayoutActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (db_down != null && db_down.isOpen()) {
            db_down.close();
        }
    }

    @Override
    public void fetchData() {
        // The lazy first load also goes through the delete step, the same path as a swipe refresh.
        deleteOldReCall();
    }

    private void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.refresh_layout);
        emptyImage = view.findViewById(R.id.hidden_view_contain);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout = view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#F7781E"));
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner starts at once and keeps running until the first reply of a list load stops
        // it.
        swipeRefreshLayout.setRefreshing(true);
    }

    private void getBdroom() {
        MyLog.d("去请求数据.scangetpagelst");
        wechar_bi_deskroom_statusParam myParam = new wechar_bi_deskroom_statusParam();
        myParam.setSoftid(Parameter.Softid);
        myParam.setBranchNo(Parameter.BranchNo);
        // Throws if setDeskRoomData has not been called or if position is out of range for the
        // list it was given.
        String dr_no = biDeskroomTypes.get(position).getDrtype_no();
        myParam.setFoodprint(dr_no);
        // Only the first page of at most 100 entries is requested, and no further pages are
        // fetched.
        myParam.setiPageIndex(1);
        myParam.setiPageSize(100);
        String action = "scangetpagelst";
        String json = gson.toJson(myParam);
        MyLog.i("myStrJson", json + "");

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        currAction = action;
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("json", json);
        map.put("action", action);

        // This fragment is passed as the request tag and, as a DisposeDataListener, wrapped in the
        // handle that receives the outcome.
        HttpUtils.post(map, this, new DisposeDataHandle(this));
    }

    @Override
    public void onRefresh() {
        deleteOldReCall();
    }

    /**
     * Must be called before fetchData or onRefresh; the list is kept by reference, not copied.
     */
    public void setDeskRoomData(List<bi_deskroom_type> biDeskroomTypes, int position) {
        this.biDeskroomTypes = biDeskroomTypes;
        this.position = position;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored, so any return from the detail screen reloads the list,
        // skipping the delete step.
        if (requestCode == REQUEST_CODE_REFRESH) {
            getBdroom();
        }
    }

    @Override
    public void onSuccess(String action, String responseObj) {
        // Clears the inherited isDataInitiated flag on every reply.
        isDataInitiated = false;
        // After delectorder the spinner keeps running because scangetpagelst follows at once; the
        // second reply stops it.
        if (swipeRefreshLayout != null && !"delectorder".equals(action)) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Any other action name is ignored.
        switch (action) {
            case "delectorder":
                getBdroom();
                break;
            case "scangetpagelst":
                handleWXBdroomCallBack(responseObj);
                break;

        }
    }

    @Override
    public void onFailure(String action, Exception e) {
        isDataInitiated = false;
        if (swipeRefreshLayout != null && !"delectorder".equals(action)) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // A failed delete step still goes on to the list request, so a failed cleanup does not
        // block loading.
        if ("delectorder".equals(action)) {
            getBdroom();
        }
        //只有在用户可见时才弹出提示
        if (getUserVisibleHint()) {
            MyToast.showLongToast("失败: " + e.toString());
        }
    }

    private void handleWXBdroomCallBack(String responseObj) {
        MyLog.i("myresult", responseObj + "");
        WeCharResult result = new WeCharResult();
        try {
            // The reply is doubly encoded: an outer JSON object carries the real result as a
            // string, which is parsed a second time into WeCharResult.
            IOSAndroidRequestResult mResult = gson.fromJson(responseObj, IOSAndroidRequestResult.class);
            responseObj = mResult.getIOSAndroidRequestResult();
            result = gson.fromJson(responseObj, WeCharResult.class);
        } catch (JsonSyntaxException e) {
            MyToast.showLongToast("失败: " + e.toString());
            MyLog.e("json error");
            e.printStackTrace();
            return;
        }
        // When the server reports failure, its errMsg is shown and the previous adapter and empty
        // view are left as they were.
        if (!result.isbResult()) {
            MyToast.showLongToast("失败: " + result.getErrMsg());
            return;
        }

        lstresult = result.getLstResult();
        listorderinfo = new ArrayList<OrderInfo>();
        // Groups whose order list is null are skipped; for example, groups holding 2, null and 3
        // orders give a flat list of 5 with adapter positions 0 to 4.
        for (int i = 0; i < lstresult.size(); i++) {
            List<OrderInfo> group = lstresult.get(i).getListOrderInfo();
            if (group != null) {
                listorderinfo.addAll(group);
            }
        }
        // listorderinfo was just created and cannot be null here, so only the size decides whether
        // the placeholder shows.
        if (listorderinfo == null || listorderinfo.size() == 0) {

            emptyImage.setVisibility(View.VISIBLE);

        } else {
            emptyImage.setVisibility(View.GONE);
        }
        // A new adapter is built on each load, so the positions it reports through onItemClick
        // index into this new list.
        adapter = new WeCharTableFragmentAdapter(getContext(), listorderinfo, this);
        recyclerView.setAdapter(adapter);

    }

    //传给点菜页面Desk实体信息
    private void getDrNo() {
        // saleDesk is static and shared with other screens; it is created once and then
        // overwritten field by field, so any field not set below keeps its earlier value.
        if (MyActivity.saleDesk == null) {
            MyActivity.saleDesk = new saleDesk();
        }
        MyActivity.saleDesk.setSoftid(Parameter.Softid);
        MyActivity.saleDesk.setMan_nums(listorderinfo.get(currPosition).getPeoplenum());
        MyActivity.saleDesk.setDr_name(listorderinfo.get(currPosition).getDr_name());
        MyActivity.saleDesk.setDr_no(listorderinfo.get(currPosition).getDesk_no());
        MyActivity.saleDesk.setSheet_no(listorderinfo.get(currPosition).getSheet_no());
        MyActivity.saleDesk.setOrder_no(listorderinfo.get(currPosition).getOrder_no());
        // Foodprint comes from this fragment's desk-room type, not from the tapped order.
        MyActivity.saleDesk.setFoodprint(biDeskroomTypes.get(position).getDrtype_no());
    }

    //点击跳转到点菜

    @Override
    public void onItemClick(View view, int position, long id) {
        // The parameter shadows the position field, which stays the desk-room type index; only
        // currPosition takes the tapped index.
        currPosition = position;
        getDrNo();
        Intent intent = new Intent(getContext(), WeCharTableDetailActivity.class);
        // The detail screen gets the index as an extra as well as the order fields through the
        // static saleDesk.
        intent.putExtra("position", currPosition);
        this.startActivityForResult(intent, REQUEST_CODE_REFRESH);

    }

    //请求删除旧订单
    private void deleteOldReCall() {
        // Only softid is set; it is converted from the string in Parameter to an int.
        WeCharBeTreated data = new WeCharBeTreated();
        data.setSoftid(MyDataConvert.StringToInt(Parameter.Softid));
        String json = gson.toJson(data);
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("json", json);
        map.put("action", "delectorder");
        // The body of the delectorder reply is never read; onSuccess and onFailure use it only to
        // chain the list load.
        HttpUtils.post(map, this, new DisposeDataHandle(this));
    }

    @Override
    public void ItemClickListener(int position) {

    }
}
