package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.Adapter.GiftListAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.vip_trading_stampParam;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.GiftEventBus;
import com.lorrelin.repast.zbwrepast.ipad.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择礼券。Extras: mShouldPay (amount still due, shown), vipBrushNo (member card, shown) and
 * commit_gift_choose_list (the vouchers the bill already holds). Confirming returns result code 2
 * with "gift_choose_list", the vouchers ticked here; the caller adds them to its own list.
 * No server action lists a member's vouchers, so the offer is the passed-in vouchers not yet
 * committed (checkFlag false); a voucher the caller holds as chosen is never offered twice.
 */
public class GiftActivity extends BaseActivity {

    private TextView tvChooseAmt;
    private GiftListAdapter mAdapter;
    private List<vip_trading_stampParam> mGiftList = new ArrayList<>();
    private ArrayList<vip_trading_stampParam> mChooseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_gift;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initUI() {
        setActivitySize(0.6, 0.8);
        Intent intent = getIntent();
        String shouldPay = intent.getStringExtra("mShouldPay");
        String vipNo = intent.getStringExtra("vipBrushNo");
        ((TextView) findViewById(R.id.gift_should_pay_tv)).setText("待收金额：¥" + (shouldPay == null ? "0" : shouldPay));
        ((TextView) findViewById(R.id.gift_vip_no_tv)).setText("会员卡号：" + (vipNo == null ? "" : vipNo));
        tvChooseAmt = (TextView) findViewById(R.id.gift_choose_amt_tv);

        List<vip_trading_stampParam> passed = null;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            passed = (List<vip_trading_stampParam>) extras.getSerializable("commit_gift_choose_list");
        }
        if (passed != null) {
            for (vip_trading_stampParam gift : passed) {
                if (!gift.isCheckFlag()) {
                    mGiftList.add(gift);
                }
            }
        }
        ListView listView = (ListView) findViewById(R.id.gift_lv);
        listView.setEmptyView(findViewById(R.id.gift_empty_tv));
        mAdapter = new GiftListAdapter(mGiftList, this);
        listView.setAdapter(mAdapter);

        ((CheckBox) findViewById(R.id.gift_all_cb)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.setDisplay(isChecked);
            }
        });
        findViewById(R.id.gift_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.gift_commit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("gift_choose_list", mChooseList);
                data.putExtras(bundle);
                setResult(2, data);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        tvChooseAmt.setText("已选礼券：¥" + MyActivity.df.format(0));
    }

    /**
     * GiftListAdapter posts the ticked vouchers and their total on every change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEvent(GiftEventBus event) {
        mChooseList = new ArrayList<>();
        if (event.getmGiftList() != null) {
            mChooseList.addAll(event.getmGiftList());
        }
        tvChooseAmt.setText("已选礼券：¥" + MyActivity.df.format(event.getAdd_amt()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This screen sends no requests.
     */
    @Override
    public void onSuccess(String action, String response) {

    }

    @Override
    public void onFailure(String action, Exception e) {

    }
}
