/*
 * Exercises the Mine tab and the screens reached from it against the shared server, logging in
 * through login(phone, userType) before each path. Screens are opened by reading the started
 * Intent and starting it by hand, and returnResult passes a closed screen's result back to its
 * caller, because Robolectric delivers neither on its own. newPicture answers the camera or album
 * request by writing real image bytes and returning a result, and the test then compares those
 * bytes with the file behind the saved picture URL. The package-level helpers are reused by
 * MoneyJobsTest, and AGENT is the seeded agent whose invitees and income both classes read.
 */
package com.lannera.kfkids;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannera.kfkids.ui.MainActivity;
import com.lannera.kfkids.ui.activity.AboutweActivity;
import com.lannera.kfkids.ui.activity.DetailActivity;
import com.lannera.kfkids.ui.activity.InstitutionsInformationActivity;
import com.lannera.kfkids.ui.activity.OrderActivity;
import com.lannera.kfkids.ui.activity.PerfectinformationActivity;
import com.lannera.kfkids.ui.activity.PerformanceActivity;
import com.lannera.kfkids.ui.activity.SettingActivity;
import com.lannera.kfkids.ui.activity.UserweActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab's header, the profile and organisation screens with their
 * picture upload, orders, performance, income records, about us and log out.
 */
public class MineJobsTest extends AppTest {
    /**
     * Package-visible so that MoneyJobsTest logs in as the same agent whose money this class
     * reads.
     */
    static final String AGENT = "13800000001";
    /**
     * An image the media host already holds. Its bytes become the picture that is uploaded.
     */
    private static final String PICTURE = "http://video.media-host.example/img/post1.png";

