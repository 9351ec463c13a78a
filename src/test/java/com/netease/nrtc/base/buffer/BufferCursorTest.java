/*
 * Writes mixed values through BufferCursor, copies out the written bytes, then wraps the copy and
 * reads the same values back in the same order.
 */
package com.netease.nrtc.base.buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BufferCursorTest {
    @Test
    public void writesLittleEndianAndReadsBack() {
        BufferCursor cursor = new BufferCursor();
        cursor.setBuffer(new byte[32]);
        cursor.putByte((byte) -7).putShort((short) -2).putInt(0x01020304).putLong(-5_000_000_000L).putBytes(new byte[]{9, 8, 7}, 2);
        // 1 + 2 + 4 + 8 + 2 = 17; putBytes writes only the first 2 of its 3 bytes.
        assertEquals(17, cursor.position);

        byte[] out = new byte[17];
        assertEquals(17, cursor.copyTo(out));
        // Little-endian: short -2 is bytes -2, -1, and 0x01020304 is 4, 3, 2, 1.
        assertArrayEquals(new byte[]{-7, -2, -1, 4, 3, 2, 1}, java.util.Arrays.copyOf(out, 7));

        // wrap restarts the position at 0, so reads begin at the first byte.
        cursor.wrap(out);
        assertEquals(-7, cursor.getByte());
        assertEquals(-2, cursor.getShort());
        assertEquals(0x01020304, cursor.getInt());
        assertEquals(-5_000_000_000L, cursor.getLong());
        byte[] tail = new byte[2];
        cursor.getBytes(tail, 2);
        assertArrayEquals(new byte[]{9, 8}, tail);
        assertEquals(17, cursor.position);
    }
}
