package com.king.common.event;

/**
 *   RxBus 公共事件
 */

public class CommonEvent {
}
