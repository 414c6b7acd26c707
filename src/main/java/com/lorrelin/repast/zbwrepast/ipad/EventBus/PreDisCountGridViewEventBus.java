/*
 * Carries the position of a tapped preset discount as an event, set once in the constructor and
 * read back through a getter.
 */
package com.lorrelin.repast.zbwrepast.ipad.EventBus;

import java.io.Serializable;

/**
 * 点击的预设折扣在保存列表中的位置
 */
public class PreDisCountGridViewEventBus implements Serializable {

    private int position;

    public PreDisCountGridViewEventBus(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
