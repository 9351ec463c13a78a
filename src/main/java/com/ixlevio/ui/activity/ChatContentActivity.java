/*
 * Shows a one-to-one chat with another account using NetEase IM. Older history is paged in through
 * pull-down refresh, incoming messages for this session arrive through a registered observer, and
 * the view model's reload signal fetches messages newer than the latest one shown. Two anchors,
 * oldMsg and newMsg, track the oldest and newest messages seen, and they are the starting points
 * for history queries and newer-message queries. The target account comes either from a serialized
 * CommonChat extra or from separate image, id and name extras.
 */
package com.ixlevio.ui.activity;

import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityChatContentBinding;
import com.ixlevio.ui.view.adapter.chat.ChatContentAdapter;
import com.ixlevio.ui.view.adapter.common.CommonChatListAdapter;
import com.ixlevio.ui.vm.ChatContentViewModel;
import com.ixlevio.ui.widget.CommonRefreshHead;
import com.ixlevio.utils.IMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ChatContentActivity extends BaseActivity<ActivityChatContentBinding, ChatContentViewModel> {

    private ChatContentAdapter adapter;
    private CommonChatListAdapter.CommonChat targetAccount;

    // 获取新消息显示所需的参数
    private IMMessage oldMsg = null;
    /**
     * oldMsg, declared just above, anchors backward history queries and newMsg anchors forward
     * queries. Both start null and are replaced by empty placeholder messages stamped with
     * currentTimeMillis when a query first needs an anchor.
     */
    private IMMessage newMsg = null;
    /**
     * Captured once when the activity is constructed, so the first history placeholder and the
     * first reload placeholder share this time.
     */
    private long currentTimeMillis = System.currentTimeMillis();

    /**
     * Widens the known range using a batch: the first message can lower oldMsg and the last can
     * raise newMsg, which relies on ascending time order. For example, with anchors at times 100
     * and 200, a batch spanning 50 to 250 moves both, while one spanning 120 to 180 moves neither.
     * A null or empty batch is ignored.
     */
    private void initOldMsgNewMsg(List<IMMessage> msgs){
        if (msgs != null && !msgs.isEmpty()){
            if (oldMsg == null || oldMsg.getTime() > msgs.get(0).getTime()){
                oldMsg = msgs.get(0);
            }
            if (newMsg == null || newMsg.getTime() < msgs.get(msgs.size() - 1).getTime()){
                newMsg = msgs.get(msgs.size() - 1);
            }
        }
    }

    // 接收消息通知
    private Observer<List<IMMessage>> observer = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            // The incoming batch can hold messages from other sessions, so only those whose
            // session id equals the target account are kept. If none match, the list and the
            // anchors stay untouched.
            List<IMMessage> sessionMsgs = new ArrayList<>();
            for (IMMessage msg : imMessages) {
                if (TextUtils.equals(msg.getSessionId(), viewModel.targetAccid)) {
                    sessionMsgs.add(msg);
                }
            }
            if (sessionMsgs.isEmpty()) {
                return;
            }
            initOldMsgNewMsg(sessionMsgs);

            // Live messages go to the end of the list, and the view jumps to the newest one.
            adapter.appendData(sessionMsgs);
            scrollBottom();
        }
    };

    @Override
    public int initContentView() {
        return R.layout.activity_chat_content;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ChatContentViewModel initViewModel() {
        return new ChatContentViewModel(this);
    }

    @Override
    public void initData() {
        // A CommonChat entity takes priority, and the three string extras are read only when it is
        // absent.
        Serializable entity = getIntent().getSerializableExtra("entity");

        if (entity == null){
            String targetImg = getIntent().getStringExtra("targetImg");
            String targetAccid = getIntent().getStringExtra("targetAccid");
            String targetName = getIntent().getStringExtra("targetName");

            viewModel.title.set(targetName);
            viewModel.targetAccid = targetAccid;

            adapter = new ChatContentAdapter(this,targetImg,targetAccid);
        }else{
            targetAccount = (CommonChatListAdapter.CommonChat) entity;
            viewModel.targetAccid = targetAccount.getConcat().getContactId();

            viewModel.title.set(targetAccount.getName());
            adapter = new ChatContentAdapter(this,targetAccount.getUserImg(),targetAccount.getConcat().getContactId());
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setHeaderView(new CommonRefreshHead(this));
        // Only pull-down is enabled, and it loads older history rather than newer messages.
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // Loads the first history page, anchored at creation time. Because isRefresh is false, the
        // list scrolls to the newest item once the page arrives.
        loadData(false);

        // Registered here and removed in onDestroy; between the two, incoming messages for this
        // session are appended live.
        IMSDK.observeReceiveMessage(observer);
        IMSDK.automaticManagementSession(viewModel.targetAccid);
    }

    @Override
    public void initViewObservable() {
        viewModel.input.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Empty or whitespace-only input disables the send button in the tip colour, and
                // any other text enables it in blue.
                if (viewModel.input.get().trim().isEmpty()){
                    binding.chatContentSendBtn.setBackgroundColor(ChatContentActivity.this.getResources().getColor(R.color.app_color_tip));
                    binding.chatContentSendBtn.setEnabled(false);
                    return;
                }

                binding.chatContentSendBtn.setBackgroundColor(ChatContentActivity.this.getResources().getColor(R.color.app_color_blue));
                binding.chatContentSendBtn.setEnabled(true);
            }
        });

        // 当消息列表需要刷新时
        // 则从最新的消息开始获取消息
        viewModel.reload.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // If no message has been seen yet, the forward query starts from a placeholder at
                // the activity's creation time.
                if (newMsg == null){
                    newMsg = MessageBuilder.createEmptyMessage(viewModel.targetAccid, SessionTypeEnum.P2P,currentTimeMillis);
                }

                // Results are appended after the current items, and they widen the anchors so the
                // next reload starts after them.
                IMSDK.queryMessageNew(newMsg, viewModel.targetAccid, new IMSDK.ICommonQueryCallback<List<IMMessage>>() {
                    @Override
                    public void call(List<IMMessage> imMessages) {
                        if (imMessages == null || imMessages.isEmpty()){
                            return;
                        }

                        initOldMsgNewMsg(imMessages);
                        adapter.appendData(imMessages);
                        scrollBottom();
                    }
                });
            }
        });
    }

    /**
     * Fetches the page before oldMsg. Because initOldMsgNewMsg runs on each result, every later
     * call reaches further back in time.
     */
    private void loadData(final boolean isRefresh){
        if (oldMsg == null){
            oldMsg = MessageBuilder.createEmptyMessage(viewModel.targetAccid, SessionTypeEnum.P2P, currentTimeMillis);
        }

        IMSDK.queryMessageHistory(oldMsg, viewModel.targetAccid, new IMSDK.ICommonQueryCallback<List<IMMessage>>() {
            @Override
            public void call(List<IMMessage> imMessages) {
                handleHistoryMsgAppendPrev(imMessages,isRefresh);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Closes any spinner still open when the screen returns to the foreground, such as a pull
        // interrupted while the activity was away.
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    private void handleHistoryMsgAppendPrev(List<IMMessage> msgs,boolean isRefresh){
        // The refresh spinner closes even when the query returns nothing, so a pull past the end
        // of history still finishes.
        if (isRefresh){
            binding.refreshLayout.finishRefreshing();
        }

        if (msgs == null || msgs.isEmpty()){
            return;
        }

        // Older messages are inserted before the current ones, and then oldMsg moves to the first
        // message of the batch.
        adapter.appendPrevData(msgs);
        initOldMsgNewMsg(msgs);

        // Only the initial load scrolls to the bottom; pulling for older history leaves the scroll
        // position where it is.
        if (!isRefresh) {
            binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same observer instance that initData registered.
        IMSDK.unObserveReceiveMessage(observer);
    }

    private void scrollBottom(){
        // The last adapter position holds the newest message, since both live and reload batches
        // are appended at the end.
        binding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }
}
