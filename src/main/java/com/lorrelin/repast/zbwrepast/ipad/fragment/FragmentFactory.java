/*
 * Builds settings fragments from string action keys and keeps each one in a map, so a key yields
 * the same instance until the cache is cleared. Callers reach the single factory through
 * getInstance and then call createFragment with one of the ACTION constants. clearCache drops
 * every stored fragment, so later requests build fresh ones.
 */
package com.lorrelin.repast.zbwrepast.ipad.fragment;

import android.text.TextUtils;

import com.lorrelin.repast.zbwrepast.ipad.Common.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {
    /**
     * Action keys accepted by createFragment. Each key with its own case maps to one fragment
     * class, and the map stores the result under the exact string passed in.
     */
    public static final String ACTION_BASEINFO = "base_info";
    public static final String ACTION_IP_SETTING = "ip_setting";
    public static final String ACTION_BIND_OPER = "bind_oper";
    public static final String ACTION_PRINT_SETTING = "print_setting";
    public static final String ACTION_CARD_READ_SETTING = "card_read_setting";
    public static final String ACTION_WECHAR_SETTING = "wechar_setting";
    public static final String ACTION_FRONT_DESK_VERSION = "front_desk_version";
    public static final String ACTION_CHECK_UPDATE = "check_update";
    public static final String ACTION_OTHER_SETTING = "other_setting";

    public static final String ACTION_HOME = "home";
    public static final String ACTION_COMMOM = "common";
    public static final String ACTION_BIND_DESK = "bind_desk";
    /**申明一个map存储造好的Fragment对象*/
    private Map<String, BaseFragment> fragmentCache;
    //申明唯一实例化
    private static FragmentFactory instance;
    /**创建单例*/
    private FragmentFactory() {
    }
    /**
     * Creates the factory on the first call. The null check is repeated inside the class lock, so
     * two threads that both pass the outer check still build only one object.
     */
    public static FragmentFactory getInstance(){
        if (instance == null) {
            synchronized (FragmentFactory.class){
                if (instance == null) {
                    instance = new FragmentFactory();
                }
            }
        }
        return instance;
    }
    /*通过传值的action来生产Fragment对象并返回出去*/
    public BaseFragment createFragment(String action) {
        // A null or empty key returns null before the cache is created, so nothing is ever stored
        // for it.
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        // The map is built lazily here, and built again after clearCache has set it to null.
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }
        //先判断map里有没有由这个传值的action
        if (fragmentCache.get(action) !=  null) {
            // A hit returns the stored object, so asking twice for ACTION_IP_SETTING gives the
            // same SettingIpFragment both times.
            return fragmentCache.get(action);
        }
        BaseFragment fragment = null;
        //创建Fragment对象并存入map
        switch (action) {
            case ACTION_BASEINFO:
                fragment = new SettingBaseInfoFragment();
                break;
            case ACTION_IP_SETTING:
                fragment = new SettingIpFragment();
                break;
            case ACTION_BIND_OPER:
                fragment = new SettingBindOperFragment();
                break;
            case ACTION_PRINT_SETTING:
                fragment = new SettingPrinterFragment();
                break;
            case ACTION_CARD_READ_SETTING:
                fragment = new SettingCardReadFragment();
                break;
            case ACTION_WECHAR_SETTING:
                fragment = new SettingWeCharFragment();
                break;
            case ACTION_FRONT_DESK_VERSION:
                fragment = new SettingVersionFragment();
                break;
            case ACTION_CHECK_UPDATE:
                fragment = new SettingCheckUpdateFragment();
                break;
            case ACTION_OTHER_SETTING:
                fragment = new SettingOtherSettingFragment();
                break;
            case ACTION_BIND_DESK:
                fragment = new SettingBindDeskFragment();
                break;
            // Unknown keys, including ACTION_HOME and ACTION_COMMOM, get a
            // SettingBaseInfoFragment cached under their own key. Each such key therefore holds a
            // separate instance.
            default:
                fragment = new SettingBaseInfoFragment();
                break;
        }
        // Storing the fragment before returning it is what sends the next call with this key down
        // the cache branch above.
        fragmentCache.put(action, fragment);
        return  fragment;
    }

    /**清除缓存*/
    public void clearCache(){
        // The map is nulled as well as emptied, so the next createFragment starts from a new map
        // and builds new fragments.
        if (fragmentCache != null) {
            fragmentCache.clear();
            fragmentCache = null;
        }
    }


}
