package com.ixlevio;

import android.content.Intent;

import com.ixlevio.app.AppApplication;
import com.ixlevio.ui.activity.AppGuideActivity;
import com.ixlevio.ui.activity.StartupActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    @Test
    public void firstRunOpensTheGuide() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        StartupActivity startup = start(StartupActivity.class, null);
        Intent next = shadowOf(startup).getNextStartedActivity();
        assertEquals(AppGuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void lecturerHelperCertifies() {
        loginAs("13900000001");
        assertTrue(becomeLecturer("room").getLecturerId() > 0);
    }
}
