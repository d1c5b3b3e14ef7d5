/*
 * Shows the page passed as the "url" extra in a WebView and finishes when the back image is
 * clicked. It has no presenter, and initView needs initParams to have set url first.
 */
package com.ixtania.sdk.useragreement.policy.view;

import mvp.BasePresenter;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtania.sdk.useragreement.R;
import com.ixtania.sdk.useragreement.base.BaseActivity;

/**
 * 类描述：显示 "url" extra 的页面（隐私政策或用户协议），返回图片关闭页面
 */
public class PolicyWebActivity extends BaseActivity {
    public String url;

    @Override
    public final void initParams() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public final BasePresenter getPresenter() {
        return null;
    }

    @Override
    public final void initView() {
        setContentView(R.layout.uasdk_activity_policy_web);
        WebView webView = findViewById(R.id.webview);
        // Links inside the page stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public final void initListener() {

    }

    /**
     * Only the back image's id closes the page; clicks on other views are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
}
