/*
 * Builds a table-opening dialog with a title, two field labels and two input fields: a number and
 * a desk name. All views are looked up once in the constructor, so every setter and getter works
 * right after construction, even before show. Callers fill the labels and text and attach their
 * own listeners to the two buttons. When the positive button fires, they read the typed values
 * back as strings.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.R;

/**
 * 用于设置开台信息
 */

public class KaiTaiDialog extends BaseDialog {
    private TextView dialogTitle,contentTitle1,contentTitle2;
    private Button negativeButton, positiveButton;
    private EditText EditNumber,EditDeskName;

    private Activity activity;

    /**
     * The layout is inflated before the constructor returns, so the view fields are never null for
     * the other methods.
     */
    public KaiTaiDialog(Activity activity) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
        setCustomDialog();
    }

    public String getEditNumber() {
        return EditNumber.getText().toString();
    }

    /**
     * Returns the desk-name field's text, not the number field's; an empty field gives an empty
     * string.
     */
    public String getEditText1() {
        return EditDeskName.getText().toString();
    }

    public void setEditDeskName(String name) {
        EditDeskName.setText(name);
    }

    /**
     * With b false the field is no longer focusable, so the requestFocus call that follows does
     * not move focus to it.
     */
    public void setFocusable(boolean b) {
        EditDeskName.setFocusableInTouchMode(b);
        EditDeskName.setFocusable(b);
        EditDeskName.requestFocus();
    }

    public void setEditTitle1(String name){
        contentTitle1.setText(name);
    }

    public void setEditTitle2(String name){
        contentTitle2.setText(name);
    }

    /**
     * One input type is applied to both fields, so a numeric type, for example, also restricts
     * what the desk name accepts.
     */
    public void setEditInputType(int InputType){
        EditNumber.setInputType(InputType);
        EditDeskName.setInputType(InputType);
    }

    public void setDialogTitle(String title) {
        dialogTitle.setText(title);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.kaitai_dialog, null);
        EditNumber = (EditText) mView.findViewById(R.id.EditNumber);
        EditDeskName = (EditText) mView.findViewById(R.id.EditDeskName);
        dialogTitle = (TextView) mView.findViewById(R.id.common_text_title);
        negativeButton = (Button) mView.findViewById(R.id.common_btn_negative);
        positiveButton = (Button) mView.findViewById(R.id.common_btn_positive);
        contentTitle1 = (TextView) mView.findViewById(R.id.content_title1);
        contentTitle2 = (TextView) mView.findViewById(R.id.content_title2);
        super.setContentView(mView);
    }

    /**
     * 确定键监听器
     * @param listener
     */
    public void setOnPositiveListener(View.OnClickListener listener){
        positiveButton.setOnClickListener(listener);
    }

    /**
     * 取消键监听器
     * @param listener
     */
    public void setOnNegativeListener(View.OnClickListener listener){
        negativeButton.setOnClickListener(listener);
    }
}
