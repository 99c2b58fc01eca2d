/*
 * Drives the circle tab's publish screen under Robolectric through three flows. The first is a
 * text-only post, which opens the login screen while logged out. The second attaches photos, from
 * the album picker and from the camera with its crop screen, and then posts a video. The third
 * checks that a camera shot survives the screen being recreated. Each screen is started from the
 * intent the previous one fired, and its result is handed back with receiveResult, so the steps
 * follow real navigation order. Media answers the screens' media store queries from two static
 * files that the photo test fills before registering it.
 */
package com.lannera.kfkids;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.lannera.kfkids.adapter.GildeImageAdapter;
import com.lannera.kfkids.been.ImageInfobean;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.ui.MainActivity;
import com.lannera.kfkids.ui.activity.ClipImageActivity;
import com.lannera.kfkids.ui.activity.LoginActivity;
import com.lannera.kfkids.ui.activity.PublishedActivity;
import com.lannera.kfkids.view.ImagePickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static com.lannera.kfkids.FeedJobsTest.openFeed;
import static com.lannera.kfkids.FeedJobsTest.row;
import static com.lannera.kfkids.FeedJobsTest.rowText;
import static com.lannera.kfkids.FeedJobsTest.waitStopped;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post from the circle tab, with text alone, photos or a video. */
public class PublishJobsTest extends AppTest {

    @Test
    public void publishTextNeedsLoginAndKeepsTheLimit() throws Exception {
        // While logged out, the publish button starts the login screen rather than the publish
        // screen.
        MainActivity loggedOut = openFeed();
        click(loggedOut, R.id.imagefabiao);
        assertEquals(LoginActivity.class.getName(), nextStarted(loggedOut).getComponent().getClassName());

        login("13600000920", 0);
        MainActivity main = openFeed();
        click(main, R.id.imagefabiao);
        Intent toPublish = nextStarted(main);
        // The publish screen is started from the very intent the feed fired, so toPublish can
        // later carry the screen's result back to the feed.
        PublishedActivity publish = start(PublishedActivity.class, toPublish);
        assertEquals("发帖", text(publish, R.id.title));
        // An empty post is refused with the server's reason, and the screen stays.
        click(publish, R.id.btn_next);
        // waitUntil polls because the refusal arrives only once the server has answered; asserting
        // at once could see an older toast.
        waitUntil(() -> "发布内容不能为空".equals(lastToast()));
        assertFalse(publish.isFinishing());
        EditText info = publish.findViewById(R.id.testinfo);
        // 201 characters is one past the limit, so setting them should raise the limit toast at
        // once; each '字' is a single Java char.
        char[] tooLong = new char[201];
        Arrays.fill(tooLong, '字');
        info.setText(new String(tooLong));
        assertEquals("最多输入200个字符", lastToast());
        // "f6 text only" is 12 characters, so the counter reads 12/200.
        info.setText("f6 text only");
        assertEquals("12/200", text(publish, R.id.textcount));

        send(main, toPublish, publish);
        // The new post is expected at row 1 of the reloaded feed, and a text-only post keeps its
        // image list hidden.
        assertEquals("f6 text only", rowText(row(main, 1), R.id.textinfo));
        assertEquals(View.GONE, row(main, 1).findViewById(R.id.rv_images).getVisibility());
    }

