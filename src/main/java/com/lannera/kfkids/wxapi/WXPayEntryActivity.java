/*
 * WeChat Pay calls this screen back with the payment result. A paid result is reported to the
 * server through WeixinPayNotify before "支付成功" is shown; anything else shows "支付失败".
 * The screen closes either way.
 */
package com.lannera.kfkids.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.network.BaseConfig;
import com.lannera.kfkids.network.contract.GetWeixinPayNotifyContract;
import com.lannera.kfkids.network.presenter.GetWeixinPayNotifyPresenter;
import com.lannera.kfkids.network.reponse.WeixinPayNotifyResponse;
import com.lannera.kfkids.utils.UIUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The payment result arrives in onResp through the SDK handler. The server's answer to the notify
 * call comes back through the two show methods of the contract view.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, GetWeixinPayNotifyContract.View {
    private TextView tvpayresult;
    private IWXAPI api;
    private GetWeixinPayNotifyPresenter getWeixinPayNotifyPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        tvpayresult = (TextView) findViewById(R.id.tvpayresult);
        // The view and the presenter are set before handleIntent, because handleIntent passes the
        // response on to onResp, which uses both.
        getWeixinPayNotifyPresenter = new GetWeixinPayNotifyPresenter(this);
        api = WXAPIFactory.createWXAPI(this, BaseConfig.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback when the screen is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a pay response with ERR_OK goes to the server. A cancel, an error or any other
        // response type shows failure at once, with no server call.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getWeixinPayNotifyPresenter.getWeixinPayNotify();
        } else {
            showResult("支付失败");
        }
    }

    /**
     * Shows the result both on screen and as a toast, then closes the screen.
     */
    private void showResult(String result) {
        tvpayresult.setText(result);
        UIUtils.showToast(result);
        finish();
    }

    @Override
    public void showWeixinPayNotifySuccess(WeixinPayNotifyResponse weixinPayNotifyResponse) {
        // Even after WeChat reported success, only a server code of 0 counts as paid; any other
        // code shows failure.
        showResult(weixinPayNotifyResponse.getCode() == 0 ? "支付成功" : "支付失败");
    }

    @Override
    public void showWeixinPayNotifyFailure(Throwable t) {
        // On a network failure the result text is left as it is; only the error toast shows before
        // the screen closes.
        UIUtils.showErrorToast(t);
        finish();
    }
}
