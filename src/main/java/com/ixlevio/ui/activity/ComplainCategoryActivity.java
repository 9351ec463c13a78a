/*
 * Shows the complaint categories for a single course or column, which arrives as a one-element
 * parcelable list extra. The adapter is built around that target, and the view model then loads
 * the categories. Each non-null value published through viewModel.datas is passed to the adapter.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityComplainCategoryBinding;
import com.ixlevio.entity.Column;
import com.ixlevio.entity.Course;
import com.ixlevio.ui.view.adapter.complain.ComplainCategoryAdapter;
import com.ixlevio.ui.vm.ComplainCategoryViewModel;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ComplainCategoryActivity extends BaseActivity<ActivityComplainCategoryBinding, ComplainCategoryViewModel> {
    private ComplainCategoryAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.activity_complain_category;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ComplainCategoryViewModel initViewModel() {
        return new ComplainCategoryViewModel(this);
    }

    @Override
    public void initData() {

        // The course extra wins; the column extra is read only when the course extra is absent,
        // and in both cases just the first element is used.
        List<Course> courses = this.getIntent().getParcelableArrayListExtra("course");
        if (courses == null) {
            List<Column> columns = this.getIntent().getParcelableArrayListExtra("column");
            Column column = columns.get(0);
            adapter = new ComplainCategoryAdapter(column);
        } else {
            Course course = courses.get(0);
            adapter = new ComplainCategoryAdapter(course);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.complainCategoryRecyclerView.setLayoutManager(layoutManager);
        binding.complainCategoryRecyclerView.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so loaded data always has a target.
        viewModel.loadData();
    }

    @Override
    public void initViewObservable() {
        viewModel.datas.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Null values are skipped; every other value goes to addItem.
                if (viewModel.datas.get() != null) {
                    adapter.addItem(viewModel.datas.get());
                }
            }
        });
    }
}
