/*
 * Base for full-screen activities that pair with a presenter. onCreate applies window flags, sets
 * the subclass layout, initialises DaoUtils and a LoadingUtil, obtains the presenter, and only
 * then calls init, so init can rely on mPresenter and mLoadingUtls. onDestroy unbinds the
 * presenter, and loading show or hide requests are ignored once the activity is finishing.
 */
package com.lorrelin.mylibrary.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.lorrelin.mylibrary.utils.DaoUtils;
import com.lorrelin.mylibrary.utils.LoadingUtil;

public abstract class BaseActivity<T extends IBasePresenter> extends FragmentActivity implements IBaseView<T> {

    protected LoadingUtil mLoadingUtls;
    protected T mPresenter;

    protected abstract int setLayoutRes();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This hook runs before the layout is set and is empty by default.
        initChannelInfo();
        setContentView(setLayoutRes());
        DaoUtils.init(this);
        mLoadingUtls = new LoadingUtil(this);
        // mPresenter is whatever setPresenter returns, and it may be null; onDestroy checks for
        // that.
        mPresenter = setPresenter();
        init();
    }

    protected void initChannelInfo() {
    }

    @Override
    public void onShowLoading(String msg) {
        // Skipping while finishing keeps a dialog from being shown on a window that is going away.
        if (isFinishing()) return;
        if (mLoadingUtls != null) mLoadingUtls.show(msg);
    }

    @Override
    public void onHideLoading() {
        if (isFinishing()) return;
        if (mLoadingUtls != null) mLoadingUtls.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.unBindView();
    }
}
