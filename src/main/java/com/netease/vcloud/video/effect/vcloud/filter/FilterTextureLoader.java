/*
 * Runnable that loads the image at the lookup filter's imagePath using its context, then stores
 * the returned texture id in the filter's lookupTexture field.
 */
package com.netease.vcloud.video.effect.vcloud.filter;

import com.netease.vcloud.video.effect.vcloud.advanced.gpuimage.ShaderFilter;

final class FilterTextureLoader implements Runnable {
    private LookupFilter filter;

    FilterTextureLoader(LookupFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void run() {
        this.filter.lookupTexture = ShaderFilter.loadTexture(this.filter.context, this.filter.imagePath);
    }
}
