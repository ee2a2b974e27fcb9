package com.king.common.proguard;

/**
 * 标记接口：实现类不参与混淆（字段名与接口返回的键一致）
 */
public interface UnProguard {

}
