/*
 * Lists teachers with an avatar, name, intro and a follow button, and sends follow or unfollow
 * requests through TeacherService.teacherLike. On each bind, the button's look and click action
 * are chosen from the teacher's isLike flag. When the server reports success, the flag on the
 * Teacher object flips and the whole list refreshes, so the next bind shows the opposite state.
 * Unfollowing first asks for confirmation in a SweetAlertDialog. Row taps that open the teacher's
 * page are wired only when setItemClickable(true) was called before the row is bound.
 */
package com.ixlevio.ui.view.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlevio.R;
import com.ixlevio.entity.Teacher;
import com.ixlevio.service.TeacherService;
import com.ixlevio.ui.activity.MyLiveRoomActivity;
import com.ixlevio.ui.activity.TeacherActivity;
import com.ixlevio.ui.widget.RoundImageView;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.Tool;
import com.ixlevio.utils.http.RetrofitUtil;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import rx.functions.Action1;

public class SearchTeacherAdapter extends RecyclerView.Adapter<SearchTeacherAdapter.ViewHolder> {
    private List<Teacher> datas = new ArrayList<>();
    /**
     * Read during onBindViewHolder, so a change applies only to rows bound afterwards.
     */
    private boolean isItemClickable = false;
    /**
     * One service instance is created per adapter and shared by the follow requests of every row.
     */
    private TeacherService service = RetrofitUtil.createService(TeacherService.class);
    private Context context;

    public SearchTeacherAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchTeacherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_lecturer_teacher_item, parent, false);
        return new SearchTeacherAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchTeacherAdapter.ViewHolder holder, int position) {
        Teacher teacher = datas.get(position);
        holder.getUserName().setText(teacher.getUserName());
        holder.getIntro().setText(teacher.getIntro());

        // An isLike of 0 means not followed, and every other value is shown as followed.
        if(teacher.getIsLike() == 0){
            holder.getFavors().setBackground(ContextCompat.getDrawable(context,R.drawable.bg_favor_btn));
            holder.getFavors().setTextColor(context.getResources().getColor(R.color.app_color_white));
            holder.getFavors().setText("关注");
            holder.getFavors().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends 1 to follow. The request is tied to the context's lifecycle and run
                    // through the shared schedulers transformer.
                    service.teacherLike(teacher.getUserId(),1).compose(RxUtils.bindToLifecycle(context)).compose(RxUtils.schedulersTransformer()).subscribe(new Action1<BaseResponse>() {
                        @Override
                        public void call(BaseResponse baseResponse) {
                            // Only response code 0 counts as success. Any other code leaves the
                            // flag and button unchanged, with no message to the user.
                            if (baseResponse.getCode() == 0) {
                                teacher.setIsLike(1);
                                // Refreshing rebinds this row, which switches it to the hollow
                                // "followed" style and the unfollow listener.
                                notifyDataSetChanged();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On a request error the flag is not touched, so the button stays in
                            // the follow state and can be tapped again.
                            KLog.e("异常出错");
                            Toast.makeText(context, "关注失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }else{
            holder.getFavors().setText("已关注");
            holder.getFavors().setBackground(ContextCompat.getDrawable(context,R.drawable.bg_favor_hollow_out_btn));
            holder.getFavors().setTextColor(context.getResources().getColor(R.color.app_color_blue));
            holder.getFavors().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a confirmation dialog; no request is sent unless the user taps
                    // confirm.
                    final SweetAlertDialog pDialog2 = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                    pDialog2.setTitleText("确定取消关注");
                    pDialog2.setContentText("取消关注讲师后将不能接收到讲师最新消息");
                    pDialog2.setCancelText("取消");
                    pDialog2.setConfirmText("确定");
                    pDialog2.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The dialog is dismissed before the request starts, so it does not
                            // stay open while the call runs.
                            sweetAlertDialog.dismiss();
                            // Sends 0 to unfollow, mirroring the follow call above.
                            service.teacherLike(teacher.getUserId(),0).compose(RxUtils.bindToLifecycle(context)).compose(RxUtils.schedulersTransformer()).subscribe(new Action1<BaseResponse>() {
                                @Override
                                public void call(BaseResponse baseResponse) {
                                    if (baseResponse.getCode() == 0){
                                        // Resetting the flag to 0 makes the next bind restore the
                                        // filled follow button and its follow listener.
                                        teacher.setIsLike(0);
                                        notifyDataSetChanged();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    KLog.e("异常出错");
                                    Toast.makeText(context, "取消关注失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    pDialog2.show();
                }
            });
        }

        //如果列表可点击
        if (isItemClickable){
            // Opens the user's own live room for their own entry, or the teacher page for anyone
            // else, passing the id as "teacherId".
            holder.getLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (Tool.isCurrentUser(teacher.getUserId())){
                        intent.setClass(context,MyLiveRoomActivity.class);
                    }else{
                        intent.setClass(context,TeacherActivity.class);
                    }
                    intent.putExtra("teacherId",teacher.getUserId());
                    context.startActivity(intent);
                }
            });
        }

        // The avatar comes from the teacher's head URL, unlike the main adapter, which uses the
        // post URL.
        GlideUtil.loadImage(teacher.getHeadUrl(), holder.getPostUrl());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * A null or empty list clears the current list in place. Any other list becomes the backing
     * list itself, and append calls then add to it.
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
     * A null teacher is ignored; otherwise it is added at the end and all rows refresh.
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
     * Only stores the flag and triggers no refresh, so it should be set before data is supplied
     * for it to affect all rows.
     */
    public void setItemClickable(boolean clickable) {
        isItemClickable = clickable;
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView postUrl;
        private TextView userName;
        private TextView intro;
        private TextView favors;
        private ConstraintLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.search_lecturer_layout);
            userName = itemView.findViewById(R.id.common_chat_list_item_name);
            intro = itemView.findViewById(R.id.common_chat_list_item_desc);
            postUrl = itemView.findViewById(R.id.common_chat_list_item_img);
            favors = itemView.findViewById(R.id.common_chat_list_item_favors);
        }

        public RoundImageView getPostUrl() {
            return postUrl;
        }

        public TextView getUserName(){
            return userName;
        }

        public TextView getIntro() {
            return intro;
        }

        public TextView getFavors(){
            return favors;
        }

        public ConstraintLayout getLayout(){
            return  layout;
        }
    }

}
