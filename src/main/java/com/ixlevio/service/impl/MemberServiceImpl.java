/*
 * Loads a paged member list for a target over Retrofit, ten members per page, and keeps the
 * combined list between calls. Each loadData call signals beforeLoad, moves the page counter and
 * sends the query. On code 0 it replaces or extends the held list and passes the merged Members
 * object to refreshData. loadFinish follows on success, on a non-zero code and on error alike. The
 * page counter and list are instance fields, so all calls on one instance share them.
 */
package com.ixlevio.service.impl;

import android.content.Context;

import com.ixlevio.entity.Member;
import com.ixlevio.entity.Members;
import com.ixlevio.service.MemberService;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

public class MemberServiceImpl {
    private MemberService memberService = RetrofitUtil.createService(MemberService.class);

    /**
     * 数据源
     */
    private List<Member> datas = new ArrayList<>();
    /**
     * 页码数
     */
    private int pageno = 1;

    public void loadData(Context context, final boolean isLoadMore, int targetId, String type, final ILoadCallback callback) {
        callback.beforeLoad();
        // Load-more moves the page forward before the request, for example from 2 to 3, while a
        // refresh resets it to 1. Both failure paths step it back, so the next load-more asks for
        // the same page again.
        if (isLoadMore) {
            pageno++;
        } else {
            pageno = 1;
        }
        memberService.queryMember(targetId, 10, pageno)
                .compose(RxUtils.bindToLifecycle(context))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<Members>>() {
                    @Override
                    public void call(BaseResponse<Members> response) {
                        if (response.getCode() == 0) {
                            Members result = response.getResult();
                            if (isLoadMore) {
                                datas.addAll(result.getMembers());
                            } else {
                                // A refresh adopts the server's list object itself, so later
                                // load-more pages are appended into that list.
                                datas = result.getMembers();
                            }
                            // The Members handed to refreshData carries the whole combined list,
                            // not only the page just fetched.
                            result.setMembers(datas);
                            callback.refreshData(result);
                        } else if (isLoadMore) {
                            pageno--;
                        }
                        callback.loadFinish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isLoadMore) {
                            pageno--;
                        }
                        callback.loadFinish();
                    }
                });
    }

    /**
     * 加载数据的回调, 需要根据回调传入的值,进行刷新界面等操作
     */
    public interface ILoadCallback {
        /**
         * 加载前
         */
        void beforeLoad();

        /**
         * 刷新数据, 用于加载完毕后,更新数据源
         */
        void refreshData(Members members);

        /**
         * 加载完毕
         */
        void loadFinish();

    }
}