    @Test
    public void publishPhotosFromAlbumAndCameraThenAVideo() throws Exception {
        login("13600000921", 0);
        // The picture and the video are written under DCIM on external storage, and Media hands
        // their paths back from its queries.
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        Media.picture = new File(dcim, "album.png");
        Files.write(Media.picture.toPath(), png(120, 80));
        Media.video = new File(dcim, "clip.mp4");
        // These bytes are compared at the end with what the video URL serves, so the upload must
        // carry them unchanged.
        Files.write(Media.video.toPath(), new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
        // Registering Media under the MediaStore authority routes the screens' media queries to
        // Media.query.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Storage permissions are granted up front so the album and camera flows can read and
        // write files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openFeed();

        // Album: the picker shows the device's picture; tap it and confirm.
        click(main, R.id.imagefabiao);
        Intent toPublish = nextStarted(main);
        PublishedActivity publish = start(PublishedActivity.class, toPublish);
        choose(publish, R.id.push_album);
        Intent toPicker = nextStarted(publish);
        ImagePickerActivity picker = start(ImagePickerActivity.class, toPicker);
        GridView pictures = picker.findViewById(R.id.picker_grid);
        // The grid fills asynchronously, and one child matches the single row Media returns.
        waitUntil(() -> pictures.getChildCount() == 1);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        click(picker, R.id.picker_confirm);
        // The picker's own result code and intent go back to the publish screen, as the system
        // would deliver them.
        shadowOf(publish).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Camera: the camera app writes its shot where the app asked; the crop screen squares it.
        choose(publish, R.id.push_photo);
        Intent camera = nextStarted(publish);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The screen chooses where the camera writes. The test plays the camera app by writing a
        // 90x60 PNG through that Uri.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ParcelFileDescriptor fd = publish.getContentResolver().openFileDescriptor(shot, "w");
        try (FileOutputStream out = new FileOutputStream(fd.getFileDescriptor())) {
            out.write(png(90, 60));
        }
        // The camera answers RESULT_OK with no data intent, so the screen must use the Uri it
        // chose itself.
        shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);
        Intent toClip = nextStarted(publish);
        ClipImageActivity clip = start(ClipImageActivity.class, toClip);
        click(clip, R.id.btn_sure);
        shadowOf(publish).receiveResult(toClip, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // Three cells are expected: the album picture, the cropped camera shot, and the add cell
        // after them that choose taps.
        assertEquals(3, ((GridView) publish.findViewById(R.id.gv_test)).getAdapter().getCount());

        ((EditText) publish.findViewById(R.id.testinfo)).setText("f6 photos");
        // With the session gone the upload token is refused, with the server's reason.
        Object token = SharedPreferencesUtils.getParam(publish, "authtoken", "");
        SharedPreferencesUtils.setParam(publish, "authtoken", "");
        click(publish, R.id.btn_next);
        waitUntil(() -> "请先登录".equals(lastToast()));
        SharedPreferencesUtils.setParam(publish, "authtoken", token);
        // The second picture fails to upload; sent again, each picture goes once.
        Path second = Paths.get((String) ((GridView) publish.findViewById(R.id.gv_test)).getAdapter().getItem(1));
        byte[] shotBytes = Files.readAllBytes(second);
        // An empty file makes this picture's upload fail. Its bytes are written back before the
        // post is sent again.
        Files.write(second, new byte[0]);
        click(publish, R.id.btn_next);
        waitUntil(() -> "上传失败".equals(lastToast()));
        Files.write(second, shotBytes);
        // On the resend, the post must show exactly two images with different keys, so no picture
        // is dropped or sent twice.
        send(main, toPublish, publish);
        View posted = row(main, 1);
        assertEquals("f6 photos", rowText(posted, R.id.textinfo));
        RecyclerView images = posted.findViewById(R.id.rv_images);
        waitUntil(() -> images.getChildCount() == 2 && loaded(images.getChildAt(0).findViewById(R.id.book_im))
                && loaded(images.getChildAt(1).findViewById(R.id.book_im)));
        List<ImageInfobean> keys = ((GildeImageAdapter) images.getAdapter()).getData();
        assertNotEquals(keys.get(0).getPic(), keys.get(1).getPic());

        // Video: the picker answers with the media store's entry for it.
        click(main, R.id.imagefabiao);
        toPublish = nextStarted(main);
        publish = start(PublishedActivity.class, toPublish);
        choose(publish, R.id.push_video);
        Intent toVideo = nextStarted(publish);
        assertEquals("video/*", toVideo.getType());
        shadowOf(publish).receiveResult(toVideo, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7")));
        // Once a video is chosen, the video preview shows and the photo grid is hidden.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.imagevideo).getVisibility());
        assertEquals(View.GONE, publish.findViewById(R.id.gv_test).getVisibility());
        ((EditText) publish.findViewById(R.id.testinfo)).setText("f6 video");
        send(main, toPublish, publish);
        posted = row(main, 1);
        assertEquals("f6 video", rowText(posted, R.id.textinfo));
        posted.findViewById(R.id.relvideo).performClick();
        // Tapping the post's video area starts a player, and its videopath extra holds the served
        // URL.
        String url = nextStarted(main).getStringExtra("videopath");
        assertTrue(url, url.startsWith("http://video.media-cdn.example/"));
        // The served bytes must match the file written at the start, byte for byte.
        assertArrayEquals(Files.readAllBytes(Media.video.toPath()), fetch(url));
    }

    @Test
    public void cameraShotSurvivesTheScreenBeingRecreated() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup takes the screen through create, start and resume before the photo entry is
        // chosen.
        ActivityController<PublishedActivity> controller = Robolectric.buildActivity(PublishedActivity.class).setup();
        choose(controller.get(), R.id.push_photo);
        Uri shot = nextStarted(controller.get()).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The system recreates the screen while the camera app is up.
        PublishedActivity publish = controller.recreate().get();
        // The result is delivered with request code 100 and no data, as a camera app returns it.
        shadowOf(publish).callOnActivityResult(100, Activity.RESULT_OK, null);
        Intent toClip = nextStarted(publish);
        assertEquals(ClipImageActivity.class.getName(), toClip.getComponent().getClassName());
        // The crop screen must get the same file the camera was told to write, compared by its
        // last path segment.
        assertEquals(shot.getLastPathSegment(), toClip.getData().getLastPathSegment());
    }

    /** Taps the "add" cell after the pictures and picks an entry of the menu that opens. */
    private static void choose(PublishedActivity publish, int entry) {
        GridView grid = publish.findViewById(R.id.gv_test);
        // The add cell is the grid's last child. With no pictures yet, that is position 0.
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        // The menu opens as a popup window, so the entry is looked up in the newest popup shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    /** Publishes, then hands the screen's result back to the feed, which reloads. */
    private static void send(MainActivity main, Intent toPublish, PublishedActivity publish) {
        click(publish, R.id.btn_next);
        // The screen finishes only after the post succeeds, so its success toast and result are
        // ready once this wait ends.
        waitUntil(publish::isFinishing);
        assertEquals("发布成功", lastToast());
        shadowOf(main).receiveResult(toPublish, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        // waitStopped lets the feed finish reloading before the caller reads its rows.
        waitStopped(main);
    }

    private static byte[] png(int width, int height) throws Exception {
        // A solid orange image of the given size is encoded as PNG with ImageIO on the JVM, not
        // through Android.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A media URL read through the proxy, as the app's player would. */
    private static byte[] fetch(String url) throws Exception {
        // The URL is opened with the JVM's own URL connection and read in full (readAllBytes needs
        // Java 9 or later).
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The device's media store: its one picture and one video, with their files. */
    public static class Media extends ContentProvider {
        /**
         * The fields are static so that the provider instance Robolectric creates sees the files
         * the test set.
         */
        static File picture;
        static File video;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // Projection, selection and order are ignored, so every query gives exactly one row.
            // Its DATA column holds the video's path when the Uri path contains /video/, and the
            // picture's path otherwise.
            cursor.addRow(new Object[]{(uri.getPath().contains("/video/") ? video : picture).getPath()});
            return cursor;
        }

        /**
         * The write and type operations do nothing and return null or 0, because the flows only
         * read from the store.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
