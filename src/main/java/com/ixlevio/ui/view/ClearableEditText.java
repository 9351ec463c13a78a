/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it is focused and
 * holds text, and empties the field when that icon is tapped. It registers itself as its own
 * focus, touch and text listener, so listeners set from outside are stored and called from its own
 * handlers rather than replacing them.
 */
package com.ixlevio.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixlevio.R;
import com.ixlevio.utils.DensityUtil;

/**
 * 带删除按钮的EditText
 */
public class ClearableEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener, View.OnTouchListener{

    /** * 删除按钮的引用 */
    private Drawable mClearTextIcon;
    /**
     * Outside listeners, called after this view's own handling; null when none is set.
     */
    private OnFocusChangeListener mOnFocusChangeListener;
    private OnTouchListener mOnTouchListener;
    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stores the listener instead of registering it, because init registered this view through
     * super and registering here would displace it.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mOnFocusChangeListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchListener = l;
    }

    /**
     * setCompoundDrawables draws a drawable at its own bounds, so the icon gets a 20dp square here
     * and starts hidden.
     */
    private void init(Context context) {
        mClearTextIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context,R.drawable.login_clear));
        mClearTextIcon.setBounds(0, 0, DensityUtil.dip2px(context,20), DensityUtil.dip2px(context,20));
        setClearIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    /**
     * Gaining focus shows the icon only if there is text, and losing focus always hides it.
     */
    @Override public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            setClearIconVisible(length() > 0 ? true : false);
        }else {
            setClearIconVisible(false);
        }
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * A touch is on the icon when x is right of width minus right padding minus the icon's
     * intrinsic width; for example, 300 - 10 - 40 means x above 250. Every event in that zone is
     * consumed, so the outside listener never sees it, but the text is cleared only on ACTION_UP.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        if (mClearTextIcon.isVisible() && x > getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                /* 防输入错误 */
                setError(null);
                /* 内容置空 */
                setText("");
            }
            return true;
        }
        if (mOnTouchListener != null) {
            return mOnTouchListener.onTouch(v, event);
        } else {
            return false;
        }
    }

      /**
       * Only a focused field shows the icon, so text set while unfocused leaves it hidden.
       * Clearing through the icon comes back here with length 0 and hides it.
       */
      @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if(isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
      }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** * 设置清除图标的显示与隐藏，调用setCompoundDrawables * 为EditText绘制上去 */
    private void setClearIconVisible(boolean visible) {
        mClearTextIcon.setVisible(visible, false);
        final Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(
                compoundDrawables[0],
                compoundDrawables[1],
                visible ? mClearTextIcon : null,
                compoundDrawables[3]);
    }


}
