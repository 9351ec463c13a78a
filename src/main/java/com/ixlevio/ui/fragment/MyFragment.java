package com.ixlevio.ui.fragment;

import android.databinding.Observable;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentMyBinding;
import com.ixlevio.ui.vm.MyViewModel;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.utils.GlideUtil;

import me.goldze.mvvmhabit.base.BaseFragment;

public class MyFragment extends BaseFragment<FragmentMyBinding, MyViewModel> {
    private boolean loadData = false;

    @Override
    public int initContentView() {
        return R.layout.fragment_my;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MyViewModel initViewModel() {
        return new MyViewModel(getContext());
    }

    @Override
    public void initData() {
        b.refreshLayout.setHeaderView(new CommonRefreshHead(getContext()));
        b.refreshLayout.setEnableLoadmore(false);
        b.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadData = true;
                c.loadData();
            }
        });
        b.refreshLayout.startRefresh();
    }

    @Override
    public void initViewObservable() {
        c.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (c.loadFinish.get()) {
                    b.refreshLayout.finishRefreshing();
                }
            }
        });
        c.userImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (c.userImg.get() != null && !c.userImg.get().isEmpty()) {
                    GlideUtil.loadImage(c.userImg.get(), b.myHeadImg, R.drawable.default_header);
                }
            }
        });
        c.lecturerId.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (c.lecturerId.get() == null) {
                    ((FragmentMyBinding) b).lecturerCenter.setVisibility(View.GONE);
                    ((FragmentMyBinding) b).lecurerVerification.setVisibility(View.VISIBLE);
                } else {
                    ((FragmentMyBinding) b).lecturerCenter.setVisibility(View.VISIBLE);
                    ((FragmentMyBinding) b).lecurerVerification.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadData) {
            loadData = false;
            c.loadData();
        }
        b.refreshLayout.finishRefreshing();
    }
}
