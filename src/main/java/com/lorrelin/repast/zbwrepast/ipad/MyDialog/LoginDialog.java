/*
 * Collects an operator name, a password and a soft-ID value in one dialog whose views are all
 * found in the constructor. Because of that, setters can fill defaults and move focus before the
 * dialog is shown. The buttons carry no behavior of their own: callers attach click listeners and
 * read the fields back as strings. setWindow resizes the window to a fraction of the display width
 * and centers it.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.R;

/**
 * 输入操作员登录信息的对话框
 */

public class LoginDialog extends Dialog {
    private Context context;
    private View mView;
    private TextView dialogTitle,contentTitle1,contentTitle2;
    private Button negativeButton, positiveButton;
    private EditText EditPswWord,EditOperName,EditSoftIdName;

    public LoginDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        setCustomDialog();
    }

    public String getEditOperName() {
        return EditOperName.getText().toString();
    }

    public String getEditPswWord() {
        return EditPswWord.getText().toString();
    }

    /**
     * Reads the same operator-name field as getEditOperName.
     */
    public String getEditText1() {
        return EditOperName.getText().toString();
    }

    public String getEditSoftId() {
        return EditSoftIdName.getText().toString();
    }

    public void setEditOperName(String name) {
        EditOperName.setText(name);
    }

    public void setEditSoftIdName(String name) {
        EditSoftIdName.setText(name);
    }

    /**
     * Makes the password field focusable in both touch and non-touch modes. It then requests focus
     * through both the normal path and the touch path, so focus lands there even when the device
     * is in touch mode.
     */
    public void setPswFocusable(boolean b) {
        EditPswWord.setFocusable(true);
        EditPswWord.setFocusableInTouchMode(true);
        EditPswWord.requestFocus();
        EditPswWord.requestFocusFromTouch();
    }

    /**
     * Same focus sequence as setPswFocusable, applied to the operator-name field; whichever of the
     * two is called last decides where focus ends.
     */
    public void setOperFocusable(boolean b) {
        EditOperName.setFocusable(true);
        EditOperName.setFocusableInTouchMode(true);
        EditOperName.requestFocus();
        EditOperName.requestFocusFromTouch();
    }
    public void setEditTitle1(String str){
        contentTitle1.setText(str);
    }

    public void setEditTitle2(String str){
        contentTitle2.setText(str);
    }

    /**
     * The soft-ID field keeps its layout input type; only the password and operator-name fields
     * change.
     */
    public void setEditInputType(int InputType){
        EditPswWord.setInputType(InputType);
        EditOperName.setInputType(InputType);
    }

    public void setDialogTitle(String title) {
        dialogTitle.setText(title);
    }

    private void setCustomDialog() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.login_dialog, null);
        EditPswWord = (EditText) mView.findViewById(R.id.EditPswWord);
        EditOperName = (EditText) mView.findViewById(R.id.EditOperName);
        EditSoftIdName = (EditText) mView.findViewById(R.id.EditSoftIdName);
        dialogTitle = (TextView) mView.findViewById(R.id.common_text_tip2);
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

    /**
     * Example: percent 0.4 on a 2048-pixel-wide display gives a window 819 pixels wide (819.2
     * truncated), with its height following the content and its gravity centered. The width comes
     * from the default display's current width, so it follows the present orientation.
     */
    public void setWindow(double percent){
        setContentView(mView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        lp.width = (int) (d.getWidth() * percent);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }
}
