/*
 * Holds fixed configuration values: the API base URL, the WeChat app id, the list page size of 10,
 * status strings, and a success response code of 0.
 */
package com.ixlevio.app;

public final class AppConst {
    /**
     * 接口地址
     */
    public static final String SERVER_URL = "https://app-server.example/app-api/rest/api/v1/";

    /**
     * 微信AppID
     */
    public static final String WXSDK_APPID = "YOUR_WECHAT_APP_ID";
    /**
     * 每页条数
     */
    public static final int PAGE_SIZE = 10;
    public static final String ALIPAY_STATUS = "9000";
    public static final String STREAM_END = "STREAM_END";

    public static final String REWARD_PREFIX = "YOUR_REWARD_PREFIX";

    //请求成功的状态码
    public final static int RESPONSE_SUCCESS_CODE = 0;
}
