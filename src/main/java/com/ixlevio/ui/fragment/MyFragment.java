/*
 * Shows the user's profile page, which reloads through MyViewModel on pull-to-refresh. Observers
 * on the view model end the refresh spinner, load the avatar, and switch between the
 * lecturer-center and lecturer-verification entries depending on lecturerId. The loadData flag
 * makes onResume reload the profile once after a refresh has happened.
 */
package com.ixlevio.ui.fragment;

import android.databinding.Observable;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentMyBinding;
import com.ixlevio.ui.vm.MyViewModel;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.utils.GlideUtil;

import me.goldze.mvvmhabit.base.BaseFragment;

public class MyFragment extends BaseFragment<FragmentMyBinding, MyViewModel> {
    /**
     * Set by every refresh, then cleared by onResume when it reloads, so each refresh causes at
     * most one extra reload on the next resume.
     */
    private boolean loadData = false;

    @Override
    public int initContentView() {
        return R.layout.fragment_my;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MyViewModel initViewModel() {
        return new MyViewModel(getContext());
    }

    @Override
    public void initData() {
        binding.refreshLayout.setHeaderView(new CommonRefreshHead(getContext()));
        // Only pull-down refresh is used on this page, since there are no pages to append.
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadData = true;
                viewModel.loadData();
            }
        });
        // Starts the first profile load by way of onRefresh.
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // The spinner is closed only when loadFinish turns true.
                if (viewModel.loadFinish.get()) {
                    binding.refreshLayout.finishRefreshing();
                }
            }
        });
        viewModel.userImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // A null or empty URL is skipped and the current image stays. Otherwise GlideUtil
                // loads it with default_header passed as the fallback drawable.
                if (viewModel.userImg.get() != null && !viewModel.userImg.get().isEmpty()) {
                    GlideUtil.loadImage(viewModel.userImg.get(), binding.myHeadImg, R.drawable.default_header);
                }
            }
        });
        viewModel.lecturerId.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // A null lecturerId hides the lecturer center and shows the verification entry,
                // and any other value does the reverse.
                if (viewModel.lecturerId.get() == null) {
                    ((FragmentMyBinding) binding).lecturerCenter.setVisibility(View.GONE);
                    ((FragmentMyBinding) binding).lecurerVerification.setVisibility(View.VISIBLE);
                } else {
                    ((FragmentMyBinding) binding).lecturerCenter.setVisibility(View.VISIBLE);
                    ((FragmentMyBinding) binding).lecurerVerification.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so the next resume loads again only if another
        // refresh has run in between.
        if (loadData) {
            loadData = false;
            viewModel.loadData();
        }
        binding.refreshLayout.finishRefreshing();
    }
}
