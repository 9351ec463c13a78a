/*
 * Walks a learner through complaining about a course. The clickable span in the course detail's
 * complaint tip opens the category list. Picking a category opens the complaint form with that
 * category's position. Pictures are then added through the content picker, one is deleted, and
 * submission is checked against its validation toasts in turn.
 */
package com.ixlevio.learner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ixlevio.databinding.ActivityComplainBinding;
import com.ixlevio.databinding.ActivityComplainCategoryBinding;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.activity.ComplainActivity;
import com.ixlevio.ui.activity.ComplainCategoryActivity;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.vm.ComplainViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Complain about a course, with pictures picked through the picker. */
public class ComplainTest extends LearnerTest {

    @Test
    public void complainWithCategoryTextAndPictures() throws Exception {
        // A lecturer creates the course first, then loginAs switches to a new learner number.
        lecturer();
        Courses course = course("Dubious", 0, 0, 0, "", 0);
        loginAs(mobile());
        CourseActivity page = start(CourseActivity.class, new Intent().putParcelableArrayListExtra("entity", list(course)));
        TextView tip = field(field(field(page, "courseDetailFragment"), "binding"), "complainTip");
        // The tip becomes a Spanned only once its text has loaded, so the test waits before firing
        // its first ClickableSpan.
        waitFor(() -> tip.getText() instanceof Spanned);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);

        ComplainCategoryActivity categories = start(ComplainCategoryActivity.class, shadowOf(page).getNextStartedActivity());
        ActivityComplainCategoryBinding list = field(categories, "binding");
        waitFor(() -> list.complainCategoryRecyclerView.getAdapter().getItemCount() > 1);
        // item lays the list out at phone size so a view holder exists for position 1; clicking it
        // finishes the category screen.
        TextView second = item(list.complainCategoryRecyclerView, 1).findViewById(com.ixlevio.R.id.complain_category_type);
        second.performClick();
        assertTrue(categories.isFinishing());

        Intent next = shadowOf(categories).getNextStartedActivity();
        // The chosen position arrives as the type extra, read with 0 as the default when absent.
        assertEquals(1, next.getIntExtra("type", 0));
        ComplainActivity screen = start(ComplainActivity.class, next);
        ActivityComplainBinding binding = field(screen, "binding");
        ComplainViewModel form = field(screen, "viewModel");
        assertEquals("Dubious", form.courseName.get());
        // Five taps: the first four are each answered with a temporary PNG-headed file through
        // receiveResult; the fifth is left unanswered and only produces the four-picture limit
        // toast.
        for (int i = 0; i < 5; i++) {
            click(binding, "complainAddImgBtn");
            ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
            if (i == 4) break;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            File picture = File.createTempFile("proof", ".png");
            Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        assertEquals("最多只能上传4张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(4, form.imgs.size());
        // Long-pressing the first thumbnail offers deletion in a dialog, taking the list from 4
        // pictures to 3.
        binding.complainFluidLayout.getChildAt(0).performLongClick();
        clickInDialog("删除");
        assertEquals(3, form.imgs.size());

        // Submission checks fields in order: an empty description fails first, then a malformed
        // phone number, and only the eleven-digit number gets through.
        click(binding, "mboundView10");
        assertEquals("请填写描述", ShadowToast.getTextOfLatestToast());
        form.desc.set("The class never started.");
        // The progress text tracks the description length: "The class never started." is 24
        // characters out of 200.
        assertEquals("24 / 200", form.descProgress.get());
        form.telphone.set("123");
        click(binding, "mboundView10");
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        form.telphone.set("13912345678");
        click(binding, "mboundView10");
        waitFor(() -> dialogTexts().contains("提交成功"));
        clickInDialog("关闭");
        assertTrue(screen.isFinishing());
    }
}
