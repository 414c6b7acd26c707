/*
 * Holds one settings detail row as two fixed texts, set once in the constructor.
 */
package com.lorrelin.repast.zbwrepast.ipad.Common;

/**
 * 设置模块右边列表的一行：左右两列文字
 */
public class SettingRightBean {
    private String leftText;
    private String rightText;

    public SettingRightBean(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }
}
