/*
 * Lecturer certification form. The user picks an avatar or poster image, crops it, and chooses a
 * personal or organisation certification type. The avatar and poster are picked under request
 * codes 78 and 79, and each pick starts a crop. The crop result comes back under request code 69
 * and is handed to the view model. The screen observes the view model's image URIs to show the
 * chosen pictures, and its enableSend flag to style and enable the verification-code button.
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.kevin.crop.UCrop;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityLecturerCertificationBinding;
import com.ixlevio.ui.vm.LecturerCertificationViewModel;
import com.ixlevio.ui.widget.crop.CropActivity;
import com.ixlevio.utils.GlideUtil;
import com.zhihu.matisse.Matisse;

import java.io.File;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 讲师认证
 */

public class LecturerCertificationActivity extends BaseActivity<ActivityLecturerCertificationBinding, LecturerCertificationViewModel> {

    /**
     * Hold the crop output files so the crop result can be matched to them after the crop screen
     * returns.
     */
    private Uri cropHeadOutputImg = null;
    private Uri cropPostOutputImg = null;
    /**
     * The crop result does not say which image it belongs to, so this records which crop is
     * pending.
     */
    private int chooseType = 0;//0:选择头像 1:选择海报

    @Override
    public int initContentView() {
        return R.layout.activity_lecturer_certification;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        viewModel.headerImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.headerImg.get() != null) {
                    GlideUtil.loadImage(viewModel.headerImg.get(), binding.headerImage);
                }
            }
        });

        viewModel.posterImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.posterImg.get() != null) {
                    GlideUtil.loadImage(viewModel.posterImg.get(), binding.posterImage);
                }
            }
        });

        viewModel.enableSend.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The button turns red and becomes clickable when sending is allowed, and turns
                // grey and disabled otherwise.
                if (viewModel.enableSend != null) {
                    if (viewModel.enableSend.get()) {
                        binding.sendValidCodeBtn.setBackgroundColor(getResources().getColor(R.color.app_color_red));
                        binding.sendValidCodeBtn.setEnabled(true);
                    } else {
                        binding.sendValidCodeBtn.setBackgroundColor(getResources().getColor(R.color.app_color_tip));
                        binding.sendValidCodeBtn.setEnabled(false);
                    }
                }
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cropHeadOutputImg", cropHeadOutputImg);
        outState.putParcelable("cropPostOutputImg", cropPostOutputImg);
        outState.putInt("chooseType", chooseType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cropHeadOutputImg = savedInstanceState.getParcelable("cropHeadOutputImg");
        cropPostOutputImg = savedInstanceState.getParcelable("cropPostOutputImg");
        chooseType = savedInstanceState.getInt("chooseType", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop that returns no intent is ignored entirely.
        if (data != null)
            if (resultCode == RESULT_OK) {
                // Avatar pick: the first selected image is cropped to a 1:1 ratio with a maximum
                // size of 200×200.
                if (requestCode == 78) {
                    chooseType = 0;
                    // The millisecond timestamp gives each crop its own file in the cache
                    // directory.
                    cropHeadOutputImg = Uri.fromFile(new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpeg"));
                    Uri uri = Matisse.obtainResult(data).get(0);
                    UCrop.of(uri, cropHeadOutputImg)
                            .useSourceImageAspectRatio()
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(200, 200)
                            .withTargetActivity(CropActivity.class)
                            .start(this);
                } else if (requestCode == 79) {
                    chooseType = 1;
                    cropPostOutputImg = Uri.fromFile(new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpeg"));
                    Uri uri = Matisse.obtainResult(data).get(0);
                    UCrop.of(uri, cropPostOutputImg)
                            .useSourceImageAspectRatio()
                            .withAspectRatio(1, 0.56f)
                            .withMaxResultSize(750, 422)
                            .withTargetActivity(CropActivity.class)
                            .start(this);
                } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
                    if (chooseType == 0 && cropHeadOutputImg != null) {//头像
                        viewModel.selectHeaderCallback(cropHeadOutputImg);
                    } else if (chooseType == 1 && cropPostOutputImg != null) {//海报
                        viewModel.selectPosterCallback(cropPostOutputImg);
                    }
                }
            }
    }

    @Override
    public void initData() {
        // The view model is initialised before the type listener is attached.
        viewModel.initData();

        binding.certificationType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The personal option sets type 1 and hides the organisation-name rows; any other
                // checked id sets type 2 and shows them.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.type_person:
                        viewModel.certificationType = 1;
                        binding.llOrgName.setVisibility(View.GONE);
                        binding.llOrgNameInput.setVisibility(View.GONE);
                        break;
                    default:
                        viewModel.certificationType = 2;
                        binding.llOrgName.setVisibility(View.VISIBLE);
                        binding.llOrgNameInput.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public LecturerCertificationViewModel initViewModel() {
        return new LecturerCertificationViewModel(this);
    }
}
