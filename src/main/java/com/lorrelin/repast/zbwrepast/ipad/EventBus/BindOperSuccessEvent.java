package com.lorrelin.repast.zbwrepast.ipad.EventBus;

import java.io.Serializable;

/**
 * 绑定收银员成功的消息
 */

public class BindOperSuccessEvent implements Serializable {
}
