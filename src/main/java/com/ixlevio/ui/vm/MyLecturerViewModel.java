/*
 * Shows the user's lecturers. Loading and paging are delegated to MemberServiceImpl, and its
 * callback mirrors progress into loadFinish and results into datas and the memberNum count label.
 * backOnClick closes the hosting screen.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.databinding.ObservableField;

import com.ixlevio.entity.Member;
import com.ixlevio.entity.Members;
import com.ixlevio.service.impl.MemberServiceImpl;
import com.ixlevio.ui.activity.CourseActivity;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

public class MyLecturerViewModel extends BaseViewModel {
    public ObservableField<Boolean> loadFinish = new ObservableField<>(false);
    /**
     * This label shows before any data arrives; refreshData replaces it using the total reported
     * by the server.
     */
    public ObservableField<String> memberNum = new ObservableField<>("讲师数 0 人");
    public ObservableField<List<Member>> datas = new ObservableField<>();
    public MemberServiceImpl impl = new MemberServiceImpl();

    public MyLecturerViewModel(Context context) {
        super(context);
    }

    public void loadData(boolean isMore) {
        // The arguments are passed through as they stand; beforeLoad and loadFinish bracket each
        // request by toggling loadFinish.
        impl.loadData(context,isMore, 2, "MyLecturerViewModel",
                new MemberServiceImpl.ILoadCallback() {
                    @Override
                    public void beforeLoad() {
                        loadFinish.set(false);
                    }

                    @Override
                    public void loadFinish() {
                        loadFinish.set(true);
                    }

                    @Override
                    public void refreshData(Members members) {
                        // A null or empty result is ignored, so the previous list and count stay
                        // on screen.
                        if (members != null && members.getMembers() != null && members.getMembers().size() > 0) {
                            // 数据处理
                            for (Member member : members.getMembers()) {
                                // Each member's product name is copied into its latest-message
                                // field, changing the received objects in place before they are
                                // published.
                                member.setLastestMessage(member.getProductName());
                            }
                            datas.set(members.getMembers());
                            // The count comes from getTotal rather than from the size of this
                            // page's list.
                            memberNum.set("讲师数 " + members.getTotal() + " 人");
                        }
                    }
                });
    }

    /**
     * 返回
     */
    public BindingCommand backOnClick = new BindingCommand(new Action0() {
        // Finishes the hosting activity, which the cast requires to be a CourseActivity.
        @Override
        public void call() {
            ((CourseActivity) context).finish();
        }
    });
}
