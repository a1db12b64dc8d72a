/*
 * Lets the user pick a percentage from a picker, then asks the server for a poster built from an
 * image id and that percentage, and shares or saves it depending on which button was pressed.
 * onCreate reads the user token and the imgId and setOnTransition intent extras. onViewClicked
 * maps the three action buttons to types 1, 2 and 3 of getIntegralPoster, and its response
 * callback passes the result to shareLink, sharePoster or saveImg. Poster sharing and saving
 * choose the image URL by the same setOnTransition rule, and saving goes through a storage
 * permission request before the download and the gallery write.
 */
package com.evvivo.kahe.module.common;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.PosterInfo;
import com.evvivo.kahe.module.dialog.ShareDialog;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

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

/**
 * 设置比例
 */
public class SettingProportionActivity extends RxBaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.edt_num)
    TextView edtNum;
    @BindView(R.id.aty_invite_bottom_one)
    LinearLayout atyInviteBottomOne;

    /**
     * Holds the latest poster response and is overwritten on every successful request.
     */
    PosterInfo posterInfo;
    String token;
    int setOnTransition;
    String imgId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_proportion;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonTitleTvCenter.setText("设置比例");
        token = ToolUtils.getUsertoken(mContext);

        // A missing extra gives 1, and with that value both image choosers use posterimg.
        setOnTransition = getIntent().getIntExtra("setOnTransition", 1);
        // When this is null or empty, getIntegralPoster returns before sending any request.
        imgId = getIntent().getStringExtra("imgId");
    }

    /**
     * type decides what happens to the response: 1 shares a link, 2 shares the poster image, and 3
     * saves it. Any other value stores the response and does nothing more.
     */
    public void getIntegralPoster(final int type) {
        String num = edtNum.getText().toString().trim();
        // Without an imgId, no request is sent and no message is shown.
        if (TextUtils.isEmpty(imgId)) {
            return;
        }
        if (TextUtils.isEmpty(num)) {
            ToastUtil.ShortToast("请先设置比例！");
            return;
        } else {
            // Values above 50 or below 0 stop here without a toast; the picker itself only offers
            // 10 to 50.
            if (Integer.parseInt(num) > 50 || Integer.parseInt(num) < 0) {
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", imgId);
        params.put("proportion", num);

        // bindUntilEvent(DESTROY) stops results from being delivered once the activity is
        // destroyed. observeOn the main thread lets next update views and open dialogs.
        RetrofitHelper.setParamsCompleteGetAPI(params).integralPoster(params)
                .map(new RetrofitHelper.HttpResultFuct<PosterInfo>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<PosterInfo>(this) {
                    @Override
                    protected void next(PosterInfo data) {
                        posterInfo = data;
                        // type is captured when the request is made, so this branch follows the
                        // button that started the request.
                        if (type == 1) {
                            shareLink(data);
                        } else if (type == 2) {
                            sharePoster(data);
                        } else if (type == 3) {
                            saveImg(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    private void saveImg(PosterInfo data) {
        // Only the first poster entry is used.
        PosterInfo.PosterEntity posterEntity = data.getPoster().get(0);
        String url;
        String posterimg = posterEntity.getPosterimg();
        // setOnTransition 2 prefers posterimg1 when it is non-empty. For example, setOnTransition
        // 2 with an empty posterimg1 falls back to posterimg, and setOnTransition 1 always uses
        // posterimg.
        if (setOnTransition == 2) {
            String posterimg1 = posterEntity.getPosterimg1();
            if (!TextUtils.isEmpty(posterEntity.getPosterimg1())) {
                url = posterimg1;
            } else {
                url = posterimg;
            }
        } else {
            url = posterimg;
        }

        // The application context is passed on for the Glide load and the gallery insert, so the
        // download is not tied to this activity's lifecycle.
        requestPermission(url, getApplicationContext());
    }

    private void shareLink(PosterInfo data) {
        // The app logo, decoded from resources, serves as the share thumbnail next to the server's
        // title, description and user URL.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_reg_login);

        ShareDialog.showBottomByWebUrl(
                mContext, data.getShare().getTitle(), data.getShare().getDescribe(), data.getUser().getUrl(),
                (bitmap == null) ? null : bitmap);
    }

    public void sharePoster(PosterInfo data) {
        PosterInfo.PosterEntity posterEntity = data.getPoster().get(0);
        String posterimg = posterEntity.getPosterimg();
        String url;

        if (setOnTransition == 2) {
            String posterimg1 = posterEntity.getPosterimg1();
            if (!TextUtils.isEmpty(posterEntity.getPosterimg1())) {
                url = posterimg1;
            } else {
                url = posterimg;
            }
        } else {
            url = posterimg;
        }
        // The poster is first downloaded as a Bitmap, and the share dialog opens only when that
        // load succeeds; a failed load opens nothing.
        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ShareDialog.showBottomByBitmap(mContext, resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        });


    }


    /**
     * The mContext parameter shadows the activity field, so the Glide load and saveImageToGallery
     * use the context that saveImg passed in.
     */
    private void requestPermission(String picUrl, Context mContext) {
        //权限申请
        RxPermissions rxPermissions = new RxPermissions(this);
        // The download and save only go ahead once write access has been granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (!aBoolean) {
                    return;
                }
                // A failed load ends silently: nothing is saved and no toast appears.
                Glide.with(mContext).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        saveImageToGallery(mContext, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });

            }
        });
    }


    /**
     * Writes the bitmap to a JPEG file, then registers it with MediaStore and broadcasts a scan so
     * gallery apps can see it. Each failure shows a toast and returns before the gallery step.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        if (bmp == null) {
            ToastUtil.showShort(mContext, "保存出错了");
            return;
        }
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory() + "";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // A random UUID name keeps each save from overwriting an earlier one.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // 通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            ToastUtil.showShort(mContext, "文件未发现");
            e.printStackTrace();
            return;
        } catch (IOException e) {
            ToastUtil.showShort(mContext, "保存出错了");
            e.printStackTrace();
            return;
        } catch (Exception e) {
            ToastUtil.showShort(mContext, "保存出错了");
            e.printStackTrace();
            return;
        }


        // 其次把文件插入到系统图库
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/jpeg");
        // The row records the file path and MIME type, and the URI returned here is the one the
        // scanner broadcast names.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtil.showShort(mContext, "保存成功");
    }

    @OnClick({R.id.common_title_iv_back, R.id.common_title_ll_back, R.id.edt_num, R.id.invite_sharelink_one, R.id.invite_saveposter_one, R.id.saveimg})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            // The list is rebuilt on every tap: i runs 10, 15, up to 50, which gives nine strings.
            case R.id.edt_num:
                final List<String> selecetNumList = new ArrayList<>();
                for (int i = 10; i <= 50; i += 5) {
                    selecetNumList.add(i + "");
                }
                OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes that list, so choosing the third row writes "20" into
                        // edtNum, which getIntegralPoster later reads.
                        String tx = selecetNumList.get(options1);
                        edtNum.setText(tx);
                    }
                }).build();
                pvCustomOptions.setPicker(selecetNumList);
                pvCustomOptions.show();
                break;
            case R.id.invite_sharelink_one://分享链接
                getIntegralPoster(1);
                break;
            case R.id.invite_saveposter_one://分享海报
                getIntegralPoster(2);
                break;
            case R.id.saveimg://保存图片
                getIntegralPoster(3);
                break;
            // Both the back icon and its surrounding layout close the activity.
            case R.id.common_title_iv_back:
                finish();
                break;
            case R.id.common_title_ll_back:
                finish();
                break;
        }
    }
}
