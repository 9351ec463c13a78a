/*
 * Keeps a bounded pool of reusable video frames, sorted by data buffer length with the smallest
 * first. acquire removes and returns the first pooled frame whose buffer is big enough, or else
 * creates a new frame reflectively with a buffer of exactly the requested size. release and
 * releaseAll insert frames at their sorted position, then evict the smallest until the pooled byte
 * total fits maxBytes and the count fits 60. pooledBytes always tracks the summed data lengths of
 * pooled frames, and every public method synchronizes on the pool.
 */
package com.netease.nrtc.base.pool;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.sdk.common.VideoFrame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class VideoFramePool<T extends VideoFrame> {
    /**
     * Orders frames by data.length ascending; the subtraction cannot overflow because array
     * lengths are never negative.
     */
    protected static final Comparator<VideoFrame> sizeComparator = new Comparator() {
        @Override
        public final int compare(Object obj, Object obj2) {
            return ((VideoFrame) obj).data.length - ((VideoFrame) obj2).data.length;
        }
    };
    private Class<T> elementClass;
    private List<VideoFrame> frames = new ArrayList(64);
    private int maxBytes;
    private int maxCount;
    private int pooledBytes;

    public VideoFramePool(Class<T> cls, int maxBytes) {
        this.maxBytes = maxBytes;
        this.maxCount = 60;
        this.elementClass = cls;
        if (!VideoFrame.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("The element type error");
        }
    }

    public final synchronized T acquire(Integer num) {
        int i = 0;
        while (true) {
            if (i >= this.frames.size()) {
                break;
            }
            VideoFrame videoFrame = this.frames.get(i);
            // Since the list is ascending, the first match is the smallest buffer that fits: with
            // pooled lengths 100, 200, 400 and a request of 150, the 200 frame is returned, larger
            // than asked.
            if (videoFrame.data.length >= num.intValue()) {
                this.pooledBytes -= videoFrame.data.length;
                this.frames.remove(i);
                return (T) videoFrame;
            }
            i++;
        }
        T frame = null;
        try {
            Trace.info("FramePool", "new instance, size " + num);
            // Any reflective failure, such as no accessible no-arg constructor, is printed and
            // null is returned, so callers must handle null.
            frame = this.elementClass.newInstance();
            frame.data = new byte[num.intValue()];
        } catch (Exception e) {
            e.printStackTrace();
            frame = null;
        }
        return frame;
    }

    public final synchronized void clear() {
        this.frames.clear();
        this.pooledBytes = 0;
    }

    public final synchronized boolean release(T frame) {
        return tryInsert(frame);
    }

    public final synchronized boolean releaseAll(List<T> list) {
        for (T frame : list) {
            tryInsert(frame);
        }
        // Returns true regardless of whether each frame was accepted.
        return true;
    }

    private boolean tryInsert(T frame) {
        // Rejects null, frames bigger than the whole byte budget, and frames already pooled, as
        // judged by equals.
        if (frame == null || frame.data.length > this.maxBytes || this.frames.contains(frame)) {
            return false;
        }
        // Keep the pool sorted by buffer size, smallest first.
        int binarySearch = Collections.binarySearch(this.frames, frame, sizeComparator);
        if (binarySearch < 0) {
            // With no equal-length frame, binarySearch returns -(insertionPoint) - 1, so -3
            // becomes index 2.
            binarySearch = -binarySearch - 1;
        }
        this.frames.add(binarySearch, frame);
        this.pooledBytes += frame.data.length;
        // Evicts from the front, the smallest buffers; the frame just inserted can itself be
        // evicted, yet true is still returned.
        while (this.pooledBytes > this.maxBytes || this.frames.size() > this.maxCount) {
            VideoFrame evicted = this.frames.remove(0);
            this.pooledBytes -= evicted.data.length;
        }
        return true;
    }
}
