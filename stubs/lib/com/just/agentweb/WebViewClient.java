// Stand-in for com.just.agentweb (not served here): the WebViewClient the app extends.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
