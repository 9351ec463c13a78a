/*
 * Builds a row of equal-width text tabs inside a rounded outline. setTabData rebuilds the children
 * from the titles and then reapplies currentTab. setCurrentTab stores the index and recolours
 * every child. Each tab's click handler calls setCurrentTab and then notifies the listener.
 */
package com.ixlevio.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 分段选择标签（无指示条）：选中的标签高亮，点击标签回调OnTabSelectListener
 */
public class SegmentTabLayoutNoBar extends LinearLayout {
    /**
     * Each colour plays two roles: a selected tab gets COLOR_SELECT as its background and
     * COLOR_UNSELECT as its text, and an unselected tab gets the reverse with no background.
     */
    private static final int COLOR_SELECT = 0xFF3F9AF7;
    private static final int COLOR_UNSELECT = 0xFFFFFFFF;
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayoutNoBar(Context context) {
        this(context, null);
    }

    public SegmentTabLayoutNoBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayoutNoBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // The stroke is 2 px and is not scaled, while the corner radius is 8dp, which is 24 px at
        // density 3.0.
        GradientDrawable border = new GradientDrawable();
        border.setStroke(2, COLOR_SELECT);
        border.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(border);
    }

    /**
     * An empty array leaves no tabs, with index 0 stored; a null array throws after the old tabs
     * have already been removed.
     */
    public void setTabData(String[] titles) {
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 3, padding, padding / 3);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        // The highlight moves before the listener runs, so a listener that reads
                        // this view sees the new tab.
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            // Zero width with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the old index while it still fits: with currentTab 3 and two titles, the index
        // resets to 0.
        setCurrentTab(currentTab < titles.length ? currentTab : 0);
    }

    /**
     * The index is stored without a range check; an index past the last tab matches no child, so
     * no tab is highlighted.
     */
    public void setCurrentTab(int index) {
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? COLOR_UNSELECT : COLOR_SELECT);
            tab.setBackgroundColor(i == index ? COLOR_SELECT : 0);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
