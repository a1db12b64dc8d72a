/*
 * Drives the splash screen under Robolectric through its first-run agreement dialog, its two
 * permission requests and the routing it picks afterwards. The answer helper plays the system's
 * permission reply back into the activity. The launch helper starts a splash with every permission
 * already granted and returns the class of the screen it opens. Preferences and backend records
 * set in one step carry into later launches in the same test, so the order of steps inside a test
 * matters.
 */
package com.evvivo.kahe.start;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evvivo.kahe.App;
import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.MainActivity;
import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.ui.MjMainActivity;
import com.evvivo.kahe.mj.ui.logreg.MjLoginNewActivity;
import com.evvivo.kahe.module.common.ChooseLoginRegActivity;
import com.evvivo.kahe.module.common.GuideActivity;
import com.evvivo.kahe.module.common.SplashActivity;
import com.evvivo.kahe.utils.PreferenceUtil;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTest {

    /** Answers the screen's permission request as the user and the system would; returns what it asked for. */
    private static String[] answer(Activity activity, boolean grant) {
        // Robolectric records a requestPermissions call as a started intent that carries the
        // permission names; taking the next one consumes it, so a second call sees the following
        // request.
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        // Every requested name gets the same outcome; for example, a grant for two names gives
        // results {GRANTED, GRANTED}.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting on the application shadow as well keeps later permission checks consistent
            // with the reply; a denial leaves the app's state as it was.
            shadowOf(activity.getApplication()).grantPermissions(names);
        }
        // receiveResult delivers the reply to the activity's permission callback, which lets the
        // screen go on to its next request or close.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return names;
    }

    /** Launches the splash screen (agreement and permissions already given) and returns the screen it opens. */
    private static String launch() throws Exception {
        // With all four permissions held, the screen has nothing to request and goes straight to
        // routing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The target screen is only known once the splash finishes, so this waits for isFinishing
        // before reading the started intent.
        await(splash::isFinishing);
        // Only the target's class name is returned; its extras are not checked here.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchAgreesAsksForPermissionsAndGoesThroughTheGuideToMjLogin() throws Exception {
        // With no stored agreement flag, the agreement dialog is the first thing shown.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.argument_agree).performClick();
        assertFalse(agreement.isShowing());
        // Agreeing stores "1" under "is_agrument"; the disagree test checks that the key stays
        // empty otherwise.
        assertEquals("1", PreferenceUtil.getString("is_agrument", ""));

        // Storage is requested before location, each as its own request, so the two replies must
        // come in this order.
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, answer(splash, true));
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION}, answer(splash, true));
        await(splash::isFinishing);
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The IS_MJ extra "1" matches the isMJ flag set on App.
        assertEquals("1", guide.getStringExtra(GuideActivity.IS_MJ));
        assertTrue(App.getInstance().isMJ);

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        activity.findViewById(R.id.guide_start).performClick();
        // Pressing start marks the guide as seen, and the routing test relies on this key to skip
        // the guide.
        assertEquals("1", PreferenceUtil.getString("is_first_load", ""));
        assertEquals(MjLoginNewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingOrDenyingStorageClosesTheScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Disagreeing closes the screen at once without storing agreement.
        ShadowDialog.getLatestDialog().findViewById(R.id.argument_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertEquals("", PreferenceUtil.getString("is_agrument", ""));

        // Storing the flag directly skips the dialog, so the screen's first step is the storage
        // request.
        PreferenceUtil.put("is_agrument", "1");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answer(splash, false);
        assertTrue(splash.isFinishing());
        // A denied storage request ends the flow: nothing is started and no backend call is made.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(backend.calls.isEmpty());
    }

    @Test
    public void theStandInsSwitchChoosesTheSideAndTheStoredTokenItsScreen() throws Exception {
        PreferenceUtil.put("is_agrument", "1");
        // Switch value "0" picks the non-mj side, and because the guide flag is still absent, the
        // guide opens first.
        backend.find("app_switch", "device", "1").addProperty("mj", "0");
        assertEquals(GuideActivity.class.getName(), launch());
        assertFalse(App.getInstance().isMJ);

        // Once the guide is marked seen, that side opens its login and register choice, and a
        // stored sign-in sends it to MainActivity instead.
        PreferenceUtil.put("is_first_load", "1");
        assertEquals(ChooseLoginRegActivity.class.getName(), launch());
        signIn("13900000001");
        assertEquals(MainActivity.class.getName(), launch());

        // Switch value "1" moves launches to the mj side, where the earlier sign-in does not
        // count: its login opens until signInMj, and then its main screen opens.
        backend.find("app_switch", "device", "1").addProperty("mj", "1");
        assertEquals(MjLoginNewActivity.class.getName(), launch());
        signInMj("13800000001");
        assertEquals(MjMainActivity.class.getName(), launch());
    }
}
