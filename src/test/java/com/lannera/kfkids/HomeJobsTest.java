/*
 * Exercises the Home tab of MainActivity under Robolectric: banners, recommended courses, stores,
 * my courses, adding a course and choosing a city. Each test starts the activity, waits for views
 * filled from the server, taps or drags them, and checks the next intent the activity starts.
 * Screens opened for a result are started by hand from the recorded intent. Their result code and
 * intent are then fed back with receiveResult, and the Home views are checked again.
 */
package com.lannera.kfkids;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannera.kfkids.location.CityPickerActivity;
import com.lannera.kfkids.ui.H5Activity;
import com.lannera.kfkids.ui.MainActivity;
import com.lannera.kfkids.ui.activity.CourseDetailActivity;
import com.lannera.kfkids.ui.activity.CourseListActivity;
import com.lannera.kfkids.ui.activity.LoginActivity;
import com.lannera.kfkids.view.HorizontalListView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Home tab of the main screen (banners, recommended courses, stores, my courses,
 * adding a course, choosing a city).
 */
public class HomeJobsTest extends AppTest {

    @Test
    public void bannersCycleAndOpenTheirLinks() {
        MainActivity main = start(MainActivity.class);
        Banner banner = main.findViewById(R.id.banner);
        // The banner is ready for taps only once it has a click listener and its first image is
        // drawn.
        waitUntil(() -> banner.hasOnClickListeners() && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        banner.performClick();
        // The first banner's link must reach the started page's WebView.
        H5Activity h5 = start(H5Activity.class, started(main, H5Activity.class));
        assertEquals("https://www.example.com/activity/1", shadowOf((WebView) h5.findViewById(R.id.webview)).getLastLoadedUrl());

        // The banner moves on after its 5 s delay; a tap then opens the second banner's link.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Advancing the main looper by the 5 s delay moves the banner to its second page, so this
        // tap carries the second link.
        banner.performClick();
        assertEquals("https://www.example.com/activity/2", started(main, H5Activity.class).getStringExtra("applyUrl"));
    }

    @Test
    public void recommendedCourseOpensItsDetail() {
        MainActivity main = start(MainActivity.class);
        HorizontalListView courses = main.findViewById(R.id.hlv);
        // Three recommended courses are listed, and tapping position 1 must open the detail with
        // courseId 2.
        waitUntil(() -> courses.getChildCount() == 3);
        assertEquals("少儿模特形体基础", name(courses, 0));
        assertEquals("T台台步训练", name(courses, 1));
        tapItem(courses, 1);
        assertEquals(2, started(main, CourseDetailActivity.class).getIntExtra("courseId", 0));
    }

    @Test
    public void firstTwoStoresOpenTheirPages() {
        MainActivity main = start(MainActivity.class);
        HorizontalListView stores = main.findViewById(R.id.hlstore);
        waitUntil(() -> stores.getChildCount() == 3);
        assertEquals("童装旗舰店", name(stores, 0));
        tapItem(stores, 0);
        assertEquals("http://t.cn/EKMPA3c", started(main, H5Activity.class).getStringExtra("applyUrl"));
        tapItem(stores, 1);
        assertEquals("http://t.cn/EKMPKU0", started(main, H5Activity.class).getStringExtra("applyUrl"));
        // Only the first two stores have a link, so tapping the third starts nothing.
        tapItem(stores, 2);
        assertNull(nextStarted(main));
    }

    @Test
    public void myCoursesReloadOnPullAndOpenTheirDetail() throws Exception {
        // The tab is built before the login, and the login does not build it again.
        MainActivity main = start(MainActivity.class);
        // Logging in after the activity is built leaves the tab showing its no-data view until a
        // reload.
        login("13700000041", 0);
        RecyclerView mine = main.findViewById(R.id.rv_news);
        assertEquals(View.VISIBLE, main.findViewById(R.id.nodata).getVisibility());
        assertEquals(View.GONE, mine.getVisibility());

        // Meanwhile the course is added on the course list screen.
        CourseListActivity list = start(CourseListActivity.class);
        RecyclerView all = list.findViewById(R.id.rv_news);
        waitUntil(() -> all.getChildCount() == 3);
        // Tapping the first course adds it, and the list screen finishes.
        all.getChildAt(0).performClick();
        waitUntil(list::isFinishing);

        // A pull-down reloads my courses, which now hold the one course just added.
        pullDown(main.findViewById(R.id.refresh_layout));
        waitUntil(() -> mine.getChildCount() == 1);
        assertEquals(View.GONE, main.findViewById(R.id.nodata).getVisibility());
        assertEquals("少儿模特形体基础", rowText(mine, R.id.coursename));
        // The lesson count text is asserted as it stands, with its spacing.
        assertEquals("共   3   节课", rowText(mine, R.id.coursetotal));
        mine.getChildAt(0).performClick();
        assertEquals(1, started(main, CourseDetailActivity.class).getIntExtra("courseId", 0));
    }

    @Test
    public void addCourseAsksForLoginThenListsTheCourse() {
        MainActivity out = start(MainActivity.class);
        // Logged out, the add button must lead to the login screen.
        click(out, R.id.btn_next);
        started(out, LoginActivity.class);

        login("13700000051", 0);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.btn_next);
        // The course list is started for a result, so the intent is read from the for-result
        // record.
        IntentForResult toList = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CourseListActivity.class.getName(), toList.intent.getComponent().getClassName());
        CourseListActivity list = start(CourseListActivity.class, toList.intent);
        RecyclerView all = list.findViewById(R.id.rv_news);
        waitUntil(() -> all.getChildCount() == 3);
        assertEquals("镜头表现力入门", ((TextView) all.getChildAt(2).findViewById(R.id.coursename)).getText().toString());
        all.getChildAt(2).performClick();
        waitUntil(list::isFinishing);
        assertEquals("添加课程成功", lastToast());

