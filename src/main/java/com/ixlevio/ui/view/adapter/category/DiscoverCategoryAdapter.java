/*
 * Builds the discovery page as one RecyclerView whose rows come from CategoriesTitles entries.
 * Each entry's title text decides both the row's view type and how the payload from getCourse is
 * cast and bound. Live and upcoming-course rows use CoursesHolder, column rows use ColumnHolder,
 * and the hot-teacher row hosts a nested horizontal RecyclerView driven by a
 * DiscoverTeacherAdapter. getItemViewType and onBindViewHolder must agree on these titles, because
 * the holder created for a row is the one later bound for it.
 */
package com.ixlevio.ui.view.adapter.category;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlevio.R;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.activity.ColumnActivity;
import com.ixlevio.ui.activity.ColumnDetailActivity;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.ui.entity.CategoriesTitles;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class DiscoverCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<CategoriesTitles> categoryList;

    /**
     * Titles are matched by exact string equality against each entry's getTitle, so they must
     * equal the text the entries carry.
     */
    private final String LIVETITLE = "正在直播";
    private final String HOTCOLUMSTITLE = "专栏推荐";
    private final String HOTTEACHERSTITLE = "热门讲师";
    private final String NEWCOURSESTITLE = "新课预告";

    /**
     * Any other row falls back to super.getItemViewType, which RecyclerView.Adapter returns as 0,
     * and gets a CoursesHolder.
     */
    private final int TEACHERTYPE = 1;
    private final int COLUMSTYPE = 2;

    /**
     * A null list becomes an empty one, so getItemCount and binding never see null.
     */
    public DiscoverCategoryAdapter(List<CategoriesTitles> list) {
        categoryList = list==null?new ArrayList<>():list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 1 inflates the teacher strip, type 2 a column row, and every other type a course
        // row.
        if(viewType == TEACHERTYPE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_discover_teacher, parent, false);
            holder = new TeacherHolder(view);
        }else if(viewType == COLUMSTYPE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_column_item, parent, false);
            holder = new ColumnHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_discover_courses, parent, false);
            holder = new CoursesHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getTitle must be non-null because equals is called on it. The payload from getCourse is
        // cast by title: a Courses for live or upcoming rows, a Columns for the column row and a
        // List for the teacher row, and a mismatch throws ClassCastException. A title matching
        // none of the four leaves its course holder unbound.
        String categoryTitle = categoryList.get(position).getTitle();
        if(categoryTitle.equals(LIVETITLE)||categoryTitle.equals(NEWCOURSESTITLE)){//课程
            CoursesHolder coursesHolder = (CoursesHolder)holder;
            Courses courses = (Courses) categoryList.get(position).getCourse();
            coursesHolder.update(courses);
            // The listener is reset on each bind, so a reused holder opens the course it now
            // shows; the routing matches DiscoverAnnounceAdapter.
            coursesHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    if(Tool.isCurrentUser(courses.getLecturerId())){
                        intent.setClass(view.getContext(),CourseDetailActivity.class);
                    }else{
                        intent.setClass(view.getContext(),CourseActivity.class);
                    }
                    intent.putExtra("entity", new ArrayList<Courses>(1){{add(courses);}});
                    view.getContext().startActivity(intent);
                }
            });
        }else if(categoryTitle.equals(HOTCOLUMSTITLE)){
            ColumnHolder commonColumnHolder = (ColumnHolder)holder;
            Columns columns = (Columns)categoryList.get(position).getCourse();
            GlideUtil.loadImage(columns.getUrl(),commonColumnHolder.getCommonColumnUrl());
            commonColumnHolder.getCommonColumnEnrollAmount().setText(columns.getEnrollAmount()+"人订阅");
            commonColumnHolder.getCommonColumnName().setText(columns.getColumnName());
            // Free columns (isCharge 0) show the free label in red; others show the yuan sign and
            // price in blue, as CoursesHolder does.
            if(columns.getIsCharge()==0){
                commonColumnHolder.getCommonColumnPrice().setText("免费");
                commonColumnHolder.getCommonColumnPrice().setTextColor(commonColumnHolder.getView().getContext().getResources().getColor(R.color.app_color_red));
            }else{
                commonColumnHolder.getCommonColumnPrice().setText("¥"+columns.getPrice());
                commonColumnHolder.getCommonColumnPrice().setTextColor(commonColumnHolder.getView().getContext().getResources().getColor(R.color.app_color_blue));
            }
            // A total of 5 is shown as the updated prefix, a space, 5, a space and the issue
            // suffix.
            commonColumnHolder.getCommonColumnTotalCourse().setText("已更新 "+String.valueOf(columns.getTotalCourse())+" 期");
            // The click goes on the inner layout, not the root view. The lecturer gets
            // ColumnDetailActivity and everyone else ColumnActivity, and the column is sent as a
            // one-element list under "entity".
            commonColumnHolder.getLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    if(Tool.isCurrentUser(columns.getLecturerId())){
                        intent.setClass(commonColumnHolder.getView().getContext(),ColumnDetailActivity.class);
                    }else{
                        intent.setClass(commonColumnHolder.getView().getContext(),ColumnActivity.class);
                    }
                    intent.putExtra("entity", new ArrayList<Columns>(1){{add(columns);}});
                    commonColumnHolder.getView().getContext().startActivity(intent);
                }
            });
        }else if(categoryTitle.equals(HOTTEACHERSTITLE)){
            // Each bind of this row builds a new DiscoverTeacherAdapter from the raw List payload.
            List teacherList = (List) categoryList.get(position).getCourse();
            DiscoverTeacherAdapter adapter = new DiscoverTeacherAdapter(teacherList);
            initLayout(holder,adapter);
        }

    }

    /**
     * Assumes a TeacherHolder. The horizontal LinearLayoutManager is attached only once per
     * holder, guarded by its isInit flag, because a reused holder already has one; the adapter is
     * replaced on every call.
     */
    public void initLayout(RecyclerView.ViewHolder holder,RecyclerView.Adapter adapter){
        TeacherHolder viewHolder = (TeacherHolder) holder;
        if(!viewHolder.isInit()){
            Context context = viewHolder.getView().getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.getRecyclerView().setLayoutManager(linearLayoutManager);
            viewHolder.setInit(true);
        }
        viewHolder.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public int getItemViewType(int position) {
        String title = categoryList.get(position).getTitle();
        // The teacher title gives 1 and the column title gives 2; anything else gets the default,
        // so the live title yields 0 and a CoursesHolder.
        return title.equals(HOTTEACHERSTITLE)?TEACHERTYPE:title.equals(HOTCOLUMSTITLE)?COLUMSTYPE:super.getItemViewType(position);
    }

    /**
     * Replaces the whole list rather than appending to it; null becomes an empty list.
     */
    public void addItem(List<CategoriesTitles> list){
        categoryList = list==null?new ArrayList<>():list;
        notifyDataSetChanged();
    }

    public boolean isEmpty(){
        return categoryList==null||categoryList.isEmpty();
    }

    /**
     * Holder for the teacher strip. isInit stays with the holder through recycling, so the layout
     * manager is set up only once.
     */
    static class TeacherHolder extends RecyclerView.ViewHolder{

        private boolean isInit = false;
        private View view;
        private RecyclerView recyclerView;

        public TeacherHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            recyclerView = (RecyclerView)itemView.findViewById(R.id.discover_teacher_recycler_view);
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        public View getView() {
            return view;
        }

        public boolean isInit() {
            return isInit;
        }
        public void setInit(boolean init) {
            isInit = init;
        }
    }
}
