// Stand-in for the android-pickers library (not served by any registry): shared code of the two pickers below.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

class Wheels {
    /** Puts the items' names on the wheel and selects one. */
    static void fill(NumberPicker wheel, List<?> items, int selected) {
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) names[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(selected, names.length - 1)));
    }

    static void show(Activity activity, View wheels, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(activity).setView(wheels).setNegativeButton("取消", null).setPositiveButton("确定", onOk).show();
    }
}
