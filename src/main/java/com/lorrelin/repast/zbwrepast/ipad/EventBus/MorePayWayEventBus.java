package com.lorrelin.repast.zbwrepast.ipad.EventBus;

import java.io.Serializable;

/**
 * No fields; MorePayWayDisDialog subscribes to the event type alone.
 */
public class MorePayWayEventBus implements Serializable {
}
