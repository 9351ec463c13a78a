/*
 * Loads records from RecordOfExpenditureViewModel into a pull-to-refresh list. The pull-down and
 * pull-up callbacks set isMore and request either a fresh load or an additional load. When
 * loadFinish becomes true, the observer appends or replaces the adapter's rows and ends the
 * matching animation. It also swaps in an empty-data adapter when a refresh returns nothing, and
 * swaps the records adapter back once data arrives.
 */
package com.ixlevio.ui.fragment;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentRecordOfExpenditureBinding;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.income.RecordOfExpenditureAdapter;
import com.ixlevio.ui.vm.RecordOfExpenditureViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;

import me.goldze.mvvmhabit.base.BaseFragment;

public class RecordOfExpenditureFragment extends BaseFragment<FragmentRecordOfExpenditureBinding, RecordOfExpenditureViewModel> {
    private RecordOfExpenditureAdapter adapter;
    private EmptyDataAdapter emptyDataAdapter = new EmptyDataAdapter();
    /**
     * Tells the loadFinish observer whether results are appended (true) or replace the list
     * (false); each refresh callback sets it before it loads.
     */
    private boolean isMore = false;
    /**
     * 1 while the empty-data adapter is attached to the list, 0 while the records adapter is.
     */
    private int chooseType = 0;

    @Override
    public int initContentView() {
        return R.layout.fragment_record_of_expenditure;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public RecordOfExpenditureViewModel initViewModel() {
        return new RecordOfExpenditureViewModel(getContext());
    }

    @Override
    public void initData() {
        adapter = new RecordOfExpenditureAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recordOfIncomeRecyclerView.setLayoutManager(layoutManager);
        binding.recordOfIncomeRecyclerView.setAdapter(adapter);

        binding.refreshLayout.setHeaderView(new CommonRefreshHead(getContext()));
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(getContext()));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isMore = false;
                // false requests a load whose result replaces the current rows rather than
                // extending them.
                viewModel.loadData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isMore = true;
                viewModel.loadData(true);
            }
        });
        // Starts a refresh right away so the list fills as soon as the fragment is set up.
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any refresh or load-more indicator still running when the fragment returns to the
        // foreground.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Acts only once loadFinish has become true; changes back to false are ignored.
                if (viewModel.loadFinish.get()) {
                    if (isMore) {
                        adapter.append(viewModel.datas.get());
                        binding.refreshLayout.finishLoadmore();
                    } else {
                        adapter.replace(viewModel.datas.get());
                        binding.refreshLayout.finishRefreshing();
                    }

                    // Example: a refresh that returns null or an empty list sets chooseType to 1
                    // and shows the empty layout. An empty load-more leaves the rows as they are.
                    if (!isMore && (viewModel.datas.get() == null || viewModel.datas.get().isEmpty())) {
                        chooseType = 1;
                        binding.recordOfIncomeRecyclerView.setAdapter(emptyDataAdapter);
                    } else if (viewModel.datas.get() != null && !viewModel.datas.get().isEmpty() && chooseType == 1) {
                        chooseType = 0;
                        binding.recordOfIncomeRecyclerView.setAdapter(adapter);
                    }
                }
            }
        });
    }
}
