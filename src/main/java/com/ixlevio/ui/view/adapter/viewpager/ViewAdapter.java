/*
 * Binding adapter that lets a layout attach an onPageSelected command to a ViewPager, passing the
 * index of the selected page to the command's execute. PageScrollWrapper groups the three values a
 * ViewPager reports while a page scrolls.
 */
package com.ixlevio.ui.view.adapter.viewpager;

import android.databinding.BindingAdapter;
import android.support.v4.view.ViewPager;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ViewAdapter {

    @BindingAdapter("onPageSelected")
    public static void setOnPageSelected(ViewPager viewPager, final BindingCommand bindingCommand) {
        // addOnPageChangeListener adds to the existing listeners rather than replacing them, so
        // each time this binding runs, one more listener is registered.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                bindingCommand.execute(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }

    public static class PageScrollWrapper {
        public int position;
        public float positionOffset;
        public int positionOffsetPixels;

        public PageScrollWrapper(int position, float positionOffset, int positionOffsetPixels) {
            this.position = position;
            this.positionOffset = positionOffset;
            this.positionOffsetPixels = positionOffsetPixels;
        }
    }
}
