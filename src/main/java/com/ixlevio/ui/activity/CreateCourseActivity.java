/*
 * Creates a new course or edits an existing one, depending on whether a course extra arrives with
 * the launching intent. initData seeds the view model and sizes the cover image.
 * initViewObservable keeps the charge, encrypt and distribution switches, their detail layouts and
 * the view model's 0/1 flags in step, and refuses encryption and distribution while the course is
 * free. A cover image comes back through onActivityResult in two steps: the request 78 result
 * starts UCrop into a cache file, and the crop result hands that file's Uri to the view model.
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.RelativeLayout;

import com.kevin.crop.UCrop;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityCreateCourseBinding;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.vm.CreateCourseViewModel;
import com.ixlevio.ui.widget.InputNumberSimpleDecimalFilter;
import com.ixlevio.ui.widget.SwitchButton;
import com.ixlevio.ui.widget.crop.CropActivity;
import com.ixlevio.utils.GlideUtil;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class CreateCourseActivity extends BaseActivity<ActivityCreateCourseBinding, CreateCourseViewModel> {
    public static final int RESULT_CODE = 88;

    /**
     * Target file of the running crop. It is set before UCrop starts and read when the crop result
     * returns, so it is kept in the instance state to survive recreation of the activity.
     */
    private Uri cropOutputImg;

    @Override
    public int initContentView() {
        return R.layout.activity_create_course;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CreateCourseViewModel initViewModel() {
        return new CreateCourseViewModel(this);
    }

    @Override
    public void initData() {
        // Defaults to false when the extra is absent, and is handed to the view model as is.
        boolean skipCourseDetail = getIntent().getBooleanExtra("skipCourseDetail", false);
        viewModel.skipCourseDetail=skipCourseDetail;
        //是否是编辑课程
        Courses courses = getIntent().getParcelableExtra("course");
        // A course extra puts the screen in edit mode and loadData fills the view model from it.
        // The needInit callback registered in initViewObservable restores the switches from the
        // view model flags whenever needInit turns true.
        if (courses != null) {
            viewModel.loadData(courses);
            viewModel.toolbarTitle.set("\u4fee\u6539\u8bfe\u7a0b");
        }else{
            viewModel.toolbarTitle.set("\u521b\u5efa\u8bfe\u7a0b");
        }
        // Each input gets exactly one custom filter. setFilters replaces any filters the layout
        // declared, such as a maxLength.
        binding.createCoursePrice.setFilters(new InputFilter[]{new InputNumberSimpleDecimalFilter(7, 2)});
        binding.createCourseDistributionRate.setFilters(new InputFilter[]{new InputNumberSimpleDecimalFilter(80)});

        /*
         *  设置课程封面图宽高
         * */
        int phoneW = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams postImgLayoutParam = (RelativeLayout.LayoutParams) binding.createCoursePostImg.getLayoutParams();
        // The cover height is 0.56 of the screen width, truncated: a 1080 px wide screen gives
        // 1080 * 0.56 = 604.8, so 604 px. The crop in onActivityResult uses the same 1 : 0.56
        // ratio.
        postImgLayoutParam.height = Double.valueOf(phoneW * 0.56).intValue();
        binding.createCoursePostImg.setLayoutParams(postImgLayoutParam);
    }

    @Override
    public void initViewObservable() {
        viewModel.postImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Reloads the cover preview each time postImg changes, whatever set it.
                GlideUtil.loadImage(viewModel.postImg.get(), binding.createCoursePostImg);
            }
        });

        binding.createCourseChargeSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The switch position is mirrored into isCharge as 1 or 0, which is the value the
                // encrypt and distribution guards check.
                if (isChecked) {
                    viewModel.isCharge.set(1);
                    binding.createCoursePriceLayout.setVisibility(View.VISIBLE);
                } else {
                    viewModel.isCharge.set(0);
                    binding.createCoursePriceLayout.setVisibility(View.GONE);
                    //如果‘收费’没开，‘分销’默认关闭
                    binding.createCourseDistributionSwitch.setChecked(false);
                    viewModel.isDistribution.set(0);
                    //如果‘收费’关闭，‘加密’默认关闭
                    binding.createCourseEncryptSwitch.setChecked(false);
                    viewModel.isEncrypt.set(0);
                }
            }
        });
        binding.createCourseEncryptSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // Encryption is refused on a free course. The switch is flipped back, the flag
                    // stays 0 and the password layout is left as it was.
                    if (viewModel.isCharge.get() == 0) {
                        ToastUtils.showShort("\u514d\u8d39\u7684\u8bfe\u7a0b\u4e0d\u80fd\u52a0\u5bc6");
                        view.setChecked(false);
                        viewModel.isEncrypt.set(0);
                        return;
                    }
                    viewModel.isEncrypt.set(1);
                    binding.createCoursePwdLayout.setVisibility(View.VISIBLE);
                } else {
                    viewModel.isEncrypt.set(0);
                    binding.createCoursePwdLayout.setVisibility(View.GONE);
                }
            }
        });
        binding.createCourseDistributionSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // Same guard as encryption: distribution needs a charged course, so the switch
                    // is reverted and the distribution layout is not shown.
                    if (viewModel.isCharge.get() == 0) {
                        ToastUtils.showShort("\u514d\u8d39\u7684\u8bfe\u7a0b\u4e0d\u80fd\u8bbe\u7f6e\u5206\u9500");
                        view.setChecked(false);
                        viewModel.isDistribution.set(0);
                        return;
                    }
                    viewModel.isDistribution.set(1);
                    binding.createCourseDistributionLayout.setVisibility(View.VISIBLE);
                } else {
                    viewModel.isDistribution.set(0);
                    binding.createCourseDistributionLayout.setVisibility(View.GONE);
                }
            }
        });
        viewModel.needInit.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // When needInit becomes true, each switch and its detail layout are set from the
                // view model's flags, where any non-zero value counts as on. A change back to
                // false does nothing.
                if (viewModel.needInit.get()) {
                    if (viewModel.isCharge.get() == 0) {
                        binding.createCoursePriceLayout.setVisibility(View.GONE);
                        binding.createCourseChargeSwitch.setChecked(false);
                    } else {
                        binding.createCoursePriceLayout.setVisibility(View.VISIBLE);
                        binding.createCourseChargeSwitch.setChecked(true);
                    }
                    if (viewModel.isEncrypt.get() == 0) {
                        binding.createCoursePwdLayout.setVisibility(View.GONE);
                        binding.createCourseEncryptSwitch.setChecked(false);
                    } else {
                        binding.createCoursePwdLayout.setVisibility(View.VISIBLE);
                        binding.createCourseEncryptSwitch.setChecked(true);
                    }
                    if (viewModel.isDistribution.get() == 0) {
                        binding.createCourseDistributionLayout.setVisibility(View.GONE);
                        binding.createCourseDistributionSwitch.setChecked(false);
                    } else {
                        binding.createCourseDistributionLayout.setVisibility(View.VISIBLE);
                        binding.createCourseDistributionSwitch.setChecked(true);
                    }
                }
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the crop result still find its output Uri if the activity is destroyed and
        // recreated while the crop screen is in front.
        outState.putParcelable("cropOutputImg", cropOutputImg);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cropOutputImg = savedInstanceState.getParcelable("cropOutputImg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored whatever its request code, including a crop
        // result.
        if (data == null)
            return;
        // Only the first selected item is cropped. Its output goes to a new cache file named with
        // the current time in milliseconds, so each crop gets its own file. The crop is fixed at 1
        // : 0.56, capped at 750 x 422 and shown in CropActivity, and its result comes back under
        // UCrop.REQUEST_CROP.
        if (requestCode == 78 && resultCode == RESULT_OK) {
            cropOutputImg = Uri.fromFile(new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpeg"));
            UCrop uCrop = UCrop.of(Matisse.obtainResult(data).get(0), cropOutputImg);
            uCrop.useSourceImageAspectRatio()
                    .withAspectRatio(1f, (float) 0.56).withMaxResultSize(750, 422)
                    .withTargetActivity(CropActivity.class)
                    .start(CreateCourseActivity.this);
        } else if (requestCode == 79) {
            // Request 79 carries text in the profile extra, which is passed on unchanged. Neither
            // this branch nor the next one checks resultCode.
            String profileStr = data.getStringExtra("profile");
            viewModel.changeProfile(profileStr);
        } else if (requestCode == 81) {
            // Only the first returned column is used. A null or empty list leaves the current
            // column name and column untouched.
            List<Columns> columns = data.getParcelableArrayListExtra("entity");
            if (columns != null && columns.size() > 0) {
                Columns column = columns.get(0);
                viewModel.columnName.set(column.getColumnName());
                viewModel.setColumns(column);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // Uses the Uri chosen when the crop started. It is null only when no crop was started
            // since the activity was created and none was restored from the saved state.
            if (cropOutputImg != null)
                viewModel.selectImg(cropOutputImg);
        }
    }
}
