/*
 * A two-field input dialog with a title, two field labels and positive and negative buttons. A
 * TextWatcher on EditDeskName limits it to a money-style decimal: at most two digits after the
 * point, a leading point becomes "0." and no digit may follow a leading zero. Callers set the
 * labels, input type and listeners, can resize the window with setWindow and read the fields back
 * through the getters.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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

public class ChangeNumDialog extends Dialog {

    private TextView dialogTitle,contentTitle1,contentTitle2;
    private Button negativeButton;
    private Button positiveButton;
    private EditText EditNumber,EditDeskName;
    private Context context;
    private View mView;

    public ChangeNumDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        setCustomDialog();
    }

    /**
     * getEditGrantOper and getEditText1 both read EditDeskName. getEditGrantPsw reads EditNumber.
     */
    public String getEditGrantOper(){
        return EditDeskName.getText().toString();
    }

    public String getEditGrantPsw(){
        return EditNumber.getText().toString();
    }

    public String getEditText1(){
        return EditDeskName.getText().toString();
    }

    public void setEditDeskName(String editText1){
        EditDeskName.setText(editText1);
    }

    /**
     * When needFocus is false the field cannot take focus, so the requestFocus call has no effect.
     */
    public void setFocusable(boolean needFocus){
        EditDeskName.setFocusableInTouchMode(needFocus);
        EditDeskName.setFocusable(needFocus);
        EditDeskName.requestFocus();//获取焦点
    }

    public void setEditTitle1(String str){
        contentTitle1.setText(str);
    }

    public void setEditTitle2(String str){
        contentTitle2.setText(str);
    }

    /**
     * Applies to both fields. The decimal rules in the watcher apply only to EditDeskName.
     */
    public void setEditInputType(int type){
        EditNumber.setInputType(type);
        EditDeskName.setInputType(type);
    }

    public void setDialogTitle(String dialogTitle){
        this.dialogTitle.setText(dialogTitle);
    }

    private void setCustomDialog(){
        mView = LayoutInflater.from(getContext()).inflate(R.layout.change_num_dialog,null);
        EditNumber = (EditText) mView.findViewById(R.id.EditNumber);
        EditDeskName = (EditText) mView.findViewById(R.id.EditDeskName);
        dialogTitle = (TextView) mView.findViewById(R.id.common_text_tip2);
        negativeButton = (Button) mView.findViewById(R.id.common_btn_negative);
        positiveButton = (Button) mView.findViewById(R.id.common_btn_positive);
        contentTitle1 = (TextView)mView.findViewById(R.id.content_title1);
        contentTitle2 = (TextView)mView.findViewById(R.id.content_title2);

        // Each setText inside onTextChanged fires this watcher again. Every rewrite produces text
        // that passes all three checks, so the nested call changes nothing further.
        EditDeskName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断小数点后只能输入两位
                if(s.toString().contains(".")){
                    // Example: "12.345" has its point at index 2, and 6-1-2=3 digits follow it,
                    // which is more than 2. The text is cut to index 5, giving "12.34", with the
                    // cursor moved to the end.
                    if(s.length() -1 - s.toString().indexOf(".")>2){
                        s = s.toString().subSequence(0, s.toString().indexOf(".")+3);
                        EditDeskName.setText(s);
                        EditDeskName.setSelection(s.length());
                    }
                }
                //如果第一个输入的是.则第一位补零
                if(s.toString().trim().equals(".")){
                    // "." becomes "0.", and the cursor goes after the point at position 2.
                    s = "0"+ s;
                    EditDeskName.setText(s);
                    EditDeskName.setSelection(2);
                }
                //如果第一位是零，则不能输入数字
                if(s.toString().startsWith("0")&&
                        s.toString().trim().length()>1){
                    // Example: "05" has a second character that is not ".", so the text drops back
                    // to "0". "0.5" is kept.
                    if(!s.toString().substring(1,2).equals(".")){
                        EditDeskName.setText(s.subSequence(0,1));
                        EditDeskName.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        super.setContentView(mView);
    }

    public void setOnPositiveListener(View.OnClickListener onPositiveClickListener){
        positiveButton.setOnClickListener(onPositiveClickListener);
    }

    public void setOnNegativeListener(View.OnClickListener onNegativeClickListener){
        negativeButton.setOnClickListener(onNegativeClickListener);
    }

    /**
     * Sets the content again to the same view, then makes the window scale times the display
     * width, with wrapped height, centered. For example, scale 0.5 on a 1280 px display gives 640
     * px.
     */
    public void setWindow(double scale){
        setContentView(mView);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高度
        lp.width = (int) (d.getWidth() * scale); // 宽度为屏幕宽度乘以scale
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT ;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

}
