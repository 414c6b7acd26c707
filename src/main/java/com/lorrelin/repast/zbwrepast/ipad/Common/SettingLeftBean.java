/*
 * Holds one settings menu row: a title and the two icon ids set once in the constructor.
 */
package com.lorrelin.repast.zbwrepast.ipad.Common;

/**
 * 设置模块左边列表的一行：标题与未选中、选中时的图标
 */
public class SettingLeftBean {
    private String title;
    /**
     * Drawable resource ids, passed in as ints.
     */
    private int normalIcon;
    private int selectIcon;

    public SettingLeftBean(String title, int normalIcon, int selectIcon) {
        this.title = title;
        this.normalIcon = normalIcon;
        this.selectIcon = selectIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getNormalIcon() {
        return normalIcon;
    }
}
