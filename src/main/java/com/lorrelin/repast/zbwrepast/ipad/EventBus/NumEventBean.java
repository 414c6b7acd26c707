/*
 * Carries a clicked list position as an immutable event payload; the value is fixed in the
 * constructor.
 */
package com.lorrelin.repast.zbwrepast.ipad.EventBus;

import java.io.Serializable;

/**
 * 列表对话框中点击的位置
 */
public class NumEventBean implements Serializable {

    private int position;

    public NumEventBean(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
