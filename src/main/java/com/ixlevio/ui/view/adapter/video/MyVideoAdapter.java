/*
 * Shows a list of Video entries in a RecyclerView, each row with cover image, course name and
 * creation time, and opens VideoPlayerActivity when a row is tapped. The adapter owns the datas
 * list that getItemCount and onBindViewHolder read. replace and append change that list and then
 * call notifyDataSetChanged so every visible row is bound again. ViewHolder looks up a row's child
 * views once, when the row is inflated, so binding only sets values.
 */
package com.ixlevio.ui.view.adapter.video;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.Video;
import com.ixlevio.ui.activity.VideoPlayerActivity;
import com.ixlevio.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class MyVideoAdapter extends RecyclerView.Adapter<MyVideoAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before any data arrives.
     */
    private List<Video> datas = new ArrayList<>(0);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Video video = datas.get(position);
        GlideUtil.loadImage(video.getCourseImg(), holder.getCourseImg());
        holder.getCourseName().setText(video.getCourseName());
        holder.getTime().setText(video.getCreateTime());
        // Rows are recycled, so a new listener is set on every bind; it uses the video captured
        // for this position.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 未转码完成 点击给出提示
                if (video.getUploadStatus() > 0 && video.getUploadStatus() != 4) {
                    // Any status above zero except 4 stops here with a toast, while 0, negative
                    // values and 4 fall through to the player. For example, status 2 shows the
                    // toast and status 4 opens the player.
                    ToastUtils.showShort("转码完成后就能观看啦");
                    return;
                }
                // The player receives the address and the title as the extras "videoUrl" and
                // "videoName".
                Intent intent = new Intent(view.getContext(), VideoPlayerActivity.class);
                intent.putExtra("videoUrl", video.getVideoUrl());
                intent.putExtra("videoName", video.getCourseName());
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Null or empty input clears the current list. Other input is kept as the caller's own list
     * object, so later changes the caller makes to it, and this adapter's append, act on that same
     * list.
     */
    public void replace(List<Video> datas) {
        if (datas == null || datas.isEmpty()) {
            this.datas.clear();
            notifyDataSetChanged();
        } else {
            this.datas = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Null or empty input is ignored without a notify; other items are added after the current
     * ones.
     */
    public void append(List<Video> datas) {
        if (datas != null && !datas.isEmpty()) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView courseImg;
        private TextView time;
        private TextView courseName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            courseImg = itemView.findViewById(R.id.my_video_item_course_img);
            time = itemView.findViewById(R.id.my_video_item_time);
            courseName = itemView.findViewById(R.id.my_video_item_title);
        }

        public ImageView getCourseImg() {
            return courseImg;
        }

        public TextView getTime() {
            return time;
        }

        public TextView getCourseName() {
            return courseName;
        }

        public View getView() {
            return view;
        }
    }
}
