// Stand-in for the mvvmhabit MVVM library (not served by any registry): only the members this app calls.
package me.goldze.mvvmhabit.http.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Cookies per host, kept in SharedPreferences as Set-Cookie lines so they survive restarts. */
public class PersistentCookieStore implements CookieStore {
    private final Context context;
    private final Map<String, Map<String, Cookie>> hosts = new HashMap<>();

    public PersistentCookieStore(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("cookie_prefs", Context.MODE_PRIVATE);
    }

    private Map<String, Cookie> forHost(HttpUrl url) {
        Map<String, Cookie> cookies = hosts.get(url.host());
        if (cookies == null) {
            cookies = new LinkedHashMap<>();
            for (String line : prefs().getString(url.host(), "").split("\n")) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) {
                    cookies.put(key(cookie), cookie);
                }
            }
            hosts.put(url.host(), cookies);
        }
        return cookies;
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> stored = forHost(url);
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                stored.remove(key(cookie));
            } else {
                stored.put(key(cookie), cookie);
            }
        }
        StringBuilder lines = new StringBuilder();
        for (Cookie cookie : stored.values()) {
            lines.append(cookie).append('\n');
        }
        prefs().edit().putString(url.host(), lines.toString()).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : forHost(url).values()) {
            if (cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
