/*
 * A confirmation dialog with a title, a message and left and right buttons, built on BaseDialog's
 * layout hooks. findView binds the four TextViews. The chained setters only store texts, a color
 * id and listeners in fields. setUiBeforShow then copies those fields into the views and wires the
 * clicks, so settings take effect only when that hook runs.
 */
package com.lorrelin.mylibrary.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorrelin.mylibrary.R;
import com.lorrelin.mylibrary.base.BaseDialog;

/**
 * 带标题、内容和左右两个按钮的提示Dialog
 */
public class ErrorTipDialog extends BaseDialog<ErrorTipDialog> {
    private TextView mRightTv, mDesTv, mTipTitleTv;
    private TextView mLeftTv;
    /**
     * Defaults used when a setter is never called: the message, a failure title, and the two
     * button captions.
     */
    private String mDes = "内容", mTipTitle = "失败", mLeftText = "退出", mRightText = "重新查询";
    /**
     * -1 means no color override: the right button keeps its layout color unless setRightTextColor
     * supplies a color resource id.
     */
    private int mRightColorId = -1;
    private OnRightClickListener mListener;
    private OnLeftClickListener mLeftListener;

    public ErrorTipDialog(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.vpay_dialog_text;
    }

    @Override
    protected float initWidth() {
        return 0;
    }

    @Override
    protected float initHeight() {
        return 0;
    }

    @Override
    protected void findView(View v) {
        mTipTitleTv = v.findViewById(R.id.v_tip_title_tv);
        mRightTv = v.findViewById(R.id.v_dialog_right_tv);
        mLeftTv = v.findViewById(R.id.v_dialog_left_tv);
        mDesTv = v.findViewById(R.id.v_des_tv);
    }

    @Override
    public void onBackPressed() {
        // Back closes the dialog only when the inherited mIsCanceleOnTouchOut flag is set;
        // otherwise the key is swallowed and the dialog stays open.
        if (mIsCanceleOnTouchOut)
            dismiss();
    }

    @Override
    protected void setUiBeforShow() {
        mRightTv.setText(mRightText);
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog or retries does so with this one already closed; a null listener
                // just closes.
                dismiss();
                if (mListener != null)
                    mListener.onRightClick();
            }
        });
        mLeftTv.setText(mLeftText);
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mLeftListener != null)
                    mLeftListener.onLeftClick();
            }
        });
        mDesTv.setText(mDes);
        mTipTitleTv.setText(mTipTitle);
        // The id is resolved through the context resources, so it must be a color resource id and
        // not a packed ARGB value.
        if (mRightColorId != -1) {
            mRightTv.setTextColor(mContext.getResources().getColor(mRightColorId));
        }
    }

    /**
     * 内容文字
     *
     * @param des
     * @return
     */
    public ErrorTipDialog setDes(String des) {
        // Like every setter here, this only stores the value and returns this for chaining; the
        // TextView is written later in setUiBeforShow.
        mDes = des;
        return this;
    }

    /**
     * 标题文字
     *
     * @param title
     * @return
     */
    public ErrorTipDialog setTitle(String title) {
        mTipTitle = title;
        return this;
    }

    /**
     * 右边按钮文字
     *
     * @param str
     * @return
     */
    public ErrorTipDialog setRightText(String str) {
        mRightText = str;
        return this;
    }

    /**
     * 左边按钮文字
     *
     * @param str
     * @return
     */
    public ErrorTipDialog setLeftText(String str) {
        mLeftText = str;
        return this;
    }

    /**
     * 右边按钮的颜色
     *
     * @param colorId
     * @return
     */
    public ErrorTipDialog setRightTextColor(int colorId) {
        mRightColorId = colorId;
        return this;
    }

    public ErrorTipDialog setOnRightClickListener(OnRightClickListener listener) {
        mListener = listener;
        return this;
    }

    public ErrorTipDialog setOnLeftClickListener(OnLeftClickListener listener) {
        mLeftListener = listener;
        return this;
    }

    /**
     * 右边按钮回调接口
     */
    public interface OnRightClickListener {
        void onRightClick();
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }
}
