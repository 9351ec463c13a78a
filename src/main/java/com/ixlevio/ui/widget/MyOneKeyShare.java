/*
 * Subclass of the ShareSDK OnekeyShare whose show override simply delegates to the parent
 * implementation.
 */
package com.ixlevio.ui.widget;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.HashMap;

public class MyOneKeyShare extends OnekeyShare {
    private HashMap<String, Object> params = new HashMap<>();
    @Override
    public void show(Context context) {
        super.show(context);
    }
}
