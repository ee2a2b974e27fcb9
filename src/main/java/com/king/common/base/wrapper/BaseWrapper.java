package com.king.common.base.wrapper;

/**
 * 列表数据的基础包装实体
 */
public class BaseWrapper {

}
