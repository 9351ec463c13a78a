/*
 * Walks one applicant through the certification form, submitting after each missing item. The
 * prompts must come in a fixed order: real name, then organisation name once the organisation type
 * is chosen, then lecturer type and head image. The SMS code is checked last, by the server. A
 * wrong code leaves the account without a lecturer id. The code the backend recorded for the
 * mobile is then entered and the success dialog closed. The refreshed account must show a lecturer
 * id, the room name and a room logo different from the old head image.
 */
package com.ixlevio.lecturer;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.NumberPicker;

import backend.BackendServer;

import com.ixlevio.AppTest;
import com.ixlevio.databinding.ActivityLecturerCertificationBinding;
import com.ixlevio.entity.My;
import com.ixlevio.ui.activity.LecturerCertificationActivity;
import com.ixlevio.ui.vm.LecturerCertificationViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import static com.ixlevio.lecturer.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Apply to become a certified lecturer. */
public class CertificationTest extends AppTest {
    @Test
    public void organisationAppliesWithPicturesAndSmsCode() throws Exception {
        String mobile = "13500000001";
        My before = loginAs(mobile);
        LecturerCertificationActivity a = start(LecturerCertificationActivity.class, null);
        ActivityLecturerCertificationBinding b = binding(a);
        waitFor(() -> !((List<?>) field(vm(a), "datas")).isEmpty());

        click(b, "submitButton");
        assertTrue(dialogTexts(), dialogTexts().contains("请输入您的真实姓名"));
        b.typeOrganize.performClick();
        // Choosing the organisation type reveals the organisation-name input that the next prompt
        // asks for.
        assertEquals(View.VISIBLE, b.llOrgNameInput.getVisibility());
        type(b, "realNameInput", "张三");
        click(b, "submitButton");
        assertTrue(dialogTexts(), dialogTexts().contains("请输入单位名称"));
        type(b, "orgNameInput", "某某学院");
        click(b, "submitButton");
        assertTrue(dialogTexts(), dialogTexts().contains("请选择讲师类型"));

        click(b, "lectureTypeLayout");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker wheel = first(picker.getWindow().getDecorView(), NumberPicker.class);
        // The second displayed value is read before index 1 is selected, so the label check
        // follows whatever the wheel lists.
        String second = wheel.getDisplayedValues()[1];
        wheel.setValue(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(second, ((android.widget.TextView) field(b, "lectureTypeText")).getText().toString());

        type(b, "boardcastNameInput", "张三的直播间");
        type(b, "introInput", "讲数学");
        type(b, "wechatNoInput", "zhangsan");
        type(b, "mobileInput", mobile);
        click(b, "sendValidCodeBtn");
        // BackendServer.smsCode becomes non-null once a code has been sent to this mobile; the
        // send button must be disabled by then.
        waitFor(() -> BackendServer.smsCode(mobile) != null);
        assertFalse(b.sendValidCodeBtn.isEnabled());
        // "000000" is the code the test expects to be refused later; before that, the head-image
        // prompt still comes first.
        type(b, "verifyCodeInput", "000000");
        click(b, "submitButton");
        assertTrue(dialogTexts(), dialogTexts().contains("请选择直播间头像"));

        click(b, "headerImage");
        pick(a, 78, 400, 300);
        File head = crop(a);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // inJustDecodeBounds decodes only the size; the cropped head must be square and at most
        // 200 pixels wide.
        BitmapFactory.decodeFile(head.getPath(), o);
        assertTrue(o.outWidth == o.outHeight && o.outWidth <= 200);
        click(b, "posterImage");
        pick(a, 79, 1000, 1000);
        crop(a);
        assertTrue(((LecturerCertificationViewModel) vm(a)).posterImg.get() != null);

        click(b, "submitButton");
        waitFor(() -> dialogTexts().contains("验证码错误"));
        assertNull(refreshMy().getLecturerId());
        // The code the backend recorded for this mobile lets the second submission pass.
        type(b, "verifyCodeInput", BackendServer.smsCode(mobile));
        click(b, "submitButton");
        waitFor(() -> dialogTexts().contains("已提交审核"));
        dialogButton("关闭");
        assertTrue(a.isFinishing());

        My after = refreshMy();
        assertTrue(after.getLecturerId() > 0);
        assertEquals("张三的直播间", after.getLiveRoomName());
        assertNotEquals(before.getHeadImgUrl(), after.getLiveRoomLogo());
    }
}
