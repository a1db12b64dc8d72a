package com.evvivo.kahe.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.app.AlertDialog;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.common.SettingProportionActivity;
import com.evvivo.kahe.module.my.InviteActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PosterTest extends AppTest {

    @Test
    public void sharesABanksPosterLinkToWeChat() throws Exception {
        Device.installWeChat();
        signIn("13900000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)
                .putExtra(InviteActivity.POSTER_TYPE, 1).putExtra(InviteActivity.BANK_ID, "1")
                .putExtra(InviteActivity.BANK_NAME, "城东银行").putExtra(InviteActivity.POSTER_BIG_TYPE, 1);
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.profile_viewPager);
        await(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());

        activity.findViewById(R.id.invite_sharelink_two).performClick();
        activity.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("城东银行", req.message.title);
        assertEquals(backend.url() + "h5/invite.html?code=KH100001&bankid=1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        // The poster itself, as a picture to the moments.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.invite_saveposter_two).performClick();
        await(() -> activity.findViewById(R.id.share_socialize_wx2_rl) != null);
        activity.findViewById(R.id.share_socialize_wx2_rl).performClick();
        req = new SendMessageToWX.Req(shadowOf(activity).getNextStartedActivity().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);
    }

    @Test
    public void savesTheFlippedPointsPosterAndOpensItsRatioSetting() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        List<ContentValues> gallery = Device.gallery();
        signIn("13900000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)
                .putExtra(InviteActivity.POSTER_TYPE, 2).putExtra(InviteActivity.POSTER_BIG_TYPE, 5);
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.profile_viewPager);
        await(() -> pager.getAdapter() != null);
        assertEquals("全积分推广", ((TextView) activity.findViewById(R.id.common_title_tv_center)).getText().toString());
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.common_title_iv_right_poster).getVisibility());

        activity.findViewById(R.id.common_title_iv_right_poster).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.common_title_iv_right_rl).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(gallery.get(0).getAsString(MediaStore.Images.Media.DATA)).length() > 0);

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.setting_proportion).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingProportionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("112", next.getStringExtra("imgId"));
        assertEquals(2, next.getIntExtra("setOnTransition", 0));
    }

    @Test
    public void setsThePointsRatioThenSharesAndSavesThePoster() throws Exception {
        Device.installWeChat();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        List<ContentValues> gallery = Device.gallery();
        signIn("13900000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingProportionActivity.class)
                .putExtra("imgId", "112").putExtra("setOnTransition", 2);
        SettingProportionActivity activity = Robolectric.buildActivity(SettingProportionActivity.class, intent).setup().get();

        activity.findViewById(R.id.invite_sharelink_one).performClick();
        assertEquals("请先设置比例！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.edt_num).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.invite_sharelink_one).performClick();
        await(() -> activity.findViewById(R.id.share_socialize_wx2_rl) != null);
        activity.findViewById(R.id.share_socialize_wx2_rl).performClick();
        SendMessageToWX.Req req = new SendMessageToWX.Req(shadowOf(activity).getNextStartedActivity().getExtras());
        assertEquals("积分兑换", req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("&proportion=20"));
        assertEquals("20", backend.find("poster_ratios", "poster_id", "112").get("proportion").getAsString());

        activity.findViewById(R.id.saveimg).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, gallery.size());
    }
}
