/*
 * Shows teachers as cards with a cover image, name and intro, each card's height set to 0.56 times
 * the screen width. Tapping a card opens MyLiveRoomActivity when the teacher is the current user
 * and TeacherActivity otherwise. Either way the teacher's user id is passed under the "teacherId"
 * extra. The list is swapped by replace and grown by the two append overloads, and each change
 * triggers a full refresh.
 */
package com.ixlevio.ui.view.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.Teacher;
import com.ixlevio.ui.activity.MyLiveRoomActivity;
import com.ixlevio.ui.activity.TeacherActivity;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class SearchLecturerMainAdapter extends RecyclerView.Adapter<SearchLecturerMainAdapter.ViewHolder> {
    private List<Teacher> datas = new ArrayList<>();
    private Context context;

    public SearchLecturerMainAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchLecturerMainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_lecturer_item, parent, false);
        return new SearchLecturerMainAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchLecturerMainAdapter.ViewHolder holder, int position) {
        Teacher teacher = datas.get(position);
        GlideUtil.loadImage(teacher.getPostUrl(), holder.getPostUrl());
        holder.getTitle().setText(teacher.getUserName());
        holder.getIntro().setText(teacher.getIntro());
        // A new listener is set on every bind and captures this position's teacher, so a recycled
        // card opens the teacher it currently shows.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Tool.isCurrentUser decides which screen opens, while the same extra is sent to
                // both.
                if (Tool.isCurrentUser(teacher.getUserId())){
                    intent.setClass(context, MyLiveRoomActivity.class);
                }else{
                    intent.setClass(context, TeacherActivity.class);
                }
                intent.putExtra("teacherId",teacher.getUserId());
                context.startActivity(intent);
            }
        });
        //设置宽高比 16:9
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        int widthPixels = display.widthPixels;
        ViewGroup.LayoutParams layoutParams =  holder.getLayout().getLayoutParams();
        // On a 1080-pixel-wide screen, 1080 × 0.56 = 604.8, which intValue truncates to 604. This
        // is close to the exact 16:9 height of 607.5.
        layoutParams.height = Double.valueOf(widthPixels * 0.56).intValue();
        holder.getLayout().setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * A null or empty list clears the current list in place and refreshes. Any other list becomes
     * the backing list itself, so later append calls add to that same list object.
     */
    public void replace(List<Teacher> list) {
        if (list == null || list.size() == 0) {
            datas.clear();
            notifyDataSetChanged();
            return;
        }
        this.datas = list;
        notifyDataSetChanged();
    }

    /**
     * A null teacher is ignored, and anything else is added at the end with a full refresh.
     */
    public void append(Teacher teacher) {
        if (teacher == null)
            return;
        datas.add(teacher);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored; otherwise the teachers are added after the existing ones.
     */
    public void append(List<Teacher> list) {
        if (list == null || list.isEmpty())
            return;
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The views are looked up once per inflated card and reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView postUrl;
        private TextView title;
        private TextView intro;
        private View view;
        private FrameLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            layout = itemView.findViewById(R.id.layout);
            title = itemView.findViewById(R.id.teacher_title);
            intro = itemView.findViewById(R.id.intro);
            postUrl = itemView.findViewById(R.id.post_url);
        }

        public ImageView getPostUrl() {
            return postUrl;
        }

        public TextView getIntro() {
            return intro;
        }

        public TextView getTitle() {
            return title;
        }

        public View getView() {
            return view;
        }

        public FrameLayout getLayout(){
            return layout;
        }
    }

}
