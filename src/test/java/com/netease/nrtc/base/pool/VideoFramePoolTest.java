/*
 * Exercises VideoFramePool with a 500-byte limit: acquire reuses the smallest pooled frame that
 * fits or makes one of exactly the requested size, release returns frames, and clear empties the
 * pool.
 */
package com.netease.nrtc.base.pool;

import com.ixlevio.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.netease.nrtc.sdk.common.VideoFrame;

import java.util.Arrays;

import org.junit.Test;

public class VideoFramePoolTest extends AppTest {
    @Test
    public void reusesSmallestFittingFrameWithinByteLimit() {
        VideoFramePool<VideoFrame> pool = new VideoFramePool<>(VideoFrame.class, 500);
        VideoFrame big = pool.acquire(300), mid = pool.acquire(200), small = pool.acquire(100);
        assertEquals(300, big.data.length);

        // 600 bytes pooled: the smallest frame is dropped to get back to 500
        pool.releaseAll(Arrays.asList(big, mid, small));
        // A request for 50 fits both 200 and 300; the smaller one, 200, is taken.
        assertSame(mid, pool.acquire(50));
        assertSame(big, pool.acquire(250));
        VideoFrame fresh = pool.acquire(10);
        // The 100-byte frame was dropped when 600 pooled bytes passed the 500 limit, so a new
        // frame is made.
        assertNotSame(small, fresh);
        assertEquals(10, fresh.data.length);

        pool.release(fresh);
        pool.clear();
        // After clear, nothing pooled is reused.
        assertNotSame(fresh, pool.acquire(10));
    }
}
