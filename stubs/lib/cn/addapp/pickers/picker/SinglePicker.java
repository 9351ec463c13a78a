// Stand-in for the android-pickers library (not served by any registry): only the members this app calls.
// One wheel of items in a dialog; "确定" hands back the index and item on the wheel.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items;
    private boolean canLoop = true;
    private int itemWidth;
    private int selected;
    private OnItemPickListener<T> listener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** Width of the wheel in dp. */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setSelectedItem(T item) {
        selected = Math.max(items.indexOf(item), 0);
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(activity);
        Wheels.fill(wheel, items, selected);
        wheel.setWrapSelectorWheel(canLoop);
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        int width = itemWidth > 0 ? (int) (itemWidth * activity.getResources().getDisplayMetrics().density) : LinearLayout.LayoutParams.WRAP_CONTENT;
        row.addView(wheel, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        Wheels.show(activity, row, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null && !items.isEmpty()) listener.onItemPicked(wheel.getValue(), items.get(wheel.getValue()));
            }
        });
    }
}
