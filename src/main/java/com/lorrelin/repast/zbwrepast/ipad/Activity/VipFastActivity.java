/*
 * Runs a fast-food member lookup: the operator types a value, the server returns matching members,
 * and the first match's details are shown beside a list of all matches. Tapping a row, or
 * confirming, sends the chosen member together with the current order to the server to be
 * repriced. The repriced order and the member record are then handed back to the caller through
 * setResult before the activity finishes. Both requests go out through HttpUtils.post with an
 * "action" parameter, and onSuccess uses that same action string to choose the response handler.
 * vipInfoList and mPosition are the shared selection state that links the search to the pricing
 * request.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.VipAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.GetOrderDetails;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_sect;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_sortcls;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_master;
import com.lorrelin.repast.zbwrepast.ipad.Data.UpData.pos_saledesk;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.PosSaleParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.QueryVipDiscount;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.QueryVipInfo;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.bi_deskroom_statusParam;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CommonUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 功能：快餐会员刷卡
 */
public class VipFastActivity extends BaseActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {
    EditText editTextBarcode;//输入的手机号或VIP号
    Button btnVipSearch;//查询会员信息
    Button butComfirm;//确认
    View vipTopBackBtn;// head_back

    TextView vipNo;//会员号
    TextView vipinId;//手机号(卡号)
    TextView vipinName;//会员名称
    TextView viptypeName;//会员类型
    TextView vipTel;//联系电话
    TextView vipMobile;//手机
    TextView vipAddr;//地址
    TextView vipMemo;//备注
    TextView vipIntegral;//积分
    TextView spareAmt;//剩余金额
    TextView leastAmt;//最小余额
    TextView endDate;//到期日期
    TextView vipStatus;//状态

    ListView listviewVip;//查询会员信息列表
    /**
     * Replaced with a new adapter on every successful search, including one that returns no
     * members.
     */
    private VipAdapter adapter;
    /**
     * Created on the first request and shared by both requests. onSuccess and onFailure hide it
     * before they do anything else.
     */
    private MyProgressDialog mProgressDialog;

    /**
     * Kept across searches. GetVipNumReq overwrites all four of its fields on every call.
     */
    private QueryVipInfo queryVipInfo;
    /**
     * Null until the first successful search, and may be null or empty after one. The confirm
     * button checks both cases before indexing into it.
     */
    private List<pos_sortcls> vipInfoList;
    /**
     * Index into vipInfoList used by the confirm button and the discount callback. It starts at 0,
     * so confirming without tapping a row picks the first result. A successful search replaces
     * vipInfoList and resets this index to 0.
     */
    private int mPosition = 0;                //点击位置
    /**
     * Reused for every pricing request. Its fields are refilled on each call.
     */
    private QueryVipDiscount queryVipDiscount;
    private int longPosition;                 //长按位置

    /**
     * Created on first use and refilled by both GetMaster and GetMasterKC, so the two methods hand
     * back the same instance.
     */
    private pos_master master;

    /**
     * getPosSaleKC takes the master, details, tastes and pays from this object's getOResult().
     */
    private GetOrderDetails orderDetails ;    //本地单号信息
    /**
     * Taken from the "kc_sheet_no" extra. Used as the sheet number of the sale, the sale desk and
     * the desk status sent with a pricing request.
     */
    private String fastFoodNum;
    private QueryVipDiscount cancelVipDiscount;
    private boolean isHaveMaster = false;
    private QueryVipDiscount choiceMember;

