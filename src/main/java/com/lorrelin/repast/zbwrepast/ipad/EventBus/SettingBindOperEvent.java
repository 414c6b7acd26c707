/*
 * An empty Serializable class whose instances carry only their type.
 */
package com.lorrelin.repast.zbwrepast.ipad.EventBus;

import java.io.Serializable;

public class SettingBindOperEvent implements Serializable {
}
