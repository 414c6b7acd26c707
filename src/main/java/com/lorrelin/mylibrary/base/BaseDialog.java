/*
 * Base for dialogs that subclasses configure through chained setters returning their own type. The
 * constructor inflates the layout, lets the subclass find its views and report a size, and sets
 * the content. Cancel-on-touch-outside, dim and size are applied in onAttachedToWindow, so setter
 * values chosen after construction still take effect when the dialog is shown.
 */
package com.lorrelin.mylibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorrelin.mylibrary.R;

/**
 * T is the concrete subclass itself, so title, isCanceleOnTouchOut and dimAmount return it without
 * casts at call sites.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected String mTitle;
    /**
     * mHeight and mWidth are read once from initHeight and initWidth during construction;
     * onAttachedToWindow turns them into pixels.
     */
    private float mHeight = 0.0f;
    private float mWidth = 0.0f;
    protected boolean mIsCanceleOnTouchOut;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected float mDimAmount = 0.3f;

    protected abstract int setLayoutRes();

    protected abstract void findView(View contentView);

    protected abstract float initWidth();

    protected abstract float initHeight();

    protected abstract void setUiBeforShow();

    protected void initListener() {
        // do nothing
    }

    public BaseDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The abstract hooks run inside the base constructor, before the subclass's own field
        // initializers. A subclass field with an explicit initializer would overwrite anything
        // findView stored in it.
        setContentView();
    }

    private void setContentView() {
        View contentView = mInflater.inflate(setLayoutRes(), null);
        findView(contentView);
        mWidth = initWidth();
        mHeight = initHeight();
        initListener();
        super.setContentView(contentView);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setUiBeforShow runs on every attach, after all builder setters, so it sees their final
        // values.
        setUiBeforShow();
        setCanceledOnTouchOutside(mIsCanceleOnTouchOut);
        getWindow().setDimAmount(mDimAmount);

        Window window = getWindow();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes();
        // <=0 自适应，>1 为像素值，否则为屏幕比例
        if (mWidth <= 0.0f) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else if (mWidth > 1.0f) {
            lp.width = (int) mWidth;
        } else {
            // Values between 0 and 1 inclusive are screen fractions: 0.8 on a 1080-pixel-wide
            // display gives 864, and exactly 1.0 gives the full width.
            lp.width = (int) (d.getWidth() * mWidth);
        }

        if (mHeight <= 0.0f) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else if (mHeight > 1.0f) {
            lp.height = (int) mHeight;
        } else {
            lp.height = (int) (d.getHeight() * mHeight);
        }

        // 设置window属性
        window.setAttributes(lp);
    }

    @SuppressWarnings("unchecked")
    public T title(String title) {
        mTitle = title;
        return (T) this;
    }
    
    @SuppressWarnings("unchecked")
    public T isCanceleOnTouchOut(boolean isCancelOutside) {
        mIsCanceleOnTouchOut = isCancelOutside;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return (T) this;
    }

}
