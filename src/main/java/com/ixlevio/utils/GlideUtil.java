/*
 * Wraps Glide so each screen can load an image with one call. Every method builds RequestOptions
 * through getOpts, where one drawable serves as placeholder, error and fallback image and
 * animations are off. It then starts a request on the application context. Overloads differ by
 * source (String or Uri), target view type, decode type (drawable, bitmap or GIF) and whether a
 * fixed override size is applied. loadBitmapImage(String) hands back an unstarted builder, and
 * loadWechatShareThumbnail delivers the bitmap to an IGlideLoadCallback instead of a view.
 */
package com.ixlevio.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixlevio.R;
import com.ixlevio.app.AppApplication;
import com.ixlevio.ui.widget.RoundImageView;
import com.ixlevio.ui.widget.im.imageview.HeadImageView;

/**
 * 图片加载工具
 */

public class GlideUtil {

    /**
     * Uses failImage for all three states, so a slow, failed or null load shows the same drawable.
     * dontAnimate keeps the swap from placeholder to image from fading.
     */
    public static RequestOptions getOpts(int failImage) {
        RequestOptions options = new RequestOptions();
        options.placeholder(failImage).error(failImage).fallback(failImage).dontAnimate();
        return options;
    }

    /**
     * Adds override(width, height) to the same options, so Glide decodes to that size instead of
     * the target view's measured size; loadBitmapImage(Uri, ...) passes size twice to get a
     * square.
     */
    public static RequestOptions getOpts(int failImage,int width,int height) {
        RequestOptions options = new RequestOptions();
        options.placeholder(failImage).error(failImage).fallback(failImage).dontAnimate().override(width,height);
        return options;
    }

    public static void loadImage(String imgUrl, ImageView imageView) {
        // Only the two String overloads taking an ImageView map null to an empty string and trim.
        // A value with leading or trailing spaces is loaded from its trimmed text only here and in
        // the next overload.
        if(imgUrl==null) imgUrl = "";
        imgUrl = imgUrl.trim();
        // Requests run on the application context, so Glide does not pause or clear them with an
        // Activity's lifecycle.
        Glide.with(AppApplication.getContext()).setDefaultRequestOptions(getOpts(R.drawable.default_poster)).load(imgUrl).into(imageView);
    }

    public static void loadImage(String imgUrl, ImageView imageView,int failImageId) {
        if(imgUrl==null) imgUrl = "";
        imgUrl = imgUrl.trim();
        Glide.with(AppApplication.getContext()).setDefaultRequestOptions(getOpts(failImageId)).load(imgUrl).into(imageView);
    }

    /**
     * Returns the builder without a target, so nothing loads until the caller calls into() or
     * submits it. The default poster options are already applied.
     */
    public static RequestBuilder<Bitmap> loadBitmapImage(String url) {
        return  Glide.with(AppApplication.getContext()).setDefaultRequestOptions(getOpts(R.drawable.default_poster)).asBitmap().load(url);
    }

    public static void loadBitmapImage(Uri url,ImageView imageView,int size) {
        Glide.with(AppApplication.getContext()).setDefaultRequestOptions(getOpts(R.drawable.default_poster,size,size)).asBitmap().load(url).into(imageView);
    }

    public static void loadImage(Uri imgUrl, ImageView imageView) {
        Glide.with(AppApplication.getContext()).setDefaultRequestOptions(getOpts(R.drawable.default_poster)).load(imgUrl).into(imageView);
    }

    public static void loadImage(Uri imageUrl,ImageView imageView,int width,int height){
        Glide.with(AppApplication.getContext())
                .setDefaultRequestOptions(getOpts(R.drawable.default_poster,width,height))
                .load(imageUrl)
                .into(imageView);
    }

    /**
     * asGif makes the request decode only as an animated GIF, so a still image at this Uri ends on
     * the error drawable.
     */
    public static void loadGifImage(Uri imageUrl,ImageView imageView,int width,int height){
        Glide.with(AppApplication.getContext())
                .setDefaultRequestOptions(getOpts(R.drawable.default_poster,width,height))
                .asGif()
                .load(imageUrl)
                .into(imageView);
    }

    public static void loadImage(String imgUrl, RoundImageView imageView, int width, int height) {
        Glide.with(AppApplication.getContext()).setDefaultRequestOptions(getOpts(R.drawable.default_poster,width,height)).load(imgUrl).into(imageView);
    }

    public static void loadImage(String imgUrl, HeadImageView imageView, int failImageId, int width, int height) {
        Glide.with(AppApplication.getContext()).setDefaultRequestOptions(getOpts(R.drawable.default_poster,width,height)).load(imgUrl).into(imageView);
    }

    public static void loadImage(String imgUrl, RoundImageView imageView) {
        Glide.with(AppApplication.getContext()).setDefaultRequestOptions(getOpts(R.drawable.default_poster)).load(imgUrl).into(imageView);
    }

    public static void loadImage(String imgUrl, RoundImageView imageView,int failImageId) {
        Glide.with(AppApplication.getContext()).setDefaultRequestOptions(getOpts(failImageId)).load(imgUrl).into(imageView);
    }

    public static void loadImage(Uri imgUrl, RoundImageView imageView) {
        Glide.with(AppApplication.getContext()).setDefaultRequestOptions(getOpts(R.drawable.default_poster)).load(imgUrl).into(imageView);
    }

    public static void loadImage(Uri imgUrl, RoundImageView imageView,int failImageId) {
        Glide.with(AppApplication.getContext()).setDefaultRequestOptions(getOpts(failImageId)).load(imgUrl).into(imageView);
    }

    /**
     * Receives the decoded bitmap from loadWechatShareThumbnail.
     */
    public interface IGlideLoadCallback{
        void call(Bitmap bitmap);
    }

    public static void loadWechatShareThumbnail(String url, IGlideLoadCallback callback) {
        // The override makes Glide decode a fixed 141 by 79 pixel thumbnail, whatever the source
        // size.
        Glide.with(AppApplication.getContext())
                .setDefaultRequestOptions(getOpts(R.drawable.default_poster,141,79))
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The callback is invoked only here, on success. A failed load never
                        // reaches it, so a caller waiting on it gets no signal.
                        callback.call(resource);
                    }
                });
    }
}
