package com.lannera.kfkids;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.ui.activity.GetSmsCodeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the server stand-in runs on a free port of this machine, the app's
 * settings point at it, and the media hosts named in the code reach it through the JVM's proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.startShared();
        System.setProperty("kfkids.baseUrl", server.baseUrl());
        System.setProperty("kfkids.imageUrl", server.baseUrl());
        System.setProperty("kfkids.qiniuUp", "127.0.0.1:" + server.port());
        System.setProperty("kfkids.qiniuHttps", "false");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, but every test gets new
     * storage directories: the camera's file would fall outside the cached roots.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next screen the activity started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static int userId() {
        return (int) SharedPreferencesUtils.getParam(RuntimeEnvironment.getApplication(), "userid", 0);
    }

    /**
     * Logs in through the app's own SMS screen, as a user who typed this phone on the login
     * screen: the code the server sends is read from the server and typed into PhoneCode.
     */
    public static int login(String phone, int userType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetSmsCodeActivity.class)
                .putExtra("mobile", phone).putExtra("openId", "").putExtra("userType", userType);
        String before = server.lastSmsCode(phone);
        GetSmsCodeActivity sms = start(GetSmsCodeActivity.class, intent);
        // A new code is a new String, also when it has the same digits.
        waitUntil(() -> server.lastSmsCode(phone) != null && server.lastSmsCode(phone) != before);
        typeCode(sms, server.lastSmsCode(phone));
        waitUntil(() -> userId() != 0);
        return userId();
    }

    /** Types the code into the PhoneCode view's input, digit by digit, as a keyboard would. */
    public static TextView typeCode(Activity activity, String code) {
        TextView input = findEditText(activity.findViewById(R.id.editsms));
        for (char c : code.toCharArray()) {
            input.append(String.valueOf(c));
            shadowOf(getMainLooper()).idle();
        }
        return input;
    }

    private static TextView findEditText(View view) {
        if (view instanceof android.widget.EditText) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
