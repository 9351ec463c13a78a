// Stand-in for the Netease video-effect SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.vcloud.video.effect.vcloud.advanced;

import com.netease.vcloud.video.effect.vcloud.advanced.gpuimage.ShaderFilter;

/** Loads the curve image (three rows of curves) and the two grey masks from the filter's assets. */
final class LevelCurveTextureLoader implements Runnable {
    private final LevelCurveFilter filter;

    LevelCurveTextureLoader(LevelCurveFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        filter.curveTexture[0] = ShaderFilter.loadTexture(filter.context, "filter/level_curve.png");
        filter.grey1Texture = ShaderFilter.loadTexture(filter.context, "filter/level_curve_grey1.png");
        filter.grey2Texture = ShaderFilter.loadTexture(filter.context, "filter/level_curve_grey2.png");
    }
}
