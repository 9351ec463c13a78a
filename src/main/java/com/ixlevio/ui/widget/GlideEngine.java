/*
 * Adapts the Matisse ImageEngine interface to the app's GlideUtil helpers. Both thumbnail methods,
 * static and GIF, use loadBitmapImage with the single resize value. Full images use loadImage or
 * loadGifImage with separate width and height. The context and placeholder arguments are not
 * passed on. supportAnimatedGif returning true tells Matisse that GIFs can be shown animated.
 */
package com.ixlevio.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.ixlevio.utils.GlideUtil;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        GlideUtil.loadBitmapImage(uri,imageView,resize);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        GlideUtil.loadBitmapImage(uri,imageView,resize);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        GlideUtil.loadImage(uri,imageView,resizeX,resizeY);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        GlideUtil.loadGifImage(uri,imageView,resizeX,resizeY);
    }

    @Override
    public boolean supportAnimatedGif() {
        return true;
    }
}
