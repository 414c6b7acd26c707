/*
 * Contains nothing, so only the type of an instance matters.
 */
package com.lorrelin.repast.zbwrepast.ipad.EventBus;

public class SettingBindDeskEvent {
}
