/*
 * Shows previously saved preset discounts in a grid, with two fields for entering a new discount's
 * name and rate. The presets are read once, in the constructor, from the JSON string stored under
 * the key DiscountData and parsed with Gson into PreDiscountData entries. Storage changes made
 * later show up only in a newly built dialog. The dialog saves nothing itself: callers attach
 * listeners to the buttons and read the two fields.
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
import com.google.gson.reflect.TypeToken;
import com.lorrelin.repast.zbwrepast.ipad.Adapter.DisCountAdapter;
import com.lorrelin.repast.zbwrepast.ipad.Data.Data.PreDiscountData;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyView.InnerGridView;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class PreSetDisDialog extends Dialog implements AdapterView.OnItemClickListener {
    private DisCountAdapter adapter;
    private TextView tv_title;
    private Button btnNegative, btnPositive;
    private EditText etDiscountRate, etDiscountName;
    private InnerGridView gridview;
    private Context context;

    /**
     * Holds the parsed presets; the constructor replaces it with the Gson result, which can be
     * null.
     */
    List<PreDiscountData> discountList = new ArrayList<>();


    public PreSetDisDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        setCustomDialog();
    }


    private void setCustomDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pre_set_dis_dialog, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        btnNegative = (Button) view.findViewById(R.id.btnNegative);
        btnPositive = (Button) view.findViewById(R.id.btnPositive);
        etDiscountName = (EditText) view.findViewById(R.id.etDiscountName);
        etDiscountRate = (EditText) view.findViewById(R.id.etDiscountRate);
        gridview = (InnerGridView) view.findViewById(R.id.gridview);
        gridview.setOnItemClickListener(this);

        //读取本地数据
        Gson gson = new Gson();
        String DiscountData = (String) SPUtils.get("DiscountData", "");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // PreDiscountData objects rather than generic maps.
        discountList = gson.fromJson(DiscountData, new TypeToken<List<PreDiscountData>>() {
        }.getType());
        MyLog.i("保存的折扣率aa：" + discountList);
        // When nothing is stored or the list parses empty, no adapter is set and the grid stays
        // blank.
        if (discountList != null && discountList.size() > 0) {
            adapter = new DisCountAdapter(getContext(), discountList);
            gridview.setAdapter(adapter);
        }

        super.setContentView(view);
    }

    public void setDialogTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * Returns the raw text; the rate is not parsed or range-checked here.
     */
    public String getDiscountRate() {
        return etDiscountRate.getText().toString();
    }

    public String getDiscountName() {
        return etDiscountName.getText().toString();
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
