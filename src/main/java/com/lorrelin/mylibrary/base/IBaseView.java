/*
 * View contract: the base classes call setPresenter once while building content and send loading
 * show and hide through here.
 */
package com.lorrelin.mylibrary.base;

public interface IBaseView<T extends IBasePresenter> {
    T setPresenter();
    void onShowLoading(String msg);
    void onHideLoading();
}
