/*
 * Runs the settings screen of the tablet client. A left menu list swaps configuration fragments
 * into one container, and those fragments ask this activity, through EventBus events, to set the
 * server address, bind a clerk or bind a table. Each server call is a form post whose "action"
 * value comes back in onSuccess or onFailure, which route the reply to a matching handler; several
 * handlers start the next request, so clerk binding chains login, getjhval, getjhterminal or
 * getjhlst with a pick dialog and authjh, then opens DownloadActivity. State lives in static
 * Parameter fields and SPUtils preferences, which initData reads back on the next start.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorrelin.mylibrary.utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.SettingLeftListAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Common.SettingLeftBean;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_deskroom_status;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Logon_Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.ActiveUserMonitorData;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Authjh;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetJh;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.GetSoftidAndBranchNo;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.Getjhval;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.LogIn;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.getSoftidAndBranchnoResult;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.BindDeskEventBean;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.BindDeskSuccessEvent;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.BindOperSuccessEvent;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.DeviceChangeEvent;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.SetIpSuccessEvent;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.SettingBindDeskEvent;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.SettingBindOperEvent;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.SettingIpEvent;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.CommonDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.IpSettingDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyDialog.LoginDialog;
import com.lorrelin.repast.zbwrepast.ipad.MySqlUpData.DbHelper_down;
import com.lorrelin.repast.zbwrepast.ipad.MySqlUpData.DbHelper_up;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCommonDialog.MyProgressDialog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyEncryptionAlgorithm;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyIp;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyUniqueIdentification;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CommonUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.ExportDataUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.PermisionUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.fragment.FragmentFactory;
import com.lorrelin.repast.zbwrepast.ipad.fragment.NoBindDeskEvent;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe:设置、基本配置、签到、获取机号、授权机号、
 * @数据下载后跳转，登录界面
 */


