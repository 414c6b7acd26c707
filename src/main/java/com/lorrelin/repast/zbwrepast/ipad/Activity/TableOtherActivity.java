/*
 * Lets the user pick tables across desk-room type tabs and, for the "yan_xi" operation, opens a
 * banquet on the server for the main table from the intent plus every selected table. Intent
 * extras set the page title and the main table, then one TableOtherFragment per queried desk-room
 * type fills the ViewPager. For "yan_xi", the confirm button opens a dialog for the people count,
 * then three posts run in sequence: a server time check, a sheet number request, and an "opendesk"
 * request whose result arrives in onSuccess. Selections live in clickPositionList, keyed by tab
 * index, and each map inside is keyed by a row position in the matching oldRoomDataList entry.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.BasePagerAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.UpOperLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_status;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_type;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_sect;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Logon_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_get_sheetno;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LogIn;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.KaiTaiDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CommonUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.fragment.TableOtherFragment;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TableOtherActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tab_layout;
    private ViewPager viewPager;
    private BasePagerAdapter adapter;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private List<bi_deskroom_type> bi_deskroom_type;
    //接收数据
    private String operation_type;
    /**
     * Name of the most recent request action; the getorder failure handler compares it with the
     * failed action before it shows a toast.
     */
    private String currAction;
    /**
     * Both power ids are read from the intent extras and passed on to every fragment through
     * setMyData; getString returns null when an extra is absent, which replaces the "" default.
     */
    private String powerId_huanTai = "";
    private String powerId_bingTai = "";
    /**
     * Main table from the "old_room_data" extra; its number and name become the banquet's main
     * desk, and it is the parent named in every child entry.
     */
    private bi_deskroom_status oldRoomData;
    private MyProgressDialog mProgressDialog;
    private Bundle bundle;
    private TextView pageTopTitle;
    private Button bottomConfirm;
    /**
     * Row lists keyed by tab index; toYanXiKaiTai reads oldRoomDataList.get(i).get(key) to turn a
     * selected position into the desk row behind it.
     */
    public SparseArray<List<bi_deskroom_status>> oldRoomDataList = new SparseArray<>();
    /**
     * Selection state per tab: the key is the tab index and the value maps a row position to
     * whether it is selected; only positions mapped to true become child desks.
     */
    public SparseArray<ArrayMap<Integer, Boolean>> clickPositionList = new SparseArray<>();
    /**
     * Selection map for tab 0, which ReceiveData registers in clickPositionList only when
     * operation_type is "yan_xi".
     */
    public ArrayMap<Integer, Boolean> clickPositionMap = new ArrayMap<>();
    /**
     * People count typed in the dialog, kept in a field because the sheet-number callback needs it
     * after the request chain finishes.
     */
    private String meditNumber = "";
    /**
     * Sheet number sent with the opendesk request, reused in the operation log once that request
     * succeeds.
     */
    private String mySheetNo;
    /**
     * Latest getorder result, reset to "" whenever the request fails or the server reports
     * failure.
     */
    private String SheetNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_table_other;
    }

    @Override
    protected void initUI() {
        tab_layout = findViewById(R.id.tab_layout_news);
        viewPager = findViewById(R.id.view_pager_news);
        findViewById(R.id.ButBack).setOnClickListener(this);
        pageTopTitle = findViewById(R.id.textView3);
        bottomConfirm = findViewById(R.id.table_confirm_btn);
        bottomConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Links the tab strip to the pager so that choosing a tab switches pages and swiping
        // updates the selected tab.
        tab_layout.setupWithViewPager(viewPager);
        tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // ReceiveData must run before initTabs because Drtype hands the power ids and the extras
        // bundle to each fragment it creates.
        ReceiveData();
        initTabs();
        // The adapter is built only after initTabs, since it needs the fragmentList and titleList
        // that Drtype fills.
        adapter = new BasePagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        // Copies the stored soft id and branch number into Parameter, where the banquet payloads
        // read them.
        Parameter.Softid = (String) SPUtils.get("soft_id", "");
        Parameter.BranchNo = (String) SPUtils.get("branch_no", "");
    }

    /**
     * 初始化TAb
     */
    private void initTabs() {
        Drtype();//查询包间类型
    }


    private void ReceiveData() {
        // The bundle is kept in a field so Drtype can pass it to every fragment as its arguments.
        bundle = getIntent().getExtras();
        operation_type = bundle.getString("operation_type");
        oldRoomData = bundle.getParcelable("old_room_data");
        powerId_huanTai = bundle.getString("powerId_huanTai");
        powerId_bingTai = bundle.getString("powerId_bingTai");
        MyLog.i("powerId_huanTai-TableotherActivity:" + powerId_huanTai);
        // Sets the page title for each known operation type; only "yan_xi" also shows the confirm
        // button and registers the tab-0 selection map, and any other value leaves the layout
        // defaults.
        switch (operation_type) {
            case "huan_tai":
                pageTopTitle.setText("换台");
                break;
            case "bing_tai":
                pageTopTitle.setText("并台");
                break;
            case "yi_cai":
                pageTopTitle.setText("移菜");
                break;
            case "bind_desk":
                pageTopTitle.setText("请选择要绑定的桌台");
                break;
            case "yan_xi":
                pageTopTitle.setText("宴席");
                bottomConfirm.setVisibility(View.VISIBLE);
                clickPositionList.put(0, clickPositionMap);
                break;
        }
    }

    /**
     * 查询包间类型
     */
    private void Drtype() {

        // Lists are created only when missing, so a later call appends to what is already there.
        if (titleList == null) {
            titleList = new ArrayList<>();
        }
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
        }
        // Selects desk-room types for the current soft id and branch, with both values formatted
        // straight into the SQL text.
        String drTypeSql = String.format("select * from bi_deskroom_type where softid='%s'and branch_jg = '%s'", Parameter.Softid, Parameter.BranchNo);
        bi_deskroom_type = sql_down.GetBi_Deskroom_Type(drTypeSql);
        // One title, one fragment and one tab per type row; for example, three rows give three
        // tabs, and fragment 1 receives the full type list together with index 1.
        for (int i = 0; i < bi_deskroom_type.size(); i++) {
            titleList.add(bi_deskroom_type.get(i).getDrtype_name());
            TableOtherFragment fragment = new TableOtherFragment();
            fragment.setDeskRoomData(bi_deskroom_type, i);
            MyLog.i("powerId_huanTai-TableotherActivity:" + powerId_huanTai);
            fragment.setMyData(powerId_huanTai, powerId_bingTai);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            tab_layout.addTab(tab_layout.newTab().setText(titleList.get(i)));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // The back button closes the screen, and the confirm button starts the banquet flow.
        switch (view.getId()) {
            case R.id.ButBack:
                finish();
                break;
            case R.id.table_confirm_btn:
                handleYanXiConfirm();
                break;
        }
    }

    private void handleYanXiConfirm() {
        // Does nothing for any operation other than "yan_xi".
        if (operation_type.equals("yan_xi")) {
            KaiTaiDialog kaiTaiDialog = new KaiTaiDialog(this);
            kaiTaiDialog.setDialogTitle("宴席开台");
            kaiTaiDialog.setEditTitle1("主桌台: ");
            kaiTaiDialog.setEditDeskName(oldRoomData.getDr_name());
            kaiTaiDialog.setOnPositiveListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The count is stored in meditNumber because the later callbacks read that
                    // field rather than this local value.
                    String eidtNumber = kaiTaiDialog.getEditNumber();
                    meditNumber = eidtNumber;
                    handleYanXiRequest(eidtNumber);
                    kaiTaiDialog.dismiss();
                }
            });
            kaiTaiDialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    kaiTaiDialog.dismiss();
                }
            });

            kaiTaiDialog.show();
            // The keyboard is raised right after the dialog appears so the count can be typed at
            // once.
            CommonUtils.showKeyboard();
        }
    }

    private void handleYanXiRequest(String eidtNumber) {
        // The typed number is not forwarded; the chain reads meditNumber once the sheet number
        // arrives.
        getServerDate();
    }

    private void getServerDate() {
        LogIn mLogIn = new LogIn();
        mLogIn.setiSoftid((String) SPUtils.get("soft_id", ""));
        // The time request carries only the stored soft id.
        String json = new Gson().toJson(mLogIn);
        MyLog.i("获取服务器时间请求数据：" + json);
        currAction = "getdate";
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        // All three requests post the same two fields: "action" names the server operation and
        // "json" carries the payload.
        Map<String, String> map = new android.util.ArrayMap<>();
        map.put("action", currAction);
        map.put("json", json);
        HttpUtils.post(map, this, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String action, String response) {
                if (mProgressDialog != null) {
                    mProgressDialog.hideProgressDialog();
                }
                // The response is parsed twice: first the outer object, then the string it holds
                // is parsed as a Logon_Result.
                IOSAndroidRequestResult result1 = gson.fromJson(response,
                        IOSAndroidRequestResult.class);
                String afterDecrypt = result1.getIOSAndroidRequestResult();
                Logon_Result result = gson.fromJson(afterDecrypt,
                        Logon_Result.class);
                MyLog.i("返回服务器时间:" + result);
                if (result.getbResult()) {
                    // The server time string must begin with the local MyTime.GetTimeoper6()
                    // value; any mismatch blocks the banquet, shows a toast and opens the system
                    // date settings.
                    if (result.getoResult().startsWith(MyTime.GetTimeoper6())) {
                        toGetOrder();
                    } else {
                        MyToast
                                .showLongToast("服务器时间和本机时间不同,不允许开台，请设置本机时间!");
                        Intent intent2 = new Intent();
                        intent2.setAction("android.settings.DATE_SETTINGS");
                        startActivity(intent2);
                    }
                } else {
                    MyToast.showShortToast("获取服务器时间：" + result.getErrMsg());
                }
            }

            @Override
            public void onFailure(String action, Exception e) {
                if (mProgressDialog != null) {
                    mProgressDialog.hideProgressDialog();
                }
                MyToast.showShortToast("获取服务器时间：" + e.toString());
            }
        }));
    }

    private void toGetOrder() {
        // Requests a new sheet number for the stored soft id, branch number and "ji_hao" value.
        pos_get_sheetno GetSheetNoRequest = new pos_get_sheetno();   //获取单号
        GetSheetNoRequest.setSoftid((String) SPUtils.get("soft_id", ""));
        GetSheetNoRequest.setBranch_no((String) SPUtils.get("branch_no", ""));
        GetSheetNoRequest.setJh_no((String) SPUtils.get("ji_hao", ""));
        String json = new Gson().toJson(GetSheetNoRequest);
        MyLog.i("生成单号请求数据：" + json);
        currAction = "getorder";
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        Map<String, String> map = new android.util.ArrayMap<>();
        map.put("action", currAction);
        map.put("json", json);
        HttpUtils.post(map, this, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String action, String response) {
                MyLog.i("生成单号返回数据：" + response);
                if (mProgressDialog != null) {
                    mProgressDialog.hideProgressDialog();
                }
                IOSAndroidRequestResult result1 = gson.fromJson(response,
                        IOSAndroidRequestResult.class);
                String afterDecrypt = result1.getIOSAndroidRequestResult();
                Result result = gson.fromJson(afterDecrypt,
                        Result.class);
                // Uses the same two-stage parse as the time request, this time into a Result.
                MyLog.i("生成单号：" + result.getoResult());
                // The banquet is opened only when the server reports success.
                if (!result.isbResult()) {
                    SheetNo = "";
                    MyToast.showShortToast("获取单号失败！" + result.getErrMsg());
                    return;
                }
                // On success the sheet number is stored and passed on together with the people
                // count held in meditNumber.
                SheetNo = result.getoResult();
                toYanXiKaiTai(meditNumber, SheetNo);
            }

            @Override
            public void onFailure(String action, Exception e) {
                MyLog.e(e.toString());
                if (mProgressDialog != null) {
                    mProgressDialog.hideProgressDialog();
                }
                // 失败返回空
                SheetNo = "";
                // The toast appears only if the failed action is still the current one.
                if (currAction.equals(action)) {
                    MyToast.showShortToast("获取单号失败！" + e.toString());
                }
            }
        }));
    }

    /**
     * 宴席开台
     *
     * @param peopleNums 吃饭人数
     */
    private void toYanXiKaiTai(String peopleNums, String sheetNo) {
        // Kept for handleYanXiCallBack, which logs the operation under this sheet number.
        mySheetNo = sheetNo;
        // Collects one child desk entry for every selected table on any tab.
        List<bi_deskroom_status> steamData = new ArrayList<>();
        // Treats i as a SparseArray key from 0 to size-1. Example: {0: {1:true, 4:false, 6:true}}
        // turns rows 1 and 6 of oldRoomDataList.get(0) into two child entries.
        for (int i = 0; i < clickPositionList.size(); i++) {
            if (clickPositionList.get(i) != null) {
                ArrayMap<Integer, Boolean> arrayMap = clickPositionList.get(i);
                Set<Integer> keys = arrayMap.keySet();
                for (Integer key : keys) {
                    // The null check skips a position that has no Boolean to unbox.
                    if (arrayMap.get(key) != null) {
                        if (arrayMap.get(key)) {
                            bi_deskroom_status mBi_deskroom_status = oldRoomDataList.get(i).get(key);
                            bi_deskroom_status deskRoom = createDeskInfo(mBi_deskroom_status, sheetNo, peopleNums);
                            if (deskRoom != null) {
                                steamData.add(deskRoom);
                            }
                        }
                    }
                }
            }
        }
        // The main desk entry shares its fields with the child entries from createDeskInfo, but it
        // uses main_flag "2", memo "android", the main table's own number and name, and has no
        // Maindr_no.
        bi_deskroom_status deskRoom = new bi_deskroom_status();
        deskRoom.setSoftid(Parameter.Softid);
        deskRoom.setBizType("10");

        deskRoom.setMain_flag("2");
        deskRoom.setChild_nums("0");
        deskRoom.setWoman_nums("0");
        deskRoom.setMan_nums(peopleNums);
        deskRoom.setPeople_nums(peopleNums);
        deskRoom.setMan_nums(peopleNums);
        deskRoom.setDesk_date(MyTime.GetTime());
        deskRoom.setBranch_jh(Parameter.BranchNo);
        deskRoom.setiPageIndex("0");
        deskRoom.setiPageSize("0");

        deskRoom.setNew(true);
        deskRoom.setOper_id((String) SPUtils.get("oper_id", ""));
        deskRoom.setOper_txt(MyTime.Getdatetime());
        deskRoom.setOrder_amt("0");
        bi_sect bi_sect = CommonUtils.getBi_Sect();
        // Falls back to "03" and its fixed name when CommonUtils.getBi_Sect returns null.
        deskRoom.setSect_no(bi_sect == null ? "03" : bi_sect.getSect_no());
        deskRoom.setSect_name(bi_sect == null ? "晚市" : bi_sect.getSect_name());

        deskRoom.setJh_no(Parameter.JH);
        deskRoom.setDr_lock("0");
        deskRoom.setDesk_status("");
        deskRoom.setDr_nos(null);
        deskRoom.setDr_memo("android");
        deskRoom.setDr_no(oldRoomData.getDr_no());
        deskRoom.setDr_name(oldRoomData.getDr_name());
        deskRoom.setSearch(oldRoomData.getDr_no());
        deskRoom.setSheet_no(sheetNo);

        deskRoom.setDeskInfos(steamData);
        // The desk count includes the main table, so two selected tables give 3.
        deskRoom.setDesk_qty(steamData.size() + 1);
        deskRoom.setSign_time("-1");
        String json = gson.toJson(deskRoom);
        MyLog.i("宴席开台参数: " + json);
        currAction = "opendesk";
        Map<String, String> mMap = new ArrayMap<>();
        mMap.put("json", json);
        mMap.put("action", currAction);
        // Passing this as the listener routes the response to the activity's own onSuccess with
        // action "opendesk".
        HttpUtils.post(mMap, this, new DisposeDataHandle(this));
        // Selections are cleared as soon as the request is posted, without waiting for the
        // response; this also empties and unregisters the tab-0 map.
        for (int i = 0; i < clickPositionList.size(); i++) {
            clickPositionList.get(i).clear();
        }
        clickPositionList.clear();
    }

    //同桌开台参数创建
    private bi_deskroom_status createDeskInfo(bi_deskroom_status mBi_deskroom_status, String sheetNo,
                                              String peopleNums) {
        // Builds a child entry from a selected row: it carries the row's own number and name, with
        // the main table's number in Maindr_no and its name in Dr_memo, all under the shared sheet
        // number.
        bi_deskroom_status deskRoom = new bi_deskroom_status();
        deskRoom.setSoftid(Parameter.Softid);
        deskRoom.setBizType("10");
        deskRoom.setMain_flag("3");
        deskRoom.setChild_nums("0");
        deskRoom.setWoman_nums("0");
        deskRoom.setMan_nums(peopleNums);
        deskRoom.setPeople_nums(peopleNums);
        deskRoom.setMan_nums(peopleNums);
        deskRoom.setDesk_date(MyTime.GetTime());
        deskRoom.setBranch_jh(Parameter.BranchNo);
        deskRoom.setiPageIndex("0");
        deskRoom.setiPageSize("0");

        deskRoom.setNew(true);
        deskRoom.setOper_id((String) SPUtils.get("oper_id", ""));
        deskRoom.setOper_txt(MyTime.Getdatetime());
        deskRoom.setOrder_amt("0");
        bi_sect bi_sect = CommonUtils.getBi_Sect();
        deskRoom.setSect_no(bi_sect == null ? "03" : bi_sect.getSect_no());
        deskRoom.setSect_name(bi_sect == null ? "晚市" : bi_sect.getSect_name());

        deskRoom.setJh_no(Parameter.JH);
        deskRoom.setDr_lock("0");
        deskRoom.setDesk_status("");
        deskRoom.setDr_nos(null);
        deskRoom.setDr_memo(oldRoomData.getDr_name());
        deskRoom.setDr_no(mBi_deskroom_status.getDr_no());
        deskRoom.setDr_name(mBi_deskroom_status.getDr_name());
        deskRoom.setSearch(mBi_deskroom_status.getDr_no());
        deskRoom.setSheet_no(sheetNo);
        deskRoom.setMaindr_no(oldRoomData.getDr_no());
        // Sign time is set to "-1" only when the main table has none; otherwise the child's sign
        // time is left unset.
        if (oldRoomData.getSign_time() == null || "".equals(oldRoomData.getSign_time())) {
            deskRoom.setSign_time("-1");
        }
        return deskRoom;
    }


    @Override
    public void onSuccess(String action, String response) {
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        // Uses the same outer-then-inner parse as the chained requests.
        IOSAndroidRequestResult result1 = gson.fromJson(response,
                IOSAndroidRequestResult.class);
        String afterDecrypt = result1.getIOSAndroidRequestResult();
        Result result = gson.fromJson(afterDecrypt,
                Result.class);

        // Only "opendesk" is handled here, and any other action is ignored.
        switch (action) {
            case "opendesk":
                handleYanXiCallBack(result);
                break;

        }

    }

    @Override
    public void onFailure(String action, Exception e) {
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
    }


    private void handleYanXiCallBack(Result result) {
        // On success it records an operation log of type "42" under mySheetNo and opens
        // TableLayoutActivity; finish runs in either case, so a failed opendesk closes the screen
        // without a message.
        if (result.isbResult()) {
            StringBuilder sb = new StringBuilder();
            sb.append("安卓平板-宴席开台：宴席主桌：").append(oldRoomData.getDr_name());
            UpOperLogData operLogData = new UpOperLogData();
            operLogData.setOperType("42");
            operLogData.setOperText(sb.toString());
            operLogData.setPowerId("");
            operLogData.setSheetNo(mySheetNo);
            upOperLog(this, operLogData);
            MyToast.showShortToast("宴席开台成功");
            MyLog.d("宴席开台成功");
            Intent intent = new Intent(this, TableLayoutActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
