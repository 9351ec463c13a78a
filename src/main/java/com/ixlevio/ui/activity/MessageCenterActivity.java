/*
 * Lists recent IM conversations with contact names, avatars, last messages, times and unread
 * counts, all through IMSDK. Every reload goes through loadData: it starts on opening, on
 * pull-to-refresh, on each recent-contact change event and after a deletion. loadData logs in to
 * IM first when offline, queries sessions, and passes them to mergeUserImg, which fetches names
 * and avatars before convertCommonChat builds the rows. chooseType records whether the empty
 * placeholder adapter is installed, so the chat adapter is put back once conversations appear. The
 * observer registered in initData is removed in onDestroy.
 */
package com.ixlevio.ui.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityMessageCenterBinding;
import com.ixlevio.ui.view.adapter.common.CommonChatListAdapter;
import com.ixlevio.ui.view.adapter.common.EmptyDataAdapter;
import com.ixlevio.ui.vm.MessageCenterViewModel;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.ui.widget.ItemOnClickListener;
import com.ixlevio.ui.widget.im.activity.P2PMessageActivity;
import com.ixlevio.ui.widget.im.session.SessionCustomization;
import com.ixlevio.utils.IMSDK;
import com.ixlevio.utils.MemoryCache;
import com.ixlevio.utils.SharedPreferencesClient;
import com.ixlevio.utils.TimeUtil;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;

public class MessageCenterActivity extends BaseActivity<ActivityMessageCenterBinding,MessageCenterViewModel> {
    private CommonChatListAdapter adapter;
    private EmptyDataAdapter emptyDataAdapter = new EmptyDataAdapter();
    /**
     * 0 means the chat adapter is on the list, and 1 means the empty placeholder is.
     */
    private int chooseType = 0;
    @Override
    public int initContentView() {
        return R.layout.activity_message_center;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MessageCenterViewModel initViewModel() {
        return new MessageCenterViewModel(this);
    }
    /**
     * Reloads the whole list on every change event instead of updating a single row.
     */
    private Observer<List<RecentContact>> observer = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            loadData();
        }
    };
    @Override
    public void initData() {
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.messageCenterRecyclerView.setLayoutManager(layoutManager);
        binding.messageCenterRecyclerView.setAdapter(adapter);
        IMSDK.observeRecentContact(observer);
        binding.refreshLayout.setHeaderView(new CommonRefreshHead(this));
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Starting the refresh fires onRefresh, which performs the first loadData.
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any refresh or load-more indicator left running when the screen comes back.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }
    private void loadData() {
        if(!IMSDK.isOnline()){
            // Logs in with the account id and token of the user held in MemoryCache. On success
            // the returned credentials are saved before the sessions are queried. On failure only
            // the spinner stops, so the list keeps its previous rows.
            IMSDK.loginIM(MemoryCache.getLoginUser().getAccid(), MemoryCache.getLoginUser().getToken(), new IMSDK.ICommonHandleCallback<LoginInfo>() {
                @Override
                public void success(LoginInfo param) {
                    SharedPreferencesClient.saveIM(param.getAccount(),param.getToken());
                    IMSDK.querySessions(new IMSDK.ICommonQueryCallback<List<RecentContact>>() {
                        @Override
                        public void call(List<RecentContact> value) {
                            binding.refreshLayout.finishRefreshing();
                            mergeUserImg(value);
                        }
                    });
                }

                @Override
                public void failed(int code, Throwable exception) {
                    binding.refreshLayout.finishRefreshing();
                }
            });
        }else {
            IMSDK.querySessions(new IMSDK.ICommonQueryCallback<List<RecentContact>>() {
                @Override
                public void call(List<RecentContact> value) {
                    binding.refreshLayout.finishRefreshing();
                    mergeUserImg(value);
                }
            });
        }

    }
    private void initAdapter() {
        adapter = new CommonChatListAdapter();
        adapter.setShowTime(true);
        adapter.setShowMsgNum(true);
        adapter.setItemOnclickListener(new ItemOnClickListener<CommonChatListAdapter.CommonChat>() {
            @Override
            public void call(CommonChatListAdapter.CommonChat data, int position) {
                // Opens a one-to-one chat with the row's contact id, using the display name the
                // row shows.
                P2PMessageActivity.start(MessageCenterActivity.this, data.getConcat().getContactId(),
                        data.getName(), new SessionCustomization(), null);
            }
        });
        adapter.setSwipeEnable(true);
        adapter.setItemOnDeleteListener(new ItemOnClickListener<CommonChatListAdapter.CommonChat>() {
            @Override
            public void call(CommonChatListAdapter.CommonChat data, int position) {
                // Removes the session and then reloads, so the list no longer shows it.
                IMSDK.removeSession(data.getConcat());
                loadData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(observer!=null){
            IMSDK.unObserveRecentContact(observer);
        }
    }
    private void mergeUserImg(List<RecentContact> contacts) {
        // Collects contact ids in session order so names and avatars come back in one batch
        // lookup.
        List<String> userIds = new ArrayList<>(contacts.size());
        for (RecentContact contact : contacts) {
            userIds.add(contact.getContactId());
        }
        IMSDK.queryUserImg(userIds, new IMSDK.ICommonQueryCallback<Map<String, IMSDK.ConcatInfo>>() {
            @Override
            public void call(Map<String, IMSDK.ConcatInfo> value) {
                convertCommonChat(contacts,value);
            }
        });
    }
    private void convertCommonChat(List<RecentContact> contacts, Map<String, IMSDK.ConcatInfo> value) {
        // No conversations swaps in the placeholder adapter. The loop below then produces an empty
        // list.
        if(contacts==null || contacts.isEmpty()){
            chooseType = 1;
            binding.messageCenterRecyclerView.setAdapter(emptyDataAdapter);
        }else {
            // Swaps back only when the placeholder is showing, so refreshes with data don't reset
            // the adapter each time.
            if(contacts!=null && !contacts.isEmpty() && chooseType==1){
                chooseType = 0;
                binding.messageCenterRecyclerView.setAdapter(adapter);
            }
        }
        List<CommonChatListAdapter.CommonChat> commonChatList = new ArrayList<>(contacts.size());
        CommonChatListAdapter.CommonChat commonChat;
        for (RecentContact concat : contacts) {
            commonChat = new CommonChatListAdapter.CommonChat();
            IMSDK.ConcatInfo concatInfo = value.get(concat.getContactId());
            // A contact missing from the lookup map is still listed with its message, just without
            // a name or avatar.
            if (concatInfo != null) {
                commonChat.setUserImg(concatInfo.getImg());
                commonChat.setName(concatInfo.getName());
            }
            commonChat.setDesc(concat.getContent());
            // Divides the millisecond timestamp by 1000 before formatting, so 90500 becomes 90.
            commonChat.setTime(TimeUtil.getChatTimeStr(concat.getTime()/1000));
            commonChat.setMsgNums(concat.getUnreadCount());
            commonChat.setConcat(concat);
            commonChatList.add(commonChat);
        }
        adapter.addItem(commonChatList);
    }
}
