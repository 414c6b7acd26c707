/*
 * Wraps a layout with two text fields, two caption labels, a title and three buttons in a
 * BaseDialog. The constructor inflates the layout and looks up every view, so the setters and
 * listener methods work right after construction and write straight to those views. The third
 * button's label depends on the status string passed in. The dialog attaches no click handling of
 * its own; the caller supplies it through the three listener setters.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrelin.repast.zbwrepast.ipad.R;

public class YanXiDialog extends BaseDialog {
    private String deskStautes;
    private EditText EditNumber;
    private EditText EditDeskName;
    private Button positiveButton;
    private Button negativeButton;
    private Button yanXiButton;
    private Activity activity;
    private TextView dialogTitle;

    private TextView contentTitle1;
    private TextView contentTitle2;

    /**
     * deskStautes is assigned before setCustomDialog runs because that method picks the third
     * button's label from it.
     */
    public YanXiDialog(Activity activity, String deskStautes) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
        this.deskStautes = deskStautes;
        setCustomDialog();
    }

    public void setEditNumber(String number) {
        EditNumber.setText(number);
    }

    /**
     * Returns the number field's current text, an empty string when nothing was typed.
     */
    public String getEditNumber() {
        return EditNumber.getText().toString();
    }

    public void setEditDeskName(String deskName) {
        EditDeskName.setText(deskName);
    }

    public void setEditTitle1(String title) {
        contentTitle1.setText(title);
    }

    public void setEditTitle2(String title) {
        contentTitle2.setText(title);
    }

    /**
     * type takes android.text.InputType flag values, for example a number class to bring up a
     * digit keyboard.
     */
    public void setEditInputType(int type) {
        EditNumber.setInputType(type);
    }

    public void setDialogTitle(String title) {
        dialogTitle.setText(title);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.yanxi_dialog,
                null);
        EditNumber = (EditText) mView.findViewById(R.id.EditNumber);
        EditDeskName = (EditText) mView.findViewById(R.id.EditDeskName);
        dialogTitle = (TextView) mView.findViewById(R.id.common_text_title);
        negativeButton = (Button) mView.findViewById(R.id.common_btn_negative);
        yanXiButton = (Button) mView.findViewById(R.id.common_btn_yanxi);
        positiveButton = (Button) mView.findViewById(R.id.common_btn_positive);
        contentTitle1 = (TextView) mView.findViewById(R.id.content_title1);
        contentTitle2 = (TextView) mView.findViewById(R.id.content_title2);
        // Calling equals on the constant keeps a null status from throwing; any other value keeps
        // the label from the layout.
        if ("JC".equals(deskStautes)) {
            yanXiButton.setText("取消就餐");
        }
        super.setContentView(mView);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    /**
     * A null listener is ignored and any earlier listener stays, whereas the positive and negative
     * setters pass null through and clear theirs.
     */
    public void setOnYanXiListener(View.OnClickListener listener) {
        if (listener != null) {
            yanXiButton.setOnClickListener(listener);
        }
    }
}
