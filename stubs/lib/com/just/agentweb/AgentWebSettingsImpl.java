// Stand-in for com.just.agentweb (not served here): the WebView settings a web page of the app needs (JavaScript, DOM storage).
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class AgentWebSettingsImpl {

    public static AgentWebSettingsImpl getInstance() {
        return new AgentWebSettingsImpl();
    }

    void toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
