/*
 * Assigns operators to items. The left list shows the caller's bi_item list, where each item's
 * mark can be toggled, and the right grid shows operators loaded from the server. Construction
 * builds the left list first and then posts the request. When that request succeeds, setRightRV
 * fills in names for items that already carry an operator id and builds the grid, where tapping an
 * operator assigns it to every marked item. The item list is edited in place, so the caller sees
 * the assignments through its own list. Commit forwards to the registered callback and then
 * dismisses the dialog.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.gson.Gson;
import com.lorrelin.mylibrary.utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.FuWuYuanLeftAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.FuWuYuanRightAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.FuWuYuan;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.FuWuYuanResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FuWuYuanDialog extends Dialog {
    private List<bi_item> mLeftList;
    private FuWuYuanLeftAdapter mLeftAdapter;
    private List<FuWuYuan> mRightList;
    private FuWuYuanRightAdapter mRightAdapter;
    private RecyclerView rv_left;
    private RecyclerView rv_right;
    private Activity mActivity;
    private Button bt_all,bt_fx,btn_cancel,btn_commit;
    /**
     * The context is cast to Activity unconditionally, so a non-Activity context throws
     * ClassCastException here.
     */
    public FuWuYuanDialog(Context context, List<bi_item> mLeftList) {
        super(context, R.style.ActionSheetDialogStyle);
        mActivity = (Activity) context;
        this.mLeftList = mLeftList;
        setCustomDialog();
    }

    private CommitOnClickListener commitOnClickListener;
    public void setCommitOnClickListener(CommitOnClickListener commitOnClickListener){
        this.commitOnClickListener = commitOnClickListener;
    }

    private void setCustomDialog() {
        //自定义Dialog布局
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.fuwuyuan_dialog, null);
        rv_left = (RecyclerView) mView.findViewById(R.id.rv_left);
        rv_right = (RecyclerView) mView.findViewById(R.id.rv_right);
        bt_all = (Button) mView.findViewById(R.id.bt_all);
        bt_fx = (Button) mView.findViewById(R.id.bt_fx);
        btn_cancel = (Button) mView.findViewById(R.id.btn_cancel);
        btn_commit = (Button) mView.findViewById(R.id.btn_commit);
        // Order matters: setLeftRV creates mLeftAdapter, which setRightRV uses when the response
        // arrives. The right grid exists only after a successful response, so mRightList is null
        // until then.
        setLeftRV();
        setRightData();
        setClickListener();
        super.setContentView(mView);
    }


    /**
     * 右侧适配器
     */
    private void setRightRV() {
        for (int i=0;i<mLeftList.size();i++){
            // For an item that has an operator id but no name, the name is copied from the
            // operator with the same oper_id. For example, sale_man "05" takes the oper_name of
            // the operator whose oper_id is "05"; if no operator matches, the name stays empty.
            if(!"".equals(mLeftList.get(i).getSale_man())&&CheckUtil.isEmpty(mLeftList.get(i).getSale_name())){
                for(int j=0;j<mRightList.size();j++){
                    if(mRightList.get(j).getOper_id().equals(mLeftList.get(i).getSale_man())){
                        mLeftList.get(i).setSale_name(mRightList.get(j).getOper_name());
                    }
                }
            }
        }
        mRightAdapter = new FuWuYuanRightAdapter(mRightList);
        rv_right.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv_right.setAdapter(mRightAdapter);
        // Tapping an operator writes its id and name into every item currently marked with isX.
        // The marks are left as they are, so a later tap reassigns the same items.
        mRightAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i=0;i<mLeftList.size();i++){
                if(mLeftList.get(i).isX()){
                    mLeftList.get(i).setSale_name(mRightList.get(position).getOper_name());
                    mLeftList.get(i).setSale_man(mRightList.get(position).getOper_id());
                }
            }
            mLeftAdapter.notifyDataSetChanged();
        });
        mLeftAdapter.notifyDataSetChanged();
    }

    /**
     * 左侧适配器
     */
    private void setLeftRV() {
        mLeftAdapter = new FuWuYuanLeftAdapter(mLeftList);
        rv_left.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_left.setAdapter(mLeftAdapter);
        // Tapping an item toggles only that item's mark; the whole list is then redrawn.
        mLeftAdapter.setOnItemClickListener((adapter, view, i) -> {
            mLeftList.get(i).setX(!mLeftList.get(i).isX());
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * 获取服务员
     */
    private void setRightData() {
        Map<String, String> root = new ArrayMap<>();
        // The request body is the JSON of soft_id and branch_no from preferences plus oper_status
        // "0". It is sent as the "json" parameter alongside action "getalemanlist".
        root.put("softid", (String) SPUtils.get("soft_id", ""));
        root.put("oper_status", "0");
        root.put("branch_no", (String) SPUtils.get("branch_no", ""));
        String data = new Gson().toJson(root);
        Map<String, String> params = new ArrayMap<>();
        params.put("action", "getalemanlist");
        params.put("json", data);
        HttpUtils.post(params, this, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String tag, String responseObg) {
                Gson gson = new Gson();
                IOSAndroidRequestResult result = gson.fromJson(responseObg, IOSAndroidRequestResult.class);
                // The response is a wrapper whose IOSAndroidRequestResult field holds a second
                // JSON string, so it is parsed twice.
                FuWuYuanResult menuMainDatas = gson.fromJson(result.getIOSAndroidRequestResult(), FuWuYuanResult.class);
                List<FuWuYuan> alRecords = new ArrayList<>();
                for (FuWuYuan oResult : menuMainDatas.getoResult()) {
                    // Only operators whose is_yyy is "1" are kept. If bResult is false, the
                    // filtered list is discarded and no grid is built.
                    if ("1".equals(oResult.getIs_yyy())) {
                        alRecords.add(oResult);
                    }
                }
                if (menuMainDatas.isbResult()) {
                    mRightList = alRecords;
                    setRightRV();
                }
            }

            @Override
            public void onFailure(String tag, Exception e) {
                // On failure only a toast is shown; the dialog stays open with an empty right
                // side.
                MyToast.showShortToast("获取营业员失败：" + e.toString());
            }
        }));
    }

    /**
     * 相应的一些事件
     */
    private void setClickListener() {
        bt_all.setOnClickListener(view -> { //全选
            for (int i=0;i<mLeftList.size();i++){
                mLeftList.get(i).setX(true);
            }
            mLeftAdapter.notifyDataSetChanged();
        });
        // Inverts every item's mark; for example, marks true, false, true become false, true,
        // false.
        bt_fx.setOnClickListener(view -> {  //反选
            for (int i=0;i<mLeftList.size();i++){
                mLeftList.get(i).setX(!mLeftList.get(i).isX());
            }
            mLeftAdapter.notifyDataSetChanged();
        });
        btn_cancel.setOnClickListener(v -> dismiss());
        // The callback runs before dismiss, so it can still read the items. The dialog closes
        // whether or not a callback is set.
        btn_commit.setOnClickListener(v -> {
            if(commitOnClickListener != null){
                commitOnClickListener.onClick(v);
            }
            dismiss();
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //设置dialog的宽度为屏幕的75%
        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 75 percent of the display width, truncated to int, so 1280 gives 960; the
        // height wraps the content.
        layoutParams.width = (int)((double) display.getWidth() * 0.75);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * 提交回调
     */
    public interface CommitOnClickListener  {
        void onClick(View v);
    }
}
