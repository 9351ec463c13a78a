/*
 * Subclass of NoScrollViewPager that adds no behaviour of its own; both constructors pass their
 * arguments straight to the parent.
 */
package com.ixlevio.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不响应任何触摸的ViewPager（主页底部导航切换页面）
 */
public class NoTouchViewPager extends NoScrollViewPager {
    public NoTouchViewPager(Context context) {
        super(context);
    }

    public NoTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
