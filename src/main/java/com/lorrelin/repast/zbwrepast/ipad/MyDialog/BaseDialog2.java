/*
 * A generic dialog base class whose setters return the subclass type T, so calls can be chained.
 * The constructor inflates the subclass layout and runs its hooks. onAttachedToWindow then applies
 * the title hook, outside-touch cancelling, dim amount and size. All of those are read at attach
 * time, so chained setters must be called before the dialog is first shown.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorrelin.repast.zbwrepast.ipad.R;

/**
 * Dialog弹窗基类
 */
public abstract class BaseDialog2<T extends BaseDialog2<T>> extends Dialog {
	/**弹窗的标题*/
	protected String mTitle;
	/**能否点外部取消*/
	protected boolean mIsCanceleOnTouchOut;
	/**弹窗的宽度 屏幕的百分比  取值 0~1   小于等于0表示自适应*/
	private float mWidth = 0f;
	/**弹窗的高度  屏幕的百分比  取值 0~1   小于等于0表示自适应*/
	private float mHeight= 0f;
	/**
	 * 弹窗背景暗化程度 0~1
	 * 1为全暗 0为不变暗
	 */
	protected float mDimAmount = 0.3f;
	
	protected Context mContext;
	protected LayoutInflater mInflater;
	
	/**
	 * The abstract hooks run from inside this super constructor, before the subclass's own field
	 * initializers run. Hook code must not depend on those fields.
	 */
	public BaseDialog2(Context context) {
		super(context, R.style.ActionSheetDialogStyle);
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		setContentView();//加载视图
	}
	
	/**
	 * mInflater.inflate(layoutRes, null);
	 * @return layoutRes
	 */
	protected abstract int setLayoutRes();
	
	/**
	 * Order: get the layout id, inflate, find views, read the width and height fractions, install
	 * listeners, then set the content.
	 */
	private void setContentView() {
		View rootView = mInflater.inflate(setLayoutRes(), null);
		findView(rootView);
		mWidth = initWidth();
		mHeight= initHeight();
		initListener();
		super.setContentView(rootView);
	}
	
	protected abstract void findView(View rootView);
    
	protected abstract float initWidth();
	
	protected abstract float initHeight();
	
	protected void initListener(){};
	
	//显示前设置界面
	protected abstract void setUiBeforShow();
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
        setUiBeforShow();
        setCanceledOnTouchOutside(mIsCanceleOnTouchOut);
        //设置背景透明度
        getWindow().setDimAmount(mDimAmount);
        //设置宽度
        Window dialogWindow = getWindow(); 
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // A fraction of 0 or less means wrap content. For example, mWidth=0.8 on a 1080 px wide
        // display gives 864 px.
        if (mWidth <= 0) {
        	lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		}else {
			lp.width = (int) (d.getWidth() * mWidth); 
		}
        if (mHeight <= 0) {
        	lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}else {
			lp.height = (int) (d.getHeight() * mHeight); 
		}
        dialogWindow.setAttributes(lp);
	}
	
	/****************************    链式参数设置    ***************************/
	/**
	 * 设置弹窗标题
	 */
	@SuppressWarnings("unchecked")
	public T title(String title) {
		// Only stored here. A subclass shows it through setUiBeforShow.
		mTitle = title;
		return (T) this;
	}
	
	/**
	 * 设置能否点击外部关闭弹窗
	 */
	@SuppressWarnings("unchecked")
	public T setOnTouchOutCancele(boolean isCancle) {
		mIsCanceleOnTouchOut = isCancle;
		return (T) this;
	}
	
	/**
	 * 设置对话框背景的阴暗程度 取值 0~1
	 * @param dimAmount
	 * 1：背景全暗
	 * 0：背景不变暗
	 */
	@SuppressWarnings("unchecked")
	public T dimAmount(float dimAmount) {
		mDimAmount = dimAmount;
		return (T) this;
	}
	
}
