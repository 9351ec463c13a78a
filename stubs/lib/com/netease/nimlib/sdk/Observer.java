// Stand-in for the Netease IM SDK (its server can't be had here): an in-process replacement, only the members this app calls.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
