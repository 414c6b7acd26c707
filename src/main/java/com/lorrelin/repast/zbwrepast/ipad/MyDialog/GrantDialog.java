/*
 * Two-field authorization dialog. The layout's two edit fields are read back as operator code and
 * password, and the caller sets the titles, input type and focus. The positive and negative
 * buttons only run the listeners the caller attaches.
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

/**
 * 授权对话框
 */
public class GrantDialog extends Dialog {

    private Context context;
    private TextView contentTitle1;
    private TextView dialogTitle;
    private TextView contentTitle2;

    private Button negativeButton, positiveButton;
    private EditText EditNumber, EditDeskName;

    public GrantDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;

        setCustomDialog();
    }

    /**
     * @return 授权编号
     */
    public String getEditGrantOper() {
        // Reads EditDeskName, the same field that getEditText1 reads and setEditDeskName writes,
        // so these three methods share one field.
        return EditDeskName.getText().toString();
    }

    /**
     * @return 授权密码
     */
    public String getEditGrantPsw() {
        // The password comes from EditNumber, and this is the only getter for that field.
        return EditNumber.getText().toString();
    }

    /**
     * @return 台包号
     */
    public String getEditText1() {
        return EditDeskName.getText().toString();
    }

    /**
     * @param tableNumber 台包号
     */
    public void setEditDeskName(String tableNumber) {
        EditDeskName.setText(tableNumber);
    }

    /**
     * @param hasFoucs 是否可获得焦点
     */
    public void setFocusable(boolean hasFoucs) {
        // Both focus flags are set together. Focus is then requested even when hasFoucs is false;
        // in that case the request does nothing, because the view cannot take focus.
        EditDeskName.setFocusableInTouchMode(hasFoucs);
        EditDeskName.setFocusable(hasFoucs);
        EditDeskName.requestFocus();
    }

    /**
     * @param content1 标题1
     */
    public void setEditTitle1(String content1) {
        contentTitle1.setText(content1);
    }

    /**
     * @param content2 标题2
     */
    public void setEditTitle2(String content2) {
        contentTitle2.setText(content2);
    }

    /**
     * @param type 输入类型
     */
    public void setEditInputType(int type) {
        // The same input type goes to both fields, so a password type applied here masks both of
        // them.
        EditNumber.setInputType(type);
        EditDeskName.setInputType(type);

    }

    /**
     * @param content 设置标题
     */
    public void setDialogTitle(String content) {
        dialogTitle.setText(content);
    }

    private void setCustomDialog() {
        //自定义Dialog布局
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.grant_dialog, null);
        EditNumber = (EditText) mView.findViewById(R.id.EditNumber);
        EditDeskName = (EditText) mView.findViewById(R.id.EditDeskName);
        // The title view is common_text_tip2, not the common_text_title id used in the other
        // dialogs.
        dialogTitle = (TextView) mView.findViewById(R.id.common_text_tip2);//标题
        negativeButton = (Button) mView.findViewById(R.id.common_btn_negative);
        positiveButton = (Button) mView.findViewById(R.id.common_btn_positive);
        contentTitle1 = (TextView) mView.findViewById(R.id.content_title1);
        contentTitle2 = (TextView) mView.findViewById(R.id.content_title2);
        super.setContentView(mView);
    }

    /**
     * 确认按钮需要做操作时
     *
     * @param listener 监听事件
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    /**
     * 取消按钮需要做操作时
     *
     * @param listener 监听事件
     */
    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }
}
