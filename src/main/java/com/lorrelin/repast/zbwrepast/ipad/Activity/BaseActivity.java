/*
 * Base for the app's full-screen activities. onCreate sets up the window, inflates the subclass
 * layout, binds views, registers the activity with MyCloseActivity, then calls initUI and
 * initData; onDestroy reverses the registration, cancels this activity's tagged HTTP requests and
 * unbinds. It also holds the pricing rules for ShoppItemS entries, looked up by list position:
 * plain and sized dishes, DuoChi combos and TaoCan set meals, each in a regular form and a Change
 * form that uses change_prc. A printer driver chosen from Parameter.printDevType reports result
 * codes through mPrintCallBack to a Handler, which calls empty hooks that subclasses override.
 * Static helpers look up system parameters and post operation logs to the server.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.DetailSize;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.UpOperLogData;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste_self;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.InsposLogData;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyCloseActivity;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyTime;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.CheckUtil;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import printTest.printConnector.IPrintCallBack;
import printTest.printConnector.IPrinterControl;
import printTest.printSub.printBluetooth;
import printTest.printSub.printJiCao;
import printTest.printSub.printWife;

/**
 * UI初始化基类
 */
public abstract class BaseActivity extends MyActivity implements DisposeDataListener {
    //打印机类型
    public static final String PRINTBLT = "1";        // 蓝牙打印机
    /**
     * These are the same codes initPrinterControl compares as literals against
     * Parameter.printDevType: "0" builds printJiCao, "1" printBluetooth and "2" printWife.
     */
    public static final String PRINTJICAI = "0";      // 集财打印机
    public static final String PRINTWIFI = "2";      //wifi打印机

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;

    /**
     * Stays null until initPrinterControl matches a known printer type; every printer wrapper
     * below checks for null, so calling one before initialization, or with an unknown type, does
     * nothing.
     */
    public IPrinterControl mPrinterControl;

    /**
     * Created during field initialization, so it uses the looper of the thread constructing the
     * activity; mPrintCallBack posts into it, so the printer hooks run on that looper whatever
     * thread reports the result.
     */
    private final Handler mHandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示，不显示标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(setLayoutRes());
        // Binding needs the layout inflated on the line above; after it, subclasses can use bound
        // views in initUI, and initData always runs after initUI.
        unbinder = ButterKnife.bind(this);

        //添加当前Activity到容器中
        MyCloseActivity.addActivity(this);

