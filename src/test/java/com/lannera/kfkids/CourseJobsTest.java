/*
 * End-to-end tests of the course screens, run under Robolectric against the server the base class
 * starts. Most tests log in through the SMS flow first, then open a course with detail(), act
 * through clicks and taps, and use waitUntil to wait for server replies. The pay tests share the
 * pay and toOrder fields set by openPayOrder, so the Alipay test can hand the order screen's
 * result back to the pay screen. ShadowPayTask.paid, which that test sets to get a paid answer, is
 * reset after each test so the next one starts unpaid.
 */
package com.lannera.kfkids;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.lannera.kfkids.been.CourseAction;
import com.lannera.kfkids.ui.activity.AppshareActivity;
import com.lannera.kfkids.ui.activity.CourseDetailActivity;
import com.lannera.kfkids.ui.activity.CoursePayActivity;
import com.lannera.kfkids.ui.activity.LoginActivity;
import com.lannera.kfkids.ui.activity.PayOrderActivity;
import com.lannera.kfkids.ui.activity.PlayVideoActiviry;
import com.lannera.kfkids.ui.activity.PublishedActivity;
import com.lannera.kfkids.view.ShareWinDialog;
import com.lannera.kfkids.view.Topupwindow;
import com.lannera.kfkids.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A course's detail, studying its parts, buying it, sharing, and the training video
 * session with its rating dialog.
 */
public class CourseJobsTest extends AppTest {
    /**
     * The marks that parts() appends when a row's ispay or imagenopay view shows.
     */
    private static final String OPEN = "已解锁";
    private static final String LOCKED = "未解锁";

    @After
    public void alipayAnswersUnpaidAgain() {
        ShadowPayTask.paid = false;
    }

    @Test
    public void detailShowsTheCourseAndItsPartsByPayStatus() {
        // The seeded agent (read only) has bought the first course but not the second.
        login("13800000001", 0);
        // Logging in first makes the detail load with this user's pay status.
        CourseDetailActivity bought = detail(1).get();
        assertEquals("少儿模特形体基础", text(bought, R.id.coursedetailname));
        assertEquals("共   3  节课", text(bought, R.id.courtotle));
        assertEquals("从站姿、坐姿到基础舞步，帮助孩子养成挺拔的体态。", text(bought, R.id.courseinfo));
        assertEquals("开始课程", text(bought, R.id.tvstady));
        // Each row reads name, action count, mark, for example "第一节 正确站姿 2 已解锁".
        assertEquals(Arrays.asList("第一节 正确站姿 2 " + OPEN, "第二节 优雅坐姿 1 " + OPEN, "第三节 基础舞步 2 " + OPEN),
                parts(bought));
        ImageView image = bought.findViewById(R.id.course_image);
        // The picture comes over the network, so the test waits until a drawable is set.
        waitUntil(() -> image.getDrawable() != null);

        CourseDetailActivity unpaid = detail(2).get();
        assertEquals("T台台步训练", text(unpaid, R.id.coursedetailname));
        assertEquals("加入学习 ¥ 199.00", text(unpaid, R.id.tvstady));
        // In an unpaid course the first part is still open; only the later part is locked.
        assertEquals(Arrays.asList("第一节 走直线 1 " + OPEN, "第二节 定点造型 1 " + LOCKED), parts(unpaid));
    }

