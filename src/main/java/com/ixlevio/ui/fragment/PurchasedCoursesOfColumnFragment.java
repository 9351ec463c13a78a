/*
 * Lists the columns the user has bought, with pull-to-refresh and load-more driven through
 * PurchasedCoursesOfColumnViewModel. Tapping a column opens ColumnDetailActivity when
 * Tool.isCurrentUser accepts its lecturer id, and ColumnActivity otherwise, passing the column as
 * a one-item list under "entity". When loadFinish turns true, the rows are appended or replaced
 * depending on isMore, and the list switches to an empty placeholder on an empty refresh, with
 * chooseType tracking which adapter is attached. refreshEvent lets other code restart the load.
 */
package com.ixlevio.ui.fragment;

import android.content.Intent;
import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentPurchasedCoursesColumnBinding;
import com.ixlevio.entity.Columns;
import com.ixlevio.ui.activity.ColumnActivity;
import com.ixlevio.ui.activity.ColumnDetailActivity;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.courses.CommonColumnsAdapter;
import com.ixlevio.ui.vm.PurchasedCoursesOfColumnViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.ui.widget.ItemOnClickListener;
import com.ixlevio.utils.Tool;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseFragment;

public class PurchasedCoursesOfColumnFragment extends BaseFragment<FragmentPurchasedCoursesColumnBinding, PurchasedCoursesOfColumnViewModel> {
    private CommonColumnsAdapter adapter;
    /**
     * Placeholder adapter attached in place of the column adapter when a refresh returns no rows.
     */
    private EmptyDataAdapter emptyDataAdapter = new EmptyDataAdapter();
    /**
     * Holds 0 while the column adapter is attached and 1 while the empty placeholder is attached.
     */
    private int chooseType = 0;
    /**
     * Starts as true, but onRefresh sets it to false before each refresh, so the first load
     * replaces the list.
     */
    private boolean isMore = true;

    @Override
    public int initContentView() {
        return R.layout.fragment_purchased_courses_column;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public PurchasedCoursesOfColumnViewModel initViewModel() {
        return new PurchasedCoursesOfColumnViewModel(getContext());
    }

    @Override
    public void initData() {
        adapter = new CommonColumnsAdapter();
        adapter.setItemClickCallback(new ItemOnClickListener<Columns>() {
            @Override
            public void call(Columns data, int position) {
                Intent intent = new Intent();
                // The column's own lecturer goes to the detail screen, and every other user goes
                // to the column screen.
                if (Tool.isCurrentUser(data.getLecturerId())) {
                    intent.setClass(getContext(), ColumnDetailActivity.class);
                } else {
                    intent.setClass(getContext(), ColumnActivity.class);
                }
                // The column is wrapped in a one-element ArrayList under the key "entity", the
                // form the target activities receive.
                intent.putExtra("entity", new ArrayList<Columns>(1) {{
                    add(data);
                }});
                startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.purchasedCoursesColumn.setNestedScrollingEnabled(false);
        binding.purchasedCoursesColumn.setLayoutManager(manager);
        binding.purchasedCoursesColumn.setAdapter(adapter);
        binding.purchasedCoursesColumn.setFocusable(false);
        binding.refreshLayout.setHeaderView(new CommonRefreshHead(getContext()));
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(getContext()));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // isMore is set before loadData so that the loadFinish callback picks replace, and
                // a load-more sets it to true so the callback picks append.
                isMore = false;
                viewModel.loadData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isMore = true;
                viewModel.loadData(true);
            }
        });
        // Starts the first load by way of onRefresh.
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any refresh or load-more indicator that is still showing when the fragment
        // resumes.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Acts only when loadFinish changes to true.
                if (viewModel.loadFinish.get()) {
                    if (isMore) {
                        adapter.append(viewModel.datas.get());
                        binding.refreshLayout.finishLoadmore();
                    } else {
                        adapter.replace(viewModel.datas.get());
                        binding.refreshLayout.finishRefreshing();
                    }
                    // A refresh with 0 rows attaches the placeholder and sets chooseType to 1. Any
                    // later load with rows that finds chooseType at 1 puts the column adapter
                    // back, while an empty load-more page leaves the view as it is.
                    if (!isMore && (viewModel.datas.get() == null || viewModel.datas.get().isEmpty())) {
                        chooseType = 1;
                        ((FragmentPurchasedCoursesColumnBinding) binding).purchasedCoursesColumn.setAdapter(emptyDataAdapter);
                    } else {
                        if (viewModel.datas.get() != null && !viewModel.datas.get().isEmpty() && chooseType == 1) {
                            chooseType = 0;
                            ((FragmentPurchasedCoursesColumnBinding) binding).purchasedCoursesColumn.setAdapter(adapter);
                        }
                    }
                }
            }
        });
    }

    /**
     * Restarts a full refresh, which replaces the list. It uses binding, so it can only be called
     * once the view exists.
     */
    public void refreshEvent() {
        binding.refreshLayout.startRefresh();
    }
}
