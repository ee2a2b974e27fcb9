package com.king.common.base.wrapper;

/**
 * 列表数据的请求接口定义基础实体
 */

public class BaseRequestEntity {

}
