/*
 * Shows a live room page with a blurred poster header, an avatar, a list of columns and two course
 * lists (foreshow and formerly). initData sets up three RecyclerViews and sizes the poster, then
 * asks the view model to load. The view model's observable fields then drive adapter contents and
 * visibility through the callbacks registered in initViewObservable. The no-course tip is shared:
 * the foreshow, formerly and courseEmpty callbacks all write its visibility, so whichever fires
 * last decides it. onActivityResult reloads everything when a returning screen asks for a refresh.
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityMyLiveRoomBinding;
import com.ixlevio.ui.view.adapter.courses.CommonColumnsAdapter;
import com.ixlevio.ui.view.adapter.courses.CommonCoursesAdapter;
import com.ixlevio.ui.vm.MyLiveRoomViewModel;
import com.ixlevio.utils.BlurUtil;
import com.ixlevio.utils.GlideUtil;

import me.goldze.mvvmhabit.base.BaseActivity;

public class MyLiveRoomActivity extends BaseActivity<ActivityMyLiveRoomBinding, MyLiveRoomViewModel> {
    private CommonColumnsAdapter columnsAdapter;
    private CommonCoursesAdapter foreshowCoursesAdapter;
    private CommonCoursesAdapter formerlyCoursesAdapter;
    /**
     * Threshold for the "all" links. With fewer items than this the link is hidden; at exactly
     * this count or more it is shown.
     */
    private int showSize = 5;

    @Override
    public int initContentView() {
        return R.layout.activity_my_live_room;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MyLiveRoomViewModel initViewModel() {
        return new MyLiveRoomViewModel(this);
    }

    @Override
    public void initData() {
        // The column adapter is built with ColumnDetailActivity.class and both course adapters
        // with CourseDetailActivity.class. Each list gets the same setup: a vertical linear
        // layout, with nested scrolling and focus turned off.
        columnsAdapter = new CommonColumnsAdapter(ColumnDetailActivity.class);
        binding.myLiveRoomColumnRecyclerView.setNestedScrollingEnabled(false);
        binding.myLiveRoomColumnRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.myLiveRoomColumnRecyclerView.setAdapter(columnsAdapter);
        binding.myLiveRoomColumnRecyclerView.setFocusable(false);

        foreshowCoursesAdapter = new CommonCoursesAdapter(CourseDetailActivity.class);
        binding.myLiveRoomForeshowCourseRecyclerView.setNestedScrollingEnabled(false);
        binding.myLiveRoomForeshowCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.myLiveRoomForeshowCourseRecyclerView.setAdapter(foreshowCoursesAdapter);
        binding.myLiveRoomForeshowCourseRecyclerView.setFocusable(false);

        formerlyCoursesAdapter = new CommonCoursesAdapter(CourseDetailActivity.class);
        binding.myLiveRoomFormerlyCourseRecyclerView.setNestedScrollingEnabled(false);
        binding.myLiveRoomFormerlyCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.myLiveRoomFormerlyCourseRecyclerView.setAdapter(formerlyCoursesAdapter);
        binding.myLiveRoomFormerlyCourseRecyclerView.setFocusable(false);


        // The poster height follows the screen width at a ratio of 0.561, and intValue truncates
        // the result. For a width of 1080 the product is 605.88, so the height is 605 px.
        int width = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams param = binding.myLiveRoomPostimg.getLayoutParams();
        param.height = Double.valueOf(width * 0.561).intValue();
        binding.myLiveRoomPostimg.setLayoutParams(param);
        binding.myLiveRoomPostimg.setLayoutParams(param);

        // Results do not come back from this call; they arrive through the observable fields
        // handled in initViewObservable.
        viewModel.loadData();
    }

    @Override
    public void initViewObservable() {
        ((MyLiveRoomViewModel)viewModel).columns.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A null or empty column list shows the no-column tip and hides the list.
                if(null == ((MyLiveRoomViewModel)viewModel).columns.get() || ((MyLiveRoomViewModel)viewModel).columns.get().size() <= 0) {
                    binding.myLiveRoomNoneColumnTip.setVisibility(View.VISIBLE);
                    binding.myLiveRoomColumnRecyclerView.setVisibility(View.GONE);
                } else {
                    binding.myLiveRoomNoneColumnTip.setVisibility(View.GONE);
                    binding.myLiveRoomColumnRecyclerView.setVisibility(View.VISIBLE);
                    // The two tests together mean size < showSize. With showSize 5, a list of 4
                    // hides the "all" link, while lists of 5 or 6 show it.
                    if(((MyLiveRoomViewModel)viewModel).columns.get().size() <= showSize &&
                       ((MyLiveRoomViewModel)viewModel).columns.get().size() != showSize){
                        binding.myLiveRoomAllColumn.setVisibility(View.GONE);
                    } else {
                        binding.myLiveRoomAllColumn.setVisibility(View.VISIBLE);
                    }
                }
                // The adapter is replaced on every change, whichever branch ran above.
                columnsAdapter.replace(((MyLiveRoomViewModel)viewModel).columns.get());
            }
        });

        ((MyLiveRoomViewModel)viewModel).foreshowCourses.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // An empty foreshow list hides only its own title and list. It leaves the shared
                // no-course tip as the other callbacks set it.
                if(null == ((MyLiveRoomViewModel)viewModel).foreshowCourses.get() || ((MyLiveRoomViewModel)viewModel).foreshowCourses.get().size() <= 0) {
                    binding.myLiveRoomForeshowCourseRecyclerView.setVisibility(View.GONE);
                    binding.myLiveRoomForeshowTitle.setVisibility(View.GONE);
                } else {
                    // A non-empty foreshow list hides the shared no-course tip even when the
                    // formerly list is empty.
                    binding.myLiveRoomNoneCourseTip.setVisibility(View.GONE);
                    binding.myLiveRoomForeshowTitle.setVisibility(View.VISIBLE);
                    binding.myLiveRoomForeshowCourseRecyclerView.setVisibility(View.VISIBLE);
                }
                foreshowCoursesAdapter.replace(((MyLiveRoomViewModel)viewModel).foreshowCourses.get());
            }
        });

        ((MyLiveRoomViewModel)viewModel).formerlyCourses.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // An empty formerly list shows the shared no-course tip and hides its section.
                if(null == ((MyLiveRoomViewModel)viewModel).formerlyCourses.get() || ((MyLiveRoomViewModel)viewModel).formerlyCourses.get().size() <= 0) {
                    binding.myLiveRoomNoneCourseTip.setVisibility(View.VISIBLE);
                    binding.myLiveRoomFormerlyTitle.setVisibility(View.GONE);
                    binding.myLiveRoomFormerlyCourseRecyclerView.setVisibility(View.GONE);
                } else {
                    binding.myLiveRoomNoneCourseTip.setVisibility(View.GONE);
                    binding.myLiveRoomFormerlyTitle.setVisibility(View.VISIBLE);
                    binding.myLiveRoomFormerlyCourseRecyclerView.setVisibility(View.VISIBLE);
                    // Same rule as for columns: the "all" link appears only when there are at
                    // least showSize items.
                    if(((MyLiveRoomViewModel)viewModel).formerlyCourses.get().size() <= showSize &&
                       ((MyLiveRoomViewModel)viewModel).formerlyCourses.get().size() != showSize) {
                        binding.myLiveRoomAllCourse.setVisibility(View.GONE);
                    } else {
                        binding.myLiveRoomAllCourse.setVisibility(View.VISIBLE);
                    }
                }
                formerlyCoursesAdapter.replace(((MyLiveRoomViewModel)viewModel).formerlyCourses.get());
            }
        });

        ((MyLiveRoomViewModel)viewModel).postImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The poster is fetched as a Bitmap rather than loaded straight into the view.
                // BlurUtil.fastblur processes it with 25 as its blur argument, and the result is
                // set as the view's background.
                GlideUtil.loadBitmapImage(((MyLiveRoomViewModel)viewModel).postImg.get()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        binding.myLiveRoomPostimg.setBackground(new BitmapDrawable(BlurUtil.fastblur(MyLiveRoomActivity.this, resource, 25)));
                    }
                });
            }
        });

        ((MyLiveRoomViewModel)viewModel).userImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // R.drawable.default_header is passed to GlideUtil as the default image for the
                // avatar.
                GlideUtil.loadImage(((MyLiveRoomViewModel) viewModel).userImg.get(), binding.myLiveRoomUserimg, R.drawable.default_header);
            }
        });

        ((MyLiveRoomViewModel) viewModel).courseEmpty.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // courseEmpty sets the shared no-course tip directly and can override what the
                // list callbacks chose.
                if(((MyLiveRoomViewModel) viewModel).courseEmpty.get()) {
                    binding.myLiveRoomNoneCourseTip.setVisibility(View.VISIBLE);
                } else {
                    binding.myLiveRoomNoneCourseTip.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The early return on null data also keeps getBooleanExtra below from running on a null
        // Intent.
        if(null == data){
            return;
        }
        // A reload happens only for request codes 84, 85 or 88, with RESULT_OK and a "refresh"
        // extra set to true. Any other result leaves the screen as it is.
        if((requestCode == 84 ||
            requestCode == 85 ||
            requestCode == 88) &&
            resultCode == RESULT_OK && data.getBooleanExtra("refresh",false)){
            viewModel.loadData();
        }
    }
}
