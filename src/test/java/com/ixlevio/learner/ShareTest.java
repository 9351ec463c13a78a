/*
 * Checks the two share menus a learner can open: the column page's shareImage and the lecturer
 * room's mboundView3. menu clicks the view and waits for a newly shown AlertDialog. The column
 * menu's first item, "Wechat", answers with a toast naming the platform. The room menu's first
 * item copies a link ending in /share/teacher/ and the lecturer id to the clipboard.
 */
package com.ixlevio.learner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.ixlevio.entity.Columns;
import com.ixlevio.ui.activity.ColumnActivity;
import com.ixlevio.ui.activity.TeacherActivity;
import com.ixlevio.ui.vm.ColumnViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share a column or a live room (a course: CourseTest). */
public class ShareTest extends LearnerTest {

    private static ShadowAlertDialog menu(Activity screen, String shareView) {
        // The dialog shown before the click is remembered so the wait ends only on a new one;
        // otherwise a dialog left over from an earlier step would pass at once.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(field(screen, "binding"), shareView);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shareColumnToPlatformOrRoomLink() {
        lecturer();
        Columns column = column("Shared column", 0, 0);
        loginAs(mobile());
        ColumnActivity page = start(ColumnActivity.class, new Intent().putParcelableArrayListExtra("entity", list(column)));
        // Share is clicked only after the column has loaded.
        waitFor(() -> ((ColumnViewModel) field(page, "viewModel")).column.get() != null);
        ShadowAlertDialog columnMenu = menu(page, "shareImage");
        assertEquals("Wechat", columnMenu.getItems()[0]);
        columnMenu.clickOnItem(0);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Wechat"));

        TeacherActivity room = start(TeacherActivity.class, new Intent().putExtra("teacherId", lecturerId));
        waitFor(() -> field(field(room, "viewModel"), "teacher") != null);
        ShadowAlertDialog roomMenu = menu(room, "mboundView3");
        assertEquals("复制链接", roomMenu.getItems()[0]);
        roomMenu.clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the suffix is compared, so the check does not depend on the host part of the link.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/share/teacher/" + lecturerId));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
