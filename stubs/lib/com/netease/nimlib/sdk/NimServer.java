// Stand-in for the Netease IM SDK (its server can't be had here): an in-process replacement, only the members this app calls.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The IM server and the client state of this process: accounts, the one account logged in here, one-to-one
 * conversations with each account's recent contacts and unread counts, blacklists and chat rooms, all in memory.
 * Two accounts talk by logging in one after the other: what one sends waits in the conversation for the other.
 * Results and observer events reach the app on the main thread, events after the result of the call that raised them.
 * {@link #createUser} and {@link #muteRoom} are the server API that the app's backend calls.
 */
public final class NimServer {
    private static final int WRONG_LOGIN = 302, NOT_LOGGED_IN = 403, NOT_FOUND = 404, BLACKLISTED = 7101, ROOM_MUTED = 13004;

    public static final List<Observer<List<IMMessage>>> RECEIVE = new ArrayList<>();
    public static final List<Observer<List<RecentContact>>> RECENT = new ArrayList<>();
    public static final List<Observer<List<ChatRoomMessage>>> ROOM = new ArrayList<>();

    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, NimUserInfo> users = new HashMap<>();
    private static final Map<String, List<IMMessage>> conversations = new HashMap<>();
    private static final Map<String, Map<String, RecentContact>> recents = new HashMap<>();
    private static final Map<String, Set<String>> blacklists = new HashMap<>();
    private static final Map<String, Room> rooms = new HashMap<>();
    private static String account;
    private static String chatting;
    private static long lastTime;

    private static class Room {
        boolean mute;
        final Map<String, ChatRoomMember> members = new HashMap<>();
        final Set<String> online = new LinkedHashSet<>();
        final List<ChatRoomMessage> history = new ArrayList<>();
    }

    /** A call that is already done on the server; the callback gets its outcome on the main thread unless aborted. */
    private static class Call<T> implements AbortableFuture<T> {
        private final int code;
        private final T value;
        private boolean aborted;

        Call(int code, T value) {
            this.code = code;
            this.value = value;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback != null) {
                post(() -> {
                    if (!aborted) {
                        if (code == 200) callback.onSuccess(value);
                        else callback.onFailed(code);
                    }
                });
            }
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }

    public static <T> AbortableFuture<T> done(T value) {
        return new Call<>(200, value);
    }

    private static <T> AbortableFuture<T> failed(int code) {
        return new Call<>(code, null);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static <T> void deliver(List<Observer<T>> observers, T event) {
        post(() -> post(() -> {
            for (Observer<T> o : new ArrayList<>(observers)) o.onEvent(event);
        }));
    }

    public static synchronized <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        observers.remove(observer);
        if (register) observers.add(observer);
    }

    /** Message times are unique and rising: a new message ({@code at} 0) is later than any message or anchor before it. */
    public static synchronized long time(long at) {
        if (at > 0) {
            lastTime = Math.max(lastTime, at);
            return at;
        }
        return lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
    }

    public static synchronized String account() {
        return account;
    }

    private static NimUserInfo user(String accid) {
        NimUserInfo u = users.get(accid);
        if (u == null) users.put(accid, u = new NimUserInfo(accid, null, null));
        return u;
    }

    // ---- server API for the app's backend

    /** Creates or updates an IM account: its token (null keeps the old one), name and avatar. */
    public static synchronized void createUser(String accid, String token, String name, String avatar) {
        if (token != null) tokens.put(accid, token);
        users.put(accid, new NimUserInfo(accid, name, avatar));
    }

    /** Mutes or unmutes a whole chat room and tells the members in it. */
    public static synchronized void muteRoom(String roomId, boolean mute) {
        room(roomId).mute = mute;
        notifyRoom(roomId, mute ? NotificationType.ChatRoomRoomMuted : NotificationType.ChatRoomRoomDeMuted, null, null);
    }

    // ---- login

    /** Any account with a token may log in; an account the backend created must bring the token it was given. */
    public static synchronized AbortableFuture<LoginInfo> login(LoginInfo info) {
        String a = info.getAccount(), t = info.getToken();
        if (a == null || a.isEmpty() || t == null || t.isEmpty() || (tokens.containsKey(a) && !t.equals(tokens.get(a)))) {
            return failed(WRONG_LOGIN);
        }
        if (!a.equals(account)) logout();
        user(a);
        account = a;
        return done(info);
    }

    /** Leaves the rooms this account is in and ends the session. */
    public static synchronized void logout() {
        if (account == null) return;
        for (String roomId : new ArrayList<>(rooms.keySet())) exitRoom(roomId);
        account = null;
        chatting = null;
    }

    // ---- users and blacklist

    public static synchronized List<NimUserInfo> users(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String a : accounts) if (users.containsKey(a)) list.add(users.get(a));
        return list;
    }

    public static synchronized InvocationFuture<Void> blacklist(String accid) {
        if (account == null) return failed(NOT_LOGGED_IN);
        Set<String> set = blacklists.get(account);
        if (set == null) blacklists.put(account, set = new HashSet<>());
        set.add(accid);
        return done(null);
    }

    /** The accounts the given account has blocked, for the app's backend. */
    public static synchronized List<String> blocked(String accid) {
        return blacklists.containsKey(accid) ? new ArrayList<>(blacklists.get(accid)) : new ArrayList<String>();
    }

    // ---- one-to-one messages

    private static String key(String a, String b) {
        return a.compareTo(b) < 0 ? a + "\n" + b : b + "\n" + a;
    }

    /** The other account of the conversation a message (or an anchor, which has no sender) belongs to, seen from here. */
    private static String peer(IMMessage m) {
        return m.getFromAccount() == null || account.equals(m.getFromAccount()) ? m.getSessionId() : m.getFromAccount();
    }

    private static RecentContact updateRecent(String owner, String contact, IMMessage m, boolean unread) {
        Map<String, RecentContact> map = recents.get(owner);
        if (map == null) recents.put(owner, map = new HashMap<>());
        RecentContact old = map.get(contact);
        RecentContact rc = new RecentContact(contact, m.getContent(), m.getTime(), (old == null ? 0 : old.getUnreadCount()) + (unread ? 1 : 0));
        map.put(contact, rc);
        return rc;
    }

    /**
     * Stores the message in the conversation and in the recent contacts of both sides; the receiver counts it unread
     * unless it is the account here, chatting with the sender. The receiver's observers get it if it is logged in here.
     */
    public static synchronized InvocationFuture<Void> send(IMMessage m) {
        if (account == null) return failed(NOT_LOGGED_IN);
        String from = account, to = m.getSessionId();
        if (blacklists.containsKey(to) && blacklists.get(to).contains(from)) return failed(BLACKLISTED);
        user(to);
        List<IMMessage> list = conversations.get(key(from, to));
        if (list == null) conversations.put(key(from, to), list = new ArrayList<>());
        list.add(m);
        updateRecent(to, from, m, !(to.equals(account) && from.equals(chatting)));
        deliver(RECENT, Collections.singletonList(updateRecent(from, to, m, false)));
        if (to.equals(account)) deliver(RECEIVE, Collections.singletonList(m));
        return done(null);
    }

    public static synchronized InvocationFuture<List<RecentContact>> recentContacts() {
        if (account == null) return failed(NOT_LOGGED_IN);
        List<RecentContact> list = recents.containsKey(account) ? new ArrayList<>(recents.get(account).values()) : new ArrayList<>();
        Collections.sort(list, (l, r) -> Long.compare(r.getTime(), l.getTime()));
        return done(list);
    }

    /** The conversation open on screen: what it had unread is read now, and what comes from it is not counted unread. */
    public static synchronized void chatting(String contact) {
        chatting = contact;
        RecentContact rc = account == null || !recents.containsKey(account) ? null : recents.get(account).get(contact);
        if (rc != null && rc.getUnreadCount() > 0) {
            rc = new RecentContact(contact, rc.getContent(), rc.getTime(), 0);
            recents.get(account).put(contact, rc);
            deliver(RECENT, Collections.singletonList(rc));
        }
    }

    /** Drops the conversation from the list (its messages stay). */
    public static synchronized void deleteRecent(String contact) {
        if (account != null && recents.containsKey(account)) recents.get(account).remove(contact);
    }

    /** Up to {@code limit} messages of the anchor's conversation before (or after) the anchor, the nearest ones. */
    public static synchronized InvocationFuture<List<IMMessage>> history(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        if (account == null) return failed(NOT_LOGGED_IN);
        List<IMMessage> found = new ArrayList<>();
        List<IMMessage> all = conversations.get(key(account, peer(anchor)));
        if (all != null) {
            for (IMMessage m : all) {
                if (m != anchor && (direction == QueryDirectionEnum.QUERY_OLD ? m.getTime() <= anchor.getTime() : m.getTime() > anchor.getTime())) {
                    found.add(m);
                }
            }
        }
        found = new ArrayList<>(direction == QueryDirectionEnum.QUERY_OLD
                ? found.subList(Math.max(0, found.size() - limit), found.size()) : found.subList(0, Math.min(limit, found.size())));
        if (!asc) Collections.reverse(found);
        return done(found);
    }

    // ---- chat rooms

    private static Room room(String roomId) {
        Room r = rooms.get(roomId);
        if (r == null) rooms.put(roomId, r = new Room());
        return r;
    }

    /** Hands a room message to the observers here if the account logged in is in the room (a text not if it sent it). */
    private static void toRoom(String roomId, ChatRoomMessage m) {
        if (account != null && room(roomId).online.contains(account)
                && (m.getMsgType() == MsgTypeEnum.notification || !account.equals(m.getFromAccount()))) {
            deliver(ROOM, Collections.singletonList(m));
        }
    }

    private static void notifyRoom(String roomId, NotificationType type, String accid, String nick) {
        toRoom(roomId, new ChatRoomMessage(roomId, accid, MsgTypeEnum.notification, "", time(0),
                new ChatRoomNotificationAttachment(type, accid, nick), null));
    }

    private static ChatRoomInfo info(Room r) {
        return new ChatRoomInfo(r.mute, r.online.size());
    }

    /** Rooms come to be when first entered; the nick and avatar also name an account that has no name yet. */
    public static synchronized AbortableFuture<EnterChatRoomResultData> enterRoom(EnterChatRoomData data) {
        if (account == null) return failed(NOT_LOGGED_IN);
        Room r = room(data.getRoomId());
        ChatRoomMember me = new ChatRoomMember(data.getNick(), data.getAvatar());
        r.members.put(account, me);
        r.online.add(account);
        if (user(account).getName() == null) users.put(account, new NimUserInfo(account, data.getNick(), data.getAvatar()));
        notifyRoom(data.getRoomId(), NotificationType.ChatRoomMemberIn, account, data.getNick());
        return done(new EnterChatRoomResultData(data.getRoomId(), info(r), me));
    }

    public static synchronized void exitRoom(String roomId) {
        Room r = rooms.get(roomId);
        if (account != null && r != null && r.online.remove(account)) {
            notifyRoom(roomId, NotificationType.ChatRoomMemberExit, account, r.members.get(account).getNick());
        }
    }

    /** Keeps the message in the room's history (with the sender's room nick and avatar) for everyone in the room. */
    public static synchronized InvocationFuture<Void> sendToRoom(ChatRoomMessage m) {
        Room r = rooms.get(m.getSessionId());
        if (account == null || r == null || !r.online.contains(account)) return failed(NOT_LOGGED_IN);
        if (r.mute) return failed(ROOM_MUTED);
        ChatRoomMember me = r.members.get(account);
        ChatRoomMessage kept = new ChatRoomMessage(m.getSessionId(), account, m.getMsgType(), m.getContent(), m.getTime(), null,
                new ChatRoomMessageExtension(me.getNick(), me.getAvatar()));
        r.history.add(kept);
        toRoom(m.getSessionId(), kept);
        return done(null);
    }

    /** Up to {@code limit} messages of the given types before {@code startTime} (newest first) or after it (oldest first). */
    public static synchronized InvocationFuture<List<ChatRoomMessage>> roomHistory(String roomId, long startTime, int limit,
                                                                                   QueryDirectionEnum direction, MsgTypeEnum[] types) {
        List<ChatRoomMessage> all = rooms.containsKey(roomId) ? rooms.get(roomId).history : new ArrayList<ChatRoomMessage>();
        List<MsgTypeEnum> wanted = Arrays.asList(types);
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        List<ChatRoomMessage> found = new ArrayList<>();
        for (int i = 0; i < all.size() && found.size() < limit; i++) {
            ChatRoomMessage m = all.get(old ? all.size() - 1 - i : i);
            if ((old ? m.getTime() < startTime : m.getTime() > startTime) && wanted.contains(m.getMsgType())) {
                found.add(new ChatRoomMessage(roomId, m.getFromAccount(), m.getMsgType(), m.getContent(), m.getTime(), null,
                        m.getChatRoomMessageExtension()));
            }
        }
        return done(found);
    }

    public static synchronized InvocationFuture<List<ChatRoomMember>> roomMembers(String roomId, List<String> accounts) {
        List<ChatRoomMember> found = new ArrayList<>();
        Room r = rooms.get(roomId);
        for (String a : accounts) if (r != null && r.members.containsKey(a)) found.add(r.members.get(a));
        return done(found);
    }

    public static synchronized InvocationFuture<ChatRoomInfo> roomInfo(String roomId) {
        return rooms.containsKey(roomId) ? done(info(rooms.get(roomId))) : failed(NOT_FOUND);
    }
}
