/*
 * Wraps the NIM client for the app's chat features. init must run first because it stores the
 * Context and SharedPreferences that later calls use, and it hands NIMClient a login taken from
 * MemoryCache plus notification and storage options. After loginIM succeeds, one-to-one messages,
 * recent sessions, user lookups and message history go through static helpers, several of which do
 * nothing or report null while isOnline is false. Chat-room calls share static state:
 * enterChatRoom sets isEnterChatRoom and chatRoomId, which the send and online-count methods read,
 * and exitChatRoom clears both. Results come back through the ICommonHandleCallback and
 * ICommonQueryCallback interfaces.
 */
package com.ixlevio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixlevio.R;
import com.ixlevio.ui.activity.MessageCenterActivity;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMSDK {

    /**
     * Set in init. cacheLoginUser(String, String) dereferences it, so calling that before init
     * throws NullPointerException.
     */
    private static SharedPreferences preferences;
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    /**
     * Cleared at the start of each loginIM and set only on success, so it is null while a login is
     * pending or after one fails.
     */
    private static String account;
    /**
     * Pending login request, kept so that a new loginIM can abort the earlier one before starting.
     */
    private static AbortableFuture<LoginInfo> loginFuture;

    /**
     * Set true only by a successful enterChatRoom, and reset by a failed entry, a new
     * enterChatRoom or exitChatRoom. getChatRoomOnlineUserCount checks it before querying.
     */
    private static boolean isEnterChatRoom = false;

    /**
     * Used for the preferences, the cache directory, the display width and toasts.
     */
    private static Context context;

    /**
     * 初始化IM SDK
     *
     * @param context
     */
    public static void init(Context context) {
        // Must be stored before the next lines, since initIMOptions and initIMCacheDir both read
        // it.
        IMSDK.context = context;
        preferences = IMSDK.context.getSharedPreferences("ixlevio", Context.MODE_PRIVATE);
        // cacheLoginUser() returns null unless MemoryCache already holds IM_ACCID and IM_TOKEN, so
        // MemoryCache must be filled before init for a login to be passed here.
        NIMClient.init(context, cacheLoginUser(), IMSDK.initIMOptions());
    }

    /**
     * IM SDK配置
     *
     * @return
     */
    private static SDKOptions initIMOptions() {
        // The storage root set below is initIMCacheDir() plus "/nim". thumbnailSize is half the
        // screen width, e.g. 540 px on a display 1080 px wide.
        SDKOptions options = new SDKOptions();

        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MessageCenterActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.ic_launcher;

        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;

        // 通知铃声
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";

        // 保存config
        options.statusBarNotificationConfig = config;

        // 配置保存图片，文件，log等数据的目录
        options.sdkStorageRootPath = initIMCacheDir() + "/" + "nim";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小。
        options.thumbnailSize = context.getResources().getDisplayMetrics().widthPixels / 2;

        // Each lookup returns null, so the provider supplies no user info, notifier names or
        // avatars.
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String s, String s1, SessionTypeEnum sessionTypeEnum) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionTypeEnum, String s) {
                return null;
            }
        };

        return options;
    }

    /**
     * Prefers the canonical path of the app's external cache dir. When that dir is null, or
     * resolving it throws IOException, dir stays null and the result falls back to the external
     * storage root plus "/" and the package name.
     */
    private static String initIMCacheDir() {
        String dir = null;
        try {

            if (IMSDK.context.getExternalCacheDir() != null) {
                dir = IMSDK.context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return TextUtils.isEmpty(dir) ? Environment.getExternalStorageDirectory() + "/" + IMSDK.context.getPackageName() : dir;
    }

    /**
     * 缓存IM登录用户信息
     *
     * @param account
     * @param token
     */
    public static void cacheLoginUser(String account, String token) {
        // Writes under the "account" and "token" keys. commit writes synchronously, so the values
        // are stored when this returns.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_USER_ACCOUNT, account);
        editor.putString(KEY_USER_TOKEN, token);
        editor.commit();
    }

    /**
     * 从缓存中获取用户信息
     *
     * @return
     */
    public static LoginInfo cacheLoginUser() {


        // Reads MemoryCache, not the preferences written by cacheLoginUser(String, String). If
        // either value is missing or empty, the result is null.
        String account = MemoryCache.getCache("IM_ACCID", "");
        String token = MemoryCache.getCache("IM_TOKEN", "");

        return (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) ? null : new LoginInfo(account, token);
    }

    /**
     * 用户登录IM
     *
     * @param account
     * @param token
     */
    public static void loginIM(String account, String token, ICommonHandleCallback<LoginInfo> callback) {

        // Aborting first keeps only the newest login request active.
        if (loginFuture != null) {
            loginFuture.abort();
        }

        IMSDK.account = null;

        loginFuture = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token));

        loginFuture.setCallback(new RequestCallback<LoginInfo>() {


            @Override
            public void onSuccess(LoginInfo param) {
                // Stores the account and token reported back by the client, then sets account, and
                // only then notifies the caller.
                IMSDK.cacheLoginUser(param.getAccount(), param.getToken());
                IMSDK.account = param.getAccount();
                callback.success(param);
            }

            @Override
            public void onFailed(int code) {
                // A failure passes the SDK code with a null Throwable, while an exception passes
                // -1 with the exception, so callers can tell the two apart by code.
                callback.failed(code, null);
            }

            @Override
            public void onException(Throwable exception) {
                callback.failed(-1, exception);
            }
        });
    }

    /**
     * 登出IM
     */
    public static void logoutIM() {
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * 判断是否用户已登录IM
     */
    public static boolean isOnline() {
        StatusCode status = NIMClient.getStatus();

        // Only the LOGINED status counts as online; any other status returns false.
        return StatusCode.LOGINED == status;
    }

    /**
     * 发送文本消息
     *
     * @param account
     * @param msg
     */
    public static void sendTextMeg(String account, String msg) {
        // When offline the message is dropped without any report to the caller.
        if (isOnline()) {
            IMMessage textMeg = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, msg);
            NIMClient.getService(MsgService.class).sendMessage(textMeg, false);
        }
    }

    /**
     * 消息接收观察者
     *
     * @param observer
     */
    public static void observeReceiveMessage(Observer<List<IMMessage>> observer) {
        // Registering and unregistering use the same call with true or false, so the same observer
        // instance must later be passed to unObserveReceiveMessage to remove it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
    }

    public static void unObserveReceiveMessage(Observer<List<IMMessage>> observer) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
    }

    /**
     * Holds one user's avatar address (img) and display name as collected by queryUserImg.
     */
    public static class ConcatInfo {

        public ConcatInfo(String img, String name) {
            this.img = img;
            this.name = name;
        }

        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }

    public interface ICommonQueryCallback<E> {
        void call(E e);
    }

    /**
     * 查询用户头像和昵称，先查本地，缺少的再从服务器获取
     *
     * @param accountList
     * @param callback
     */
    public static void queryUserImg(List<String> accountList, final ICommonQueryCallback<Map<String, ConcatInfo>> callback) {

        // An empty list is answered at once with null rather than an empty map.
        if (accountList.isEmpty()) {
            callback.call(null);
            return;
        }

        // Collects entries from the local lookup and then from the server fetch; the async
        // callback below adds to it.
        final Map<String, ConcatInfo> ret = new HashMap<>(accountList.size());

        // Local lookup first; it returns only users already known on this device.
        List<NimUserInfo> imUserList = NIMClient.getService(UserService.class).getUserInfoList(accountList);

        List<String> accountListTmp = new ArrayList<>();

        if (imUserList != null && !imUserList.isEmpty()) {

            for (NimUserInfo user : imUserList) {
                ret.put(user.getAccount(), new ConcatInfo(user.getAvatar(), user.getName()));
            }

            // If the local list is as long as the request, every account counts as found and the
            // server is not asked. Otherwise only the missing accounts are fetched: for [a, b, c]
            // with a and b known locally, accountList becomes [c].
            if (accountList.size() == imUserList.size()) {
                callback.call(ret);
                return;
            } else {
                for (String account : accountList) {
                    if (!ret.containsKey(account)) {
                        accountListTmp.add(account);
                    }
                }

                accountList = accountListTmp;
            }
        }

        // Reached when nothing was found locally, which fetches the whole list, or when some
        // accounts were missing. The callback always gets ret, so after a failed fetch it still
        // holds the local entries and may be empty.
        NIMClient.getService(UserService.class)
                .fetchUserInfo(accountList).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
            @Override
            public void onResult(int code, List<NimUserInfo> users, Throwable exception) {
                if (code == 200 && users != null && users.size() > 0) {
                    for (NimUserInfo user : users) {
                        ret.put(user.getAccount(), new ConcatInfo(user.getAvatar(), user.getName()));
                    }
                }
                callback.call(ret);
            }
        });
    }


    /**
     * Success reports true. A failure passes the code with a null Throwable, and an exception
     * passes -1.
     */
    public static void addToBlackList(String account, ICommonHandleCallback<Boolean> callback) {

        NIMClient.getService(FriendService.class).addToBlackList(account).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                callback.success(true);
            }

            @Override
            public void onFailed(int code) {
                callback.failed(code, null);
            }

            @Override
            public void onException(Throwable exception) {
                callback.failed(-1, exception);
            }
        });
    }

    /**
     * Shared result callback: success carries the value, and failed carries either the SDK code
     * with null or -1 with the thrown exception.
     */
    public interface ICommonHandleCallback<E> {
        void success(E e);

        void failed(int code, Throwable e);
    }

    /**
     * Taken from the server's reply in enterChatRoom and cleared by exitChatRoom; the send methods
     * need it non-null.
     */
    private static String chatRoomId = null;


    /**
     * 进入聊天室回调
     */
    private static AbortableFuture<EnterChatRoomResultData> enterChatRoomFuture;

    /**
     * 进入聊天室
     *
     * @param roomId
     * @param callbackHandle
     */
    public static void enterChatRoom(String roomId, ICommonHandleCallback<EnterChatRoomResultData> callbackHandle) {

        // An earlier pending entry is aborted and the flag reset, so a new attempt starts from the
        // not-entered state.
        if (enterChatRoomFuture != null) {
            enterChatRoomFuture.abort();
        }

        isEnterChatRoom = false;

        EnterChatRoomData data = new EnterChatRoomData(roomId);
        // Avatar and nickname come from the logged-in user held in MemoryCache.
        data.setAvatar(MemoryCache.getLoginUser().getHeadImgUrl());
        data.setNick(MemoryCache.getLoginUser().getUserName());

        enterChatRoomFuture = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 1);

        enterChatRoomFuture.setCallback(new RequestCallback<EnterChatRoomResultData>() {

            @Override
            public void onSuccess(EnterChatRoomResultData param) {
                // The caller is notified before isEnterChatRoom and chatRoomId are updated, so
                // code run inside this callback still sees the previous values.
                callbackHandle.success(param);
                isEnterChatRoom = true;
                chatRoomId = param.getRoomId();
            }

            @Override
            public void onFailed(int code) {
                callbackHandle.failed(code, null);
                isEnterChatRoom = false;
            }

            @Override
            public void onException(Throwable exception) {
                callbackHandle.failed(-1, exception);
                isEnterChatRoom = false;
            }
        });
    }

    /**
     * 退出聊天室
     *
     * @param roomId
     */
    public static void exitChatRoom(String roomId) {
        // State is cleared whatever roomId is passed, even one that differs from chatRoomId.
        isEnterChatRoom = false;
        chatRoomId = null;
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
    }

    public static ChatRoomMessage sendChatRoomTextMsg(String text) {
        ChatRoomMessage message = null;
        // With no entered room nothing is sent: a short failure toast shows and null is returned,
        // so callers must check for null.
        if (chatRoomId == null) {
            Toast.makeText(IMSDK.context, "发送失败", Toast.LENGTH_SHORT).show();
        } else {
            message = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, text);
            NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
        }

        return message;
    }

    /**
     * Builds the same kind of text message as sendChatRoomTextMsg, with the fixed marker placed in
     * front of text. The returned message carries the marked text, and the same null-room rule
     * applies.
     */
    public static ChatRoomMessage sendChatRoomRewardMsg(String text) {
        ChatRoomMessage message = null;
        if (chatRoomId == null) {
            Toast.makeText(IMSDK.context, "发送失败", Toast.LENGTH_SHORT).show();
        } else {
            // 打赏消息以固定前缀标记
            message = ChatRoomMessageBuilder.createChatRoomTextMessage(chatRoomId, "yinlingshuyuanletuizu168" + text);
            NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
        }

        return message;
    }

    /**
     * 消息接收观察者
     *
     * @param observer
     */
    public static void observeChatRoomReceiveMessage(Observer<List<ChatRoomMessage>> observer) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(observer, true);
    }

    public static void unObserveChatRoomReceiveMessage(Observer<List<ChatRoomMessage>> observer) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(observer, false);
    }


    /**
     * 支持的消息类型
     */
    private static MsgTypeEnum[] chatRoomQueryTypes = new MsgTypeEnum[]{
            MsgTypeEnum.text
    };

    /**
     * 查询历史记录
     *
     * @param anchor
     * @param callback
     */


    public static void queryChatRoomHistory(String roomId, long anchor, final ICommonQueryCallback<List<ChatRoomMessage>> callback) {
        // Pulls at most 10 text-only messages older than anchor. Any code other than 200 yields
        // null, so callers must tell null (failure) from an empty list.
        NIMClient.getService(ChatRoomService.class)
                .pullMessageHistoryExType(roomId, anchor, 10, QueryDirectionEnum.QUERY_OLD, chatRoomQueryTypes)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMessage>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMessage> messages, Throwable exception) {
                        if (code == 200) {
                            callback.call(messages);
                        } else {
                            callback.call(null);
                        }
                    }
                });
    }

    /**
     * 查询新的历史记录
     *
     * @param anchor
     * @param callback
     */
    public static void queryChatRoomNew(String roomId, long anchor, final ICommonQueryCallback<List<ChatRoomMessage>> callback) {
        // Same query run toward newer messages from anchor, also 10 at a time.
        NIMClient.getService(ChatRoomService.class)
                .pullMessageHistoryExType(roomId, anchor, 10, QueryDirectionEnum.QUERY_NEW, chatRoomQueryTypes)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMessage>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMessage> messages, Throwable exception) {
                        if (code == 200) {
                            callback.call(messages);
                        } else {
                            callback.call(null);
                        }
                    }
                });
    }

    public static void queryChatRoomUserImg(String roomId, String account, final ICommonQueryCallback<String> callback) {

        List<String> accountList = new ArrayList<>();
        accountList.add(account);

        NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomId, accountList).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
            @Override
            public void onResult(int code, List<ChatRoomMember> list, Throwable throwable) {
                // Asks for a single member. The first entry's avatar is returned, or null for a
                // non-200 code or an empty result.
                if (code == 200 && !list.isEmpty()) {
                    ChatRoomMember user = list.get(0);
                    callback.call(user.getAvatar());
                } else {
                    callback.call(null);
                }

            }
        });
    }


    public static void getChatRoomOnlineUserCount(final ICommonQueryCallback<Integer> callback) {

        // A count of 0 also means not in a room, and the failure and exception paths below report
        // 0 too, so a 0 cannot be told apart from an error.
        if (!isEnterChatRoom) {
            callback.call(0);
            return;
        }

        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(chatRoomId).setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo param) {
                callback.call(param.getOnlineUserCount());
            }

            @Override
            public void onFailed(int code) {
                callback.call(0);
            }

            @Override
            public void onException(Throwable exception) {
                callback.call(0);
            }
        });
    }

    /**
     * 查询会话列表
     */
    public static void querySessions(final ICommonQueryCallback<List<RecentContact>> callback) {
        // Returns null when offline, and null again on any non-200 code.
        if (!isOnline()) {
            callback.call(null);
            return;
        }

        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // recents参数即为最近联系人列表（最近会话列表）
                        if (code == 200) {
                            callback.call(recents);
                        } else {
                            callback.call(null);
                        }
                    }
                });
    }

    /**
     * 设置当前聊天对象
     *
     * @param account
     */
    public static void automaticManagementSession(String account) {
        // Applies only while online; offline calls do nothing.
        if (isOnline()) {
            NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
        }
    }

    /**
     * 删除会话记录
     *
     * @param recentContact
     */
    public static void removeSession(RecentContact recentContact) {
        // Does nothing while offline.
        if (isOnline()) {
            NIMClient.getService(MsgService.class).deleteRecentContact(recentContact);
        }
    }

    /**
     * 会话状态更新通知
     *
     * @param observer
     */
    public static void observeRecentContact(Observer<List<RecentContact>> observer) {
        // Pass the same observer to unObserveRecentContact to remove it.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, true);
    }

    public static void unObserveRecentContact(Observer<List<RecentContact>> observer) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, false);
    }

    /**
     * 查询当前会话的消息
     *
     * @param anchor
     * @param account
     * @param callback
     */
    public static void queryMessageHistory(IMMessage anchor, String account, final ICommonQueryCallback<List<IMMessage>> callback) {

        IMMessage anchorTmp;
        // With no anchor, an empty P2P message stamped with the current time becomes the anchor,
        // so the first page holds the 20 latest messages before now.
        if (anchor == null) {
            anchorTmp = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, System.currentTimeMillis());
        } else {
            anchorTmp = anchor;
        }
        // Up to 20 messages per page. The final flag is true here and false in queryMessageNew.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchorTmp, QueryDirectionEnum.QUERY_OLD, 20, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        if (code == 200) {
                            callback.call(messages);
                        } else {
                            callback.call(null);
                        }
                    }
                });
    }

    /**
     * 查询正序新
     *
     * @param anchor
     * @param callback
     */
    public static void queryMessageNew(IMMessage anchor, String account, final ICommonQueryCallback<List<IMMessage>> callback) {

        IMMessage anchorTmp;
        // Same null-anchor rule, but the query runs forward from the anchor, so a fresh anchor set
        // to now finds only messages after this moment.
        if (anchor == null) {
            anchorTmp = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, System.currentTimeMillis());
        } else {
            anchorTmp = anchor;
        }

        NIMClient.getService(MsgService.class).queryMessageListEx(anchorTmp, QueryDirectionEnum.QUERY_NEW, 20, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        if (code == 200) {
                            callback.call(messages);
                        } else {
                            callback.call(null);
                        }
                    }
                });
    }
}
