/*
 * Lecturer center screen with pull-to-refresh. It starts a refresh on open and asks the view model
 * to load on each refresh. The spinner stops when loadFinish becomes true. The background header's
 * height is set from the screen width so that it keeps a fixed aspect ratio.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;
import android.view.ViewGroup;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityLecturerCenterBinding;
import com.ixlevio.ui.vm.LecturerCenterViewModel;
import com.ixlevio.ui.widget.CommonRefreshHead;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 讲师中心
 */

public class LecturerCenterActivity extends BaseActivity<ActivityLecturerCenterBinding, LecturerCenterViewModel> {

    @Override
    public int initContentView() {
        return R.layout.activity_lecturer_center;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LecturerCenterViewModel initViewModel() {
        return new LecturerCenterViewModel(this);
    }

    @Override
    public void initData() {
        binding.refreshLayout.setHeaderView(new CommonRefreshHead(this));
        // Only a full refresh is supported on this screen.
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                viewModel.loadData();
            }
        });
        // Starting the refresh in code fires onRefresh, which runs the first loadData.
        binding.refreshLayout.startRefresh();//执行自动刷新

        //背景高度为屏幕宽度的0.56倍
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams viewLayoutParams = (ViewGroup.LayoutParams) binding.llLectureBackground.getLayoutParams();
        // For example, a 1080 px wide screen gives 604.8, and the int cast truncates this to a
        // height of 604 px.
        double tempHeight = screenWidth * 0.56;
        viewLayoutParams.height = (int) tempHeight;
        binding.llLectureBackground.setLayoutParams(viewLayoutParams);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any animation left running when the activity resumes.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.loadFinish.get()) {
                    // Only a true value ends the spinner; changes back to false are ignored.
                    binding.refreshLayout.finishRefreshing();
                }
            }
        });
    }
}
