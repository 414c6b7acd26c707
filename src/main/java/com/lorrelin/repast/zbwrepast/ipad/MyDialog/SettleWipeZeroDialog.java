/*
 * Edits a numeric value, prefilled from edStr, through an on-screen SellDetailKeyboard instead of
 * the system keyboard. On confirm it hands the parsed number to
 * SettleWipeZeroCallback.wipeZeroSucceed, then dismisses. The BaseDialog2 overrides supply the
 * layout resource, the view binding, the width and height fractions, and the setup done before
 * showing.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrelin.repast.zbwrepast.ipad.Interface.KeyboardCallback;
import com.lorrelin.repast.zbwrepast.ipad.Interface.OnKeyBoardCallBack;
import com.lorrelin.repast.zbwrepast.ipad.Interface.SettleWipeZeroCallback;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyDataConvert;
import com.lorrelin.repast.zbwrepast.ipad.MyView.SellDetailKeyboard;
import com.lorrelin.repast.zbwrepast.ipad.R;

import java.lang.reflect.Method;

public class SettleWipeZeroDialog extends BaseDialog2<SettleWipeZeroDialog> implements OnKeyBoardCallBack {
    private String edStr;
    private SettleWipeZeroCallback mCallback;

    public SettleWipeZeroDialog(Context context, String edStr, SettleWipeZeroCallback mCallback) {
        super(context);
        this.edStr = edStr;
        this.mCallback = mCallback;
    }

    /**
     * tvTitle is null until findView has bound the views, so call this only after binding.
     */
    public void setTitle(String title){
        tvTitle.setText(title);
    }

    @BindView(R.id.cancel_bt)
    Button mCancelBt;
    @BindView(R.id.confirm_bt)
    Button mConfirmBt;
    @BindView(R.id.settle_wipe_zero_memo)
    EditText mMemoEt;
    @BindView(R.id.sell_keyboard)
    SellDetailKeyboard sellKeyboard;
    @BindView(R.id.settle_wipe_zero_title)
    TextView tvTitle;

    @Override
    protected void findView(View mView) {
        // Fills every BindView field and wires onViewClicked to both buttons; before this runs,
        // all of those fields are null.
        ButterKnife.bind(this, mView);
    }

    @Override
    protected float initWidth() {
        return 0.8f;
    }

    @Override
    protected float initHeight() {
        return 0.6f;
    }

    @Override
    protected void setUiBeforShow() {
        // The system keyboard is suppressed first, so text comes only from sellKeyboard, whose key
        // codes are applied to mMemoEt through keyEvent.
        hiddKeyBoard();
        mMemoEt.setText(edStr);
        sellKeyboard.SellDetailValue(new KeyboardCallback.sellDetailKeyboardCallback() {
            @Override
            public void onKeyEvent(int i) {
                sellKeyboard.keyEvent(i, mMemoEt);
            }
        });
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.dialog_settle_wipe_zero;
    }

    @OnClick({R.id.cancel_bt, R.id.confirm_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_bt:
                dismiss();
                break;
            case R.id.confirm_bt:
                // The callback fires before dismiss and receives the trimmed field text converted
                // to a double by MyDataConvert.StringToDouble.
                mCallback.wipeZeroSucceed(MyDataConvert.StringToDouble(
                        mMemoEt.getText().toString().trim()));
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHandleKeyEvent(String s) {

    }

    /**
     * 隐藏虚拟键盘
     */
    private void hiddKeyBoard() {
        Window window = getWindow();
        // The window mode hides the system keyboard when the window gains focus; the reflective
        // call below also stops it opening when mMemoEt itself is tapped.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(mMemoEt, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
