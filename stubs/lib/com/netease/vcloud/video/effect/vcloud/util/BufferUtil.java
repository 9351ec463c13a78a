// Stand-in for the Netease video-effect SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.vcloud.video.effect.vcloud.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class BufferUtil {
    /** The two triangles of the full-frame quad (vertices 0..3), in a direct buffer for glDrawElements. */
    public static ShortBuffer createIndexBuffer() {
        short[] indices = {0, 1, 2, 0, 2, 3};
        ShortBuffer buffer = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        buffer.put(indices).position(0);
        return buffer;
    }
}
