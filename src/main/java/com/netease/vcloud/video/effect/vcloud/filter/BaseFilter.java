/*
 * Common base for the filters. It keeps the output size and an input texture id, which stays -1
 * until set, and builds the shared index buffer in init. destroy and draw do nothing here, so
 * subclasses supply the real work.
 */
package com.netease.vcloud.video.effect.vcloud.filter;

import com.netease.vcloud.video.effect.vcloud.util.BufferUtil;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class BaseFilter {
    protected int width;
    protected int height;
    protected int textureId;
    protected ShortBuffer indexBuffer = null;

    public BaseFilter() {
        this.textureId = -1;
    }

    public void destroy() {
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        // Built on every init call, so calling init again replaces the previous buffer.
        this.indexBuffer = BufferUtil.createIndexBuffer();
    }

    public void draw(int textureId, int frameBuffer, FloatBuffer vertexBuffer, FloatBuffer textureCoordinateBuffer) {
    }
}
