/*
 * Shows the user's followed lecturers in a pull-to-refresh list and opens a teacher search from a
 * button. A refresh resets isMore and asks the view model to load. When the view model's
 * loadFinish flag becomes true, the observer copies its datas into the list adapter and stops the
 * refresh spinner. It then swaps the RecyclerView to an empty-state adapter when there are no
 * rows, and back to the list when rows return. chooseType records which of the two adapters is
 * currently attached.
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityFocusLecturersBinding;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.search.SearchTeacherAdapter;
import com.ixlevio.ui.vm.FocusLecturersViewModel;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.utils.http.RetrofitUtil;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 关注的人
 */

public class FocusLecturersActivity extends BaseActivity<ActivityFocusLecturersBinding, FocusLecturersViewModel> {

    private final String SEARCHTYPE = "TEACHER";
    private final String page = "FOCUSLECTURERS";
    private SearchTeacherAdapter adapter;
    /**
     * Chooses how a finished load is applied: true appends the rows and ends load-more, false
     * replaces all rows and ends the refresh.
     */
    private boolean isMore = false;
    private EmptyDataAdapter emptyDataAdapter = new EmptyDataAdapter();
    /**
     * 0 means the teacher adapter is attached and 1 means the empty-state adapter is attached, so
     * the list adapter is reattached only once, when data comes back after an empty result.
     */
    private int chooseType = 0;
    private TeacherService service = RetrofitUtil.createService(TeacherService.class);

    @Override
    public int initContentView() {
        return R.layout.activity_focus_lecturers;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public FocusLecturersViewModel initViewModel() {
        return new FocusLecturersViewModel(this);
    }

    @Override
    public void initData() {
        adapter = new SearchTeacherAdapter(this);
        adapter.setItemClickable(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        //刷新头部
        binding.refreshLayout.setHeaderView(new CommonRefreshHead(this));
        // Only pull-to-refresh is offered; every load replaces the whole list.
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isMore = false;
                viewModel.loadData();
            }
        });
        // Starting the refresh in code fires onRefresh, so the first load runs without the user
        // pulling.
        binding.refreshLayout.startRefresh();//执行自动刷新
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ends any refresh or load-more animation still running when the screen comes back to the
        // front.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.loadFinish.get()) {
                    if (isMore) {
                        adapter.append(viewModel.datas.get());
                        binding.refreshLayout.finishLoadmore();
                    } else {
                        adapter.replace(viewModel.datas.get());
                        binding.refreshLayout.finishRefreshing();
                    }
                    // Only a full reload can show the empty state; for example, a refresh that
                    // returns null or zero rows attaches emptyDataAdapter and sets chooseType to
                    // 1.
                    if (!isMore && (viewModel.datas.get() == null || viewModel.datas.get().isEmpty())) {
                        chooseType = 1;
                        binding.recyclerView.setAdapter(emptyDataAdapter);
                    } else if (viewModel.datas.get() != null && !viewModel.datas.get().isEmpty() && chooseType == 1) {
                        chooseType = 0;
                        binding.recyclerView.setAdapter(adapter);
                    }
                }
            }
        });
    }

    private void initEvent() {
        binding.searchTeacher.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getBaseContext(), SearchActivity.class);
                // The extra tells SearchActivity to search for teachers.
                myIntent.putExtra("SEARCHTYPE", SEARCHTYPE);
                startActivity(myIntent);
            }
        });
    }
}
