/*
 * Holds no fields or methods, so an instance can signal only through its type.
 */
package com.lorrelin.repast.zbwrepast.ipad.EventBus;

public class BindDeskEventBean {
}
