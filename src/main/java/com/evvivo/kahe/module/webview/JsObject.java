/*
 * Bridges a WebView page to the host activity: page script can call ToolUtils.goWx, show a share
 * dialog with an image, close the activity, log a hash change or forward a support tap to a
 * listener. GoWx and Share re-post themselves to the UI thread, then check App.mWxApi for the
 * installed client and show a toast when it is missing. Share loads icon with Glide and ends in
 * ShareDialog.showBottomByWebUrl, using the bundled default image when the icon gives no bitmap.
 * Support goes through the listener from setWebviewOnItemClickListener, which has to be set before
 * the page calls it.
 */
package com.evvivo.kahe.module.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvivo.kahe.App;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.dialog.ShareDialog;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

public class JsObject {

    private Activity mActivity;
    private Context mContext;


    public JsObject(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
    }


    @JavascriptInterface
    public void SaveImage(String image_str) {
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
            // The card's image is loaded from the icon argument.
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
                            // A failed icon load, such as a bad url, still shows the dialog, with
                            // the bundled default image.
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

    @JavascriptInterface
    public void closeWebviewPage() {
        // Ends the whole host activity, not only the loaded page.
        mActivity.finish();
    }

    @JavascriptInterface
    public void onhashchange() {
        LogUtils.e("listenerHash");
    }

    @JavascriptInterface
    public void Support() {
        // Sends operate code 1 with an empty image url; the host's listener decides what that
        // means, and it must be set before this runs.
        onWebviewOnItemClickListener.onWebviewOnItemClickListener(1, "");
    }


    /**
     * Set by the host and used by every Support call for this object's lifetime.
     */
    private onWebviewOnItemClickListener onWebviewOnItemClickListener;

    public void setWebviewOnItemClickListener(JsObject.onWebviewOnItemClickListener onWebviewOnItemClickListener) {
        this.onWebviewOnItemClickListener = onWebviewOnItemClickListener;
    }

    /**
     * Callback for page actions the host handles: operate is a code chosen by the caller, and
     * image_url may be empty.
     */
    public interface onWebviewOnItemClickListener {
        void onWebviewOnItemClickListener(int operate, String image_url);
    }
}
