/*
 * Lookup filter bound to the fixed image path filter/fairy_tale.png, so callers supply only the
 * context.
 */
package com.netease.vcloud.video.effect.vcloud.advanced;

import android.content.Context;

import com.netease.vcloud.video.effect.vcloud.filter.LookupFilter;

public final class FairyTaleFilter extends LookupFilter {
    public FairyTaleFilter(Context context) {
        super("filter/fairy_tale.png", context);
    }
}