    @Test
    public void headerShowsTheUserAfterAPull() throws Exception {
        MainActivity main = mine();
        assertEquals("登录/注册", text(main, R.id.username));
        assertEquals("点击登录", text(main, R.id.userphone));
        ImageView avatar = main.findViewById(R.id.userimage);
        // The default avatar is captured only once it has loaded, so the later check waits for a
        // real change rather than the first load.
        waitUntil(() -> loaded(avatar));
        Drawable defaultAvatar = avatar.getDrawable();

        // Logged in elsewhere, the tab shows the user once pulled down (Home has a
        // refresh_layout too: the Mine tab's is the fragment at index 2).
        login(AGENT, 0);
        pullDown(main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.refresh_layout));
        waitUntil(() -> "王老师".equals(text(main, R.id.username)));
        assertEquals(AGENT, text(main, R.id.userphone));
        // The avatar must become a different drawable and finish loading.
        waitUntil(() -> avatar.getDrawable() != defaultAvatar && loaded(avatar));
        // A paid order shows the invite row; a personal user has no badge.
        waitUntil(() -> main.findViewById(R.id.relyaoqing).getVisibility() == View.VISIBLE);
        assertEquals("邀请好友一起学习，获得邀请奖励", text(main, R.id.tvyaoqin));
        assertEquals(View.GONE, main.findViewById(R.id.imagejigou).getVisibility());
    }

    @Test
    public void completeMyProfileWithACameraPicture() throws Exception {
        int uid = login("13500000301", 0);
        MainActivity main = mine();
        // A new user's nickname defaults to 用户 plus the last four digits of the phone.
        waitUntil(() -> "用户0301".equals(text(main, R.id.username)));
        // Lets pending loads finish, so the invite row's visibility is final before it is checked.
        settle();
        // No orders: a personal user has no invite row.
        assertEquals(View.GONE, main.findViewById(R.id.relyaoqing).getVisibility());
        click(main, R.id.userimage);
        Intent toEdit = nextStarted(main);
        PerfectinformationActivity edit = start(PerfectinformationActivity.class, toEdit);
        assertEquals("用户0301", text(edit, R.id.editnickname));
        // The invite code is KF followed by the user id: uid 42 shows KF42.
        assertEquals("KF" + uid, text(edit, R.id.editincode));
        // A height never set shows as the float 0.0.
        assertEquals("0.0", text(edit, R.id.editheight));
        type(edit, R.id.editnickname, "小明");
        type(edit, R.id.editage, "6");
        type(edit, R.id.editheight, "118.5");
        byte[] picture = newPicture(edit, R.id.userimage, "拍照");

        click(edit, R.id.btn_save);
        waitUntil(edit::isFinishing);
        assertEquals("保存成功", lastToast());
        // Without handing the result back, MainActivity would not refresh the header with the new
        // nickname.
        returnResult(main, toEdit, edit);
        waitUntil(() -> "小明".equals(text(main, R.id.username)));

        click(main, R.id.userimage);
        Intent again = nextStarted(main);
        assertEquals(6, again.getIntExtra("age", 0));
        // A delta of 0 works because 118.5 is exact in a float.
        assertEquals(118.5f, again.getFloatExtra("height", 0), 0);
        assertTrue(again.getStringExtra("usrimage").startsWith("http://video.media-host.example/u"));
        // The bytes behind the stored URL equal the bytes written for the camera, which shows the
        // upload kept the picture intact.
        assertArrayEquals(picture, fetch(again.getStringExtra("usrimage")));
    }

    @Test
    public void certifyMyOrganisationWithAnAlbumPicture() throws Exception {
        // userType 1 logs in as an organisation.
        login("13500000401", 1);
        MainActivity main = mine();
        // An organisation has the invite row, which leads to certification.
        waitUntil(() -> main.findViewById(R.id.relyaoqing).getVisibility() == View.VISIBLE);
        assertEquals("申请机构认证，成为凯芙童模合伙人，共享收益", text(main, R.id.tvyaoqin));
        assertEquals(View.GONE, main.findViewById(R.id.imagejigou).getVisibility());
        click(main, R.id.relyaoqing);
        Intent toOrg = nextStarted(main);
        InstitutionsInformationActivity org = start(InstitutionsInformationActivity.class, toOrg);
        assertEquals("未认证", text(org, R.id.tvstatus));
        type(org, R.id.editorgname, "星光童模");
        type(org, R.id.editcity, "杭州");
        byte[] picture = newPicture(org, R.id.orgimage, "相册");

        click(org, R.id.btn_submit);
        waitUntil(org::isFinishing);
        assertEquals("机构认证成功", lastToast());
        returnResult(main, toOrg, org);
        // The badge appears once the organisation is certified.
        waitUntil(() -> main.findViewById(R.id.imagejigou).getVisibility() == View.VISIBLE);

        click(main, R.id.userimage);
        Intent again = nextStarted(main);
        // For an organisation, tapping the avatar opens the organisation screen instead of the
        // profile editor.
        assertEquals(InstitutionsInformationActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("星光童模", again.getStringExtra("orgname"));
        assertEquals("杭州", again.getStringExtra("city"));
        // The status sent after certification is 2.
        assertEquals(2, again.getIntExtra("orgStatus", 0));
        assertArrayEquals(picture, fetch(again.getStringExtra("usrimage")));
        // Certified, the invite row leads to the performance screen.
        click(main, R.id.relyaoqing);
        // follow asserts the target class. Once certified, the same row leads to performance
        // rather than certification.
        follow(main, PerformanceActivity.class);
    }

    @Test
    public void ordersListThePaidOrdersOrNoData() {
        login(AGENT, 0);
        OrderActivity orders = orders();
        RecyclerView list = orders.findViewById(R.id.course_detail_list);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(View.GONE, orders.findViewById(R.id.relnodata).getVisibility());
        // The last adapter position is checked, and row scrolls it into view first.
        View row = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals("少儿模特形体基础", rowText(row, R.id.coursename));
        assertEquals("共 3 节课", rowText(row, R.id.coursetotal));
        assertEquals("¥ 99.00", rowText(row, R.id.ispay));
        assertEquals("¥ 99.00", rowText(row, R.id.tvshifpay));

        // A second user with no orders checks the empty state.
        login("13500000501", 0);
        OrderActivity none = orders();
        // Lets the empty response arrive before the visibility check.
        settle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.relnodata).getVisibility());
        // With no data the list is never given an adapter.
        assertNull(((RecyclerView) none.findViewById(R.id.course_detail_list)).getAdapter());
    }

    @Test
    public void performanceShowsMoneyAndInvitedUsers() {
        PerformanceActivity performance = performance();
        // agentWithdrawn is nonzero only when MoneyJobsTest ran earlier in the same JVM and
        // withdrew. After one withdrawal of 10, the screen shows ¥60 and ¥40.
        int withdrawn = MoneyJobsTest.agentWithdrawn;
        waitUntil(() -> ("¥" + (70 - withdrawn)).equals(text(performance, R.id.tvamount)));
        assertEquals("¥" + (50 - withdrawn), text(performance, R.id.tvBountyMoney));
        RecyclerView list = performance.findViewById(R.id.course_detail_list);
        // The agent has three invited users. The first and third rows cover the bought and
        // not-bought labels.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("用户ID ：2", rowText(row(list, 0), R.id.coursename));
        assertEquals("购课时间:2024-03-02 10:15", rowText(row(list, 0), R.id.coursetotal));
        assertEquals("已购课", rowText(row(list, 0), R.id.isbuy));
        assertEquals("用户ID ：4", rowText(row(list, 2), R.id.coursename));
        assertEquals("未购课", rowText(row(list, 2), R.id.isbuy));
    }

    @Test
    public void incomeRecordsList() {
        PerformanceActivity performance = performance();
        click(performance, R.id.tvdetail);
        DetailActivity detail = follow(performance, DetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.course_detail_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, detail.findViewById(R.id.linhavedata).getVisibility());
        // Newest first.
        assertEquals("少儿模特形体基础", rowText(row(list, 0), R.id.coursename));
        // The newest record comes first, dated 2024-03-06 08:30 for 20.
        assertEquals("2024-03-06 08:30", rowText(row(list, 0), R.id.coursetotal));
        assertEquals("20", rowText(row(list, 0), R.id.buymoney));
    }

    @Test
    public void aboutUsShowsTheUserAgreement() throws Exception {
        MainActivity main = mine();
        click(main, R.id.tvaboutwe);
        AboutweActivity about = follow(main, AboutweActivity.class);
        click(about, R.id.tvuserwe);
        UserweActivity agreement = follow(about, UserweActivity.class);
        // readAllLines drops line endings, so the lines are joined with \n and one more \n is
        // added to match the file's final newline.
        String asset = String.join("\n", Files.readAllLines(Paths.get("src/main/assets/user.txt"))) + "\n";
        assertTrue(asset.startsWith("用户协议"));
        assertEquals(asset, text(agreement, R.id.testwe));
    }

    @Test
    public void logOutClearsTheSession() throws Exception {
        login(AGENT, 0);
        MainActivity main = start(MainActivity.class);
        RecyclerView courses = main.findViewById(R.id.rv_news);
        // Waits for the home course list, so the test can later see logout hide it.
        waitUntil(() -> courses.getVisibility() == View.VISIBLE && courses.getChildCount() > 0);
        click(main, R.id.tabmine);
        waitUntil(() -> "王老师".equals(text(main, R.id.username)));
        click(main, R.id.tvset);
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting, R.id.btn_exit);

        // Logging out clears the stored user id at once, before any new screen starts.
        assertEquals(0, userId());
        assertTrue(setting.isFinishing());
        assertEquals(View.GONE, courses.getVisibility());
        // The old MainActivity still exists: its course list is hidden and its no-data view is
        // shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.nodata).getVisibility());
        // The old screen's Mine tab, pulled down, shows nobody's invite row.
        assertEquals(View.VISIBLE, main.findViewById(R.id.relyaoqing).getVisibility());
        pullDown(main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.refresh_layout));
        assertEquals("登录/注册", text(main, R.id.username));
        assertEquals(View.GONE, main.findViewById(R.id.relyaoqing).getVisibility());
        Intent fresh = nextStarted(setting);
        // Logout restarts MainActivity with FLAG_ACTIVITY_CLEAR_TASK, so no screen from the
        // logged-in session stays behind it.
        assertTrue((fresh.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity after = start(MainActivity.class, fresh);
        click(after, R.id.tabmine);
        assertEquals("登录/注册", text(after, R.id.username));
    }

    // ---- paths and helpers

    /** MainActivity with its Mine tab up. */
    static MainActivity mine() {
        // Used by other tests too, so it logs nobody in: the caller decides the session first.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tabmine);
        return main;
    }

    private static OrderActivity orders() {
        MainActivity main = mine();
        click(main, R.id.tvorde);
        return follow(main, OrderActivity.class);
    }

    /** The agent's performance screen, reached through the Mine tab's invite row. */
    private static PerformanceActivity performance() {
        login(AGENT, 0);
        MainActivity main = mine();
        // The invite row appears only after the agent's orders load, so the test waits for it
        // before tapping.
        waitUntil(() -> main.findViewById(R.id.relyaoqing).getVisibility() == View.VISIBLE);
        click(main, R.id.relyaoqing);
        return follow(main, PerformanceActivity.class);
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Shared with MoneyJobsTest. It asserts the started class, then starts that screen with
        // the same Intent.
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Hands the closed screen's result back to the screen that started it for result. */
    static void returnResult(Activity caller, Intent started, Activity closed) {
        // The result code and Intent are read from the closed screen's shadow, which holds
        // whatever it passed to setResult.
        shadowOf(caller).receiveResult(started, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    static void type(Activity activity, int field, String value) {
        ((EditText) activity.findViewById(field)).setText(value);
        shadowOf(getMainLooper()).idle();
    }

    /** The row at this adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Rows off screen have no view holder until the list is scrolled to them.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Taps the picture, picks 拍照 or 相册 in the TakePhotoPopWinDialog, and answers as the camera
     * (a file where the app asked) or the album (a picked file) would; the app uploads it to Qiniu
     * and shows it. Returns the picture's bytes.
     */
    private static byte[] newPicture(Activity screen, int id, String item) throws Exception {
        ImageView image = screen.findViewById(id);
        waitUntil(() -> loaded(image));
        Drawable before = image.getDrawable();
        click(screen, id);
        // The picture chooser is a popup window, so it is found through the application shadow as
        // the most recent one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = popup.getContentView().findViewById(R.id.listview);
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row whose item equals the label is clicked. The label is 拍照 for the camera or
            // 相册 for the album.
            if (item.equals(rows.getItemAtPosition(i))) {
                rows.performItemClick(rows.getChildAt(i), i, i);
            }
        }
        // Whichever row was clicked, the screen then starts the device camera or picker, and that
        // Intent is answered here.
        Intent device = nextStarted(screen);
        byte[] picture = fetch(PICTURE);
        // For the album the app gets a content-free Uri of this cache file as the result data.
        File file = new File(screen.getCacheDir(), "album.png");
        Intent answer = new Intent().setData(Uri.fromFile(file));
        if ("拍照".equals(item)) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, device.getAction());
            // The FileProvider's "external" root (res/xml) is the external storage directory.
            Uri output = device.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Maps the FileProvider Uri back to a real path: an output path
            // /external/Pictures/a.jpg becomes the file Pictures/a.jpg under external storage.
            file = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external".length()));
            // A camera returns no data Intent, because the app already knows where it asked the
            // picture to be written.
            answer = null;
        } else {
            assertEquals(Intent.ACTION_PICK, device.getAction());
        }
        // The bytes must be written before the result is delivered, because the app reads the file
        // as soon as it gets the result.
        Files.write(file.toPath(), picture);
        shadowOf(screen).receiveResult(device, Activity.RESULT_OK, answer);
        // A changed, loaded drawable shows the app has uploaded the picture and shown the URL it
        // got back.
        waitUntil(() -> image.getDrawable() != before && loaded(image));
        return picture;
    }

    /** The file behind a media URL, read through the proxy as the app's images are. */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The whole body is read, so the bytes can be compared with the picture written
            // earlier.
            return in.readAllBytes();
        }
    }
}
