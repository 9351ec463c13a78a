// Stand-in for the Netease video-effect SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.vcloud.video.effect.vcloud.advanced.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.netease.vcloud.video.effect.vcloud.filter.BaseFilter;

import java.io.InputStream;
import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * A filter that draws the input texture (sampler inputImageTexture, attributes position and inputTextureCoordinate,
 * two floats per vertex) through its own GL program. init builds the program, then calls onInit and onInitialized;
 * each draw first runs the tasks queued with runOnDraw, then onBeforeDraw, the draw and onAfterDraw.
 */
public class ShaderFilter extends BaseFilter {
    private final String vertexShader;
    private final String fragmentShader;
    public Context context;
    protected int program;
    protected int strengthLocation = -1;
    private int positionLocation, coordinateLocation, inputLocation;
    private final LinkedList<Runnable> drawTasks = new LinkedList<>();

    protected ShaderFilter(String vertexShader, String fragmentShader, Context context) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        this.context = context;
    }

    public int getProgram() {
        return program;
    }

    @Override
    public void init(int width, int height) {
        super.init(width, height);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            throw new IllegalStateException("link failed: " + GLES20.glGetProgramInfoLog(program));
        }
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        coordinateLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        inputLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        onInit();
        onInitialized();
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            throw new IllegalStateException("compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    protected void onInit() {
    }

    protected void onInitialized() {
    }

    protected void onDestroy() {
    }

    protected void onBeforeDraw() {
    }

    protected void onAfterDraw() {
    }

    public void setStrength(float strength) {
        setFloat(strengthLocation, strength);
    }

    protected void setFloat(final int location, final float value) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(location, value);
            }
        });
    }

    /** Queues a task to run on the GL thread at the start of the next draw, with the program in use. */
    protected void runOnDraw(Runnable task) {
        synchronized (drawTasks) {
            drawTasks.add(task);
        }
    }

    @Override
    public void destroy() {
        GLES20.glDeleteProgram(program);
        program = 0;
        onDestroy();
    }

    @Override
    public void draw(int textureId, int frameBuffer, FloatBuffer vertexBuffer, FloatBuffer textureCoordinateBuffer) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        while (true) {
            Runnable task;
            synchronized (drawTasks) {
                task = drawTasks.poll();
            }
            if (task == null) {
                break;
            }
            task.run();
        }
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureCoordinateBuffer.position(0);
        GLES20.glVertexAttribPointer(coordinateLocation, 2, GLES20.GL_FLOAT, false, 0, textureCoordinateBuffer);
        GLES20.glEnableVertexAttribArray(coordinateLocation);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(inputLocation, 0);
        onBeforeDraw();
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity(), GLES20.GL_UNSIGNED_SHORT, indexBuffer);
        onAfterDraw();
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(coordinateLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** Uploads the image at the asset path as a new texture; -1 (no texture) when it can't be read. */
    public static int loadTexture(Context context, String assetPath) {
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(assetPath)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap == null) {
            Log.w("ShaderFilter", "no texture image " + assetPath);
            return -1;
        }
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        bitmap.recycle();
        return texture[0];
    }
}
