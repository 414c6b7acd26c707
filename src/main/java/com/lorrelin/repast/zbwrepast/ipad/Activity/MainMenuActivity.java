/*
 * Serves as the tablet app's main menu: it shows branch, operator, terminal and version details
 * and sends each tile tap to ordering, settings, data download or shift handling. On creation it
 * posts a message that starts the floating-window services after a delay, and it requests all
 * front-desk system parameters from the server. Every server call builds a map with "json" and
 * "action" entries and goes through HttpUtils.post; replies return to onSuccess, which matches the
 * action name to its callback, while onFailure only reports the error. A shift is started with
 * Deal, whose success calls GetDealNo to store the shift number under "DealNo", and a stored
 * number later routes the duty tile to GetDealInfo and then to the handover confirmation. State is
 * shared through static Parameter and MyActivity fields, SPUtils preferences, inherited cart lists
 * and one progress dialog reused by every request.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.beta.Beta;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_branch;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.sys_oper;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.GetdealInfoReturnData;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.pos_deal;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.sys_systemParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Deal;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetDealNo;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetDealOffData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetdealInfo;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.InsposLogData;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.CommonDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.DealDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.EditTextDialog;
import com.lorrelin.repast.zbwrepast.ipad.MySqlUpData.DbHelper_down;
import com.lorrelin.repast.zbwrepast.ipad.MySqlUpData.DbHelper_up;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCloseActivity;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Service.FloatWindowService;
import com.lorrelin.repast.zbwrepast.ipad.Service.MealNumCallService;
import com.lorrelin.repast.zbwrepast.ipad.Service.ReceiveCallService;
import com.lorrelin.repast.zbwrepast.ipad.Service.SendCallService;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CommonUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.DeleteUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Fields used here but not declared in this class, such as sql_down, gson, ShoppItemS, Lists,
 * SystemParamS and canMakeDealNo, come from the superclass. The class is its own click listener,
 * so one onClick serves every tile and the update button.
 */