public class SettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Both the overlay-permission screen and the bind-desk TableOtherActivity are started with
     * this code, so onActivityResult runs its overlay check after either one returns.
     */
    private static final int REQUEST_CODE_REFRESH = 10;
    /**
     * The three printer type codes below are compared with the "print_device_type" preference in
     * onDevicesChangeEvent; only this one leads to printer setup there.
     */
    public static final String PRINTJICAI = "0";
    public static final String PRINTBLT = "1";
    public static final String PRINTWIFI = "2";
    /** 左边菜单列表 */
    ListView mSettingListview;

    /**
     * 记录点击的左边菜单索引
     */
    private int currLeftPostion;
    /**
     * Holds the activity itself; it is handed to the menu adapter as its context.
     */
    private Context mContext = this;

    FrameLayout settingFragmentContain;


    /** IP */
    private String ip;
    /** 端口 */
    private String port;
    /**
     * Created in handleIpSetting and read by checkUpIp and handleTestIpCallBack, so those two rely
     * on the IP dialog having been opened first.
     */
    private IpSettingDialog ipDialog;

    /**
     * Filled from the getjhlst reply. ListDialog builds its rows in this list's order, so a dialog
     * position is also an index into it.
     */
    private List<GetJh> jhList;
    /**
     * The list entry picked in the dialog; authjh sets it and the authjh and savejh handlers read
     * its number and name once the server confirms.
     */
    private GetJh clickJhData;
    /**
     * Sent to TableOtherActivity as a fresh, empty record when a table is being bound rather than
     * changed.
     */
    private bi_deskroom_status oldRoomData;

    /**
     * The export progress dialog; the export callbacks reuse it to show success or failure if it
     * is still on screen.
     */
    private SweetAlertDialog mDialog;
    private SettingLeftListAdapter mLvAdapter;
    TextView tvbVerUpdateNotes;
    private View ButBack;
    View btnBack;

    /**
     * Created lazily by whichever request runs first and shared by all of them; onSuccess and
     * onFailure hide it before any handler runs, and a chained request may show it again.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * Reused across login attempts; every field is set again before each send.
     */
    private LogIn logIn;

    //传给登录框
    private String StrSoftid;
    private String StrOper;
    private String StrPassword;

    /**
     * Stays true until the first machine number check fails, so only that first failure is silent
     * and any later one shows a toast.
     */
    private boolean isFirst = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the permission request, so on Android 6.0 and later the overlay settings
        // screen may open right away when the switch is off.
        requestSettingCanDrawOverlays();
        PermisionUtils.permissions(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUI() {
        // The adapter rows come from generateData, whose order must match the position switch in
        // onItemClick.
        mLvAdapter = new SettingLeftListAdapter(mContext, generateData());
        mSettingListview.setAdapter(mLvAdapter);
        mSettingListview.setOnItemClickListener(this);
        // Puts the starting fragment in place; menu clicks later replace it.
        initFragment();
    }

    @Override
    protected void initData() {
        // Restores the saved binding state into the shared Parameter fields; every key here is
        // written by SaveLanding, bindSuccess, BindDesk or handleTestIpCallBack.
        Parameter.WecharMode = (boolean) SPUtils.get("wechar_mode", false);
        Parameter.IsBindShopAssistant = (boolean) SPUtils.get("is_bind_shop_assistant", false);
        Parameter.IsBindDesk = (boolean) SPUtils.get("is_bind_desk", false);
        Parameter.Softid = (String) SPUtils.get("soft_id", "");
        Parameter.Oper = (String) SPUtils.get("oper_id", "");
        Parameter.sBranch_Deptno = (String) SPUtils.get("sbranch_deptno", "");
        Parameter.JH = (String) SPUtils.get("ji_hao", "");
        // "404" is the default used when no server address has been saved yet, and the check below
        // treats it as cloud mode.
        Parameter.Http = (String) SPUtils.get("http_url", "404");
        Parameter.Http_ip_port = (String) SPUtils.get("http_ip_port", "404");

        // With no saved server URL the app starts in cloud mode; testIp later turns the flag off
        // when a local server is tried.
        if ("404".equals(Parameter.Http)) {
            Parameter.ISYUNPOS = true;
        }

        Parameter.printDevType = (String) SPUtils.get("print_device_type", "");
        try {
            // A table binding is stored as JSON; malformed JSON is only printed, so Dr_no and
            // Dr_name keep their earlier values.
            String bindDeskStatus = (String) SPUtils.get("bind_deskroom_status", "");
            if (!bindDeskStatus.equals("")) {
                bi_deskroom_status data = gson.fromJson(bindDeskStatus, bi_deskroom_status.class);
                Parameter.Dr_no = data.getDr_no();
                Parameter.Dr_name = data.getDr_name();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }


        try {
            // Both database helpers are opened once at start; any exception is only printed so the
            // screen still opens.
            DbHelper_down.getInstance(this).getReadableDatabase();
            DbHelper_up.getInstance(this).getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 6.0以上请求悬浮窗权限
     */
    private void requestSettingCanDrawOverlays() {
        // The overlay permission check exists only on API 23 and later, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                MyToast.showShortToast("请打开显示悬浮窗开关!");
                // The package URI opens the overlay switch for this app, not the general list.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), REQUEST_CODE_REFRESH);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the settings screen returns, the permission is checked again and a short toast
        // appears if it is still off; nothing else is done with the result.
        if (requestCode == REQUEST_CODE_REFRESH) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, "not granted", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Single callback for every post sent with a DisposeDataHandle from this activity;
     * callingMethod is the "action" value the request carried.
     */
    @Override
    public void onSuccess(String callingMethod, String response) {
        // A reply that arrives while the activity is finishing is dropped, so no dialog or
        // activity is started from a closing screen.
        if (SettingActivity.this.isFinishing()) {
            return;
        }
        // Hidden before dispatch because handlers such as handleTestIpCallBack start the next
        // request, which shows the dialog again.
        if (mProgressDialog != null) mProgressDialog.hideProgressDialog();
        // Unknown actions fall through to default and are ignored.
        switch (callingMethod) {
            case "login":
                handleLoginCallBack(response);
                break;
            case "getjhlst":
                handleGetJhlstCallBack(response);
                break;
            case "getjhterminal":
                handleGetJhterminalCallBack(response);
                break;
            case "logonrecord":
                handleGetSABCallBack(response);
                break;
            case "getjhval":
                handleGetjhvalCallBack(response);
                break;
            case "authjh":
                handleAuthjhCallBack(response);
                break;
            case "testnetwork":
                handleTestIpCallBack(response);
                break;
            case "activeusermonitoring":
                handleactiveUserMonitorBack(response);
                break;
            case "savejh":
                handleSavejhCallBack(response);
                break;
            default:
                break;
        }
    }

    /**
     * Any failed post ends the chain here; only the network test gets its own hint about checking
     * the IP and port.
     */
    @Override
    public void onFailure(String callingMethod, Exception exception) {
        if (mProgressDialog != null) mProgressDialog.hideProgressDialog();
        if ("testnetwork".equals(callingMethod)) {
            MyToast.showLongToast("连接数据库失败，请检查IP和端口！" + exception.toString());
        } else {
            MyToast.showLongToast("" + exception.toString());
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_setting;
    }


    /**
     * Bound to the back button and the update notes text view by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Blocks leaving while no server URL is saved unless cloud mode is on. Example: a
                // failed testIp leaves Http at "404" but sets ISYUNPOS false, so this branch stops
                // the user.
                if ("404".equals(Parameter.Http)&&!Parameter.ISYUNPOS) {
                    MyToast.showShortToast("请设置IP");
                    return;
                } else if ("".equals(Parameter.Oper)) {
                    MyToast.showShortToast("请绑定营业员!");
                    return;
                } else if ("".equals(Parameter.JH) || "NULL".equals(Parameter.JH)) {
                    MyToast.showShortToast("没有可用机号,请在后台添加!");
                    return;
                } else if ("".equals(Parameter.sBranch_Deptno)) {
                    MyToast.showShortToast("请重新绑定营业员!");
                    return;
                }
                // The main menu is started before finish so the task keeps a screen.
                startActivity(new Intent(SettingActivity.this, MainMenuActivity.class));
                finish();
                break;
            case R.id.tvb_ver_update_notes:
                startActivity(new Intent(SettingActivity.this, VerUpdateNotesActivity.class));
                break;
        }
    }

    /** 导出数据库操作 */
    private void toExportData() {
        // Encrypting and zipping run on an IO thread; the single empty string emitted afterwards
        // only signals the main thread to update the dialog.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                ExportDataUtil.encryptedData();
                ExportDataUtil.dataSDtoZip();
                e.onNext("");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                MyToast.showShortToast("数据库导出成功！");
                // The user may have closed the progress dialog during the export, so it is only
                // changed while still showing.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    mDialog.setContentText("数据库导出成功,点击确定上传服务器！");
                    mDialog.showCancelButton(false);
                    mDialog.setConfirmButton("确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            mDialog.dismissWithAnimation();
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            // Any exception thrown by either export step reaches this error consumer instead of
            // crashing.
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyToast.showShortToast("数据库导出失败！" + throwable.getMessage());
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    mDialog.setContentText("数据库导出失败！");
                    mDialog.showCancelButton(false);
                    mDialog.setConfirmButton("确定", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            mDialog.dismissWithAnimation();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Highlights the tapped row before the content changes.
        mLvAdapter.setBackgroundOnClick(position);
        // Positions follow generateData: 0 to 9 each swap in a fragment by key, and 10 runs the
        // export instead of opening a page.
        switch (position) {
            case 0:
                replaceFragment("base_info");
                break;
            case 1:
                replaceFragment("ip_setting");
                break;
            case 2:
                replaceFragment("bind_oper");
                break;
            case 3:
                replaceFragment("print_setting");
                break;
            case 4:
                replaceFragment("card_read_setting");
                break;
            case 5:
                replaceFragment("wechar_setting");
                break;
            case 6:
                replaceFragment("front_desk_version");
                break;
            case 7:
                replaceFragment("check_update");
                break;
            case 8:
                replaceFragment("other_setting");
                break;
            case 9:
                replaceFragment("bind_desk");
                break;
            case 10:
                // The dialog is shown before the export starts so the export callbacks can find it
                // showing.
                mDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("导出数据");
                mDialog.show();
                toExportData();
                break;
            default:
                break;
        }
    }

    /**
     * 替换碎片
     *
     * @param type
     */
    private void replaceFragment(String type) {
        // Replaces whatever fragment sits in the container; commit runs the change asynchronously.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.setting_fragment_contain, FragmentFactory.getInstance().createFragment(type));
        ft.commit();
    }

    /**
     * 生成左边菜单数据
     *
     * @return
     */
    private List<SettingLeftBean> generateData() {
        // Eleven rows whose order defines the positions used in onItemClick; adding or moving a
        // row needs the same change there.
        List<SettingLeftBean> list = new ArrayList<>();
        list.add(new SettingLeftBean("基本信息", R.drawable.item_info_no, R.drawable.item_info_yes));
        list.add(new SettingLeftBean("IP设置", R.drawable.item_ip_no, R.drawable.item_ip_yes));
        list.add(new SettingLeftBean("绑定营业员", R.drawable.item_user_no, R.drawable.item_user_yes));
        list.add(new SettingLeftBean("打印设置", R.drawable.item_print_no, R.drawable.item_print_yes));
        list.add(new SettingLeftBean("读卡设置", R.drawable.item_card_no, R.drawable.item_card_yes));
        list.add(new SettingLeftBean("悬浮窗开关", R.drawable.item_wechar_no, R.drawable.item_wechar_yes));
        list.add(new SettingLeftBean("前台版本", R.drawable.item_version_no, R.drawable.item_version_yes));
        list.add(new SettingLeftBean("检测更新", R.drawable.item_update_no, R.drawable.item_update_yes));
        list.add(new SettingLeftBean("其他设置", R.drawable.item_other_setting_no, R.drawable.item_other_setting_no));
        list.add(new SettingLeftBean("绑定桌台", R.drawable.item_user_no, R.drawable.item_user_yes));
        list.add(new SettingLeftBean("导出数据", R.drawable.item_other_setting_no, R.drawable.item_other_setting_no));
        return list;
    }

    /**
     * 初始化碎片
     */
    private void initFragment() {
        // Uses add, not replace, because the container is empty at this point; later changes go
        // through replaceFragment.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.setting_fragment_contain, FragmentFactory.getInstance().createFragment("common"));
        ft.commit();
    }


    /**
     * Posted when the printer type changes; the type is reread from preferences because the event
     * carries no value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicesChangeEvent(DeviceChangeEvent event) {
        MyLog.d("---收到设置设备的通知---");
        Parameter.printDevType = (String) SPUtils.get("print_device_type", "");
        // Bluetooth and Wi-Fi types need nothing here. For the "0" type, printer setup and
        // connection run at once, and any exception is printed so the screen stays open.
        switch (Parameter.printDevType) {
            case PRINTBLT:
                break;
            case PRINTWIFI:
                break;
            case PRINTJICAI:

                try {
                    initPrinterControl();
                    connectPrinter();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingIpEvent(SettingIpEvent event) {
        MyLog.d("---收到Ip设置点击的通知---");
        // The IP fragment only posts the click; the dialog and the network test are handled here.
        handleIpSetting();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingBindOperEvent(SettingBindOperEvent event) {
        MyLog.d("---收到绑定营业员点击的通知---");
        // Starts the clerk login dialog and, through its callbacks, the whole machine number
        // chain.
        bindShopAssistant();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingBindDeskEvent(SettingBindDeskEvent event) {
        MyLog.d("---收到绑定桌台点击的通知---");
        bindDesk();
    }

    /** 绑定桌台 */
    private void bindDesk() {
        // Rereads the flag from preferences so that a binding or unbinding done elsewhere is seen.
        Parameter.IsBindDesk = (boolean) SPUtils.get("is_bind_desk", false);
        if (!Parameter.IsBindDesk) {
            // A clerk must be bound before a table can be picked.
            if ("".equals(Parameter.Oper)) {
                MyToast.showShortToast("请绑定营业员!");
                return;
            }
            Intent intent = new Intent(SettingActivity.this, TableOtherActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("operation_type", "bind_desk");
            oldRoomData = new bi_deskroom_status();
            bundle.putParcelable("old_room_data", oldRoomData);
            intent.putExtras(bundle);
            // TableOtherActivity is opened with the shared request code; the binding itself is
            // recorded when a BindDeskEventBean arrives.
            startActivityForResult(intent, REQUEST_CODE_REFRESH);
        } else {
            handleCancleDesk();
        }
    }

    /**
     * Saves whatever Parameter.Dr_no and Dr_name hold when the event arrives, then announces the
     * success to other subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BindDesk(BindDeskEventBean bean) {
        SPUtils.put("is_bind_desk", true);
        SPUtils.put("desk_no", Parameter.Dr_no);
        SPUtils.put("desk_name", Parameter.Dr_name);
        EventBus.getDefault().post(new BindDeskSuccessEvent());
    }

    /** 解绑桌台 */
    private void handleCancleDesk() {
        // Asks first and only clears the binding on confirm; the dialog text shows the bound
        // table's name and number.
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setDialogTitle("系统消息");
        commonDialog.setDialogContent("已绑定桌台" + Parameter.Dr_name + "(" + Parameter.Dr_no + ")，是否解绑？");
        commonDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every table key, including the sheet number and count, and then tells
                // subscribers that no table is bound.
                SPUtils.put("is_bind_desk", false);
                SPUtils.put("desk_no", "");
                SPUtils.put("desk_name", "");
                SPUtils.put("bind_desk_sheet_no", "");
                SPUtils.put("bind_desk_num", "");
                removeData();
                EventBus.getDefault().post(new NoBindDeskEvent());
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

    /** 清空数据 */
    private void removeData() {
        // Resets the shared price and quantity totals and drops the current table sale so that no
        // order data from the unbound table remains.
        Parameter.AllPrc = 0;
        Parameter.AllNumber = 0;
        if (saleDesk != null) {
            saleDesk = null;
        }
    }

    private void handleIpSetting() {
        // Shows the last saved host and port; the port falls back to 8232 when none has been
        // saved.
        ip = (String) SPUtils.get("http_ip", "");
        port = (String) SPUtils.get("http_port", "8232");
        ipDialog = new IpSettingDialog(this);
        ipDialog.setLeftContent(ip);
        ipDialog.setRightContent(port);
        ipDialog.show();
        CommonUtils.showKeyboard();
        // Confirm does not close the dialog; it stays open until a network test succeeds, so the
        // user can correct a bad address.
        ipDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpIp();
            }
        });
        ipDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ipDialog.dismiss();
            }
        });
    }

    /** 验证IP和端口号 */
    private void checkUpIp() {
        // Reads the typed values into the fields that testIp and the success handler use to build
        // the saved URL.
        ip = ipDialog.getLeftContent();
        port = ipDialog.getRightContent();
        if (ip.equals("") || port.equals("")) {
            MyToast.showShortToast("IP或端口号不能为空");
            return;
        }
        // Only a non-empty host and port reach the network test.
        testIp();
    }

    /** 测试IP */
    private void testIp() {
        // Leaving cloud mode before the test means a failed test still blocks leaving the screen
        // while no URL is saved.
        Parameter.ISYUNPOS = false;
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "连接中");
        Map<String, String> params = new ArrayMap<>();
        params.put("action", "testnetwork");
        params.put("url", "http://" + ip + ":" + port + "/IOSAndroid/IOSAndroidRequest");
        HttpUtils.post(params, SettingActivity.this, new DisposeDataHandle(this));
    }

    private void handleTestIpCallBack(String response) {
        // Replies wrap an inner JSON string in an outer object, so they are parsed twice: first
        // the wrapper, then the result it holds.
        String gsonStr = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result result = gson.fromJson(gsonStr, Result.class);
        if (result.isbResult()) {
            String HttpUrl, Http_ipport;

            // The saved base URL ends with a slash; the ip:port form is stored separately.
            HttpUrl = "http://" + ip + ":" + port + "/";
            Http_ipport = ip + ":" + port;

            SPUtils.put("http_url", HttpUrl);
            SPUtils.put("http_ip_port", Http_ipport);
            SPUtils.put("http_ip", ip);
            SPUtils.put("http_port", port);
            // Shared fields are reread from the keys just written so that they match what initData
            // would load.
            Parameter.Http = (String) SPUtils.get("http_url", "404");
            Parameter.Http_ip_port = (String) SPUtils.get("http_ip_port", "404");
            // The enterprise ID and branch of the old server are dropped before asking the new
            // server for its own.
            SPUtils.remove("soft_id");
            SPUtils.remove("branch_no");
            // Sent before the dialog closes and the success event is posted, so subscribers hear
            // of the new address before softid and branch arrive.
            getSoftidAndBranchno();
            ipDialog.dismiss();
            EventBus.getDefault().post(new SetIpSuccessEvent());
        } else {
            MyToast.showShortToast("连接数据库失败！");
        }
    }

    /** 获取企业ID和店铺号 */
    public void getSoftidAndBranchno() {
        GetSoftidAndBranchNo getSoftidAndBranchNo = new GetSoftidAndBranchNo();
        // The four code fields are fixed request values for the logonrecord action; the reply
        // holds the enterprise ID and branch number.
        getSoftidAndBranchNo.setiSoftid("0");
        getSoftidAndBranchNo.setsBranchNoCode("1015");
        getSoftidAndBranchNo.setsSoftCode("1006");
        getSoftidAndBranchNo.setsUserCode("1007");
        String json = gson.toJson(getSoftidAndBranchNo);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");
        Map<String, String> params = new ArrayMap<>();
        params.put("json", json);
        params.put("action", "logonrecord");
        HttpUtils.post(params, SettingActivity.this, new DisposeDataHandle(this));
    }

    private void handleGetSABCallBack(String response) {
        String gsonStr = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        getSoftidAndBranchnoResult result = gson.fromJson(gsonStr, getSoftidAndBranchnoResult.class);
        // "IP设置成功" is shown only here, after the server has also returned softid and branch, not
        // when the network test alone passes.
        if (result.isbResult()) {
            Parameter.BranchNo = result.getsBranch_no();
            Parameter.Softid = result.getSoftid();
            SPUtils.put("soft_id", Parameter.Softid);
            SPUtils.put("branch_no", Parameter.BranchNo);
            MyToast.showShortToast("IP设置成功！");
        } else {
            MyToast.showShortToast("数据初始化失败！" + result.getErrMsg());
        }
    }

    private void bindShopAssistant() {
        // Cloud mode is set again from the saved URL, so a later failure fallback in the login
        // handler starts from the saved choice.
        Parameter.ISYUNPOS = "404".equals((String) SPUtils.get("http_url", "404"));
        handleLogin();
    }

    private void handleLogin() {
        LoginDialog dialog = new LoginDialog(this);
        dialog.setDialogTitle("");
        dialog.setCancelable(false);
        dialog.setWindow(0.4);
        dialog.setEditSoftIdName(Parameter.Softid);
        dialog.setEditOperName(Parameter.Oper);
        // Focus goes to the first empty field: clerk name when only the enterprise ID is known,
        // the password when both are known.
        if (!Parameter.Softid.equals("") && Parameter.Oper.equals("")) {
            dialog.setOperFocusable(true);
        }
        if (!Parameter.Softid.equals("") && !Parameter.Oper.equals("")) {
            dialog.setPswFocusable(true);
        }

        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String editOperName, editPswWord;
                editOperName = dialog.getEditOperName();
                editPswWord = dialog.getEditPswWord();
                dialog.getEditSoftId();
                // The enterprise ID typed in the dialog is used only when none is stored; a stored
                // ID always wins.
                if (CheckUtil.isEmpty(Parameter.Softid)) {
                    StrSoftid = dialog.getEditSoftId();
                } else {
                    StrSoftid = Parameter.Softid;
                }
                Logon(editOperName, editPswWord);
                // The dialog closes even when Logon rejects empty input, so the user must open it
                // again.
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
     * 登录
     *
     * @param oper
     * @param password
     */
    public void Logon(String oper, String password) {
        // Clears the shared cart data before a new clerk logs in.
        ShoppItemS = null;
        Lists = null;
        StrOper = oper;
        StrPassword = password;
        // Any empty value stops here with a toast and no request is sent.
        if (StrSoftid.equals("") || StrOper.equals("") || StrPassword.equals("")) {
            MyToast.showToast(this, "企业ID，用户名，密码不能为空", 1000);
            return;
        }
        if (logIn == null) {
            logIn = new LogIn();
        }
        logIn.setiSoftid(StrSoftid);
        logIn.setsUserId(StrOper);
        // The password is sent only as an MD5 hash of "BW", the password and "8848" joined; for
        // password abc that is the hash of "BWabc8848". bindSuccess stores the same hash.
        logIn.setsUserPwd(MyEncryptionAlgorithm.toMD5("BW" + StrPassword + "8848"));
        logIn.setsIsfast("0");
        // Uses the branch number from logonrecord or the previous login.
        logIn.setsBranch_no(Parameter.BranchNo);
        String json = gson.toJson(logIn);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "登录中");
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "login");
        HttpUtils.post(params, SettingActivity.this, new DisposeDataHandle(this));
    }

    /**
     * The whole handler is wrapped so a malformed reply takes the same path as a rejected login.
     */
    private void handleLoginCallBack(String response) {
        try {
            String gsonStr = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
            Logon_Result result = gson.fromJson(gsonStr, Logon_Result.class);
            if (result.getbResult()) {
                // Login is accepted only when the server time string starts with the local string
                // from MyTime.GetTimeoper6; otherwise the date settings screen opens.
                if (result.getdSerTime().startsWith(MyTime.GetTimeoper6())) {
                    // Logs only whether a key is already held, never the key itself.
                    MyLog.i("key:" + (CheckUtil.isEmpty(Parameter.Key) ? "" : "***"));
                    // In cloud mode the account must be marked "01"; other accounts are refused
                    // without changing any stored value.
                    if (Parameter.ISYUNPOS && !"01".equals(result.getIsCloud())) {
                        MyToast.showToast(this, "此账号不属于云端！", 1000);
                    } else {
                        Parameter.Key = result.getsKey();
                        Parameter.Softid = result.getSoftid();
                        Parameter.Oper = result.getOperid();
                        Parameter.BranchNo = result.getsBranch_no();
                        Parameter.sGrant = result.getsGrant();//授权业务项目
                        Parameter.sGrantValue = result.getsGrantValue();//授权业务项目金额
                        Parameter.sBranch_Deptno = result.getsBranch_Deptno();
                        // Values are saved before bindSuccess and the machine number request, so
                        // the next steps and a restart see the new clerk.
                        SaveLanding();
                        bindSuccess(StrPassword);
                        getjhval();
                    }
                } else {
                    MyToast.showToast(this, "服务器时间和本机时间相差超过一天 不允许登陆，请设置本机时间", 1000);
                    Intent intent = new Intent();
                    // 系统默认的action，用来打开默认的日期时间设置dialog
                    intent.setAction(android.provider.Settings.ACTION_DATE_SETTINGS);
                    startActivity(intent);
                }
            } else {
                // A failed login outside cloud mode is tried once more in cloud mode with the same
                // clerk and password; since the flag is then true, a second failure shows the
                // toast.
                if (Parameter.ISYUNPOS) {
                    MyToast.showToast(this, "登录失败", 1000);
                } else {
                    Parameter.ISYUNPOS = true;
                    Logon(StrOper, StrPassword);
                }
            }
        } catch (Exception e) {
            if (Parameter.ISYUNPOS) {
                MyToast.showToast(this, "登录失败", 1000);
            } else {
                Parameter.ISYUNPOS = true;
                Logon(StrOper, StrPassword);
            }
        }
    }

    /** 获取机号 获取绑定机号，后台没有绑定机号，则扫描可用机号 */
    private void getjhval() {
        Getjhval getJhval = new Getjhval();
        getJhval.setBranch_no(Parameter.BranchNo);
        getJhval.setSoftid(Parameter.Softid);
        // Sends the device identifier so the server can return a machine number already tied to
        // this device.
        getJhval.setJh_terminal(MyUniqueIdentification.XuHao(this));
        String json = gson.toJson(getJhval);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "getjhval");
        HttpUtils.post(params, SettingActivity.this, new DisposeDataHandle(this));
    }

    private void handleGetjhvalCallBack(String response) {
        String gsonStr = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result result = gson.fromJson(gsonStr, Result.class);
        // A found number is saved and then checked with getjhterminal; without one, the full list
        // is fetched for the user to choose from.
        if (result.isbResult()) {// 后台设置机号
            Parameter.JH = result.getoResult();
            SPUtils.put("ji_hao", Parameter.JH);
            MyLog.i("获取机号1");
            Verify_Jh();// 验证机号
        } else {
            MyLog.i("获取机号2");
            GetJh();// 获取后台所有机号
        }
    }


    /** 验证机号 */
    public void Verify_Jh() {
        Authjh authjh = new Authjh(); //验证机号接口
        authjh.setSoftid(Parameter.Softid);//企业ID
        authjh.setBranch_no(Parameter.BranchNo);
        authjh.setJh_no(Parameter.JH);//机号
        // Pairs the saved machine number with this device's identifier for the server check.
        authjh.setJh_terminal(MyUniqueIdentification.XuHao(this)); //设备唯一标识符
        String json = gson.toJson(authjh);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "getjhterminal");
        HttpUtils.post(params, SettingActivity.this, new DisposeDataHandle(this));
    }

    private void handleGetJhterminalCallBack(String response) {
        String gsonStr = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result result = gson.fromJson(gsonStr, Result.class);
        // On success the data download screen opens and the activity report is sent; this activity
        // stays open underneath.
        if (result.isbResult()) {
            MyLog.i("获取机号3");
            startActivity(new Intent(SettingActivity.this, DownloadActivity.class));
            activeUserMonitorReq();
        } else {
            // Error code 1001 shows the server's message and ends the chain without offering a
            // list.
            if ("1001".equals(result.getsErrCode())) {
                MyToast.showShortToast(result.getErrMsg());
            } else {
                if (!isFirst)
                    MyToast.showToast(SettingActivity.this, "机号验证失败，请重新选择机号！", 1000);
                isFirst = false;
                // Other failures store "NULL" as the number, which blocks leaving the screen until
                // a new number is authorised from the list.
                Parameter.JH = "NULL";
                Parameter.JH_NAME = "NULL";
                SaveLanding();
                MyLog.i("获取机号4");
                GetJh();
            }
        }
    }

    /** 页面设置机号 获取后台的所有机号，供选择 */
    public void GetJh() {
        GetJh getJh = new GetJh();
        // Asks for every machine number of the branch so the user can pick one.
        getJh.setBranch_no(Parameter.BranchNo);
        getJh.setSoftid(Parameter.Softid);
        String json = gson.toJson(getJh);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "获取机号中");
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "getjhlst");
        HttpUtils.post(params, SettingActivity.this, new DisposeDataHandle(this));
    }

    private void handleGetJhlstCallBack(String response) {
        String gsonStr = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result result = gson.fromJson(gsonStr, Result.class);
        if (result.isbResult()) {// 后台存在所有机号
            MyLog.i("获取机号5");
            try {
                // The number list arrives as a JSON string inside oResult and is parsed into GetJh
                // objects; a parse error is only printed and no dialog appears.
                jhList = gson.fromJson(result.getoResult(), new TypeToken<List<GetJh>>() {
                }.getType());
                // A null list means nothing was returned; an empty list is caught by ListDialog
                // instead.
                if (jhList != null) {
                    ListDialog();
                } else {
                    //后台无机号，无法下载数据
                    MyToast.showLongToast("没有可选机号，请到后台添加机号！");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else {
            MyToast.showToast(this, "获取机号列表失败:" + result.getErrMsg(), 1000);
        }
    }

    /** 授权机号 */
    private void authjh(int i) {
        // i is the dialog row; it indexes jhList because the rows were built from it in the same
        // order.
        clickJhData = jhList.get(i);
        Authjh authjh = new Authjh();
        authjh.setSoftid(clickJhData.getSoftid());//企业ID
        authjh.setBranch_no(clickJhData.getBranch_no());
        authjh.setJh_no(clickJhData.getJh_no());//机号
        // The request carries the picked entry's own enterprise and branch values plus this
        // device's IP and identifier.
        authjh.setJh_address(MyIp.Get_Ip(SettingActivity.this)); //设备维护IP
        authjh.setJh_terminal(MyUniqueIdentification.XuHao(this)); //设备唯一标识符
        String json = gson.toJson(authjh);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "");
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "authjh");
        HttpUtils.post(params, SettingActivity.this, new DisposeDataHandle(this));
    }

    private void handleAuthjhCallBack(String response) {
        // Drops replies that arrive when no number has been picked.
        if (clickJhData == null) {
            return;
        }
        String gsonStr = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result result = gson.fromJson(gsonStr, Result.class);
        if (result.isbResult()) {
            MyLog.i("获取机号6");
            // The number and name are taken from the picked entry, not from the reply, and saved
            // before the download screen opens.
            Parameter.JH = clickJhData.getJh_no();
            Parameter.JH_NAME = clickJhData.getJh_name();
            SaveLanding();
            startActivity(new Intent(SettingActivity.this, DownloadActivity.class));// 跳转到数据下载界面
            activeUserMonitorReq();
        } else {
            MyToast.showToast(SettingActivity.this, "保存机号失败:" +
                    result.getErrMsg() + "请重新选择！", 1000);
            // A refused number reopens the pick dialog so another can be chosen.
            ListDialog();// 重新选择机号
        }
    }

    /** 保存机号 */
    private void savejh() {
        if (clickJhData == null) {
            return;
        }
        Authjh authjhat = new Authjh();// 保存机号接口
        authjhat.setSoftid(clickJhData.getSoftid());//企业ID
        authjhat.setBranch_no(clickJhData.getBranch_no());
        authjhat.setJh_no(clickJhData.getJh_no());//机号
        // Unlike authjh, this request also carries the clerk and sends the login key as its own
        // parameter.
        authjhat.setsUserId(StrOper);
        String json = gson.toJson(authjhat);
        MyLog.i(json);
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "保存机号中");
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "savejh");
        params.put("key", Parameter.Key);
        HttpUtils.post(params, SettingActivity.this, new DisposeDataHandle(this));
    }

    private void handleSavejhCallBack(String response) {
        String gsonStr = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result result = gson.fromJson(gsonStr, Result.class);
        MyLog.d("Savejh 响应结果: " + response);
        if (result.isbResult()) {
            // Same success path as the authjh handler: store the picked number, open the download
            // screen, report activity.
            Parameter.JH = clickJhData.getJh_no();
            Parameter.JH_NAME = clickJhData.getJh_name();
            SaveLanding();
            startActivity(new Intent(SettingActivity.this, DownloadActivity.class));// 跳转到数据下载界面
            activeUserMonitorReq();
        } else {
            MyToast.showToast(SettingActivity.this, "保存机号失败:" +
                    result.getErrMsg() + "请重新选择！", 1000);
            ListDialog();// 重新选择机号
        }
    }

    /** 选择机号的Dialog */
    public void ListDialog() {
        // An empty list ends with a toast and no dialog.
        if (jhList.size() == 0) {
            //后台无机号
            MyToast.showLongToast("没有可选机号，请到后台添加机号！");
            return;
        }
        List<String> nameList = new ArrayList<String>();
        for (int i = 0; i < jhList.size(); i++) {
            // Each row shows the number and the name separated by two ideographic spaces (U+3000).
            nameList.add(jhList.get(i).getJh_no() + "\u3000\u3000" + jhList.get(i).getJh_name());
        }
        String[] JH_name = (String[]) nameList.toArray(new String[nameList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("请选择机号");
        builder.setItems(JH_name, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A tap sends the picked row to authjh, whose reply either starts the download or
                // reopens this dialog.
                authjh(which);
            }
        });
        builder.create();
        builder.show();
    }

    private void activeUserMonitorReq() {
        if (mProgressDialog == null) {
            mProgressDialog = new MyProgressDialog();
        }
        mProgressDialog.showProgressDialog(this, "监听用户活跃度");
        ActiveUserMonitorData activeUserMonitorData = new ActiveUserMonitorData();
        // Values come from preferences rather than Parameter, so SaveLanding must have run first,
        // as it does in both success paths.
        activeUserMonitorData.setSoftid(((String) SPUtils.get("soft_id", "")));
        activeUserMonitorData.setBranch_no(((String) SPUtils.get("branch_no", "")));
        activeUserMonitorData.setJh_no(((String) SPUtils.get("ji_hao", "")));
        activeUserMonitorData.setOper_id(((String) SPUtils.get("oper_id", "")));
        activeUserMonitorData.setCurrent_ver(getVersion());
        // Fixed item version and platform values sent with the report.
        activeUserMonitorData.setItem_ver("4");
        activeUserMonitorData.setPos_from("Android");
        activeUserMonitorData.setMemo("");
        String json = gson.toJson(activeUserMonitorData);
        MyLog.i("监听用户活跃度请求参数: " + json);
        Map<String, String> params = new android.support.v4.util.ArrayMap<>();
        params.put("json", json);
        params.put("action", "activeusermonitoring");
        HttpUtils.post(params, SettingActivity.this, new DisposeDataHandle(this));

    }

    private void handleactiveUserMonitorBack(String response) {
        MyLog.d("监听用户活跃度返回结果: " + response);

        String gsonStr = gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();
        Result result = gson.fromJson(gsonStr, Result.class);
        MyLog.i("监听用户活跃度返回数据：" + result.toString());
        // The reply is only logged either way; a failed report does not affect the binding.
        if (result.isbResult()) {
            //监听用户活跃度成功,不需对此结果做处理
            MyLog.i("监听用户活跃度成功.");
        } else {
            //监听用户活跃度失败
            MyLog.i("监听用户活跃度失败.");
        }
    }

    /**
     * 获取APP的版本号
     *
     * @return 返回APP的版本号
     */
    public String getVersion() {
        // Returns "" when the package lookup fails; a null versionName would come back as the text
        // "null" through the concatenation.
        String version = "";
        try {
            String pkName = this.getPackageName();
            version = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version + "";
    }

    /**
     * Writes the login and machine number state to the keys initData and activeUserMonitorReq
     * read; it runs after login and again whenever the machine number changes.
     */
    public void SaveLanding() {// 保存绑定营业员信息
        SPUtils.put("soft_id", Parameter.Softid);
        SPUtils.put("branch_no", Parameter.BranchNo);
        SPUtils.put("oper_id", Parameter.Oper);
        SPUtils.put("key", Parameter.Key);
        SPUtils.put("sbranch_deptno", Parameter.sBranch_Deptno);
        SPUtils.put("is_yun_pos", Parameter.ISYUNPOS);
        SPUtils.put("ji_hao", Parameter.JH);
        SPUtils.put("JH_NAME", Parameter.JH_NAME);
        SPUtils.put("GRANT", Parameter.sGrant);
        SPUtils.put("GRANT_VALUE", Parameter.sGrantValue);
    }

    /**
     * 绑定营业员成功后操作
     *
     * @param psw 营业员密码
     */
    private void bindSuccess(String psw) {
        // Marks the clerk as bound and stores the same password hash the login sent, then tells
        // fragments to refresh.
        SPUtils.put("op_mode_user", "op_mode_system");
        SPUtils.put("is_bind_shop_assistant", true);
        SPUtils.put("bind_oper", Parameter.Oper);
        SPUtils.put("bind_oper_psw", MyEncryptionAlgorithm.toMD5("BW" + psw + "8848"));
        MyToast.showLongToast("绑定成功，准备下载数据，请稍等！");
        EventBus.getDefault().post(new BindOperSuccessEvent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rules as the back button, except that a branch department
        // code is not required.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ("404".equals(Parameter.Http) && !Parameter.ISYUNPOS) {
                MyToast.showShortToast("请设置IP");
                return true;
            } else if ("".equals(Parameter.Oper)) {
                MyToast.showShortToast("请绑定营业员!");
                return true;
            } else if ("".equals(Parameter.JH) || "NULL".equals(Parameter.JH)) {
                MyToast.showShortToast("没有可用机号,请在后台添加!");
                return true;
            }
            // With everything set the main menu opens and this screen finishes; the key event is
            // still passed on to the superclass.
            startActivity(new Intent(SettingActivity.this, MainMenuActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching this finished activity, and the fragment cache is
        // cleared so that a new settings screen gets new fragments.
        EventBus.getDefault().unregister(this);
        FragmentFactory.getInstance().clearCache();
    }

}
