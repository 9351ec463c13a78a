/*
 * Wraps one private SharedPreferences file in static getters and setters for tokens, IDs, push
 * tokens and the current user. init must run first, because every read and write goes through the
 * static context it stores. saveString commits synchronously and then mirrors the value into
 * MemoryCache. load copies the tokens, IM account, uid and ignored version into that cache at
 * startup. The user object is stored as Base64 of its JSON.
 */
package com.ixlevio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.ixlevio.entity.My;

public class SharedPreferencesClient {

    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String IM_ACCID = "IM_ACCID";
    public static final String REFRESH_TOKEN = "REFRESH_TOKEN";
    public static final String IM_TOKEN = "IM_TOKEN";
    public static final String APP_STATE = "APP_STATE";
    public static final String UID = "UID";
    public static final String PUSH_HUAWEI_TOKEN = "PUSH_HUAWEI_TOKEN";
    public static final String PUSH_JIGUANG_TOKEN = "PUSH_JIGUANG_TOKEN";
    public static final String PUSH_XIAOMI_TOKEN = "PUSH_XIAOMI_TOKEN";
    public static final String MY = "MY";
    public static final String APP_VERSION_IGNORE = "APP_VERSION_IGNORE";

    /**
     * Set only by init; any call made before init fails when getSharedPreferences dereferences it.
     */
    private static Context context;

    public static String getAccessToken() {
        return getString(ACCESS_TOKEN);
    }

    public static String getRefreshToken() {
        return getString(REFRESH_TOKEN);
    }

    public static String getImAccid() {
        return getString(IM_ACCID);
    }

    public static String getImToken() {
        return getString(IM_TOKEN);
    }

    public static String getAppState() {
        return getString(APP_STATE);
    }

    /**
     * The version is stored as a decimal string. Stored "120" returns 120, and a missing or empty
     * entry returns 0.
     */
    public static int getAppVersionIgnore() {
        String versionCode = getString(APP_VERSION_IGNORE);
        return TextUtils.isEmpty(versionCode) ? 0 : Integer.valueOf(versionCode).intValue();
    }

    public static String getUid() {
        return getString(UID);
    }

    public static void saveUid(String uid) {
        saveString(SharedPreferencesClient.UID, uid);
    }

    /**
     * 忽略此版本升级
     */
    public static void saveAppVersionIgnore(int versionCode) {
        saveString(SharedPreferencesClient.APP_VERSION_IGNORE, versionCode + "");
        MemoryCache.saveCache(APP_VERSION_IGNORE, versionCode); // cached as a number, as load() does and readers expect
    }

    /**
     * Each value gets its own commit, with the refresh token written before the access token.
     */
    public static void saveToken(String access_token, String refresh_token) {
        saveString(SharedPreferencesClient.REFRESH_TOKEN, refresh_token);
        saveString(SharedPreferencesClient.ACCESS_TOKEN, access_token);
    }

    public static void savePushHuaweiToken(String huaweiToken) {
        saveString(SharedPreferencesClient.PUSH_HUAWEI_TOKEN, huaweiToken);
    }

    public static void savePushJiguangToken(String jiguangToken) {
        saveString(SharedPreferencesClient.PUSH_JIGUANG_TOKEN, jiguangToken);
    }

    public static void saveXiaomiToken(String xiaomiToken) {
        saveString(SharedPreferencesClient.PUSH_XIAOMI_TOKEN, xiaomiToken);
    }

    public static void saveAppState(String appState) {
        saveString(SharedPreferencesClient.APP_STATE, appState);
    }

    /**
     * The account goes under IM_ACCID and pwd under IM_TOKEN, which getImToken later returns.
     */
    public static void saveIM(String account, String pwd) {
        saveString(SharedPreferencesClient.IM_ACCID, account);
        saveString(SharedPreferencesClient.IM_TOKEN, pwd);
    }

    public static String getPushHuaweiToken() {
        return getString(SharedPreferencesClient.PUSH_HUAWEI_TOKEN);
    }

    public static String getPushXiaomiToken() {
        return getString(SharedPreferencesClient.PUSH_XIAOMI_TOKEN);
    }

    public static String getPushJiguangToken() {
        return getString(SharedPreferencesClient.PUSH_JIGUANG_TOKEN);
    }

    /**
     * commit writes to disk before returning, so the value is stored before MemoryCache is
     * updated; every save method except saveMy goes through here.
     */
    public static void saveString(String key, String str) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, str);
        editor.commit();
        MemoryCache.saveCache(key, str);
    }

    public static void saveMy(My my) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (my == null) {
            editor.putString(MY, "");
            editor.commit();
            MemoryCache.setLoginUser(null);
        } else {
            String userString = null;
            // The JSON bytes use the platform default charset. Base64.DEFAULT adds line breaks,
            // and getMy decodes with the same flag.
            userString = Base64.encodeToString(JSON.toJSONString(my).getBytes(), Base64.DEFAULT);
            editor.putString(MY, userString);
            editor.commit();
            //同时要修改缓存
            MemoryCache.setLoginUser(my);
        }
    }

    /**
     * Returns null when nothing is stored, when the stored value is empty, or when Base64 decoding
     * or JSON parsing throws.
     */
    public static My getMy() {
        String ret = getString(MY);
        My my = null;
        if (TextUtils.isEmpty(ret)) {
            my = null;
        } else {
            try {
                my = JSON.parseObject(Base64.decode(ret, Base64.DEFAULT), My.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return my;
    }

    public static String getString(String key) {
        // Returns null for a key that was never saved, so callers must handle null.
        String ret = getSharedPreferences().getString(key, null);
        return ret;
    }

    private static SharedPreferences getSharedPreferences() {
        // The same private file is looked up on every call rather than kept in a field.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ixlevio", Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    /**
     * 初始化，并把已保存的值加载到缓存里
     */
    public static void init(Context _context) {
        // The context must be assigned before load, because load reads through
        // getSharedPreferences.
        context = _context;

        load();
    }

    /**
     * The push tokens, app state and user object are not copied into the cache here.
     */
    private static void load() {
        //token值加载到缓存
        MemoryCache.saveCache(REFRESH_TOKEN, getRefreshToken());
        MemoryCache.saveCache(ACCESS_TOKEN, getAccessToken());
        //im账号
        MemoryCache.saveCache(IM_ACCID, getImAccid());
        MemoryCache.saveCache(IM_TOKEN, getImToken());
        MemoryCache.saveCache(UID, getUid());

        //忽略升级版本加载到缓存
        MemoryCache.saveCache(APP_VERSION_IGNORE, getAppVersionIgnore());
    }
}
