/*
 * Shows the page named by the applyUrl extra in a WebView; links open inside the same view.
 */
package com.lannera.kfkids.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.lannera.kfkids.R;
import com.lannera.kfkids.base.BaseActivity;

public class H5Activity extends BaseActivity {
    private WebView webview;
    private ImageView back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5);
        webview = (WebView) findViewById(R.id.webview);
        back = (ImageView) findViewById(R.id.back);
        webview.getSettings().setJavaScriptEnabled(true);
        // Keeps followed links in this WebView instead of handing them to a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("applyUrl"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
