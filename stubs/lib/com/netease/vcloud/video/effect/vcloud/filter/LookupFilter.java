// Stand-in for the Netease video-effect SDK internals that the in-tree SDK fragments call (the SDK isn't served by any registry): only the members they call.
package com.netease.vcloud.video.effect.vcloud.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.netease.vcloud.video.effect.vcloud.advanced.gpuimage.ShaderFilter;

/** Maps each colour through a 512x512 lookup image (8x8 tiles of 64x64, blue picks the tile), mixed by strength. */
public class LookupFilter extends ShaderFilter {
    private static final String FRAGMENT = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\nuniform sampler2D inputImageTexture2;\nuniform lowp float strength;\n"
            + "highp vec2 cell(highp float b, lowp vec4 c) {\n"
            + "    highp float y = floor(b / 8.0);\n"
            + "    return vec2((b - y * 8.0) * 0.125, y * 0.125) + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * c.rg;\n}\n"
            + "void main() {\n"
            + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    highp float blue = color.b * 63.0;\n"
            + "    lowp vec4 mapped = mix(texture2D(inputImageTexture2, cell(floor(blue), color)),\n"
            + "            texture2D(inputImageTexture2, cell(ceil(blue), color)), fract(blue));\n"
            + "    gl_FragColor = mix(color, vec4(mapped.rgb, color.a), strength);\n}";
    private static final String VERTEX = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\nvoid main() {\n    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n}";
    int lookupTexture = -1;
    String imagePath;
    private int lookupLocation;

    public LookupFilter(String imagePath, Context context) {
        super(VERTEX, FRAGMENT, context);
        this.imagePath = imagePath;
    }

    @Override
    protected void onInit() {
        lookupLocation = GLES20.glGetUniformLocation(program, "inputImageTexture2");
        strengthLocation = GLES20.glGetUniformLocation(program, "strength");
    }

    @Override
    protected void onInitialized() {
        setFloat(strengthLocation, 1.0f);
        runOnDraw(new FilterTextureLoader(this));
    }

    @Override
    protected void onBeforeDraw() {
        if (lookupTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTexture);
            GLES20.glUniform1i(lookupLocation, 3);
        }
    }

    @Override
    protected void onAfterDraw() {
        if (lookupTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
    }

    @Override
    protected void onDestroy() {
        GLES20.glDeleteTextures(1, new int[]{lookupTexture}, 0);
        lookupTexture = -1;
    }
}
