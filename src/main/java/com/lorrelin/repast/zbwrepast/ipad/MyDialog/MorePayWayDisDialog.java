/*
 * Lets the user pick one payment method from a grid built from a list of bi_payinfoParam, and
 * enter a discount percent. Each tap flips the tapped entry's pitch-on flag, clearing all others
 * when turning it on, so at most one entry is marked; the adapter then redraws. The tapped entry's
 * pay way and pay name are stored for the caller to read when the positive button fires. The
 * dialog stays registered on the default EventBus from construction until it stops, and a
 * PreDisCountEventBus event rebuilds the grid's adapter.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.BiPayStyleAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.PreDiscountData;
import com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData.bi_payinfoParam;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.MorePayWayEventBus;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.PreDisCountEventBus;
import com.lorrelin.repast.zbwrepast.ipad.MyView.InnerGridView;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MorePayWayDisDialog extends Dialog implements AdapterView.OnItemClickListener {
    private BiPayStyleAdapter adapter;
    private TextView tv_title;
    private Button btnNegative, btnPositive,btnPreSetDiscount,btnDelDiscount;
    private EditText etDiscount;
    private String payWay,payName;
    private InnerGridView gridview;
    private Context context;
    /**
     * The list reference passed in is stored, and its entries' pitch-on flags are changed in place
     * by selectPayStyle.
     */
    private List<bi_payinfoParam> biPayInfoList;

    List<PreDiscountData> discountList = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Index of the last tapped grid entry; it is 0 before any tap.
     */
    private int selectPosition = 0;


    public MorePayWayDisDialog(Context context, List<bi_payinfoParam> biPayInfoList) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.biPayInfoList = biPayInfoList;
        // Registering here lets events arrive before the dialog is shown. onStart registers again
        // only after onStop has unregistered, so the dialog is never registered twice.
        EventBus.getDefault().register(this);
        setCustomDialog();
    }


    private void setCustomDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.more_pay_way_dialog, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        btnPreSetDiscount = (Button) view.findViewById(R.id.btnPreSetDiscount);
        btnDelDiscount = (Button) view.findViewById(R.id.btnDelDiscount);
        btnNegative = (Button) view.findViewById(R.id.btnNegative);
        btnPositive = (Button) view.findViewById(R.id.btnPositive);
        etDiscount = (EditText) view.findViewById(R.id.etDiscount);
        gridview = (InnerGridView) view.findViewById(R.id.gridview);
        gridview.setOnItemClickListener(this);
        // With a null or empty list no adapter is set, and the grid stays empty.
        getPreDiscount();
        super.setContentView(view);
    }

    /**
     * Delivered on the main thread because it replaces the grid's adapter, which is a view
     * operation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PreDisCount(PreDisCountEventBus bus){
        getPreDiscount();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After the dialog stops, it receives no events until it is started again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A new adapter is created on every call, so the grid redraws from the current pitch-on flags
     * in biPayInfoList.
     */
    public void getPreDiscount() {
        if (biPayInfoList != null && biPayInfoList.size() > 0) {
            adapter = new BiPayStyleAdapter(getContext(), biPayInfoList);
            gridview.setAdapter(adapter);
        }
    }

    public void setDialogTitle(String title) {
        tv_title.setText(title);
    }

    public String getDiscountPercent() {
        return etDiscount.getText().toString();
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPayName() {
        return payName;
    }

    /**
     * 确定键监听器
     *
     * @param listener
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        btnPositive.setOnClickListener(listener);
    }

    /**
     * 取消键监听器
     *
     * @param listener
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        btnNegative.setOnClickListener(listener);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int selectPosition, long id) {
        this.selectPosition = selectPosition;
        selectPayStyle();
        // payWay and payName take the tapped entry's values whether the tap selected or deselected
        // it.
        payWay = biPayInfoList.get(this.selectPosition).getPay_way();
        payName = biPayInfoList.get(this.selectPosition).getPay_name();
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the selectPosition field, which onItemClick sets first. Example with three entries
     * where entry 1 is on: tapping 1 turns it off and leaves none on, while tapping 2 clears all
     * three and turns 2 on.
     */
    public void selectPayStyle() {
        if (biPayInfoList.get(selectPosition).isPitchOn()) {
            biPayInfoList.get(selectPosition).setPitchOn(false);
        } else {
            if (biPayInfoList != null && biPayInfoList.size() > 0) {
                for (int i = 0; i < biPayInfoList.size(); i++) {
                    biPayInfoList.get(i).setPitchOn(false);
                }
            }
            biPayInfoList.get(selectPosition).setPitchOn(true);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MorePayWayGridView(MorePayWayEventBus kitchen){

    }


}
