/*
 * Runs the user settings screen: it fetches the user's settings from the server, shows binding
 * states and links, and sends each row tap to a web page, another screen or an action. The data is
 * fetched in onCreate and again whenever the event bus delivers a user-info or Alipay-bind
 * message. This screen posts that user-info message itself after an avatar change or a WeChat
 * bind, so it refreshes itself. An avatar change runs permission request, album picker,
 * onActivityResult, ossUplad with type 1, then modifHeadAddress. A WeChat bind runs bus event,
 * onSaveHead, saveImageToGallery, ossUplad with type 2, then bindWx, with the wxUserInfo and
 * uploadAddress fields carrying data between these asynchronous steps.
 */
package com.evvivo.kahe.module.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.App;
import com.evvivo.kahe.AppManager;
import com.evvivo.kahe.Constants;
import com.evvivo.kahe.R;
import com.evvivo.kahe.UpdateManager;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.entity.SetUserInfo;
import com.evvivo.kahe.entity.SettingUserInfo;
import com.evvivo.kahe.entity.UpdadaEntity;
import com.evvivo.kahe.entity.WxUserInfo;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.AlbumUtil;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.DisplayUtil;
import com.evvivo.kahe.utils.LogUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.alioss.OssUtil;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.widget.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered on the EventBus from onCreate until onDestroy, so bus messages are handled only while
 * the activity exists. Network calls report through ProgressObserver subclasses whose next runs on
 * the main thread.
 */
public class SettingActivity extends RxBaseActivity {

