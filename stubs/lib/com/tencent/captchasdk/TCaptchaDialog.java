// Stand-in for com.tencent.captchasdk (the captcha service, not rebuilt): shows nothing and answers its listener at once with ret 0 and a fresh ticket and randstr, which the backend stand-in accepts.
package com.tencent.captchasdk;

import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class TCaptchaDialog {
    private final String appId;
    private final TCaptchaVerifyListener listener;

    public TCaptchaDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, String appId, TCaptchaVerifyListener listener, String bizState) {
        this.appId = appId;
        this.listener = listener;
    }

    public void show() {
        try {
            listener.onVerifyCallback(new JSONObject().put("ret", 0).put("appid", appId)
                    .put("ticket", "ticket-" + UUID.randomUUID()).put("randstr", "randstr-" + UUID.randomUUID()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void dismiss() {
    }
}
