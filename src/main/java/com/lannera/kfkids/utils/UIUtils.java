package com.lannera.kfkids.utils;

import android.widget.Toast;

import com.lannera.kfkids.KfkidsApplication;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Toasts through the application context, so they also show after a screen has finished.
 */
public class UIUtils {

    public static void showToast(String msg) {
        Toast.makeText(KfkidsApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The shared error toast of the network callbacks.
     */
    public static void showErrorToast(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            showToast("网络连接超时");
        } else if (t instanceof HttpException) {
            showToast("服务器错误(" + ((HttpException) t).code() + ")");
        } else if (t instanceof IOException) {
            showToast("网络连接失败");
        } else {
            showToast("数据解析错误");
        }
    }
}
