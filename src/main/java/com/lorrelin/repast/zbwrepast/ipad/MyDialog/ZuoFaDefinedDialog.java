/*
 * Lets the user edit a name and a price in two text fields, with confirm and cancel buttons whose
 * actions the caller supplies. The constructor inflates the layout and binds the views, so the
 * setters, getters and listener methods work on the new instance at once. Values move in and out
 * as plain strings, and the price is neither parsed nor validated here.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class ZuoFaDefinedDialog extends Dialog {
    private EditText EditPrice;
    private EditText EditItemName;
    private Button positiveButton;
    private Button negativeButton;
    private Button changePriceButton;
    private Button changeNameButton;

    private Context context;

    public ZuoFaDefinedDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        setCustomDialog();
    }

    public void setEditItemName(String ItemName) {
        EditItemName.setText(ItemName);
    }

    public void setEditPrice(String Price) {
        EditPrice.setText(Price);
    }

    public String getEditItemName() {
        return EditItemName.getText().toString();
    }

    /**
     * Returns the raw text, so callers must handle an empty or non-numeric price themselves.
     */
    public String getEditPrice() {
        return EditPrice.getText().toString();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.zuofa_define_dialog, null);
        EditPrice = (EditText) mView.findViewById(R.id.EditPrice);
        EditItemName = (EditText) mView.findViewById(R.id.EditItemName);
        negativeButton = (Button) mView.findViewById(R.id.common_btn_negative);
        positiveButton = (Button) mView.findViewById(R.id.common_btn_positive);
        super.setContentView(mView);
    }


    /**
     * Registering a listener does not dismiss the dialog; the listener must call dismiss if the
     * dialog should close.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

}
