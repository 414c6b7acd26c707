/*
 * Base for fragments that inflate setLayoutRes(), bind their views with ButterKnife, make a
 * presenter through setPresenter() and then call init(), all inside onCreateView. init() can use
 * the bound views, but it runs before onCreateView returns, so getView() is still null there.
 * onDestroyView undoes the binding and detaches the presenter when there is one.
 */
package com.lorrelin.repast.zbwrepast.ipad.Common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorrelin.mylibrary.base.IBasePresenter;
import com.lorrelin.mylibrary.base.IBaseView;

/**
 * 设置页等碎片的基类：加载 setLayoutRes() 的布局，绑定视图后调用 init()。
 * Subclasses that bind again in their own onCreateView get the same views; SettingPrinterFragment
 * relies on the binding made here.
 */
public abstract class BaseFragment extends Fragment implements IBaseView<IBasePresenter> {

    protected Activity mActivity;
    private IBasePresenter mPresenter;
    private Unbinder mUnbinder;

    /**
     * 当前布局的id
     */
    protected abstract int setLayoutRes();

    /**
     * 视图绑定后初始化界面
     */
    protected abstract void init();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment must be attached to an Activity; any other host context makes this cast
        // throw.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the view itself.
        View view = inflater.inflate(setLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = setPresenter();
        init();
        return view;
    }

    @Override
    public void onHideLoading() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are dropped with the view; the next onCreateView binds the new view again.
        mUnbinder.unbind();
        if (mPresenter != null) mPresenter.unBindView();
    }
}
