/*
 * Runs the live chat tab of a course on the NetEase IM chat room SDK. initChatRoom(Course) is the
 * entry point: it stores the room id, logs in to IM when offline, enters the room and loads the
 * newest page of history. Two timestamps are shared between paths: queryOldTime marks the earliest
 * loaded message for pull-down paging of older history, and queryNewTime marks the latest fetched
 * one for the reload flag, which pulls newer messages. Live messages arrive through the observer
 * registered once the room is entered, and notification messages among them only toggle
 * viewModel.enableSendMsg and are never listed.
 */
package com.ixlevio.ui.fragment;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentCourseChatBinding;
import com.ixlevio.entity.Course;
import com.ixlevio.ui.view.adapter.chat.CourseChatAdapter;
import com.ixlevio.ui.vm.CourseChatViewModel;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.utils.IMSDK;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.SharedPreferencesClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class CourseChatFragment extends BaseFragment<FragmentCourseChatBinding, CourseChatViewModel> {
    private CourseChatAdapter adapter;
    /**
     * Empty until initChatRoom(Course) sets it; every IM query, enter and exit call in this
     * fragment uses this id.
     */
    private String roomId = "";

    // 已加载的最早一条消息的时间，加载更早的历史消息时使用
    private long queryOldTime = System.currentTimeMillis();

    // 上一次拉取的最后一条消息的时间
    private long queryNewTime = System.currentTimeMillis();

    /**
     * Guards enterChatRoom against entering twice; it is set before the async call returns and
     * reset only on failure, so a second call while the first is pending does nothing.
     */
    private boolean chatRoomIsEnter = false;

    @Override
    public int initContentView() {
        return R.layout.fragment_course_chat;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CourseChatViewModel initViewModel() {
        return new CourseChatViewModel(getContext());
    }

    @Override
    public void initData() {
        viewModel.view = binding.recyclerView;

        adapter = new CourseChatAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setHeaderView(new CommonRefreshHead(getContext()));
        // Only pull-down refresh is used, for older history; load-more at the bottom and
        // over-scroll are both off.
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setEnableOverScroll(false);
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Refresh stays off until initChatRoom(Course) knows the course's open status and room id,
        // so a pull cannot query history with the empty roomId.
        binding.refreshLayout.setEnableRefresh(false);
    }

    public void initChatRoom(Course courses) {
        // An open status of 1 disables pulling for older history; any other value enables it.
        if (courses.getOpenStatus() == 1) {
            binding.refreshLayout.setEnableRefresh(false);
        } else {
            binding.refreshLayout.setEnableRefresh(true);
        }

        roomId = courses.getRoomId();
        viewModel.refreshData(courses);

        if (courses.getIsGood() == 1) {
            binding.courseChatGoodImg.setImageResource(R.drawable.good_highlight);
        } else {
            binding.courseChatGoodImg.setImageResource(R.drawable.good);
        }

        // Login and entering run asynchronously, so the history load below starts without waiting
        // for them.
        initChatRoom();
        // 初始化历史消息
        binding.refreshLayout.setEnableRefresh(courses.getOpenStatus() != 1);
        // Passing false marks the first load: besides prepending, it also records queryNewTime and
        // scrolls to the newest message.
        loadData(false);
    }

    @Override
    public void initViewObservable() {
        viewModel.input.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The send button is enabled only when the trimmed input is non-empty, e.g. three
                // spaces leave it greyed out and disabled.
                if (viewModel.input.get().trim().isEmpty()) {
                    binding.chatContentSendBtn.setBackgroundColor(getResources().getColor(R.color.app_color_tip));
                    binding.chatContentSendBtn.setEnabled(false);
                } else {
                    binding.chatContentSendBtn.setBackgroundColor(getResources().getColor(R.color.app_color_blue));
                    binding.chatContentSendBtn.setEnabled(true);
                }
            }
        });

        viewModel.reload.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Fetches messages newer than queryNewTime; after sorting, the last one is the
                // newest, so its time becomes the starting point of the next reload.
                IMSDK.queryChatRoomNew(roomId, queryNewTime, new IMSDK.ICommonQueryCallback<List<ChatRoomMessage>>() {
                    @Override
                    public void call(List<ChatRoomMessage> messages) {
                        if (messages != null && !messages.isEmpty()) {
                            sortMsg(messages);
                            queryNewTime = messages.get(messages.size() - 1).getTime();
                            adapter.appendData(messages);
                            scrollBottom();
                        }
                    }
                });
            }
        });

        viewModel.sendData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The view model publishes each message it sent; a null value adds nothing to the
                // list.
                ChatRoomMessage message = viewModel.sendData.get();
                if (message != null) {
                    adapter.appendData(message);
                    scrollBottom();
                }
            }
        });

        viewModel.changeGood.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Mirrors the like state from the view model; initChatRoom(Course) sets the same
                // image from the course's isGood flag for the first display.
                if (viewModel.changeGood.get()) {
                    binding.courseChatGoodImg.setImageResource(R.drawable.good_highlight);
                } else {
                    binding.courseChatGoodImg.setImageResource(R.drawable.good);
                }
            }
        });
    }

    /**
     * Requests one page of history older than queryOldTime; a null or empty page turns pull-down
     * refresh off before the result is handled.
     */
    private void loadData(boolean isRefresh) {
        IMSDK.queryChatRoomHistory(roomId, queryOldTime, new IMSDK.ICommonQueryCallback<List<ChatRoomMessage>>() {
            @Override
            public void call(List<ChatRoomMessage> messages) {
                if (messages == null || messages.isEmpty()) {
                    binding.refreshLayout.setEnableRefresh(false);
                }
                handleHistoryMsgAppendPrev(messages, isRefresh);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any refresh or load-more spinner still showing when the fragment resumes.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    /**
     * 拉取历史记录后放到消息集合的头部
     * 将最早一条聊天消息的时间保存为queryOldTime，加载更多时使用
     * 首次加载时将最后一条消息的时间保存为queryNewTime，并滚动到底部
     */
    private void handleHistoryMsgAppendPrev(List<ChatRoomMessage> messages, boolean isRefresh) {
        // The spinner is stopped before the empty check so it ends even when the page has no
        // messages.
        if (isRefresh) {
            binding.refreshLayout.finishRefreshing();
        }

        if (messages == null || messages.isEmpty()) {
            return;
        }

        // Sorting ascending makes index 0 the oldest and the last index the newest, which the time
        // updates below rely on; e.g. times 5, 3, 9 become 3, 5, 9, so queryOldTime becomes 3 and,
        // on the first load, queryNewTime becomes 9.
        sortMsg(messages);
        adapter.appendPrevData(messages);

        queryOldTime = messages.get(0).getTime();
        if (!isRefresh) {
            queryNewTime = messages.get(messages.size() - 1).getTime();
            binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Leaves the room and drops the message observer when the fragment is destroyed; the
        // observer is registered only after a successful enter.
        IMSDK.exitChatRoom(roomId);
        IMSDK.unObserveChatRoomReceiveMessage(observer);
    }

    private void initChatRoom() {
        // When offline, logs in with the cached user's account id and token, saves the returned
        // credentials, then enters the room; a failed login only shows a toast.
        if (!IMSDK.isOnline()) {
            IMSDK.loginIM(MemoryCache.getLoginUser().getAccid(), MemoryCache.getLoginUser().getToken(), new IMSDK.ICommonHandleCallback<LoginInfo>() {
                @Override
                public void success(LoginInfo loginInfo) {
                    SharedPreferencesClient.saveIM(loginInfo.getAccount(), loginInfo.getToken());
                    enterChatRoom();
                }

                @Override
                public void failed(int code, Throwable throwable) {
                    Toast.makeText(getContext(), "初始化聊天室失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            enterChatRoom();
        }
    }

    private void enterChatRoom() {
        if (!chatRoomIsEnter) {
            chatRoomIsEnter = true;
            IMSDK.enterChatRoom(roomId, new IMSDK.ICommonHandleCallback<EnterChatRoomResultData>() {
                @Override
                public void success(EnterChatRoomResultData enterChatRoomResultData) {
                    // Sending is allowed only when neither the whole room nor this member is muted
                    // at the moment of entering.
                    if (enterChatRoomResultData.getRoomInfo().isMute()) {
                        viewModel.enableSendMsg = false;
                    } else if (enterChatRoomResultData.getMember().isMuted()) {
                        viewModel.enableSendMsg = false;
                    } else {
                        viewModel.enableSendMsg = true;
                    }
                    // Live messages are observed only after entering succeeds.
                    IMSDK.observeChatRoomReceiveMessage(observer);
                }

                @Override
                public void failed(int code, Throwable throwable) {
                    // Resetting the guard lets a later call try entering again.
                    chatRoomIsEnter = false;
                    Toast.makeText(getContext(), "初始化聊天室失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Handles each batch of live messages: notification messages update the send permission and
     * are dropped, all others are sorted by time and appended to the end of the list.
     */
    private Observer<List<ChatRoomMessage>> observer = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> chatRoomMessages) {
            if (chatRoomMessages == null || chatRoomMessages.isEmpty()) {
                return;
            }

            List<ChatRoomMessage> normalMessages = new ArrayList<>();
            for (ChatRoomMessage message : chatRoomMessages) {
                if (message.getMsgType() == MsgTypeEnum.notification) {
                    // 处理聊天室的通知消息
                    ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
                    // Room-wide mute and unmute apply to everyone; the member mute notifications
                    // below count only when the logged-in account is among the targets.
                    if (attachment.getType() == NotificationType.ChatRoomRoomMuted) {
                        ToastUtils.showShort("全体禁言");
                        viewModel.enableSendMsg = false;
                    } else if (attachment.getType() == NotificationType.ChatRoomRoomDeMuted) {
                        viewModel.enableSendMsg = true;
                        ToastUtils.showShort("全体解除禁言");
                    } else if (attachment.getType() == NotificationType.ChatRoomMemberMuteAdd ||
                            attachment.getType() == NotificationType.ChatRoomMemberTempMuteAdd) {
                        // 本人收到被单独禁言消息
                        if (attachment.getTargets() != null && attachment.getTargets().contains(MemoryCache.getLoginUser().getAccid())) {
                            ToastUtils.showShort("你已被禁言");
                            viewModel.enableSendMsg = false;
                        }
                    } else if (attachment.getType() == NotificationType.ChatRoomMemberMuteRemove ||
                            attachment.getType() == NotificationType.ChatRoomMemberTempMuteRemove) {
                        // 本人被单独解除禁言
                        if (attachment.getTargets() != null && attachment.getTargets().contains(MemoryCache.getLoginUser().getAccid())) {
                            ToastUtils.showShort("你已解除禁言");
                            viewModel.enableSendMsg = true;
                        }
                    }
                } else {
                    // 普通消息加入列表显示
                    normalMessages.add(message);
                }
            }

            // Unlike the reload path, live messages neither move queryNewTime nor scroll the list.
            sortMsg(normalMessages);
            adapter.appendData(normalMessages);
        }
    };

    private void scrollBottom() {
        // Jumps straight to the last item, without smooth scrolling.
        binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    // 按消息时间升序排列
    private void sortMsg(List<ChatRoomMessage> messages) {
        Collections.sort(messages, new Comparator<ChatRoomMessage>() {
            @Override
            public int compare(ChatRoomMessage left, ChatRoomMessage right) {
                // Long.compare avoids the overflow that subtracting two long times and casting to
                // int could cause; Collections.sort is stable, so messages with equal times keep
                // their received order.
                return Long.compare(left.getTime(), right.getTime());
            }
        });
    }

    /**
     * Does nothing when the view model does not exist yet; otherwise pushes the cached pay status
     * to it.
     */
    public void updateStatus() {
        if (viewModel != null) {
            viewModel.updateStatus(MemoryCache.payStatus);
        }
    }
}
