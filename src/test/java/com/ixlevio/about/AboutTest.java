/*
 * Exercises the About screen and feedback form as a logged-in user: version text, an update check,
 * the terms page in WebActivity, and the feedback form's checks before saving. Ui finds and clicks
 * views by their text, and each next activity is started from the intent the previous one queued.
 */
package com.ixlevio.about;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixlevio.AppTest;
import com.ixlevio.R;
import com.ixlevio.ui.activity.AboutActivity;
import com.ixlevio.ui.activity.SendFeedbackActivity;
import com.ixlevio.ui.activity.WebActivity;
import com.ixlevio.wallet.Ui;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, version and terms; feedback. */
public class AboutTest extends AppTest {

    @Test
    public void aboutShowsVersionChecksItAndOpensTerms() {
        loginAs("13400000001");
        AboutActivity about = start(AboutActivity.class, null);
        View root = about.findViewById(android.R.id.content);
        // The version line is matched exactly, including its trailing newline.
        assertTrue(Ui.texts(root).contains("当前版本：1.0\n"));
        Ui.click(root, "检查新版本");
        // The update check asks the backend and reports its answer in a dialog, so the test waits
        // for it.
        waitFor(() -> Ui.dialog().contains("已是最新版本"));
        Ui.click(root, "服务条款");
        // The click only queues the intent; the test then starts WebActivity from it.
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        WebActivity web = start(WebActivity.class, terms);
        assertTrue(Ui.texts(web.findViewById(android.R.id.content)).contains("服务条款"));
        WebView page = web.findViewById(R.id.webview);
        assertEquals("https://terms.example/user/index.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void feedbackChecksInputThenSends() {
        loginAs("13400000002");
        AboutActivity about = start(AboutActivity.class, null);
        Ui.click(about.findViewById(android.R.id.content), "意见反馈");
        SendFeedbackActivity a = start(SendFeedbackActivity.class, shadowOf(about).getNextStartedActivity());
        View root = a.findViewById(android.R.id.content);
        // An empty form fails on the content check first.
        Ui.click(root, "提交");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) Ui.find(root, "反馈内容")).setText("回放偶尔卡顿");
        EditText phone = (EditText) Ui.find(root, "手机号码");
        // A five-digit number fails the format check, which runs after the content check.
        phone.setText("12345");
        Ui.click(root, "提交");
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        phone.setText("13400000002");
        Ui.click(root, "提交");
        waitFor(() -> Ui.dialog().contains("保存成功"));
        // Closing the success dialog finishes the feedback screen.
        Ui.click(dialogView(), "关闭");
        assertTrue(a.isFinishing());
    }
}
