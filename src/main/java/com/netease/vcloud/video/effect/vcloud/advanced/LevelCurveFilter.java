/*
 * Shader filter that passes each colour through a multi-row curve texture and blends curve
 * variants using two greyscale mask textures, writing strength into the output alpha. onInit looks
 * up the curve, mask and strength uniforms. onInitialized sets strength to 1.0 and queues a loader
 * for the three textures. onBeforeDraw and onAfterDraw bind those textures to fixed units around
 * each draw. Each texture field is -1 until loaded and again after destroy, and a -1 value skips
 * its binding.
 */
package com.netease.vcloud.video.effect.vcloud.advanced;

import android.content.Context;
import android.opengl.GLES20;

import com.netease.vcloud.video.effect.vcloud.advanced.gpuimage.ShaderFilter;

public final class LevelCurveFilter extends ShaderFilter {
    /**
     * main first mixes each colour halfway toward its luminance, then maps the channels through
     * the curve rows at y 0 and 0.5. It builds a variant from row 1.0 and blends it in using
     * grey1Frame's red as the weight, then repeats with grey2Frame. The blend (base - overlayer) *
     * (1 - g) + overlayer gives base at g = 0 and overlayer at g = 1, so g = 0.25 gives 0.75 base
     * + 0.25 overlayer.
     */
    private static String fragmentShader = "varying highp vec2 textureCoordinate;\n\nprecision highp float;\n\nuniform sampler2D inputImageTexture;\nuniform sampler2D grey1Frame; \nuniform sampler2D grey2Frame;\nuniform sampler2D curve;\n\nuniform float strength;\nconst mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n\nvoid main()\n{\n\tlowp float satura = 0.5;\n\tfloat GreyVal;\n\tlowp vec4 textureColor;\n\tlowp vec4 textureColorRes;\n\t\n\thighp float redCurveValue;\n\thighp float greenCurveValue;\n\thighp float blueCurveValue;\n\t\n\tvec4 grey1Color;\n\tvec4 grey2Color;\n\t\n\tfloat xCoordinate = textureCoordinate.x;\n\tfloat yCoordinate = textureCoordinate.y;\n\t\n\ttextureColor = texture2D( inputImageTexture, vec2(xCoordinate, yCoordinate));\n\ttextureColorRes = textureColor; \n\t\n\tgrey1Color = texture2D(grey1Frame, vec2(xCoordinate, yCoordinate));\n\tgrey2Color = texture2D(grey2Frame, vec2(xCoordinate, yCoordinate));\n\t\n\t// step 1. saturation \n\tlowp float luminance = dot(textureColor.rgb, luminanceWeighting);\n\tlowp vec3 greyScaleColor = vec3(luminance);\n\t\n\ttextureColor = vec4(mix(greyScaleColor, textureColor.rgb, satura), textureColor.w); \n\t\n\t// step 2. level, blur curve, rgb curve\n\tredCurveValue = texture2D(curve, vec2(textureColor.r, 0.0)).r;\n\tredCurveValue = texture2D(curve, vec2(redCurveValue, 1.0/2.0)).r;\n\t\n\tgreenCurveValue = texture2D(curve, vec2(textureColor.g, 0.0)).g;\n\tgreenCurveValue = texture2D(curve, vec2(greenCurveValue, 1.0/2.0)).g;\n\t\n\tblueCurveValue = texture2D(curve, vec2(textureColor.b, 0.0)).b;\n\tblueCurveValue = texture2D(curve, vec2(blueCurveValue, 1.0/2.0)).b;\n\tblueCurveValue = texture2D(curve, vec2(blueCurveValue, 1.0/2.0)).g;\n\t\n\tlowp vec4 base = vec4(redCurveValue, greenCurveValue, blueCurveValue, 1.0);\n\t\n\tredCurveValue = texture2D(curve, vec2(redCurveValue, 1.0)).r;\n\tgreenCurveValue = texture2D(curve, vec2(greenCurveValue, 1.0)).r;\n\tblueCurveValue = texture2D(curve, vec2(blueCurveValue, 1.0)).r;\n\tlowp vec4 overlayer = vec4(redCurveValue, greenCurveValue, blueCurveValue, 1.0); \n\t//gl_FragColor = base * (1.0 - grey1Color.r) + overlayer * grey1Color.r;\n\tbase = (base - overlayer) * (1.0 - grey1Color.r) + overlayer;\n\t\n\tredCurveValue = texture2D(curve, vec2(base.r, 1.0)).g;\n\tgreenCurveValue = texture2D(curve, vec2(base.g, 1.0)).g;\n\tblueCurveValue = texture2D(curve, vec2(base.b, 1.0)).g;\n\toverlayer = vec4(redCurveValue, greenCurveValue, blueCurveValue, 1.0);\n\t\n\ttextureColor = (base - overlayer) * (1.0 - grey2Color.r) + overlayer;\n\t//base * (grey2Color.r) + overlayer * (1.0 - grey2Color.r);\n\t\n\tgl_FragColor = vec4(textureColor.r, textureColor.g, textureColor.b, strength); \n}";
    private int curveLocation;
    private int grey1Location;
    private int grey2Location;
    /**
     * Package-private like the two mask ids below; -1 means not loaded, and only ids other than -1
     * are bound.
     */
    int[] curveTexture = new int[]{-1};
    int grey1Texture = -1;
    int grey2Texture = -1;

