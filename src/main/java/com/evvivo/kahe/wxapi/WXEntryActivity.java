/*
 * Receives WeChat SDK callbacks and turns a successful sign-in authorization into WeChat user info
 * for the rest of the app. onCreate and onNewIntent hand the launching intent to
 * App.mWxApi.handleIntent, which calls back onReq or onResp. On authorization success, onResp
 * starts getAccessToken, which trades the code for a token. That result feeds getWxUserInfo, whose
 * result is posted on the default EventBus. Every branch of onResp ends with finish(), and both
 * network steps also finish the activity, through onWxError on failure.
 */
package com.evvivo.kahe.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.evvivo.kahe.App;
import com.evvivo.kahe.R;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.entity.WXAccessTokenBean;
import com.evvivo.kahe.entity.WxUserInfo;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录，不走服务端，直接请求的微信接口
 */

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Also serves as the log tag when onWxError logs a failed request.
     */
    public static final String TAG = "WXEntryActivity";
    /**
     * Set only in the sign-in branch of onResp; it is read only within that same call.
     */
    private SendAuth.Resp authResp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Portrait is requested only below API 26 (Android O); from O upward the orientation is
        // left as the manifest or theme sets it.
        if (currentapiVersion < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // An exception here is only printed, and the activity is not finished on that path.
        try {
            App.mWxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.i("WXEntryActivity" + "onReq" + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {

        LogUtils.i("WXEntryActivity" + "onResp" + resp.getType());

        // Sign-in responses use their own message table; stringId 0 marks success, which shows no
        // toast.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            authResp = (SendAuth.Resp) resp;
            int stringId;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    stringId = 0;
                    // String.valueOf turns a null code into the text "null" rather than throwing.
                    // The exchange runs asynchronously, so the finish() below runs before it
                    // completes, and its callbacks call finish() again.
                    getAccessToken(String.valueOf(authResp.code));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    stringId = R.string.errcode_auth_cancel;

                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    stringId = R.string.errcode_auth_denied;

                    break;
                default:
                    stringId = R.string.errcode_unknown;

                    break;
            }
            if (stringId != 0) {
                Toast.makeText(this, stringId, Toast.LENGTH_LONG).show();
            }
            finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProgramResp.extMsg;
            Toast.makeText(this, extraData, Toast.LENGTH_LONG).show();
            finish();
        } else {
            int stringId;
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    stringId = R.string.errcode_deny;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    stringId = R.string.errcode_cancel;

                    break;
                case BaseResp.ErrCode.ERR_OK:
                    stringId = 0;
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    stringId = R.string.errcode_unsupported;

                    break;
                default:
                    stringId = R.string.errcode_unknown;

                    break;
            }
            if (stringId != 0) {
                Toast.makeText(this, stringId, Toast.LENGTH_LONG).show();
            }
            finish();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Unlike onCreate, this call is not wrapped in try/catch, and finish() follows whether or
        // not a callback already finished the activity.
        App.mWxApi.handleIntent(intent, this);
        finish();
    }

    /** WeChat's OAuth host: the setting kahe.wx_api (a system property), by default WeChat's own. */
    private static String wxApi() {
        // The JVM property overrides the base URL; both request paths below are appended to it, so
        // any override must end with a slash.
        return System.getProperty("kahe.wx_api", "https://api.weixin.qq.com/");
    }

    private void getAccessToken(String code) {
        // Standard OAuth authorization-code exchange parameters, sent as query parameters of the
        // token request.
        Map<String, String> param = new HashMap();
        param.put("appid", ConstantUtil.APP_ID);
        param.put("secret", ConstantUtil.APPSECRET);
        param.put("code", code);
        param.put("grant_type", "authorization_code");
        // The request runs on the IO scheduler and delivers its result on the main thread, so the
        // callbacks can show toasts and call finish().
        RetrofitHelper.getAPI().getWxAccessToken(wxApi() + "sns/oauth2/access_token", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WXAccessTokenBean>() {
                    @Override
                    public void accept(WXAccessTokenBean wxAccessTokenBean) throws Exception {
                        getWxUserInfo(wxAccessTokenBean);
                    }
                }, onWxError);
    }

    private void getWxUserInfo(WXAccessTokenBean wxAccessTokenBean) {
        Map<String, String> param = new HashMap();
        // The token and openid from the previous step identify whose profile to fetch; this step
        // depends on the token request having succeeded.
        param.put("access_token", wxAccessTokenBean.getAccess_token());
        param.put("openid", wxAccessTokenBean.getOpenid());
        RetrofitHelper.getAPI().getWxUserInfo(wxApi() + "sns/userinfo", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxUserInfo>() {
                    @Override
                    public void accept(WxUserInfo wxUserInfo) throws Exception {
                        // With no stored user token the WeChat account is treated as a new login;
                        // otherwise it is bound to the user already signed in.
                        if (TextUtils.isEmpty(ToolUtils.getUsertokenNoLogOut(getApplicationContext()))) {
                            EventBus.getDefault().post(new MessageEvent(ConstantUtil.BUS_WX_LOGINSUCCESS, wxUserInfo));
                        } else {
                            EventBus.getDefault().post(new MessageEvent(ConstantUtil.BUS_WX_BIND_SUCCESS, wxUserInfo));
                        }
                        finish();
                    }
                }, onWxError);
    }

    /** A failed token or user-info request is logged and reported, and the screen closes. */
    private final Consumer<Throwable> onWxError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            LogUtils.e(TAG, throwable);
            Toast.makeText(getApplicationContext(), R.string.errcode_unknown, Toast.LENGTH_LONG).show();
            finish();
        }
    };

}
