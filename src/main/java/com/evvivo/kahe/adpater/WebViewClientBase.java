package com.evvivo.kahe.adpater;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvivo.kahe.AppManager;
import com.evvivo.kahe.MainActivity;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.utils.CheckApkExist;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.UrlParse;

import java.util.Map;

public class WebViewClientBase extends WebViewClient {
    private String TAG = getClass().getSimpleName();
    private Activity activity;

    /**
     * Being private, this constructor means an instance can only be built with an Activity.
     */
    private WebViewClientBase() {

    }

    public WebViewClientBase(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);

    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
                // The error page is inline HTML with a null base URL, and it replaces whatever had
                // partly loaded.
                webView.loadDataWithBaseURL(null,
                        "<html><body><h2>找不到网页</h2></body></html>",
                        "text/html", "UTF-8",null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // The URL is trimmed first, so leading or trailing spaces don't defeat the prefix checks
        // below.
        String url = request.getUrl().toString().trim();
        // Both outcomes return true, so the link is always treated as handled here.
        if(analysisUrl(webView, url)){
            return true;
        }
        return true;
    }

    private boolean analysisUrl(WebView webView, String url) {

        if (!url.startsWith("app://")) {
            // 普通链接在WebActivity中打开
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra(WebActivity.WEBVIEW_URL,url));
            return  true;
        }
        //视频播放
        if (url.startsWith("app://play")) {
            String urlPlay = UrlParse.getUrlParams(url).get("url");
            if(TextUtils.isEmpty(urlPlay)){
                return true;
            }
            return true;

        }
        //激励视频
        if (url.startsWith("app://rewardvideo")) {
            return true;
        }
        //点击分享
        if (url.startsWith("app://share")) {
            Map<String, String> url1 = UrlParse.getUrlParams(url);
            String url2 = url1.get("bg");
            String taskId = url1.get("taskID");
            String extInfo = url1.get("type");
            if(TextUtils.isEmpty(url2)){
                return true;
            }
            return true;
        }
        //微信公众号任务
        if (url.startsWith("app://read")) {
            return true;
        }
        // The name parameter is checked as a package name, and a toast reports whether it is
        // installed. An empty name does nothing.
        if (url.startsWith("app://AppDetails")) {
            String name = UrlParse.getUrlParams(url).get("name");
            if(TextUtils.isEmpty(name)){
                return true;
            }
            if(CheckApkExist.checkApkExist(activity,name)){
                ToastUtil.showShort(activity,"已安装");
            }else{
                ToastUtil.showShort(activity,"没有安装");
            }
            return true;
        }
        //跳转到不同的界面
        if (url.startsWith("app://switchPager")) {
            String index = UrlParse.getUrlParams(url).get("index");
            if(TextUtils.isEmpty(index)){
                return true;
            }
            return true;
        }
        if (url.startsWith("app://finish")) {
            activity.finish();
            return true;
        }
        //  跳转指定浏览器
        if (url.startsWith("app://out")) {
            try {
                int i=url.indexOf("url=");
                String[] split = url.split("url=");
                if(split!=null&&split.length>1){
                    String url2 = split[1];
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(url2);
                    intent.setData(contentUrl);
                    webView.getContext().startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        //跳转到其他APP
        if (url.startsWith("app://openApp")) {
            // If the package is installed, its launch intent is started. Otherwise the url
            // parameter opens with ACTION_VIEW, and an empty url does nothing.
            String packageName = UrlParse.getUrlParams(url).get("name");
            if(CheckApkExist.checkApkExist(activity,packageName )) {
                final Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                activity.startActivity(intent);//Intent就是我们想要启动的应用
            }else{
                String appLink = UrlParse.getUrlParams(url).get("url");
                if(TextUtils.isEmpty(appLink)){
                    return true;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri contentUrl = Uri.parse(appLink);
                intent.setData(contentUrl);
                webView.getContext().startActivity(intent);
            }

            return true;
        }
        // 登出
        if (url.startsWith("app://logout")) {
            AppManager.getInstance().logout(activity);
            return true;
        }


       return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {

        // This overload is used before Lollipop and behaves the same as the request-based one.
        if(analysisUrl(webView, url)){
            return true;
        }
        return true;
    }
}
