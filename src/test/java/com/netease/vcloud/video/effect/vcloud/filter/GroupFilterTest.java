/*
 * Runs a GroupFilter over two recording filters and three shader filters. init passes the size to
 * each filter and builds their programs. draw feeds the caller's texture into the first filter and
 * lets the last write to the caller's framebuffer, with the group's own framebuffers in between.
 * destroy reaches every filter, and an empty filter list is refused.
 */
package com.netease.vcloud.video.effect.vcloud.filter;

import com.ixlevio.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netease.vcloud.video.effect.vcloud.advanced.FairyTaleFilter;
import com.netease.vcloud.video.effect.vcloud.advanced.LevelCurveFilter;
import com.netease.vcloud.video.effect.vcloud.advanced.ToneMappingFilter;
import com.netease.vcloud.video.effect.vcloud.advanced.gpuimage.ShaderFilter;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** GL runs on Robolectric's GLES20 shadow: it hands out ids and reports shaders compiled and programs linked; drawing is a no-op. */
public class GroupFilterTest extends AppTest {
    /**
     * Records the texture and framebuffer each draw receives and whether destroy ran, so the
     * chain's ends can be checked.
     */
    static class Recorder extends BaseFilter {
        int input = -1, output = -1;
        boolean destroyed;

        @Override
        public void draw(int textureId, int frameBuffer, FloatBuffer vertices, FloatBuffer coordinates) {
            input = textureId;
            output = frameBuffer;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    @Test
    public void chainsFiltersThroughOwnFramebuffers() {
        Context context = RuntimeEnvironment.getApplication();
        Recorder first = new Recorder(), last = new Recorder();
        ShaderFilter level = new LevelCurveFilter(context), tone = new ToneMappingFilter(context);
        LookupFilter fairy = new FairyTaleFilter(context);
        GroupFilter group = new GroupFilter(Arrays.asList(first, level, tone, fairy, last));
        group.init(640, 360);
        // init hands each filter the group's width and height, so the first sees height 360.
        assertEquals(360, first.height);
        // A non-zero program after init shows each shader filter built its program.
        assertTrue(level.getProgram() > 0 && tone.getProgram() > 0 && fairy.getProgram() > 0);

        group.draw(7, 9, FloatBuffer.allocate(8), FloatBuffer.allocate(8));
        assertEquals(7, first.input);
        // The first filter reads the caller's texture 7 but writes to a framebuffer the group
        // made, not the caller's 9.
        assertTrue(first.output > 0 && first.output != 9);
        assertEquals(9, last.output);
        // The last filter writes to 9 and reads a texture made earlier in the chain, not 7.
        assertTrue(last.input > 0 && last.input != 7);

        group.destroy();
        assertTrue(first.destroyed && last.destroyed);
        // After destroy, a shader filter's program resets to 0.
        assertEquals(0, level.getProgram());
        // An empty filter list is rejected at construction.
        assertThrows(IllegalArgumentException.class, () -> new GroupFilter(new ArrayList<BaseFilter>()));
    }
}
