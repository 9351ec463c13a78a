// Stand-in for the Netease video-effect SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.vcloud.video.effect.vcloud.advanced;

import com.netease.vcloud.video.effect.vcloud.advanced.gpuimage.ShaderFilter;

/** Loads the first curve, the overlay and the second curve (inputImageTexture2..4) from the filter's assets. */
final class ToneMappingTextureLoader implements Runnable {
    private static final String[] IMAGES = {"filter/tone_mapping_curve1.png", "filter/tone_mapping_overlay.png", "filter/tone_mapping_curve2.png"};
    private final ToneMappingFilter filter;

    ToneMappingTextureLoader(ToneMappingFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        for (int i = 0; i < IMAGES.length; i++) {
            filter.textureIds[i] = ShaderFilter.loadTexture(filter.context, IMAGES[i]);
        }
    }
}
