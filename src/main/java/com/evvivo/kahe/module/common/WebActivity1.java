/*
 * Shows a web page in a WebView, with the signed-in user's token and id added to its query string,
 * and lets the page pick or photograph an image for a file upload. initViews builds the URL and
 * calls setupWebView before loading, so the clients and the "Native" script bridge are in place
 * for the first page. When the page asks for a file, the chrome client stores the page's callback
 * and takePhoto opens a chooser. onActivityResult later gives the chosen or captured image to that
 * callback and clears it. wxCallBack tells the page a task succeeded by running a script in it.
 */
package com.evvivo.kahe.module.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.WebViewClientBase;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.module.webview.PaxWebChromeClient;
import com.evvivo.kahe.utils.DisplayUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.WXshare;
import com.evvivo.kahe.widget.CircleProgressView;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class WebActivity1 extends RxBaseActivity {


    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.circle_progress)
    CircleProgressView progressBar;

    /**
     * Holds the "url" extra; initViews extends it with token and userID before loading it.
     */
    private String url;
    /**
     * Used with stakType as the first two arguments of the page's taskSuccess call in wxCallBack.
     */
    private String taskID;
    private String stakType;
    private LoginInfo userInfo;
    /**
     * Created in setupWebView and given every activity result; the WebView itself uses the
     * anonymous chrome client set there.
     */
    private PaxWebChromeClient chromeClient;
    private JsObject jsObject;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The user info is read first because its token and id go into the query string below.
        userInfo = ToolUtils.getUserInfo(mContext);
        url = getIntent().getStringExtra("url");
        if (url.contains("?")) {
            url = url + "&token=" + userInfo.getToken() + "&userID=" + userInfo.getId();
        } else {
            url = url + "?token=" + userInfo.getToken() + "&userID=" + userInfo.getId();
        }
        // Settings, clients and the bridge are set before loadUrl so they apply to the first page.
        setupWebView();
        mWebView.loadUrl(url);
    }

    /**
     * 对webvivew的设置（支持js等）
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // The spinner runs until onPageFinished hides it; nothing in this class shows it again for
        // later pages.
        progressBar.spin();

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, an HTTPS page may not load HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.getSettings().setJavaScriptEnabled(true);// 支持js
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.setWebViewClient(new WebViewClientBase(this) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                progressBar.stopSpinning();
            }
        });

        mWebView.requestFocus(View.FOCUS_DOWN);

        webSettings.setDefaultTextEncodingName("UTF-8");


        jsObject = new JsObject(this);
        // Page scripts can reach JsObject's @JavascriptInterface methods as window.Native.
        mWebView.addJavascriptInterface(jsObject, "Native");


        chromeClient = new PaxWebChromeClient(this);

        // The two- and three-argument openFileChooser forms fall through to the one-argument form,
        // which keeps the single-Uri callback; onShowFileChooser keeps the Uri-array callback.
        // Both then open the same chooser.
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Log.e("LinQ", "运行方法 openFileChooser-1");
                mUploadCallbackBelow = uploadMsg;
                takePhoto();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType) {
                Log.e("LinQ", "运行方法 openFileChooser-2 (acceptType: " + acceptType + ")");
                openFileChooser(uploadMsg);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.e("LinQ", "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")");
                openFileChooser(valueCallback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                Log.e("LinQ", "运行方法 onShowFileChooser");
                mUploadCallbackAboveL = filePathCallback;
                takePhoto();
                // Returning true means this activity will answer filePathCallback itself, which
                // onActivityResult does, with null when nothing was picked.
                return true;
            }
        });
    }

    /**
     * File target for a camera capture. Each takePhoto call sets it, and onActivityResult uses it
     * when the result intent carries no data Uri.
     */
    private Uri imageUri;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadCallbackBelow;

    /**
     * Matched in onActivityResult to recognise the chooser's result.
     */
    private int REQUEST_CODE = 1234;

    // Opens a chooser for picking an image, with the camera offered as an extra option
    private void takePhoto() {

        // The name is "IMG_" plus a yyyyMMdd_hhmmss stamp from a calendar in the CHINA locale;
        // "hh" is the 12-hour clock.
        String fileDirName = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_PICTURES + File.separator;
        String fileName = "IMG_"
                + DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance(Locale.CHINA))
                + ".jpg";

        // The file Uri goes in EXTRA_OUTPUT so the camera writes the full-size image to that path.
        imageUri = Uri.fromFile(new File(fileDirName + fileName));

        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // The chooser wraps the gallery pick and adds the camera through EXTRA_INITIAL_INTENTS, so
        // both appear in one list.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{imageCaptureIntent});
        startActivityForResult(chooserIntent, REQUEST_CODE);
    }


    /**
     * Loads a javascript: URL that calls the page's taskSuccess. With taskID "7" and stakType "2"
     * it runs taskSuccess('7','2','1'); the values are placed inside single quotes without
     * escaping.
     */
    public void wxCallBack() {
        if (mWebView != null) {
            String url = "javascript:taskSuccess('" + taskID + "','" + stakType + "','1')";
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DisplayUtil.hideLoading(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the view is still bound.
        mWebView.destroy();
        super.onDestroy();
    }


    private class JsObject {
        private Context context;

        public JsObject(Context context) {
            super();
            this.context = context;
        }

        /**
         * 微信分享
         */
        @JavascriptInterface
        public void shareUrl(int type, Context context, String shareUrl, String shareTitle, String shareContent) {
            WXshare.shareUrl(type, context, shareUrl, shareTitle, shareContent);
        }

        @JavascriptInterface
        public void shareUrl(int type, String shareUrl, String shareTitle, String shareContent) {
            // Hands the page's share type, link, title and text to WXshare together with the
            // stored activity context.
            WXshare.shareUrl(type, context, shareUrl, shareTitle, shareContent);
        }

        @JavascriptInterface
        public void usersDetail() {

        }

        @JavascriptInterface
        public void Detail(String type, String userId) {
        }

        @JavascriptInterface
        public void action(String result) {
            if (TextUtils.isEmpty(result)) return;
        }

        @JavascriptInterface
        public void getAppDetails(final String callback) {

        }

    }


    /**
     * For the chooser's request code, a successful result uses the picked content Uri, or imageUri
     * when the camera returned no data. Any other result code gives null, so the page's upload
     * ends as cancelled. Each pending callback is answered once and then cleared, so the next
     * chooser starts fresh. Every result, this one included, is also forwarded to chromeClient.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            Uri result = null;
            if (resultCode == RESULT_OK) {
                // A gallery pick returns data with a content Uri, which is used. A camera shot
                // written to EXTRA_OUTPUT often returns null data, so the file Uri set in
                // takePhoto is used instead.
                result = (data == null || data.getData() == null) ? imageUri : data.getData();
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
                mUploadCallbackAboveL = null;
            }
            if (mUploadCallbackBelow != null) {
                mUploadCallbackBelow.onReceiveValue(result);
                mUploadCallbackBelow = null;
            }
        }
        chromeClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
