/*
 * Drives the main screen's discover feed: recommended courses, the banner, a category button,
 * paging on scroll and the announced-courses tab. Lecturers create courses through Lecturer
 * helpers, then another account opens MainActivity and follows each tap through the intent it
 * queues, checking the target activity and its extras. The category intent is kept and started
 * later so the category page can be checked as well.
 */
package com.ixlevio.discover;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixlevio.AppTest;
import com.ixlevio.R;
import com.ixlevio.entity.Category;
import com.ixlevio.entity.Courses;
import com.ixlevio.ui.activity.CategoryActivity;
import com.ixlevio.ui.activity.CourseActivity;
import com.ixlevio.ui.activity.CourseDetailActivity;
import com.ixlevio.ui.activity.MainActivity;
import com.ixlevio.ui.activity.TeacherActivity;

import org.junit.Test;

import static com.ixlevio.discover.Lecturer.click;
import static com.ixlevio.discover.Lecturer.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscoverTest extends AppTest {
    @Test
    public void recommendedFeedOpensCoursesLecturersAndCategories() {
        loginAs("13100000101");
        // The number passed with the name sets up the lecturer for the category page checked
        // further down.
        becomeLecturer("Feed Room", 5);
        // Ten paid courses fill the feed so that scrolling has more pages to load.
        for (int i = 1; i <= 10; i++) Lecturer.course("Feed course " + i, Lecturer.inHours(3), 9.9);
        int own = Lecturer.course("Feed course A", Lecturer.inHours(2), 0).getId();
        MainActivity mine = start(MainActivity.class, null);
        waitFor(() -> shown(mine.getWindow().getDecorView(), "Feed course A") != null);
        click(mine.getWindow().getDecorView(), "Feed course A");
        Intent next = shadowOf(mine).getNextStartedActivity();
        // The course's own lecturer is sent to the detail screen instead of the learner's course
        // page.
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());

        loginAs("13100000102");
        MainActivity main = start(MainActivity.class, null);
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, "Feed course A") != null);
        // A course priced 0 is labelled 免费 in the feed.
        assertNotNull(shown(root, "免费"));
        click(root, "Feed course A");
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), next.getComponent().getClassName());
        // The learner's intent carries the course as a one-element list under "entity".
        assertEquals(own, next.<Courses>getParcelableArrayListExtra("entity").get(0).getId());

        ViewPager banner = firstPager(root.findViewById(R.id.banner));
        // The banner's first page opens a lecturer room with a positive teacherId.
        banner.getChildAt(0).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(TeacherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getIntExtra("teacherId", -1) > 0);

        root.findViewById(R.id.technological).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
        // This button selects index 4 of the category list handed over, and the entry there has id
        // 5.
        assertEquals(4, next.getIntExtra("item", -1));
        assertEquals(5, next.<Category>getParcelableArrayListExtra("category").get(4).getId());
        Intent toCategory = next;
        RecyclerView list = root.findViewById(R.id.r_recycler);
        int before = list.getAdapter().getItemCount();
        // Scrolling far past the end triggers the next page; the item count grows once it loads.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() > before);
        CategoryActivity category = start(CategoryActivity.class, toCategory);
        ViewPager pages = category.findViewById(R.id.category_view_pager);
        waitFor(() -> pages.getAdapter() != null && shown(pages, "Feed course A") != null);
        // The category page opens on the tab passed as "item", index 4, titled 语言学习.
        assertEquals(4, pages.getCurrentItem());
        assertEquals("语言学习", pages.getAdapter().getPageTitle(4).toString());
        assertNotNull(shown(pages, "Feed Room"));
    }

    @Test
    public void announcedCoursesListUpcomingOnes() {
        loginAs("13100000103");
        becomeLecturer("Notice Room");
        Lecturer.course("Notice course 1", "2001-01-01 10:00:00", 0);
        Lecturer.course("Notice course 2", "2001-01-02 10:00:00", 0);
        loginAs("13100000104");
        MainActivity main = start(MainActivity.class, null);
        View root = main.getWindow().getDecorView();
        ViewPager inner = root.findViewById(R.id.vp);
        // The inner pager's tab at index 1 lists announced courses, including both fixed-date
        // ones.
        inner.setCurrentItem(1);
        waitFor(() -> shown(root, "Notice course 2") != null);
        assertNotNull(shown(root, "Notice course 1"));
        click(root, "Notice course 2");
        assertEquals(CourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first in child order: returns the first ViewPager found, or null when there is none.
     */
    private static ViewPager firstPager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ViewPager p = firstPager(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }
}