    @Test
    public void openPartsPlayAndLockedPartsAreRefused() {
        // No login in this test's first half.
        ActivityController<CourseDetailActivity> detail = detail(1);
        CourseDetailActivity out = detail.get();
        // Logged out, the study button opens the login screen. awaitStarted takes that intent off
        // the queue.
        click(out, R.id.tvstady);
        awaitStarted(out, LoginActivity.class);
        tapPart(out, 1);
        assertEquals("本节课程需邀请两名好友注册或付费购买方可解锁观看", lastToast());
        tapPart(out, 2);
        assertEquals("本节课程需付费购买方可解锁观看", lastToast());
        // A locked part only shows a toast and starts no screen.
        assertNull(nextStarted(out));
        tapPart(out, 0);
        // The first part plays even when logged out. Its intent carries the part's actions as
        // JSON.
        assertEquals(Arrays.asList("靠墙站立", "收腹挺胸"), actionNames(awaitStarted(out, PlayVideoActiviry.class)));

        // Logged in, back on the same screen: the seeded agent's bought course plays.
        login("13800000001", 0);
        // Pausing and resuming makes the screen ask the server again; the wait ends once the
        // bought state shows.
        detail.pause().resume();
        waitUntil(() -> "开始课程".equals(text(out, R.id.tvstady)));
        // Each nextStarted call removes one started intent, so this empties the queue of screens
        // the login opened. The next awaitStarted then sees only what the tap starts.
        while (nextStarted(out) != null) {
            continue;
        }
        tapPart(out, 2);
        assertEquals(Arrays.asList("踏步节奏", "转身定点"), actionNames(awaitStarted(out, PlayVideoActiviry.class)));
        // On a bought course, the study button plays the first part.
        click(out, R.id.tvstady);
        assertEquals(Arrays.asList("靠墙站立", "收腹挺胸"), actionNames(awaitStarted(out, PlayVideoActiviry.class)));
    }

    @Test
    public void alipayUnpaidAnswerIsRefusedAndAPaidOneBuysTheCourse() {
        login("13700000301", 0);
        ActivityController<CourseDetailActivity> detail = detail(2);
        PayOrderActivity order = openPayOrder(detail.get(), "T台台步训练", "199.00");
        // The first payment attempt answers unpaid: a failure toast, the order screen stays open,
        // and a newly opened detail still shows the price.
        click(order, R.id.btn_next);
        waitUntil(() -> "支付失败".equals(lastToast()));
        assertFalse(order.isFinishing());
        assertEquals("加入学习 ¥ 199.00", text(detail(2).get(), R.id.tvstady));

        ShadowPayTask.paid = true;
        click(order, R.id.btn_next);
        waitUntil(() -> "支付成功".equals(lastToast()));
        assertTrue(order.isFinishing());
        // Hands the finished order screen's result code and data to the pay screen, as the system
        // would on return; the pay screen then closes itself.
        shadowOf(pay).receiveResult(toOrder.intent, shadowOf(order).getResultCode(), shadowOf(order).getResultIntent());
        assertTrue(pay.isFinishing());
        assertBought(detail);
    }

