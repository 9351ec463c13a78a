/*
 * Loads the member list for the blacklist screen through MemberServiceImpl and exposes it to data
 * binding. loadData passes a callback: beforeLoad and loadFinish set the loadFinish flag before
 * and after the request, and refreshData publishes the members.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Member;
import com.ixlevio.entity.Members;
import com.ixlevio.service.impl.MemberServiceImpl;
import com.ixlevio.ui.activity.BlacklistActivity;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

public class BlacklistViewModel extends BaseViewModel {

    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);

    public ObservableField<List<Member>> datas = new ObservableField<>();

    public MemberServiceImpl impl = new MemberServiceImpl();

    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        @Override
        public void call() {
            ((BlacklistActivity) context).finish();
        }
    });

    public BlacklistViewModel(Context context) {
        super(context);
    }

    public void loadData(boolean refresh) {
        // The value 3 and the tag string go to MemberServiceImpl unchanged, and refresh is passed
        // through as given.
        impl.loadData(context, refresh, 3, "MyMemberViewModel",
                new MemberServiceImpl.ILoadCallback() {
                    @Override
                    public void beforeLoad() {
                        loadFinish.set(false);
                    }

                    @Override
                    public void loadFinish() {
                        BlacklistViewModel.this.loadFinish.set(true);
                    }

                    @Override
                    public void refreshData(Members result) {
                        // A null or empty result keeps the list that is already shown, so a load
                        // that returns no members leaves the old rows visible.
                        if (result == null || result.getMembers() == null || result.getMembers().size() <= 0) return;
                        datas.set(result.getMembers());
                    }
                });
    }
}
