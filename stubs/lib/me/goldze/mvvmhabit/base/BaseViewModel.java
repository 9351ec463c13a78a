// Stand-in for the mvvmhabit MVVM library (not served by any registry): only the members this app calls.
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/** Holds the hosting activity as context; screens start through it and results come back to it. */
public class BaseViewModel {
    protected Context context;

    public BaseViewModel(Context context) {
        this.context = context;
    }

    public BaseViewModel(Fragment fragment) {
        this(fragment.getContext());
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(context, clz));
    }

    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult(int requestCode, Intent intent) {
        startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(context, clz), requestCode);
    }

    /** Called once the screen has bound this view model and run its init hooks. */
    public void onCreate() {
    }

    /** Called when the screen is destroyed. */
    public void onDestroy() {
    }
}
