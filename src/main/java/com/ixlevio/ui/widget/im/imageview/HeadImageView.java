/*
 * Circular avatar view: a RoundImageView with only the one- and two-argument constructors, so its
 * image is clipped to a centred circle.
 */
package com.ixlevio.ui.widget.im.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.ixlevio.ui.widget.RoundImageView;

/**
 * 圆形头像
 */
public class HeadImageView extends RoundImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
