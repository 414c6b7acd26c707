/*
 * Shows the component items of one entry in ShoppItemS, chosen by the "Make" extra, in an
 * expandable list that keeps one group open at a time, with a running price at the bottom.
 * initData works out the displayed price and starts MySqlTask, which queries the local database
 * off the main thread and passes the rows to setAdapter. Price updates arrive as DuoChiEventBean
 * events over EventBus while the activity is registered, from onCreate to onDestroy. Confirming,
 * and leaving when opened from the cart, go through the adapter's onConfirmClick, which decides
 * whether the screen closes. ShoppItemS, sql_down and Cart are inherited members.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Adapter.CustomDuoChiAdatper;
import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_item;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_itemcs;
import com.lorrelin.repast.zbwrepast.ipad.Data.DownData.bi_taste;
import com.lorrelin.repast.zbwrepast.ipad.Data.Parameter;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.DuoChiEventBean;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomDuoChiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index into ShoppItemS of the entry being shown. It comes from the "Make" extra and defaults
     * to 0, the first entry.
     */
    private int position;
    private bi_item firstOrder;
    private TextView pageTitle, totalMoney, moneyDes, pageMoneyTitle, jiaoQiTitle;
    private Button jiaoQiBtn;
    private CustomDuoChiAdatper adatper;
    private ProgressBar progressBar;
    private ExpandableListView listView;
    /**
     * Base price of the entry, parsed from its sale price. It stays 0 if parsing fails in
     * initData.
     */
    private double all_prc;
    private String fromType;

    /**
     * Flips on every tap of the type button. When true, the next tap applies the highlighted
     * style.
     */
    private boolean orderFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration onMoneyChange never fires.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_custom_duochi;
    }

    @Override
    protected void initUI() {
        pageTitle = (TextView) findViewById(R.id.page_title);
        findViewById(R.id.Butback).setOnClickListener(this);
        jiaoQiBtn = (Button) findViewById(R.id.item_custom_order_type_btn);
        jiaoQiBtn.setOnClickListener(this);
        jiaoQiTitle = (TextView) findViewById(R.id.item_custom_order_type);
        Button confirmBtn = (Button) findViewById(R.id.bottom_confirm_btn);
        confirmBtn.setVisibility(View.VISIBLE);
        confirmBtn.setOnClickListener(this);
        totalMoney = (TextView) findViewById(R.id.bottom_confirm_money);
        moneyDes = (TextView) findViewById(R.id.bottom_confirm_money_des);
        pageMoneyTitle = (TextView) findViewById(R.id.textView9);
        progressBar = (ProgressBar) findViewById(R.id.custom_ordering_progressBar);
        progressBar.setVisibility(View.VISIBLE);
        listView = (ExpandableListView) findViewById(R.id.custom_listview);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        position = intent.getIntExtra("Make", 0);
        fromType = intent.getStringExtra("from_type");
        // initData reads views that initUI assigns, so initUI must have run first.
        firstOrder = ShoppItemS.get(position);
        pageTitle.setText(ShoppItemS.get(position).getItem_name());
        try {
            // A weighed item opened from ordering gets its sale price multiplied by its weight,
            // e.g. "12" and weight 1.5 become 18. Any exception, such as a non-numeric price, is
            // only printed and leaves all_prc at 0.
            if (firstOrder.getWeigh_flag().equals("1") && "ordering_".equals(fromType)) {
                double weighPrc = Double.parseDouble(firstOrder.getSale_prc()) * firstOrder.getWeight_number();
                firstOrder.setSale_prc(MyDataConvert.doubleToString(weighPrc));
            }
            all_prc = Double.parseDouble(ShoppItemS.get(position).getSale_prc());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // fromType must be non-null here, because equals is called on it.
        if (fromType.equals("shopping_cart")) {
            // From the cart, the totals come from the first DuoChi bean, which must exist. E.g.
            // all_prc 30 and add 5 show ¥35.0 and "(30.0+5.0)"; with no add amount the breakdown
            // stays hidden.
            double m1 = ShoppItemS.get(position).getDuoChiBeanList().get(0).getPageTotalMoney();
            double m2 = ShoppItemS.get(position).getDuoChiBeanList().get(0).getPageTotalAdd_amt();
            totalMoney.setText("¥" + m1);
            StringBuilder des = new StringBuilder();
            if (m2 != 0) {
                des.append("(").append(all_prc).append("+").append(m2).append(")");
                moneyDes.setVisibility(View.VISIBLE);
                moneyDes.setText(des.toString());
            }

        } else {

            totalMoney.setText("¥" + all_prc);
        }
        // The database work runs on a background thread, and its rows come back through
        // onPostExecute into setAdapter.
        new MySqlTask(this).execute(position);
    }


    /**
     * Runs on MySqlTask's worker thread. For each bi_itemcs row of the entry's item, it loads the
     * child item with its "02" and "01" taste lists and its add price and quantity. Every child id
     * must match at least one bi_item row, because get(0) is used.
     */
    private List<bi_item> querySqlData(int position) {
        List<bi_item> datas = new ArrayList<>();
        String item_id = ShoppItemS.get(position).getItem_id();
        String sql = String.format("select * from bi_itemcs where softid = '%s' and item_id = '%s'",
                Parameter.Softid, item_id);
        List<bi_itemcs> bi_itemcsList = sql_down.getBi_itemcs(sql);

        for (int i = 0; i < bi_itemcsList.size(); i++) {
            String cs_item_id = bi_itemcsList.get(i).getChild_id();
            String sql_1 = String.format("select * from bi_item where softid='%s' and item_id = '%s' order by item_sort", Parameter.Softid, cs_item_id);
            List<bi_item> bi_itemList = sql_down.getBi_item(sql_1);

            String sql_2 = String.format("select * from bi_taste where softid='%s' and taste_type='%s' and taste_no IN(select taste_no from bi_itemtaste where  softid='%s' and item_id='%s')",
                    Parameter.Softid, "02", Parameter.Softid, cs_item_id);
            List<bi_taste> kouwei_list = sql_down.GetBi_Taste(sql_2);
            // When no tastes are linked to this child, all tastes of type "02" are offered
            // instead. The same fallback applies to type "01" below.
            if (kouwei_list == null || kouwei_list.size() == 0) {
                String sql_5 = String.format("select * from bi_taste where softid='%s' and taste_type='%s'", Parameter.Softid, "02");
                kouwei_list = sql_down.GetBi_Taste(sql_5);
            }

            String sql_3 = String.format("select * from bi_taste where softid='%s' and taste_type='%s' and taste_no IN(select taste_no from bi_itemtaste where  softid='%s' and item_id='%s')",
                    Parameter.Softid, "01", Parameter.Softid, cs_item_id);
            List<bi_taste> zuofa_list = sql_down.GetBi_Taste(sql_3);
            if (zuofa_list == null || zuofa_list.size() == 0) {
                String sql_6 = String.format("select * from bi_taste where softid='%s' and taste_type='%s'", Parameter.Softid, "01");
                zuofa_list = sql_down.GetBi_Taste(sql_6);
            }

            // Only the first matching bi_item row is used; any further rows for the same child are
            // ignored.
            bi_itemList.get(0).setPos_detailcs_detail_add_amt(bi_itemcsList.get(i).getAdd_prc());
            bi_itemList.get(0).setPos_detailcs_detail_cs_qty(bi_itemcsList.get(i).getCs_qty());
            bi_itemList.get(0).setKouweiList(kouwei_list);
            bi_itemList.get(0).setZuofaList(zuofa_list);
            datas.add(bi_itemList.get(0));
        }

        return datas;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_custom_order_type_btn:
                handleQiCaiTypeClick();
                break;
            case R.id.bottom_confirm_btn:
                handleConfirm();
                break;
            // Opened from the cart, back confirms instead of simply finishing, so the screen
            // closes only if the adapter accepts.
            case R.id.Butback:
                if (fromType.equals("shopping_cart")) {
                    handleConfirm();
                } else {
                    finish();
                }
        }
    }

    @Override
    public void onBackPressed() {
        if (fromType.equals("shopping_cart")) {
            handleConfirm();
        } else {
            finish();
        }
    }

    /**
     * Switches only the button's look between the yellow and gray styles; orderFlag records which
     * style comes next.
     */
    private void handleQiCaiTypeClick() {
        if (orderFlag) {
            jiaoQiBtn.setBackgroundResource(R.drawable.corners_radius_5dip);
            jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.yellow));
        } else {
            jiaoQiBtn.setBackgroundResource(R.drawable.corners_gray5);
            jiaoQiBtn.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray1));
        }
        orderFlag = !orderFlag;
    }

    /**
     * Does nothing until an adapter exists, so while loading, or when there are no rows, confirm
     * and back from the cart leave the screen open. Cart is set to false before the adapter is
     * asked, whether or not the screen then closes.
     */
    private void handleConfirm() {
        if (adatper != null) {
            Cart = false;
            if (adatper.onConfirmClick()) {
                finish();
            }
        }

    }

    /**
     * Delivered on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoneyChange(DuoChiEventBean duoChiEventBean) {
        double add_amt = duoChiEventBean.getAdd_amt();
        boolean b = duoChiEventBean.isCheckFlag();
        StringBuilder des = new StringBuilder();
        // A checked selection shows the breakdown, e.g. all_prc 30 and add 5 give "(30.0+5.0)" and
        // ¥35.0.
        if (b) {
            des.append("(").append(all_prc).append("+").append(add_amt).append(")");
            moneyDes.setVisibility(View.VISIBLE);
            moneyDes.setText(des.toString());
            totalMoney.setText("¥" + String.valueOf(all_prc + add_amt));
        } else {
            moneyDes.setVisibility(View.GONE);
            totalMoney.setText("¥" + String.valueOf(all_prc));
        }
    }

    @Override
    public void onSuccess(String message, String code) {

    }

    @Override
    public void onFailure(String message, Exception e) {

    }

    /**
     * Holds the activity weakly so that a pending query does not keep a finished activity alive.
     */
    static class MySqlTask extends AsyncTask<Integer, Void, List<bi_item>> {

        private WeakReference<CustomDuoChiActivity> mActivity;

        public MySqlTask(CustomDuoChiActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<bi_item> doInBackground(Integer... params) {
            CustomDuoChiActivity activity = mActivity.get();
            // params[0] is the entry position. If the activity is already gone, the result is
            // null.
            return activity == null ? null : activity.querySqlData(params[0]);
        }

        @Override
        protected void onPostExecute(final List<bi_item> result) {
            CustomDuoChiActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            // The progress bar is hidden even when the result is empty; setAdapter then does
            // nothing.
            activity.progressBar.setVisibility(View.GONE);
            activity.setAdapter(result);
        }
    }

    private void setAdapter(final List<bi_item> dataList) {
        // A null or empty result leaves the adapter null, so confirming does nothing.
        if (dataList != null && dataList.size() > 0) {

            // The type button and its title are shown only when the entry's csprn_flag is "1".
            if (firstOrder.getCsprn_flag().equals("1")) {
                jiaoQiBtn.setVisibility(View.VISIBLE);
                jiaoQiTitle.setVisibility(View.VISIBLE);
            } else {
                jiaoQiBtn.setVisibility(View.GONE);
                jiaoQiTitle.setVisibility(View.GONE);
            }

            adatper = new CustomDuoChiAdatper(fromType, ShoppItemS.get(position), dataList);
            listView.setAdapter(adatper);
            // Expanding a group collapses every other group, so at most one child's options are
            // open.
            listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    //expand event used to close other groupItem
                    for (int i = 0; i < dataList.size(); i++) {
                        if (i != groupPosition) {
                            listView.collapseGroup(i);
                        }
                    }
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
