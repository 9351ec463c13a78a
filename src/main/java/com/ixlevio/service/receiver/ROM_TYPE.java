package com.ixlevio.service.receiver;

/**
 * 手机类型枚举
 */
public enum ROM_TYPE {
    NON, // 无
    IOS, // 苹果
    MIUI, // 小米
    EMUI, // 华为
    OTHER // 其他
}
