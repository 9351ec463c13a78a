/*
 * Horizontal bar of five white text buttons on a half-transparent black background: back, a
 * stretching title, play/pause, full-screen switch and close. The button fields are
 * package-private so the player in the same package attaches their click listeners. setPlaying and
 * setPageType relabel buttons to match the player's state.
 */
package com.ixlevio.ui.widget.play;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 播放器控制栏：返回、标题、播放/暂停、全屏切换、关闭
 */
public class MediaController extends LinearLayout {

    /**
     * EXPAND makes the switch button offer to leave full screen; SHRINK makes it offer to enter
     * it.
     */
    public enum PageType {
        EXPAND, SHRINK
    }

    final TextView back;
    final TextView title;
    final TextView play;
    final TextView pageSwitch;
    final TextView close;

    public MediaController(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x80000000);
        back = addItem("返回", 0);
        title = addItem("", 1);
        // The play button starts with the pause label; the player sets the real label after each
        // start.
        play = addItem("暂停", 0);
        pageSwitch = addItem("全屏", 0);
        close = addItem("关闭", 0);
    }

    private TextView addItem(String text, float weight) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(0xFFFFFFFF);
        item.setSingleLine();
        // 10 dp of padding on every side, for example 30 px at density 3.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        // A positive weight gets zero width so the title takes all the space left over; the other
        // items wrap their text.
        addView(item, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return item;
    }

    void setPlaying(boolean playing) {
        play.setText(playing ? "暂停" : "播放");
    }

    void setPageType(PageType pageType) {
        pageSwitch.setText(pageType == PageType.EXPAND ? "退出全屏" : "全屏");
    }
}
