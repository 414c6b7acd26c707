/*
 * Presents a member payment form. It has a display-only amount due, an editable final amount, a
 * member number and a password field, plus positive and negative buttons. The caller fills and
 * locks fields through the setters, attaches the button handlers, and reads the typed values back
 * as strings when a button is pressed.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class VipPayDialog extends Dialog {

    private Context context;
    private TextView tv_title;
    /**
     * Display-only, and filled through setShouldPay.
     */
    private TextView etShouldPay;
    private EditText etFinalPay;
    private EditText etVipNo;
    private Button btnPositive;
    private Button btnNegative;
  private EditText etVipPsw;

  public VipPayDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);

        this.context = context;

        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.vip_pay_dialog, null);
      tv_title = (TextView) mView.findViewById(R.id.tv_title);
      btnNegative = (Button)mView.findViewById( R.id.btnNegative);
      btnPositive = (Button)mView.findViewById( R.id.btnPositive);
      etFinalPay = (EditText)mView.findViewById( R.id.etFinalPay);
      etVipNo = (EditText)mView.findViewById( R.id.etVipNo);
      etVipPsw = (EditText)mView.findViewById(R.id.etVipPsw);
      etShouldPay = (TextView)mView.findViewById(R.id.etShouldPay);

        super.setContentView(mView);
    }

    public void setDialogTitle(String title) {
        tv_title.setText(title);
    }

    public void setShouldPay(String string) {
        etShouldPay.setText(string);
    }

    public void setFinalPay(String string) {
        etFinalPay.setText(string);
    }

    /**
     * Returns the raw text, which may be empty. Parsing and validation are left to the caller.
     */
    public  String getFinalPay(){
        return etFinalPay.getText().toString();
    }

    public  String getVipNo(){
        return etVipNo.getText().toString();
    }

    public void setVipNo(String string) {
        etVipNo.setText(string);
    }

    /**
     * Returns the password exactly as typed; this dialog applies no checks to it.
     */
    public String getVipPsw() {
      return etVipPsw.getText().toString();
    }

    /**
     * Disables the final amount field, so a value set through setFinalPay cannot be edited
     * afterwards.
     */
    public void setFinalPayEable() {
        etFinalPay.setEnabled(false);
    }

    /**
     * Makes the member number, not the final amount, the focusable input. It only changes
     * focusability and does not request focus.
     */
    public void setVipNoFucos() {
        etFinalPay.setFocusable(false);
        etVipNo.setFocusable(true);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        btnPositive.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        btnNegative.setOnClickListener(listener);
    }
}
