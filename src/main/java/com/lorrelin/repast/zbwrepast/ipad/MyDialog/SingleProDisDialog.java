/*
 * Shows a discount dialog with a free-entry percentage field and a grid of preset discounts, read
 * as a JSON list from SPUtils under "DiscountData". The grid is loaded while the layout is built.
 * It is reloaded whenever a PreDisCountEventBus arrives, and whenever the dialog starts again
 * after a stop. Tapping a preset posts its grid position as a PreDisCountGridViewEventBus. The
 * caller wires the four buttons through the setters and reads the typed value with
 * getDiscountPercent.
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
import com.lorrelin.repast.zbwrepast.ipad.EventBus.PreDisCountEventBus;
import com.lorrelin.repast.zbwrepast.ipad.EventBus.PreDisCountGridViewEventBus;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;
import com.lorrelin.repast.zbwrepast.ipad.MyView.InnerGridView;
import com.lorrelin.repast.zbwrepast.ipad.R;
import com.lorrelin.repast.zbwrepast.ipad.Utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleProDisDialog extends Dialog implements AdapterView.OnItemClickListener {

    private Context context;
    private TextView tv_title;
  private EditText etDiscount;
  private Button btnPositive;
  private Button btnNegative;
  private DisCountAdapter adapter;
  private  Button btnPreSetDiscount;
  private Button btnDelDiscount;
  /**
   * Replaced entirely by each getPreDiscount call, and it becomes null when nothing is stored.
   */
  List<PreDiscountData> discountList = new ArrayList<>();
  Gson gson = new Gson();
  private InnerGridView gridview;

  public SingleProDisDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);

        this.context = context;
    // Registered from construction until the dialog stops, and again each time it starts. Every
    // PreDisCountEventBus then reloads the presets on the main thread.
    EventBus.getDefault().register(this);
        setCustomDialog();
    }

  @Override
  protected void onStart() {
    // On the first show the registration made in the constructor is still in place. So the
    // register-and-reload branch here runs only after onStop has unregistered the dialog.
    super.onStart();
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
      getPreDiscount();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread because it builds a new grid adapter and sets it on the view.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void PreDisCount(PreDisCountEventBus event){
    getPreDiscount();
  }
  private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.single_pro_dis_dialog, null);
    tv_title = (TextView) mView.findViewById(R.id.tv_title);
    btnPreSetDiscount = (Button)mView.findViewById( R.id.btnPreSetDiscount);
    btnDelDiscount = (Button)mView.findViewById( R.id.btnDelDiscount);
    btnNegative = (Button)mView.findViewById( R.id.btnNegative);
    btnPositive = (Button)mView.findViewById( R.id.btnPositive);
    etDiscount = (EditText)mView.findViewById( R.id.etDiscount);
    gridview = (InnerGridView)mView.findViewById( R.id.gridview);
    gridview.setOnItemClickListener(this);
    // Must come after gridview is assigned, because a non-empty stored list is set straight onto
    // it.
    getPreDiscount();



        super.setContentView(mView);

    }

  public void getPreDiscount() {
    String preDiscount = (String) SPUtils.get("DiscountData", "");
    // With nothing stored, the default is an empty string, which Gson parses to null. The check
    // below therefore guards that case as well.
    discountList = gson.fromJson(preDiscount, new TypeToken<List<PreDiscountData>>() {}.getType());
    MyLog.i("保存的折扣率aa：" + discountList);
    // A null or empty list leaves the grid's current adapter in place. Otherwise a new adapter
    // over the fresh list replaces it; for example, a stored array of three presets gives a new
    // three-entry adapter.
    if (discountList != null && discountList.size() > 0){
      adapter=new DisCountAdapter(getContext(),discountList);
      gridview.setAdapter( adapter);
    }
  }

  public void setDialogTitle(String title) {
        tv_title.setText(title);
  }

  /**
   * Returns the raw text, which may be empty or non-numeric. Parsing is left to the caller.
   */
  public  String getDiscountPercent(){
    return etDiscount.getText().toString();

  }

  public void setOnPreSetDiscountListener(View.OnClickListener listener) {
    btnPreSetDiscount.setOnClickListener(listener);
  }

  public void setOnDelDiscountListener(View.OnClickListener listener) {
    btnDelDiscount.setOnClickListener(listener);
  }

  public void setOnPositiveListener(View.OnClickListener listener) {
        btnPositive.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        btnNegative.setOnClickListener(listener);
    }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Posts the 0-based position of the tapped cell, so a tap on the second cell posts 1. Whoever
    // subscribes turns that position into a discount.
    EventBus.getDefault().post(new PreDisCountGridViewEventBus(position));
  }
}
