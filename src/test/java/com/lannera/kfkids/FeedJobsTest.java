/*
 * Drives the circle feed of MainActivity under Robolectric. Each test logs in, creates posts
 * directly over HTTP with the login's token, opens the circle tab, and then scrolls, pulls and
 * taps rows while asserting on the bound views. Helpers locate the feed's list and refresh layout,
 * synthesize drag gestures, and wait for both indicators to hide and `pending` to empty before
 * results are read. post() learns the new id by reading back page 1 with size 1, so it relies on
 * the newest post coming first. Server calls must follow login() because the token is read from
 * preferences.
 */
package com.lannera.kfkids;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.ui.MainActivity;
import com.lannera.kfkids.ui.activity.ChildFrildVideoActivity;
import com.lannera.kfkids.ui.activity.ImagePagerActivity;
import com.lannera.kfkids.ui.activity.LoginActivity;
import com.lannera.kfkids.ui.activity.MessageActivity;
import com.lannera.kfkids.ui.fragment.ChildmodelsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle feed, its pictures and videos, likes, comments, and my messages; and the feed's
 * rows as they are rebound (header name, decorations, recycled grids) and the feed's end.
 * Posts that a job needs are made beforehand straight on the server, as another phone would.
 */
public class FeedJobsTest extends AppTest {

    @Test
    public void feedListsPostsAndPages() throws IOException {
        login("13600000910", 0);
        // These nine plain posts and the three below make twelve, and one more is added before the
        // pull-down. Page 1 then holds ten posts (the count of 11 asserted later includes the
        // header), which leaves older posts for the pull-up.
        for (int i = 1; i <= 9; i++) {
            post("f1 text " + i, "", "");
        }
        post("f1 one picture", pics("img/post1.png"), "");
        int grid = post("f1 grid", pics("img/post1.png", "img/post2.png"), "");
        // The like and the comment on the grid post make its row show a liker line and a comment
        // line, which are checked further down.
        call("SetClickOkSpaceg?userId=" + userId() + "&spaceId=" + grid, null);
        call("SetCommentMsSpaceg?userId=" + userId() + "&spaceId=" + grid + "&commentMsg=f1%20nice", null);
        post("f1 video", "", VIDEO);
        MainActivity main = openFeed();

        // Row 0 is the header and rows come newest first, so rows 1, 2 and 3 are the video, grid
        // and single-picture posts. The expected nickname ends in the phone number's last four
        // digits.
        View video = row(main, 1);
        assertEquals("用户0910", rowText(video, R.id.textuname));
        assertEquals("f1 video", rowText(video, R.id.textinfo));
        assertFalse(rowText(video, R.id.txt_publish_time).isEmpty());
        assertEquals(View.VISIBLE, video.findViewById(R.id.relvideo).getVisibility());
        // Images load asynchronously, so the avatar and thumbnails are polled rather than checked
        // right away.
        waitUntil(() -> loaded(video.findViewById(R.id.imageautar)));
        View gridRow = row(main, 2);
        RecyclerView images = gridRow.findViewById(R.id.rv_images);
        assertEquals(View.VISIBLE, images.getVisibility());
        waitUntil(() -> images.getChildCount() == 2 && loaded(images.getChildAt(1).findViewById(R.id.book_im)));
        assertEquals("用户0910", rowText(gridRow, R.id.showspace));
        assertEquals("用户0910:f1 nice", comment(gridRow));
        View single = row(main, 3);
        assertEquals(View.VISIBLE, single.findViewById(R.id.asingle).getVisibility());
        waitUntil(() -> loaded(single.findViewById(R.id.asingle)));

        // Pull down: page 1 again, with the post made meanwhile on top.
        post("f1 fresh", "", "");
        // pull() does not run the replies, so the header spinner is still visible here and can be
        // asserted before waitStopped().
        pull(main, true);
        assertEquals(View.VISIBLE, indicator(main, true).getVisibility());
        waitStopped(main);
        // The feed is newest first: fresh, video, grid, single, then text 9 to text 4 fill page
        // 1's ten posts, giving 11 adapter items with the header.
        assertEquals("f1 fresh", rowText(row(main, 1), R.id.textinfo));
        assertEquals(11, list(main).getAdapter().getItemCount());

        // Pull up at the bottom: page 2 follows page 1.
        pull(main, false);
        assertEquals(View.VISIBLE, indicator(main, false).getVisibility());
        waitStopped(main);
        // Page 2 starts right after "f1 text 4", so its first post, "f1 text 3", lands at adapter
        // position 11.
        assertEquals("f1 text 3", rowText(row(main, 11), R.id.textinfo));

        // Pull up until a page comes back empty: the indicator stops there too, and a later
        // pull-up still asks again.
        int before = 0;
        // `before` starts at 0, so the loop runs at least once. It ends when a pull-up adds no
        // rows, which means the last page came back empty.
        while (before != list(main).getAdapter().getItemCount()) {
            before = list(main).getAdapter().getItemCount();
            pull(main, false);
            waitStopped(main);
        }
        // One more pull after the empty page must still show the footer and leave the count
        // unchanged, which shows the end does not switch off load-more.
        pull(main, false);
        assertEquals(View.VISIBLE, indicator(main, false).getVisibility());
        waitStopped(main);
        assertEquals(before, list(main).getAdapter().getItemCount());
    }

