/*
 * Measures download speed from the device-wide received-byte total in TrafficStats, sampling once
 * a second on a daemon Timer thread. startShowNetSpeed takes the first sample, and each tick
 * compares with the previous one held in lastBytes and lastTime. Each result is posted through the
 * given Handler, which delivers it on that handler's own thread.
 */
package com.lannera.kfkids.utils;

import android.app.Activity;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Sends the download speed to the handler once a second, as message 100 with the text in obj,
 * until the activity it was made for finishes.
 */
public class NetWorkSpeedUtils {
    private final Context context;
    private final Handler handler;
    private long lastBytes;
    private long lastTime;

    public NetWorkSpeedUtils(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void startShowNetSpeed() {
        lastBytes = TrafficStats.getTotalRxBytes();
        lastTime = System.currentTimeMillis();
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    cancel();
                    return;
                }
                long bytes = TrafficStats.getTotalRxBytes();
                long time = System.currentTimeMillis();
                // Turns bytes per elapsed milliseconds into KiB per second; for example, 512000
                // bytes over 1000 ms gives 500. The max calls keep a counter drop at 0 and guard
                // against a zero interval.
                long speed = Math.max(0, bytes - lastBytes) * 1000 / Math.max(1, time - lastTime) / 1024;
                lastBytes = bytes;
                lastTime = time;
                Message msg = handler.obtainMessage(100, speed + " kb/s");
                handler.sendMessage(msg);
            }
        }, 1000, 1000);
    }
}
