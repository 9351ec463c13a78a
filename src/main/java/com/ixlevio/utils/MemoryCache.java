/*
 * Process-wide static storage. The logged-in user is loaded lazily from SharedPreferencesClient,
 * and a key-value map holds values such as the IM account and token that IMSDK reads. A few public
 * flags and the province list are also shared between screens. The map is kept only in memory, so
 * its entries are gone when the process ends.
 */
package com.ixlevio.utils;

import android.content.Intent;

import cn.addapp.pickers.entity.Province;

import com.ixlevio.app.AppApplication;
import com.ixlevio.entity.My;
import com.ixlevio.ui.activity.LauncherActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MemoryCache {
    private static My LOGIN_USER;

    /**
     * 获取登录用户信息，无登录用户时跳转启动页
     */
    public static My getLoginUser() {

        // When no user is stored, this starts the launcher and returns null, so callers must
        // handle null.
        if (LOGIN_USER == null) {
            LOGIN_USER = SharedPreferencesClient.getMy();
        }

        if (LOGIN_USER == null) {
            goLoginActivity();
        }

        return LOGIN_USER;
    }

    public static void goLoginActivity() {
        // Clears the stored user before launching. NEW_TASK is required because the start comes
        // from the application context, not an Activity.
        SharedPreferencesClient.saveMy(null);
        Intent intent = new Intent(AppApplication.getContext(), LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppApplication.getContext().startActivity(intent);
    }

    private static HashMap<String, Object> cache = new HashMap<>();

    /**
     * A missing or null value gives defaultValue. The cast is unchecked under erasure, so a value
     * of the wrong type passes through here and fails where the caller uses it.
     */
    public static <E> E getCache(String cacheKey, E defaultValue) {

        if (cache.containsKey(cacheKey) && cache.get(cacheKey) != null) {
            try {
                defaultValue = (E) cache.get(cacheKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

    public static void setLoginUser(My u) {
        LOGIN_USER = u;
    }

    public static void saveCache(String cacheKey, Object cacheValue) {
        cache.put(cacheKey, cacheValue);
    }

    public static boolean isShare = false;
    public static int shareType = 0;

    public static int payStatus = -1;


    public static ArrayList<Province> CITY_DATA = new ArrayList<>();
}
