/*
 * Shows the deal_dialog layout, which has two text inputs, two caption labels and two buttons, all
 * looked up once in the constructor. Callers set the captions, input type and listeners. After the
 * user confirms, they read the typed values back through the getters. setWindow sizes the window
 * to a share of the screen width and centres it.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class DealDialog extends Dialog {


    private EditText EditDeskName, EditNumber;
    private Button negativeButton, positiveButton;
    private View mView;
    private TextView dialogTitle,contentTitle1,contentTitle2;
    private Context context;

    public DealDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        setCustomDialog();
    }

    /**
     * getEditGrantOper and getEditText1 both return the desk-name field's current text; the number
     * field is read only by getEditGrantPsw.
     */
    public String getEditGrantOper() {
        return EditDeskName.getText().toString();
    }

    public String getEditGrantPsw() {
        return EditNumber.getText().toString();
    }
    public String getEditText1() {
        return EditDeskName.getText().toString();
    }

    public void setEditDeskName(String Str){
        EditDeskName.setText(Str);
    }

    /**
     * Focusability is applied to the desk-name field only. It then asks for focus, which can
     * succeed only when bool is true.
     */
    public void setFocusable(boolean bool){
        EditDeskName.setFocusableInTouchMode(bool);
        EditDeskName.setFocusable(bool);
        EditDeskName.requestFocus();
    }

    public void setEditTitle1(String str){
        contentTitle1.setText(str);
    }

    public void setEditTitle2(String str) {
        contentTitle2.setText(str);
    }

    /**
     * 加载自定义布局内容视图
     */
    private void setCustomDialog() {

        mView = LayoutInflater.from(getContext()).inflate(R.layout.deal_dialog, null);
        EditNumber = (EditText) mView.findViewById(R.id.EditNumber);
        EditDeskName = (EditText) mView.findViewById(R.id.EditDeskName);
        negativeButton = (Button) mView.findViewById(R.id.common_btn_negative);
        positiveButton = (Button) mView.findViewById(R.id.common_btn_positive);
        contentTitle1 = (TextView)mView.findViewById(R.id.content_title1);
        contentTitle2 = (TextView)mView.findViewById(R.id.content_title2);
        // This installs the inflated root; setWindow later installs the same view again before it
        // changes the window attributes.
        super.setContentView(mView);
    }

    /**
     * 设置确定按键
     *
     * @param listener 按键回调
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    /**
     * 设置取消按钮
     *
     * @param listener 按键回调
     */
    public void setOnNegativeListener(View.OnClickListener listener) {

        negativeButton.setOnClickListener(listener);
    }

    /**
     * 设置dialog宽度，高度自适应，居中显示
     *
     * @param widthParam 屏幕宽度比例（0-1.0)
     */
    public void setWindow(double widthParam) {
        this.setContentView(mView);
        //设置宽度
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // Display width times the fraction, cast to int: 800 pixels at 0.5 gives 400.
        lp.width = (int) ((d.getWidth()) * widthParam);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度自适应
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * The same input type goes to both fields, so a password or numeric type set here affects the
     * desk-name field too.
     */
    public void setEditInputType(int type) {
        EditNumber.setInputType(type);
        EditDeskName.setInputType(type);
    }


}
