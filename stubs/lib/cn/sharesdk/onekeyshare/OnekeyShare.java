// Stand-in for the ShareSDK one-key share menu (the share service and apps can't be had here): it keeps
// what the app sets and show() lists the custom items, which call their listeners, and the platforms,
// which fill their parameters through the app's callback and report that nothing was shared.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.sharesdk.framework.Platform;

public class OnekeyShare {
    public static final String[] PLATFORMS = {"Wechat", "WechatMoments", "QQ", "SinaWeibo"};
    public final List<String> labels = new ArrayList<>();
    public final List<View.OnClickListener> listeners = new ArrayList<>();
    public final Set<String> hidden = new HashSet<>();
    public ShareContentCustomizeCallback callback;
    public String imagePath;
    public boolean ssoDisabled;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void addHiddenPlatform(String platformName) {
        hidden.add(platformName);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        labels.add(label);
        listeners.add(listener);
    }

    public void show(final Context context) {
        final List<String> items = new ArrayList<>(labels);
        for (String p : PLATFORMS) if (!hidden.contains(p)) items.add(p);
        new AlertDialog.Builder(context).setItems(items.toArray(new String[0]), (dialog, which) -> {
            if (which < labels.size()) {
                listeners.get(which).onClick(new View(context));
                return;
            }
            Platform.ShareParams params = new Platform.ShareParams();
            params.setImagePath(imagePath);
            if (callback != null) callback.onShare(new Platform(items.get(which)), params);
            Toast.makeText(context, "Nothing was shared: " + items.get(which) + " is not available", Toast.LENGTH_SHORT).show();
        }).show();
    }
}
