/*
 * A process-wide singleton that hands out fragments for the main screen by an action string and
 * memoizes them. getInstance lazily creates the factory with double-checked locking.
 * createFragment lazily creates a map keyed by the exact action, returns a cached fragment when
 * present, and otherwise builds one and stores it. clearCache discards the map so later calls
 * build fresh fragments.
 */
package com.lorrelin.mylibrary.factory;

import android.text.TextUtils;

import com.lorrelin.mylibrary.base.BaseFragment;
import com.lorrelin.mylibrary.utils.MyLog;
import com.lorrelin.mylibrary.vpay.content.QrCodeFragment;
import com.lorrelin.mylibrary.vpay.content.ScanFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * @Purpose: 主界面index的fragment的动态加载工厂
 */
public class FragmentFactory {
    /**
     * 工厂实例
     */
    private static FragmentFactory instance;

    /**
     * fragment缓存集合
     */
    private Map<String, BaseFragment> fragmentCache;

    /**
     * 二维码界面
     */
    public static final String ACTION_QRCODE = "qrcode";


    /**
     * 扫描界面
     */
    public static final String ACTION_SCAN = "scan";

    private FragmentFactory() {

    }

    /**
     * 初始化工厂实例
     *
     * @return
     */
    public static FragmentFactory getInstance() {

        // The unsynchronized null check skips locking after creation; the second check inside the
        // lock stops two racing threads from each creating an instance.
        if (instance == null) {

            synchronized (FragmentFactory.class) {
                if (instance == null)
                    instance = new FragmentFactory();
            }
        }

        return instance;
    }

    /**
     * 创建fragment
     *
     * @param action
     * @return
     */
    public BaseFragment createFragment(String action) {

        // Empty or null actions return null without touching the cache.
        if (TextUtils.isEmpty(action))
            return null;

        // The map is created on demand here and nulled by clearCache, so this check also rebuilds
        // it after a clear.
        if (fragmentCache == null)
            fragmentCache = new HashMap<>();

        // The cache key is the action as passed, so repeated calls with the same action return the
        // same fragment object.
        BaseFragment fragment = fragmentCache.get(action);
        if (fragment != null)
            return fragment;

        MyLog.d("进来new fragment");

        //进行key比对
        switch (action) {
            case ACTION_QRCODE:
                //二维码界面
                fragment = new QrCodeFragment();
                break;
            case ACTION_SCAN:
            // Any unrecognized action falls through to a ScanFragment. Because it is cached under
            // its own key, an action such as "abc" gets a ScanFragment separate from the one
            // stored under ACTION_SCAN.
            default:
                //扫描界面
                fragment = new ScanFragment();
                break;
        }
        fragmentCache.put(action, fragment);
        return fragment;
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        if (fragmentCache != null) {
            // Clearing and nulling the map only drops the references; fragments already handed out
            // stay usable by their holders.
            fragmentCache.clear();
            fragmentCache = null;
        }
    }
}
