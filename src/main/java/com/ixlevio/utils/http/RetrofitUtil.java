/*
 * Builds and caches the app's Retrofit service clients over one shared OkHttp client, and offers
 * helpers that turn a Uri into a file path, a byte array or an input stream. init must run first:
 * it stores the Context and builds CLIENT and RETROFIT, which both createService methods
 * dereference. Every request passes through HeaderInterceptor, which sends the cached tokens and
 * saves any new Access-Token the server returns. createService wraps each Retrofit service in a
 * dynamic proxy driven by ProxyHandler and manager, whose exitLogin clears the stored credentials
 * and opens WXLoginActivity.
 */
package com.ixlevio.utils.http;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.ixlevio.ui.activity.WXLoginActivity;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.SharedPreferencesClient;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.http.cookie.CookieJarImpl;
import me.goldze.mvvmhabit.http.cookie.store.PersistentCookieStore;
import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 管理类
 */
public class RetrofitUtil {
    /**
     * Keyed by the interface's fully qualified name, so each interface gets one plain Retrofit
     * instance for the life of the process; it is kept apart from cacheProxyService, so one
     * interface can exist both wrapped and unwrapped.
     */
    private static final Map<String, Object> cacheService = new HashMap<>();
    private static final Map<String, Object> cacheProxyService = new HashMap<>();
    /**
     * Stays null until init runs, as does RETROFIT below.
     */
    private static OkHttpClient CLIENT = null;
    public static Retrofit RETROFIT = null;
    /**
     * Set by init and used by exitLogin to start the login screen.
     */
    private static Context context;

    /**
     * Handed to every ProxyHandler that createService builds, so all proxied services share this
     * logout behaviour.
     */
    private static IGlobalManager manager = new IGlobalManager() {
        @Override
        public void exitLogin() {
            // Empty strings overwrite the saved tokens, IM account and uid before the login screen
            // opens.
            SharedPreferencesClient.saveToken("", "");
            SharedPreferencesClient.saveIM("", "");
            SharedPreferencesClient.saveUid("");
            // 跳转到登录页
            Intent goLogin = new Intent(context, WXLoginActivity.class);
            goLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goLogin);
        }
    };

    /**
     * 调用前要先调用初始化方法
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        RetrofitUtil.context = context;
        // Connect, write and read timeouts are all 60 seconds, and cookies go through a
        // PersistentCookieStore built on the same context.
        CLIENT = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).addInterceptor(new HeaderInterceptor()).cookieJar
                        (new CookieJarImpl(new PersistentCookieStore(context))).build();
        // Endpoint paths in the service interfaces resolve against this base URL; Gson converts
        // bodies and the RxJava adapter lets service methods return Observables, as the subscribe
        // chains in WXEntryActivity rely on.
        RETROFIT = new Retrofit.Builder().baseUrl(System.getProperty("ixlevio.server.url", com.ixlevio.app.AppConst.SERVER_URL))
                .client(CLIENT).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
    }

    /**
     * 有代理的
     *
     * @param clazz 类
     * @param <S>   范型
     * @return S
     */
    @SuppressWarnings("unchecked")
    public static <S> S createService(Class<S> clazz) {
        String name = clazz.getName();
        S t;
        // A cache hit returns the same proxy object each time, so the proxy and its ProxyHandler
        // are shared by every caller.
        if (cacheProxyService.containsKey(name)) {
            t = (S) cacheProxyService.get(name);
        } else {
            S s = RETROFIT.create(clazz);
            // The proxy implements only clazz, and every call on it goes to a ProxyHandler that
            // holds the real Retrofit service s and the manager.
            t = (S) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new ProxyHandler(s, manager));
            cacheProxyService.put(name, t);
        }
        return t;
    }

    /**
     * 没有代理的
     *
     * @param clazz 接口类
     * @param <S>   类型
     * @return S
     */
    @SuppressWarnings("unchecked")
    public static <S> S createServiceNoProxy(Class<S> clazz) {
        String name = clazz.getName();
        S t;
        if (cacheService.containsKey(name)) {
            t = (S) cacheService.get(name);
        } else {
            // Unlike createService, calls on this instance go straight to Retrofit with no
            // ProxyHandler in between.
            t = RETROFIT.create(clazz);
            cacheService.put(name, t);
        }
        return t;
    }

    /**
     * 添加请求头并保存返回的token
     */
    static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            // addHeader appends instead of replacing, so a header already on the original request
            // is sent twice; missing cached tokens are sent as empty strings and Login-Type is
            // always "2".
            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Access-Token", MemoryCache.getCache("ACCESS_TOKEN", ""))
                    .addHeader("Refresh-Token", MemoryCache.getCache("REFRESH_TOKEN", ""))
                    .addHeader("Login-Type", "2");
            Request request = requestBuilder.build();
            Response response = chain.proceed(request);
            // header() returns null when the response lacks the header, hence the check below.
            String accessToken = response.header("Access-Token");
            String refreshToken = response.header("Refresh-Token");
            // 接收到Access-Token时保存
            if (accessToken != null && accessToken.isEmpty() == false) {
                SharedPreferencesClient.saveToken(accessToken, refreshToken);
            }
            return response;
        }
    }

    /**
     * 输入Uri  返回path
     *
     * @param context 上下文
     * @param uri     Uri
     * @return path
     */
    public static String uriConvertPath(Context context, Uri uri) {
        // Stays null for a null uri, for a scheme other than file or content, and for a query that
        // finds no row.
        String result = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            // A Uri with no scheme, such as one parsed from "/sdcard/a.jpg", is taken as a plain
            // path.
            if (scheme == null) {
                result = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                result = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException when the provider
                        // has no DATA column, and that exception reaches the caller.
                        int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                        result = cursor.getString(idx);
                    }
                    // Closed whether or not a row was found.
                    cursor.close();
                }
            }
        }
        return result;
    }

    /**
     * uri->byte[]
     *
     * @param context 上下文
     * @param uri     Uri
     * @return byte[]
     */
    public static byte[] uriConvertByteArray(Context context, Uri uri) {
        // On any failure the bytes read so far are returned, possibly an empty array, never null.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ParcelFileDescriptor parcelFileDescriptor = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor getFileDescriptor = parcelFileDescriptor.getFileDescriptor();
            bufferedInputStream = new BufferedInputStream(new FileInputStream
                    (getFileDescriptor));
            // Reads in 10 KB chunks: a 25,000-byte file takes three reads of 10240, 10240 and 4520
            // bytes before read returns -1.
            byte[] buffer = new byte[1024 * 10];
            int len;
            while ((len = bufferedInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // Every exception, including a NullPointerException when openFileDescriptor returns
            // null, is logged and swallowed here.
            KLog.e("文件读取失败");
        } finally {
            closeQuietly(bufferedInputStream);
            closeQuietly(parcelFileDescriptor);
        }
        return byteArrayOutputStream.toByteArray();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 获取文件inputStream
     *
     * @param context 上下文
     * @param uri     地址
     * @return inputStream
     */
    public static InputStream uriConvertInputStream(Context context, Uri uri) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        BufferedInputStream bufferedInputStream = null;
        try {
            FileDescriptor getFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r")
                    .getFileDescriptor();
            bufferedInputStream = new BufferedInputStream(new FileInputStream(getFileDescriptor));
        } catch (Exception e) {
            KLog.e("文件读取失败");
        }
        // Null when opening failed; otherwise the caller owns the stream and is the one to close
        // it.
        return bufferedInputStream;
    }
}
