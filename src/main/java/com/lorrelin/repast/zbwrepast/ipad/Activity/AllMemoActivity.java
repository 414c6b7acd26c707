/*
 * Lets the user pick order-wide memos from a grid or type custom ones, then saves the choice.
 * Creation starts two chained server queries: when the memo query succeeds it starts the taste
 * query, and both results are appended to mAllMemoDatas. Only after the second query succeeds does
 * toShow build the grid adapter and the selected-row adapter, wire their clicks and restore the
 * earlier selection. Both lists are shared with their adapters, so each change ends in
 * upateStatus, which refreshes both views and the tip. The selection is stored through SPUtils as
 * slash-joined text, and is written only on confirm.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorrelin.mylibrary.utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.AllMemoAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.AllMemoSelectAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.AllMemoData;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.MemoReqDatas;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class AllMemoActivity extends BaseActivity {

    @BindView(R.id.sp_column)
    Spinner spColumn;
    @BindView(R.id.rv_all_memos)
    RecyclerView rvAllMemos;
    @BindView(R.id.rv_select_memos)
    RecyclerView rvSelectMemos;
    @BindView(R.id.et_custo_memo)
    EditText etCustoMemo;
    @BindView(R.id.btn_view_back)
    View btnViewBack;
    @BindView(R.id.btn_custo_memo)
    Button btnCustoMemo;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_comfirm)
    Button btnComfirm;
    @BindView(R.id.tv_select_tip)
    TextView tvSelectTip;
    private AllMemoAdapter mAllMemoAdapter;
    /**
     * Every choice loaded from both queries, memos first and then tastes. An item's bIsShow flag
     * marks whether it is currently selected.
     */
    private List<AllMemoData> mAllMemoDatas = new ArrayList<>();
    private AllMemoSelectAdapter mAllMemoSelectAdapter;
    /**
     * The current selection in the order it was picked. It can hold typed custom memos that have
     * no grid counterpart, and it is the same list the selected-row adapter displays.
     */
    private List<AllMemoData> mSelectMemoDatas = new ArrayList<>();
    private Gson mGson=new Gson();

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_all_memo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the memo request starts here. The taste request is issued from onPosMemo, so the
        // two responses arrive in a fixed order.
        toGetPosMemo();
    }


    @Override
    protected void initUI() {
        setActivitySize(0.5, 0.8);
        // Starts at three columns. The spinner listener later replaces this with its position plus
        // one.
        rvAllMemos.setLayoutManager(new GridLayoutManager(AllMemoActivity.this, 3, LinearLayoutManager.VERTICAL, false));//网格布局
        // A single horizontal row, so the selected memos scroll sideways, as the tip text asks the
        // user to do.
        rvSelectMemos.setLayoutManager(new GridLayoutManager(AllMemoActivity.this, 1, LinearLayoutManager.HORIZONTAL, false));
        // The selection is still empty here, so the row and the tip start hidden.
        setSelectMemoStatus();
    }

    @Override
    protected void initData() {
    }

    private void setSelectMemoStatus() {
        if (CheckUtil.isEmpty(mSelectMemoDatas)) {
            rvSelectMemos.setVisibility(View.GONE);
            tvSelectTip.setVisibility(View.GONE);
        } else {
            rvSelectMemos.setVisibility(View.VISIBLE);
            tvSelectTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each content is appended followed by "/": ["少辣","加冰"] becomes "少辣/加冰/". An empty selection
     * stores "".
     */
    private void saveSp() {
        StringBuilder content = new StringBuilder();
        if (!CheckUtil.isEmpty(mSelectMemoDatas)) {
            for (int i = 0; i < mSelectMemoDatas.size(); i++) {
                content.append(mSelectMemoDatas.get(i).getContent()).append("/");
            }
        }
        // trim strips only whitespace, so the trailing slash stays. getVip's split drops it again.
        SPUtils.put("sp_select_all_memo", content.toString().trim());
    }

    /**
     * Rebuilds the selection from the stored string as new entries. It then flags every grid item
     * whose content equals one of them.
     */
    private void getVip() {
        String vipContent = (String) SPUtils.get("sp_select_all_memo", "");
        if (!vipContent.equals("")) {
            // String.split discards trailing empty strings, so "少辣/加冰/" yields two entries, not
            // three.
            String[] vips = vipContent.split("\\/");
            for (int i = 0; i < vips.length; i++) {
                AllMemoData allMemoData = new AllMemoData();
                allMemoData.setContent(vips[i]);
                allMemoData.setbIsShow(false);
                mSelectMemoDatas.add(allMemoData);
            }
            // The nested loop compares every grid item with every restored entry. A text present
            // in both the memo and taste results therefore lights up twice.
            if (!CheckUtil.isEmpty(mAllMemoDatas)) {
                for (int i = 0; i < mAllMemoDatas.size(); i++) {
                    for (int j = 0; j < mSelectMemoDatas.size(); j++) {
                        if (mAllMemoDatas.get(i).getContent().equals(mSelectMemoDatas.get(j).getContent()))
                            mAllMemoDatas.get(i).setbIsShow(true);
                    }
                }
            }
        }
        // Runs even when nothing was stored, so the tip and row visibility still match the list.
        upateStatus();
    }

    /**
     * 更新状态数据
     */
    private void upateStatus() {
        // The adapters stay null until toShow runs. A custom memo added before the data loads only
        // changes visibility and the tip.
        if (mAllMemoAdapter != null)
            mAllMemoAdapter.notifyDataSetChanged();
        if (mAllMemoSelectAdapter != null)
            mAllMemoSelectAdapter.notifyDataSetChanged();
        setSelectMemoStatus();
        // The tip is updated only when there is something to count, since it is hidden otherwise.
        // Two items give "选中整单备注2个(左右滑动)".
        if (!CheckUtil.isEmpty(mSelectMemoDatas))
            tvSelectTip.setText(String.format("选中整单备注%d个(左右滑动)", mSelectMemoDatas.size()));
    }

    @OnClick({R.id.btn_view_back, R.id.btn_custo_memo, R.id.btn_cancel, R.id.btn_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_view_back:
            // Back and cancel both close without calling saveSp, so changes made in this session
            // are discarded.
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_custo_memo:
                String memo = etCustoMemo.getText().toString().trim();
                // Input that is empty after trimming shows a prompt and adds nothing.
                if (memo.isEmpty()) {
                    MyToast.showShortToast("请输入自定义整单备注内容！");
                    return;
                }
                // Custom entries are added without setting bIsShow and are not checked for
                // duplicates, so adding the same text twice gives two entries. The field is not
                // cleared afterwards.
                AllMemoData allMemoData = new AllMemoData();
                allMemoData.setContent(memo);
                mSelectMemoDatas.add(allMemoData);
                upateStatus();
                closeKeyBoard();
                break;
            case R.id.btn_comfirm:
                // Confirm is the only path that persists the selection, and it does so before the
                // activity closes.
                saveSp();
                finish();
                break;

        }
    }


    /**
     * 关闭键盘
     */
    private void closeKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE));
        if (inputMethodManager != null) {
            // toggleSoftInput flips the keyboard's current state rather than forcing it closed.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onSuccess(String tag, String responseObject) {
        // The tag matches the action value sent with each request. Tags not listed here are
        // ignored.
        switch (tag) {
            case "selposmemo":
                //q1查询后台整单备注
                onPosMemo(responseObject);
                break;
            case "seltaste":
                onPosTaste(responseObject);
                //q2查询前台口味做法
                break;

        }
    }

    /**
     * 查询后台整单备注
     */
    private void toGetPosMemo() {
        MemoReqDatas memoReqDatas = new MemoReqDatas();
        memoReqDatas.setSoftid(Parameter.Softid);
        memoReqDatas.setCode_type("9");
        // Only page 1 with a page size of 10 is requested.
        memoReqDatas.setiPageIndex(1);//当前页
        memoReqDatas.setiPageSize(10);//页容量
        String json = mGson.toJson(memoReqDatas);
        MyLog.i("查询前台整单备注请求数据：" + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "selposmemo");
        // Softid is also sent as a separate parameter here. The taste request sends it only inside
        // the JSON.
        params.put("softid",Parameter.Softid);
        //发送一个要进行接口回调的请求
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * The response is decoded twice: the outer object carries the real result as a JSON string,
     * which is parsed again into Result. When bResult is true, the taste query follows even if the
     * list is null. When it is false, the chain stops and the grid is never shown.
     */
    private void onPosMemo(String responseObject) {
        IOSAndroidRequestResult iosAndroidRequestResult = mGson.fromJson(responseObject, IOSAndroidRequestResult.class);
        String json = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result allMemoGson = mGson.fromJson(json, Result.class);
        if (allMemoGson.isbResult()) {
            if (allMemoGson.getLstResult() != null) {
                MyLog.i("整单备注返回数据：" + allMemoGson.getLstResult());
                for (int i = 0; i < allMemoGson.getLstResult().size(); i++) {
                    AllMemoData allMemoData = new AllMemoData();
                    // Memo rows take their display text from code_value.
                    allMemoData.setContent(allMemoGson.getLstResult().get(i).getCode_value());
                    allMemoData.setbIsShow(false);
                    //没有选中的
                    mAllMemoDatas.add(allMemoData);
                }
            }
            toGetPosTaste();
        } else {
            MyToast.showShortToast("失败：" + allMemoGson.getErrMsg());
        }
    }

    /**
     * 查询前台口味做法
     */
    private void toGetPosTaste() {
        MemoReqDatas memoReqDatas = new MemoReqDatas();
        memoReqDatas.setSoftid(Parameter.Softid);
        memoReqDatas.setTaste_type("01");
        memoReqDatas.setiPageIndex(1);//当前页
        memoReqDatas.setiPageSize(10);//页容量
        String json = mGson.toJson(memoReqDatas);
        MyLog.i("查询前台口味做法请求数据：" + json);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "seltaste");
        //发送一个要进行接口回调的请求
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * Same double decoding as onPosMemo. Taste rows take their text from taste_name, and a
     * successful result always goes on to toShow.
     */
    private void onPosTaste(String responseObject) {
        IOSAndroidRequestResult iosAndroidRequestResult = mGson.fromJson(responseObject, IOSAndroidRequestResult.class);
        String json = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result allMemoGson = mGson.fromJson(json, Result.class);
        if (allMemoGson.isbResult()) {
            MyLog.i("查询前台口味做法返回数据：" + allMemoGson.getLstResult());
            if (allMemoGson.getLstResult() != null) {
                for (int i = 0; i < allMemoGson.getLstResult().size(); i++) {
                    AllMemoData allMemoData = new AllMemoData();
                    allMemoData.setContent(allMemoGson.getLstResult().get(i).getTaste_name());
                    allMemoData.setbIsShow(false);
                    //没有选中的
                    mAllMemoDatas.add(allMemoData);
                }
            }
            toShow();
        } else {
            MyToast.showShortToast("失败：" + allMemoGson.getErrMsg());
        }
    }

    /**
     * 展示
     */
    private void toShow() {
        if (!CheckUtil.isEmpty(mAllMemoDatas)) {
            mAllMemoAdapter = new AllMemoAdapter(mAllMemoDatas);
            rvAllMemos.setAdapter(mAllMemoAdapter);
            mAllMemoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a grid item toggles its flag and its membership in the selection
                    // together.
                    if (mAllMemoDatas.get(position).isbIsShow()) {
                        //选中的取消
                        mAllMemoDatas.get(position).setbIsShow(false);
                        // remove(Object) removes the first element equal to this grid item.
                        mSelectMemoDatas.remove(mAllMemoDatas.get(position));
                    } else {
                        mAllMemoDatas.get(position).setbIsShow(true);
                        mSelectMemoDatas.add(mAllMemoDatas.get(position));
                    }
                    upateStatus();
                }
            });

            mAllMemoSelectAdapter = new AllMemoSelectAdapter(mSelectMemoDatas);
            rvSelectMemos.setAdapter(mAllMemoSelectAdapter);
            mAllMemoSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //找到对应的mAllMemoDatas.get(i)，设置为没有选中
                    for (int i = 0; i < mAllMemoDatas.size(); i++) {
                        if (mSelectMemoDatas.get(position).getContent().equals(mAllMemoDatas.get(i).getContent()))
                            mAllMemoDatas.get(i).setbIsShow(false);
                    }
                    // The entry is looked up by position and then removed as the first equal
                    // element.
                    mSelectMemoDatas.remove(mSelectMemoDatas.get(position));
                    upateStatus();
                }
            });

            spColumn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The stored value is the spinner position, and the column count is that
                    // position plus one: position 2 gives three columns. Android also fires this
                    // for the spinner's initial selection, replacing the layout set in initUI.
                    SPUtils.put("sp_memo_column", i);
                    AllMemoActivity.this.rvAllMemos.setLayoutManager(new GridLayoutManager(MyApplication.getContext(), i + 1,
                            OrientationHelper.VERTICAL, false));
                    mAllMemoAdapter.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Runs after both adapters exist, so the restored flags and selection reach the screen
            // through upateStatus.
            getVip();
        } else {
            MyToast.showShortToast("请先到后台设置单注");
        }
    }

    @Override
    public void onFailure(String tag, Exception exception) {
        // Any failed request shows the exception text. A failure in the memo query means the taste
        // query and toShow never run.
        MyToast.showShortToast("失败：" + exception.toString());
    }
}
