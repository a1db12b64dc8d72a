/*
 * Bridges a WebView page to the host activity: script can call ToolUtils.goWx, open a share dialog
 * with an image, or pass a url to the host listener. GoWx and Share first re-post themselves to
 * the UI thread, then check App.mWxApi and show a toast when the client is missing. Share loads
 * icon with Glide and falls back to the bundled default image, so the dialog still opens when the
 * icon fails. saveqrcode forwards through the listener from setWebviewOnItemClickListener with
 * operate code 1, so the host must set it before the page calls in.
 */
package com.evvivo.kahe.module.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvivo.kahe.App;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.dialog.ShareDialog;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

public class JsObject2 {

    private Activity mActivity;
    private WebView mWebView;


    public JsObject2(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }


    @JavascriptInterface
    public void GoWx(String image_str) {

        // Called on the bridge's thread; the toast needs the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The re-posted call passes the looper check on its second entry and does the
                    // work on the UI thread.
                    GoWx(image_str);
                }
            });
            return;
        }
        if (App.mWxApi.isWXAppInstalled()) {
            ToolUtils.goWx(mActivity);
        } else {
            ToastUtil.showShort(mActivity, "您还未安装微信客户端");
        }
    }

    @JavascriptInterface
    public void Share(final String title, final String content, String icon, final String url) {
        // Page script calls in on the bridge's thread; Glide, the dialog and the toast need the
        // main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Share(title, content, icon, url);
                }
            });
            return;
        }
        // Without the client installed nothing is loaded; the page only sees the toast.
        if (App.mWxApi.isWXAppInstalled()) {
            // The image is fetched from the icon argument.
            Glide.with(mActivity)
                    .asBitmap()
                    .load(icon)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Either branch shows the dialog with the same title, content and url;
                            // a null bitmap just swaps in the default image.
                            if (resource != null) {
                                ShareDialog.showBottomByWebUrl(mActivity, title, content, url, resource);
                            } else {
                                //加载默认图片
                                Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_default_goods);
                                ShareDialog.showBottomByWebUrl(mActivity, title, content, url, bitmap);

                            }

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed icon load still shows the dialog, with the bundled default
                            // image in place of the icon.
                            super.onLoadFailed(errorDrawable);
                            //加载默认图片
                            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_default_goods);
                            ShareDialog.showBottomByWebUrl(mActivity, title, content, url, bitmap);

                        }
                    });
        } else {
            ToastUtil.showShort(mActivity, "您还未安装微信客户端");
        }
    }

    //分享界面保存图片
    @JavascriptInterface
    public void saveqrcode(String url) {
        // Hands the page's url to the host with operate code 1; the listener must already be set,
        // since it is called without a check.
        onWebviewOnItemClickListener.onWebviewOnItemClickListener(1, url);
    }

    @JavascriptInterface
    public void usersDetail() {
    }

    /**
     * Set by the host and used by every saveqrcode call for this object's lifetime.
     */
    private onWebviewOnItemClickListener onWebviewOnItemClickListener;

    public void setWebviewOnItemClickListener(JsObject2.onWebviewOnItemClickListener onWebviewOnItemClickListener) {
        this.onWebviewOnItemClickListener = onWebviewOnItemClickListener;
    }


    /**
     * Callback for page actions the host handles: operate is a code chosen by the caller,
     * image_url is the url the page passed.
     */
    public interface onWebviewOnItemClickListener {
        void onWebviewOnItemClickListener(int operate, String image_url);
    }

}
