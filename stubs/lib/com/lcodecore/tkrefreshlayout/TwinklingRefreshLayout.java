// Stand-in for the TwinklingRefreshLayout library (not served by any registry): only the members this app calls.
// Pulling the content down past the header height refreshes, pulling it up past it (or scrolling a RecyclerView or
// NestedScrollView inside it to its end) loads more; startRefresh() refreshes from code.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class TwinklingRefreshLayout extends RelativeLayout {
    private RefreshListenerAdapter listener;
    private IHeaderView header;
    private IBottomView bottom;
    private boolean enableRefresh = true, enableLoadmore = true, enableOverScroll = true;
    private boolean refreshing, loading;
    private View content, scroller;
    private final float headHeight, maxHeight;
    private final int touchSlop;
    private float downY;
    private int mode; // 1 pulling down, -1 pulling up, 0 none

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        headHeight = 60 * density;
        maxHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            scroller = watchEnd(content);
            if (scroller == null) scroller = content;
        }
    }

    /** Finds the first RecyclerView or NestedScrollView and loads more when it is scrolled to its end. */
    private View watchEnd(View v) {
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) autoLoadMore();
                }
            });
            return v;
        }
        if (v instanceof NestedScrollView) {
            ((NestedScrollView) v).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView s, int x, int y, int oldX, int oldY) {
                    if (y > oldY && !s.canScrollVertically(1)) autoLoadMore();
                }
            });
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = watchEnd(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void autoLoadMore() {
        if (enableLoadmore && !refreshing && !loading) beginLoadMore();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(IHeaderView headerView) {
        if (header != null) removeView(header.getView());
        header = headerView;
        addEdgeView(headerView.getView(), ALIGN_PARENT_TOP);
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottom != null) removeView(bottom.getView());
        bottom = bottomView;
        addEdgeView(bottomView.getView(), ALIGN_PARENT_BOTTOM);
    }

    private void addEdgeView(View v, int rule) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        v.setVisibility(GONE);
        addView(v, lp);
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableOverScroll(boolean enable) {
        enableOverScroll = enable;
    }

    /** Refreshes from code once the current message has run, so a listener set just after still gets onRefresh. */
    public void startRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                beginRefresh();
            }
        });
    }

    private void beginRefresh() {
        refreshing = true;
        if (header != null) {
            header.getView().setVisibility(VISIBLE);
            header.startAnim(maxHeight, headHeight);
        }
        if (listener != null) listener.onRefresh(this);
    }

    private void beginLoadMore() {
        loading = true;
        if (bottom != null) {
            bottom.getView().setVisibility(VISIBLE);
            bottom.startAnim(maxHeight, headHeight);
        }
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        if (!refreshing) return;
        refreshing = false;
        if (header != null) {
            final IHeaderView h = header;
            h.getView().setVisibility(GONE);
            h.onFinish(new OnAnimEndListener() {
                @Override
                public void onAnimEnd() {
                    h.reset();
                }
            });
        }
    }

    public void finishLoadmore() {
        if (!loading) return;
        loading = false;
        if (bottom != null) {
            bottom.getView().setVisibility(GONE);
            bottom.onFinish();
            bottom.reset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return content != null && !refreshing && !loading && pullMode(e) != 0;
    }

    /** Notes where a touch starts and, once it has moved far enough, whether it pulls the content down or up. */
    private int pullMode(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            mode = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mode == 0) {
            float dy = e.getY() - downY;
            if (dy > touchSlop && enableRefresh && !scroller.canScrollVertically(-1)) mode = 1;
            else if (dy < -touchSlop && enableLoadmore && !scroller.canScrollVertically(1)) mode = -1;
        }
        return mode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (content == null || refreshing || loading) return super.onTouchEvent(e);
        if (pullMode(e) == 0) return e.getActionMasked() == MotionEvent.ACTION_DOWN || e.getActionMasked() == MotionEvent.ACTION_MOVE;
        float pull = Math.min(Math.abs(e.getY() - downY) / 2, maxHeight);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            if (enableOverScroll) content.setTranslationY(mode * pull);
            if (mode > 0 && header != null) {
                header.getView().setVisibility(VISIBLE);
                header.onPullingDown(pull / headHeight, maxHeight, headHeight);
            }
            if (mode < 0 && bottom != null) {
                bottom.getView().setVisibility(VISIBLE);
                bottom.onPullingUp(pull / headHeight, maxHeight, headHeight);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // On release this stub puts the content straight back and shows the header or bottom
            // view over it while loading; the library instead keeps the content pushed aside by
            // the header height until finishRefreshing or finishLoadmore.
            content.setTranslationY(0);
            boolean go = action == MotionEvent.ACTION_UP && pull >= headHeight;
            if (mode > 0) {
                if (header != null) header.onPullReleasing(pull / headHeight, maxHeight, headHeight);
                if (go) beginRefresh();
                else if (header != null) {
                    header.getView().setVisibility(GONE);
                    header.reset();
                }
            } else {
                if (bottom != null) bottom.onPullReleasing(pull / headHeight, maxHeight, headHeight);
                if (go) beginLoadMore();
                else if (bottom != null) {
                    bottom.getView().setVisibility(GONE);
                    bottom.reset();
                }
            }
            mode = 0;
        }
        return true;
    }
}
