/*
 * Signs in, shows the interest tab with the card tab test's helper and drives the Robolectric
 * shadow of the WebView the tab puts in its container. It checks, in order, the home URL carrying
 * the token, the "android" bridge, the token handed to page script, and the back control following
 * history.
 */
package com.evvivo.kahe.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.fragment.InteresterFragment;
import com.evvivo.kahe.module.webview.JsObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class InteresterFragmentTest extends AppTest {

    @Test
    public void loadsTheInterestPageWithTheTokenAndGoesBack() throws Exception {
        String token = signIn("13900000001").get("token").getAsString();
        InteresterFragment tab = CardKeTangFragmentTest.show(new InteresterFragment());
        ViewGroup container = tab.getView().findViewById(R.id.container);
        // Waits until the tab has put its WebView into the container, since child 0 is read next.
        await(() -> container.getChildCount() > 0);
        WebView web = (WebView) container.getChildAt(0);
        ShadowWebView shadow = shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();
        View back = tab.getView().findViewById(R.id.common_title_ll_back);

        String home = "https://h5.kahe.example/card/index.html?token=" + token;
        assertEquals(home, shadow.getLastLoadedUrl());
        assertTrue(shadow.getJavascriptInterface("android") instanceof JsObject);
        // The web view plays the pages: the token goes only to pages of the interest site.
        shadow.pushEntryToHistory(home);
        // Only the shadow's history changes here, so the client callback is called by hand as a
        // real page visit would call it.
        client.doUpdateVisitedHistory(web, home, false);
        client.onPageFinished(web, "https://other.example/");
        assertNull(shadow.getLastEvaluatedJavascript());
        client.onPageFinished(web, home);
        assertEquals("gettoken(\"" + token + "\")", shadow.getLastEvaluatedJavascript());
        // With one history entry there is nothing to go back to, so the back control stays hidden.
        assertEquals(View.INVISIBLE, back.getVisibility());

        String next = "https://h5.kahe.example/card/list.html";
        shadow.pushEntryToHistory(next);
        client.doUpdateVisitedHistory(web, next, false);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // Clicking back steps the WebView back in history, to the home URL.
        assertEquals(home, web.getUrl());
    }
}
