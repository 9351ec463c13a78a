/*
 * Shows one centred line of text as the pull-to-refresh header. The refresh layout drives it
 * through pull, release, animation, finish and reset calls, and each call only swaps the text. The
 * finish call must also hand control back through its callback.
 */
package com.ixlevio.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * 通用下拉刷新头部
 */
public class CommonRefreshHead extends FrameLayout implements IHeaderView {
    private TextView refreshText;

    public CommonRefreshHead(Context context) {
        super(context);
        refreshText = new TextView(context);
        refreshText.setTextColor(0xFF949496);
        refreshText.setTextSize(13);
        addView(refreshText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // reset sets the initial prompt, so the header never starts blank.
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // For example, fraction 0.6 shows the pull prompt, and 1.0 or more shows the release hint.
        refreshText.setText(fraction < 1f ? "下拉刷新" : "释放立即刷新");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // Only a release short of the threshold restores the prompt; at or past it, the release
        // hint stays.
        if (fraction < 1f) {
            refreshText.setText("下拉刷新");
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        refreshText.setText("正在刷新...");
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        refreshText.setText("刷新完成");
        // The callback is invoked at once, so the finish phase ends without any closing animation
        // of the header's own.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        refreshText.setText("下拉刷新");
    }
}
