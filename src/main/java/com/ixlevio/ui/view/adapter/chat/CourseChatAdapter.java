/*
 * Renders a course chat room's message stream, mapping each chat room message to one of three row
 * kinds: system notifications, ordinary text chat, and reward messages recognized by a fixed
 * content prefix. getItemViewType classifies each message, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. Binding uses the sender extension when present
 * and the logged-in user from MemoryCache when absent. Messages enter only through the append
 * methods, which strip newlines from each content before storing and then redraw the whole list.
 * Messages of any other type get an empty placeholder view that is never filled.
 */
package com.ixlevio.ui.view.adapter.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.ui.widget.RoundImageView;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.MemoryCache;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class CourseChatAdapter extends RecyclerView.Adapter<CourseChatAdapter.ViewHolder> {

    private List<ChatRoomMessage> datas = new ArrayList<>(0);
    private LayoutInflater inflater;

    public CourseChatAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CourseChatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type -1, given to messages that are neither notifications nor text, reaches the last
        // branch and gets a bare View without child views, so the holder's view lookups return
        // null.
        View view = null;
        if (viewType == 0) {
            //通知
            view = inflater.inflate(R.layout.fragment_course_chat_item_tip, parent, false);
        } else if (viewType == 1) {
            //聊天
            view = inflater.inflate(R.layout.fragment_course_chat_item, parent, false);
        } else if (viewType == 2) {
            //打赏
            view = inflater.inflate(R.layout.fragment_course_chat_item_reward, parent, false);
        } else {
            //其他类型消息不显示
            view = new View(parent.getContext());
        }
        return view == null ? null : new CourseChatAdapter.ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(CourseChatAdapter.ViewHolder holder, int position) {
        // Placeholder rows of type -1 are skipped, since they have no views to fill.
        if (holder != null && holder.getViewType() != -1) {
            ChatRoomMessage message = datas.get(position);
            if (holder.getViewType() == 0) {
                //通知
                holder.getContent().setText(getNotificationContent(message));
            } else {
                //聊天
                //用户自己
                ChatRoomMessageExtension extension = message.getChatRoomMessageExtension();
                if (extension == null) {
                    GlideUtil.loadImage(MemoryCache.getLoginUser().getHeadImgUrl(), holder.getUserImg());
                    if (holder.getViewType() == 2) {
                        // The reward text is rebuilt from the content with every occurrence of the
                        // prefix removed, so the prefix followed by 5 becomes "<name> 打赏了 5 元";
                        // reward rows never set the name view.
                        String content = message.getContent().replace("yinlingshuyuanletuizu168", "");
                        holder.getContent().setText(MemoryCache.getLoginUser().getUserName() + " 打赏了 " + content + " 元");
                    } else {
                        holder.getContent().setText(message.getContent());
                        holder.getName().setText(MemoryCache.getLoginUser().getUserName());
                    }

                }
                //发送消息的用户
                else {
                    GlideUtil.loadImage(extension.getSenderAvatar(), holder.getUserImg());
                    if (holder.getViewType() == 2) {
                        String content = message.getContent().replace("yinlingshuyuanletuizu168", "");
                        holder.getContent().setText(extension.getSenderNick() + " 打赏了 " + content + " 元");
                    } else {
                        holder.getContent().setText(message.getContent());
                        holder.getName().setText(extension.getSenderNick());
                    }
                }
            }
        }
    }

    private String getNotificationContent(ChatRoomMessage message) {
        // Only type 0 rows call this, and getItemViewType gives type 0 solely to notification
        // messages. Notification types not listed in the switch leave the content empty, so the
        // tip row shows no text.
        ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
        String content = "";

        switch (attachment.getType()) {
            case ChatRoomMemberIn:
                // The operator's nickname is preferred, and the operator account is used when the
                // nickname is null or blank.
                content = "欢迎 " + defaultString(attachment.getOperatorNick(), attachment.getOperator()) + " 进入";
                break;
            case ChatRoomMemberExit:
                content = defaultString(attachment.getOperatorNick(), attachment.getOperator()) + " 已离开";
                break;
            case ChatRoomRoomMuted:
                content = "聊天室禁言";
                break;
            case ChatRoomRoomDeMuted:
                content = "聊天室解除禁言";
                break;
        }
        return content;
    }

    /**
     * Returns s1 unless it is null, empty or only whitespace, in which case s2 is returned as is,
     * even when null; for example (" ", "acc1") gives "acc1".
     */
    private String defaultString(String s1, String s2) {
        if (s1 != null && !s1.trim().isEmpty()) {
            return s1;
        } else {
            return s2;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Null or empty lists are ignored without a refresh; otherwise each message is cleaned and
     * then added at the end.
     */
    public void appendData(List<ChatRoomMessage> list) {
        if (list != null && !list.isEmpty()) {
            for (ChatRoomMessage msg : list) {
                checkContent(msg);
            }
            datas.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    private void checkContent(ChatRoomMessage msg) {
        // Edits the message object itself, so the caller's instance loses its newlines too; for
        // example "hi\nthere" becomes "hithere".
        if (msg.getContent().contains("\n")) {
            msg.setContent(msg.getContent().replaceAll("\n", ""));
        }
    }

    public void appendData(ChatRoomMessage message) {
        if (message != null) {
            checkContent(message);
            datas.add(message);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Prepends older messages at index 0 in their given order, with the same null, empty and
     * newline handling as appendData.
     */
    public void appendPrevData(List<ChatRoomMessage> list) {
        if (list != null && !list.isEmpty()) {
            for (ChatRoomMessage msg : list) {
                checkContent(msg);
            }
            datas.addAll(0, list);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Notifications give 0, text starting with the reward prefix gives 2, other text gives 1,
        // and every other message type gives -1. The same prefix is stripped again when a reward
        // row is bound.
        ChatRoomMessage message = datas.get(position);
        //通知
        if (message.getMsgType() == MsgTypeEnum.notification) {
            return 0;
        }
        //聊天
        else if (message.getMsgType() == MsgTypeEnum.text) {
            //打赏消息
            if (message.getContent().startsWith("yinlingshuyuanletuizu168")) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Looks up the avatar, content and name views in every layout and keeps the view type for
     * binding; tip rows use only the content view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private int viewType;
        private RoundImageView userImg;
        private TextView content;
        private View view;
        private TextView name;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.view = itemView;
            userImg = (RoundImageView) itemView.findViewById(R.id.chat_user_img);
            content = (TextView) itemView.findViewById(R.id.chat_content);
            name = (TextView) itemView.findViewById(R.id.chat_name);
            this.viewType = viewType;
        }

        public RoundImageView getUserImg() {
            return userImg;
        }

        public TextView getContent() {
            return content;
        }

        public int getViewType() {
            return viewType;
        }

        public View getView() {
            return view;
        }

        public TextView getName() {
            return name;
        }
    }
}
