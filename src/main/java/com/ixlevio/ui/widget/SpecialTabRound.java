/*
 * The same tab as SpecialTab, but with a 44 dp icon instead of 24 dp.
 */
package com.ixlevio.ui.widget;

import android.content.Context;

/**
 * 主页底部导航中间的凸起圆形按钮（开讲）
 */
public class SpecialTabRound extends SpecialTab {
    public SpecialTabRound(Context context) {
        super(context, 44);
    }
}
