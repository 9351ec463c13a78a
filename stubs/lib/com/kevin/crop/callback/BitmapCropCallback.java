// Stand-in for the kevin UCrop library (not served by any registry): the result callback of cropAndSaveImage.
package com.kevin.crop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri);

    void onCropFailure(Throwable t);
}
