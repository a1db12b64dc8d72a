// Stand-in for com.tencent.captchasdk (the captcha service, not rebuilt): told the captcha's answer.
package com.tencent.captchasdk;

import org.json.JSONObject;

public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject jsonObject);
}
