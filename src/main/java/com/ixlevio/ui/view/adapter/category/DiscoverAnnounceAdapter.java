/*
 * Lists courses in a RecyclerView of CoursesHolder rows and, when a row is tapped, opens either
 * the lecturer's detail screen or the public course screen. The list can be replaced or extended,
 * and each change refreshes every row.
 */
package com.ixlevio.ui.view.adapter.category;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlevio.R;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.utils.Tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverAnnounceAdapter extends RecyclerView.Adapter<CoursesHolder>{

    private List<Courses> datas = new ArrayList<>(0);
    private Map<Integer, Courses> checkedMap = new HashMap<>();

    /**
     * Keeps the caller's list itself, so an append, or a replace with an empty list, changes that
     * same list object.
     */
    public DiscoverAnnounceAdapter(List<Courses> datas) {
        this.datas = datas;
    }

    public DiscoverAnnounceAdapter() {
    }

    @Override
    public CoursesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_discover_courses, parent, false);
        CoursesHolder holder = new CoursesHolder(view);
        return holder;
    }

    /**
     * A new click listener is attached on every bind and captures this position's course, so a
     * reused row never opens the previous course.
     */
    @Override
    public void onBindViewHolder(CoursesHolder holder, int position) {
        Courses courses = datas.get(position);
        holder.update(courses);
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The course's own lecturer goes to CourseDetailActivity; anyone else goes to
                // CourseActivity.
                if(Tool.isCurrentUser(courses.getLecturerId())){
                    intent.setClass(view.getContext(),CourseDetailActivity.class);
                }else{
                    intent.setClass(view.getContext(),CourseActivity.class);
                }
                // The course is passed as a one-element ArrayList under the "entity" key, built
                // with an anonymous ArrayList subclass.
                intent.putExtra("entity", new ArrayList<Courses>(1){{add(courses);}});
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * A null or empty argument clears the current list in place rather than adopting the argument;
     * otherwise the argument list itself becomes the backing list.
     */
    public void replace(List<Courses> datas){
        if(datas==null||datas.size()==0){
            this.datas.clear();
            notifyDataSetChanged();
        }else{
            this.datas = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument is ignored; adding even one item refreshes every row.
     */
    public void append(Courses course){
        if(course!=null){
            datas.add(course);
            notifyDataSetChanged();
        }
    }

    public void append(List<Courses> list){
        if(list!=null&&!list.isEmpty()){
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

}
