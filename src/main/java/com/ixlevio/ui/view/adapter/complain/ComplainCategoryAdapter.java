/*
 * Shows complaint question categories as tappable labels; tapping one opens ComplainActivity with
 * the chosen category and the course or column this adapter was built for, then closes the hosting
 * category screen. The adapter is built with either a Column or a Course, and addItem supplies the
 * categories and refreshes the list.
 */
package com.ixlevio.ui.view.adapter.complain;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.Column;
import com.ixlevio.entity.Course;
import com.ixlevio.entity.QuestionCategory;
import com.ixlevio.ui.activity.ComplainActivity;
import com.ixlevio.ui.activity.ComplainCategoryActivity;

import java.util.ArrayList;
import java.util.List;

public class ComplainCategoryAdapter extends RecyclerView.Adapter<ComplainCategoryAdapter.ViewHolder>{
    /**
     * Starts empty, so the list shows no rows until addItem supplies data.
     */
    private List<QuestionCategory> datas = new ArrayList<>(0);
    private Column column;
    private Course course;
    /**
     * Leaves course null, so a tap takes the column branch and sends type 2.
     */
    public ComplainCategoryAdapter(Column column){
        this.column = column;
    }

    /**
     * Leaves column null, so a tap takes the course branch and sends type 1.
     */
    public ComplainCategoryAdapter(Course course) {
        this.course = course;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_complain_category_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final QuestionCategory category = datas.get(i);
        viewHolder.getType().setText(category.getCategoryName());
        viewHolder.getType().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("category", category);
                // The course is checked first: a non-null course sends "course" with type 1,
                // otherwise "column" is sent with type 2.
                if(course!=null){
                    // The single entity is wrapped in a one-element ArrayList, so the receiving
                    // screen reads a list rather than a bare object.
                    intent.putExtra("course", new ArrayList<Course>() {{
                        add(course);
                    }});
                    intent.putExtra("type", 1);
                }else {
                    intent.putExtra("column", new ArrayList<Column>(){{
                        add(column);
                    }});
                    intent.putExtra("type", 2);
                }
                intent.setClass(view.getContext(), ComplainActivity.class);
                // The cast that follows assumes the row's context is a ComplainCategoryActivity,
                // which is finished once ComplainActivity has been started.
                view.getContext().startActivity(intent);
                ((ComplainCategoryActivity)view.getContext()).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void addItem(List<QuestionCategory> datas){
        // Null or empty input is ignored and the current rows stay; otherwise the caller's list
        // object itself becomes the data.
        if(datas == null || datas.size() == 0) return;
        this.datas = datas;
        notifyDataSetChanged();
    }
    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView type;
        private View view;
        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            type = itemView.findViewById(R.id.complain_category_type);
        }

        public TextView getType() {
            return type;
        }

        public View getView() {
            return view;
        }
    }
}
