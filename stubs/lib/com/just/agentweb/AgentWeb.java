// Stand-in for com.just.agentweb (not served here): puts a real WebView into the given parent, sets the settings and clients, loads the URL, adds JS objects and calls JS functions. Its builder, web creator, JS holders and life cycle are this one object; indicator, error page, security and other-app prompts are not rebuilt.
package com.just.agentweb;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;

public class AgentWeb {
    public enum SecurityType { STRICT_CHECK }

    private final Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private AgentWebSettingsImpl settings;
    private android.webkit.WebViewClient webViewClient;
    private android.webkit.WebChromeClient webChromeClient;
    private WebView webView;

    private AgentWeb(Activity activity) {
        this.activity = activity;
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public static AgentWeb with(Fragment fragment) {
        return new AgentWeb(fragment.getActivity());
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    public AgentWeb setAgentWebWebSettings(AgentWebSettingsImpl settings) {
        this.settings = settings;
        return this;
    }

    public AgentWeb setWebChromeClient(android.webkit.WebChromeClient client) {
        webChromeClient = client;
        return this;
    }

    public AgentWeb setWebViewClient(android.webkit.WebViewClient client) {
        webViewClient = client;
        return this;
    }

    /**
     * These ignore their arguments and return this, while AgentWeb builds a progress indicator,
     * permission checks, an error page, security checks and other-app handling from them.
     */
    public AgentWeb useDefaultIndicator(int color) { return this; }
    public AgentWeb setPermissionInterceptor(PermissionInterceptor interceptor) { return this; }
    public AgentWeb setMainFrameErrorView(int layoutRes, int clickId) { return this; }
    public AgentWeb setSecurityType(SecurityType type) { return this; }
    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { return this; }
    public AgentWeb interceptUnkownUrl() { return this; }

    public AgentWeb createAgentWeb() {
        webView = new WebView(activity);
        parent.addView(webView, layoutParams);
        return this;
    }

    public AgentWeb ready() {
        if (settings != null) settings.toSetting(webView);
        if (webViewClient != null) webView.setWebViewClient(webViewClient);
        if (webChromeClient != null) webView.setWebChromeClient(webChromeClient);
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    /**
     * Each returns this same object, where AgentWeb hands back separate web-creator, JS-interface,
     * JS-access and life-cycle objects.
     */
    public AgentWeb getWebCreator() { return this; }
    public AgentWeb getJsInterfaceHolder() { return this; }
    public AgentWeb getJsAccessEntrace() { return this; }
    public AgentWeb getWebLifeCycle() { return this; }

    public WebView getWebView() {
        return webView;
    }

    public void addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
    }

    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; i < params.length; i++) js.append(i > 0 ? "," : "").append(JSONObject.quote(params[i]));
        webView.evaluateJavascript(js.append(')').toString(), null);
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        parent.removeView(webView);
        webView.destroy();
    }
}
