/*
 * Shows the recommended content page: a header with a banner and category shortcuts, above a
 * grouped list in which each column is a title row followed by its courses. initEvent builds the
 * GroupRecyclerAdapter, wraps it in an LRecyclerViewAdapter with the inflated header, and sets up
 * the category taps and the TwinklingRefreshLayout. A pull-down calls viewModel.loadRecommendData
 * and load-more calls loadMoreData. The view model then signals through loadFinish or
 * loadMoreFinish, after which provideData pushes discoverRecommendDatas into the list, the banner
 * and the category labels. The fields discoverRecommend, isMore and chooseType carry state between
 * the refresh listener, these callbacks and the click handlers.
 */
package com.ixlevio.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.Observable;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.groundrecycleradapter.GroupRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentDiscoverRecommendBinding;
import com.ixlevio.entity.Courses;
import com.ixlevio.entity.DiscoverRecommend;
import com.ixlevio.ui.activity.CategoryActivity;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.ui.activity.MyLiveRoomActivity;
import com.ixlevio.ui.activity.TeacherActivity;
import com.ixlevio.ui.view.adapter.category.CoursesHolder;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.view.adapter.courses.TeamViewHolder;
import com.ixlevio.ui.vm.DiscoverRecommendViewModel;
import com.ixlevio.ui.widget.CommonRefreshBottom;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.Tool;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

public class DiscoverRecommendFragment extends BaseFragment<FragmentDiscoverRecommendBinding, DiscoverRecommendViewModel> {

    private Banner banner;
    /**
     * Holds the latest data from the view model; the category tap handlers read its categories at
     * click time, so they use whatever the last load stored.
     */
    private DiscoverRecommend discoverRecommend;
    private boolean isMore = false;
    /**
     * 0 while the wrapper holds the grouped adapter, 1 while it holds emptyDataAdapter.
     */
    private int chooseType = 0;
    private LRecyclerView mRecyclerView = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * The list header holding the banner and category shortcuts; it is re-added each time the
     * wrapper adapter is replaced, and provideData writes its label texts.
     */
    private View view;
    private EmptyDataAdapter emptyDataAdapter= new EmptyDataAdapter();
    /**
     * provideData fills the labels for category indexes 0 to 3, while the header has five tap
     * targets, with items 0 to 4.
     */
    private final int CATEGORY_LENGTH = 4;

