/*
 * A dialog with editable item-name and price fields and three buttons: cancel, change name and
 * change price. Callers prefill the fields, attach a listener to each button and read the current
 * text back through the getters. Clicks do nothing until a listener is set.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class ChangeDialog extends Dialog {

    private Context context;
    private Button negativeButton,changeNameButton,changePriceButton;
    private EditText EditItemName,EditPrice;

    public ChangeDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        setCustomDialog();
    }

    public void setEditItemName(String editItemName){
        EditItemName.setText(editItemName);
    }

    public void setEditPrice(String editPrice){
        EditPrice.setText(editPrice);
    }

    /**
     * Returns the current text, or an empty string if the field is empty.
     */
    public String getEditItemName(){
        return EditItemName.getText().toString();
    }

    public String getEditPrice(){
        return EditPrice.getText().toString();
    }

    private void setCustomDialog(){
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.change_dialog,null);
        EditPrice = (EditText) contentView.findViewById(R.id.EditPrice);
        EditItemName = (EditText) contentView.findViewById(R.id.EditItemName);
        negativeButton = (Button) contentView.findViewById(R.id.common_btn_negative);
        changeNameButton = (Button) contentView.findViewById(R.id.btn_change_name);
        changePriceButton = (Button) contentView.findViewById(R.id.btn_change_price);
        // super.setContentView is used directly, so the inflated view becomes the content
        // unchanged.
        super.setContentView(contentView);
    }

    public void setOnNegativeListener(View.OnClickListener onNegativeClickListener){
        negativeButton.setOnClickListener(onNegativeClickListener);
    }

    public void setOnChangeNameListener(View.OnClickListener onChangeNameClickListener){
        changeNameButton.setOnClickListener(onChangeNameClickListener);
    }

    public void setOnChangePriceListener(View.OnClickListener onChangePriceClickListener){
        changePriceButton.setOnClickListener(onChangePriceClickListener);
    }



}
