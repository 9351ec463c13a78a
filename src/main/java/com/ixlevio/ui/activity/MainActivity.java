/*
 * Main screen with a three-tab bottom bar driving a ViewPager of the discover, speech and my
 * fragments. initData hands the tab view to the view model, runs the version and push checks,
 * builds the tabs, links them to the pager, and then calls onNewIntent to consume any push target
 * stored in preferences. The middle tab never stays selected: it snaps back to the previous tab
 * and opens the lecturing screen for lecturers only. onStart selects the third tab when the
 * launching intent's "pages" extra equals "FOCUSLECTURERS".
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.github.lazylibrary.util.PreferencesUtils;
import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityMainBinding;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.fragment.DiscoverFragment;
import com.ixlevio.ui.fragment.MyFragment;
import com.ixlevio.ui.fragment.SpeechFragment;
import com.ixlevio.ui.vm.MainViewModel;
import com.ixlevio.ui.widget.MyViewPagerAdapter;
import com.ixlevio.ui.widget.SpecialTab;
import com.ixlevio.ui.widget.SpecialTabRound;
import com.ixlevio.utils.MemoryCache;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class MainActivity extends BaseActivity<ActivityMainBinding,MainViewModel> {
    private NavigationController navigationController;
    /**
     * Compared with the "pages" extra in onStart to decide whether to open the third tab.
     */
    private final String page = "FOCUSLECTURERS";
    @Override
    public void initData() {
        setSwipeBackEnable(false);
        // Set before the checks so the view model has a view available while they run.
        viewModel.view = binding.tab;
        viewModel.checkAppVersion();
        viewModel.checkMobilePush();
        // Item order fixes indexes 0, 1 and 2, which onSelected and onStart rely on. The fragment
        // list below must follow the same order.
        navigationController = binding.tab.custom()
                .addItem(newItem(R.drawable.tab_find, R.drawable.tab_find_highlight,R.string.discover))
                .addItem(newRoundItem(R.drawable.the_lottery, R.drawable.the_lottery, R.string.speech))
                .addItem(newItem(R.drawable.tab_about_us,  R.drawable.tab_about_us_highlight,R.string.my))
                .build();
        List<Fragment> fragmentLit = new ArrayList<>();
        fragmentLit.add(new DiscoverFragment());
        fragmentLit.add(new SpeechFragment());
        fragmentLit.add(new MyFragment());
        binding.viewPager.setAdapter(new MyViewPagerAdapter(fragmentLit, getSupportFragmentManager()));
        navigationController.setupWithViewPager(binding.viewPager);
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                if(index==1){
                    // Restores the previously selected tab, so choosing index 1 acts as a button
                    // rather than a page switch.
                    navigationController.setSelect(old);
                    Intent intent = new Intent();
                    // A null or zero lecturer id means the user is not a lecturer. The toast then
                    // asks them to apply for registration as a certified lecturer first.
                    if(MemoryCache.getLoginUser().getLecturerId()!=null && !MemoryCache.getLoginUser().getLecturerId().equals(0)){
                        intent.setClass(MainActivity.this, BeginLecturingActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
                    }else {
                            ToastUtils.showShort("请先申请注册为认证讲师");
                            }
                }
            }

            @Override
            public void onRepeat(int index) {
               KLog.e(index);
            }
        });
        // A push tapped while the app was not running stored its target before this screen was created.
        onNewIntent(getIntent());
    }
    private BaseTabItem newItem(int drawable, int checkedDrawable, int textResId) {
        SpecialTab mainTab = new SpecialTab(this);
        mainTab.initialize(drawable, checkedDrawable,textResId);
        // Default and checked text colors are the same, so only the icon changes on selection.
        mainTab.setTextDefaultColor(0xFF949496);
        mainTab.setTextCheckedColor(0xFF949496);
        return mainTab;
    }
    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, int textResId) {
        SpecialTabRound mainTab = new SpecialTabRound(this);
        mainTab.initialize(drawable, checkedDrawable,textResId);
        mainTab.setTextDefaultColor(0xFFFFFFFF);
        mainTab.setTextCheckedColor(0xFFFFFFFF);
        return mainTab;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MainViewModel initViewModel() {
        return new MainViewModel(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onNewIntent here never replaces the stored intent. This runs on every start, so while
        // the launching intent carries the extra, returning to the screen reselects tab 2.
        String intentPage = getIntent().getStringExtra("pages");
        if(intentPage==null){
            return;
        }
        if(intentPage.equals(page)){
            navigationController.setSelect(2);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reads from preferences, not from the intent passed in. Both keys are reset to 0 right
        // after reading so each stored target opens once. Type 1 opens a course, type 2 opens a
        // column, and any other type, including the default 0, does nothing.
        int newMsgTargetId = PreferencesUtils.getInt(this,"push_target_id",0);
        int newMsgTargetType = PreferencesUtils.getInt(this,"push_target_type",0);
        PreferencesUtils.putInt(this,"push_target_id",0);
        PreferencesUtils.putInt(this,"push_target_type",0);
        if(1 == newMsgTargetType){
            // Reuses this activity's own intent with its target class changed, so its existing
            // extras travel along with the new "entity" extra.
            Intent intent2 = getIntent();
            intent2.setClass(this,CourseActivity.class);
            // Builds a single-element list holding a Courses object with only its id set.
            ArrayList<Courses> list = new ArrayList<Courses>(1){{
                Courses courses = new Courses();
                courses.setId(newMsgTargetId);
                add(courses);
            }};
            intent2.putExtra("entity",list);
            startActivity(intent2);
        } else if(2 == newMsgTargetType){
            Intent intent2 = getIntent();
            intent2.setClass(this,ColumnActivity.class);
            // Same as the course case, but with a Columns object carrying only the id.
            ArrayList<Columns> list = new ArrayList<Columns>(1){{
                Columns column = new Columns();
                column.setId(newMsgTargetId);
                add(column);
            }};
            intent2.putExtra("entity",list);
            startActivity(intent2);
        }
    }
}
