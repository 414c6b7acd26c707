/*
 * Lets the user customize a set meal. It picks the chosen item from ShoppItemS, loads each group
 * of swappable dishes from the local database on a background task, and shows them in an
 * expandable list with every group opened. The bottom price starts at the item's sale price and is
 * updated from TaoCanEventBean events on the EventBus, which adds any surcharge. When opened from
 * the shopping cart, saved totals and the jiaoQi button state are restored, and leaving commits
 * the choices through the adapter's onConfirm. The bus registration in onCreate is paired with the
 * unregister in onDestroy.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Adapter.CustomTaoCanAdatper;
import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_itemcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_itemcs_detail;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.CustomFoodBean;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.TaoCanEventBean;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomTaoCanActivity extends BaseActivity implements View.OnClickListener {

    private ExpandableListView listView;
    private ProgressBar progressBar;
    private CustomTaoCanAdatper customTaoCanAdatper;
    /**
     * The set item being customized, shared with ShoppItemS; initData may overwrite its sale
     * price, and the adapter and every group bean receive this same object.
     */
    private bi_item firstOrder;
    /**
     * Compared against "ordering_" and "shopping_cart"; it decides weighing, the restoring of
     * totals, and what back does.
     */
    private String fromType;
    /**
     * Base price of the set, parsed from the sale price after any weighing; every displayed total
     * is this plus a surcharge.
     */
    private double all_prc;
    private TextView totalMoney;
    private TextView moneyDes;
    private Button jiaoQiBtn;
    private RelativeLayout jiaoQiContain;
    private TextView pageMoneyTitle;
    private TextView pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribing lets onMoneyChange receive price events until onDestroy unregisters this
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayoutRes() {

        return R.layout.activity_custom_ordering;
    }

    @Override
    protected void initUI() {
        pageTitle = (TextView) findViewById(R.id.textView3);
        Button confirm = (Button) findViewById(R.id.bottom_confirm_btn);
        confirm.setVisibility(View.VISIBLE);
        listView = (ExpandableListView) findViewById(R.id.custom_listview);
        ImageButton iButton = (ImageButton) findViewById(R.id.Butback);
        progressBar = (ProgressBar) findViewById(R.id.custom_ordering_progressBar);
        progressBar.setVisibility(View.VISIBLE);

        confirm.setOnClickListener(this);
        iButton.setOnClickListener(this);
        jiaoQiBtn = (Button) findViewById(R.id.item_custom_order_type_btn);
        jiaoQiBtn.setOnClickListener(this);
        jiaoQiContain = (RelativeLayout) findViewById(R.id.qicai_type_contain);
        totalMoney = (TextView) findViewById(R.id.bottom_confirm_money);
        moneyDes = (TextView) findViewById(R.id.bottom_confirm_money_des);
        pageMoneyTitle = (TextView) findViewById(R.id.textView9);

    }

    @Override
    protected void initData() {

        Intent i = getIntent();
        // Index into ShoppItemS, 0 when the extra is absent.
        int make = i.getIntExtra("Make", 0);
        fromType = i.getStringExtra("from_type");
        firstOrder = ShoppItemS.get(make);
        pageTitle.setText(ShoppItemS.get(make).getItem_name());//设置页面标题
        //if is weight,calculate the total
        if (firstOrder.getWeigh_flag().equals("1") && "ordering_".equals(fromType)) {
            double sale_prc = Double.parseDouble(firstOrder.getSale_prc());
            double weight_number = firstOrder.getWeight_number();
            firstOrder.setSale_prc(MyDataConvert.doubleToString(sale_prc * weight_number));
        }

        all_prc = Double.parseDouble(firstOrder.getSale_prc());
        if (fromType.equals("shopping_cart")) {
            // coming back from the cart: restore the saved totals and the button state
            double totalprc = ((bi_item.custom_bi_item) firstOrder.getTaoCanBeanList().get(0)).getPageTotalMoney();
            double total_add_amt = ((bi_item.custom_bi_item) firstOrder.getTaoCanBeanList().get(0)).getPageTotalAdd_amt();
            totalMoney.setText("¥"+df.format(totalprc));
            StringBuilder des = new StringBuilder();
            if ( total_add_amt!= 0) {
                // For example all_prc 48 and a surcharge of 12 give "(48.0+12.0)". With no
                // surcharge, moneyDes keeps its layout visibility.
                des.append("(").append(all_prc).append("+").append(total_add_amt).append(")");
                moneyDes.setVisibility(View.VISIBLE);
                moneyDes.setText(des.toString());

            }
            if (firstOrder.getCsprn_flag().equals("1")) {
                // The flag sits at key 0 of the first array. True gets the yellow rounded style
                // and false or absent gets gray, the same styles handleJiaoQiBtnClick applies.
                SparseBooleanArray array = ((bi_item.custom_bi_item) firstOrder.getTaoCanBeanList().get(0)).getJiaoQiList().get(0);
                if (array.get(0)) {
                    jiaoQiBtn.setBackgroundResource(R.drawable.corners_radius_5dip);
                    jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.yellow));
                } else {
                    jiaoQiBtn.setBackgroundResource(R.drawable.corners_gray5);
                    jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray1));
                }
            }
        } else {
            totalMoney.setText("¥"+df.format(all_prc));
        }

        // The jiaoQi row is shown only when csprn_flag is "1", whatever the fromType.
        if (firstOrder.getCsprn_flag().equals("1")) {
            jiaoQiContain.setVisibility(View.VISIBLE);
        } else {
            jiaoQiContain.setVisibility(View.GONE);
        }

        // The progress bar shown in initUI stays visible until MySqlTask's onPostExecute hides it.
        new MySqlTask(this).execute(make);

    }

    /**
     * Delivered on the main thread because it updates views. For example, all_prc 30 and add_amt
     * 5.5 show "¥35.5" with "(30.0+5.5)". Unlike initData, this text is not formatted through df.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoneyChange(TaoCanEventBean bean) {

        double  total_add_amt = bean.getAdd_amt();
        StringBuilder des = new StringBuilder();

        if (total_add_amt!= 0) {
            des.append("(").append(all_prc).append("+").append(total_add_amt).append(")");
            moneyDes.setVisibility(View.VISIBLE);
            moneyDes.setText(des.toString());
            totalMoney.setText("¥" + String.valueOf(all_prc + total_add_amt));
        }else{
            moneyDes.setVisibility(View.GONE);
            totalMoney.setText("¥" + String.valueOf(all_prc));
        }

    }

    /**
     * Called on the main thread once the query finishes. It expands every group so all dish
     * choices are visible at once, and the adapter becomes non-null, which enables confirm and the
     * jiaoQi toggle.
     */
    private void setAdapter(List<CustomFoodBean> lists) {

        customTaoCanAdatper = new CustomTaoCanAdatper(fromType, firstOrder, lists);
        listView.setAdapter(customTaoCanAdatper);
        for (int i = 0; i < customTaoCanAdatper.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }


    /**
     * Runs on the MySqlTask background thread. Each bi_itemcs row of the set becomes one group.
     * Its dish list starts with the default child dish, followed by each alternative from
     * bi_itemcs_detail, and every dish is given its taste lists, surcharge and quantity.
     */
    private List<CustomFoodBean> querySqlData(int make) {

        List<CustomFoodBean> data = new ArrayList<CustomFoodBean>();
        String item_id = ShoppItemS.get(make).getItem_id();
        String sql = String.format("select * from bi_itemcs where softid = '%s' and item_id = '%s'", Parameter.Softid, item_id);
        List<bi_itemcs> itemcss = sql_down.getBi_itemcs(sql);


        for (int i = 0; i < itemcss.size(); i++) {

            CustomFoodBean mData = new CustomFoodBean();
            List<bi_item> mCaiPinList = new ArrayList<>();
            List<bi_taste> mZuoFaList = new ArrayList<>();
            String child_id = itemcss.get(i).getChild_id();
            // Each child_id is expected to match at least one bi_item row, since only the first
            // row is decorated below.
            String sql2 = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", Parameter.Softid, child_id);
            List<bi_item> bi_items = sql_down.getBi_item(sql2);
            String item_id2 = itemcss.get(i).getItem_id();
            // The type "02" taste list is the same for every group, and one list instance is
            // attached to every dish of the group.
            String sql3 = String.format("select * from bi_taste where softid='%s' and taste_type='%s'", Parameter.Softid, "02");
            List<bi_taste> kouWeis = sql_down.GetBi_Taste(sql3);
            // Type "01" tastes are restricted to those linked to the dish through bi_itemtaste.
            String sql4 = String.format("select * from bi_taste where softid='%s' and taste_type='%s' and taste_no IN(select taste_no from bi_itemtaste where  softid='%s' and item_id='%s')", Parameter.Softid, "01", Parameter.Softid, child_id);
            List<bi_taste> zuoFas = sql_down.GetBi_Taste(sql4);
            // The default dish carries no surcharge and takes its quantity from the bi_itemcs row.
            bi_items.get(0).setPos_detailcs_detail_add_amt("0");
            bi_items.get(0).setPos_detailcs_detail_cs_qty(itemcss.get(i).getCs_qty());
            bi_items.get(0).setKouweiList(kouWeis);
            bi_items.get(0).setZuofaList(zuoFas);
            mCaiPinList.addAll(bi_items);

            String sql5 = String.format("select * from bi_itemcs_detail where softid = '%s' and item_id='%s' and child_id='%s'", Parameter.Softid, item_id2, child_id);
            List<bi_itemcs_detail> bi_itemcs_details = sql_down.getBi_itemcs_Details(sql5);


            // Each detail row names one alternative dish by chg_id, with its own surcharge and
            // quantity.
            for (int j = 0; j < bi_itemcs_details.size(); j++) {
                String chg_id = bi_itemcs_details.get(j).getChg_id();
                String sql6 = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", Parameter.Softid, chg_id);
                List<bi_item> bi_items2 = sql_down.getBi_item(sql6);
                String item_id3 = bi_items2.get(0).getItem_id();
                String sql7 = String.format("select * from bi_taste where softid='%s' and taste_type='%s' and taste_no IN(select taste_no from bi_itemtaste where  softid='%s' and item_id='%s')", Parameter.Softid, "01", Parameter.Softid, item_id3);
                List<bi_taste> zuofas = sql_down.GetBi_Taste(sql7);
                mZuoFaList.addAll(zuofas);
                bi_items2.get(0).setZuofaList(zuofas);
                bi_items2.get(0).setKouweiList(kouWeis);
                bi_items2.get(0).setPos_detailcs_detail_add_amt(bi_itemcs_details.get(j).getAdd_amt());
                bi_items2.get(0).setPos_detailcs_detail_cs_qty(bi_itemcs_details.get(j).getCs_qty());
                mCaiPinList.addAll(bi_items2);
            }

            // The number is the list size. A default plus three alternatives gives "4选1".
            mData.setTitle((mCaiPinList.size() - 1 + 1) + "选1");
            mData.setCaipinList(mCaiPinList);
            mData.setFirstOrder(firstOrder);


            data.add(mData);

        }
        return data;
    }

    @Override
    public void onSuccess(String action, String info) {


    }

    @Override
    public void onFailure(String Ip, Exception e) {

    }

    @Override
    public void onBackPressed() {
        // Backing out of a cart edit saves the choices, like confirm; from ordering it just
        // closes.
        if (fromType.equals("shopping_cart")) {
            handleConfirm();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bottom_confirm_btn:
                handleConfirm();
                break;
            case R.id.Butback:
                // Same rule as onBackPressed.
                if (fromType.equals("shopping_cart")) {
                    handleConfirm();
                } else {
                    finish();
                }
                break;
            case R.id.item_custom_order_type_btn:
                handleJiaoQiBtnClick();
                break;
        }

    }

    /**
     * Does nothing until the query has built the adapter, so the screen stays open if confirm is
     * pressed while loading. Otherwise the adapter commits the choices, the inherited Cart flag is
     * cleared, and the activity closes.
     */
    private void handleConfirm() {
        if (customTaoCanAdatper != null) {
            customTaoCanAdatper.onConfirm();
            Cart = false;
            finish();
        }
    }

    private void handleJiaoQiBtnClick() {
        if (customTaoCanAdatper == null) {
            return;
        }
        // The style is chosen from the state before the toggle below, so false now gets the yellow
        // style that true will mean.
        if (!customTaoCanAdatper.getJiaoQiList().get(0).get(0)) {
            jiaoQiBtn.setBackgroundResource(R.drawable.corners_radius_5dip);
            jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.yellow));
        } else {
            jiaoQiBtn.setBackgroundResource(R.drawable.corners_gray5);
            jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray1));
        }
        // Flips key 0 of the adapter's first array. An absent key reads false, so the first click
        // stores true.
        customTaoCanAdatper.getJiaoQiList().get(0).put(0, !customTaoCanAdatper.getJiaoQiList().get(0).get(0));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The adapter is still null if the activity is destroyed before the query returns.
        if (customTaoCanAdatper != null) {
            customTaoCanAdatper.clear();
        }
    }

    /**
     * Static and holding only a weak reference, so a pending query does not keep a destroyed
     * activity alive. The Integer argument is the ShoppItemS index passed on to querySqlData.
     */
    static class MySqlTask extends AsyncTask<Integer, Void, List<CustomFoodBean>> {

        private WeakReference<CustomTaoCanActivity> mActivity;

        public MySqlTask(CustomTaoCanActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<CustomFoodBean> doInBackground(Integer... voids) {

            CustomTaoCanActivity activity = mActivity.get();
            if (activity == null) {
                // A null result means the activity is gone. onPostExecute then finds the reference
                // empty too and skips setAdapter.
                return null;
            }
            return activity.querySqlData(voids[0]);
        }

        @Override
        protected void onPostExecute(List<CustomFoodBean> customFoodBeans) {
            super.onPostExecute(customFoodBeans);
            CustomTaoCanActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            // Runs on the main thread, so the views can be touched directly here.
            activity.progressBar.setVisibility(View.GONE);
            activity.setAdapter(customFoodBeans);
        }
    }
}
