/*
 * Static footer for the pull-to-refresh layout: every constructor inflates
 * fragment_discover_footer into this RelativeLayout, getView hands the layout itself back, and the
 * pull, release, animation and reset callbacks are empty, so the footer never changes while
 * pulled.
 */
package com.ixlevio.ui.view.adapter.courses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.ixlevio.R;

public class SampleFooter  extends RelativeLayout implements IBottomView {
    public SampleFooter(Context context) {
        super(context);
        init(context);
    }

    public SampleFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SampleFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by all three constructors; the layout is inflated as a child of this view.
     */
    public void init(Context context) {
        inflate(context, R.layout.fragment_discover_footer, this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void reset() {
    }
}
