/*
 * Forwards each page title to an optional listener and serves the page's file inputs by starting
 * the system chooser from the owning activity. onShowFileChooser keeps the page's callback until
 * the activity passes its result back through onActivityResult. The activity has to make that call
 * itself for the request code REQUEST_FILE.
 */
package com.evvivo.kahe.module.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page title to the screen and answers the page's file input with the picked file.
 */
public class PaxWebChromeClient extends WebChromeClient {

    private static final int REQUEST_FILE = 1235;
    private final Activity activity;
    private OnWebViewSetTitle onWebViewSetTitle;
    private ValueCallback<Uri[]> filePathCallback;

    public PaxWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    public void setOnWebViewSetTitleClickListener(OnWebViewSetTitle onWebViewSetTitle) {
        this.onWebViewSetTitle = onWebViewSetTitle;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (onWebViewSetTitle != null) {
            onWebViewSetTitle.OnWebViewSetTitleListener(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (filePathCallback != null) {
            // An earlier callback still waiting is answered with null, so the page's previous
            // request is closed before the new one is stored.
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        activity.startActivityForResult(params.createIntent(), REQUEST_FILE);
        // Returning true tells WebView that this client keeps the callback and will answer it.
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE && filePathCallback != null) {
            // parseResult gives null when the user cancels, which tells the page no file was
            // chosen. The callback is then cleared so it is answered only once.
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    public interface OnWebViewSetTitle {
        void OnWebViewSetTitleListener(String title);
    }
}
