/*
 * Shows a list of teachers in a RecyclerView, one row per Teacher with avatar, user name and a
 * follower line built from the like amount. Each bound row gets a click listener that opens the
 * user's own live room when the teacher is the logged-in user and the teacher page otherwise. Both
 * targets receive the teacher's user id as the "teacherId" extra.
 */
package com.ixlevio.ui.view.adapter.category;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.Teacher;
import com.ixlevio.ui.activity.MyLiveRoomActivity;
import com.ixlevio.ui.activity.TeacherActivity;
import com.ixlevio.ui.widget.RoundImageView;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.Tool;

import java.util.ArrayList;
import java.util.List;

public class DiscoverTeacherAdapter extends RecyclerView.Adapter<DiscoverTeacherAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list. The adapter keeps that
     * reference, so changes the caller later makes to the list show up once the adapter is
     * notified.
     */
    private List<Teacher> datas = new ArrayList<>(0);

    public DiscoverTeacherAdapter(List<Teacher> datas) {
        this.datas = datas;
    }

    @Override
    public DiscoverTeacherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_discover_teacher_item, parent, false);
        return new DiscoverTeacherAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Teacher teacher = datas.get(position);
        GlideUtil.loadImage(teacher.getHeadUrl(), holder.getHeadImg());
        holder.getName().setText(teacher.getUserName());
        // The like amount is joined to a fixed suffix, so an amount of 12 shows as "12人关注".
        holder.getDesc().setText(teacher.getLikeAmount() + "人关注");
        holder.setInit(true);
        // Recycled holders are rebound here, so this listener replaces the one from the holder's
        // previous position and captures only this row's teacher.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Tool.isCurrentUser decides the target activity; the same extra key is sent in
                // both cases.
                if (Tool.isCurrentUser(teacher.getUserId())) {
                    intent.setClass(v.getContext(), MyLiveRoomActivity.class);
                } else {
                    intent.setClass(v.getContext(), TeacherActivity.class);
                }
                intent.putExtra("teacherId", teacher.getUserId());
                holder.getView().getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView headImg;
        private TextView name;
        private TextView desc;
        private View view;
        private boolean init = false;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            headImg = (RoundImageView) view.findViewById(R.id.discover_teacher_item_head_img);
            name = (TextView) view.findViewById(R.id.discover_teacher_item_name);
            desc = (TextView) view.findViewById(R.id.discover_teacher_item_desc);
        }

        public RoundImageView getHeadImg() {
            return headImg;
        }

        public TextView getName() {
            return name;
        }

        public TextView getDesc() {
            return desc;
        }

        public View getView() {
            return view;
        }

        public boolean isInit() {
            return init;
        }

        public void setInit(boolean init) {
            this.init = init;
        }
    }
}
