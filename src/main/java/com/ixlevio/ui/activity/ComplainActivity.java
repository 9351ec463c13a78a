/*
 * Lets the user file a complaint about one course or one column and attach pictures to it.
 * initData reads the target from the launching intent, passes it with the chosen category to the
 * view model and shows its image. It also sets imgSize, which every thumbnail depends on, so it
 * must run before any picture arrives. Pictures come back from the Matisse picker in
 * onActivityResult. previewImg keeps the thumbnails in FluidLayout in the same order as the Uris
 * in viewModel.imgs, and a long press removes an entry from both.
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fynn.fluidlayout.FluidLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityComplainBinding;
import com.ixlevio.entity.Column;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.QuestionCategory;
import com.ixlevio.ui.vm.ComplainViewModel;
import com.ixlevio.utils.DensityUtil;
import com.ixlevio.utils.GlideUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.zhihu.matisse.Matisse;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ComplainActivity extends BaseActivity<ActivityComplainBinding, ComplainViewModel> {
    private QuestionCategory category;
    private Column column;
    private Course course;

    //投诉图片的大小
    private int imgSize = 0;

    @Override
    public int initContentView() {
        return R.layout.activity_complain;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ComplainViewModel initViewModel() {
        return new ComplainViewModel(this);
    }

    @Override
    public void initViewObservable() {
        // Rebuilds the counter on every description change, e.g. 120 characters with descMaxLen
        // 100 shows "120 / 100" in red, while exactly 100 stays in the tip colour.
        viewModel.desc.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                int len = viewModel.desc.get().length();
                viewModel.descProgress.set(len + " / " + viewModel.descMaxLen);
                if (len > viewModel.descMaxLen) {
                    binding.complainDescProgress.setTextColor(getResources().getColor(R.color.app_color_red));
                } else {
                    binding.complainDescProgress.setTextColor(getResources().getColor(R.color.app_color_tip));
                }
            }
        });
    }

    @Override
    public void initData() {
        imgSize = DensityUtil.dip2px(this, 64.0F);

        // Only type 1 selects a course; any other value, including the -1 default when the extra
        // is missing, reads the column list instead, and only its first element is used.
        int type = getIntent().getIntExtra("type", -1);
        QuestionCategory category1 = (QuestionCategory) getIntent().getSerializableExtra("category");
        if (type == 1) {
            course = getIntent().<Course>getParcelableArrayListExtra("course").get(0);
            viewModel.refreshData(course, category1);
            GlideUtil.loadImage(course.getUrl(), binding.complainImg);
        } else {
            column = getIntent().<Column>getParcelableArrayListExtra("column").get(0);
            viewModel.refreshData(column, category1);
            GlideUtil.loadImage(column.getUrl(), binding.complainImg);
        }
        viewModel.type = type;
        //处理ScrollView里面嵌套EditText能滑动
        binding.complainContent.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if ((v.getId() == R.id.complain_content)) {
                    if (canVerticalScroll(binding.complainContent)) {
                        // Only while the text can scroll is the parent stopped from taking the
                        // gesture; ACTION_UP gives control back, and returning false keeps the
                        // EditText's normal touch handling.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    private boolean canVerticalScroll(EditText editText) {
        // -1 checks scrolling up and 1 scrolling down, so this is true whenever the text overflows
        // in either direction.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only request code 78 with RESULT_OK is handled, and only the first returned Uri is
            // previewed.
            if (requestCode == 78 && resultCode == RESULT_OK) {
                List<Uri> uris = Matisse.obtainResult(data);
                previewImg(uris.get(0));
            }
        }
    }

    //投诉图片预览
    private void previewImg(final Uri uri) {
        final ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.loadImage(uri, imageView);
        //长按删除图片
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new SweetAlertDialog(ComplainActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("是否删除该图片？")
                        .setCancelText("取消")
                        .setConfirmText("删除")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // Removing the view and the Uri together keeps each thumbnail's
                                // index in step with its Uri in the list.
                                binding.complainFluidLayout.removeView(imageView);
                                viewModel.imgs.remove(uri);
                                sweetAlertDialog.dismiss();
                            }
                        }).show();
                return true;
            }
        });
        //设置参数
        FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(imgSize, imgSize);
        // Margins are raw pixels: 15 on the right and bottom, none on the left and top.
        params.setMargins(0, 0, 15, 15);
        // Inserting at the current image count, before the Uri is added, places each new thumbnail
        // after the earlier ones and ahead of any other children of the layout.
        binding.complainFluidLayout.addView(imageView, viewModel.imgs.size(), params);
        viewModel.imgs.add(uri);
    }
}
