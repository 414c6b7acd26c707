/*
 * Two-field settings dialog, built like the single-field input dialog. The constructor inflates
 * the layout, the caller fills and reads the left and right fields as raw strings, and button
 * clicks run only the listeners the caller sets. The title, hint and input type setters that touch
 * a field all act on the left field only.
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

public class IpSettingDialog extends BaseDialog {
    private TextView dialogTitle;
    private Button negativeButton, positiveButton;
    private EditText leftEditText, rightEditText;
    private Activity mActivity;
    private String hint, title;
    private int inputType;

    public IpSettingDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        // Non-Activity contexts are accepted; mActivity simply stays null.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        setContentView();
    }

    /**
     * 获取左边的内容
     *
     * @return 内容
     */
    public String getLeftContent() {
        return leftEditText.getText().toString();
    }

    /**
     * 获取右边的内容
     *
     * @return 内容
     */
    public String getRightContent() {
        // The text is returned unparsed and unchecked, so a port such as "8080" comes back as that
        // string and an empty field as "".
        return rightEditText.getText().toString();
    }

    /**
     * 设置左边的内容
     *
     * @param ip ip
     */
    public void setLeftContent(String ip) {
        leftEditText.setText(ip);
    }

    /**
     * 设置右边的内容
     *
     * @param port 端口号
     */
    public void setRightContent(String port) {
        rightEditText.setText(port);
    }

    /**
     * 加载主界面
     */
    private void setContentView() {
        View layout = LayoutInflater.from(getContext())
                .inflate(R.layout.ip_setting_dialog, null);
        leftEditText = (EditText) layout.findViewById(R.id.set_left_et);
        rightEditText = (EditText) layout.findViewById(R.id.set_right_et);

        dialogTitle = (TextView) layout.findViewById(R.id.common_text_title);
        negativeButton = (Button) layout.findViewById(R.id.common_btn_negative);
        positiveButton = (Button) layout.findViewById(R.id.common_btn_positive);

        // Tapping outside cancels the dialog, and the window behind is dimmed with amount 0.3.
        // Both are set before the layout is attached.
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
        // Only the left field gets the hint; the right field keeps whatever hint the layout gives
        // it.
        this.hint = hint;
        leftEditText.setHint(hint);
    }

    /**
     * 设置 类型
     *
     * @param type 类型
     */
    public void setInputType(int type) {
        this.inputType = type;
        leftEditText.setInputType(type);
        // Whatever type is passed, the left field ends up limited to 20 characters and masked as a
        // password, while the right field is untouched.
        InputFilter[] filters = {new InputFilter.LengthFilter(20)};
        leftEditText.setFilters(filters);
        leftEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

}
