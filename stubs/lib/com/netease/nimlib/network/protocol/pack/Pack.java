// Stand-in for the Netease IM SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.nimlib.network.protocol.pack;

import com.netease.nimlib.network.protocol.model.Property;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;

/** A packet body, little-endian: strings and counts are an int length followed by the bytes (UTF-8). */
public class Pack {
    private ByteBuffer buffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);

    private ByteBuffer room(int n) {
        if (buffer.remaining() < n) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + n)).order(ByteOrder.LITTLE_ENDIAN);
            buffer.flip();
            buffer = bigger.put(buffer);
        }
        return buffer;
    }

    public Pack putByte(byte b) { room(1).put(b); return this; }
    public Pack putBoolean(boolean b) { return putByte((byte) (b ? 1 : 0)); }
    public Pack putInt(int v) { room(4).putInt(v); return this; }
    public Pack putLong(long v) { room(8).putLong(v); return this; }

    /** A null string packs as an empty one. */
    public Pack putString(String s) {
        byte[] bytes = s == null ? new byte[0] : s.getBytes(Charset.forName("UTF-8"));
        putInt(bytes.length);
        room(bytes.length).put(bytes);
        return this;
    }

    public Pack putProperty(Property property) {
        putInt(property.values.size());
        for (Map.Entry<Integer, String> e : property.values.entrySet()) {
            putInt(e.getKey());
            putString(e.getValue());
        }
        return this;
    }

    public byte[] toByteArray() { return Arrays.copyOf(buffer.array(), buffer.position()); }
}