    @Test
    public void pictureOpensThePagerAtIt() throws IOException {
        login("13600000902", 0);
        post("f2 one", pics("img/avatar2.png"), "");
        post("f2 grid", pics("img/post1.png", "img/post2.png", "img/avatar1.png"), "");
        MainActivity main = openFeed();

        // Row 1 is the three-picture post because it was made last. The thumbnails bind
        // asynchronously, hence the wait for three children.
        RecyclerView images = row(main, 1).findViewById(R.id.rv_images);
        waitUntil(() -> images.getChildCount() == 3);
        // Tapping the second thumbnail must open the pager at index 1, and the counter shows that
        // position one-based as "2/3".
        images.getChildAt(1).findViewById(R.id.book_im).performClick();
        ImagePagerActivity pager = start(ImagePagerActivity.class, nextStarted(main));
        assertEquals("2/3", text(pager, R.id.tvnumber));
        ViewPager pages = pager.findViewById(R.id.viewpager);
        assertEquals(1, pages.getCurrentItem());
        // The "list" extra carries the full picture URLs, so the second one ends with the key
        // given to pics().
        assertTrue(pager.getIntent().getStringArrayListExtra("list").get(1).endsWith("/img/post2.png"));
        waitUntil(() -> pages.getChildCount() == 3 && loaded((ImageView) pages.getChildAt(0))
                && loaded((ImageView) pages.getChildAt(1)) && loaded((ImageView) pages.getChildAt(2)));

        // A one-picture post binds to the single `asingle` view rather than the grid.
        row(main, 2).findViewById(R.id.asingle).performClick();
        pager = start(ImagePagerActivity.class, nextStarted(main));
        assertEquals("1/1", text(pager, R.id.tvnumber));
        ViewPager one = pager.findViewById(R.id.viewpager);
        waitUntil(() -> one.getChildCount() == 1 && loaded((ImageView) one.getChildAt(0)));

        // A picture the host does not have stays empty: it shows no other picture of the post.
        post("f2 missing", pics("img/post1.png", "img/none.png"), "");
        // A refresh brings the new post to row 1.
        pull(main, true);
        waitStopped(main);
        RecyclerView missing = row(main, 1).findViewById(R.id.rv_images);
        waitUntil(() -> missing.getChildCount() == 2 && loaded(missing.getChildAt(0).findViewById(R.id.book_im)));
        // For one second of wall-clock time, each pass lets queued work run and then checks that
        // the missing picture's slot is still empty. This catches a late load putting another
        // picture of the post there.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
            waitUntil(() -> true);
            assertFalse(loaded(missing.getChildAt(1).findViewById(R.id.book_im)));
        }
    }

    @Test
    public void videoPlays() throws IOException {
        login("13600000903", 0);
        post("f3 video", "", VIDEO);
        MainActivity main = openFeed();

        row(main, 1).findViewById(R.id.relvideo).performClick();
        Intent intent = nextStarted(main);
        assertEquals(ChildFrildVideoActivity.class.getName(), intent.getComponent().getClassName());
        ChildFrildVideoActivity player = start(ChildFrildVideoActivity.class, intent);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoview));
        // The path must be the URL taken from the VIDEO JSON.
        assertEquals("http://video.media-cdn.example/video/post52.mp4", video.getVideoPath());
        // The player reports the video ready, as the device's media player does.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void likeNeedsLoginThenNamesTheLiker() throws IOException {
        MainActivity loggedOut = openFeed();
        // Without a login, the like/comment button must open the login screen instead of the
        // popup.
        row(loggedOut, 1).findViewById(R.id.img_click_praise_or_comment).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(loggedOut).getComponent().getClassName());

        login("13600000904", 0);
        post("f4 post", "", "");
        MainActivity main = openFeed();
        View row = row(main, 1);
        // With no likes yet, the liker line is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.showspace).getVisibility());
        popup(row).findViewById(R.id.like).performClick();
        settle();
        // Row 1 is looked up again because the reload after the like may bind that position to
        // another view.
        assertEquals("用户0904", rowText(row(main, 1), R.id.showspace));
    }

    @Test
    public void commentBoxSendsAndShowsTheComment() throws IOException {
        login("13600000905", 0);
        post("f5 post", "", "");
        MainActivity main = openFeed();
        View box = main.findViewById(R.id.comment_view);
        View bar = main.findViewById(R.id.bottombar);

        // Opening the comment box hides the bottom bar, and submitting reverses both.
        popup(row(main, 1)).findViewById(R.id.comment).performClick();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        ((EditText) main.findViewById(R.id.edit)).setText("好看");
        click(main, R.id.submit);
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        settle();
        // A comment line reads as nickname, colon, text.
        assertEquals("用户0905:好看", comment(row(main, 1)));
    }

    @Test
    public void myMessagesListsAndDeletesMyPosts() throws IOException {
        login("13600000906", 0);
        post("m11 keep", "", "");
        post("m11 delete", "", "");
        MainActivity main = openFeed();
        // The newer post is first in the feed, and it is also the first entry in the message list.
        assertEquals("m11 delete", rowText(row(main, 1), R.id.textinfo));
        click(main, R.id.tabmine);
        click(main, R.id.myinformation);
        MessageActivity messages = start(MessageActivity.class, nextStarted(main));
        settle();
        RecyclerView list = messages.findViewById(R.id.message_list);
        // The list holds only this user's two posts.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("m11 delete", rowText(first, R.id.textinfo));

        first.findViewById(R.id.tvdelete).performClick();
        settle();
        // After the delete, the toast appears and only the older post is left at position 0.
        assertEquals("删除成功", lastToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("m11 keep", rowText(list.findViewHolderForAdapterPosition(0).itemView, R.id.textinfo));

        // Back on the feed, a pull-down is needed before the deleted post disappears from row 1.
        click(messages, R.id.back);
        click(main, R.id.tabchild);
        pull(main, true);
        waitStopped(main);
        assertEquals("m11 keep", rowText(row(main, 1), R.id.textinfo));
    }

    /**
     * A failed request (the page, a like or a comment) still ends the load, and a comment box left
     * open takes no page's comments.
     */
    @Test
    public void feedLoadEndsWhenARequestFails() throws Exception {
        login("13600000912", 0);
        // Ten posts plus the commented one make 11. Page 1 takes ten of them (11 items with the
        // header), so "fail 1" is left for page 2.
        for (int i = 1; i <= 10; i++) {
            post("fail " + i, "", "");
        }
        int commented = post("fail commented", "", "");
        call("SetCommentMsSpaceg?userId=" + userId() + "&spaceId=" + commented + "&commentMsg=ok", null);
        MainActivity main = openFeed();
        // The named endpoint fails only for the block, yet waitStopped() still returns, so the
        // indicators hide on failure. The toast then confirms the error was reported.
        unreachable("GetMsSpaceg", () -> {
            pull(main, false);
            waitStopped(main);
        });
        assertEquals("网络连接失败", lastToast());
        // The page-2 request failed, so no rows were added.
        assertEquals(11, list(main).getAdapter().getItemCount());
        // Here only the likes request fails, yet page 2's post still appears at row 11.
        unreachable("GetClickOkSpaceg", () -> {
            pull(main, false);
            waitStopped(main);
        });
        assertEquals("fail 1", rowText(row(main, 11), R.id.textinfo));
        // On the refresh, the comments request fails and the load must still end.
        unreachable("GetCommentMsSpaceg", () -> {
            pull(main, true);
            waitStopped(main);
        });

        // Row 2 is "fail 10" and row 1 is the commented post. Refreshing with the box open on row
        // 2 must not move row 1's comment onto row 2.
        popup(row(main, 2)).findViewById(R.id.comment).performClick();
        pull(main, true);
        waitStopped(main);
        assertEquals(View.GONE, row(main, 2).findViewById(R.id.rv_comments).getVisibility());
        assertEquals("用户0912:ok", comment(row(main, 1)));
    }

    /**
     * Rows rebound: the header keeps my nickname, no second decoration is added, and a
     * row without pictures that reuses a grid row's holder shows no grid.
     */
    @Test
    public void feedRowsRebindCleanly() throws IOException {
        login("13600000911", 0);
        // Eight plain posts and then three grids with comments put the grids at rows 1 to 3 and
        // the plain posts below. Scrolling down then makes plain rows reuse grid holders.
        for (int i = 1; i <= 8; i++) {
            post("plain " + i, "", "");
        }
        for (int i = 1; i <= 3; i++) {
            int id = post("grid " + i, pics("img/post1.png", "img/post2.png"), "");
            call("SetCommentMsSpaceg?userId=" + userId() + "&spaceId=" + id + "&commentMsg=ok", null);
        }
        MainActivity main = openFeed();
        // Two refreshes rebind the same rows. Each rebind must keep the header nickname and leave
        // exactly one decoration per inner list.
        for (int round = 0; round < 2; round++) {
            pull(main, true);
            waitStopped(main);
            assertEquals("用户0911", rowText(row(main, 0), R.id.defaultname));
            View grid = row(main, 1);
            assertEquals(1, ((RecyclerView) grid.findViewById(R.id.rv_images)).getItemDecorationCount());
            assertEquals(1, ((RecyclerView) grid.findViewById(R.id.rv_comments)).getItemDecorationCount());
        }

        RecyclerView list = list(main);
        Set<RecyclerView.ViewHolder> gridHolders = new HashSet<>();
        boolean reused = false;
        boolean last = false;
        // The list scrolls 60 px at a time and records every holder that showed a grid. Each plain
        // row must hide its grid, and `reused` notes a plain row in a former grid holder. The loop
        // stops at "plain 1", the oldest post, or at the end.
        while (!last && list.canScrollVertically(1)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                TextView text = holder.itemView.findViewById(R.id.textinfo);
                String info = text == null ? "" : text.getText().toString();
                if (info.startsWith("grid")) {
                    gridHolders.add(holder);
                } else if (info.startsWith("plain")) {
                    assertEquals(info, View.GONE, holder.itemView.findViewById(R.id.rv_images).getVisibility());
                    reused |= gridHolders.contains(holder);
                    last |= info.equals("plain 1");
                }
            }
            list.scrollBy(0, 60);
            // Idling the main looper lets layout and binding run after each scroll step.
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(reused);
    }

    // ---- the feed as a user sees it

    private static final String VIDEO = "[{\"video\":\"http://video.media-cdn.example/video/post52.mp4\"}]";

    /**
     * Switching to the circle tab and settling lets page 1 load before the test reads rows.
     */
    static MainActivity openFeed() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tabchild);
        settle();
        return main;
    }

    /** The feed's pull-to-refresh view (the Mine tab has a view of the same id). */
    private static ViewGroup swipe(MainActivity main) {
        // The view is searched through the fragments instead of by id on the activity, because
        // both tabs use the same id.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChildmodelsFragment) {
                return fragment.getView().findViewById(R.id.refresh_layout);
            }
        }
        throw new AssertionError("no circle tab");
    }

    /** The pull-down spinner (header) or the load-more indicator (footer) of the feed. */
    private static View indicator(MainActivity main, boolean header) {
        // This depends on the refresh layout holding the header at child 1 and the footer at child
        // 2.
        return swipe(main).getChildAt(header ? 1 : 2);
    }

    static void waitStopped(MainActivity main) {
        // A load counts as finished only when both indicators are hidden and no queued reply is
        // left in `pending`.
        waitUntil(() -> indicator(main, true).getVisibility() == View.GONE
                && indicator(main, false).getVisibility() == View.GONE && pending.isEmpty());
    }

    /**
     * Scrolls the feed to its top (or end) and drags a finger down (or up) over it. The replies
     * are not run here, so the indicator can be checked before the load ends.
     */
    private static void pull(MainActivity main, boolean down) {
        RecyclerView list = list(main);
        // The list is scrolled in 1000 px steps, idling after each so layout catches up, until it
        // cannot move further that way.
        while (list.canScrollVertically(down ? -1 : 1)) {
            list.scrollBy(0, down ? -1000 : 1000);
            shadowOf(getMainLooper()).idle();
        }
        View swipe = swipe(main);
        float x = swipe.getWidth() / 2f;
        float y = swipe.getHeight() / 2f;
        // The gesture starts mid-view, moves 40 px and then 320 px in total, and lifts at 320. A
        // pull-up uses the same distances upward.
        float step = down ? 40 : -40;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + step, y + 8 * step, y + 8 * step};
        for (int i = 0; i < actions.length; i++) {
            // Event times rise by 1 ms per event so the layout sees them in order.
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], x, ys[i], 0));
        }
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.child_list);
    }

    /** The row at this adapter position (0 is the header), scrolled into view. */
    static View row(MainActivity main, int position) {
        RecyclerView list = list(main);
        list.scrollToPosition(position);
        // scrollToPosition only asks for a layout, so this waits until a holder is bound at that
        // position.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first comment line under a row. */
    private static String comment(View row) {
        RecyclerView lines = row.findViewById(R.id.rv_comments);
        // The comment list is bound asynchronously, so this waits for it to be visible and to have
        // a first child.
        waitUntil(() -> lines.getVisibility() == View.VISIBLE && lines.getChildCount() > 0);
        return rowText(lines.getChildAt(0), R.id.commentusername);
    }

    /** Taps the row's like/comment button and returns the popup that opens beside it. */
    private static View popup(View row) {
        row.findViewById(R.id.img_click_praise_or_comment).performClick();
        // The popup is taken as the application's latest one, and it must be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    // ---- posts made straight on the server, as the logged-in user

    private static String pics(String... keys) {
        StringBuilder json = new StringBuilder("[");
        for (String key : keys) {
            // A comma is added only once something follows "[", so pics("a","b") gives
            // [{"pic":"a"},{"pic":"b"}].
            json.append(json.length() > 1 ? "," : "").append("{\"pic\":\"").append(key).append("\"}");
        }
        return json.append("]").toString();
    }

    /** Posts and returns the new post's id (the newest of the public feed). */
    private static int post(String text, String imageInfo, String videoInfo) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId());
        body.addProperty("textInfo", text);
        body.addProperty("imageInfo", imageInfo);
        body.addProperty("videoInfo", videoInfo);
        call("SendMsSpaceg", body.toString());
        // The public feed (userId 0) with page size 1 returns only the newest post. This works
        // only if no other post is made between the two calls.
        JsonObject feed = new JsonParser().parse(call("GetMsSpaceg?pageIndex=1&pageSize=1&isPage=true&userId=0", null)).getAsJsonObject();
        return feed.getAsJsonObject("data").getAsJsonArray("dataList").get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static String call(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // The token comes from the "authtoken" preference, which defaults to empty before login.
        c.setRequestProperty("token", SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "authtoken", "").toString());
        // A null body sends a plain GET. With a body, setDoOutput makes HttpURLConnection send a
        // POST.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response sends the request, and an HTTP error status surfaces as an
        // IOException here.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
