/*
 * Shows the member's unused vouchers, less those the current bill already holds, and lets the
 * cashier tick some to send back to the caller. initUI reads the extras, records the held voucher
 * ids and wires the buttons. initData uses tvChooseAmt and mVipNo set there, so it must run after
 * initUI; it posts the voucher query. onSuccess filters the reply against the held ids and rebinds
 * the list. The adapter reports each tick through EventBus to onGiftEvent, which keeps mChooseList
 * and the shown total current; this needs the registration made in onCreate and undone in
 * onDestroy.
 */
package com.lorrelin.repast.zbwrepast.ipad.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.GiftListAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.IOSAndroidRequestResult;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.Result;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.vip_trading_stampParam;
import com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData.QueryVipInfo;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.GiftEventBus;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyToast;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.HttpUtils;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;
import com.lorrelin.repast.zbwrepast.ipad.http.listener.DisposeDataHandle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择礼券。Extras: mShouldPay (amount still due, shown), vipBrushNo (member card, shown) and
 * commit_gift_choose_list (the vouchers the bill already holds). Confirming returns result code 2
 * with "gift_choose_list", the vouchers ticked here; the caller adds them to its own list.
 * The offer is the member's unused vouchers (querytradingstamp: the back office's action for this
 * list is not known, so the name is this app's own), less those the bill already holds.
 */
public class GiftActivity extends BaseActivity {

    private TextView tvChooseAmt;
    private GiftListAdapter mAdapter;
    private List<vip_trading_stampParam> mGiftList = new ArrayList<>();
    /**
     * Card ids of the vouchers the bill already holds; onSuccess leaves these out of the offer,
     * and a duplicate id in the extra counts once.
     */
    private Set<String> mHeldIds = new HashSet<>();
    private String mVipNo;
    private ListView listView;
    /**
     * Replaced by each tick event rather than edited; it is what the confirm button returns, and
     * it is empty if no event has arrived.
     */
    private ArrayList<vip_trading_stampParam> mChooseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any list is shown, so every tick the adapter posts reaches
        // onGiftEvent.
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
        mVipNo = intent.getStringExtra("vipBrushNo");
        ((TextView) findViewById(R.id.gift_should_pay_tv)).setText("待收金额：¥" + (shouldPay == null ? "0" : shouldPay));
        ((TextView) findViewById(R.id.gift_vip_no_tv)).setText("会员卡号：" + (mVipNo == null ? "" : mVipNo));
        tvChooseAmt = (TextView) findViewById(R.id.gift_choose_amt_tv);

        Bundle extras = intent.getExtras();
        // With no extras or no such key, held is null, nothing counts as held, and the whole offer
        // is shown.
        List<vip_trading_stampParam> held = extras == null ? null
                : (List<vip_trading_stampParam>) extras.getSerializable("commit_gift_choose_list");
        if (held != null) {
            for (vip_trading_stampParam gift : held) {
                mHeldIds.add(gift.getCard_id());
            }
        }
        listView = (ListView) findViewById(R.id.gift_lv);
        // The empty view shows while the list has no rows, which is also the case when no card
        // number was given and no query was sent.
        listView.setEmptyView(findViewById(R.id.gift_empty_tv));
        // The first adapter wraps the still-empty list; onSuccess replaces it once the offer
        // arrives.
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
                // mChooseList is an ArrayList and so can go into the bundle as Serializable; with
                // nothing ticked the caller gets an empty list.
                bundle.putSerializable("gift_choose_list", mChooseList);
                data.putExtras(bundle);
                setResult(2, data);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The total starts at zero until the first tick event sets it.
        tvChooseAmt.setText("已选礼券：¥" + MyActivity.df.format(0));
        // Without a card number no query is sent and the list stays empty.
        if (mVipNo == null || mVipNo.isEmpty()) {
            return;
        }
        QueryVipInfo query = new QueryVipInfo();
        // Shop settings are read with an empty-string default, so an unset value is sent as "".
        query.setSoftid((String) SPUtils.get("soft_id", ""));
        query.setBranch_no((String) SPUtils.get("branch_no", ""));
        query.setQuerType("vip_no");
        query.setQuerValue(mVipNo);
        Map<String, String> params = new ArrayMap<>();
        params.put("json", gson.toJson(query));
        // onSuccess acts only on replies carrying this same action name.
        params.put("action", "querytradingstamp");
        HttpUtils.post(params, this, new DisposeDataHandle(this));
    }

    /**
     * GiftListAdapter posts the ticked vouchers and their total on every change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEvent(GiftEventBus event) {
        // Rebuilt from the event each time, so it matches the adapter's latest ticks; a null list
        // in the event leaves it empty.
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

    @Override
    public void onSuccess(String action, String response) {
        // Replies that arrive after the screen is finishing, or that belong to another action, are
        // dropped.
        if (isFinishing() || !"querytradingstamp".equals(action)) {
            return;
        }
        // The reply is wrapped twice: the outer object carries a JSON string, which is parsed
        // again into Result.
        Result result = gson.fromJson(gson.fromJson(response, IOSAndroidRequestResult.class).getIOSAndroidRequestResult(), Result.class);
        // On a failed query the toast shows the server message and the current list is kept.
        if (!result.isbResult()) {
            MyToast.showShortToast("礼券查询失败：" + result.getErrMsg());
            return;
        }
        // oResult holds a JSON array of vouchers; if it parses to null, the offer is empty.
        List<vip_trading_stampParam> gifts = gson.fromJson(result.getoResult(), new TypeToken<List<vip_trading_stampParam>>() {
        }.getType());
        mGiftList = new ArrayList<>();
        if (gifts != null) {
            for (vip_trading_stampParam gift : gifts) {
                // Example: held ids {A} and a reply with A, B and C give an offer of B and C.
                if (!mHeldIds.contains(gift.getCard_id())) {
                    mGiftList.add(gift);
                }
            }
        }
        // The adapter sizes its ticks from the list it is given, so it is made again with the offer.
        mAdapter = new GiftListAdapter(mGiftList, this);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onFailure(String action, Exception e) {

    }
}
