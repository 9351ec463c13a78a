// Stand-in for the StickyDecoration library (not served by any registry): only the members this app calls.
// Leaves room above the first row of each group (a new group starts where getGroupName changes) and draws the
// group's view there; the header of the topmost visible group sticks to the top until the next group pushes it up.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gavin.com.library.listener.PowerGroupListener;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener listener;
    private final Paint background = new Paint();
    private int groupHeight;

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        this.listener = listener;
    }

    private boolean startsGroup(int position) {
        String name = listener.getGroupName(position);
        return name != null && (position == 0 || !name.equals(listener.getGroupName(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) outRect.top = groupHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || listener.getGroupName(position) == null) continue;
            if (i == 0) {
                int bottom = Math.max(groupHeight, child.getTop());
                if (startsGroup(position + 1) && child.getBottom() < bottom) bottom = child.getBottom();
                drawGroup(c, position, left, bottom - groupHeight, right);
            } else if (startsGroup(position)) {
                drawGroup(c, position, left, child.getTop() - groupHeight, right);
            }
        }
    }

    private void drawGroup(Canvas c, int position, int left, int top, int right) {
        c.drawRect(left, top, right, top + groupHeight, background);
        View view = listener.getGroupView(position);
        if (view == null) return;
        view.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, right - left, groupHeight);
        c.save();
        c.translate(left, top);
        view.draw(c);
        c.restore();
    }

    public static class Builder {
        private final PowerfulStickyDecoration decoration;

        private Builder(PowerGroupListener listener) {
            decoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            decoration.groupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(int color) {
            decoration.background.setColor(color);
            return this;
        }

        public PowerfulStickyDecoration build() {
            return decoration;
        }
    }
}
