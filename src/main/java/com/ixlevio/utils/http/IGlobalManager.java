package com.ixlevio.utils.http;

/**
 * 退出登录
 */
public interface IGlobalManager {
    /**
     * 退出登录
     */
    void exitLogin();
}
