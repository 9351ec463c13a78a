/*
 * Drives the member list by handing paging to MemberServiceImpl and mapping its callbacks onto
 * bound fields: loadFinish goes false before a request and true after it, and a non-empty result
 * replaces the list and the member-count text.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Member;
import com.ixlevio.entity.Members;
import com.ixlevio.service.impl.MemberServiceImpl;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 我的会员
 */
public class MyMemberViewModel extends BaseViewModel {
    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);
    public ObservableField<String> memberNum = new ObservableField<>("会员数 0 人");

    public ObservableField<List<Member>> datas = new ObservableField<>();

    public MemberServiceImpl impl;
    
    public MyMemberViewModel(Context application) {
        super(application);
        impl = new MemberServiceImpl();
    }

    public void loadData(boolean loadMore){
        // The loadMore flag is passed through unchanged; paging state lives in impl, not in this
        // view model.
        impl.loadData(context, loadMore, 1, "MyMemberViewModel", new MemberServiceImpl.ILoadCallback() {
            @Override
            public void beforeLoad() {
                loadFinish.set(false);
            }

            @Override
            public void loadFinish() {
                MyMemberViewModel.this.loadFinish.set(true);
            }

            @Override
            public void refreshData(Members members) {
                // A null or empty result changes nothing, so the previous list and count stay
                // shown, e.g. "会员数 0 人" until members arrive.
                if(members!=null&&members.getMembers()!=null&&members.getMembers().size()>0){
                    datas.set(members.getMembers());
                    memberNum.set("会员数 "+members.getTotal()+" 人");
                }
            }
        });
    }
}
