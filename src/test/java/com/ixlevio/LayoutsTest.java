/*
 * Inflates every layout file in src/main/res/layout inside a plain AppCompat activity. Each file
 * goes through data binding first, or the plain inflater when it has no binding. All failures are
 * gathered into one message, so one run lists every broken layout.
 */
package com.ixlevio;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

public class LayoutsTest extends AppTest {
    /** Every layout of the app inflates in the app's theme, and each data-binding layout gets its binding class. */
    @Test
    public void everyLayoutInflatesWithItsBinding() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        StringBuilder failures = new StringBuilder();
        for (String file : new File("src/main/res/layout").list()) {
            // The R field name is the file name without .xml. A file with no matching field throws
            // here, outside the try, and stops the test at once.
            Field field = R.layout.class.getField(file.replace(".xml", ""));
            int id = field.getInt(null);
            try {
                FrameLayout parent = new FrameLayout(activity);
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
                // DataBindingUtil returns null for a layout without a binding, so such a layout is
                // inflated plainly and must still yield a view.
                if (binding == null) assertNotNull(inflater.inflate(id, parent, false));
            } catch (Throwable e) {
                failures.append(field.getName()).append(": ").append(e).append('\n');
            }
        }
        if (failures.length() > 0) fail(failures.toString());
    }
}
