/*
 * Screen that shows a web page in a WebView with a toolbar title and a loading bar. onCreate reads
 * the URL and title from the intent and stops before building any views if no URL is given.
 * Otherwise it binds views, configures the WebView, attaches clients and then loads the page. The
 * WebViewClient sends digit-only tel: links to the dialer and shows the progress bar for other
 * loads, while the WebChromeClient updates the bar and hides it at 100. The back control steps
 * back through page history before closing.
 */
package com.quavator.fycommon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quavator.fycommon.base.SuperActivity;
import com.quavator.fycommon.model.WebActionModel;
import com.quavator.util.StringUtils;

public class WebActivity extends SuperActivity {


    /**
     * These are the intent extra keys; a WebActionModel under WEB_BEAN takes precedence over the
     * separate WEB_URL and WEB_TITLE strings.
     */
    public static final String WEB_BEAN = "webBean";
    public static final String WEB_TITLE = "webTitle";
    public static final String WEB_URL = "webUrl";
    private WebActionModel mWebActionModel;
    private String mUrl, mTitle;
    private WebView mWebView;

    private Toolbar mToolBar;
    private TextView actionCenterTv;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // After finish() the views are never bound, and every later init step uses them, so setup
        // has to stop here.
        if (!filterIntentData()) {
            return;
        }


        setContentView(R.layout.activity_web);
        initView();
        initWebSetting();
        initListener();
        initData();
    }

    private void initWebSetting() {

        // Wide viewport with overview mode fits pages to the screen width. Pinch zoom is allowed
        // but the on-screen zoom buttons are hidden, and pages are loaded from the network instead
        // of the cache.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    private boolean filterIntentData() {
        mWebActionModel = (WebActionModel) getIntent().getSerializableExtra(WEB_BEAN);
        if (mWebActionModel != null) {
            mUrl = mWebActionModel.getUrl();
            // The model's note field serves as the page title.
            mTitle = mWebActionModel.getNote();
        } else {
            mUrl = getIntent().getStringExtra(WEB_URL);
            mTitle = getIntent().getStringExtra(WEB_TITLE);
        }
        // When StringUtils reports the URL empty, the activity closes and the false result makes
        // onCreate skip the rest of setup.
        if (StringUtils.isEmpty(mUrl)) {
            finish();
            return false;
        }
        return true;
    }

    private void initData() {
        mWebView.loadUrl(mUrl);
        setTitle(mTitle);
    }

    private void initView() {

        mToolBar = findViewById(R.id.mToolbar);
        actionCenterTv = findViewById(R.id.actionCenter);
        mWebView = findViewById(R.id.browser);
        mProgressBar = findViewById(R.id.progress_bar);

    }

    private void initListener() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // A tel: link opens the dialer only when everything after the first colon is
                // digits. For tel:12345 the dialer opens and the WebView stays put. For tel:+1-555
                // the check fails and the link goes to the default handling without showing the
                // progress bar.
                if (url.startsWith("tel:")) {
                    //判断是否是否为电话格式
                    String phoneNum = url.substring(url.indexOf(":") + 1, url.length());
                    if (StringUtils.regexCheck("^\\d+$", phoneNum)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } else {
                    // The bar is shown for each non-tel navigation, and changeProgress hides it
                    // again once progress reaches 100.
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress is applied through the activity's handler rather than directly inside
                // the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int currProgress = mProgressBar.getProgress();
                        changeProgress(currProgress, newProgress);
                    }
                });
            }
        });
    }

    private void changeProgress(int currProgress, int newProgress) {
        mProgressBar.setProgress(newProgress);
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Because it takes a String, this overloads Activity's CharSequence setTitle rather than
     * overriding it, and writes only to the toolbar's centered text view.
     */
    private void setTitle(String title) {
        actionCenterTv.setText(title);
    }

    @Override
    public void pubClick(View view) {
        // Only the back control is handled; any other view routed here is ignored.
        if (view.getId() == R.id.back) {

            if (mWebView.canGoBack()) {
                mWebView.goBack(); //返回上个页面
            } else {
                finish();
            }
        }
    }
}
