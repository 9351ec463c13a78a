// Stand-in for the Netease video-effect SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.vcloud.video.effect.vcloud.advanced;

import android.content.Context;

import com.netease.vcloud.video.effect.vcloud.advanced.gpuimage.ShaderFilter;

/** A shader filter with one extra texture read from an asset; it is loaded on the GL thread before the first draw. */
class AssetTextureFilter extends ShaderFilter {
    int texture = -1;
    String assetPath;

    AssetTextureFilter(String vertexShader, String fragmentShader, Context context, String assetPath) {
        super(vertexShader, fragmentShader, context);
        this.assetPath = assetPath;
    }

    @Override
    protected void onInitialized() {
        runOnDraw(new TextureLoadTask(this));
    }
}
