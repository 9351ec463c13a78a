/*
 * Lets a layout bind a BindingCommand to SegmentTabLayoutNoBar through the onTabSelect attribute.
 * Each change of tab runs the command with the new position, while reselecting the current tab
 * does nothing.
 */
package com.ixlevio.ui.view.adapter.segmenttab;

import android.databinding.BindingAdapter;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixlevio.ui.view.SegmentTabLayoutNoBar;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {

    @BindingAdapter("onTabSelect")
    public static void setOnTabSelect(SegmentTabLayoutNoBar tabLayout, final BindingCommand bindingCommand) {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                bindingCommand.execute(position);
            }

            @Override
            public void onTabReselect(int position) {}
        });
    }
}
