/*
 * Drives the login, registration and WeChat binding screens end to end under Robolectric, starting
 * at the Mine tab's login row. Each step reads the Intent a screen started, checks its target
 * class and extras, and then starts that screen by hand with the same Intent. codeSent must run
 * before enterCode: it waits for the shared server to issue a fresh SMS code, which enterCode then
 * types in. WeChat's answer is simulated by handing a SendAuth.Resp straight to
 * WXEntryActivity.onResp. Results are checked through shared preferences, userId() and the Mine
 * tab's header.
 */
package com.lannera.kfkids;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.ui.MainActivity;
import com.lannera.kfkids.ui.activity.BindphoneActivity;
import com.lannera.kfkids.ui.activity.GetSmsCodeActivity;
import com.lannera.kfkids.ui.activity.LoginActivity;
import com.lannera.kfkids.ui.activity.SelectIdentityActivity;
import com.lannera.kfkids.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in by phone and SMS code, log in with WeChat, register with an identity, and bind a
 * phone to a WeChat account.
 */
public class LoginJobsTest extends AppTest {

    @Test
    public void phoneAndCodeLogIn() {
        String phone = "19900007001";
        LoginActivity login = openLogin();
        // A plain phone login carries an empty openId, which is what separates it from the WeChat
        // binding path in bindAPhoneToAWeChatAccount.
        Intent toSms = next(login, R.id.editphone, phone, GetSmsCodeActivity.class);
        assertEquals(phone, toSms.getStringExtra("mobile"));
        assertEquals("", toSms.getStringExtra("openId"));

        GetSmsCodeActivity sms = codeSent(toSms, phone);
        // The message names the number by its last four digits, here 7001 from 19900007001.
        assertTrue(text(sms, R.id.tvmsg).contains("7001"));
        int first = Integer.parseInt(text(sms, R.id.numbercode));
        // Advancing the main looper's clock by five seconds ticks the countdown once per second,
        // so a first value of 60 must read 55 afterwards.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(first - 5, Integer.parseInt(text(sms, R.id.numbercode)));
        // The resend control stays unclickable while the countdown runs.
        assertFalse(sms.findViewById(R.id.numbercode).isClickable());

        MainActivity main = enterCode(sms, phone);
        assertFalse(((String) pref("authtoken", "")).isEmpty());
        // A personal login stores userType 0, where the organisation path in
        // registerAsAnOrganisation stores 1.
        assertEquals(0, (int) pref("userType", -1));
        mineShows(main, phone);
    }

    @Test
    public void refusesABadPhoneOrAWrongCode() throws Exception {
        LoginActivity login = openLogin();
        // Ten digits, one short of a mobile number, so the login screen refuses it with a toast
        // and starts nothing.
        type(login, R.id.editphone, "1390000700");
        click(login, R.id.btn_next);
        assertEquals("请输入有效手机号", lastToast());
        assertNull(nextStarted(login));

        BindphoneActivity bind = start(BindphoneActivity.class);
        // The bind screen runs the same check, here on nine digits.
        type(bind, R.id.editphone, "139000070");
        click(bind, R.id.btn_next);
        assertEquals("请输入有效手机号", lastToast());
        assertNull(nextStarted(bind));

        String phone = "13900007009";
        GetSmsCodeActivity sms = codeSent(next(login, R.id.editphone, phone, GetSmsCodeActivity.class), phone);
        // Adds one to the real code and wraps it at four digits, so it always differs: 0420
        // becomes 0421, and 9999 becomes 0000.
        String wrong = String.format("%04d", (Integer.parseInt(server.lastSmsCode(phone)) + 1) % 10000);
        typeCode(sms, wrong);
        waitUntil(() -> "验证码错误".equals(lastToast()));
        assertEquals(0, userId());
        // After a wrong code the screen stays open so the user can try again, and no session is
        // stored.
        assertFalse(sms.isFinishing());
        assertNull(nextStarted(sms));

        // Out of the server's reach, the right code is answered with the reason.
        GetSmsCodeActivity offline = codeSent(next(login, R.id.editphone, phone, GetSmsCodeActivity.class), phone);
        // Only the RegOrLogin call is unreachable inside the lambda, so the SMS screen can still
        // be opened and the right code typed, and the failure toast is what comes back.
        unreachable("RegOrLogin", () -> {
            typeCode(offline, server.lastSmsCode(phone));
            waitUntil(() -> "网络连接失败".equals(lastToast()));
        });
        assertEquals(0, userId());
    }

    @Test
    public void weChatAccountWithoutPhoneGoesToBinding() {
        LoginActivity login = openLogin();
        // The WeChat button is tapped before any response is played, as a real auth request would
        // be.
        click(login, R.id.wechatlogin);
        // A refused auth reaches no one.
        playWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertNull(nextStarted(login));

        // A good auth code closes the login screen and moves on to binding, because this WeChat
        // account has no phone yet.
        playWeChat(BaseResp.ErrCode.ERR_OK, "l2-auth-code");
        waitUntil(login::isFinishing);
        Intent bind = nextStarted(login);
        assertEquals(BindphoneActivity.class.getName(), bind.getComponent().getClassName());
        // The server's openId for the WeChat account begins with wx. It travels in the extras
        // together with the auth code.
        assertTrue(bind.getStringExtra("openId").startsWith("wx"));
        assertEquals("l2-auth-code", bind.getStringExtra("code"));
        // No user is logged in until a phone is bound.
        assertEquals(0, userId());
    }

