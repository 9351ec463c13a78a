/*
 * Renders chat-room messages as single text lines, each starting with a formatted time and the
 * sender's nickname. getItemViewType classifies each message, onCreateViewHolder stores that type
 * in the holder, and onBindViewHolder reads it back. A type 2 message becomes a red tip line, and
 * every other message gets a normal line with the nickname tinted blue. All rows share one message
 * list: addItem swaps it, appendItem extends it at the end, and appendPrevData extends it at the
 * front.
 */
package com.ixlevio.ui.view.adapter.liveroom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.R;
import com.ixlevio.utils.TimeUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.ViewHolder> {
    private List<ChatRoomMessage> datas = new ArrayList<>();
    private Context context;

    public ChatRoomAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_live_room_chat_item, parent, false);
        return new ChatRoomAdapter.ViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatRoomMessage chatRoomMessage = datas.get(position);
        // The message time is divided by 1000 before formatting, so TimeUtil.getChatTimeStr
        // receives whole seconds rather than the raw value.
        String date = TimeUtil.getChatTimeStr(chatRoomMessage.getTime()/1000);
        ChatRoomMessageExtension ext = chatRoomMessage.getChatRoomMessageExtension();

        //打赏显示
        if (holder.getViewType() == 2){
            // Type 2 content begins with the fixed marker prefix; replace strips every occurrence,
            // so the marker followed by "5" leaves "5" as the amount.
            String amount = chatRoomMessage.getContent().replace("yinlingshuyuanletuizu168","");
            String tempStr = date+" "+ext.getSenderNick() + " 打赏了 " + amount + " 元";
            holder.getChatContent().setText(tempStr);
            holder.getChatContent().setTextColor(context.getResources().getColor(R.color.app_color_red));
        }else{
            String senderNick = ext.getSenderNick();
            String chatContent = chatRoomMessage.getContent();
            String content = date+" "+senderNick+" "+chatContent;

            SpannableStringBuilder style = new SpannableStringBuilder(content);
            // For date "10:05" and nick "Tom" the text is "10:05 Tom hi", start is 6 and end is 6
            // + 3 + 1 = 10, so the blue span covers "Tom" plus its trailing space.
            int start = date.length() + 1;
            int end = start + senderNick.length() + 1;
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color_blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getChatContent().setText(style);
        }
    }

    private String getString(String str, String defaultStr) {
        return str != null ? str : defaultStr;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Adopts the given list as the backing list; a null or empty list keeps the current messages.
     */
    public void addItem(List<ChatRoomMessage> list) {
        if (list == null || list.size() == 0)
            return;
        this.datas = list;
    }

    /**
     * Adds newer messages after the existing ones, then refreshes every row.
     */
    public void appendItem(List<ChatRoomMessage> list) {
        if (list == null || list.size() == 0)
            return;
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Inserts older messages at index 0 in their given order, ahead of all current ones.
     */
    public void appendPrevData(List<ChatRoomMessage> list){
        datas.addAll(0,list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position){
        ChatRoomMessage chatRoomMessage = datas.get(position);
        return chatRoomMessage.getMsgType() == MsgTypeEnum.notification ? 0 : chatRoomMessage.getMsgType() == MsgTypeEnum.text ? chatRoomMessage.getContent().startsWith("yinlingshuyuanletuizu168") ? 2 : 1 : -1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView chatContent;
        private int viewType;

        /**
         * The view type is kept so that binding can branch without classifying the message again.
         */
        public ViewHolder(View itemView,int viewType) {
            super(itemView);
            this.viewType = viewType;
            chatContent = itemView.findViewById(R.id.chat_content);
        }

        public TextView getChatContent() {
            return chatContent;
        }

        public int getViewType(){
            return viewType;
        }
    }

}
