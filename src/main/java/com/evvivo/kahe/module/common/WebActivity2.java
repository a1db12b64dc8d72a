/*
 * Hosts a web page in a WebView under a title bar with back, close, reload and share buttons, and
 * adds the stored user token to the URL. Callers start it through the static go* methods, which
 * set the URL and an optional type or noToken extra. initViews sets up the WebView first, then
 * reads the extras and loads the page. PaxWebChromeClient reports page titles to
 * OnWebViewSetTitleListener, which shows them in the centre of the title bar. JsObject2 is exposed
 * to scripts as "Android" and reports back through onWebviewOnItemClickListener. The back key and
 * back button step through the WebView history before closing.
 */
package com.evvivo.kahe.module.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.WebViewClientBase;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.module.webview.JsObject2;
import com.evvivo.kahe.module.webview.PaxWebChromeClient;
import com.evvivo.kahe.utils.DisplayUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.CircleProgressView;

public class WebActivity2 extends RxBaseActivity implements PaxWebChromeClient.OnWebViewSetTitle, JsObject2.onWebviewOnItemClickListener {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.circle_progress)
    CircleProgressView progressBar;

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_iv_close)
    ImageView commonTitleIvClose;
    @BindView(R.id.common_title_ll_close)
    RelativeLayout commonTitleLlClose;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_iv_reload)
    ImageView commonTitleIvReload;
    @BindView(R.id.common_title_iv_share)
    ImageView commonTitleIvShare;
    @BindView(R.id.common_title_ll_reload)
    RelativeLayout commonTitleLlReload;


    /**
     * Public intent-extra keys, shared with the starters below and read in initViews.
     */
    public static String WEBVIEW_URL = "webview_url";
    public static String WEBVIEW_TYPE = "webview_type";
    private String url = "";
    private String taskID;
    private String stakType;
    private LoginInfo userInfo;
    private String token;
    private PaxWebChromeClient chromeClient;
    private JsObject2 jsObject;
    /**
     * When it is "1", initViews shows the reload and share buttons.
     */
    String type = "";
    private String noToken;

    public static void goWebView(Context context, String url) {
        context.startActivity(new Intent(context, WebActivity2.class)
                .putExtra(WEBVIEW_URL, url));
    }

    /**
     * Passing type "1" shows the reload and share buttons.
     */
    public static void goWebViewByType(Context context, String url, String type) {
        context.startActivity(new Intent(context, WebActivity2.class)
                .putExtra(WEBVIEW_URL, url).putExtra(WEBVIEW_TYPE, type));
    }


    /**
     * Stores the extra under the literal key "noToken", which initViews reads back.
     */
    public static void goWebViewByNoLogin(Context context, String url, String noToken) {
        context.startActivity(new Intent(context, WebActivity2.class)
                .putExtra(WEBVIEW_URL, url).putExtra("noToken", noToken));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 取消加载对话框
        DisplayUtil.hideLoading(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because onDestroy can run when the views were never bound or were already
        // cleared.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the chrome client that setupWebView created, so that setup must
        // have run before a result arrives.
        chromeClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it steps back in the WebView history, or finishes the
        // activity when there is none. Returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack(); //WebView的后退操作
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_web2;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupWebView();
        type = getIntent().getStringExtra(WEBVIEW_TYPE);
        url = getIntent().getStringExtra(WEBVIEW_URL);
        noToken = getIntent().getStringExtra("noToken");
        userInfo = ToolUtils.getUserInfo(mContext);
        token = ToolUtils.getUsertoken(mContext);
        // For a non-empty type, "1".endsWith(type) holds only when type is exactly "1", so only
        // that value shows reload and share.
        if (!TextUtils.isEmpty(type) && "1".endsWith(type)) {
            commonTitleLlReload.setVisibility(View.VISIBLE);
            commonTitleIvShare.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url = url + "&token=" + token ;
            } else {
                url = url + "?token=" + token;
            }
            mWebView.loadUrl(url);
        }
    }

    @OnClick({R.id.common_title_iv_close, R.id.common_title_iv_reload, R.id.common_title_iv_share, R.id.common_title_ll_back})
    public void onViewClicked(View view) {
        // The back layout and the back key behave the same way. Close finishes at once, whatever
        // history the page has.
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                if (mWebView == null) {
                    return;
                }
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;

            case R.id.common_title_iv_close:
                finish();
                break;
            case R.id.common_title_iv_reload:
                if (mWebView == null) {
                    return;
                }
                mWebView.reload();
                break;
            case R.id.common_title_iv_share:
                onShare();
                break;
        }
    }

    /**
     * 对webview的设置（支持js等）
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // The spinner is null-checked because this method can run before or without that view
        // being bound.
        if (progressBar != null) {
            progressBar.spin();
        }

        WebSettings webSettings = mWebView.getSettings();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and above, remote inspection of this app's WebViews stays off.
            WebView.setWebContentsDebuggingEnabled(false);
        }


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //防止WebView调用系统浏览器打开新网页
        mWebView.setWebViewClient(new WebViewClientBase(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            // The spinner is hidden when the first page's content becomes visible (an API 23
            // callback), not in onPageFinished.
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    progressBar.stopSpinning();
                }
            }
        });

        mWebView.requestFocus(View.FOCUS_DOWN);

        webSettings.setDefaultTextEncodingName("UTF-8");


        // JsObject2 gets both the activity and the WebView. It reports to this activity as its
        // item-click listener, and scripts reach it as window.Android.
        jsObject = new JsObject2(this, mWebView);
        jsObject.setWebviewOnItemClickListener(this);
        mWebView.addJavascriptInterface(jsObject, "Android");
        // This chrome client is installed on the WebView, so page titles reach
        // OnWebViewSetTitleListener and it also receives activity results.
        chromeClient = new PaxWebChromeClient(this);
        chromeClient.setOnWebViewSetTitleClickListener(this);
        mWebView.setWebChromeClient(chromeClient);
        // Pages start at 100 percent scale.
        mWebView.setInitialScale(100);
    }


    public void onShare() {
        // Shows a short toast, then calls the page's own share() function through a javascript:
        // URL. The page has to define share().
        ToastUtil.showShort(mContext, "onshare");
        if (mWebView != null) {
            String url = "javascript:share()";
            mWebView.loadUrl(url);
        }
    }


    public void wxCallBack() {
        if (mWebView != null) {
            // The same call as in WebActivity1: with taskID "7" and stakType "2" the page runs
            // taskSuccess('7','2','1').
            String url = "javascript:taskSuccess('" + taskID + "','" + stakType + "','1')";
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void OnWebViewSetTitleListener(String title) {
        // Empty titles are ignored, and so is any title that arrives before the title view is
        // bound. Any exception from setText is logged and swallowed.
        try {
            if (!TextUtils.isEmpty(title) && commonTitleTvCenter != null) {
                commonTitleTvCenter.setText(title);
            }
        } catch (Exception e) {
            LogUtils.e("OnWebViewSetTitleListener");
        }
    }

    @Override
    public void onWebviewOnItemClickListener(int type, String result) {
        if (type == 1) {
            if (TextUtils.isEmpty(result)) return;
        }
    }
}
