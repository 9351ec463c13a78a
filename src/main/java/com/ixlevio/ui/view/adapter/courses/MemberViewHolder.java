/*
 * Holds one course card: update fills in the title, broadcaster, category, view count, price, live
 * status and cover, then wires a tap that opens a course screen. The caller must call update on
 * each bind, because nothing is filled in at construction.
 */
package com.ixlevio.ui.view.adapter.courses;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.Tool;

import java.util.ArrayList;

public class MemberViewHolder extends RecyclerView.ViewHolder {

    private final ImageView url;
    private final TextView title;
    private final TextView boardcastName;
    private final TextView categoryName;
    private final TextView watched;
    private final TextView price;
    private final TextView status;
    /**
     * Keeps the same view passed to the constructor, alongside the inherited itemView.
     */
    private View itemView;

    public MemberViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        boardcastName = itemView.findViewById(R.id.boardcastName);
        categoryName = itemView.findViewById(R.id.categoryName);
        watched = itemView.findViewById(R.id.watched);
        price = itemView.findViewById(R.id.price);
        url = itemView.findViewById(R.id.url);
        status = itemView.findViewById(R.id.discoverCoursesState);
        this.itemView = itemView;
    }


    public void update(final Courses courses) {
        title.setText(courses.getTitle());
        boardcastName.setText(courses.getBoardcastName());
        categoryName.setText(courses.getCategoryName());
        watched.setText(courses.getWatched()+"人看过");
        // Only an isCharge of 1 counts as paid; any other value shows the free label in red.
        if(courses.getIsCharge()==1){
            price.setText("¥"+courses.getPrice());
            price.setTextColor(price.getContext().getResources().getColor(R.color.app_color_blue));
        }else{
            price.setText("免费");
            price.setTextColor(price.getContext().getResources().getColor(R.color.app_color_red));
        }

        // Status 0, 1 and 2 map to upcoming, live and ended. Any other value leaves the status
        // text as it was, which on a recycled holder comes from a previous course.
        switch (courses.getStatus()){
            case 0:
                status.setText("即将开讲");
                break;
            case 1:
                status.setText("直播中");
                break;
            case 2:
                status.setText("直播结束");
                break;
            default:
                break;
        }
        GlideUtil.loadImage(courses.getUrl(), url);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // If Tool.isCurrentUser reports the lecturer as the current user,
                // CourseDetailActivity opens; anyone else gets CourseActivity. Both receive the
                // course as a one-element list under "entity".
                if(Tool.isCurrentUser(courses.getLecturerId())){
                    intent.setClass(view.getContext(), CourseDetailActivity.class);
                }else {
                    intent.setClass(view.getContext(), CourseActivity.class);
                }
                intent.putExtra("entity", new ArrayList<Courses>(1){{add(courses);}});
                view.getContext().startActivity(intent);
            }
        });
    }
}
