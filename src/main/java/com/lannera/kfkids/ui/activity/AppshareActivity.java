/*
 * Invite friends: loads the signed-in user's share data (QR code, invitation code, title) and
 * shares the share link through WeChat. The share button opens ShareWinDialog, whose "0" sends to
 * a WeChat chat and "1" to Moments.
 */
package com.lannera.kfkids.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannera.kfkids.R;
import com.lannera.kfkids.network.BaseConfig;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.AppshareContract;
import com.lannera.kfkids.network.presenter.AppsharePresenter;
import com.lannera.kfkids.network.reponse.AppShareResponse;
import com.lannera.kfkids.utils.UIUtils;
import com.lannera.kfkids.view.ShareWinDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppshareActivity extends Activity implements AppshareContract.View, ShareWinDialog.ReturnType {
    private ImageView back, ercodeimage;
    private TextView sharetitle, tvincode;
    private Button btn_share;
    private AppsharePresenter appsharePresenter;
    private IWXAPI api;
    /**
     * Filled by the share data; until it arrives a share carries nulls and the SDK refuses it.
     */
    private String shareUrl, appShareTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appshare);
        back = (ImageView) findViewById(R.id.back);
        ercodeimage = (ImageView) findViewById(R.id.ercodeimage);
        sharetitle = (TextView) findViewById(R.id.sharetitle);
        tvincode = (TextView) findViewById(R.id.tvincode);
        btn_share = (Button) findViewById(R.id.btn_share);
        // The WeChat API object is created and registered with the same APP_ID before any share is
        // sent through it.
        api = WXAPIFactory.createWXAPI(this, BaseConfig.APP_ID, true);
        api.registerApp(BaseConfig.APP_ID);
        appsharePresenter = new AppsharePresenter(this);
        int uid = (int) SharedPreferencesUtils.getParam(this, "userid", 0);
        // Share data is requested once, when the screen is created, for the id saved under
        // "userid".
        appsharePresenter.getAppshare(uid);

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is passed twice: once as the dialog's context and once as the
                // ReturnType whose getCallback receives the chosen share type.
                ShareWinDialog dialog = new ShareWinDialog(AppshareActivity.this, AppshareActivity.this);
                dialog.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getAppshareSuccess(AppShareResponse appShareResponse) {
        // Only code 0 with non-null data fills the screen and the two share fields. Any other
        // response just shows its message.
        if (appShareResponse.getCode() == 0 && appShareResponse.getData() != null) {
            AppShareResponse.AppShare appShare = appShareResponse.getData();
            // These two values are kept for getCallback, which reads them each time a share is
            // built.
            shareUrl = appShare.getShareUrl();
            appShareTitle = appShare.getAppShareTitle();
            // Glide loads the QR image into ercodeimage asynchronously, so the text fields below
            // can be set before the picture shows.
            Glide.with(this).load(appShare.getErcodeUrl()).into(ercodeimage);
            tvincode.setText(appShare.getOwnerInvitationCode());
            sharetitle.setText(appShareTitle);
        } else {
            UIUtils.showToast(appShareResponse.getMsg());
        }
    }

    @Override
    public void getAppshareFailure(Throwable t) {
        UIUtils.showErrorToast(t);
    }

    @Override
    public void getCallback(String ShareType) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = appShareTitle;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, tags this share. Two shares sent within
        // the same millisecond would carry the same tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // "0" is a WeChat chat, "1" Moments.
        req.scene = "1".equals(ShareType) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Any ShareType other than "1", null included, leaves the scene at WXSceneSession, so the
        // message goes to a chat.
        api.sendReq(req);
    }
}
