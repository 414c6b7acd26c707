/*
 * Presenter hook that BaseActivity calls in onDestroy and BaseFragment calls in onDestroyView.
 */
package com.lorrelin.mylibrary.base;

public interface IBasePresenter {
    void unBindView();
}
