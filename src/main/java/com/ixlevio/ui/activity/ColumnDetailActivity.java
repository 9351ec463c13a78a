/*
 * Shows the courses of one column in a pull-to-refresh list, deletes a swiped course from the
 * column on the server, and adds courses returned from another screen. initData reads the column
 * from the launching intent, wires refresh and load-more to viewModel.loadData and starts a
 * refresh. The loadFinish callback then moves viewModel.courses into the adapter, appending or
 * replacing according to isMore. The key map is shared by the load callback, the delete handler
 * and onActivityResult; it records known course ids so that picked courses already in the list are
 * not sent again.
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityColumnDetailBinding;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Courses;
import com.ixlevio.service.ColumnService;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.courses.CommonCoursesAdapter;
import com.ixlevio.ui.vm.ColumnDetailViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.ui.widget.ItemOnClickListener;
import com.ixlevio.utils.http.RetrofitUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import rx.functions.Action1;

/**
 * 专栏详情.
 */
public class ColumnDetailActivity extends BaseActivity<ActivityColumnDetailBinding, ColumnDetailViewModel> {
    private CommonCoursesAdapter adapter;
    /**
     * The first entry of the "entity" list in the launching intent; its id is sent with every
     * delete and add request.
     */
    private Columns column;
    private EmptyDataAdapter emptyDataAdapter = new EmptyDataAdapter();
    /**
     * 0 while the RecyclerView holds the course adapter and 1 while it holds emptyDataAdapter, so
     * the load callback reattaches the course adapter only once after an empty state.
     */
    private int chooseType = 0;
    private ColumnService service = RetrofitUtil.createService(ColumnService.class);
    /**
     * Maps course id to course for every course seen in a loaded page or added from a pick. An
     * entry is removed only when its delete succeeds, and onActivityResult filters picked courses
     * against these ids.
     */
    private Map<Integer, Courses> key = new HashMap<>();

    @Override
    public int initContentView() {
        return R.layout.activity_column_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ColumnDetailViewModel initViewModel() {
        return new ColumnDetailViewModel(this);
    }

    /**
     * True when the latest request was a load-more. It is set before each loadData call and read
     * by the loadFinish callback to choose between append and replace, and which indicator to
     * stop.
     */
    private boolean isMore = false;

    @Override
    public void initData() {
        adapter = new CommonCoursesAdapter();
        adapter.setSwipeEnable(true);
        adapter.setItemOnDeleteListener(new ItemOnClickListener<Courses>() {
            @Override
            public void call(Courses entity, int position) {
                // The delete request is bound to this activity's lifecycle and run through the
                // shared scheduler transformer; position is the one captured when the item was
                // swiped.
                service.delCourse(column.getId(), entity.getId()).compose(RxUtils.bindToLifecycle(ColumnDetailActivity.this)).compose(RxUtils.schedulersTransformer()).subscribe(new Action1<BaseResponse>() {
                    @Override
                    public void call(BaseResponse response) {
                        // Only code 0 counts as success; any other code leaves the list untouched
                        // and shows no message.
                        if (response.getCode() == 0) {
                            //从适配器中移除
                            adapter.removeDate(position);
                            key.remove(entity.getId());
                            // Once the last course is gone, a first-page reload runs as a refresh,
                            // so an empty result can switch the list to the placeholder.
                            if (adapter.isEmpty()) {
                                isMore = false;
                                viewModel.loadData(false);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        KLog.e("异常出错");
                        ToastUtils.showShort("删除失败");
                    }
                });
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // The intent must carry "entity" as a parcelable list with at least one Columns, and only
        // the first is used; a missing or empty list fails here.
        List<Columns> columns = getIntent().getParcelableArrayListExtra("entity");
        column = columns.get(0);
        viewModel.init(columns.get(0));
        binding.refreshLayout.setHeaderView(new CommonRefreshHead(this));
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(this));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //刷新
                isMore = false;
                viewModel.loadData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                //加载更多
                isMore = true;
                viewModel.loadData(true);
            }
        });
        //页面加载后立即进行刷新
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The callback runs on every change of loadFinish, and the list is updated only
                // when the new value is true.
                if (viewModel.loadFinish.get()) {
                    // Ids from the new page are recorded; an id already present keeps its existing
                    // entry.
                    if (viewModel.courses.get() != null && !viewModel.courses.get().isEmpty()) {
                        for (Courses courses : viewModel.courses.get()) {
                            if (!key.containsKey(courses.getId())) {
                                key.put(courses.getId(), courses);
                            }
                        }
                    }
                    if (isMore) {
                        adapter.append(viewModel.courses.get());
                        binding.refreshLayout.finishLoadmore();
                    } else {
                        adapter.replace(viewModel.courses.get());
                        binding.refreshLayout.finishRefreshing();
                    }
                    // Only a refresh that returns nothing switches to the placeholder, and an
                    // empty load-more page keeps the current list. Example: a refresh with 0
                    // courses sets chooseType to 1 and shows the placeholder; a later refresh with
                    // 3 courses sets it back to 0 and reattaches the adapter.
                    if (!isMore && (viewModel.courses.get() == null || viewModel.courses.get().isEmpty())) {
                        chooseType = 1;
                        binding.recyclerView.setAdapter(emptyDataAdapter);
                    } else if (viewModel.courses.get() != null && !viewModel.courses.get().isEmpty() && chooseType == 1) {
                        chooseType = 0;
                        binding.recyclerView.setAdapter(adapter);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any refresh or load-more indicator that is still running when the screen comes
        // back to the front.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A result for request code 80 carries the picked courses under "entity".
            if (requestCode == 80) {
                List<Courses> courses = data.getParcelableArrayListExtra("entity");
                if (courses != null && courses.size() > 0) {
                    List<Courses> coursesList = new ArrayList<>();
                    for (Courses courses1 : courses) {
                        // Picked courses whose ids are already known are dropped. Example: picks
                        // 3, 5 and 7 with 5 already in key leave 3 and 7 to add.
                        if (!key.containsKey(courses1.getId())) {
                            coursesList.add(courses1);
                        }
                    }
                    if (!coursesList.isEmpty()) {
                        //添加到列表中
                        if (viewModel.courses.get() != null && !viewModel.courses.get().isEmpty()) {
                            // New courses go into the view model's list before the server
                            // confirms. notifyChange is needed because changing the list in place
                            // does not fire the observable itself.
                            viewModel.courses.get().addAll(coursesList);
                            viewModel.courses.notifyChange();
                        } else {
                            viewModel.courses.set(coursesList);
                        }
                        //进行添加数据
                        int[] ids = new int[coursesList.size()];
                        for (int i = 0; i < coursesList.size(); i++) {
                            ids[i] = coursesList.get(i).getId();
                        }
                        service.addCourse(column.getId(), ids).compose(RxUtils.bindToLifecycle(this)).compose(RxUtils.schedulersTransformer()).subscribe(new Action1<BaseResponse>() {
                            @Override
                            public void call(BaseResponse response) {
                                if (response.getCode() == 0) {
                                    ToastUtils.showShort("添加成功");
                                    //刷新
                                    isMore = false;
                                    // After a successful add, the first page is reloaded so the
                                    // list matches the server.
                                    viewModel.loadData(false);
                                } else {
                                    ToastUtils.showShort("添加失败");
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                KLog.e("异常出错");
                                ToastUtils.showShort("添加失败");
                                //移除未保存的课程
                                viewModel.courses.get().removeAll(coursesList);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        }
    }

}
