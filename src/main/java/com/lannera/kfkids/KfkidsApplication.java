package com.lannera.kfkids;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for helpers that are called without one, such as
 * UIUtils.showToast and the token-carrying Retrofit instance.
 */
public class KfkidsApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
