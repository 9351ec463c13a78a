/*
 * Launch helper for the one-to-one chat screen, which reuses the ChatContentActivity screen. start
 * puts the contact account and display title in the intent, plus the avatar when the NIM user
 * service returns info for that account.
 */
package com.ixlevio.ui.widget.im.activity;

import android.content.Context;
import android.content.Intent;

import com.ixlevio.ui.activity.ChatContentActivity;
import com.ixlevio.ui.widget.im.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Collections;
import java.util.List;

/**
 * 单聊界面：标题为联系人名称，显示与联系人的消息并发送文本（即ChatContentActivity的聊天界面）
 */
public class P2PMessageActivity extends ChatContentActivity {

    public static void start(Context context, String contactId, String title, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra("targetAccid", contactId);
        intent.putExtra("targetName", title);
        // 联系人头像
        List<NimUserInfo> users = NIMClient.getService(UserService.class).getUserInfoList(Collections.singletonList(contactId));
        if (!users.isEmpty()) {
            intent.putExtra("targetImg", users.get(0).getAvatar());
        }
        context.startActivity(intent);
    }
}
