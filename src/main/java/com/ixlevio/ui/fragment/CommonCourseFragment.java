/*
 * Shows a vertical list of courses whose items open a chosen activity when tapped. Callers pick
 * that activity with setClickItemSkipActivity, then feed data through replace or append, which
 * hand each list straight to the adapter.
 */
package com.ixlevio.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentCommonCourseBinding;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.view.adapter.courses.CommonCoursesAdapter;
import com.ixlevio.ui.vm.CommonCourseViewModel;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class CommonCourseFragment extends
        BaseFragment<FragmentCommonCourseBinding, CommonCourseViewModel> {
    private CommonCoursesAdapter coursesAdapter;
    /**
     * Read only once, when initData builds the adapter, so a change made after that does not reach
     * the existing adapter; defaults to CourseActivity.
     */
    private Class<?> clickItemSkipActivity = CourseActivity.class;

    @Override
    public int initContentView() {
        return R.layout.fragment_common_course;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CommonCourseViewModel initViewModel() {
        return new CommonCourseViewModel(getContext());
    }

    @Override
    public void initData() {
        coursesAdapter = new CommonCoursesAdapter(clickItemSkipActivity);
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        // Nested scrolling is off and the list cannot take focus, so it does not take part in
        // nested scrolling with its parent.
        binding.commonCourseRecyclerView.setNestedScrollingEnabled(false);
        binding.commonCourseRecyclerView.setLayoutManager(layout);
        binding.commonCourseRecyclerView.setAdapter(coursesAdapter);
        binding.commonCourseRecyclerView.setFocusable(false);
    }

    public CommonCourseFragment setClickItemSkipActivity(Class<?> clickItemSkipActivity) {
        this.clickItemSkipActivity = clickItemSkipActivity;
        return this;
    }

    /**
     * Both replace and append need initData to have run first, since coursesAdapter is null until
     * then.
     */
    public void replace(List<Courses> courses) {
        coursesAdapter.replace(courses);
    }

    public void append(List<Courses> courses) {
        coursesAdapter.append(courses);
    }
}
