/*
 * Data holder for the ad-switch response, with public fields show and versionname.
 */
package com.tornebex.file.net.entity;

import com.king.common.proguard.UnProguard;

/**
 * 广告开关 实体类
 */
public class AdSwitchEntity implements UnProguard {
    public int show;
    public String versionname;
}
