package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * ViewPager 页面的懒加载基类：页面的视图已建好且对用户可见时才调用 fetchData()。
 * isDataInitiated stays true after a fetch until the subclass clears it (they do so when the
 * response arrives), so a page fetches again each time it becomes visible after that.
 */
public abstract class LazyLoadFragment extends Fragment {

    private boolean isViewInitiated;
    private boolean isVisibleToUser;
    protected boolean isDataInitiated;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
    }

    /**
     * 请求本页数据
     */
    public abstract void fetchData();

    private void prepareFetchData() {
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            fetchData();
            isDataInitiated = true;
        }
    }
}
