/*
 * Shows upload progress for a video course in a RecyclerView. Each row binds a VideoUploadEntity's
 * course cover, title and column, an upload status text, a numeric progress and a retry button.
 * addItem clears the list before adding, so the list holds only the entity passed in last. A retry
 * listener set through setRetryClick is attached to the button only on rows whose entity reports
 * an error.
 */
package com.ixlevio.ui.view.adapter.video;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.VideoUploadEntity;
import com.ixlevio.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoUploadAdapter extends RecyclerView.Adapter<VideoUploadAdapter.ViewHolder> {

    private List<VideoUploadEntity> datas = new ArrayList<>(0);
    /**
     * May stay null; error rows then show the retry button with no listener attached.
     */
    private IRetryClick retryClick;

    /**
     * Takes no arguments, so the receiver is not told which row's retry was tapped.
     */
    public static interface IRetryClick {
        void call();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_video_upload_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoUploadEntity entity = datas.get(position);
        GlideUtil.loadImage(entity.getCourse().getUrl(), holder.getUrl());
        holder.getTitle().setText(entity.getCourse().getTitle());
        // A null column name shows the fixed fallback text after the prefix instead of the word
        // null.
        holder.getColumnName().setText("专栏：" + (entity.getCourse().getColumnName() == null ? "无" : entity.getCourse().getColumnName()));
        holder.getState().setText(entity.getUploadDesc());
        // Concatenating with "" turns the int into text; setText with a bare int would be read as
        // a string resource id.
        holder.getProgressNum().setText(entity.getProgress() + "");
        holder.getProgressBar().setProgress(entity.getProgress());
        // The value goes straight into setVisibility, so it must be View.VISIBLE, INVISIBLE or
        // GONE; the number and the unit are shown or hidden together.
        holder.getProgressUnit().setVisibility(entity.getVisibilityType());
        holder.getProgressNum().setVisibility(entity.getVisibilityType());
        // Both branches set the button's visibility, so when a recycled row that showed an error
        // is bound to an entity without one, its button is hidden again.
        if (entity.isError()) {
            holder.getRetryBtn().setVisibility(View.VISIBLE);
            if (retryClick != null) {
                holder.getRetryBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retryClick.call();
                    }
                });
            }
        } else {
            holder.getRetryBtn().setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Replaces what was shown with this single entity; calling it twice leaves only the second
     * entity.
     */
    public void addItem(VideoUploadEntity entity) {
        datas.clear();
        datas.add(entity);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView url;
        private TextView title;
        private TextView columnName;
        private ProgressBar progressBar;
        private TextView state;
        private TextView progressNum;
        private TextView progressUnit;
        private TextView retryBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            url = itemView.findViewById(R.id.video_upload_item_url);
            title = itemView.findViewById(R.id.video_upload_item_title);
            columnName = itemView.findViewById(R.id.video_upload_item_column_name);
            progressBar = itemView.findViewById(R.id.video_upload_item_progress_bar);
            state = itemView.findViewById(R.id.video_upload_item_progress_state);
            progressNum = itemView.findViewById(R.id.video_upload_item_progress_num);
            progressUnit = itemView.findViewById(R.id.video_upload_item_progress_unit);
            retryBtn = itemView.findViewById(R.id.video_upload_item_retry);
        }

        public ImageView getUrl() {
            return url;
        }

        public TextView getTitle() {
            return title;
        }

        public TextView getColumnName() {
            return columnName;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public TextView getState() {
            return state;
        }

        public TextView getProgressNum() {
            return progressNum;
        }

        public TextView getProgressUnit() {
            return progressUnit;
        }

        public TextView getRetryBtn() {
            return retryBtn;
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Rows bound before this call get no listener until they are bound again, because setting the
     * field does not trigger a notify.
     */
    public void setRetryClick(IRetryClick retryClick) {
        this.retryClick = retryClick;
    }
}
