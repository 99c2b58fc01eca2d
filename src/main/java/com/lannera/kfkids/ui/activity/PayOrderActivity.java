/*
 * Pays for a course with Alipay or WeChat Pay. The launching intent supplies courseId and a
 * display amount string. The user picks a method, Alipay by default, and the next button asks the
 * matching presenter to create an order for the stored user id and course. Alipay order info goes
 * to PayTask on a worker thread, and the result is posted back to mHandler, which on success sets
 * result 1001 and finishes. WeChat order fields are packed into a PayReq and sent through the
 * registered IWXAPI.
 */
package com.lannera.kfkids.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.lannera.kfkids.R;
import com.lannera.kfkids.network.BaseConfig;
import com.lannera.kfkids.network.SharedPreferencesUtils;
import com.lannera.kfkids.network.contract.GetWechatpayContract;
import com.lannera.kfkids.network.contract.GetalipayContract;
import com.lannera.kfkids.network.presenter.GetalipayPresenter;
import com.lannera.kfkids.network.presenter.GetwechatpayPresenter;
import com.lannera.kfkids.network.reponse.CreatAlipayOrdermResponse;
import com.lannera.kfkids.network.reponse.CreatWechatOrdermResponse;
import com.lannera.kfkids.network.request.PayResult;
import com.lannera.kfkids.utils.UIUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付订单界面
 */
public class PayOrderActivity extends Activity implements GetalipayContract.View, GetWechatpayContract.View {
    private String strpaymoney;
    private ImageView back;
    private TextView tvshifpay;
    private RelativeLayout relalipay;
    private RelativeLayout relweixinpay;
    private ImageView weiimage;
    private ImageView alipayimage;
    private Button btn_next;
    private int payslelect = 0;//0:支付宝  1：微信
    private IWXAPI api;
    private GetwechatpayPresenter getwechatpayPresenter;
    private GetalipayPresenter getalipayPresenter;
    private int courseId;
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_order);
        back = (ImageView) findViewById(R.id.back);
        tvshifpay = (TextView) findViewById(R.id.tvshifpay);
        relalipay = (RelativeLayout) findViewById(R.id.relalipay);
        relweixinpay = (RelativeLayout) findViewById(R.id.relweixinpay);
        weiimage = (ImageView) findViewById(R.id.weiimage);
        alipayimage = (ImageView) findViewById(R.id.alipayimage);
        btn_next = (Button) findViewById(R.id.btn_next);
        courseId = this.getIntent().getIntExtra("courseId", 0);
        // The amount string is displayed exactly as received, with no formatting or parsing.
        strpaymoney = this.getIntent().getExtras().getString("paymoney");
        tvshifpay.setText(strpaymoney);
        btn_next.setText("待支付 ¥ " + strpaymoney);
        api = WXAPIFactory.createWXAPI(this, BaseConfig.APP_ID, true);
        api.registerApp(BaseConfig.APP_ID);
        getwechatpayPresenter = new GetwechatpayPresenter(this);
        getalipayPresenter = new GetalipayPresenter(this);
        relalipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing a method only changes payslelect and swaps the check images; no request
                // is sent until btn_next is tapped.
                payslelect = 0;
                alipayimage.setImageDrawable(getResources().getDrawable(R.mipmap.select));
                weiimage.setImageDrawable(getResources().getDrawable(R.mipmap.noselect));
            }
        });
        relweixinpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payslelect = 1;
                alipayimage.setImageDrawable(getResources().getDrawable(R.mipmap.noselect));
                weiimage.setImageDrawable(getResources().getDrawable(R.mipmap.select));
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (payslelect == 0) {//支付宝
                    // The user id is read at click time from shared preferences, defaulting to 0
                    // when absent.
                    int uid = (int) SharedPreferencesUtils.getParam(PayOrderActivity.this, "userid", 0);
                    getalipayPresenter.getalipayDevice(uid, courseId);
                } else {//微信
                    int uid = (int) SharedPreferencesUtils.getParam(PayOrderActivity.this, "userid", 0);
                    getwechatpayPresenter.getWechatpayDevice(uid, courseId);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void getalipaySuccess(CreatAlipayOrdermResponse response) {
        // Only code 0 launches the Alipay flow; any other code shows nothing to the user.
        if (response.getCode() == 0) {
            String appinfo = response.getData();
            Log.e("appinfo", "appinfo：" + appinfo);
            //调用支付宝支付工具类
            alipay(appinfo);
        }
    }

    @Override
    public void getalipayFailure(Throwable t) {
        UIUtils.showErrorToast(t);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        UIUtils.showToast("支付成功");
                        // Result code 1001 tells the calling screen that payment went through; on
                        // failure the activity stays open with no result set, so the user can pick
                        // a method and try again.
                        setResult(1001);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        UIUtils.showToast("支付失败");
                    }
                    break;
                }

                default:
                    break;
            }
        }

        ;
    };

    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOrderActivity.this);
                // The returned map is posted with what set to SDK_PAY_FLAG, the only value
                // handleMessage acts on.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getWechatpaySuccess(CreatWechatOrdermResponse response) {
        //注册到微信
        api.registerApp(BaseConfig.APP_ID);
        PayReq req = new PayReq();
        Log.d("order", "" + JSON.toJSONString(response));
        // When response is null, the PayReq keeps only the fixed fields set below and is still
        // sent.
        if (response != null) {
            req.appId = BaseConfig.APP_ID;
            req.partnerId = response.getPartnerid();
            req.prepayId = response.getPrepayid();
            req.nonceStr = response.getNonceStr();
            req.timeStamp = response.getTimeStamp();
            req.sign = response.getPaySign();
        }
        // Fixed package value the WeChat Pay app flow expects for app payments, independent of the
        // server response.
        req.packageValue = "Sign=WXPay";
        req.extData = "app data"; // optional

        api.sendReq(req);
    }

    @Override
    public void getWechatpayFailure(Throwable t) {
        UIUtils.showErrorToast(t);
    }
}
