/*
 * Lists a teacher's forenotice columns with pull-to-refresh, load-more and swipe-to-delete, and
 * switches the RecyclerView to an empty-state adapter when nothing is left to show. setTeacherId
 * supplies the id that the refresh listener passes to MyForenoticeColumnViewModel.loadData; until
 * it is set, gestures end at once without loading. The loadFinish callback replaces the rows on
 * refresh or appends them on load-more, then swaps adapters if needed. Deletion calls
 * ColumnService.delete and removes the row when the server accepts it. chooseType is shared by
 * both paths and records which adapter is attached.
 */
package com.ixlevio.ui.fragment;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentMyForenoticeColumnBinding;
import com.ixlevio.entity.Columns;
import com.ixlevio.service.ColumnService;
import com.ixlevio.ui.activity.ColumnDetailActivity;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.courses.CommonColumnsAdapter;
import com.ixlevio.ui.vm.MyForenoticeColumnViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.ui.widget.ItemOnClickListener;
import com.ixlevio.utils.http.RetrofitUtil;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action1;

/**
 * 预告栏目
 */
public class MyForenoticeOfColumnFragment extends BaseFragment<FragmentMyForenoticeColumnBinding, MyForenoticeColumnViewModel> {

    private CommonColumnsAdapter adapter;
    /**
     * Attached in place of adapter whenever there is nothing to show; adapter keeps its own rows
     * while detached.
     */
    private EmptyDataAdapter emptyDataAdapter = new EmptyDataAdapter();

    // 是否加载更多
    private boolean isMore = false;

    /**
     * -1 means no teacher has been set. The listener reads this field on every gesture, so a later
     * setTeacherId takes effect on the next refresh.
     */
    private int teacherId = -1;

    /**
     * 0 while adapter is attached to the RecyclerView, 1 while emptyDataAdapter is.
     */
    private int chooseType = 0;

    private ColumnService service = RetrofitUtil.createService(ColumnService.class);

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_my_forenotice_column;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MyForenoticeColumnViewModel initViewModel() {
        return new MyForenoticeColumnViewModel(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void initData() {

        adapter = new CommonColumnsAdapter(ColumnDetailActivity.class);
        adapter.setSwipeEnable(true);
        adapter.setItemOnDeleteListener(new ItemOnClickListener<Columns>() {
            @Override
            public void call(Columns columns, final int position) {
                // position is the row index at the time of the swipe and is used only after the
                // request returns.
                service.delete(columns.getId()).compose(RxUtils.bindToLifecycle(getContext()))
                        .compose(RxUtils.schedulersTransformer())
                        .subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse response) {
                                // A code of 0 counts as success; any other code shows the server's
                                // message instead.
                                if (response.getCode() == 0) {
                                    ToastUtils.showShort("删除成功");
                                    adapter.removeDate(position);
                                    // Deleting the last row, for example going from 1 row to 0,
                                    // attaches the empty view and sets chooseType to 1.
                                    if (adapter.isEmpty()) {
                                        chooseType = 1;
                                        binding.recyclerView.setAdapter(emptyDataAdapter);
                                    }
                                } else {
                                    // A refused delete leaves the rows unchanged, but the attached
                                    // adapter is brought back in line with the adapter's contents
                                    // and the view model's data.
                                    if (adapter.isEmpty()) {
                                        chooseType = 1;
                                        binding.recyclerView.setAdapter(emptyDataAdapter);
                                    } else if (viewModel.datas.get() != null && !viewModel.datas.get().isEmpty() &&
                                            chooseType == 1) {
                                        chooseType = 0;
                                        binding.recyclerView.setAdapter(adapter);
                                    }
                                    ToastUtils.showShort(response.getMessage());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // A request failure only shows a toast, and the row stays in the
                                // list.
                                ToastUtils.showShort("删除失败");
                            }
                        });
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setFocusable(false);
        binding.refreshLayout.setHeaderView(new CommonRefreshHead(getContext()));
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(getContext()));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // With no teacher id there is nothing to query, so the indicator is closed at once
                // and isMore keeps its previous value.
                if (teacherId == -1) {
                    refreshLayout.finishRefreshing();
                    return;
                }
                isMore = false;
                viewModel.loadData(teacherId, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (teacherId == -1) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                isMore = true;
                viewModel.loadData(teacherId, true);
            }
        });
        // The first load goes through onRefresh, so it is skipped if setTeacherId has not been
        // called by this point.
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.loadFinish.get()) {
                    // Load-more adds the new page after the existing rows, while a refresh
                    // replaces all rows.
                    if (isMore) {
                        adapter.append(viewModel.datas.get());
                        binding.refreshLayout.finishLoadmore();
                    } else {
                        adapter.replace(viewModel.datas.get());
                        binding.refreshLayout.finishRefreshing();
                    }
                    // Example: a refresh that returns 0 columns attaches the empty view and sets
                    // chooseType to 1. A later refresh that returns 3 columns replaces the rows
                    // and, because chooseType is 1, reattaches adapter and resets chooseType to 0.
                    // An empty load-more page leaves the current adapter in place.
                    if (!isMore && (viewModel.datas.get() == null || viewModel.datas.get().isEmpty())) {
                        chooseType = 1;
                        binding.recyclerView.setAdapter(emptyDataAdapter);
                    } else if (viewModel.datas.get() != null && !viewModel.datas.get().isEmpty() &&
                            chooseType == 1) {
                        chooseType = 0;
                        binding.recyclerView.setAdapter(adapter);
                    }

                }
            }
        });
    }
}
