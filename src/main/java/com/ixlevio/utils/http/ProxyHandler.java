/*
 * Wraps a service object so each call returning an Observable has its responses checked before the
 * subscriber sees them. Code 401 becomes a TokenTimeoutException and 402 a NoLoginException.
 * retryWhen then refreshes the token once through an unproxied service, saves the new tokens and
 * resubscribes to the call. A second 401, a failed refresh or a 402 logs out on the main thread.
 * Results that are not Observables pass through unchanged.
 */
package com.ixlevio.utils.http;

import android.os.Handler;
import android.os.Looper;

import com.ixlevio.service.CommonService;
import com.ixlevio.ui.entity.AccessToken;
import com.ixlevio.utils.SharedPreferencesClient;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import me.goldze.mvvmhabit.http.BaseResponse;
import rx.Observable;

/**
 * 接口代理：检查返回码，token过期时刷新token后重试一次，未登录或刷新失败时退出登录
 */
public class ProxyHandler implements InvocationHandler {
    /**
     * 服务端返回码：token过期、未登录
     */
    public static final int TOKEN_TIMEOUT_CODE = 401;
    public static final int NO_LOGIN_CODE = 402;

    private final Object target;
    private final IGlobalManager manager;

    public ProxyHandler(Object target, IGlobalManager manager) {
        this.target = target;
        this.manager = manager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Rethrowing the cause lets callers see the target's own exception rather than the
            // reflective wrapper.
            throw e.getCause();
        }
        if (!(result instanceof Observable)) {
            return result;
        }
        return ((Observable<Object>) result).flatMap(response -> {
            // Responses that are not a BaseResponse get code 0 and pass through.
            int code = response instanceof BaseResponse ? ((BaseResponse) response).getCode() : 0;
            if (code == TOKEN_TIMEOUT_CODE) {
                return Observable.error(new TokenTimeoutException());
            }
            return code == NO_LOGIN_CODE ? Observable.error(new NoLoginException()) : Observable.just(response);
        }).retryWhen(errors -> {
            // retryWhen creates this flag once per subscription, so each subscription makes at
            // most one refresh; a 401 after the retry reaches the logout branch below.
            boolean[] refreshed = {false};
            return errors.flatMap(e -> {
                if (e instanceof TokenTimeoutException && !refreshed[0]) {
                    refreshed[0] = true;
                    // Emitting the token makes retryWhen resubscribe to the original call. A
                    // nonzero refresh code throws, which ends the stream with an error and logs
                    // out through doOnError.
                    return RetrofitUtil.createServiceNoProxy(CommonService.class).refreshToken().map(response -> {
                        if (response.getCode() != 0) {
                            throw new TokenTimeoutException();
                        }
                        AccessToken token = response.getResult();
                        SharedPreferencesClient.saveToken(token.getAccessToken(), token.getRefreshToken());
                        return token;
                    }).doOnError(x -> exitLogin());
                }
                if (e instanceof TokenTimeoutException || e instanceof NoLoginException) {
                    exitLogin();
                }
                return Observable.error(e);
            });
        });
    }

    /**
     * 在主线程退出登录（会打开登录页）
     */
    private void exitLogin() {
        // Posting to the main looper lets logout run whatever thread the stream fails on.
        new Handler(Looper.getMainLooper()).post(manager::exitLogin);
    }
}
