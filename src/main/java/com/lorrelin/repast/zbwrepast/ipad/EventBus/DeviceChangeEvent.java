/*
 * Holds only a fixed serialVersionUID, so an instance carries nothing but its type.
 */
package com.lorrelin.repast.zbwrepast.ipad.EventBus;

import java.io.Serializable;

/**
 * 设备发生改变的类
 */

public class DeviceChangeEvent implements Serializable {



    private static final long serialVersionUID = 4615903180365908325L;
}
