/*
 * Data holder for the ad-type response; its public String fields are filled from the reply.
 */
package com.tornebex.file.net.entity;

import com.king.common.proguard.UnProguard;

/**
 * 广告类型 实体类
 */
public class AdTypeEntity implements UnProguard {
    public String adType;   // 广告类型
    public String appId;  // app标识
    public String advId;      // 广告id
    public String pid;
    public String selfId;
}
