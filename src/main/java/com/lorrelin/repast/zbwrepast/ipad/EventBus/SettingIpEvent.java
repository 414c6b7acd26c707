/*
 * Holds no data, so a receiver can only tell it apart by type.
 */
package com.lorrelin.repast.zbwrepast.ipad.EventBus;

import java.io.Serializable;

public class SettingIpEvent implements Serializable {
}
