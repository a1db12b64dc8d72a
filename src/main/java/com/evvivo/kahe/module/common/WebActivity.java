/*
 * Hosts a web page in an AgentWeb view below a custom title bar. Static go* helpers put the URL
 * and optional type, mobile or "noToken" extras on an Intent. initViews reads those extras,
 * appends token and mobile query parameters, builds the AgentWeb and registers two JavaScript
 * bridges. The WebViewClient and WebChromeClient keep the spinner and title in step with loading,
 * and hand the token to pages on the same host as the last started page. Title-bar clicks and the
 * back key close the page, reload it, step back in history, or share an article and report the
 * share to the server.
 */
package com.evvivo.kahe.module.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.App;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.CardArticleListInfo;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.module.dialog.ShareDialog;
import com.evvivo.kahe.module.webview.CustomNavigationJsObject;
import com.evvivo.kahe.module.webview.JsObject;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.CircleProgressView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WebActivity extends RxBaseActivity implements JsObject.onWebviewOnItemClickListener {


    @BindView(R.id.circle_progress)
    CircleProgressView progressBar;
    private LoginInfo userInfo;
    private String token;
    protected AgentWeb mAgentWeb;
    @BindView(R.id.container)
    RelativeLayout container;
    /**
     * A value of "1" makes the reload and share buttons visible.
     */
    String type = "";
    /**
     * Any non-empty value skips loading the stored user info and token, so no token parameter is
     * added and gettoken is never called.
     */
    private String noToken;
    public static String WEBVIEW_URL = "webview_url";
    /**
     * Starts as the Intent URL plus added parameters, then is replaced by every URL passed to
     * onPageStarted; onPageFinished compares hosts against it.
     */
    private String load_url = "";
    public static String WEBVIEW_TYPE = "webview_type";
    public static String WEBVIEW_KAHE_INFO = "webview_kahe_info";
    public static String WEBVIEW_USER_PHONE = "webview_user_phone";
    /**
     * None of the static helpers below set this extra; while it is null the share click does
     * nothing.
     */
    CardArticleListInfo.ArticleListEntity kaheArticleInfo;
    private String mobile = "";
    @BindView(R.id.common_title_iv_close)
    ImageView commonTitleIvClose;
    @BindView(R.id.common_title_ll_close)
    RelativeLayout commonTitleLlClose;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;

    @BindView(R.id.common_title_iv_reload)
    ImageView commonTitleIvReload;
    @BindView(R.id.common_title_ll_reload)
    RelativeLayout commonTitleLlReload;
    @BindView(R.id.common_title_iv_share)
    ImageView commonTitleIvShare;

    /**
     * Plain launch; initViews adds the stored token to the URL.
     */
    public static void goWebView(Context mContext, String htmlUrl) {
        mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra(WEBVIEW_URL, htmlUrl));
    }

    /**
     * Also passes a phone number that initViews appends as a mobile query parameter.
     */
    public static void goWebViewByMobile(Context mContext, String htmlUrl, String loginMobile) {
        mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra(WEBVIEW_URL, htmlUrl)
                .putExtra(WEBVIEW_USER_PHONE, loginMobile));
    }

    /**
     * Passing type "1" shows the reload and share buttons.
     */
    public static void goWebViewByType(Context mContext, String htmlUrl, String type) {
        mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra(WEBVIEW_URL, htmlUrl).putExtra(WEBVIEW_TYPE, type));
    }

    /**
     * The token argument is only tested for emptiness in initViews; a non-empty value turns off
     * the stored-token handling.
     */
    public static void goWebViewByNoLogin(Context mContext, String htmlUrl, String token) {
        mContext.startActivity(new Intent(mContext, WebActivity.class).putExtra(WEBVIEW_URL, htmlUrl).putExtra("noToken", token));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }


    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }


    @Override
    protected void onResume() {
        // Forwards resume and pause to AgentWeb so the WebView follows the activity; the null
        // check covers calls before initViews has built it.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null) {
            // AgentWeb is torn down after super.onDestroy, so the view is released last.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        type = getIntent().getStringExtra(WEBVIEW_TYPE);
        load_url = getIntent().getStringExtra(WEBVIEW_URL);
        noToken = getIntent().getStringExtra("noToken");
        kaheArticleInfo = (CardArticleListInfo.ArticleListEntity) getIntent().getSerializableExtra(WEBVIEW_KAHE_INFO);
        mobile = getIntent().getStringExtra(WEBVIEW_USER_PHONE);

        // userInfo and token stay null when "noToken" is present.
        if (TextUtils.isEmpty(noToken)) {
            userInfo = ToolUtils.getUserInfo(mContext);
            token = ToolUtils.getUsertoken(mContext);
        }

        // "1".endsWith(type) is also true for "", but the emptiness check leaves "1" as the only
        // value that shows the buttons.
        if (!TextUtils.isEmpty(type) && "1".endsWith(type)) {
            commonTitleLlReload.setVisibility(View.VISIBLE);
            commonTitleIvShare.setVisibility(View.VISIBLE);
        }

        // Example: a URL p becomes p?token=T, while p?a=1 becomes p?a=1&token=T, so existing query
        // parameters are kept.
        if (!TextUtils.isEmpty(load_url) && TextUtils.isEmpty(noToken)) {
            if (load_url.contains("?")) {
                load_url = load_url + "&token=" + token;
            } else {
                load_url = load_url + "?token=" + token;
            }
        }

        // Runs after the token step, giving for example p?token=T&mobile=M.
        if (!TextUtils.isEmpty(mobile)) {
            if (load_url.contains("?")) {
                load_url = load_url + "&mobile=" + mobile;
            } else {
                load_url = load_url + "?mobile=" + mobile;
            }
        }

        long start = System.currentTimeMillis();
        // The default indicator is made transparent so only the circle spinner shows progress;
        // strict security, asking before opening other apps, and interception of unknown URLs are
        // set here, and go() starts the load.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(mContext.getResources().getColor(android.R.color.transparent))// 设置 进度条颜色
                .setAgentWebWebSettings(AgentWebSettingsImpl.getInstance())
                .setPermissionInterceptor(mPermissionInterceptor)
                .setWebChromeClient(mWebChromeClient) //WebChromeClient
                .setWebViewClient(mWebViewClient) //WebViewClient
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1) //错误界面
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(load_url);
        if (progressBar != null) {
            // The spinner runs until progress reaches 100 or an error is received.
            progressBar.spin();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On a debuggable build this turns WebView remote debugging off; the version test
            // repeats the outer one.
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(false);
            }
        }

        LogUtils.i("执行url " + load_url);
        // The activity registers itself as the listener so page calls to this bridge can trigger
        // the article-relay event.
        jsObject = new JsObject(this, mContext);

        CustomNavigationJsObject customNavigationJsObject = new CustomNavigationJsObject(this);
        jsObject.setWebviewOnItemClickListener(this);
        if (mAgentWeb != null) {
            // Pages see the navigation object as "czb" and jsObject as "android".
            mAgentWeb.getJsInterfaceHolder().addJavaObject("czb", customNavigationJsObject);
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", jsObject);
        }

        LogUtils.i("Info", "init used time:" + (System.currentTimeMillis() - start));
    }

    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {

        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            LogUtils.e("mPermissionInterceptor  url:" + url + "  permission:" + permissions + " action:" + action);
            return false;
        }
    };
    private JsObject jsObject;

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
            // Keeping the latest started URL lets the host test in onPageFinished follow
            // navigation and redirects.
            load_url = url;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors hide and stop the spinner in the same way as a progress of 100.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                progressBar.stopSpinning();
            }
            endRefresh();
            LogUtils.i("失败");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.i("加载完成..." + url);
            // The token is passed to the page's gettoken function only when a token exists and the
            // finished page has the same host as load_url; pages on other hosts do not receive it.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(load_url) && url != null
                    && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(load_url).getHost())) {
                mAgentWeb.getJsAccessEntrace().quickCallJs("gettoken", token);
            }
            // endRefresh is an empty hook, run after every finish or error.
            endRefresh();
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtils.e("Info", "onProgress:" + newProgress);
            // 0 restarts the spinner and 100 hides it; values in between are only logged.
            if (newProgress == 0) {
                if (progressBar != null) {
                    progressBar.spin();
                }
            } else if (newProgress == 100) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    progressBar.stopSpinning();
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.e("onReceivedTitle " + title);
            // Titles beginning with "http" are skipped so a bare URL does not become the header
            // text.
            if (commonTitleTvCenter != null
                    && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
                commonTitleTvCenter.setText(title);
            }
        }
    };

    public void endRefresh() {
    }

    @OnClick({R.id.common_title_iv_close, R.id.common_title_iv_reload, R.id.common_title_iv_share, R.id.common_title_ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_iv_close:
                finish();
                break;
            case R.id.common_title_iv_reload:
                // Reloads whatever page is current, not the original load_url.
                mAgentWeb.getWebCreator().getWebView().reload();
                break;
            case R.id.common_title_iv_share:
                // Without article data there is nothing to share or report.
                if (kaheArticleInfo == null) {
                    break;
                }
                // The user's invitation code is added to the article's detail URL as an
                // &invitation= parameter.
                String articleUrl = kaheArticleInfo.getDetail_url() + "&invitation=" + userInfo.getInvitation();
                Share(kaheArticleInfo.getTitle(), kaheArticleInfo.getDescribe(), kaheArticleInfo.getImg(), articleUrl);

                // The share is reported to the server as soon as the dialog is shown, without
                // waiting for the user to finish sharing.
                articleRelay(token, kaheArticleInfo.getId());

                break;
            case R.id.common_title_ll_back:
                // Back goes through the page history first and closes the activity only when there
                // is none.
                WebView webViewBack = mAgentWeb.getWebCreator().getWebView();
                if (webViewBack.canGoBack()) {
                    webViewBack.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onWebviewOnItemClickListener(int type, String txt) {
        // Only type 1 is handled; it posts the same BUS_ARTICLE_RELAY event as a successful relay
        // call, and txt is not used.
        if (type == 1) {
            EventBus.getDefault().post(new MessageEvent(ConstantUtil.BUS_ARTICLE_RELAY, ""));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the title-bar back rule and returns true, so the event is
        // consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebView webViewBack = mAgentWeb.getWebCreator().getWebView();
            if (webViewBack.canGoBack()) {
                webViewBack.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 以网页链接形式分享到微信，缩略图使用应用内置图标
     */
    public void Share(String title, String describe, String img, String url) {

        // Without the WeChat client installed the user gets a toast and no dialog opens.
        if (!App.mWxApi.isWXAppInstalled()) {
            ToastUtil.showShort(mContext, "您还未安装微信客户端");
            return;
        }
        // The thumbnail is the bundled logo drawable; the img argument does not affect the dialog.
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_reg_login);
        ShareDialog.showBottomByWebUrl(mContext, title, describe, url, thumb);
    }

    /**
     * Reports a shared article with the user's token; code 1 posts BUS_ARTICLE_RELAY, any other
     * code toasts the server message, and the call is dropped if the activity is destroyed first.
     */
    private void articleRelay(String token, String article_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("article_id", article_id);

        RetrofitHelper.setParamsCompleteGetAPI(params).articleRelay(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(mContext) {
                    @Override
                    protected void next(BaseInfo baseInfo) {


                        if (baseInfo.getCode() == 1) {
                            EventBus.getDefault().post(new MessageEvent(ConstantUtil.BUS_ARTICLE_RELAY, ""));
                        } else {
                            ToastUtil.showShort(WebActivity.this.mContext, baseInfo.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
