/*
 * Robolectric tests of the poster screens, their sharing to WeChat and their saving to the
 * gallery. setUpPhone prepares every test: WeChat installed, write permission granted, the gallery
 * rows captured into a list, and the first test user signed in. The tests tap share or save on a
 * poster screen or on the points ratio screen. They then read what reached WeChat through
 * sentToWeChat, which takes the next started intent and rebuilds the SDK request from its extras,
 * or check the file the gallery recorded.
 */
package com.evvivo.kahe.products;

import static com.evvivo.kahe.products.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.common.SettingProportionActivity;
import com.evvivo.kahe.module.my.InviteActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PosterTest extends AppTest {

    /**
     * Rows the gallery gets while a test runs; set from gallery() in setUpPhone and read after
     * each save.
     */
    private List<ContentValues> gallery;

    @Before
    public void setUpPhone() {
        installWeChat();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery = gallery();
        signIn("13900000001");
    }

    @Test
    public void sharesABanksPosterLinkAndPictureToWeChat() throws Exception {
        InviteActivity activity = Device.bankPosters("1", "城东银行", 1);
        // This bank poster screen pages through two posters.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.profile_viewPager)).getAdapter().getCount());

        tap(activity.findViewById(R.id.invite_sharelink_two));
        // The share-link tap opens a share panel; its WeChat row sends a web page to a chat
        // session.
        activity.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        SendMessageToWX.Req req = sentToWeChat(activity);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("城东银行", req.message.title);
        // The shared link carries the user's invite code and the bank id.
        assertEquals(backend.url() + "h5/invite.html?code=KH100001&bankid=1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        tap(activity.findViewById(R.id.invite_saveposter_two));
        // The save panel appears asynchronously, so the test waits until its WeChat timeline row
        // exists.
        await(() -> activity.findViewById(R.id.share_socialize_wx2_rl) != null);
        activity.findViewById(R.id.share_socialize_wx2_rl).performClick();
        req = sentToWeChat(activity);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // Sharing a saved poster sends the image itself to the timeline, not a link.
        assertTrue(req.message.mediaObject instanceof WXImageObject);
    }

    @Test
    public void savesTheFlippedPointsPosterAndOpensItsRatioSetting() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)
                .putExtra(InviteActivity.POSTER_TYPE, 2).putExtra(InviteActivity.POSTER_BIG_TYPE, 5);
        // Poster type 2 with big type 5 opens the poster titled 全积分推广, with a single page and a
        // visible flip button.
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.profile_viewPager);
        await(() -> pager.getAdapter() != null);
        assertEquals("全积分推广", text(activity.findViewById(R.id.common_title_tv_center)));
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.common_title_iv_right_poster).getVisibility());

        tap(activity.findViewById(R.id.common_title_iv_right_poster));
        // After the flip, the right title button saves the poster; the toast 保存成功 marks the save
        // as done.
        tap(activity.findViewById(R.id.common_title_iv_right_rl));
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first gallery row's DATA path must point to a written, non-empty file.
        assertTrue(new File(gallery.get(0).getAsString(MediaStore.Images.Media.DATA)).length() > 0);

        tap(activity.findViewById(R.id.setting_proportion));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingProportionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("112", next.getStringExtra("imgId"));
        // The ratio setting screen gets the poster id 112 and setOnTransition 2 as extras.
        assertEquals(2, next.getIntExtra("setOnTransition", 0));
    }

    @Test
    public void setsThePointsRatioThenSharesAndSavesThePoster() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingProportionActivity.class)
                .putExtra("imgId", "112").putExtra("setOnTransition", 2);
        SettingProportionActivity activity = Robolectric.buildActivity(SettingProportionActivity.class, intent).setup().get();

        tap(activity.findViewById(R.id.invite_sharelink_one));
        // Sharing is refused with a toast until a ratio is chosen.
        assertEquals("请先设置比例！", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.edt_num));
        // Picks list item index 2, which the assertions below see as proportion 20, both in the
        // shared URL and on the backend.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);

        tap(activity.findViewById(R.id.invite_sharelink_one));
        await(() -> activity.findViewById(R.id.share_socialize_wx2_rl) != null);
        activity.findViewById(R.id.share_socialize_wx2_rl).performClick();
        SendMessageToWX.Req req = sentToWeChat(activity);
        assertEquals("积分兑换", req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("&proportion=20"));
        assertEquals("20", backend.find("poster_ratios", "poster_id", "112").get("proportion").getAsString());

        tap(activity.findViewById(R.id.saveimg));
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one image is recorded in the gallery after the save.
        assertEquals(1, gallery.size());
    }

    /** The request the WeChat SDK handed to WeChat's app. */
    private static SendMessageToWX.Req sentToWeChat(Activity activity) {
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The request must be addressed to the WeChat app's package.
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The SDK request is rebuilt from the started intent's extras, so the fields the screen
        // set can be read back.
        return new SendMessageToWX.Req(sent.getExtras());
    }
}
