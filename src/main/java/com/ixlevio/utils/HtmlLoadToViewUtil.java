/*
 * Renders an HTML string into a TextView, loading embedded images through an HtmlImageGetter bound
 * to that view.
 */
package com.ixlevio.utils;

import android.text.Html;
import android.widget.TextView;

import com.ixlevio.ui.widget.HtmlImageGetter;

public class HtmlLoadToViewUtil {
    public static void loadHtml(final TextView view, String htmlStr) {
        view.setText(Html.fromHtml(htmlStr, new HtmlImageGetter(view.getContext(), view), null));
    }
}
