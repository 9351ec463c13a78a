/*
 * Shows search results for a keyword and type passed in by the calling screen, listing courses or
 * teachers according to the "SEARCHTYPE" extra. initView picks the adapter for that type, and
 * initData starts the first load through the view model. A pull-up load-more gesture requests
 * further results with isMore set. When the view model's loadFinish flag turns true, the callback
 * appends to or replaces the adapter's items. After a first load that returns nothing, it swaps
 * the list to an empty-data adapter, and it swaps back once data arrives.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivitySearchLecturerMainBinding;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.search.SearchLecturerMainAdapter;
import com.ixlevio.ui.view.adapter.search.SearchTeacherAdapter;
import com.ixlevio.ui.vm.SearchLecturerMainViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;

import me.goldze.mvvmhabit.base.BaseActivity;

public class SearchLecturerMainActivity extends BaseActivity<ActivitySearchLecturerMainBinding,SearchLecturerMainViewModel>
{
    private SearchLecturerMainAdapter lecturerAdapter;
    private SearchTeacherAdapter teacherAdapter;
    private final String SEARCH_COURSE = "COURSE";
    private final String SEARCH_TEACHER = "TEACHER";
    //  chooseType=0表示数据不为空 1表示数据为空
    private int chooseType = 0;
    //是否翻页
    private boolean isMore = false;
    private String searchType;
    @Override
    public int initContentView () {
        return R.layout.activity_search_lecturer_main;
    }

    @Override
    public int initVariableId () {
        return BR.viewModel;
    }

    @Override
    public SearchLecturerMainViewModel initViewModel () {
        return new SearchLecturerMainViewModel(this );
    }

    @Override
    public void initData () {
        final String keyboardWord=getIntent().getStringExtra("keyboardWord");

        searchType = getIntent().getStringExtra("SEARCHTYPE");

        final TwinklingRefreshLayout refreshLayout=binding.refreshLayout;

        // Pull-down refresh is turned off, so only the bottom load-more gesture is active, using
        // the app's own footer view.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setBottomView(new CommonRefreshBottom(this));

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore (TwinklingRefreshLayout refreshLayout) {
                // The flag is set before the request so that the result callback appends the new
                // items instead of replacing the list.
                isMore = true;
                //加载更多的操作
                viewModel.loadTeacherData(true,keyboardWord);

            }
        });

        //数据加载
        viewModel.loadTeacherData(true, keyboardWord);

        // initView has to run after searchType is read, because it chooses the adapter from it.
        initView();
    }

    @Override
    public void onResume () {
        super.onResume();
        // Clears any refresh or load-more indicator still running when the screen comes back to
        // the front.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    /**
     * 绑定监听器
     */
    @Override
    public void initViewObservable () {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged (Observable sender, int propertyId) {
                // The callback runs on every change of loadFinish, so it only acts when the flag
                // is true.
                if (viewModel.loadFinish.get()) {
                    if (searchType.equals(SEARCH_COURSE)) {

                        if (isMore) {
                            lecturerAdapter.append(viewModel.datas.get());
                            binding.refreshLayout.finishLoadmore();
                        } else {
                            lecturerAdapter.replace(viewModel.datas.get());
                            binding.refreshLayout.finishRefreshing();
                        }

                        // The empty view is used only when a first load returns no data; an empty
                        // appended page keeps the current list. For example, a first load with 0
                        // items sets chooseType to 1 and shows emptyDataAdapter, and a later
                        // result with 3 items sets chooseType to 0 and restores lecturerAdapter.
                        if (!isMore && (viewModel.datas.get() == null || viewModel.datas.get().isEmpty())) {
                            chooseType = 1;
                            binding.mainLecturer.setAdapter(emptyDataAdapter);
                        } else if (null != viewModel.datas.get() && !viewModel.datas.get().isEmpty()) {
                            if (chooseType == 1) {
                                chooseType = 0;
                                binding.mainLecturer.setAdapter(lecturerAdapter);
                            }

                        }
                    } else if (searchType.equals(SEARCH_TEACHER)) {

                        // Same steps as the course branch, applied to the teacher adapter.
                        if (isMore) {
                            teacherAdapter.append(viewModel.datas.get());
                            binding.refreshLayout.finishLoadmore();
                        } else {
                            teacherAdapter.replace(viewModel.datas.get());
                            binding.refreshLayout.finishRefreshing();
                        }

                        if (!isMore && (viewModel.datas.get() == null || viewModel.datas.get().isEmpty())) {
                            chooseType = 1;
                            binding.mainLecturer.setAdapter(emptyDataAdapter);
                        } else if (null != viewModel.datas.get() && !viewModel.datas.get().isEmpty()) {
                            if (chooseType == 1) {
                                chooseType = 0;
                                binding.mainLecturer.setAdapter(teacherAdapter);
                            }

                        }

                    }
                }

            }
        });
    }

    /**
     * A single placeholder adapter shared by both result types, shown when there is no data.
     */
    private EmptyDataAdapter emptyDataAdapter=new EmptyDataAdapter();
    private void initView() {
        RecyclerView recyclerView=binding.mainLecturer;
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // A type other than the two constants leaves the list with no adapter.
        if(searchType.equals(SEARCH_COURSE)){

            lecturerAdapter=new SearchLecturerMainAdapter(this);
            recyclerView.setAdapter(lecturerAdapter);

        }else if(searchType.equals(SEARCH_TEACHER)){
            teacherAdapter=new SearchTeacherAdapter(this);
            recyclerView.setAdapter(teacherAdapter);


        }

        recyclerView.setLayoutManager(layoutManager);
    }


}
