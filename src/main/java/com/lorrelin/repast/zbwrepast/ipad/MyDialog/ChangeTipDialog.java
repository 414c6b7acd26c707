/*
 * A read-only notice dialog that shows an input amount and a change amount in two disabled text
 * fields, with one confirm button. Callers fill in both amounts and set the button's listener. The
 * button does nothing until that listener is set.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class ChangeTipDialog extends Dialog {

    private Button positiveButton;
    private Context context;
    private EditText EditChangeMoney,EditInputMoney;

    public ChangeTipDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        setCustomDialog();
    }

    public void setEditInputMoney(String editInputMoney){
        EditInputMoney.setText(editInputMoney);
    }

    public void setEditChangeMoney(String editChangeMoney){
        EditChangeMoney.setText(editChangeMoney);
    }

    private void setCustomDialog(){
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.change_tip_dialog,null);
        EditChangeMoney = (EditText) contentView.findViewById(R.id.EditChangeMoney);
        EditInputMoney = (EditText) contentView.findViewById(R.id.EditInputMoney);
        positiveButton = (Button) contentView.findViewById(R.id.common_btn_positive);
        // Disabling both fields leaves the text visible but stops the user from editing it.
        EditChangeMoney.setEnabled(false);
        EditInputMoney.setEnabled(false);
        super.setContentView(contentView);
    }

    /**
     * Despite the parameter's name, this listener is attached to the positive button.
     */
    public void setOnPositiveListener(View.OnClickListener onNegativeClickListener){
        positiveButton.setOnClickListener(onNegativeClickListener);
    }

}
