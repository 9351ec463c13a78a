/*
 * Lets the user edit their profile; the view model loads the current data, and avatar changes
 * redraw the head image. Changing the avatar runs as a chain of results: an image-pick result with
 * request code 78 starts a 1:1 crop into a cache file. The crop result then hands that file's Uri
 * to the view model. The target Uri is kept in instance state so the chain survives the activity
 * being recreated while the cropper is open. A result with request code 83 can refresh the phone
 * number from the cached login user.
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;

import com.kevin.crop.UCrop;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityUserInfoBinding;
import com.ixlevio.ui.vm.UserInfoViewModel;
import com.ixlevio.ui.widget.InputNumberFilter;
import com.ixlevio.ui.widget.crop.CropActivity;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.MemoryCache;
import com.zhihu.matisse.Matisse;

import java.io.File;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 用户资料修改界面
 */
public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding, UserInfoViewModel> {
    /**
     * Set when the crop starts and read when the crop result arrives. It is null until a picture
     * has been chosen.
     */
    private Uri cropOutputImg = null;//裁剪后保存在缓存目录的Uri
    @Override
    public int initContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public UserInfoViewModel initViewModel() {
        return new UserInfoViewModel(this);
    }

    @Override
    public void initData() {
        viewModel.initData();
        binding.userInfoAge.setFilters(new InputFilter[]{new InputNumberFilter(200)});
    }

    @Override
    public void initViewObservable() {
        viewModel.userImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Null values are skipped, so the head image keeps whatever it last showed.
                if (null != viewModel.userImg.get()) {
                    GlideUtil.loadImage(viewModel.userImg.get(), binding.userInfoHeadImg, R.drawable.default_header);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the pending crop target means the UCrop.REQUEST_CROP result can still be matched
        // to its file after recreation.
        outState.putParcelable("cropOutputImg", cropOutputImg);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores null if no crop was started before the activity was saved.
        cropOutputImg = savedInstanceState.getParcelable("cropOutputImg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without an Intent is ignored entirely, whatever its request or result code.
        if (null != data) {
            if (requestCode == 78 && resultCode == RESULT_OK) {//返回所选定的图片
                // The timestamp makes each crop target unique within the cache directory, for
                // example crop_<millis>.jpeg.
                cropOutputImg = Uri.fromFile(new File(getCacheDir(), "crop_"+System.currentTimeMillis()+".jpeg"));
                // Only the first picked image is cropped. The output is square, at most 200 by
                // 200, and uses CropActivity as the screen.
                UCrop.of(Matisse.obtainResult(data).get(0), cropOutputImg)
                        .useSourceImageAspectRatio()//根据源图片的尺寸比例并与比例进行压缩，使图片不会拉伸
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(200, 200)
                        .withTargetActivity(CropActivity.class)
                        .start(this);//用UCrop定义式调用startActivityForResult，裁剪图片成功会回调onActivityResult
            } else if (requestCode == 83 && resultCode == RESULT_OK) {
                // The phone number is reloaded only when the returning screen sets refreshMobile
                // to true. It is read from the cached login user, not from the result Intent.
                boolean refreshMobile = data.getBooleanExtra("refreshMobile", false);
                if (refreshMobile) {
                    viewModel.phoneNumber.set(MemoryCache.getLoginUser().getTelphone());
                }
            } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {//裁剪图片成功
                // Guards against a crop result arriving without a saved target Uri.
                if (null != cropOutputImg) {
                    viewModel.selectUserImgCallback(cropOutputImg);
                }
            }
        }
    }
}
