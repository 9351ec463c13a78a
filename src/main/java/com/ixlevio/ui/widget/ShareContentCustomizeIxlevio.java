/*
 * Callback for the ShareSDK one-key share flow that fills each platform's share parameters as a
 * web page share, using the fixed thumbnail, title, text and link given to the constructor.
 */
package com.ixlevio.ui.widget;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 * 自定义各平台（微信、朋友圈、QQ、微博）的分享内容：网页类型，带缩略图
 */
public class ShareContentCustomizeIxlevio implements ShareContentCustomizeCallback {
    private Bitmap thumb;
    private String title;
    private String text;
    private String url;

    public ShareContentCustomizeIxlevio(Bitmap thumb, String title, String text, String url) {
        this.thumb = thumb;
        this.title = title;
        this.text = text;
        this.url = url;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
        paramsToShare.setTitle(title);
        paramsToShare.setImageData(thumb);
        paramsToShare.setUrl(url);
        // The same url serves as both the page link and the title link.
        paramsToShare.setTitleUrl(url);
        //微博没有网页类型，链接放在正文后面
        if (SinaWeibo.NAME.equals(platform.getName())) {
            // Only for SinaWeibo, the text becomes the text, a space, then the url, so text "Hi"
            // with url "u" gives "Hi u".
            paramsToShare.setText(text + " " + url);
        } else {
            paramsToShare.setText(text);
        }
    }
}
