/*
 * WeChat calls this screen back after an auth or a share. A successful auth hands its code to the
 * listener set by LoginActivity; every response closes the screen.
 */
package com.lannera.kfkids.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lannera.kfkids.network.BaseConfig;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static OnstatesListener onstatesListener;
    private IWXAPI api;

    public interface OnstatesListener {
        void statesCallBack(int status, String strcode);
    }

    public static void setstatesListener(OnstatesListener listener) {
        onstatesListener = listener;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, BaseConfig.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a granted auth is passed on: the listener logs in with the code unconditionally.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            onstatesListener.statesCallBack(resp.errCode, ((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
