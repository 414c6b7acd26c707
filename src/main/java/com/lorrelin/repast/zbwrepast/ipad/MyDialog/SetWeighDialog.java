/*
 * Asks for a weight for one item. The item name is shown, the weight field can be prefilled, and
 * its text is read back as an unparsed string. Callers attach their own confirm and cancel
 * listeners. Views are found in the constructor, so these calls work before show.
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

public class SetWeighDialog extends Dialog {
    private Context mContext;
    private TextView mItemName;
    private EditText mEtWeigh;
    private Button mConfirm,mCancle;

    public SetWeighDialog(Context context){
        super(context,R.style.ActionSheetDialogStyle);
        this.mContext=context;
        setCustomDialog();
    }

    public void setItemName(String name){
        mItemName.setText(name);
    }

    public void setWeigh(String weigh){
        mEtWeigh.setText(weigh);
    }

    /**
     * Returns the field text untrimmed and unchecked; an empty field gives an empty string.
     */
    public String getWeigh(){
        return mEtWeigh.getText().toString();
    }

    private void setCustomDialog(){
        View view= LayoutInflater.from(getContext()).inflate(R.layout.set_weigh_dialog,null);
        mItemName=(TextView)view.findViewById(R.id.tv_item_name);
        mEtWeigh=(EditText)view.findViewById(R.id.et_weigh);
        mConfirm=(Button)view.findViewById(R.id.common_btn_positive);
        mCancle=(Button)view.findViewById(R.id.common_btn_negative);
        super.setContentView(view);
    }

    /**
     * 确定监听
     * @param listener
     */
    public void setOnPositiveListener(View.OnClickListener listener){
        // Replaces any earlier listener on the confirm button; the dialog is not dismissed unless
        // the listener does it.
        mConfirm.setOnClickListener(listener);
    }

    /**
     * 取消监听
     * @param listener
     */
    public void setOnNegativeListener(View.OnClickListener listener){
        mCancle.setOnClickListener(listener);
    }
}