    @Test
    public void registerAsAnOrganisation() {
        String phone = "13900007003";
        LoginActivity login = openLogin();
        click(login, R.id.registbtn);
        SelectIdentityActivity identity = follow(login, SelectIdentityActivity.class);
        click(identity, R.id.institutions);
        BindphoneActivity bind = follow(identity, BindphoneActivity.class);
        Intent toSms = next(bind, R.id.editphone, phone, GetSmsCodeActivity.class);
        // Choosing the organisation identity carries userType 1 through the bind screen to the SMS
        // screen.
        assertEquals(1, toSms.getIntExtra("userType", 0));
        assertEquals("", toSms.getStringExtra("openId"));

        MainActivity main = enterCode(codeSent(toSms, phone), phone);
        assertEquals(1, (int) pref("userType", -1));
        mineShows(main, phone);
        // An organisation's invite row shows the certification text rather than the personal
        // invite text.
        assertEquals("申请机构认证，成为凯芙童模合伙人，共享收益", text(main, R.id.tvyaoqin));
    }

    @Test
    public void bindAPhoneToAWeChatAccount() {
        String phone = "16600007004";
        LoginActivity login = openLogin();
        playWeChat(BaseResp.ErrCode.ERR_OK, "l4-auth-code");
        waitUntil(login::isFinishing);
        BindphoneActivity bind = follow(login, BindphoneActivity.class);
        Intent toSms = next(bind, R.id.editphone, phone, GetSmsCodeActivity.class);
        String openId = toSms.getStringExtra("openId");
        assertTrue(openId.startsWith("wx"));
        assertEquals("l4-auth-code", toSms.getStringExtra("code"));

        enterCode(codeSent(toSms, phone), phone);
        int user = userId();
        // Binding stores the same openId that came from the WeChat step.
        assertEquals(openId, pref("openId", ""));

        // Logged out, the same WeChat account now logs straight in with its phone.
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "userid", 0);
        login = start(LoginActivity.class);
        playWeChat(BaseResp.ErrCode.ERR_OK, "l4-auth-code");
        // This time no SMS step is needed: the WeChat response alone logs the user in, as the same
        // user id as before.
        waitUntil(() -> userId() != 0);
        assertEquals(user, userId());
        assertTrue(login.isFinishing());
        mineShows(follow(login, MainActivity.class), phone);
    }

    /** MainActivity, the Mine tab, and its login row while nobody is logged in. */
    private static LoginActivity openLogin() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tabmine);
        click(main, R.id.rellogin);
        return follow(main, LoginActivity.class);
    }

    /** Types into a field, taps next and returns the screen it opened, checked by class. */
    private static Intent next(Activity activity, int field, String value, Class<?> type) {
        // Each helper below idles the main looper after it acts, so posted work has run before the
        // next assertion.
        type(activity, field, value);
        click(activity, R.id.btn_next);
        Intent intent = nextStarted(activity);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void type(Activity activity, int field, String value) {
        ((EditText) activity.findViewById(field)).setText(value);
        // Idling runs any text watchers and posted work that react to the new text.
        shadowOf(getMainLooper()).idle();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Robolectric records a started activity but does not launch it, so the helper checks the
        // Intent's target and starts that screen itself.
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Opens the SMS screen and waits for the code the server sent on its start. */
    private static GetSmsCodeActivity codeSent(Intent toSms, String phone) {
        // Taken before the screen starts, because the SMS screen asks the server for a code as
        // soon as it opens. The value is null if this phone never had one.
        String before = server.lastSmsCode(phone);
        GetSmsCodeActivity sms = start(GetSmsCodeActivity.class, toSms);
        // A new code is a new String, also when it has the same digits.
        waitUntil(() -> server.lastSmsCode(phone) != null && server.lastSmsCode(phone) != before);
        return sms;
    }

    /** Types the server's code and returns the main screen the session opens. */
    private static MainActivity enterCode(GetSmsCodeActivity sms, String phone) {
        // The code is read from the server rather than guessed, so the test never depends on how
        // codes are made.
        typeCode(sms, server.lastSmsCode(phone));
        waitUntil(() -> userId() != 0);
        // A successful login closes the SMS screen and opens MainActivity.
        assertTrue(sms.isFinishing());
        return follow(sms, MainActivity.class);
    }

    private static void mineShows(MainActivity main, String phone) {
        click(main, R.id.tabmine);
        // The Mine tab loads the user asynchronously, so the test waits for the phone to appear
        // before checking the name.
        waitUntil(() -> phone.equals(text(main, R.id.userphone)));
        // The default nickname is 用户 followed by the number's last four digits: 13900007003 gives
        // 用户7003.
        assertEquals("用户" + phone.substring(7), text(main, R.id.username));
    }

    /** WeChat answers the auth request: its entry screen gets the response. */
    private static void playWeChat(int errCode, String code) {
        WXEntryActivity entry = start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // Calling onResp directly stands in for the WeChat app calling back. The entry screen must
        // close itself afterwards.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // Idling lets the login screen act on what the entry screen passed on.
        shadowOf(getMainLooper()).idle();
    }

    private static Object pref(String key, Object defaultValue) {
        // The default value also fixes the type returned, so callers cast to the default's type.
        return SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), key, defaultValue);
    }
}
