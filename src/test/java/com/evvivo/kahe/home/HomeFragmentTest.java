package com.evvivo.kahe.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvivo.kahe.MainActivity;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.common.LoginNewActivity;
import com.evvivo.kahe.module.common.MessageActivity;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.fragment.HomeFragment;
import com.evvivo.kahe.module.home.CardHomeActivity;
import com.evvivo.kahe.module.home.JiFenHomeActivity;
import com.evvivo.kahe.module.home.LoansHomeActivity;
import com.evvivo.kahe.module.home.LoansToPromoteActivity;
import com.evvivo.kahe.module.home.PullNewHomeActivity;
import com.evvivo.kahe.module.my.InviteActivity;
import com.evvivo.kahe.module.my.KaRankingActivity;
import com.evvivo.kahe.module.my.MaterialActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class HomeFragmentTest extends HomeTest {

    /**
     * Set by home() and by the signed-out test, and read where a test needs the activity's
     * fragments, permissions or location service.
     */
    private MainActivity activity;
    private HomeFragment home;

    /**
     * Starts the main screen, keeps it and its home fragment in the fields, and returns the home
     * list once its adapter is set and rows are attached.
     */
    private RecyclerView home() throws Exception {
        activity = start(MainActivity.class);
        home = fragment(activity, HomeFragment.class);
        return list(home);
    }

    @Test
    public void showsTheServersSectionsAndTheCityOfTheIpLookup() throws Exception {
        signIn("13900000001");
        RecyclerView list = home();

        // The banner's first child is its ViewPager; it holds five pages, the same five that the
        // next test taps by index.
        assertEquals(5, ((ViewPager) ((ViewGroup) list.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertNotNull(list.findViewById(R.id.iv_task2));
        for (String title : new String[]{"新手指南", "信用卡", "积分商城", "卡盒新版上线，推广更便捷", "预审", "城东银行", "¥60"}) {
            assertNotNull(title, text(list, title));
        }
        // Eleven grid cells, and two bank rows under the first tab, 预审.
        assertEquals(11, count(list, R.id.adapter_category_item));
        assertEquals(2, count(list, R.id.vlayout_task_root));
        // The unread count of the user's materials shows on the 素材 cell only.
        await(() -> text(list, "3") != null);
        // The badge's parent is the cell, whose label must be 素材.
        assertEquals("素材", ((TextView) ((View) text(list, "3").getParent()).findViewById(R.id.adapter_category_item_tv)).getText());
        assertEquals("深圳市", ((TextView) home.getView().findViewById(R.id.tv_title_left)).getText().toString());
    }

    @Test
    public void bannerPagesAndModuleImagesLeadWhereTheirTypeSays() throws Exception {
        signIn("13900000001");
        RecyclerView list = home();

        // Each banner page is paired with the screen its type leads to: a web page, a bank's
        // posters, the loans home, one loan, and the pull-new home.
        tapBanner(list, 0);
        assertStarted(WebActivity.class, WebActivity.WEBVIEW_URL, "https://h5.example.com/spring.html");
        tapBanner(list, 1);
        assertStarted(InviteActivity.class, InviteActivity.POSTER_TYPE, 1, InviteActivity.BANK_ID, "1",
                InviteActivity.BANK_NAME, "城东银行", InviteActivity.POSTER_BIG_TYPE, 1);
        tapBanner(list, 2);
        assertStarted(LoansHomeActivity.class);
        tapBanner(list, 3);
        assertStarted(LoansToPromoteActivity.class, LoansToPromoteActivity.LOANS_ID, "31");
        tapBanner(list, 4);
        assertStarted(PullNewHomeActivity.class);

        // The two module images both open posters of big type 1, with poster types 2 and 3.
        list.findViewById(R.id.iv_task1).performClick();
        assertStarted(InviteActivity.class, InviteActivity.POSTER_TYPE, 2, InviteActivity.POSTER_BIG_TYPE, 1);
        list.findViewById(R.id.iv_task2).performClick();
        assertStarted(InviteActivity.class, InviteActivity.POSTER_TYPE, 3, InviteActivity.POSTER_BIG_TYPE, 1);
    }

    @Test
    public void gridCellsLeadWhereTheirTypeSays() throws Exception {
        JsonObject user = signIn("13900000001");
        RecyclerView list = home();

        tap(list, "新手指南");
        assertStarted(WebActivity.class, WebActivity.WEBVIEW_URL, "https://h5.example.com/guide.html");
        tap(list, "保险");
        assertTrue(ShadowToast.showedToast("敬请期待"));
        // lastStarted() drains the started queue, so null here means 保险 only showed the toast.
        assertNull(lastStarted());
        tap(list, "信用卡");
        assertStarted(CardHomeActivity.class);
        tap(list, "贷款");
        assertStarted(LoansHomeActivity.class);
        tap(list, "拉新");
        assertStarted(PullNewHomeActivity.class);
        tap(list, "卡合说");
        assertStarted(KaRankingActivity.class);
        // Waiting for the badge first makes the null check below show that opening 素材 cleared it.
        await(() -> text(list, "3") != null);
        tap(list, "素材");
        assertStarted(MaterialActivity.class);
        assertNull(text(list, "3"));
        tap(list, "推荐码");
        assertStarted(InviteActivity.class, InviteActivity.POSTER_TYPE, 4, InviteActivity.BANK_ID, "51",
                InviteActivity.BANK_NAME, "推荐码", InviteActivity.POSTER_BIG_TYPE, 4);
        tap(list, "积分商城");
        assertStarted(JiFenHomeActivity.class);
        // Type 11 asks the server for the page made for this user, then opens it.
        tap(list, "会员中心");
        // peekNextStartedActivity leaves the intent on the queue, so assertStarted still finds it;
        // the wait covers the extra round trip to the server.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertStarted(WebActivity.class, WebActivity.WEBVIEW_URL,
                "https://h5.example.com/vip.html?uid=" + user.get("id").getAsString());
    }

    @Test
    public void theMaterialsBadgeCountsThoseAddedSinceTheUserLastListedThem() throws Exception {
        signIn("13900000001");
        start(MaterialActivity.class);
        // The list call marks when the user last listed materials, so the one inserted after it is
        // the single new one the badge counts.
        await(() -> backend.calls.contains("material/list.do"));
        JsonObject material = new JsonObject();
        material.addProperty("type", "1");
        material.addProperty("content", "新素材");
        material.add("imglist", new JsonArray());
        backend.insert("materials", material);
        RecyclerView list = home();

        // Only the material added after the listing counts, so the badge reads 1.
        await(() -> text(list, "1") != null);
        assertEquals("素材", ((TextView) ((View) text(list, "1").getParent()).findViewById(R.id.adapter_category_item_tv)).getText());
    }

    @Test
    public void newsAndCardTabsAndTheBankTip() throws Exception {
        signIn("13900000001");
        RecyclerView list = home();

        // The ticker line's text is tapped through its row, whose click handler opens the news
        // page.
        tap(list, "卡盒新版上线，推广更便捷");
        assertStarted(WebActivity.class, WebActivity.WEBVIEW_URL, "https://h5.example.com/news/1.html");

        // The tabs swap the bank rows: 激活 shows its own bank and hides the 预审 one.
        tap(list, "激活");
        assertNotNull(text(list, "长江银行"));
        assertNull(text(list, "城东银行"));
        tap(list, "首刷");
        assertNotNull(text(list, "星河银行"));
        tap(list, "预审");
        // Back on 预审, its two rows return.
        assertEquals(2, count(list, R.id.vlayout_task_root));

        // A bank card opens the tip; its button opens the posters of that bank.
        tap(list, "海湾银行");
        // The tip dialog is found by the tag the fragment shows it under.
        DialogFragment tip = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_home");
        assertEquals("秒批额度高", ((TextView) tip.getDialog().findViewById(R.id.dialog_home_tip_content)).getText().toString());
        tip.getDialog().findViewById(R.id.dialog_home_tip_ok).performClick();
        Intent posters = assertStarted(InviteActivity.class, InviteActivity.POSTER_TYPE, 1, InviteActivity.BANK_ID, "2",
                InviteActivity.BANK_NAME, "海湾银行", InviteActivity.POSTER_BIG_TYPE, 1);
        // Opening the poster screen with the captured intent checks that the bank's posters load:
        // one page.
        InviteActivity invite = start(InviteActivity.class, posters);
        await(() -> ((ViewPager) invite.findViewById(R.id.profile_viewPager)).getAdapter() != null);
        assertEquals(1, ((ViewPager) invite.findViewById(R.id.profile_viewPager)).getAdapter().getCount());
    }

    @Test
    public void emptyNewsAndEmptyFirstListDropTheirSections() throws Exception {
        signIn("13900000001");
        // Removes the index news, the tab-1 banks and the second index row of home_plants before
        // the screen starts; the first row's image iv_task1 still shows.
        for (JsonObject row : backend.where("home_news", "page", "index")) {
            backend.delete("home_news", row);
        }
        for (JsonObject row : backend.where("banks", "tab", "1")) {
            backend.delete("banks", row);
        }
        backend.delete("home_plants", backend.where("home_plants", "page", "index").get(1));
        RecyclerView list = home();

        assertNotNull(list.findViewById(R.id.iv_task1));

        // No ticker and no bank rows, yet the other tabs still load their banks.
        assertNull(list.findViewById(R.id.stv_view));
        assertEquals(0, count(list, R.id.vlayout_task_root));
        tap(list, "激活");
        assertNotNull(text(list, "长江银行"));
    }

    @Test
    public void withoutSignInTheHomeStaysEmptyAndTheMessageIconAsksToLogIn() throws Exception {
        // No signIn: the fragment still calls the server but shows the login toast.
        activity = start(MainActivity.class);
        home = fragment(activity, HomeFragment.class);
        await(() -> backend.calls.contains("recommend/index.do") && ShadowToast.showedToast("请先登录"));

        // The list never gets an adapter, so the home stays empty.
        assertNull(((RecyclerView) home.getView().findViewById(R.id.fg_recyclerview)).getAdapter());
        // Drains the starts so far, so that assertStarted sees only what the icon opens.
        lastStarted();
        home.getView().findViewById(R.id.common_title_iv_right).performClick();
        assertStarted(LoginNewActivity.class);
    }

    @Test
    @Config(shadows = CityGeocoder.class)
    public void messageIconAndTheCityOfTheDevicesFixOnceLocationIsAllowed() throws Exception {
        signIn("13900000001");
        home();
        View title = home.getView();
        title.findViewById(R.id.common_title_iv_right).performClick();
        assertStarted(MessageActivity.class);

        // A fix is set for each provider, so whichever one the screen reads has a last known
        // location.
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : lm.getAllProviders()) {
            Location fix = new Location(provider);
            fix.setLatitude(30.27);
            fix.setLongitude(120.15);
            shadowOf(lm).simulateLocation(fix);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the city asks for location permission.
        title.findViewById(R.id.tv_title_left).performClick();
        // The system asks the user; the user allows.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // The user's answer is delivered by hand: the permissions are granted and every result
        // passed to the callback is PERMISSION_GRANTED.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        TextView city = title.findViewById(R.id.tv_title_left);
        // The city now comes from the fix through CityGeocoder.
        await(() -> city.getText().toString().equals("杭州市"));
    }

    /** The device's geocoder, played by the test: the fix is in Hangzhou. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Returns the one address whatever the coordinates; the screen shows its locality.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setCountryName("中国");
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    /**
     * Counts root and every descendant with this id, recursing only into ViewGroups; a cell layout
     * holding one matching child counts 1.
     */
    private static int count(View root, int id) {
        int n = root.getId() == id ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            n += count(((ViewGroup) root).getChildAt(i), id);
        }
        return n;
    }
}