    /**
     * ButterKnife fills these view fields during ButterKnife.bind in onCreate; they stay null
     * before that call.
     */
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.profile_setting_head_tv_tip)
    TextView profileSettingHeadTvTip;
    @BindView(R.id.setting_head_iv)
    CircleImageView settingHeadIv;
    @BindView(R.id.setting_item_rl_version)
    RelativeLayout settingItemRlVersion;//当前版本
    @BindView(R.id.setting_item_rl_pwd_manager)
    RelativeLayout settingItemRlPwdManager;
    @BindView(R.id.setting_item_rl_username)
    RelativeLayout settingItemRlUsername;
    @BindView(R.id.setting_item_rl_phone)
    RelativeLayout settingItemRlPhone;
    @BindView(R.id.setting_item_rl_bank_manager)
    RelativeLayout settingItemRlBankManager;
    @BindView(R.id.setting_item_rl_wx)
    RelativeLayout settingItemRlWx;
    @BindView(R.id.setting_item_rl_zfb)
    RelativeLayout settingItemRlZfb;
    @BindView(R.id.setting_item_rl_sg)
    RelativeLayout settingItemRlSg;
    @BindView(R.id.aty_setting_phone)
    TextView atySettingPhone;
    @BindView(R.id.aty_setting_logout)
    Button atySettingLogout;
    @BindView(R.id.aty_setting_version_tv)
    TextView atySettingVersionTv;
    @BindView(R.id.aty_setting_username)
    TextView atySettingUsername;
    @BindView(R.id.aty_setting_bank_manager)
    TextView atySettingBankManager;
    @BindView(R.id.aty_setting_wx)
    TextView atySettingWx;
    @BindView(R.id.aty_setting_zfb)
    TextView atySettingZfb;
    @BindView(R.id.aty_setting_about_tv)
    TextView atySettingAboutTv;
    @BindView(R.id.aty_setting_privacy_policy_tv)
    TextView atySettingPrivacyPolicyTv;
    @BindView(R.id.aty_setting_pwd_manager)
    TextView atySettingPwdManager;
    @BindView(R.id.aty_setting_service_agreement)
    TextView atySettingServiceAgreement;
    @BindView(R.id.setting_item_rl_about)
    RelativeLayout settingItemRlAbout;
    @BindView(R.id.setting_item_rl_privacy_policy)
    RelativeLayout settingItemRlPrivacyPolicy;
    @BindView(R.id.setting_item_rl_wx_code)
    RelativeLayout settingItemRlWXCode;
    @BindView(R.id.aty_setting_wx_code)
    TextView atySettingWXCode;
    @BindView(R.id.aty_setting_root)
    View atySettingRoot;
    /**
     * Read once in onCreate; only its id is used, as a segment of the upload key in ossUplad.
     */
    private LoginInfo loginInfo;


    /**
     * token is read in onCreate and sent with every request here. phone is refreshed by
     * modifyData. userId stays null when no login info is stored, and then the upload key contains
     * the text null.
     */
    private String phone, token, userId;
    /**
     * Filled only by modifyData, so all are null until the first settings load succeeds; the click
     * handler ignores the WeChat, Alipay, agreement and about rows until then.
     */
    String isBindZfb, isBindWx, is_pass, is_bank, about_us, agreement;
    /**
     * Set from the WeChat bind bus event and read later by bindWx, after the avatar upload
     * finishes, because the upload callback gets no access to the event.
     */
    WxUserInfo wxUserInfo;
    /**
     * Object key of the last successful upload, empty until then; bindWx sends it as the img
     * parameter.
     */
    String uploadAddress = "";
    /**
     * Only the most recently started upload is kept here, for cancelling in onDestroy.
     */
    OSSAsyncTask ossTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // MAIN thread mode means the handler runs on the main thread even when the event is posted
        // from another thread, so it can update views.
        EventBus.getDefault().register(this);
        // Must be read before getSettingInfo, because that request puts the token into its
        // parameter map.
        token = ToolUtils.getUsertoken(this);
        loginInfo = ToolUtils.getUserInfo(mContext);
        if (loginInfo != null) {
            userId = loginInfo.getId();
        }
        // The settings root is made visible only inside this request's success callback.
        getSettingInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending upload keeps its completion callback from starting a head change
        // or a WeChat bind for a destroyed screen.
        if (ossTask != null) ossTask.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Empty or null messages are dropped before any comparison.
        String message = event.getMessage();
        if (TextUtils.isEmpty(message)) return;
        if (ConstantUtil.BUS_MODIF_USERINFO.equals(message)) {
            // bindWx and modifHeadAddress post this same message, so after a successful bind the
            // settings are fetched twice: once directly and once through this branch.
            getSettingInfo();
        } else if (ConstantUtil.BUS_BIND_ZFB.equals(message)) {
            getSettingInfo();
        } else if (ConstantUtil.BUS_WX_BIND_SUCCESS.equals(message)) {
            // The extra must be a WxUserInfo for this message, or the cast throws
            // ClassCastException. It is kept in a field because bindWx needs it only after the
            // avatar upload completes.
            wxUserInfo = (WxUserInfo) event.getExtra();
            onSaveHead(wxUserInfo.getHeadimgurl());
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        commonTitleTvCenter.setText("设置");
        // modifyData sets the same version text again after each successful load.
        atySettingVersionTv.setText(AppUtils.getAppVersionName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @OnClick({R.id.common_title_ll_back, R.id.setting_head_iv, R.id.profile_setting_head_tv_tip, R.id.aty_setting_logout,
            R.id.setting_item_rl_version, R.id.setting_item_rl_pwd_manager, R.id.setting_item_rl_username, R.id.setting_item_rl_phone, R.id.setting_item_rl_bank_manager,
            R.id.setting_item_rl_wx, R.id.setting_item_rl_zfb, R.id.setting_item_rl_sg, R.id.setting_item_rl_about,
            R.id.setting_item_rl_privacy_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back://返回
                finish();
                break;
            case R.id.aty_setting_logout://退出登录
                logOut();
                break;
            case R.id.setting_head_iv://更新头像
                requestPermissionList();
                break;
            case R.id.profile_setting_head_tv_tip://更新头像
                requestPermissionList();
                break;
            case R.id.setting_item_rl_version://更新版本
                getVersion();
                break;
            case R.id.setting_item_rl_pwd_manager://提现密码管理
                // Only the exact string 1 opens the password page; null before the first load, or
                // any other value, shows the toast.
                if ("1".equals(is_pass)) {
                    WebActivity.goWebViewByMobile(mContext, Constants.MY_MONEY_PWD_MANAGE, phone);//提现密码管理
                } else {
                    ToastUtil.ShortToast("无提现密码,请绑定银行卡!");

                }
                break;
            case R.id.setting_item_rl_username://修改名称
                mContext.startActivity(new Intent(mContext, ModifUserNameActivity.class));
                break;
            case R.id.setting_item_rl_phone://修改手机号
                startActivity(new Intent(this, ModifMobileActivity.class).putExtra(ModifMobileActivity.MODIF_PHONE, phone));
                break;
            case R.id.setting_item_rl_bank_manager://我的银行卡
                // Opened whatever is_bank holds; that flag only changes the label text in
                // modifyData.
                WebActivity.goWebViewByMobile(mContext, Constants.MY_MONEY_BANK_LIST, phone);
                break;
            case R.id.setting_item_rl_privacy_policy://隐私政策
                WebActivity.goWebViewByNoLogin(mContext, "https://h5.vendor.example/argument", "noToken");
                break;
            case R.id.setting_item_rl_wx://微信绑定
                if (TextUtils.isEmpty(isBindWx)) return;//获取到绑定状态之后，进行后续操作
                // After the empty check above, "1".endsWith(isBindWx) holds only for exactly "1".
                // The same test is used in modifyData, so the label and the action agree.
                if ("1".endsWith(isBindWx)) {//已绑定，解除绑定微信
                    // An empty okStr keeps the confirm button's text from the dialog layout.
                    unBindWxDialog(mContext, mContext.getResources().getString(R.string.un_bind_wx), "");
                } else {
                    wxLogin();
                }
                break;
            case R.id.setting_item_rl_zfb://支付宝绑定
                if (TextUtils.isEmpty(isBindZfb)) return;//获取到绑定状态之后，进行后续操作
                // Passes type 2 when bound and 1 when not bound; when a BUS_BIND_ZFB message
                // arrives on the bus, onEvent reloads the settings and the label updates.
                if ("1".endsWith(isBindZfb)) {//已绑定，可以解绑之后进行绑定，也可以直接更改
                    startActivity(new Intent(this, BindAliPayActivity.class).putExtra(BindAliPayActivity.ALIPAY_TYPE, "2"));
                } else {//点击进入绑定支付宝页面
                    startActivity(new Intent(this, BindAliPayActivity.class).putExtra(BindAliPayActivity.ALIPAY_TYPE, "1"));

                }
                break;
            case R.id.setting_item_rl_sg://服务协议
                // Both URLs come from the server in modifyData; taps before the first successful
                // load do nothing.
                if (TextUtils.isEmpty(agreement)) return;
                WebActivity.goWebView(this, agreement);
                break;
            case R.id.setting_item_rl_about:
                if (TextUtils.isEmpty(about_us)) return;
                WebActivity.goWebView(this, about_us);
                break;
        }
    }

    private void requestPermissionList() {
        RxPermissions permissions = new RxPermissions(SettingActivity.this);
        // The picker's result comes back through onActivityResult under
        // PictureConfig.CHOOSE_REQUEST, and that starts the avatar upload.
        permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                AlbumUtil.openAlbum(SettingActivity.this, 1, null, PictureConfig.CHOOSE_REQUEST);
            }
        });
    }


    /**
     * 微信登录
     */
    public static void wxLogin() {
        // Uses the shared App.mWxApi instance. The snsapi_userinfo scope asks WeChat for profile
        // access, and the state string is returned unchanged in WeChat's auth response. This
        // screen continues binding only when a BUS_WX_BIND_SUCCESS message carrying a WxUserInfo
        // reaches onEvent.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "test_login";
        App.mWxApi.sendReq(req);
    }

    /**
     * Called only from the confirm button of unBindWxDialog. A code of 1 reloads the settings so
     * the WeChat label switches to unbound; any other code shows the server message and changes
     * nothing.
     */
    private void unbindWx() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .setRelieveWechat(map)
                .compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        if (baseInfo.getCode() == 1) {
                            ToastUtil.showShort(SettingActivity.this, "解绑成功");
                            getSettingInfo();
                        } else {
                            ToastUtil.showShort(SettingActivity.this, baseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Runs after a type 2 upload succeeds, so uploadAddress holds the object key of the WeChat
     * avatar just uploaded. It sends that key together with the union id, open id and nickname
     * from the WeChat profile.
     */
    private void bindWx(WxUserInfo wxBindUsrInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("wx_unionid", wxBindUsrInfo.getUnionid());
        map.put("wx_openid", wxBindUsrInfo.getOpenid());
        map.put("img", uploadAddress);
        map.put("username", wxBindUsrInfo.getNickname());
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .setWechat(map)
                .compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        if (baseInfo.getCode() == 1) {
                            ToastUtil.showShort(SettingActivity.this, "绑定成功");
                            getSettingInfo();//获取绑定数据
                            // Tells other subscribers that user info changed; this activity also
                            // receives the message and reloads once more.
                            EventBus.getDefault().post(new MessageEvent(ConstantUtil.BUS_MODIF_USERINFO, ""));
                        } else {
                            ToastUtil.showShort(SettingActivity.this, baseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    //退出登录
    private void logOut() {
        // Local logout runs only after the server answers. If the request fails, onError handles
        // it and the user stays logged in.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .setLogOut(map)
                .compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        // Codes 1 and 20003 both clear local user data through AppManager; any
                        // other code leaves the session in place and shows the server message.
                        if (baseInfo.getCode() == 1 || baseInfo.getCode()==20003) {
                            //清空用户信息，用户数据
                            AppManager.getInstance().logout(mContext);
                        } else {
                            ToastUtil.showShort(SettingActivity.this, baseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    //获取设置页用户信息
    private void getSettingInfo() {
        // Called from onCreate, from onEvent and after bind or unbind succeeds. The response
        // passes through RetrofitHelper.HttpResultFuct before next receives a SettingUserInfo.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .getSettingUserInfo(map)
                .map(new RetrofitHelper.HttpResultFuct<SettingUserInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<SettingUserInfo>(mContext) {
                    @Override
                    protected void next(SettingUserInfo response) {
                        // The screen content stays hidden until a load succeeds; a failed first
                        // load goes only to the base onError.
                        atySettingRoot.setVisibility(View.VISIBLE);
                        modifyData(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * Fields are assigned first, then views in order. An exception keeps every earlier assignment
     * and view update and skips the rest, and it is only logged. For example, if getAlipay returns
     * null, "1".endsWith(null) throws NullPointerException at the Alipay label, so the phone and
     * username are shown but none of the four status labels or the version.
     */
    protected void modifyData(SettingUserInfo response) {
        try {//try catch 设置绑定时若有一个绑定信息为空则会出现错误
            isBindZfb = response.getAlipay();
            isBindWx = response.getWechat();
            phone = response.getMobile();
            agreement = response.getAgreement();
            about_us=response.getAbout_us();
            is_pass=response.getIs_pass();
            is_bank=response.getIs_bank();
            //头像
            GlideUtil.getInstance().loadRoundHeadImage(mContext, settingHeadIv, response.getImg(), 0, mContext.getResources().getColor(R.color.translucent_full));
            atySettingPhone.setText(phone);
            atySettingUsername.setText(response.getUsername());
            if ("1".endsWith(isBindZfb)) {
                atySettingZfb.setText("已绑定");
                atySettingZfb.setTextColor(mContext.getResources().getColor(R.color.setting_tv_right));
            } else {
                atySettingZfb.setText("未绑定");
                atySettingZfb.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
            }
            if ("1".endsWith(isBindWx)) {
                atySettingWx.setText("已绑定");
                atySettingWx.setTextColor(mContext.getResources().getColor(R.color.setting_tv_right));
            } else {
                atySettingWx.setText("未绑定");
                atySettingWx.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
            }
            // The bank and password flags use equals, so a null value shows 未绑定 and throws
            // nothing, unlike the endsWith checks above.
            if ("1".equals(is_bank)) {
                atySettingBankManager.setText("管理");
                atySettingBankManager.setTextColor(mContext.getResources().getColor(R.color.setting_tv_right));
            } else {
                atySettingBankManager.setText("未绑定");
                atySettingBankManager.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
            }
            if ("1".equals(is_pass)) {
                atySettingPwdManager.setText("管理");
                atySettingPwdManager.setTextColor(mContext.getResources().getColor(R.color.setting_tv_right));
            } else {
                atySettingPwdManager.setText("未绑定");
                atySettingPwdManager.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
            }
            atySettingVersionTv.setText(AppUtils.getAppVersionName());
        } catch (Exception e) {
            LogUtil.e("setting");
        }
    }

    //检测版本更新
    public void getVersion() {
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(AppUtils.getAppVersionCode()));
        map.put("device", "1");
        map.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(map).getVersion(map)
                .compose(this.<UpdadaEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<UpdadaEntity>(this) {
                    @Override
                    protected void next(UpdadaEntity updadaEntity) {
                        if (updadaEntity.getCode() == 1) {
                            UpdateManager updateManager = UpdateManager.getUpdateManager();
                            updateManager.setUpdataInfo(updadaEntity);
                            if (updateManager.checkAppUpdate(SettingActivity.this)) {
                                updateManager.showUpdataAppDialog(SettingActivity.this);
                            }
                        } else {
                            ToastUtil.showShort(SettingActivity.this, updadaEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
                    // A compressed copy is preferred over the original path. All picked items are
                    // collected, but only the first path is uploaded, with type 1 meaning an
                    // avatar change.
                    if (picList.size() <= 0) return;
                    List<String> bankImgPathList = new ArrayList<>();
                    bankImgPathList.clear();
                    for (LocalMedia media : picList) {
                        if (media.isCompressed()) {
                            bankImgPathList.add(media.getCompressPath());
                        } else {
                            bankImgPathList.add(media.getPath());
                        }
                    }
                    ossUplad(bankImgPathList.get(0), 1);
                    break;

            }
        }
    }

    /**
     * imgPath must contain a dot, because the extension is taken from the last dot onward and
     * substring(-1) would throw. For userId 42, time 123456 and path /x/a.jpg the key is
     * upload/42/Android/img/123456.jpg. Type 1 goes on to modifHeadAddress, type 2 to bindWx, and
     * any other type only uploads.
     */
    public void ossUplad(String imgPath, int type) {
        DisplayUtil.displayLoading(mContext);
        // The millisecond time stamp makes each key unique per user unless two uploads start in
        // the same millisecond.
        String timeStr = String.valueOf(System.currentTimeMillis());
        String extension = imgPath.substring(imgPath.lastIndexOf("."));
        final String objectKey = "upload/" + userId + "/" + "Android/img/" + timeStr + extension;
        PutObjectRequest put = new PutObjectRequest("kachao-online", objectKey, imgPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; nothing on screen shows it.
                LogUtils.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The task handle is stored so onDestroy can cancel an upload still in flight.
        ossTask = OssUtil.getInstance().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                DisplayUtil.hideLoading(mContext);
                LogUtils.d("PutObject", "UploadSuccess");
                LogUtils.d("ETag", result.getETag());
                LogUtils.d("RequestId", result.getRequestId());
                // Must be set before the dispatch below, because bindWx reads uploadAddress rather
                // than a parameter.
                uploadAddress = objectKey;
                if (type == 1) {
                    modifHeadAddress(uploadAddress);
                }else if(type==2){
                    bindWx(wxUserInfo);//绑定微信
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failed upload ends the chain: no head change request and no WeChat bind is
                // sent. The loading indicator is hidden on both outcomes.
                DisplayUtil.hideLoading(mContext);
                ToastUtil.showShort(mContext, "上传失败");
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    //更改头像
    private void modifHeadAddress(String path) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("img", path);
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .setHead(map)
                .map(new RetrofitHelper.HttpResultFuct<SetUserInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<SetUserInfo>(this) {
                    @Override
                    protected void next(SetUserInfo response) {
                        EventBus.getDefault().post(new MessageEvent(ConstantUtil.BUS_MODIF_USERINFO, ""));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Downloads the WeChat avatar as a Bitmap with the application context, so the load is not
     * tied to this activity. On success and on failure alike, the flow goes on to
     * saveImageToGallery.
     */
    public void onSaveHead(String path) {
        DisplayUtil.displayLoading(mContext);
        Glide.with(this.getApplicationContext())
                .asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            requestPermissions(resource);
                        } else {
                            // A null resource falls back to the bundled default drawable, the same
                            // as a failed load, so binding still goes ahead without the WeChat
                            // avatar.
                            Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                    R.drawable.ic_default_goods);
                            requestPermissions(bmp);
                        }
                        DisplayUtil.hideLoading(mContext);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(),
                                R.drawable.ic_default_goods);
                        requestPermissions(bmp);
                        DisplayUtil.hideLoading(mContext);
                    }
                });
    }

    /**
     * Forwards straight to saveImageToGallery; no permission check happens here.
     */
    public void requestPermissions(Bitmap img) {
        saveImageToGallery(mContext, img);
    }

    /**
     * 保存图片
     */
    public void saveImageToGallery(Context context, Bitmap mBitmap) {
        if (mBitmap == null) {
            ToastUtils.showShort("保存出错了");
            return;
        }
        String sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File appDir = new File(sdCardDir);
        if (!appDir.exists()) {
            // mkdir creates only the last directory level; if a parent is missing it returns false
            // and the file write below fails into the catch blocks.
            appDir.mkdir();
        }
        // A random UUID name keeps repeated binds from overwriting an earlier saved image.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            // The upload starts only after the stream is flushed and closed, so it reads the
            // finished file. If an exception is thrown, the file is not uploaded, the bind
            // never happens and the user is told the save failed.
            FileOutputStream fos = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            ossUplad(file.getAbsolutePath(), 2);//上传头像图片到OSS

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShort("保存出错了");
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShort("保存出错了");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("保存出错了");
        }
    }

    /**
     * The dialog ignores back presses and outside touches, so only its two buttons can close it.
     * Confirm starts the asynchronous unbind request and dismisses at once without waiting for the
     * result.
     */
    public void unBindWxDialog(Context con, String contentStr, String okStr) {
        final Dialog dialog = new Dialog(con, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_unbind_tip);
        TextView ok = (TextView) dialog.findViewById(R.id.dialog_wd_ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.dialog_wd_cancle);
        TextView content = (TextView) dialog.findViewById(R.id.dialog_wd_content);
        if (!TextUtils.isEmpty(okStr)) {
            ok.setText(okStr);
        }
        content.setText(contentStr);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindWx();
                dialog.dismiss();

            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Multiplying before dividing keeps integer arithmetic from turning 5/6 into 0; a 1080
        // pixel wide screen gives 5400 / 6 = 900.
        params.width = ScreenUtils.getScreenWidth() * 5 / 6;
        // The width is applied before show so the dialog first appears at that size.
        window.setAttributes(params);
        dialog.show();
    }
}