    public LevelCurveFilter(Context context) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShader, context);
    }

    @Override
    protected final void onInit() {
        super.onInit();
        this.curveLocation = GLES20.glGetUniformLocation(this.program, "curve");
        this.grey1Location = GLES20.glGetUniformLocation(getProgram(), "grey1Frame");
        this.grey2Location = GLES20.glGetUniformLocation(getProgram(), "grey2Frame");
        this.strengthLocation = GLES20.glGetUniformLocation(this.program, "strength");
    }

    @Override
    public final void setStrength(float strength) {
        setFloat(this.strengthLocation, strength);
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(3, new int[]{this.curveTexture[0], this.grey1Texture, this.grey2Texture}, 0);
        // Resetting to -1 makes later draws skip binding the deleted names.
        this.curveTexture[0] = -1;
        this.grey1Texture = -1;
        this.grey2Texture = -1;
    }

    @Override
    protected final void onAfterDraw() {
        if (this.curveTexture[0] != -1) {
            // Each texture has its own fixed unit, matching onBeforeDraw, and the base unit is
            // selected again after each unbind.
            GLES20.glActiveTexture(33987);
            GLES20.glBindTexture(3553, 0);
            GLES20.glActiveTexture(33984);
        }
        if (this.grey1Texture != -1) {
            GLES20.glActiveTexture(33988);
            GLES20.glBindTexture(3553, 0);
            GLES20.glActiveTexture(33984);
        }
        if (this.grey2Texture != -1) {
            GLES20.glActiveTexture(33989);
            GLES20.glBindTexture(3553, 0);
            GLES20.glActiveTexture(33984);
        }
    }

    @Override
    protected final void onBeforeDraw() {
        if (this.curveTexture[0] != -1) {
            GLES20.glActiveTexture(33987);
            GLES20.glBindTexture(3553, this.curveTexture[0]);
            // The value 3 names the unit just activated, so the curve sampler reads this texture;
            // grey1 uses 4 and grey2 uses 5 in the same way.
            GLES20.glUniform1i(this.curveLocation, 3);
        }
        if (this.grey1Texture != -1) {
            GLES20.glActiveTexture(33988);
            GLES20.glBindTexture(3553, this.grey1Texture);
            GLES20.glUniform1i(this.grey1Location, 4);
        }
        if (this.grey2Texture != -1) {
            GLES20.glActiveTexture(33989);
            GLES20.glBindTexture(3553, this.grey2Texture);
            GLES20.glUniform1i(this.grey2Location, 5);
        }
    }

    @Override
    protected final void onInitialized() {
        super.onInitialized();
        // Strength lands in the output alpha rather than in a mix, so 1.0 writes alpha 1.0 for
        // every pixel.
        setFloat(this.strengthLocation, 1.0f);
        // Loading is deferred through runOnDraw, so until it has run the fields stay -1 and no
        // extra textures are bound.
        runOnDraw(new LevelCurveTextureLoader(this));
    }
}
