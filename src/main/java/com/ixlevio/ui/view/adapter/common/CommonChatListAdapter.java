/*
 * Renders a configurable list of chat-style rows with avatar, name, description, time, unread
 * badge, favour count and swipe buttons. Data enters as CommonChat items through addItem, or is
 * wrapped from Member or Teacher lists by addMemberItem and addTeacherItem; each of these replaces
 * the held list and calls notifyDataSetChanged. Boolean flags and optional listeners are read on
 * every bind, so they decide which views show and which clicks are wired. CommonChat resolves each
 * displayed value from its own field first, then from its Member, then from its Teacher.
 */
package com.ixlevio.ui.view.adapter.common;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.entity.Member;
import com.ixlevio.entity.Teacher;
import com.ixlevio.ui.widget.ItemOnClickListener;
import com.ixlevio.ui.widget.RoundImageView;
import com.ixlevio.utils.GlideUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonChatListAdapter extends RecyclerView.Adapter<CommonChatListAdapter.ViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 and nothing is bound before data arrives.
     */
    private List<CommonChat> datas = new ArrayList<>(0);

    /**
     * 是否显示时间
     */
    private boolean showTime = false;
    /**
     * 是否显示消息数量
     */
    private boolean showMsgNum = false;
    /**
     * 是否显示发送按钮
     */
    private boolean showSendBtn = false;
    /**
     * 是否显示赞数
     */
    private boolean showFavor = false;

    /**
     * 内容是否只显示一行
     */
    private boolean singleLineContent = true;

    /**
     * 侧滑开关
     */
    private boolean swipeEnable = false;

    /**
     * 点击事件
     */
    private ItemOnClickListener itemOnclickListener;


    /**
     * 删除事件
     */
    private ItemOnClickListener itemOnDeleteListener;

    /**
     * 取消收藏事件
     */
    private ItemOnClickListener itemOnCancelFavorListener;





    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_chat_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listeners created below capture this chat and the bind-time position, and
        // report both to the callback.
        final CommonChat chat = datas.get(position);
        // The URL comes from CommonChat.getUserImg, which falls back to the member's or teacher's
        // head URL when none was set.
        GlideUtil.loadImage(chat.getUserImg(), holder.getImg());
        holder.getName().setText(chat.getName());
        holder.getDesc().setText(chat.getDesc());
        // singleLineContent defaults to true, so descriptions stay on one line unless
        // setSingleLineContent(false) is called before binding.
        holder.getDesc().setSingleLine(singleLineContent);
        // The badge needs both the flag and a positive count: with showMsgNum on, a count of 3
        // shows "3", while 0 hides it just as showMsgNum off does. Every branch here sets
        // visibility explicitly because a recycled holder keeps whatever state its previous row
        // left.
        if (showMsgNum && chat.getMsgNums() > 0) {
            holder.getMsgNums().setVisibility(View.VISIBLE);
            holder.getMsgNums().setText(chat.getMsgNums()+"");
        }else{
            holder.getMsgNums().setVisibility(View.GONE);
        }

        if (showTime) {
            holder.getTime().setVisibility(View.VISIBLE);
            holder.getTime().setText(chat.getTime());
        }else{
            holder.getTime().setVisibility(View.GONE);
        }

        holder.getSwipeMenuLayout().setSwipeEnable(swipeEnable);
        // The delete button's visibility follows whether a delete listener is set, not a flag.
        if (itemOnDeleteListener!=null){
            holder.getDelBtn().setVisibility(View.VISIBLE);
            holder.getDelBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemOnDeleteListener.call(chat,position);
                }
            });
        }else{
            holder.getDelBtn().setVisibility(View.GONE);
        }

        // Same rule for the cancel-favour button and its listener.
        if (itemOnCancelFavorListener!=null){
            holder.getCancelFavorBtn().setVisibility(View.VISIBLE);
            holder.getCancelFavorBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemOnCancelFavorListener.call(chat,position);
                }
            });
        }else{
            holder.getCancelFavorBtn().setVisibility(View.GONE);
        }

        // The item click goes to one of two targets: with the send button shown, only that button
        // reports clicks; without it, the whole row layout does. With no itemOnclickListener,
        // neither is wired.
        if (showSendBtn){
            holder.getSendBtn().setVisibility(View.VISIBLE);
            if (itemOnclickListener!=null) {
                holder.getSendBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemOnclickListener.call(chat, position);
                    }
                });
            }
        }else{
            holder.getSendBtn().setVisibility(View.GONE);
            if (itemOnclickListener!=null) {
                holder.getConstraintLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemOnclickListener.call(chat, position);
                    }
                });
            }
        }

        // Only visibility changes here; the favour text stays as the layout defines it.
        if (showFavor){
            holder.getFavors().setVisibility(View.VISIBLE);
        }else{
            holder.getFavors().setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up every child view once per inflated row so binding never searches the view tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private RoundImageView img;
        private TextView name;
        private TextView desc;
        private TextView time;
        private TextView msgNums;
        private Button sendBtn;
        private TextView favors;
        private SwipeMenuLayout swipeMenuLayout;
        private TextView delBtn;
        private TextView cancelFavorBtn;
        private ConstraintLayout constraintLayout;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            img = (RoundImageView) view.findViewById(R.id.common_chat_list_item_img);
            name = (TextView) view.findViewById(R.id.common_chat_list_item_name);
            desc = (TextView) view.findViewById(R.id.common_chat_list_item_desc);
            time = (TextView) view.findViewById(R.id.common_chat_list_item_time);
            msgNums = (TextView) view.findViewById(R.id.common_chat_list_item_nums);
            sendBtn = (Button) view.findViewById(R.id.common_chat_list_item_send_btn);
            favors = (TextView) view.findViewById(R.id.common_chat_list_item_favors);
            swipeMenuLayout = (SwipeMenuLayout) view.findViewById(R.id.swipe_menu_layout);
            delBtn = (TextView) view.findViewById(R.id.common_chat_list_item_del);
            cancelFavorBtn = (TextView) view.findViewById(R.id.common_chat_list_item_cancel_favor);
            constraintLayout = (ConstraintLayout) view.findViewById(R.id.common_chat_list_item_layout);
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

        public TextView getTime() {
            return time;
        }

        public TextView getMsgNums() {
            return msgNums;
        }

        public Button getSendBtn() {
            return sendBtn;
        }

        public RoundImageView getImg() {
            return img;
        }

        public TextView getFavors() {
            return favors;
        }

        public SwipeMenuLayout getSwipeMenuLayout() {
            return swipeMenuLayout;
        }

        public TextView getDelBtn() {
            return delBtn;
        }

        public TextView getCancelFavorBtn() {
            return cancelFavorBtn;
        }

        public ConstraintLayout getConstraintLayout() {
            return constraintLayout;
        }
    }

    /**
     * Stores the caller's list itself, not a copy. A null or empty argument instead clears the
     * current list in place, so a list handed in earlier through addItem is emptied too; the view
     * is notified either way.
     */
    public void addItem(List<CommonChat> datas){
        if (datas == null || datas.isEmpty()){
            this.datas.clear();
            notifyDataSetChanged();
            return;
        }
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Wraps each Member in a CommonChat whose values come from that member; two members give two
     * rows named by getUserName. Unlike addItem, a null or empty list returns without touching the
     * current rows or notifying.
     */
    public void addMemberItem(List<Member> list){
        if (list == null || list.isEmpty()){
            return;
        }
        List<CommonChat> chatList = new ArrayList<>(list.size());
        for (Member member:list){
            chatList.add(new CommonChat(member));
        }
        this.datas = chatList;
        notifyDataSetChanged();
    }

    /**
     * Teacher rows show the intro as the description and, since getTime has no teacher fallback,
     * no time text.
     */
    public void addTeacherItem(List<Teacher> list){
        if (list == null || list.isEmpty()){
            return;
        }
        List<CommonChat> chatList = new ArrayList<>(list.size());
        for (Teacher teacher:list){
            chatList.add(new CommonChat(teacher));
        }
        this.datas = chatList;
        notifyDataSetChanged();
    }

    /**
     * The display setters only store a flag and don't notify the view, so they affect rows bound
     * afterwards; set them before supplying data or refresh the adapter after.
     */
    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setShowMsgNum(boolean showMsgNum) {
        this.showMsgNum = showMsgNum;
    }

    public void setShowSendBtn(boolean showSendBtn) {
        this.showSendBtn = showSendBtn;
    }

    public void setShowFavor(boolean showFavor) {
        this.showFavor = showFavor;
    }

    public void setSingleLineContent(boolean singleLineContent) {
        this.singleLineContent = singleLineContent;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setItemOnclickListener(ItemOnClickListener<CommonChat> itemOnclickListener) {
        this.itemOnclickListener = itemOnclickListener;
    }

    public void setItemOnDeleteListener(ItemOnClickListener<CommonChat> itemOnDeleteListener) {
        this.itemOnDeleteListener = itemOnDeleteListener;
    }

    public void setItemOnCancelFavorListener(ItemOnClickListener<CommonChat> itemOnCancelFavorListener) {
        this.itemOnCancelFavorListener = itemOnCancelFavorListener;
    }

    /**
     * Removes by index from the held list, which may be the caller's own list from addItem. pos
     * must lie in 0 to size-1 or List.remove throws IndexOutOfBoundsException; the full refresh
     * rebinds every row so captured positions are renewed.
     */
    public void removeDate(int pos){
        datas.remove(pos);
        notifyDataSetChanged();
    }


    /**
     * Row model holding optional explicit values plus an optional Member, Teacher and
     * RecentContact; each constructor sets at most one source, and the getters prefer an explicit
     * value over the wrapped object.
     */
    public static class CommonChat implements Serializable {
        private String userImg;
        private String name;
        private String desc;
        private String time;
        private int msgNums;
        private Member member;
        private Teacher teacher;
        private RecentContact concat;

        public CommonChat() {
        }

        public CommonChat(Member member) {
            this.member = member;
        }

        public CommonChat(Teacher teacher) {
            this.teacher = teacher;
        }

        /**
         * Order: userImg if set, else the member's head URL, else the teacher's, else null; a
         * CommonChat(teacher) with no setUserImg returns teacher.getHeadUrl().
         */
        public String getUserImg() {
            if (userImg!=null){
                return userImg;
            }else if (member!=null){
                return member.getHeadUrl();
            }else if(teacher!=null){
                return teacher.getHeadUrl();
            }
            return null;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getName() {
            if (name!=null){
                return name;
            }else if (member!=null){
                return member.getUserName();
            }else if(teacher!=null){
                return teacher.getUserName();
            }
            return null;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Member rows fall back to the product name, teacher rows to the intro.
         */
        public String getDesc() {
            if (desc!=null){
                return desc;
            }else if (member!=null){
                return member.getProductName();
            }else if(teacher!=null){
                return teacher.getIntro();
            }
            return null;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Only a member fallback exists, so a teacher-only chat returns null unless setTime was
         * called.
         */
        public String getTime() {
            if (time!=null){
                return time;
            }else if (member!=null){
                return member.getLastestTime();
            }
            return null;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Never derived from member or teacher; it stays 0, which hides the badge, until
         * setMsgNums is called.
         */
        public int getMsgNums() {
            return msgNums;
        }

        public void setMsgNums(int msgNums) {
            this.msgNums = msgNums;
        }

        public Member getMember() {
            return member;
        }

        public RecentContact getConcat() {
            return concat;
        }

        public void setConcat(RecentContact concat) {
            this.concat = concat;
        }

        public Teacher getTeacher() {
            return teacher;
        }
    }
}
