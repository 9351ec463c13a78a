/*
 * Shows a swipeable guide of four image pages in a ViewPager. Each page is an AppGuideFragment
 * given its own drawable, and the pages reach the pager through an AppGuidePagerAdapter. Opening
 * the screen also writes an app state value to shared preferences before any page is built.
 */
package com.ixlevio.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ixlevio.R;
import com.ixlevio.ui.fragment.AppGuideFragment;
import com.ixlevio.ui.view.AppGuidePagerAdapter;
import com.ixlevio.utils.SharedPreferencesClient;

import java.util.ArrayList;
import java.util.List;

public class AppGuideActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_guide);
        // This runs on every onCreate, including recreation after a configuration change, because
        // nothing here checks savedInstanceState first.
        SharedPreferencesClient.saveAppState("1");
        List<Fragment> fragments = getFragments();
        AppGuidePagerAdapter appGuidePagerAdapter = new AppGuidePagerAdapter(getSupportFragmentManager(), fragments);
        ViewPager viewPager = findViewById(R.id.app_guide_view_pager);
        viewPager.setAdapter(appGuidePagerAdapter);
    }

    /**
     * List position becomes pager position, so index 0 shows guide_page_1 and index 3 shows
     * guide_page_4.
     */
    private List<Fragment> getFragments(){
        List<Fragment> fragments = new ArrayList<>();
        AppGuideFragment appGuideFragment1 = new AppGuideFragment();
        AppGuideFragment appGuideFragment2 = new AppGuideFragment();
        AppGuideFragment appGuideFragment3 = new AppGuideFragment();
        AppGuideFragment appGuideFragment4 = new AppGuideFragment();

        appGuideFragment1.setImgId(R.drawable.guide_page_1);
        appGuideFragment2.setImgId(R.drawable.guide_page_2);
        appGuideFragment3.setImgId(R.drawable.guide_page_3);
        appGuideFragment4.setImgId(R.drawable.guide_page_4);

        fragments.add(appGuideFragment1);
        fragments.add(appGuideFragment2);
        fragments.add(appGuideFragment3);
        fragments.add(appGuideFragment4);

        return fragments;
    }
}
