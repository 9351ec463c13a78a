/*
 * Reads and writes little-endian integers and raw byte runs in a caller-supplied byte array,
 * advancing a shared cursor by each value's width. Callers attach an array with setBuffer or wrap,
 * which both reset the cursor to zero. They then chain put calls, or issue get calls in the same
 * order the values were written. Out-of-range positions surface only as the array-index exceptions
 * thrown by the JVM.
 */
package com.netease.nrtc.base.buffer;

public final class BufferCursor {
    private byte[] buffer;
    /**
     * Index of the next byte to read or write; being public, callers can read the written length
     * or seek directly.
     */
    public int position;

    public final void setBuffer(byte[] buf) {
        this.buffer = buf;
        this.position = 0;
    }

    /**
     * Copies the first position bytes, everything written so far, into dst and returns that count;
     * if dst is shorter, nothing is copied but the count is still returned, so callers must
     * compare it with dst.length.
     */
    public final int copyTo(byte[] dst) {
        int i = this.position;
        if (i <= dst.length) {
            System.arraycopy(this.buffer, 0, dst, 0, i);
        }
        return i;
    }

    public final void wrap(byte[] buf) {
        this.buffer = buf;
        this.position = 0;
    }

    public final BufferCursor putByte(byte b) {
        byte[] buf = this.buffer;
        int i = this.position;
        this.position = i + 1;
        buf[i] = b;
        return this;
    }

    public final byte getByte() {
        byte[] buf = this.buffer;
        int i = this.position;
        this.position = i + 1;
        return buf[i];
    }

    public final BufferCursor putShort(short s) {
        byte[] buf = this.buffer;
        int i = this.position;
        buf[i] = (byte) s;
        buf[i + 1] = (byte) (s >> 8);
        this.position = i + 2;
        return this;
    }

    public final short getShort() {
        byte[] buf = this.buffer;
        int i = this.position;
        // The & 255 masks stop each byte sign-extending before the shift; bytes 0x34, 0x12 decode
        // to 0x1234.
        short s = (short) ((buf[i] & 255) | ((buf[i + 1] & 255) << 8));
        this.position = i + 2;
        return s;
    }

    public final BufferCursor putInt(int value) {
        byte[] buf = this.buffer;
        int pos = this.position;
        buf[pos] = (byte) value;
        buf[pos + 1] = (byte) (value >> 8);
        buf[pos + 2] = (byte) (value >> 16);
        buf[pos + 3] = (byte) (value >> 24);
        this.position = pos + 4;
        return this;
    }

    public final int getInt() {
        byte[] buf = this.buffer;
        int i = this.position;
        int value = ((buf[i] & 255) | ((buf[i + 1] & 255) << 8) | ((buf[i + 2] & 255) << 16)) | ((buf[i + 3] & 255) << 24);
        this.position = i + 4;
        return value;
    }

    public final BufferCursor putLong(long value) {
        byte[] buf = this.buffer;
        int i = this.position;
        // The int cast keeps the low 32 bits of each shifted value and the byte cast keeps the low
        // 8, giving least significant byte first.
        buf[i] = (byte) ((int) value);
        buf[i + 1] = (byte) ((int) (value >> 8));
        buf[i + 2] = (byte) ((int) (value >> 16));
        buf[i + 3] = (byte) ((int) (value >> 24));
        buf[i + 4] = (byte) ((int) (value >> 32));
        buf[i + 5] = (byte) ((int) (value >> 40));
        buf[i + 6] = (byte) ((int) (value >> 48));
        buf[i + 7] = (byte) ((int) (value >> 56));
        this.position = i + 8;
        return this;
    }

    public final long getLong() {
        byte[] buf = this.buffer;
        int i = this.position;
        // Masking with 255L widens to long before shifting; an int mask would wrap the shifts of
        // 32 and above.
        long value = (((((((buf[i] & 255L) | ((buf[i + 1] & 255L) << 8)) | ((buf[i + 2] & 255L) << 16)) | ((buf[i + 3] & 255L) << 24)) | ((buf[i + 4] & 255L) << 32)) | ((buf[i + 5] & 255L) << 40)) | ((buf[i + 6] & 255L) << 48)) | ((buf[i + 7] & 255L) << 56);
        this.position = i + 8;
        return value;
    }

    public final BufferCursor putBytes(byte[] src, int length) {
        System.arraycopy(src, 0, this.buffer, this.position, length);
        this.position += length;
        return this;
    }

    public final void getBytes(byte[] dst, int length) {
        System.arraycopy(this.buffer, this.position, dst, 0, length);
        this.position += length;
    }
}