        // Feeding the list's result back to main must reload my courses with the chosen course.
        shadowOf(main).receiveResult(toList.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        RecyclerView mine = main.findViewById(R.id.rv_news);
        waitUntil(() -> mine.getChildCount() == 1);
        assertEquals("镜头表现力入门", rowText(mine, R.id.coursename));
    }

    @Test
    public void chosenCityShowsOnHome() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.localcity);
        IntentForResult toPicker = shadowOf(main).getNextStartedActivityForResult();
        CityPickerActivity picker = start(CityPickerActivity.class, toPicker.intent);
        ListView cities = picker.findViewById(R.id.citylist);
        // The third city entry is chosen, and the picker must finish right after the click.
        assertEquals("广州", cities.getItemAtPosition(2));
        shadowOf(cities).performItemClick(2);
        assertTrue(picker.isFinishing());

        // Delivering the picker's result must put the city name on the Home tab.
        shadowOf(main).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("广州", text(main, R.id.localcity));
    }

    /** The next screen the activity started, checked to be of the given class. */
    private static Intent started(MainActivity main, Class<?> type) {
        // The intent is asserted to target the given class before it is returned.
        Intent intent = nextStarted(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String name(HorizontalListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.horizontal_name)).getText().toString();
    }

    private static String rowText(RecyclerView list, int id) {
        // Only the first child is read, which is enough because the tests check a single row.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** A finger down and up on the middle of the item. */
    private static void tapItem(HorizontalListView list, int position) {
        View item = list.getChildAt(position);
        // The touch x is the item's horizontal centre. The y uses only the item's height, which is
        // correct while items sit at the list's top.
        touch(list, MotionEvent.ACTION_DOWN, (item.getLeft() + item.getRight()) / 2f, item.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, (item.getLeft() + item.getRight()) / 2f, item.getHeight() / 2f);
    }
}
