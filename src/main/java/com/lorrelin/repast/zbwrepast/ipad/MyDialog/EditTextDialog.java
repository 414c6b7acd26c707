/*
 * Single-field input dialog. The constructor inflates the layout and wires the title, the field
 * and two buttons; callers then set the title, hint and input type and attach click listeners to
 * the buttons. The entered text is read back either as a raw string or parsed as an integer. The
 * buttons do nothing, and do not dismiss the dialog, until a listener is set.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class EditTextDialog extends BaseDialog
{
    private TextView dialogTitle;
    private Button negativeButton, positiveButton;
    private EditText setNumEt;
    private Activity mActivity;
    private String hint, title;
    private int inputType;

    public EditTextDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        // Only an Activity context is kept; any other context leaves mActivity null while the
        // dialog still builds normally.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        setContentView();
    }

    /**
     * 获取 列数
     *
     * @return 列数
     */
    public int getColumnNums() {
        // Integer.parseInt throws NumberFormatException for empty or non-integer text such as
        // "3a"; for "12" it returns 12.
        return Integer.parseInt(setNumEt.getText().toString());
    }

    public String getEditText() {
        return setNumEt.getText().toString();
    }

    /**
     * 加载主界面
     */
    private void setContentView() {

        View layout = LayoutInflater.from(getContext())
                .inflate(R.layout.set_column_num_dialog, null);
        setNumEt = (EditText) layout.findViewById(R.id.set_column_num_et);
        dialogTitle = (TextView) layout.findViewById(R.id.common_text_title);
        negativeButton = (Button) layout.findViewById(R.id.common_btn_negative);
        positiveButton = (Button) layout.findViewById(R.id.common_btn_positive);

        // Tapping outside the dialog cancels it, and the window behind is dimmed with amount 0.3
        // on the 0 to 1 scale.
        setCanceledOnTouchOutside(true);

        getWindow().setDimAmount(0.3f);
        super.setContentView(layout);
    }

    //确认按钮需要做操作时
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    //取消按钮需要做操作时
    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    /**
     * 设置窗口 title
     *
     * @param title title
     */
    public void setTitle(String title) {
        this.title = title;
        dialogTitle.setText(title);
    }

    /**
     * 设置窗口 hint
     *
     * @param hint hint
     */
    public void setHint(String hint) {
        this.hint = hint;
        setNumEt.setHint(hint);
    }

    /**
     * 设置 类型
     *
     * @param type 类型
     */
    public void setInputType(int type) {
        this.inputType = type;
        setNumEt.setInputType(type);
        // Whatever type is passed, input is capped at 20 characters and the text is always shown
        // masked by the password transformation.
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        setNumEt.setFilters(filters);
        setNumEt.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }


}
