/*
 * Drives the tablet's startup login and terminal-number binding screen: on resume it loads the
 * saved server URL and login fields and, if a server is set, asks the server for the enterprise ID
 * and branch number. The login button posts an MD5-hashed password. A successful login chains
 * getjhval, then getjhterminal, and on failure getjhlst plus authjh through a picker dialog,
 * before DownloadActivity opens. Every request is posted through HttpUtils with an action name,
 * and onSuccess routes the reply by that name. The handlers pass state through the Parameter
 * statics, SPUtils preferences and the jhList and clickJhData fields.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Logon_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Authjh;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetJh;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetSoftidAndBranchNo;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Getjhval;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LogIn;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.getSoftidAndBranchnoResult;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.IpSettingDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCloseActivity;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyIp;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyUniqueIdentification;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CommonUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 启动页面
 */

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    private EditText editSoftid;//企业ID
    private EditText editOper;//用户名
    private EditText editPassword;//密码
    private Button button_logon;//登录
    private Button button_setip;//设置ip
    private LinearLayout welcomeLayoutAll;
    private LinearLayout welcomeLayout;
    /**
     * Created on the first valid login attempt and reused by later attempts; every field is
     * overwritten before each send.
     */
    private LogIn logIn;
    /**
     * Terminal row picked in the dialog; handleAuthjhCallBack and handleSavejhCallBack read its
     * number and name once the server accepts it.
     */
    private GetJh clickJhData;
    /**
     * Terminal list parsed from the getjhlst reply; dialog positions index straight into it
     * because ListDialog builds its labels in the same order.
     */
    private List<GetJh> jhList;
    private String StrJson;
    private String StrSoftid;
    private String StrOper;
    private String StrPassword;
    private MyProgressDialog mProgressDialog;
    private IpSettingDialog ipDialog;
    private String ip;
    private String port;
    /**
     * Time of the last back press that only showed the exit hint; 0 means the first press always
     * just warns.
     */
    private long exitTime = 0;
    /**
     * Stays true until the first getjhterminal failure, so that failure silently falls through to
     * the terminal list and only later failures show a toast.
     */
    private boolean isFirst = true;//首次机号验证失败时不提示
    private View hiddenView1;
    private View hiddenView2;
    /**
     * Updated by the global-layout listener; onClick reads it to decide whether to hide the
     * keyboard before logging in.
     */
    private boolean KeyboardIsShow = false;

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        editSoftid = (EditText) findViewById(R.id.editSoftid);
        editOper = (EditText) findViewById(R.id.editOper);
        editPassword = (EditText) findViewById(R.id.editPassword);
        button_logon = (Button) findViewById(R.id.button_logon);
        button_logon.setOnClickListener(this);
        button_setip = (Button) findViewById(R.id.button_setip);
        button_setip.setOnClickListener(this);
        welcomeLayoutAll = (LinearLayout) findViewById(R.id.welcome_layout_all);
        welcomeLayoutAll.setOnClickListener(this);
        welcomeLayout = (LinearLayout) findViewById(R.id.welcome_layout);
        hiddenView1 = findViewById(R.id.hidden_view1);
        hiddenView2 = findViewById(R.id.hidden_view2);
    }

    /**
     * 生命周期 onCreate：表示Activity正在被创建，即活动被加载到内存之中
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 生命周期 onResume：表示Activity正在活动的状态，此时Activity可以和用户进行交 互
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Order matters: Parameter.Http must be loaded before the server check below and before
        // any request is posted.
        LoadData_ip();// ip地址
        LoadLanding();//获取登陆
        // "404" is the default used when no server URL was ever saved; only a saved URL allows the
        // enterprise ID and branch lookup.
        if (!((String) SPUtils.get("http_url", "404")).equals("404")) {
            getSoftidAndBranchno();//获取企业ID  分类号
        } else {
            MyToast.showLongToast("请先检查数据库是否连接成功（设置界面检查）");
        }
    }

    /**
     * 生命周期 onStart：表示Activity正在被启动，即将开始，这时Activity已经可见但还未出现在前台
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Keeps KeyboardIsShow and the two spacer views in step with the soft keyboard on every
        // layout pass.
        registerKeyboardListener();
    }

    /**
     * 生命周期 onDestroy：表示Activity即将被销毁
     */
    @Override
    protected void onDestroy() {
        // The progress dialog is closed before the activity goes away so it is not left showing
        // after destruction.
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }
        super.onDestroy();
        unRegisterKeyboardListener();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Double-press exit: a first press at 10000 ms only warns and stores the time; a
            // second at 11500 ms gives 1500, which is not over 2000, so the app closes.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                MyToast.showToast(WelcomeActivity.this, "再按一次退出餐天下平板点餐", 1000);
                exitTime = System.currentTimeMillis();
            } else {
                // Besides closing every activity, the shared cart items, category items and the
                // Parameter totals are reset, so no counts, weights, sizes, set-meal or
                // multi-taste choices carry over.
                MyCloseActivity.removeAllActivity();
                if (ShoppItemS != null && ShoppItemS.size() > 0) {
                    for (int i = 0; i < ShoppItemS.size(); i++) {
                        ShoppItemS.get(i).setNumber(0);
                        ShoppItemS.get(i).setPageTotalMoney(0);
                        ShoppItemS.get(i).setWeight_number(0);
                        ShoppItemS.get(i).getSizeList().removeAll(ShoppItemS.get(i).getSizeList());
                        ShoppItemS.get(i).getTaoCanBeanList().removeAll(ShoppItemS.get(i).getTaoCanBeanList());
                        ShoppItemS.get(i).getDuoChiBeanList().removeAll(ShoppItemS.get(i).getDuoChiBeanList());
                        ShoppItemS.get(i).setChangeSalePrc(false);
                        ShoppItemS.get(i).setChangeWeight(false);
                    }
                }
                if (Lists != null && Lists.size() > 0) {
                    for (int i = 0; i < Lists.size(); i++) {
                        // Each category's items are cast to bi_item so their counts and selection
                        // lists can be cleared.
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
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_logon://登录
                // The keyboard is toggled off only when the layout listener saw it open, because a
                // toggle while it is closed would open it instead.
                if (KeyboardIsShow) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                Logon();
                break;
            case R.id.button_setip://设置ip
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 设置Ip 地址
     */
    private void handleIpSetting() {
        // The dialog starts with the stored IP and port, or empty text when none were saved.
        ip = (String) SPUtils.get("http_ip", "");
        port = (String) SPUtils.get("http_port", "");
        ipDialog = new IpSettingDialog(this);
        ipDialog.setLeftContent(ip);
        ipDialog.setRightContent(port);
        ipDialog.show();
        CommonUtils.showKeyboard();
        // 确定按钮侦听器
        ipDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button validates and tests the address; the dialog stays open until
                // the test succeeds.
                checkUpIp();
            }
        });
        // 取消按钮侦听器
        ipDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ipDialog.dismiss();
            }

        });
    }

    /**
     * 更新ip地址
     */
    private void checkUpIp() {
        ip = ipDialog.getLeftContent();
        port = ipDialog.getRightContent();
        // Both IP and port must be non-empty before any network test is sent.
        if (!"".equals(ip) && !"".equals(port)) {
            testIp();
        } else {
            MyToast.showShortToast("IP或端口号不能为空");
        }
    }

    /**
     * 测试Ip地址
     */
    private void testIp() {
        // A new progress dialog is created here each time, replacing any earlier instance.
        mProgressDialog = new MyProgressDialog();
        mProgressDialog.showProgressDialog(this, "");

        String ip = this.ip;
        String port = this.port;
        final String action = "testnetwork";

        Map<String, String> params = new ArrayMap<>();
        params.put("action", action);
        // The target endpoint travels as a parameter, so the test reaches the typed address rather
        // than the saved Parameter.Http.
        params.put("url", "http://" + ip + ":" + port + "/IOSAndroid/IOSAndroidRequest");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * 读入IP地址
     */
    public void LoadData_ip() {
        // Falls back to "404" when no server URL was saved; Logon and onResume treat that value as
        // "no server configured".
        Parameter.Http = (String) SPUtils.get("http_url", "404");
    }

    /**
     * 把保存的信息显示在界面
     */
    public void LoadLanding() {
        // Terminal number and name default to the literal "NULL", the same marker written back
        // after a failed terminal check.
        Parameter.JH = (String) SPUtils.get("ji_hao", "NULL");
        Parameter.JH_NAME = (String) SPUtils.get("JH_NAME", "NULL");
        StrSoftid = (String) SPUtils.get("soft_id", "");
        Parameter.BranchNo = (String) SPUtils.get("branch_no", "");
        StrOper = (String) SPUtils.get("oper_id", "");
        editSoftid.setText(StrSoftid);
        editOper.setText(StrOper);
        // Focus jumps to the password box only when both enterprise ID and user name were
        // restored, leaving just the password to type.
        if (!StrSoftid.equals("") && !StrOper.equals("")) {
            editPassword.setFocusable(true);
            editPassword.setFocusableInTouchMode(true);
            editPassword.requestFocus();
            editPassword.requestFocusFromTouch();
        }
    }

    /**
     * 保存登陆所需的信息
     */
    public void SaveLanding() {
        // Writes the current Parameter statics under the same keys LoadLanding and onResume read
        // back.
        SPUtils.put("soft_id", Parameter.Softid);
        SPUtils.put("branch_no", Parameter.BranchNo);
        SPUtils.put("oper_id", Parameter.Oper);
        SPUtils.put("key", Parameter.Key);
        SPUtils.put("ji_hao", Parameter.JH);
        SPUtils.put("JH_NAME", Parameter.JH_NAME);
        SPUtils.put("GRANT", Parameter.sGrant);
        SPUtils.put("GRANT_VALUE", Parameter.sGrantValue);
    }

    /**
     * 登陆前获取企业Id，分类号入参
     */
    public void getSoftidAndBranchno() {
        GetSoftidAndBranchNo s = new GetSoftidAndBranchNo();
        // The request carries only fixed code values; the enterprise ID and branch number come
        // back in the reply.
        s.setiSoftid("0");
        s.setsBranchNoCode("1015");
        s.setsSoftCode("1006");
        s.setsUserCode("1007");
        StrJson = gson.toJson(s);
        final String action = "logonrecord";

        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", StrJson);
        params.put("action", action);
        MyLog.i("Ip地址getSoftidAndBranchno()：" + Parameter.Http);
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * Logonrecord 查询用户登陆记录 从返回的数据中获取企业ID，分类号
     */
    private void handleGetSABCallBack(final String response) {
        // The reply is wrapped twice: the outer JSON holds a string that is itself the JSON of the
        // result object.
        String iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        getSoftidAndBranchnoResult getSABResultData = gson.fromJson(iosAndroidRequestResult, getSoftidAndBranchnoResult.class);
        if (getSABResultData.isbResult()) {
            // On success the values are also stored in preferences and shown in the enterprise ID
            // box, so the next launch starts pre-filled.
            Parameter.BranchNo = getSABResultData.getsBranch_no();
            Parameter.Softid = getSABResultData.getSoftid();
            SPUtils.put("soft_id", Parameter.Softid);
            SPUtils.put("branch_no", Parameter.BranchNo);
            editSoftid.setText(Parameter.Softid);
        } else {
            MyToast.showShortToast("数据初始化失败！" + getSABResultData.getErrMsg());
        }
    }

    /**
     * 登陆  入参
     */
    public void Logon() {
        // The shared cart and category lists are dropped on every press, even when validation
        // below rejects the attempt.
        ShoppItemS = null;
        Lists = null;
        StrSoftid = editSoftid.getText().toString();
        StrOper = editOper.getText().toString();
        StrPassword = editPassword.getText().toString();
        // Empty fields are checked before the server setting, so with both missing the user sees
        // the empty-field message.
        if (StrSoftid.equals("") || StrOper.equals("") || StrPassword.equals("")) {
            MyToast.showToast(WelcomeActivity.this, "企业ID，用户名，密码不能为空", 1000);
        } else if (Parameter.Http.equals("404")) {
            MyToast.showToast(WelcomeActivity.this, "请先在设置里面设置IP和端口号！！！", 1000);
        } else {
            if (logIn == null) {
                logIn = new LogIn();
            }
            logIn.setiSoftid(StrSoftid);
            logIn.setsUserId(StrOper);
            // The password is wrapped in a fixed prefix and suffix and then MD5-hashed; only the
            // hash is sent.
            logIn.setsUserPwd(MyEncryptionAlgorithm.toMD5("BW"+StrPassword+"8848"));
            logIn.setsIsfast("0");
            // The branch number comes from the logonrecord reply or from preferences, since the
            // form has no branch field.
            logIn.setsBranch_no(Parameter.BranchNo);
            StrJson = gson.toJson(logIn);
            final String action = "login";
            if (mProgressDialog == null) {
                mProgressDialog = new MyProgressDialog();
            }
            mProgressDialog.showProgressDialog(this, "登录中");
            Map<String, String> params = new android.support.v4.util.ArrayMap<>();
            params.put("json", StrJson);
            params.put("action", action);
            HttpUtils.post(params, this, new DisposeDataHandle(this));
        }
    }

    /**
     * 登录  结果
     */
    private void handleLoginCallBack(final String response) {
        String iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Logon_Result logonResult = gson.fromJson(iosAndroidRequestResult, Logon_Result.class);
        // A successful login still proceeds only if the server time string starts with
        // MyTime.GetTimeoper6(); otherwise the system date settings screen opens and nothing is
        // stored.
        if (logonResult.getbResult()) {
            String key = logonResult.getdSerTime();
            if (key.startsWith(MyTime.GetTimeoper6())) {
                Parameter.Key = logonResult.getsKey();
                Parameter.Softid = logonResult.getSoftid();
                Parameter.Oper = logonResult.getOperid();
                Parameter.BranchNo = logonResult.getsBranch_no();
                Parameter.sGrant = logonResult.getsGrant();
                MyLog.i("功能权限String:" + Parameter.sGrant);
                Parameter.sGrantValue = logonResult.getsGrantValue();
                // 缓存用户数据
                SaveLanding();
                //登录成功后获取机号信息 入参
                getjhval();
            } else {
                MyToast.showToast(WelcomeActivity.this, "服务器时间和本机时间相差超过一天 不允许登陆，请设置本机时间", 1000);
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_DATE_SETTINGS);
                startActivity(intent);
            }

        } else {
            MyToast.showToast(WelcomeActivity.this, "登录失败：" + logonResult.getErrMsg(), 1000);
        }
    }

    /***
     *   登录成功后获取机号信息 入参
     */
    private void getjhval() {
        Getjhval getjhval = new Getjhval();
        getjhval.setBranch_no(Parameter.BranchNo);
        getjhval.setSoftid(Parameter.Softid);
        // The device identifier from MyUniqueIdentification lets the server look up the terminal
        // number already bound to this device.
        getjhval.setJh_terminal(MyUniqueIdentification.XuHao(WelcomeActivity.this));
        String param = gson.toJson(getjhval);
        MyLog.i("getjhval请求参数: " + param);
        final String action = "getjhval";
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(WelcomeActivity.this, "");
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", param);
        params.put("action", action);
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /***
     *   登录成功后获取机号信息 结果
     */
    private void handleGetjhvalCallBack(final String response) {
        MyLog.d("getjhval 响应结果: " + response);
        // On success the returned terminal number replaces the stored one and is verified next; on
        // failure the user picks one from the full list.
        String iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result authjhResult = gson.fromJson(iosAndroidRequestResult, Result.class);
        if (authjhResult.isbResult()) {
            final String jhxx = authjhResult.getoResult();//返回机号信息
            Parameter.JH = jhxx;
            SPUtils.put("ji_hao", Parameter.JH);
            Verify_Jh();
        } else {
            GetJh();
        }
    }

    /**
     * 登陆上之后查询机号列表
     * getjhlst 查询机号列表 入参
     */
    public void GetJh() {
        // Relies on mProgressDialog already existing; every call path reaches here after getjhval
        // has created it.
        GetJh getJh = new GetJh();
        getJh.setBranch_no(Parameter.BranchNo);
        getJh.setSoftid(Parameter.Softid);
        StrJson = gson.toJson(getJh);
        MyLog.i(StrJson);
        final String action = "getjhlst";
        mProgressDialog.showProgressDialog(this, "获取机号中");

        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", StrJson);
        params.put("action", action);
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * getjhlst 查询机号列表 结果
     * 登陆成功后弹框选择机号
     */
    private void handleGetJhlstCallBack(final String response) {
        String iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result getjhResult = gson.fromJson(iosAndroidRequestResult, Result.class);
        MyLog.d("GetJh 响应结果: " + response);
        if (getjhResult.isbResult()) {
            try {
                jhList = gson.fromJson(getjhResult.getoResult(), new TypeToken<List<GetJh>>() {
                }.getType());
                // A null parse result gets the same "no terminals" message that ListDialog gives
                // for an empty list.
                if (jhList != null) {
                    MyLog.i(jhList.toString());
                    ListDialog();
                } else {
                    MyToast.showShortToast("没有可选机号，请到后台添加机号！");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // A malformed terminal list is reported here instead of propagating from the reply
                // handler.
                MyToast.showShortToast("获取机号列表失败：数据格式错误");
            }
        } else {
            MyToast.showToast(WelcomeActivity.this, "获取机号列表失败:" + getjhResult.getErrMsg(), 1000);
        }
    }

    /***
     *  机号选择框
     */
    public void ListDialog() {
        // An empty list shows a hint and no dialog, so the login flow stops here until terminals
        // are added on the server.
        if (jhList.size() == 0) {
            MyToast.showShortToast("没有可选机号，请到后台添加机号！");
            return;
        } else {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < jhList.size(); i++) {
                // Each label is the terminal number, two ideographic spaces, then the name; the
                // tapped position becomes which in authjh.
                list.add(jhList.get(i).getJh_no() + "　　" + jhList.get(i).getJh_name());
            }
            String[] strings = list.toArray(new String[list.size()]);
            AlertDialog.Builder builder = new AlertDialog.Builder(WelcomeActivity.this);
            builder.setIcon(R.drawable.ic_launcher);
            builder.setTitle("请选择机号");
            builder.setItems(strings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    authjh(which);
                }
            });
            builder.create();
            builder.show();
        }
    }

    /**
     * authjh 选择机号授权 入参
     * 获取机号的机号名称保存到全局变量
     */
    private void authjh(int which) {
        // which is a position in jhList; the pick is kept so the reply handler can read the chosen
        // number and name.
        clickJhData = jhList.get(which);
        Authjh auth = new Authjh();
        auth.setSoftid(clickJhData.getSoftid());
        auth.setBranch_no(clickJhData.getBranch_no());
        auth.setJh_no(clickJhData.getJh_no());
        // Sends the device IP from MyIp and the device identifier so the server can bind this
        // terminal to the device.
        auth.setJh_address(MyIp.Get_Ip(this));
        auth.setJh_terminal(MyUniqueIdentification.XuHao(this));
        String param = gson.toJson(auth);
        MyLog.i("authjh请求参数: " + param);
        final String action = "authjh";
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");

        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", param);
        params.put("action", action);
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * authjh 选择机号授权 结果
     * 选择机号授权成功后进入下载界面
     */
    private void handleAuthjhCallBack(final String response) {
        MyLog.d("authjh 响应结果: " + response);
        // Without a picked terminal the reply cannot be applied, so it is dropped.
        if (clickJhData == null) {
            return;
        }
        String iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result authjhResult = gson.fromJson(iosAndroidRequestResult, Result.class);
        if (authjhResult.isbResult()) {
            // The chosen number and name are saved to preferences before moving on, so the next
            // launch can verify the same terminal.
            Parameter.JH = clickJhData.getJh_no();
            Parameter.JH_NAME = clickJhData.getJh_name();
            // 缓存用户数据
            SaveLanding();
            MyLog.i("进来下载页面");
            Intent intent = new Intent(this, DownloadActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(WelcomeActivity.this, "保存机号失败:" + authjhResult.getErrMsg() + "请重新选择！", 1000);
            // On failure the same list is offered again without a new server query.
            ListDialog();
        }
    }

    /**
     * getjhterminal 机号验证入参
     */
    public void Verify_Jh() {
        Authjh auth = new Authjh();
        auth.setSoftid(Parameter.Softid);
        auth.setBranch_no(Parameter.BranchNo);
        // Verifies the terminal number returned by getjhval, using the same device identifier as
        // the lookup.
        auth.setJh_no(Parameter.JH);
        auth.setJh_terminal(MyUniqueIdentification.XuHao(WelcomeActivity.this));
        String param = gson.toJson(auth);
        MyLog.i("getjhterminal 请求参数: " + param);
        final String action = "getjhterminal";

        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", param);
        params.put("action", action);
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * getjhterminal 机号验证 结果
     */
    private void handleGetJhterminalCallBack(final String response) {
        String iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result getSABResultData = gson.fromJson(iosAndroidRequestResult, Result.class);
        MyLog.d("getJhterminal响应结果: " + response);
        if (getSABResultData.isbResult()) {
            MyLog.i("进来下载页面");
            Intent intent = new Intent(this, DownloadActivity.class);
            startActivity(intent);
        } else {
            // The first failure falls through quietly to the list; isFirst is then false for the
            // rest of this activity's life.
            if (!isFirst) {
                MyToast.showToast(WelcomeActivity.this, "机号验证失败，请重新选择机号！", 1000);
            }
            isFirst = false;
            // The stored terminal is reset to the "NULL" marker and saved before asking for a
            // list, so a stale binding is not reused.
            Parameter.JH = "NULL";
            Parameter.JH_NAME = "NULL";
            // 缓存用户数据
            SaveLanding();
            GetJh();
        }
    }

    /**
     * 保存IP地址  端口号
     */
    private void SaveData_ip() {
        SPUtils.put("http_url", "http://" + ip + ":" + port + "/");
        SPUtils.put("http_ip", ip);
        SPUtils.put("http_port", port);
    }

    /**
     * 注册软键盘侦听器
     */
    private void registerKeyboardListener() {

        // Attached to the login button's tree, so it fires on every layout pass of the window,
        // including keyboard open and close.
        button_logon.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (WelcomeActivity.this.isKeyboardShown()) {
                            KeyboardIsShow = true;
                            // GONE frees the spacer room while the keyboard is up; INVISIBLE below
                            // brings the space back without showing the views.
                            hiddenView1.setVisibility(View.GONE);
                            hiddenView2.setVisibility(View.GONE);
                        } else {
                            KeyboardIsShow = false;
                            hiddenView1.setVisibility(View.INVISIBLE);
                            hiddenView2.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    /**
     * 取消软键盘侦听器
     */
    private void unRegisterKeyboardListener() {
        button_logon.getViewTreeObserver().addOnGlobalLayoutListener(null);
    }

    /**
     * 判断是否显示软键盘
     */
    private boolean isKeyboardShown() {
        View rootView = WelcomeActivity.this.getWindow().getDecorView().findViewById(android.R.id.content);
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // The gap between the content bottom and the visible frame bottom is the keyboard height;
        // at density 2.0, a 1600 px bottom and a 1000 px frame give 600 > 200, so it counts as
        // shown.
        int heightDiff = rootView.getBottom() - rect.bottom;
        float dp100 = 100 * rootView.getResources().getDisplayMetrics().density;
        return heightDiff > dp100;
    }

    /**
     * 网络请求 成功后 的回调接口  根据action 判断 所对应的接口
     *
     * @param action
     * @param response
     */
    @Override
    public void onSuccess(String action, String response) {
        // Replies that arrive after the activity began finishing are dropped before any UI work.
        if (isFinishing()) {
            return;
        }
        // 登录响应含密钥，不写入日志
        if (!"login".equals(action)) {
            MyLog.d("响应结果: " + response);
        }
        // The progress dialog is hidden for every action before routing, so handlers that start a
        // new request show it again themselves.
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }

        // Each case matches the action string the sending method put in its params; unknown
        // actions are ignored.
        switch (action) {
            case "testnetwork"://测试Ip
                handleTestIpCallBack(response);
                break;
            case "logonrecord"://Logonrecord 查询用户登陆记录 从返回的数据中获取企业ID，分类号
                handleGetSABCallBack(response);
                break;
            case "login"://登陆
                handleLoginCallBack(response);
                break;
            case "getjhlst"://登陆后查询机号列表
                handleGetJhlstCallBack(response);
                break;
            case "authjh"://选择机号授权
                handleAuthjhCallBack(response);
                break;
            case "getjhterminal"://机号验证
                handleGetJhterminalCallBack(response);
                break;
            case "getjhval":
                handleGetjhvalCallBack(response);
                break;
            case "savejh":
                handleSavejhCallBack(response);
                break;
            default:
                break;
        }
    }

    /**
     * savajh  授权机号
     */
    private void handleSavejhCallBack(String response) {
        String iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result authjhResult = gson.fromJson(iosAndroidRequestResult, Result.class);
        MyLog.d("Savejh 响应结果: " + response);
        if (authjhResult.isbResult()) {
            // Reads clickJhData, so it expects a terminal to have been picked in ListDialog;
            // unlike authjh's handler it does not save preferences before opening the download
            // screen.
            Parameter.JH = clickJhData.getJh_no();
            Parameter.JH_NAME = clickJhData.getJh_name();
            MyLog.i("进来下载页面");
            Intent intent = new Intent(this, DownloadActivity.class);
            startActivity(intent);
        } else {
            MyToast.showToast(WelcomeActivity.this, "保存机号失败:" + authjhResult.getErrMsg() + "请重新选择！", 1000);
            ListDialog();
        }
    }

    /**
     * 网络请求 失败后 的回调接口
     *
     * @param action
     * @param e
     */
    @Override
    public void onFailure(String action, Exception e) {
        if (isFinishing()) {
            return;
        }

        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }

        // Any network failure is logged and shown as a long toast with the exception text; the
        // flow stops at that step.
        MyLog.e("失败: " + e.toString());
        MyToast.showLongToast("失败: " + e.toString());
    }

    /**
     * testip 测试IP 结果
     */
    private void handleTestIpCallBack(String response) {
        if (mProgressDialog != null) {
            mProgressDialog.hideProgressDialog();
        }

        IOSAndroidRequestResult iosAndroidRequestResult = gson.fromJson(response, IOSAndroidRequestResult.class);
        String json = iosAndroidRequestResult.getIOSAndroidRequestResult();
        Result result = gson.fromJson(json, Result.class);
        if (result.isbResult()) {
            // The address is saved and reloaded into Parameter.Http before logonrecord is sent, so
            // that request targets the new server.
            SaveData_ip();//保存服务器的IP和端口号
            MyToast.showShortToast("连接数据库成功！");
            LoadData_ip();//加载服务器的地址IP
            getSoftidAndBranchno();//获取企业ID  分类号
            // Old enterprise, branch and operator values are cleared; a successful logonrecord
            // reply writes enterprise and branch again.
            SPUtils.remove("soft_id");
            SPUtils.remove("branch_no");
            SPUtils.remove("oper_id");
            // The dialog is closed only after a successful test; on failure it stays open for
            // correction.
            ipDialog.dismiss();
        } else {
            MyToast.showShortToast("连接数据库失败！");
        }
    }
}
