/*
 * Displays a course's details: price colour, teacher and live-room images, follow state, an HTML
 * introduction in a WebView, and a feedback link. The host calls changeData(Course), which hands
 * the course to the view model; callbacks registered in initViewObservable then copy each
 * observable field onto the views. player and refreshCourse relay the view model's fields of the
 * same names, so the host can observe this fragment instead of the view model.
 */
package com.ixlevio.ui.fragment;

import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ixlevio.BR;
import com.ixlevio.R;
import com.ixlevio.databinding.FragmentCourseDetailBinding;
import com.ixlevio.entity.Course;
import com.ixlevio.ui.activity.ComplainCategoryActivity;
import com.ixlevio.ui.vm.FragmentCourseDetailViewModel;
import com.ixlevio.utils.GlideUtil;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseFragment;

public class CourseDetailFragment extends
        BaseFragment<FragmentCourseDetailBinding, FragmentCourseDetailViewModel> {
    /**
     * Public so the host can listen to them; both follow the view model's fields through callbacks
     * set up in initViewObservable.
     */
    public ObservableField<Boolean> player = new ObservableField<>(false);
    public ObservableField<Boolean> refreshCourse = new ObservableField<>(false);

    @Override
    public int initContentView() {
        return R.layout.fragment_course_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public FragmentCourseDetailViewModel initViewModel() {
        return new FragmentCourseDetailViewModel(getContext());
    }

    public void changeData(Course course) {
        if (course != null) {
            // Charged courses (isCharge 1) show the price in blue, all others in red; a null
            // course is ignored entirely.
            if (course.getIsCharge() == 1) {
                binding.courseDetailPrice.setTextColor(getContext().getResources().getColor(R.color.app_color_blue));
            } else {
                binding.courseDetailPrice.setTextColor(getContext().getResources().getColor(R.color.app_color_red));
            }

            viewModel.loadData(course);
        }
    }

    @Override
    public void initData() {
        // Plain text until a course arrives; the course callback below replaces it with a version
        // whose feedback word is clickable.
        binding.complainTip.setText("对课程如有疑问，点击\"反馈\"");
    }

    @Override
    public void initViewObservable() {
        viewModel.teacherImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Teacher and live-room images reload through GlideUtil whenever their URL fields
                // change.
                GlideUtil.loadImage(viewModel.teacherImg.get(), binding.courseDetailImg);
            }
        });

        viewModel.liveRoomImg.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                GlideUtil.loadImage(viewModel.liveRoomImg.get(), binding.courseDetailLiveRoomImg);
            }
        });

        viewModel.player.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // ObservableField.set does not notify when the value is unchanged, so when both
                // already match, notifyChange fires player's listeners anyway and every change in
                // the view model reaches the host.
                if (player.get() == viewModel.player.get()) {
                    player.notifyChange();
                } else {
                    player.set(viewModel.player.get());
                }
            }
        });

        viewModel.refreshCourse.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Relies on set alone, which skips notifying when the value is the same as before.
                refreshCourse.set(viewModel.refreshCourse.get());
            }
        });

        viewModel.course.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.course.get() != null) {
                    // The span's click handler reads viewModel.course at tap time and sends it to
                    // ComplainCategoryActivity as a one-element ArrayList under the extra key
                    // course.
                    SpannableString spannableString = new SpannableString("对课程如有疑问，点击\"反馈\"");
                    ClickableSpan span = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), ComplainCategoryActivity.class);
                            intent.putExtra("course", new ArrayList<Course>() {
                                {
                                    add(viewModel.course.get());
                                }
                            });
                            startActivity(intent);
                        }
                    };
                    // Offsets 11 to 13 cover the two characters inside the quotation marks:
                    // counting from 0, the opening quote is at 10 and the closing one at 13, which
                    // the exclusive end leaves out.
                    spannableString.setSpan(span, 11, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color_blue)), 11, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.complainTip.setText(spannableString);
                    // LinkMovementMethod is what makes the ClickableSpan respond to taps.
                    binding.complainTip.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        });

        viewModel.isLike.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.isLike.get()) {
                    binding.teacherIsLike.setText("已关注");
                    binding.teacherIsLike.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_favor_hollow_out_btn));
                    binding.teacherIsLike.setTextColor(getResources().getColor(R.color.app_color_blue));
                } else {
                    binding.teacherIsLike.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_favor_btn));
                    binding.teacherIsLike.setTextColor(getResources().getColor(R.color.app_color_white));
                    binding.teacherIsLike.setText("+ 关注");
                }
            }
        });

        viewModel.intro.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A null or empty intro leaves the WebView showing whatever it had before.
                String data = viewModel.intro.get();
                if (!TextUtils.isEmpty(data)) {
                    // The injected style caps images at the view's width while keeping their
                    // aspect ratio, and word-wrap breaks long words, so content does not run past
                    // the view's width.
                    String source = "<style>img{width:100% !important;height:auto !important;max-width:100%}</style>"
                            + "<div style=\"word-wrap:break-word;\">" + data + "</div>";
                    // A null base URL loads the HTML without an origin; the markup is passed as
                    // text/html in utf-8.
                    binding.webview.loadDataWithBaseURL(null, source, "text/html", "utf-8", null);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The WebView is blanked, its history cleared and the view destroyed before
        // super.onDestroy(), so its page and resources are released with the fragment.
        if (binding.webview != null) {
            binding.webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清空历史记录
            binding.webview.clearHistory();
            // 销毁webview
            binding.webview.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
