/*
 * Shows a titled screen that asks the server for a menu entry, then loads its h5_card page in an
 * embedded AgentWeb view with the user token added as a query parameter. The token is read once in
 * onCreate. getUrl runs each time the view is created, and it calls initWebView only when h5_card
 * is non-empty and the container is still bound. initWebView records the final address as
 * firstLoadUrl. The web client callbacks then drive the spinner and the refresh layout, hand the
 * token to pages on firstLoadUrl's host, and show the back button only away from the first page.
 */
package com.evvivo.kahe.module.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxLazyFragment;
import com.evvivo.kahe.entity.IndexMenuInfo;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.module.webview.JsObject;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.CircleProgressView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 兴趣
 */
public class InteresterFragment extends RxLazyFragment implements JsObject.onWebviewOnItemClickListener{
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_iv_right)
    TextView commonTitleIvRight;
    @BindView(R.id.common_title_iv_right_rl)
    RelativeLayout commonTitleIvRightRl;
    @BindView(R.id.container)
    RelativeLayout container;

    /**
     * Holds the host activity; it is used for reading the token, for resources and for the request
     * observer.
     */
    private Context mContext;
    private LoginInfo userInfo;
    /**
     * Read once per fragment instance in onCreate; every later request, URL and JavaScript call
     * uses this value.
     */
    String token;
    @BindView(R.id.circle_progress)
    CircleProgressView progressBar;
    /**
     * Starts as the h5_card address, gains the token in initWebView, and is then overwritten with
     * each started or finished page address.
     */
    String load_url;
    protected AgentWeb mAgentWeb;
    private JsObject jsObject;
    Unbinder unbinder;
    /**
     * The first address loaded, token included; it is set once per web view and is the reference
     * for isHomeHost and the back-button check.
     */
    String firstLoadUrl;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Logs each permission request with the token masked and returns false for every request, so
     * none is intercepted here.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            LogUtils.e("mPermissionInterceptor  url:" + maskToken(url) + "  permission:" + permissions + " action:" + action);
            return false;
        }
    };


    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view,request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // unbind sets the bound views to null, so this check skips the spinner for callbacks
            // that arrive after onDestroyView.
            if (null != progressBar) {
                progressBar.spin();
            }
            Log.i("Info", "BaseWebActivity onPageStarted");
            load_url = url;
            LogUtils.i("加载开始..." + maskToken(url));
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (null != progressBar) {
                progressBar.setVisibility(View.GONE);
                progressBar.stopSpinning();
            }
            // The refresh is ended on failure as well, so the pull-to-refresh state never stays
            // open after a failed load.
            endRefresh();
            LogUtils.i("失败");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            load_url = url;
            LogUtils.i("加载完成..." + maskToken(url));
            // The gettoken call is made only for a page on the same host as firstLoadUrl; a page
            // on any other host, or with an empty URL, does not receive the token.
            if (!TextUtils.isEmpty(token) && isHomeHost(url)) {
                mAgentWeb.getJsAccessEntrace().quickCallJs("gettoken", token);
            }
            if (null != progressBar) {
                progressBar.setVisibility(View.GONE);
                progressBar.stopSpinning();
            }
            endRefresh();
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            LogUtils.i("doUpdateVisitedHistory..." + maskToken(url));
            // When firstLoadUrl ends with the current address, as it does when the two are equal,
            // the user is on the first page, so back is hidden with INVISIBLE, which keeps its
            // layout space.
            String url_ = view.getUrl();
            if (firstLoadUrl.endsWith(url_)){
                commonTitleLlBack.setVisibility(View.INVISIBLE);
            }else{
                commonTitleLlBack.setVisibility(View.VISIBLE);
            }
        }
    };


    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        // Progress values are ignored; the spinner is driven by onPageStarted, onPageFinished and
        // onReceivedError instead.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.e("onReceivedTitle " + title);
            LogUtils.e("onReceivedTitle " + maskToken(view.getUrl()));
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        token = ToolUtils.getUsertoken(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView and getUrl, because both read the bound views; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The menu request starts each time the view is created. The web view is built only
        // when the response arrives and container is still bound.
        getUrl();
        return view;
    }

    @Override
    public void finishCreateView(Bundle state) {
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initData();
    }

    @Override
    public void onResume() {
        // mAgentWeb is null until the menu request succeeds, so lifecycle forwarding is skipped
        // before then.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();

        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null, which the null checks on container, progressBar
        // and refreshLayout rely on; mAgentWeb is destroyed and cleared so that onResume, onPause
        // and OnBack skip it afterwards.
        unbinder.unbind();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
            mAgentWeb = null;
        }
    }

    public void initView(){
        commonTitleTvCenter.setText(mContext.getResources().getString(R.string.tab_name5));
        if (commonTitleIvRightRl != null){
            commonTitleIvRightRl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.common_title_ll_back})
    public void OnBack() {
        // mAgentWeb stays null until getUrl returns a non-empty h5_card, so tapping back before
        // that does nothing.
        if (mAgentWeb == null) {
            return;
        }
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        // Back only moves within the web view's own history; on the first page nothing happens.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }


    public void initData(){
    }

    private void getUrl() {
        Map<String, String> map = new HashMap<>();
        // The request runs on the io scheduler and delivers its result on the main thread, where
        // views and the web view are touched.
        map.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(map).indexMenu(map)
                .map(new RetrofitHelper.HttpResultFuct<IndexMenuInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<IndexMenuInfo>(mContext) {
                    @Override
                    protected void next(IndexMenuInfo indexMenuInfo) {
                        // The refresh ends before any check, so it closes even when no page is
                        // loaded.
                        endRefresh();
                        load_url = indexMenuInfo.getH5_card();
                        // container is null once the view has been unbound, for example when the
                        // response arrives after onDestroyView, so no web view is built then.
                        if (TextUtils.isEmpty(load_url) || container == null) {
                            return;
                        }
                        initWebView();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure only the refresh is ended; no web view is created and
                        // mAgentWeb stays null.
                        endRefresh();
                    }
                });
    }

    public void endRefresh(){
        if (refreshLayout != null){
            // Both the refresh and the load-more states are closed with success true, on success
            // and failure paths alike.
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    // Hides the user token before a URL is written to the log
    private String maskToken(String url) {
        if (url == null || TextUtils.isEmpty(token)) {
            return url;
        }
        // Every occurrence is replaced; with token abc, the address ...?token=abc is logged as
        // ...?token=***.
        return url.replace(token, "***");
    }

    // Whether the URL belongs to the same host as the page first loaded
    private boolean isHomeHost(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(firstLoadUrl)) {
            return false;
        }
        String homeHost = Uri.parse(firstLoadUrl).getHost();
        String host = Uri.parse(url).getHost();
        // The comparison ignores case, and a URL without a host gives false because
        // equalsIgnoreCase(null) is false.
        return homeHost != null && homeHost.equalsIgnoreCase(host);
    }


    public void initWebView() {
        if (!TextUtils.isEmpty(load_url)) {
            // The separator depends on an existing query: .../card?id=5 becomes
            // .../card?id=5&token=T, while .../card becomes .../card?token=T.
            if (load_url.contains("?")) {
                load_url += "&token=" + token;
            } else {
                load_url += "?token=" + token;
            }
        }
        firstLoadUrl = load_url;
        long startTime = System.currentTimeMillis();
        // The web view fills container, uses a transparent progress indicator and this fragment's
        // clients and interceptor, asks before opening other apps, and loads load_url once it is
        // ready.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .useDefaultIndicator(mContext.getResources().getColor(android.R.color.transparent))// 使用默认进度条
                .setAgentWebWebSettings(AgentWebSettingsImpl.getInstance())//设置 IAgentWebSettings。
                .setPermissionInterceptor(mPermissionInterceptor)//权限拦截
                .setWebChromeClient(mWebChromeClient).setWebViewClient(mWebViewClient)//WebViewClient
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb。
                .ready()//设置 WebSettings。
                .go(load_url);
        if (null != progressBar) {
            progressBar.spin();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(false);
            }
        }
        LogUtils.i("执行url " + maskToken(load_url));
        // The page's JavaScript reaches jsObject under the name android, and item clicks are
        // routed back to onWebviewOnItemClickListener on this fragment.
        jsObject = new JsObject(getActivity(), mContext);
        jsObject.setWebviewOnItemClickListener(this);
        if (mAgentWeb != null) {
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", jsObject);
        }
        // Logs the setup time in milliseconds, from just before the web view is built.
        LogUtils.i("Info", "init used time:" + (System.currentTimeMillis() - startTime));
    }

    @Override
    public void onWebviewOnItemClickListener(int position, String id) {
        switch (position) {
            case 1:

                if (TextUtils.isEmpty(id)) {
                    return;
                }

                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_interseter;
    }
}
