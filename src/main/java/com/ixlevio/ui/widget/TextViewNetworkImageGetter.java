package com.ixlevio.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html.fromHtml的网络图片加载：先返回占位Drawable，Glide加载完成后按TextView宽度缩放并刷新文字
 */
public class TextViewNetworkImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView textView;

    public TextViewNetworkImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), resource));
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (width <= 0) {
                    width = resource.getWidth();
                }
                drawable.setBounds(0, 0, width, width * resource.getHeight() / resource.getWidth());
                drawable.setLevel(1);
                //重新设置文字，让图片显示出来
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
