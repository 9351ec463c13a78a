/*
 * Entry screen that routes on the stored app state. An empty or "0" state opens the guide screen,
 * any other value opens the launcher, and then this screen closes.
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ixlevio.R;
import com.ixlevio.utils.SharedPreferencesClient;

public class StartupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        String state = SharedPreferencesClient.getAppState();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing state value also leads
        // to the guide.
        if (TextUtils.isEmpty(state) || "0".equals(state)) {
            goActivity(AppGuideActivity.class);
        } else {
            goActivity(LauncherActivity.class);
        }
    }

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
        // Finishing removes this screen from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }
}
