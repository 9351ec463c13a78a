/*
 * Builds a bottom-navigation tab item in code: an icon above a title, centred in the item, plus a
 * red badge pinned to the top centre that shows an unread count or an empty marker. The checked
 * state picks one of two drawables and one of two text colours, so initialize must supply the
 * drawables before the icon can show. The colour setters reapply the current state at once,
 * reading it back through isSelected, which setChecked keeps in step.
 */
package com.ixlevio.ui.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 主页底部导航按钮：图标 + 标题，选中时切换图标和文字颜色
 */
public class SpecialTab extends BaseTabItem {
    protected ImageView icon;
    protected TextView title;
    private TextView messages;
    private int defaultDrawable;
    private int checkedDrawable;
    /**
     * Both colours start as the same semi-transparent black, so until setTextCheckedColor is
     * called, checking a tab changes only its icon.
     */
    private int defaultTextColor = 0x56000000;
    private int checkedTextColor = 0x56000000;

    public SpecialTab(Context context) {
        // The default icon size is 24 dp.
        this(context, 24);
    }

    /**
     * The icon is a square whose dp size is converted by screen density, so 24 dp at density 3
     * gives 72 px; subclasses pass their own size.
     */
    protected SpecialTab(Context context, int iconSizeDp) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        int size = (int) (iconSizeDp * density);
        layout.addView(icon, new LinearLayout.LayoutParams(size, size));
        title = new TextView(context);
        title.setTextSize(12);
        layout.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        messages = new TextView(context);
        messages.setTextSize(10);
        messages.setTextColor(0xFFFFFFFF);
        messages.setBackgroundColor(0xFFF44336);
        messages.setVisibility(View.GONE);
        addView(messages, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Stores both drawable ids, sets the title, then forces the unchecked state so the default
     * icon and colour appear immediately.
     */
    public void initialize(@DrawableRes int drawableRes, @DrawableRes int checkedDrawableRes, @StringRes int titleRes) {
        defaultDrawable = drawableRes;
        checkedDrawable = checkedDrawableRes;
        title.setText(titleRes);
        setChecked(false);
    }

    public void setTextDefaultColor(int color) {
        defaultTextColor = color;
        // isSelected holds the last value passed to setChecked, so only the colour changes and the
        // checked state is kept.
        setChecked(isSelected());
    }

    public void setTextCheckedColor(int color) {
        checkedTextColor = color;
        setChecked(isSelected());
    }

    @Override
    public void setChecked(boolean checked) {
        setSelected(checked);
        icon.setImageResource(checked ? checkedDrawable : defaultDrawable);
        title.setTextColor(checked ? checkedTextColor : defaultTextColor);
    }

    @Override
    public void setMessageNumber(int number) {
        // Counts above 99 show as "99+", and zero or negative counts hide the badge.
        messages.setText(number > 99 ? "99+" : String.valueOf(number));
        messages.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        // Clears any number so the badge shows only as a red marker without a stale count.
        messages.setText("");
        messages.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTitle() {
        // Returns whatever the title view currently shows.
        return title.getText().toString();
    }
}
