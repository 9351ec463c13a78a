/*
 * Blurs a bitmap by running a horizontal and then a vertical box blur over its pixels, twice, on
 * an ARGB_8888 copy, leaving the source bitmap untouched.
 */
package com.ixlevio.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片模糊
 */
public class BlurUtil {

    /**
     * 返回模糊后的副本（横竖两遍均值模糊，做两次，近似高斯模糊）
     */
    public static Bitmap fastblur(Context context, Bitmap src, int radius) {
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            // Rows are h lines of w pixels, each starting w apart with neighbours 1 apart; columns
            // are w lines of h pixels, starting 1 apart with neighbours w apart.
            boxBlur(pix, h, w, w, 1, radius);
            boxBlur(pix, w, h, 1, w, radius);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 对 lines 条线各做一次均值模糊：第 l 条线的第 i 个像素在 pix[l * lineStep + i * step]
     */
    private static void boxBlur(int[] pix, int lines, int len, int lineStep, int step, int r) {
        int[] line = new int[len];
        long[] sum = new long[len + 1];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                line[i] = pix[l * lineStep + i * step];
                // The pixel is cleared so the four channel results can be ORed back in below.
                pix[l * lineStep + i * step] = 0;
            }
            // Each 8-bit channel, alpha included, is blurred on its own, at shifts 0, 8, 16 and
            // 24.
            for (int shift = 0; shift < 32; shift += 8) {
                for (int i = 0; i < len; i++) {
                    // Prefix sums: sum[i + 1] is the total of the first i + 1 channel values, and
                    // sum[0] stays 0, so any window sum costs one subtraction.
                    sum[i + 1] = sum[i] + ((line[i] >>> shift) & 0xff);
                }
                for (int i = 0; i < len; i++) {
                    // The window is clamped at the edges, so with r 2 and len 10, pixel 0 averages
                    // pixels 0 to 2 (3 values) and the integer division rounds down; r 0 keeps
                    // each pixel as it is.
                    int lo = Math.max(0, i - r), hi = Math.min(len - 1, i + r);
                    pix[l * lineStep + i * step] |= (int) ((sum[hi + 1] - sum[lo]) / (hi - lo + 1)) << shift;
                }
            }
        }
    }
}
