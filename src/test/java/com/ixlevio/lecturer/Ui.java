package com.ixlevio.lecturer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevio.ui.widget.crop.CropActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static com.ixlevio.AppTest.clickInDialog;
import static com.ixlevio.AppTest.field;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the lecturer screens: type, click, pick and crop pictures, read dialogs and lists. */
final class Ui {
    private Ui() {
    }

    static <T> T binding(Object a) {
        return field(a, "binding");
    }

    static <T> T vm(Activity a) {
        return field(a, "viewModel");
    }

    /** The first view of this class under the root. */
    @SuppressWarnings("unchecked")
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    static void type(Object binding, String view, String text) {
        ((TextView) field(binding, view)).setText(text);
    }

    static void click(Object binding, String view) {
        ((View) field(binding, view)).performClick();
        idle();
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the button with this text in the latest dialog. */
    static void dialogButton(String text) {
        clickInDialog(text);
        idle();
    }

    /** The row of a list at this position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the picker the screen opened (request code expected) with a new picture of this size. */
    static void pick(Activity a, int requestCode, int width, int height) throws Exception {
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(requestCode, picker.requestCode);
        File file = new File(a.getCacheDir(), "picked" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** Runs the crop screen the activity opened, saves the crop and hands its result back; returns the crop file. */
    static File crop(Activity a) {
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(69, request.requestCode);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, request.intent).setup().get();
        click(binding(crop), "cropActSaveFab");
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
        return new File(((Uri) result.getParcelableExtra("com.kevin.crop.OutputUri")).getPath());
    }
}
