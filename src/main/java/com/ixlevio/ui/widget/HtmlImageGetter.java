/*
 * Supplies images to Html.fromHtml for a TextView. Each URL gets an empty LevelListDrawable at
 * once, and Glide fills it later. When the bitmap arrives, it is scaled to the TextView's measured
 * width and the text is set again, so the layout picks up the new bounds.
 */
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

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixlevio.utils.GlideUtil;

import me.goldze.mvvmhabit.utils.KLog;

public class HtmlImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView view;
    public HtmlImageGetter(Context context,TextView view){
        this.context=context;
        this.view=view;
    }

    @Override
    public Drawable getDrawable(String url) {
        // This object is returned before loading finishes, and the callback adds the bitmap to
        // this same instance at level 1.
        LevelListDrawable levelListDrawable = new LevelListDrawable();
        GlideUtil.loadBitmapImage(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if(resource==null)
                    return;
                Drawable drawable = new BitmapDrawable(resource);
                levelListDrawable.addLevel(1, 1, drawable);
                //根据控件的宽度/图片的宽度得到一个缩放比例
                double rate = (double) view.getMeasuredWidth() / (double) resource.getWidth();
                KLog.e("width:"+view.getMeasuredWidth()+", imgWidth:"+resource.getWidth()+", rate:"+rate+", "+(rate*(double) resource.getHeight()));
                levelListDrawable.setBounds(0, 0, view.getMeasuredWidth(), (int) (rate*(double) resource.getHeight()));

                // Switching to level 1 makes the drawable show the bitmap added above instead of
                // nothing.
                levelListDrawable.setLevel(1);
                view.invalidate();
                //刷新一下textview
                view.setText(view.getText());
            }
        });
        return levelListDrawable;
    }

}
