/*
 * Form for creating a column, or editing one when a positive column id is passed. initData builds
 * a swipe-to-delete course list, picks create or edit mode, and sets touch handlers and input
 * filters on the text fields. initViewObservable ties view model fields to the views: the cover
 * image, the course list, and the charge and distribution switches, which constrain each other.
 * onActivityResult routes results from the image picker into cropping and then to the view model,
 * and does the same for the profile editor and course selection. A map of course ids is shared by
 * deletion, the datas callback and selection results to keep courses in the list unique.
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.kevin.crop.UCrop;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityCreateColumnBinding;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.view.adapter.courses.CommonCoursesAdapter;
import com.ixlevio.ui.vm.CreateColumnViewModel;
import com.ixlevio.ui.widget.InputNumberSimpleDecimalFilter;
import com.ixlevio.ui.widget.ItemOnClickListener;
import com.ixlevio.ui.widget.SwitchButton;
import com.ixlevio.ui.widget.crop.CropActivity;
import com.ixlevio.utils.GlideUtil;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class CreateColumnActivity extends BaseActivity<ActivityCreateColumnBinding, CreateColumnViewModel> {

    private CommonCoursesAdapter adapter;

    //key为课程id，避免重复添加课程
    private Map<Integer, Courses> key = new HashMap<>();

    public static final int RESULT_CODE = 85;

    //裁剪后的输出uri
    private Uri cropOutputImg;

    @Override
    public int initContentView() {
        return R.layout.activity_create_column;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CreateColumnViewModel initViewModel() {
        return new CreateColumnViewModel(this);
    }

    @Override
    public void initData() {

        adapter = new CommonCoursesAdapter(CourseDetailActivity.class);
        adapter.setSwipeEnable(true);
        adapter.setItemOnDeleteListener(new ItemOnClickListener<Courses>() {
            @Override
            public void call(@NonNull Courses courses, int pos) {
                // The id leaves the map first, so the same course can be picked again later and is
                // not filtered out as a duplicate.
                key.remove(courses.getId());
                adapter.removeDate(pos);
            }
        });
        binding.createColumnCourseRecyclerView.setNestedScrollingEnabled(false);
        binding.createColumnCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.createColumnCourseRecyclerView.setAdapter(adapter);
        binding.createColumnCourseRecyclerView.setFocusable(false);

        //根据专栏id，判断是否为修改专栏内容，是：查询出专栏更多内容(参数，课程)，否：不查询
        int columnId = getIntent().getIntExtra("columnId", -1);
        //columnId > 0 修改专栏，赋值查询专栏数据; 新建专栏/添加选课 < 0
        if (columnId > 0) {
            // Edit mode loads the column's data and hides the add button and the course list, so
            // courses are only managed when creating.
            viewModel.loadData(columnId);
            viewModel.toolbarTitle.set("修改专栏");
            binding.createColumnAddCourseBtn.setVisibility(View.GONE);
            //不显示课程列表
            binding.createColumnCourseRecyclerView.setVisibility(View.GONE);
        } else {
            viewModel.toolbarTitle.set("创建专栏");
            binding.createColumnAddCourseBtn.setVisibility(View.VISIBLE);
            //显示课程列表
            binding.createColumnCourseRecyclerView.setVisibility(View.VISIBLE);
        }

        //适合人群
        binding.createColumnSuitablepeople.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the field's text can scroll, the parent is asked not to intercept touches,
                // so the text scrolls instead of the page; ACTION_UP lifts the request. Returning
                // false lets the EditText still handle the event itself.
                if (v.getId() == R.id.create_column_suitablepeople) {
                    if (canVerticalScroll(binding.createColumnSuitablepeople)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        //购买须知
        binding.createColumnPurchasenotes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.create_column_purchasenotes) {
                    if (canVerticalScroll(binding.createColumnPurchasenotes)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        //设置输入金额筛选
        binding.createColumnPrice.setFilters(new InputFilter[]{new InputNumberSimpleDecimalFilter(7,2)});
        binding.createColumnDistributionRate.setFilters(new InputFilter[]{new InputNumberSimpleDecimalFilter(80)});
    }

    /**
     * 校验当前的EditText能否滚动
     *
     * @return 返回：是否可向上或向下滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        // A direction of -1 checks for content above, 1 for content below; either one means the
        // field can scroll.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }

    @Override
    public void initViewObservable() {

        //封面图片
        viewModel.postImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Reloads the cover preview each time the view model publishes a new image.
                GlideUtil.loadImage(viewModel.postImg.get(), binding.createColumnPostImg);
            }
        });

        viewModel.datas.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Ids not yet in the map are added, then the adapter is replaced with the full
                // list. Example: map {3} and datas [3, 5] give map {3, 5}.
                if (viewModel.datas.get() != null) {
                    for (Courses courses : viewModel.datas.get()) {
                        if (!key.containsKey(courses.getId()))
                            key.put(courses.getId(), courses);
                    }
                    adapter.replace(viewModel.datas.get());
                }
            }
        });

        binding.createColumnCharge.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning charging off also forces distribution off and hides the price, keeping
                // the rule that only paid columns can be distributed.
                if (isChecked) {
                    viewModel.isCharge.set(1);
                    binding.createColumnPriceLayout.setVisibility(View.VISIBLE);
                } else {
                    viewModel.isCharge.set(0);
                    binding.createColumnPriceLayout.setVisibility(View.GONE);
                    binding.createColumnDistribution.setChecked(false);
                    viewModel.isDistribution.set(0);
                }
            }
        });

        binding.createColumnDistribution.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    //需要先有价格
                    if (viewModel.isCharge.get() == 0) {
                        ToastUtils.showShort("免费的课程不能设置分销");
                        view.setChecked(false);
                        viewModel.isDistribution.set(0);
                    } else {
                        viewModel.isDistribution.set(1);
                        binding.createColumnDistributionLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewModel.isDistribution.set(0);
                    binding.createColumnDistributionLayout.setVisibility(View.GONE);
                }
            }
        });

        //修改专栏时，进行数据初始，免费收费、分销
        viewModel.needInit.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Acts once the loaded column's values are in place; charge is applied before
                // distribution, so isCharge already holds the loaded value if the distribution
                // listener runs.
                if (viewModel.needInit.get()) {

                    //是否免费 0:免费；1(定义收费课程):收费
                    if (viewModel.isCharge.get() == 0) {
                        binding.createColumnPriceLayout.setVisibility(View.GONE);
                        binding.createColumnCharge.setChecked(false);
                    } else {
                        binding.createColumnPriceLayout.setVisibility(View.VISIBLE);
                        binding.createColumnCharge.setChecked(true);
                    }
                    //是否拥有分销 0:不分销；1(定义可分销课程):分销
                    if (viewModel.isDistribution.get() == 0) {
                        binding.createColumnDistributionLayout.setVisibility(View.GONE);
                        binding.createColumnDistribution.setChecked(false);
                    } else {
                        binding.createColumnDistributionLayout.setVisibility(View.VISIBLE);
                        binding.createColumnDistribution.setChecked(true);
                    }

                }
            }
        });


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cropOutputImg", cropOutputImg);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the crop target so a crop result that arrives after recreation still finds its
        // file.
        cropOutputImg = savedInstanceState.getParcelable("cropOutputImg");
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no intent data is ignored in all branches, the crop result included.
        if (data != null) {
            if (requestCode == 78 && resultCode == RESULT_OK) {
                // Each crop writes to a new cache file named by the current time, so earlier crops
                // are not overwritten.
                cropOutputImg = Uri.fromFile(new File(getCacheDir(), "crop_"+ System.currentTimeMillis() +".jpeg"));

                // Only the first picked image is cropped. The 1.0 to 0.56 ratio gives a
                // 750-pixel-wide result about 420 pixels tall, inside the 750 by 422 cap.
                UCrop.of(Matisse.obtainResult(data).get(0), cropOutputImg)
                        .useSourceImageAspectRatio()
                        .withAspectRatio(1.0f, 0.56f)
                        .withMaxResultSize(750, 422)
                        .withTargetActivity(CropActivity.class)
                        .start(CreateColumnActivity.this);
            }

            //专栏简介返回
            else if (requestCode == 79) {
                // The profile text is passed on without a check of the result code.
                String profile = data.getStringExtra("profile");
                viewModel.changeProfile(profile);
            } else if (requestCode == CourseSelectActivity.RESULT_CODE) {
                // Courses whose ids are already in the map are dropped. Example: map {3, 5} and a
                // returned list [5, 7] append only course 7. New ids reach the map only through
                // the datas callback.
                ArrayList<Courses> coursesList = data.getParcelableArrayListExtra("entity");
                if (coursesList != null && coursesList.size() > 0) {
                    List<Courses> tempList = new ArrayList<>();

                    for(Courses courses : coursesList) {
                        if (!key.containsKey(courses.getId())) {
                            tempList.add(courses);
                        }
                    }

                    if (!tempList.isEmpty())
                        viewModel.appendCourse(tempList);
                }
            } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
                // The stored target is only passed on when it survived; a null one is skipped.
                if (cropOutputImg != null)
                   viewModel.selectImg(cropOutputImg);
            }
        }
    }
}