    /**
     * Made visible only when a search returns at least one member, and made invisible when a
     * search returns none.
     */
    LinearLayout llVipInfoDetail;
    @Override
    protected int setLayoutRes() {
        return R.layout.activity_vip_fast;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUI() {
        // listviewVip is assigned by VipFastActivity_ViewBinding, so the binding must already have
        // run here or this line throws NullPointerException.
        listviewVip.setOnItemClickListener(this);
        listviewVip.setOnItemLongClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getExtras() returns null when the launching Intent has no extras, so the caller must
        // supply a GetOrderDetails under this key. getPosSaleKC dereferences it with no null
        // check.
        orderDetails = (GetOrderDetails) intent.getExtras().getSerializable("ordering_bi_items");
        fastFoodNum = intent.getStringExtra("kc_sheet_no");
    }


    /**
     * Called by the three debounced listeners that VipFastActivity_ViewBinding attaches. Any other
     * view id falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_top_back_btn://返回按钮
                finish();
                break;
            case R.id.btn_vip_search://查询
                handleSearchVip();
                break;
            case R.id.btn_commit://确认
                // Confirming needs a search result first. If there are results but no row was
                // tapped, mPosition is still 0, so the first member is used.
                if (vipInfoList == null || vipInfoList.size() <= 0) {
                    MyToast.showShortToast("请选择要进行操作的会员!");
                } else {
                    getVipPrcReq();
                }
                break;
        }
    }

    /**
     * 查询会员操作
     */
    private void handleSearchVip() {
        String barcode = editTextBarcode.getText().toString();
        // Only an exactly empty string is rejected here. Input made only of spaces still goes to
        // the server.
        if (barcode.equals("")) {
            MyToast.showToast(VipFastActivity.this, "请输入查询信息", 1000);
        } else {
            GetVipNumReq(barcode);      //查询会员具体信息
        }
    }
    @Override
    public void onSuccess(String sourceAction, String result) {
        // A response can arrive after finish() has been called. Returning early keeps it from
        // touching the views or starting another screen.
        if (isFinishing()) {
            return;
        }
        MyLog.d("响应结果: " + result);
        if (mProgressDialog != null)
            mProgressDialog.hideProgressDialog();

        // The case labels match the "action" values posted by GetVipNumReq and getVipPrcReq. A
        // response with any other action only hides the dialog.
        switch (sourceAction) {
            case "queryvipinfo":
                handleQueryVipInfoCallBack(result);
                break;
            case "queryvipdiscount":
                handleGetVipPrcCallBack(result);
                break;
        }

    }
    /**
     * 查询会员具体信息
     */
    private void GetVipNumReq(String value) {
        if (queryVipInfo == null) {
            queryVipInfo = new QueryVipInfo();
        }
        // SPUtils returns Object, so the value is cast to String. A missing key falls back to "".
        queryVipInfo.setSoftid((String)SPUtils.get("soft_id",""));
        queryVipInfo.setBranch_no((String)SPUtils.get("branch_no",""));
        queryVipInfo.setQuerType("query");
        queryVipInfo.setQuerValue(value);

        String json = gson.toJson(queryVipInfo);

        MyLog.i("会员查询请求数据：" +json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "正在查询中。。。");
        // The request body holds the serialized request under "json" and the routing name under
        // "action". The same name comes back as sourceAction.
        Map<String,String> params = new ArrayMap<>();
        params.put("json",json);
        params.put("action","queryvipinfo");
        // DisposeDataHandle(this) sends the outcome back to this activity's onSuccess or
        // onFailure.
        HttpUtils.post(params, this, new DisposeDataHandle(this));

    }

    /**
     * @param result 查询返回数据会员信息
     */
    private void handleQueryVipInfoCallBack(String result) {
        // The response is wrapped twice: the outer object holds a JSON string of Result, and
        // Result.getoResult() holds the member list as another JSON string. So it is parsed in
        // stages.
        IOSAndroidRequestResult requestResult = gson.fromJson(result,IOSAndroidRequestResult.class);
        String AndRstr = requestResult.getIOSAndroidRequestResult();
        Result oResult = gson.fromJson(AndRstr, Result.class);
        MyLog.i("会员查询返回数据:" + oResult);
        if (oResult.isbResult()) {
            // A TypeToken is needed because Gson cannot learn the element type of a generic List
            // from a Class object.
            Type type = new TypeToken<List<pos_sortcls>>() {}.getType();
            vipInfoList = gson.fromJson(oResult.getoResult(), type);
            // The index is reset so it never points into the previous, possibly longer, list.
            mPosition = 0;

            // If the list is null or empty, the details panel is hidden. The adapter is still
            // replaced, so rows from an earlier search stop showing.
            if (vipInfoList != null && vipInfoList.size() > 0) {
                adapter = new VipAdapter(vipInfoList, this);
                listviewVip.setAdapter(adapter);
                llVipInfoDetail.setVisibility(View.VISIBLE);
                // The detail panel always shows the first match, whichever row is tapped later.
                setVipInfoDetailDisplay();
            } else {
                llVipInfoDetail.setVisibility(View.INVISIBLE);
                MyToast.showShortToast("无此会员信息！");
                adapter = new VipAdapter(vipInfoList, this);
                listviewVip.setAdapter(adapter);
            }
        } else {
            // When the server reports failure, vipInfoList and mPosition keep their values from
            // the previous search.
            MyToast.showToast(VipFastActivity.this, "会员查询失败：" + oResult.getErrMsg(), 1000);
        }

        // The keyboard is hidden after every search response, whether it succeeded or failed.
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        if(m!=null){

            m.hideSoftInputFromWindow(editTextBarcode.getWindowToken(), 0);
        }

    }

    /**
     * 显示会员详细信息
     */
    private void setVipInfoDetailDisplay() {
        // Reads index 0 rather than mPosition, so the caller must ensure the list is non-empty.
        // handleQueryVipInfoCallBack checks this before calling.
        vipNo.setText(vipInfoList.get(0).getVip_no());
        vipinId.setText(vipInfoList.get(0).getVipin_id());
        vipinName.setText(vipInfoList.get(0).getVip_name());
        viptypeName.setText(vipInfoList.get(0).getViptype_name());
        vipTel.setText(vipInfoList.get(0).getVip_tel());
        vipMobile.setText(vipInfoList.get(0).getVip_mobile());
        vipAddr.setText(vipInfoList.get(0).getVip_addr());
        vipMemo.setText(vipInfoList.get(0).getVip_memo());
        vipIntegral.setText(vipInfoList.get(0).getVip_integral());
        spareAmt.setText(vipInfoList.get(0).getSpare_amt());
        leastAmt.setText(vipInfoList.get(0).getLeast_amt());
        // The date is formatted only when present. Otherwise the field is cleared.
        if(vipInfoList.get(0).getEnd_date()!=null&&!vipInfoList.get(0).getEnd_date().equals("")){
            endDate.setText(MyTime.ChangeTime_6(vipInfoList.get(0).getEnd_date()));
        } else {
            endDate.setText("");
        }
        // Only "01" and "00" are mapped. Any other status clears the field.
        if ("01".equals(vipInfoList.get(0).getVip_status())) {
            vipStatus.setText("正常");
        } else if ("00".equals(vipInfoList.get(0).getVip_status())) {
            vipStatus.setText("停用");
        } else {
            vipStatus.setText("");
        }
    }

    /**
     * 点击获取会员价
     */
    private void getVipPrcReq() {
        // Builds the repricing request for the member at mPosition, using a fresh snapshot of the
        // current order.
        if (queryVipDiscount == null) {
            queryVipDiscount = new QueryVipDiscount();
        }
        queryVipDiscount.setSoftid((String)SPUtils.get("soft_id",""));
        // The request's own sheet number comes from Parameter.kcSheetNo. The embedded sale uses
        // fastFoodNum from the Intent.
        queryVipDiscount.setSheetNo(Parameter.kcSheetNo);
        queryVipDiscount.setVip_no(vipInfoList.get(mPosition).getVip_no());
        queryVipDiscount.setISPosTrade(true);
        // getPosSaleKC builds a new PosSaleParam on every call, with the current time.
        queryVipDiscount.setPosSale(getPosSaleKC());

        String json = gson.toJson(queryVipDiscount);
        MyLog.i("选取会员重新计算菜品价格请求数据：" +json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "正在查询中。。。");

        Map<String,String> params = new ArrayMap<>();
        params.put("json",json);
        params.put("action","queryvipdiscount");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }
    /**
     * 刷会员价之后的返回
     */
    private void handleGetVipPrcCallBack(String result) {
        // Same two-stage unwrapping as the member search. Here getoResult() holds the repriced
        // sale as JSON.
        IOSAndroidRequestResult  requestResult = gson.fromJson(result,IOSAndroidRequestResult.class);
        String AndRstr = requestResult.getIOSAndroidRequestResult();
        MyLog.i("选取会员重新计算菜品价格返回数据:" + AndRstr);
        Result oResult = gson.fromJson(AndRstr, Result.class);
        if (oResult.isbResult()) {
            MyToast.showToast(VipFastActivity.this, "刷会员成功! ", 1000);
            // mPosition is read again when the response arrives, so it refers to whichever row was
            // selected last at that moment. The member number is saved to SPUtils under "VIPNO".
            SPUtils.put("VIPNO", vipInfoList.get(mPosition).getVip_no());
            MyLog.i("选取会员重新计算菜品价格返回数据02:" + oResult.getoResult());
            PosSaleParam posSaleParam = gson.fromJson(oResult.getoResult(), PosSaleParam.class);

            Intent intent = new Intent(this, PayManagerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ordering_bi_items", posSaleParam);//还要把当时的会员信息传入
            bundle.putSerializable("intent_brush_vip_info",vipInfoList.get(mPosition));
            intent.putExtras(bundle);
            // Returns result code 3. The extras hold the repriced PosSaleParam under
            // "ordering_bi_items" and the selected pos_sortcls under "intent_brush_vip_info".
            setResult(3, intent);
            this.finish();
        } else {
            // On failure the activity stays open and keeps its list, so the operator can pick
            // again.
            MyToast.showToast(VipFastActivity.this, "刷会员失败：" + oResult.getErrMsg(), 1000);
        }
    }

    /**
     * 列表点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap selects the row and sends the pricing request straight away, with no confirm step.
        mPosition = position;
        getVipPrcReq();
    }

    /**
     * 列表长按
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so no item click follows it. Nothing else
        // happens.
        return true;
    }


    /**
     * Copies the order's master, details, tastes and pays as they are. It adds the sheet number,
     * the current time and fixed sale-desk and desk-status records.
     */
    private PosSaleParam getPosSaleKC() {


        PosSaleParam posSale = new PosSaleParam();
        posSale.setSoftid(Parameter.Softid);
        posSale.setBranchNo(Parameter.BranchNo);
        posSale.setSheetNo(fastFoodNum);
        String time = MyTime.GetTime();
        posSale.setOperDate(time);
        posSale.setMaster(orderDetails.getOResult().getMaster());
        posSale.setDetails(orderDetails.getOResult().getDetails());
        posSale.setPosTastes(orderDetails.getOResult().getPosTastes());
        posSale.setPosPays(orderDetails.getOResult().getPosPays());
        posSale.setSaleDesk(getSaleDeskData(fastFoodNum));
        posSale.setDeskStatus(getDeskStatusData(fastFoodNum));
        return posSale;
    }
    private pos_saledesk getSaleDeskData(String fastFoodNum){
        pos_saledesk saleDesk = new pos_saledesk();
        // The sale desk stores softid as an int, so the string value from Parameter.Softid is
        // converted with MyDataConvert.StringToInt.
        saleDesk.setSoftid(MyDataConvert.StringToInt(Parameter.Softid));
        saleDesk.setSheet_no(fastFoodNum);
        return saleDesk;
    }
    private bi_deskroom_statusParam getDeskStatusData(String fastFoodNum) {
        // Every field except the sheet number is a fixed value: the desk number, the section, one
        // person and an empty desk type.
        bi_deskroom_statusParam deskStatus = new bi_deskroom_statusParam();
        deskStatus.setDr_no("kczt");
        deskStatus.setSect_no("01");
        deskStatus.setPeople_nums(1);
        deskStatus.setSheet_no(fastFoodNum);
        deskStatus.setDrtype_no("");
        return deskStatus;
    }



    /**
     * head
     */
    public pos_master GetMaster() {
        // Needs vipInfoList to be non-empty and mPosition to be in range, because both the card
        // number and the member number are read from the selected member.
        if (master == null) {
            master = new pos_master();
        }
        master.setSoftid((String)SPUtils.get("soft_id",""));
        master.setDeal_no("");
        master.setSheet_no(Parameter.kcSheetNo);
        master.setCard_no(vipInfoList.get(mPosition).getVipin_id());
        master.setNew(false);
        // pay_amt is set to "" here and set again to "0" further down, so the returned master
        // carries "0".
        master.setPay_amt("");
        master.setAppr_flag("0");
        master.setBranch_jg((String)SPUtils.get("branch_no",""));
        master.setCust_addr("");
        master.setCust_name("");
        master.setCust_tel("");
        master.setDr_no("kczt");
        master.setFree_amt("0");
        master.setJh_no((String)SPUtils.get("ji_hao",""));
        master.setMl_amt("0");
        master.setOper_id((String)SPUtils.get("oper_id",""));
        master.setOrder_amt(0.00);
        master.setOrder_no("");
        master.setOrg_amt("0");
        master.setPay_amt("0");
        master.setPay_status("00");
        master.setReal_amt("0");
        master.setRet_flag("");
        master.setSale_type("00");
        bi_sect sect = CommonUtils.getBi_Sect();
        // When CommonUtils.getBi_Sect returns null, the section number becomes "" instead of
        // failing.
        master.setSect_no(sect == null ? "" : sect.getSect_no());
        master.setService_amt("0");
        master.setService_man((String)SPUtils.get("oper_id",""));
        master.setSheet_type("11");
        master.setVip_no(vipInfoList.get(mPosition).getVip_no());
        master.setZk_man("");
        master.setPos_memo("");
        master.setPos_frm(Parameter.Andrdoid_Model);
        master.setPos_ver("1");
        master.setRet_memo("");
        return master;
    }

    public pos_master GetMasterKC() {
        // Writes the same fields with the same values as GetMaster, on the same shared master
        // instance.
        if (master == null) {
            master = new pos_master();
        }
        master.setSoftid((String)SPUtils.get("soft_id",""));
        master.setDeal_no("");
        master.setSheet_no(Parameter.kcSheetNo);
        master.setCard_no(vipInfoList.get(mPosition).getVipin_id());
        master.setNew(false);
        master.setPay_amt("");
        master.setAppr_flag("0");
        master.setBranch_jg((String)SPUtils.get("branch_no",""));
        master.setCust_addr("");
        master.setCust_name("");
        master.setCust_tel("");
        master.setDr_no("kczt");
        master.setFree_amt("0");
        master.setJh_no((String)SPUtils.get("ji_hao",""));
        master.setMl_amt("0");
        master.setOper_id((String)SPUtils.get("oper_id",""));
        master.setOrder_amt(0.00);
        master.setOrder_no("");
        master.setOrg_amt("0");
        master.setPay_amt("0");
        master.setPay_status("00");
        master.setReal_amt("0");
        master.setRet_flag("");
        master.setSale_type("00");
        bi_sect sect = CommonUtils.getBi_Sect();
        master.setSect_no(sect == null ? "" : sect.getSect_no());
        master.setService_amt("0");
        master.setService_man((String)SPUtils.get("oper_id",""));
        master.setSheet_type("11");
        master.setVip_no(vipInfoList.get(mPosition).getVip_no());
        master.setZk_man("");
        master.setPos_memo("");
        master.setPos_frm(Parameter.Andrdoid_Model);
        master.setPos_ver("1");
        master.setRet_memo("");
        return master;
    }


    @Override
    protected void onDestroy() {
        // Only defers to the base class. Nothing is released here.
        super.onDestroy();
    }

    @Override
    public void onFailure(String sourceAction, Exception exception) {
        // Handles failures for both actions the same way. It changes no selection state, so the
        // operator can simply retry.
        if (mProgressDialog != null)
            mProgressDialog.hideProgressDialog();
        MyToast.showShortToast("错误信息"+exception.toString());
    }
}
