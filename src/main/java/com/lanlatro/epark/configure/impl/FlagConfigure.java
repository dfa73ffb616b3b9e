package com.lanlatro.epark.configure.impl;

/**
 * 设置图标
 */
public interface FlagConfigure {
    /**
     * 获取资源图标Id，无则返回0
     */
    int getIcon(String key);
}
