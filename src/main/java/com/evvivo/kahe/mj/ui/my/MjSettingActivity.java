/*
 * Settings screen that shows the user's name, position and head image passed in through the
 * intent, and lets the user edit each of them or log out. Name and position edits share one input
 * dialog (updateNickName), whose confirm button calls updateName or updateZw. An avatar change
 * runs requestPermissionList, then the album picker, then onActivityResult, ossUplad and finally
 * updateHead with the uploaded object key. Every server request sends the token read once in
 * onCreate, and each successful profile edit refreshes the view on screen and posts
 * MJ_BUS_MODIF_USERINFO on the default EventBus. ossTask holds the latest upload so onDestroy can
 * cancel it.
 */
package com.evvivo.kahe.mj.ui.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.AppManager;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.mj.bean.MjBaseDataInfo;
import com.evvivo.kahe.mj.bean.MjUserInfo;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.AlbumUtil;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.DisplayUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.alioss.OssUtil;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.widget.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MjSettingActivity extends RxBaseActivity {

    /**
     * Intent extra key under which the caller passes a serializable MjUserInfo. onCreate reads it,
     * and a missing extra leaves the labels and avatar at their layout defaults.
     */
    public static String MY_INFO = "my_info";
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.setting_head_iv)
    CircleImageView settingHeadIv;
    @BindView(R.id.profile_setting_head_tv_tip)
    TextView profileSettingHeadTvTip;
    @BindView(R.id.mj_num1)
    TextView mjNum1;
    @BindView(R.id.mj_item1)
    RelativeLayout mjItem1;
    @BindView(R.id.mj_num5)
    TextView mjNum5;
    @BindView(R.id.mj_item5)
    RelativeLayout mjItem5;
    @BindView(R.id.mj_view5)
    View mjView5;
    @BindView(R.id.aty_setting_logout)
    Button atySettingLogout;

    /**
     * User data taken from the intent. It may be null, in which case nothing on screen is filled
     * in from it.
     */
    MjUserInfo mjRegInfo;

    /**
     * Only the most recently started upload is kept here. Starting a new one replaces the
     * reference.
     */
    OSSAsyncTask ossTask;//阿里云上传

    /**
     * Login token read once in onCreate and put under the "token" key in every request map built
     * below.
     */
    String token;

    @Override
    public int getLayoutId() {
        return R.layout.mj_activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonTitleTvCenter.setText("设置");

        // Read before any click can be handled, since logOut and all three update methods send it.
        token = ToolUtils.getMjUsertoken(mContext);

        mjRegInfo = (MjUserInfo) getIntent().getSerializableExtra(MY_INFO);

        if (mjRegInfo != null) {
            mjNum1.setText(mjRegInfo.getName());
            mjNum5.setText(mjRegInfo.getPosition());
            // Shows the stored head image as a round picture, passing the translucent_full colour
            // resource.
            GlideUtil.getInstance().loadRoundHeadImage(mContext, settingHeadIv, mjRegInfo.getImg()
                    , 0, mContext.getResources().getColor(R.color.translucent_full));
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the last started upload, if there is one, when the screen is destroyed.
        if (ossTask != null) {
            ossTask.cancel();
        }
    }

    /**
     * One handler serves every clickable row, and the view id picks the action. The head image and
     * its tip text both start the same avatar flow, while items 1 and 5 open the input dialog with
     * type 1 (name) or type 2 (position).
     */
    @OnClick({R.id.setting_head_iv, R.id.common_title_ll_back, R.id.profile_setting_head_tv_tip, R.id.setting_item_rl_privacy_policy, R.id.mj_item1, R.id.mj_item5, R.id.aty_setting_logout, R.id.mj_item6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_setting_logout://退出登录
                logOut();
                break;
            case R.id.setting_head_iv:
                requestPermissionList();
                break;
            case R.id.profile_setting_head_tv_tip:
                requestPermissionList();
                break;
            case R.id.mj_item1:
                updateNickName(mContext, 1);
                break;
            case R.id.mj_item5:
                updateNickName(mContext, 2);
                break;
            case R.id.setting_item_rl_privacy_policy:
                // Opens the policy page through the no-login entry, passing "noToken" instead of
                // the stored token.
                WebActivity.goWebViewByNoLogin(mContext, "https://h5.sample.example/argument", "noToken");
                break;
            case R.id.mj_item6:
                mContext.startActivity(new Intent(mContext, MjFeedBackActivity.class));
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logOut() {
        // The same map goes both to setParamsCompleteGetAPI and to the endpoint call.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Bound to the DESTROY event, so a reply that arrives after the screen closes is dropped.
        // Codes 1 and 20003 both clear the local login through AppManager.Mjlogout, and any other
        // code only shows the server's message.
        RetrofitHelper.setParamsCompleteGetAPI(map).MjLogout(map).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo data) {
                        if (data.getCode() == 1 || data.getCode() == 20003) {
                            AppManager.getInstance().Mjlogout(mContext);
                        } else {
                            ToastUtil.showShort(mContext, data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 更新用户头像
     */
    private void updateHead(String img) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("img", img);
        // Sends the object key produced by ossUplad, not a local path. HttpResultFuct maps the raw
        // reply to its data before next runs, and the image shown on success comes from the
        // returned data's getImg, not from img.
        RetrofitHelper.setParamsCompleteGetAPI(map).Mjhead(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<MjBaseDataInfo>(mContext) {
                    @Override
                    protected void next(MjBaseDataInfo data) {
                        GlideUtil.getInstance().loadRoundHeadImage(mContext, settingHeadIv, data.getImg()
                                , 0, mContext.getResources().getColor(R.color.translucent_full));

                        // The event carries an empty payload, so receivers learn only that the
                        // user info changed.
                        EventBus.getDefault().post(new MessageEvent(ConstantUtil.MJ_BUS_MODIF_USERINFO, ""));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 更新职位
     */
    private void updateZw(final String position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("position", position);
        // On success the label shows the text the user typed, not a value from the reply. position
        // is final so the observer can read it.
        RetrofitHelper.setParamsCompleteGetAPI(map).MjZw(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<MjBaseDataInfo>(mContext) {
                    @Override
                    protected void next(MjBaseDataInfo data) {

                        mjNum5.setText(position);

                        EventBus.getDefault().post(new MessageEvent(ConstantUtil.MJ_BUS_MODIF_USERINFO, ""));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 更新姓名
     */
    private void updateName(final String name) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("name", name);
        RetrofitHelper.setParamsCompleteGetAPI(map).MjName(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<MjBaseDataInfo>(mContext) {
                    @Override
                    protected void next(MjBaseDataInfo data) {

                        // As in updateZw, the typed name is shown only after the server accepts
                        // it.
                        mjNum1.setText(name);

                        EventBus.getDefault().post(new MessageEvent(ConstantUtil.MJ_BUS_MODIF_USERINFO, ""));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Builds the input dialog used for both edits: type 1 edits the name and type 2 the position.
     * With any other type the title keeps its layout text, and confirming non-empty input only
     * dismisses the dialog.
     */
    public void updateNickName(final Context context, final int type) {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        // Neither a touch outside nor the back key closes the dialog, so only the two buttons can
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.mjdialog_update_input);

        TextView tv_title = dialog.findViewById(R.id.dialog_wd_content);
        final EditText alipay_name = dialog.findViewById(R.id.dialog_updateinput);
        TextView tv_cancle = dialog.findViewById(R.id.dialog_wd_cancle);
        TextView tv_ok = dialog.findViewById(R.id.dialog_wd_ok);

        if (type == 1) {
            tv_title.setText("修改姓名");
        } else if (type == 2) {
            tv_title.setText("修改职位");
        }

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Input is trimmed, so text of only spaces counts as empty. On empty input the
                // dialog stays open after the toast.
                String name = alipay_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    if (type == 1) {
                        ToastUtils.showShort("请输入姓名");
                    } else if (type == 2) {
                        ToastUtils.showShort("请输入职位");
                    }
                    return;
                }
                if (type == 1) {
                    updateName(name);
                } else if (type == 2) {
                    updateZw(name);
                }
                // Dismissed as soon as the request has been started, before the server replies, so
                // a failed update leaves the old label on screen.
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is five sixths of the screen, multiplied before the integer division; for example,
        // a 1080-pixel-wide screen gives 1080 * 5 / 6 = 900.
        wl.width = ScreenUtils.getScreenWidth() * 5 / 6;
        window.setAttributes(wl);

        dialog.show();
    }


    private void requestPermissionList() {
        RxPermissions rxPermission = new RxPermissions(this);
        // The album is opened from the permission callback. Its result comes back through
        // onActivityResult under CHOOSE_REQUEST.
        rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        AlbumUtil.openAlbum(MjSettingActivity.this, 1, null, PictureConfig.CHOOSE_REQUEST);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must match the one passed to AlbumUtil.openAlbum in
        // requestPermissionList.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection ends here. Otherwise each item adds its compressed path if
            // compression ran, or else its original path.
            if (selectList.size() <= 0) return;
            List<String> selectURILs = new ArrayList<>();
            selectURILs.clear();
            for (LocalMedia media : selectList) {
                if (media.isCompressed()) {
                    selectURILs.add(media.getCompressPath());
                } else {
                    selectURILs.add(media.getPath());
                }
            }
            // Only the first collected path is uploaded, however many images were returned.
            ossUplad(selectURILs.get(0), 1);
        }
    }

    /**
     * 上传图片到阿里云，成功后更新头像
     */
    public void ossUplad(String uri, int type) {
        // Loading is shown before the upload starts, and both callbacks hide it again.
        DisplayUtil.displayLoading(mContext);
        // Key is a fixed folder, then the current time in milliseconds, then the file extension
        // cut from the last dot. For example, "/sd/a.jpg" at time 1234 gives
        // "upload/khmj/Android/img/1234.jpg".
        final String objectKey = "upload/khmj/Android/img/" + System.currentTimeMillis() + uri.substring(uri.lastIndexOf("."));

        // Uploads the local file at uri into the named bucket under objectKey.
        PutObjectRequest put = new PutObjectRequest("kachao-online", objectKey, uri);
        // Progress is only logged and does not drive any UI.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtils.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The returned task is stored so that onDestroy can cancel it.
        ossTask = OssUtil.getInstance().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                DisplayUtil.hideLoading(mContext);
                LogUtils.d("PutObject", "UploadSuccess");
                LogUtils.d("ETag", result.getETag());
                LogUtils.d("RequestId", result.getRequestId());

                // On success the object key, not the local file path, is sent to the server
                // through updateHead.
                updateHead(objectKey);

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception may be null, so each one is checked before it is logged. The
                // user sees only a generic failure toast.
                DisplayUtil.hideLoading(mContext);
                ToastUtil.showShort(mContext, "上传失败");
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtils.e("ErrorCode", serviceException.getErrorCode());
                    LogUtils.e("RequestId", serviceException.getRequestId());
                    LogUtils.e("HostId", serviceException.getHostId());
                    LogUtils.e("RawMessage", serviceException.getRawMessage());
                }

            }
        });
    }


}
