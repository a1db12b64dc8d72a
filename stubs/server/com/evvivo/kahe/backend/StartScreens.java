// The start of the program, run by Start under Robolectric: starts the backend stand-in (port of the
// kahe.api setting, else 8360), launches SplashActivity as the launcher does, agrees to the agreement
// and follows the guide to the sign-in screen, printing the texts each screen and dialog shows.
package com.evvivo.kahe.backend;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.common.SplashActivity;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartScreens {

    @Test
    public void start() throws Exception {
        String api = System.getProperty("kahe.api");
        Backend backend = new Backend(api == null ? 8360 : URI.create(api).getPort());
        System.setProperty("kahe.api", backend.url());
        System.out.println("backend stand-in at " + backend.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        Dialog agreement = ShadowDialog.getLatestDialog();
        print("dialog", agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.argument_agree).performClick();
        screen = next(screen);
        screen.findViewById(R.id.guide_start).performClick();
        next(screen);
        backend.stop();
    }

    /** Waits until the screen has gone on, then starts the screen it opened, as the system would. */
    private static Activity next(Activity screen) throws Exception {
        AppTest.await(screen::isFinishing);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        print(next);
        return next;
    }

    private static void print(Activity screen) {
        print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        walk(root);
    }

    private static void walk(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                System.out.println((text instanceof EditText ? "  [" + shown + "]" : "  " + shown));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
