/*
 * Routes four log levels to android.util.Log only while the DEBUG flag is true; with it false, as
 * now, every call returns at once and nothing is logged.
 */
package me.dorbelia.swiperefresh.Utils;

public class Log {
    /**
     * A compile-time constant, so changing it needs a rebuild.
     */
    private static final boolean DEBUG = false;

    public static void i(String tag, String info) {
        if (!DEBUG)
            return;

        android.util.Log.i(tag, info);
    }

    public static void d(String tag, String info) {
        if (!DEBUG)
            return;

        android.util.Log.d(tag, info);
    }

    public static void e(String tag, String info) {
        if (!DEBUG)
            return;

        android.util.Log.e(tag, info);
    }

    public static void v(String tag, String info) {
        if (!DEBUG)
            return;

        android.util.Log.v(tag, info);
    }
}
