// Stand-in for the kevin UCrop library (not served by any registry): the members the app's crop screen calls.
// Shows the image under a crop frame of the target aspect ratio (0 = the image's own); dragging moves the image
// under the frame. cropAndSaveImage cuts the framed part, scales it down to the largest result size and writes it
// to the output Uri.
package com.kevin.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.kevin.crop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GestureCropImageView extends ImageView {
    private final RectF frame = new RectF();
    private final Matrix matrix = new Matrix();
    private final Paint shade = new Paint();
    private Bitmap bitmap;
    private Uri outputUri;
    private float aspectRatio, lastX, lastY;
    private int maxX, maxY;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        shade.setColor(0x8C000000);
    }

    /**
     * This stub reads and decodes the image on the calling thread, doubling the sample size until
     * the longer side is at most 2048 pixels; uCrop loads it in a background task.
     */
    public void setImageUri(Uri imageUri, Uri outputUri) throws IOException {
        this.outputUri = outputUri;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = open(imageUri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        in = open(imageUri);
        bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null) throw new IOException("Cannot decode " + imageUri);
        setImageBitmap(bitmap);
        placeImage();
    }

    public void setTargetAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        placeImage();
    }

    public void setMaxResultImageSizeX(int maxX) {
        this.maxX = maxX;
    }

    public void setMaxResultImageSizeY(int maxY) {
        this.maxY = maxY;
    }

    /**
     * Here the crop is cut, scaled and written on the calling thread, and the callback runs before
     * this method returns; uCrop does this work in a background task.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        try {
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            RectF src = new RectF(frame);
            inverse.mapRect(src);
            Rect cut = new Rect(Math.max(0, Math.round(src.left)), Math.max(0, Math.round(src.top)),
                    Math.min(bitmap.getWidth(), Math.round(src.right)), Math.min(bitmap.getHeight(), Math.round(src.bottom)));
            Bitmap result = Bitmap.createBitmap(bitmap, cut.left, cut.top, Math.max(1, cut.width()), Math.max(1, cut.height()));
            float scale = 1f;
            if (maxX > 0 && result.getWidth() > maxX) scale = (float) maxX / result.getWidth();
            if (maxY > 0 && result.getHeight() * scale > maxY) scale = (float) maxY / result.getHeight();
            if (scale < 1f) {
                result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(result.getWidth() * scale)),
                        Math.max(1, Math.round(result.getHeight() * scale)), true);
            }
            OutputStream out = "file".equals(outputUri.getScheme()) ? new FileOutputStream(new File(outputUri.getPath()))
                    : getContext().getContentResolver().openOutputStream(outputUri);
            result.compress(format, quality, out);
            out.close();
            callback.onBitmapCropped(outputUri);
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }

    private InputStream open(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(new File(uri.getPath()))
                : getContext().getContentResolver().openInputStream(uri);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeImage();
    }

    /** Fits the largest frame of the ratio into the view and scales the image to cover it, centred. */
    private void placeImage() {
        if (bitmap == null) return;
        float w = getWidth() > 0 ? getWidth() : bitmap.getWidth(), h = getHeight() > 0 ? getHeight() : bitmap.getHeight();
        float ratio = aspectRatio > 0 ? aspectRatio : (float) bitmap.getWidth() / bitmap.getHeight();
        float fw = Math.min(w, h * ratio), fh = fw / ratio;
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        float scale = Math.max(fw / bitmap.getWidth(), fh / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(matrix);
        invalidate();
    }

    /**
     * Only one-finger dragging is handled here, clamped so the image keeps covering the frame;
     * uCrop's view also scales and rotates the image with pinch and rotate gestures.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(image);
            float dx = Math.max(frame.right - image.right, Math.min(frame.left - image.left, e.getX() - lastX));
            float dy = Math.max(frame.bottom - image.bottom, Math.min(frame.top - image.top, e.getY() - lastY));
            matrix.postTranslate(dx, dy);
            setImageMatrix(matrix);
            invalidate();
        }
        lastX = e.getX();
        lastY = e.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        canvas.drawRect(0, 0, getWidth(), frame.top, shade);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
    }
}