public class MainMenuActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout RLayout_KTDC, RLayout_SZ, RLayout_SJXZ, RLayout_DUTY;
    /**
     * Time of the last back press that showed the exit prompt; starting at 0 makes the first press
     * always count as more than 2000 ms ago.
     */
    private long exitTime = 0;
    private TextView textVersion, operVersion; // 软件版本号
    private TextView JH_tv; // 机号
    private Button buglyTest; // 检查更新
    /**
     * Request objects are created on first use and refilled from preferences on every call, so
     * values from an earlier request never carry over.
     */
    private GetDealNo getDealNo;
    private GetdealInfo getDealInfo;
    private Deal deal;
    private TextView branchName_tv;
    private TextView operId_tv;
    private GetDealOffData getSysValue;
    /**
     * Filled from the getdealinfo reply; only its first element is read.
     */
    private List<pos_deal> dealInfoList;
    private InsposLogData insposLogData;
    /**
     * One dialog is shared by every request; each show reuses it, and onSuccess, onFailure and
     * onDestroy hide it.
     */
    private MyProgressDialog mProgressDialog;

    // 启动服务
    private void startService() {
        // Each service gets a layout resource and a root view id under its own extra keys, so the
        // keys passed here must match what that service reads. Calls with an Intent argument
        // resolve to Context.startService, not to this no-argument method.
        Intent serviceIntent = new Intent(this, FloatWindowService.class);
        serviceIntent.putExtra("layoutResId", R.layout.float_window_wechar);
        serviceIntent.putExtra("rootLayoutId", R.id.wechar_window_layout);
        startService(serviceIntent);

        // 叫小号
        Intent callCallIntent = new Intent(this, ReceiveCallService.class);
        callCallIntent.putExtra("layoutResId_receiveCall", R.layout.float_window_receive_call);
        callCallIntent.putExtra("rootLayoutId_receiveCall", R.id.receive_call_window_layout);
        startService(callCallIntent);

        // 呼小号
        Intent sendCallIntent = new Intent(this, SendCallService.class);
        sendCallIntent.putExtra("layoutResId_sendCall", R.layout.float_window_send_call);
        sendCallIntent.putExtra("rootLayoutId_sendCall", R.id.send_call_window_layout);
        startService(sendCallIntent);

        // 叫号服务
        Intent MealNumcallIntent = new Intent(this, MealNumCallService.class);
        MealNumcallIntent.putExtra("layoutResId_mealCall", R.layout.float_window_meal_num_call);
        MealNumcallIntent.putExtra("rootLayoutId_mealCall", R.id.meal_num_call_window_layout);
        startService(MealNumcallIntent);

    }

    /**
     * Defers the service start to a later message on the thread that created the Handler; only
     * what == 0 is handled, and any other message is ignored.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 开启服务
                    startService();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // startService
        myHandler.sendEmptyMessageDelayed(0, 500);

        // Stored as a Boolean; a missing key gives false.
        Parameter.ISYUNPOS = (Boolean) SPUtils.get("is_yun_pos", false);

        // The default is also "404", so a device with no stored address is treated as cloud POS as
        // well.
        if ("404".equals(SPUtils.get("http_url", "404"))) {
            // 请求地址为 404 时按云 POS 处理
            Parameter.ISYUNPOS = true;
        }

        // 获取所有系统前台参数
        GetSysValueAll();

        if (MyActivity.saleDesk != null) {
            MyLog.i("saleDesk值MainMenuActivity：" + MyActivity.saleDesk.toString());
        }
    }

    /**
     * The new Intent is not passed to setIntent, so getIntent keeps returning the one that created
     * this screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_mainmenu;
    }

    /**
     * The view ids bound here must match the cases in onClick, because one listener serves every
     * tile.
     */
    @Override
    protected void initUI() {

        /**
         * 初始化UI
         */

        RLayout_KTDC = (RelativeLayout) findViewById(R.id.RLayout_KTDC);
        RLayout_KTDC.setOnClickListener(this);

        RLayout_SZ = (RelativeLayout) findViewById(R.id.RLayout_SZ);
        RLayout_SZ.setOnClickListener(this);

        RLayout_SJXZ = (RelativeLayout) findViewById(R.id.RLayout_SJXZ);
        RLayout_SJXZ.setOnClickListener(this);

        RLayout_DUTY = (RelativeLayout) findViewById(R.id.RLayout_DUTY);
        RLayout_DUTY.setOnClickListener(this);

        textVersion = (TextView) findViewById(R.id.textVersion);
        operVersion = (TextView) findViewById(R.id.operVersion);

        branchName_tv = (TextView) findViewById(R.id.branchName_tv);
        operId_tv = (TextView) findViewById(R.id.operId_tv);
        JH_tv = (TextView) findViewById(R.id.JH_tv);

        buglyTest = (Button) findViewById(R.id.buglyTest);
        buglyTest.setOnClickListener(this);

    }

    /**
     * initData writes to views found in initUI, so initUI must run first.
     */
    @Override
    protected void initData() {
        /**
         * 初始化数据
         */

        Parameter.Softid = (String) SPUtils.get("soft_id", "");
        Parameter.BranchNo = (String) SPUtils.get("branch_no", "");

        // 获取软件版本号
        textVersion.setText(getVersion());

        // 机构
        String BranchSql = String.format("select * from bi_branch where softid = '%s' and branch_no = '%s'", Parameter.Softid, Parameter.BranchNo);
        bi_branch bi_bRANCHS = sql_down.Get_Bi_BRANCHS(BranchSql);
        // Branch name and phone are copied into preferences under BranchName and BranchTel.
        SPUtils.put("BranchName", bi_bRANCHS.getBranch_name());
        SPUtils.put("BranchTel", bi_bRANCHS.getBranch_tel());
        branchName_tv.setText("机构：" + bi_bRANCHS.getBranch_name());

        // 操作员
        operId_tv.setText("操作员：" + (String) SPUtils.get("oper_id", ""));

        // 机号
        JH_tv.setText("机号：" + (String) SPUtils.get("ji_hao", ""));


        // A missing key defaults to "op_mode_system", which gives mode 0. Any value other than the
        // two names leaves OperMode unchanged.
        String op_mode = (String) SPUtils.get("op_mode_user", "op_mode_system");
        if ("op_mode_system".equals(op_mode)) {
            // 使用系统出餐模式
            Parameter.OperMode = 0;
        } else if ("op_mode_user".equals(op_mode)) {
            // 使用用户出餐模式
            Parameter.OperMode = 1;
        }

        Parameter.Softid = (String) SPUtils.get("soft_id", "");
        Parameter.BranchNo = (String) SPUtils.get("branch_no", "");
        Parameter.Oper = (String) SPUtils.get("oper_id", "");

        // Only failures thrown while building or sending the request reach this catch; a failed
        // reply goes to onFailure.
        try {
            // 获取当班号
            GetDealNo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 获取前台使用版本
        Parameter.OperVersion = (Integer) SPUtils.get("front_desk_version", 0);

        switch (Parameter.OperVersion) {
            case 0:
                operVersion.setText("使用版本：" + "酒楼版本");
                break;
            case 1:
                operVersion.setText("使用版本：" + "快餐版本");
                break;
        }

        // Asking each singleton helper for a readable database creates or opens both local
        // databases.
        try {
            // 创建或打开数据库
            DbHelper_down.getInstance(MainMenuActivity.this).getReadableDatabase();
            DbHelper_up.getInstance(MainMenuActivity.this).getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        // Stays null for tiles that only open dialogs, so the startActivity at the end runs only
        // for tiles that set it.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.RLayout_KTDC:
                // 开台点餐
                if (1 == Parameter.OperVersion || (Boolean) SPUtils.get("is_bind_desk", false)) {
                    // 快餐版本
                    intent = new Intent(this, OrderingActivity.class);
                } else {
                    // 酒楼版本
                    intent = new Intent(this, TableLayoutActivity.class);
                }
                break;
            case R.id.RLayout_SZ:

                // 跳转系统设置
                hanldeSetting();

                break;
            case R.id.RLayout_SJXZ:
                // 数据下载
                if (MyActivity.oldDeskNo != null) {
                    if (ShoppItemS != null && ShoppItemS.size() > 0) {
                        for (int i = 0; i < ShoppItemS.size(); i++) {
                            if (ShoppItemS.get(i).getNumber() != 0) { // 只要有一个已点菜品就弹窗
                                MyActivity.isChoose = true;
                            }
                        }
                    }
                    if (MyActivity.isChoose) {
                        // 存在未落单菜品，提示删除
                        DeleteDialog();
                        return;
                    }
                }
                // Local data and the in-memory category list are cleared before the download
                // screen opens.
                DeleteUtil.deleteAll();
                Lists = null;
                intent = new Intent(this, DownloadActivity.class);
                break;

            case R.id.RLayout_DUTY:

                // Re-read on every tap so a settings change takes effect without restarting the
                // screen.
                Parameter.IsBindDesk = (Boolean) SPUtils.get("is_bind_desk", false);
                if (Parameter.IsBindDesk) {
                    // 需先验证操作员密码
                    handleDuty();
                } else {
                    // 正常逻辑
                    if ("".equals(SPUtils.get("DealNo", ""))) {
                        // 当班号不存在,开始当班
                        handleDeal();
                    } else {
                        // 获取当班信息
                        GetDealInfo();
                    }
                }
                break;

            case R.id.buglyTest:

                // 检查更新
                Beta.checkUpgrade();

                break;
        }

        if (intent != null) {
            startActivity(intent);
        }

    }

    /**
     * 删除单号信息
     */
    public void DeleteDialog() {
        // Warns that a desk still has dishes that were not submitted; only the delete button
        // resets the cart, and cancel leaves everything unchanged.
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setButtonStr("删除");
        commonDialog.setDialogTitle("系统提示");
        // If MyActivity.saleDesk is null, the exception is caught and the dialog shows with no
        // message text.
        try {
            commonDialog.setDialogContent("桌台" + MyActivity.saleDesk.getDr_name() + "存在未落单菜品，请先落单或者删除！");
        } catch (Exception e) {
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
     * Clears each pending item's count, amount, weight, sizes and change flags, then drops the
     * list. It also resets the totals, oldDeskNo and isChoose, so the next download tap passes the
     * pending-dish check.
     */
    private void DeleteAll() {
        if (ShoppItemS != null && ShoppItemS.size() > 0) {
            for (int i = 0; i < ShoppItemS.size(); i++) {
                ShoppItemS.get(i).setNumber(0);
                ShoppItemS.get(i).setPageTotalMoney(0);
                ShoppItemS.get(i).setWeight_number(0);
                // Passing the list to its own removeAll empties it.
                ShoppItemS.get(i).getSizeList().removeAll(ShoppItemS.get(i).getSizeList());
                ShoppItemS.get(i).setChangeSalePrc(false);
                ShoppItemS.get(i).setChangeWeight(false);
            }
            ShoppItemS = null;
        }
        Parameter.AllPrc = 0;
        Parameter.AllNumber = 0;
        MyActivity.oldDeskNo = null; // 清空过去桌台单号
        MyActivity.isChoose = false;
        MyToast.showShortToast("完成删除，请再次下载数据");
    }

    /**
     * Asks for the current operator's password and opens SettingActivity only when it matches;
     * this screen then finishes.
     */
    private void hanldeSetting() {
        Parameter.Oper = (String) SPUtils.get("oper_id", "");
        Parameter.Softid = (String) SPUtils.get("soft_id", "");
        final String oper = Parameter.Oper;

        final EditTextDialog dialog = new EditTextDialog(this);
        dialog.setHint("请输入操作员 [" + oper + "] 的密码");
        dialog.setTitle("请输入密码");
        dialog.setInputType(InputType.TYPE_CLASS_TEXT);
        dialog.show();
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取输入的密码
                boolean isTrue = false;
                // All sys_oper rows for this softid and operator are loaded, and a match against
                // any one of them is enough.
                String sql = String.format("select * from sys_oper where  softid='%s' and oper_id='%s'", Parameter.Softid, SPUtils.get("oper_id", ""));
                List<sys_oper> list = sql_down.GetSys_Oper(sql);
                String editText = dialog.getEditText().toString();
                for (int i = 0; i < list.size(); i++) {
                    // The typed text is wrapped in a fixed prefix and suffix, hashed with
                    // MyEncryptionAlgorithm.toMD5 and compared with the stored oper_pw.
                    if (MyEncryptionAlgorithm.toMD5("BW" + editText + "8848").equals(list.get(i).getOper_pw())) {
                        isTrue = true;
                        break;
                    }
                }
                if (isTrue) {
                    startActivity(new Intent(MainMenuActivity.this, SettingActivity.class));
                    // The dialog is dismissed after finish is called; on a wrong password it stays
                    // open for another try.
                    MainMenuActivity.this.finish();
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
        // Opens the soft keyboard so the password can be typed at once.
        CommonUtils.showKeyboard();
    }

    /**
     * Uses the same password check as hanldeSetting, but a match runs the shift logic instead of
     * opening settings, and the dialog stays open after a wrong password.
     */
    private void handleDuty() {
        Parameter.Oper = (String) SPUtils.get("oper_id", "");
        Parameter.Softid = (String) SPUtils.get("soft_id", "");
        final String oper = Parameter.Oper;

        final EditTextDialog dialog = new EditTextDialog(this);
        dialog.setHint("请输入操作员 [" + oper + "] 的密码");
        dialog.setTitle("请输入密码");
        dialog.setInputType(InputType.TYPE_CLASS_TEXT);
        dialog.show();
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取输入的密码
                boolean isTrue = false;
                String sql = String.format("select * from sys_oper where  softid='%s' and oper_id='%s'", Parameter.Softid, SPUtils.get("oper_id", ""));
                List<sys_oper> list = sql_down.GetSys_Oper(sql);
                String editText = dialog.getEditText().toString();
                for (int i = 0; i < list.size(); i++) {
                    if (MyEncryptionAlgorithm.toMD5("BW" + editText + "8848").equals(list.get(i).getOper_pw())) {
                        isTrue = true;
                        break;
                    }
                }
                if (isTrue) {
                    if ("".equals(SPUtils.get("DealNo", ""))) {
                        // 当班号不存在,开始当班
                        handleDeal();
                    } else {
                        // 获取当班信息
                        GetDealInfo();
                    }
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

    // 再按一次退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exits on a second back press within 2000 ms. For example, a press at 10000 ms shows the
        // prompt and sets exitTime to 10000; a press at 11500 is 1500 ms later and exits, while
        // one at 12500 is 2500 ms later and only prompts again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                MyToast.showToast(this, "再按一次退出餐天下平板点餐", 1000);
                exitTime = System.currentTimeMillis();
            } else {
                // 关闭所有的Activity
                MyCloseActivity.removeAllActivity();
                if (ShoppItemS != null && ShoppItemS.size() > 0) {
                    for (int i = 0; i < ShoppItemS.size(); i++) {
                        ShoppItemS.get(i).setNumber(0);
                        ShoppItemS.get(i).setPageTotalMoney(0);
                        ShoppItemS.get(i).setWeight_number(0);
                        ShoppItemS.get(i).getSizeList().removeAll(ShoppItemS.get(i).getSizeList()); // 移除规格
                        ShoppItemS.get(i).getTaoCanBeanList().removeAll(ShoppItemS.get(i).getTaoCanBeanList()); // 移除套餐
                        ShoppItemS.get(i).getDuoChiBeanList().removeAll(ShoppItemS.get(i).getDuoChiBeanList()); // 移除多尺寸
                        ShoppItemS.get(i).setChangeSalePrc(false);
                        ShoppItemS.get(i).setChangeWeight(false);
                    }
                }

                // Elements of getBi_items are cast to bi_item, and each one's count, multi-size
                // list and set-meal list are cleared.
                if (Lists != null && Lists.size() > 0) {
                    for (int i = 0; i < Lists.size(); i++) {
                        for (int j = 0; j < Lists.get(i).getBi_items().size(); j++) {
                            ((bi_item) Lists.get(i).getBi_items().get(j)).setNumber(0);
                            ((bi_item) Lists.get(i).getBi_items().get(j)).getDuoChiBeanList().clear();
                            ((bi_item) Lists.get(i).getBi_items().get(j)).getTaoCanBeanList().clear();
                        }
                    }
                }

                Parameter.AllNumber = 0;
                Parameter.AllPrc = 0;

            }
            // Every back press returns true, so the superclass never handles back; all other keys
            // go to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(String method, String result) {
        // Replies that arrive after the screen starts finishing are dropped, and the progress
        // dialog is not touched.
        if (isFinishing()) return;
        MyLog.d("响应结果: " + result);
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        int switchFlag = -1;

        // The method strings match the "action" values sent by each request; an unknown name
        // leaves the flag at -1, and nothing runs.
        switch (method) {
            case "getdealno":
                switchFlag = 0;
                break;
            case "deal":
                switchFlag = 1;
                break;
            case "getdealinfo":
                switchFlag = 2;
                break;
            case "getsysvalueall":
                switchFlag = 3;
                break;
        }

        switch (switchFlag) {
            case 0:
                // 获取当班号
                handleGetDealNoCallBack(result);
                break;
            case 1:
                // 开始当班
                handleDealCallBack(result);
                break;
            case 2:
                // 获取当班信息
                handleGetDealInfoCallBack(result);
                break;
            case 3:
                // 获取所有系统前台参数
                handleGetSysValueAllCallBack(result);
                break;
        }
    }

    @Override
    public void onFailure(String method, Exception e) {
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        MyToast.showShortToast("失败：" + e.toString());
    }

    /**
     * Reads versionName from PackageManager for this package; any exception returns the fixed
     * failure text.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return "软件版本号：" + version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "本版获取失败！";
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap. Confirming passes the text from
     * getEditGrantOper to Deal as its workAmt, and the dialog closes even when Deal returns early.
     */
    private void handleDeal() {
        final DealDialog dialog = new DealDialog(this);
        dialog.setCancelable(false);
        dialog.setWindow(0.4);
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editGrantOper = dialog.getEditGrantOper();

                // 开始当班
                Deal(editGrantOper);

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
     * Asks whether to hand over the shift and opens DutyActivity only on confirm.
     */
    private void handleNextDeal() {
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setDialogTitle("提示");
        commonDialog.setDialogContent("是否交班？");
        commonDialog.setWindow(0.4);
        commonDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, DutyActivity.class);
                startActivity(intent);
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

    // 开始当班
    private void Deal(String workAmt) {
        if (deal == null) {
            deal = new Deal();
        }
        String branch_no = (String) SPUtils.get("branch_no", ""); // 机构
        String ji_hao = (String) SPUtils.get("ji_hao", ""); // 机号
        deal.setSoftid((String) SPUtils.get("soft_id", ""));
        deal.setOper_Id((String) SPUtils.get("oper_id", ""));
        deal.setJh_no(ji_hao);
        deal.setBranch_no(branch_no);

        SimpleDateFormat format1 = new SimpleDateFormat("yyMMdd");
        SimpleDateFormat format2 = new SimpleDateFormat("HHmmss");
        SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // One Date feeds all three formats, so the shift number and start time come from the same
        // instant.
        Date curDate = new Date(System.currentTimeMillis());
        String str1 = format1.format(curDate);
        String str2 = format2.format(curDate);
        String str3 = format3.format(curDate);


        // When canMakeDealNo rejects the branch and terminal numbers, no request is sent and no
        // progress dialog is shown.
        if (!canMakeDealNo(branch_no, ji_hao)) {
            return;
        }
        // The shift number joins the first 4 characters of branch_no, the first 2 of ji_hao, the
        // 6-character yyMMdd date and the 6-character HHmmss time, 18 characters in all. substring
        // throws if branch_no is shorter than 4 or ji_hao shorter than 2.
        String Dealno = branch_no.substring(0, 4) + ji_hao.substring(0, 2) + str1.substring(0, 6) + str2.substring(0, 6);
        deal.setDeal_no(Dealno);
        deal.setWork_amt(workAmt);
        deal.setStart_date(str3);
        deal.setAppr_flag("0");

        String json = gson.toJson(deal);
        MyLog.i("获取当班信息请求数据：" + json);

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "获取中");

        Map<String, String> map = new ArrayMap<>();
        map.put("json", json);
        // "deal" is the name onSuccess matches to send the reply to handleDealCallBack.
        map.put("action", "deal");

        HttpUtils.post(map, this, new DisposeDataHandle(this));
    }

    /**
     * The reply is wrapped twice: the outer object's IOSAndroidRequestResult field holds another
     * JSON string, which is parsed into the result. On success GetDealNo runs so the new shift
     * number gets stored; on failure sErrCode is shown.
     */
    private void handleDealCallBack(String json) {

        // IOSAndroidRequestResult 获取返回值
        String result = gson.fromJson(json, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();

        // 把返回结果解析
        GetdealInfoReturnData info = gson.fromJson(result, GetdealInfoReturnData.class);
        MyLog.i("当班请求handleDealCallBack:" + info);

        if (info.isbResult()) {
            MyToast.showShortToast("当班成功！");

            // 获取当班号
            GetDealNo();

        } else {
            MyToast.showToast(this, "当班失败：" + info.getsErrCode(), 1000);
        }
    }

    // 获取当班号
    public void GetDealNo() {
        if (getDealNo == null) {
            getDealNo = new GetDealNo();
        }

        getDealNo.setSoftid((String) SPUtils.get("soft_id", ""));
        getDealNo.setBranch_no((String) SPUtils.get("branch_no", ""));
        getDealNo.setOper_Id((String) SPUtils.get("oper_id", ""));
        getDealNo.setJh_no((String) SPUtils.get("ji_hao", ""));

        String json = gson.toJson(getDealNo);
        MyLog.i("获取当班号请求数据：" + json);

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "获取中");

        Map<String, String> map = new ArrayMap<>();
        map.put("json", json);
        map.put("action", "getdealno");

        HttpUtils.post(map, this, new DisposeDataHandle(this));
    }

    /**
     * On success, oResult becomes Parameter.DealNo and is saved under "DealNo", and that non-empty
     * value later sends the duty tile to GetDealInfo. Failure is silent.
     */
    private void handleGetDealNoCallBack(String json) {
        String result = gson.fromJson(json, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();

        // 把返回结果解析
        Result r1 = gson.fromJson(result, Result.class);
        MyLog.i("获取当班号handleGetDealNoCallBack:" + r1);

        if (r1.isbResult()) {
            Parameter.DealNo = r1.getoResult();
            SPUtils.put("DealNo", Parameter.DealNo);
            MyLog.i("获取的当班号为：" + Parameter.DealNo);
        }
    }

    // 获取当班信息
    public void GetDealInfo() {
        if (getDealInfo == null) {
            getDealInfo = new GetdealInfo();
        }

        getDealInfo.setSoftid((String) SPUtils.get("soft_id", ""));
        getDealInfo.setBranch_no((String) SPUtils.get("branch_no", ""));
        getDealInfo.setDeal_no((String) SPUtils.get("DealNo", ""));
        getDealInfo.setJh_no((String) SPUtils.get("ji_hao", ""));

        String json = gson.toJson(getDealInfo);
        MyLog.i("获取当班信息请求数据：" + json);

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "获取中");

        Map<String, String> map = new ArrayMap<>();
        map.put("json", json);
        map.put("action", "getdealinfo");

        HttpUtils.post(map, this, new DisposeDataHandle(this));
    }

    /**
     * oResult holds a JSON list of pos_deal, and only the first entry is compared with the current
     * operator. A different operator gets a message to hand over first, and the same operator gets
     * the handover confirmation.
     */
    private void handleGetDealInfoCallBack(String json) {
        String result = gson.fromJson(json, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();

        // 把返回结果解析
        Result r1 = gson.fromJson(result, Result.class);
        MyLog.i("获取当班信息handleGetDealInfoCallBack:" + r1);

        if (r1.isbResult()) {
            // 把返回结果解析
            dealInfoList = gson.fromJson(r1.getoResult(), new TypeToken<List<pos_deal>>() {
            }.getType());

            if (!((String) SPUtils.get("oper_id", "")).equals(dealInfoList.get(0).getOper_id())) {
                MyToast.showLongToast("操作员[" + dealInfoList.get(0).getOper_id() + "]还未交班,必须交班后才允许当交班！");
            } else {
                // 交班
                handleNextDeal();
            }
        }
    }

    // 获取所有系统前台参数
    public void GetSysValueAll() {
        if (getSysValue == null) {
            getSysValue = new GetDealOffData();
        }

        getSysValue.setSoftid((String) SPUtils.get("soft_id", ""));
        getSysValue.setBranchNo((String) SPUtils.get("branch_no", ""));

        String json = gson.toJson(getSysValue);

        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "获取所有系统前台参数");

        Map<String, String> map = new ArrayMap<>();
        map.put("json", json);
        map.put("action", "getsysvalueall");

        HttpUtils.post(map, this, new DisposeDataHandle(this));
    }

    /**
     * On success, the decoded parameter list replaces the inherited SystemParamS; on failure
     * getErrMsg is shown.
     */
    private void handleGetSysValueAllCallBack(String json) {

        String result = gson.fromJson(json, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();

        Result r = gson.fromJson(result, Result.class);

        if (r.isbResult()) {
            // 系统参数
            SystemParamS = gson.fromJson(r.getoResult(), new TypeToken<List<sys_systemParam>>() {
            }.getType());

            if (SystemParamS != null && SystemParamS.size() > 0) {
                for (int i = 0; i < SystemParamS.size(); i++) {
                }
            }

        } else {
            MyToast.showToast(this, "获取失败：" + r.getErrMsg(), 1000);
        }

    }

    @Override
    protected void onDestroy() {
        // The shared progress dialog is hidden before super.onDestroy so it does not stay on
        // screen after this activity.
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        super.onDestroy();
    }
}
