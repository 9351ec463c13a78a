/*
 * Shows one centred line of text as the load-more footer and changes it as the refresh layout
 * reports progress. It shows a pull prompt below the threshold, a release hint at or above it,
 * loading text during the animation and done text on finish. reset restores the prompt.
 */
package com.ixlevio.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * 通用上拉加载底部
 */
public class CommonRefreshBottom extends FrameLayout implements IBottomView {
    private TextView loadText;

    public CommonRefreshBottom(Context context) {
        super(context);
        loadText = new TextView(context);
        loadText.setTextColor(0xFF949496);
        loadText.setTextSize(13);
        addView(loadText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Calling reset here means the footer never starts blank.
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        // For example, fraction 0.6 shows the pull prompt, and 1.0 or more shows the release hint.
        loadText.setText(fraction < 1f ? "上拉加载更多" : "释放立即加载");
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        loadText.setText("正在加载...");
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
        // Only a release short of the threshold changes the text; at fraction 1 or above, the
        // release hint is left in place.
        if (fraction < 1f) {
            loadText.setText("上拉加载更多");
        }
    }

    @Override
    public void onFinish() {
        // Unlike the header's onFinish, this one gets no callback, so finishing needs no signal
        // back.
        loadText.setText("加载完成");
    }

    @Override
    public void reset() {
        loadText.setText("上拉加载更多");
    }
}
