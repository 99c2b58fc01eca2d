package com.lannera.kfkids.network;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

/**
 * Server addresses and app keys. The addresses are settings (system properties) so that a run can
 * point the app at the server it started without editing code.
 */
public class BaseConfig {
    /** WeChat app id, registered with the WeChat SDK. */
    public static final String APP_ID = "wx00000000kfkids0";
    /** Base URL of the app's server; every service path is relative to it. */
    public static final String BASE_URL = System.getProperty("kfkids.baseUrl", "http://localhost:8080/");
    /** Prefix of the server-relative image paths (courses, parts, banners, orders). */
    public static final String IMAGE_URL = System.getProperty("kfkids.imageUrl", BASE_URL);
    /** Whether Qiniu uploads go over https; the default keeps the SDK's https upload hosts. */
    public static final boolean QINIU_HTTPS = Boolean.parseBoolean(System.getProperty("kfkids.qiniuHttps", "true"));

    /**
     * The Qiniu upload host ("host:port") from the setting kfkids.qiniuUp, or null, which leaves
     * the SDK to pick Qiniu's zone as it does by default.
     */
    public static Zone qiniuZone() {
        String upHost = System.getProperty("kfkids.qiniuUp");
        return upHost == null ? null : new FixedZone(new String[]{upHost});
    }
}
