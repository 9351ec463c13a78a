/*
 * Chains several filters so that one draw call runs them in list order, with each pass feeding the
 * next. init sizes every member and gives each node its own framebuffer and texture of the group's
 * size. draw routes the textures between nodes, and destroy frees the members and those GL
 * objects. init has to run before draw, because a node holds no framebuffer or texture until then.
 */
package com.netease.vcloud.video.effect.vcloud.filter;

import android.opengl.GLES20;

import com.netease.vcloud.video.effect.vcloud.util.FramebufferUtil;

import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.List;

public final class GroupFilter extends BaseFilter {
    /**
     * Kept in the order of the list given to the constructor, which is the order the passes run
     * in.
     */
    private LinkedList<FilterNode> filters;

    final class FilterNode {
        BaseFilter filter;
        int framebuffer;
        int texture;

        FilterNode(BaseFilter filter) {
            this.filter = filter;
        }
    }

    public GroupFilter(List<BaseFilter> filterSet) {
        // An empty list is rejected because draw needs at least one node to write into the
        // caller's framebuffer.
        if (filterSet.isEmpty()) {
            throw new IllegalArgumentException("can not create empty GroupFilter");
        }
        this.filters = new LinkedList<>();
        for (BaseFilter filter : filterSet) {
            this.filters.add(new FilterNode(filter));
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        for (FilterNode filter : this.filters) {
            filter.filter.destroy();
            GLES20.glDeleteFramebuffers(1, new int[]{filter.framebuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{filter.texture}, 0);
            filter.framebuffer = 0;
            filter.texture = 0;
        }
    }

    @Override
    public final void setTextureId(int textureId) {
        super.setTextureId(textureId);
        // Every member receives the same id, not only the first one.
        for (FilterNode filter : this.filters) {
            filter.filter.setTextureId(textureId);
        }
    }

    @Override
    public final void init(int width, int height) {
        super.init(width, height);
        for (FilterNode filter : this.filters) {
            int[] texture;
            filter.filter.init(width, height);
            GLES20.glDeleteFramebuffers(1, new int[]{filter.framebuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{filter.texture}, 0);
            int[] frameBuffer = new int[1];
            texture = new int[1];
            // Uses this.width and this.height, which super.init sets just above, so every
            // intermediate target matches the group size.
            FramebufferUtil.createFramebuffer(frameBuffer, texture, this.width, this.height);
            filter.framebuffer = frameBuffer[0];
            filter.texture = texture[0];
        }
    }

    @Override
    public final void draw(int textureId, int framebuffer, FloatBuffer vertexBuffer, FloatBuffer textureCoordinateBuffer) {
        // Each filter reads the previous filter's output texture; only the last one renders into the target framebuffer.
        FilterNode lastFilter = null;
        int i = 0;
        for (FilterNode filter : this.filters) {
            // With nodes A, B and C: A reads textureId into its own framebuffer, B reads A.texture
            // into its own, and C reads B.texture and writes to the caller's framebuffer.
            int currentTextureId = lastFilter == null ? textureId : lastFilter.texture;
            if (i == this.filters.size() - 1) {
                filter.filter.draw(currentTextureId, framebuffer, vertexBuffer, textureCoordinateBuffer);
            } else {
                filter.filter.draw(currentTextureId, filter.framebuffer, vertexBuffer, textureCoordinateBuffer);
            }
            i++;
            lastFilter = filter;
        }
    }
}
