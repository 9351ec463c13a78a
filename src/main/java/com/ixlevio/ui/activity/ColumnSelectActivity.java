/*
 * Lets a logged-in lecturer pick one of their columns and returns it to the caller. initData takes
 * the lecturer id from MemoryCache, wires pull-to-refresh and load-more to viewModel.loadData with
 * that id, and starts a refresh. The loadFinish callback appends or replaces adapter content
 * according to isMore, and swaps in an empty-data placeholder when a refresh returns nothing.
 * Tapping a column sets RESULT_OK with a one-element "entity" list, the same kind of extra that
 * ColumnDetailActivity reads from its launching intent, and then finishes.
 */
package com.ixlevio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityColumnSelectBinding;
import com.ixlevio.entity.Columns;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.courses.CommonColumnsAdapter;
import com.ixlevio.ui.vm.ColumnSelectViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.ui.widget.ItemOnClickListener;
import com.ixlevio.utils.MemoryCache;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 选择专栏.
 */
public class ColumnSelectActivity
        extends BaseActivity<ActivityColumnSelectBinding, ColumnSelectViewModel> {

    public static final int RESULT_CODE = 81;
    private CommonColumnsAdapter adapter;
    /**
     * Stays -1 when there is no logged-in user or lecturer id; refresh and load-more then only
     * stop their indicators.
     */
    private Integer teacherId = -1;
    /**
     * True when the latest request was a load-more, and read by the loadFinish callback to choose
     * between append and replace.
     */
    private boolean isMore = false;
    /**
     * 0 while the RecyclerView holds the column adapter and 1 while it holds emptyDataAdapter, so
     * the callback reattaches the column adapter once when data returns.
     */
    private int chooseType = 0;
    private EmptyDataAdapter emptyDataAdapter = new EmptyDataAdapter();

    @Override
    public int initContentView() {
        return R.layout.activity_column_select;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ColumnSelectViewModel initViewModel() {
        return new ColumnSelectViewModel(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any indicator that is still running when the screen comes back to the front.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }


    @Override
    public void initData() {
        // Both the login user and its lecturer id must be non-null before the id is taken.
        if (MemoryCache.getLoginUser() != null && MemoryCache.getLoginUser().getLecturerId() != null) {
            teacherId = MemoryCache.getLoginUser().getLecturerId();
        }
        adapter = new CommonColumnsAdapter();
        adapter.setItemClickCallback(new ItemOnClickListener<Columns>() {
            @Override
            public void call(final Columns entity, int position) {
                Intent intent = new Intent();
                // A one-element ArrayList holds the tapped column; it is an ArrayList because
                // putParcelableArrayListExtra accepts only that type.
                ArrayList<Columns> columnsList = new ArrayList<Columns>(1) {
                    {
                        add(entity);
                    }
                };
                intent.putParcelableArrayListExtra("entity", columnsList);
                // The result is set before finish so the caller receives the chosen column.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        binding.columnSelectRecyclerView.setNestedScrollingEnabled(false);
        binding.columnSelectRecyclerView
                .setLayoutManager(new LinearLayoutManager(this));
        binding.columnSelectRecyclerView.setAdapter(adapter);
        binding.columnSelectRecyclerView.setFocusable(false);

        binding.refreshLayout.setHeaderView(new CommonRefreshHead(this));
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(this));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //下拉刷新
                isMore = false;
                // Without a lecturer id no request is made, so the indicator is stopped here
                // because no load runs to finish it.
                if (teacherId == -1) {
                    //老师未登录
                    binding.refreshLayout.finishRefreshing();
                } else {
                    viewModel.loadData(teacherId, false);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //加载更多
                isMore = true;
                // Load-more follows the same rule: with no lecturer id it only stops the bottom
                // indicator.
                if (teacherId == -1) {
                    //老师未登录
                    binding.refreshLayout.finishLoadmore();
                } else {
                    viewModel.loadData(teacherId, true);
                }

            }
        });
        //页面加载后立即进行刷新
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Acts only when loadFinish changes to true; a change to false is ignored.
                if (viewModel.loadFinish.get()) {
                    if (isMore) {
                        adapter.append(viewModel.datas.get());
                        binding.refreshLayout.finishLoadmore();
                    } else {
                        adapter.replace(viewModel.datas.get());
                        binding.refreshLayout.finishRefreshing();
                    }
                    // Only a refresh that returns nothing shows the placeholder, and an empty
                    // load-more page keeps the list. Example: a refresh with 0 columns sets
                    // chooseType to 1; a later refresh with 2 columns sets it to 0 and reattaches
                    // the adapter.
                    if (!isMore && (viewModel.datas.get() == null || viewModel.datas.get().isEmpty())) {
                        chooseType = 1;
                        binding.columnSelectRecyclerView.setAdapter(emptyDataAdapter);
                    } else if (viewModel.datas.get() != null && !viewModel.datas.get().isEmpty() && chooseType == 1) {
                        chooseType = 0;
                        binding.columnSelectRecyclerView.setAdapter(adapter);
                    }
                }
            }
        });
    }
}
