/*
 * Runnable that loads the image at an AssetTextureFilter's assetPath with its context, then stores
 * the returned texture id in that filter's texture field.
 */
package com.netease.vcloud.video.effect.vcloud.advanced;

import com.netease.vcloud.video.effect.vcloud.advanced.gpuimage.ShaderFilter;

final class TextureLoadTask implements Runnable {
    private AssetTextureFilter filter;

    TextureLoadTask(AssetTextureFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void run() {
        this.filter.texture = ShaderFilter.loadTexture(this.filter.context, this.filter.assetPath);
    }
}
