package com.lannera.kfkids;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Plays Alipay for a test that sets {@link #paid}: the payment goes through, and the server is
 * told so as Alipay's server would. Otherwise the billing stand-in answers as it always does.
 */
@Implements(PayTask.class)
public class ShadowPayTask {
    static volatile boolean paid;

    @RealObject
    private PayTask realPayTask;

    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (!paid) {
            return reflector(PayTaskReflector.class, realPayTask).payV2(orderInfo, showLoading);
        }
        AppTest.server.markPaid(orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "");
        result.put("result", orderInfo);
        return result;
    }

    @ForType(PayTask.class)
    interface PayTaskReflector {
        @Direct
        Map<String, String> payV2(String orderInfo, boolean showLoading);
    }
}
