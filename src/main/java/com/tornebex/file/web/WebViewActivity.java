package com.tornebex.file.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tornebex.file.R;
import com.tornebex.file.lib.IntentKey;
import com.tornebex.file.view.TitleView;
import com.king.common.base.ui.BaseActivity;

/**
 * In-app web page: the title bar shows the title extra, the WebView loads the url extra.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView mTitleView;

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        mTitleView.setTitle(getIntent().getStringExtra(IntentKey.TITLE));
        mTitleView.visibleMore(false);
    }

    @Override
    protected void setViews() {
        // Links open inside this page instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra(IntentKey.URL));
    }

    @Override
    protected void setListeners() {

    }
}
