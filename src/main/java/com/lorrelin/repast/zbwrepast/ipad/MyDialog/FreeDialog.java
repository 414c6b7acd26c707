/*
 * Discount entry dialog with two modes. In the amount mode two linked money rows are shown; in the
 * rate mode a single rate row is shown. Callers switch the visible mode with setFreeByMoneyUi or
 * setFreeByRateUi, fill the summary labels, and read the three fields back as raw strings when a
 * button is clicked. Two text watchers link the money fields so that starting an edit in one
 * clears the other.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class FreeDialog extends Dialog {

    private Context context;
    private TextView tv_title,tvFreeMonney,tvToPayMoney;

    private Button btnCancelFree,btnPositive,btnNegative;
    private RadioButton rbFreeByMonny,rbFreeByPercent;
    private EditText etFreeMoney,etFreeToMoney,etFreeRate;
    private double  totalPrc;
    private LinearLayout ll_rate,ll_money1,ll_money2;

    public FreeDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;

        setCustomDialog();
    }

    private void setCustomDialog() {
        //自定义Dialog布局
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.free_dialog, null);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        tvFreeMonney = (TextView) mView.findViewById(R.id.tvFreeMonney);
        tvToPayMoney = (TextView) mView.findViewById(R.id.tvToPayMoney);

        btnCancelFree = (Button) mView.findViewById(R.id.btnCancelFree);
        btnNegative = (Button) mView.findViewById(R.id.btnNegative);
        btnPositive = (Button) mView.findViewById(R.id.btnPositive);
        etFreeMoney = (EditText)mView.findViewById(R.id.etFreeMoney);
        etFreeToMoney = (EditText)mView.findViewById(R.id.etFreeToMoney);
        // Each money field gets its own watcher, and each watcher clears the opposite field, not
        // its own.
        TextChange textChange=new TextChange();
        etFreeMoney.addTextChangedListener(textChange);
        TextChange2 textChange2=new TextChange2();
        etFreeToMoney.addTextChangedListener(textChange2);
        etFreeRate= (EditText)mView.findViewById(R.id.etFreeRate);
        rbFreeByMonny = (RadioButton) mView.findViewById(R.id.rbFreeByMonny);
        rbFreeByPercent = (RadioButton) mView.findViewById(R.id.rbFreeByPercent);
        ll_rate = (LinearLayout)mView.findViewById(R.id.ll_rate);
        ll_money1 = (LinearLayout)mView.findViewById(R.id.ll_money1);
        ll_money2 = (LinearLayout)mView.findViewById(R.id.ll_money2);

        super.setContentView(mView);
    }

    public void setDialogTitle(String content) {
        tv_title.setText(content);
    }
    public void setDialogFreeMonney(String content) {
        tvFreeMonney.setText(content);
    }
    public void setDialogToPayMoney(String content) {
        tvToPayMoney.setText(content);
    }
    public String getFreeMoney() {
        return etFreeMoney.getText().toString();
    }
    public String getFreeToMoney() {
        return etFreeToMoney.getText().toString();
    }
    public String getFreeRate() {
        return etFreeRate.getText().toString();
    }
    /**
     * Money mode hides the rate row and shows both money rows. setFreeByRateUi is the exact
     * inverse, so after either call only one mode's rows are visible.
     */
    public void setFreeByMoneyUi() {
       ll_rate.setVisibility(View.GONE);
       ll_money1.setVisibility(View.VISIBLE);
       ll_money2.setVisibility(View.VISIBLE);
    }
    public void setFreeByRateUi() {
        ll_rate.setVisibility(View.VISIBLE);
        ll_money1.setVisibility(View.GONE);
        ll_money2.setVisibility(View.GONE);

    }

    /**
     * 取消按钮需要做操作时
     */
    public void setOnCancelFreeListener(View.OnClickListener listener) {
        // btnCancelFree is a third button, separate from positive and negative. As with those,
        // nothing happens on click until a listener is set, and nothing here dismisses the dialog.
        btnCancelFree.setOnClickListener(listener);
    }
    public void setOnPositiveListener(View.OnClickListener listener) {
        btnPositive.setOnClickListener(listener);
    }
    public void setOnNegativeListener(View.OnClickListener listener) {
        btnNegative.setOnClickListener(listener);
    }
    /**
     * Radio button listeners are plain click listeners and the dialog does not switch mode by
     * itself, so the caller decides which of setFreeByMoneyUi or setFreeByRateUi to run.
     */
    public void setOnFreeByMonnyListener(View.OnClickListener listener) {
        rbFreeByMonny.setOnClickListener(listener);
    }

    public void setOnFreeByPercentListener(View.OnClickListener listener) {
        rbFreeByPercent.setOnClickListener(listener);
    }
    /**
     * Watches etFreeMoney and clears etFreeToMoney just before any edit to etFreeMoney, including
     * a setText made from code.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The emptiness check avoids calling setText on an already empty field; each setText
            // fires the watchers of the field it changes.
            if(!"".equals(getFreeToMoney())){
                etFreeToMoney.setText("");
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Mirror of TextChange: watches etFreeToMoney and clears etFreeMoney just before any edit to
     * etFreeToMoney.
     */
    class TextChange2 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if(!"".equals(getFreeMoney())){
                etFreeMoney.setText("");
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