    @Override
    public int initContentView() {
        return R.layout.fragment_discover_recommend;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public DiscoverRecommendViewModel initViewModel() {
        return new DiscoverRecommendViewModel(getContext());
    }

    @Override
    public void initData() {
        // Must come before the lines below, because banner is only assigned inside initEvent when
        // the header is inflated.
        initEvent();
        //获取屏幕宽度
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        //根据比例设置高度
        layoutParams.height = Double.valueOf(widthPixels * 0.56).intValue();
        //设置布局
        banner.setLayoutParams(layoutParams);
    }

    private void initBanner(List<com.ixlevio.entity.Banner> data) {
        banner.setImages(data)
                //设置加载器
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // setImages receives Banner entities, so each path handed to the loader is
                        // one of those entities rather than a URL string.
                        final com.ixlevio.entity.Banner bannerItem = (com.ixlevio.entity.Banner) path;
                        if (bannerItem != null && bannerItem.getImageUrl() != null) {
                            GlideUtil.loadImage(bannerItem.getImageUrl(), imageView);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    int id = bannerItem.getId();
                                    // The banner id is treated as a lecturer id: the current
                                    // user's own id opens MyLiveRoomActivity, and any other id
                                    // opens TeacherActivity. Both receive the id under
                                    // "teacherId".
                                    if (Tool.isCurrentUser(id)) {
                                        intent.setClass(getContext(), MyLiveRoomActivity.class);
                                    } else {
                                        intent.setClass(getContext(), TeacherActivity.class);
                                    }
                                    intent.putExtra("teacherId", id);
                                    startActivity(intent);
                                }
                            });
                        }

                    }
                })
                .setIndicatorGravity(BannerConfig.RIGHT)
                //开始
                .start();
    }

    private void initEvent() {
        /**
         * 1 GroupRecyclerViewAdapter
         */
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Created with no data; provideData supplies the groups later through update.
        recyclerAdapter = new GroupRecyclerAdapter<DiscoverRecommend.MainColumns, TeamViewHolder, CoursesHolder>(null) {
            @Override
            protected int getChildCount(DiscoverRecommend.MainColumns group) {
                // Each group contributes one title row plus one row per course; a column with 3
                // courses shows 4 rows.
                return group.getCourses().size();
            }

            @Override
            protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new TeamViewHolder(layoutInflater.inflate(R.layout.item_linear_title,
                        parent, false));
            }

            @Override
            protected CoursesHolder onCreateChildViewHolder(ViewGroup parent) {
                return new CoursesHolder(layoutInflater.inflate(R.layout.fragment_discover_courses,
                        parent, false));
            }

            @Override
            protected void onBindGroupViewHolder(TeamViewHolder holder, int groupPosition) {
                DiscoverRecommend.MainColumns columns = getGroup(groupPosition);
                holder.update(columns);
            }

            @Override
            protected void onBindChildViewHolder(CoursesHolder holder, int groupPosition, int childPosition) {
                DiscoverRecommend.MainColumns columns = getGroup(groupPosition);
                final Courses courses = columns.getCourses().get(childPosition);
                holder.update(courses);
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        int id = courses.getLecturerId();
                        // Courses taught by the current user open CourseDetailActivity and all
                        // others open CourseActivity; both receive the course wrapped in a
                        // one-element ArrayList under "entity".
                        if (Tool.isCurrentUser(id)) {
                            intent.setClass(v.getContext(), CourseDetailActivity.class);
                        } else {
                            intent.setClass(v.getContext(), CourseActivity.class);
                        }
                        intent.putExtra("entity",new ArrayList<Courses>(1){{add(courses);}});
                        v.getContext().startActivity(intent);
                    }
                });
            }
        };
        /**
         * 2 Set RecyclerViewAdapter
         */
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(recyclerAdapter);

        //添加头部
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_discover_banner, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        // The header inflated above is not attached to the content view (attachToRoot is false);
        // it becomes the list header, and banner is looked up inside it.
        banner = view.findViewById(R.id.banner);
        // One intent is shared by all five shortcut taps, and each tap overwrites "category" and
        // "item" before starting it.
        final Intent categoryIntent =new Intent(getContext(), CategoryActivity.class);
        // Gives the tap handlers an object to query before the first load finishes; while its
        // categories are null or empty, the taps do nothing.
        if (discoverRecommend == null) discoverRecommend = new DiscoverRecommend();

        view.findViewById(R.id.health).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discoverRecommend.getCategories() != null &&  discoverRecommend.getCategories().size() != 0){
                    categoryIntent.putParcelableArrayListExtra("category", (ArrayList<? extends Parcelable>) discoverRecommend.getCategories());
                    // "item" is the position of the tapped shortcut: 0 to 4, in the order the
                    // listeners are set up here.
                    categoryIntent.putExtra("item",0);
                    startActivity(categoryIntent);
                }
            }
        });

        view.findViewById(R.id.calligraphy_painting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discoverRecommend.getCategories() != null &&  discoverRecommend.getCategories().size() != 0){
                    categoryIntent.putParcelableArrayListExtra("category", (ArrayList<? extends Parcelable>) discoverRecommend.getCategories());
                    categoryIntent.putExtra("item",1);
                    startActivity(categoryIntent);
                }
            }
        });


        view.findViewById(R.id.fashion_model).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discoverRecommend.getCategories() != null &&  discoverRecommend.getCategories().size() != 0){
                    categoryIntent.putParcelableArrayListExtra("category", (ArrayList<? extends Parcelable>) discoverRecommend.getCategories());
                    categoryIntent.putExtra("item",2);
                    startActivity(categoryIntent);
                }
            }
        });

        view.findViewById(R.id.music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discoverRecommend.getCategories() != null &&  discoverRecommend.getCategories().size() != 0){
                    categoryIntent.putParcelableArrayListExtra("category", (ArrayList<? extends Parcelable>) discoverRecommend.getCategories());
                    categoryIntent.putExtra("item",3);
                    startActivity(categoryIntent);
                }
            }
        });

        view.findViewById(R.id.technological).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discoverRecommend.getCategories() != null &&  discoverRecommend.getCategories().size() != 0){
                    categoryIntent.putParcelableArrayListExtra("category", (ArrayList<? extends Parcelable>) discoverRecommend.getCategories());
                    categoryIntent.putExtra("item",4);
                    startActivity(categoryIntent);
                }
            }
        });

        /**
         * 3 Set LRecyclerView
         */
        mRecyclerView = binding.rRecycler;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        //增加Header空布局
        mRecyclerView.setHasFixedSize(true);
        // The header belongs to this wrapper, so provideData re-adds it whenever it builds a new
        // wrapper.
        mLRecyclerViewAdapter.addHeaderView(view);

        // The LRecyclerView's own pull-to-refresh and load-more are turned off; the
        // TwinklingRefreshLayout drives both instead.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        /**
         * 4 Set TwinklingRefreshLayout
         */
        binding.refreshLayout.setHeaderView(new CommonRefreshHead(getContext()));
        binding.refreshLayout.setBottomView(new CommonRefreshBottom(getContext()));
        binding.refreshLayout.startRefresh();
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            /**
             * 下拉刷新
             */
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                isMore = false;
                viewModel.loadRecommendData();
                // Every pull-down turns load-more back on.
                binding.refreshLayout.setEnableLoadmore(true);
            }

            /**
             * 加载更多
             */
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isMore = true;
                viewModel.loadMoreData();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }


    /**
     * The grouped adapter built once in initEvent; provideData feeds it new columns and wraps it
     * again when leaving the empty view.
     */
    private GroupRecyclerAdapter<DiscoverRecommend.MainColumns, TeamViewHolder, CoursesHolder> recyclerAdapter;

    @Override
    public void initViewObservable() {

        viewModel.loadFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only a true value counts as a finished load, because the callback also runs when
                // the flag is reset.
                if (viewModel.loadFinish.get()) {
                    //结束刷新
                    binding.refreshLayout.finishRefreshing();
                    discoverRecommend = viewModel.discoverRecommendDatas.get();
                    provideData(discoverRecommend,isMore);
                }
            }
        });

        viewModel.loadMoreFinish.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.loadMoreFinish.get()) {
                    //结束加载更多
                    binding.refreshLayout.finishLoadmore();
                    discoverRecommend = viewModel.discoverRecommendDatas.get();
                    // Both callbacks pass the isMore value set by whichever gesture last started a
                    // load.
                    provideData(discoverRecommend,isMore);
                }
            }
        });
    }



    private void provideData(DiscoverRecommend discoverRecommend,boolean isMore) {

        if (discoverRecommend != null){

            // Updated before the empty check, so the grouped adapter always holds the latest
            // columns, even while the empty adapter is on screen.
            recyclerAdapter.update(discoverRecommend.getColumns());
            // For example, a refresh with no columns sets chooseType to 1 and wraps
            // emptyDataAdapter, re-adding the header so the banner and shortcuts stay visible. A
            // later result with columns finds chooseType 1 and wraps recyclerAdapter again.
            if (!isMore && (discoverRecommend.getColumns() == null || discoverRecommend.getColumns().isEmpty())){
                chooseType = 1;
                mLRecyclerViewAdapter = new LRecyclerViewAdapter(emptyDataAdapter);
                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                mLRecyclerViewAdapter.addHeaderView(view);
            }else if (discoverRecommend.getColumns() != null && !discoverRecommend.getColumns().isEmpty() && chooseType == 1){
                chooseType = 0;
                mLRecyclerViewAdapter = new LRecyclerViewAdapter(recyclerAdapter);
                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                mLRecyclerViewAdapter.addHeaderView(view);
                recyclerAdapter.update(discoverRecommend.getColumns());
            }

            // The banner is restarted only for a non-empty list; otherwise it keeps its previous
            // images.
            if (discoverRecommend.getBanners() != null && !discoverRecommend.getBanners().isEmpty())
                initBanner(discoverRecommend.getBanners());

            if (discoverRecommend.getCategories() != null && discoverRecommend.getCategories().size() != 0){
                // The first four categories set the label at the same position: 0 is health_text,
                // 1 is painting_text, 2 is model_text and 3 is music_text.
                for (int i =0; i< CATEGORY_LENGTH; i++){
                    switch (i){
                        case 0:
                            ((TextView)view.findViewById(R.id.health_text)).setText(discoverRecommend.getCategories().get(i).getName());
                            break;
                        case 1:
                            ((TextView)view.findViewById(R.id.painting_text)).setText(discoverRecommend.getCategories().get(i).getName());
                            break;
                        case 2:
                            ((TextView)view.findViewById(R.id.model_text)).setText(discoverRecommend.getCategories().get(i).getName());
                            break;
                        case 3:
                            ((TextView)view.findViewById(R.id.music_text)).setText(discoverRecommend.getCategories().get(i).getName());
                            break;
                            default: break;
                    }

                }
            }


        }
    }

}
