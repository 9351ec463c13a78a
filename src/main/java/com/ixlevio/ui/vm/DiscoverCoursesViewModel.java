/*
 * Builds the display strings for one recommended course card and opens a course screen when the
 * card is tapped. The constructor keeps the Courses entity and calls refresh once, which copies
 * its values into bindable text. Later changes to the entity show up only if refresh runs again.
 * skipOnClick picks the screen by checking whether the current user is the course's lecturer.
 */
package com.ixlevio.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;

import com.ixlevio.entity.Courses;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.utils.Tool;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import rx.functions.Action0;

/**
 * 推荐课程
 */
public class DiscoverCoursesViewModel extends BaseViewModel {

    private Context context;

    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> boardcastName = new ObservableField<>("");    //广播
    public ObservableField<String> categoryName = new ObservableField<>("");
    public ObservableField<String> watched = new ObservableField<>("");
    /**
     * refresh replaces this text only when status is 0, 1 or 2; any other status value keeps this
     * initial text.
     */
    public ObservableField<String> status = new ObservableField<>("即将开始");

    public Courses courses;

    public DiscoverCoursesViewModel(Context context , Courses courses) {
        super(context);
        this.context = context;
        this.courses = courses;
        refresh();
    }

    private void refresh(){
        title.set(courses.getTitle());
        boardcastName.set(courses.getBoardcastName());
        categoryName.set(courses.getCategoryName());
        // Example: 25 viewers becomes "25人看过".
        watched.set(courses.getWatched()+"人看过");
        // Only isCharge equal to 1 shows a price, for example a price of 9.9 becomes "¥9.9"; any
        // other value shows the free label.
        if ( courses.getIsCharge() == 1 )
            price.set("¥"+courses.getPrice());
        else
            price.set("免费");
        switch (courses.getStatus()){
            case 0 :
                status.set("即将开讲");
                break;
            case 1 :
                status.set("直播中");
                break;
            case 2 :
                status.set("直播结束");
                break;
        }
    }

    public BindingCommand skipOnClick = new BindingCommand<>(new Action0() {
        @Override
        public void call() {
            Intent intent = new Intent();
            // The course's own lecturer goes to CourseDetailActivity, and every other user goes to
            // CourseActivity.
            if (Tool.isCurrentUser(courses.getLecturerId())){
                intent.setClass(context, CourseDetailActivity.class);
            }
            else
                intent.setClass(context, CourseActivity.class);
            // The course travels as a single-element list extra under the key "entity", for either
            // target screen.
            intent.putExtra("entity", new ArrayList<Courses>(1){{add(courses);}});
            startActivity(intent);

        }
    });
}
