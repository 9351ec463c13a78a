/*
 * Shows one column's detail screen: it takes the column list passed in the intent, asks
 * ColumnViewModel to load the first entry by id, and redraws the page from the view model's
 * observable fields as they change. initData builds the two course lists and sizes the poster.
 * initViewObservable registers callbacks for the column, pay state, intro, purchase notes and
 * suitable-people fields. onActivityResult reloads the same column when a result with request code
 * 86 asks for a refresh, so columnId is the state that ties the first load to later reloads. Both
 * web views are emptied and destroyed in onDestroy before the base class runs its own teardown.
 */
package com.ixlevio.ui.activity;

import android.content.Intent;
import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.ActivityColumnBinding;
import com.ixlevio.entity.Column;
import com.ixlevio.entity.Columns;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.view.adapter.courses.CommonCoursesAdapter;
import com.ixlevio.ui.vm.ColumnViewModel;
import com.ixlevio.utils.GlideUtil;
import com.ixlevio.utils.Tool;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/***
 * Describe：专栏详情
 ***/

public class ColumnActivity extends BaseActivity<ActivityColumnBinding, ColumnViewModel> {

    /**
     * The foreshow adapter is fed from the column's new courses and the formerly adapter from its
     * courses list. Both are created in initData and must exist before the column callback fires,
     * since that callback calls replace on each.
     */
    private CommonCoursesAdapter foreshowCoursesAdapter, formerlyCoursesAdapter;

    /**
     * Stays -1 until the intent carries at least one Columns entry; onActivityResult skips
     * reloading while it is still -1.
     */
    private int columnId = -1;

    /**
     * Threshold for the all-courses link, which shows when the course list has this many items or
     * more: 5 courses show it, 4 hide it.
     */
    private int showSize = 5;