        //初始化UI
        initUI();
        //初始化数据
        initData();
    }

    /**
     * 当前布局的id
     */
    protected abstract int setLayoutRes();

    /**
     * 初始化UI
     */
    protected abstract void initUI();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁当前Activity
        MyCloseActivity.removeActivity(this);

        // Requests tagged with this activity are cancelled before its views are unbound on the
        // next line.
        HttpUtils.cancleByTag(this);
        unbinder.unbind();
    }

    /**
     * A shift number (当班号) takes the first 4 characters of the branch number and the first 2 of
     * the machine number. When either is shorter, this says so and returns false.
     */
    protected boolean canMakeDealNo(String branchNo, String jiHao) {
        // Both strings must be non-null; for example branch "12345" with jiHao "7" fails the
        // second test and shows the toast, while "1234" with "07" passes.
        if (branchNo.length() < 4 || jiHao.length() < 2) {
            MyToast.showShortToast("机构号或机号长度不足，无法当班");
            return false;
        }
        return true;
    }

    /*************************************************************************************************
     *  通用商品价格计算方法
     * 每个规格的金额=单价乘以数量（称货乘以重量）+做法金额，自定义做法只算数量 不算重量
     * int型 整数 number
     * Double型 weight_number
     */
    public Double CommonGreensPrc(int item_pos) {
        // item_pos indexes ShoppItemS directly, so a position outside the list throws.
        bi_item shopping = ShoppItemS.get(item_pos);

        Double price = 0d;
        for (int i = 0; i < shopping.getSizeList().size(); i++) {
            DetailSize detailSize = (DetailSize) shopping.getSizeList().get(i);
            // A size with zero portions adds nothing, including its tastes, so an untouched size
            // never contributes an add-on price.
            if (detailSize.getNumber() != 0) {//判断当前规格的份是不是为0，为0不算值，不加
                // The unit price is chosen first, then scaled: a weighed item (weigh_flag "1")
                // multiplies by the item's weight_number, otherwise by this size's portion count.
                // For example, unit 10 with 2 portions gives 20, while a weighed item at 1.5 gives
                // 15 whatever the portion count.
                Double sizePrice = 0d;//当前规格的金额
                // The special unit's big_saleprc replaces both the size price and the plain item
                // price whenever this size was ordered in the item's max unit and the item has one.
                if (detailSize.getUnit() != null && detailSize.getUnit().equals(shopping.getMaxunit_no()) && !"".equals(shopping.getBig_saleprc())) {//判断当前规格的单位是不是特殊单位（点了特殊单位）
                    //单位相等，取特殊售价
                    sizePrice = sizePrice + MyDataConvert.StringToDouble(shopping.getBig_saleprc());
                } else {
                    //如果点了规格则单位价格按规格算，否则按商品的算
                    if (detailSize.getBi_size() != null && !"".equals(detailSize.getBi_size().getSale_prc())) {//点了规格

                        // A size with its own non-empty sale_prc overrides the item's sale_prc.
                        sizePrice = sizePrice + MyDataConvert.StringToDouble(detailSize.getBi_size().getSale_prc());
                    } else {
                        //商品普通单价
                        sizePrice = sizePrice + MyDataConvert.StringToDouble(shopping.getSale_prc());
                    }
                }
                //进行中，如果是个称货则按公斤算，否则按份算
                if ("1".equals(shopping.getWeigh_flag())) {
                    //称货的重量乘以商品或规格的单价
                    sizePrice = sizePrice * shopping.getWeight_number();
                } else {
                    //当前商品做法价格:整个商品的数量乘以当前规格的价格,也就是说商品的做法按规格的数量来定
                    sizePrice = sizePrice * detailSize.getNumber();
                }
                //说明bi_item存在做法
                //正反做法
                for (int i1 = 0; i1 < detailSize.getTasteZF().size(); i1++) {
                    bi_taste tasteZF = (bi_taste) detailSize.getTasteZF().get(i1);//正反做法
                    if (tasteZF.isPitchOn()) {
                        // When qty_dou is "1", the taste's add_range is charged per portion,
                        // otherwise once per size. For example, a size of 2 portions at 10 with a
                        // selected taste adding 3 gives 20+3*2=26 with qty_dou "1" and 20+3=23
                        // otherwise. Weighed items still multiply per-portion tastes by getNumber,
                        // not by weight.
                        if (tasteZF.getQty_dou().equals("1")) {//获取正反做法的份是不是激活状态：是否可以多选份
                            //当前商品做法价格:整个商品的数量乘以当前做法的金额
                            sizePrice = sizePrice + MyDataConvert.StringToDouble(tasteZF.getAdd_range()) * detailSize.getNumber();//可以多选份算份
                        } else {
                            sizePrice = sizePrice + MyDataConvert.StringToDouble(tasteZF.getAdd_range());//不可以多选份只算一份
                        }
                    }
                }
                //自定义做法
                try {
                    // Selected custom tastes are always charged per portion. The try block means
                    // an exception here does not abort the price: the size keeps whatever was
                    // added before it.
                    for (int i1 = 0; i1 < detailSize.getTasteSelfKwZF().size(); i1++) {//获取自定义做法条数
                        bi_taste_self tasteselfKw = (bi_taste_self) detailSize.getTasteSelfKwZF().get(i1);

                        if (tasteselfKw.isPitchOn()) //获取自定义做法是否激活状态
                        {
                            sizePrice = sizePrice + MyDataConvert.StringToDouble(tasteselfKw.getAdd_range()) * detailSize.getNumber();//点了自定义做法的金额加上去
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Size totals are summed; an item with sizes never reaches the branch below, which
                // runs only on an empty size list.
                price = price + sizePrice;
            }
        }
        // Without sizes, the item's own sale_prc is multiplied by weight_number or number, and no
        // tastes are added; for example, sale_prc "12" with number 3 gives 36.
        if (shopping.getSizeList().size() == 0) {//说明bi_item不存在规格，不会有做法
            //如果是称货则按公斤计算
            if ("1".equals(shopping.getWeigh_flag())) {
                //商品普通单价
                price = price + MyDataConvert.StringToDouble(shopping.getSale_prc()) * shopping.getWeight_number();
            } else {
                price = price + MyDataConvert.StringToDouble(shopping.getSale_prc()) * shopping.getNumber();
            }
        }
        return price;
    }

    /**
     * A tag read adds to a sized line at the dish's own price (OrderingActivity tohandleReadDataCommon), so such a
     * line may hold more than its sizes. That rest is sent on its first size.
     */
    public double readAmtBeyondSizes(int item_pos, int size_pos) {
        bi_item shopping = ShoppItemS.get(item_pos);
        // Only the first size of a YiPan line carries the remainder. For example, a page total of
        // 50 with sizes pricing to 38 returns 12 for size 0, and 0 for every other size or any
        // non-YiPan line.
        return size_pos == 0 && shopping.isYiPanFlag() ? shopping.getPageTotalMoney() - CommonGreensPrc(item_pos) : 0;
    }


    /**************************************************************************************************
     * 多吃商品总金额算法:
     * 多吃商品的总金额=多吃主商品的价格+加料商品的加料价格+正反做法的价格，均按多吃份数计算
     */
    public Double DuoChiGreensPrc(int item_pos) {
        bi_item shopping = ShoppItemS.get(item_pos);
        // Only the first DuoChi group is priced, so the list must hold at least one entry.
        bi_item.DuoChiBean duoChiBean = (bi_item.DuoChiBean) shopping.getDuoChiBeanList().get(0);//获得多吃组合

        double duoChi_prc = 0d;//当前多吃商品总价格
        //多吃的主商品的总价格：多吃主商品的份数乘单价
        duoChi_prc = duoChi_prc + duoChiBean.getDuoChiNums() * MyDataConvert.StringToDouble(duoChiBean.getSale_prc());//多吃数量乘以单价

        List<bi_item> duoChi_item_list = duoChiBean.getDuoChiList();//获得里面的商品
        if (!CheckUtil.isEmpty(duoChi_item_list)) {
            for (int j = 0; j < duoChi_item_list.size(); j++) {
                double add_amt = 0d;//当前加料商品的价格
                //当前加料商品的加料部分的总价格
                add_amt = add_amt + duoChiBean.getDuoChiNums() * MyDataConvert.StringToDouble(duoChi_item_list.get(j).getPos_detailcs_detail_add_amt());//多吃份数乘以加料价格
                //正反做法
                List<bi_taste> zuofa_list = duoChi_item_list.get(j).getZuofaList();
                if (!CheckUtil.isEmpty(zuofa_list)) {
                    for (int k = 0; k < zuofa_list.size(); k++) {
                        double m_add_amt = 0d;
                        if ("1".equals(zuofa_list.get(k).getQty_dou())) {//多吃可以多选份
                            m_add_amt = m_add_amt + duoChiBean.getDuoChiNums() * MyDataConvert.StringToDouble(zuofa_list.get(k).getAdd_range());
                        } else {
                            // A once-only taste is skipped when the portion count is zero, so an
                            // emptied combo prices to 0. For example, 2 portions at 30, one add-on
                            // of 5 and a once-only taste of 4 give 60+10+4=74.
                            if (duoChiBean.getDuoChiNums() != 0) {//多吃不可以多选份只算一份
                                m_add_amt = m_add_amt + MyDataConvert.StringToDouble(zuofa_list.get(k).getAdd_range());
                            }
                        }
                        add_amt = add_amt + m_add_amt;
                    }
                }

                duoChi_prc = duoChi_prc + add_amt;//当前多吃商品总价格
            }
        }
        return duoChi_prc;
    }

    /*****************************************************************************************************************************
     * 套餐总金额：
     * 逻辑同多吃一样，按套餐份数计算，只是取数据略有不同
     *
     */
    public Double TaoCanGreensPrc(int item_pos) {
        bi_item shopping = ShoppItemS.get(item_pos);
        // Follows the same rules as DuoChiGreensPrc, reading the first set-meal group, its
        // getTaoCanNums count and its getTaoCaiList dishes.
        bi_item.custom_bi_item taoCanBi_item = (bi_item.custom_bi_item) shopping.getTaoCanBeanList().get(0);//获得套餐组合

        double taocan_prc = 0d;//当前套餐商品总价格
        //套餐的主商品的总价格：套餐主商品的份数乘单价
        taocan_prc = taocan_prc + taoCanBi_item.getTaoCanNums() * MyDataConvert.StringToDouble(taoCanBi_item.getSale_prc());//套餐数量乘以单价

        List<bi_item> taoCan_item_list = taoCanBi_item.getTaoCaiList();//获得里面的商品
        for (int j = 0; j < taoCan_item_list.size(); j++) {
            double add_amt = 0d;//当前加料商品的价格
            //当前加料商品的加料部分的总价格
            add_amt = add_amt + taoCanBi_item.getTaoCanNums() * MyDataConvert.StringToDouble(taoCan_item_list.get(j).getPos_detailcs_detail_add_amt());//套餐份数乘以加料价格
            //正反做法
            List<bi_taste> zuofa_list = taoCan_item_list.get(j).getZuofaList();
            if (!CheckUtil.isEmpty(zuofa_list)) {
                for (int k = 0; k < zuofa_list.size(); k++) {
                    double m_add_amt = 0d;
                    if ("1".equals(zuofa_list.get(k).getQty_dou())) {//可以多选份
                        m_add_amt = m_add_amt + taoCanBi_item.getTaoCanNums() * MyDataConvert.StringToDouble(zuofa_list.get(k).getAdd_range());
                    } else {
                        // For example, 3 sets at 20 with one dish adding 2 and a per-portion taste
                        // of 1 give 60+6+3=69.
                        if (taoCanBi_item.getTaoCanNums() != 0) {//不可以多选份只算一份
                            m_add_amt = m_add_amt + MyDataConvert.StringToDouble(zuofa_list.get(k).getAdd_range());
                        }
                    }
                    add_amt = add_amt + m_add_amt;
                }
            }

            taocan_prc = taocan_prc + add_amt;
        }

        return taocan_prc;
    }

    /*
     *根据sys_id获取系统参数（SYS_Parameters） 中的sys_value字段值
     */
    public static String GetSysValueBySysId(String sysId) {
        // Returns the sys_value of the first entry whose sys_id equals sysId, or "" when the list
        // is null, empty or has no match, so a missing parameter and an empty value look the same
        // to callers.
        if (SystemParamS != null && SystemParamS.size() > 0) {
            for (int i = 0; i < SystemParamS.size(); i++) {
                if (SystemParamS.get(i).getSys_id().equals(sysId)) {
                    //编号一致，赋值
                    return SystemParamS.get(i).getSys_value();
                }
            }
        }
        return "";
    }

    /*
     * 初始化连接打印机
     */

    protected void initPrinterControl() {
        //打印机初始化
        if ("0".equals(Parameter.printDevType)) {//集财打印机
            MyLog.i("进来集财打印机：");
            try {
                // Only this constructor is wrapped in try; if it throws, mPrinterControl keeps its
                // previous value.
                mPrinterControl = new printJiCao(this, mPrintCallBack);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("1".equals(Parameter.printDevType)) {//蓝牙打印机
            MyLog.i("进来蓝牙打印初始化：");
            // Only the Bluetooth driver receives mHandler in addition to the callback.
            mPrinterControl = new printBluetooth(this, mPrintCallBack, mHandler);
        } else if ("2".equals(Parameter.printDevType)) {
            MyLog.i("进来Wifi打印初始化：");
            // Any printDevType other than "0", "1" or "2" leaves mPrinterControl unchanged.
            mPrinterControl = new printWife(this, mPrintCallBack);
        }
    }

    /*
     * 连接连接打印机
     */
    protected void connectPrinter() {
        if (mPrinterControl != null) {
            mPrinterControl.connectPrinter();
        }
    }

    /*
     * 断开连接打印机
     */
    protected void disConnectPrinter() {
        if (mPrinterControl != null) {
            mPrinterControl.disConnectPrinter();
        }
    }

    /*
     * 建立蓝牙连接
     */
    protected void blueConnect(String mDeviceAddress) {
        if (mPrinterControl != null) {
            mPrinterControl.blueConnect(mDeviceAddress);
        }
    }

    /*
     * 断开蓝牙连接
     */
    protected void disBlueConnect() {
        if (mPrinterControl != null) {
            mPrinterControl.disBlueConnect();
        }
    }


    /*********************************************************************************
     * 打印机处理回调
     *********************************************************************************/
    protected IPrintCallBack mPrintCallBack = new IPrintCallBack() {
        //当检测到结果时触发
        @Override
        public void onPrintResult(int i) {
            // The result code becomes the message's what, so MyHandler picks the hook; onConnect
            // and onDisConnect do nothing here.
            mHandler.sendEmptyMessage(i);
        }

        //当连接到设备时触发
        @Override
        public void onConnect(Object o) {

        }

        //当断开设备时触发
        @Override
        public void onDisConnect(Object o) {

        }
    };

    protected void printTest(List<String> list) {
        if (mPrinterControl != null) {
            mPrinterControl.printTest(list);
        }
    }

    //打印机连接成功
    protected void blueConnect() {

    }

    //打印机断开连接
    protected void blueDisConnect() {

    }

    //连接失败
    protected void blueConnectFalse() {

    }

    //打印Test成功
    protected void printerSuccess() {

    }

    //打印Test失败
    protected void printerFailure() {

    }

    private static class MyHandler extends Handler {
        private final WeakReference<BaseActivity> mActivity;

        public MyHandler(BaseActivity activity) {
            mActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is held weakly so queued printer messages do not keep it reachable;
            // once it has been collected, messages are dropped. Codes other than 201 to 205 match
            // no case and are ignored.
            if (mActivity.get() == null) {
                return;
            }
            //打印机回调结果码
            switch (msg.what) {
                case 201://打印成功
                    mActivity.get().printerSuccess();
                    break;
                case 202://打印失败
                    mActivity.get().printerFailure();
                    break;
                case 203://断开连接
                    mActivity.get().blueDisConnect();
                    break;
                case 204://连接成功
                    mActivity.get().blueConnect();
                    break;
                case 205://连接失败
                    mActivity.get().blueConnectFalse();
                    break;
            }
        }
    }

    /*************************************************************************************************
     *  通用商品做法加价处理
     * int型 整数 number
     * Double型 weight_number
     */
    public Double CommonGreensPrcChange(int item_pos) {
        // Walks sizes like CommonGreensPrc, but every size uses the item's change_prc as unit
        // price, ignoring special-unit and size prices, and custom tastes are not added. For
        // example, change_prc "8" with 2 portions and a per-portion taste of 1 gives 16+2=18.
        bi_item shopping = ShoppItemS.get(item_pos);
        Double price = Double.valueOf(0);
        for (int i = 0; i < shopping.getSizeList().size(); i++) {
            DetailSize detailSize = (DetailSize) shopping.getSizeList().get(i);
            if (detailSize.getNumber() != 0) {//判断当前规格的份是不是为0，为0不算值，不加
                Double sizePrice = 0d;//当前规格的金额
                //原价商品普通单价
                sizePrice = sizePrice + MyDataConvert.StringToDouble(shopping.getChange_prc());
                //进行中，如果是个称货则按公斤算，否则按份算
                if ("1".equals(shopping.getWeigh_flag())) {
                    //称货的重量乘以商品或规格的单价
                    sizePrice = sizePrice * shopping.getWeight_number();
                } else {
                    //当前商品做法价格:整个商品的数量乘以当前规格的价格,也就是说商品的做法按规格的数量来定
                    sizePrice = sizePrice * detailSize.getNumber();
                }
                //说明bi_item存在做法
                //正反做法
                for (int i1 = 0; i1 < detailSize.getTasteZF().size(); i1++) {
                    bi_taste tasteZF = (bi_taste) detailSize.getTasteZF().get(i1);//正反做法
                    if (tasteZF.isPitchOn()) {
                        if (tasteZF.getQty_dou().equals("1")) {//获取正反做法的份是不是激活状态：是否可以多选份
                            //当前商品做法价格:整个商品的数量乘以当前做法的金额
                            sizePrice = sizePrice + MyDataConvert.StringToDouble(tasteZF.getAdd_range()) * detailSize.getNumber();//可以多选份算份
                        } else {
                            sizePrice = sizePrice + MyDataConvert.StringToDouble(tasteZF.getAdd_range());//不可以多选份只算一份
                        }
                    }
                }
                price = price + sizePrice;
            }
        }
        // Without sizes, change_prc is multiplied by weight_number or number; for example, "8" at
        // weight 0.5 gives 4.
        if (shopping.getSizeList().size() == 0) {//说明bi_item不存在规格，不会有做法
            //如果是称货则按公斤计算
            if ("1".equals(shopping.getWeigh_flag())) {
                //商品普通单价
                price = price + MyDataConvert.StringToDouble(shopping.getChange_prc()) * shopping.getWeight_number();
            } else {
                price = price + MyDataConvert.StringToDouble(shopping.getChange_prc()) * shopping.getNumber();
            }
        }

        return price;
    }


    /**************************************************************************************************
     * 多吃商品做法加价处理:
     */
    public Double DuoChiGreensPrcChange(int item_pos) {
        bi_item shopping = ShoppItemS.get(item_pos);

        bi_item.DuoChiBean duoChiBean = (bi_item.DuoChiBean) shopping.getDuoChiBeanList().get(0);//获得多吃组合

        //判断数量
        int nums = 0;
        // For weighed combos the count comes from weight_number through MyDataConvert.doubleToInt;
        // that one count then scales the main price, the add-on amounts and the per-portion
        // tastes.
        if ("1".equals(ShoppItemS.get(item_pos).getWeigh_flag())) {//如果是称货
            nums = MyDataConvert.doubleToInt(ShoppItemS.get(item_pos).getWeight_number());
        } else {
            nums = duoChiBean.getDuoChiNums();
        }

        double duoChi_prc = 0d;//当前多吃商品总价格
        //多吃的主商品的总价格：多吃主商品的份数乘单价
        duoChi_prc = duoChi_prc + nums * MyDataConvert.StringToDouble(ShoppItemS.get(item_pos).getChange_prc());//多吃数量乘以单价

        List<bi_item> duoChi_item_list = duoChiBean.getDuoChiList();//获得里面的商品
        for (int j = 0; j < duoChi_item_list.size(); j++) {
            double add_amt = 0d;//当前加料商品的价格
            //当前加料商品的加料部分的总价格
            add_amt = add_amt + nums * MyDataConvert.StringToDouble(duoChi_item_list.get(j).getPos_detailcs_detail_add_amt());//多吃份数乘以加料价格
            //正反做法
            List<bi_taste> zuofa_list = duoChi_item_list.get(j).getZuofaList();

            for (int k = 0; k < zuofa_list.size(); k++) {
                double m_add_amt = 0d;
                if ("1".equals(zuofa_list.get(k).getQty_dou())) {//多吃可以多选份
                    m_add_amt = m_add_amt + nums * MyDataConvert.StringToDouble(zuofa_list.get(k).getAdd_range());
                } else {
                    if (nums != 0) {//多吃不可以多选份只算一份
                        m_add_amt = m_add_amt + MyDataConvert.StringToDouble(zuofa_list.get(k).getAdd_range());
                    }
                }
                add_amt = add_amt + m_add_amt;
            }

            duoChi_prc = duoChi_prc + add_amt;//当前多吃商品总价格
        }

        return duoChi_prc;
    }

    /*****************************************************************************************************************************
     * 套餐商品做法加价处理：
     * 逻辑同多吃一样，按套餐份数计算，只是取数据略有不同
     *
     */
    public Double TaoCanGreensPrcChange(int item_pos) {
        bi_item shopping = ShoppItemS.get(item_pos);
        bi_item.custom_bi_item taoCanBi_item = (bi_item.custom_bi_item) shopping.getTaoCanBeanList().get(0);//获得套餐组合

        double taocan_prc = 0d;//当前套餐商品总价格

        int nums = taoCanBi_item.getTaoCanNums();
        //套餐的主商品的总价格：套餐主商品的份数乘单价
        taocan_prc = taocan_prc + nums * MyDataConvert.StringToDouble(shopping.getChange_prc());//套餐数量乘以单价

        List<bi_item> taoCan_item_list = taoCanBi_item.getTaoCaiList();//获得里面的商品
        for (int j = 0; j < taoCan_item_list.size(); j++) {
            double add_amt = 0d;//当前加料商品的价格
            //当前加料商品的加料部分的总价格
            add_amt = add_amt + nums * MyDataConvert.StringToDouble(taoCan_item_list.get(j).getPos_detailcs_detail_add_amt());//套餐份数乘以加料价格
            //正反做法
            List<bi_taste> zuofa_list = taoCan_item_list.get(j).getZuofaList();

            for (int k = 0; k < zuofa_list.size(); k++) {
                double m_add_amt = 0d;
                if ("1".equals(zuofa_list.get(k).getQty_dou())) {//可以多选份
                    m_add_amt = m_add_amt + nums * MyDataConvert.StringToDouble(zuofa_list.get(k).getAdd_range());
                } else {
                    if (nums != 0) {//不可以多选份只算一份
                        m_add_amt = m_add_amt + MyDataConvert.StringToDouble(zuofa_list.get(k).getAdd_range());
                    }
                }
                add_amt = add_amt + m_add_amt;
            }

            taocan_prc = taocan_prc + add_amt;
        }

        return taocan_prc;
    }



    /***************************************************************************************************************************
     * 功能:操作日记上传
     */
    public static void upOperLog(final Context context, UpOperLogData data) {
        // Passes the same arguments straight to insPosLog.
        insPosLog(context, data);
    }

    /*
   * 功能 上传操作日记
   */
    public static void insPosLog(final Context context, UpOperLogData data) {


        // A new log object is built per call; other_flag is always "3", and oper_date is taken
        // from MyTime.GetTime_1 when the log is built.
        InsposLogData insposLogData = new InsposLogData();
        // Device, machine and operator ids come from SPUtils, defaulting to "" when unset.
        insposLogData.setSoftid((String) SPUtils.get("soft_id", ""));//机身号
        insposLogData.setJh_no((String) SPUtils.get("ji_hao", ""));//机号
        insposLogData.setOper_id((String) SPUtils.get("oper_id", ""));//操作员编号
        insposLogData.setOper_type(data.getOperType());//操作类型
        insposLogData.setOper_txt(data.getOperText());//操作原因
        insposLogData.setOther_flag("3");//预留字段
        insposLogData.setPower_id(data.getPowerId());//授权员编号
        // Operation types "-1" and "42" log the sheet number carried in data; getOperType must be
        // non-null for the first comparison.
        if (data.getOperType().equals("-1") || "42".equals(data.getOperType())) {//这两种操作类型使用传入的单号
            insposLogData.setSheet_no(data.getSheetNo());
        } else {
            // For other types the sheet number depends on Parameter.OperVersion: 0 reads saleDesk,
            // 1 uses Parameter.kcSheetNo, and any other value leaves the sheet number unset.
            if (Parameter.OperVersion == 0) {
                // a settled sale clears the desk, so a later log (e.g. the shift hand-over) has no sheet
                insposLogData.setSheet_no(saleDesk == null ? "" : saleDesk.getSheet_no());
            } else if (1 == Parameter.OperVersion) {
                insposLogData.setSheet_no(Parameter.kcSheetNo);
            }
        }
        insposLogData.setOper_date(MyTime.GetTime_1());//操作时间

        Gson gson = new Gson();

        final String json = gson.toJson(insposLogData);

        MyLog.i("上传操作日记请求数据BaseActivity：" + json);

        // The request sends two form fields: the serialized log under "json" and the action name
        // "insposlog".
        Map<String, String> map = new ArrayMap<>();
        map.put("json", json);
        map.put("action", "insposlog");

        HttpUtils.post(map, context, new DisposeDataHandle(new DisposeDataListener() {
            @Override
            public void onSuccess(String tag, String responseObj) {
                Gson gson = new Gson();

                // The reply is encoded twice: the outer object's IOSAndroidRequestResult is itself
                // a JSON string, which is parsed again into Result below.
                String json = gson.fromJson(responseObj, IOSAndroidRequestResult.class).getIOSAndroidRequestResult();

                MyLog.i("上传操作日记返回数据BaseActivity:" + json);

                Result result = gson.fromJson(json, Result.class);

                // Success is only logged; a false bResult shows the server's error message as a
                // toast, and onFailure ignores network failures.
                if (result.isbResult()) {  //上传成功
                    MyLog.i("上传操作日记成功BaseActivity！");

                } else {
                    MyToast.showShortToast("上传操作日记失败：" + result.getErrMsg());

                }
            }

            @Override
            public void onFailure(String tag, Exception exception) {
            }
        }));
    }

    protected void setActivitySize(double widthScale, double heightScale) {
        //设置Dialog的宽高
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width and height are fractions of the display; for example, 2048x1536 with scales 0.5
        // and 0.6 gives 1024 by 921, because the int cast truncates 921.6.
        layoutParams.width = (int) (outSize.x * widthScale);
        layoutParams.height = (int) (outSize.y * heightScale);
        layoutParams.alpha = 1;
        // After these attributes are applied, the window background is made transparent with
        // ColorDrawable(0), so the rounded drawable set on the decor view shows its corners.
        getWindow().setAttributes(layoutParams);
        //设置dialog透明背景色
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //设置dialog圆角
        getWindow().getDecorView().setBackgroundResource(R.drawable.activiy_corners_white);
    }

}
