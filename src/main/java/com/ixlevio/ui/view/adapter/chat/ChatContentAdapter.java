/*
 * Renders a one-to-one chat as a RecyclerView of instant messages, with one row layout for the
 * logged-in user's side and one for the other party. getItemViewType picks the side for each
 * message by comparing its sender account with the receiveId given at construction.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder chooses the avatar from
 * that same type. The list starts empty and grows only through the append methods, each of which
 * redraws the whole list.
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
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatContentAdapter extends RecyclerView.Adapter<ChatContentAdapter.ViewHolder> {
    private List<IMMessage> datas = new ArrayList<>(0);
    private String receiveUserImg;
    private LayoutInflater inflater;
    /**
     * Account of the other party; any message whose sender equals it is shown as received.
     */
    private String receiveId;

    public ChatContentAdapter(Context context, String receiveUserImg, String receiveId) {
        this.inflater = LayoutInflater.from(context);
        this.receiveUserImg = receiveUserImg;
        this.receiveId = receiveId;
    }

    @Override
    public ChatContentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 gets the send layout and any other type the receive layout; the type is stored in
        // the holder so binding can branch on it.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.activity_chat_content_send_item, parent, false);
        } else {
            view = inflater.inflate(R.layout.activity_chat_content_receive_item, parent, false);
        }
        return new ChatContentAdapter.ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ChatContentAdapter.ViewHolder holder, int position) {
        final IMMessage message = datas.get(position);
        //发送消息
        if (holder.getViewType() == 0) {
            // Own messages take the avatar of the logged-in user held in MemoryCache, received
            // ones the image URL passed to the constructor.
            GlideUtil.loadImage(MemoryCache.getLoginUser().getHeadImgUrl(), holder.getUserImg());
        }
        //接收消息
        else {
            GlideUtil.loadImage(receiveUserImg, holder.getUserImg());
        }
        holder.getContent().setText(message.getContent());
        holder.setInit(true);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Adds newer messages at the end and refreshes every row, not just the new ones.
     */
    public void appendData(List<IMMessage> list) {
        datas.addAll(list);
        this.notifyDataSetChanged();
    }

    public void appendData(IMMessage message) {
        datas.add(message);
        this.notifyDataSetChanged();
    }

    /**
     * Inserts older history at the front in its given order, so existing rows shift down by
     * list.size().
     */
    public void appendPrevData(List<IMMessage> list) {
        datas.addAll(0, list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        MemoryCache.getLoginUser();
        IMMessage message = datas.get(position);
        // With receiveId "u2", a message from "u2" returns 1 and uses the receive layout, while a
        // message from any other account, including the user's own, returns 0.
        if (message.getFromAccount().equals(receiveId)) {
            return 1;
        }
        return 0;
    }

    /**
     * Holds the row views and the view type it was created for, which onBindViewHolder reads
     * instead of classifying the message again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private int viewType;
        private RoundImageView userImg;
        private TextView content;
        private View view;
        private boolean isInit;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.view = itemView;
            userImg = (RoundImageView) itemView.findViewById(R.id.chat_content_item_img);
            content = (TextView) itemView.findViewById(R.id.chat_content_item_content);
            this.viewType = viewType;
        }

        public RoundImageView getUserImg() {
            return userImg;
        }

        public TextView getContent() {
            return content;
        }

        public boolean isInit() {
            return isInit;
        }

        public void setInit(boolean init) {
            isInit = init;
        }

        public int getViewType() {
            return viewType;
        }

        public View getView() {
            return view;
        }
    }
}
