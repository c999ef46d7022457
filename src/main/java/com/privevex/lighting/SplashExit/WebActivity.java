package com.privevex.lighting.SplashExit;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.BaseActivity;

import config.AppInfo;

/**
 * Shows the catalog's web page (AppInfo.webPageUrl) in a WebView; links open inside it.
 */
public class WebActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(AppInfo.webPageUrl);
    }
}