    @Override
    public int initContentView() {
        return R.layout.activity_column;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ColumnViewModel initViewModel() {
        return new ColumnViewModel(this);
    }

    @Override
    public void initData() {
        // Plain tip text until the column loads; the column callback later replaces it with the
        // same text carrying a clickable span.
        binding.complainTip.setText("对专栏如有疑问，点击\"反馈\"");

        // Only the first entry of the "entity" list is used, both for the lecturer check and for
        // the id to load. A missing or empty list keeps columnId at -1 and requests no load.
        final List<Columns> columnsList = getIntent().getParcelableArrayListExtra("entity");
        if (columnsList != null && columnsList.size() > 0) {
            // When the current user is the column's lecturer, course rows open
            // CourseDetailActivity; otherwise, and also when no entry was passed, they open
            // CourseActivity.
            if (Tool.isCurrentUser(columnsList.get(0).getLecturerId())) {
                foreshowCoursesAdapter = new CommonCoursesAdapter(CourseDetailActivity.class);
            } else {
                foreshowCoursesAdapter = new CommonCoursesAdapter(CourseActivity.class);
            }
        } else {
            foreshowCoursesAdapter = new CommonCoursesAdapter(CourseActivity.class);
        }
        // Nested scrolling is turned off so this list moves with the enclosing scroll view rather
        // than scrolling on its own; the second list below gets the same setup.
        binding.teacherForeshowCourseRecyclerView.setNestedScrollingEnabled(false);
        binding.teacherForeshowCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.teacherForeshowCourseRecyclerView.setAdapter(foreshowCoursesAdapter);
        binding.teacherForeshowCourseRecyclerView.setFocusable(false);

        // Same lecturer rule as above, applied to the past-courses adapter.
        if (columnsList != null && columnsList.size() > 0) {
            if (Tool.isCurrentUser(columnsList.get(0).getLecturerId())) {
                formerlyCoursesAdapter = new CommonCoursesAdapter(CourseDetailActivity.class);
            } else {
                formerlyCoursesAdapter = new CommonCoursesAdapter(CourseActivity.class);
            }
        } else {
            formerlyCoursesAdapter = new CommonCoursesAdapter(CourseActivity.class);
        }
        binding.teacherFormerlyCourseRecyclerView.setNestedScrollingEnabled(false);
        binding.teacherFormerlyCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.teacherFormerlyCourseRecyclerView.setAdapter(formerlyCoursesAdapter);
        binding.teacherFormerlyCourseRecyclerView.setFocusable(false);

        // The first load is requested only when an entry exists; later loads come only from
        // onActivityResult.
        if (columnsList != null && columnsList.size() > 0) {
            columnId = columnsList.get(0).getId();
            viewModel.loadData(columnId);
        }

        // Poster height is 0.56 of the screen width, truncated to an int: a 1080-pixel-wide screen
        // gives 604.8, so the height becomes 604 pixels.
        int w = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.columnPostImg.getLayoutParams();
        linearParams.height = Double.valueOf(w * 0.56).intValue();
        binding.columnPostImg.setLayoutParams(linearParams);
    }

    @Override
    protected void onDestroy() {
        // Each web view is switched to an empty page and its history dropped before destroy. Both
        // web views are handled before super.onDestroy is called.
        if (binding.webview != null) {
            binding.webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webview.clearHistory();
            binding.webview.destroy();
        }

        if (binding.webviewPurchaseNotes != null) {
            binding.webviewPurchaseNotes.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            binding.webviewPurchaseNotes.clearHistory();
            binding.webviewPurchaseNotes.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void initViewObservable() {
        // Rebuilds the price colour, feedback link, both course lists and poster whenever the
        // loaded column changes; a null column leaves the page as it was.
        viewModel.column.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                boolean foreshowEmpty = false;
                boolean formerlyEmpty = false;

                if (viewModel.column.get() != null) {
                    // An isCharge of 0 colours the price red; any other value colours it blue.
                    if (viewModel.column.get().getIsCharge() == 0) {
                        binding.columnDetailPrice.setTextColor(getResources().getColor(R.color.app_color_red));
                    } else {
                        binding.columnDetailPrice.setTextColor(getResources().getColor(R.color.app_color_blue));
                    }

                    SpannableString spannableString = new SpannableString("对专栏如有疑问，点击\"反馈\"");
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(ColumnActivity.this, ComplainCategoryActivity.class);
                            // The extra is a one-element list holding the column read at click
                            // time, so it reflects whatever the view model holds when the link is
                            // tapped.
                            intent.putExtra("column", new ArrayList<Column>() {{
                                add(viewModel.column.get());
                            }});
                            startActivity(intent);
                        }
                    };
                    // Indices 11 to 13 cover the two characters inside the quotes, so only that
                    // word is clickable and blue. These indices must be updated if the tip text
                    // changes.
                    spannableString.setSpan(clickableSpan, 11, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_blue)), 11, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.complainTip.setText(spannableString);
                    // LinkMovementMethod is what lets the ClickableSpan receive taps on the
                    // TextView.
                    binding.complainTip.setMovementMethod(LinkMovementMethod.getInstance());

                    // The two empty flags record which lists were hidden, so the no-course tip can
                    // depend on both lists together.
                    List<Courses> newCoursesList = viewModel.column.get().getNewCourses();
                    if (newCoursesList != null && newCoursesList.size() > 0) {
                        binding.teacherForeshowCourseRecyclerView.setVisibility(View.VISIBLE);
                        binding.teacherForeshowTitle.setVisibility(View.VISIBLE);
                        foreshowEmpty = false;
                    } else {
                        binding.teacherForeshowCourseRecyclerView.setVisibility(View.GONE);
                        binding.teacherForeshowTitle.setVisibility(View.GONE);
                        foreshowEmpty = true;
                    }
                    foreshowCoursesAdapter.replace(newCoursesList);

                    List<Courses> coursesList = viewModel.column.get().getCourses();
                    if (coursesList != null && coursesList.size() > 0) {
                        binding.teacherFormerlyTitle.setVisibility(View.VISIBLE);
                        binding.teacherFormerlyCourseRecyclerView.setVisibility(View.VISIBLE);
                        formerlyEmpty = false;
                        // Equivalent to size >= showSize.
                        if (coursesList.size() > showSize || coursesList.size() == showSize) {
                            binding.teacherAllCourse.setVisibility(View.VISIBLE);
                        } else {
                            binding.teacherAllCourse.setVisibility(View.GONE);
                        }
                    } else {
                        binding.teacherFormerlyTitle.setVisibility(View.GONE);
                        binding.teacherFormerlyCourseRecyclerView.setVisibility(View.GONE);
                        formerlyEmpty = true;
                    }
                    formerlyCoursesAdapter.replace(coursesList);

                    // Example: no new courses and no past courses gives two true flags, so the
                    // no-course tip shows; a single non-empty list hides it.
                    if (foreshowEmpty && formerlyEmpty) {
                        binding.teacherNoneCourseTip.setVisibility(View.VISIBLE);
                    } else {
                        binding.teacherNoneCourseTip.setVisibility(View.GONE);
                    }

                    GlideUtil.loadImage(viewModel.column.get().getUrl(), binding.columnPostImg);
                }
            }
        });
        viewModel.needPay.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // true shows the "订阅" label on app_color_blue; false shows "已订阅" on
                // app_color_blue2.
                if (viewModel.needPay.get()) {
                    binding.columnPayBtn.setBackgroundColor(getResources().getColor(R.color.app_color_blue));
                    binding.columnPayBtn.setText("订阅");
                } else {
                    binding.columnPayBtn.setBackgroundColor(getResources().getColor(R.color.app_color_blue2));
                    binding.columnPayBtn.setText("已订阅");
                }
            }
        });
        viewModel.intro.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String intro = viewModel.intro.get();
                if (!TextUtils.isEmpty(intro)) {
                    String content;
                    // The wrapper scales images to the web view width with automatic height and
                    // breaks long words, so content does not widen the page. A null or empty intro
                    // keeps whatever page was loaded before.
                    content = "<style>img{width:100% !important;height:auto !important;max-width:100%}</style>" +
                            "<div style=\"word-wrap:break-word;\">" + intro + "</div>";
                    binding.webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            }
        });
        viewModel.purchaseNotes.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String notes = viewModel.purchaseNotes.get();
                if (!TextUtils.isEmpty(notes)) {
                    String content;
                    content = "<style>img{width:100% !important;height:auto !important;max-width:100%}</style>" +
                            "<div style=\"word-wrap:break-word;\">" + notes + "</div>";
                    binding.webviewPurchaseNotes.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                }
            }
        });
        // A second callback on the same field controls visibility: empty notes hide both the notes
        // web view and its tip label, non-empty notes show both.
        viewModel.purchaseNotes.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.purchaseNotes.get().isEmpty()) {
                    binding.webviewPurchaseNotes.setVisibility(View.GONE);
                    binding.purchaseNotesTip.setVisibility(View.GONE);
                } else {
                    binding.webviewPurchaseNotes.setVisibility(View.VISIBLE);
                    binding.purchaseNotesTip.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.suitablePeople.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Empty text hides both the suitable-people view and its tip label; any text shows
                // both.
                if (viewModel.suitablePeople.get().isEmpty()) {
                    binding.suitablePeople.setVisibility(View.GONE);
                    binding.suitablePeopleTip.setVisibility(View.GONE);
                } else {
                    binding.suitablePeople.setVisibility(View.VISIBLE);
                    binding.suitablePeopleTip.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when data is present, the request code is 86, the result is RESULT_OK,
        // "refresh" is true and a column id is known; any other result is ignored.
        if (data != null) {
            if (requestCode == 86) {
                if (resultCode == RESULT_OK) {
                    boolean refresh = data.getBooleanExtra("refresh", false);
                    if (refresh) {
                        if (columnId != -1) {
                            viewModel.loadData(columnId);
                        }
                    }
                }
            }
        }
    }

    public void scrollCourseViewPosition() {
        // Scrolls vertically to the title's y position and resets the horizontal scroll to 0.
        float y = binding.columnTitle.getY();
        binding.scrollView.scrollTo(0, (int) y);
    }
}
