/*
 * Custom-drawn on/off switch: a rounded track, green when on and grey when off, with a white knob
 * at the right or left end. Clicks go through performClick, which flips the state. setChecked
 * redraws and notifies the listener only when the value really changes, so changes made in code
 * and by clicks are reported the same way.
 */
package com.ixlevio.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 仿iOS开关按钮，点击切换选中状态
 */
public class SwitchButton extends View implements Checkable {

    /**
     * Called from setChecked after the new state is stored and a redraw is requested.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int COLOR_ON = 0xFF51D367;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Making the view clickable lets taps reach performClick without any outside click
        // listener.
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again neither redraws nor fires the listener.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        // The toggle runs before super so any OnClickListener already sees the new state.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 51x31 dp, and resolveSize lets an exact spec win and caps at an AT_MOST size:
        // at density 2 it wants 102x62 px, but an AT_MOST width of 80 gives 80.
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec), resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // A radius of half the height makes the track ends semicircles and the knob nearly as tall
        // as the track.
        float radius = h / 2f;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob centre sits one radius in from the chosen edge: for a 102x62 view, on gives cx
        // 71 and off gives 31.
        float cx = checked ? getWidth() - radius : radius;
        // Shrinking the radius by 2 px leaves a thin ring of track colour around the knob.
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }
}
