/*
 * Shows a list of columns in a RecyclerView that the host fills through replace and append.
 * Tapping an item opens the activity class passed to the adapter, ColumnActivity unless
 * setClickItemSkipActivity changes it.
 */
package com.ixlevio.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentCommonColumnBinding;
import com.ixlevio.entity.Columns;
import com.ixlevio.ui.activity.ColumnActivity;
import com.ixlevio.ui.view.adapter.courses.CommonColumnsAdapter;
import com.ixlevio.ui.vm.CommonColumnViewModel;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class CommonColumnFragment extends BaseFragment<FragmentCommonColumnBinding,CommonColumnViewModel> {
    private CommonColumnsAdapter columnsAdapter;
    private Class<?> clickItemSkipActivity = ColumnActivity.class;

    @Override
    public int initContentView() {
        return R.layout.fragment_common_column;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CommonColumnViewModel initViewModel() {
        return new CommonColumnViewModel(getContext());
    }


    @Override
    public void initData() {
        // The adapter receives the target class here, so setClickItemSkipActivity must be called
        // before initData runs for a new class to take effect.
        columnsAdapter = new CommonColumnsAdapter(clickItemSkipActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.commonColumnRecyclerView.setNestedScrollingEnabled(false);
        binding.commonColumnRecyclerView.setLayoutManager(linearLayoutManager);
        binding.commonColumnRecyclerView.setAdapter(columnsAdapter);
        binding.commonColumnRecyclerView.setFocusable(false);


    }

    /**
     * Returns this so it can be chained right after the fragment is constructed.
     */
    public CommonColumnFragment setClickItemSkipActivity(Class<?> clickItemSkipActivity) {

        this.clickItemSkipActivity = clickItemSkipActivity;
        return this;
    }

    //刷新数据
    public void replace(List<Columns> list){
        // Swaps the adapter's whole content for the given list; columnsAdapter exists only after
        // initData has run.
        columnsAdapter.replace(list);
    }
    //添加数据
    public void append(List<Columns> list){
       // Adds the given columns after the current ones, with the same requirement that initData
       // has run.
       columnsAdapter.append(list);
    }
}
