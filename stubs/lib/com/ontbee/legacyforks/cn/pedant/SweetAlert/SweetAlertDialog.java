// Stand-in for the sweet-alert-dialog library (legacy fork; not served by any registry): only the members this app
// calls. A dialog with a type mark (or a spinner while in progress), a title, a text and confirm/cancel buttons; a
// button with no listener just closes the dialog.
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds the dialog in code from plain views: a coloured mark chosen by type, a spinner for
 * progress, a title, a text and cancel/confirm buttons. An empty title or text hides its view, and
 * the cancel button starts hidden until setCancelText or showCancelButton(true) shows it. Nothing
 * here is animated.
 */
public class SweetAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    private final TextView mark, title, content;
    private final ProgressBar progress;
    private final Button confirm, cancel;
    private OnSweetClickListener confirmListener, cancelListener;
    private int alertType;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth(pad * 16);
        root.setBackgroundColor(Color.WHITE);
        mark = new TextView(context);
        mark.setTextSize(40);
        progress = new ProgressBar(context);
        title = new TextView(context);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(0xFF575757);
        content = new TextView(context);
        content.setTextColor(0xFF797979);
        content.setGravity(Gravity.CENTER);
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        cancel.setText("取消");
        confirm = new Button(context);
        confirm.setText("确定");
        buttons.addView(cancel);
        buttons.addView(confirm);
        for (View v : new View[]{mark, progress, title, content, buttons}) root.addView(v);
        setContentView(root);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the dialog closes at once, whereas the library closes it with
                // its exit animation.
                if (confirmListener != null) confirmListener.onClick(SweetAlertDialog.this);
                else dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) cancelListener.onClick(SweetAlertDialog.this);
                else dismiss();
            }
        });
        setTitleText(null);
        setContentText(null);
        showCancelButton(false);
        changeAlertType(alertType);
    }

    public void changeAlertType(int alertType) {
        this.alertType = alertType;
        String[] marks = {"", "✕", "✓", "!", "", ""};
        int[] colors = {0, 0xFFF27474, 0xFFA5DC86, 0xFFF8BB86, 0, 0};
        mark.setText(marks[alertType]);
        mark.setTextColor(colors[alertType]);
        mark.setVisibility(marks[alertType].isEmpty() ? View.GONE : View.VISIBLE);
        progress.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        confirm.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
    }

    public int getAlerType() {
        return alertType;
    }

    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        content.setText(text);
        content.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancel.setText(text);
        return showCancelButton(true);
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        cancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
