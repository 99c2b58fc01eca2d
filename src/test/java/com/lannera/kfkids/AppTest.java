package com.lannera.kfkids;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lannera.kfkids.network.RetrofitInstance;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.ui.activity.GetSmsCodeActivity;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the server stand-in runs on a free port of this machine, the app's
 * settings point at it, and the media hosts named in the code reach it through the JVM's proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    /** This test's server calls whose answer has not reached the main thread yet. */
    protected static Set<Object> pending;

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

    /**
     * Counts the server calls (every call ends in observeOn) in a set of this test's own: a call
     * of an earlier test that ends late leaves it alone.
     */
    @Before
    public void countCalls() {
        Set<Object> calls = ConcurrentHashMap.newKeySet();
        pending = calls;
        RxJavaPlugins.setOnObservableSubscribe((observable, observer) -> {
            if (!(observable instanceof ObservableObserveOn)) {
                return observer;
            }
            Object call = new Object();
            calls.add(call);
            @SuppressWarnings("unchecked") Observer<Object> inner = (Observer<Object>) observer;
            return new Observer<Object>() {
                public void onSubscribe(Disposable d) { inner.onSubscribe(d); }
                public void onNext(Object o) { inner.onNext(o); }
                public void onError(Throwable e) { inner.onError(e); calls.remove(call); }
                public void onComplete() { inner.onComplete(); calls.remove(call); }
            };
        });
    }

    @After
    public void stopCounting() {
        RxJavaPlugins.setOnObservableSubscribe(null);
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

    /** Waits until every server call this test made has been answered on the main thread. */
    public static void settle() {
        waitUntil(() -> pending.isEmpty());
    }

    /**
     * Runs the step with the server's endpoint out of reach, as on a lost connection: the app's
     * requests to it made meanwhile fail with an IOException.
     */
    public static void unreachable(String endpoint, Runnable step) throws Exception {
        RetrofitInstance.getJsonInstance();
        RetrofitInstance.getJsonTokenInstance();
        Field[] fields = {RetrofitInstance.class.getDeclaredField("jsonInstance"),
                RetrofitInstance.class.getDeclaredField("jsonTokenInstance")};
        Retrofit[] kept = new Retrofit[fields.length];
        for (int i = 0; i < fields.length; i++) {
            fields[i].setAccessible(true);
            kept[i] = (Retrofit) fields[i].get(null);
            OkHttpClient client = ((OkHttpClient) kept[i].callFactory()).newBuilder().addInterceptor(chain -> {
                if (chain.request().url().encodedPath().equals("/" + endpoint)) {
                    throw new IOException("unreachable");
                }
                return chain.proceed(chain.request());
            }).build();
            fields[i].set(null, kept[i].newBuilder().client(client).build());
        }
        try {
            step.run();
        } finally {
            for (int i = 0; i < fields.length; i++) {
                fields[i].set(null, kept[i]);
            }
        }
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

    /** True once the view shows a picture that came over the network, not one of the app's own. */
    public static boolean loaded(View view) {
        Drawable d = ((ImageView) view).getDrawable();
        Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap()
                : d instanceof RoundedDrawable ? ((RoundedDrawable) d).getSourceBitmap() : null;
        return b != null && shadowOf(b).getCreatedFromResId() == -1;
    }

    /**
     * A finger drawn down the screen and lifted, as a pull to refresh. The layout calls its
     * listener when its spinner's animation ends on a drawn frame; Robolectric draws no frames, so
     * the test ends that animation as drawing would.
     */
    public static void pullDown(SwipeRefreshLayout layout) throws Exception {
        for (int y = 10; y <= 410; y += 50) {
            touch(layout, y == 10 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y);
        }
        touch(layout, MotionEvent.ACTION_UP, 100, 410);
        assertTrue(layout.isRefreshing());
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (!(layout.getChildAt(i) instanceof ScrollView)) {
                animationEnd.invoke(layout.getChildAt(i));
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(getMainLooper()).idle();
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
