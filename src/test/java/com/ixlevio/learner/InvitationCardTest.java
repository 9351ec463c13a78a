/*
 * Checks the invitation card screen. For a course that does not exist, the three templates still
 * appear, but sharing only asks the user to choose a card. For a real course the first template is
 * preselected, and choosing the third renders a preview under a files directory. Sharing then
 * writes a compressed file and offers four share targets.
 */
package com.ixlevio.learner;

import android.content.Intent;
import android.view.ViewGroup;

import com.ixlevio.entity.Courses;
import com.ixlevio.ui.activity.InvitationCardActivity;
import com.ixlevio.ui.vm.InvitationCardViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Make and share an invitation card. */
public class InvitationCardTest extends LearnerTest {

    private static InvitationCardActivity open(int targetType, int id) {
        return start(InvitationCardActivity.class, new Intent().putExtra("targetType", targetType).putExtra("id", id));
    }

    @Test
    public void chooseCardThenShareIt() {
        lecturer();
        Courses course = course("Card class", 0, 0, 0, "", 0);
        loginAs(mobile());

        // No course in this run has id 999999, so no template gets selected.
        InvitationCardActivity gone = open(1, 999999); // no such course: no card can be made
        ViewGroup goneTemplates = field(field(gone, "binding"), "invitationCardTemplateLayout");
        waitFor(() -> goneTemplates.getChildCount() == 3);
        click(field(gone, "binding"), "mboundView2");
        assertEquals("请选择一张邀请卡", ShadowToast.getTextOfLatestToast());

        InvitationCardActivity screen = open(1, course.getId());
        InvitationCardViewModel card = field(screen, "viewModel");
        ViewGroup templates = field(field(screen, "binding"), "invitationCardTemplateLayout");
        // currentSelect counts from 1: template child index 2 selects 3.
        waitFor(() -> card.currentSelect == 1);
        templates.getChildAt(2).performClick();
        waitFor(() -> card.currentSelect == 3);
        assertTrue(card.previewCache.get(3).contains("/files/"));

        click(field(screen, "binding"), "mboundView2");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // compressCache maps template 3 to the path of the file written for sharing, which must
        // exist before the share menu's items are checked.
        assertTrue(new File(card.compressCache.get(3)).isFile());
        assertEquals(Arrays.asList("Wechat", "WechatMoments", "QQ", "SinaWeibo"),
                Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()).stream().map(String::valueOf)
                        .collect(java.util.stream.Collectors.toList()));
    }
}
