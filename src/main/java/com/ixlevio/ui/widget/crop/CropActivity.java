/*
 * Screen that crops an image using the settings a UCrop intent carries: aspect ratio, maximum
 * output size, and input and output Uris. initData sets up the gesture crop view from those
 * extras, and if the image can't be loaded it shows a toast and finishes. The save button crops to
 * JPEG; success returns RESULT_OK with the result Uri, while failure only shows a toast and keeps
 * the screen open.
 */
package com.ixlevio.ui.widget.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityCropBinding;
import com.ixlevio.ui.vm.CropViewModel;
import com.kevin.crop.UCrop;
import com.kevin.crop.callback.BitmapCropCallback;
import com.kevin.crop.view.GestureCropImageView;

import java.io.IOException;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 图片裁剪：按UCrop传入的比例和最大尺寸裁剪，保存到输出Uri后返回RESULT_OK
 */
public class CropActivity extends BaseActivity<ActivityCropBinding, CropViewModel> {

    @Override
    public int initContentView() {
        return R.layout.activity_crop;
    }

    @Override
    public int initVariableId() {
        // Id of the viewModel variable that the layout binding receives.
        return BR.viewModel;
    }

    @Override
    public CropViewModel initViewModel() {
        // The ViewModel is built directly with this activity.
        return new CropViewModel(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        final GestureCropImageView cropImageView = binding.weixinActUcrop.getCropImageView();
        // Missing ratio extras read as 0.
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        //比例为0时按原图比例
        cropImageView.setTargetAspectRatio(ratioX > 0 && ratioY > 0 ? ratioX / ratioY : 0);
        // Missing size extras pass 0 for the width and height limits.
        cropImageView.setMaxResultImageSizeX(intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        cropImageView.setMaxResultImageSizeY(intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
        try {
            // Both Uris come from parcelable extras; loading the input can throw IOException.
            cropImageView.setImageUri((Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI), (Uri) intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
        } catch (IOException e) {
            ToastUtils.showShort("图片加载失败");
            finish();
            // Returning here means the save button never gets its click listener.
            return;
        }
        binding.cropActSaveFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves as JPEG at quality 90, and the result arrives through the callback below.
                cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(Uri resultUri) {
                        // The result Uri goes under the same extra key used for the output Uri, so
                        // callers read it with UCrop's key.
                        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri));
                        finish();
                    }

                    @Override
                    public void onCropFailure(Throwable t) {
                        ToastUtils.showShort("裁剪失败");
                    }
                });
            }
        });
    }
}
