/*
 * Lists one category's content in a pull-to-refresh list grouped under sticky headers: live
 * courses, recommended columns, hot teachers and new courses. Pull-to-refresh reloads the whole
 * category through viewModel.loadCategories, while load-more fetches further courses through
 * loadCourses. Both results arrive as observable properties whose callbacks rebuild categoryTitles
 * with convertData, pass it to the adapter and end the matching animation. The sticky decoration
 * reads categoryTitles by row position to name and draw each group, so that list and the adapter's
 * rows must line up. When a fresh load yields no rows, the RecyclerView switches to an empty-data
 * adapter, and back once rows arrive.
 */
package com.ixlevio.ui.fragment;

import android.databinding.Observable;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentCommonCategoryBinding;
import com.ixlevio.entity.Categories;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Courses;
import com.ixlevio.entity.Teacher;
import com.ixlevio.ui.entity.CategoriesTitles;
import com.ixlevio.ui.view.adapter.category.DiscoverCategoryAdapter;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.vm.CommonCategoryViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class CommonCategoryFragment extends BaseFragment<FragmentCommonCategoryBinding,CommonCategoryViewModel> {

    private DiscoverCategoryAdapter mAdapter;
    /**
     * These titles also act as group names: neighbouring rows with equal titles share one sticky
     * header, and HOT_TEACHERS_TITLE also picks a different header layout.
     */
    private final String LIVE_TITLE = "正在直播";
    private final String HOT_COLUMS_TITLE = "专栏推荐";
    private final String HOT_TEACHERS_TITLE = "热门讲师";
    private final String NEW_COURSE_STITLE = "新课预告";
    /**
     * Flat list with one entry per row, replaced on each data callback and indexed by position in
     * the decoration callbacks.
     */
    List<CategoriesTitles> categoryTitles;
    private int categoryId;
    /**
     * Records which adapter is attached, so the RecyclerView's adapter is swapped only when the
     * state changes.
     */
    private int chooseType = 0;//0表示数据 1表示无数据
    /**
     * Set by the refresh listener before each request; an empty result during load-more does not
     * switch to the empty-data view.
     */
    private boolean isMore = false;//是否是加载更多的操作
    //先定义EmptyDataAdapter
    private EmptyDataAdapter emptyDataAdapter = new EmptyDataAdapter();


    @Override
    public int initContentView() {
        return R.layout.fragment_common_category;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CommonCategoryViewModel initViewModel() {
        return new CommonCategoryViewModel(getContext());
    }

    @Override
    public void initData() {
        // Requires the fragment to be created with an arguments bundle; a missing categoryId reads
        // as 0.
        categoryId = getArguments().getInt("categoryId");//获取传递值
        initView();
    }

    public void initView() {
        binding.refreshLayout.setHeaderView(new CommonRefreshHead(getContext()));
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(getContext()));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh passes false to loadCategories and resets isMore, so an empty result
                // can show the empty-data view.
                isMore = false;
                viewModel.loadCategories(false, categoryId);//从头开始加载最新数据
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isMore = true;
                viewModel.loadCourses(true, categoryId);//加载更多课程
            }
        });
        // Puts the layout into refreshing state straight away, so the first load runs without the
        // user pulling.
        binding.refreshLayout.startRefresh();
        final RecyclerView recyclerLinear = binding.recyclerLinear;
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            // Returns the row's title as its group name, or null for a negative or out-of-range
            // position; with 3 titles, position 2 gives the third title and position 3 gives null.
            @Override
            public String getGroupName(int position) {
                //获取组名，用于判断是否是同一组
                if (categoryTitles.isEmpty() || position<=-1){
                    return null;
                }
                if (categoryTitles.size() > position)
                    return categoryTitles.get(position).getTitle();
                return null;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                View groupView = null;
                // With no titles or an empty adapter no header view is assigned, so null is
                // returned.
                if (categoryTitles.isEmpty() || mAdapter.isEmpty()) {
                    //没有数据的时候，填充一个新的分割线
                    getLayoutInflater().inflate(R.layout.item_divider, null, false)
                            .setBackgroundColor(ContextCompat.getColor(getContext(),R.color.app_bg_white));

                } else {
                    if (categoryTitles.size() > position) {
                        // The hot-teachers group uses the item_divider layout with its
                        // teacher_title text, every other group uses item_linear_title; positions
                        // past the list end return null.
                        if (categoryTitles.get(position).getTitle().equals(HOT_TEACHERS_TITLE)) {
                            //热门讲师
                            groupView = getLayoutInflater()
                                    .inflate(R.layout.item_divider, null, false);

                            ((TextView)groupView
                                .findViewById(R.id.teacher_title))
                                .setText(categoryTitles.get(position).getTitle());

                        } else {
                            //填充一个新的标题
                            groupView = getLayoutInflater()
                                    .inflate(R.layout.item_linear_title, null, false);

                            ((TextView)groupView
                                .findViewById(R.id.text_adapter_title_name))
                                .setText(categoryTitles.get(position).getTitle());
                        }
                    }
                }
                return groupView;
            }
        }).setGroupHeight(DensityUtil.dip2px(getContext(), 45))
          .setGroupBackground(Color.parseColor("#EFEFF4"))
          .build();
        // The decoration built above draws 45 dp headers on a grey background, converted to pixels
        // through DensityUtil.
        recyclerLinear.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerLinear.addItemDecoration(decoration);
        mAdapter = new DiscoverCategoryAdapter(categoryTitles);
        recyclerLinear.setAdapter(mAdapter);
    }

    @Override
    public void initViewObservable() {
        // A full category load passes an empty course list to convertData, so rows come only from
        // the category itself.
        viewModel.dataCategories.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                List<CategoriesTitles> list = convertData(viewModel.dataCategories.get(), new ArrayList<Courses>());
                categoryTitles = list;
                mAdapter.addItem(list);
                binding.refreshLayout.finishRefreshing();
                // Example: a refresh that yields no rows sets chooseType to 1 and shows the
                // empty-data view; a later callback with rows finds chooseType 1, resets it to 0
                // and reattaches mAdapter.
                if (!isMore && mAdapter.isEmpty()) {
                    chooseType = 1;
                    binding.recyclerLinear.setAdapter(emptyDataAdapter);

                } else if (!mAdapter.isEmpty() && chooseType == 1) {
                    chooseType = 0;
                    binding.recyclerLinear.setAdapter(mAdapter);
                }
            }
        });
        viewModel.dataCourses.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Load-more results are merged into the current category by convertData, and the
                // load-more animation is ended instead of the refresh one.
                List<CategoriesTitles> list = convertData(viewModel.dataCategories.get(), viewModel.dataCourses.get());
                categoryTitles = list;
                mAdapter.addItem(list);
                binding.refreshLayout.finishLoadmore();
                if (!isMore && mAdapter.isEmpty()) {
                    chooseType = 1;
                    binding.recyclerLinear.setAdapter(emptyDataAdapter);

                } else if (!mAdapter.isEmpty() && chooseType == 1) {
                    chooseType = 0;
                    binding.recyclerLinear.setAdapter(mAdapter);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ends any refresh or load-more animation still showing when the fragment comes back to
        // the foreground.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    /**
     * Builds rows in a fixed order: each live course, each hot column, one row holding all
     * teachers, then each new course. Example: 2 live courses, 1 column, 3 teachers and 2 new
     * courses plus 2 newly loaded ones give 2 + 1 + 1 + 4 = 8 rows. A null category gives an empty
     * list.
     */
    public List<CategoriesTitles> convertData(Categories category, List<Courses> newCourses) {
        //进行数据处理 转换成新的数
        List<CategoriesTitles> mlist = new ArrayList<>(); //存储title ，和数据的list
        List<Teacher> mTeacherList = new ArrayList<>();

        if (category != null) {
            if (newCourses != null && !newCourses.isEmpty()) {
                // Newly loaded courses are added to the category object itself, so later calls
                // with the same category still include them; clearing also empties the list passed
                // in, which here is the view model's dataCourses value.
                category.getNewCourses().addAll(newCourses);
                newCourses.clear();
            }

            //获取正在直播的
            for (Courses course : category.getLive()) {
                mlist.add(new CategoriesTitles(course, LIVE_TITLE));
            }

            //获取专栏推荐
            for (Columns colum : category.getHotColumns()) {
                mlist.add(new CategoriesTitles(colum, HOT_COLUMS_TITLE));
            }

            //获取热门讲师
            for (Teacher teacher : category.getHotTeachers()) {
                mTeacherList.add(teacher);
            }

            // All teachers share one row, added only when there is at least one teacher.
            if (mTeacherList.size() != 0) {
                mlist.add(new CategoriesTitles(mTeacherList, (HOT_TEACHERS_TITLE)));
            }


            //获取新课预告 先检查newCourses是否有数据 有数据就先加到List里面最加上临时的
            if (newCourses.size() == 0) {
                // category.getNewCourses() already holds any courses merged at the top of this
                // method.
                for (Courses courses2 : category.getNewCourses()) {
                    mlist.add(new CategoriesTitles(courses2, (NEW_COURSE_STITLE)));
                }

            } else {
                for (Courses courses2 : category.getNewCourses()) {
                    mlist.add(new CategoriesTitles(courses2, (NEW_COURSE_STITLE)));
                }

                for (Courses courses : newCourses) {
                    mlist.add(new CategoriesTitles(courses, (NEW_COURSE_STITLE)));
                }
            }
        }
        return mlist;
    }
}