    @Test
    public void weixinPayBuysTheCourseWhenWeChatAnswersPaid() {
        login("13700000302", 0);
        ActivityController<CourseDetailActivity> detail = detail(3);
        PayOrderActivity order = openPayOrder(detail.get(), "镜头表现力入门", "59.00");
        // Chooses WeChat Pay before confirming.
        click(order, R.id.relweixinpay);
        click(order, R.id.btn_next);
        // The order's pay fields go to WeChat; the screen logs them.
        waitUntil(() -> !ShadowLog.getLogsForTag("order").isEmpty());
        // The logged pay fields must include a prepayid value starting with "wx".
        assertTrue(ShadowLog.getLogsForTag("order").get(0).msg.contains("\"prepayid\":\"wx"));

        // WeChat answers through its entry screen: first cancelled, then paid.
        WXPayEntryActivity cancelled = start(WXPayEntryActivity.class);
        cancelled.onResp(payResp(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("支付失败", text(cancelled, R.id.tvpayresult));
        WXPayEntryActivity paid = start(WXPayEntryActivity.class);
        // A PayResp reports the pay type, so ERR_OK goes to the server notify. The screen closes
        // only once the server answers.
        paid.onResp(payResp(BaseResp.ErrCode.ERR_OK));
        waitUntil(paid::isFinishing);
        assertEquals("支付成功", text(paid, R.id.tvpayresult));
        assertBought(detail);
    }

    @Test
    public void shareShowsTheInvitationAndSendsAWeChatShare() {
        login("13700000401", 0);
        CourseDetailActivity detail = detail(1).get();
        click(detail, R.id.shade);
        // The share screen is started from the intent the detail issued.
        AppshareActivity share = start(AppshareActivity.class, awaitStarted(detail, AppshareActivity.class));
        waitUntil(() -> !text(share, R.id.tvincode).isEmpty());
        // The invitation code is "KF" followed by the user id, for example user 42 gives "KF42".
        assertEquals("KF" + userId(), text(share, R.id.tvincode));
        assertEquals("邀请你一起来学习课程", text(share, R.id.sharetitle));
        ImageView qrcode = share.findViewById(R.id.ercodeimage);
        waitUntil(() -> qrcode.getDrawable() != null);

        // The share button opens ShareWinDialog. Tapping its WeChat icon closes it and sends the
        // share.
        click(share, R.id.btn_share);
        PopupWindow dialog = latestPopup();
        assertTrue(dialog instanceof ShareWinDialog && dialog.isShowing());
        dialog.getContentView().findViewById(R.id.imagewechart).performClick();
        assertFalse(dialog.isShowing());
        // The request reaches the WeChat SDK, which refuses it here for want of a WeChat app.
        assertTrue(sentToWeChat());
    }

    @Test
    public void trainingPlaysTheActionsInTurnAndEndsInPublished() {
        // Not logged in: the first part is open to anyone.
        CourseDetailActivity detail = detail(1).get();
        tapPart(detail, 0);
        Intent toPlay = awaitStarted(detail, PlayVideoActiviry.class);
        PlayVideoActiviry play = start(PlayVideoActiviry.class, toPlay);
        ShadowVideoView video = shadowOf((VideoView) play.findViewById(R.id.webview));
        // The title reads "position/total", two spaces, then the action name.
        assertEquals("1/2  靠墙站立", text(play, R.id.name));
        assertEquals("http://video.media-host.example/video/a101.mp4", video.getVideoURIString());
        // playreight moves to the next action and playleft to the previous one. Each move also
        // switches the video's URI.
        click(play, R.id.playreight);
        assertEquals("2/2  收腹挺胸", text(play, R.id.name));
        assertEquals("http://video.media-host.example/video/a102.mp4", video.getVideoURIString());
        click(play, R.id.playleft);
        assertEquals("1/2  靠墙站立", text(play, R.id.name));

        // Pausing opens Topupwindow; its continue button closes it and starts the video again.
        click(play, R.id.puse);
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        PopupWindow popup = latestPopup();
        assertTrue(popup instanceof Topupwindow && popup.isShowing());
        popup.getContentView().findViewById(R.id.imagcontinue).performClick();
        assertFalse(popup.isShowing());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Each video plays to its end; after the last the session is done.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals("2/2  收腹挺胸", text(play, R.id.name));
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(play.isFinishing());
        Intent done = nextStarted(play);
        assertEquals(PublishedActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("完成训练", text(start(PublishedActivity.class, done), R.id.title));

        // The same intent starts a new session; the exit button in the pause popup closes it.
        PlayVideoActiviry again = start(PlayVideoActiviry.class, toPlay);
        click(again, R.id.puse);
        latestPopup().getContentView().findViewById(R.id.imageexit).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void ratingAnActionSendsItAndToastsTheAnswer() {
        login("13700000601", 0);
        CourseDetailActivity detail = detail(1).get();
        tapPart(detail, 0);
        PlayVideoActiviry play = start(PlayVideoActiviry.class, awaitStarted(detail, PlayVideoActiviry.class));
        click(play, R.id.imagefankui);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // Tapping a rating sends it; the toast shows once the server answers.
        rating.findViewById(R.id.tv2).performClick();
        waitUntil(() -> "感谢您的反馈".equals(lastToast()));
        // The dialog slides out for 350 ms before it closes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(350));
        assertFalse(rating.isShowing());
    }

    /**
     * Set by openPayOrder. The Alipay test uses them to return the order screen's result to the
     * pay screen.
     */
    private CoursePayActivity pay;
    private IntentForResult toOrder;

    /** From the unpaid detail's study button through the confirm screen to the pay screen. */
    private PayOrderActivity openPayOrder(CourseDetailActivity detail, String name, String price) {
        // On an unpaid course the study button opens the confirm screen. Its pay button starts the
        // order screen for a result.
        click(detail, R.id.tvstady);
        pay = start(CoursePayActivity.class, awaitStarted(detail, CoursePayActivity.class));
        assertEquals(name, text(pay, R.id.coursename));
        assertEquals(price, text(pay, R.id.tvshifpay));
        click(pay, R.id.tvbtnpay);
        toOrder = shadowOf(pay).getNextStartedActivityForResult();
        PayOrderActivity order = start(PayOrderActivity.class, toOrder.intent);
        // For example "待支付 ¥ 199.00".
        assertEquals("待支付 ¥ " + price, text(order, R.id.btn_next));
        return order;
    }

    /** Back on the detail, the course shows as bought. */
    private static void assertBought(ActivityController<CourseDetailActivity> detail) {
        // Pause and resume make the detail reload. Each failing row is used as the assertion
        // message.
        detail.pause().resume();
        waitUntil(() -> "开始课程".equals(text(detail.get(), R.id.tvstady)));
        for (String part : parts(detail.get())) {
            assertTrue(part, part.endsWith(" " + OPEN));
        }
    }

    /**
     * Only errCode is set; the type is the one PayResp reports itself.
     */
    private static PayResp payResp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    private static boolean sentToWeChat() {
        // True as soon as the SDK logged a sendReq line under its tag, whatever became of the
        // request afterwards.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.startsWith("sendReq")) {
                return true;
            }
        }
        return false;
    }

    private static PopupWindow latestPopup() {
        // The latest popup the application showed, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The detail of the course, once its parts are shown. */
    private static ActivityController<CourseDetailActivity> detail(int courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", courseId);
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        RecyclerView parts = controller.get().findViewById(R.id.course_detail_list);
        // Rows appear only after the server's reply, so the wait ends once the list has a child.
        waitUntil(() -> parts.getChildCount() > 0);
        // Screens started before this one (the main screen after logging in) are not its own.
        while (nextStarted(controller.get()) != null) {
            continue;
        }
        return controller;
    }

    /** Each part's row: name, number of actions and its mark. */
    private static List<String> parts(Activity detail) {
        RecyclerView list = detail.findViewById(R.id.course_detail_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row showing both views gets both marks; a row showing neither gets an empty mark
            // after its trailing space.
            String mark = row.findViewById(R.id.ispay).getVisibility() == View.VISIBLE ? OPEN : "";
            mark += row.findViewById(R.id.imagenopay).getVisibility() == View.VISIBLE ? LOCKED : "";
            rows.add(textOf(row, R.id.coursename) + " " + textOf(row, R.id.coursetotal) + " " + mark);
        }
        return rows;
    }

    private static void tapPart(Activity detail, int position) {
        RecyclerView list = detail.findViewById(R.id.course_detail_list);
        // position indexes the list's current child views, not adapter items.
        list.getChildAt(position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the activity to start a screen of the given class, and returns its intent. */
    private static Intent awaitStarted(Activity activity, Class<?> type) {
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the intent. Each nextStarted call removes it from
        // the queue, so it can be read only once.
        waitUntil(() -> (next[0] = nextStarted(activity)) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static List<String> actionNames(Intent play) {
        List<String> names = new ArrayList<>();
        // The jsonstr extra is parsed with fastjson into CourseAction objects.
        for (CourseAction action : JSON.parseArray(play.getStringExtra("jsonstr"), CourseAction.class)) {
            names.add(action.getActionName());
        }
        return names;
    }

    private static String textOf(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
