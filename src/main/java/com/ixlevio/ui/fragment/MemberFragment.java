/*
 * Shows a pull-to-refresh list of member chat entries from MyMemberViewModel, and tapping a row
 * opens a one-to-one message screen with that member. initData wires the adapter, the click
 * handler and the refresh layout, then starts a first refresh. Refresh and load-more store their
 * mode in isMore before calling loadData. When loadFinish turns true, the callback closes the
 * matching indicator and passes the loaded datas to the adapter.
 */
package com.ixlevio.ui.fragment;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentMemberBinding;
import com.ixlevio.ui.view.adapter.common.CommonChatListAdapter;
import com.ixlevio.ui.vm.MyMemberViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.ui.widget.ItemOnClickListener;
import com.ixlevio.ui.widget.im.activity.P2PMessageActivity;
import com.ixlevio.ui.widget.im.session.SessionCustomization;

import me.goldze.mvvmhabit.base.BaseFragment;

public class MemberFragment extends BaseFragment<FragmentMemberBinding, MyMemberViewModel> {

    private CommonChatListAdapter adapter;

    /**
     * Set by the refresh listener and read in the loadFinish callback to know which indicator to
     * close.
     */
    private boolean isMore = false;

    @Override
    public int initContentView() {
        return R.layout.fragment_member;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MyMemberViewModel initViewModel() {
        return new MyMemberViewModel(getContext());
    }

    @Override
    public void initData() {
        adapter = new CommonChatListAdapter();
        adapter.setShowSendBtn(true);
        adapter.setItemOnclickListener(new ItemOnClickListener<CommonChatListAdapter.CommonChat>() {
            @Override
            public void call(CommonChatListAdapter.CommonChat chat, int position) {
                // The peer id comes from the entry's member and the screen title from the entry's
                // name.
                P2PMessageActivity.start(getContext(), chat.getMember().getUserId(), chat.getName(), new SessionCustomization(), null);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.memberRecyclerView.setLayoutManager(manager);
        binding.memberRecyclerView.setAdapter(adapter);

        binding.refreshLayout.setHeaderView(new CommonRefreshHead(getContext()));
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(getContext()));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                isMore = false;
                viewModel.loadData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isMore = true;
                viewModel.loadData(true);
            }
        });
        // Runs onRefresh, so the initial page is requested as a refresh rather than a load-more.
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A change of loadFinish to false also fires this callback and is skipped here.
                if (viewModel.loadFinish.get()){
                    if (isMore)
                        binding.refreshLayout.finishLoadmore();
                    else
                        binding.refreshLayout.finishRefreshing();
                    // The indicator is closed before the rows reach the adapter; addMemberItem
                    // receives both refresh and load-more results alike.
                    adapter.addMemberItem(viewModel.datas.get());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.refreshLayout.finishRefreshing();
        // Makes sure no indicator stays open after the fragment resumes.
        binding.refreshLayout.finishLoadmore();
    }

}
