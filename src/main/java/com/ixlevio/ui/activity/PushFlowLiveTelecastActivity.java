/*
 * 推流直播: for a lecturer who streams from an outside encoder. It takes the lecturer's course that
 * can go live (boardcast/availableCourse) and shows its push URL: the stored one when the course is
 * already live, otherwise the one boardcast/start hands out (landscape, as encoders stream).
 */
package com.ixlevio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixlevio.entity.Course;
import com.ixlevio.service.BoardcastService;
import com.ixlevio.utils.http.RetrofitUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

public class PushFlowLiveTelecastActivity extends RxAppCompatActivity {
    private TextView pushInfo;
    private BoardcastService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("推流直播");
        pushInfo = new TextView(this);
        // Converts 16dp to pixels: at density 2.0 this gives 32, and the int cast drops any
        // fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        pushInfo.setPadding(padding, padding, padding, padding);
        // Selectable text lets the user copy the shown push URL.
        pushInfo.setTextIsSelectable(true);
        pushInfo.setText("正在获取推流地址...");
        setContentView(pushInfo);
        // Created before loadPushUrl, which uses it at once; startPush uses it again later.
        service = RetrofitUtil.createService(BoardcastService.class);
        loadPushUrl();
    }

    /**
     * Branches in order: a nonzero code shows the server's message, a null course asks the user to
     * create one, openStatus 1 reuses the course's stream URL, and any other status goes on to
     * startPush.
     */
    private void loadPushUrl() {
        // bindToLifecycle ties the request to this activity, and schedulersTransformer picks the
        // threads. Both callbacks change pushInfo, which Android allows only on the main thread.
        service.boardcastAvailableCourse()
                .compose(RxUtils.bindToLifecycle(this))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<Course>>() {
                    @Override
                    public void call(BaseResponse<Course> response) {
                        // Read before the code is checked, but used only when the code is 0.
                        Course course = response.getResult();
                        if (response.getCode() != 0) {
                            pushInfo.setText(response.getMessage());
                        } else if (course == null) {
                            pushInfo.setText("暂无可以直播的课程，请先创建课程");
                        } else if (course.getOpenStatus() == 1) {
                            showPushUrl(course, course.getStreamUrl());
                        } else {
                            startPush(course);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error ends in this fixed message, with no retry.
                        pushInfo.setText("获取推流地址失败");
                    }
                });
    }

    /**
     * course is final so the callback can capture it. A zero code with a null or empty result
     * counts as failure, the same as a nonzero code.
     */
    private void startPush(final Course course) {
        service.boardcastStart(course.getId(), 1)
                .compose(RxUtils.bindToLifecycle(this))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Action1<BaseResponse<String>>() {
                    @Override
                    public void call(BaseResponse<String> response) {
                        if (response.getCode() == 0 && !TextUtils.isEmpty(response.getResult())) {
                            showPushUrl(course, response.getResult());
                        } else {
                            pushInfo.setText("获取推流地址失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushInfo.setText("获取推流地址失败");
                    }
                });
    }

    private void showPushUrl(Course course, String pushUrl) {
        // String concatenation turns a null title into the text null instead of throwing.
        pushInfo.setText("课程：" + course.getTitle() + "\n\n推流地址：\n" + pushUrl + "\n\n请在推流软件中填写以上地址开始直播");
    }
}
