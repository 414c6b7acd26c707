/*
 * Holds one settings-list row whose title, description and content are fixed at construction; only
 * getters are exposed, so a row cannot change once built.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.Data;

/**
 * 设置右边列表的一行：标题、说明、内容
 */
public class SettingBean {
    private String title;
    private String des;
    private String content;

    public SettingBean(String title, String des, String content) {
        this.title = title;
        this.des = des;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getContent() {
        return content;
    }
}
