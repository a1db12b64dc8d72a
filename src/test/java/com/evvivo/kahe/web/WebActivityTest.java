/*
 * Checks the app's WebView screens in Robolectric, calling the page callbacks by hand through
 * ShadowWebView because no page really loads. WebActivity opened by goWebView loads the address
 * with the user's token, registers the "android" and "czb" script bridges and hands the token to
 * the page once it finishes; the no-login path adds no token and evaluates no script. In article
 * mode a share copies a link with the invitation code and gets the relay counted, or shows the
 * backend's refusal. The bridge test calls each bridge method as page script would, and the last
 * test covers WebActivity1 and WebActivity2.
 */
package com.evvivo.kahe.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.entity.CardArticleListInfo;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.common.WebActivity1;
import com.evvivo.kahe.module.common.WebActivity2;
import com.evvivo.kahe.module.webview.CustomNavigationJsObject;
import com.evvivo.kahe.module.webview.JsObject;
import com.evvivo.kahe.module.webview.JsObject2;
import com.evvivo.kahe.utils.ConstantUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class WebActivityTest extends AppTest {

    static final String PAGE = "https://m.kahe.example/page.html";

    /** Builds the activity that the last startActivity asked for. */
    static <T extends Activity> T started(Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, and the class is checked before
        // building, so a launch of the wrong screen fails here rather than in a later cast.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A screen that opens others, as the app's screens do. */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static WebView web(Activity activity) {
        // Takes the WebView as the first child of the container, so this relies on nothing being
        // placed before it in that layout.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    @Test
    public void opensThePageWithTheTokenAndHandsItToThePage() throws Exception {
        String token = signIn("13900000001").get("token").getAsString();
        WebActivity.goWebView(caller(), PAGE + "?id=1");
        WebActivity activity = started(WebActivity.class);
        WebView web = web(activity);
        ShadowWebView shadow = shadowOf(web);

        // The token is joined with "&" because the address already has a query: PAGE?id=1 becomes
        // PAGE?id=1&token=T, whereas WebActivity1 below, given a bare address, starts with "?".
        assertEquals(PAGE + "?id=1&token=" + token, shadow.getLastLoadedUrl());
        assertTrue(shadow.getJavascriptInterface("android") instanceof JsObject);
        assertTrue(shadow.getJavascriptInterface("czb") instanceof CustomNavigationJsObject);
        // Once onPageFinished is fed in, the client evaluates gettoken with the token quoted as a
        // string.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertEquals("gettoken(\"" + token + "\")", shadow.getLastEvaluatedJavascript());

        // A page opened for someone not signed in gets the address as given, and no token.
        WebActivity.goWebViewByNoLogin(caller(), PAGE, "1");
        web = web(started(WebActivity.class));
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
    }

    /** The article screen, as a tap on an article in the learning tab opens it. */
    static WebActivity article(String id) {
        // deepCopy keeps the backend's stored article 1 unchanged when the id is replaced; the
        // tests build article "99" to get a refusal.
        JsonObject row = backend.find("articles", "id", "1").deepCopy();
        row.addProperty("id", id);
        CardArticleListInfo.ArticleListEntity article = new Gson().fromJson(row, CardArticleListInfo.ArticleListEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.WEBVIEW_URL, article.getDetail_url())
                .putExtra(WebActivity.WEBVIEW_TYPE, "1")
                .putExtra(WebActivity.WEBVIEW_KAHE_INFO, article);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void sharesAnArticleAndCountsTheRelay() throws Exception {
        signIn("13900000001");
        installWeChat();
        WebActivity activity = article("1");

        activity.findViewById(R.id.common_title_iv_share).performClick();
        // The link option puts the article address with the user's invitation code on the
        // clipboard; the relay event and the backend count of 1 come later, hence the await.
        activity.findViewById(R.id.share_socialize_link_rl).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.kahe.example/article.html?id=1&invitation=KH100001",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        await(() -> events.contains(ConstantUtil.BUS_ARTICLE_RELAY));
        assertEquals("1", backend.find("articles", "id", "1").get("relay").getAsString());
    }

    @Test
    public void aRefusedRelayIsShownAndNotCounted() throws Exception {
        signIn("13900000001");
        installWeChat();
        WebActivity activity = article("99");

        activity.findViewById(R.id.common_title_iv_share).performClick();
        // The refusal comes on the share icon itself, before any channel is picked, and no relay
        // event is posted.
        await(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(events.isEmpty());
    }

    /**
     * join waits only for the bridge method to return; work it passes to the main thread is
     * checked afterwards with await.
     */
    private static void onBridge(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call);
        bridge.start();
        bridge.join();
    }

    @Test
    public void theBridgesDoWhatThePageAsks() throws Exception {
        signIn("13900000001");
        WebActivity.goWebView(caller(), PAGE);
        WebActivity activity = started(WebActivity.class);
        JsObject android = (JsObject) shadowOf(web(activity)).getJavascriptInterface("android");
        CustomNavigationJsObject czb = (CustomNavigationJsObject) shadowOf(web(activity)).getJavascriptInterface("czb");

        // Page script calls the bridges on the bridge's own thread.
        onBridge(() -> android.GoWx(""));
        await(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast so the next await cannot pass on the identical message left by GoWx.
        ShadowToast.reset();
        onBridge(() -> android.Share("标题", "内容", "", PAGE));
        await(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        installWeChat();
        // The shared card's picture is the icon, not the page.
        onBridge(() -> android.Share("标题", "内容", backend.url() + "img.png?n=icon", PAGE));
        await(() -> activity.findViewById(R.id.ll_display) != null);
        assertTrue(backend.calls.contains("img.png"));
        // Called on the test thread now that WeChat is installed; it starts an intent for WeChat's
        // package.
        android.GoWx("");
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        android.Support();
        assertEquals(ConstantUtil.BUS_ARTICLE_RELAY, events.get(0));

        onBridge(() -> czb.startNavigate("卡盒网点", "13900000001", "", "116.4"));
        await(() -> "有不正确的数据".equals(ShadowToast.getTextOfLatestToast()));
        // The empty latitude is refused with a toast and starts nothing; GoWx's intent was already
        // taken off the queue, so null here proves it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        czb.startNavigate("卡盒网点", "13900000001", "39.9", "116.4");
        // The geo address puts latitude before longitude, 39.9 then 116.4, as the third and fourth
        // arguments give them.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("geo:39.9,116.4"));

        android.closeWebviewPage();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webActivity1And2OpenTheirPagesAndLinksOpenInTheBrowser() throws Exception {
        String token = signIn("13900000001").get("token").getAsString();
        // WebActivity1 reads its address from the "url" extra and adds both token and userID to
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity1.class).putExtra("url", PAGE);
        WebActivity1 one = Robolectric.buildActivity(WebActivity1.class, intent).setup().get();
        WebView web = one.findViewById(R.id.webView);
        assertEquals(PAGE + "?token=" + token + "&userID=1", shadowOf(web).getLastLoadedUrl());

        // Returning true keeps the link out of this WebView; it goes to a new WebActivity as
        // WEBVIEW_URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, PAGE + "?next=1"));
        Intent next = shadowOf(one).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PAGE + "?next=1", next.getStringExtra(WebActivity.WEBVIEW_URL));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app://finish");
        assertTrue(one.isFinishing());

        WebActivity2.goWebView(caller(), PAGE + "?id=2");
        WebActivity2 two = started(WebActivity2.class);
        web = two.findViewById(R.id.webView);
        assertEquals(PAGE + "?id=2&token=" + token, shadowOf(web).getLastLoadedUrl());
        // The title the page reports replaces the centre title text.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "卡盒活动");
        assertEquals("卡盒活动", ((TextView) two.findViewById(R.id.common_title_tv_center)).getText().toString());
        ((JsObject2) shadowOf(web).getJavascriptInterface("Android")).saveqrcode(PAGE);
    }
}
