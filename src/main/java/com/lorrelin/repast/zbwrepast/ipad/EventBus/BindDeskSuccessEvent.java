/*
 * An empty class whose only meaning for a receiver is its type.
 */
package com.lorrelin.repast.zbwrepast.ipad.EventBus;

public class BindDeskSuccessEvent {
}
